/*
 * Computes commission entries for one seller over a date range inside a single Hibernate
 * transaction. It deletes the earlier system-generated entries for that range, loads the seller's
 * table from the StreamManager store, and totals the sold quantities with a grouped SQL query. It
 * then turns each qualifying order item into a LancamentoVendedor and saves it. The table and the
 * totals are kept in fields, so getQuantidadeTotalVendida and the private helpers only work after
 * carregarTabelaVendedor and carregarTotalizacao have run, and any exception rolls back everything
 * and is rethrown.
 */
package sistema.comissao.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.SQLQuery;

import sistema.comissao.comum.ConfiguracaoComissao;
import sistema.comissao.stream.StreamManager;
import sistema.modelo.beans.AppException;
import sistema.modelo.beans.ItemPedido;
import sistema.modelo.beans.LancamentoVendedor;
import sistema.modelo.beans.Tramite;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.Dao;
import sistema.modelo.dao.PedidoDao;
import sistema.persistencia.HibernateUtil;

public class QuintoModeloCalculo implements Serializable, ConfiguracaoComissao {
	private static final long serialVersionUID = 1L;
	/**
	 * Rows of summed quantity per item, request type, minutagem and clientecarteira flag, rebuilt
	 * by carregarTotalizacao on each calculation.
	 */
	private List<TotalizacaoItem> listTotalizacao;
	/**
	 * Commission table of the seller being calculated, chosen by seller code from the stored list.
	 */
	private QuintoModelo quintoModelo;

	public QuintoModeloCalculo() {
		super();
	}

	@Override
	public String getOutcomePaginaConfiguracao() {
		return "configurarQuintoModelo";
	}

	@Override
	public void realizarCalculo(Date dataInicial, Date dataFinal, Usuario vendedor) throws Exception {
		// colocar tudo em uma transacao
		try {
			// The delete and every insert share this transaction, so a failure while building
			// entries leaves the previous calculation in place.
			HibernateUtil.beginTransaction();
			// remover o calculo anterior
			excluirCalculoAnterior(dataInicial, dataFinal, vendedor);

			// Both loads must come before criarLancamentos, which reads quintoModelo and
			// listTotalizacao.
			carregarTabelaVendedor(vendedor);
			carregarTotalizacao(dataInicial, dataFinal, vendedor);

			PedidoDao dao = new PedidoDao();
			List<ItemPedido> itens = dao.getItensPedido(dataInicial, dataFinal, vendedor);
			List<LancamentoVendedor> lanctos = criarLancamentos(itens);
			persistirLancamentos(lanctos);

			HibernateUtil.commitTransaction();
		} catch (Exception e) {
			// Rolling back before rethrowing lets the caller see the original exception with
			// nothing half written.
			HibernateUtil.rollbackTransaction();
			throw e;
		}
	}

	private void persistirLancamentos(List<LancamentoVendedor> lanctos)
			throws Exception {
		for (LancamentoVendedor l: lanctos) {
			// Each entry joins the current session and is written when the transaction commits.
			HibernateUtil.getSession().save(l);
		}
	}

	private List<LancamentoVendedor> criarLancamentos(List<ItemPedido> itens)
			throws Exception {
		List<LancamentoVendedor> result = new ArrayList<LancamentoVendedor>();
		for (ItemPedido i : itens) {
			// ignorar os itens cujo tramite nao seja valido
			if (!isTramiteValido(i.getPedido().getTramite())) {
				continue;
			}
			// calcular a quantidade total do item incluido no pedido
			BigDecimal quantidadeTotalVendida = getQuantidadeTotalVendida(i);
			// se a quantidade total nao for positiva, o item nao sera considerado
			if (quantidadeTotalVendida.compareTo(BigDecimal.ZERO) == 1) {
				// A null table means no rule fits this item and quantity, so no entry is created
				// for it.
				QuintoModeloInterfaceItem tabelaComissao = quintoModelo.getTabelaComissao(i, quantidadeTotalVendida);
				if (tabelaComissao != null) {
					result.add(tabelaComissao.criarLancamentoComissao(i, quantidadeTotalVendida));
				}
			}
		}
		return result;
	}

