/*
 * Loads the Posvenda records of one cliente through a Hibernate Criteria query, sorted by data and
 * then horario, alongside the generic Dao operations.
 */
package sistema.modelo.dao;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

import sistema.modelo.beans.Cliente;
import sistema.modelo.beans.Posvenda;
import sistema.persistencia.HibernateUtil;

public class PosVendaDao extends Dao<Posvenda> {

	public PosVendaDao() {
		super(Posvenda.class);
	}

	public List<Posvenda> getPosVendaCliente(Cliente cliente) throws Exception {
		// The current HibernateUtil session is used directly, with no transaction, for this read.
		Session session = HibernateUtil.getSession();
		Criteria criteria = session.createCriteria(Posvenda.class);
		criteria.add(Expression.eq("cliente", cliente));
		criteria.addOrder(Order.asc("data"));
		criteria.addOrder(Order.asc("horario"));
		return criteria.list();
	}

}
