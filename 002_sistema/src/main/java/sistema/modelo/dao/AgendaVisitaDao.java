/*
 * Data access for scheduled visits (AgendaVisita), mostly through Hibernate Criteria on the shared
 * session from HibernateUtil, with plain JDBC for the city list and native SQL for renaming
 * cities. The search methods build their criteria step by step, adding a restriction only for each
 * filter that is non-null and non-blank. When no seller is chosen, the seller filter falls back to
 * the active family of the consulting user, obtained from UsuarioDao. The validation methods block
 * a second active visit for the same CNPJ.
 */
package sistema.modelo.dao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import limasoftware.uteis.Util;

import org.hibernate.Criteria;
import org.hibernate.SQLQuery;
import org.hibernate.Transaction;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;

import sistema.modelo.beans.AgendaProspecto;
import sistema.modelo.beans.AgendaVisita;
import sistema.modelo.beans.Usuario;
import sistema.persistencia.HibernateUtil;

public class AgendaVisitaDao extends Dao<AgendaVisita> {

	public AgendaVisitaDao() {
		super(AgendaVisita.class);
	}

	/**
	 * Group by lists each city once, sorted alphabetically; names that are empty or only spaces
	 * are left out by the trim test.
	 */
	public List<String> getCidades() throws Exception {
		List<String> result = new ArrayList<String>();
		PreparedStatement p = getConnection().prepareStatement(
				"select cidade from agendaVisita where trim(cidade) <> '' group by cidade order by cidade");
		ResultSet rs = p.executeQuery();
		while (rs.next())
			result.add(rs.getString("cidade"));

		rs.close();
		p.close();
		return result;
	}

	public List<AgendaVisita> getAgendamentosHorario(String horarioAdiantado)
			throws Exception {
		Criteria criteria = HibernateUtil.getSession().createCriteria(
				AgendaVisita.class);
		// The time is compared as text, so horarioAdiantado must use the same HH:mm form. For
		// example, at 14:05 with "14:35" this returns today's open visits due in the next thirty
		// minutes, both ends included.
		criteria.add(Expression.between("horaProximoContato",
				new SimpleDateFormat("HH:mm").format(new Date()),
				horarioAdiantado));
		criteria.add(Expression.eq("dataProximoContato", new Date()));
		criteria.add(Expression.eq("status", "Em aberto"));

		return criteria.list();
	}

	public List<AgendaVisita> getHoraAgendada(Date data, Usuario vendedor)
			throws Exception {
		Criteria criteria = HibernateUtil.getSession().createCriteria(
				AgendaVisita.class);

		criteria.add(Expression.eq("vendedor", vendedor));
		criteria.add(Expression.eq("dataAgendamento", data));

		return criteria.list();
	}

	public List<AgendaVisita> pesquisar(String nomeCliente, String cidade,
			Date dataInicial, Date dataFinal, Usuario donoConsulta,
			Usuario vendedorSelecionado, String statusPesquisa)
			throws Exception {

		Criteria criteria = HibernateUtil.getSession().createCriteria(
				AgendaVisita.class);

		if (cidade != null && !cidade.equals(""))
			criteria.add(Expression.eq("cidade", cidade));

		if (dataInicial != null)
			criteria.add(Expression.ge("dataProximoContato", dataInicial));

		if (dataFinal != null)
			criteria.add(Expression.le("dataProximoContato", dataFinal));

		if (nomeCliente != null && !nomeCliente.trim().equals(""))
			criteria.add(Expression.ilike("nome", nomeCliente,
					MatchMode.ANYWHERE));

		// With no seller selected, results cover every seller in the active family of
		// donoConsulta; otherwise only the chosen seller.
		if (vendedorSelecionado == null)
			criteria.add(Expression.in("vendedor", new UsuarioDao()
					.getFamiliaAtivaDeVendedorDoUsuario(donoConsulta)));

		else
			criteria.add(Expression.eq("vendedor", vendedorSelecionado));

		if (statusPesquisa != null && !statusPesquisa.equals(""))
			criteria.add(Expression.eq("status", statusPesquisa));

		// Sorted by next contact date, then time, then city and client name, so ties on date and
		// time fall back to the alphabetical order.
		criteria.addOrder(Order.asc("dataProximoContato"));
		criteria.addOrder(Order.asc("horaProximoContato"));

		criteria.addOrder(Order.asc("cidade"));
		criteria.addOrder(Order.asc("nome"));

		return criteria.list();

	}

