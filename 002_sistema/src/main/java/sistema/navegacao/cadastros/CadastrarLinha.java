/*
 * Backs the screens that list and maintain one client's phone lines: the listing with its totals
 * line, creating and editing a line with its items and discounts, copying a line onto new numbers,
 * replacing the client's seller, bulk product changes and bulk discounts, and a printed report.
 * consultarLinhas must run first, because it sets cliente and fills linhas, and almost every other
 * method reads both. Each prepare method fills the form state (linha, itemLinha, descontoLinha,
 * the inclusion flags and the select menus), and the matching save method reads it back. Item and
 * discount edits stay in the in-memory linha and reach the database only when gravarCadastroLinha
 * saves the line.
 */
package sistema.navegacao.cadastros;

import java.io.InputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

import limasoftware.uteis.Util;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import sistema.componentes.ConvertValor;
import sistema.componentes.SelectOneMenu;
import sistema.modelo.beans.Aparelho;
import sistema.modelo.beans.Cliente;
import sistema.modelo.beans.DescontoLinha;
import sistema.modelo.beans.Item;
import sistema.modelo.beans.ItemLinha;
import sistema.modelo.beans.Linha;
import sistema.modelo.beans.MotivoCancelamento;
import sistema.modelo.beans.Segmento;
import sistema.modelo.beans.TipoSolicitacao;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.AparelhoDao;
import sistema.modelo.dao.ClienteDao;
import sistema.modelo.dao.ConfiguracaoDao;
import sistema.modelo.dao.ItemDao;
import sistema.modelo.dao.LinhaDao;
import sistema.modelo.dao.MotivoCancelamentoDao;
import sistema.modelo.dao.SegmentoDao;
import sistema.modelo.dao.TipoSolicitacaoDao;
import sistema.modelo.dao.UsuarioDao;
import sistema.persistencia.HibernateUtil;
import sistema.uteis.FacesUteis;

/**
 * Keeps the state of one user's dialog across requests. Because every save method depends on
 * fields that an earlier prepare method set, calling them out of order works on stale or null
 * objects.
 */
public class CadastrarLinha implements Serializable
{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Client whose lines are shown. It is taken from the selected data-table row in
	 * consultarLinhas and stays null before that, so the other methods fail until a client has
	 * been chosen.
	 */
	private Cliente cliente;
	private SelectOneMenu<Usuario> selectVendedorTrocar = new SelectOneMenu<Usuario>();
	/**
	 * Shared by two screens. It holds the line's request type on the line form and the line-level
	 * filter on the bulk product screen, so each prepare method rebuilds it.
	 */
	private SelectOneMenu<TipoSolicitacao> selectTipoSolicitacao = new SelectOneMenu<TipoSolicitacao>();
	private SelectOneMenu<TipoSolicitacao> selectTipoSolicitacaoItem = new SelectOneMenu<TipoSolicitacao>();
	private SelectOneMenu<TipoSolicitacao> selectTipoSolicitacaoItemAlteracao = new SelectOneMenu<TipoSolicitacao>();
	private SelectOneMenu<MotivoCancelamento> selectMotivo = new SelectOneMenu<MotivoCancelamento>();
	private SelectOneMenu<Item> selectOneItens = new SelectOneMenu<Item>();
	/**
	 * Account options for the bulk discount. The first entry is an empty string, which
	 * gravarDescontoEmMassaLinha reads as every account.
	 */
	private List<SelectItem> itensContas;
	private String itemConta;
	private SelectOneMenu<Segmento> selectSegmento = new SelectOneMenu<Segmento>();
	
	/**
	 * True when the matching form creates a new object and false when it edits one picked from a
	 * table. The save methods use these flags to decide whether to add to a list or leave the
	 * edited object in place.
	 */
	private boolean inclusaoLinha;
	private boolean inclusaoItemLinha;
	private boolean inclusaoDescontoLinha;
	
	/**
	 * Line being edited. Its item and discount collections are changed in memory and are only
	 * persisted when gravarCadastroLinha calls cadastrar or alterar.
	 */
	private Linha linha;
	private ItemLinha itemLinha;
	private DescontoLinha descontoLinha;
	
	/**
	 * Seller and device codes arrive as typed text and are parsed with Integer.parseInt on save.
	 * Non-numeric text throws NumberFormatException, which the catch shows as a fatal message.
	 */
	private String codigoVendedor;
	private String nomeVendedor;

	private String codigoAparelho;
	private String nomeAparelho;	
	private String codigoItem;
	private String nomeItem;
	private String numeroParaCopiar;
	private String descricaoTotalizacao;
	private String numeroContrato;
	
	private String tipoInclusao;
	
	//Cadastrar em massa
	private String numeroConta;
	private String vivoCorp;
	private String tipoNegocio;	
	private String operacao;
	private Date dataBase;
	
	/**
	 * Filter passed to getLinhasCliente. consultarLinhas resets it to true each time a client is
	 * opened.
	 */
	private boolean apenasLinhasAtivas;
	private String numeroLinhaBusca;

	/**
	 * Lines currently listed for the client. The list is kept sorted, is the source of the totals
	 * string and is the data source of the printed report.
	 */
	private List<Linha> linhas;	
	
