/*
 * Data access for Tramite, adding to the generic Dao base a Criteria query for active records
 * sorted by name.
 */
package sistema.modelo.dao;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

import sistema.modelo.beans.Tramite;
import sistema.persistencia.HibernateUtil;

public class TramiteDao extends Dao<Tramite>{
    public TramiteDao() {
        super(Tramite.class);
    }
    
    public List<Tramite> pesquisarAtivos() throws Exception {
        Session session = HibernateUtil.getSession();
        Criteria criteria = session.createCriteria(Tramite.class);
        // Filters to rows whose ativo property equals true.
        criteria.add(Expression.eq("ativo", true));
        criteria.addOrder(Order.asc("nome"));
        // Criteria.list returns a raw List, so this assignment is unchecked.
        List<Tramite> result = criteria.list();
        return result;
    }
}
