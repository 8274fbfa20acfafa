/*
 * Tests counts and lists from AgendaProspectoDao, ClienteProspectoDao and AgendaVisitaDao against
 * rows inserted by SQL for a telemarketing operator with login 'ttmk.dao'. The fixture has two
 * prospects in different mailings and one schedule each for today. Prospect A gets two
 * occurrences, one of them marked as a visit. There are also two visit agendas, one without a
 * city. limpar deletes these rows by fixed names and login; the test calls it before inserting,
 * and JUnit calls it after each test.
 */
package sistema.modelo.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import sistema.Ambiente;
import sistema.modelo.beans.ClienteProspecto;
import sistema.modelo.beans.Usuario;
import sistema.persistencia.HibernateUtil;

public class TelemarketingDaoTest {

    /**
     * Subquery of the operator's schedules. It is spliced into the deletes so that occurrences and
     * schedules can be found before the operator is removed.
     */
    private static final String AGENDAS = "(select codigo from agendaprospecto where usuario in (select codigo from usuario where login = 'ttmk.dao'))";

    @After
    public void limpar() throws Exception {
        HibernateUtil.closeSession();
        // Order follows the references: occurrences before schedules, schedules before prospects,
        // and the operator last.
        Ambiente.executar("delete from ocorrenciaprospecto where agendaprospecto in " + AGENDAS, "delete from agendaprospecto where codigo in " + AGENDAS,
                "delete from clienteprospecto where nome like 'TTmk Dao %'", "delete from agendavisita where nome = 'TTmk Dao'", "delete from usuario where login = 'ttmk.dao'");
    }

    @Test
    public void contagensDoOperadorClientesAgendadosPorMailingECidadesDaAgenda() throws Exception {
        Ambiente.configurarDao();
        // Removes leftovers of an earlier run, so each count below comes only from the rows
        // inserted next.
        limpar();
        // The operator's office is the lowest code among offices named 'Matriz'; min keeps the
        // select to a single row. The schedule insert crosses the two prospects with the one
        // operator, giving two schedules. The occurrence insert joins only prospect A's schedule
        // with two visita values, giving two occurrences.
        Ambiente.executar("insert into usuario (nome, login, ativo, tipo, escritorio, acessarapenaspropriosdados) select 'TTmk Dao', 'ttmk.dao', 'Sim', 'Telemarketing', "
                + "min(codigo), 'F' from escritorio where nome = 'Matriz'",
                "insert into clienteprospecto (nome, origem, carteira, datacadastro) values ('TTmk Dao A', 'TTmk Mailing A', 'F', current_date), ('TTmk Dao B', 'TTmk Mailing B', 'F', current_date)",
                "insert into agendaprospecto (clienteprospecto, usuario, dataagendamento, contatarnovamente) select c.codigo, u.codigo, current_date, 'T' "
                        + "from clienteprospecto c, usuario u where c.nome like 'TTmk Dao %' and u.login = 'ttmk.dao'",
                "insert into ocorrenciaprospecto (agendaprospecto, data, hora, visita, mostrarhistoricovendedor) select a.codigo, current_date, '09:00', v.visita, 'T' "
                        + "from agendaprospecto a, clienteprospecto c, (values ('F'), ('T')) v (visita) where c.codigo = a.clienteprospecto and c.nome = 'TTmk Dao A'",
                "insert into agendavisita (nome, cidade, origem, status, dataagendamento, dataproximocontato, horaproximocontato) values "
                        + "('TTmk Dao', 'TTmk Cidade', 'TeleMarketing', 'Em aberto', current_date, current_date, '10:00'), ('TTmk Dao', null, 'TeleMarketing', 'Em aberto', current_date, current_date, '11:00')");
        Usuario operador = new UsuarioDao().carregarByEquals("login", "ttmk.dao");
        Usuario admin = new UsuarioDao().carregarByEquals("login", "admin");
        AgendaProspectoDao dao = new AgendaProspectoDao();
        Date hoje = new Date();

        // Worked counts: two schedules today give 2 companies scheduled. Prospect A's two
        // occurrences give 2 contacts, and only the one with visita 'T' counts as a scheduled
        // visit, so 1.
        assertEquals(2, dao.getQuantidadeEmpresasProgramadas(hoje, hoje, operador).intValue());
        assertEquals(2, dao.getQuantidadeContatos(hoje, hoje, operador));
        assertEquals(1, dao.getQuantidadeVisitasAgendadas(hoje, hoje, operador));
        // Filtering by mailing A and the operator yields only prospect A. With an empty mailing
        // and a null operator, the assertion expects both prospects, so those arguments act as no
        // filter.
        assertEquals(Arrays.asList("TTmk Dao A"), nomes(dao.getClientesAgendadosDoMailing(hoje, hoje, "TTmk Mailing A", operador, admin)));
        assertEquals(Arrays.asList("TTmk Dao A", "TTmk Dao B"), nomes(dao.getClientesAgendadosDoMailing(hoje, hoje, "", null, admin)));
        assertTrue(new ClienteProspectoDao().getMailing().containsAll(Arrays.asList("TTmk Mailing A", "TTmk Mailing B")));

        // One agenda has a null city; the list must hold the named city and no null entry.
        List<String> cidades = new AgendaVisitaDao().getCidades();
        assertTrue(cidades.contains("TTmk Cidade"));
        assertFalse(cidades.contains(null));
    }

    /**
     * Keeps only this test's prospect names, in the order returned, so other rows in the shared
     * database do not break the list comparisons.
     */
    private static List<String> nomes(List<ClienteProspecto> clientes) {
        List<String> nomes = new ArrayList<String>();
        for (ClienteProspecto c : clientes) {
            if (c.getNome().startsWith("TTmk Dao")) {
                nomes.add(c.getNome());
            }
        }
        return nomes;
    }
}
