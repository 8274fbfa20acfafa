/*
 * Named module that can be written to the change log. equals and hashCode depend on codigo alone.
 */
package sistema.modelo.beans;

import java.io.Serializable;

public class Modulo implements DataLog, Serializable {
    private static final long serialVersionUID = 1L;
    private Integer codigo;
    private String nome;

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

    /**
     * A Modulo whose codigo is null equals only itself, and all such modules share hash 0.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Modulo)) {
            return false;
        }
        Modulo outro = (Modulo) obj;
        return codigo != null && codigo.equals(outro.getCodigo());
    }

    @Override
    public int hashCode() {
        return codigo == null ? 0 : codigo.hashCode();
    }

    /**
     * The log text lists the code and name only.
     */
    @Override
    public String doLog() {
        return "Código: " + codigo + "\n" +
               "Nome..: " + nome;
    }

}
