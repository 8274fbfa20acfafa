/*
 * Named step with an active flag that can be shown in selection lists, written to the change log,
 * and sorted by name.
 */
package sistema.modelo.beans;

import java.io.Serializable;

import sistema.componentes.Selecionavel;

/**
 * There is no equals or hashCode override, so two instances are equal only if they are the same
 * object.
 */
public class Tramite implements Selecionavel, DataLog, Comparable<Tramite>, Serializable {
    private static final long serialVersionUID = 1L;
    private Integer codigo;
    private String nome;
    private boolean ativo;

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

    public boolean isAtivo() {
        return ativo;
    }

    public void setAtivo(boolean ativo) {
        this.ativo = ativo;
    }

    /**
     * Returns null, so selection lists get no group label.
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
     * Orders by nome with String.compareTo. A null nome on either side throws a
     * NullPointerException.
     */
    @Override
    public int compareTo(Tramite o) {
        return nome.compareTo(o.getNome());
    }

    /**
     * ativo is written to the log as Sim or Não.
     */
    @Override
    public String doLog() {
        return "Código: " + codigo + "\n" +
               "Nome..: " + nome + "\n" +
               "Ativo.: " + (ativo ? "Sim" : "Não");
    }

}
