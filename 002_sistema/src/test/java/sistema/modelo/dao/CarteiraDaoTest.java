package sistema.modelo.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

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

    @Before
    @After
    public void limpar() throws Exception {
        HibernateUtil.closeSession();
        Carteira.limpar();
    }

    @Test
    public void cidadesCnpjsEProtocoloDaCarteira() throws Exception {
        int cliente = Carteira.cliente("I6 Cliente Dao", "55555555000155", 1);
        Ambiente.executar("update cliente set cidade = 'I6 Cidadela' where codigo = " + cliente,
                "insert into protocolo (cliente, tipo, protocolo, dataabertura) values (" + cliente + ", 'Protocolo da Vivo', 'I6PROT987', current_date)");
        ClienteDao dao = new ClienteDao();
        assertTrue(dao.getCidades().contains("I6 Cidadela"));
        assertTrue(dao.getCnpjs().contains("55555555000155"));
        Usuario admin = new UsuarioDao().carregarByEquals("login", "admin");
        assertEquals("I6 Cliente Dao", dao.pesquisarPorNumeroProtocolo(admin, "Ativo", "prot98").get(0).getRazao());
        dao.corrigirCidadesCarteira(Arrays.asList("I6 Cidadela"), "I6 Cidade Nova");
        assertEquals("I6 Cidade Nova", Carteira.valor("select cidade from cliente where codigo = " + cliente));
    }

    @Test
    public void agendaDeProspeccaoEDeVisitas() throws Exception {
        int operador = Carteira.usuario("I6 Operador", "Telemarketing");
        int prospecto = Carteira.inserir("insert into clienteprospecto (nome, cidade, origem, carteira, datacadastro) "
                + "values ('I6 Prospecto', 'I6 Vila', 'I6 Mailing', 'F', current_date)");
        int agenda = Carteira.inserir("insert into agendaprospecto (clienteprospecto, usuario, dataagendamento, dataproximocontato) values ("
                + prospecto + ", " + operador + ", current_date, current_date)");
        Ambiente.executar("insert into ocorrenciaprospecto (agendaprospecto, data, hora, visita, mostrarhistoricovendedor) values ("
                + agenda + ", current_date, '10:00', 'T', 'F'), (" + agenda + ", current_date, '11:00', 'F', 'F')",
                "insert into pergunta (nome, modelo) values ('I6 Pergunta', 'Prospecção')",
                "insert into agendavisita (nome, cidade, origem, status, dataagendamento, dataproximocontato, horaproximocontato) "
                        + "values ('I6 Visita', 'I6 Vila', 'Carteira', 'Em aberto', current_date, current_date, '10:00')");
        AgendaProspectoDao dao = new AgendaProspectoDao();
        Usuario usuario = new UsuarioDao().carregarPorCodigo(operador);
        Date hoje = new Date();
        assertEquals(1, dao.getQuantidadeEmpresasProgramadas(hoje, hoje, usuario).intValue());
        assertEquals(2, dao.getQuantidadeContatos(hoje, hoje, usuario));
        assertEquals(1, dao.getQuantidadeVisitasAgendadas(hoje, hoje, usuario));
        assertEquals("I6 Prospecto", dao.getClientesAgendadosDoMailing(hoje, hoje, "I6 Mailing", usuario, null).get(0).getNome());

        AgendaProspecto agendaProspecto = dao.carregarPorCodigo(agenda);
        assertFalse(dao.respondeuQuestionario(agendaProspecto));
        Ambiente.executar("insert into respostaagendaprospecto (agendaprospecto, pergunta, resposta) select " + agenda
                + ", codigo, 'sim' from pergunta where nome = 'I6 Pergunta'");
        assertTrue(dao.respondeuQuestionario(agendaProspecto));
        dao.excluirQuestionario(agendaProspecto);
        assertFalse(dao.respondeuQuestionario(agendaProspecto));

        ClienteProspectoDao prospectos = new ClienteProspectoDao();
        assertTrue(prospectos.getCidades().contains("I6 Vila") && prospectos.getMailing().contains("I6 Mailing"));
        prospectos.atualizarClienteAgendado(prospectos.carregarPorCodigo(prospecto));
        assertEquals("Sim", Carteira.valor("select agendado from clienteprospecto where codigo = " + prospecto));
        AgendaVisitaDao visitas = new AgendaVisitaDao();
        assertTrue(visitas.getCidades().contains("I6 Vila"));
        HibernateUtil.closeSession();
        prospectos.corrigirCidadesProspeccao(Arrays.asList("I6 Vila"), "I6 Vila Nova");
        visitas.corrigirCidadesAgenda(Arrays.asList("I6 Vila"), "I6 Vila Nova");
        assertEquals("I6 Vila Nova I6 Vila Nova", Carteira.valor("select p.cidade || ' ' || v.cidade from clienteprospecto p, agendavisita v"
                + " where p.codigo = " + prospecto + " and v.nome = 'I6 Visita'"));
    }

    @Test
    public void mailingDeTrocaMarcaAsLinhasCriaAsQueFaltamEApontaCnpjDesconhecido() throws Exception {
        int cliente = Carteira.cliente("I6 Cliente Mailing", "77777777000177", Carteira.usuario("I6 Vendedor", "Vendedor"));
        Ambiente.executar("insert into linha (cliente, numerolinha, situacaobloqueio, mailingtroca) values (" + cliente + ", '1194444000', 'Sem bloqueio', 'F')");
        List<LinhaMailing> inconsistencias = new LinhaDao().processarMailingTroca(Arrays.asList(mailing("77777777000177", "1194444000"),
                mailing("77777777000177", "1194444001"), mailing("I6-SEM-CLIENTE", "1194444002")), 90);
        assertEquals("I6-SEM-CLIENTE", inconsistencias.get(0).getCnpj());
        assertEquals("1194444000 T 1194444001 T", Carteira.valor("select string_agg(numerolinha || ' ' || mailingtroca, ' ' order by numerolinha)"
                + " from linha where cliente = " + cliente));
        assertEquals("2", Carteira.valor("select linhasativas from cliente where codigo = " + cliente));
    }

    private LinhaMailing mailing(String cnpj, String numero) {
        LinhaMailing linha = new LinhaMailing();
        linha.setCnpj(cnpj);
        linha.setNumero(numero);
        return linha;
    }
}
