/*
 * Manages the commission tables (QuintoModelo), one per seller, which are kept as a whole list
 * through StreamManager. carregarConfiguracao loads and sorts the list. Then prepararCadastro or
 * prepararAlteracao picks the current table, and inicializarComponentes builds the draft items and
 * menus the page edits. The incluir, excluir and prepararAlteracao item actions change the five
 * item lists of the current table in memory only, and salvarConfiguracao writes the whole list
 * back. The copy actions clone the current table for one seller or for every seller in the logged
 * user's family. The bean state shared across requests is quintoModelo, inclusao and
 * listQuintoModelo.
 */
package sistema.comissao.navegacao;

import static javax.faces.application.FacesMessage.SEVERITY_ERROR;
import static javax.faces.application.FacesMessage.SEVERITY_FATAL;
import static sistema.uteis.FacesUteis.addMensagemPublica;
import static sistema.uteis.FacesUteis.getDataTableObject;
import static sistema.uteis.FacesUteis.getHttpRequest;
import static sistema.uteis.FacesUteis.getUsuarioLogado;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

import sistema.comissao.beans.QuintoModelo;
import sistema.comissao.beans.QuintoModeloInterfaceItem;
import sistema.comissao.beans.QuintoModeloItemModem;
import sistema.comissao.beans.QuintoModeloItemPacoteMinutos;
import sistema.comissao.beans.QuintoModeloItemPlano;
import sistema.comissao.beans.QuintoModeloItemSva;
import sistema.comissao.beans.QuintoModeloItemTroca;
import sistema.comissao.stream.StreamManager;
import sistema.componentes.SelectOneMenu;
import sistema.modelo.beans.Item;
import sistema.modelo.beans.TipoSolicitacao;
import sistema.modelo.beans.Tramite;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.ItemDao;
import sistema.modelo.dao.TipoSolicitacaoDao;
import sistema.modelo.dao.TramiteDao;
import sistema.modelo.dao.UsuarioDao;

/**
 * Implements Serializable so the bean and the editing state it holds between requests can be
 * serialized with it.
 */
