/*
 * Lists the clients of one city with a chosen situation, limited to vendors in the querying user's
 * family and sorted by razao. configure requires both the city and the active/inactive choice.
 * executarRelatorio compares the city column in SQL and also hands the city name to the template.
 */
package sistema.navegacao.relatorios;

import java.io.InputStream;
import java.util.Map;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

import sistema.modelo.beans.Cliente;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.UsuarioDao;
import sistema.persistencia.HibernateUtil;

/**
 * Implementa a classe relatório e sua interface para a otimização do uso no
 * JasperReports, apresentando todos os clientes de uma determinada cidade.
 */
public class ClientesPorCidade
	implements Relatorio
{

	private static final long	serialVersionUID	= 1L;

	@Override
	public void configure( ReportManager manager )
	{
		manager.setMostrarCidade( true );
		manager.setMostrarAtivoInativo( true );

		manager.setCidadeRequerida( true );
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

		criteriaCliente.add( Expression.eq( "situacaoCliente", parametros.getAtivoInativo( ) ) );

		// A raw SQL restriction lets both sides be trimmed and upper-cased before the comparison,
		// so a typed " recife " matches a stored "RECIFE". The city is bound as a string parameter
		// rather than joined into the SQL text.
		criteriaCliente.add( Expression
				.sqlRestriction( "upper(trim(from cidade)) = " + "upper(trim(from ?))",
													parametros.getCidade( ), Hibernate.STRING ) );
		criteriaCliente.add( Expression.in( "vendedor", new UsuarioDao( )
				.getFamiliaGeralDoUsuario( donoConsulta ) ) );

		criteriaCliente.addOrder( Order.asc( "razao" ) );
		// The caller's map is changed in place so that the template can read the city as the
		// parameter "cidade" when fillReport runs.
		map.put( "cidade", parametros.getCidade( ) );

		JRBeanCollectionDataSource source = new JRBeanCollectionDataSource( criteriaCliente.list( ) );

		return JasperFillManager.fillReport( stream, map, source );
	}

	@Override
	public String getNomeArquivo( )
	{
		return "ClientesPorCidade.jasper";
	}

	@Override
	public String getTituloRelatorio( )
	{
		return "Relatório de clientes por cidade";
	}

}
