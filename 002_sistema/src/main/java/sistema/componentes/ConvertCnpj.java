/*
 * A JSF converter for a tax identifier field: non-empty input is accepted when it validates as
 * either a CNPJ or a CPF, and the model receives only its digits. Output is the stored value's
 * text.
 */
package sistema.componentes;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

import limasoftware.uteis.Util;
import limasoftware.validacao.Cnpj;
import limasoftware.validacao.Cpf;

public class ConvertCnpj implements Converter {

    
    public Object getAsObject(FacesContext fc, UIComponent uic, String valor) throws ConverterException {
        // An empty string skips validation but still goes through digit extraction. The input must
        // be non-null, since equals is called on it.
        if (!valor.equals("")) {
            if (!Cnpj.validarCnpj(valor)) {
                if (!Cpf.validarCPF(valor)) {
                    // Input is rejected only when both checks fail, and the message reaches the
                    // user through JSF.
                    throw new ConverterException(new FacesMessage("O Cnpj/Cpf informado não é válido"));
                }
            }
        }            
        return  Util.extractNumbersFromText(valor);
    }

    
    public String getAsString(FacesContext fc, UIComponent uic, Object valor) throws ConverterException {
        return valor == null ? "" : valor.toString() ;
    }

}
