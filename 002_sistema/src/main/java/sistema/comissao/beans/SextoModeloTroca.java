/*
 * Holds one troca commission row of a SextoModelo: an item and a fixed value per unit that the
 * calculator multiplies by the item quantity. Rows sort by item name and are checked by
 * validarEstado.
 */
package sistema.comissao.beans;

import java.io.Serializable;
import java.math.BigDecimal;

import sistema.modelo.beans.AppException;
import sistema.modelo.beans.Item;

public class SextoModeloTroca implements Comparable<SextoModeloTroca>, Serializable {

	private static final long serialVersionUID 			= 1L;
	
	private Item item;
	private BigDecimal valorComissao;
	private SextoModelo sextoModelo;
	
	public Item getItem() {
		return item;
	}
	
	public void setItem(Item item) {
		this.item = item;
	}
	
	public BigDecimal getValorComissao() {
		return valorComissao;
	}
	
	public void setValorComissao(BigDecimal valorComissao) {
		this.valorComissao = valorComissao;
	}
	
	public SextoModelo getSextoModelo() {
		return sextoModelo;
	}

	public void setSextoModelo(SextoModelo sextoModelo) {
		this.sextoModelo = sextoModelo;
	}

	/**
	 * Alphabetical by item name; both rows need an item whose name is set.
	 */
	@Override
	public int compareTo(SextoModeloTroca o) {
		
		return this.item.getNome().compareTo(o.getItem().getNome());
		
	}
	
	/**
	 * The item is checked first, and a null or zero value is rejected because it is multiplied per
	 * unit.
	 */
	public void validarEstado() throws AppException{
		
		if (this.item==null) 								throw new AppException("Selecione o item!");
		if (this.valorComissao == null || this.valorComissao.compareTo(BigDecimal.ZERO)==0) 		throw new AppException("Informe o valor da comissão!");
		
	}
	
}
