/*
 * Builds the "lines due to expire" report. configure tells the ReportManager which filters to show
 * and require. executarRelatorio queries Linha rows through Hibernate Criteria using those filter
 * values, then fills the template named by getNomeArquivo. Only lines with situacaoBloqueio "Sem
 * bloqueio" and no cancellation reason are listed.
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

public class LinhasVencer implements Relatorio {
    
    private static final long serialVersionUID = 1L;
    
    @Override
    public void configure(ReportManager manager) {
        // Start date, end date and active/inactive status are required, so executarRelatorio can
        // use them directly in between and eq; the seller filter is shown but optional.
        manager.setMostrarDataInicial(true);
        manager.setMostrarDataFinal(true);
        manager.setMostrarVendedor(true);
        manager.setMostrarAtivoInativo(true);
        manager.setDataInicialRequerida(true);
        manager.setDataFinalRequerida(true);
        manager.setAtivoInativoRequerido(true);
    }
    
    @Override
    public String getNomeArquivo() {
        return "LinhasVencer.jasper";
    }
    
    @Override
    public JasperPrint executarRelatorio(Parametros parametros, InputStream stream, Map<String, Object> map,
            Usuario donoConsulta) throws Exception {
        Criteria criteriaLinha = HibernateUtil.getSession().createCriteria(Linha.class);
        // The subcriteria on cliente joins each line to its client as an inner join by default, so
        // lines without a client are dropped.
        Criteria criteriaCliente = criteriaLinha.createCriteria("cliente");
        
        criteriaLinha.add(Expression.eq("situacaoBloqueio", "Sem bloqueio"));
        criteriaLinha.add(Expression.isNull("motivoCancelamento"));
        // between is inclusive at both ends, so a line whose dataVigencia equals the end date is
        // still listed.
        criteriaLinha.add(Expression.between("dataVigencia", parametros.getDataInicial(), parametros.getDataFinal()));
        
        // With no seller chosen, the query covers every seller in the querying user's family from
        // UsuarioDao; otherwise it covers only the chosen seller.
        if (parametros.getVendedor() == null)
            criteriaLinha.add(Expression.in("vendedor", new UsuarioDao().getFamiliaGeralDoUsuario(donoConsulta)));
        else
            criteriaLinha.add(Expression.eq("vendedor", parametros.getVendedor()));
        
        criteriaCliente.add(Expression.eq("situacaoCliente", parametros.getAtivoInativo()));
        // Hibernate applies orderings in the order they are added, including across subcriteria,
        // so rows sort by client name, then due date, then account number.
        criteriaCliente.addOrder(Order.asc("razao"));
        criteriaLinha.addOrder(Order.asc("dataVigencia"));
        criteriaLinha.addOrder(Order.asc("numeroConta"));
        JRBeanCollectionDataSource rs = new JRBeanCollectionDataSource(criteriaLinha.list());
        return JasperFillManager.fillReport(stream, map, rs);
    }
    
    @Override
    public String getTituloRelatorio() {
        return "Relatório de linhas a vencer por data de vigência";
    }
}
