/*
 * Holds one modem commission row of a SextoModelo: an item, a percentage and an inclusive
 * day-of-month window that the calculator checks against the order date. Rows sort by item name,
 * and validarEstado checks that the required fields are filled before the row is used.
 */
package sistema.comissao.beans;

import java.io.Serializable;
import java.math.BigDecimal;

import sistema.modelo.beans.AppException;
import sistema.modelo.beans.Item;

public class SextoModeloModem implements Serializable, Comparable<SextoModeloModem>{
	
	private static final long serialVersionUID 			= 1L;
	
	private Item item;
	private BigDecimal percentualComissao;
	private SextoModelo sextoModelo;
	private Integer diaInicial;
	private Integer diaFinal;

	public Item getItem() {
		return item;
	}

	public void setItem(Item item) {
		this.item = item;
	}

	public BigDecimal getPercentualComissao() {
		return percentualComissao;
	}

	public void setPercentualComissao(BigDecimal percentualComissao) {
		this.percentualComissao = percentualComissao;
	}

	public SextoModelo getSextoModelo() {
		return sextoModelo;
	}

	public void setSextoModelo(SextoModelo sextoModelo) {
		this.sextoModelo = sextoModelo;
	}

	public Integer getDiaInicial() {
		return diaInicial;
	}

	public void setDiaInicial(Integer diaInicial) {
		this.diaInicial = diaInicial;
	}

	public Integer getDiaFinal() {
		return diaFinal;
	}

	public void setDiaFinal(Integer diaFinal) {
		this.diaFinal = diaFinal;
	}

	/**
	 * Orders rows alphabetically by item name; both rows need an item with a non-null name.
	 */
	@Override
	public int compareTo(SextoModeloModem o) {
		return this.item.getNome().compareTo(o.getItem().getNome());
	}

	/**
	 * Treats null and zero alike as missing. It throws on the first failing check, in the order
	 * item, percentage, first day, last day.
	 */
	public void validarEstado() throws AppException{
		
		if (this.item==null) 								throw new AppException("Selecione o item!");
		if (this.percentualComissao == null || this.percentualComissao.compareTo(BigDecimal.ZERO)==0) 		throw new AppException("Informe o percentual!");
		if (this.diaInicial == null || this.diaInicial.intValue()==0) 									throw new AppException("Informe o dia inicial!");
		if (this.diaFinal == null || this.diaFinal.intValue()==0) 									throw new AppException("Informe o dia final!");
		
	}
	
}
