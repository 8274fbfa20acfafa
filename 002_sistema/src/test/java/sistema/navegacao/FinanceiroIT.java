/*
 * Integration tests that drive the web application through HtmlUnit across its financial screens:
 * orders with items and trâmite changes, order attachments, accounts payable, the receivable-items
 * map and the sales board. Class setup seeds rows whose names carry a "TFin" prefix by running SQL
 * through Ambiente, and teardown deletes them by the same names. Each test acts through pages,
 * then checks the outcome both in the rendered HTML and straight in the database through valor.
 * Downloaded reports are parsed with PDFBox or POI, and outgoing mail is caught by a GreenMail
 * server.
 */
package sistema.navegacao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;

import javax.mail.internet.MimeMessage;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.extractor.ExcelExtractor;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.Page;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.DomElement;
import com.gargoylesoftware.htmlunit.html.HtmlAnchor;
import com.gargoylesoftware.htmlunit.html.HtmlCheckBoxInput;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlFileInput;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlTableRow;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;

import sistema.Ambiente;

public class FinanceiroIT {

    /**
     * Scalar subqueries spliced into SQL text so inserts find the seeded vendor and trâmite codes
     * when they run; they need criarRegistros to have run and must match exactly one row.
     */
    private static final String VENDEDOR = "(select codigo from usuario where login = 'tfinvendedor')";
    private static final String TRAMITE = "(select codigo from tramite where nome = 'TFin Aberto')";

    /**
     * Statement order follows the references: grupo before item, usuario before cliente (through
     * VENDEDOR), cliente before linha, and linha, item and tiposolicitacao before itemlinha.
     */
    @BeforeClass
    public static void criarRegistros() throws Exception {
        // Clears leftovers of an interrupted run first, so the name-based lookups below don't
        // match more than one row.
        apagarRegistros();
        // The item insert cross-joins the group with a two-row VALUES list, giving two items in
        // that group, each with valor 10 and pontuacao 1.5.
        Ambiente.executar("insert into grupo (nome, ordem, quadrovendas) values ('TFin Grupo', 1, 'T')",
                "insert into item (nome, grupo, valor, pontuacao, recebercomissao) select n, codigo, 10, 1.5, 'Sim' from grupo, "
                        + "(values ('TFin Item A'), ('TFin Item B')) v(n) where nome = 'TFin Grupo'",
                "insert into tiposolicitacao (nome) values ('TFin Alta')",
                "insert into tramite (nome, ativo) values ('TFin Aberto', 'T'), ('TFin Aprovado', 'T')",
                "insert into usuario (nome, login, senha, ativo, tipo, email, escritorio, acessarapenaspropriosdados) select 'TFin Vendedor', "
                        + "'tfinvendedor', 'x', 'Sim', 'Vendedor', 'vendedor.tfin@scvweb.local', codigo, 'F' from escritorio where nome = 'Matriz'",
                "with c as (insert into complementocliente (fantasia) values ('TFin') returning codigo) insert into cliente (cnpj, razao, vendedor, "
                        + "complementocliente) select '80808000000890', 'TFin Cliente', " + VENDEDOR + ", codigo from c",
                "insert into linha (cliente, numerolinha, vendedor) select codigo, '4199990008', vendedor from cliente where razao = 'TFin Cliente'",
                "insert into itemlinha (linha, item, data, valor, status, tiposolicitacao) select l.codigo, i.codigo, current_date, 10, 'Pendente', "
                        + "t.codigo from linha l, item i, tiposolicitacao t where l.numerolinha = '4199990008' and i.nome = 'TFin Item A' and t.nome = 'TFin Alta'");
    }

    /**
     * Children are deleted before their parents: itemlinha, linha, cliente, complementocliente;
     * arquivo, historicopedido and itempedido before pedido; item before grupo. The 'TFin %'
     * patterns also remove orders and accounts created by the tests.
     */
    @AfterClass
    public static void apagarRegistros() throws Exception {
        Ambiente.executar("delete from itemlinha where linha in (select codigo from linha where numerolinha = '4199990008')",
                "delete from linha where numerolinha = '4199990008'",
                "delete from cliente where razao = 'TFin Cliente'", "delete from complementocliente where fantasia = 'TFin'",
                "delete from arquivo where pedido in (select codigo from pedido where nome like 'TFin %')",
                "delete from historicopedido where pedido in (select codigo from pedido where nome like 'TFin %')",
                "delete from itempedido where pedido in (select codigo from pedido where nome like 'TFin %')",
                "delete from pedido where nome like 'TFin %'", "delete from contapagar where cedente like 'TFin %'",
                "delete from logbean where descricao like '%TFin %'", "delete from usuario where login = 'tfinvendedor'",
                "delete from tramite where nome like 'TFin %'", "delete from tiposolicitacao where nome like 'TFin %'",
                "delete from item where nome like 'TFin %'", "delete from grupo where nome like 'TFin %'");
    }

