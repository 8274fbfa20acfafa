/*
 * Loads the groups flagged for the sales board with a Hibernate Criteria query on the session from
 * HibernateUtil. The groups are sorted by ordem, then by nome.
 */
package sistema.modelo.dao;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

import sistema.modelo.beans.Grupo;
import sistema.persistencia.HibernateUtil;

public class GrupoDao extends Dao<Grupo> {

    public GrupoDao() {
        super(Grupo.class);
    }

    @SuppressWarnings("unchecked")
    public List<Grupo> getGruposQuadroVenda() throws Exception {
        Session session = HibernateUtil.getSession();
        Criteria criteria = session.createCriteria(Grupo.class);
        criteria.add(Expression.eq("quadroVendas", true));
        // The two orders apply in sequence: ordem decides first, and nome only breaks ties between
        // groups with equal ordem.
        criteria.addOrder(Order.asc("ordem"));
        criteria.addOrder(Order.asc("nome"));
        List<Grupo> grupos = criteria.list();
        return grupos;
    }
}
