/*
 * Integration tests for the report screens. criarRegistros builds a fixed set of TRel records by
 * raw SQL: users, customers, lines, protocols, orders, prospects and questionnaire answers, each
 * named so it can be told apart in the output. apagarRegistros deletes them after each test and
 * also first thing in criarRegistros. RELATORIOS drives the main test: abrir turns each compact
 * field string into form input from the admin menu, baixar triggers the report, and textoPdf
 * extracts the text for the checks on expected and excluded names. Other tests cover office-based
 * visibility, a missing required date, Excel output, and the product, label and questionnaire
 * reports.
 */
package sistema.navegacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.Page;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;

import sistema.Ambiente;

public class RelatoriosIT {

    /**
     * Today as dd/MM/yyyy, fixed once when the class loads. Filling both date fields with it
     * selects the records stamped with now() during setup.
     */
    private static final String HOJE = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    /**
     * Key lookups written as subqueries, so inserts and deletes can reference rows by login, name
     * or obs without reading the generated keys back.
     */
    private static final String VENDEDOR = "(select codigo from usuario where login = 'trelvend')";
    private static final String OPERADOR = "(select codigo from usuario where login = 'treloper')";
    private static final String ATIVO = "(select codigo from cliente where razao = 'TRel Cliente Ativo')";
    /**
     * cod gives (select codigo from item where nome = 'TRel Item').
     */
    private static final String ITEM = cod("item", "TRel Item");
    private static final String AGENDA = "(select codigo from agendaprospecto where obs = 'TRel')";
    private static final String CLIENTES_RELATORIOS = "(select codigo from cliente where razao like 'TRel %')";

    /** menu; campos (id=valor, "datas" = hoje); textos esperados; texto ausente. */
    private static final String[][] RELATORIOS = {
        {"Linhas a vencer", "datas|ativoInativo=Ativo", "TRel Cliente Ativo|TRel-0001", "TRel-0002"},
        {"Linhas com descontos a vencer", "datas", "TRel Cliente Ativo|TRelC1"},
        {"Produção do telemarketing", "datas|operador=TRel Operador", "TRel Operador", "TRel Operador B"},
        {"Relatório de protocolos", "datas|status=TRel Status|tipoProtocolo=Protocolo da Vivo|ativoInativo=Ativo", "TRelP1|TRel Cliente Ativo"},
        {"Linhas canceladas", "datas|ativoInativo=Ativo", "TRel-0002|TRel Motivo", "TRel-0001"},
        {"Clientes por item", "item=TRel Item|ativoInativo=Ativo", "TRel Cliente Ativo|Item: TRel Item", "TRel Cliente Sem Item"},
        {"Clientes por item", "item=TRel Item|ativoInativo=Inativo", "TRel Cliente Inativo", "TRel Cliente Ativo"},
        {"Clientes por cidade", "cidade=TRel Cidade|ativoInativo=Ativo", "TRel Cliente Ativo|TRel Cliente Sem Item", "TRel Cliente Inativo"},
        {"Clientes por vendedor", "vendedor=TRel Vendedor|ativoInativo=Inativo", "TRel Cliente Inativo", "TRel Cliente Ativo"},
        {"Pós-venda", "datas|vendedor=TRel Vendedor|ativoInativo=Ativo", "TRel Contato PV|TRel Cliente Ativo"},
        {"Vendas por período e vendedor", "datas|tipoData=Data do pedido|vendedor=TRel Vendedor", "TRel Cliente Pedido|TRel Item|TRel Tramite"},
        {"Vendas por período e item", "datas|tipoData=Data do pedido|item=TRel Item", "TRel Vendedor|TRel Cliente Pedido|TRel Grupo"},
        {"Vendas por período", "datas|tipoData=Data da comissão", "TRel Vendedor|TRel Cliente Pedido|Total geral|TRel TS"},
        {"Atividades do telemarketing", "datas|vendedor=TRel Operador", "TRel Historico|TRel Prospecto"},
        {"Clientes sem item", "item=TRel Item|ativoInativo=Ativo", "TRel Cliente Sem Item", "TRel Cliente Ativo"},
        {"Clientes inativados por período", "datas", "TRel Cliente Inativo", "TRel Cliente Ativo"},
        {"Mailing de trocas", "vendedor=TRel Vendedor", "TRel-0001", "TRel-0002"},
        {"Linhas por aparelho", "datas|ativoInativo=Ativo|marca=TRel Marca", "TRel-0001|TRel Aparelho"},
        {"Clientes cadastrados", "ativoInativo=Inativo", "TRel Cliente Inativo", "TRel Cliente Ativo"},
        {"Próximo contato por período", "datas", "TRel Cliente Ativo", "TRel Cliente Inativo"},
        {"Visitas", "vendedor=TRel Vendedor", "TRel Visita Cliente"},
        {"Atividades do telemarketing por mailing", "datas|mailing=TRel Mailing", "TRel Prospecto|TRel Operador|TRel Mailing"},
        {"Linhas bloqueadas", "datas", "TRel-0003", "TRel-0001"},
        {"Vendas por período e vendedor (resumido)", "datas|tipoData=Data do pedido|vendedor=TRel Vendedor", "TRel Item|TRel TS|Base"},
        {"Itens por idade de contrato", "datas|item=TRel Item", "TRel Cliente Ativo|TRel Vendedor"},
        {"Sócios", "ativoInativo=Ativo", "TRel Cliente Ativo|TRel Socio", "TRel Cliente Sem Item"},
    };

