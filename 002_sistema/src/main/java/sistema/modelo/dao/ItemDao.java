/*
 * Reads and updates Item data in two ways. Four Criteria queries on the HibernateUtil session
 * fetch items by status or name, each with its own sort order. One JDBC method copies an item's
 * value into the itemLinha and itemPedido tables. It commits both updates together on the
 * inherited connection and rolls back if either fails.
 */
package sistema.modelo.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

import sistema.modelo.beans.Item;
import sistema.persistencia.HibernateUtil;

public class ItemDao extends Dao<Item> {

    public ItemDao() {
        super(Item.class);
    }

    // Método responsável por propagar nas tabelas de pedido e linha a alteração do valor do item
    public void propagarValorItem(Item item) throws Exception {
        Connection cnn = null;
        try {
            cnn = getConnection();
            // Rows are matched on the item's codigo, and an item with no matching rows updates
            // nothing without error.
            PreparedStatement ps1 = cnn.prepareStatement("update itemLinha set valor = ? where item = ?");
            ps1.setBigDecimal(1, item.getValor());
            ps1.setInt(2, item.getCodigo());
            ps1.execute();
            ps1.close();

            PreparedStatement ps2 = cnn.prepareStatement("update itemPedido set valor = ? where item = ?");
            ps2.setBigDecimal(1, item.getValor());
            ps2.setInt(2, item.getCodigo());
            ps2.execute();
            ps2.close();

            // The commit comes only after both updates, so a failure in either one jumps to the
            // catch and neither table keeps a partial change.
            cnn.commit();
        } catch (Exception exe) {
            if (cnn != null)
                cnn.rollback();
            // The original exception is rethrown so callers still see the failure. If rollback
            // itself throws, that exception propagates instead.
            throw exe;
        }
    }

    @SuppressWarnings("unchecked")
    public List<Item> pesquisarItemCalculo() throws Exception {
        Session session = HibernateUtil.getSession();

        Criteria criteria = session.createCriteria(Item.class);
        // Joins the grupo association so the items can be sorted by group name. This is an inner
        // join, so items without a group are left out.
        Criteria criteriaGrupo = criteria.createCriteria("grupo");

        criteriaGrupo.addOrder(Order.asc("nome"));

        // Orders run in the order they were added: group name first, then item name within each
        // group.
        criteria.addOrder(Order.asc("nome"));
        criteria.add(Expression.eq("situacao", "Ativo"));

        List<Item> result = criteria.list();
        return result;
    }

    @SuppressWarnings("unchecked")
    public List<Item> pesquisarItensOrdemDescGrupo() throws Exception {
        Session session = HibernateUtil.getSession();

        Criteria criteria = session.createCriteria(Item.class);
        Criteria criteriaGrupo = criteria.createCriteria("grupo");

        criteria.add(Expression.eq("situacao", "Ativo"));

        // Sorts by the group's ordem, then by item name.
        criteriaGrupo.addOrder(Order.asc("ordem"));
        criteria.addOrder(Order.asc("nome"));

        List<Item> result = criteria.list();
        return result;
    }

    @SuppressWarnings("unchecked")
    public List<Item> getItensPorNome(String nome) throws Exception {
        Session session = HibernateUtil.getSession();

        Criteria criteria = session.createCriteria(Item.class);
        // Exact equality match, so the list may hold zero, one or several items with that name.
        criteria.add(Expression.eq("nome", nome));

        return criteria.list();
    }

    @SuppressWarnings("unchecked")
    public List<Item> pesquisarItensAtivos(String campoOrdenacao) throws Exception {
        Session session = HibernateUtil.getSession();

        Criteria criteria = session.createCriteria(Item.class);

        criteria.add(Expression.eq("situacao", "Ativo"));
        // campoOrdenacao must name an Item property, or the query fails when it runs.
        criteria.addOrder(Order.asc(campoOrdenacao));

        List<Item> result = criteria.list();
        return result;
    }
}
