/*
 * Lists inactive clients whose wallet exit date falls inside a chosen period. configure marks both
 * dates as shown and required. executarRelatorio joins each Cliente to its complementoCliente and
 * keeps those with situacaoCliente "Inativo" whose vendedor is in the querying user's family. It
 * also requires dataSaidaCarteira to lie between the two dates, then fills the template with the
 * result.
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
 * JasperReports, apresentando todos os clientes inativados no período.
 */
public class ClientesInativadosPeriodo
	implements Relatorio
{

	private static final long	serialVersionUID	= -1L;

	@Override
	public void configure( ReportManager manager )
	{
		manager.setMostrarDataInicial( true );
		manager.setMostrarDataFinal( true );
		manager.setDataInicialRequerida( true );
		manager.setDataFinalRequerida( true );
	}

	@Override
	@SuppressWarnings( "unchecked" )
	public JasperPrint executarRelatorio( Parametros parametros, InputStream stream,
			Map<String, Object> map, Usuario donoConsulta )
			throws Exception
	{
		Criteria criteriaCliente = HibernateUtil.getSession( ).createCriteria(
				Cliente.class );
		// createCriteria on the association makes an inner join, so clients without a
		// complementoCliente are left out. Restrictions and orders added to criteriaComplemento
		// refer to the joined record.
		Criteria criteriaComplemento = criteriaCliente.createCriteria( ( "complementoCliente" ) );

		// The situation is fixed here instead of read from the parameters, which is why configure
		// asks for no active/inactive choice.
		criteriaCliente.add( Expression.eq( "situacaoCliente", "Inativo" ) );
		criteriaCliente.add( Expression.in( "vendedor", new UsuarioDao( )
				.getFamiliaGeralDoUsuario( donoConsulta ) ) );

		// SQL between includes both ends, so a client whose exit date equals the start date or the
		// end date is listed.
		criteriaComplemento
				.add( Expression
						.between( "dataSaidaCarteira", parametros.getDataInicial( ), parametros
								.getDataFinal( ) ) );
		// Orders take effect in the order they are added, so rows sort by exit date first and by
		// razao only among clients with the same date.
		criteriaComplemento.addOrder( Order.asc( "dataSaidaCarteira" ) );
		criteriaCliente.addOrder( Order.asc( "razao" ) );

		JRBeanCollectionDataSource source = new JRBeanCollectionDataSource( criteriaCliente.list( ) );

		return JasperFillManager.fillReport( stream, map, source );
	}

	@Override
	public String getNomeArquivo( )
	{
		return "ClientesInativadosPeriodo.jasper";
	}

	@Override
	public String getTituloRelatorio( )
	{
		return "Clientes inativados por período";
	}

}
