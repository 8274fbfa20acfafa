/*
 * Integration tests for login and for a few endpoints outside the JSF pages. They cover the admin
 * menu, a wrong password, a redirect when there is no session, an installation blocked by an empty
 * controleacesso table, the search listings and a file download. Tests that insert rows or empty
 * controleacesso restore them in finally blocks, so a failed assertion does not leave the data
 * behind.
 */
package sistema.navegacao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

import com.gargoylesoftware.htmlunit.Page;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlForm;
import com.gargoylesoftware.htmlunit.html.HtmlPage;

import sistema.Ambiente;

public class LoginIT {

    @Test
    public void administradorEntraEVeOMenu() throws Exception {
        try (WebClient webClient = Ambiente.navegador()) {
            HtmlPage pagina = Ambiente.entrarComoAdministrador(webClient);
            assertTrue(pagina.asNormalizedText().contains("Usuário: Administrador"));
        }
    }

    @Test
    public void senhaErradaFicaNoLoginComMensagem() throws Exception {
        // This runs before the login attempt so the response depends on the wrong password alone.
        // The blocked-installation screen has its own test.
        Ambiente.liberarControleAcesso();
        try (WebClient webClient = Ambiente.navegador()) {
            HtmlPage pagina = Ambiente.entrar(webClient, "admin", "errada");
            // The entrar button shows that the response is still the login form and not the menu.
            assertNotNull(pagina.getElementById("form:entrar"));
            assertTrue(pagina.asNormalizedText().contains("Usuário ou senha inválidos"));
        }
    }

    @Test
    public void paginaAbertaSemSessaoVaiParaOLogin() throws Exception {
        try (WebClient webClient = Ambiente.navegador()) {
            // The page is requested directly, with no login, to check the redirect to Login.jsp.
            HtmlPage pagina = webClient.getPage(Ambiente.URL_APLICACAO + "/faces/ambiente/Inicial.jsp");
            assertTrue(pagina.getUrl().toString().endsWith("/faces/ambiente/Login.jsp"));
            assertNotNull(pagina.getElementById("form:entrar"));
        }
    }

    @Test
    public void instalacaoBloqueadaPedeCodigoDeLiberacaoERecusaCodigoErrado() throws Exception {
        // Emptying controleacesso puts the installation into the blocked state that the assertions
        // expect.
        Ambiente.executar("delete from controleacesso");
        try (WebClient webClient = Ambiente.navegador()) {
            HtmlPage pagina = Ambiente.entrar(webClient, "admin", "admin");
            assertTrue(pagina.asNormalizedText().contains("Sistema bloqueado"));
            HtmlForm form = pagina.getFormByName("form");
            // The test expects this code to be refused.
            form.getInputByName("form:codigoLiberacao").setValueAttribute("0123456789abcdef");
            pagina = form.getInputByName("form:liberar").click();
            assertTrue(pagina.asNormalizedText().contains("Código de liberação inválido"));
            assertNotNull(pagina.getElementById("form:codigoLiberacao"));
            // After the refused code, the first controleacesso row must still read bloqueado =
            // 'T'.
            try (Statement st = Ambiente.conectar().createStatement()) {
                ResultSet rs = st.executeQuery("select bloqueado from controleacesso");
                rs.next();
                assertEquals("T", rs.getString(1));
            }
        } finally {
            Ambiente.liberarControleAcesso();
        }
    }

    @Test
    public void pesquisaListaVendedoresEAparelhosDoBanco() throws Exception {
        // The salesperson is tied to the Matriz office by a subquery. The brand goes in before the
        // device, which references it.
        Ambiente.executar("insert into usuario (nome, login, senha, ativo, tipo, escritorio, acessarapenaspropriosdados) "
                + "values ('Vendedor Pesquisa', 'vendedor_pesquisa', 'x', 'Sim', 'Vendedor', (select codigo from escritorio where nome = 'Matriz'), 'F')",
                "insert into marca (nome) values ('Marca Pesquisa')",
                "insert into aparelho (nome, marca) values ('Aparelho Pesquisa', (select codigo from marca where nome = 'Marca Pesquisa'))");
        try (WebClient webClient = Ambiente.navegador()) {
            Ambiente.entrarComoAdministrador(webClient);
            // The search servlet chooses its data source from serviceName, and both listings must
            // show the rows inserted above.
            HtmlPage vendedores = webClient.getPage(Ambiente.URL_APLICACAO + "/search?serviceName=VendedorService");
            assertTrue(vendedores.asNormalizedText().contains("Vendedor Pesquisa"));
            HtmlPage aparelhos = webClient.getPage(Ambiente.URL_APLICACAO + "/search?serviceName=AparelhoService");
            assertTrue(aparelhos.asNormalizedText().contains("Aparelho Pesquisa"));
        } finally {
            Ambiente.executar("delete from usuario where login = 'vendedor_pesquisa'", "delete from aparelho where nome = 'Aparelho Pesquisa'",
                    "delete from marca where nome = 'Marca Pesquisa'");
        }
    }

    @Test
    public void arquivoGuardadoEEnviadoPeloFileSupport() throws Exception {
        byte[] conteudo = "conteúdo do arquivo".getBytes("UTF-8");
        File arquivo = new File("/tmp/scvweb/arquivos/teste-filesupport.txt");
        // The bytes go on disk under the files folder, and the arquivo row stores only the
        // relative caminho together with the download name.
        Files.write(arquivo.toPath(), conteudo);
        Ambiente.executar("insert into arquivo (nome, dataenvio, caminho) values ('documento.txt', now(), 'teste-filesupport.txt')");
        try (WebClient webClient = Ambiente.navegador(); Statement st = Ambiente.conectar().createStatement()) {
            // max(codigo) is taken as the key of the row just inserted.
            ResultSet rs = st.executeQuery("select max(codigo) from arquivo");
            rs.next();
            Page pagina = webClient.getPage(Ambiente.URL_APLICACAO + "/file?codigo=" + rs.getInt(1));
            assertArrayEquals(conteudo, pagina.getWebResponse().getContentAsStream().readAllBytes());
            // The Content-disposition header must carry the stored name documento.txt, not the
            // file name on disk.
            assertTrue(pagina.getWebResponse().getResponseHeaderValue("Content-disposition").contains("documento.txt"));
        } finally {
            Ambiente.executar("delete from arquivo where caminho = 'teste-filesupport.txt'");
            arquivo.delete();
        }
    }
}
