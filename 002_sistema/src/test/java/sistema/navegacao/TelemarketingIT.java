/*
 * Integration tests that drive the telemarketing screens in a browser emulated by HtmlUnit and
 * then check both the rendered pages and the database rows those actions leave behind. Before each
 * test, two test users are created with SQL, after any leftovers are removed. After each test,
 * every row whose name or login carries the "TTmk" prefix is deleted. The sql helper turns a query
 * result into text so that whole rows can be compared with assertEquals. Tests that send e-mail
 * start a GreenMail server first, and the email helper polls that server until the expected
 * message arrives.
 */
package sistema.navegacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sistema.Ambiente.*;

import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlInput;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;

public class TelemarketingIT {

    /**
     * Subquery giving the codes of agendas whose prospect name starts with "TTmk ". It is meant to
     * be placed after "in" in deletes and assertions, so it only finds test data if every prospect
     * created here keeps that prefix.
     */
    private static final String AGENDAS = "(select a.codigo from agendaprospecto a, clienteprospecto c where c.codigo = a.clienteprospecto and c.nome like 'TTmk %')";
    /**
     * The same digits are used for the seeded prospect and for the visits. This lets the scheduled
     * visit copy it from the prospect, and lets the direct-visit test hit the open-visit check for
     * the same CNPJ.
     */
    private static final String CNPJ = "71717171000184";
    /**
     * Stays null unless a test starts the mail server. JUnit 4 creates a new instance for each
     * test, so it never carries over from an earlier test.
     */
    private GreenMail greenMail;

    /**
     * Calls limpar first, so rows left by an aborted run cannot make the inserts clash. Both users
     * get password "ttmk" and the lowest office code among offices named Matriz. "Vendedor" keeps
     * its own word as tipo, while "Operador" is stored with tipo "Telemarketing".
     */
    @Before
    public void criarUsuarios() throws Exception {
        limpar();
        for (String u : new String[] { "Vendedor", "Operador" }) {
            executar("insert into usuario (nome, login, senha, ativo, tipo, email, escritorio, acessarapenaspropriosdados) select 'TTmk " + u + "', 'ttmk." + u.toLowerCase()
                    + "', 'ttmk', 'Sim', '" + (u.equals("Vendedor") ? u : "Telemarketing") + "', 'ttmk." + u.toLowerCase() + "@scvweb.local', min(codigo), 'F' from escritorio where nome = 'Matriz'");
        }
    }

    /**
     * Deletes children before their parents: answers, occurrences and visits go before agendas,
     * then prospects and questions, then access log, module and office links before the users.
     * Reversing this order could be blocked by the references between these tables.
     */
    @After
    public void limpar() throws Exception {
        if (greenMail != null) {
            greenMail.stop();
        }
        // Answers are removed both by agenda and by question, so answers linked to the test
        // questions are caught as well as those under the test agendas.
        executar("delete from respostaagendaprospecto where agendaprospecto in " + AGENDAS + " or pergunta in (select codigo from pergunta where nome like 'TTmk %')",
                "delete from ocorrenciaprospecto where agendaprospecto in " + AGENDAS, "delete from agendavisita where nome like 'TTmk %'",
                "delete from agendaprospecto where codigo in " + AGENDAS, "delete from clienteprospecto where nome like 'TTmk %'", "delete from pergunta where nome like 'TTmk %'",
                "delete from acessolog where usuario in (select codigo from usuario where login like 'ttmk.%')",
                "delete from usuariomodulo where usuario in (select codigo from usuario where login like 'ttmk.%')",
                "delete from usuarioescritorio where usuario in (select codigo from usuario where login like 'ttmk.%')", "delete from usuario where login like 'ttmk.%'");
    }

