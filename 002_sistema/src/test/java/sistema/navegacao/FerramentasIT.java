/*
 * Exercises the administration tools in a browser and checks their effect in the database or in
 * the downloaded files. It covers configuration, backup, city correction, e-mail export,
 * spreadsheet imports of carteira, mailing and telemarketing, and the access and change logs. It
 * also covers the manual, the transfers of carteira and items, and the refusal of every tool to a
 * user without permission. Fixture rows are inserted through SQL with a TFer prefix, and limpar
 * removes them before and after every test, dependent rows first. Spreadsheets are built with jxl
 * and uploaded through enviar, and results are read back with consultar as one comma-separated
 * string.
 */
package sistema.navegacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.Page;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlCheckBoxInput;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlFileInput;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlTableRow;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import sistema.Ambiente;

public class FerramentasIT {

    /**
     * A subquery for the admin user's code, pasted into SQL as the vendedor or log user.
     */
    private static final String ADMIN = "(select codigo from usuario where login = 'admin')";
    /**
     * The message expected when a column field holds anything other than a letter, such as 1.
     */
    private static final String COLUNA_INVALIDA = "Os valores válidos para os campos desta tela são as letras de A até Z";

    @Before
    @After
    public void limpar() throws Exception {
        // This filter is reused for itemlinha and itempedido, which must go before the items they
        // point to.
        String item = " where item in (select codigo from item where nome like 'TFer %')";
        // The cliente delete returns its complementocliente codes, so the complementos are removed
        // after their clientes in one statement; linha goes before cliente, and acessolog before
        // usuario.
        Ambiente.executar("delete from itemlinha" + item, "delete from itempedido" + item, "delete from item where nome like 'TFer %'",
                "delete from pedido where nome like 'TFer %'",
                "delete from linha where cliente in (select codigo from cliente where razao like 'TFer %')",
                "delete from segmento where nome like 'TFer %'",
                "with c as (delete from cliente where razao like 'TFer %' returning complementocliente)"
                        + " delete from complementocliente where codigo in (select complementocliente from c)",
                "delete from clienteprospecto where nome like 'TFer %'", "delete from agendavisita where nome like 'TFer %'",
                "delete from acessolog where usuario in (select codigo from usuario where login like 'tfer%')",
                "delete from usuario where login like 'tfer%'", "delete from logbean where classe = 'Marca' and descricao like '%TFer %'",
                "delete from marca where nome like 'TFer %'");
    }

    /**
     * Links the cliente to the newest complementocliente by max(codigo), so the two inserts must
     * run in this order. The vendedor is an SQL expression, such as ADMIN. Returns a subquery
     * string rather than a code, so razões must be unique among the rows.
     */
    private static String cliente(String razao, String cnpj, String cidade, String situacao, String vendedor, String email)
            throws Exception {
        Ambiente.executar("insert into complementocliente (email) values ('" + email + "')",
                "insert into cliente (cnpj, razao, cidade, linhasativas, situacaocliente, vendedor, complementocliente) values ('" + cnpj
                        + "', '" + razao + "', '" + cidade + "', 0, '" + situacao + "', " + vendedor
                        + ", (select max(codigo) from complementocliente))");
        return "(select codigo from cliente where razao = '" + razao + "')";
    }

    /**
     * Login is tfer plus the name, so vendedores("A") creates tferA, named TFer Vendedor A, in the
     * Matriz office.
     */
    private static void vendedores(String... nomes) throws Exception {
        for (String nome : nomes) {
            Ambiente.executar("insert into usuario (nome, login, ativo, tipo, escritorio, acessarapenaspropriosdados) values ('TFer Vendedor "
                    + nome + "', 'tfer" + nome + "', 'Sim', 'Vendedor', (select codigo from escritorio where nome = 'Matriz'), 'F')");
        }
    }

    /**
     * Joins the first column of every row with commas, in the order of the result: no rows give an
     * empty string, and a null value appears as null.
     */
    private static String consultar(String sql) throws Exception {
        try (Connection cnn = Ambiente.conectar(); ResultSet rs = cnn.createStatement().executeQuery(sql)) {
            List<String> valores = new ArrayList<>();
            while (rs.next()) {
                valores.add(rs.getString(1));
            }
            return String.join(",", valores);
        }
    }

