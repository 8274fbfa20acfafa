/*
 * Stores and queries audit log records (LogBean). executeLog is the entry point for writing: it
 * hands objects that implement DataLog to storeLog, which records the class name, description,
 * code, logged-in user, date and time in its own transaction. Write failures are sent to
 * FacesUteis.gravarLog instead of reaching the caller. The read side lists distinct user names and
 * class names over plain JDBC and runs a filtered Criteria search.
 */
package sistema.modelo.dao;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

import sistema.modelo.beans.DataLog;
import sistema.modelo.beans.LogBean;
import sistema.persistencia.HibernateUtil;
import sistema.uteis.FacesUteis;

public class LogBeanDao implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Grouping by name yields each user name once, sorted alphabetically.
	 */
	public List<String> getUsuarios() throws Exception{
		try {
			List<String> result = new ArrayList<String>();
			PreparedStatement p = Dao.getConnection().
				prepareStatement("select nomeUsuario from logbean where " +
						"nomeUsuario is not null group by nomeUsuario order by nomeUsuario");
			ResultSet rs = p.executeQuery();
			while (rs.next()){
				result.add(rs.getString("nomeUsuario"));
			}
			p.close();
			return result;
		} catch (Exception exe){
			throw exe;
		}	
	}
	
	/**
	 * Lists each logged class name once, in no set order; these are the simple class names written
	 * by storeLog.
	 */
	public List<String> getClasses() throws Exception{
		try {
			List<String> result = new ArrayList<String>();
			PreparedStatement p = Dao.getConnection().
				prepareStatement("select classe from logbean where classe is not null group by classe");
			ResultSet rs = p.executeQuery();
			while (rs.next()){
				result.add(rs.getString("classe"));
			}
			p.close();
			return result;
		} catch (Exception exe){
			throw exe;
		}	
	}
	
	@SuppressWarnings("unchecked")
	public List<LogBean> realizarPesquisa(String usuario, String classe, String tipo, Date dataInicial, 
			Date dataFinal, Integer codigo) throws Exception {
		Session session = null;
		session = HibernateUtil.getSession();
		Criteria criteria = session.createCriteria(LogBean.class);
		// usuario, classe and tipo must not be null because they are trimmed; an empty or blank
		// value means no filter on that field.
		if (!(usuario.trim()).equals("")){
			criteria.add(Expression.eq("nomeUsuario", usuario));
		}
		if (!(classe.trim()).equals("")){
			criteria.add(Expression.eq("classe", classe));
		}
		if (!(tipo.trim()).equals("")){
			criteria.add(Expression.eq("tipo", tipo));
		}
		// The date range is applied only when both ends are given, and between includes both ends.
		if (dataInicial != null && dataFinal != null){
			criteria.add(Expression.between("data", dataInicial, dataFinal));
		}
		// A null, zero or negative code means no filter on the logged object's code.
		if (codigo!=null && codigo.intValue()>0)
			criteria.add(Expression.eq("codigoBean",codigo));
		// Newest records come first, by date and then time.
		criteria.addOrder(Order.desc("data"));
		criteria.addOrder(Order.desc("hora"));
		criteria.addOrder(Order.desc("nomeUsuario"));
		criteria.addOrder(Order.desc("tipo"));
		return criteria.list();
	}
	
	public void executeLog(Object object, String tipo) {
		try {
			// Objects that do not implement DataLog are ignored without writing anything.
			if (DataLog.class.isInstance(object)){
				storeLog(object, tipo);
			}
		} catch (Exception exe){
			FacesUteis.gravarLog(exe);
		}
	}
	
	private void storeLog(Object object, String tipo){
		Transaction transaction = null;
		try {
			Session session = HibernateUtil.getSession();
			transaction = session.beginTransaction();
			DataLog dataLog = (DataLog) object;
			LogBean logBean = new LogBean();
			logBean.setClasse(object.getClass().getSimpleName());
			logBean.setData(new Date());
			logBean.setDescricao(dataLog.doLog());
			// The user name comes from the current Faces session, so this needs a logged-in user.
			logBean.setNomeUsuario(FacesUteis.getUsuarioLogado().getNome());
			logBean.setTipo(tipo);
			logBean.setCodigoBean((dataLog).getCodigo());
			Calendar calendar = GregorianCalendar.getInstance();
			// Only hour, minute and second are kept; the date is stored separately in data.
			Time time = new Time(calendar.get(Calendar.HOUR_OF_DAY),
					calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
			logBean.setHora(time);
			session.save(logBean);
			transaction.commit();
		} catch (Exception exe) {
			if (transaction!=null && !(transaction.wasCommitted()|| transaction.wasRolledBack()))
            	transaction.rollback();
			FacesUteis.gravarLog(exe);
		}	
	}
}