    /**
     * Returns the first column of the first row as text, or null when the query yields no rows; a
     * fresh connection is opened and closed on each call.
     */
    private static String valor(String sql) throws Exception {
        try (Connection cnn = Ambiente.conectar(); ResultSet rs = cnn.createStatement().executeQuery(sql)) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    /**
     * Clicking a download control swaps the window's content for the file response, so the
     * original page is put back; that lets callers click several downloads on the same page, as
     * the first test does.
     */
    private static Page baixar(HtmlPage pagina, String id) throws Exception {
        Page arquivo = ((HtmlElement) pagina.getElementById(id)).click();
        pagina.getEnclosingWindow().setEnclosedPage(pagina);
        return arquivo;
    }

    /**
     * Fails the test unless the response is a PDF, then returns all its text for substring checks.
     */
    private static String textoPdf(Page pagina) throws Exception {
        assertEquals("application/pdf", pagina.getWebResponse().getContentType());
        try (PDDocument pdf = PDDocument.load(pagina.getWebResponse().getContentAsStream())) {
            return new PDFTextStripper().getText(pdf);
        }
    }

    /**
     * Reads the binary .xls format through HSSF and flattens every sheet to text; unlike textoPdf
     * it doesn't check the content type.
     */
    private static String textoXls(Page pagina) throws Exception {
        try (HSSFWorkbook xls = new HSSFWorkbook(pagina.getWebResponse().getContentAsStream())) {
            return new ExcelExtractor(xls).getText();
        }
    }

    /**
     * Picks the first row of form:tabela whose text contains texto and clicks the link in that row
     * whose trimmed text equals link. The first match wins, so texto must be unique in the listed
     * rows; if the row has no such link the null cast fails with a NullPointerException.
     */
    private static HtmlPage clicarNaLinha(HtmlPage pagina, String texto, String link) throws Exception {
        for (DomElement linha : pagina.getElementById("form:tabela").getElementsByTagName("tr")) {
            if (linha.asNormalizedText().contains(texto)) {
                return ((HtmlAnchor) linha.getFirstByXPath(".//a[normalize-space(.)='" + link + "']")).click();
            }
        }
        // AssertionError makes JUnit report a missing row as a test failure.
        throw new AssertionError(texto + " não está na tabela");
    }

    /**
     * Filters the order list by client name before consulting, which keeps the rows that
     * clicarNaLinha scans down to the test's own order.
     */
    private static HtmlPage consultarPedido(WebClient webClient, String cliente) throws Exception {
        HtmlPage lista = Ambiente.abrirMenu(webClient, "Pedidos");
        Ambiente.preencher(lista, "form:nomeCliente", cliente);
        return Ambiente.clicar(lista, "form:consultar");
    }

    /**
     * Inserts an order straight in the database, skipping the form, with the seeded client's CNPJ,
     * vivocorp 'TFin-Q', the seeded vendor and trâmite, and one line of TFin Item B with the given
     * quantity. The name is spliced into SQL, so it must not hold a quote and must start with
     * "TFin " for teardown to delete it.
     */
    private static void inserirPedido(String nome, int quantidade) throws Exception {
        Ambiente.executar("insert into pedido (nome, cnpj, vivocorp, data, datacalculo, vendedor, tramite, clientecarteira, documentacaoentregue) "
                + "values ('" + nome + "', '80808000000890', 'TFin-Q', current_date, current_date, " + VENDEDOR + ", " + TRAMITE + ", 'F', 'F')",
                "insert into itempedido (pedido, item, tiposolicitacao, quantidade) select p.codigo, i.codigo, t.codigo, " + quantidade + " from pedido p, item i, "
                        + "tiposolicitacao t where p.nome = '" + nome + "' and i.nome = 'TFin Item B' and t.nome = 'TFin Alta'");
    }

    /**
     * Polls up to 20 times with a 500 ms sleep after each pass, about ten seconds at most, because
     * mail may arrive after the page returns. Only the first recipient is compared, and the body
     * is matched as a substring.
     */
    private static boolean emailRecebido(GreenMail greenMail, String texto) throws Exception {
        for (int espera = 0; espera < 20; espera++, Thread.sleep(500)) {
            for (MimeMessage email : greenMail.getReceivedMessages()) {
                if (email.getAllRecipients()[0].toString().equals("vendedor.tfin@scvweb.local") && GreenMailUtil.getBody(email).contains(texto)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Opens the item form, resolves the item code from the database by name, uses the fixed
     * solicitation type and saves; the test feeds the returned page back in as the order page.
     */
    private static HtmlPage incluirItem(HtmlPage pedido, String item, String quantidade) throws Exception {
        HtmlPage form = Ambiente.clicar(pedido, "form:novoItem");
        Ambiente.preencher(form, "form:codigoItem", valor("select codigo from item where nome = '" + item + "'"));
        Ambiente.preencher(form, "form:tipoSolicitacao", "TFin Alta");
        Ambiente.preencher(form, "form:quantidade", quantidade);
        return Ambiente.clicar(form, "form:gravar");
    }

    @Test
    public void pedidoComDoisItensTemTramiteAlteradoComHistoricoEEmailEEImpresso() throws Exception {
        // Mail server starts before the browser and is stopped in finally, so its ports are freed
        // even when an assertion fails.
        GreenMail greenMail = Ambiente.iniciarServidorEmail();
        try (WebClient webClient = Ambiente.navegador()) {
            HtmlPage pedido = Ambiente.clicar(Ambiente.abrirMenu(webClient, "Pedidos"), "form:novo");
            Ambiente.preencher(pedido, "form:vivoCorp", "TFin-001");
            Ambiente.preencher(pedido, "form:nome", "TFin Cliente Pedido");
            Ambiente.preencher(pedido, "form:codigoVendedor", valor("select codigo from usuario where login = 'tfinvendedor'"));
            Ambiente.preencher(pedido, "form:tramite", "TFin Aberto");
            pedido = incluirItem(incluirItem(pedido, "TFin Item A", "2"), "TFin Item B", "3");
            assertTrue(pedido.asNormalizedText().contains("TFin Item B"));
            Ambiente.clicar(pedido, "form:gravar");
            assertEquals("5.00", valor("select sum(quantidade) from itempedido i join pedido p on p.codigo = i.pedido where p.nome = 'TFin Cliente Pedido'"));

            // The new order's row is found by its vivoCorp value and its Trâmite link opened.
            HtmlPage tramite = clicarNaLinha(consultarPedido(webClient, "TFin Cliente Pedido"), "TFin-001", "Trâmite");
            Ambiente.preencher(tramite, "form:tramite", "TFin Aprovado");
            tramite = Ambiente.clicar(tramite, "form:confirmar");
            assertTrue(tramite.getElementById("form:historico").asNormalizedText().contains("TFin Aprovado"));
            // History ordered by codigo must hold the initial trâmite, written when the order was
            // saved, followed by the new one.
            assertEquals("TFin Aberto,TFin Aprovado", valor("select string_agg(t.nome, ',' order by h.codigo) from historicopedido h join tramite t "
                    + "on t.codigo = h.tramite join pedido p on p.codigo = h.pedido where p.nome = 'TFin Cliente Pedido'"));
            // The change sends mail to the seeded vendor naming the previous trâmite.
            assertTrue(emailRecebido(greenMail, "Tramite anterior: TFin Aberto"));

            // All four report downloads are taken from this one list page, which baixar restores
            // after each click.
            HtmlPage lista = Ambiente.clicar(tramite, "form:voltar");
            assertTrue(textoPdf(baixar(lista, "form:imprimirPDF")).contains("TFin Cliente Pedido"));
            assertTrue(textoXls(baixar(lista, "form:imprimirXLS")).contains("TFin Aprovado"));
            String agrupado = textoPdf(baixar(lista, "form:totalizadosPDF"));
            assertTrue(agrupado.contains("TFin Grupo") && agrupado.contains("Totalização geral"));
            assertTrue(textoXls(baixar(lista, "form:totalizadosXLS")).contains("TFin Grupo"));
        } finally {
            greenMail.stop();
        }
    }

    /**
     * Quantity 0 keeps this order's line from adding units to other checks that read the vendor's
     * totals.
     */
    @Test
    public void arquivoDoPedidoEnviadoBaixadoEExcluido() throws Exception {
        inserirPedido("TFin Pedido Arquivo", 0);
        try (WebClient webClient = Ambiente.navegador()) {
            HtmlPage pedido = clicarNaLinha(consultarPedido(webClient, "TFin Pedido Arquivo"), "TFin-Q", "Alterar");
            Ambiente.preencher(pedido, "form:cnpj", "80.808.000/0008-28");
            HtmlPage arquivos = clicarNaLinha(Ambiente.clicar(pedido, "form:gravar"), "TFin-Q", "Arquivos");
            arquivos = Ambiente.clicar(arquivos, "form:enviar");
            // Sending with no file selected must show the validation message and store nothing.
            assertTrue(arquivos.asNormalizedText().contains("Selecione o arquivo!"));

            byte[] conteudo = "TFin conteúdo do arquivo\n".getBytes("UTF-8");
            HtmlFileInput campo = (HtmlFileInput) arquivos.getElementById("form:arquivo");
            // The value attribute supplies the file name and setData the bytes, so no file on disk
            // is needed.
            campo.setValueAttribute("contrato.txt");
            campo.setData(conteudo);
            arquivos = Ambiente.clicar(arquivos, "form:enviar");
            String caminho = valor("select caminho from arquivo a join pedido p on p.codigo = a.pedido where p.nome = 'TFin Pedido Arquivo'");
            // The path is passed as the assertion message so a failure shows the actual value; the
            // stored copy must exist under /tmp/scvweb/arquivos.
            assertTrue(caminho, caminho.startsWith("80808000000828-") && new File("/tmp/scvweb/arquivos/" + caminho).exists());
            Page download = arquivos.getAnchorByText("Baixar").click();
            // Same page restore as in baixar, so the Excluir link can be clicked afterwards.
            arquivos.getEnclosingWindow().setEnclosedPage(arquivos);
            assertTrue(download.getUrl().toString().endsWith("/scvweb/file?codigo="
                    + valor("select codigo from arquivo where caminho = '" + caminho + "'")));
            assertArrayEquals(conteudo, download.getWebResponse().getContentAsStream().readAllBytes());

            // Deleting must remove the listed row, the file on disk and the database record.
            arquivos = clicarNaLinha(arquivos, "contrato.txt", "Excluir");
            assertFalse(arquivos.asNormalizedText().contains("contrato.txt"));
            assertFalse(new File("/tmp/scvweb/arquivos/" + caminho).exists());
            assertEquals("0", valor("select count(*) from arquivo where caminho = '" + caminho + "'"));
        }
    }

    @Test
    public void contaPagarIncluidaPagaVistaEntreAsPagasEEstornada() throws Exception {
        try (WebClient webClient = Ambiente.navegador()) {
            HtmlPage form = Ambiente.clicar(Ambiente.abrirMenu(webClient, "Contas a pagar"), "form:incluir");
            Ambiente.preencher(form, "form:cedente", "TFin Cedente");
            Ambiente.preencher(form, "form:escritorio", "Matriz");
            // Due date is today as formatted by the database in DD/MM/YYYY, so it agrees with the
            // server's date.
            Ambiente.preencher(form, "form:dataVencimento", valor("select to_char(current_date, 'DD/MM/YYYY')"));
            Ambiente.preencher(form, "form:valorDocumento", "1.234.567,89");
            HtmlPage lista = Ambiente.clicar(form, "form:gravar");
            assertTrue(lista.getElementById("form:tabela").asNormalizedText().contains("TFin Cedente"));
            assertTrue(lista.getElementById("form:tabela").asNormalizedText().contains("1.234.567,89"));
            assertTrue(textoPdf(baixar(lista, "form:imprimir")).contains("TFin Cedente"));

            HtmlPage baixa = clicarNaLinha(lista, "TFin Cedente", "Baixa");
            Ambiente.preencher(baixa, "form:formaPagamento", "Cheque");
            lista = Ambiente.clicar(baixa, "form:gravar");
            // Once paid, the account leaves the open list and shows up under Contas pagas.
            assertFalse(lista.getElementById("form:tabela").asNormalizedText().contains("TFin Cedente"));
            assertEquals("1234567.89 Cheque", valor("select valorpago || ' ' || formapagamento from contapagar where cedente = 'TFin Cedente'"));

            HtmlPage pagas = Ambiente.clicar(lista, "form:menu").getAnchorByText("Contas pagas").click();
            assertTrue(pagas.getElementById("form:tabela").asNormalizedText().contains("TFin Cedente"));
            assertTrue(textoPdf(baixar(pagas, "form:imprimir")).contains("TFin Cedente"));
            pagas = clicarNaLinha(pagas, "TFin Cedente", "Estornar");
            assertFalse(pagas.getElementById("form:tabela").asNormalizedText().contains("TFin Cedente"));
            // Reversal must clear the payment date, leaving no paid row for this cedente.
            assertEquals("0", valor("select count(*) from contapagar where cedente = 'TFin Cedente' and datapagamento is not null"));
        }
    }

    @Test
    public void itemRecebidoNoMapaEEstornado() throws Exception {
        // The seeded itemlinha starts as 'Pendente'; this query reads its status after each step.
        String status = "select status from itemlinha i join linha l on l.codigo = i.linha where l.numerolinha = '4199990008'";
        try (WebClient webClient = Ambiente.navegador()) {
            HtmlPage mapa = Ambiente.abrirMenu(webClient, "Mapa de itens a receber");
            // Receiving before any consult must report that nothing is available.
            mapa = Ambiente.clicar(mapa, "form:receber");
            assertTrue(mapa.asNormalizedText().contains("Não existem itens para serem recebidos..."));
            Ambiente.preencher(mapa, "form:empresa", "TFin Cliente");
            mapa = Ambiente.clicar(mapa, "form:consultar");
            // Only the seeded item matches the client filter, so the page shows one item and the
            // single checkbox clicked below is that one.
            assertTrue(mapa.asNormalizedText().contains("Itens: 1"));
            assertTrue(textoXls(baixar(mapa, "form:imprimir")).contains("4199990008"));
            ((HtmlCheckBoxInput) mapa.getFirstByXPath("//input[@type='checkbox']")).setChecked(true);
            mapa = Ambiente.clicar(mapa, "form:receber");
            assertTrue(mapa.asNormalizedText().contains("Itens: 0"));
            assertEquals("Recebido", valor(status));

            HtmlPage recebidos = Ambiente.clicar(mapa, "form:menu").getAnchorByText("Mapa de itens recebidos").click();
            Ambiente.preencher(recebidos, "form:empresa", "TFin Cliente");
            recebidos = clicarNaLinha(Ambiente.clicar(recebidos, "form:consultar"), "4199990008", "Estornar");
            assertTrue(recebidos.asNormalizedText().contains("Itens: 0"));
            // Reversal from the received map puts the item back to 'Pendente'.
            assertEquals("Pendente", valor(status));
        }
    }

    @Test
    public void quadroDeVendasMostraOsPedidosDoPeriodo() throws Exception {
        // One order line of TFin Item B with quantity 4, worth 4 × 1.5 = 6 points in the group.
        inserirPedido("TFin Pedido Quadro", 4);
        try (WebClient webClient = Ambiente.navegador()) {
            HtmlPage quadro = Ambiente.abrirMenu(webClient, "Quadro de vendas");
            Ambiente.preencher(quadro, "form:tramite", "TFin Aberto");
            quadro = Ambiente.clicar(quadro, "form:consultar");
            DomElement vendas = quadro.getElementById("form:vendas");
            // Column index of the "TFin Grupo" header, used as the cell index in the vendor's row;
            // if the header is missing, indexOf gives -1 and getCell fails.
            int coluna = vendas.getElementsByTagName("th").stream().map(DomElement::asNormalizedText).toList().indexOf("TFin Grupo");
            HtmlTableRow linha = vendas.getFirstByXPath(".//tr[td[normalize-space(.)='TFin Vendedor']]");
            assertEquals("4", linha.getCell(coluna).asNormalizedText());
            // Score 6 is matched with either decimal separator; (?s) lets the pattern span line
            // breaks in the panel text.
            assertTrue(quadro.getElementById("form:pontuacao").asNormalizedText().matches("(?s).*TFin Grupo\\s+6[.,]00.*"));

            // A January 2001 range excludes the order, which is dated current_date, so the vendor
            // must vanish from the board.
            Ambiente.preencher(quadro, "form:dataInicial", "01/01/2001");
            Ambiente.preencher(quadro, "form:dataFinal", "31/01/2001");
            quadro = Ambiente.clicar(quadro, "form:consultar");
            assertFalse(quadro.getElementById("form:vendas").asNormalizedText().contains("TFin Vendedor"));
        }
    }
}
