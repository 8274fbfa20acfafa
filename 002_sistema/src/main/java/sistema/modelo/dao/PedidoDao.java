/*
 * Reads Pedido and ItemPedido records through Hibernate Criteria queries and turns item lists into
 * per-group and per-date totals. Each query method takes the current session from HibernateUtil,
 * joins ItemPedido to pedido, item and grupo as needed, and returns the list without opening a
 * transaction. The aggregation methods work purely in memory on a list the caller passes in, such
 * as one returned by a getItensPedido overload, keying sums by the Grupo object or comparing
 * codigo values. The four- and five-argument getItensPedido overloads share one implementation,
 * with the four-argument one passing a null item.
 */
package sistema.modelo.dao;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import limasoftware.uteis.Util;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;

import sistema.modelo.beans.Escritorio;
import sistema.modelo.beans.Grupo;
import sistema.modelo.beans.Item;
import sistema.modelo.beans.ItemPedido;
import sistema.modelo.beans.Pedido;
import sistema.modelo.beans.TipoSolicitacao;
import sistema.modelo.beans.Tramite;
import sistema.modelo.beans.Usuario;
import sistema.persistencia.HibernateUtil;

public class PedidoDao extends Dao<Pedido> {

	public PedidoDao() {
		super(Pedido.class);
	}