    /**
     * Each argument is one row, split on semicolons with limit -1, so trailing empty cells are
     * kept: "91000000000707;1130000002;" gives three cells, the last one empty.
     */
    private static File planilha(String... linhas) throws Exception {
        File arquivo = File.createTempFile("tfer", ".xls");
        arquivo.deleteOnExit();
        WritableWorkbook wb = Workbook.createWorkbook(arquivo);
        WritableSheet sheet = wb.createSheet("Planilha", 0);
        for (int i = 0; i < linhas.length; i++) {
            String[] celulas = linhas[i].split(";", -1);
            for (int j = 0; j < celulas.length; j++) {
                // Every cell is written as a text label, so CNPJs and numbers reach the import as
                // strings.
                sheet.addCell(new Label(j, i, celulas[j]));
            }
        }
        wb.write();
        wb.close();
        return arquivo;
    }

    /**
     * The file is set again on every call, while the other fields are passed in pairs; later calls
     * pass only the fields that change and rely on the returned page keeping the rest.
     */
    private static HtmlPage enviar(HtmlPage pagina, File arquivo, String botao, String... campos) throws Exception {
        ((HtmlFileInput) pagina.getElementById("form:arquivo")).setFiles(arquivo);
        for (int i = 0; i < campos.length; i += 2) {
            Ambiente.preencher(pagina, "form:" + campos[i], campos[i + 1]);
        }
        return Ambiente.clicar(pagina, "form:" + botao);
    }

    private static void marcar(HtmlPage pagina, String id, boolean marcado) {
        ((HtmlCheckBoxInput) pagina.getElementById(id)).setChecked(marcado);
    }

    /**
     * Accepts a page or an element; any other object fails the cast. The full text is the failure
     * message, so a missing fragment shows what the page did contain.
     */
    private static void contem(Object pagina, String... textos) {
        String texto = pagina instanceof HtmlPage ? ((HtmlPage) pagina).asNormalizedText() : ((HtmlElement) pagina).asNormalizedText();
        for (String t : textos) {
            assertTrue(texto, texto.contains(t));
        }
    }

    /**
     * Checks the content type before reading the whole body into memory.
     */
    private static byte[] baixar(Page download, String tipo) throws Exception {
        assertEquals(tipo, download.getWebResponse().getContentType());
        return download.getWebResponse().getContentAsStream().readAllBytes();
    }

    private static String textoPdf(Page download) throws Exception {
        try (PDDocument documento = PDDocument.load(baixar(download, "application/pdf"))) {
            return new PDFTextStripper().getText(documento);
        }
    }

    /**
     * The seed string holds the values the configuration row is expected to have before the test
     * and after its restore.
     */
    @Test
    public void configuracaoGravadaERelida() throws Exception {
        String seed = "SCV Telecom,30,F,scvweb";
        String sql = "select empresa || ',' || minutosantecedenciaemail || ',' || sugerirminutagem || ',' || senhaemailprotocolo from configuracao";
        try (WebClient webClient = Ambiente.navegador()) {
            HtmlPage pagina = Ambiente.abrirMenu(webClient, "Alterar configuração");
            Ambiente.preencher(pagina, "form:minutosAntecedenciaEmail", "10");
            contem(Ambiente.clicar(pagina, "form:gravar"), "Os minutos para a antecedência do email devem ser maiores que 10!");
            // The memory button answers on the same page, with no change to the configuration.
            contem(Ambiente.clicar(pagina, "form:liberarMemoria"), "Memória livre (bytes)");
            assertEquals(seed, consultar(sql));

            HtmlPage menu = Ambiente.clicar(pagina, "form:menu");
            // The first pass changes every field, and the second writes the seed values back
            // through the page, checking both the row and the reloaded form each time; the e-mail
            // password is never edited and stays scvweb.
            for (String[] valores : new String[][] {{"TFer Empresa", "45", "T"}, {"SCV Telecom", "30", "F"}}) {
                pagina = Ambiente.clicar(menu, "menu:alterarConfiguracao");
                Ambiente.preencher(pagina, "form:empresa", valores[0]);
                Ambiente.preencher(pagina, "form:minutosAntecedenciaEmail", valores[1]);
                marcar(pagina, "form:sugerirMinutagem", valores[2].equals("T"));
                menu = Ambiente.clicar(pagina, "form:gravar");
                assertEquals(String.join(",", valores) + ",scvweb", consultar(sql));
                pagina = Ambiente.clicar(menu, "menu:alterarConfiguracao");
                assertEquals(valores[0], pagina.getElementById("form:empresa").getAttribute("value"));
                assertEquals(valores[2].equals("T"), ((HtmlCheckBoxInput) pagina.getElementById("form:sugerirMinutagem")).isChecked());
                menu = Ambiente.clicar(pagina, "form:menu");
            }
        } finally {
            // Restores the row in finally, so a failed assertion does not leave the changed
            // configuration for other tests.
            Ambiente.executar("update configuracao set empresa = 'SCV Telecom', minutosantecedenciaemail = 30, sugerirminutagem = 'F' where codigo = 1");
        }
    }

