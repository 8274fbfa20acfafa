/*
 * Holds an order: customer name, CNPJ and other identifiers, dates, salesperson, current Tramite,
 * note, two flags, its item lines and its history entries. It writes a log text that includes the
 * log of each item line. Both lists start as empty ArrayLists, so a new order can take entries at
 * once. The setters replace the list object rather than adding to it.
 */
package sistema.modelo.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Pedido implements DataLog, Serializable {
    private static final long serialVersionUID = 1L;
    private Integer codigo;
    private String nome;
    private String cnpj;
    private String vivoCorp;
    private Date data;
    private Date dataCalculo;
    private Date dataVencimento;
    private Usuario vendedor;
    private Tramite tramite;
    private String obs;
    private boolean clienteCarteira;
    private boolean documentacaoEntregue;
    /**
     * The getter hands out this same list, so changes made through it change the order itself.
     */
    private List<ItemPedido> itensPedido = new ArrayList<ItemPedido>();
    /**
     * HistoricoPedido's compareTo orders these entries by date then time if this list is sorted.
     */
    private List<HistoricoPedido> itensHistorico = new ArrayList<HistoricoPedido>();

    @Override
    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getVivoCorp() {
        return vivoCorp;
    }

    public void setVivoCorp(String vivoCorp) {
        this.vivoCorp = vivoCorp;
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

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public Usuario getVendedor() {
        return vendedor;
    }

    public void setVendedor(Usuario vendedor) {
        this.vendedor = vendedor;
    }

    public Tramite getTramite() {
        return tramite;
    }

    public void setTramite(Tramite tramite) {
        this.tramite = tramite;
    }

    public String getObs() {
        return obs;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    public boolean isClienteCarteira() {
        return clienteCarteira;
    }

    public void setClienteCarteira(boolean clienteCarteira) {
        this.clienteCarteira = clienteCarteira;
    }

    public boolean isDocumentacaoEntregue() {
        return documentacaoEntregue;
    }

    public void setDocumentacaoEntregue(boolean documentacaoEntregue) {
        this.documentacaoEntregue = documentacaoEntregue;
    }

    public List<ItemPedido> getItensPedido() {
        return itensPedido;
    }

    public void setItensPedido(List<ItemPedido> itensPedido) {
        this.itensPedido = itensPedido;
    }

    public List<HistoricoPedido> getItensHistorico() {
        return itensHistorico;
    }

    public void setItensHistorico(List<HistoricoPedido> itensHistorico) {
        this.itensHistorico = itensHistorico;
    }

    /**
     * Builds the log text: a header of order fields, then one block per item line, each taken from
     * that line's doLog and preceded by a newline. A null item list is skipped, which leaves just
     * the header. The line labeled Comissão prints dataCalculo. dataVencimento, obs, the two flags
     * and the history are not logged.
     */
    @Override
    public String doLog() {
        String itensLog = "";
        if (itensPedido != null) {
            // Each ItemPedido is read through the DataLog interface, so its own doLog decides its
            // text.
            for (DataLog dataLog : itensPedido) {
                itensLog += "\n" + dataLog.doLog();
            }
        }
        return "Código....: " + codigo + "\n" +
               "Cliente...: " + nome + "\n" +
               "CNPJ......: " + cnpj + "\n" +
               "VivoCorp..: " + vivoCorp + "\n" +
               "Data......: " + data + "\n" +
               "Comissão..: " + dataCalculo + "\n" +
               "Vendedor..: " + (vendedor == null ? "" : vendedor.getNome()) + "\n" +
               "Trâmite...: " + (tramite == null ? "" : tramite.getNome()) +
               itensLog;
    }

}
