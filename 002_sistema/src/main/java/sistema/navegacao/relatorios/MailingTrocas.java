/*
 * Lists uncancelled lines flagged for exchange mailing, limited to one seller or to the querying
 * user's seller group. The rows are sorted by seller name, then client name, and fill the Jasper
 * template.
 */
package sistema.navegacao.relatorios;

import java.io.InputStream;
import java.util.Map;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.hibernate.Criteria;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

import sistema.modelo.beans.Linha;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.UsuarioDao;
import sistema.persistencia.HibernateUtil;

public class MailingTrocas implements Relatorio {
    
    private static final long serialVersionUID = 1L;
    
    @Override
    public void configure(ReportManager manager) {
        manager.setMostrarVendedor(true);
        // Seller is optional here, since the null case in executarRelatorio falls back to the
        // user's group.
        manager.setVendedorRequerido(false);
    }
    
    @Override
    public JasperPrint executarRelatorio(Parametros parametros, InputStream stream, Map<String, Object> map,
            Usuario donoConsulta) throws Exception {
        Criteria criteriaLinha = HibernateUtil.getSession().createCriteria(Linha.class);
        criteriaLinha.add(Expression.eq("mailingTroca", true));
        criteriaLinha.add(Expression.isNull("motivoCancelamento"));
        
        if (parametros.getVendedor() != null)
            criteriaLinha.add(Expression.eq("vendedor", parametros.getVendedor()));
        else
            criteriaLinha.add(Expression.in("vendedor", new UsuarioDao().getFamiliaGeralDoUsuario(donoConsulta)));
        
        // These joins exist for sorting, but as inner joins they also drop lines with no seller or
        // client. Seller name is the primary sort because it is added first.
        criteriaLinha.createCriteria("vendedor").addOrder(Order.asc("nome"));
        criteriaLinha.createCriteria("cliente").addOrder(Order.asc("razao"));
        JRBeanCollectionDataSource source = new JRBeanCollectionDataSource(criteriaLinha.list());
        
        return JasperFillManager.fillReport(stream, map, source);
    }
    
    @Override
    public String getNomeArquivo() {
        return "MailingTrocas.jasper";
    }
    
    @Override
    public String getTituloRelatorio() {
        return "Relatório de mailing de trocas";
    }

}
