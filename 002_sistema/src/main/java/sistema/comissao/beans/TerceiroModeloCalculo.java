/*
 * Computes a salesperson's pay entries for a date range from a stored commission model.
 * realizarCalculo finds the model for the salesperson, then in one Hibernate transaction deletes
 * earlier system entries and saves new ones: a fixed salary, bonus entries from colleagues' orders
 * when the model is a manager configuration, and commission entries for the salesperson's own
 * order items. The private methods share the session, dates, salesperson and model fields that
 * realizarCalculo sets, so they work only after it has set them. Order items are wrapped in
 * sortable inner objects, and the item that crosses the points goal is split so only its part
 * above the goal earns commission.
 */
package sistema.comissao.beans;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

import sistema.comissao.comum.ConfiguracaoComissao;
import sistema.comissao.stream.StreamManager;
import sistema.modelo.beans.AppException;
import sistema.modelo.beans.Item;
import sistema.modelo.beans.ItemPedido;
import sistema.modelo.beans.LancamentoVendedor;
import sistema.modelo.beans.TipoSolicitacao;
import sistema.modelo.beans.Usuario;
import sistema.persistencia.HibernateUtil;

public class TerceiroModeloCalculo implements ConfiguracaoComissao{
	
	/**
	 * Holds one order item's data for the calculation; it is cloneable so one item can be split
	 * into two quantities.
	 */
	private class TerceiroModeloItem implements Cloneable , Comparable<TerceiroModeloItem>{
		private Date dataCalculo;
		private Date dataLancamento;
		private String descricao;
		private ItemPedido itemPedido;
		private BigDecimal quantidade;
		private Usuario usuario;
		private Item item;
		private TipoSolicitacao tipoSolicitacao;
		public Date getDataCalculo() {
			return dataCalculo;
		}
		public void setDataCalculo(Date dataCalculo) {
			this.dataCalculo = dataCalculo;
		}
		public Date getDataLancamento() {
			return dataLancamento;
		}
		public void setDataLancamento(Date dataLancamento) {
			this.dataLancamento = dataLancamento;
		}
		public String getDescricao() {
			return descricao;
		}
		public void setDescricao(String descricao) {
			this.descricao = descricao;
		}
		public ItemPedido getItemPedido() {
			return itemPedido;
		}
		public void setItemPedido(ItemPedido itemPedido) {
			this.itemPedido = itemPedido;
		}
		public BigDecimal getQuantidade() {
			return quantidade;
		}
		public void setQuantidade(BigDecimal quantidade) {
			this.quantidade = quantidade;
		}
		public Usuario getUsuario() {
			return usuario;
		}
		public void setUsuario(Usuario usuario) {
			this.usuario = usuario;
		}
		public Item getItem() {
			return item;
		}
		public void setItem(Item item) {
			this.item = item;
		}
		@Override
		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
		public TipoSolicitacao getTipoSolicitacao() {
			return tipoSolicitacao;
		}
		public void setTipoSolicitacao(TipoSolicitacao tipoSolicitacao) {
			this.tipoSolicitacao = tipoSolicitacao;
		}
		@Override
		public int compareTo(TerceiroModeloItem o) {
			int tipoItem = modelo.getTipoItem(item , tipoSolicitacao);
			int tipoItemOutro = modelo.getTipoItem(o.getItem() , o.getTipoSolicitacao());
			if(tipoItem > tipoItemOutro){
				return 1;
			}else if(tipoItem < tipoItemOutro){
				return -1;
			}
			return this.getDataLancamento().compareTo(o.getDataLancamento());
		}
		
	}
	
	private Usuario vendedor = null;
	/**
	 * Set in realizarCalculo and used by every query and save in the private methods.
	 */
	private Session session = null;
	private Date dataInicial = null;
	private Date dataFinal = null;
	private TerceiroModelo modelo = null;
	/**
	 * Scale factor that turns the goal fraction into a percentage in normalizarListaMeta.
	 */
	private BigDecimal cem = new BigDecimal("100");
	
	@Override
	public String getOutcomePaginaConfiguracao() {
		return "configurarTerceiroModelo";
	}

