/*
 * Shared setup for tests that run against a local PostgreSQL database and a deployed web
 * application. It points the DAO layer at the database, runs raw SQL, and resets access control.
 * It also builds an HtmlUnit browser with helpers that log in, open menu entries, and fill or
 * click elements by id. A GreenMail SMTP server can be started for mail checks, retrying while the
 * port is taken.
 */
package sistema;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.DomElement;
import com.gargoylesoftware.htmlunit.html.HtmlAnchor;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlForm;
import com.gargoylesoftware.htmlunit.html.HtmlInput;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;
import com.gargoylesoftware.htmlunit.html.HtmlTextArea;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import sistema.modelo.dao.Dao;

public class Ambiente {

    public static final String URL_BANCO = "jdbc:postgresql://localhost:5432/scvweb";
    /**
     * The application URL can be overridden with the scvweb.url system property, while the
     * database URL is fixed.
     */
    public static final String URL_APLICACAO = System.getProperty("scvweb.url", "http://localhost:8080/scvweb");

    public static void configurarDao() {
        Dao.setDataBaseURL(URL_BANCO);
        Dao.setDataBaseDriver("org.postgresql.Driver");
        Dao.setDataBaseUser("postgres");
        Dao.setDataBasePassword("");
        Dao.setDataBaseDialect("org.hibernate.dialect.PostgreSQLDialect");
    }

    public static Connection conectar() throws Exception {
        return DriverManager.getConnection(URL_BANCO, "postgres", "");
    }

    /**
     * One connection and one statement run the commands in order, and the first failing command
     * throws and skips the rest. Under JDBC's default auto-commit, commands before a failure stay
     * applied.
     */
    public static void executar(String... comandos) throws Exception {
        try (Connection cnn = conectar(); Statement st = cnn.createStatement()) {
            for (String comando : comandos) {
                st.execute(comando);
            }
        }
    }

    public static void liberarControleAcesso() throws Exception {
        // Replaces every controleacesso row with one row flagged 'F' for bloqueado, starting today
        // with zero accesses; this runs before each administrator login.
        executar("delete from controleacesso",
                "insert into controleacesso (codigo, bloqueado, datainicial, acessos, ultimocodigoliberacao, dataultimasincronizacao) "
                        + "values (1, 'F', current_date, 0, '', current_date)");
    }

    public static WebClient navegador() {
        // Script errors and error status codes do not throw, so tests can inspect the page that
        // comes back instead.
        WebClient webClient = new WebClient();
        webClient.getOptions().setThrowExceptionOnScriptError(false);
        webClient.getOptions().setCssEnabled(false);
        webClient.getOptions().setThrowExceptionOnFailingStatusCode(false);
        webClient.getOptions().setRedirectEnabled(true);
        return webClient;
    }

    public static HtmlPage abrirLogin(WebClient webClient) throws Exception {
        return webClient.getPage(URL_APLICACAO + "/faces/ambiente/Login.jsp");
    }

    public static HtmlPage entrar(WebClient webClient, String login, String senha) throws Exception {
        HtmlPage pagina = abrirLogin(webClient);
        // Field names carry the "form:" prefix of the form that contains them.
        HtmlForm form = pagina.getFormByName("form");
        form.getInputByName("form:login").setValueAttribute(login);
        form.getInputByName("form:senha").setValueAttribute(senha);
        return form.getInputByName("form:entrar").click();
    }

    public static HtmlPage entrarComoAdministrador(WebClient webClient) throws Exception {
        // Resets access control first, so every call logs in again from the login page.
        liberarControleAcesso();
        return entrar(webClient, "admin", "admin");
    }

    public static HtmlPage abrirMenu(WebClient webClient, String opcao) throws Exception {
        HtmlPage menu = entrarComoAdministrador(webClient);
        // The menu link is found by its visible text, and a missing link makes the lookup throw.
        HtmlAnchor link = menu.getAnchorByText(opcao);
        return link.click();
    }

    public static void preencher(HtmlPage pagina, String id, String valor) {
        DomElement campo = pagina.getElementById(id);
        // Picks how to set the value by element type: select option, text area content, or any
        // other element treated as an input. An id not found on the page ends in a
        // NullPointerException.
        if (campo instanceof HtmlSelect) {
            ((HtmlSelect) campo).setSelectedAttribute(valor, true);
        } else if (campo instanceof HtmlTextArea) {
            ((HtmlTextArea) campo).setText(valor);
        } else {
            ((HtmlInput) campo).setValueAttribute(valor);
        }
    }

    public static HtmlPage clicar(HtmlPage pagina, String id) throws Exception {
        // Returns whatever page the click leads to, which may be the same page.
        return ((HtmlElement) pagina.getElementById(id)).click();
    }

    /** GreenMail on the seed's SMTP port 3025, accepting the seed's login scvweb/scvweb; waits while another run holds the port. */
    public static GreenMail iniciarServidorEmail() throws Exception {
        // Keeps retrying for up to 180 seconds, 2 seconds apart, and after that rethrows the start
        // failure.
        long limite = System.currentTimeMillis() + 180000;
        while (true) {
            GreenMail greenMail = new GreenMail(ServerSetupTest.SMTP);
            try {
                greenMail.start();
                greenMail.setUser("agenda@scvweb.local", "scvweb", "scvweb");
                return greenMail;
            } catch (RuntimeException e) {
                // stop is called on the failed instance before the next attempt builds a new one.
                greenMail.stop();
                if (System.currentTimeMillis() > limite) {
                    throw e;
                }
                Thread.sleep(2000);
            }
        }
    }
}
