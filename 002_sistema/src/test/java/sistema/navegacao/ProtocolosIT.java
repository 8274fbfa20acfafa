package sistema.navegacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import sistema.Ambiente;

public class ProtocolosIT {

    private GreenMail greenMail = new GreenMail(ServerSetupTest.SMTP);

    @Before
    public void preparar() throws Exception {
        Carteira.limpar();
        greenMail.setUser("protocolos@scvweb.local", "scvweb", "scvweb");
        greenMail.start();
    }

    @After
    public void limpar() throws Exception {
        greenMail.stop();
        Carteira.limpar();
    }

    private String email(int quantidade) throws Exception {
        assertTrue(greenMail.waitForIncomingEmail(15000, quantidade));
        MimeMessage mensagem = greenMail.getReceivedMessages()[quantidade - 1];
        return GreenMailUtil.getAddressList(mensagem.getAllRecipients()) + "\n" + GreenMailUtil.getBody(mensagem);
    }

    @Test
    public void protocoloGravadoEBaixadoAvisaOVendedorPorEmail() throws Exception {
        Carteira.cliente("I6 Cliente Protocolo", "123", Carteira.usuario("I6 Vendedor", "Vendedor"));
        Ambiente.executar("insert into status (nome) values ('I6 Aberto'), ('I6 Resolvido')");
        try (WebClient web = Ambiente.navegador()) {
            HtmlPage form = Ambiente.clicar(Carteira.abrirDoCliente(web, "I6 Cliente Protocolo", "Protocolos"), "form:novo");
            Ambiente.preencher(form, "form:tipo", "Protocolo da empresa");
            Ambiente.preencher(form, "form:status", "I6 Aberto");
            Ambiente.preencher(form, "form:motivo", "Troca de aparelho");
            HtmlPage lista = Ambiente.clicar(form, "form:gravar");
            String numero = Carteira.valor("select protocolo from protocolo where cliente in " + Carteira.CLIENTES);
            assertTrue(numero, numero.matches("\\d+" + java.time.Year.now()));
            assertTrue(lista.asNormalizedText().contains(numero));
            String aviso = email(1);
            assertTrue(aviso, aviso.contains("I6_Vendedor@scvweb.local") && aviso.contains("Cliente: I6 Cliente Protocolo")
                    && aviso.contains("Status: I6 Aberto") && aviso.contains("Motivo: Troca de aparelho"));

            HtmlPage consulta = Ambiente.abrirMenu(web, "Protocolos");
            Ambiente.preencher(consulta, "form:status", "I6 Aberto");
            Ambiente.preencher(consulta, "form:tipo", "Protocolo da empresa");
            consulta = Ambiente.clicar(consulta, "form:pesquisar");
            assertTrue(consulta.asNormalizedText().contains("Protocolos encontrados: 1"));
            HtmlPage baixa = consulta.getAnchorByText("Baixar").click();
            Ambiente.preencher(baixa, "form:status", "I6 Resolvido");
            Ambiente.preencher(baixa, "form:resolucao", "Aparelho trocado");
            consulta = Ambiente.clicar(baixa, "form:confirmar");
            assertTrue(consulta.asNormalizedText().contains("I6 Resolvido"));
            assertEquals("I6 Resolvido", Carteira.valor("select s.nome from protocolo p join status s on s.codigo = p.status"
                    + " where p.dataresolucao = current_date and p.resolucao = 'Aparelho trocado'"));
            aviso = email(2);
            assertTrue(aviso, aviso.contains("Status: I6 Resolvido") && aviso.contains("Resposta: Aparelho trocado"));
        }
    }
}
