/*
 * Contract for items offered as choices: an integer code, display text and a label to group them
 * under.
 */
package sistema.componentes;

public interface Selecionavel {
    public Integer getCodigo();

    public String getTexto();

    public String getGrupoTexto();
}
