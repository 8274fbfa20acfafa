/*
 * Checks that once TaskmasterManager is started it e-mails a visit reminder to the vendedor only
 * for an open visit due shortly. A test user and three visits for today are seeded, a GreenMail
 * server is started, and contextInitialized(null) starts the manager. The mail received is then
 * collected. The finally block stops the manager and the mail server and deletes the seeded rows.
 */
package sistema.uteis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import javax.mail.internet.MimeMessage;

import org.junit.Assume;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;

import sistema.Ambiente;

public class TaskmasterTest {

    /**
     * Visits are deleted before the user, since each seeded visit stores that user's code as
     * vendedor.
     */
    private static void limpar() throws Exception {
        Ambiente.executar("delete from agendavisita where nome like 'TTmk Lembrete%'", "delete from usuario where login = 'ttmk.lembrete'");
    }

    /**
     * Builds the insert for a visit dated today (ISO yyyy-MM-dd) at hora formatted HH:mm. For
     * example, 14:07 plus 5 minutes is written as '14:12'.
     */
    private static String visita(String nome, LocalTime hora, String status) {
        return "insert into agendavisita (nome, cnpj, origem, status, dataagendamento, dataproximocontato, horaproximocontato, vendedor) select '" + nome
                + "', '71717171000184', 'Agendamento direto', '" + status + "', current_date, '" + LocalDate.now() + "', '"
                + hora.format(DateTimeFormatter.ofPattern("HH:mm")) + "', codigo from usuario where login = 'ttmk.lembrete'";
    }

    @Test
    public void visitaDentroDaAntecedenciaGeraLembreteAoVendedorQuandoOTaskmasterRoda() throws Exception {
        LocalTime agora = LocalTime.now();
        // LocalTime wraps at midnight: 23:00 plus 90 minutes is 00:30, which would put the
        // "distant" visit earlier today. Before 22:00, even +90 minutes stays on the same day.
        Assume.assumeTrue("a janela do lembrete não atravessa a meia-noite", agora.isBefore(LocalTime.of(22, 0)));
        Ambiente.configurarDao();
        limpar();
        Ambiente.executar("insert into usuario (nome, login, senha, ativo, tipo, email, escritorio, acessarapenaspropriosdados) "
                + "select 'TTmk Vendedor Lembrete', 'ttmk.lembrete', 'x', 'Sim', 'Vendedor', 'ttmk.lembrete@scvweb.local', min(codigo), 'F' from escritorio where nome = 'Matriz'",
                visita("TTmk Lembrete proxima", agora.plusMinutes(5), "Em aberto"), visita("TTmk Lembrete distante", agora.plusMinutes(90), "Em aberto"),
                visita("TTmk Lembrete finalizada", agora.plusMinutes(5), "Descartado"));
        GreenMail greenMail = Ambiente.iniciarServidorEmail();
        TaskmasterManager manager = new TaskmasterManager();
        try {
            manager.contextInitialized(null);
            // Waits up to 40 s for a first message, then 3 s more so that other messages from the
            // same run can arrive before they are inspected.
            assertTrue(greenMail.waitForIncomingEmail(40000, 1));
            Thread.sleep(3000);
            List<String> lembretes = new ArrayList<String>();
            for (MimeMessage m : greenMail.getReceivedMessages()) {
                String corpo = GreenMailUtil.getBody(m);
                if (corpo.contains("TTmk Lembrete")) {
                    assertEquals("Agendamento de visitas", m.getSubject());
                    assertEquals("ttmk.lembrete@scvweb.local", m.getAllRecipients()[0].toString());
                    // Keeps only the "Cliente: ..." line of each reminder, up to the next newline.
                    lembretes.add(corpo.substring(corpo.indexOf("Cliente: "), corpo.indexOf("\n", corpo.indexOf("Cliente: "))).trim());
                }
            }
            // At least one reminder must exist, and every one of them must name the near open
            // visit. Repeated reminders for that visit still pass.
            assertTrue(lembretes.toString(), !lembretes.isEmpty() && lembretes.stream().allMatch("Cliente: TTmk Lembrete proxima"::equals));
        } finally {
            manager.contextDestroyed(null);
            greenMail.stop();
            limpar();
        }
    }
}