    @Test
    public void backupBaixaArquivoDoPgDump() throws Exception {
        try (WebClient webClient = Ambiente.navegador()) {
            Page download = Ambiente.entrarComoAdministrador(webClient).getAnchorByText("Backup").click();
            // Deletes the dump the server left under /tmp/scvweb, named by the part of the
            // Content-disposition header after =Dados; a header without that text fails here.
            new File("/tmp/scvweb/" + download.getWebResponse().getResponseHeaderValue("Content-disposition").split("=Dados")[1]).delete();
            // Reads the first five bytes as ISO-8859-1, one character per byte, and expects them
            // to spell PGDMP.
            assertEquals("PGDMP", new String(baixar(download, "application/octet-stream"), 0, 5, "ISO-8859-1"));
        }
    }

    @Test
    public void cidadeCorrigidaNaAgendaNaCarteiraENaProspeccao() throws Exception {
        // The city is misspelled on purpose, so the correction has something to change in each of
        // the three tables.
        cliente("TFer Cliente Cidade", "91000000000404", "TFer Cidadee", "Ativo", ADMIN, "");
        // A visita with a null city is included, so the agenda correction must cope with rows that
        // have no city.
        Ambiente.executar("insert into clienteprospecto (nome, cidade, carteira, datacadastro) values ('TFer Prospecto', 'TFer Cidadee', 'F', current_date)",
                "insert into agendavisita (nome, cidade, origem, status, dataagendamento, dataproximocontato, horaproximocontato) values"
                        + " ('TFer Visita', 'TFer Cidadee', 'TFer', 'Em aberto', current_date, current_date, '10:00'),"
                        + " ('TFer Visita sem cidade', null, 'TFer', 'Em aberto', current_date, current_date, '10:00')");
        try (WebClient webClient = Ambiente.navegador()) {
            HtmlPage menu = Ambiente.entrarComoAdministrador(webClient);
            HtmlPage pagina = null;
            // Each correction returns to the menu, and that menu is used to open the next page.
            for (String local : new String[] {"agenda", "carteira", "prospecção"}) {
                pagina = menu.getAnchorByText("Corrigir cidades da " + local).click();
                Ambiente.preencher(pagina, "form:cidades", "TFer Cidadee");
                Ambiente.preencher(pagina, "form:novaCidade", "TFer Cidade");
                menu = Ambiente.clicar(pagina, "form:corrigir");
                contem(menu, "Correção da(s) cidade(s) realizada com sucesso.");
            }
            // Submitting the last correction page again, after it has been used, gives the
            // stale-operation message instead of correcting twice.
            contem(Ambiente.clicar(pagina, "form:corrigir"), "Esta operação já foi realizada ou não é mais válida.");
        }
        // Expects the corrected city from the agenda, the client and the prospect, in the order of
        // the union all; the visita without a city is not queried.
        assertEquals("TFer Cidade,TFer Cidade,TFer Cidade", consultar("select cidade from agendavisita where nome = 'TFer Visita' union all"
                + " select cidade from cliente where razao like 'TFer %' union all select cidade from clienteprospecto where nome like 'TFer %'"));
    }

