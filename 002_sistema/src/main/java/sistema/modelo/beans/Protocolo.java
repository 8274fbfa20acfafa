/*
 * Holds a service protocol for a Cliente and optionally a Linha: its type, protocol number,
 * Status, opening and resolution dates, reason, resolution text, and the users who own and closed
 * it. It offers a display name for the closing user and writes a short log text.
 */
package sistema.modelo.beans;

import java.io.Serializable;
import java.util.Date;

import limasoftware.conversao.ConverteDatas;

public class Protocolo implements DataLog, Serializable {
    private static final long serialVersionUID = 1L;
    private Integer codigo;
    private Cliente cliente;
    private Linha linha;
    private String tipo;
    private String protocolo;
    private Status status;
    private Date dataAbertura;
    private Date dataResolucao;
    private String motivo;
    private String resolucao;
    /**
     * usuarioDono and usuarioFechamento are separate references, so the user who closed a protocol
     * can differ from its owner.
     */
    private Usuario usuarioDono;
    private Usuario usuarioFechamento;

    @Override
    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public Linha getLinha() {
        return linha;
    }

    public void setLinha(Linha linha) {
        this.linha = linha;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getProtocolo() {
        return protocolo;
    }

    public void setProtocolo(String protocolo) {
        this.protocolo = protocolo;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Date getDataAbertura() {
        return dataAbertura;
    }

    public void setDataAbertura(Date dataAbertura) {
        this.dataAbertura = dataAbertura;
    }

    public Date getDataResolucao() {
        return dataResolucao;
    }

    public void setDataResolucao(Date dataResolucao) {
        this.dataResolucao = dataResolucao;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public String getResolucao() {
        return resolucao;
    }

    public void setResolucao(String resolucao) {
        this.resolucao = resolucao;
    }

    public Usuario getUsuarioDono() {
        return usuarioDono;
    }

    public void setUsuarioDono(Usuario usuarioDono) {
        this.usuarioDono = usuarioDono;
    }

    public Usuario getUsuarioFechamento() {
        return usuarioFechamento;
    }

    public void setUsuarioFechamento(Usuario usuarioFechamento) {
        this.usuarioFechamento = usuarioFechamento;
    }

    /**
     * Returns the name of the user who closed the protocol, or an empty string when none is set,
     * so a view can show it without a null check.
     */
    public String getNomeFechamento() {
        return usuarioFechamento == null ? "" : usuarioFechamento.getNome();
    }

    /**
     * The log text covers the code, the client's razao, the protocol number, the type, the opening
     * date formatted through ConverteDatas.convDateBeanUser, and the status name. linha, motivo,
     * resolucao, the resolution date and both users are left out. A null client or status gives a
     * blank value on its line.
     */
    @Override
    public String doLog() {
        return "Código....: " + codigo + "\n" +
               "Cliente...: " + (cliente == null ? "" : cliente.getRazao()) + "\n" +
               "Protocolo.: " + protocolo + "\n" +
               "Tipo......: " + tipo + "\n" +
               "Abertura..: " + ConverteDatas.convDateBeanUser(dataAbertura) + "\n" +
               "Status....: " + (status == null ? "" : status.getNome());
    }

}
