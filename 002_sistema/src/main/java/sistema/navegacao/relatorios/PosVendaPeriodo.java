/*
 * Builds the after-sales report over Posvenda records. configure relabels the seller filter as
 * "Atendente" and fills its dropdown from the logged user's active family. executarRelatorio
 * filters records by date range, attendant and client status, sorts them, and fills the template
 * named by getNomeArquivo. The filter values it reads come from the fields that configure marks as
 * shown and required.
 */
package sistema.navegacao.relatorios;

import java.io.InputStream;
import java.util.Map;

import javax.faces.application.FacesMessage;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.hibernate.Criteria;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

import sistema.componentes.SelectOneMenu;
import sistema.modelo.beans.Posvenda;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.UsuarioDao;
import sistema.persistencia.HibernateUtil;
import sistema.uteis.FacesUteis;

public class PosVendaPeriodo implements Relatorio {
    
    private static final long serialVersionUID = 1L;
    
    @Override
    public void configure(ReportManager manager) {
        // Any exception, such as one from the DAO lookup, becomes a fatal public page message
        // instead of propagating. Setters that ran before the failure keep their effect. If the
        // family lookup throws, the required flags are already set, but the dropdown is never
        // assigned and the label stays unchanged.
        try {
            manager.setMostrarDataFinal(true);
            manager.setMostrarDataInicial(true);
            manager.setMostrarVendedor(true);
            manager.setMostrarAtivoInativo(true);
            manager.setDataFinalRequerida(true);
            manager.setDataInicialRequerida(true);
            manager.setAtivoInativoRequerido(true);
            // The attendant is optional; an empty choice reaches executarRelatorio as a null
            // vendedor.
            manager.setVendedorRequerido(false);
            // The dropdown is built from the logged user through FacesUteis. The fallback in
            // executarRelatorio instead uses donoConsulta with getFamiliaGeralDoUsuario, a
            // different DAO method.
            manager.setSelectOneVendedor(new SelectOneMenu<Usuario>(
                    new UsuarioDao().getFamiliaAtivaGeralDoUsuario(FacesUteis.getUsuarioLogado())));
            manager.setTextoVendedor("Atendente");
        }
        catch (Exception e) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, e);
        }
    }
    
    @Override
    public JasperPrint executarRelatorio(Parametros parametros, InputStream stream, Map<String, Object> map,
            Usuario donoConsulta) throws Exception {
        Criteria criteriaPosVenda = HibernateUtil.getSession().createCriteria(Posvenda.class);
        Criteria criteriaCliente = criteriaPosVenda.createCriteria("cliente");
        // The range on data is inclusive at both ends.
        criteriaPosVenda.add(Expression.between("data", parametros.getDataInicial(), parametros.getDataFinal()));
        
        // A null vendedor widens the query to the whole family of donoConsulta; otherwise it
        // matches only the chosen attendant on the usuario property.
        if (parametros.getVendedor() == null)
            criteriaPosVenda.add(Expression.in("usuario", new UsuarioDao().getFamiliaGeralDoUsuario(donoConsulta)));
        else
            criteriaPosVenda.add(Expression.eq("usuario", parametros.getVendedor()));
        
        criteriaCliente.add(Expression.eq("situacaoCliente", parametros.getAtivoInativo()));
        // Orderings apply in the sequence added, so rows sort by date first and then by client
        // name.
        criteriaPosVenda.addOrder(Order.asc("data"));
        criteriaCliente.addOrder(Order.asc("razao"));
        JRBeanCollectionDataSource rs = new JRBeanCollectionDataSource(criteriaPosVenda.list());
        return JasperFillManager.fillReport(stream, map, rs);
    }
    
    @Override
    public String getNomeArquivo() {
        return "PosVenda.jasper";
    }
    
    @Override
    public String getTituloRelatorio() {
        return "Relatório de pós venda";
    }
}