    @Test
    public void emailsExportadosEmCsv() throws Exception {
        cliente("TFer Cliente Email", "91000000000505", "TFer Exportacao", "Ativo", ADMIN, "cliente@tfer.local");
        // The inactive client and the prospect marked as carteira must not be exported; only the
        // active client and the plain prospect appear below.
        cliente("TFer Cliente Inativo", "91000000000606", "TFer Exportacao", "Inativo", ADMIN, "inativo@tfer.local");
        Ambiente.executar("insert into clienteprospecto (nome, cidade, email, carteira, datacadastro) values "
                + "('TFer Prospecto Email', 'TFer Exportacao', 'prospecto@tfer.local', 'F', current_date),"
                + "('TFer Prospecto Carteira', 'TFer Exportacao', 'carteira@tfer.local', 'T', current_date)");
        try (WebClient webClient = Ambiente.navegador()) {
            HtmlPage menu = Ambiente.entrarComoAdministrador(webClient);
            String[][] casos = {{"carteira", "TFer Cliente Email;cliente@tfer.local"}, {"prospecção", "TFer Prospecto Email;prospecto@tfer.local"}};
            for (String[] caso : casos) {
                HtmlPage pagina = menu.getAnchorByText("Exportar e-mails da " + caso[0]).click();
                Ambiente.preencher(pagina, "form:cidade", "TFer Exportacao");
                Page csv = ((HtmlElement) pagina.getElementById("form:exportar")).click();
                // The body must be exactly the header plus one line, with a trailing newline,
                // decoded as UTF-8.
                assertEquals("Nome;End. de email\n" + caso[1] + "\n", new String(baixar(csv, "application/octet-stream"), "UTF-8"));
                menu = Ambiente.clicar(pagina, "form:menu");
            }
        }
    }

    /**
     * The spreadsheet lists the inactive TFer Reativar, so that client is reactivated, and a new
     * CNPJ, so one client is created. TFer Sair is active but absent from the sheet, so it is
     * offered for leaving.
     */
    @Test
    public void carteiraImportadaComNovosSaidasEReativados() throws Exception {
        vendedores("Carteira");
        cliente("TFer Reativar", "91000000000101", "TFer Cidade", "Inativo", ADMIN, "");
        cliente("TFer Sair", "91000000000202", "TFer Cidade", "Ativo", ADMIN, "");
        // The new CNPJ has 13 digits and is expected back zero-padded as 09100000000303, while the
        // masked CNPJ must match the stored digits of TFer Reativar.
        File arquivo = planilha("CNPJ;Razão;Cidade", "91.000.000/0001-01;TFer Reativar;TFer Cidade", "9100000000303;TFer Novo;TFer Importada");
        try (WebClient webClient = Ambiente.navegador()) {
            HtmlPage pagina = Ambiente.abrirMenu(webClient, "Importar carteira");
            // A digit in colunaCnpj is refused before any analysis.
            pagina = enviar(pagina, arquivo, "analisar", "colunaCnpj", "1", "colunaNome", "B", "colunaCidade", "C", "vendedor", "TFer Vendedor Carteira");
            contem(pagina, COLUNA_INVALIDA);
            // Column Z maps to index 25 while the sheet has three columns, and the resulting index
            // error is shown on the page.
            pagina = enviar(pagina, arquivo, "analisar", "colunaCnpj", "A", "colunaCidade", "Z");
            contem(pagina, "Index 25 out of bounds for length 3");
            pagina = enviar(pagina, arquivo, "analisar", "colunaCidade", "C");
            contem(pagina, "Clientes novos: 1", "Clientes reativados: 1");
            // Checks only the row of TFer Sair in the leaving table and clears every other row.
            for (HtmlTableRow linha : pagina.<HtmlTableRow>getByXPath("//table[@id='form:tabelaSaida']/tbody/tr")) {
                linha.<HtmlCheckBoxInput>getFirstByXPath(".//input").setChecked(linha.asNormalizedText().contains("TFer Sair"));
            }
            // Each report is downloaded as PDF and as XLS; the PDF must name its client, and the
            // XLS is checked by its first four bytes read as a big-endian int.
            for (String[] relatorio : new String[][] {{"Novo", "TFer Novo"}, {"Saida", "TFer Sair"}, {"Reativados", "TFer Reativar"}}) {
                assertTrue(textoPdf(((HtmlElement) pagina.getElementById("form:pdf" + relatorio[0])).click()).contains(relatorio[1]));
                byte[] xls = baixar(((HtmlElement) pagina.getElementById("form:xls" + relatorio[0])).click(), "application/octet-stream");
                assertEquals(0xD0CF11E0, java.nio.ByteBuffer.wrap(xls).getInt());
            }
            // Nothing in the database changes until atualizar; the query below reads the result.
            Ambiente.clicar(pagina, "form:atualizar");
        }
        // The new client gets the chosen vendedor, the existing ones keep Administrador, and only
        // TFer Sair becomes Inativo with a datasaidacarteira set.
        assertEquals("09100000000303 TFer Novo Ativo TFer Importada false TFer Vendedor Carteira,"
                + "91000000000101 TFer Reativar Ativo TFer Cidade false Administrador,91000000000202 TFer Sair Inativo TFer Cidade true Administrador",
                consultar("select cnpj || ' ' || razao || ' ' || situacaocliente || ' ' || cidade || ' ' || (datasaidacarteira is not null)"
                        + " || ' ' || u.nome from cliente c join complementocliente cc on cc.codigo = c.complementocliente join usuario u"
                        + " on u.codigo = c.vendedor where razao like 'TFer %' order by cnpj"));
    }

