/*
 * Serializable payable with an Escritorio, a creditor name, a due date and amount, a payment date,
 * the amount paid, a payment method and a note. doLog renders these as labelled lines for DataLog,
 * whose contract also declares getCodigo.
 */
package sistema.modelo.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ContaPagar implements DataLog, Serializable {
    private static final long serialVersionUID = 1L;
    private Integer codigo;
    private Escritorio escritorio;
    private String cedente;
    private Date dataVencimento;
    /**
     * The document value and the paid value are separate BigDecimals; nothing here compares them
     * or computes a balance.
     */
    private BigDecimal valorDocumento;
    /**
     * Both payment fields stay null until set.
     */
    private Date dataPagamento;
    private BigDecimal valorPago;
    private String formaPagamento;
    private String obsPagamento;

    @Override
    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public Escritorio getEscritorio() {
        return escritorio;
    }

    public void setEscritorio(Escritorio escritorio) {
        this.escritorio = escritorio;
    }

    public String getCedente() {
        return cedente;
    }

    public void setCedente(String cedente) {
        this.cedente = cedente;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public BigDecimal getValorDocumento() {
        return valorDocumento;
    }

    public void setValorDocumento(BigDecimal valorDocumento) {
        this.valorDocumento = valorDocumento;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public BigDecimal getValorPago() {
        return valorPago;
    }

    public void setValorPago(BigDecimal valorPago) {
        this.valorPago = valorPago;
    }

    public String getFormaPagamento() {
        return formaPagamento;
    }

    public void setFormaPagamento(String formaPagamento) {
        this.formaPagamento = formaPagamento;
    }

    public String getObsPagamento() {
        return obsPagamento;
    }

    public void setObsPagamento(String obsPagamento) {
        this.obsPagamento = obsPagamento;
    }

    /**
     * Dates print through Date.toString, not the dd/MM/yyyy helper, and amounts through
     * BigDecimal.toString, so 1500.50 appears as "1500.50". A null escritorio prints as empty,
     * while any other null prints as "null". The payment method and the note are not logged.
     */
    @Override
    public String doLog() {
        return "Código.....: " + codigo + "\n" +
               "Cedente....: " + cedente + "\n" +
               "Escritório.: " + (escritorio == null ? "" : escritorio.getNome()) + "\n" +
               "Vencimento.: " + dataVencimento + "\n" +
               "Valor......: " + valorDocumento + "\n" +
               "Pagamento..: " + dataPagamento + "\n" +
               "Valor pago.: " + valorPago;
    }

}
