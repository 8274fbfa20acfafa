package sistema.navegacao.relatorios;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.hibernate.Criteria;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

import sistema.modelo.beans.Cliente;
import sistema.modelo.beans.Usuario;
import sistema.persistencia.HibernateUtil;
import sistema.uteis.FacesUteis;

public class RelatorioSocio implements Relatorio {

	private static final long serialVersionUID = 1L;

	/**
	 * Usado para informar ao gerenciador que mostre a situação do cliente.
	 * @see ReportManager
	 */
	public void configure(ReportManager reportManager) {
		reportManager.setMostrarAtivoInativo(true);
		reportManager.setAtivoInativoRequerido(true);
	}

	/**
	 * Obtem os clientes na situação informada que possuem sócios e cria o relatório que sofrerá a impressão.
	 * @see ReportManager
	 * @see JasperFillManager
	 */
	public JasperPrint executarRelatorio(Parametros parametros, InputStream templateStream, Map<String, Object> parametrosRelatorio, Usuario donoConsulta) throws Exception {
		Criteria criteriaCliente = HibernateUtil.getSession().createCriteria(Cliente.class);
		criteriaCliente.add(Expression.eq("situacaoCliente", parametros.getAtivoInativo()));
		criteriaCliente.addOrder(Order.asc("razao"));
		parametrosRelatorio.put("SUBREPORT_DIR", FacesUteis.getHttpRequest().getRealPath("/relatorios/SubreportSocios.jasper"));
		List<Cliente> clientes = criteriaCliente.list();
		removerClientesSemSocios(clientes);
		JRBeanCollectionDataSource dsBeanCollection = new JRBeanCollectionDataSource(clientes);
		return JasperFillManager.fillReport(templateStream, parametrosRelatorio, dsBeanCollection);
	}

	/**
	 * Retorna o nome do arquivo do relatorio.
	 * @see ReportManager
	 */
	public String getNomeArquivo() {
		return "RelatorioSocio.jasper";
	}

	/**
	 * Retorna o título do relatorio que será exibido no gerenciador de relatorios.
	 * @see ReportManager
	 */
	public String getTituloRelatorio() {
		return "Relatório de sócios";
	}
	
	/**
	 * Define quais os clientes que serão exibidos no relatório.
	 * Os clientes que não tiverem socios cadastrados serao removidos.
	 * @param clientes Lista de clientes
	 */
	public void removerClientesSemSocios(List<Cliente> clientes) {
		List<Cliente> remover = new ArrayList<Cliente>();
		for(Cliente c : clientes) {
			if(c.getSocios().isEmpty()) {
				remover.add(c);
			}
		}
		clientes.removeAll(remover);
	}
}
