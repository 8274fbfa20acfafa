/*
 * Serializable record of one access by a Usuario, with an integer code and the date and time kept
 * in separate fields. No equals or hashCode is defined, so two instances are equal only when they
 * are the same object.
 */
package sistema.modelo.beans;

import java.io.Serializable;
import java.sql.Time;
import java.util.Date;

public class AcessoLog implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer codigo;
    private Usuario usuario;
    private Date data;
    /**
     * The time of day is held apart from data, so a caller must set both fields to record a full
     * moment.
     */
    private Time hora;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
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

    public Time getHora() {
        return hora;
    }

    public void setHora(Time hora) {
        this.hora = hora;
    }

}
