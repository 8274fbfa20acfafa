/*
 * Lists the lines that are due for cancellation because of a block. A line is included when its
 * client is active, its seller is in the querying user's seller family, its block status is
 * something other than Sem bloqueio, it has no cancellation reason and its cancellation forecast
 * falls in the chosen period. The matching Linha beans feed the template through a bean collection
 * data source.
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

public class LinhasBloqueadas implements Relatorio {

    private static final long serialVersionUID = 1L;

    /**
     * Both dates are required because they are the between bounds of the cancellation forecast.
     */
    public void configure(ReportManager manager) {
				manager.setDataInicialRequerida(true);
				manager.setDataFinalRequerida(true);
				manager.setMostrarDataInicial(true);
				manager.setMostrarDataFinal(true);
	}

	public JasperPrint executarRelatorio(Parametros parametros, InputStream stream, Map<String, Object> map, Usuario donoConsulta) throws Exception {
		Criteria criteriaLinha = HibernateUtil.getSession().createCriteria(Linha.class);
		Criteria criteriaCliente = criteriaLinha.createCriteria("cliente");
		criteriaCliente.add(Expression.eq("situacaoCliente", "Ativo"));
		criteriaLinha.add(Expression.between("previsaoCancelamento", parametros.getDataInicial(), parametros.getDataFinal()));
		// In SQL a null situacaoBloqueio fails a not-equal test, so lines with no block status are
		// left out as well.
		criteriaLinha.add(Expression.ne("situacaoBloqueio", "Sem bloqueio"));
		criteriaLinha.add(Expression.in("vendedor", new UsuarioDao().getFamiliaGeralDoUsuario(donoConsulta)));
		// Orders take effect in the sequence they are added across the line and client criteria:
		// forecast date, then company name, then account number. The restriction added in between
		// does not change the sort.
		criteriaLinha.addOrder(Order.asc("previsaoCancelamento"));
		criteriaLinha.add(Expression.isNull("motivoCancelamento"));
		criteriaCliente.addOrder(Order.asc("razao"));
		criteriaLinha.addOrder(Order.asc("numeroConta"));
		JRBeanCollectionDataSource rs = new JRBeanCollectionDataSource(criteriaLinha.list());
		return JasperFillManager.fillReport(stream, map, rs);
	}

	public String getNomeArquivo() {
		return "LinhasBloqueadas.jasper";
	}

	public String getTituloRelatorio() {
		return "Linhas a serem canceladas por bloqueio";
	}
}
