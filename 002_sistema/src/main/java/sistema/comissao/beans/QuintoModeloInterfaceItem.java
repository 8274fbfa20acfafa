/*
 * Shared contract of the five commission entry kinds: matching keys (item, request type), the
 * inclusive piso..teto quantity range, and creating a seller posting for an order item.
 */
package sistema.comissao.beans;

import java.math.BigDecimal;

import sistema.modelo.beans.Item;
import sistema.modelo.beans.ItemPedido;
import sistema.modelo.beans.LancamentoVendedor;
import sistema.modelo.beans.TipoSolicitacao;

public interface QuintoModeloInterfaceItem {
	public TipoSolicitacao getTipoSolicitacao();
	public Item getItem();
	public BigDecimal getPiso();
	public BigDecimal getTeto();
	public LancamentoVendedor criarLancamentoComissao(ItemPedido item, BigDecimal quantidadeTotalLancamento) throws Exception;
}
