/*
 * Represents one modem commission-table row: an item and request type, a piso/teto range and a
 * fixed commission per unit sold. The calculation calls criarLancamentoComissao to turn a matching
 * order item into a credit entry worth quantity times commission. compareTo sorts rows by item
 * name, then request type name, then piso. validarEstado rejects a row that is missing a required
 * field.
 */
package sistema.comissao.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

import sistema.modelo.beans.AppException;
import sistema.modelo.beans.Item;
import sistema.modelo.beans.ItemPedido;
import sistema.modelo.beans.LancamentoVendedor;
import sistema.modelo.beans.TipoSolicitacao;

public class SetimoModeloItemModem implements Serializable, SetimoModeloInterfaceItem, Comparable<SetimoModeloItemModem>{
	
	private static final long serialVersionUID = 1L;

	private SetimoModelo setimoModelo;

	private Item item;
	
	private TipoSolicitacao tipoSolicitacao;
	
	private BigDecimal piso;
	
	private BigDecimal teto;

	private BigDecimal comissao;
	
	public SetimoModelo getSetimoModelo() {
		return setimoModelo;
	}

	@Override
	public LancamentoVendedor criarLancamentoComissao(ItemPedido i, BigDecimal quantidadeTotalVendida) throws Exception {
		// The commission is a fixed amount per unit and ignores the item's price; e.g. quantity 3
		// at commission 25.50 gives 76.50.
		BigDecimal valor = i.getQuantidade().multiply(this.comissao);
		
		StringBuilder historico = new StringBuilder();
		historico.append("Cliente: ").append(i.getPedido().getNome());
		historico.append(" - Pedido: ").append(i.getPedido().getVivoCorp());
		historico.append(" - Item: ").append(i.getItem().getNome());
		historico.append(" - Valor: ").append(i.getValor());
		historico.append(" - Solicitação: ").append(i.getTipoSolicitacao().getNome());
		// Categoria reads "Base" for carteira clients and "Fresh" for all others.
		historico.append(" - Categoria: ").append(i.getPedido().isClienteCarteira() ? "Base" : "Fresh");
		
		LancamentoVendedor l = new LancamentoVendedor();
	    l.setData(i.getPedido().getData());
		l.setDataCalculo(i.getPedido().getDataCalculo());
        l.setDescricao(historico.toString());
        l.setLancamentoSistema(true);
        l.setNatureza("Crédito");
        l.setQuantidade(i.getQuantidade());
        // String.valueOf turns a null group name into the text "null" instead of throwing.
        l.setTipo(new StringBuilder(String.valueOf(i.getItem().getGrupo().getNome())).
        		append(" - ").append(i.getTipoSolicitacao().getNome()).toString());
        // Rounded to two decimals HALF_UP only at the end, after the multiplication.
        l.setValor(valor.setScale(2, RoundingMode.HALF_UP));
        l.setVendedor(i.getPedido().getVendedor());
        l.setItemPedido(i);
        
        return l;
	}
	
	@Override
	public Item getItem() {
		return item;
	}

	@Override
	public BigDecimal getPiso() {
		return piso;
	}

	@Override
	public BigDecimal getTeto() {
		return teto;
	}

	@Override
	public TipoSolicitacao getTipoSolicitacao() {
		return tipoSolicitacao;
	}

	@Override
	public int compareTo(SetimoModeloItemModem o) {
		// Orders rows by item name, then request type name, then piso; names and piso must be
		// non-null or this throws.
		int result = this.item.getNome().compareTo(o.getItem().getNome());
		
		if (result == 0){
			result = this.tipoSolicitacao.getNome().compareTo(o.getTipoSolicitacao().getNome());
		
			if (result == 0)
				result = piso.compareTo(o.getPiso());
		}
		
		return result;
	}

	public BigDecimal getComissao() {
		return comissao;
	}

	public void setComissao(BigDecimal comissao) {
		this.comissao = comissao;
	}

/********************** métodos setters **************************************/
	
	public void setSetimoModelo(SetimoModelo setimoModelo) {
		this.setimoModelo = setimoModelo;
	}

	public void setItem(Item item) {
		this.item = item;
	}

	
	public void setTipoSolicitacao(TipoSolicitacao tipoSolicitacao) {
		this.tipoSolicitacao = tipoSolicitacao;
	}

	public void setPiso(BigDecimal piso) {
		this.piso = piso;
	}

	public void setTeto(BigDecimal teto) {
		this.teto = teto;
	}

	/**
	 * Stops at the first failing check, so only one message is reported. Zero counts as missing,
	 * while negative values pass.
	 */
	public void validarEstado() throws AppException {
		if (item == null)
			throw new AppException("Selecione o item!");
		else if (tipoSolicitacao == null)
			throw new AppException("Selecione o tipo de solicitação!");
		else if (piso == null || piso.compareTo(BigDecimal.ZERO) == 0)
			throw new AppException("Informe o piso!");
		else if (teto == null || teto.compareTo(BigDecimal.ZERO) == 0)
			throw new AppException("Informe o teto!");
		else if (comissao == null || comissao.compareTo(BigDecimal.ZERO) == 0)
			throw new AppException("Informe a comissão!");
		
	}

}