    /**
     * Builds a scalar subquery for a row's key by exact name. It yields a single value only while
     * that name is unique in the table.
     */
    private static String cod(String tabela, String nome) {
        return "(select codigo from " + tabela + " where nome = '" + nome + "')";
    }

    /**
     * One statement with a data-modifying CTE: the complementocliente insert returns its codigo,
     * which the cliente insert then selects. dataproximocontato is now() only when the razao ends
     * in "Ativo". "TRel Cliente Ativo" gets it, while "TRel Cliente Sem Item" and "TRel Cliente
     * Inativo" get null, because endsWith is case-sensitive. datasaidacarteira is now() only for
     * situation Inativo. Every customer shares the CNPJ, TRel Cidade and the TRel salesperson.
     */
    private static String cliente(String razao, String situacao) {
        return "with c as (insert into complementocliente (fantasia, endereco, numero, bairro, estado, cep, fone, dataproximocontato, "
                + "datasaidacarteira) values ('TRel', 'Rua TRel', '1', 'Centro', 'SP', '01000-000', '1133334444', "
                + (razao.endsWith("Ativo") ? "now(), " : "null, ") + ("Inativo".equals(situacao) ? "now()" : "null") + ") returning codigo) "
                + "insert into cliente (cnpj, razao, cidade, linhasativas, situacaocliente, vendedor, complementocliente) select "
                + "'11222333000181', '" + razao + "', 'TRel Cidade', 1, '" + situacao + "', " + VENDEDOR + ", codigo from c";
    }

    /**
     * insert ... select takes the office key from the Matriz row. If that office is missing,
     * nothing is inserted. The password 'x' is the one the office test logs in with.
     */
    private static String usuario(String nome, String login, String tipo) {
        return "insert into usuario (nome, login, senha, ativo, tipo, escritorio, acessarapenaspropriosdados) select '" + nome
                + "', '" + login + "', 'x', 'Sim', '" + tipo + "', codigo, 'F' from escritorio where nome = 'Matriz'";
    }

    /**
     * Every line made here belongs to TRel Cliente Ativo, with account TRelC1, TRel Aparelho, the
     * TRel salesperson, mailingtroca 'T' and 'Sem bloqueio'. colunas and valores append extra
     * columns and must list the same number of entries.
     */
    private static String linha(String numero, String colunas, String valores) {
        return "insert into linha (cliente, numerolinha, numeroconta, aparelho, vendedor, mailingtroca, situacaobloqueio, " + colunas
                + ") values (" + ATIVO + ", '" + numero + "', 'TRelC1', " + cod("aparelho", "TRel Aparelho") + ", " + VENDEDOR
                + ", 'T', 'Sem bloqueio', " + valores + ")";
    }

