/*
 * Contract every report implements: configure sets up the filter fields, executarRelatorio fills
 * the template named by getNomeArquivo, and getTituloRelatorio supplies the title.
 */
package sistema.navegacao.relatorios;

import java.io.InputStream;
import java.io.Serializable;
import java.util.Map;

import net.sf.jasperreports.engine.JasperPrint;

import sistema.modelo.beans.Usuario;

public interface Relatorio extends Serializable {
    
    public JasperPrint executarRelatorio(Parametros parametros, InputStream stream, Map<String, Object> map,
            Usuario donoConsulta) throws Exception;
    
    public void configure(ReportManager manager);
    
    public String getTituloRelatorio();
    
    public String getNomeArquivo();
    
}
