/*
 * Serializable record of a stored file: name, path and send date, plus links to a Cliente, a
 * Pedido, a ContaPagar and another Arquivo. doLog builds a summary whose last line names one
 * linked owner.
 */
package sistema.modelo.beans;

import java.io.Serializable;
import java.util.Date;

public class Arquivo implements DataLog, Serializable { 
    private static final long serialVersionUID = 1L;
    private Integer codigo;
    private String nome;
    private Date dataEnvio;
    private String caminho;
    private Cliente cliente;
    private Pedido pedido;
    /**
     * Reference to another Arquivo, set and read here only through its accessors.
     */
    private Arquivo arquivo;
    private ContaPagar contaPagar;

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

    public String getCaminho() {
        return caminho;
    }

    public void setCaminho(String caminho) {
        this.caminho = caminho;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public Date getDataEnvio() {
        return dataEnvio;
    }

    public void setDataEnvio(Date dataEnvio) {
        this.dataEnvio = dataEnvio;
    }   
    
    public ContaPagar getContaPagar() {
        return contaPagar;
    }

    public void setContaPagar(ContaPagar contaPagar) {
        this.contaPagar = contaPagar;
    }    

    @Override
    public String doLog() {
        // The owner line uses cliente first and then pedido. contaPagar is used only when both are
        // null, so it must be non-null then. Example: with cliente and pedido null, the line is
        // "Conta.....: " plus the cedente.
        String complemento;
        if (cliente != null) {
            complemento =  "Cliente...: " + cliente.getRazao();
        } else if (pedido == null) {
            complemento = "Conta.....: " + contaPagar.getCedente();
        } else {
            complemento = "Pedido...: " + pedido.getNome();
        }
        
        // dataEnvio goes in through Date.toString, not a dd/MM/yyyy format, and any null field
        // prints as "null".
        return "Código....: " + codigo + "\n" +
               "Nome......: " + nome + "\n" +
               "Caminho...: " + caminho + "\n" +
               "Data Envio: " + dataEnvio + "\n" +
               complemento;
    }

    public void setArquivo(Arquivo arquivo) {
        this.arquivo = arquivo;
    }

    
    public Arquivo getArquivo() {
        return arquivo;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    public Pedido getPedido() {
        return pedido;
    }
  

}