    @Before
    public void criarRegistros() throws Exception {
        // Old TRel rows are cleared first so that names stay unique and the cod and key subqueries
        // keep returning a single row.
        apagarRegistros();
        // The statements are listed so that each one comes after the rows it references. The
        // fixture gives TRel-0001 a validity date, an item and a discount. TRel-0002 is cancelled.
        // TRel-0003 is set to 'Perca ou roubo' by replace and has a planned cancellation.
        // TRel-0004 sits on the inactive customer with the item, and TRel Cliente Sem Item has no
        // line at all. Each report row in RELATORIOS expects or excludes one of these.
        Ambiente.executar(usuario("TRel Vendedor", "trelvend", "Vendedor"), usuario("TRel Operador", "treloper", "Telemarketing"),
                usuario("TRel Operador B", "treloperb", "Telemarketing"),
                "insert into marca (nome) values ('TRel Marca')",
                "insert into aparelho (nome, marca) select 'TRel Aparelho', codigo from marca where nome = 'TRel Marca'",
                "insert into grupo (nome, ordem, quadrovendas) values ('TRel Grupo', 1, 'F')",
                "insert into item (nome, grupo, situacao) select 'TRel Item', codigo, 'Ativo' from grupo where nome = 'TRel Grupo'",
                "insert into tiposolicitacao (nome) values ('TRel TS')", "insert into tramite (nome, ativo) values ('TRel Tramite', 'T')",
                "insert into status (nome) values ('TRel Status')", "insert into motivocancelamento (nome) values ('TRel Motivo')",
                cliente("TRel Cliente Ativo", "Ativo"), cliente("TRel Cliente Sem Item", "Ativo"), cliente("TRel Cliente Inativo", "Inativo"),
                "insert into socio (cliente, nome, cpf, participacao) values (" + ATIVO + ", 'TRel Socio', '12345678909', 100)",
                linha("TRel-0001", "datavigencia, datahabilitacao", "now(), now()"),
                linha("TRel-0002", "motivocancelamento, datacancelamento", cod("motivocancelamento", "TRel Motivo") + ", now()"),
                linha("TRel-0003", "previsaocancelamento", "now()").replace("'Sem bloqueio'", "'Perca ou roubo'"),
                "insert into linha (cliente, numerolinha, vendedor, situacaobloqueio) select codigo, 'TRel-0004', vendedor, 'Sem bloqueio' from cliente where razao = 'TRel Cliente Inativo'",
                "insert into itemlinha (linha, item, data, situacao) select codigo, " + ITEM + ", now(), 'Ativo' from linha where numerolinha in ('TRel-0001', 'TRel-0004')",
                "insert into descontolinha (linha, vigenciadesconto, valordesconto) select codigo, now(), 10 from linha where numerolinha = 'TRel-0001'",
                "insert into posvenda (cliente, usuario, data, horario, contato) values (" + ATIVO + ", " + VENDEDOR + ", now(), '10:00', 'TRel Contato PV')",
                "insert into protocolo (cliente, tipo, protocolo, status, dataabertura, usuariodono) values (" + ATIVO
                        + ", 'Protocolo da Vivo', 'TRelP1', " + cod("status", "TRel Status") + ", now(), " + VENDEDOR + ")",
                "insert into clienteprospecto (nome, cidade, origem, carteira, datacadastro) values ('TRel Prospecto', 'TRel Cidade', 'TRel Mailing', 'F', now())",
                "insert into agendaprospecto (clienteprospecto, usuario, dataagendamento, dataproximocontato, obs) select codigo, " + OPERADOR
                        + ", now(), now(), 'TRel' from clienteprospecto where nome = 'TRel Prospecto'",
                "insert into ocorrenciaprospecto (agendaprospecto, data, hora, historico, visita, mostrarhistoricovendedor) values ("
                        + AGENDA + ", now(), '09:00', 'TRel Historico', 'T', 'F')",
                "insert into agendavisita (agendaprospecto, vendedor, nome, origem, status, dataagendamento, dataproximocontato, horaproximocontato) values ("
                        + AGENDA + ", " + VENDEDOR + ", 'TRel Visita Cliente', 'TeleMarketing', 'Em aberto', now(), now(), '14:00')",
                "insert into pedido (nome, cnpj, data, datacalculo, datavencimento, vendedor, tramite, clientecarteira, documentacaoentregue) values "
                        + "('TRel Cliente Pedido', '11222333000181', now(), now(), now(), " + VENDEDOR
                        + ", " + cod("tramite", "TRel Tramite") + ", 'T', 'F')",
                "insert into itempedido (pedido, item, tiposolicitacao, quantidade, minutagem) select codigo, " + ITEM
                        + ", " + cod("tiposolicitacao", "TRel TS") + ", 2, 0 from pedido where nome = 'TRel Cliente Pedido'",
                "insert into pergunta (nome, tipo, modelo, ordem, ativa) values ('TRel Pergunta Carteira', 'Texto', 'Carteira', 1, 'F'), "
                        + "('TRel Pergunta Prospecção', 'Texto', 'Prospecção', 1, 'F')",
                "insert into respostacliente (resposta, cliente, pergunta) select 'Sim', " + ATIVO + ", codigo from pergunta where nome = 'TRel Pergunta Carteira'",
                "insert into respostaagendaprospecto (resposta, agendaprospecto, pergunta) select 'Sim', " + AGENDA
                        + ", codigo from pergunta where nome = 'TRel Pergunta Prospecção'");
    }