    @Test
    public void mailingDeTrocasImportadoComInconsistencia() throws Exception {
        String cliente = cliente("TFer Mailing", "91000000000707", "TFer Cidade", "Ativo", ADMIN, "");
        // An existing linha with mailingtroca F, whose number appears masked in the sheet and must
        // be matched to it.
        Ambiente.executar("insert into linha (cliente, numerolinha, mailingtroca, situacaobloqueio) values (" + cliente
                + ", '1130000001', 'F', 'Sem bloqueio')");
        // The rows are the masked existing linha with a segmento, a new linha of the same client
        // without a segmento, and a CNPJ that matches no client.
        File arquivo = planilha("CNPJ;Linha;Segmento", "91000000000707;(11) 3000-0001;TFer Segmento", "91000000000707;1130000002;",
                "99999999999999;1130000003;");
        try (WebClient webClient = Ambiente.navegador()) {
            HtmlPage pagina = Ambiente.abrirMenu(webClient, "Importar mailing de trocas");
            pagina = enviar(pagina, arquivo, "carregar", "colunaCNPJ", "A", "colunaNumeroLinha", "B", "colunaNumeroSegmento", "C");
            contem(pagina, "3 linha(s) carregada(s)");
            pagina = Ambiente.clicar(pagina, "form:importar");
            // The two rows of the known client are processed, and the unknown CNPJ is counted as
            // the one inconsistency and listed in the table.
            assertEquals("2", pagina.getElementById("form:processadas").asNormalizedText());
            assertEquals("1", pagina.getElementById("form:inconsistentes").asNormalizedText());
            contem(pagina.getElementById("form:tabela"), "99999999999999\t1130000003");
        }
        // Both linhas end with mailingtroca T; only the first has a segmento, so the second shows
        // the coalesce dash.
        assertEquals("1130000001 T TFer Segmento,1130000002 T -", consultar("select numerolinha || ' ' || mailingtroca || ' ' ||"
                + " coalesce(s.nome, '-') from linha l left join segmento s on s.codigo = l.segmento where cliente = " + cliente
                + " order by numerolinha"));
        // The cliente was inserted with linhasativas 0, and the import leaves it at 2.
        assertEquals("2", consultar("select linhasativas from cliente where codigo = " + cliente));
    }

