/*
 * Integration test for customer protocols. It creates a protocol, finds it by number, resolves it
 * from the Protocolos search, then creates three more and deletes the first. After each save or
 * resolution, email waits for the matching notification to reach the GreenMail server that
 * preparar starts. The server lives only for one test, since limpar stops it before clearing the
 * records.
 */
package sistema.navegacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static sistema.navegacao.Carteira.*;

import java.time.Year;
import java.util.Arrays;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlAnchor;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;

import sistema.Ambiente;

public class ProtocolosIT {

    /**
     * Assigned in preparar and stopped in limpar, so every mail check sees only this test's
     * messages.
     */
    private GreenMail greenMail;

    @Before
    public void preparar() throws Exception {
        Carteira.limpar();
        greenMail = Ambiente.iniciarServidorEmail();
    }

    @After
    public void limpar() throws Exception {
        greenMail.stop();
        Carteira.limpar();
    }

    /** Espera o e-mail (enviado em segundo plano) que contém todos os textos. */
    private void email(String... textos) throws Exception {
        String recebidos = "";
        // Polls up to 150 times with a 100 ms pause, about 15 seconds. The sleep sits in the loop
        // update, so the first check happens at once.
        for (int i = 0; i < 150; i++, Thread.sleep(100)) {
            // Reset on every pass so the failure text shows only the messages seen in the last
            // pass.
            recebidos = "";
            for (MimeMessage mensagem : greenMail.getReceivedMessages()) {
                // Each message is flattened to recipients, a space, the subject, a newline and the
                // body, so one expected text can span recipient and subject.
                String email = GreenMailUtil.getAddressList(mensagem.getAllRecipients()) + " " + mensagem.getSubject() + "\n" + GreenMailUtil.getBody(mensagem);
                // Every text must appear in the same message; texts spread across different
                // messages do not count.
                if (Arrays.stream(textos).allMatch(email::contains)) {
                    return;
                }
                recebidos += email;
            }
        }
        // Reached only when no message matched in time; the failure message lists what did arrive.
        fail(recebidos);
    }

    @Test
    public void protocoloGravadoEncontradoEBaixadoAvisaOVendedorPorEmail() throws Exception {
        cliente("TCart Cliente Protocolo", "123", usuario("TCart Vendedor", "Vendedor"));
        Ambiente.executar("insert into status (nome) values ('TCart Aberto'), ('TCart Resolvido')");
        try (WebClient web = Ambiente.navegador()) {
            HtmlPage form = preencher(clicar(abrirDoCliente(web, "TCart Cliente Protocolo", "Protocolos"), "novo"),
                    "tipo", "Protocolo da empresa", "status", "TCart Aberto", "motivo", "Troca de aparelho");
            clicar(form, "gravar");
            // The generated number must be digits followed by the current four-digit year, with at
            // least one digit before the year.
            String numero = valor("select protocolo from protocolo where cliente in " + CLIENTES);
            assertTrue(numero, numero.matches("\\d+" + Year.now()));
            email("TCart_Vendedor@scvweb.local Protocolo", "Cliente: TCart Cliente Protocolo", "Status: TCart Aberto", "Motivo: Troca de aparelho");
            // The Clientes search must find the customer by this protocol number.
            contem(pesquisar(Ambiente.abrirMenu(web, "Clientes"), "Número de protocolo", numero), "TCart Cliente Protocolo");

            HtmlPage consulta = clicar(preencher(Ambiente.abrirMenu(web, "Protocolos"), "status", "TCart Aberto", "tipo", "Protocolo da empresa"), "pesquisar");
            // Exactly one protocol matches the open status and company type, and its Baixar link
            // opens the resolution form.
            HtmlPage baixa = contem(consulta, "Protocolos encontrados: 1", numero).getAnchorByText("Baixar").click();
            contem(clicar(preencher(baixa, "status", "TCart Resolvido", "resolucao", "Aparelho trocado"), "confirmar"), "TCart Resolvido");
            // The resolved protocol is found by today's resolution date and the resolution text.
            assertEquals("TCart Resolvido", valor("select s.nome from protocolo p join status s on s.codigo = p.status"
                    + " where p.dataresolucao = current_date and p.resolucao = 'Aparelho trocado'"));
            email("TCart_Vendedor@scvweb.local Protocolo", "Status: TCart Resolvido", "Resposta: Aparelho trocado");

            HtmlPage lista = abrirDoCliente(web, "TCart Cliente Protocolo", "Protocolos");
            // Three more protocols are saved. After Terceiro, the first one is deleted from the
            // list, so four created minus one deleted leaves three.
            for (String motivo : new String[] {"Segundo", "Terceiro", "Quarto"}) {
                lista = clicar(preencher(clicar(lista, "novo"), "tipo", "Protocolo da empresa", "status", "TCart Aberto", "motivo", motivo), "gravar");
                if (motivo.equals("Terceiro")) {
                    // The XPath picks the row with a cell equal to the first protocol's number and
                    // clicks that row's Excluir link.
                    lista = ((HtmlAnchor) lista.getFirstByXPath("//tr[td='" + numero + "']//a[.='Excluir']")).click();
                }
            }
            assertEquals("3", valor("select count(distinct protocolo) from protocolo where cliente in " + CLIENTES));
        }
    }
}
