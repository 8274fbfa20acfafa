/*
 * Serializable holder that pairs an Item and a TipoSolicitacao with a commission value. It has
 * only getters and setters and computes nothing itself.
 */
package sistema.comissao.beans;

import java.io.Serializable;
import java.math.BigDecimal;

import sistema.modelo.beans.Item;
import sistema.modelo.beans.TipoSolicitacao;

public class PrimeiroModeloItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private Item item;
	private TipoSolicitacao tipoSolicitacao;
	/**
	 * BigDecimal keeps the amount as an exact decimal; it stays null until a caller sets it.
	 */
	private BigDecimal valorComissao;

	public Item getItem() {
		return item;
	}

	public void setItem(Item item) {
		this.item = item;
	}

	public TipoSolicitacao getTipoSolicitacao() {
		return tipoSolicitacao;
	}

	public void setTipoSolicitacao(TipoSolicitacao tipoSolicitacao) {
		this.tipoSolicitacao = tipoSolicitacao;
	}

	public BigDecimal getValorComissao() {
		return valorComissao;
	}

	public void setValorComissao(BigDecimal valorComissao) {
		this.valorComissao = valorComissao;
	}
}
