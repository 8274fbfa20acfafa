/*
 * JSF backing bean for listing, creating, editing, deleting and copying commission setups of type
 * SextoModelo. The whole list is restored from and saved back to a StreamManager.
 * carregarConfiguracao loads the list, so it has to run before any save, delete or copy, since
 * those all use sextoModeloList. prepararCadastro and prepararAlteracao pick the model being
 * edited and refill the pick lists. The incluir and excluir actions then edit its three child
 * collections (alta, modem, troca), checking each new item against the other lists.
 * salvarConfiguracao turns the chosen names back into entities and saves the list, and the copy
 * actions clone the chosen model for one vendor or for every vendor of the logged-in user's
 * family.
 */
package sistema.comissao.navegacao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

import sistema.comissao.beans.SextoModelo;
import sistema.comissao.beans.SextoModeloAlta;
import sistema.comissao.beans.SextoModeloModem;
import sistema.comissao.beans.SextoModeloTroca;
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
import sistema.uteis.FacesUteis;

public class SextoModeloConsultar implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Persists and restores the full list of models at once; every change to the list reaches
	 * storage only through a save call on this manager.
	 */
	private StreamManager streamManager = new StreamManager(SextoModelo.class);

	private SextoModelo sextoModelo;

	private List<SextoModelo> sextoModeloList;

	private SelectOneMenu<Usuario> selectOneVendedor = new SelectOneMenu<Usuario>();

	private SelectOneMenu<Item> selectOneItem = new SelectOneMenu<Item>();

	private SelectOneMenu<Item> selectOneModem = new SelectOneMenu<Item>();

	private SelectOneMenu<Item> selectOneTroca = new SelectOneMenu<Item>();

	/**
	 * Names of the trâmites chosen in the view; they are kept as plain strings and turned back
	 * into Tramite entities by name in salvarConfiguracao.
	 */
	private List<String> tramitesAtuais = new ArrayList<String>();

	private List<String> tipoSolicitacaoAlta = new ArrayList<String>();

	private List<String> tipoSolicitacaoTroca = new ArrayList<String>();

	/**
	 * All active trâmites as select options, labelled and valued by name, rebuilt on each call to
	 * inicializarComponentes.
	 */
	private List<SelectItem> tramitesGerais = new ArrayList<SelectItem>();

	private List<SelectItem> tipoSolicitacaoGerais = new ArrayList<SelectItem>();

	/**
	 * Pending alta row bound to the form inputs; it is filled by the view before incluirItem adds
	 * it.
	 */
	private SextoModeloAlta sextoModeloAlta = new SextoModeloAlta();

	/**
	 * Pending modem row; its day range starts at 1 to 31 whenever it is created here.
	 */
	private SextoModeloModem sextoModeloModem = new SextoModeloModem();

	private SextoModeloTroca sextoModeloTroca = new SextoModeloTroca();

	/**
	 * True while creating a model, false while editing one; salvarConfiguracao appends sextoModelo
	 * to the list only when this is true.
	 */
	private boolean inclusao;

	public String carregarConfiguracao() {
		try {

			// Takes the row the table action came from, if any, as the current model.
			sextoModelo = (SextoModelo) FacesUteis.getDataTableObject("sextoModelo");

			selectOneVendedor = new SelectOneMenu<Usuario>(
					new UsuarioDao().getFamiliaAtivaDeVendedorDoUsuario(FacesUteis.getUsuarioLogado()));

			// A null result means nothing was stored yet, and it is treated as an empty list so
			// later add, remove and save calls do not fail.
			sextoModeloList = (List<SextoModelo>) streamManager.restore();
			if (sextoModeloList == null)
				sextoModeloList = new ArrayList<SextoModelo>();

			return "sextoModelo";
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
	}

	public String prepararCadastro() {
		try {
			inclusao = true;
			sextoModelo = new SextoModelo();
			inicializarComponentes();

			return "sextoModelo";
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}

	}

	/**
	 * Rebuilds every menu and option list for the current sextoModelo, so sextoModelo must be set
	 * before this is called.
	 */
	private void inicializarComponentes() throws Exception {
		// Preselects the model's vendor by name; a new model has no vendor, so an empty string is
		// passed and nothing is preselected.
		selectOneVendedor = new SelectOneMenu<Usuario>(
				new UsuarioDao().getFamiliaAtivaDeVendedorDoUsuario(FacesUteis.getUsuarioLogado()),
				(sextoModelo.getVendedor() == null ? "" : sextoModelo.getVendedor().getNome()));

		// One item query feeds all three item menus, so they offer the same choices.
		List<Item> itemList = new ItemDao().pesquisarItemCalculo();
		selectOneItem = new SelectOneMenu<Item>(itemList);

		selectOneModem = new SelectOneMenu<Item>(itemList);

		selectOneTroca = new SelectOneMenu<Item>(itemList);

		tramitesGerais = new ArrayList<SelectItem>();

		tipoSolicitacaoGerais = new ArrayList<SelectItem>();

		sextoModeloAlta = new SextoModeloAlta();

		sextoModeloModem = new SextoModeloModem();

		sextoModeloModem.setDiaInicial(1);
		sextoModeloModem.setDiaFinal(31);

		sextoModeloTroca = new SextoModeloTroca();

		List<Tramite> result = new TramiteDao().pesquisarAtivos();

		for (Tramite tramite : result)
			tramitesGerais.add(new SelectItem(tramite.getNome()));

		tramitesAtuais = new ArrayList<String>();

		// Copies the model's current selections as names, so the multi-select in the view starts
		// with what is already stored.
		for (Tramite tramite : sextoModelo.getTramitesValidos())
			tramitesAtuais.add(tramite.getNome());

		List<TipoSolicitacao> todasSolicitacoes = new TipoSolicitacaoDao().pesquisarTodos("nome");

		for (TipoSolicitacao tipoSolicitacao : todasSolicitacoes)
			tipoSolicitacaoGerais.add(new SelectItem(tipoSolicitacao.getNome()));

		tipoSolicitacaoAlta = new ArrayList<String>();

		for (TipoSolicitacao solicitacaoAlta : sextoModelo.getSolicitacoesAlta())
			tipoSolicitacaoAlta.add(solicitacaoAlta.getNome());

		tipoSolicitacaoTroca = new ArrayList<String>();

		for (TipoSolicitacao solicitacaoTroca : sextoModelo.getSolicitacoesTroca())
			tipoSolicitacaoTroca.add(solicitacaoTroca.getNome());
	}

	public void incluirItem(ActionEvent event) {
		try {
			// A null item makes the duplicate check throw, which the catch below reports as an
			// error message.
			Item item = selectOneItem.getObject();
			if (!validarAlta(item)) {
				FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, "Item já inserido!");
				return;
			}
			sextoModeloAlta.setItem(item);
			sextoModeloAlta.setSextoModelo(sextoModelo);
			// Validation runs before the row is added, so a failing row never reaches the model's
			// list.
			sextoModeloAlta.validarEstado();
			sextoModelo.getSextoModeloAltas().add(sextoModeloAlta);

			Collections.sort(sextoModelo.getSextoModeloAltas());

			// A fresh instance is needed because the added row is the same object the form was
			// bound to; without it, further typing would change the row already in the list.
			sextoModeloAlta = new SextoModeloAlta();

		} catch (Exception e) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, e);
		} finally {
			// Inside finally, so the focus hint is set on success, on the duplicate early return
			// and on error alike.
			FacesUteis.getHttpRequest().setAttribute("campoFoco", "form:selectItem");
		}
	}

	public void excluirItem(ActionEvent event) {
		// List.remove matches by the element's equals, so this removes whichever entry equals the
		// row the table reports.
		SextoModeloAlta sextoModeloAlta = (SextoModeloAlta) FacesUteis.getDataTableObject("sextoModeloAlta");
		sextoModelo.getSextoModeloAltas().remove(sextoModeloAlta);

		FacesUteis.getHttpRequest().setAttribute("campoFoco", "form:selectItem");
	}

	public void incluirItemModem(ActionEvent event) {
		try {
			Item item = selectOneModem.getObject();

			if (!validarModem(item)) {
				FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, "Item já inserido!");
				return;
			}
			sextoModeloModem.setItem(item);
			sextoModeloModem.setSextoModelo(sextoModelo);

			sextoModeloModem.validarEstado();
			sextoModelo.getSextoModeloModens().add(sextoModeloModem);

			Collections.sort(sextoModelo.getSextoModeloModens());

			sextoModeloModem = new SextoModeloModem();
			// The new pending row gets the same 1 to 31 default range as in
			// inicializarComponentes, so the form shows it again after each add.
			sextoModeloModem.setDiaInicial(1);
			sextoModeloModem.setDiaFinal(31);

		} catch (Exception e) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, e);
		} finally {
			FacesUteis.getHttpRequest().setAttribute("campoFoco", "form:selectModem");
		}
	}

	public void excluirItemModem(ActionEvent event) {
		SextoModeloModem sextoModeloModem = (SextoModeloModem) FacesUteis.getDataTableObject("sextoModeloModem");
		sextoModelo.getSextoModeloModens().remove(sextoModeloModem);

		FacesUteis.getHttpRequest().setAttribute("campoFoco", "form:selectModem");
	}

	public void incluirItemTroca(ActionEvent event) {
		try {
			Item item = selectOneTroca.getObject();

			// Troca entries are checked against troca and modem rows; an item already used as alta
			// can still be added here.
			if (!validarTroca(item)) {
				FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, "Item já inserido!");
				return;
			}

			sextoModeloTroca.setItem(item);
			sextoModeloTroca.setSextoModelo(sextoModelo);

			sextoModeloTroca.validarEstado();
			sextoModelo.getSextoModeloTrocas().add(sextoModeloTroca);

			Collections.sort(sextoModelo.getSextoModeloTrocas());

			sextoModeloTroca = new SextoModeloTroca();

		} catch (Exception e) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, e);
		} finally {
			FacesUteis.getHttpRequest().setAttribute("campoFoco", "form:selectItemTroca");
		}
	}

	public void excluirItemTroca(ActionEvent event) {
		SextoModeloTroca sextoModeloTroca = (SextoModeloTroca) FacesUteis.getDataTableObject("sextoModeloTroca");
		sextoModelo.getSextoModeloTrocas().remove(sextoModeloTroca);

		FacesUteis.getHttpRequest().setAttribute("campoFoco", "form:selectItemTroca");
	}

	/*
	 * Método que primeiro procurar em alta se o item não se repete, se estiver
	 * OK, agora compara com a lista de modem se não há o mesmo para ser
	 * inserido.
	 */
	public boolean validarAlta(Item item) {
		// Items count as equal when their codigo values are equal, for example two Item objects
		// with the same codigo are treated as one item.
		for (SextoModeloAlta sextoMA : sextoModelo.getSextoModeloAltas()) {
			if (item.getCodigo().equals(sextoMA.getItem().getCodigo())) {
				return false;
			}
		}

		for (SextoModeloModem sextoModem : sextoModelo.getSextoModeloModens()) {
			if (item.getCodigo().equals(sextoModem.getItem().getCodigo())) {
				return false;
			}
		}
		return true;
	}

	/*
	 * Método que primeiro procurar em alta se o item não se repete, se estiver
	 * OK, agora compara com a lista de troca se não há o mesmo para ser
	 * inserido.
	 */
	public boolean validarModem(Item item) {
		for (SextoModeloAlta sextoMA : sextoModelo.getSextoModeloAltas()) {
			if (item.getCodigo().equals(sextoMA.getItem().getCodigo())) {
				return false;
			}
		}

		for (SextoModeloTroca sextoTC : sextoModelo.getSextoModeloTrocas()) {
			if (item.getCodigo().equals(sextoTC.getItem().getCodigo())) {
				return false;
			}
		}
		return true;
	}

	/*
	 * Método que primeiro procurar em troca se o item não se repete, se estiver
	 * OK, agora compara com a lista de modem se não há o mesmo para ser
	 * inserido.
	 */
	public boolean validarTroca(Item item) {
		for (SextoModeloTroca sextoTroca : sextoModelo.getSextoModeloTrocas()) {
			if (item.getCodigo().equals(sextoTroca.getItem().getCodigo())) {
				return false;
			}
		}

		for (SextoModeloModem sextoModem : sextoModelo.getSextoModeloModens()) {
			if (item.getCodigo().equals(sextoModem.getItem().getCodigo())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Only the vendor and the name-based selections are read here; the child rows were already
	 * added to sextoModelo by the incluir actions.
	 */
	public String salvarConfiguracao() {
		try {

			sextoModelo.setVendedor(selectOneVendedor.getObject());

			// The three collections are cleared and rebuilt, so names left out of the view's
			// selection are dropped from the model.
			sextoModelo.getTramitesValidos().clear();

			sextoModelo.getSolicitacoesAlta().clear();

			sextoModelo.getSolicitacoesTroca().clear();

			for (String nomeTramite : tramitesAtuais) {
				// Each name is looked up with a new DAO, using the name field as the key.
				Tramite tramite = new TramiteDao().carregarByEquals("nome", nomeTramite);
				sextoModelo.getTramitesValidos().add(tramite);

			}

			for (String nomeSolicitacaoAlta : tipoSolicitacaoAlta) {
				TipoSolicitacao solicitacaoAlta = new TipoSolicitacaoDao().carregarByEquals("nome",
						nomeSolicitacaoAlta);
				sextoModelo.getSolicitacoesAlta().add(solicitacaoAlta);
			}

			for (String nomeSolicitacaoTroca : tipoSolicitacaoTroca) {
				TipoSolicitacao solicitacaoTroca = new TipoSolicitacaoDao().carregarByEquals("nome",
						nomeSolicitacaoTroca);
				sextoModelo.getSolicitacoesTroca().add(solicitacaoTroca);
			}

			// When editing, sextoModelo is changed directly and not added again, which avoids a
			// second list entry for it.
			if (inclusao)
				sextoModeloList.add(sextoModelo);

			streamManager.save(sextoModeloList);
			Collections.sort(sextoModeloList);

			return "sextoModelo";
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
	}

	public String prepararAlteracao() {
		try {
			inclusao = false;
			sextoModelo = (SextoModelo) FacesUteis.getDataTableObject("sextoModelo");
			inicializarComponentes();
			return "sextoModelo";
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
	}

	/**
	 * Removes the clicked model and saves at once, with no separate confirm step.
	 */
	public void excluir(ActionEvent event) {
		try {
			sextoModelo = (SextoModelo) FacesUteis.getDataTableObject("sextoModelo");

			sextoModeloList.remove(sextoModelo);
			streamManager.save(sextoModeloList);
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
	}

	/**
	 * Compares vendors by codigo; returns true if any model in the list already belongs to the
	 * vendor picked in the menu.
	 */
	private boolean jaExisteTabelaDoVendedor() {
		Usuario usuario = selectOneVendedor.getObject();

		for (SextoModelo modelo : sextoModeloList)
			if (modelo.getVendedor().getCodigo().equals(usuario.getCodigo()))
				return true;
		return false;
	}

	/**
	 * Sets the source model for the copy actions and loads the vendor menu with no preselection.
	 */
	public String prepararCopiaComissao() {
		try {
			sextoModelo = (SextoModelo) FacesUteis.getDataTableObject("sextoModelo");

			selectOneVendedor = new SelectOneMenu<Usuario>(
					new UsuarioDao().getFamiliaAtivaDeVendedorDoUsuario(FacesUteis.getUsuarioLogado()));

			return "preparCopiaSextoModelo";
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}

	}

	public String copiarComissaoUm() {
		try {
			// A vendor may hold only one table here, so copying is refused when one exists.
			if (jaExisteTabelaDoVendedor()) {
				FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR,
						"Já existe uma tabela para esse vendedor!");
				return null;
			}

			// The copy is added to the list in copiarComissao, and only the save below stores it.
			copiarComissao(selectOneVendedor.getObject());
			streamManager.save(sextoModeloList);

			return "copiarSextoModelo";
		} catch (Exception e) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, e);
			return null;
		}

	}

	public String copiarComissaoTodos() {
		try {
			// Vendors of the logged-in user's family are the targets; their existing models are
			// removed first, so each ends up with exactly the new copy.
			List<Usuario> list = new UsuarioDao().getFamiliaAtivaDeVendedorDoUsuario(FacesUteis.getUsuarioLogado());
			for (Iterator<SextoModelo> iterator = sextoModeloList.iterator(); iterator.hasNext();) {
				// List.contains uses Usuario equality; Iterator.remove is used because the list is
				// changed while it is being iterated.
				if (list.contains(iterator.next().getVendedor())) {
					iterator.remove();
				}
			}

			// The source is read from the sextoModelo field, so copying still works even if its
			// own entry was just removed above.
			for (Usuario vendedor : list)
				copiarComissao(vendedor);

			streamManager.save(sextoModeloList);

			return "copiarSextoModelo";
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
	}

	/**
	 * Builds a new model for the given vendor from the current sextoModelo and appends it to
	 * sextoModeloList without saving.
	 */
	private void copiarComissao(Usuario vendedor) throws Exception {
		SextoModelo atual = sextoModelo;

		SextoModelo novo = new SextoModelo();
		novo.setVendedor(vendedor);

		novo.setItensZerados(sextoModelo.isItensZerados());
		novo.setDegrauAltasDesconto(sextoModelo.getDegrauAltasDesconto());
		novo.setLimitadorSalario(sextoModelo.getLimitadorSalario());
		novo.setValorDescontoAbaixoDegrau(sextoModelo.getValorDescontoAbaixoDegrau());

		// The trâmite and solicitação entities are shared by reference with the source; only the
		// collections are new.
		for (Tramite t : atual.getTramitesValidos())
			novo.getTramitesValidos().add(t);

		for (TipoSolicitacao sa : atual.getSolicitacoesAlta())
			novo.getSolicitacoesAlta().add(sa);

		for (TipoSolicitacao st : atual.getSolicitacoesTroca())
			novo.getSolicitacoesTroca().add(st);

		// Child rows are new objects that point to the new model, while the Item references are
		// shared with the source rows.
		for (SextoModeloAlta sma : sextoModelo.getSextoModeloAltas()) {
			SextoModeloAlta novoSma = new SextoModeloAlta();
			novoSma.setItem(sma.getItem());
			novoSma.setPercentualComissaoBase(sma.getPercentualComissaoBase());
			novoSma.setPercentualComissaoFresh(sma.getPercentualComissaoFresh());
			novoSma.setSextoModelo(novo);
			novo.getSextoModeloAltas().add(novoSma);
		}

		for (SextoModeloTroca smt : sextoModelo.getSextoModeloTrocas()) {
			SextoModeloTroca novoSmt = new SextoModeloTroca();
			novoSmt.setItem(smt.getItem());
			novoSmt.setSextoModelo(novo);
			novoSmt.setValorComissao(smt.getValorComissao());
			novo.getSextoModeloTrocas().add(novoSmt);
		}

		// Modem rows keep the source day range, for example 5 to 20 stays 5 to 20 and does not
		// reset to 1 to 31.
		for (SextoModeloModem smm : sextoModelo.getSextoModeloModens()) {
			SextoModeloModem novoSmm = new SextoModeloModem();
			novoSmm.setSextoModelo(novo);
			novoSmm.setItem(smm.getItem());
			novoSmm.setDiaFinal(smm.getDiaFinal());
			novoSmm.setDiaInicial(smm.getDiaInicial());
			novoSmm.setPercentualComissao(smm.getPercentualComissao());

			novo.getSextoModeloModens().add(novoSmm);
		}

		sextoModeloList.add(novo);
	}

	/**
	 * These accessors are the bindings the view reads and writes; the action methods replace the
	 * menus and pending rows with new objects, so the view reads them again after each action.
	 */
	public SextoModelo getSextoModelo() {
		return sextoModelo;
	}

	public void setSextoModelo(SextoModelo sextoModelo) {
		this.sextoModelo = sextoModelo;
	}

	public List<SextoModelo> getSextoModeloList() {
		return sextoModeloList;
	}

	public void setSextoModeloList(List<SextoModelo> sextoModeloList) {
		this.sextoModeloList = sextoModeloList;
	}

	public SelectOneMenu<Usuario> getSelectOneVendedor() {
		return selectOneVendedor;
	}

	public void setSelectOneVendedor(SelectOneMenu<Usuario> selectOneVendedor) {
		this.selectOneVendedor = selectOneVendedor;
	}

	public List<String> getTramitesAtuais() {
		return tramitesAtuais;
	}

	public void setTramitesAtuais(List<String> tramitesAtuais) {
		this.tramitesAtuais = tramitesAtuais;
	}

	public List<SelectItem> getTramitesGerais() {
		return tramitesGerais;
	}

	public void setTramitesGerais(List<SelectItem> tramitesGerais) {
		this.tramitesGerais = tramitesGerais;
	}

	public SelectOneMenu<Item> getSelectOneItem() {
		return selectOneItem;
	}

	public void setSelectOneItem(SelectOneMenu<Item> selectOneItem) {
		this.selectOneItem = selectOneItem;
	}

	public List<String> getTipoSolicitacaoAlta() {
		return tipoSolicitacaoAlta;
	}

	public void setTipoSolicitacaoAlta(List<String> tipoSolicitacaoAlta) {
		this.tipoSolicitacaoAlta = tipoSolicitacaoAlta;
	}

	public List<String> getTipoSolicitacaoTroca() {
		return tipoSolicitacaoTroca;
	}

	public void setTipoSolicitacaoTroca(List<String> tipoSolicitacaoTroca) {
		this.tipoSolicitacaoTroca = tipoSolicitacaoTroca;
	}

	public List<SelectItem> getTipoSolicitacaoGerais() {
		return tipoSolicitacaoGerais;
	}

	public void setTipoSolicitacaoGerais(List<SelectItem> tipoSolicitacaoGerais) {
		this.tipoSolicitacaoGerais = tipoSolicitacaoGerais;
	}

	public boolean isInclusao() {
		return inclusao;
	}

	public void setInclusao(boolean inclusao) {
		this.inclusao = inclusao;
	}

	public SextoModeloAlta getSextoModeloAlta() {
		return sextoModeloAlta;
	}

	public void setSextoModeloAlta(SextoModeloAlta sextoModeloAlta) {
		this.sextoModeloAlta = sextoModeloAlta;
	}

	public SextoModeloModem getSextoModeloModem() {
		return sextoModeloModem;
	}

	public void setSextoModeloModem(SextoModeloModem sextoModeloModem) {
		this.sextoModeloModem = sextoModeloModem;
	}

	public SelectOneMenu<Item> getSelectOneModem() {
		return selectOneModem;
	}

	public void setSelectOneModem(SelectOneMenu<Item> selectOneModem) {
		this.selectOneModem = selectOneModem;
	}

	public SextoModeloTroca getSextoModeloTroca() {
		return sextoModeloTroca;
	}

	public void setSextoModeloTroca(SextoModeloTroca sextoModeloTroca) {
		this.sextoModeloTroca = sextoModeloTroca;
	}

	public SelectOneMenu<Item> getSelectOneTroca() {
		return selectOneTroca;
	}

	public void setSelectOneTroca(SelectOneMenu<Item> selectOneTroca) {
		this.selectOneTroca = selectOneTroca;
	}

}
