/*
 * Queries scheduled contacts with prospective clients, mixing Criteria queries with native SQL.
 * getAgendamentos and getClientesAgendadosDoMailing limit results to the user group that
 * UsuarioDao.getFamiliaGeralDoUsuario returns for the consulting user, unless an operator is given
 * in the latter. The count methods serve per-user statistics over a date range, and two methods
 * check or delete the questionnaire answers tied to one schedule; only the delete opens its own
 * transaction.
 */
package sistema.modelo.dao;

import java.math.BigInteger;
import java.sql.ResultSet;
import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;

import sistema.modelo.beans.AgendaProspecto;
import sistema.modelo.beans.ClienteProspecto;
import sistema.modelo.beans.Usuario;
import sistema.persistencia.HibernateUtil;

public class AgendaProspectoDao extends Dao<AgendaProspecto> {

	public AgendaProspectoDao() {
		super(AgendaProspecto.class);
	}

	@SuppressWarnings("unchecked")
	public List<AgendaProspecto> getAgendamentos(Date dataInicial,
			Date dataFinal, String cidade, String nomeCliente,
			boolean contatarNovamente, String fone, Usuario donoConsulta)
			throws Exception {

		Session session = HibernateUtil.getSession();

		Criteria criteriaAgenda = session.createCriteria(AgendaProspecto.class);
		// Joined criteria over the schedule's client; restrictions added to it filter by client
		// fields, while those on criteriaAgenda filter the schedule itself.
		Criteria criteriaCliente = criteriaAgenda.createCriteria("clienteProspecto");

		// consulta de todos os agendamentos validar com o donoConsulta os
		// usuarios que suas informacoes serao mostradas

		criteriaAgenda.add(Expression.eq("contatarNovamente", contatarNovamente));

		criteriaAgenda.add(Expression.in("usuario", new UsuarioDao()
				.getFamiliaGeralDoUsuario(donoConsulta)));

		// The date filter is used only when both ends are given; one missing end drops it
		// entirely.
		if (dataInicial != null && dataFinal != null)
			criteriaAgenda.add(Expression.between("dataProximoContato",
					dataInicial, dataFinal));

		// City is an exact, case-sensitive match and is not trimmed, unlike the name and phone
		// filters below.
		if (cidade != null && !cidade.equals(""))
			criteriaCliente.add(Expression.eq("cidade", cidade));

		// Case-insensitive substring match: "silva" finds "Ana Silva".
		if (nomeCliente != null && !nomeCliente.trim().equals(""))
			criteriaCliente.add(Expression.ilike("nome", nomeCliente,
					MatchMode.ANYWHERE));

		// A phone fragment matches if it appears in either the landline or the mobile number.
		if (fone != null && !fone.trim().equals(""))
			criteriaCliente.add(Expression.or(Expression.ilike("fone", fone,
					MatchMode.ANYWHERE), Expression.ilike("foneCelular", fone,
					MatchMode.ANYWHERE)));

		criteriaAgenda.addOrder(Order.asc("usuario"));
		criteriaAgenda.addOrder(Order.asc("dataProximoContato"));
		criteriaAgenda.addOrder(Order.asc("horaProximoContato"));

		// Client name is added as a further ordering on the joined criteria, after user, date and
		// time.
		criteriaCliente.addOrder(Order.asc("nome"));
		
		
		return criteriaAgenda.list();


	}

	public boolean respondeuQuestionario(AgendaProspecto agendaProspecto)
			throws Exception {

		ResultSet rs = null;

		try {

			// count(*) always returns exactly one row, so the single next() below is enough.
			String query = "select count(*) as qtde from respostaAgendaProspecto "
					+ "where agendaprospecto = "
					+ agendaProspecto.getCodigo();

			rs = getPrepareStatement(query).executeQuery();

			rs.next();
			return rs.getInt("qtde") != 0;

		} finally {

			// The result set is closed whether the count succeeds or throws.
			if (rs != null)
				rs.close();

		}

	}

	public void excluirQuestionario(AgendaProspecto agendaProspecto)
			throws Exception {

		Transaction transaction = null;

		try {

			Session session = HibernateUtil.getSession();
			transaction = session.beginTransaction();

			// Removes every answer row of this schedule in one statement, inside its own
			// transaction.
			SQLQuery queryDelete = session.createSQLQuery("delete from" +
					" respostaAgendaProspecto where agendaProspecto" +
					" = :codigoAgenda");
			queryDelete.setInteger("codigoAgenda", agendaProspecto.getCodigo());

			queryDelete.executeUpdate();

			transaction.commit();

		} catch (Exception e) {

			// Rolls back only a transaction still open, then rethrows the original exception to
			// the caller.
			if (transaction != null && !transaction.wasCommitted()
					&& !transaction.wasRolledBack())
				transaction.rollback();

			throw e;
		}

	}

