/*
 * Exports clients to an Excel download, with one S/N column per chosen item telling whether the
 * client has active lines with it. prepararRelatorio must run first: it checks permission and
 * fills the grouped item options and the seller combo. gerarRelatorio later reads the selected
 * item names from the bound listbox, along with situacaoCliente and the chosen seller. It fills
 * the first sheet of a template workbook from a JDBC client query plus one count query per client
 * and item, then streams the workbook as the response.
 */
package sistema.navegacao.relatorios;

import java.io.FileInputStream;
import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.component.html.HtmlSelectManyListbox;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;
import javax.faces.model.SelectItemGroup;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import sistema.componentes.SelectOneMenu;
import sistema.modelo.beans.Item;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.Dao;
import sistema.modelo.dao.ItemDao;
import sistema.modelo.dao.UsuarioDao;
import sistema.uteis.FacesUteis;

/**
 * Gera uma planilha com os clientes e, para cada item selecionado, se o
 * cliente possui linhas ativas com aquele item.
 */
public class ClientesPorProduto
	implements Serializable
{

	private static final long		serialVersionUID	= 1L;
	/**
	 * Transient because it is a page component bound to the bean; it is not kept when the bean is
	 * serialized, and gerarRelatorio reads the chosen item names from it.
	 */
	private transient HtmlSelectManyListbox	selectManyItens;
	/**
	 * Options for the item listbox: a group header is added the first time its text appears,
	 * followed by plain options whose value and label are the item name.
	 */
	private List<SelectItem>		selectItens;
	private SelectOneMenu<Usuario>	selectOneVendedores;
	private String					situacaoCliente;

	public String prepararRelatorio( )
	{
		try
		{
			// Without the permission the user is sent to the "acessoNegado" outcome and no lists
			// are built.
			if ( !FacesUteis.possuiPermissao( "Relatório de clientes por produto" ) )
				return "acessoNegado";

			this.selectItens = new ArrayList<SelectItem>( );

			List<Item> listItens = new ItemDao( ).pesquisarItensOrdemDescGrupo( );

			for ( Item item : listItens )
			{
				if ( item.getGrupoTexto( ) != null )
					if ( !this.grupoExistente( item.getGrupoTexto( ) ) )
						this.selectItens.add( new SelectItemGroup( item.getGrupoTexto( ) ) );

				this.selectItens.add( new SelectItem( item.getNome( ) ) );
			}

			// Seller choices come from the logged-in user's active seller family, with that user's
			// name passed as the second argument.
			this.selectOneVendedores = new SelectOneMenu<Usuario>(
				new UsuarioDao( ).getFamiliaAtivaDeVendedorDoUsuario( FacesUteis
					.getUsuarioLogado( ) ), FacesUteis.getUsuarioLogado( ).getNome( ) );

			return "ok";
		}
		catch ( Exception exe )
		{
			FacesUteis.addMensagemPublica( FacesMessage.SEVERITY_FATAL, exe );
		}
		// A null outcome after an error keeps the user on the current view with the fatal message.
		return null;
	}

	/**
	 * Linear scan over all options already added, item options included; returns true on the first
	 * label equal to value.
	 */
	private boolean grupoExistente( String value )
	{
		for ( SelectItem s : this.selectItens )
		{
			if ( s.getLabel( ).equals( value ) )
				return true;
		}
		return false;
	}

	public void gerarRelatorio( ActionEvent event )
	{
		try
		{

			// Reads the template from the web application's path; only the in-memory copy is
			// filled and sent, and the file on disk is left unchanged.
			FileInputStream fis = new FileInputStream( FacesUteis.getHttpRequest( )
				.getRealPath( "/arquivos/clientesProdutos.xls" ) );
			POIFSFileSystem fs = new POIFSFileSystem( fis );
			HSSFWorkbook wb = new HSSFWorkbook( fs );
			HSSFSheet sheet = wb.getSheetAt( 0 );

			List<Item> itens = this.getItensSelecionados( );

			// Columns 0 to 22 hold fixed client data, so item i's header goes to column 23 + i;
			// with two items, the headers land in columns 23 and 24.
			for ( int i = 0; i < itens.size( ); i++ )
			{
				sheet.getRow( 0 ).createCell( 23 + i );
				sheet.getRow( 0 ).getCell( 23 + i ).setCellValue(
					itens.get( i ).getNome( ) );
			}

			String criterioVendedor;

			// With no seller chosen, the filter lists the codes of the logged-in user's general
			// family; codes 5, 8 and 9 give "cliente.vendedor in (5,8,9) and ". indexOf is used to
			// find the last element, which receives the closing parenthesis.
			if ( this.selectOneVendedores.getObject( ) == null )
			{
				List<Usuario> familiaVendedores = new UsuarioDao( )
					.getFamiliaGeralDoUsuario( FacesUteis.getUsuarioLogado( ) );

				criterioVendedor = "cliente.vendedor in (";

				for ( Usuario u : familiaVendedores )
				{
					criterioVendedor +=
						( ( familiaVendedores.indexOf( u ) == familiaVendedores.size( ) - 1 )
							? u.getCodigo( ).toString( ) + ")" : u.getCodigo( )
								.toString( )
								+ "," );
				}
				criterioVendedor += " and ";
			}
			else
				criterioVendedor = "cliente.vendedor = " +
									this.selectOneVendedores.getObject( ).getCodigo( )
									+ " and ";

			// The seller criterion is spliced into the text just before the situation test, so the
			// client situation is the only bound parameter.
			String queryCliente =
				"select cliente.codigo, cliente.cnpj, cliente.razao, "
								+ "complementocliente.fantasia, complementocliente.endereco, complementocliente.numero, complementocliente.complemento, "
								+ "complementocliente.bairro, cliente.cidade, complementocliente.cep, complementocliente.estado, complementocliente.enderecocobranca, "
								+ "complementocliente.numerocobranca, complementocliente.complementocobranca, "
								+ "complementocliente.cepcobranca, complementocliente.bairrocobranca, complementocliente.cidadecobranca, "
								+ "complementocliente.estadocobranca, complementocliente.gestor, complementocliente.fone, "
								+ "complementocliente.email, cliente.linhasativas, (select usuario.nome from usuario where usuario.codigo = cliente.vendedor) as vendedor, "
								+ "(select escritorio.nome from usuario,escritorio where usuario.codigo = cliente.vendedor and usuario.escritorio = escritorio.codigo) as escritorio from cliente,complementocliente where "
								+ criterioVendedor + " cliente.situacaocliente = ? " +
									"and cliente.complementocliente = complementocliente.codigo order by " +
									"cliente.cidade, cliente.razao";

			PreparedStatement ps =
							Dao.getConnection( ).prepareStatement( queryCliente );

			ps.setString( 1, this.situacaoCliente );

			ResultSet rsCliente = ps.executeQuery( );

			// Counts the item lines of one client's lines that have no cancellation reason, for
			// one item and one item-line situation.
			String queryItem =
							"select count(itemlinha.codigo) as quantidade from linha,itemlinha where linha.cliente = ? and " +
									"linha.motivocancelamento is null and itemlinha.item = ? and itemlinha.situacao = ? and linha.codigo = itemlinha.linha";

			// Row 0 holds the headers, so data starts at row 1.
			int row = 1;

			while ( rsCliente.next( ) )
			{
				sheet.createRow( row );

				// Creates cells 0 through 22 + item count inclusive, so every fixed and item cell
				// exists before getCell writes to it.
				for ( int i = 0; i <= 22 + itens.size( ); i++ )
					sheet.getRow( row ).createCell( i );

				// The codigo column is not written to the sheet; it only keys the per-item count
				// queries below.
				sheet.getRow( row ).getCell( 0 ).setCellValue(
					rsCliente.getString( "cnpj" ) );

				sheet.getRow( row ).getCell( 1 ).setCellValue(
					rsCliente.getString( "razao" ) );

				sheet.getRow( row ).getCell( 2 ).setCellValue(
					rsCliente.getString( "fantasia" ) );

				sheet.getRow( row ).getCell( 3 ).setCellValue(
					rsCliente.getString( "endereco" ) );

				sheet.getRow( row ).getCell( 4 ).setCellValue(
					rsCliente.getString( "numero" ) );

				sheet.getRow( row ).getCell( 5 ).setCellValue(
					rsCliente.getString( "complemento" ) );

				sheet.getRow( row ).getCell( 6 ).setCellValue(
					rsCliente.getString( "bairro" ) );

				sheet.getRow( row ).getCell( 7 ).setCellValue(
					rsCliente.getString( "cidade" ) );

				sheet.getRow( row ).getCell( 8 ).setCellValue(
					rsCliente.getString( "cep" ) );

				sheet.getRow( row ).getCell( 9 ).setCellValue(
					rsCliente.getString( "estado" ) );

				sheet.getRow( row ).getCell( 10 ).setCellValue(
					rsCliente.getString( "enderecocobranca" ) );

				sheet.getRow( row ).getCell( 11 ).setCellValue(
					rsCliente.getString( "numerocobranca" ) );

				sheet.getRow( row ).getCell( 12 ).setCellValue(
					rsCliente.getString( "complementocobranca" ) );

				sheet.getRow( row ).getCell( 13 ).setCellValue(
					rsCliente.getString( "bairrocobranca" ) );

				sheet.getRow( row ).getCell( 14 ).setCellValue(
					rsCliente.getString( "cidadecobranca" ) );

				sheet.getRow( row ).getCell( 15 ).setCellValue(
					rsCliente.getString( "cepcobranca" ) );

				sheet.getRow( row ).getCell( 16 ).setCellValue(
					rsCliente.getString( "estadocobranca" ) );

				sheet.getRow( row ).getCell( 17 ).setCellValue(
					rsCliente.getString( "gestor" ) );

				sheet.getRow( row ).getCell( 18 ).setCellValue(
					rsCliente.getString( "fone" ) );

				sheet.getRow( row ).getCell( 19 ).setCellValue(
					rsCliente.getString( "email" ) );

				sheet.getRow( row ).getCell( 20 ).setCellValue(
					rsCliente.getString( "vendedor" ) );

				sheet.getRow( row ).getCell( 21 ).setCellValue(
					rsCliente.getString( "escritorio" ) );

				sheet.getRow( row ).getCell( 22 ).setCellValue(
					rsCliente.getString( "linhasativas" ) );

				for ( int i = 0; i < itens.size( ); i++ )
				{
					// A fresh statement is prepared for each client and item and closed after use;
					// item situation is fixed to "Ativo".
					PreparedStatement psItem =
						Dao.getConnection( ).prepareStatement( queryItem );
					psItem.clearParameters( );
					psItem.setInt( 1, rsCliente.getInt( "codigo" ) );
					psItem.setInt( 2, itens.get( i ).getCodigo( ).intValue( ) );
					psItem.setString( 3, "Ativo" );
					ResultSet rsItem = psItem.executeQuery( );

					// A count without GROUP BY always yields exactly one row, so the result of
					// next() is not checked.
					rsItem.next( );

					// Any count above zero marks "S"; zero marks "N".
					sheet.getRow( row ).getCell( i + 23 ).setCellValue(
						( rsItem.getInt( "quantidade" ) == 0 ? "N" : "S" ) );

					rsItem.close( );
					psItem.close( );
				}

				row++;
			}

			// The file is sent only when at least one client row was written; otherwise nothing is
			// downloaded and the page renders normally.
			if ( row > 1 )
			{
				// Discards any buffered page output so only the workbook bytes reach the client.
				FacesUteis.getHttpResponse( ).resetBuffer( );
				FacesUteis.getHttpResponse( ).setContentType( "application/octet-stream" );
				FacesUteis.getHttpResponse( ).setHeader( "Content-disposition",
					"attachment;filename=Clientes.xls" );

				wb.write( FacesUteis.getHttpResponse( ).getOutputStream( ) );

				FacesUteis.getHttpResponse( ).flushBuffer( );
				// Tells JSF that the response is finished, so it skips rendering the view after
				// the download.
				FacesContext.getCurrentInstance( ).responseComplete( );
			}
			rsCliente.close( );
			ps.close( );
		}
		catch ( Exception exe )
		{
			FacesUteis.addMensagemPublica( FacesMessage.SEVERITY_FATAL, exe );
		}
	}

	private List<Item> getItensSelecionados( )
		throws Exception
	{
		List<Item> result = new ArrayList<Item>( );

		// Selected values are item names; each name may match several items, and all of them are
		// added, so one selection can yield several columns.
		String[] selecao = ( String[] ) this.selectManyItens.getSelectedValues( );

		ItemDao itemDao = new ItemDao( );

		for ( String s : selecao )
		{
			List<Item> itens = itemDao.getItensPorNome( s );

			for ( Item item : itens )
				result.add( item );
		}

		return result;
	}

	public HtmlSelectManyListbox getSelectManyItens( )
	{
		return this.selectManyItens;
	}

	public void setSelectManyItens( HtmlSelectManyListbox selectManyItens )
	{
		this.selectManyItens = selectManyItens;
	}

	public List<SelectItem> getSelectItens( )
	{
		return this.selectItens;
	}

	public void setSelectItens( List<SelectItem> selectItens )
	{
		this.selectItens = selectItens;
	}

	public String getSituacaoCliente( )
	{
		return this.situacaoCliente;
	}

	public void setSituacaoCliente( String situacaoCliente )
	{
		this.situacaoCliente = situacaoCliente;
	}

	public SelectOneMenu<Usuario> getSelectOneVendedores( )
	{
		return this.selectOneVendedores;
	}

	public void setSelectOneVendedores( SelectOneMenu<Usuario> selectOneVendedores )
	{
		this.selectOneVendedores = selectOneVendedores;
	}

	public boolean isDesabilitarComboVendedor( )
	{
		// The seller combo is disabled for users restricted to their own data.
		return FacesUteis.getUsuarioLogado( ).isAcessarApenasPropriosDados( );
	}
}
