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

    private static final String AGENDAS = "(select codigo from agendaprospecto where usuario in (select codigo from usuario where login = 'i7.dao'))";

    @After
    public void limpar() throws Exception {
        HibernateUtil.closeSession();
        Ambiente.executar("delete from ocorrenciaprospecto where agendaprospecto in " + AGENDAS, "delete from agendaprospecto where codigo in " + AGENDAS,
                "delete from clienteprospecto where nome like 'I7 Dao %'", "delete from agendavisita where nome = 'I7 Dao'", "delete from usuario where login = 'i7.dao'");
    }

    @Test
    public void contagensDoOperadorClientesAgendadosPorMailingECidadesDaAgenda() throws Exception {
        Ambiente.configurarDao();
        limpar();
        Ambiente.executar("insert into usuario (nome, login, ativo, tipo, escritorio, acessarapenaspropriosdados) select 'I7 Dao', 'i7.dao', 'Sim', 'Telemarketing', "
                + "min(codigo), 'F' from escritorio where nome = 'Matriz'",
                "insert into clienteprospecto (nome, origem, carteira, datacadastro) values ('I7 Dao A', 'I7 Mailing A', 'F', current_date), ('I7 Dao B', 'I7 Mailing B', 'F', current_date)",
                "insert into agendaprospecto (clienteprospecto, usuario, dataagendamento, contatarnovamente) select c.codigo, u.codigo, current_date, 'T' "
                        + "from clienteprospecto c, usuario u where c.nome like 'I7 Dao %' and u.login = 'i7.dao'",
                "insert into ocorrenciaprospecto (agendaprospecto, data, hora, visita, mostrarhistoricovendedor) select a.codigo, current_date, '09:00', v.visita, 'T' "
                        + "from agendaprospecto a, clienteprospecto c, (values ('F'), ('T')) v (visita) where c.codigo = a.clienteprospecto and c.nome = 'I7 Dao A'",
                "insert into agendavisita (nome, cidade, origem, status, dataagendamento, dataproximocontato, horaproximocontato) values "
                        + "('I7 Dao', 'I7 Cidade', 'TeleMarketing', 'Em aberto', current_date, current_date, '10:00'), ('I7 Dao', null, 'TeleMarketing', 'Em aberto', current_date, current_date, '11:00')");
        Usuario operador = new UsuarioDao().carregarByEquals("login", "i7.dao");
        Usuario admin = new UsuarioDao().carregarByEquals("login", "admin");
        AgendaProspectoDao dao = new AgendaProspectoDao();
        Date hoje = new Date();

        assertEquals(2, dao.getQuantidadeEmpresasProgramadas(hoje, hoje, operador).intValue());
        assertEquals(2, dao.getQuantidadeContatos(hoje, hoje, operador));
        assertEquals(1, dao.getQuantidadeVisitasAgendadas(hoje, hoje, operador));
        assertEquals(Arrays.asList("I7 Dao A"), nomes(dao.getClientesAgendadosDoMailing(hoje, hoje, "I7 Mailing A", operador, admin)));
        assertEquals(Arrays.asList("I7 Dao A", "I7 Dao B"), nomes(dao.getClientesAgendadosDoMailing(hoje, hoje, "", null, admin)));
        assertTrue(new ClienteProspectoDao().getMailing().containsAll(Arrays.asList("I7 Mailing A", "I7 Mailing B")));

        List<String> cidades = new AgendaVisitaDao().getCidades();
        assertTrue(cidades.contains("I7 Cidade"));
        assertFalse(cidades.contains(null));
    }

    private static List<String> nomes(List<ClienteProspecto> clientes) {
        List<String> nomes = new ArrayList<String>();
        for (ClienteProspecto c : clientes) {
            if (c.getNome().startsWith("I7 Dao")) {
                nomes.add(c.getNome());
            }
        }
        return nomes;
    }
}
