/*
 * Holds one seller's commission setup: fixed commission and bonus amounts per category, percentage
 * rates for DADOS, and the item and request-type lists that decide which category an ordered item
 * falls into. getValorComissaoItem and getValorComissaoBonus both classify an ItemPedido through
 * getTipoItem, then pick the matching amount. For DADOS they apply the rate to the item's value
 * instead. The setters fill the lists and amounts before those calls; with the default empty lists
 * every item classifies as -1 and both methods return zero.
 */
package sistema.comissao.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import sistema.modelo.beans.Item;
import sistema.modelo.beans.ItemPedido;
import sistema.modelo.beans.TipoSolicitacao;
import sistema.modelo.beans.Tramite;
import sistema.modelo.beans.Usuario;

public class TerceiroModelo implements Serializable, Comparable<TerceiroModelo>, Cloneable{
	private static final long serialVersionUID = 1L;

	private Usuario vendedor;
	private boolean configuracaoGerente = false;
	
	private BigDecimal metaPontos = BigDecimal.ZERO;
	
	private BigDecimal salario = BigDecimal.ZERO;
	
	private BigDecimal comissaoAltas = BigDecimal.ZERO;
	private BigDecimal comissaoTrocas = BigDecimal.ZERO;
	private BigDecimal comissaoPen = BigDecimal.ZERO;
	private BigDecimal comissaoDados = BigDecimal.ZERO;
	
	private BigDecimal bonusAltas = BigDecimal.ZERO;
	private BigDecimal bonusPen = BigDecimal.ZERO;
	private BigDecimal bonusTrocas = BigDecimal.ZERO;
	private BigDecimal bonusDados = BigDecimal.ZERO;
	
	private List<Tramite> tramitesValidos = new ArrayList<Tramite>();
	private List<TipoSolicitacao> tipoSolicitacaoAltas = new ArrayList<TipoSolicitacao>();
	private List<TipoSolicitacao> tipoSolicitacaoTrocas = new ArrayList<TipoSolicitacao>();
	private List<Item> itensAltas = new ArrayList<Item>();
	private List<Item> itensDados = new ArrayList<Item>();
	
	private List<Item> itemPen= new ArrayList<Item>() ;
	
	/**
	 * Category codes returned by getTipoItem; they are instance fields, not static, and -1 means
	 * no category.
	 */
	public final int PEN = 0 ;
	public final int ALTAS = 1 ;
	public final int TROCAS = 3 ;
	public final int DADOS = 2 ;
	
	/**
	 * Returns a fixed amount for ALTAS, TROCAS and PEN items and a percentage of the item's value
	 * for DADOS; unclassified items yield zero. Example: valor 200.00 with comissaoDados 5 gives
	 * 1000.00 divided by 100, so 10.00.
	 */
	public BigDecimal getValorComissaoItem(ItemPedido ip){
		int result = getTipoItem(ip.getItem() , ip.getTipoSolicitacao());
		
		if(ALTAS == result){
			return this.comissaoAltas;
		} else if(TROCAS == result){
			return this.comissaoTrocas;
		} else if(PEN == result){
			return this.comissaoPen;
		} else if(DADOS == result){
			// Dividing by 100 always gives an exact decimal, so divide without a rounding mode
			// cannot throw here.
			BigDecimal cem = new BigDecimal("100");
			return ip.getValor().multiply(comissaoDados).divide(cem);
		}
		return BigDecimal.ZERO;
	}
	
	/**
	 * Mirrors getValorComissaoItem but reads the bonus fields, so the DADOS bonus is likewise a
	 * percentage of the item's value.
	 */
	public BigDecimal getValorComissaoBonus(ItemPedido ip){
		int result = getTipoItem(ip.getItem() , ip.getTipoSolicitacao());
		
		if(ALTAS == result){
			return this.bonusAltas;
		} else if(TROCAS == result){
			return this.bonusTrocas;
		} else if(PEN == result){
			return this.bonusPen;
		} else if(DADOS == result){
			BigDecimal cem = new BigDecimal("100");
			return ip.getValor().multiply(bonusDados).divide(cem);
		}
		return BigDecimal.ZERO;
	}
	
	/**
	 * Checks the lists in a fixed order, so an item found in itensAltas wins over itemPen and
	 * itensDados. Within itensAltas the request type only chooses between TROCAS and ALTAS,
	 * through tipoSolicitacaoTrocas. Membership relies on the equals of Item and TipoSolicitacao.
	 */
	public int getTipoItem(Item item , TipoSolicitacao solicitacao)
	{
		if(this.itensAltas.contains(item)){
			if(this.tipoSolicitacaoTrocas.contains(solicitacao)){
				return TROCAS;
			}
			return this.ALTAS;
		} else if(this.itemPen.contains(item)) {
			return PEN;
		} else if(this.itensDados.contains(item)){
			return DADOS ;
		}
		return -1;
	}
	
