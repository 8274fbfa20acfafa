/*
 * Wraps a list of Selecionavel objects as a JSF select menu. Construction builds a flat list of
 * SelectItem entries from each object's text, and the chosen text kept in currentValue is mapped
 * back to its source object or position. Objects are matched by text alone, so the first object
 * with a given text wins.
 */
package sistema.componentes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.faces.model.SelectItem;
import javax.faces.model.SelectItemGroup;

public class SelectOneMenu<E extends Selecionavel> implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<E> sourceList;
    private List<SelectItem> itens = new ArrayList<SelectItem>();
    private String currentValue;

    /**
     * Leaves sourceList null and itens empty, so getSelectedIndex and getObject need a list set
     * through another constructor.
     */
    public SelectOneMenu(){ 
    }

    public SelectOneMenu(List<E> listAnyObjects, String currentValue) throws ClassCastException {
        this.currentValue = currentValue;
        this.sourceList = listAnyObjects;
        initialize();
    }

    public SelectOneMenu(List<E> listAnyObjects) throws ClassCastException {
        this.sourceList = listAnyObjects;
        initialize();
    }

    /**
     * Returns the position within sourceList, not within itens, which also holds the blank entry
     * and group headers. It returns -1 when no text matches.
     */
    public Integer getSelectedIndex() {
        for (int i = 0; i < sourceList.size(); i++) {
            Selecionavel s = sourceList.get(i);
            if (s.getTexto().equals(currentValue)) {
                return i;
            }
        }
        return -1;
    }

    private void initialize() throws ClassCastException {
        // The leading entry has value "", which gives the menu a blank choice.
        itens.add(new SelectItem(""));
        for (E object : sourceList) {
            Selecionavel s = object;
            if (s.getGrupoTexto() != null) {
                // A group header is added the first time its group text appears. It sits in the
                // flat list just before the first object of its group, and it holds no items of
                // its own.
                if (!grupoExistente(s.getGrupoTexto())) {
                    itens.add(new SelectItemGroup(s.getGrupoTexto()));
                }
            }
            SelectItem si = new SelectItem(s.getTexto());
            itens.add(si);
        }
    }

    private boolean grupoExistente(String value) {
        for (SelectItem s : itens) {
            // Compares against every label already in itens, including item texts and the blank
            // entry, not just group headers.
            if (s.getLabel().equals(value)) {
                return true;
            }
        }
        return false;
    }

    public E getObject() {
        for (E object : sourceList) {
            Selecionavel s = object;
            if (s.getTexto().equals(this.currentValue)) {
                return object;
            }
        }
        return null;
    }

    public List<SelectItem> getItens() {
        return itens;
    }

    public void setItens(List<SelectItem> itens) {
        this.itens = itens;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }  

}
