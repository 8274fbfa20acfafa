/*
 * Checks item and group queries of ItemDao and GrupoDao against real tables. It also checks that
 * propagarValorItem copies an item's new value into the line items and order items that use it.
 * Test rows are inserted with plain SQL and named with the TCad prefix, so the lists can be
 * filtered and the rows deleted afterwards.
 */
package sistema.modelo.dao;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import sistema.Ambiente;
import sistema.modelo.beans.Grupo;
import sistema.modelo.beans.Item;
import sistema.persistencia.HibernateUtil;

public class CadastrosDaoTest {

    @BeforeClass
    public static void configurar() {
        // The DAO connection settings are static, so they are set once for the class.
        Ambiente.configurarDao();
    }

    @After
    public void limpar() throws Exception {
        // The Hibernate session is closed before the raw deletes so the next test does not reuse
        // it. Rows that reference others are deleted before the rows they point to.
        HibernateUtil.closeSession();
        Ambiente.executar("delete from itempedido where pedido in (select codigo from pedido where nome = 'TCad Pedido')",
                "delete from pedido where nome = 'TCad Pedido'",
                "delete from itemlinha where linha in (select codigo from linha where numerolinha = 'TCad Linha')",
                "delete from linha where numerolinha = 'TCad Linha'", "delete from cliente where razao = 'TCad Cliente'",
                "delete from complementocliente where fantasia = 'TCad Cliente'", "delete from item where nome like 'TCad %'",
                "delete from grupo where nome like 'TCad %'");
    }

    /**
     * Keeps only TCad names in list order, so rows already in the database do not change the
     * expected lists; anything that is not an Item is treated as a Grupo.
     */
    private static List<String> nomesCadastros(List<?> beans) {
        List<String> nomes = new ArrayList<String>();
        for (Object bean : beans) {
            String nome = bean instanceof Item ? ((Item) bean).getNome() : ((Grupo) bean).getNome();
            if (nome.startsWith("TCad ")) nomes.add(nome);
        }
        return nomes;
    }

    /**
     * Joins the first column of every row with single spaces, e.g. "7.25 1.00".
     */
    private static String valores(String sql) throws Exception {
        StringBuilder resultado = new StringBuilder();
        try (Connection cnn = Ambiente.conectar(); ResultSet rs = cnn.createStatement().executeQuery(sql)) {
            while (rs.next()) resultado.append(rs.getString(1)).append(' ');
        }
        return resultado.toString().trim();
    }

    @Test
    public void consultasDeItensEGruposEPropagacaoDoValorDoItem() throws Exception {
        // Subquery template that finds an item's codigo by its name.
        String item = "(select codigo from item where nome = '%s')";
        // Groups B (ordem 1) and A (ordem 2) have quadrovendas 'T' and the third does not. X sits
        // in B, while Y and an inactive item sit in A. One line references X and Y, and one order
        // references X only.
        Ambiente.executar("insert into grupo (nome, ordem, quadrovendas) values ('TCad Grupo B', 1, 'T'), ('TCad Grupo A', 2, 'T'), ('TCad Grupo fora', 0, 'F')",
                "insert into item (nome, grupo, valor, situacao) select 'TCad Item X', codigo, 1, 'Ativo' from grupo where nome = 'TCad Grupo B'",
                "insert into item (nome, grupo, valor, situacao) select 'TCad Item Y', codigo, 1, 'Ativo' from grupo where nome = 'TCad Grupo A'",
                "insert into item (nome, grupo, valor, situacao) select 'TCad Item inativo', codigo, 1, 'Inativo' from grupo where nome = 'TCad Grupo A'",
                "insert into complementocliente (fantasia) values ('TCad Cliente')",
                "insert into cliente (razao, complementocliente) select 'TCad Cliente', codigo from complementocliente where fantasia = 'TCad Cliente'",
                "insert into linha (cliente, numerolinha) select codigo, 'TCad Linha' from cliente where razao = 'TCad Cliente'",
                "insert into itemlinha (linha, item, valor) select codigo, " + String.format(item, "TCad Item X") + ", 1 from linha where numerolinha = 'TCad Linha'",
                "insert into itemlinha (linha, item, valor) select codigo, " + String.format(item, "TCad Item Y") + ", 1 from linha where numerolinha = 'TCad Linha'",
                "insert into pedido (nome, clientecarteira, documentacaoentregue) values ('TCad Pedido', 'F', 'F')",
                "insert into itempedido (pedido, item, valor) select codigo, " + String.format(item, "TCad Item X") + ", 1 from pedido where nome = 'TCad Pedido'");

        // Only groups with quadrovendas 'T' come back, and ordem 1 precedes ordem 2, so B comes
        // before A.
        assertEquals("[TCad Grupo B, TCad Grupo A]", nomesCadastros(new GrupoDao().getGruposQuadroVenda()).toString());
        ItemDao dao = new ItemDao();
        // Y (group A) comes before X (group B), and the inactive item is left out.
        assertEquals("[TCad Item Y, TCad Item X]", nomesCadastros(dao.pesquisarItemCalculo()).toString());
        // The order is reversed: X (group B) first, then Y, and the inactive item is again absent.
        assertEquals("[TCad Item X, TCad Item Y]", nomesCadastros(dao.pesquisarItensOrdemDescGrupo()).toString());
        Item x = dao.getItensPorNome("TCad Item X").get(0);

        x.setValor(new BigDecimal("7.25"));
        // Propagation reaches only rows of item X: its itemlinha and itempedido take 7.25 while
        // Y's line keeps 1.00, as the query ordered by item name shows.
        dao.propagarValorItem(x);
        assertEquals("7.25 1.00", valores("select il.valor from itemlinha il, item i where il.item = i.codigo and i.nome like 'TCad Item _' order by i.nome"));
        assertEquals("7.25", valores("select valor from itempedido where item = " + x.getCodigo()));
    }
}
