/*
 * Builds one seller's commission entries for a date range under the seventh-model setup, all
 * inside a single Hibernate transaction. realizarCalculo first deletes the seller's earlier system
 * entries for the period. It then loads the seller's configuration into setimoModelo and sums the
 * sold quantities into listTotalizacao. Next it creates an optional salary entry plus one
 * commission entry per qualifying order item, and saves them all. Both fields must be loaded
 * before criarLancamentos or getQuantidadeTotalVendida run, because those methods read them. Any
 * exception rolls back the delete and inserts together and is rethrown unchanged.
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

public class SetimoModeloCalculo implements Serializable, ConfiguracaoComissao{

	private static final long serialVersionUID = 1L;

	/**
	 * Rebuilt on every carregarTotalizacao call: one entry per distinct item, request type,
	 * minutagem and carteira-flag group of the seller's orders in the period.
	 */
	private List<TotalizacaoItem> listTotalizacao;
	
	/**
	 * Set by carregarTabelaVendedor to the stored configuration whose seller code matches; read by
	 * every later step of the calculation.
	 */
	private SetimoModelo setimoModelo;
	
	
    
	@Override
	public String getOutcomePaginaConfiguracao() {
		return "configurarSetimoModelo";
	}

	@Override
	public void realizarCalculo(Date dataInicial, Date dataFinal, Usuario vendedor) throws Exception{
		try{
			// Delete, lookups and inserts share this transaction, so a failure anywhere leaves the
			// previous entries for the period untouched.
			HibernateUtil.beginTransaction();
			
			// Deleting first lets a rerun of the same period replace the system entries instead of
			// adding duplicates.
			excluirCalculoAnterior(dataInicial, dataFinal, vendedor);
			
			// Loading order matters: criarLancamentos and getQuantidadeTotalVendida dereference
			// setimoModelo and listTotalizacao, so both must be filled before entries are built.
			carregarTabelaVendedor(vendedor);
			carregarTotalizacao(dataInicial, dataFinal, vendedor);
			
			List<LancamentoVendedor> lancamentos = criarLancamentos(dataInicial, dataFinal, vendedor);
			
			persistirLancamentos(lancamentos);
			
			HibernateUtil.commitTransaction();
			
		}catch(Exception e){
			// Rolls back before rethrowing so the caller still receives the original exception.
			HibernateUtil.rollbackTransaction();
			throw e;
		}
	}
	
	private void persistirLancamentos(List<LancamentoVendedor> lanctos) throws Exception{
		for (LancamentoVendedor l : lanctos){
			HibernateUtil.getSession().save(l);
		}
	}




	/**
	 * Reads the period's order items, adds a salary entry when configured, and adds a commission
	 * entry for each item that passes the tramite, quantity and table checks.
	 */
	private List<LancamentoVendedor> criarLancamentos(Date dataInicial, Date dataFinal, Usuario vendedor) throws Exception {
		List<ItemPedido> itens = new PedidoDao().getItensPedido(dataInicial, dataFinal, vendedor);
		
		List<LancamentoVendedor> result = new ArrayList<LancamentoVendedor>();
		
		// compareTo returning 1 means strictly greater than zero, so a null, zero or negative
		// salary adds no salary entry.
		if (setimoModelo.getSalario() != null && setimoModelo.getSalario().compareTo(BigDecimal.ZERO) == 1)
			result.add(getLancamentoSalario(dataInicial));
		
		for (ItemPedido i : itens){
			// Items whose order tramite is not among the configuration's valid tramites produce no
			// entry.
			if (this.isTramiteValido(i.getPedido().getTramite())){
				BigDecimal quantidadeTotalVendida = getQuantidadeTotalVendida(i);
				
				// A total of zero, including when no totalization group matches, skips the item.
				if (quantidadeTotalVendida.compareTo(BigDecimal.ZERO) == 1){
					SetimoModeloInterfaceItem tabelaComissao = setimoModelo.getTabelaComissao(i, quantidadeTotalVendida);
					
					// A null table means no configured row fits this item and total, so the item
					// is skipped rather than failing.
					if (tabelaComissao != null){
						result.add(tabelaComissao.criarLancamentoComissao(i, quantidadeTotalVendida));
					}
				}
			}
		}
		
		return result;
	}

	@SuppressWarnings("unchecked")
	private void carregarTabelaVendedor( Usuario vendedor) throws Exception {
		// A null list means no configuration was ever stored, which is reported as an unconfigured
		// table.
		List<SetimoModelo> result = (ArrayList<SetimoModelo>) new StreamManager(SetimoModelo.class).restore();
		
		if (result == null)
			throw new AppException("A tabela de comissão não foi configurada.");
		
		// The first configuration with the seller's code wins; any later one for the same seller
		// is ignored.
		for (SetimoModelo s : result){
			if(s.getVendedor().getCodigo().equals(vendedor.getCodigo())){
				this.setimoModelo = s;
				break;
			}
		}
		
		if (setimoModelo == null)
			throw new AppException(
					new StringBuilder("A tabela de comissão do vendedor ").
							append(vendedor.getNome()).
							append(" não foi localizada. Por favor verifique").toString());

	}
	
	/**
	 * Sums quantities per group for the seller's orders whose datacalculo lies between the two
	 * dates, both ends included.
	 */
	private void carregarTotalizacao(Date dataInicial, Date dataFinal, Usuario vendedor) throws Exception{
		listTotalizacao = new ArrayList<TotalizacaoItem>();
		
		String queryString = "select itempedido.item," +
				" itempedido.tiposolicitacao," +
				" itempedido.minutagem," +
				" sum(itempedido.quantidade) as quantidade," +
				" pedido.clientecarteira" +
				" from pedido, itempedido" +
				" where " +
				" pedido.datacalculo between ? and ?" +
				" and pedido.vendedor = ?" +
				" and pedido.codigo = itempedido.pedido" +
				" group by itempedido.item, itempedido.tiposolicitacao, itempedido.minutagem, pedido.clientecarteira";
		
		
		PreparedStatement ps = Dao.getPrepareStatement(queryString);
		
		ps.setDate(1, new java.sql.Date(dataInicial.getTime()));
		ps.setDate(2, new java.sql.Date(dataFinal.getTime()));
		ps.setInt(3, vendedor.getCodigo());
		
		ResultSet rs = ps.executeQuery();
		
		try {
			while (rs.next()){
				TotalizacaoItem t = new TotalizacaoItem();
				
				t.setCodigoItem(rs.getInt(1));
				t.setCodigoTipoSolicitacao(rs.getInt(2));
				t.setMinutagem(rs.getBigDecimal(3));
				t.setQuantidadeVendida(rs.getBigDecimal(4));
				// The carteira flag is true only for "T" in either case after trimming; any other
				// value is false.
				t.setClienteCarteira(rs.getString(5).trim().equalsIgnoreCase("T"));
				
				listTotalizacao.add(t);
			}
		} finally {
			rs.close();
			ps.close();
		}
	}
	
	/**
	 * Plan and minute-package items count only the total for their own carteira group; other items
	 * add both groups. Example: groups with carteira T = 3 and F = 4 for the same item give 3 for
	 * a carteira order via getSomaIndividual, and 7 via getSomaAgrupada.
	 */
	public BigDecimal  getQuantidadeTotalVendida(ItemPedido itemPedido){

		if (setimoModelo.isItemPlano(itemPedido.getItem(), itemPedido.getTipoSolicitacao())
				 ||
			setimoModelo.isItemPacoteMinutos(itemPedido.getItem(), itemPedido.getTipoSolicitacao())){ 
			return getSomaIndividual(itemPedido);
		}else{
			return getSomaAgrupada(itemPedido);
		}
		
	 }

	/**
	 * Returns the first group that matches on all four keys, or ZERO when none does.
	 */
	private BigDecimal getSomaIndividual(ItemPedido itemPedido) {
		Integer codigoItem = itemPedido.getItem().getCodigo();
		Integer codigoTipoSolicitacao = itemPedido.getTipoSolicitacao().getCodigo();
		BigDecimal minutagem = itemPedido.getMinutagem();
		
		for (TotalizacaoItem t : listTotalizacao){
			if (t.isMesmo(codigoItem, codigoTipoSolicitacao, minutagem, itemPedido.getPedido().isClienteCarteira()))
				return t.getQuantidadeVendida();
		}
		
		return BigDecimal.ZERO;
	}

	/**
	 * Adds every group that matches item, request type and minutagem, whatever the carteira flag;
	 * ZERO when none match.
	 */
	private BigDecimal getSomaAgrupada(ItemPedido itemPedido) {
		Integer codigoItem = itemPedido.getItem().getCodigo();
		Integer codigoTipoSolicitacao = itemPedido.getTipoSolicitacao().getCodigo();
		BigDecimal minutagem = itemPedido.getMinutagem();
		
		BigDecimal result = BigDecimal.ZERO;
		
		for (TotalizacaoItem t : listTotalizacao){
			if (t.isMesmo(codigoItem, codigoTipoSolicitacao, minutagem))
				result = result.add(t.getQuantidadeVendida());
		}
		
		return result;

	}

	/**
	 * Holds one row of the grouped totalization query, together with the key comparisons used to
	 * find it again.
	 */
	private class TotalizacaoItem{
        private Integer codigoItem;
        private Integer codigoTipoSolicitacao;
        private BigDecimal minutagem;
        private BigDecimal quantidadeVendida;
        private boolean clienteCarteira;
        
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

		/**
		 * Minutagem is compared with compareTo, so 10 and 10.00 match even though equals would
		 * not.
		 */
		public boolean isMesmo(Integer codigoItem, Integer codigoTipoSolicitacao, BigDecimal minutagem, boolean clienteCarteira){
			if (this.codigoItem.equals(codigoItem)
					&& this.codigoTipoSolicitacao.equals(codigoTipoSolicitacao)
					&& this.minutagem.compareTo(minutagem) == 0
					&& this.clienteCarteira == clienteCarteira)
				return true;
			
			return false;
		}
		
		public boolean isMesmo(Integer codigoItem, Integer codigoTipoSolicitacao, BigDecimal minutagem){
			if (this.codigoItem.equals(codigoItem)
					&& this.codigoTipoSolicitacao.equals(codigoTipoSolicitacao)
					&& this.minutagem.compareTo(minutagem) == 0)
				return true;
			
			return false;
		}

		/**
		 * @return clienteCarteira
		 */
		public boolean isClienteCarteira() {
			return clienteCarteira;
		}

		/**
		 * @param clienteCarteira clienteCarteira a ser definido
		 */
		public void setClienteCarteira(boolean clienteCarteira) {
			this.clienteCarteira = clienteCarteira;
		}
		
		
	}
	
    private void excluirCalculoAnterior(Date dataInicial, Date dataFinal, Usuario vendedor) throws Exception {
		// The lancamentosistema = 'T' filter limits the delete to system-generated entries, so
		// entries without that flag in the period survive a recalculation.
		String queryString = "delete from lancamentovendedor where vendedor = :codigoVendedor and lancamentosistema = :sistema and datacalculo between :dataInicial and :dataFinal";
		SQLQuery deleteQuery = HibernateUtil.getSession().createSQLQuery(queryString);
		
		deleteQuery.setInteger("codigoVendedor", vendedor.getCodigo());
		deleteQuery.setString("sistema", "T");
		deleteQuery.setDate("dataInicial", dataInicial);
		deleteQuery.setDate("dataFinal", dataFinal);
		
		deleteQuery.executeUpdate();
	}

	private boolean isTramiteValido(Tramite tramite){
		// Matches by tramite code, not by object identity; an empty valid list rejects every item.
		for (Tramite t : setimoModelo.getTramitesValidos()){
			if (t.getCodigo().equals(tramite.getCodigo()))
				return true;
		}
		
		return false;
	}

	/**
	 * The salary entry is dated at the period's start date. Its value is rounded to two decimals
	 * HALF_UP, e.g. 1500.005 becomes 1500.01.
	 */
	private LancamentoVendedor getLancamentoSalario(Date dataSalario) {
		LancamentoVendedor lv = new LancamentoVendedor();
		lv.setData(dataSalario);
		lv.setDataCalculo(dataSalario);
        lv.setDescricao("SALÁRIO");
        lv.setValor(setimoModelo.getSalario().
				           setScale(2, BigDecimal.ROUND_HALF_UP));
        lv.setQuantidade(BigDecimal.ONE);
        lv.setTipo("SALÁRIO");
        lv.setLancamentoSistema(true);
        lv.setNatureza("Crédito");
        lv.setVendedor(setimoModelo.getVendedor());
        return lv;
	}
}
