/*
 * Tests PedidoDao queries against rows inserted with plain SQL: one group, two items, one
 * salesperson and two orders ten days apart in the same month. Each order holds both items, which
 * gives four order items in all. Every fixture name starts with 'TPed' or uses the login
 * 'tpedvendedor'. The cleanup deletes by those names both before the inserts and after the class,
 * so the exact counts asserted below hold.
 */
package sistema.modelo.dao;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import sistema.Ambiente;
import sistema.modelo.beans.Usuario;
import sistema.persistencia.HibernateUtil;

public class PedidoDaoTest {

    @BeforeClass
    public static void criarPedidos() throws Exception {
        Ambiente.configurarDao();
        // Clears rows left by an interrupted run, so the inserts and counts start from a known
        // state.
        apagarPedidos();
        // For each order, datacalculo is 31 days after the order date and datavencimento is 60
        // days after it. The itempedido insert crosses both orders with both items, giving 2 × 2 =
        // 4 rows.
        Ambiente.executar("insert into grupo (nome, ordem, quadrovendas) values ('TPed Grupo', 1, 'F')",
                "insert into item (nome, grupo) select n, codigo from grupo, (values ('TPed Item A'), ('TPed Item B')) v(n) where nome = 'TPed Grupo'",
                "insert into usuario (nome, login, ativo, tipo, acessarapenaspropriosdados) values ('TPed Vendedor', 'tpedvendedor', 'Sim', 'Vendedor', 'F')",
                "insert into pedido (nome, cnpj, data, datacalculo, datavencimento, vendedor, clientecarteira, documentacaoentregue) select n, "
                        + "'80808000000808', d::date, d::date + 31, d::date + 60, codigo, 'F', 'F' from usuario, "
                        + "(values ('TPed Primeiro', '2020-01-10'), ('TPed Segundo', '2020-01-20')) v(n, d) where login = 'tpedvendedor'",
                "insert into itempedido (pedido, item, quantidade) select p.codigo, i.codigo, 1 from pedido p, item i "
                        + "where p.nome like 'TPed %' and i.nome like 'TPed %'");
    }

    @AfterClass
    public static void apagarPedidos() throws Exception {
        // Runs before the deletes, so the Hibernate session the tests used is not left open over
        // rows that are about to disappear.
        HibernateUtil.closeSession();
        // Deletes in the reverse of the insert order: order items, orders, salesperson, items,
        // group. No row is removed while another fixture row still points at it.
        Ambiente.executar("delete from itempedido where pedido in (select codigo from pedido where nome like 'TPed %')",
                "delete from pedido where nome like 'TPed %'", "delete from usuario where login = 'tpedvendedor'",
                "delete from item where nome like 'TPed %'", "delete from grupo where nome like 'TPed %'");
    }

    private static Date data(String texto) throws Exception {
        // Parses day/month/year text into a Date at local midnight, to build the period bounds
        // below.
        return new SimpleDateFormat("dd/MM/yyyy").parse(texto);
    }

    @Test
    public void ultimoPedidoDoClienteEItensPorTipoDeData() throws Exception {
        PedidoDao dao = new PedidoDao();
        // The CNPJ is given punctuated, while the row stores the bare 14 digits. The assertion
        // expects that form to find the row and the later of the two orders to come back.
        assertEquals("TPed Segundo", dao.getUltimoPedidoCliente("80.808.000/0008-08").getNome());

        Usuario vendedor = new UsuarioDao().carregarByEquals("login", "tpedvendedor");
        // By order date, the month window holds both orders, so 2 orders × 2 items = 4. The first
        // order's commission date (day 10 + 31) falls in the first half of the next month and the
        // second's (day 20 + 31) does not, so that window gives 2. By due date, day 10 + 60 lands
        // in the first half of the month after that and day 20 + 60 does not, so again 2, and 1
        // once only item B is kept.
        assertEquals(4, dao.getItensPedido(data("01/01/2020"), data("31/01/2020"), vendedor, "Data do pedido").size());
        assertEquals(2, dao.getItensPedido(data("01/02/2020"), data("15/02/2020"), vendedor, "Data da comissão").size());
        // With no date type, the assertion expects the commission-date filter, so the count is the
        // same 2 as the line above.
        assertEquals(2, dao.getItensPedido(data("01/02/2020"), data("15/02/2020"), vendedor).size());
        assertEquals(2, dao.getItensPedido(data("01/03/2020"), data("15/03/2020"), vendedor, "Data de vencimento").size());
        assertEquals(1, dao.getItensPedido(data("01/03/2020"), data("15/03/2020"), vendedor, "Data de vencimento",
                new ItemDao().carregarByEquals("nome", "TPed Item B")).size());
    }
}
