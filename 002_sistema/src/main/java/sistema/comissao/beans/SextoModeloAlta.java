/*
 * Holds one SextoModelo commission line: an item with a fresh percentage and a base percentage. It
 * validates that all three are filled in and orders entries by item name.
 */
package sistema.comissao.beans;

import java.io.Serializable;
import java.math.BigDecimal;

import sistema.modelo.beans.AppException;
import sistema.modelo.beans.Item;

public class SextoModeloAlta implements Serializable, Comparable<SextoModeloAlta>{

	private static final long serialVersionUID = 1L;
	
	private Item item;
	private BigDecimal percentualComissaoFresh;
	private BigDecimal percentualComissaoBase;
	private SextoModelo sextoModelo;
	
	public Item getItem() {
		return item;
	}
	
	public void setItem(Item item) {
		this.item = item;
	}
	
	public BigDecimal getPercentualComissaoFresh() {
		return percentualComissaoFresh;
	}
	
	public void setPercentualComissaoFresh(BigDecimal percentualComissaoFresh) {
		this.percentualComissaoFresh = percentualComissaoFresh;
	}
	
	public BigDecimal getPercentualComissaoBase() {
		return percentualComissaoBase;
	}
	
	public void setPercentualComissaoBase(BigDecimal percentualComissaoBase) {
		this.percentualComissaoBase = percentualComissaoBase;
	}
	
	public SextoModelo getSextoModelo() {
		return sextoModelo;
	}
	
	public void setSextoModelo(SextoModelo sextoModelo) {
		this.sextoModelo = sextoModelo;
	}

	@Override
	public int compareTo(SextoModeloAlta o) {

		// Sorts by item name only. Two entries for the same item compare as equal, so a sorted set
		// would keep just one. item must be set on both sides.
		return this.item.getNome().compareTo(o.getItem().getNome());
		
	}

	/**
	 * Throws on the first missing field and treats a zero percentage, in any scale, as missing.
	 */
	public void validarEstado() throws AppException{
		
		if(item == null)
			throw new AppException("Selecione o item!");
		
		if(percentualComissaoFresh == null || percentualComissaoFresh.compareTo(BigDecimal.ZERO) == 0)
			throw new AppException("Informe o percentual de comissão fresh!");
		
		if(percentualComissaoBase == null || percentualComissaoBase.compareTo(BigDecimal.ZERO) == 0)
			throw new AppException("Informe o percentual de comissão base!");
		
	}
	
}
