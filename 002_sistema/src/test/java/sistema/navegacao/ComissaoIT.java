/*
 * Configures each commission model's table for one vendedor through its pages, runs that model's
 * calculation over March 2001, and compares the resulting lançamentos with values worked out by
 * hand. preparar builds the shared fixtures once: three vendedores, two trâmites, two solicitation
 * types, two grupos, three items and three pedidos, one of them entered through the pedido page
 * with a cancelled trâmite. Each model keeps its configuration in a .object file under the log
 * directory; preparar saves any existing copies, and restaurar writes them back or deletes the
 * files the tests created. Before configuring, every test clears its model's file and the
 * vendedor's lançamentos, so it sees only its own results.
 */
package sistema.navegacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.Page;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlCheckBoxInput;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;

import sistema.Ambiente;
import sistema.comissao.beans.QuintoModeloCalculo;
import sistema.comissao.beans.SetimoModeloCalculo;
import sistema.comissao.beans.SextoModeloCalculo;
import sistema.comissao.beans.TerceiroModeloCalculo;
import sistema.comissao.comum.ConfiguracaoComissao;
import sistema.modelo.dao.ConfiguracaoDao;
import sistema.modelo.dao.UsuarioDao;
import sistema.persistencia.HibernateUtil;

/** Comissão: each model configured through its pages, its calculation checked against its rules worked out by hand. */
public class ComissaoIT {

    /**
     * Model names as they appear in the file names; novaTabela derives the same names from the
     * menu labels.
     */
    private static final String[] MODELOS = {"Primeiro", "Terceiro", "Quinto", "Sexto", "Setimo"};
    /**
     * Holds the bytes of each model file that existed before the class ran, keyed by model name; a
     * model missing here had no file.
     */
    private static final Map<String, byte[]> copias = new HashMap<>();
    /**
     * A subquery rather than a code, so it can be pasted into any SQL without looking the vendedor
     * up first.
     */
    private static final String VENDEDOR = "(select codigo from usuario where login = 'tcomvend')";

    @BeforeClass
    public static void preparar() throws Exception {
        // Runs before any DAO call, including ConfiguracaoDao inside arquivo just below.
        Ambiente.configurarDao();
        for (String m : MODELOS) {
            if (arquivo(m).exists()) {
                copias.put(m, Files.readAllBytes(arquivo(m).toPath()));
            }
        }
        // Removes leftovers of an interrupted earlier run before inserting, since the names
        // inserted below are reused.
        limpar();
        // Pontuação 2 on the plano and 1 on the pacote and modem drives the point meta in the
        // terceiro model; the prices 100, 40 and 50 are the bases of every percentage in the
        // expected results.
        Ambiente.executar("insert into usuario (nome, login, email, ativo, tipo, escritorio, acessarapenaspropriosdados) values "
                + "('TCom Vendedor', 'tcomvend', '', 'Sim', 'Vendedor', 1, 'F'), ('TCom Vendedor B', 'tcomvendb', '', 'Sim', 'Vendedor', 1, 'F'), "
                + "('TCom Vendedor C', 'tcomvendc', '', 'Sim', 'Vendedor', 1, 'F')",
            "insert into tramite (nome, ativo) values ('TCom Aprovado', 'T'), ('TCom Cancelado', 'T')",
            "insert into tiposolicitacao (nome) values ('TCom Alta'), ('TCom Troca')",
            "insert into grupo (nome, ordem, quadrovendas) values ('TCom Voz', 1, 'T'), ('TCom Dados', 2, 'T')",
            "insert into item (nome, grupo, valor, pontuacao, situacao) select n, g.codigo, v, p, 'Ativo' from grupo g, (values "
                + "('TCom Plano', 'TCom Voz', 100, 2), ('TCom Pacote', 'TCom Voz', 40, 1), ('TCom Modem', 'TCom Dados', 50, 1)) i(n, gn, v, p) where g.nome = gn");
        // Clientecarteira 'F' here and 'T' on the next pedido is what splits the fresh and base
        // rates in the later models: this client's plano and modem are paid fresh.
        pedido("TCom Cliente Um", "2001-03-05", "TCom Aprovado", "F", "TCom Plano:TCom Alta:3:100:0", "TCom Modem:TCom Alta:1:50:0");
        // The pacote's minutagem of 500 matches the minutagem set for it in the quinto model.
        pedido("TCom Cliente Dois", "2001-03-20", "TCom Aprovado", "T", "TCom Plano:TCom Troca:2:100:0", "TCom Pacote:TCom Alta:1:40:500");
        // The third pedido goes through the page with the cancelled trâmite, so the calculations
        // meet a pedido that their tables do not accept.
        try (WebClient w = Ambiente.navegador()) {
            HtmlPage p = set(clicar(Ambiente.abrirMenu(w, "Pedidos"), "novo"), "data", "25/03/2001", "dataCalculo", "25/03/2001",
                "nome", "TCom Cliente Tres", "codigoVendedor", Carteira.valor("select " + VENDEDOR), "tramite", "TCom Cancelado");
            p = set(clicar(p, "novoItem"), "codigoItem", Carteira.valor("select codigo from item where nome = 'TCom Plano'"),
                "tipoSolicitacao", "TCom Alta", "quantidade", "1", "valor", "100,00");
            // Gravar is clicked twice: first on the page holding the new item, then on the page
            // that click returns.
            clicar(clicar(p, "gravar"), "gravar");
        }
    }

