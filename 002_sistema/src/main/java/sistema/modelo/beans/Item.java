/*
 * Describes a sellable item with its group, value, points, status and commission flag. It can be
 * shown in selection lists, written to the change log, and sorted by group name then item name.
 * equals and hashCode rest on codigo alone, so two loaded copies of the same record match.
 */
package sistema.modelo.beans;

import java.io.Serializable;
import java.math.BigDecimal;

import sistema.componentes.Selecionavel;

public class Item implements Selecionavel, DataLog, Comparable<Item>, Serializable {
    private static final long serialVersionUID = 1L;
    private Integer codigo;
    private String nome;
    private Grupo grupo;
    private BigDecimal valor;
    private BigDecimal pontuacao;
    private String situacao;
    private String receberComissao;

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

    public Grupo getGrupo() {
        return grupo;
    }

    public void setGrupo(Grupo grupo) {
        this.grupo = grupo;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public BigDecimal getPontuacao() {
        return pontuacao;
    }

    public void setPontuacao(BigDecimal pontuacao) {
        this.pontuacao = pontuacao;
    }

    public String getSituacao() {
        return situacao;
    }

    public void setSituacao(String situacao) {
        this.situacao = situacao;
    }

    public String getReceberComissao() {
        return receberComissao;
    }

    public void setReceberComissao(String receberComissao) {
        this.receberComissao = receberComissao;
    }

    /**
     * Group label for selection lists. It is null when no group is set, which compareTo treats as
     * an empty string.
     */
    @Override
    public String getGrupoTexto() {
        return grupo == null ? null : grupo.getNome();
    }

    @Override
    public String getTexto() {
        return nome;
    }

    /**
     * Sorts by group name, then by name, reading null as "". Example: an item with no group and
     * one in group "A" compare as "" against "A", so the ungrouped item comes first.
     */
    @Override
    public int compareTo(Item o) {
        String grupoEste = getGrupoTexto() == null ? "" : getGrupoTexto();
        String grupoOutro = o.getGrupoTexto() == null ? "" : o.getGrupoTexto();
        int result = grupoEste.compareTo(grupoOutro);
        if (result == 0) {
            String nomeEste = nome == null ? "" : nome;
            String nomeOutro = o.getNome() == null ? "" : o.getNome();
            result = nomeEste.compareTo(nomeOutro);
        }
        return result;
    }

    /**
     * Two items are equal only when codigo is set and matches. An item with a null codigo equals
     * nothing but itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Item)) {
            return false;
        }
        Item outro = (Item) obj;
        return codigo != null && codigo.equals(outro.getCodigo());
    }

    @Override
    public int hashCode() {
        return codigo == null ? 0 : codigo.hashCode();
    }

    /**
     * Text for the change log. pontuacao and receberComissao are not included.
     */
    @Override
    public String doLog() {
        return "Código....: " + codigo + "\n" +
               "Nome......: " + nome + "\n" +
               "Grupo.....: " + (grupo == null ? "" : grupo.getNome()) + "\n" +
               "Valor.....: " + valor + "\n" +
               "Situação..: " + situacao;
    }

}
