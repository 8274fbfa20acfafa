/*
 * Lists the order entries that reference a given item, using a Criteria query on the HibernateUtil
 * session.
 */
package sistema.modelo.dao;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Expression;

import sistema.modelo.beans.Item;
import sistema.modelo.beans.ItemPedido;
import sistema.persistencia.HibernateUtil;

public class ItemPedidoDao extends Dao<ItemPedido> {

    public ItemPedidoDao() {
        super(ItemPedido.class);
    }

    @SuppressWarnings("unchecked")
    public List<ItemPedido> getItens(Item item) throws Exception {
        Criteria criteria = HibernateUtil.getSession().createCriteria(ItemPedido.class);
        // The item is compared by its identifier, so it needs one set.
        criteria.add(Expression.eq("item", item));
        return criteria.list();
    }
}
