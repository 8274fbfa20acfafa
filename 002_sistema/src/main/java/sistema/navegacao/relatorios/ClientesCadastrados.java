/*
 * Builds the registered-clients report. configure marks the active/inactive choice as shown and
 * required on the manager, and executarRelatorio reads that choice to select Cliente rows. It
 * keeps only clients whose vendedor belongs to the querying user's family, sorts them by razao,
 * wraps them in a bean data source and fills the compiled template read from the stream.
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
import sistema.modelo.dao.UsuarioDao;
import sistema.persistencia.HibernateUtil;

/**
 * Implementa a classe relatório e sua interface para a otimização do uso no
 * JasperReports, apresentando todos os clientes cadastrados.
 */
public class ClientesCadastrados
	implements Relatorio
{

	private static final long	serialVersionUID	= 1L;

	@Override
	public void configure( ReportManager manager )
	{
		manager.setMostrarAtivoInativo( true );
		manager.setAtivoInativoRequerido( true );
	}

	@Override
	@SuppressWarnings( "unchecked" )
	public JasperPrint executarRelatorio( Parametros parametros, InputStream stream,
			Map<String, Object> map, Usuario donoConsulta )
			throws Exception
	{
		// The Criteria is opened on the current Hibernate session, so the beans handed to the
		// report are entities of that session.
		Criteria criteriaCliente = HibernateUtil.getSession( ).createCriteria(
				Cliente.class );

		criteriaCliente.add( Expression.eq( "situacaoCliente", parametros.getAtivoInativo( ) ) );
		// The in restriction keeps only clients whose vendedor appears in the collection that
		// UsuarioDao returns for donoConsulta.
		criteriaCliente.add( Expression.in( "vendedor", new UsuarioDao( )
				.getFamiliaGeralDoUsuario( donoConsulta ) ) );

		criteriaCliente.addOrder( Order.asc( "razao" ) );

		JRBeanCollectionDataSource source = new JRBeanCollectionDataSource( criteriaCliente.list( ) );

		// map is passed through unchanged as the template parameters, and the filled JasperPrint
		// goes back to the caller.
		return JasperFillManager.fillReport( stream, map, source );
	}

	@Override
	public String getNomeArquivo( )
	{
		return "ClientesCadastrados.jasper";
	}

	@Override
	public String getTituloRelatorio( )
	{
		return "Relatório de clientes cadastrados";
	}

}
