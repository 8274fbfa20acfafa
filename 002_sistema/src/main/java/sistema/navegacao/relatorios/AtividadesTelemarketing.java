/*
 * Builds the telemarketing activity report from prospect occurrences within a required date range.
 * configure runs first and sets up the parameter screen with both dates required and an operator
 * combo. executarRelatorio then reads those parameters and filters occurrences by date and by the
 * agenda's user. It sorts them and fills the compiled Jasper file named by getNomeArquivo with the
 * resulting beans.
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
import sistema.modelo.beans.OcorrenciaProspecto;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.UsuarioDao;
import sistema.persistencia.HibernateUtil;
import sistema.uteis.FacesUteis;

/** Implementa a classe relatório e sua interface para a otimização do uso no
 * JasperReports, apresentando as atividades do telemarketing por período.
 * */
public class AtividadesTelemarketing
	implements Relatorio
{

	private static final long	serialVersionUID	= 1L;

	@Override
	public void configure( ReportManager manager )
	{
		try
		{
			manager.setMostrarDataInicial( true );
			manager.setMostrarDataFinal( true );
			manager.setMostrarVendedor( true );
			manager.setDataInicialRequerida( true );
			manager.setDataFinalRequerida( true );
			manager.setTextoVendedor( "Operador" );

			// The operator choices come from the logged-in user's active telemarketing family; any
			// failure while building the screen, including this lookup, becomes a fatal public
			// message instead of propagating.
			manager.setSelectOneVendedor( new SelectOneMenu<Usuario>(
				new UsuarioDao( ).getFamiliaAtivaDeTelemarketingDoUsuario( FacesUteis
					.getUsuarioLogado( ) ) ) );
		}
		catch ( Exception exe )
		{
			FacesUteis.addMensagemPublica( FacesMessage.SEVERITY_FATAL, exe );
		}
	}

	@Override
	@SuppressWarnings( "unchecked" )
	public JasperPrint executarRelatorio( Parametros parametros, InputStream stream,
		Map<String, Object> map, Usuario donoConsulta )
		throws Exception
	{
		Criteria criteriaOcorrencia = HibernateUtil.getSession( ).createCriteria(
			OcorrenciaProspecto.class );
		// Joins each occurrence to its agendaProspecto, so the user filter and the name ordering
		// below act on the agenda's user.
		Criteria criteriaAgenda = criteriaOcorrencia
			.createCriteria( "agendaProspecto" );

		criteriaOcorrencia.add( Expression.between( "data", parametros
			.getDataInicial( ), parametros.getDataFinal( ) ) );

		// With no operator chosen, every user in the active general family of donoConsulta is
		// included; otherwise only the chosen operator.
		if ( parametros.getVendedor( ) == null )
			criteriaAgenda
				.add( Expression
					.in(
						"usuario",
						new UsuarioDao( )
							.getFamiliaAtivaGeralDoUsuario( donoConsulta ) ) );
		else
			criteriaAgenda.add( Expression.eq( "usuario", parametros
				.getVendedor( ) ) );

		// Hibernate applies orders in the sequence they are added, so rows sort by user name, then
		// date, then hour.
		criteriaAgenda.createCriteria( "usuario" ).addOrder( Order.asc( "nome" ) );
		criteriaOcorrencia.addOrder( Order.asc( "data" ) );
		criteriaOcorrencia.addOrder( Order.asc( "hora" ) );

		// list() runs the query; each OcorrenciaProspecto becomes one bean row for the report
		// fields.
		JRBeanCollectionDataSource source = new JRBeanCollectionDataSource(
			criteriaOcorrencia.list( ) );

		return JasperFillManager.fillReport( stream, map, source );
	}

	@Override
	public String getNomeArquivo( )
	{
		return "AtividadesTelemarketing.jasper";
	}

	@Override
	public String getTituloRelatorio( )
	{
		return "Relatório de atividades do telemarketing";
	}

}