    @Test
    public void telemarketingImportadoDepoisDeColunaInvalida() throws Exception {
        // The vendedor created here, TFer Vendedor Tele, is chosen on the page and expected on
        // both prospects.
        vendedores("Tele");
        File arquivo = planilha("Nome;CNPJ;Fone;Cidade", "TFer Prospecto 1;12.345.678/0001-90;1130001111;TFer Campinas",
                "TFer Prospecto 2;;1130002222;TFer Santos");
        try (WebClient webClient = Ambiente.navegador()) {
            HtmlPage pagina = Ambiente.abrirMenu(webClient, "Importar telemarketing");
            pagina = enviar(pagina, arquivo, "carregar", "colunaNome", "1", "colunaCNPJ", "B", "colunaFone", "C",
                    "colunaCidade", "D", "origem", "TFer Lista", "vendedor", "TFer Vendedor Tele");
            contem(pagina, COLUNA_INVALIDA);
            // Only the wrong column is sent again; the other fields keep their earlier values.
            pagina = enviar(pagina, arquivo, "carregar", "colunaNome", "A");
            contem(pagina, "2 cliente(s) na planilha");
            contem(Ambiente.clicar(pagina, "form:importar"), "Importação realizada com sucesso. 2 cliente(s) cadastrado(s)...");
        }
        // The masked CNPJ is stored as 14 digits, and both prospects get the chosen origem,
        // agendado Não and the chosen vendedor.
        assertEquals("TFer Prospecto 1 12345678000190 1130001111 TFer Campinas TFer Lista Não TFer Vendedor Tele,"
                + "TFer Prospecto 2  1130002222 TFer Santos TFer Lista Não TFer Vendedor Tele", consultar("select p.nome || ' ' || cnpj || ' '"
                + " || fone || ' ' || cidade || ' ' || origem || ' ' || agendado || ' ' || u.nome from clienteprospecto p join usuario u"
                + " on u.codigo = p.vendedor where p.nome like 'TFer %' order by p.nome"));
    }

    @Test
    public void logsListamLoginEAlteracao() throws Exception {
        try (WebClient webClient = Ambiente.navegador()) {
            // Creating a marca produces the change-log entry that the second query looks for.
            HtmlPage pagina = Ambiente.clicar(Ambiente.abrirMenu(webClient, "Marcas"), "form:novo");
            Ambiente.preencher(pagina, "form:nome", "TFer Marca Log");
            pagina = Ambiente.clicar(Ambiente.clicar(Ambiente.clicar(pagina, "form:gravar"), "form:menu"), "menu:logAcessos");
            Ambiente.preencher(pagina, "form:usuario", "Administrador");
            pagina = Ambiente.clicar(pagina, "form:consultar");
            // Expects today's date and the latest access time the database holds for the admin
            // user today, tab-separated as in the table text.
            contem(pagina.getElementById("form:tabela"), "Administrador\t" + new SimpleDateFormat("dd/MM/yyyy").format(new Date()) + "\t"
                    + consultar("select to_char(max(hora), 'HH24:MI:SS') from acessolog where data = current_date and usuario = " + ADMIN));

            pagina = Ambiente.clicar(Ambiente.clicar(pagina, "form:menu"), "menu:logAlteracoes");
            Ambiente.preencher(pagina, "form:classe", "Marca");
            Ambiente.preencher(pagina, "form:operacao", "Inclusão");
            pagina = Ambiente.clicar(pagina, "form:consultar");
            // Expects the user, class and operation in one row, the marca's name in the
            // description, and the time the logbean row recorded.
            contem(pagina.getElementById("form:tabela"), "Administrador\tMarca\tInclusão", "Nome..: TFer Marca Log",
                    consultar("select to_char(hora, 'HH24:MI:SS') from logbean where descricao like '%TFer Marca Log%'"));
        }
    }

