/*
 * Models one line of an order: the item, the request type, quantity, value and minutagem, linked
 * to its Pedido. Lines sort by group name, then item name, then request-type name, and doLog
 * renders a labelled text block of the main fields.
 */
package sistema.modelo.beans;

import java.io.Serializable;
import java.math.BigDecimal;

public class ItemPedido implements Comparable<ItemPedido>, DataLog, Serializable {
    private static final long serialVersionUID = 1L;
    private Integer codigo;
    private Pedido pedido;
    private Item item;
    private TipoSolicitacao tipoSolicitacao;
    private BigDecimal quantidade;
    private BigDecimal valor;
    private BigDecimal minutagem;

    @Override
    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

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

    public BigDecimal getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(BigDecimal quantidade) {
        this.quantidade = quantidade;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public BigDecimal getMinutagem() {
        return minutagem;
    }

    public void setMinutagem(BigDecimal minutagem) {
        // A null minutagem is stored as zero, so after this setter the getter does not return
        // null; before any call, the field is still null.
        this.minutagem = minutagem == null ? BigDecimal.ZERO : minutagem;
    }

    /**
     * Compares group names first, then item names, then request-type names; a missing group or
     * type counts as "", which sorts before any name. Example: an item in group "A" precedes one
     * in group "B" whatever the item names.
     */
    @Override
    public int compareTo(ItemPedido o) {
        try {
            int result = (item.getGrupo() == null ? "" : item.getGrupo().getNome()).compareTo(o.getItem().getGrupo() == null ? "" : o.getItem().getGrupo().getNome());
            if (result == 0) {
                result = item.getNome().compareTo(o.getItem().getNome());
                if (result == 0) {
                    result = (tipoSolicitacao == null ? "" : tipoSolicitacao.getNome()).compareTo(o.getTipoSolicitacao() == null ? "" : o.getTipoSolicitacao().getNome());
                }
            }
            return result;
        } catch (Exception exe) {
            return 0;
        }
    }

    @Override
    public String doLog() {
        // A null item or request type prints blank, while a null codigo, quantity or value prints
        // as "null".
        return "Código.....: " + codigo + "\n" +
               "Item.......: " + (item == null ? "" : item.getNome()) + "\n" +
               "Solicitação: " + (tipoSolicitacao == null ? "" : tipoSolicitacao.getNome()) + "\n" +
               "Quantidade.: " + quantidade + "\n" +
               "Valor......: " + valor;
    }

}
