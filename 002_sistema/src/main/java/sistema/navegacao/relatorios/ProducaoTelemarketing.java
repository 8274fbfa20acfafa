/*
 * Produces per-operator telemarketing production counts for a date range. Instead of entity beans,
 * it builds a SimpleDataSource with four named columns and fills the template from it. The
 * operator list is either the single chosen operator or the active telemarketing family of the
 * querying user.
 */
package sistema.navegacao.relatorios;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;

import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.AgendaProspectoDao;
import sistema.modelo.dao.UsuarioDao;

public class ProducaoTelemarketing implements Relatorio {
    
    private static final long serialVersionUID = 1L;
    
    @Override
    public void configure(ReportManager manager) {
        manager.setMostrarDataInicial(true);
        manager.setMostrarDataFinal(true);
        manager.setMostrarOperador(true);
        manager.setDataInicialRequerida(true);
        manager.setDataFinalRequerida(true);
    }
    
    @Override
    public JasperPrint executarRelatorio(Parametros parametros, InputStream stream, Map<String, Object> map,
            Usuario donoConsulta) throws Exception {
        List<Usuario> operadores = new ArrayList<>();
        
        // The empty list created above is replaced by the DAO's list when no operator is chosen; a
        // chosen operator yields a one-element list.
        if (parametros.getOperador() == null)
            operadores = new UsuarioDao().getFamiliaAtivaDeTelemarketingDoUsuario(donoConsulta);
        else
            operadores.add(parametros.getOperador());
        
        SimpleDataSource source = configurarDados(parametros.getDataInicial(), parametros.getDataFinal(), operadores);
        
        return JasperFillManager.fillReport(stream, map, source);
    }
    
    /**
     * Column names given to the constructor must match the keys used in set and the template's
     * field names. If the user list is empty, nothing is set.
     */
    private SimpleDataSource configurarDados(Date dataInicial, Date dataFinal, List<Usuario> usuarios) throws Exception {
        AgendaProspectoDao dao = new AgendaProspectoDao();
        SimpleDataSource sds = new SimpleDataSource("operador", "empresa", "contato", "agendamento");
        
        // Each operator gets the name plus three AgendaProspectoDao counts, all over the same date
        // range and user.
        for (Usuario u : usuarios) {
            sds.set("operador", u.getNome());
            sds.set("empresa", dao.getQuantidadeEmpresasProgramadas(dataInicial, dataFinal, u));
            sds.set("contato", dao.getQuantidadeContatos(dataInicial, dataFinal, u));
            sds.set("agendamento", dao.getQuantidadeVisitasAgendadas(dataInicial, dataFinal, u));
        }
        
        return sds;
    }
    
    @Override
    public String getNomeArquivo() {
        return "ProducaoTelemarketing.jasper";
    }
    
    @Override
    public String getTituloRelatorio() {
        return "Relatório de produção do telemarketing";
    }

}