	public Integer getQuantidadeEmpresasProgramadas(Date dataInicial,
			Date dataFinal, Usuario usuario) throws Exception {

		// Counts this user's schedules by scheduling date; setDate binds only the day part of each
		// bound.
		String stringQuery = "select count(*) from agendaprospecto "
				+ "where usuario = :usuario and dataAgendamento between"
				+ " :dataInicial and :dataFinal";

		SQLQuery query = HibernateUtil.getSession()
				.createSQLQuery(stringQuery);
		query.setInteger("usuario", usuario.getCodigo());
		query.setDate("dataInicial", dataInicial);
		query.setDate("dataFinal", dataFinal);

		// The cast expects the native count to come back as BigInteger.
		BigInteger result = (BigInteger) query.uniqueResult();

		return result.intValue();

	}

	public int getQuantidadeContatos(Date dataInicial, Date dataFinal,
			Usuario usuario) throws Exception {

		// Counts occurrences, not schedules: a schedule with three occurrences in the range adds
		// 3, filtered by the occurrence date.
		String stringQuery = "select count(*) from agendaprospecto, ocorrenciaprospecto "
				+ "where ocorrenciaprospecto.agendaprospecto = agendaprospecto.codigo and "
				+ "usuario = :usuario and ocorrenciaProspecto.data between"
				+ " :dataInicial and :dataFinal";

		SQLQuery query = HibernateUtil.getSession()
				.createSQLQuery(stringQuery);
		query.setInteger("usuario", usuario.getCodigo());
		query.setDate("dataInicial", dataInicial);
		query.setDate("dataFinal", dataFinal);

		BigInteger result = (BigInteger) query.uniqueResult();

		return result.intValue();

	}

	public int getQuantidadeVisitasAgendadas(Date dataInicial,
			Date dataFinal, Usuario usuario) throws Exception {

		String stringQuery = "select count(*) from agendaprospecto, ocorrenciaprospecto "
				+ "where ocorrenciaprospecto.agendaprospecto = agendaprospecto.codigo and "
				+ "usuario = :usuario and ocorrenciaProspecto.data between"
				+ " :dataInicial and :dataFinal and ocorrenciaProspecto.visita= 'T'";

		SQLQuery query = HibernateUtil.getSession()
				.createSQLQuery(stringQuery);
		query.setInteger("usuario", usuario.getCodigo());
		query.setDate("dataInicial", dataInicial);
		query.setDate("dataFinal", dataFinal);

		BigInteger result = (BigInteger) query.uniqueResult();

		return result.intValue();

	}

	public List<ClienteProspecto> getClientesAgendadosDoMailing(
			Date dataInicial, Date dataFinal, String mailing,
			Usuario operador, Usuario donoConsulta) throws Exception {

		// A client qualifies if any of its schedules was made, or has its next contact, in the
		// range; :d1 and :d2 appear twice but are bound once by name.
		String queryString = "select distinct(clienteprospecto.*) from clienteprospecto, agendaprospecto "
				+ "where clienteprospecto.codigo = agendaprospecto.clienteprospecto "
				+ "and (agendaprospecto.dataagendamento between :d1 and :d2 or "
				+ "agendaprospecto.dataproximocontato between :d1 and :d2)";

		// The mailing placeholder is appended and later bound under the same test, so both checks
		// must stay identical.
		if (mailing != null && mailing.trim().length() > 0)
			queryString += " and clienteprospecto.origem = :mailing";

		if (operador == null) {

			List<Usuario> familiaVendedores = new UsuarioDao()
					.getFamiliaGeralDoUsuario(donoConsulta);

			String clausulaIN = " and agendaprospecto.usuario in (";

			// Builds the IN list from user codes, closing the parenthesis after the last one:
			// codes 3, 7, 9 give " in (3,7,9)".
			for (Usuario u : familiaVendedores)
				clausulaIN += familiaVendedores.indexOf(u) == familiaVendedores
						.size() - 1 ? u.getCodigo().toString() + ")"
						: u.getCodigo().toString() + ",";

			queryString += clausulaIN;

		} else
			queryString += " and agendaprospecto.usuario = "
					+ operador.getCodigo();

		queryString += " order by clienteprospecto.nome";

		SQLQuery query = HibernateUtil.getSession()
				.createSQLQuery(queryString);
		// Maps each native row onto a ClienteProspecto entity.
		query.addEntity(ClienteProspecto.class);
		query.setDate("d1", dataInicial);
		query.setDate("d2", dataFinal);

		if (mailing != null && mailing.trim().length() > 0)
			query.setString("mailing", mailing);

		return query.list();

	}

	public List<AgendaProspecto> getAgendamentosCliente(
			ClienteProspecto cliente) throws Exception {

		// Every schedule of one client, earliest next contact first, then by time.
		Criteria criteria = HibernateUtil.getSession().createCriteria(
				AgendaProspecto.class);

		criteria.add(Expression.eq("clienteProspecto", cliente));

		criteria.addOrder(Order.asc("dataProximoContato"));
		criteria.addOrder(Order.asc("horaProximoContato"));

		return criteria.list();

	}

}