    @After
    public void apagarRegistros() throws Exception {
        // The subqueries must run while their parent rows still exist, so the statements below
        // delete answers, order items, occurrences and line children before their parents.
        String perguntas = "(select codigo from pergunta where nome like 'TRel %')";
        String agendas = "(select codigo from agendaprospecto where obs = 'TRel')";
        String linhas = "(select codigo from linha where cliente in " + CLIENTES_RELATORIOS + ")";
        Ambiente.executar("delete from respostaagendaprospecto where pergunta in " + perguntas,
                "delete from respostacliente where pergunta in " + perguntas, "delete from pergunta where nome like 'TRel %'",
                "delete from itempedido where pedido in (select codigo from pedido where nome like 'TRel %')",
                "delete from pedido where nome like 'TRel %'", "delete from agendavisita where nome like 'TRel %'",
                "delete from ocorrenciaprospecto where agendaprospecto in " + agendas, "delete from agendaprospecto where obs = 'TRel'",
                "delete from clienteprospecto where nome like 'TRel %'", "delete from protocolo where protocolo like 'TRel%'",
                "delete from posvenda where cliente in " + CLIENTES_RELATORIOS, "delete from socio where cliente in " + CLIENTES_RELATORIOS,
                "delete from descontolinha where linha in " + linhas, "delete from itemlinha where linha in " + linhas,
                "delete from linha where cliente in " + CLIENTES_RELATORIOS, "delete from cliente where razao like 'TRel %'",
                "delete from complementocliente where fantasia = 'TRel'", "delete from acessolog where usuario in (select codigo from usuario where login = 'trelfilial')",
                "delete from usuariomodulo where usuario in (select codigo from usuario where login = 'trelfilial')",
                "delete from usuarioescritorio where usuario in (select codigo from usuario where login = 'trelfilial')",
                "delete from usuario where login like 'trel%'", "delete from escritorio where nome = 'TRel Filial'");
        // Lookup tables go last and in this order: item before grupo and aparelho before marca,
        // the order their references need.
        for (String tabela : "item grupo tiposolicitacao tramite status motivocancelamento aparelho marca".split(" ")) {
            Ambiente.executar("delete from " + tabela + " where nome like 'TRel %'");
        }
    }

    private static String textoPdf(Page pagina) throws Exception {
        // The content-type check fails fast when the server answers with an HTML error page
        // instead of a PDF.
        assertEquals("application/pdf", pagina.getWebResponse().getContentType());
        try (InputStream in = pagina.getWebResponse().getContentAsStream(); PDDocument pdf = PDDocument.load(in)) {
            return new PDFTextStripper().getText(pdf);
        }
    }

    /**
     * Flattens the first sheet so that every cell is followed by ';' and every row by a newline.
     * That lets assertions such as "Linhas ativas;TRel Item;" check adjacent cells.
     */
    private static String textoPlanilha(Page pagina) throws Exception {
        assertEquals("application/octet-stream", pagina.getWebResponse().getContentType());
        StringBuilder texto = new StringBuilder();
        try (InputStream in = pagina.getWebResponse().getContentAsStream(); HSSFWorkbook planilha = new HSSFWorkbook(in)) {
            HSSFSheet folha = planilha.getSheetAt(0);
            for (Row linha : folha) {
                linha.forEach(celula -> texto.append(celula.toString()).append(';'));
                texto.append('\n');
            }
        }
        return texto.toString();
    }

    /**
     * Returns Page rather than HtmlPage, because the click may answer with a PDF, a spreadsheet or
     * an HTML page.
     */
    private static Page baixar(HtmlPage pagina, String id) throws Exception {
        return ((HtmlElement) pagina.getElementById(id)).click();
    }

    /**
     * Clicks the menu link and then splits campos on '|'. "datas" fills both date fields with
     * HOJE, "id=valor" fills form:id, and an empty entry is skipped, so "" leaves every field
     * alone. For example, "datas|operador=TRel Operador" fills dataInicial, dataFinal and
     * form:operador.
     */
    private static HtmlPage abrir(HtmlPage menu, String opcao, String campos) throws Exception {
        HtmlPage pagina = menu.getAnchorByText(opcao).click();
        for (String campo : campos.split("\\|")) {
            if (campo.equals("datas")) {
                Ambiente.preencher(pagina, "form:dataInicial", HOJE);
                Ambiente.preencher(pagina, "form:dataFinal", HOJE);
            } else if (!campo.isEmpty()) {
                String[] par = campo.split("=");
                Ambiente.preencher(pagina, "form:" + par[0], par[1]);
            }
        }
        return pagina;
    }

