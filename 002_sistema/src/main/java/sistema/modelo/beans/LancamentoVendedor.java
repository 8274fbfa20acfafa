/*
 * Records one entry in a salesperson's account, optionally tied to an ItemPedido, with dates,
 * description, nature, type, quantity and value, and can write itself to the change log. getDebito
 * turns each entry into the amount it adds as a debit, so debit totals can be summed over a list
 * without checking each nature.
 */
package sistema.modelo.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class LancamentoVendedor implements DataLog, Serializable {
    private static final long serialVersionUID = 1L;
    private Integer codigo;
    private Usuario vendedor;
    private ItemPedido itemPedido;
    private Date data;
    private Date dataCalculo;
    private String descricao;
    private String natureza;
    private String tipo;
    private BigDecimal quantidade;
    private BigDecimal valor;
    /**
     * Primitive flag, so a new entry starts as false until it is set.
     */
    private boolean lancamentoSistema;

    @Override
    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public Usuario getVendedor() {
        return vendedor;
    }

    public void setVendedor(Usuario vendedor) {
        this.vendedor = vendedor;
    }

    public ItemPedido getItemPedido() {
        return itemPedido;
    }

    public void setItemPedido(ItemPedido itemPedido) {
        this.itemPedido = itemPedido;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public Date getDataCalculo() {
        return dataCalculo;
    }

    public void setDataCalculo(Date dataCalculo) {
        this.dataCalculo = dataCalculo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getNatureza() {
        return natureza;
    }

    public void setNatureza(String natureza) {
        this.natureza = natureza;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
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

    public boolean isLancamentoSistema() {
        return lancamentoSistema;
    }

    public void setLancamentoSistema(boolean lancamentoSistema) {
        this.lancamentoSistema = lancamentoSistema;
    }

    /**
     * Returns valor only when natureza is exactly "Débito" (case and accent matter) and valor is
     * not null; otherwise it returns zero. Example: natureza "Crédito" with valor 50 gives 0,
     * while "Débito" with valor 50 gives 50.
     */
    public BigDecimal getDebito() {
        return "Débito".equals(natureza) && valor != null ? valor : BigDecimal.ZERO;
    }

    /**
     * The log text leaves out itemPedido, dataCalculo, quantidade and lancamentoSistema. The
     * vendor line is blank when no vendor is set.
     */
    @Override
    public String doLog() {
        return "Código....: " + codigo + "\n" +
               "Vendedor..: " + (vendedor == null ? "" : vendedor.getNome()) + "\n" +
               "Data......: " + data + "\n" +
               "Descrição.: " + descricao + "\n" +
               "Natureza..: " + natureza + "\n" +
               "Tipo......: " + tipo + "\n" +
               "Valor.....: " + valor;
    }

}