	public Usuario getVendedor() {
		return vendedor;
	}

	public void setVendedor(Usuario vendedor) {
		this.vendedor = vendedor;
	}

	public BigDecimal getMetaPontos() {
		return metaPontos;
	}

	public void setMetaPontos(BigDecimal metaPontos) {
		this.metaPontos = metaPontos;
	}

	public BigDecimal getSalario() {
		return salario;
	}

	public void setSalario(BigDecimal salario) {
		this.salario = salario;
	}

	public BigDecimal getComissaoAltas() {
		return comissaoAltas;
	}

	public void setComissaoAltas(BigDecimal comissaoAltas) {
		this.comissaoAltas = comissaoAltas;
	}
	
	public BigDecimal getComissaoTrocas() {
		return comissaoTrocas;
	}

	public void setComissaoTrocas(BigDecimal comissaoTrocas) {
		this.comissaoTrocas = comissaoTrocas;
	}

	public BigDecimal getComissaoPen() {
		return comissaoPen;
	}

	public void setComissaoPen(BigDecimal comissaoPen) {
		this.comissaoPen = comissaoPen;
	}

	public BigDecimal getComissaoDados() {
		return comissaoDados;
	}
	
	public void setComissaoDados(BigDecimal comissaoDados) {
		this.comissaoDados = comissaoDados;
	}

	public BigDecimal getBonusAltas() {
		return bonusAltas;
	}

	public void setBonusAltas(BigDecimal bonusAltas) {
		this.bonusAltas = bonusAltas;
	}

	public BigDecimal getBonusPen() {
		return bonusPen;
	}

	public void setBonusPen(BigDecimal bonusPen) {
		this.bonusPen = bonusPen;
	}

	public BigDecimal getBonusTrocas() {
		return bonusTrocas;
	}

	public void setBonusTrocas(BigDecimal bonusTrocas) {
		this.bonusTrocas = bonusTrocas;
	}

	public BigDecimal getBonusDados() {
		return bonusDados;
	}

	public void setBonusDados(BigDecimal bonusDados) {
		this.bonusDados = bonusDados;
	}
	
	public boolean isConfiguracaoGerente() {
		return configuracaoGerente;
	}

	public void setConfiguracaoGerente(boolean configuracaoGerente) {
		this.configuracaoGerente = configuracaoGerente;
	}

	public List<Tramite> getTramitesValidos() {
		return tramitesValidos;
	}

	/**
	 * List setters keep the given list itself, not a copy, and getters return the live list, so
	 * callers' changes directly affect getTipoItem.
	 */
	public void setTramitesValidos(List<Tramite> tramitesValidos) {
		this.tramitesValidos = tramitesValidos;
	}

	public List<TipoSolicitacao> getTipoSolicitacaoAltas() {
		return tipoSolicitacaoAltas;
	}

	public void setTipoSolicitacaoAltas(
			List<TipoSolicitacao> tipoSolicitacaoAltas) {
		this.tipoSolicitacaoAltas = tipoSolicitacaoAltas;
	}

	public List<TipoSolicitacao> getTipoSolicitacaoTrocas() {
		return tipoSolicitacaoTrocas;
	}

	public void setTipoSolicitacaoTrocas(
			List<TipoSolicitacao> tipoSolicitacaoTrocas) {
		this.tipoSolicitacaoTrocas = tipoSolicitacaoTrocas;
	}

	public List<Item> getItensAltas() {
		return itensAltas;
	}

	public void setItensAltas(List<Item> itensAltas) {
		this.itensAltas = itensAltas;
	}

	public List<Item> getItensDados() {
		return itensDados;
	}

	public void setItensDados(List<Item> itensDados) {
		this.itensDados = itensDados;
	}

	@Override
	public int compareTo(TerceiroModelo o) {
		// If either seller is null the two compare as equal; otherwise order follows the natural
		// order of the seller names.
		if(o.getVendedor() == null || this.vendedor == null){
			return 0;
		} else {
			return this.vendedor.getNome().compareTo(o.getVendedor().getNome());	
		}
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public List<Item> getItemPen() {
		return itemPen;
	}

	/**
	 * Replacing itemPen changes which items getTipoItem reports as PEN.
	 */
	public void setItemPen(List<Item> itemPen) {
		this.itemPen = itemPen;
	}

}