    @Test
    public void cadaRelatorioDoMenuMostraOsRegistrosDoTeste() throws Exception {
        try (WebClient webClient = Ambiente.navegador()) {
            HtmlPage menu = Ambiente.entrarComoAdministrador(webClient);
            for (String[] r : RELATORIOS) {
                HtmlPage pagina = abrir(menu, r[0], r[1]);
                // The mailing field must be on the page exactly when the row's field string
                // mentions mailing, which checks that only that report shows it.
                assertEquals(r[0], r[1].contains("mailing"), pagina.getElementById("form:mailing") != null);
                String texto = textoPdf(baixar(pagina, "form:executar"));
                for (String esperado : r[2].split("\\|")) {
                    assertTrue(r[0] + " deveria mostrar " + esperado + ":\n" + texto, texto.contains(esperado));
                }
                // Rows with three entries have no excluded text and pass at once. Otherwise r[3]
                // must not appear in the PDF.
                assertTrue(r[0] + " não deveria mostrar " + r[r.length - 1], r.length < 4 || !texto.contains(r[3]));
                // Each report returns through form:menu, and that menu page opens the next report.
                menu = Ambiente.clicar(pagina, "form:menu");
            }
        }
    }

    @Test
    public void usuarioDeOutroEscritorioNaoVeOsVendedoresDaMatriz() throws Exception {
        // Creates the TRel Filial office and a user of type Outros whose usuario subquery is
        // switched to that office by replace. The user is linked to the office and to three report
        // modules.
        Ambiente.executar("insert into escritorio (nome) values ('TRel Filial')", usuario("TRel Filial", "trelfilial", "Outros").replace("'Matriz'", "'TRel Filial'"),
                "insert into usuarioescritorio select u.codigo, e.codigo from usuario u, escritorio e where u.login = 'trelfilial' and e.nome = 'TRel Filial'",
                "insert into usuariomodulo select u.codigo, m.codigo from usuario u, modulo m where u.login = 'trelfilial' and m.nome in ("
                        + "'Relatório de linhas com descontos a vencer por período', 'Relatório de vendas por período', 'Relatório de vendas por período e item')");
        // Access control is released before the non-admin login, which would otherwise hit the
        // blocked screen.
        Ambiente.liberarControleAcesso();
        try (WebClient webClient = Ambiente.navegador()) {
            HtmlPage menu = Ambiente.entrar(webClient, "trelfilial", "x");
            for (String[] r : new String[][] {{"Linhas com descontos a vencer", "datas"}, {"Vendas por período", "datas|tipoData=Data do pedido"},
                    {"Vendas por período e item", "datas|tipoData=Data do pedido|item=TRel Item"}}) {
                HtmlPage pagina = abrir(menu, r[0], r[1]);
                // Every TRel customer belongs to a Matriz salesperson, so none may appear for the
                // branch user.
                assertFalse(r[0], textoPdf(baixar(pagina, "form:executar")).contains("TRel Cliente"));
                menu = Ambiente.clicar(pagina, "form:menu");
            }
        }
    }

    @Test
    public void parametroObrigatorioVazioEFormatoExcel() throws Exception {
        try (WebClient webClient = Ambiente.navegador()) {
            // Without "datas" both dates start empty. Only the final date is filled, so only the
            // initial-date error may appear.
            HtmlPage pagina = abrir(Ambiente.entrarComoAdministrador(webClient), "Linhas a vencer", "ativoInativo=Ativo");
            Ambiente.preencher(pagina, "form:dataFinal", HOJE);
            HtmlPage resposta = Ambiente.clicar(pagina, "form:executar");
            assertTrue(resposta.asNormalizedText().contains("A data inicial é obrigatória"));
            assertFalse(resposta.asNormalizedText().contains("A data final é obrigatória"));

            // formato=Excel makes the same button return an xls file, which textoPlanilha reads as
            // application/octet-stream.
            pagina = abrir(Ambiente.clicar(resposta, "form:menu"), "Clientes cadastrados", "ativoInativo=Ativo|formato=Excel");
            String planilha = textoPlanilha(baixar(pagina, "form:executar"));
            assertTrue(planilha, planilha.contains("TRel Cliente Ativo") && planilha.contains("TRel Vendedor"));
            assertFalse(planilha.contains("TRel Cliente Inativo"));
        }
    }