    /**
     * Returns the date that lies dias days from now, formatted dd/MM/yyyy. For example, data(1) is
     * tomorrow and data(-1) is yesterday. The long literal keeps dias * 86400000 in long
     * arithmetic.
     */
    private static String data(int dias) {
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() + dias * 86400000L));
    }

    /** Rows of the query, columns joined by "|", rows by "\n". */
    private static String sql(String consulta) throws Exception {
        StringBuilder r = new StringBuilder();
        try (Connection cnn = conectar(); ResultSet rs = cnn.createStatement().executeQuery(consulta)) {
            while (rs.next()) {
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    // The first column of each row is prefixed with "\n" only once something has
                    // been written, and later columns with "|". Rows (a,1),(b,2) give "a|1\nb|2",
                    // an empty result gives "", and an SQL null appears as the text "null".
                    r.append(i > 1 ? "|" : r.length() > 0 ? "\n" : "").append(rs.getString(i));
                }
            }
        }
        return r.toString();
    }

    /**
     * Creates, without the UI, a prospect marked agendado 'Sim' and an agenda row owned by
     * ttmk.operador with its next contact today at 09:00. That row can then be opened from the
     * telemarketing agenda. The name is placed inside a quoted SQL literal, so it must not contain
     * a single quote.
     */
    private static void agendarProspecto(String nome) throws Exception {
        executar("insert into clienteprospecto (nome, cnpj, contato, fone, cidade, uf, carteira, datacadastro, agendado) values ('" + nome + "', '" + CNPJ
                + "', 'Ana', '1130307070', 'TTmk Cidade', 'SP', 'F', current_date, 'Sim')",
                "insert into agendaprospecto (clienteprospecto, usuario, dataagendamento, contatarnovamente, dataproximocontato, horaproximocontato) select c.codigo, "
                        + "u.codigo, current_date, 'T', current_date, '09:00' from clienteprospecto c, usuario u where c.nome = '" + nome + "' and u.login = 'ttmk.operador'");
    }

    /**
     * Returns the first element matching elemento inside any table row that has a cell containing
     * texto, or null when there is none. The type T is chosen at the call site. Callers test for
     * null to assert a cell value: for example, "td[6][.='Sim']" matches only when the row's sixth
     * cell is exactly Sim.
     */
    private static <T> T naLinha(HtmlPage pagina, String texto, String elemento) {
        return pagina.getFirstByXPath("//tr[td[contains(., '" + texto + "')]]//" + elemento);
    }

    /**
     * The link must match its text exactly within that row. If no such link exists, a is null and
     * the click fails with a NullPointerException.
     */
    private static HtmlPage clicarNaLinha(HtmlPage pagina, String texto, String link) throws Exception {
        HtmlElement a = naLinha(pagina, texto, "a[text()='" + link + "']");
        return a.click();
    }

    /**
     * Goes back to the menu through the form:menu button and then follows the menu entry with that
     * exact text. HtmlUnit throws if no such entry exists.
     */
    private static HtmlPage menu(HtmlPage pagina, String opcao) throws Exception {
        return clicar(pagina, "form:menu").getAnchorByText(opcao).click();
    }

    /**
     * Makes up to 100 passes, sleeping 200 ms after each unsuccessful one (about 20 s in all). It
     * returns the first message whose subject equals assunto and whose body contains "TTmk ", as
     * the first recipient, a newline and the body. If none arrives it throws AssertionError. The
     * body filter skips mail not produced by these tests.
     */
    private String email(String assunto) throws Exception {
        for (int i = 0; i < 100; i++, Thread.sleep(200)) {
            for (MimeMessage m : greenMail.getReceivedMessages()) {
                String corpo = GreenMailUtil.getBody(m);
                if (m.getSubject().equals(assunto) && corpo.contains("TTmk ")) {
                    return m.getAllRecipients()[0] + "\n" + corpo;
                }
            }
        }
        throw new AssertionError("sem e-mail " + assunto);
    }

    /**
     * The operator has no modules, so each of the three screens must show the access-denied text
     * naming its resource. The vendedor is then given only the consult and register modules, so
     * saving a new prospect with form:seleciona ticked must be refused for the scheduling
     * resource.
     */
    @Test
    public void usuarioSemPermissaoNaoAbreAsTelas() throws Exception {
        liberarControleAcesso();
        try (WebClient webClient = navegador()) {
            HtmlPage pagina = entrar(webClient, "ttmk.operador", "ttmk");
            for (String[] tela : new String[][] { { "Clientes para prospecção", "Consultar cadastro de cliente para prospecção" },
                    { "Agenda de telemarketing", "Acessar agenda de telemarketing" }, { "Agenda de visitas", "Acessar agenda de visita" } }) {
                pagina = pagina.getAnchorByText(tela[0]).click();
                assertTrue(pagina.asNormalizedText().contains("Acesso negado\nUsuário sem permissão de acesso para o recurso: " + tela[1]));
                // Each menu anchor is looked up on the menu page, so the loop returns there before
                // the next screen.
                pagina = clicar(pagina, "form:menu");
            }
        }
        executar("insert into usuariomodulo select u.codigo, m.codigo from usuario u, modulo m where u.login = 'ttmk.vendedor' and m.nome in "
                + "('Consultar cadastro de cliente para prospecção', 'Cadastrar cliente para prospecção')",
                "insert into usuarioescritorio select codigo, escritorio from usuario where login = 'ttmk.vendedor'");
        try (WebClient webClient = navegador()) {
            HtmlPage form = clicar(entrar(webClient, "ttmk.vendedor", "ttmk").getAnchorByText("Clientes para prospecção").click(), "form:novo");
            preencher(form, "form:nome", "TTmk Prospecto Sem Agenda");
            preencher(form, "form:fone", "1130707272");
            form.<HtmlInput>getHtmlElementById("form:seleciona").setChecked(true);
            assertTrue(clicar(form, "form:gravar").asNormalizedText().contains("Acesso negado\nUsuário sem permissão de acesso para o recurso: Gerar agendamento para telemarketing"));
        }
    }

    /**
     * Goes from an empty search, which is refused, to saving a prospect. It then schedules the
     * prospect for the operator through the checkbox and form:agendar, and finally records an
     * occurrence from the telemarketing agenda.
     */
    @Test
    public void prospectoGravadoEncontradoAgendadoEComOcorrenciaNaAgenda() throws Exception {
        try (WebClient webClient = navegador()) {
            HtmlPage lista = clicar(abrirMenu(webClient, "Clientes para prospecção"), "form:consultar");
            assertTrue(lista.asNormalizedText().contains("informe pelo menos um argumento de pesquisa"));
            HtmlPage form = clicar(lista, "form:novo");
            preencher(form, "form:nome", "TTmk Prospecto Alfa");
            preencher(form, "form:fone", "(11) 3070-7171");
            lista = clicar(form, "form:gravar");
            assertTrue(lista.asNormalizedText().contains("TTmk Prospecto Alfa"));
            // Submitting the same form page a second time, after it has already been saved, must
            // be answered with "Operação inválida".
            assertTrue(clicar(form, "form:gravar").asNormalizedText().contains("Operação inválida"));
            form = clicar(lista, "form:novo");
            preencher(form, "form:nome", "TTmk Prospecto Repetido");
            preencher(form, "form:fone", "1130707171");
            // The phone differs from the saved one only in formatting, yet it must be refused as
            // already registered.
            assertTrue(clicar(form, "form:gravar").asNormalizedText().contains("Telefone já cadastrado!"));
            preencher(lista, "form:nomeCliente", "TTmk Prospecto");
            lista = clicar(lista, "form:consultar");
            // A count of 1 shows that the refused duplicate was not stored.
            assertTrue(lista.asNormalizedText().contains("Clientes encontrados: 1"));
            TelemarketingIT.<HtmlInput>naLinha(lista, "TTmk Prospecto Alfa", "input[@type='checkbox']").setChecked(true);
            HtmlPage agendamento = clicar(lista, "form:agendar");
            preencher(agendamento, "form:operador", "TTmk Operador");
            lista = clicar(agendamento, "form:gravar");
            assertTrue(naLinha(lista, "TTmk Prospecto Alfa", "td[6][.='Sim']") != null);
            // After scheduling, the prospect is marked 'Sim' and its agenda has the next contact
            // today with contatarnovamente 'T'.
            assertEquals("Sim|T", sql("select c.agendado, a.contatarnovamente from agendaprospecto a, clienteprospecto c where c.codigo = a.clienteprospecto "
                    + "and c.nome = 'TTmk Prospecto Alfa' and a.dataproximocontato = current_date"));

            HtmlPage edicao = clicarNaLinha(menu(lista, "Agenda de telemarketing"), "TTmk Prospecto Alfa", "Alterar");
            HtmlPage ocorrencia = clicar(edicao, "form:novaOcorrencia");
            preencher(ocorrencia, "form:historico", "TTmk pediu proposta");
            edicao = clicar(ocorrencia, "form:gravar");
            assertTrue(edicao.asNormalizedText().contains("TTmk pediu proposta"));
            clicar(edicao, "form:gravar");
            // The occurrence appears on the edit page before the edit is saved. The database is
            // checked only after form:gravar, and a manual occurrence is expected to have visita
            // 'F'.
            assertEquals("TTmk pediu proposta|F", sql("select historico, visita from ocorrenciaprospecto where agendaprospecto in " + AGENDAS));
        }
    }

    /**
     * Schedules a visit for tomorrow at 10:00 from the seeded agenda. The test then checks the
     * visit row, the agenda and its occurrence, and the e-mail sent to the vendedor. Finally it
     * reschedules the visit to two days ahead at 15:30 and discards it.
     */
    @Test
    public void visitaAgendadaPelaAgendaReagendadaEFinalizada() throws Exception {
        agendarProspecto("TTmk Prospecto Beta");
        // The mail server is started before the visit is saved, so the notification can be
        // captured.
        greenMail = iniciarServidorEmail();
        try (WebClient webClient = navegador()) {
            HtmlPage visita = clicar(clicarNaLinha(abrirMenu(webClient, "Agenda de telemarketing"), "TTmk Prospecto Beta", "Alterar"), "form:agendarVisita");
            preencher(visita, "form:vendedor", "TTmk Vendedor");
            preencher(visita, "form:dataVisita", data(1));
            preencher(visita, "form:horaVisita", "10:00");
            HtmlPage agenda = clicar(visita, "form:gravar");
            assertEquals("TeleMarketing|Em aberto|10:00|" + CNPJ + "|F|T", sql("select v.origem, v.status, v.horaproximocontato, v.cnpj, a.contatarnovamente, o.visita "
                    + "from agendavisita v, agendaprospecto a, ocorrenciaprospecto o where v.agendaprospecto = a.codigo and o.agendaprospecto = a.codigo and v.nome = 'TTmk Prospecto Beta'"));
            String email = email("Agendamento de visitas");
            assertTrue(email, email.startsWith("ttmk.vendedor@scvweb.local\n") && email.contains("Cliente: TTmk Prospecto Beta"));

            HtmlPage lista = menu(agenda, "Agenda de visitas");
            // A final date ten days ahead keeps the visits at data(1) and data(2) inside the
            // search range.
            preencher(lista, "form:dataFinal", data(10));
            HtmlPage reagendamento = clicarNaLinha(clicar(lista, "form:consultar"), "TTmk Prospecto Beta", "Reagendar");
            preencher(reagendamento, "form:dataVisita", data(2));
            preencher(reagendamento, "form:horaVisita", "15:30");
            preencher(reagendamento, "form:comentario", "pediu outro dia");
            lista = clicar(reagendamento, "form:gravar");
            assertTrue(naLinha(lista, "TTmk Prospecto Beta", "td[2][.='15:30']") != null);

            HtmlPage finalizacao = clicarNaLinha(lista, "TTmk Prospecto Beta", "Finalizar");
            preencher(finalizacao, "form:status", "Descartado");
            preencher(finalizacao, "form:comentario", "sem interesse");
            lista = clicar(finalizacao, "form:gravar");
            assertTrue(naLinha(lista, "TTmk Prospecto Beta", "td[7][.='Descartado']") != null);
            // The LIKE result is a boolean, which PostgreSQL returns as the text "t". The pattern
            // requires the reschedule comment before the discard comment and the history to end
            // with the latter.
            assertEquals("Descartado|15:30|t", sql("select status, horaproximocontato, historico like '%...: pediu outro dia%...: sem interesse' from agendavisita"
                    + " where nome = 'TTmk Prospecto Beta'"));
        }
    }

    @Test
    public void visitaDiretaComCnpjEmAbertoFinalizadaComSucessoEnviaEmailEExcluida() throws Exception {
        executar("insert into agendavisita (nome, cnpj, origem, status, dataagendamento, dataproximocontato, horaproximocontato, vendedor) select 'TTmk Visita aberta', '"
                + CNPJ + "', 'Agendamento direto', 'Em aberto', current_date, current_date, '08:00', codigo from usuario where login = 'ttmk.vendedor'");
        greenMail = iniciarServidorEmail();
        try (WebClient webClient = navegador()) {
            HtmlPage form = clicar(abrirMenu(webClient, "Agenda de visitas"), "form:novo");
            preencher(form, "form:nome", "TTmk Visita direta");
            // The same digits as CNPJ, typed in formatted form.
            preencher(form, "form:cnpj", "71.717.171/0001-84");
            preencher(form, "form:vendedor", "TTmk Vendedor");
            HtmlPage lista = clicar(form, "form:gravar");
            assertTrue(lista.asNormalizedText().contains("Já existe um agendamento aberto registrado para este CNPJ!"));
            assertTrue(email("Agendamento de visitas").contains("Cliente: TTmk Visita direta"));

            HtmlPage finalizacao = clicarNaLinha(lista, "TTmk Visita direta", "Finalizar");
            preencher(finalizacao, "form:status", "Sucesso na negociação de venda");
            preencher(finalizacao, "form:altas", "3");
            lista = clicar(finalizacao, "form:gravar");
            String email = email("Sucesso na negociação");
            assertTrue(email, email.startsWith("vendas@scvweb.local\n") && email.contains("Cliente: TTmk Visita direta") && email.contains("Altas: 3"));

            assertFalse(clicarNaLinha(lista, "TTmk Visita direta", "Excluir").asNormalizedText().contains("TTmk Visita direta"));
            // Exact equality with a single row shows that the direct visit is gone and that the
            // seeded visit was left alone.
            assertEquals("TTmk Visita aberta", sql("select nome from agendavisita where nome like 'TTmk %'"));
        }
    }

    /**
     * Of the three questions, the inactive one must not be offered. The answers are stored and
     * then shown again on reopening, form:excluir removes them all, and a non-integer answer to
     * the Inteiro question is refused with nothing stored.
     */
    @Test
    public void questionarioDaAgendaRespondidoReabertoEExcluido() throws Exception {
        agendarProspecto("TTmk Prospecto Gama");
        executar("insert into pergunta (nome, tipo, modelo, ordem, ativa) values ('TTmk Linhas', 'Inteiro', 'Prospecção', 1, 'T'), "
                + "('TTmk Operadora', 'Texto', 'Prospecção', 2, 'T'), ('TTmk Inativa', 'Texto', 'Prospecção', 3, 'F')");
        // Ordered by the question's ordem, so the expected text lists Linhas before Operadora.
        String respostas = "select p.nome, r.resposta from respostaagendaprospecto r, pergunta p where p.codigo = r.pergunta and p.nome like 'TTmk %' order by p.ordem";
        try (WebClient webClient = navegador()) {
            HtmlPage agenda = abrirMenu(webClient, "Agenda de telemarketing");
            HtmlPage questionario = clicarNaLinha(agenda, "TTmk Prospecto Gama", "Questionário");
            assertFalse(questionario.asNormalizedText().contains("TTmk Inativa"));
            responder(questionario, "TTmk Linhas", "12");
            responder(questionario, "TTmk Operadora", "Vivo");
            agenda = clicar(questionario, "form:gravar");
            assertEquals("TTmk Linhas|12\nTTmk Operadora|Vivo", sql(respostas));

            questionario = clicarNaLinha(agenda, "TTmk Prospecto Gama", "Questionário");
            assertEquals("12", questionario.<HtmlInput>getFirstByXPath("//tr[td[.='TTmk Linhas']]//input").getValueAttribute());
            agenda = clicar(questionario, "form:excluir");
            assertEquals("", sql(respostas));

            questionario = clicarNaLinha(agenda, "TTmk Prospecto Gama", "Questionário");
            responder(questionario, "TTmk Linhas", "muitas");
            // The error message shows the question name in upper case.
            assertTrue(clicar(questionario, "form:gravar").asNormalizedText().contains("A resposta da pergunta TTMK LINHAS não é válida!"));
            assertEquals("", sql(respostas));
        }
    }

    /**
     * Sets the first input in the row whose cell equals the question name exactly. If no such row
     * exists, the lookup returns null and the call fails.
     */
    private static void responder(HtmlPage questionario, String pergunta, String resposta) {
        questionario.<HtmlInput>getFirstByXPath("//tr[td[.='" + pergunta + "']]//input").setValueAttribute(resposta);
    }
}