	private void carregarTabelaVendedor(Usuario vendedor) throws Exception {
		// A null result from restore is treated as no configuration at all.
		List<QuintoModelo> result = (ArrayList<QuintoModelo>)new StreamManager(QuintoModelo.class).restore();
		if (result == null) {
			throw new AppException("A tabela de comissão não foi configurada.");
		}

		// The first table whose seller code matches is used; any later one for the same seller is
		// ignored.
		for (QuintoModelo q: result) {
			if (q.getVendedor().getCodigo().equals(vendedor.getCodigo())) {
				quintoModelo = q;
				break;
			}
		}

		// Reached when the list exists but holds no table for this seller.
		if (quintoModelo == null) {
			throw new AppException("A tabela de comissão do vendedor " + vendedor.getNome() + " não foi localizada. Por favor verifique");
		}
	}

	// totalizando por item
	private void carregarTotalizacao(Date dataInicial, Date dataFinal, Usuario vendedor) throws Exception  {
		listTotalizacao = new ArrayList<QuintoModeloCalculo.TotalizacaoItem>();
		// Grouping by clientecarteira can split one item into two rows. Example: 3 units sold to
		// orders flagged T and 2 to others give rows of 3 and 2 for the same item, request type
		// and minutagem.
		String queryString = "select itempedido.item, itempedido.tiposolicitacao, itempedido.minutagem, sum(itempedido.quantidade) as quantidade, pedido.clientecarteira from pedido, itempedido where " +
				" pedido.datacalculo between ? and ? and pedido.vendedor = ? and pedido.codigo = itempedido.pedido group by itempedido.item, itempedido.tiposolicitacao, itempedido.minutagem, pedido.clientecarteira";

		PreparedStatement ps = Dao.getPrepareStatement(queryString);
		// Both dates are bound as SQL dates, and between includes both ends.
		ps.setDate(1, new java.sql.Date(dataInicial.getTime()));
		ps.setDate(2, new java.sql.Date(dataFinal.getTime()));
		ps.setInt(3, vendedor.getCodigo());

		ResultSet rs = ps.executeQuery();
		try {
			while (rs.next()) {
				TotalizacaoItem t = new TotalizacaoItem();
				t.setCodigoItem(rs.getInt(1));
				t.setCodigoTipoSolicitacao(rs.getInt(2));
				t.setMinutagem(rs.getBigDecimal(3));
				t.setQuantidadeVendida(rs.getBigDecimal(4));
				// Only the value T, ignoring case and surrounding spaces, marks the row as
				// clientecarteira.
				t.setClienteCarteira(rs.getString(5).trim().equalsIgnoreCase("T"));
				listTotalizacao.add(t);
			}
		} finally {
			rs.close();
			ps.close();
		}
	}

	/**
	 * With the rows of 3 and 2 above, a plan or minute-package item on a T order totals 3, while
	 * any other item totals 3 + 2 = 5.
	 */
	public BigDecimal getQuantidadeTotalVendida(ItemPedido itemPedido) {
		// se o item for um plano ou pacote de minutos, o total considera apenas
		// a quantidade vendida para o mesmo tipo de cliente (carteira ou nao);
		// nos demais casos, soma a quantidade de todos os clientes
		if (quintoModelo.isItemPlano(itemPedido.getItem(), itemPedido.getTipoSolicitacao()) ||
				quintoModelo.isItemPacoteMinutos(itemPedido.getItem(), itemPedido.getTipoSolicitacao())) {
			return getSomaIndividual(itemPedido);
		} else {
			return getSomaAgrupada(itemPedido);
		}
	}

	/**
	 * The grouped query gives at most one row per key, so the first match is the total; no match
	 * yields zero, which excludes the item.
	 */
	private BigDecimal getSomaIndividual(ItemPedido itemPedido) {
		Integer codigoItem = itemPedido.getItem().getCodigo();
		Integer codigoTipoSolicitacao = itemPedido.getTipoSolicitacao().getCodigo();
		BigDecimal minutagem = itemPedido.getMinutagem();

		for (TotalizacaoItem t: listTotalizacao) {
			if (t.isMesmo(codigoItem, codigoTipoSolicitacao, minutagem, itemPedido.getPedido().isClienteCarteira())) {
				return t.getQuantidadeVendida();
			}
		}
		return BigDecimal.ZERO;
	}

