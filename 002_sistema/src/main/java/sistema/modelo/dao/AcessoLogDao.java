/*
 * Reads and writes the access log: a search by date range and optional user, and the recording of
 * a user's access at the current moment through the inherited cadastrar.
 */
package sistema.modelo.dao;

import java.sql.Time;
import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

import sistema.modelo.beans.AcessoLog;
import sistema.modelo.beans.Usuario;
import sistema.persistencia.HibernateUtil;

public class AcessoLogDao extends Dao<AcessoLog> {

	public AcessoLogDao() {
		super(AcessoLog.class);
	}

	/**
	 * Both range ends are inclusive and are always applied, so the caller must give both dates; a
	 * null usuario leaves out the user filter and returns every user's accesses.
	 */
	public List<AcessoLog> realizarPesquisa(Usuario usuario, Date dataInicial,
			Date dataFinal) throws Exception {

		Criteria criteria = HibernateUtil.getSession().createCriteria(
				AcessoLog.class);

		criteria.add(Expression.between("data", dataInicial, dataFinal));
		// Newest first: by day, then by time within the day.
		criteria.addOrder(Order.desc("data"));
		criteria.addOrder(Order.desc("hora"));

		if (usuario != null)
			criteria.add(Expression.eq("usuario", usuario));

		return criteria.list();

	}

	public void gravarLogAcesso(Usuario usuario) throws Exception {

		// The day and the time are stored in separate fields, taken from the clock here and by new
		// Date() below.
		final Time time = new Time(System.currentTimeMillis());

		AcessoLog acessoLog = new AcessoLog();
		acessoLog.setData(new Date());
		acessoLog.setHora(time);
		acessoLog.setUsuario(usuario);

		cadastrar(acessoLog);

	}

}