	//Incluir desconto em massa
	private BigDecimal valorDescontoEmMassa;
	private Integer mesesDescontoEmMassa;
	private Date vigenciaDescontoEmMassa;
	private Date dataCadastroDescontoEmMassa;	
	private String  numeroProtocoloInclusao;
	
	/**
	 * Entry point from the client table. It checks the permission, takes the client from the
	 * selected row, shows only active lines and loads them. It returns "linha" even when the query
	 * failed, because that failure only adds a message.
	 */
	public String consultarLinhas()
	{
		if(!FacesUteis.possuiPermissao("Consultar linhas do cliente"))
		{
			return "acessoNegado";
		}
		apenasLinhasAtivas = true;		
		cliente = (Cliente) FacesUteis.getDataTableObject("cliente");
		realizarConsultaLinhas();		
		return "linha";		
	}
	
	public void atualizarPesquisaLinhas(ActionEvent e)
	{
		realizarConsultaLinhas();		
	}
	
	/**
	 * Recounts the client's active lines before loading, so the stored count matches the database.
	 * It then loads the lines with the current number filter and active-only flag, and sorts each
	 * line's items by their natural order. On any exception it shows a fatal message, and linhas
	 * may keep its earlier content.
	 */
	public void realizarConsultaLinhas()
	{
		try
		{		
			ClienteDao daoCliente = new ClienteDao();		
			
			daoCliente.atualizarNumeroLinhasAtivas(cliente);
			
			linhas = daoCliente.getLinhasCliente(cliente, numeroLinhaBusca, apenasLinhasAtivas);
			
			for(Linha linha : linhas)
			{
				Collections.sort(linha.getItensLinha());
			}
			
			atualizarTotalizacao();
		}
		catch(Exception exe)
		{
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
	}
	
	//Cadastro linha
	public String prepararAlteracaoLinha()
	{
		try
		{
			if(!FacesUteis.possuiPermissao("Alterar cadastro de linha"))
			{
				return "acessoNegado";
			}
			
			// The token issued here is checked by gravarCadastroLinha. If that check fails, the
			// save returns "operacaoInvalida" without writing anything.
			FacesUteis.generateToken();
			
			inclusaoLinha = false;
			linha = (Linha) FacesUteis.getDataTableObject("linha");
			HibernateUtil.getSession().refresh(linha);
			if(linha.getMotivoCancelamento() != null)
			{				
				// The cancellation reason is reloaded as well, so its name matches the database
				// when the menu below preselects by name.
				HibernateUtil.getSession().refresh(linha.getMotivoCancelamento());
			}			
			if(linha.getVendedor() != null)
			{
				codigoVendedor = linha.getVendedor().getCodigo().toString();
				nomeVendedor = linha.getVendedor().getTexto();				
			}
			
			if(linha.getAparelho() != null)
			{
				codigoAparelho = linha.getAparelho().getCodigo().toString();
				nomeAparelho = linha.getAparelho().getTexto();			
			}
			
			Collections.sort(linha.getDescontosLinha());
			
			// Each menu preselects the option whose name equals the line's current association,
			// and the option list is read fresh from the database. A null association passes null,
			// so no name is given.
			selectTipoSolicitacao = new SelectOneMenu<TipoSolicitacao>(new TipoSolicitacaoDao().pesquisarTodos("nome"), linha.getTipoSolicitacao() != null ? linha.getTipoSolicitacao().getNome() : null);
			selectMotivo = new SelectOneMenu<MotivoCancelamento>(new MotivoCancelamentoDao().pesquisarTodos("nome"), linha.getMotivoCancelamento() != null ? linha.getMotivoCancelamento().getNome() : null);
			selectSegmento = new SelectOneMenu<Segmento>(new SegmentoDao().pesquisarTodos("nome"), linha.getSegmento() != null ? linha.getSegmento().getNome() : null);
			
			return "linhaPreparada";
		}
		catch(Exception exe)
		{
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
		return null;		
	}
	
	/**
	 * Starts a new line. The seller and device fields are cleared so that values from an earlier
	 * edit do not carry over into the new line.
	 */
	public String prepararCadastroLinha()
	{
		try
		{
			if(!FacesUteis.possuiPermissao("Cadastrar linha"))
			{
				return "acessoNegado";
			}
			
			FacesUteis.generateToken();
			
			linha = new Linha();
			codigoVendedor = null;
			nomeVendedor = null;
			codigoAparelho = null;
			nomeAparelho = null;
			inclusaoLinha = true;
			
			selectTipoSolicitacao = new SelectOneMenu<TipoSolicitacao>(new TipoSolicitacaoDao().pesquisarTodos("nome"));
			selectMotivo = new SelectOneMenu<MotivoCancelamento>(new MotivoCancelamentoDao().pesquisarTodos("nome"));
			selectSegmento = new SelectOneMenu<Segmento>(new SegmentoDao().pesquisarTodos("nome"));
			
			return "linhaPreparada";
		}
		catch(Exception exe)
		{
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
		return null;
	}
	
	/**
	 * Saves the line. It validates the token, resolves the seller and device from their typed
	 * codes, and takes the request type, cancellation reason and segment from the menus. It then
	 * inserts or updates depending on inclusaoLinha. Either way, the active count is recalculated,
	 * linhas is re-sorted and the totals line is rebuilt.
	 */
	public String gravarCadastroLinha()
	{
		try
		{

			if(!FacesUteis.validateToken())
			{
				return "operacaoInvalida";
			}
			
			UsuarioDao daoUsuario = new UsuarioDao();
			Usuario vendedor = codigoVendedor == null || codigoVendedor.trim().length() == 0 ? null : daoUsuario.carregarPorCodigo(Integer.parseInt(codigoVendedor));		
			
			AparelhoDao daoAparelho = new AparelhoDao();			
			Aparelho aparelho = codigoAparelho == null || codigoAparelho.trim().length() == 0 ? null : daoAparelho.carregarPorCodigo(Integer.parseInt(codigoAparelho));
			
			TipoSolicitacao tipoSolicitacao = this.selectTipoSolicitacao.getObject();
			MotivoCancelamento motivoCancelamento = this.selectMotivo.getObject();			
			Segmento segmento = this.selectSegmento.getObject();
			
			// A blank seller or device code leaves that value null here. The save then stops with
			// a warning and stays on the page.
			if(vendedor == null || aparelho == null)
			{
				FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_WARN, "Verifique se o vendedor e o aparelho foram informados!");
				return null;
			}
			
			LinhaDao linhaDao = new LinhaDao();

			linha.setVendedor(vendedor);
			linha.setTipoSolicitacao(tipoSolicitacao);
			linha.setAparelho(aparelho);
			linha.setMotivoCancelamento(motivoCancelamento);
			linha.setCliente(cliente);
			linha.setSegmento(segmento);
			
			// A new line is also appended to linhas, so it shows without a new query. When the
			// configuration flag is set, the client's seller is replaced by this line's seller.
			if(inclusaoLinha)
			{
				linhaDao.cadastrar(linha);
				
				linhas.add(linha);
				
				if(ConfiguracaoDao.getInstance().isAtualizarVendedorLinha())
				{
					new ClienteDao().trocarVendedorCliente(cliente, vendedor);
				}
			}
			else
			{
				linhaDao.alterar(linha);
			}
			
			new ClienteDao().atualizarNumeroLinhasAtivas(cliente);
			
			Collections.sort(linhas);
			atualizarTotalizacao();			
			
			return "linha";
		}
		catch(Exception exe)
		{
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
		return null;
	}
	
	/**
	 * Deletes the selected line. Without permission it returns without any message. After the
	 * delete it removes the same row object from linhas, then refreshes the active count and the
	 * totals.
	 */
	public void excluirLinha(ActionEvent event)
	{
		try
		{
			if(!FacesUteis.possuiPermissao("Excluir cadastro de linha"))
			{
				return;
			}
			
			Linha linha = (Linha) FacesUteis.getDataTableObject("linha");
			new LinhaDao().excluir(linha.getCodigo());
			linhas.remove(linha);
			new ClienteDao().atualizarNumeroLinhasAtivas(cliente);
			
			atualizarTotalizacao();
		}
		catch(Exception exe)
		{
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
	}
	
	//Item linha
	public String prepararCadastroItemLinha()
	{
		try
		{
			inicializarObjetoItemLinha();	
			
			selectTipoSolicitacaoItem = new SelectOneMenu<TipoSolicitacao>(new TipoSolicitacaoDao().pesquisarTodos("nome"), selectTipoSolicitacao != null ? selectTipoSolicitacao.getCurrentValue() : "");			
			
			return "itemLinhaPreparado";
		}
		catch(Exception exe)
		{
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
		return null;
	}
	
	/**
	 * Gives a new item its defaults: status "Pendente", the line's activation date and a protocol
	 * number taken from the line. gravarCadastroItemLinha calls it again after each inclusion, so
	 * the form is ready for the next item.
	 */
	private void inicializarObjetoItemLinha()
	{
		itemLinha = new ItemLinha();
		itemLinha.setStatus("Pendente");
		itemLinha.setData(linha.getDataHabilitacao());
		itemLinha.setNumeroProtocolo(linha.getVivoCorp());
		codigoItem = null;
		nomeItem = null;
		inclusaoItemLinha = true;		
	}	

	/**
	 * Opens the selected item for editing. It reads the item's code, text and request-type name,
	 * so an item without an item or request type throws, and the catch shows the message.
	 */
	public String prepararAlteracaoItemLinha()
	{
		try
		{
			inclusaoItemLinha = false;
			itemLinha = (ItemLinha) FacesUteis.getDataTableObject("itemLinha");
			codigoItem = itemLinha.getItem().getCodigo().toString();
			nomeItem = itemLinha.getItem().getTexto();				
			selectTipoSolicitacaoItem = new SelectOneMenu<TipoSolicitacao>(new TipoSolicitacaoDao().pesquisarTodos("nome"), itemLinha.getTipoSolicitacao().getNome());
			
			return "itemLinhaPreparado";
		}
		catch(Exception exe)
		{
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
		return null;
	}
	
	/**
	 * Binds the chosen item, the line and the request type to itemLinha, adding it to the line
	 * only when it is new, and re-sorts the items. A new item keeps the user on the page (null
	 * outcome) with a fresh empty item. An edit returns "itemLinha". Nothing is written to the
	 * database here.
	 */
	public String gravarCadastroItemLinha()
	{
		try
		{
			ItemDao daoItem = new ItemDao();
			Item item = daoItem.carregarPorCodigo(Integer.parseInt(codigoItem));
			
			itemLinha.setItem(item);
			itemLinha.setLinha(linha);
			itemLinha.setTipoSolicitacao(selectTipoSolicitacaoItem.getObject());
			
			if(inclusaoItemLinha)
			{
				linha.getItensLinha().add(itemLinha);				
			}			
			
			// Sorting happens before inicializarObjetoItemLinha replaces itemLinha, so the item
			// just saved is placed in order.
			Collections.sort(linha.getItensLinha());
			
			if(inclusaoItemLinha)
			{
				inicializarObjetoItemLinha();				
				FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_INFO, "Item incluído na linha com sucesso...");
				
				return null;
			}
			
			return "itemLinha";
		}
		catch(Exception exe)
		{
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
		return null;
	}
	
	/**
	 * Removes the item from the line in memory only. The removal is persisted only by a later save
	 * of the line.
	 */
	public void excluirItemLinha(ActionEvent event)
	{
		itemLinha = (ItemLinha) FacesUteis.getDataTableObject("itemLinha");		
		linha.getItensLinha().remove(itemLinha);		
	}
	
	/**
	 * A new discount gets the current moment as its registration date.
	 */
	public String prepararCadastroDescontoLinha()
	{
		descontoLinha = new DescontoLinha();
		descontoLinha.setDataCadastro(new Date());
		inclusaoDescontoLinha = true;
		
		return "descontoLinhaPreparado";
	}
	
	public String prepararAlteracaoDescontoLinha()
	{
		inclusaoDescontoLinha = false;
		descontoLinha = (DescontoLinha) FacesUteis.getDataTableObject("descontosLinha");
		
		return "descontoLinhaPreparado";
	}
	
	/**
	 * Adds a new discount to the in-memory line, or keeps the edited one in place, and re-sorts
	 * the discounts. Both cases return "linha", and persistence waits for gravarCadastroLinha.
	 */
	public String gravarCadastroDescontoLinha()
	{
		descontoLinha.setLinha(linha);
		
		if(inclusaoDescontoLinha)
		{
			linha.getDescontosLinha().add(descontoLinha);
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_INFO, "Desconto incluído na linha com sucesso...");
		}
		
		Collections.sort(linha.getDescontosLinha());		
		
		return "linha";
	}
	
	/**
	 * Removes the discount from the line in memory only, the same way as excluirItemLinha.
	 */
	public void excluirDescontoLinha(ActionEvent event)
	{
		descontoLinha = (DescontoLinha) FacesUteis.getDataTableObject("descontosLinha");
		linha.getDescontosLinha().remove(descontoLinha);
	}
	
	//Copiar linha
	public void copiarLinha(ActionEvent event)
	{
		try
		{
			if(!FacesUteis.possuiPermissao("Copiar linha"))
			{
				return;
			}
			
			if(numeroParaCopiar.trim().length() > 0)
			{	
				Linha novaLinha;
				Linha linhaBase = (Linha) FacesUteis.getDataTableObject("linha");
				ItemLinha itemLinha;
				DescontoLinha descontoLinha;
				// Java's split drops trailing empty strings, so "a;b;" gives two numbers and
				// creates two lines. Each piece goes through Util.extractNumbersFromText before it
				// becomes the line number.
				String []numeros = numeroParaCopiar.split(";");
				for(int j = 0; j < numeros.length; j++)
				{
					novaLinha = new Linha();
					novaLinha.setCliente(linhaBase.getCliente());
					novaLinha.setNumeroLinha(Util.extractNumbersFromText(numeros[j]));
					novaLinha.setAparelho(linhaBase.getAparelho());
					novaLinha.setUnitario(linhaBase.getUnitario());
					novaLinha.setLocalidade(linhaBase.getLocalidade());
					novaLinha.setTipoNegocio(linhaBase.getTipoNegocio());
					novaLinha.setVigenciaContrato(linhaBase.getVigenciaContrato());
					novaLinha.setDataVigencia(linhaBase.getDataVigencia());
					novaLinha.setDataHabilitacao(linhaBase.getDataHabilitacao());
					novaLinha.setMotivoCancelamento(linhaBase.getMotivoCancelamento());
					novaLinha.setDataCancelamento(linhaBase.getDataCancelamento());
					novaLinha.setObsCancelamento(linhaBase.getObsCancelamento());
					novaLinha.setVendedor(linhaBase.getVendedor());
					novaLinha.setNumeroFormulario(linhaBase.getNumeroFormulario());
					novaLinha.setVivoCorp(linhaBase.getVivoCorp());
					novaLinha.setNumeroConta(linhaBase.getNumeroConta());
					novaLinha.setTipoSolicitacao(linhaBase.getTipoSolicitacao());
					novaLinha.setMinutagem(linhaBase.getMinutagem());
					// The copy never inherits the trade date or the mailing flag. Everything else
					// listed here is taken from the base line.
					novaLinha.setDataTroca(null);
					novaLinha.setMailingTroca(false);
					novaLinha.setSegmento(linhaBase.getSegmento());
					novaLinha.setDataBloqueio(linhaBase.getDataBloqueio());
					novaLinha.setPrevisaoCancelamento(linhaBase.getPrevisaoCancelamento());		
					novaLinha.setProtocoloBloqueio(linhaBase.getProtocoloBloqueio());		
					novaLinha.setSituacaoBloqueio(linhaBase.getSituacaoBloqueio());	
					
					// Copied items always start as "Pendente" with no receipt date. Date, value,
					// request type, inclusion and protocol number come from the original item.
					for(ItemLinha i : linhaBase.getItensLinha())
					{
						itemLinha = new ItemLinha();
						itemLinha.setData(i.getData());
						itemLinha.setDataRecebimento(null);					
						itemLinha.setItem(i.getItem());
						itemLinha.setLinha(novaLinha);
						itemLinha.setStatus("Pendente");
						itemLinha.setSituacao(i.getSituacao());
						itemLinha.setValor(i.getValor());			
						itemLinha.setTipoSolicitacao(i.getTipoSolicitacao());
						itemLinha.setInclusao(i.getInclusao());
						itemLinha.setNumeroProtocolo(i.getNumeroProtocolo());
						
						novaLinha.getItensLinha().add(itemLinha);
					}
					
					for(DescontoLinha d : linhaBase.getDescontosLinha())
					{
						descontoLinha = new DescontoLinha();
						descontoLinha.setDataCadastro(d.getDataCadastro());
						descontoLinha.setMesesDesconto(d.getMesesDesconto());
						descontoLinha.setVigenciaDesconto(d.getVigenciaDesconto());
						descontoLinha.setValorDesconto(d.getValorDesconto());
						descontoLinha.setLinha(novaLinha);
						
						novaLinha.getDescontosLinha().add(descontoLinha);
					}
					
					// Each copy is persisted as soon as it is built. If a later number fails, the
					// copies already made stay saved and the remaining numbers are skipped.
					new LinhaDao().cadastrar(novaLinha);
					
					linhas.add(novaLinha);
					new ClienteDao().atualizarNumeroLinhasAtivas(cliente);
					atualizarTotalizacao();
					
					Collections.sort(linhas);
				}
			}
			else
			{
				FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, "O número da linha não é válido.");
			}
		}
		catch(Exception exe)
		{
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
	}
	
	//Trocar Vendedor do cliente
	public String prepararTrocaVendedor()
	{
		try
		{
			if(!FacesUteis.possuiPermissao("Trocar vendedor da linha do cliente"))
			{
				return null;
			}
			selectVendedorTrocar = new SelectOneMenu<Usuario>(new UsuarioDao().getFamiliaAtivaDeVendedorDoUsuario(FacesUteis.getUsuarioLogado()));
			
			return "trocarVendedorPreparado";
		}
		catch(Exception exe)
		{
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
		return null;			
	}
	
	/**
	 * Replaces the client's seller. The client is then refreshed so its seller reflects the
	 * database, and the lines are reloaded because the DAO call may have changed them too.
	 */
	public String confirmarTrocaVendedor()
	{
		try
		{
			Usuario novoVendedor = selectVendedorTrocar.getObject();
			new ClienteDao().trocarVendedorCliente(cliente, novoVendedor);
			
			HibernateUtil.getSession().refresh(cliente);
			
			realizarConsultaLinhas();
			
			return "ok";
		}
		catch (Exception exception)
		{
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exception);
		}
		return null;
	}
	
	/**
	 * Puts each line in exactly one bucket, checked in this order: cancelled (it has a
	 * cancellation reason), blocked (its block status is not "Sem bloqueio"), otherwise active.
	 * Only active lines add their net total to the sum. For example, 5 lines with 1 cancelled, 1
	 * blocked and 3 active at 10, 20 and 30 give "Linhas ativas: 3 - Linhas canceladas: 1 - Linhas
	 * Bloqueadas: 1 - Total de linhas: 5" followed by the formatted 60.
	 */
	public void atualizarTotalizacao()
	{	
		int linhasCanceladas = 0;
		int linhasBloqueadas = 0;
		int linhasAtivas = 0;
		BigDecimal soma = BigDecimal.ZERO; 			
		
		try
		{				
			for(Linha linha : linhas)
			{
				if(linha.getMotivoCancelamento() != null)
				{
					linhasCanceladas++;
					continue;				
				}
				
				// A null block status throws here. The catch shows the error, and finally still
				// builds the text from the counts reached so far.
				if(!linha.getSituacaoBloqueio().equals("Sem bloqueio"))
				{
					linhasBloqueadas++;
					continue;
				}
				
				linhasAtivas++;				
				soma = soma.add(linha.getTotalLiquido());								
			}
		}
		catch(Exception exe)
		{
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
		finally
		{
			// The total line count comes from linhas.size() and not from the counters. The buckets
			// therefore add up to it only when the loop finished.
			descricaoTotalizacao = new StringBuilder("Linhas ativas: ").append(linhasAtivas)
					                                                   .append(" - Linhas canceladas: ")
					                                                   .append(linhasCanceladas)
					                                                   .append(" - Linhas Bloqueadas: ")
					                                                   .append(linhasBloqueadas)
					                                                   .append(" - Total de linhas: ")
					                                                   .append(linhas.size())
					                                                   .append(" - Total da assinatura: ")
					                                                   .append(ConvertValor.formatarValor(soma)).toString();
		}		
	}
	
	//Alterar item nas linhas
	
	public String prepararModificacaoProdutos()
	{
		try
		{
			if(!FacesUteis.possuiPermissao("Alterar produtos das linhas"))
			{
				return "acessoNegado";
			}
			
			List<TipoSolicitacao> listTipo = new TipoSolicitacaoDao().pesquisarTodos("nome");
			List<TipoSolicitacao> listTipoSolicitacaoItem = new TipoSolicitacaoDao().pesquisarTodos("nome");
			List<Item> listItem = new ItemDao().pesquisarItensAtivos("nome");
			
			Collections.sort(listTipo);
			Collections.sort(listItem);

			numeroContrato = "";
			numeroConta = "";
			vivoCorp = "";
			tipoNegocio = "";
			numeroProtocoloInclusao = "";
			dataBase = new Date();
			operacao = "Incluir";
			tipoInclusao = "VivoCorp";
			
			selectTipoSolicitacao = new SelectOneMenu<TipoSolicitacao>(listTipo);
			selectTipoSolicitacaoItemAlteracao = new SelectOneMenu<TipoSolicitacao>(listTipoSolicitacaoItem);
			selectOneItens = new SelectOneMenu<Item>(listItem);
			
			return "alterarProdutos";
		}
		catch(Exception e)
		{
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, e);
		}
		return null;
	}
	
	/**
	 * Runs the bulk product change through LinhaDao with every filter from the screen, then
	 * reloads the lines. The item's request type is required only for "Incluir", and other
	 * operations pass it even when null. It returns "alterarProdutos" to stay on the screen.
	 */
	public String modificarProdutosLinha()
	{
		try
		{
			LinhaDao linhaDao = new LinhaDao();
			TipoSolicitacao tipoSolicitacaoItemAlteracao = selectTipoSolicitacaoItemAlteracao.getObject();
			
			if(operacao.equals("Incluir") && tipoSolicitacaoItemAlteracao == null)
			{
				FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, "Informe o tipo de solicitação do item!");
				return null;
			}
			
			linhaDao.modificarProdutosLinha(cliente, 
					                        selectOneItens.getObject(),  
					                        operacao, 
					                        numeroContrato,
					                        numeroConta,
					                        vivoCorp,
					                        tipoNegocio,
					                        selectTipoSolicitacao.getObject(),
					                        dataBase,
					                        tipoSolicitacaoItemAlteracao,
					                        tipoInclusao,
					                        numeroProtocoloInclusao);
			
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_INFO, "Operação realizada com sucesso...");
			
			realizarConsultaLinhas();
			
			return "alterarProdutos"; 
		}
		catch(Exception e)
		{
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, e);
		}
		return null;
	}	

	
	//Incluir desconto em massa nas linhas
	public String prepararInclusaoDescontoEmMassa()
	{
		try
		{
			if(!FacesUteis.possuiPermissao("Incluir desconto na(s) linha(s) do cliente."))
			{
				return "acessoNegado";
			}
			
			FacesUteis.generateToken();			
			
			List<String> contas = new LinhaDao().getContasLinhasCliente(cliente);

			valorDescontoEmMassa  = null;
			mesesDescontoEmMassa = null;
			vigenciaDescontoEmMassa  = null;
			dataCadastroDescontoEmMassa = new Date();
			itemConta = "";
			
			itensContas =  new ArrayList<SelectItem>();
			itensContas.add(new SelectItem(""));
			for(String c : contas)
			{
				itensContas.add( new SelectItem( c ) );
			}
			
			return "inclusaoDescontoEmMassaLinhaPreparado";
		}
		catch(Exception exe)
		{
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
		return null;
	}
	
	/**
	 * Loads the client's active lines fresh from the database, ignoring the number filter and the
	 * active-only flag of the listing. It gives each matching line its own new DescontoLinha and
	 * saves the lines one by one. An empty itemConta matches every active line, and "123" matches
	 * only lines whose account number equals "123".
	 */
	public String gravarDescontoEmMassaLinha()
	{
		try
		{
			if(!FacesUteis.validateToken())
			{
				return "operacaoInvalida";
			}
			
			LinhaDao daoLinha = new LinhaDao();
			ClienteDao daoCliente = new ClienteDao();
			
			List<Linha> linhasDesconto = daoCliente.getLinhasCliente(cliente, null, true);
			
			for(Linha l : linhasDesconto)
			{
				if(itemConta.equals("") || itemConta.equals(l.getNumeroConta()))
				{
					DescontoLinha d = new DescontoLinha();
					d.setDataCadastro(dataCadastroDescontoEmMassa);
					d.setMesesDesconto(mesesDescontoEmMassa);
					d.setVigenciaDesconto(vigenciaDescontoEmMassa);
					d.setValorDesconto(valorDescontoEmMassa);					
					d.setLinha(l);
					
					l.getDescontosLinha().add(d);
					
					// Each line is saved separately. A failure on one line leaves the earlier
					// lines already saved with their discount.
					daoLinha.alterar(l);
				}
			}			
			
			realizarConsultaLinhas();
			
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_INFO, "Os descontos foram incluídos com sucesso...");
			
			return "linha";
		}
		catch(Exception exe)
		{
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
		return null;
	}
	
	/**
	 * Returns an empty string when the client has no seller.
	 */
	public String getNomeVendedorResponsavel()
	{
		
		return cliente.getVendedor() == null ? "" : cliente.getVendedor().getNome();
		
	}
	
	public void imprimirLinhasExcel(ActionEvent e)
	{
		imprimirLinhas("Excel");
	}
	
	public void imprimirLinhasPDF(ActionEvent e)
	{
		imprimirLinhas("PDF");
	}
	
	/**
	 * Fills the compiled report from the lines currently listed, so the current filters apply,
	 * with the client name, the totals text and the logo image as parameters. The image stream is
	 * only read during the fill, so both streams are closed right after it. The formato argument,
	 * "Excel" or "PDF", is passed on unchanged.
	 */
	private void imprimirLinhas(String formato)
	{
		try
		{
			Map<String, Object> map = new HashMap<String, Object>();
			ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
			InputStream stream = context.getResourceAsStream("/relatorios/LinhasCliente.jasper");
			
			map.put("cliente", cliente.getRazao());
			map.put("descricaoTotalizacao", getDescricaoTotalizacao());
			map.put("imagem", context.getResourceAsStream("/imagens/relatorio.jpg"));
						
			JasperPrint jasperPrint = JasperFillManager.fillReport(stream, map, new JRBeanCollectionDataSource(linhas));
			stream.close();
			((InputStream) map.get("imagem")).close();
			
			FacesUteis.executarRelatorio(jasperPrint, formato);
		}
		catch(Exception exe)
		{
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
		
	}
	
	public SelectOneMenu<TipoSolicitacao> getSelectTipoSolicitacaoItem()
	{
		return selectTipoSolicitacaoItem;
	}

	public void setSelectTipoSolicitacaoItem(SelectOneMenu<TipoSolicitacao> selectTipoSolicitacaoItem)
	{
		this.selectTipoSolicitacaoItem = selectTipoSolicitacaoItem;
	}

	public Cliente getCliente()
	{
		return cliente;
	}

	public void setCliente(Cliente cliente)
	{
		this.cliente = cliente;
	}

	public SelectOneMenu<Usuario> getSelectVendedorTrocar()
	{
		return selectVendedorTrocar;
	}

	public void setSelectVendedorTrocar(SelectOneMenu<Usuario> selectVendedorTrocar)
	{
		this.selectVendedorTrocar = selectVendedorTrocar;
	}

	public Linha getLinha()
	{
		return linha;
	}

	public void setLinha(Linha linha)
	{
		this.linha = linha;
	}
	
	public String getCodigoVendedor()
	{
		return codigoVendedor;
	}

	public void setCodigoVendedor(String codigoVendedor)
	{
		this.codigoVendedor = codigoVendedor;
	}

	public String getNomeVendedor()
	{
		return nomeVendedor;
	}

	public void setNomeVendedor(String nomeVendedor)
	{
		this.nomeVendedor = nomeVendedor;
	}

	public String getCodigoAparelho()
	{
		return codigoAparelho;
	}

	public void setCodigoAparelho(String codigoAparelho)
	{
		this.codigoAparelho = codigoAparelho;
	}

	public String getNomeAparelho()
	{
		return nomeAparelho;
	}

	public void setNomeAparelho(String nomeAparelho)
	{
		this.nomeAparelho = nomeAparelho;
	}

	public String getCodigoItem()
	{
		return codigoItem;
	}

	public void setCodigoItem(String codigoItem)
	{
		this.codigoItem = codigoItem;
	}

	public String getNomeItem()
	{
		return nomeItem;
	}

	public void setNomeItem(String nomeItem)
	{
		this.nomeItem = nomeItem;
	}

	public String getNumeroParaCopiar()
	{
		return numeroParaCopiar;
	}

	public void setNumeroParaCopiar(String numeroParaCopiar)
	{
		this.numeroParaCopiar = numeroParaCopiar;
	}
	
	public SelectOneMenu<TipoSolicitacao> getSelectTipoSolicitacao()
	{
		return selectTipoSolicitacao;
	}

	public void setSelectTipoSolicitacao(SelectOneMenu<TipoSolicitacao> selectTipoSolicitacao)
	{
		this.selectTipoSolicitacao = selectTipoSolicitacao;
	}

	public SelectOneMenu<MotivoCancelamento> getSelectMotivo()
	{
		return selectMotivo;
	}

	public void setSelectMotivo(SelectOneMenu<MotivoCancelamento> selectMotivo)
	{
		this.selectMotivo = selectMotivo;
	}

	public ItemLinha getItemLinha()
	{
		return itemLinha;
	}

	public void setItemLinha(ItemLinha itemLinha)
	{
		this.itemLinha = itemLinha;
	}

	/**
	 * Holds the text last built by atualizarTotalizacao. It is stale until a load, save, delete or
	 * copy rebuilds it.
	 */
	public String getDescricaoTotalizacao()
	{
		return descricaoTotalizacao;
	}

	public void setDescricaoTotalizacao(String descricaoTotalizacao)
	{
		this.descricaoTotalizacao = descricaoTotalizacao;
	}

	public SelectOneMenu<Item> getSelectOneItens()
	{
		return selectOneItens;
	}

	public void setSelectOneItens(SelectOneMenu<Item> selectOneItens)
	{
		this.selectOneItens = selectOneItens;
	}

	public String getNumeroContrato()
	{
		return numeroContrato;
	}

	public void setNumeroContrato(String numeroContrato)
	{
		this.numeroContrato = numeroContrato;
	}

	public String getNumeroConta()
	{
		return numeroConta;
	}

	public void setNumeroConta(String numeroConta)
	{
		this.numeroConta = numeroConta;
	}

	public String getVivoCorp()
	{
		return vivoCorp;
	}

	public void setVivoCorp(String VivoCorp)
	{
		this.vivoCorp = VivoCorp;
	}

	public String getTipoNegocio()
	{
		return tipoNegocio;
	}

	public void setTipoNegocio(String tipoNegocio)
	{
		this.tipoNegocio = tipoNegocio;
	}

	public String getOperacao()
	{
		return operacao;
	}

	/**
	 * The only value this class checks is "Incluir", in modificarProdutosLinha. Any other value is
	 * passed to LinhaDao as is.
	 */
	public void setOperacao(String operacao)
	{
		this.operacao = operacao;
	}

	public void setSelectSegmento(SelectOneMenu<Segmento> selectSegmento)
	{
		this.selectSegmento = selectSegmento;
	}

	public SelectOneMenu<Segmento> getSelectSegmento()
	{
		return selectSegmento;
	}

	public boolean isApenasLinhasAtivas()
	{
		return apenasLinhasAtivas;
	}

	public void setApenasLinhasAtivas(boolean apenasLinhasAtivas)
	{
		this.apenasLinhasAtivas = apenasLinhasAtivas;
	}

	public String getNumeroLinhaBusca()
	{
		return numeroLinhaBusca;
	}

	public void setNumeroLinhaBusca(String numeroLinhaBusca)
	{
		this.numeroLinhaBusca = numeroLinhaBusca;
	}

	/**
	 * Exposes the live list, so any changes the caller makes also affect the totals and the
	 * report.
	 */
	public List<Linha> getLinhas()
	{
		return linhas;
	}

	public void setLinhas(List<Linha> linhas)
	{
		this.linhas = linhas;
	}

	public Date getDataBase()
	{
		return dataBase;
	}

	public void setDataBase(Date dataBase)
	{
		this.dataBase = dataBase;
	}

	public SelectOneMenu<TipoSolicitacao> getSelectTipoSolicitacaoItemAlteracao()
	{
		return selectTipoSolicitacaoItemAlteracao;
	}

	public void setSelectTipoSolicitacaoItemAlteracao(SelectOneMenu<TipoSolicitacao> selectTipoSolicitacaoItemAlteracao)
	{
		this.selectTipoSolicitacaoItemAlteracao = selectTipoSolicitacaoItemAlteracao;
	}

	public String getTipoInclusao()
	{
		return tipoInclusao;
	}

	public void setTipoInclusao(String tipoInclusao)
	{
		this.tipoInclusao = tipoInclusao;
	}

	/**
	 * Null until prepararInclusaoDescontoEmMassa builds the list.
	 */
	public List<SelectItem> getItensContas()
	{
		return itensContas;
	}

	public void setItensContas(List<SelectItem> itensContas)
	{
		this.itensContas = itensContas;
	}

	public String getItemConta()
	{
		return itemConta;
	}

	/**
	 * gravarDescontoEmMassaLinha calls equals on this value. An empty string selects every
	 * account, and null throws there.
	 */
	public void setItemConta(String itemConta)
	{
		this.itemConta = itemConta;
	}

	public DescontoLinha getDescontoLinha()
	{
		return descontoLinha;
	}

	public void setDescontoLinha(DescontoLinha descontoLinha)
	{
		this.descontoLinha = descontoLinha;
	}

	public BigDecimal getValorDescontoEmMassa()
	{
		return valorDescontoEmMassa;
	}

	public void setValorDescontoEmMassa(BigDecimal valorDescontoEmMassa)
	{
		this.valorDescontoEmMassa = valorDescontoEmMassa;
	}

	public Integer getMesesDescontoEmMassa()
	{
		return mesesDescontoEmMassa;
	}

	public void setMesesDescontoEmMassa(Integer mesesDescontoEmMassa)
	{
		this.mesesDescontoEmMassa = mesesDescontoEmMassa;
	}

	public Date getVigenciaDescontoEmMassa()
	{
		return vigenciaDescontoEmMassa;
	}

	public void setVigenciaDescontoEmMassa(Date vigenciaDescontoEmMassa)
	{
		this.vigenciaDescontoEmMassa = vigenciaDescontoEmMassa;
	}

	/**
	 * Defaults to the moment the bulk discount was prepared, and is copied into every discount
	 * that the bulk save creates.
	 */
	public Date getDataCadastroDescontoEmMassa()
	{
		return dataCadastroDescontoEmMassa;
	}

	public void setDataCadastroDescontoEmMassa(Date dataCadastroDescontoEmMassa)
	{
		this.dataCadastroDescontoEmMassa = dataCadastroDescontoEmMassa;
	}

	public String getNumeroProtocoloInclusao()
	{
		return numeroProtocoloInclusao;
	}

	public void setNumeroProtocoloInclusao(String numeroProtocoloInclusao)
	{
		this.numeroProtocoloInclusao = numeroProtocoloInclusao;
	}

}