public class QuintoModeloConsultar implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Bound to QuintoModelo.class; restore and save always work on the full list, so each save
	 * rewrites every table, not just the one edited.
	 */
	private StreamManager streamManager = new StreamManager(QuintoModelo.class);
	/**
	 * True for a new table, false when editing an existing one; it decides the seller
	 * preselection, the duplicate-seller check and whether save appends to the list.
	 */
	private boolean inclusao;
	/**
	 * Table being edited or used as a copy source; when editing, it is the same object held in
	 * listQuintoModelo, so item changes show in the list before any save.
	 */
	private QuintoModelo quintoModelo;
	/**
	 * Draft items bound to the input forms; each is replaced by a fresh instance after a
	 * successful add, so the stored entry is no longer touched by form input.
	 */
	private QuintoModeloItemPacoteMinutos quintoModeloItemPacoteMinutos;
	private QuintoModeloItemPlano quintoModeloItemPlano;
	private QuintoModeloItemModem quintoModeloItemModem;
	private QuintoModeloItemTroca quintoModeloItemTroca;
	private QuintoModeloItemSva quintoModeloItemSva;
	/**
	 * Stays null until inicializarComponentes or prepararCopiaComissao builds it;
	 * jaExisteTabelaDoVendedor and the copy actions read its selection.
	 */
	private SelectOneMenu<Usuario> selectOneVendedor;
	/**
	 * Empty placeholders until inicializarComponentes fills the item and request-type menus with
	 * database rows.
	 */
	private SelectOneMenu<Item> selectOneItemPacoteMinutos = new SelectOneMenu<Item>();
	private SelectOneMenu<Item> selectOneItemPlano = new SelectOneMenu<Item>();
	private SelectOneMenu<Item> selectOneItemModem = new SelectOneMenu<Item>();
	private SelectOneMenu<Item> selectOneItemTroca = new SelectOneMenu<Item>();
	private SelectOneMenu<Item> selectOneItemSva = new SelectOneMenu<Item>();
	private SelectOneMenu<TipoSolicitacao> selectOneTipoSolicitacaoPacoteMinutos = new SelectOneMenu<TipoSolicitacao>();
	private SelectOneMenu<TipoSolicitacao> selectOneTipoSolicitacaoPlano = new SelectOneMenu<TipoSolicitacao>();
	private SelectOneMenu<TipoSolicitacao> selectOneTipoSolicitacaoModem = new SelectOneMenu<TipoSolicitacao>();
	private SelectOneMenu<TipoSolicitacao> selectOneTipoSolicitacaoTroca = new SelectOneMenu<TipoSolicitacao>();
	private SelectOneMenu<TipoSolicitacao> selectOneTipoSolicitacaoSva = new SelectOneMenu<TipoSolicitacao>();
	/**
	 * All tables, sorted by QuintoModelo's natural ordering after load and after save.
	 */
	private List<QuintoModelo> listQuintoModelo = new ArrayList<>();
	/**
	 * Options for every active tramite, keyed by name; tramitesAtuais holds the selected names,
	 * which are turned back into Tramite rows by name on save.
	 */
	private List<SelectItem> tramitesGerais;
	private List<String> tramitesAtuais = new ArrayList<>();
	
	/**
	 * Restores the stored list and treats a null result (nothing stored yet) as an empty list,
	 * then sorts it. Returns the navigation outcome, or null plus a fatal message if loading
	 * fails.
	 */
	public String carregarConfiguracao() {
		try {
			// The stream returns an untyped object; the cast assumes the saved object was this
			// list type.
			listQuintoModelo = (List<QuintoModelo>) streamManager.restore();
			if(listQuintoModelo == null)
				listQuintoModelo = new ArrayList<QuintoModelo>();
			Collections.sort(listQuintoModelo);
			return "quintoModelo";
		} catch (Exception exe) {			
			addMensagemPublica(SEVERITY_FATAL, exe);
			return null;
		}
	}

	/**
	 * Edits the table in the clicked row; inclusao must be false before inicializarComponentes,
	 * which reads the table's seller only in that case.
	 */
	@SuppressWarnings("unchecked")
	public String prepararAlteracao() {
		try {
			inclusao = false;
			quintoModelo = (QuintoModelo) getDataTableObject("quintoModelo");
			inicializarComponentes();
			return "quintoModelo";
		} catch (Exception exe) {			
			addMensagemPublica(SEVERITY_FATAL, exe);
			return null;
		}
	}

	/**
	 * Starts a blank table; inclusao is set first so inicializarComponentes leaves the seller menu
	 * unselected and salvarConfiguracao later appends the table.
	 */
	@SuppressWarnings("static-access")
	public String prepararCadastro() {
		try {
			inclusao = true;
			quintoModelo = new QuintoModelo();
			inicializarComponentes();
			return "quintoModelo";
		} catch (Exception exe) {			
			addMensagemPublica(SEVERITY_FATAL, exe);
			return null;
		}
	}
	
	/**
	 * Needs quintoModelo and inclusao already set. It reads the current seller when editing and
	 * the table's valid tramites to rebuild tramitesAtuais. It also resets every draft item, so
	 * any unsaved draft input is lost.
	 */
	@SuppressWarnings("static-access")
	private void inicializarComponentes() throws Exception {
		// Sets request attribute campoFoco to the seller field id.
		getHttpRequest().setAttribute("campoFoco", "form:vendedor");
		quintoModeloItemPacoteMinutos = new QuintoModeloItemPacoteMinutos();
		quintoModeloItemPlano = new QuintoModeloItemPlano();
		quintoModeloItemModem = new QuintoModeloItemModem();
		quintoModeloItemTroca = new QuintoModeloItemTroca();
		quintoModeloItemSva = new QuintoModeloItemSva();
		// When editing, the seller menu is preselected by the current seller's name; for a new
		// table the empty string leaves it unselected.
		selectOneVendedor = new SelectOneMenu<Usuario>(new UsuarioDao().getFamiliaAtivaDeVendedorDoUsuario(getUsuarioLogado()), inclusao ? "" : quintoModelo.getVendedor().getNome());
		// One query result, ordered by "nome", is passed to all five request-type menus rather
		// than queried once per menu.
		List<TipoSolicitacao> solicitacoes = new TipoSolicitacaoDao().pesquisarTodos("nome");
		selectOneTipoSolicitacaoPacoteMinutos = new SelectOneMenu<TipoSolicitacao>(solicitacoes);
		selectOneTipoSolicitacaoPlano = new SelectOneMenu<TipoSolicitacao>(solicitacoes);
		selectOneTipoSolicitacaoModem = new SelectOneMenu<TipoSolicitacao>(solicitacoes);
		selectOneTipoSolicitacaoTroca = new SelectOneMenu<TipoSolicitacao>(solicitacoes);
		selectOneTipoSolicitacaoSva = new SelectOneMenu<TipoSolicitacao>(solicitacoes);
		// Likewise, one item query feeds all five item menus.
		List<Item> itens = new ItemDao().pesquisarItemCalculo();
		selectOneItemPacoteMinutos = new SelectOneMenu<Item>(itens);
		selectOneItemPlano = new SelectOneMenu<Item>(itens);
		selectOneItemModem = new SelectOneMenu<Item>(itens);
		selectOneItemTroca = new SelectOneMenu<Item>(itens);
		selectOneItemSva = new SelectOneMenu<Item>(itens);
		tramitesGerais = new ArrayList<SelectItem>();
		tramitesAtuais = new ArrayList<String>();
		// One SelectItem per active tramite, using the name as value, so selections are compared
		// and saved by name.
		List<Tramite> result =  new TramiteDao().pesquisarAtivos();
		for (Tramite tramite : result) {
			tramitesGerais.add(new SelectItem(tramite.getNome()));
		}
		tramitesAtuais = new ArrayList<String>();
		for (Tramite tramite : quintoModelo.getTramitesValidos()) {
			tramitesAtuais.add(tramite.getNome());
		}
	}

	/**
	 * Rejects the draft when the table already reports an entry for the same item, request type,
	 * floor (piso) and ceiling (teto). Otherwise it links and validates the draft and adds it in
	 * sorted order. A failed validation keeps the draft for correction, and the finally block sets
	 * focus whatever the outcome.
	 */
	public void incluirItemPlano(ActionEvent event) {
		try {
			Item item = selectOneItemPlano.getObject();
			TipoSolicitacao tipoSolicitacao = selectOneTipoSolicitacaoPlano.getObject();
			if(quintoModelo.procurarItemQuintoModelo(item, tipoSolicitacao, quintoModeloItemPlano.getPiso(), quintoModeloItemPlano.getTeto()) != null) {
				addMensagemPublica(SEVERITY_ERROR, "Item já inserido!");
				return;
			}
			// Fields are set before validarEstado so validation sees the chosen item, request type
			// and owning table.
			quintoModeloItemPlano.setItem(item);
			quintoModeloItemPlano.setTipoSolicitacao(tipoSolicitacao);
			quintoModeloItemPlano.setQuintoModelo(quintoModelo);
			quintoModeloItemPlano.validarEstado();
			quintoModelo.getItensPlano().add(quintoModeloItemPlano);
			// Keeps the plan list in its natural order after each insert.
			Collections.sort(quintoModelo.getItensPlano());
			// A new draft makes the next form submit fill a new object instead of changing the
			// entry just added.
			quintoModeloItemPlano = new QuintoModeloItemPlano();
		} catch (Exception e) {
			addMensagemPublica(SEVERITY_ERROR, e);
		} finally {
			getHttpRequest().setAttribute("campoFoco", "form:selectItemPlano");
		}
	}

	public void incluirItemPacoteMinutos(ActionEvent event) {
		try {
			Item item = selectOneItemPacoteMinutos.getObject();
			TipoSolicitacao tipoSolicitacao = selectOneTipoSolicitacaoPacoteMinutos.getObject();
			// For minute packages a match is a duplicate only when it is another kind of item, or
			// a package with the same minutagem. Example: an existing package of 100 with the same
			// item, type, piso and teto lets 200 through but rejects 100.
			QuintoModeloInterfaceItem i = quintoModelo.procurarItemQuintoModelo(item, tipoSolicitacao, quintoModeloItemPacoteMinutos.getPiso(), quintoModeloItemPacoteMinutos.getTeto());			
			if(i != null) {
				if(!(i instanceof QuintoModeloItemPacoteMinutos)) {
					addMensagemPublica(SEVERITY_ERROR, "Item já inserido!");
					return;
				}
				QuintoModeloItemPacoteMinutos localizado = (QuintoModeloItemPacoteMinutos)i;
				// compareTo on the draft's minutagem assumes it was filled; otherwise the
				// exception ends in the catch below as an error message.
				if(quintoModeloItemPacoteMinutos.getMinutagem().compareTo(localizado.getMinutagem()) == 0 ) {
					addMensagemPublica(SEVERITY_ERROR, "Item já inserido!");
					return;
				}
			}
			quintoModeloItemPacoteMinutos.setItem(item);
			quintoModeloItemPacoteMinutos.setTipoSolicitacao(tipoSolicitacao);
			quintoModeloItemPacoteMinutos.setQuintoModelo(quintoModelo);
			quintoModeloItemPacoteMinutos.validarEstado();
			quintoModelo.getItensPacoteMinutos().add(quintoModeloItemPacoteMinutos);
			Collections.sort(quintoModelo.getItensPacoteMinutos());
			quintoModeloItemPacoteMinutos = new QuintoModeloItemPacoteMinutos();
		} catch (Exception e) {
			addMensagemPublica(SEVERITY_ERROR, e);
		} finally {
			getHttpRequest().setAttribute("campoFoco", "form:selectItem");
		}
	}

	/**
	 * Same flow as incluirItemPlano, applied to the modem list and its draft.
	 */
	public void incluirItemModem(ActionEvent event) {
		try {
			Item item = selectOneItemModem.getObject();
			TipoSolicitacao tipoSolicitacao = selectOneTipoSolicitacaoModem.getObject();
			if(quintoModelo.procurarItemQuintoModelo(item, tipoSolicitacao, quintoModeloItemModem.getPiso(), quintoModeloItemModem.getTeto()) != null) {
				addMensagemPublica(SEVERITY_ERROR, "Item já inserido!");
				return;
			}
			quintoModeloItemModem.setItem(item);
			quintoModeloItemModem.setTipoSolicitacao(tipoSolicitacao);
			quintoModeloItemModem.setQuintoModelo(quintoModelo);
			quintoModeloItemModem.validarEstado();
			quintoModelo.getItensModem().add(quintoModeloItemModem);
			Collections.sort(quintoModelo.getItensModem());
			quintoModeloItemModem = new QuintoModeloItemModem();
		} catch (Exception e) {
			addMensagemPublica(SEVERITY_ERROR, e);
		} finally {
			getHttpRequest().setAttribute("campoFoco", "form:selectItemModem");
		}
	}

	/**
	 * Same flow as incluirItemPlano, applied to the troca list and its draft.
	 */
	public void incluirItemTroca(ActionEvent event) {
		try {
			Item item = selectOneItemTroca.getObject();
			TipoSolicitacao tipoSolicitacao = selectOneTipoSolicitacaoTroca.getObject();
			if(quintoModelo.procurarItemQuintoModelo(item, tipoSolicitacao, quintoModeloItemTroca.getPiso(), quintoModeloItemTroca.getTeto()) != null) {
				addMensagemPublica(SEVERITY_ERROR, "Item já inserido!");
				return;
			}
			quintoModeloItemTroca.setItem(item);
			quintoModeloItemTroca.setTipoSolicitacao(tipoSolicitacao);
			quintoModeloItemTroca.setQuintoModelo(quintoModelo);
			quintoModeloItemTroca.validarEstado();
			quintoModelo.getItensTroca().add(quintoModeloItemTroca);
			Collections.sort(quintoModelo.getItensTroca());
			quintoModeloItemTroca = new QuintoModeloItemTroca();
		} catch (Exception e) {
			addMensagemPublica(SEVERITY_ERROR, e);
		} finally {
			getHttpRequest().setAttribute("campoFoco", "form:selectItemTroca");
		}
	}

	/**
	 * Same flow as incluirItemPlano, applied to the SVA list and its draft.
	 */
	public void incluirItemSva(ActionEvent event) {
		try {
			Item item = selectOneItemSva.getObject();
			TipoSolicitacao tipoSolicitacao = selectOneTipoSolicitacaoSva.getObject();
			if(quintoModelo.procurarItemQuintoModelo(item, tipoSolicitacao, quintoModeloItemSva.getPiso(), quintoModeloItemSva.getTeto()) != null) {
				addMensagemPublica(SEVERITY_ERROR, "Item já inserido!");
				return;
			}
			quintoModeloItemSva.setItem(item);
			quintoModeloItemSva.setTipoSolicitacao(tipoSolicitacao);
			quintoModeloItemSva.setQuintoModelo(quintoModelo);
			quintoModeloItemSva.validarEstado();
			quintoModelo.getItensSva().add(quintoModeloItemSva);
			Collections.sort(quintoModelo.getItensSva());
			quintoModeloItemSva = new QuintoModeloItemSva();
		} catch (Exception e) {
			addMensagemPublica(SEVERITY_ERROR, e);
		} finally {
			getHttpRequest().setAttribute("campoFoco", "form:selectItemSva");
		}
	}

	/**
	 * Removes the clicked row with List.remove(Object), so the item class's equals picks the entry
	 * and only the first match goes. Nothing is persisted until salvarConfiguracao.
	 */
	public void excluirItemPacoteMinutos(ActionEvent event) {
		QuintoModeloItemPacoteMinutos ipm = (QuintoModeloItemPacoteMinutos) getDataTableObject("ipm");
		quintoModelo.getItensPacoteMinutos().remove(ipm);
		getHttpRequest().setAttribute("campoFoco", "form:selectItem");
	}

	/**
	 * Same as excluirItemPacoteMinutos, for the plan list.
	 */
	public void excluirItemPlano(ActionEvent event) {
		QuintoModeloItemPlano ip = (QuintoModeloItemPlano) getDataTableObject("ip");
		quintoModelo.getItensPlano().remove(ip);
		getHttpRequest().setAttribute("campoFoco", "form:selectItemPlano");
	}

	/**
	 * Same removal for the modem list.
	 */
	public void excluirItemModem(ActionEvent event) {
		QuintoModeloItemModem im = (QuintoModeloItemModem) getDataTableObject("im");
		quintoModelo.getItensModem().remove(im);
		getHttpRequest().setAttribute("campoFoco", "form:selectItemModem");
	}

	/**
	 * Same removal for the troca list.
	 */
	public void excluirItemTroca(ActionEvent event) {
		QuintoModeloItemTroca it = (QuintoModeloItemTroca) getDataTableObject("it");
		quintoModelo.getItensTroca().remove(it);
		getHttpRequest().setAttribute("campoFoco", "form:selectItemTroca");
	}

	/**
	 * Same removal for the SVA list.
	 */
	public void excluirItemSva(ActionEvent event) {
		QuintoModeloItemSva is = (QuintoModeloItemSva) getDataTableObject("is");
		quintoModelo.getItensSva().remove(is);
		getHttpRequest().setAttribute("campoFoco", "form:selectItemSva");
	}

	/**
	 * Takes the row out of the list and makes it the draft, so a later incluirItemPlano does not
	 * find it as a duplicate of itself. Until that add, the entry is absent, and a save in between
	 * stores the table without it. The menus are reselected by name.
	 */
	public void prepararAlteracaoItemPlano(ActionEvent event) {
		QuintoModeloItemPlano ip = (QuintoModeloItemPlano) getDataTableObject("ip");
		quintoModelo.getItensPlano().remove(ip);
		quintoModeloItemPlano = ip;
		selectOneItemPlano.setCurrentValue(ip.getItem().getNome());
		selectOneTipoSolicitacaoPlano.setCurrentValue(ip.getTipoSolicitacao().getNome());		
		getHttpRequest().setAttribute("campoFoco", "form:selectItemPlano");
	}

	/**
	 * Same edit flow for minute packages; the re-add path compares minutagem as in
	 * incluirItemPacoteMinutos.
	 */
	public void prepararAlteracaoItemPacoteMinutos(ActionEvent event) {
		QuintoModeloItemPacoteMinutos ipm = (QuintoModeloItemPacoteMinutos) getDataTableObject("ipm");
		quintoModelo.getItensPacoteMinutos().remove(ipm);
		quintoModeloItemPacoteMinutos = ipm;
		selectOneItemPacoteMinutos.setCurrentValue(ipm.getItem().getNome());
		selectOneTipoSolicitacaoPacoteMinutos.setCurrentValue(ipm.getTipoSolicitacao().getNome());		
		getHttpRequest().setAttribute("campoFoco", "form:selectItem");
	}

	/**
	 * Same edit flow for the modem list.
	 */
	public void prepararAlteracaoItemModem(ActionEvent event) {
		QuintoModeloItemModem im = (QuintoModeloItemModem) getDataTableObject("im");
		quintoModelo.getItensModem().remove(im);
		quintoModeloItemModem = im;
		selectOneItemModem.setCurrentValue(im.getItem().getNome());
		selectOneTipoSolicitacaoModem.setCurrentValue(im.getTipoSolicitacao().getNome());				
		getHttpRequest().setAttribute("campoFoco", "form:selectItemModem");
	}

	/**
	 * Same edit flow for the troca list.
	 */
	public void prepararAlteracaoItemTroca(ActionEvent event) {
		QuintoModeloItemTroca it = (QuintoModeloItemTroca) getDataTableObject("it");
		quintoModelo.getItensTroca().remove(it);
		quintoModeloItemTroca = it;
		selectOneItemTroca.setCurrentValue(it.getItem().getNome());
		selectOneTipoSolicitacaoTroca.setCurrentValue(it.getTipoSolicitacao().getNome());				
		getHttpRequest().setAttribute("campoFoco", "form:selectItemTroca");
	}

	/**
	 * Same edit flow for the SVA list.
	 */
	public void prepararAlteracaoItemSva(ActionEvent event) {
		QuintoModeloItemSva is = (QuintoModeloItemSva) getDataTableObject("is");
		quintoModelo.getItensSva().remove(is);
		quintoModeloItemSva = is;
		selectOneItemSva.setCurrentValue(is.getItem().getNome());
		selectOneTipoSolicitacaoSva.setCurrentValue(is.getTipoSolicitacao().getNome());		
		getHttpRequest().setAttribute("campoFoco", "form:selectItemSva");
	}
	
	/**
	 * Checks for a duplicate seller only on a new table, since an edited table is already in the
	 * list. It then copies the chosen seller and rebuilds the tramites from the selected names. A
	 * new table is appended because an edited one is already the list's own object. It saves, then
	 * sorts, so the stored order is the order before sorting.
	 */
	public String salvarConfiguracao() {
		try {			
			if(inclusao && jaExisteTabelaDoVendedor()) {
				addMensagemPublica(SEVERITY_FATAL, "Esse vendedor já possui tabela de comissão!");
				return null;
			}
			quintoModelo.setVendedor(selectOneVendedor.getObject());
			quintoModelo.getTramitesValidos().clear();
			for (String nomeTramite : tramitesAtuais) {
				// One DAO lookup per selected name; a name that no longer matches a row would add
				// whatever carregarByEquals returns.
				Tramite tramite = new TramiteDao().carregarByEquals("nome", nomeTramite);
				quintoModelo.getTramitesValidos().add(tramite);
			}
			if(inclusao)
				listQuintoModelo.add(quintoModelo);
			streamManager.save(listQuintoModelo);
			Collections.sort(listQuintoModelo);
			return "quintoModelo";
		} catch (Exception exe) {			
			addMensagemPublica(SEVERITY_FATAL, exe);
			return null;
		}
	}

	/**
	 * Linear scan comparing seller codigo values with equals, so a match means the same code, not
	 * the same Usuario object.
	 */
	private boolean jaExisteTabelaDoVendedor() {
		Usuario usuario = selectOneVendedor.getObject();		
		for (Iterator<QuintoModelo> iterator = listQuintoModelo.iterator(); iterator.hasNext();) {
			QuintoModelo q = iterator.next();
			if(q.getVendedor().getCodigo().equals(usuario.getCodigo())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Unlike the item deletions, removing a table saves the list at once.
	 */
	@SuppressWarnings("unchecked")
	public void excluir(ActionEvent event) {
		try {
			quintoModelo = (QuintoModelo) getDataTableObject("quintoModelo");
			listQuintoModelo.remove(quintoModelo);
			streamManager.save(listQuintoModelo);
		} catch (Exception exe) {
			addMensagemPublica(SEVERITY_FATAL, exe);
		}
	}
	
	/**
	 * Keeps the clicked table as the copy source in quintoModelo and gives a fresh, unselected
	 * seller menu for choosing the target.
	 */
	public String prepararCopiaComissao() {
		try {
			quintoModelo = (QuintoModelo) getDataTableObject("quintoModelo");
			selectOneVendedor = new SelectOneMenu<Usuario>(new UsuarioDao().getFamiliaAtivaDeVendedorDoUsuario(getUsuarioLogado()));
			return "preparCopiaQuintoModelo";
		} catch (Exception exe) {			
			addMensagemPublica(SEVERITY_FATAL, exe);
			return null;
		}
	}

	/**
	 * Refuses when the chosen seller already has a table; otherwise it appends one copy of the
	 * source and saves the whole list.
	 */
	public String copiarComissaoUm() {
		try {
			if(jaExisteTabelaDoVendedor()) {
				addMensagemPublica(SEVERITY_ERROR, "Já existe uma tabela para esse vendedor!");
				return null;
			}
			copiarComissao(selectOneVendedor.getObject());
			streamManager.save(listQuintoModelo);
			return "copiarQuintoModelo";
		} catch (Exception e) {
			addMensagemPublica(SEVERITY_ERROR, e);
			return null;
		}
	}

	/**
	 * First removes every table whose seller is in the logged user's family, matched by Usuario
	 * equals, then adds one copy of the source per family member. Example: family [A, B] with the
	 * source owned by A gives the old A and B tables removed and two new copies added. The source
	 * survives in quintoModelo while its list entry is replaced.
	 */
	public String copiarComissaoTodos() {
		try {
			List<Usuario> list = new UsuarioDao().getFamiliaAtivaDeVendedorDoUsuario(getUsuarioLogado());
			// Iterator.remove deletes during the scan without a ConcurrentModificationException.
			for (Iterator<QuintoModelo> iterator = listQuintoModelo.iterator(); iterator.hasNext();) {
				if (list.contains(iterator.next().getVendedor())) {
					iterator.remove();
				}
			}
			for (Usuario vendedor : list)			
				copiarComissao(vendedor);
			streamManager.save(listQuintoModelo);
			return "copiarQuintoModelo";
		} catch (Exception exe) {			
			addMensagemPublica(SEVERITY_FATAL, exe);
			return null;
		}
	}

	/**
	 * Builds a new table for the seller with fresh item objects carrying the same values. The
	 * Tramite, Item and TipoSolicitacao references are shared, not copied. Each new item points
	 * back to the new table.
	 */
	private void copiarComissao(Usuario vendedor) throws Exception {
		QuintoModelo atual = quintoModelo;
		QuintoModelo novo = new QuintoModelo();
		novo.setVendedor(vendedor);
		// Tramite objects are shared by reference with the source table.
		for (Tramite t : atual.getTramitesValidos()) {
			novo.getTramitesValidos().add(t);
		}
		for (QuintoModeloItemPlano ip : atual.getItensPlano()) {
			QuintoModeloItemPlano novoIp = new QuintoModeloItemPlano();
			novoIp.setItem(ip.getItem());
			novoIp.setPercentualComissaoVendedorCarteira(ip.getPercentualComissaoVendedorCarteira());
			novoIp.setPercentualComissaoVendedorClienteNovo(ip.getPercentualComissaoVendedorClienteNovo());
			novoIp.setPiso(ip.getPiso());
			novoIp.setTeto(ip.getTeto());
			// Back-reference to the copy, so the new item belongs to the new table and not the
			// source.
			novoIp.setQuintoModelo(novo);
			novoIp.setTipoSolicitacao(ip.getTipoSolicitacao());
			novo.getItensPlano().add(novoIp);
		}
		for (QuintoModeloItemPacoteMinutos ipm : atual.getItensPacoteMinutos()) {
			QuintoModeloItemPacoteMinutos novoIpm = new QuintoModeloItemPacoteMinutos();
			novoIpm.setItem(ipm.getItem());
			novoIpm.setMinutagem(ipm.getMinutagem());
			novoIpm.setPercentualComissaoVendedorCarteira(ipm.getPercentualComissaoVendedorCarteira());
			novoIpm.setPercentualComissaoVendedorClienteNovo(ipm.getPercentualComissaoVendedorClienteNovo());
			novoIpm.setPiso(ipm.getPiso());
			novoIpm.setTeto(ipm.getTeto());
			novoIpm.setTipoSolicitacao(ipm.getTipoSolicitacao());
			novoIpm.setQuintoModelo(novo);
			novo.getItensPacoteMinutos().add(novoIpm);
		}
		// Modem, troca and SVA items carry a single comissao value instead of the two percentages;
		// the field quintoModelo read here is the same object as atual.
		for (QuintoModeloItemModem ims : quintoModelo.getItensModem()) {
			QuintoModeloItemModem novoIms = new QuintoModeloItemModem();
			novoIms.setQuintoModelo(novo);
			novoIms.setItem(ims.getItem());			
			novoIms.setTipoSolicitacao(ims.getTipoSolicitacao());		
			novoIms.setPiso(ims.getPiso());
			novoIms.setTeto(ims.getTeto());
			novoIms.setComissao(ims.getComissao());
			novo.getItensModem().add(novoIms);
		}
		for (QuintoModeloItemTroca imt : quintoModelo.getItensTroca()) {
			QuintoModeloItemTroca novoImt = new QuintoModeloItemTroca();
			novoImt.setQuintoModelo(novo);
			novoImt.setItem(imt.getItem());			
			novoImt.setTipoSolicitacao(imt.getTipoSolicitacao());		
			novoImt.setPiso(imt.getPiso());
			novoImt.setTeto(imt.getTeto());
			novoImt.setComissao(imt.getComissao());
			novo.getItensTroca().add(novoImt);
		}
		for (QuintoModeloItemSva isva : quintoModelo.getItensSva()) {
			QuintoModeloItemSva novoIsva = new QuintoModeloItemSva();
			novoIsva.setQuintoModelo(novo);
			novoIsva.setItem(isva.getItem());			
			novoIsva.setTipoSolicitacao(isva.getTipoSolicitacao());		
			novoIsva.setPiso(isva.getPiso());
			novoIsva.setTeto(isva.getTeto());
			novoIsva.setComissao(isva.getComissao());
			novo.getItensSva().add(novoIsva);
		}
		// Appended without sorting; the callers save right after.
		listQuintoModelo.add(novo);
	}

	/**
	 * Accessors used by the page bindings; they return the bean's own objects, so the page edits
	 * the bean's state directly.
	 */
	public StreamManager getStreamManager() {
		return streamManager;
	}

	public boolean isInclusao() {
		return inclusao;
	}

	public QuintoModelo getQuintoModelo() {
		return quintoModelo;
	}

	public QuintoModeloItemPacoteMinutos getQuintoModeloItemPacoteMinutos() {
		return quintoModeloItemPacoteMinutos;
	}

	public QuintoModeloItemPlano getQuintoModeloItemPlano() {
		return quintoModeloItemPlano;
	}

	public QuintoModeloItemModem getQuintoModeloItemModem() {
		return quintoModeloItemModem;
	}

	public QuintoModeloItemTroca getQuintoModeloItemTroca() {
		return quintoModeloItemTroca;
	}

	public QuintoModeloItemSva getQuintoModeloItemSva() {
		return quintoModeloItemSva;
	}

	public SelectOneMenu<Usuario> getSelectOneVendedor() {
		return selectOneVendedor;
	}

	public SelectOneMenu<Item> getSelectOneItemPlano() {
		return selectOneItemPlano;
	}

	public SelectOneMenu<Item> getSelectOneItemModem() {
		return selectOneItemModem;
	}

	public SelectOneMenu<Item> getSelectOneItemTroca() {
		return selectOneItemTroca;
	}

	public SelectOneMenu<Item> getSelectOneItemSva() {
		return selectOneItemSva;
	}

	public SelectOneMenu<TipoSolicitacao> getSelectOneTipoSolicitacaoPacoteMinutos() {
		return selectOneTipoSolicitacaoPacoteMinutos;
	}

	public SelectOneMenu<TipoSolicitacao> getSelectOneTipoSolicitacaoPlano() {
		return selectOneTipoSolicitacaoPlano;
	}

	public SelectOneMenu<TipoSolicitacao> getSelectOneTipoSolicitacaoModem() {
		return selectOneTipoSolicitacaoModem;
	}

	public SelectOneMenu<TipoSolicitacao> getSelectOneTipoSolicitacaoTroca() {
		return selectOneTipoSolicitacaoTroca;
	}

	public SelectOneMenu<TipoSolicitacao> getSelectOneTipoSolicitacaoSva() {
		return selectOneTipoSolicitacaoSva;
	}

	public List<QuintoModelo> getListQuintoModelo() {
		return listQuintoModelo;
	}

	public List<SelectItem> getTramitesGerais() {
		return tramitesGerais;
	}

	public List<String> getTramitesAtuais() {
		return tramitesAtuais;
	}

	/**
	 * Setters replace references outright; for example, a replaced list becomes what the next save
	 * writes.
	 */
	public void setStreamManager(StreamManager streamManager) {
		this.streamManager = streamManager;
	}

	public void setInclusao(boolean inclusao) {
		this.inclusao = inclusao;
	}

	public void setQuintoModelo(QuintoModelo quintoModelo) {
		this.quintoModelo = quintoModelo;
	}

	public void setQuintoModeloItemPacoteMinutos(
			QuintoModeloItemPacoteMinutos quintoModeloItemPacoteMinutos) {
		this.quintoModeloItemPacoteMinutos = quintoModeloItemPacoteMinutos;
	}

	public void setQuintoModeloItemPlano(
			QuintoModeloItemPlano quintoModeloItemPlano) {
		this.quintoModeloItemPlano = quintoModeloItemPlano;
	}

	public void setQuintoModeloItemModem(
			QuintoModeloItemModem quintoModeloItemModem) {
		this.quintoModeloItemModem = quintoModeloItemModem;
	}

	public void setQuintoModeloItemTroca(
			QuintoModeloItemTroca quintoModeloItemTroca) {
		this.quintoModeloItemTroca = quintoModeloItemTroca;
	}

	public void setQuintoModeloItemSva(QuintoModeloItemSva quintoModeloItemSva) {
		this.quintoModeloItemSva = quintoModeloItemSva;
	}

	public void setSelectOneVendedor(SelectOneMenu<Usuario> selectOneVendedor) {
		this.selectOneVendedor = selectOneVendedor;
	}

	public void setSelectOneItemPlano(SelectOneMenu<Item> selectOneItemPlano) {
		this.selectOneItemPlano = selectOneItemPlano;
	}

	public void setSelectOneItemModem(SelectOneMenu<Item> selectOneItemModem) {
		this.selectOneItemModem = selectOneItemModem;
	}

	public void setSelectOneItemTroca(SelectOneMenu<Item> selectOneItemTroca) {
		this.selectOneItemTroca = selectOneItemTroca;
	}

	public void setSelectOneItemSva(SelectOneMenu<Item> selectOneItemSva) {
		this.selectOneItemSva = selectOneItemSva;
	}

	public void setSelectOneTipoSolicitacaoPacoteMinutos(
			SelectOneMenu<TipoSolicitacao> selectOneTipoSolicitacaoPacoteMinutos) {
		this.selectOneTipoSolicitacaoPacoteMinutos = selectOneTipoSolicitacaoPacoteMinutos;
	}

	public void setSelectOneTipoSolicitacaoPlano(
			SelectOneMenu<TipoSolicitacao> selectOneTipoSolicitacaoPlano) {
		this.selectOneTipoSolicitacaoPlano = selectOneTipoSolicitacaoPlano;
	}

	public void setSelectOneTipoSolicitacaoModem(
			SelectOneMenu<TipoSolicitacao> selectOneTipoSolicitacaoModem) {
		this.selectOneTipoSolicitacaoModem = selectOneTipoSolicitacaoModem;
	}

	public void setSelectOneTipoSolicitacaoTroca(
			SelectOneMenu<TipoSolicitacao> selectOneTipoSolicitacaoTroca) {
		this.selectOneTipoSolicitacaoTroca = selectOneTipoSolicitacaoTroca;
	}

	public void setSelectOneTipoSolicitacaoSva(
			SelectOneMenu<TipoSolicitacao> selectOneTipoSolicitacaoSva) {
		this.selectOneTipoSolicitacaoSva = selectOneTipoSolicitacaoSva;
	}

	/**
	 * Replacing the list changes what excluir, the copy actions and salvarConfiguracao persist.
	 */
	public void setListQuintoModelo(List<QuintoModelo> listQuintoModelo) {
		this.listQuintoModelo = listQuintoModelo;
	}

	public void setTramitesGerais(List<SelectItem> tramitesGerais) {
		this.tramitesGerais = tramitesGerais;
	}

	public void setTramitesAtuais(List<String> tramitesAtuais) {
		this.tramitesAtuais = tramitesAtuais;
	}

	/**
	 * Accessor pair for the minute-package item menu, which inicializarComponentes replaces on
	 * each table preparation.
	 */
	public SelectOneMenu<Item> getSelectOneItemPacoteMinutos() {
		return selectOneItemPacoteMinutos;
	}

	public void setSelectOneItemPacoteMinutos(
			SelectOneMenu<Item> selectOneItemPacoteMinutos) {
		this.selectOneItemPacoteMinutos = selectOneItemPacoteMinutos;
	}

}
