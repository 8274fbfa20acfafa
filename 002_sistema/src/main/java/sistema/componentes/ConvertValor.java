/*
 * Converts monetary inputs between Brazilian-format text and BigDecimal for JSF, and offers static
 * helpers that format numbers with at least two decimals. All of its methods share one pt-BR
 * NumberFormat per thread, held in a ThreadLocal because NumberFormat is not thread-safe.
 */
package sistema.componentes;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

public class ConvertValor implements Converter {
    public static Locale locale = new Locale("pt", "BR");
    public static ThreadLocal<NumberFormat> numberFormat = new ThreadLocal<NumberFormat>() {
        @Override
        protected NumberFormat initialValue() {
            return NumberFormat.getNumberInstance(locale);
        }
    };

    @Override
    public Object getAsObject(FacesContext fc, UIComponent uic, String valor) throws ConverterException {
        try {
            if (valor.equals("")) { 
                return null;
            } else {
                // The parsed Number passes through its toString to build the BigDecimal:
                // "1.234,56" parses to 1234.56, while "10" parses to a Long and becomes 10. Empty
                // input yields null, and any failure, including a parse error, becomes the same
                // user message.
                return new BigDecimal(numberFormat.get().parse(valor).toString());
            }            
        } catch (Exception exe) {
            throw new ConverterException(new FacesMessage("O valor informado é inválido"));
        }
    }

    @Override
    public String getAsString(FacesContext fc, UIComponent uic, Object valor) throws ConverterException {
        try {
            if (valor == null) {
                return "";
            }
            // A model value that is not a BigDecimal fails this cast and is rethrown as a
            // ConverterException.
            BigDecimal value = (BigDecimal) valor;
            return formatarValor(value);
        } catch (Exception exe) {
            throw new ConverterException(exe);
        }
    }

    public static String formatarValor(BigDecimal valor) {
        // The two-digit minimum is set on the thread's shared instance and stays set for later
        // uses, so 1234.5 formats as "1.234,50".
        numberFormat.get().setMinimumFractionDigits(2);
        return numberFormat.get().format(valor);
    }

    public static String formatarValor(float valor) {
        numberFormat.get().setMinimumFractionDigits(2);
        return numberFormat.get().format(valor);
    }

}
