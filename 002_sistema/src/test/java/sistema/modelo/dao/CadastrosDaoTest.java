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
        Ambiente.configurarDao();
    }

    @After
    public void limpar() throws Exception {
        HibernateUtil.closeSession();
        Ambiente.executar("delete from itempedido where pedido in (select codigo from pedido where nome = 'I5 Pedido')",
                "delete from pedido where nome = 'I5 Pedido'",
                "delete from itemlinha where linha in (select codigo from linha where numerolinha = 'I5 Linha')",
                "delete from linha where numerolinha = 'I5 Linha'", "delete from cliente where razao = 'I5 Cliente'",
                "delete from complementocliente where fantasia = 'I5 Cliente'", "delete from item where nome like 'I5 %'",
                "delete from grupo where nome like 'I5 %'");
    }

    private static List<String> nomesI5(List<?> beans) {
        List<String> nomes = new ArrayList<String>();
        for (Object bean : beans) {
            String nome = bean instanceof Item ? ((Item) bean).getNome() : ((Grupo) bean).getNome();
            if (nome.startsWith("I5 ")) nomes.add(nome);
        }
        return nomes;
    }

    private static String valores(String sql) throws Exception {
        StringBuilder resultado = new StringBuilder();
        try (Connection cnn = Ambiente.conectar(); ResultSet rs = cnn.createStatement().executeQuery(sql)) {
            while (rs.next()) resultado.append(rs.getString(1)).append(' ');
        }
        return resultado.toString().trim();
    }

    @Test
    public void consultasDeItensEGruposEPropagacaoDoValorDoItem() throws Exception {
        String item = "(select codigo from item where nome = '%s')";
        Ambiente.executar("insert into grupo (nome, ordem, quadrovendas) values ('I5 Grupo B', 1, 'T'), ('I5 Grupo A', 2, 'T'), ('I5 Grupo fora', 0, 'F')",
                "insert into item (nome, grupo, valor, situacao) select 'I5 Item X', codigo, 1, 'Ativo' from grupo where nome = 'I5 Grupo B'",
                "insert into item (nome, grupo, valor, situacao) select 'I5 Item Y', codigo, 1, 'Ativo' from grupo where nome = 'I5 Grupo A'",
                "insert into item (nome, grupo, valor, situacao) select 'I5 Item inativo', codigo, 1, 'Inativo' from grupo where nome = 'I5 Grupo A'",
                "insert into complementocliente (fantasia) values ('I5 Cliente')",
                "insert into cliente (razao, complementocliente) select 'I5 Cliente', codigo from complementocliente where fantasia = 'I5 Cliente'",
                "insert into linha (cliente, numerolinha) select codigo, 'I5 Linha' from cliente where razao = 'I5 Cliente'",
                "insert into itemlinha (linha, item, valor) select codigo, " + String.format(item, "I5 Item X") + ", 1 from linha where numerolinha = 'I5 Linha'",
                "insert into itemlinha (linha, item, valor) select codigo, " + String.format(item, "I5 Item Y") + ", 1 from linha where numerolinha = 'I5 Linha'",
                "insert into pedido (nome, clientecarteira, documentacaoentregue) values ('I5 Pedido', 'F', 'F')",
                "insert into itempedido (pedido, item, valor) select codigo, " + String.format(item, "I5 Item X") + ", 1 from pedido where nome = 'I5 Pedido'");

        assertEquals("[I5 Grupo B, I5 Grupo A]", nomesI5(new GrupoDao().getGruposQuadroVenda()).toString());
        ItemDao dao = new ItemDao();
        assertEquals("[I5 Item Y, I5 Item X]", nomesI5(dao.pesquisarItemCalculo()).toString());
        assertEquals("[I5 Item X, I5 Item Y]", nomesI5(dao.pesquisarItensOrdemDescGrupo()).toString());
        Item x = dao.getItensPorNome("I5 Item X").get(0);

        x.setValor(new BigDecimal("7.25"));
        dao.propagarValorItem(x);
        assertEquals("7.25 1.00", valores("select il.valor from itemlinha il, item i where il.item = i.codigo and i.nome like 'I5 Item _' order by i.nome"));
        assertEquals("7.25", valores("select valor from itempedido where item = " + x.getCodigo()));
    }
}
