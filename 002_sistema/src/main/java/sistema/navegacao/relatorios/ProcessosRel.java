/*
 * Builds the protocol report over Protocolo records. configure shows date, status, protocol type,
 * active/inactive and a flag labelled "Data de conclusão". executarRelatorio turns those values
 * into Criteria filters and is always limited to protocols owned by the querying user's family. It
 * also passes the chosen type to the template as the "tipo" parameter before filling.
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

import sistema.modelo.beans.Protocolo;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.UsuarioDao;
import sistema.persistencia.HibernateUtil;

public class ProcessosRel implements Relatorio {
    
    private static final long serialVersionUID = 1L;
    
    @Override
    public void configure(ReportManager manager) {
        manager.setMostrarDataInicial(true);
        manager.setMostrarDataFinal(true);
        manager.setMostrarStatus(true);
        manager.setMostrarTipoProtocolo(true);
        manager.setMostrarFlag(true);
        manager.setTextoFlag("Data de conclusão");
        manager.setDataInicialRequerida(true);
        manager.setDataFinalRequerida(true);
        manager.setMostrarAtivoInativo(true);
        manager.setAtivoInativoRequerido(true);
        // Status is required, but the protocol type is shown without being marked required.
        manager.setStatusRequerido(true);
    }
    
    @Override
    public String getNomeArquivo() {
        return "ProcessosRel.jasper";
    }
    
    @Override
    public JasperPrint executarRelatorio(Parametros parametros, InputStream stream, Map<String, Object> map,
            Usuario donoConsulta) throws Exception {
        Criteria criteriaProtocolos = HibernateUtil.getSession().createCriteria(Protocolo.class);
        Criteria criteriaCliente = criteriaProtocolos.createCriteria("cliente");
        // The flag picks which date the range applies to. With the flag on, a protocol opened in
        // January and resolved in March matches a March range through dataResolucao. With it off,
        // the same protocol matches only a January range through dataAbertura.
        criteriaProtocolos.add(Expression.between(parametros.isFlag() ? "dataResolucao" : "dataAbertura",
                parametros.getDataInicial(), parametros.getDataFinal()));
        criteriaProtocolos.add(Expression.eq("tipo", parametros.getTipoProtocolo()));
        criteriaProtocolos.add(Expression.eq("status", parametros.getStatus()));
        // Unlike the seller filters in the other reports, there is no per-user choice here:
        // ownership always comes from UsuarioDao's family list for donoConsulta.
        criteriaProtocolos.add(Expression.in("usuarioDono", new UsuarioDao().getFamiliaGeralDoUsuario(donoConsulta)));
        criteriaCliente.add(Expression.eq("situacaoCliente", parametros.getAtivoInativo()));
        // Sorting always uses the opening date and then client name, whichever date the flag
        // filtered on.
        criteriaProtocolos.addOrder(Order.asc("dataAbertura"));
        criteriaCliente.addOrder(Order.asc("razao"));
        // This writes into the map the caller passed in, so the caller's map holds "tipo" after
        // the call.
        map.put("tipo", parametros.getTipoProtocolo());
        JRBeanCollectionDataSource rs = new JRBeanCollectionDataSource(criteriaProtocolos.list());
        return JasperFillManager.fillReport(stream, map, rs);
    }
    
    @Override
    public String getTituloRelatorio() {
        return "Relatório de protocolos";
    }
}