	/**
	 * Returns true when no visit with the same CNPJ is in any of the four statuses listed below. A
	 * null or empty CNPJ always passes without a query.
	 */
	public boolean validarVisitaCadastro(String cnpj) throws Exception {

		if (cnpj != null && !cnpj.isEmpty()) {

			Criteria crit = HibernateUtil.getSession().createCriteria(
					AgendaVisita.class);
			// Only the digits of the given CNPJ are compared, so punctuation typed by the user
			// does not affect the match.
			crit.add(Expression.eq("cnpj", Util.extractNumbersFromText(cnpj)));

			Disjunction dis = Expression.disjunction();
			dis.add(Expression.eq("status", "Em aberto"));
			dis.add(Expression.eq("status", "Retornar ligação"));
			dis.add(Expression.eq("status", "Em negociação"));
			dis.add(Expression.eq("status", "Reagendado"));

			crit.add(dis);

			return crit.list().isEmpty();

		} else
			return true;

	}

	public boolean validarVisitaAlteracao(AgendaVisita av) throws Exception {

		if (av.getCnpj() != null && !av.getCnpj().isEmpty()) {

			Criteria crit = HibernateUtil.getSession().createCriteria(
					AgendaVisita.class);
			crit.add(Expression.eq("cnpj", Util.extractNumbersFromText(av
					.getCnpj())));

			Disjunction dis = Expression.disjunction();
			dis.add(Expression.eq("status", "Em aberto"));
			dis.add(Expression.eq("status", "Retornar ligação"));
			dis.add(Expression.eq("status", "Em negociação"));
			dis.add(Expression.eq("status", "Reagendado"));

			crit.add(dis);

			// Leaves out the visit being edited, so its own row never counts as a duplicate of
			// itself.
			crit.add(Expression.ne("codigo", av.getCodigo()));

			return crit.list().isEmpty();

		} else

			return true;

	}

	public List<AgendaVisita> pesquisarCalendario(String cidade,
			Usuario vendedorSelecionado, Usuario donoConsulta,
			String statusPesquisa, Date dataTeto, Date dataBase)
			throws Exception {

		Criteria criteria = HibernateUtil.getSession().createCriteria(
				AgendaVisita.class);

		if (cidade != null && !cidade.equals(""))
			criteria.add(Expression.eq("cidade", cidade));

		if (vendedorSelecionado == null)
			criteria.add(Expression.in("vendedor", new UsuarioDao()
					.getFamiliaAtivaDeVendedorDoUsuario(donoConsulta)));

		else
			criteria.add(Expression.eq("vendedor", vendedorSelecionado));

		if (statusPesquisa != null && !statusPesquisa.equals(""))
			criteria.add(Expression.eq("status", statusPesquisa));

		// Between includes both ends; note that the lower bound is dataBase and the upper is
		// dataTeto, the reverse of their parameter order.
		criteria.add(Expression.between("dataAgendamento", dataBase, dataTeto));

		return criteria.list();

	}

	public List<AgendaVisita> getAgendamentosVisitas(AgendaProspecto agendaProspecto)
			throws Exception {

		Criteria criteria = HibernateUtil.getSession().createCriteria(
				AgendaVisita.class);
		criteria.add(Expression.eq("agendaProspecto", agendaProspecto));
		return criteria.list();

	}
	
	/**
	 * Renames every city in the list to novaCidade inside one transaction, so a failure on any
	 * city undoes the updates already made for earlier ones. An empty list commits without
	 * changing anything.
	 */
	public void corrigirCidadesAgenda(List<String> cidades, String novaCidade)
			throws Exception {

		Transaction transaction = null;
		
		try {

			transaction = HibernateUtil.getSession().beginTransaction();

			for (String cid : cidades) {
				
				String update = "update agendavisita set cidade = :novaCidade where cidade = :cidade";
				
				SQLQuery updateQuery = HibernateUtil.getSession().createSQLQuery(update);
				updateQuery.setString("novaCidade", novaCidade);
				updateQuery.setString("cidade", cid);
				
				updateQuery.executeUpdate();			
				
			}
			
			
			
			transaction.commit();

		} catch (Exception e) {

			// Rolls back only when a transaction was begun and has not already finished; the
			// original exception is then rethrown to the caller.
			if (transaction != null && !transaction.wasCommitted()
					&& !transaction.wasRolledBack())
				transaction.rollback();

			throw e;

		}

	}


}