    @AfterClass
    public static void restaurar() throws Exception {
        // Deletes the fixture rows before the files are restored, whatever the order of the tests.
        limpar();
        // Brings each model file back to how it was: the saved bytes are rewritten, and a file
        // that did not exist before is deleted.
        for (String m : MODELOS) {
            if (copias.containsKey(m)) {
                Files.write(arquivo(m).toPath(), copias.get(m));
            } else {
                arquivo(m).delete();
            }
        }
    }

    private static File arquivo(String modelo) throws Exception {
        // Joins the directory string and the name without adding a separator; for example, Quinto
        // gives comissaoQuintoModelo.object.
        return new File(ConfiguracaoDao.getInstance().getDiretorioLog() + "comissao" + modelo + "Modelo.object");
    }

    private static void limpar() throws Exception {
        // Dependent rows go first: lançamentos, the pedido's history and its items before pedidos,
        // and items before grupos.
        Ambiente.executar("delete from lancamentovendedor where vendedor in (select codigo from usuario where login like 'tcomvend%')",
            "delete from historicopedido where pedido in (select codigo from pedido where nome like 'TCom %')",
            "delete from itempedido where pedido in (select codigo from pedido where nome like 'TCom %')", "delete from pedido where nome like 'TCom %'",
            "delete from item where nome like 'TCom %'", "delete from grupo where nome like 'TCom %'", "delete from tiposolicitacao where nome like 'TCom %'",
            "delete from tramite where nome like 'TCom %'", "delete from logbean where descricao like '%TCom %'", "delete from usuario where login like 'tcomvend%'");
    }

    /**
     * Each item is given as nome:tipo:quantidade:valor:minutagem, and the last three are pasted
     * unquoted, so they must be numeric literals.
     */
    private static void pedido(String nome, String data, String tramite, String carteira, String... itens) throws Exception {
        // The row is built by a select on tramite, so an unknown trâmite name inserts no pedido at
        // all.
        Ambiente.executar("insert into pedido (nome, vivocorp, data, datacalculo, vendedor, tramite, clientecarteira, documentacaoentregue) select '"
            + nome + "', '" + nome + "', '" + data + "', '" + data + "', " + VENDEDOR + ", codigo, '" + carteira + "', 'F' from tramite where nome = '" + tramite + "'");
        for (String i : itens) {
            String[] c = i.split(":");
            // Pedido, item and type are matched by name, so pedido names must be unique or the
            // item would be inserted once per matching pedido.
            Ambiente.executar("insert into itempedido (pedido, item, tiposolicitacao, quantidade, valor, minutagem) select p.codigo, i.codigo, t.codigo, "
                + c[2] + ", " + c[3] + ", " + c[4] + " from pedido p, item i, tiposolicitacao t where p.nome = '" + nome + "' and i.nome = '" + c[0]
                + "' and t.nome = '" + c[1] + "'");
        }
    }

