/*
 * Holds one after-sales contact: the Cliente, the attending Usuario, a date, time text, the
 * contact person and a phone number. It can write itself to the change log.
 */
package sistema.modelo.beans;

import java.io.Serializable;
import java.util.Date;

import limasoftware.conversao.ConverteDatas;

public class Posvenda implements DataLog, Serializable {
    private static final long serialVersionUID = 1L;
    private Integer codigo;
    private Cliente cliente;
    private Usuario usuario;
    private Date data;
    /**
     * The time is plain text, kept apart from the date and joined to it only in the log.
     */
    private String horario;
    private String contato;
    private String fone;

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

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public String getHorario() {
        return horario;
    }

    public void setHorario(String horario) {
        this.horario = horario;
    }

    public String getContato() {
        return contato;
    }

    public void setContato(String contato) {
        this.contato = contato;
    }

    public String getFone() {
        return fone;
    }

    public void setFone(String fone) {
        this.fone = fone;
    }

    /**
     * The log text shows the client's razao, then the date formatted by
     * ConverteDatas.convDateBeanUser followed by a space and horario, then the attendant's name
     * and the contact. fone is not logged. The client and attendant lines are blank when those
     * references are null.
     */
    @Override
    public String doLog() {
        return "Código....: " + codigo + "\n" +
               "Cliente...: " + (cliente == null ? "" : cliente.getRazao()) + "\n" +
               "Data......: " + ConverteDatas.convDateBeanUser(data) + " " + horario + "\n" +
               "Atendente.: " + (usuario == null ? "" : usuario.getNome()) + "\n" +
               "Contato...: " + contato;
    }

}
