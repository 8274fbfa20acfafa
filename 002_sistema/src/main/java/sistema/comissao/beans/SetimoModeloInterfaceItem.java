/*
 * Declares what an item of this commission model exposes (type, Item, piso, teto) and how it
 * builds a LancamentoVendedor from a sold ItemPedido.
 */
package sistema.comissao.beans;

import java.math.BigDecimal;

import sistema.modelo.beans.Item;
import sistema.modelo.beans.ItemPedido;
import sistema.modelo.beans.LancamentoVendedor;
import sistema.modelo.beans.TipoSolicitacao;

public interface SetimoModeloInterfaceItem {

	TipoSolicitacao getTipoSolicitacao();

	Item getItem();

	BigDecimal getPiso();

	BigDecimal getTeto();
	
	/**
	 * Declared to throw Exception, so callers must catch or propagate any checked exception.
	 */
	public LancamentoVendedor criarLancamentoComissao(ItemPedido i, BigDecimal quantidadeTotalVendida) throws Exception;
}