	/**
	 * 
	 * Obtem a ultima solicitação do cliente
	 */
	public Pedido getUltimoPedidoCliente(String cnpj) throws Exception {
		Session session = HibernateUtil.getSession();
		Criteria criteria = session.createCriteria(Pedido.class);
		// The cnpj goes through Util.extractNumbersFromText before the comparison, so the stored
		// column is matched against that form rather than the raw input.
		criteria.add(Expression
				.eq("cnpj", Util.extractNumbersFromText(cnpj)));
		criteria.addOrder(Order.desc("data"));
		// All matching orders are loaded, and sorting by data descending puts the most recent
		// first. An empty or null list yields null.
		List<Pedido> result = criteria.list();
		if (result != null && result.size() > 0) {
			return result.get(0);
		} else {
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	public List<Pedido> pesquisarPedidos(Date dataInicial, Date dataFinal,
			String pedido, String cliente, Tramite tramite, Usuario usuario,
			Usuario usuarioLogado) throws Exception {
		Session session = HibernateUtil.getSession();
		Criteria criteriaPedido = session.createCriteria(Pedido.class);
		criteriaPedido.add(Expression.between("dataCalculo", dataInicial,
				dataFinal));

		// With no usuario chosen, the filter widens to the vendedores in the logged-in user's
		// active family as returned by UsuarioDao; otherwise only that vendedor's orders match.
		if (usuario == null)
			criteriaPedido.add(Expression.in("vendedor",
					new UsuarioDao().getFamiliaAtivaGeralDoUsuario(usuarioLogado)));
		else {
			criteriaPedido.add(Expression.eq("vendedor", usuario));
		}
		if (tramite != null) {
			criteriaPedido.add(Expression.eq("tramite", tramite));
		}
		// cliente and pedido must be non-null. An empty string skips the filter; anything else is
		// a case-insensitive substring match (MatchMode.ANYWHERE), so "ab" matches a nome of
		// "Cabo".
		if (!cliente.equals("")) {
			criteriaPedido.add(Expression.ilike("nome", cliente,
					MatchMode.ANYWHERE));
		}
		if (!pedido.equals("")) {
			criteriaPedido.add(Expression.ilike("vivoCorp", pedido,
					MatchMode.ANYWHERE));
		}
		criteriaPedido.addOrder(Order.asc("data"));
		criteriaPedido.addOrder(Order.asc("nome"));
		List<Pedido> result = criteriaPedido.list();
		return result;
	}

	public Map<Grupo, BigDecimal> getResumoVendasPorGrupo(
			List<ItemPedido> list) throws Exception {
		// Sums quantidade per grupo of each item: two items of the same grupo with quantidades 2
		// and 3 give that grupo 5. Because this is a HashMap, grouping relies on Grupo's equals
		// and hashCode.
		Map<Grupo, BigDecimal> result = new HashMap<Grupo, BigDecimal>();
		for (ItemPedido ip : list) {
			BigDecimal quantidade = ip.getQuantidade();
			if (result.containsKey(ip.getItem().getGrupo())) {
				quantidade = quantidade
						.add(result.get(ip.getItem().getGrupo()));
			}
			result.put(ip.getItem().getGrupo(), quantidade);
		}
		return result;
	}

	public Map<Date, Map<Grupo, BigDecimal>> getResumoVendasPorData(
			List<ItemPedido> list) throws Exception {
		// The TreeMap keeps pedido dates in ascending order. Each date gets its own HashMap of
		// per-grupo sums, created the first time the date appears and then updated in place, so
		// later items of the same date need no second put on the outer map.
		SortedMap<Date, Map<Grupo, BigDecimal>> result = new TreeMap<Date, Map<Grupo, BigDecimal>>();
		for (ItemPedido ip : list) {
			Map<Grupo, BigDecimal> temp = null;
			BigDecimal quantidade = BigDecimal.ZERO;
			if (result.containsKey(ip.getPedido().getData())) {
				temp = result.get(ip.getPedido().getData());
			} else {
				temp = new HashMap<Grupo, BigDecimal>();
				result.put(ip.getPedido().getData(), temp);
			}

			if (temp.containsKey(ip.getItem().getGrupo())) {
				quantidade = temp.get(ip.getItem().getGrupo());
			}
			quantidade = quantidade.add(ip.getQuantidade());
			temp.put(ip.getItem().getGrupo(), quantidade);
		}
		return result;
	}	

	public BigDecimal getQuantidadeVendida(List<ItemPedido> itens,
			Usuario vendedor, Grupo g) throws Exception {
		BigDecimal soma = BigDecimal.ZERO;
		for (ItemPedido i : itens) {
			// Matches by codigo rather than object identity, so separate instances with the same
			// codigo still count. Items of other vendedores or grupos add nothing, and an empty
			// list gives zero.
			if (i.getPedido().getVendedor().getCodigo()
					.equals(vendedor.getCodigo())
					&& i.getItem().getGrupo().getCodigo()
							.equals(g.getCodigo())) {
				soma = soma.add(i.getQuantidade());
			}
		}
		return soma;
	}
	
	public BigDecimal getQuantidadeVendida(List<ItemPedido> itens,
			Tramite tramite, Grupo g) throws Exception {
		BigDecimal soma = BigDecimal.ZERO;
		for (ItemPedido i : itens) {
			// Same sum as the vendedor overload, but filtering on the codigo of the pedido's
			// tramite.
			if (i.getPedido().getTramite().getCodigo()
					.equals(tramite.getCodigo())
					&& i.getItem().getGrupo().getCodigo()
							.equals(g.getCodigo())) {
				soma = soma.add(i.getQuantidade());
			}
		}
		return soma;
	}	

	public Map<Grupo, BigDecimal> getPontuacao(List<ItemPedido> list) {
		// Points are quantidade times the item's pontuacao, summed per grupo: quantidade 3 at
		// pontuacao 2 plus quantidade 1 at pontuacao 4 gives 10. The TreeMap orders grupos by
		// Grupo's natural ordering, so Grupo must be comparable.
		SortedMap<Grupo, BigDecimal> result = new TreeMap<Grupo, BigDecimal>();
		for (ItemPedido ip : list) {
			BigDecimal pontos = ip.getQuantidade().multiply(
					ip.getItem().getPontuacao());
			if (result.containsKey(ip.getItem().getGrupo())) {
				pontos = pontos.add(result.get(ip.getItem().getGrupo()));
			}
			result.put(ip.getItem().getGrupo(), pontos);
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	public List<ItemPedido> getItensPedido(Date dataInicial, Date dataFinal,
			List<TipoSolicitacao> tipoSolicitacoes, List<Tramite> tramites,
			List<Escritorio> escritorios, Usuario usuario) throws Exception {
		Session session = HibernateUtil.getSession();
		Criteria criteriaItemPedido = session.createCriteria(ItemPedido.class);
		// Each createCriteria call joins an association, so only items that have a pedido and an
		// item whose grupo has quadroVendas true are returned.
		Criteria criteriaPedido = criteriaItemPedido.createCriteria("pedido");
		criteriaPedido.addOrder(Order.asc("data"));
		Criteria criteriaGrupo = criteriaItemPedido.createCriteria("item")
				.createCriteria("grupo");
		criteriaGrupo.add(Expression.eq("quadroVendas", true));

		// A user flagged to access only their own data is limited to their own orders. Any other
		// user gets the orders of vendedores whose escritorio is in the given list.
		if (usuario.isAcessarApenasPropriosDados()) {
			criteriaPedido.add(Expression.eq("vendedor", usuario));
		} else {
			Criteria criteriaVendedor = criteriaPedido
					.createCriteria("vendedor");
			criteriaVendedor.add(Expression.in("escritorio", escritorios));
		}

		// The date, tramite and tipoSolicitacao filters apply only when supplied: both dates must
		// be non-null, and a null or empty list means no restriction.
		if (dataInicial != null && dataFinal != null) {
			criteriaPedido.add(Expression.between("dataCalculo", dataInicial,
					dataFinal));
		}
		if (tramites != null && tramites.size() > 0) {
			criteriaPedido.add(Expression.in("tramite", tramites));
		}
		if (tipoSolicitacoes != null && tipoSolicitacoes.size() > 0) {
			criteriaItemPedido.add(Expression.in("tipoSolicitacao",
					tipoSolicitacoes));
		}
		return criteriaItemPedido.list();
	}

	@SuppressWarnings("unchecked")
	public List<ItemPedido> getItensPedido(Date dataInicial, Date dataFinal,
			List<TipoSolicitacao> tipoSolicitacoes, List<Tramite> tramites,
			List<Escritorio> escritorios, Usuario usuario, String categoria)
			throws Exception {
		Session session = HibernateUtil.getSession();
		Criteria criteriaItemPedido = session.createCriteria(ItemPedido.class);
		Criteria criteriaPedido = criteriaItemPedido.createCriteria("pedido");
		criteriaPedido.addOrder(Order.asc("data"));
		Criteria criteriaGrupo = criteriaItemPedido.createCriteria("item")
				.createCriteria("grupo");
		criteriaGrupo.add(Expression.eq("quadroVendas", true));

		if (usuario.isAcessarApenasPropriosDados()) {
			criteriaPedido.add(Expression.eq("vendedor", usuario));
		} else {
			Criteria criteriaVendedor = criteriaPedido
					.createCriteria("vendedor");
			criteriaVendedor.add(Expression.in("escritorio", escritorios));
		}

		if (dataInicial != null && dataFinal != null) {
			criteriaPedido.add(Expression.between("dataCalculo", dataInicial,
					dataFinal));
		}
		if (tramites != null && tramites.size() > 0) {
			criteriaPedido.add(Expression.in("tramite", tramites));
		}
		// categoria must be non-null. An empty string means no filter, "Base" keeps orders with
		// clienteCarteira true, and any other value keeps those with clienteCarteira false.
		if (!categoria.equals("")) {
			if (categoria.equals("Base")) {
				criteriaPedido.add(Expression.eq("clienteCarteira", true));
			} else {
				criteriaPedido.add(Expression.eq("clienteCarteira", false));
			}
		}
		if (tipoSolicitacoes != null && tipoSolicitacoes.size() > 0) {
			criteriaItemPedido.add(Expression.in("tipoSolicitacao",
					tipoSolicitacoes));
		}
		return criteriaItemPedido.list();
	}

	@SuppressWarnings("unchecked")
	public List<ItemPedido> getItensPedido(Date dataInicial, Date dataFinal,
			Usuario vendedor) throws Exception {
		Session session = HibernateUtil.getSession();

		Criteria criteriaItemPedido = session.createCriteria(ItemPedido.class);
		Criteria criteriaPedido = criteriaItemPedido.createCriteria("pedido");
		Criteria criteriaItem = criteriaItemPedido.createCriteria("item");
		Criteria criteriaGrupo = criteriaItem.createCriteria("grupo");

		// Unlike the overloads above, this one applies no quadroVendas filter. Orderings are added
		// for pedido data and vivoCorp and for grupo ordem.
		criteriaPedido.add(Expression.eq("vendedor", vendedor));

		criteriaPedido.add(Expression.between("dataCalculo", dataInicial,
				dataFinal));

		criteriaPedido.addOrder(Order.asc("data"));
		criteriaPedido.addOrder(Order.asc("vivoCorp"));

		criteriaGrupo.addOrder(Order.asc("ordem"));
		return criteriaItemPedido.list();
	}

	@SuppressWarnings("unchecked")
	public List<ItemPedido> getItensPedido(Date dataInicial, Date dataFinal,
			Usuario vendedor, String dataTipo) throws Exception {
		// A null item means no item filter in the overload below.
		return getItensPedido(dataInicial, dataFinal, vendedor, dataTipo, null);
	}
	
	@SuppressWarnings("unchecked")
	public List<ItemPedido> getItensPedido(Date dataInicial, Date dataFinal,
			Usuario vendedor, String dataTipo, Item item)
			throws Exception {
		Session session = HibernateUtil.getSession();

		Criteria criteriaItemPedido = session.createCriteria(ItemPedido.class);
		Criteria criteriaPedido = criteriaItemPedido.createCriteria("pedido");
		Criteria criteriaItem = criteriaItemPedido.createCriteria("item");		
		Criteria criteriaGrupo = criteriaItem.createCriteria("grupo");
		
		if (item!=null) criteriaItemPedido.add(Expression.eq("item", item));

		criteriaPedido.add(Expression.eq("vendedor", vendedor));
		// dataTipo picks the date column: "Data da comissão" uses dataCalculo, "Data de
		// vencimento" uses dataVencimento, and anything else, including null, uses data.
		if ("Data da comissão".equals(dataTipo)) {
			criteriaPedido.add(Expression.between("dataCalculo", dataInicial,
					dataFinal));
		} else if ("Data de vencimento".equals(dataTipo)) {
			criteriaPedido.add(Expression.between("dataVencimento",
					dataInicial, dataFinal));
		} else {
			criteriaPedido.add(Expression.between("data", dataInicial,
					dataFinal));
		}
		criteriaPedido.addOrder(Order.asc("data"));
		criteriaPedido.addOrder(Order.asc("nome"));
		criteriaGrupo.addOrder(Order.asc("ordem"));
		criteriaItem.addOrder(Order.asc("nome"));
		return criteriaItemPedido.list();
	}

}
