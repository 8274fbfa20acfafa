/*
 * Holds one occurrence on a prospect agenda, with a date, time text, history note and two flags,
 * and sorts occurrences by date then time.
 */
package sistema.modelo.beans;

import java.io.Serializable;
import java.util.Date;

public class OcorrenciaProspecto implements Comparable<OcorrenciaProspecto>, Serializable {
    private static final long serialVersionUID = 1L;
    private Integer codigo;
    private AgendaProspecto agendaProspecto;
    private Date data;
    /**
     * The time is kept as a String, so ordering by it is textual.
     */
    private String hora;
    private String historico;
    private boolean visita;
    /**
     * Primitive flags, so both start false.
     */
    private boolean mostrarHistoricoVendedor;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public AgendaProspecto getAgendaProspecto() {
        return agendaProspecto;
    }

    public void setAgendaProspecto(AgendaProspecto agendaProspecto) {
        this.agendaProspecto = agendaProspecto;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    public boolean isVisita() {
        return visita;
    }

    public void setVisita(boolean visita) {
        this.visita = visita;
    }

    public boolean isMostrarHistoricoVendedor() {
        return mostrarHistoricoVendedor;
    }

    public void setMostrarHistoricoVendedor(boolean mostrarHistoricoVendedor) {
        this.mostrarHistoricoVendedor = mostrarHistoricoVendedor;
    }

    /**
     * The date decides first, and the time text breaks ties. Because hora is a String, "9:00"
     * sorts after "10:00", since '9' is greater than '1'.
     */
    @Override
    public int compareTo(OcorrenciaProspecto o) {
        int result = comparar(data, o.getData());

        if (result == 0) {
            result = comparar(hora, o.getHora());
        }

        return result;
    }

    /**
     * Null-safe comparison: null sorts before any value, and two nulls are equal. Example: a null
     * date against any set date returns -1, so the null date comes first in an ascending sort.
     */
    private static <T extends Comparable<T>> int comparar(T a, T b) {
        if (a == null) {
            return b == null ? 0 : -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

}