    /** The vendedor's lançamentos as sorted "tipo|natureza|quantidade|valor" lines. */
    private static String lancamentos() throws Exception {
        // Sorting makes the comparison independent of the order in which the database returns
        // rows; no rows give an empty string.
        List<String> linhas = new ArrayList<>();
        try (Connection cnn = Ambiente.conectar();
             ResultSet rs = cnn.createStatement().executeQuery("select tipo, natureza, quantidade, valor from lancamentovendedor where vendedor = " + VENDEDOR)) {
            while (rs.next()) {
                linhas.add(rs.getString(1) + "|" + rs.getString(2) + "|" + rs.getString(3) + "|" + rs.getString(4));
            }
        }
        // Lines start with the tipo, so identical tipos sort by natureza and then by quantidade as
        // text.
        Collections.sort(linhas);
        return String.join("\n", linhas);
    }

    /** Runs the model's calculation for March 2001 as ConsultarLancamentoVendedores does. */
    private static void calcular(ConfiguracaoComissao calculo) throws Exception {
        // The period covers the three pedidos dated the 5th, 20th and 25th of March.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        try {
            calculo.realizarCalculo(f.parse("2001-03-01"), f.parse("2001-03-31"), new UsuarioDao().carregarByEquals("login", "tcomvend"));
        } finally {
            // Closes the Hibernate session even when the calculation throws, so the next
            // calculation or DAO call does not reuse this one.
            HibernateUtil.closeSession();
        }
    }

    /**
     * Takes id and value pairs and adds the form: prefix to each id; an odd number of arguments
     * fails on the last id.
     */
    private static HtmlPage set(HtmlPage pagina, String... idsValores) {
        for (int i = 0; i < idsValores.length; i += 2) {
            Ambiente.preencher(pagina, "form:" + idsValores[i], idsValores[i + 1]);
        }
        return pagina;
    }

    private static HtmlPage clicar(HtmlPage pagina, String id) throws Exception {
        return Ambiente.clicar(pagina, "form:" + id);
    }

    private static HtmlPage marcar(HtmlPage pagina, String id) {
        ((HtmlCheckBoxInput) pagina.getElementById("form:" + id)).setChecked(true);
        return pagina;
    }

    private static HtmlPage novaTabela(WebClient w, String menu) throws Exception {
        // Takes the first word of the menu label and replaces é, so Sétimo modelo clears
        // comissaoSetimoModelo.object.
        arquivo(menu.split(" ")[0].replace("é", "e")).delete();
        // Clears earlier results so that lancamentos shows only this calculation's rows.
        Ambiente.executar("delete from lancamentovendedor where vendedor = " + VENDEDOR);
        HtmlPage lista = Ambiente.abrirMenu(w, menu);
        // Returns the new-table form with the vendedor and the Aprovado trâmite already filled;
        // the calling test adds the model's own fields.
        return set(clicar(lista, "novo"), "vendedor", "TCom Vendedor", "tramites", "TCom Aprovado");
    }

    /** Copies the first table to TCom Vendedor C, who then leaves (inactive), and the first table to all: C's table stays. */
    private static void copiarParaTodosMantendoInativo(WebClient w, String menu) throws Exception {
        // C is made active for the single copy and inactive again before the copy to all.
        Ambiente.executar("update usuario set ativo = 'Sim' where login = 'tcomvendc'");
        HtmlPage p = clicar(set(clicar(Ambiente.abrirMenu(w, menu), "tabela:0:copiar"), "vendedor", "TCom Vendedor C"), "copiar");
        Ambiente.executar("update usuario set ativo = 'Não' where login = 'tcomvendc'");
        // After copying to all, the list must still hold C's table beside B's.
        String lista = clicar(clicar(p, "tabela:0:copiar"), "copiarTodos").asNormalizedText();
        assertTrue(lista, lista.contains("TCom Vendedor B") && lista.contains("TCom Vendedor C"));
    }

    @Test
    public void primeiroModeloPelaConfiguracaoDoCalculoELancamentosDoVendedor() throws Exception {
        // With the saved configuration removed, the calculation page is expected to report the
        // first model.
        arquivo("Primeiro").delete();
        Ambiente.executar("delete from lancamentovendedor where vendedor = " + VENDEDOR);
        try (WebClient w = Ambiente.navegador()) {
            HtmlPage p = Ambiente.abrirMenu(w, "Configurar cálculo");
            assertTrue(p.asNormalizedText().contains("configurado para o primeiro modelo"));
            // mostrarZerados makes lançamentos of value zero appear, which accounts for the 0.00
            // rows in the expected list.
            p = marcar(set(clicar(clicar(p, "tabelas"), "novo"), "vendedor", "TCom Vendedor", "tramites", "TCom Aprovado"), "mostrarZerados");
            p = clicar(set(p, "grupo", "TCom Voz", "tipoGrupo", "TCom Alta", "piso", "1", "teto", "10", "ajudaCusto", "100", "valorGrupo", "20"), "incluirGrupo");
            p = clicar(set(p, "grupo", "TCom Dados", "tipoGrupo", "TCom Alta", "piso", "1", "teto", "10", "ajudaCusto", "0", "valorGrupo", "1"), "incluirGrupo");
            // Drops the TCom Dados group just added, so the modem is paid by the item rule at 15
            // instead of the group value of 1.
            p = clicar(p, "grupos:1:excluir");
            p = clicar(set(p, "item", "TCom Modem", "tipoItem", "TCom Alta", "valorItem", "15"), "incluirItem");
            p = clicar(set(p, "grupoMeta", "TCom Voz", "tipoMeta", "TCom Alta", "quantidadeMeta", "2"), "incluirMeta");
            p = clicar(p, "gravar");
            assertTrue(p.asNormalizedText().contains("TCom Vendedor"));

            // grupo Voz/Alta: 4 vendidos (3 + 1) na faixa 1-10 a 20,00 + ajuda de custo 100; Modem pelo item a 15,00;
            // sem tabela ou com trâmite inválido: zerados; meta de 2 altas Voz debitada a 20,00
            p = Ambiente.abrirMenu(w, "Lançamentos de vendedores");
            p = clicar(set(p, "vendedor", "TCom Vendedor", "dataInicial", "01/03/2001", "dataFinal", "31/03/2001"), "calcular");
            // The saldo is 100 + 15 + 20 + 60 - 40 = 155, with the two zero rows adding nothing.
            assertEquals("Ajuda de custo|Crédito|1.00|100.00\nMeta|Débito|2.00|40.00\nTCom Dados - TCom Alta|Crédito|1.00|15.00\n"
                + "TCom Voz - TCom Alta|Crédito|1.00|0.00\nTCom Voz - TCom Alta|Crédito|1.00|20.00\nTCom Voz - TCom Alta|Crédito|3.00|60.00\n"
                + "TCom Voz - TCom Troca|Crédito|2.00|0.00", lancamentos());
            assertEquals("155,00", p.getElementById("form:saldo").asNormalizedText());

            // A second calculation for the same vendedor and period is refused once the first has
            // run.
            p = clicar(p, "calcular");
            assertTrue(p.asNormalizedText().contains("O cálculo de comissão deste vendedor para este período está bloqueado."));
            // A lançamento generated by the calculation cannot be edited.
            p = clicar(p, "tabela:0:alterar");
            assertTrue(p.asNormalizedText().contains("Esse lançamento foi gerado pelo sistema e não pode ser alterado."));

            // A manual débito of 35 lowers the saldo from 155 to 120.
            p = clicar(set(clicar(p, "novo"), "data", "31/03/2001", "descricao", "TCom Vale", "natureza", "Débito", "valor", "35"), "gravar");
            assertEquals("120,00", p.getElementById("form:saldo").asNormalizedText());
            // Row 7 is the eighth row, after the seven calculated lançamentos; changing it to 30
            // gives 155 - 30 = 125.
            p = clicar(set(clicar(p, "tabela:7:alterar"), "valor", "30"), "gravar");
            assertEquals("125,00", p.getElementById("form:saldo").asNormalizedText());
            assertTrue(lancamentos().contains("Lançamento|Débito|1.00|30.00"));

            // Deleting the manual row brings the saldo back to 155.
            p = clicar(p, "tabela:7:excluir");
            assertEquals("155,00", p.getElementById("form:saldo").asNormalizedText());
            // The print button answers with the statement as a PDF, whose text is then checked.
            Page extrato = ((HtmlElement) p.getElementById("form:imprimir")).click();
            assertEquals("application/pdf", extrato.getWebResponse().getContentType());
            try (PDDocument pdf = PDDocument.load(extrato.getWebResponse().getContentAsStream())) {
                String texto = new PDFTextStripper().getText(pdf);
                assertTrue(texto, texto.contains("Extrato de comissão") && texto.contains("TCom Vendedor") && texto.contains("TCom Cliente Um - TCom Plano"));
            }
        }
    }

    @Test
    public void terceiroModeloPorMetaDePontos() throws Exception {
        try (WebClient w = Ambiente.navegador()) {
            // With the meta at 4 points, the pacote as PEN gives 1 point; the plano's 3 units of 2
            // points bring the total to 7, of which 3 points (1.5 units) reach the meta.
            HtmlPage p = set(novaTabela(w, "Terceiro modelo"), "metaPontos", "4", "salario", "1000", "comissaoAltas", "10", "comissaoTrocas", "5",
                "comissaoPen", "3", "comissaoDados", "10", "itensAltas", "TCom Plano", "itensDados", "TCom Modem", "itensPen", "TCom Pacote",
                "solicitacoesTrocas", "TCom Troca");
            clicar(p, "gravar");
        }
        // ordem PEN, altas, dados, trocas; a alta de 6 pontos cruza a meta de 4 (1 + 6): metade até a meta, sem comissão
        calcular(new TerceiroModeloCalculo());
        // Above the meta, 1.5 × 100 at 10% gives 15; the trocas give 2 × 100 at 5% = 10; the modem
        // gives 50 at 10% = 5.
        assertEquals("Salário|Crédito|1.00|1000.00\nTCom Dados - TCom Alta|Crédito|1.00|5.00\nTCom Voz - TCom Alta|Crédito|1.00|0.00\n"
            + "TCom Voz - TCom Alta|Crédito|1.50|0.00\nTCom Voz - TCom Alta|Crédito|1.50|15.00\nTCom Voz - TCom Troca|Crédito|2.00|10.00", lancamentos());

        // meta inteira de 2 cruzada pelo primeiro item (3 planos de 1,5 ponto): 44,44% (1,33) até a meta, 1,67 acima dela
        try (WebClient w = Ambiente.navegador()) {
            // Alters the table saved above instead of creating another one.
            HtmlPage p = clicar(Ambiente.abrirMenu(w, "Terceiro modelo"), "tabela:0:alterar");
            ((HtmlSelect) p.getElementById("form:itensPen")).setSelectedAttribute("TCom Pacote", false);
            // The pacote moves from PEN to dados, so it is paid 10% of 40 = 4.00 instead of
            // counting toward the meta.
            clicar(set(p, "itensDados", "TCom Pacote", "metaPontos", "2"), "gravar");
        }
        // This pontuação stays in the item table after the test, until limpar deletes the items.
        Ambiente.executar("update item set pontuacao = 1.5 where nome = 'TCom Plano'");
        calcular(new TerceiroModeloCalculo());
        // 2 / 4.5 points = 44.44%, so 1.33 of the 3 planos fall below the meta, and 1.67 × 100 ×
        // 10% = 16.70.
        assertEquals("Salário|Crédito|1.00|1000.00\nTCom Dados - TCom Alta|Crédito|1.00|5.00\nTCom Voz - TCom Alta|Crédito|1.00|4.00\n"
            + "TCom Voz - TCom Alta|Crédito|1.33|0.00\nTCom Voz - TCom Alta|Crédito|1.67|16.70\nTCom Voz - TCom Troca|Crédito|2.00|10.00", lancamentos());
    }

    @Test
    public void quintoModeloAlterandoItensECopiandoParaUmVendedor() throws Exception {
        try (WebClient w = Ambiente.navegador()) {
            // Each incluir click adds a row to the table being edited; nothing is saved before
            // gravar.
            HtmlPage p = novaTabela(w, "Quinto modelo");
            p = clicar(set(p, "itemPlano", "TCom Plano", "tipoPlano", "TCom Alta", "pisoPlano", "1", "tetoPlano", "10", "basePlano", "5", "freshPlano", "10"), "incluirPlano");
            p = clicar(set(p, "itemPacote", "TCom Pacote", "tipoPacote", "TCom Alta", "minutagem", "500", "pisoPacote", "1", "tetoPacote", "10",
                "basePacote", "8", "freshPacote", "4"), "incluirPacote");
            p = clicar(set(p, "itemModem", "TCom Modem", "tipoModem", "TCom Alta", "pisoModem", "1", "tetoModem", "10", "comissaoModem", "30"), "incluirModem");
            // The modem row is opened for change and saved at 20, replacing the 30 first entered.
            p = clicar(set(clicar(p, "modens:0:alterar"), "comissaoModem", "20"), "incluirModem");
            p = clicar(set(p, "itemTroca", "TCom Plano", "tipoTroca", "TCom Troca", "pisoTroca", "1", "tetoTroca", "10", "comissaoTroca", "7"), "incluirTroca");
            p = clicar(set(p, "itemSva", "TCom Modem", "tipoSva", "TCom Troca", "pisoSva", "1", "tetoSva", "10", "comissaoSva", "9"), "incluirSva");
            // The SVA row is removed before gravar, so no SVA lançamento appears in the expected
            // results.
            p = clicar(clicar(p, "svas:0:excluir"), "gravar");

            // The vendedor already has this table, so the copy is refused.
            p = clicar(set(clicar(p, "tabela:0:copiar"), "vendedor", "TCom Vendedor"), "copiar");
            assertTrue(p.asNormalizedText().contains("Já existe uma tabela para esse vendedor!"));
            p = clicar(set(p, "vendedor", "TCom Vendedor B"), "copiar");
            // Row 1 is the copy made for vendedor B; its modem row must carry the altered 20,00.
            p = clicar(p, "tabela:1:alterar");
            assertTrue(p.asNormalizedText().contains("TCom Vendedor B"));
            assertTrue(p.getElementById("form:modens").asNormalizedText().contains("TCom Modem\tTCom Alta\t1,00\t10,00\t20,00"));
        }
        // plano fresh 10% de 3 x 100; modem 20% de 50; troca 7,00 x 2; pacote base 8% de 40
        calcular(new QuintoModeloCalculo());
        // Base and fresh are set by the pedido's clientecarteira: cliente Dois ('T') gets base for
        // the pacote, and cliente Um ('F') gets fresh for the planos.
        assertEquals("TCom Dados - TCom Alta|Crédito|1.00|10.00\nTCom Voz - TCom Alta - base|Crédito|1.00|3.20\n"
            + "TCom Voz - TCom Alta - fresh|Crédito|3.00|30.00\nTCom Voz - TCom Troca|Crédito|2.00|14.00", lancamentos());
        try (WebClient w = Ambiente.navegador()) {
            copiarParaTodosMantendoInativo(w, "Quinto modelo");
        }
    }

    @Test
    public void sextoModeloComDegrauLimitadorECopiaParaTodos() throws Exception {
        try (WebClient w = Ambiente.navegador()) {
            // itensZerados makes items without a rule show as 0.00, such as the pacote's base row
            // below.
            HtmlPage p = marcar(set(novaTabela(w, "Sexto modelo"), "degrau", "5", "desconto", "2", "limitador", "40",
                "solicitacoesAlta", "TCom Alta", "solicitacoesTroca", "TCom Troca"), "itensZerados");
            p = clicar(set(p, "itemAlta", "TCom Plano", "fresh", "10", "base", "5"), "incluirAlta");
            p = clicar(set(p, "itemModem", "TCom Modem"), "incluirModem");
            // A modem rule without a percentual is refused with this message, and the same goes
            // for a troca without its valor.
            assertTrue(p.asNormalizedText().contains("Informe o percentual!"));
            p = clicar(set(p, "itemModem", "TCom Modem", "percentualModem", "20"), "incluirModem");
            p = clicar(set(p, "itemTroca", "TCom Plano"), "incluirTroca");
            assertTrue(p.asNormalizedText().contains("Informe o valor da comissão!"));
            p = clicar(set(p, "itemTroca", "TCom Plano", "valorTroca", "6"), "incluirTroca");
            // Copy to all starts from row 0, the table just saved.
            p = clicar(clicar(clicar(p, "gravar"), "tabela:0:copiar"), "copiarTodos");
            assertTrue(p.asNormalizedText().contains("TCom Vendedor B"));
        }
        // 30 + 10 + 12 + 0 - degrau (3 altas x 2) = 46: 6 acima do limitador de 40 passa para o mês seguinte
        calcular(new SextoModeloCalculo());
        // The modem's 10.00 is 20% of 50; the trocas give 6 × 2 = 12.
        assertEquals("Degrau|Débito|3.00|6.00\nLimitador de salario|Débito|1.00|6.00\nSaldo remanescente|Crédito|1.00|6.00\n"
            + "TCom Dados - TCom Alta - fresh|Crédito|1.00|10.00\nTCom Voz - TCom Alta - base|Crédito|1.00|0.00\n"
            + "TCom Voz - TCom Alta - fresh|Crédito|3.00|30.00\nTCom Voz - TCom Troca - base|Crédito|2.00|12.00", lancamentos());
    }

    @Test
    public void setimoModeloComSalarioESva() throws Exception {
        try (WebClient w = Ambiente.navegador()) {
            // The salário is a table field, paid as a fixed crédito.
            HtmlPage p = set(novaTabela(w, "Sétimo modelo"), "salario", "500");
            p = clicar(set(p, "itemPlano", "TCom Plano", "tipoPlano", "TCom Alta", "pisoPlano", "1", "tetoPlano", "10", "basePlano", "5", "freshPlano", "10"), "incluirPlano");
            p = clicar(set(p, "itemModem", "TCom Modem", "tipoModem", "TCom Alta", "pisoModem", "1", "tetoModem", "10", "comissaoModem", "12"), "incluirModem");
            p = clicar(set(p, "itemTroca", "TCom Plano", "tipoTroca", "TCom Troca", "pisoTroca", "1", "tetoTroca", "10", "comissaoTroca", "7"), "incluirTroca");
            p = clicar(set(p, "itemSva", "TCom Pacote", "tipoSva", "TCom Alta", "pisoSva", "1", "tetoSva", "10", "comissaoSva", "25"), "incluirSva");
            clicar(p, "gravar");
        }
        // salário 500; plano fresh 10% de 300; modem 12,00 por unidade; troca 7,00 x 2; SVA 25% de 40
        calcular(new SetimoModeloCalculo());
        // The SVA on the pacote is paid under the pacote's grupo: 25% of 40 = 10.00.
        assertEquals("SALÁRIO|Crédito|1.00|500.00\nTCom Dados - TCom Alta|Crédito|1.00|12.00\nTCom Voz - TCom Alta - fresh|Crédito|3.00|30.00\n"
            + "TCom Voz - TCom Alta|Crédito|1.00|10.00\nTCom Voz - TCom Troca|Crédito|2.00|14.00", lancamentos());
        try (WebClient w = Ambiente.navegador()) {
            copiarParaTodosMantendoInativo(w, "Sétimo modelo");
        }
    }
}
