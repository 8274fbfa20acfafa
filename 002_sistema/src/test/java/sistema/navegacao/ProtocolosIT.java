package sistema.navegacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sistema.navegacao.Carteira.*;

import java.time.Year;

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

    private void email(int quantidade, String... textos) throws Exception {
        assertTrue(greenMail.waitForIncomingEmail(15000, quantidade));
        MimeMessage mensagem = greenMail.getReceivedMessages()[quantidade - 1];
        String email = GreenMailUtil.getAddressList(mensagem.getAllRecipients()) + " " + mensagem.getSubject() + "\n" + GreenMailUtil.getBody(mensagem);
        for (String texto : textos) {
            assertTrue(email, email.contains(texto));
        }
    }

    @Test
    public void protocoloGravadoEncontradoEBaixadoAvisaOVendedorPorEmail() throws Exception {
        cliente("I6 Cliente Protocolo", "123", usuario("I6 Vendedor", "Vendedor"));
        Ambiente.executar("insert into status (nome) values ('I6 Aberto'), ('I6 Resolvido')");
        try (WebClient web = Ambiente.navegador()) {
            HtmlPage form = preencher(clicar(abrirDoCliente(web, "I6 Cliente Protocolo", "Protocolos"), "novo"),
                    "tipo", "Protocolo da empresa", "status", "I6 Aberto", "motivo", "Troca de aparelho");
            clicar(form, "gravar");
            String numero = valor("select protocolo from protocolo where cliente in " + CLIENTES);
            assertTrue(numero, numero.matches("\\d+" + Year.now()));
            email(1, "I6_Vendedor@scvweb.local Protocolo", "Cliente: I6 Cliente Protocolo", "Status: I6 Aberto", "Motivo: Troca de aparelho");
            contem(pesquisar(Ambiente.abrirMenu(web, "Clientes"), "Número de protocolo", numero), "I6 Cliente Protocolo");

            HtmlPage consulta = clicar(preencher(Ambiente.abrirMenu(web, "Protocolos"), "status", "I6 Aberto", "tipo", "Protocolo da empresa"), "pesquisar");
            HtmlPage baixa = contem(consulta, "Protocolos encontrados: 1", numero).getAnchorByText("Baixar").click();
            contem(clicar(preencher(baixa, "status", "I6 Resolvido", "resolucao", "Aparelho trocado"), "confirmar"), "I6 Resolvido");
            assertEquals("I6 Resolvido", valor("select s.nome from protocolo p join status s on s.codigo = p.status"
                    + " where p.dataresolucao = current_date and p.resolucao = 'Aparelho trocado'"));
            email(2, "Status: I6 Resolvido", "Resposta: Aparelho trocado");
        }
    }
}
