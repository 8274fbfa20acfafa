/*
 * Tests DAO queries and bulk updates for prospect scheduling, questionnaires, city lists and line
 * mailing, on data seeded with SQL through helpers imported from Carteira. One test covers
 * schedule counts, questionnaire answers, the prospect's agendado flag, distinct city, mailing and
 * CNPJ lists, and city renaming across three tables. The other feeds a trade mailing through
 * LinhaDao and checks the lines and active-line count of the client.
 */
package sistema.modelo.dao;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sistema.navegacao.Carteira.*;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import sistema.Ambiente;
import sistema.modelo.beans.AgendaProspecto;
import sistema.modelo.beans.LinhaMailing;
import sistema.modelo.beans.Usuario;
import sistema.navegacao.Carteira;
import sistema.persistencia.HibernateUtil;

public class CarteiraDaoTest {

    @BeforeClass
    public static void configurar() {
        Ambiente.configurarDao();
    }

    /**
     * Annotated for both sides of each test, so every run starts and ends with the same cleanup,
     * whatever an earlier run left behind.
     */
    @Before
    @After
    public void limpar() throws Exception {
        HibernateUtil.closeSession();
        Carteira.limpar();
    }

    @Test
    public void agendaProspeccaoVisitasECidadesDaCarteira() throws Exception {
        // The helpers return the codigo of the row they insert, which later statements use as
        // foreign keys.
        int operador = usuario("TCart Operador", "Telemarketing"), cliente = cliente("TCart Cliente Dao", "55555555000155", operador);
        int prospecto = inserir("insert into clienteprospecto (nome, cidade, origem, carteira, datacadastro) values ('TCart Prospecto', 'TCart Vila', 'TCart Mailing', 'F', current_date)");
        int agenda = inserir("insert into agendaprospecto (clienteprospecto, usuario, dataagendamento) values (" + prospecto + ", " + operador + ", current_date)");
        // Adds two occurrences today for the one agenda, one flagged as a visit, and moves the
        // client and a visit agenda to the test city.
        Ambiente.executar("insert into ocorrenciaprospecto (agendaprospecto, data, hora, visita, mostrarhistoricovendedor) values ("
                + agenda + ", current_date, '10:00', 'T', 'F'), (" + agenda + ", current_date, '11:00', 'F', 'F')",
                "update cliente set cidade = 'TCart Vila' where codigo = " + cliente,
                "insert into agendavisita (nome, cidade, origem, status, dataagendamento, dataproximocontato, horaproximocontato) "
                        + "values ('TCart Visita', 'TCart Vila', 'Carteira', 'Em aberto', current_date, current_date, '10:00')");
        AgendaProspectoDao dao = new AgendaProspectoDao();
        Usuario usuario = new UsuarioDao().carregarPorCodigo(operador);
        Date hoje = new Date();
        // Today's counts for the operator: 1 programmed company, 2 contacts and 1 scheduled visit.
        assertEquals("1 2 1", dao.getQuantidadeEmpresasProgramadas(hoje, hoje, usuario) + " " + dao.getQuantidadeContatos(hoje, hoje, usuario)
                + " " + dao.getQuantidadeVisitasAgendadas(hoje, hoje, usuario));
        // Filtering by the mailing origin finds the test prospect first.
        assertEquals("TCart Prospecto", dao.getClientesAgendadosDoMailing(hoje, hoje, "TCart Mailing", usuario, null).get(0).getNome());
        AgendaProspecto agendaProspecto = dao.carregarPorCodigo(agenda);
        // One response row marks the questionnaire as answered, and excluirQuestionario must
        // remove it.
        Ambiente.executar("insert into pergunta (nome) values ('TCart Pergunta')", "insert into respostaagendaprospecto (agendaprospecto, pergunta) select "
                + agenda + ", codigo from pergunta where nome = 'TCart Pergunta'");
        assertTrue(dao.respondeuQuestionario(agendaProspecto));
        dao.excluirQuestionario(agendaProspecto);
        assertTrue(!dao.respondeuQuestionario(agendaProspecto));

        ClienteProspectoDao prospectos = new ClienteProspectoDao();
        prospectos.atualizarClienteAgendado(prospectos.carregarPorCodigo(prospecto));
        // atualizarClienteAgendado stores "Sim" in the agendado column.
        assertEquals("Sim", valor("select agendado from clienteprospecto where codigo = " + prospecto));
        // Each distinct-value list must include the seeded city, mailing origin or CNPJ.
        assertTrue(prospectos.getMailing().contains("TCart Mailing") && prospectos.getCidades().contains("TCart Vila")
                && new AgendaVisitaDao().getCidades().contains("TCart Vila") && new ClienteDao().getCidades().contains("TCart Vila")
                && new ClienteDao().getCnpjs().contains("55555555000155"));
        // The session is closed so the city corrections start from a new session rather than the
        // one used by the reads above.
        HibernateUtil.closeSession();
        // Each DAO rewrites every listed city to the new name in its own table.
        prospectos.corrigirCidadesProspeccao(asList("TCart Vila"), "TCart Nova");
        new AgendaVisitaDao().corrigirCidadesAgenda(asList("TCart Vila"), "TCart Nova");
        new ClienteDao().corrigirCidadesCarteira(asList("TCart Vila"), "TCart Nova");
        // One cross-table query checks all three rows, each filtered to a single record.
        assertEquals("TCart Nova TCart Nova TCart Nova", valor("select p.cidade || ' ' || v.cidade || ' ' || c.cidade from clienteprospecto p, agendavisita v, cliente c"
                + " where p.codigo = " + prospecto + " and v.nome = 'TCart Visita' and c.codigo = " + cliente));
    }

    @Test
    public void mailingDeTrocaMarcaAsLinhasCriaAsQueFaltamEApontaCnpjDesconhecido() throws Exception {
        int cliente = cliente("TCart Cliente Mailing", "77777777000177", usuario("TCart Vendedor", "Vendedor"));
        // Only the first mailing number exists as a line of the client, and it is not yet flagged
        // for trade.
        Ambiente.executar("insert into linha (cliente, numerolinha, situacaobloqueio, mailingtroca) values (" + cliente + ", '1194444000', 'Sem bloqueio', 'F')");
        // Of the three entries, one has an existing line, one is a missing line for the same CNPJ,
        // and one has a CNPJ with no client; the returned list starts with the unknown one.
        assertEquals("TCart-SEM-CLIENTE", new LinhaDao().processarMailingTroca(asList(mailing("77777777000177", "1194444000"),
                mailing("77777777000177", "1194444001"), mailing("TCart-SEM-CLIENTE", "1194444002")), 90).get(0).getCnpj());
        // Both lines end up flagged 'T': the existing one updated and the missing one created.
        assertEquals("1194444000 T 1194444001 T", valor("select string_agg(numerolinha || ' ' || mailingtroca, ' ' order by numerolinha)"
                + " from linha where cliente = " + cliente));
        // linhasativas counts the client's two lines afterwards.
        assertEquals("2", valor("select linhasativas from cliente where codigo = " + cliente));
    }

    /**
     * Builds a mailing entry with only the CNPJ and number set.
     */
    private LinhaMailing mailing(String cnpj, String numero) {
        LinhaMailing linha = new LinhaMailing();
        linha.setCnpj(cnpj);
        linha.setNumero(numero);
        return linha;
    }
}