    @Test
    public void ferramentasNegadasAoUsuarioSemPermissao() throws Exception {
        Ambiente.executar("insert into usuario (nome, login, senha, ativo, tipo, escritorio, acessarapenaspropriosdados) values"
                + " ('TFer Sem Permissao', 'tfersem', 'tfer', 'Sim', 'Outros', (select codigo from escritorio where nome = 'Matriz'), 'F')");
        // Ambiente.liberarControleAcesso is called after the user is inserted and before the
        // login.
        Ambiente.liberarControleAcesso();
        try (WebClient webClient = Ambiente.navegador()) {
            Ambiente.entrar(webClient, "tfersem", "tfer");
            for (String id : new String[] {"alterarConfiguracao", "backup", "corrigirCidadesAgenda", "corrigirCidadesCarteira",
                    "corrigirCidadesProspeccao", "exportarEmailsCarteira", "exportarEmailsProspeccao", "importarCarteira",
                    "importarMailingTrocas", "importarTelemarketing", "logAcessos", "logAlteracoes", "transferirCarteira", "transferirItem"}) {
                // Reloads the initial page before each click, since the previous click leaves the
                // browser on the refusal page.
                HtmlPage menu = webClient.getPage(Ambiente.URL_APLICACAO + "/faces/ambiente/Inicial.jsp");
                // Only the message prefix is checked, since the resource name differs for each
                // tool.
                contem(Ambiente.clicar(menu, "menu:" + id), "Usuário sem permissão de acesso para o recurso: ");
            }
        }
    }

    @Test
    public void manualBaixado() throws Exception {
        try (WebClient webClient = Ambiente.navegador()) {
            // The admin's Manual link must answer with a PDF whose text contains Manual.
            assertTrue(textoPdf(Ambiente.entrarComoAdministrador(webClient).getAnchorByText("Manual").click()).contains("Manual"));
        }
    }

    @Test
    public void carteiraEItemTransferidosEntreVendedores() throws Exception {
        vendedores("A", "B");
        Ambiente.executar("insert into item (nome) values ('TFer Item Velho'), ('TFer Item Novo')");
        String vendedorA = "(select codigo from usuario where login = 'tferA')";
        String cliente = cliente("TFer Carteira", "91000000000808", "TFer Cidade", "Ativo", vendedorA, "");
        String velho = "(select codigo from item where nome = 'TFer Item Velho')";
        // Vendedor A owns the client, its linha and its pedido, and the old item is used by one
        // itemlinha and one itempedido.
        Ambiente.executar("insert into linha (cliente, numerolinha, vendedor) values (" + cliente + ", '1130000009', " + vendedorA + ")",
                "insert into pedido (nome, vendedor, clientecarteira, documentacaoentregue) values ('TFer Pedido', " + vendedorA + ", 'T', 'F')",
                "insert into itemlinha (linha, item) select codigo, " + velho + " from linha where cliente = " + cliente,
                "insert into itempedido (pedido, item) select codigo, " + velho + " from pedido where nome = 'TFer Pedido'");
        try (WebClient webClient = Ambiente.navegador()) {
            HtmlPage pagina = Ambiente.abrirMenu(webClient, "Transferir carteira");
            Ambiente.preencher(pagina, "form:origem", "TFer Vendedor A");
            Ambiente.preencher(pagina, "form:destino", "TFer Vendedor B");
            // Checking transferirPedidos makes the pedido move too, which the query at the end
            // counts.
            marcar(pagina, "form:transferirPedidos", true);
            pagina = Ambiente.clicar(pagina, "form:confirmar");
            contem(pagina, "Processo de transferência realizado com sucesso!");

            // The transfer result page still carries the menu, so the item transfer opens from it.
            pagina = Ambiente.clicar(pagina, "menu:transferirItem");
            Ambiente.preencher(pagina, "form:itens", "TFer Item Velho");
            Ambiente.preencher(pagina, "form:destino", "TFer Item Novo");
            contem(Ambiente.clicar(pagina, "form:transferir"), "Transferência realizada com sucesso");
        }
        // Client, linha and pedido must all now point to vendedor B.
        assertEquals("TFer Vendedor B,TFer Vendedor B,TFer Vendedor B", consultar("select u.nome from usuario u join (select vendedor from cliente"
                + " where codigo = " + cliente + " union all select vendedor from linha where cliente = " + cliente + " union all"
                + " select vendedor from pedido where nome = 'TFer Pedido') t on t.vendedor = u.codigo"));
        // Both rows that used the old item now point to the new one, and no TFer item row is left
        // with the old name.
        assertEquals("TFer Item Novo,TFer Item Novo", consultar("select i.nome from item i join (select item from itemlinha union all"
                + " select item from itempedido) t on t.item = i.codigo where i.nome like 'TFer %'"));
    }
}