    @Test
    public void clientesPorProdutoGeraPlanilhaComOsItensEscolhidos() throws Exception {
        try (WebClient webClient = Ambiente.navegador()) {
            HtmlPage pagina = abrir(Ambiente.entrarComoAdministrador(webClient), "Clientes por produto",
                    "itens=TRel Item|vendedor=TRel Vendedor|situacao=Ativo");
            String planilha = textoPlanilha(baixar(pagina, "form:gerar"));
            assertTrue(planilha, planilha.contains("Linhas ativas;TRel Item;"));
            // The Ativo customer's row runs from its fantasia and address to salesperson, office,
            // 1 and S.
            assertTrue(planilha, planilha.contains("TRel Cliente Ativo;TRel;Rua TRel;") && planilha.contains("TRel Vendedor;Matriz;1;S;"));
            // The Sem Item customer appears with N in place of the S in the Ativo row.
            assertTrue(planilha, planilha.contains("TRel Cliente Sem Item;") && planilha.contains(";1;N;"));
            assertFalse(planilha.contains("TRel Cliente Inativo"));
        }
    }

    @Test
    public void etiquetasDasCidadesEscolhidas() throws Exception {
        try (WebClient webClient = Ambiente.navegador()) {
            HtmlPage menu = Ambiente.entrarComoAdministrador(webClient);
            HtmlPage pagina = abrir(menu, "Etiquetas de clientes", "situacao=Inativo");
            HtmlPage resposta = Ambiente.clicar(pagina, "form:gerar");
            // Generating without a city must fail with this validation message.
            assertTrue(resposta.asNormalizedText().contains("Selecione pelo menos uma cidade!"));

            pagina = abrir(Ambiente.clicar(resposta, "form:menu"), "Etiquetas de clientes", "cidades=TRel Cidade|situacao=Inativo");
            // Three customers share TRel Cidade, yet the city must appear only once among the
            // options.
            assertEquals(1, ((HtmlSelect) pagina.getElementById("form:cidades")).getOptions().stream()
                    .filter(o -> o.getText().equals("TRel Cidade")).count());
            String texto = textoPdf(baixar(pagina, "form:gerar"));
            assertTrue(texto, texto.contains("TRel Cliente Inativo") && texto.contains("Rua TRel, 1"));
            assertFalse(texto.contains("TRel Cliente Ativo"));
        }
    }

    @Test
    public void questionariosDaCarteiraEDaProspeccaoPorCriterio() throws Exception {
        try (WebClient webClient = Ambiente.navegador()) {
            // An empty field string fills nothing, so executing must ask for at least one
            // criterion.
            HtmlPage pagina = abrir(Ambiente.entrarComoAdministrador(webClient), "Questionário da carteira", "");
            HtmlPage resposta = Ambiente.clicar(pagina, "form:executar");
            assertTrue(resposta.asNormalizedText().contains("Informe pelo menos um critério para executar o relatório!"));
            Ambiente.preencher(resposta, "form:pergunta", "TRel Pergunta Carteira");
            Ambiente.preencher(resposta, "form:operador", "Igual");
            // "sim" is lowercase while the stored answer is 'Sim', and the test expects Igual to
            // still find TRel Cliente Ativo.
            Ambiente.preencher(resposta, "form:argumento", "sim");
            resposta = Ambiente.clicar(resposta, "form:adicionar");
            // The added criterion shows in a table row as tab-separated cells: question, operator
            // and argument.
            assertTrue(resposta.asNormalizedText().contains("TRel Pergunta Carteira\tIgual\tsim"));
            String texto = textoPdf(baixar(resposta, "form:executar"));
            assertTrue(texto, texto.contains("TRel Cliente Ativo"));
            assertFalse(texto.contains("TRel Cliente Sem Item"));

            // Here abrir fills the criterion, and adicionar and executar run in one chain. The
            // test expects Contendo with "SI" to match the answer 'Sim'.
            pagina = abrir(Ambiente.clicar(resposta, "form:menu"), "Questionário da prospecção",
                    "pergunta=TRel Pergunta Prospecção|operador=Contendo|argumento=SI");
            texto = textoPdf(baixar(Ambiente.clicar(pagina, "form:adicionar"), "form:executar"));
            assertTrue(texto, texto.contains("TRel Prospecto"));
        }
    }
}
