/*
 * Lists the clients of one chosen vendedor with a chosen situation, sorted by razao and then by
 * cidade. configure requires the vendedor and the active/inactive choice. executarRelatorio
 * filters directly on both, without consulting the querying user's family, and hands the
 * vendedor's name to the template as "nomeVendedor".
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

import sistema.modelo.beans.Cliente;
import sistema.modelo.beans.Usuario;
import sistema.persistencia.HibernateUtil;

/**
 * Implementa a classe relatório e sua interface para a otimização do uso no
 * JasperReports, apresentando uma lista de clientes associados a um determinado
 * vendedor.
 */
public class ClientesPorVendedor
	implements Relatorio
{

	private static final long	serialVersionUID	= 1L;

	@Override
	public void configure( ReportManager manager )
	{
		manager.setMostrarVendedor( true );
		manager.setVendedorRequerido( true );

		manager.setMostrarAtivoInativo( true );
		manager.setAtivoInativoRequerido( true );
	}

	@Override
	@SuppressWarnings( "unchecked" )
	public JasperPrint executarRelatorio( Parametros parametros, InputStream stream,
			Map<String, Object> map, Usuario donoConsulta )
			throws Exception
	{
		Criteria criteriaCliente = HibernateUtil.getSession( ).createCriteria(
				Cliente.class );

		// Compares the vendedor association with the selected object, so Hibernate matches the two
		// by identifier.
		criteriaCliente.add( Expression.eq( "vendedor", parametros.getVendedor( ) ) );
		criteriaCliente.add( Expression.eq( "situacaoCliente", parametros.getAtivoInativo( ) ) );

		// razao is the main sort key. cidade only orders clients that share the same razao.
		criteriaCliente.addOrder( Order.asc( "razao" ) );
		criteriaCliente.addOrder( Order.asc( "cidade" ) );

		JRBeanCollectionDataSource source = new JRBeanCollectionDataSource( criteriaCliente.list( ) );

		// This is added after the data source is built but before fillReport, which is the point
		// where the template reads its parameters.
		map.put( "nomeVendedor", parametros.getVendedor( ).getNome( ) );

		return JasperFillManager.fillReport( stream, map, source );
	}

	@Override
	public String getNomeArquivo( )
	{
		return "ClientesPorVendedor.jasper";
	}

	@Override
	public String getTituloRelatorio( )
	{
		return "Relatório de clientes por vendedor";
	}

}
