/*
 * Named request type that can appear in selection lists, be written to the change log, and be
 * sorted by name. equals and hashCode depend on codigo alone.
 */
package sistema.modelo.beans;

import java.io.Serializable;

import sistema.componentes.Selecionavel;

public class TipoSolicitacao implements Selecionavel, DataLog, Comparable<TipoSolicitacao>, Serializable {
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
     * No grouping: selection lists get null as the group label.
     */
    @Override
    public String getGrupoTexto() {
        return null;
    }

    @Override
    public String getTexto() {
        return nome;
    }

    /**
     * Uses plain String order on nome. Both names must be non-null, or a NullPointerException is
     * thrown.
     */
    @Override
    public int compareTo(TipoSolicitacao o) {
        return nome.compareTo(o.getNome());
    }

    /**
     * A type with a null codigo equals only itself, and hashCode gives it 0.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoSolicitacao)) {
            return false;
        }
        TipoSolicitacao outro = (TipoSolicitacao) obj;
        return codigo != null && codigo.equals(outro.getCodigo());
    }

    @Override
    public int hashCode() {
        return codigo == null ? 0 : codigo.hashCode();
    }

    @Override
    public String doLog() {
        return "Código: " + codigo + "\n" +
               "Nome..: " + nome;
    }

}
