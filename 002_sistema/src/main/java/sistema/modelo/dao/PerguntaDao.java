/*
 * Builds, loads and saves questionnaire answers for clients and prospect agendas, and runs native
 * SQL searches that filter clients by those answers. A new sheet takes the active Pergunta rows of
 * modelo "Carteira" or "Prospecção" and pairs each with an empty resposta; an existing sheet is
 * read back ordered by pergunta ordem. Each search appends one subquery per Expressao, built from
 * montarCast, getOperador and formatarArgumento. It then closes the WHERE with an IN list of the
 * user's family from UsuarioDao and executes the query through getPrepareStatement, returning the
 * open ResultSet.
 */
package sistema.modelo.dao;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

import sistema.modelo.beans.AgendaProspecto;
import sistema.modelo.beans.Cliente;
import sistema.modelo.beans.Expressao;
import sistema.modelo.beans.Pergunta;
import sistema.modelo.beans.RespostaAgendaProspecto;
import sistema.modelo.beans.RespostaCliente;
import sistema.modelo.beans.Usuario;
import sistema.persistencia.HibernateUtil;
import sistema.uteis.QuestionarioUteis;

public class PerguntaDao extends Dao<Pergunta> {

	public PerguntaDao() {
		super(Pergunta.class);
	}

	public List<RespostaCliente> getFichaNovaCarteira(Cliente cliente,
			Usuario usuario) throws Exception {
		List<RespostaCliente> result = new ArrayList<RespostaCliente>();
		Criteria criteria = HibernateUtil.getSession().createCriteria(
				Pergunta.class);
		criteria.add(Expression.eq("modelo", "Carteira"));
		criteria.add(Expression.eq("ativa", true));
		criteria.addOrder(Order.asc("ordem"));
		List<Pergunta> perguntas = criteria.list();
		// The database order by ordem is followed by an in-memory sort, so the final order is
		// whatever Pergunta's natural ordering defines.
		Collections.sort(perguntas);
		for (Pergunta p : perguntas) {
			RespostaCliente pc = new RespostaCliente();
			pc.setCliente(cliente);
			pc.setAtendente(usuario);
			pc.setPergunta(p);
			// Each answer starts as an empty string and nothing is saved here;
			// salvarFichaAtendimentoCarteira persists the filled list.
			pc.setResposta("");
			result.add(pc);
		}
		return result;
	}
	
	@SuppressWarnings("unchecked")
	public List<RespostaCliente> getFichaExistenteCarteira(Cliente cliente) throws Exception{ 
		Session session = HibernateUtil.getSession();
		Criteria criteriaPerguntaCliente = session
				.createCriteria(RespostaCliente.class);
		Criteria criteriaPergunta = criteriaPerguntaCliente
				.createCriteria("pergunta");
		criteriaPerguntaCliente.add(Expression.eq("cliente", cliente));
		// The ordering sits on the pergunta join, so answers come back in question ordem.
		criteriaPergunta.addOrder(Order.asc("ordem"));
		return criteriaPerguntaCliente.list();
	}

