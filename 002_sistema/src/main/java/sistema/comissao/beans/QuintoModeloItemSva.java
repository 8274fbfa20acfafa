/*
 * Holds one commission rule for an item and request type, owned by a QuintoModelo, with a floor, a
 * ceiling and one commission percentage that applies to every customer. validarEstado requires all
 * fields except the owner. compareTo sorts rules by item name, request name and floor.
 * criarLancamentoComissao turns an order line into a credit entry for the order's seller. The
 * entry's amount uses only the percentage; floor and ceiling are reachable through the interface
 * getters.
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

//Comparable diz como comparar itens dessa classe
public class QuintoModeloItemSva implements Serializable, Comparable<QuintoModeloItemSva>, QuintoModeloInterfaceItem {

    private static final long serialVersionUID = 1L;
    private QuintoModelo quintoModelo;
    private Item item;
    private TipoSolicitacao tipoSolicitacao;
    private BigDecimal piso;
    private BigDecimal teto;
    /**
     * Percentage of quantity times unit value; the same rate is used for carteira and new
     * customers alike.
     */
    private BigDecimal comissao;

    public QuintoModelo getQuintoModelo() {
        return quintoModelo;
    }

    @Override
    public Item getItem() {
        return item;
    }

    @Override
    public TipoSolicitacao getTipoSolicitacao() {
        return tipoSolicitacao;
    }

    @Override
    public BigDecimal getPiso() {
        return piso;
    }

    @Override
    public BigDecimal getTeto() {
        return teto;
    }

    public BigDecimal getComissao() {
        return comissao;
    }

    public void setQuintoModelo(QuintoModelo quintoModelo) {
        this.quintoModelo = quintoModelo;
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

    public void setComissao(BigDecimal comissao) {
        this.comissao = comissao;
    }

    @Override
    public int compareTo(QuintoModeloItemSva o) {

        // Item, request type and floor must be non-null on both objects. Floors tie when they are
        // numerically equal, whatever their scale. Ceiling and commission are ignored, so rules
        // that differ only there compare as equal.
        int result = this.item.getNome().compareTo(o.getItem().getNome());
        if (result == 0) {
            result = this.tipoSolicitacao.getNome().compareTo(o.getTipoSolicitacao().getNome());
            if (result == 0) {
                result = this.piso.compareTo(o.getPiso());
            }
        }
        return result;
    }

    public void validarEstado() throws AppException {
        if (this.item == null) {
            throw new AppException("Selecione o item!");
        }
        if (this.tipoSolicitacao == null) {
            throw new AppException("Selecione o tipo de solicitação!");
        }
        if (this.piso == null || this.piso.compareTo(BigDecimal.ZERO) == 0) {
            throw new AppException("Informe o piso!");
        }
        if (this.teto == null || this.teto.compareTo(BigDecimal.ZERO) == 0) {
            throw new AppException("Informe o teto!");
        }
        // A commission of 0 or 0.00 is rejected the same way as a missing one.
        if (this.comissao == null || this.comissao.compareTo(BigDecimal.ZERO) == 0) {
            throw new AppException("Informe a comissão!");
        }
    }

    @Override
    public LancamentoVendedor criarLancamentoComissao(ItemPedido i, BigDecimal quantidadeTotalVendida) throws Exception {
        // Example: quantity 4, value 9.90 and commission 15 give 39.60 × 15 = 594.00. Dividing by
        // 100 at scale 2 gives 5.94, which the final rounding leaves unchanged.
        BigDecimal valor = i.getQuantidade().multiply(i.getValor()).multiply(this.comissao).divide(new BigDecimal("100"), RoundingMode.HALF_UP);

        StringBuilder historico = new StringBuilder();
        historico.append("Cliente: ");
        historico.append(i.getPedido().getNome());
        historico.append(" - Pedido: ");
        historico.append(i.getPedido().getVivoCorp());
        historico.append(" - Item: ");
        historico.append(i.getItem().getNome());
        historico.append(" - Valor: ");
        historico.append(i.getValor());
        historico.append(" - Solicitação: ");
        // The description carries no base/fresh label, since the rate does not depend on customer
        // category.
        historico.append(i.getTipoSolicitacao().getNome());

        LancamentoVendedor l = new LancamentoVendedor();
        l.setData(i.getPedido().getData());
        l.setDataCalculo(i.getPedido().getDataCalculo());
        l.setDescricao(historico.toString());
        // Marks the entry as system-generated and always a credit, with the dates and the seller
        // taken from the order.
        l.setLancamentoSistema(true);
        l.setNatureza("Crédito");
        l.setQuantidade(i.getQuantidade());
        l.setTipo(i.getItem().getGrupo().getNome() + " - " + i.getTipoSolicitacao().getNome());
        l.setValor(valor.setScale(2, RoundingMode.HALF_UP));
        l.setVendedor(i.getPedido().getVendedor());
        l.setItemPedido(i);

        return l;
    }
}