	/**
	 * Any exception, including the AppException for a missing model, rolls back the transaction
	 * and is rethrown to the caller.
	 */
	@Override
	public void realizarCalculo(Date dataInicial, Date dataFinal,
			Usuario vendedor) throws Exception {
		try {
			String mensagemErro = "Não é possível realizar o calculo porque a tabela de comissão não foi configurada.";
			// A null list and a list with no model for this salesperson both raise the same
			// message.
			List<TerceiroModelo> list = (List<TerceiroModelo>) new StreamManager(TerceiroModelo.class).restore();
			if(list == null){
				throw new AppException(mensagemErro);
			}
			// Matches on the salesperson's codigo, and the first match wins.
			for(TerceiroModelo t : list){
				if(t.getVendedor().getCodigo().equals(vendedor.getCodigo())){
					this.modelo = t;
					this.vendedor = t.getVendedor();
					break;
				}
			}
			if(this.modelo == null){
				throw new AppException(mensagemErro);
			}
			// From here on, the queries and the saved entries use the vendedor passed in by the
			// caller.
			this.vendedor = vendedor;
			this.dataInicial = dataInicial;
			this.dataFinal = dataFinal;
			session = HibernateUtil.getSession();
			HibernateUtil.beginTransaction();
			
			// Items are read before the delete. Because these are ItemPedido rows, removing
			// LancamentoVendedor rows does not change them.
			List<TerceiroModeloItem> itens = getItensParaComissao();
			// Only rows flagged as system entries ('T') for this salesperson and date range are
			// removed, so hand-made entries are kept and a rerun does not duplicate entries.
			excluirCalculoAnterior();
			gerarLancamentoSalario();
			if(this.modelo.isConfiguracaoGerente()){
				gerarLancamentoBonus();				
			}
			// Must run before gerarLancamentoComissao, which relies on the split to give zero
			// value to the part up to the goal.
			normalizarListaMeta(itens);
			gerarLancamentoComissao(itens);
			HibernateUtil.commitTransaction();
		} catch (Exception e) {
			HibernateUtil.rollbackTransaction();
			throw e;
		}
	}
	
	private void excluirCalculoAnterior() throws Exception {
		String sql = "delete from LancamentoVendedor l where l.dataCalculo between :d1 and :d2 and l.vendedor = :v and l.lancamentoSistema = 'T'";
		SQLQuery delete = session.createSQLQuery(sql);
		delete.setDate("d1", dataInicial);
		delete.setDate("d2", dataFinal);
		delete.setInteger("v", vendedor.getCodigo());
		delete.executeUpdate();
	}

	private List<TerceiroModeloItem> getItensParaComissao() throws Exception {
		Criteria criteriaItem = session.createCriteria(ItemPedido.class);
		Criteria criteriaPedido = criteriaItem.createCriteria("pedido");
		criteriaPedido.add(Expression.between("dataCalculo", dataInicial, dataFinal));
		criteriaPedido.add(Expression.eq("vendedor", vendedor));
		// Only orders whose tramite is in the model's valid list count toward commission.
		criteriaPedido.add(Expression.in("tramite", modelo.getTramitesValidos()));
		List<ItemPedido> itens = criteriaItem.list();
		return converterLista(itens);
	}

	private List<TerceiroModeloItem> converterLista(List<ItemPedido> itens) throws Exception {
		List<TerceiroModeloItem> result = new ArrayList<TerceiroModeloItem>(itens.size());
		for(ItemPedido ip : itens){
			TerceiroModeloItem t = new TerceiroModeloItem();
			t.setDataCalculo(ip.getPedido().getDataCalculo());
			t.setDataLancamento(ip.getPedido().getData());
			t.setDescricao(new StringBuilder("Empresa: ").append(ip.getPedido().getNome()).append(" - Produto: ").append(ip.getItem().getNome()).toString());
			t.setItemPedido(ip);
			t.setQuantidade(ip.getQuantidade());
			t.setUsuario(ip.getPedido().getVendedor());
			t.setItem(ip.getItem());
			t.setTipoSolicitacao(ip.getTipoSolicitacao());
			result.add(t);
		}
		// Collections.sort is stable, so items that compare equal keep their query order.
		Collections.sort(result);
		return result;
	}

	/**
	 * Credits this salesperson with a bonus for each item sold by other active salespeople in the
	 * same office.
	 */
	private void gerarLancamentoBonus() throws Exception {
		Criteria criteriaItem = session.createCriteria(ItemPedido.class);
		Criteria criteriaPedido = criteriaItem.createCriteria("pedido");
		Criteria criteriaVendedor = criteriaPedido.createCriteria("vendedor");
		criteriaPedido.add(Expression.between("dataCalculo", dataInicial, dataFinal));
		criteriaPedido.add(Expression.ne("vendedor", vendedor));
		criteriaPedido.add(Expression.in("tramite", modelo.getTramitesValidos()));
		criteriaVendedor.add(Expression.eq("escritorio", vendedor.getEscritorio()));
		criteriaVendedor.add(Expression.eq("ativo", "Sim"));
		// Because converterLista sorts again, this order only decides the order among items that
		// tie on type and date.
		criteriaPedido.addOrder(Order.asc("dataCalculo"));
		List<TerceiroModeloItem> result = converterLista(criteriaItem.list());
		for(TerceiroModeloItem i : result){
			LancamentoVendedor l = new LancamentoVendedor();
			l.setDataCalculo(i.getDataCalculo());
			l.setData(i.getDataLancamento());
			l.setDescricao(new StringBuilder("Vendedor: ").append(i.getUsuario().getNome()).append(" - Empresa: ").append(i.getDescricao()).toString());
			l.setLancamentoSistema(true);
			l.setNatureza("Crédito");
			l.setQuantidade(i.getQuantidade());
			l.setTipo(new StringBuilder("Bônus ").append(i.getItem().getGrupo().getNome()).append(" - ").append(i.getTipoSolicitacao().getNome()).toString()) ;
			l.setValor(i.getQuantidade().multiply(modelo.getValorComissaoBonus(i.getItemPedido())));
			l.setVendedor(vendedor);
			// Bonus entries are not linked to the colleague's order item.
			l.setItemPedido(null);
			session.save(l);
		}
	}

