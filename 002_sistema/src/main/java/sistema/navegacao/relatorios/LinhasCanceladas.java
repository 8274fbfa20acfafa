/*
 * Lists lines cancelled in the chosen period, for clients in the chosen situation whose lines
 * belong to the querying user's seller family. The user can also limit the list to one
 * cancellation reason. The Linha beans feed the template through a bean collection data source.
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

public class LinhasCanceladas implements Relatorio {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The cancellation reason is shown but optional. The client situation is required because the
	 * query always applies it in an eq restriction.
	 */
	public void configure(ReportManager manager) {
		manager.setMostrarDataInicial(true);
		manager.setMostrarDataFinal(true);
		manager.setDataInicialRequerida(true);
		manager.setDataFinalRequerida(true);
		manager.setMostrarMotivo(true);
		manager.setMostrarAtivoInativo(true);
		manager.setAtivoInativoRequerido(true);
	}
	
	public String getNomeArquivo() {
		return "LinhasCanceladas.jasper";
	}

	public JasperPrint executarRelatorio(Parametros parametros, InputStream stream, Map<String, Object> map, Usuario donoConsulta) throws Exception {
		Criteria criteriaLinha = HibernateUtil.getSession().createCriteria(Linha.class);
		// createCriteria makes an inner join, so lines without a cancellation reason never appear,
		// even when no reason is chosen.
		Criteria criteriaMotivo = criteriaLinha.createCriteria("motivoCancelamento");
		Criteria criteriaCliente = criteriaLinha.createCriteria("cliente");
		criteriaLinha.add(Expression.between("dataCancelamento", parametros.getDataInicial(), parametros.getDataFinal()));
		criteriaLinha.add(Expression.in("vendedor", new UsuarioDao().getFamiliaGeralDoUsuario(donoConsulta)));
		// When no reason is chosen, lines with any cancellation reason are accepted.
		if (parametros.getMotivoCancelamento() != null) {
			criteriaMotivo.add(Expression.eq("codigo", parametros.getMotivoCancelamento().getCodigo()));
		}
		criteriaCliente.add(Expression.eq("situacaoCliente", parametros.getAtivoInativo()));
		// Rows sort by cancellation date, then company name, then account number, in the order the
		// orders are added.
		criteriaLinha.addOrder(Order.asc("dataCancelamento"));
		criteriaCliente.addOrder(Order.asc("razao"));
		criteriaLinha.addOrder(Order.asc("numeroConta"));
		JRBeanCollectionDataSource rs = new JRBeanCollectionDataSource(criteriaLinha.list());
		return JasperFillManager.fillReport(stream, map, rs);
	}
	
	public String getTituloRelatorio() {
		return "Relatório de linhas canceladas por período";
	}

}
