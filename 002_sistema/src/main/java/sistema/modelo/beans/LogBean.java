/*
 * Plain serializable record of one log entry: a class name and a record code, a type, the date and
 * time, the user's name and a description, with no logic beyond getters and setters.
 */
package sistema.modelo.beans;

import java.io.Serializable;
import java.sql.Time;
import java.util.Date;

public class LogBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer codigo;
    /**
     * classe and codigoBean are a String and an Integer, not object references, so an entry holds
     * no link to any object.
     */
    private String classe;
    private Integer codigoBean;
    private String tipo;
    /**
     * Date and time of day are kept in two fields, as java.util.Date and java.sql.Time.
     */
    private Date data;
    private Time hora;
    /**
     * The user is stored by name as text, not as a Usuario reference.
     */
    private String nomeUsuario;
    private String descricao;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }

    public Integer getCodigoBean() {
        return codigoBean;
    }

    public void setCodigoBean(Integer codigoBean) {
        this.codigoBean = codigoBean;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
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

    public String getNomeUsuario() {
        return nomeUsuario;
    }

    public void setNomeUsuario(String nomeUsuario) {
        this.nomeUsuario = nomeUsuario;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

}