	/**
	 * Every item gets an entry. Its value is zero until the running points total is strictly above
	 * the goal.
	 */
	private void gerarLancamentoComissao(List<TerceiroModeloItem> itens) throws Exception {
		BigDecimal somaPontos = BigDecimal.ZERO;
		BigDecimal comissao;
		for(TerceiroModeloItem i : itens){
			comissao = BigDecimal.ZERO;
			somaPontos = somaPontos.add(getPontuacao(i));
			// With goal 100 and item points 60, then 40 and 40 (after the split): the totals are
			// 60, 100 and 140, so only the last item pays, worth quantity times the model's item
			// value.
			if(somaPontos.compareTo(modelo.getMetaPontos()) == 1){
				comissao = i.getQuantidade().multiply(modelo.getValorComissaoItem(i.getItemPedido())) ;
			}
			LancamentoVendedor l = new LancamentoVendedor();
			l.setDataCalculo(i.getDataCalculo());
			l.setData(i.getDataLancamento());
			l.setDescricao(new StringBuilder(String.valueOf(i.getDescricao())).append(" - Pontuação: ").append(getPontuacao(i).setScale(2, RoundingMode.HALF_UP)).toString());
			l.setLancamentoSistema(true);
			l.setNatureza("Crédito");
			l.setQuantidade(i.getQuantidade());
			l.setTipo(new StringBuilder(String.valueOf(i.getItem().getGrupo().getNome())).append(" - ").append(i.getTipoSolicitacao().getNome()).toString());
			l.setValor(comissao);
			l.setVendedor(vendedor);
			l.setItemPedido(i.getItemPedido());
			session.save(l);
		}
		
	}

	/**
	 * Saves exactly one fixed salary entry per run, dated at the start of the range, with quantity
	 * 1.
	 */
	private void gerarLancamentoSalario() throws Exception{
		LancamentoVendedor l = new LancamentoVendedor();
		l.setDataCalculo(dataInicial);
		l.setData(dataInicial);
		l.setDescricao("Fixo");
		l.setLancamentoSistema(true);
		l.setNatureza("Crédito");
		l.setQuantidade(BigDecimal.ONE);
		l.setTipo("Salário");
		l.setValor(modelo.getSalario());
		l.setVendedor(vendedor);
		l.setItemPedido(null);
		session.save(l);
	}
	
	// Splits the item that crosses the points goal into the part up to the goal and the part above it
	private void normalizarListaMeta(List<TerceiroModeloItem> itens) throws Exception {
		// A goal of zero or less skips the split, and every item with positive points then earns
		// commission.
		if(modelo.getMetaPontos().compareTo(BigDecimal.ZERO) != 1){
			return;
		}
		BigDecimal somaPontos = BigDecimal.ZERO;
		BigDecimal pontuacao = BigDecimal.ZERO;
		TerceiroModeloItem tmi;
		BigDecimal quantidade;
		BigDecimal diferencaMeta;
		BigDecimal primeiraParte;
		BigDecimal segundaParte;
		// somaPontos never exceeds the goal, so on the crossing item pontuacao is greater than
		// zero and the divide below cannot divide by zero.
		for(int i = 0 ; i < itens.size() ; i++){
			tmi = itens.get(i);
			pontuacao = getPontuacao(tmi);
			if(somaPontos.add(pontuacao).compareTo(modelo.getMetaPontos()) == 1){
				quantidade = tmi.getQuantidade();
				diferencaMeta = modelo.getMetaPontos().subtract(somaPontos);
				// With goal 100, somaPontos 60 and an item worth 80 points at quantity 8:
				// diferencaMeta is 40, primeiraParte is 50.0000 and segundaParte is 50.0000, so
				// each part gets quantity 4.00.
				primeiraParte = diferencaMeta.divide(pontuacao, 4, RoundingMode.HALF_UP).multiply(cem);
				segundaParte = cem.subtract(primeiraParte);
				// Dividing by 100 always terminates, so divide without a scale cannot throw here.
				// Rounding to two places can leave the parts' points slightly off the goal.
				tmi.setQuantidade(quantidade.multiply(primeiraParte).divide(cem).setScale(2, RoundingMode.HALF_UP));
				// Object.clone is shallow, so both parts share the same ItemPedido, Item and
				// Usuario.
				TerceiroModeloItem itemAcimaMeta = (TerceiroModeloItem) tmi.clone();
				itemAcimaMeta.setQuantidade(quantidade.multiply(segundaParte).divide(cem).setScale(2, RoundingMode.HALF_UP));
				itens.add(itemAcimaMeta);
				// The new part has the same type and date as the original. A stable sort puts it
				// after the original, so the original's points are counted first.
				Collections.sort(itens);
				return;
			}
			somaPontos = somaPontos.add(pontuacao);
		}
	}
		
	/**
	 * Points grow with quantity, so each split part keeps its share of the original item's points.
	 */
	private BigDecimal getPontuacao(TerceiroModeloItem i){
		return i.getItem().getPontuacao().multiply(i.getQuantidade());
	}

}
