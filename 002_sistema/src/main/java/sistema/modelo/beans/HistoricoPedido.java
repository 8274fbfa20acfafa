/*
 * Holds one entry in an order's history: a Pedido, a Tramite, the Usuario involved, a date, a time
 * and a note. Entries sort chronologically, with the date kept as java.util.Date and the time of
 * day kept separately as java.sql.Time, so ordering needs both.
 */
package sistema.modelo.beans;

import java.io.Serializable;
import java.sql.Time;
import java.util.Date;

public class HistoricoPedido implements Comparable<HistoricoPedido>, Serializable {
    private static final long serialVersionUID = 1L;
    private Integer codigo;
    private Pedido pedido;
    private Tramite tramite;
    private Usuario usuario;
    private Date data;
    private Time hora;
    private String obs;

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

    public Tramite getTramite() {
        return tramite;
    }

    public void setTramite(Tramite tramite) {
        this.tramite = tramite;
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

    public String getObs() {
        return obs;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    @Override
    public int compareTo(HistoricoPedido o) {
        // Orders by date, then by time when the dates match. Any exception, such as a null date or
        // time on either side, ends the comparison with 0, so that pair counts as equal.
        try {
            int result = data.compareTo(o.getData());
            if (result == 0) {
                result = hora.compareTo(o.getHora());
            }
            return result;
        } catch (Exception exe) {
            return 0;
        }
    }

}
