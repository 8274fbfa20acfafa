/*
 * Holds one row of the telemarketing client report and defines how such rows sort. Rows order by
 * mailing, then user, then last contact date, then client name, so a sorted list groups each
 * mailing's rows per user in contact order.
 */
package sistema.navegacao.relatorios;

import java.util.Date;

public class ClientesRelatorioTelemarketing implements Comparable<ClientesRelatorioTelemarketing> {

    private String mailing;
    private String cidade;
    private String usuario;
    /**
     * The only field that is not text; compareTo compares it only when both rows have a value.
     */
    private Date ultimocontato;
    private String agendado;
    private String consultor;
    private String visitarealizada;
    private String venda;
    private String cliente;

    public ClientesRelatorioTelemarketing() {
    }

    public String getMailing() {
        return mailing;
    }

    public void setMailing(String mailing) {
        this.mailing = mailing;
    }

    public String getCidade() {
        return cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getAgendado() {
        return agendado;
    }

    public void setAgendado(String agendado) {
        this.agendado = agendado;
    }

    public String getConsultor() {
        return consultor;
    }

    public void setConsultor(String consultor) {
        this.consultor = consultor;
    }

    public String getVisitarealizada() {
        return visitarealizada;
    }

    public void setVisitarealizada(String visitarealizada) {
        this.visitarealizada = visitarealizada;
    }

    public String getVenda() {
        return venda;
    }

    public void setVenda(String venda) {
        this.venda = venda;
    }

    public Date getUltimocontato() {
        return ultimocontato;
    }

    public void setUltimocontato(Date ultimocontato) {
        this.ultimocontato = ultimocontato;
    }

    public String getCliente() {
        return cliente;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    /**
     * Null text fields count as the empty string, so a row with no user sorts before one whose
     * user is "x". If either row has no last contact date, the dates count as equal and the client
     * name decides. Any exception, such as a null argument, is caught and the method returns 0, as
     * if the rows were equal.
     */
    public int compareTo(ClientesRelatorioTelemarketing o) {
        try {
            int result = 0;
            result = (getMailing() == null ? "" : getMailing()).compareTo(o.getMailing() == null ? "" : o.getMailing());
            if (result == 0) {
                result = (getUsuario() == null ? "" : getUsuario()).compareTo(o.getUsuario() == null ? "" : o.getUsuario());
                if (result == 0) {
                    // Example: two rows with the same mailing and user, where this row's date is
                    // earlier, give a negative result and never reach the client name.
                    result = getUltimocontato() != null && o.getUltimocontato() != null ? getUltimocontato().compareTo(o.getUltimocontato()) : 0;
                    if (result == 0) {
                        result = (getCliente() == null ? "" : getCliente()).compareTo(o.getCliente() == null ? "" : o.getCliente());
                    }
                }
            }
            return result;
        } catch (Exception e) {
            return 0;
        }
    }
}
