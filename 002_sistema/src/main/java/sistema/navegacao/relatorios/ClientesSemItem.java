/*
 * Lists the clients that do not have a given item on any active line. It is limited to the chosen
 * client situation and to clients whose seller is in the querying user's seller family, and the
 * Cliente beans fill a Jasper template. A native SQL query first collects the codes of clients
 * that do have the item, and a Hibernate criteria query then leaves those codes out.
 */
package sistema.navegacao.relatorios;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.hibernate.Criteria;
import org.hibernate.SQLQuery;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

import sistema.modelo.beans.Cliente;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.UsuarioDao;
import sistema.persistencia.HibernateUtil;

public class ClientesSemItem implements Relatorio {

    private static final long serialVersionUID = 1L;

    /**
     * The item and the active/inactive choice are marked required. executarRelatorio depends on
     * this because it calls getItem() without a null check.
     */
    public void configure(ReportManager manager) {
		manager.setMostrarAtivoInativo(true);
		manager.setMostrarItem(true);
		manager.setItemRequerido(true);
		manager.setAtivoInativoRequerido(true);
	}

	public JasperPrint executarRelatorio(Parametros parametros, InputStream stream, Map<String, Object> map, Usuario donoConsulta) throws Exception {
		// The subquery is correlated on cliente.codigo and the outer query reads only from
		// cliente, so each client code comes back once, however many active lines carry the item.
		String queryString = "select codigo from cliente where codigo in " +
		"(select linha.cliente from linha, itemlinha where linha.codigo = itemlinha.linha and " +
		"linha.cliente = cliente.codigo and itemlinha.item = :item and " +
		"itemlinha.linha = linha.codigo and itemlinha.situacao = 'Ativo')";
		SQLQuery query = HibernateUtil.getSession().createSQLQuery(queryString);
		query.setInteger("item", parametros.getItem().getCodigo());
		List<Integer> clientesComItem = (List<Integer>) query.list();
		Criteria criteriaCliente = HibernateUtil.getSession().createCriteria(Cliente.class);
		criteriaCliente.add(Expression.eq("situacaoCliente", parametros.getAtivoInativo()));
		criteriaCliente.add(Expression.in("vendedor", new UsuarioDao().getFamiliaGeralDoUsuario(donoConsulta)));
		// The exclusion is added only when at least one client has the item, so an empty list
		// never reaches the not-in condition. When no client has the item, every client that
		// passes the other filters is listed.
		if (clientesComItem.size() > 0) {
			criteriaCliente.add(Expression.not(Expression.in("codigo", clientesComItem)));
		}
		criteriaCliente.addOrder(Order.asc("cidade"));
		criteriaCliente.addOrder(Order.asc("razao"));
		criteriaCliente.addOrder(Order.asc("cidade"));
		criteriaCliente.addOrder(Order.asc("razao"));
		JRBeanCollectionDataSource rs = new JRBeanCollectionDataSource(criteriaCliente.list());
		// Gives the item name to the template as the parameter nomeItem.
		map.put("nomeItem", parametros.getItem().getNome());
		return JasperFillManager.fillReport(stream, map, rs);
	}

	public String getNomeArquivo() {
		return "ClientesSemItem.jasper";
	}

	public String getTituloRelatorio() {
		return "Relatório de clientes que não possuem determinado item";
	}
}
