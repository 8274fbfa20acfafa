/*
 * Device bean tied to a Marca. It works as a Selecionavel choice grouped under its Marca name,
 * sorts by Marca name and then device name, and logs through DataLog.
 */
package sistema.modelo.beans;

import java.io.Serializable;

import sistema.componentes.Selecionavel;

public class Aparelho implements Selecionavel, DataLog, Comparable<Aparelho>, Serializable {
    private static final long serialVersionUID = 1L;
    private Integer codigo;
    private String nome;
    private Marca marca;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public Marca getMarca() {
        return marca;
    }

    public void setMarca(Marca marca) {
        this.marca = marca;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    /**
     * getGrupoTexto, getTexto, compareTo and doLog all dereference marca, so it must be set before
     * any of them is called.
     */
    @Override
    public String getGrupoTexto() {
        return marca.getNome();
    }

    @Override
    public String getTexto() {
        return marca.getNome() + " - " + nome;
    }

    @Override
    public int compareTo(Aparelho o) {
        // Orders by Marca name first and uses the device name only on ties: of (A, Z) and (B, A),
        // A-Z sorts first. The comparison is case-sensitive String order.
        int result = this.marca.getNome().compareTo(o.getMarca().getNome());
        if (result == 0) {
            result = this.nome.compareTo(o.getNome());
        }
        return result;
    }

    @Override
    public String doLog() {
        return "Código: " + codigo + "\n" +
               "Nome..: " + nome + "\n" +
               "Marca.: " + marca.getNome();
    }

}