	/**
	 * Adds the rows of both clientecarteira values for the same item, request type and minutagem.
	 */
	private BigDecimal getSomaAgrupada(ItemPedido itemPedido) {
		Integer codigoItem = itemPedido.getItem().getCodigo();
		Integer codigoTipoSolicitacao = itemPedido.getTipoSolicitacao().getCodigo();
		BigDecimal minutagem = itemPedido.getMinutagem();
		BigDecimal result = BigDecimal.ZERO;
		for (TotalizacaoItem t: listTotalizacao) {
			if (t.isMesmo(codigoItem, codigoTipoSolicitacao, minutagem)) {
				result = result.add(t.getQuantidadeVendida());
			}
		}
		return result;
	}

	private void excluirCalculoAnterior(Date dataInicial, Date dataFinal, Usuario vendedor) throws Exception {
		// Only rows with lancamentosistema T are removed, so rows with any other value for this
		// seller and range are kept.
		String queryString = "delete from lancamentovendedor where vendedor = :codigoVendedor and lancamentosistema = :sistema and datacalculo between :dataInicial and :dataFinal";
		SQLQuery deleteQuery = HibernateUtil.getSession().createSQLQuery(queryString);
		deleteQuery.setInteger("codigoVendedor", vendedor.getCodigo());
		deleteQuery.setString("sistema", "T");
		deleteQuery.setDate("dataInicial", dataInicial);
		deleteQuery.setDate("dataFinal", dataFinal);
		deleteQuery.executeUpdate();
	}

	/**
	 * Matches by code; an empty list of valid tramites skips every item.
	 */
	private boolean isTramiteValido(Tramite tramite) {
		for (Tramite t: quintoModelo.getTramitesValidos()) {
			if (t.getCodigo().equals(tramite.getCodigo())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * One row of the grouped totals query, matched against order items through the two isMesmo
	 * forms.
	 */
	private class TotalizacaoItem {
		private Integer codigoItem;
		private Integer codigoTipoSolicitacao;
		private BigDecimal minutagem;
		private BigDecimal quantidadeVendida;
		private boolean clienteCarteira;

		public TotalizacaoItem() {
			super();
		}

		public Integer getCodigoItem() {
			return codigoItem;
		}

		public Integer getCodigoTipoSolicitacao() {
			return codigoTipoSolicitacao;
		}

		public BigDecimal getMinutagem() {
			return minutagem;
		}

		public BigDecimal getQuantidadeVendida() {
			return quantidadeVendida;
		}

		public void setCodigoItem(Integer codigoItem) {
			this.codigoItem = codigoItem;
		}

		public void setCodigoTipoSolicitacao(Integer codigoTipoSolicitacao) {
			this.codigoTipoSolicitacao = codigoTipoSolicitacao;
		}

		public void setMinutagem(BigDecimal minutagem) {
			this.minutagem = minutagem;
		}

		public void setQuantidadeVendida(BigDecimal quantidadeVendida) {
			this.quantidadeVendida = quantidadeVendida;
		}

		public boolean isMesmo(Integer codigoItem, Integer codigoTipoSolicitacao, BigDecimal minutagem, boolean clienteCarteira) {
			// compareTo is used instead of equals, so minutagem values that differ only in scale,
			// such as 100 and 100.00, count as the same.
			if (this.codigoItem.equals(codigoItem) &&
					this.codigoTipoSolicitacao.equals(codigoTipoSolicitacao) &&
					this.minutagem.compareTo(minutagem) == 0 &&
					this.clienteCarteira == clienteCarteira) {
				return true;
			}
			return false;
		}

		/**
		 * Same test as above without the clientecarteira flag, used to add up both kinds of
		 * client.
		 */
		public boolean isMesmo(Integer codigoItem, Integer codigoTipoSolicitacao, BigDecimal minutagem) {
			if (this.codigoItem.equals(codigoItem) &&
					this.codigoTipoSolicitacao.equals(codigoTipoSolicitacao) &&
					this.minutagem.compareTo(minutagem) == 0) {
				return true;
			}
			return false;
		}

		public boolean isClienteCarteira() {
			return clienteCarteira;
		}

		public void setClienteCarteira(boolean clienteCarteira) {
			this.clienteCarteira = clienteCarteira;
		}
	}
}
