/*
 * JSF converter between dd/MM/yyyy text and java.util.Date. getAsObject parses with the shared
 * format field and getAsString formats with it, so both directions use the same pattern.
 */
package sistema.componentes;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

public class ConvertData implements Converter {

    private SimpleDateFormat sds = new SimpleDateFormat("dd/MM/yyyy");

    @Override
    public Object getAsObject(FacesContext fc, UIComponent uic, String valor) throws ConverterException {
        try {
            // Blank or whitespace-only input yields null instead of a parse error, while non-blank
            // input is parsed untrimmed.
            return !valor.trim().equals("") ? sds.parse(valor) : null;
        } catch (ParseException pe) {
            // A parse failure reaches the page as a ConverterException that carries a user-facing
            // message.
            throw new ConverterException(new FacesMessage("A data informada é inválida"));
        }
    }

    @Override
    public String getAsString(FacesContext fc, UIComponent uic, Object valor) throws ConverterException {
        return valor != null ? sds.format(valor) : "";
    }

}
