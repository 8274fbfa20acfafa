/*
 * Lists stored files linked to a client, an order or a payable account, each list sorted by send
 * date in ascending order.
 */
package sistema.modelo.dao;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SQLQuery;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

import sistema.modelo.beans.Arquivo;
import sistema.modelo.beans.Cliente;
import sistema.modelo.beans.ContaPagar;
import sistema.modelo.beans.Pedido;
import sistema.persistencia.HibernateUtil;

public class ArquivoDao extends Dao<Arquivo> {

    public ArquivoDao() {
        super(Arquivo.class);
    }

    public List<Arquivo> getArquivosCliente(Cliente cliente) throws Exception {

	// A file belongs to the client if linked directly, or if its order's CNPJ equals the client's;
	// files without an order get a null subquery result, so for them only the direct link counts.
	String queryString = "select * from arquivo where arquivo.cliente = :cliente or (select cnpj from pedido where arquivo.pedido = pedido.codigo) = :cnpj order by dataenvio";

	SQLQuery query = HibernateUtil.getSession().createSQLQuery(queryString);
	query.setInteger("cliente", cliente.getCodigo());
	query.setString("cnpj", cliente.getCnpj());
	// Native rows are mapped onto Arquivo entities so the caller gets the same type as the
	// Criteria methods.
	query.addEntity(Arquivo.class);

	return query.list();

    }

    public List<Arquivo> getArquivosPedido(Pedido pedido) throws Exception {

	// Files attached to one order, oldest first.
	Criteria criteria = HibernateUtil.getSession().createCriteria(Arquivo.class);

	criteria.add(Expression.eq("pedido", pedido));

	criteria.addOrder(Order.asc("dataEnvio"));

	return criteria.list();

    }

    public List<Arquivo> getArquivosContasPagar(ContaPagar cp) throws Exception {

	// Files attached to one payable account, oldest first.
	Criteria criteria = HibernateUtil.getSession().createCriteria(Arquivo.class);

	criteria.add(Expression.eq("contaPagar", cp));

	criteria.addOrder(Order.asc("dataEnvio"));

	return criteria.list();

    }

}