	public void salvarFichaAtendimentoCarteira(List<RespostaCliente> perguntasCliente)
			throws Exception {
		Transaction transaction = null;
		Session session = null;
		try {
			session = HibernateUtil.getSession();
			// All answers are saved in one transaction, with saveOrUpdate inserting or updating
			// each. Any failure rolls back the whole batch, unless the transaction already
			// committed or rolled back, and rethrows the original exception.
			transaction = session.beginTransaction();
			for (RespostaCliente pc : perguntasCliente) {
				session.saveOrUpdate(pc);
			}
			transaction.commit();
		} catch (Exception e) {
			if ((transaction != null) && !transaction.wasCommitted()
					&& !transaction.wasRolledBack()) {
				transaction.rollback();
			}
			throw e;
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<RespostaAgendaProspecto> getFichaExistenteAgendaProspecto(AgendaProspecto agendaProspecto) throws Exception{ 
		Session session = HibernateUtil.getSession();
		Criteria criteriaPerguntaAgendaP = session
				.createCriteria(RespostaAgendaProspecto.class);
		Criteria criteriaPergunta = criteriaPerguntaAgendaP
				.createCriteria("pergunta");
		criteriaPerguntaAgendaP.add(Expression.eq("agendaProspecto", agendaProspecto));
		criteriaPergunta.addOrder(Order.asc("ordem"));
		return criteriaPerguntaAgendaP.list();
	}
	
	public List<RespostaAgendaProspecto> getFichaNovaAgendaProspecto(AgendaProspecto agendaProspecto, Usuario usuario) throws Exception{
		List<RespostaAgendaProspecto> result = new ArrayList<RespostaAgendaProspecto>();
		Criteria criteria = HibernateUtil.getSession().createCriteria(Pergunta.class);
		// Same construction as the Carteira sheet, using questions of the "Prospecção" modelo and
		// linking each answer to the agenda.
		criteria.add(Expression.eq("modelo", "Prospecção"));
		criteria.add(Expression.eq("ativa", true));
		criteria.addOrder(Order.asc("ordem"));
		List<Pergunta> perguntas = criteria.list();
		Collections.sort(perguntas);
		for (Pergunta p : perguntas) {
			RespostaAgendaProspecto rap = new RespostaAgendaProspecto();
			rap.setAgendaProspecto(agendaProspecto);
			rap.setAtendente(usuario);
			rap.setPergunta(p);
			rap.setResposta("");
			result.add(rap);
		}
		return result;
	}
	
	public void salvarFichaAtendimentoAgendaProspecto(List<RespostaAgendaProspecto> perguntasAgendaProspecto)
			throws Exception {
		Transaction transaction = null;
		Session session = null;
		try {
			session = HibernateUtil.getSession();
			// Mirrors salvarFichaAtendimentoCarteira: one transaction for the whole list, rolled
			// back and rethrown on failure.
			transaction = session.beginTransaction();
			for (RespostaAgendaProspecto rap : perguntasAgendaProspecto) {
				session.saveOrUpdate(rap);			
			}
			transaction.commit();
		} catch (Exception e) {
			if ((transaction != null) && !transaction.wasCommitted()
					&& !transaction.wasRolledBack()) {
				transaction.rollback();
			}
			throw e;
		}
	}	

	public ResultSet getResultSetClientesProspecto(List<Expressao> expressoes,
			Usuario usuario) throws Exception {
		String mainQuery = "select clienteprospecto.nome, clienteprospecto.fone, clienteprospecto.endereco, clienteprospecto.bairro, clienteprospecto.cidade,clienteprospecto.contato, clienteprospecto.email from agendaprospecto, clienteprospecto where ";
		mainQuery = mainQuery
				+ "clienteprospecto.codigo = agendaprospecto.clienteprospecto and ";

		// Each Expressao adds a correlated count subquery that requires at least one non-null
		// answer to its pergunta meeting the condition, and all of these are ANDed. For Texto
		// question 7 with restricao Contendo, if converterResposta returns abc, the tail reads
		// "pergunta.codigo = 7  and upper(resposta) like upper('%abc%')) > 0".
		for (int i = 0; i < expressoes.size(); i++) {
			Expressao e = expressoes.get(i);
			String clausulaWHERE = "(select count(*) from respostaAgendaProspecto, pergunta where respostaAgendaProspecto.resposta is not null and "
					+ "clienteProspecto.codigo = agendaProspecto.clienteProspecto and agendaProspecto.codigo = respostaAgendaProspecto.agendaProspecto and "
					+ "respostaAgendaProspecto.pergunta = pergunta.codigo and pergunta.codigo = "
					+ e.getPergunta().getCodigo()
					+ "  "
					+ montarCast(e)
					+ " "
					+ getOperador(e.getRestricao())
					+ " " + formatarArgumento(e) + ") > 0";

			mainQuery += clausulaWHERE;
			mainQuery += " and ";
		}

		List<Usuario> familia = new UsuarioDao().getFamiliaGeralDoUsuario(usuario);
		String clausulaIN = "agendaProspecto.usuario in (";
		// Builds the closing IN list from the family's codigos, comma-separated, with the last one
		// closing the parenthesis: codigos 3 and 5 give "in (3,5)". This clause also completes the
		// trailing " and " left by the loop.
		for (Usuario u : familia) {
			clausulaIN += familia.indexOf(u) == (familia.size() - 1) ? u
					.getCodigo().toString() + ")" : u.getCodigo().toString()
					+ ",";
		}
		mainQuery += clausulaIN;
		mainQuery += " order by clienteprospecto.nome";
		// The ResultSet is returned without being closed, and the caller reads from it.
		PreparedStatement ps = this.getPrepareStatement(mainQuery);
		ResultSet rs = ps.executeQuery();
		return rs;
	}
	
	public ResultSet getResultSetClientesCarteira(List<Expressao> expressoes, Usuario usuario)throws Exception{
		String mainQuery = "select cliente.codigo,cliente.razao,cliente.cidade,complementocliente.estado,complementocliente.endereco,complementocliente.bairro,complementocliente.fone,cliente.linhasativas,cliente.cnpj from cliente,complementocliente where cliente.situacaocliente = 'Ativo' and cliente.complementocliente = complementocliente.codigo and ";
		
		// Uses the same subquery scheme as the prospect search, correlated on cliente.codigo, over
		// clients whose situacaocliente is 'Ativo'.
		for (int i = 0; i < expressoes.size(); i++) {
			Expressao e = expressoes.get(i);
			String clausulaWHERE = "(select count(*) "
					+ "from respostaCliente, pergunta "
					+ "where respostaCliente.resposta "
					+ "is not null and "
					+ "cliente.codigo = respostaCliente.cliente and respostaCliente.pergunta = pergunta.codigo "
					+ "and pergunta.codigo = " + e.getPergunta().getCodigo()
					+ "  " + montarCast(e) + " "
					+ getOperador(e.getRestricao()) + " "
					+ formatarArgumento(e) + ") > 0";
			mainQuery += clausulaWHERE;
			mainQuery += " and ";
		}

		List<Usuario> familia = new UsuarioDao().getFamiliaGeralDoUsuario(usuario);
		// Restricts the search to clients whose vendedor is in the user's family, built the same
		// way as the prospect IN list.
		String clausulaIN = "cliente.vendedor in (";
		for (Usuario u : familia) {
			clausulaIN += familia.indexOf(u) == (familia.size() - 1) ? u
					.getCodigo().toString() + ")" : u.getCodigo().toString()
					+ ",";
		}
		mainQuery += clausulaIN;
		mainQuery += " order by cliente.razao";
		PreparedStatement ps = this.getPrepareStatement(mainQuery);
		ResultSet rs = ps.executeQuery();
		return rs;	
	}
	
	private String formatarArgumento(Expressao e) throws Exception {
		String result = QuestionarioUteis.converterResposta(
				e.getArgumento(), e.getPergunta()).trim();
		// escapa aspas simples para o literal SQL
		result = result.replace("'", "''");
		// The % wildcards are added before quoting, so Contendo ends up as a like pattern inside
		// the literal.
		if (e.getRestricao().equals("Contendo")) {
			result = "%" + result + "%";
		}
		// texto/Opção
		if ("Texto".equals(e.getPergunta().getTipo())
				|| "Opção".equals(e.getPergunta().getTipo())) {
			// Texto and Opção arguments are upper-cased to match the upper(resposta) side from
			// montarCast, which makes the comparison case-insensitive. Data is only quoted.
			// Inteiro and Valor are reparsed as BigDecimal, so a non-numeric argument throws
			// NumberFormatException and 1E+2 becomes 100.
			result = "upper('" + result + "')";

		} else {
			// data
			if ("Data".equals(e.getPergunta().getTipo())) {
				result = "'" + result + "'";
			} else if ("Inteiro".equals(e.getPergunta().getTipo())
					|| "Valor".equals(e.getPergunta().getTipo())) {
				// inteiro/valor
				result = new BigDecimal(result).toPlainString();
			}
		}
		return result;
	}

	private String montarCast(Expressao e) {
		// Chooses the left-hand side of the condition by question tipo. It starts with "and"
		// because it follows the pergunta.codigo test, and any tipo other than Data, Inteiro or
		// Valor is compared as upper-cased text.
		if (e.getPergunta().getTipo().equals("Data")) {
			return "and cast(resposta as date)";
		} else {
			if (e.getPergunta().getTipo().equals("Inteiro")) {
				return "and cast(resposta as integer)";
			} else {
				if (e.getPergunta().getTipo().equals("Valor"))
					return "and cast(resposta as numeric)";
				else
					return "and upper(resposta)";
			}
		}
	}

	private String getOperador(String restricao) {
		// Maps restricao labels to SQL operators; any unmatched label, including Contendo, falls
		// through to like.
		if ("Igual".equals(restricao)) {
			return "=";
		}
		if ("Diferente".equals(restricao)) {
			return "<>";
		}
		if ("Maior".equals(restricao)) {
			return ">";
		}
		if ("Maior ou igual".equals(restricao)) {
			return ">=";
		}
		if ("Menor".equals(restricao)) {
			return "<";
		}
		if ("Menor ou igual".equals(restricao)) {
			return "<=";
		}
		return "like";
	}
	
}
