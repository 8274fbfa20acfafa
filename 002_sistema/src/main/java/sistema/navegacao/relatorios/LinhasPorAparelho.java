/*
 * Lists lines with no cancellation reason and no block, filtered by client status, an activation
 * date range and an optional seller, device and brand, then fills a Jasper template with them.
 * configure tells the ReportManager which filter fields to show and which are required.
 * executarRelatorio later reads those same values from Parametros, so the two methods must stay in
 * step.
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

public class LinhasPorAparelho implements Relatorio {
    
    private static final long serialVersionUID = 1L;
    
    @Override
    public void configure(ReportManager manager) {
        manager.setMostrarVendedor(true);
        manager.setMostrarAparelho(true);
        manager.setMostrarMarca(true);
        manager.setMostrarAtivoInativo(true);
        manager.setAtivoInativoRequerido(true);
        manager.setMostrarDataInicial(true);
        manager.setMostrarDataFinal(true);
        manager.setDataInicialRequerida(true);
        manager.setDataFinalRequerida(true);
        manager.setTextoDataInicial("Início (habilitação)");
        manager.setTextoDataFinal("Fim (habilitação)");
    }
    
    @Override
    public JasperPrint executarRelatorio(Parametros parametros, InputStream stream, Map<String, Object> map,
            Usuario donoConsulta) throws Exception {
        Criteria criteriaLinha = HibernateUtil.getSession().createCriteria(Linha.class);
        // Each createCriteria joins an association with an inner join, so lines without a client
        // or device never appear, even when no brand filter is set.
        Criteria criteriaCliente = criteriaLinha.createCriteria("cliente");
        Criteria criteriaAparelho = criteriaLinha.createCriteria("aparelho");
        
        criteriaCliente.add(Expression.eq("situacaoCliente", parametros.getAtivoInativo()));
        criteriaLinha.add(Expression.isNull("motivoCancelamento"));
        criteriaLinha.add(Expression.eq("situacaoBloqueio", "Sem bloqueio"));
        // BETWEEN includes both ends, so a line activated exactly on the start or end date is
        // kept.
        criteriaLinha.add(Expression.between("dataHabilitacao", parametros.getDataInicial(), parametros.getDataFinal()));
        
        // With no seller chosen, results are limited to the sellers returned by
        // getFamiliaGeralDoUsuario for the querying user rather than left unrestricted.
        if (parametros.getVendedor() != null)
            criteriaLinha.add(Expression.eq("vendedor", parametros.getVendedor()));
        else
            criteriaLinha.add(Expression.in("vendedor", new UsuarioDao().getFamiliaGeralDoUsuario(donoConsulta)));
        
        if (parametros.getAparelho() != null)
            criteriaLinha.add(Expression.eq("aparelho", parametros.getAparelho()));
        
        if (parametros.getMarca() != null)
            criteriaAparelho.add(Expression.eq("marca", parametros.getMarca()));
        
        // Orderings apply in the order they are added, so rows sort by client name first and by
        // activation date within each client.
        criteriaCliente.addOrder(Order.asc("razao"));
        criteriaLinha.addOrder(Order.asc("dataHabilitacao"));
        JRBeanCollectionDataSource source = new JRBeanCollectionDataSource(criteriaLinha.list());
        
        return JasperFillManager.fillReport(stream, map, source);
    }
    
    @Override
    public String getNomeArquivo() {
        return "LinhasPorAparelho.jasper";
    }
    
    @Override
    public String getTituloRelatorio() {
        return "Relatório de linhas por aparelho";
    }

}
