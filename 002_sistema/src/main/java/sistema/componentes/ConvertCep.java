/*
 * JSF converter for a text field: submitted text passes through Util.extractNumbersFromText before
 * it reaches the bean, and stored values render through toString.
 */
package sistema.componentes;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

import limasoftware.uteis.Util;

public class ConvertCep implements Converter {

    
    public Object getAsObject(FacesContext fc, UIComponent uic, String valor) throws ConverterException {
        return  Util.extractNumbersFromText(valor);        
    }

    
    public String getAsString(FacesContext fc, UIComponent uic, Object valor) throws ConverterException {
       // Null renders as an empty field rather than the text "null".
       return valor == null ? "" : valor.toString() ;
    }

}
