/*
 * Lists the clients of a chosen situation that have at least one active item line for a chosen
 * item. A native SQL query is used here instead of Criteria. Its rows are mapped to Cliente beans,
 * the item's name goes into the map as "nomeItem", and the list fills the template. The query has
 * no ORDER BY, so rows come in whatever order the database returns.
 */
package sistema.navegacao.relatorios;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.hibernate.SQLQuery;

import sistema.modelo.beans.Cliente;
import sistema.modelo.beans.Usuario;
import sistema.persistencia.HibernateUtil;

/**
 * Implementa a classe relatório e sua interface para a otimização do uso no
 * JasperReports, apresentando todos os clientes ativos que contenham um
 * determinado item.
 */
public class ClientesPorItem
	implements Relatorio
{

	private static final long	serialVersionUID	= 1L;

	@Override
	public void configure( ReportManager manager )
	{
		manager.setMostrarItem( true );
		manager.setItemRequerido( true );

		manager.setMostrarAtivoInativo( true );
		manager.setAtivoInativoRequerido( true );
	}

	@Override
	@SuppressWarnings( "unchecked" )
	public JasperPrint executarRelatorio( Parametros parametros, InputStream stream,
			Map<String, Object> map, Usuario donoConsulta )
			throws Exception
	{
		// The subquery collects the codes of clients owning a linha that holds an itemlinha for
		// the item with situacao 'Ativo', and the outer condition pairs each client with its
		// complementocliente row. Only active item lines count, while the client's own situation
		// comes from the :situacao parameter.
		String queryString = "select * from cliente, complementocliente where "
												+ "cliente.codigo in (select linha.cliente from linha, itemlinha where "
												+ "linha.codigo = itemlinha.linha and linha.cliente = cliente.codigo "
												+ "and itemlinha.item = :item and itemlinha.situacao = 'Ativo' )and "
												+ "cliente.complementocliente = complementocliente.codigo and cliente.situacaocliente = :situacao";
		SQLQuery query = HibernateUtil.getSession( ).createSQLQuery( queryString );
		// addEntity maps the selected columns onto Cliente, so list() returns Cliente objects
		// instead of arrays of column values.
		query.addEntity( Cliente.class );
		// The item is matched by its numeric codigo. Named parameters keep both values out of the
		// SQL string.
		query.setInteger( "item", parametros.getItem( ).getCodigo( ) );
		query.setString( "situacao", parametros.getAtivoInativo( ) );

		List<Cliente> clientesPorItem = query.list( );

		map.put( "nomeItem", parametros.getItem( ).getNome( ) );

		JRBeanCollectionDataSource source = new JRBeanCollectionDataSource( clientesPorItem );

		return JasperFillManager.fillReport( stream, map, source );
	}

	@Override
	public String getNomeArquivo( )
	{
		return "ClientesPorItem.jasper";
	}

	@Override
	public String getTituloRelatorio( )
	{
		return "Relatório de clientes por item";
	}
}
