/*
 * Backs the screens that keep one commission configuration (PrimeiroModelo) per seller, each
 * holding group, item and debit-goal rows plus a set of tramites. The whole list is read from and
 * written to storage at once through StreamManager. carregarConfiguracao fills listPrimeiroModelo,
 * and every later action that saves, copies or removes reads that list. prepararCadastro or
 * prepararAlteracao sets the inclusao flag, picks the model being edited and rebuilds the select
 * menus; the add and remove handlers then change that model's sub-lists in memory, and
 * salvarConfiguracao writes the full list back. Copying is a separate two-step flow:
 * prepararCopiaComissao picks a source row, then copiarComissao clones it for another seller.
 */
package sistema.comissao.navegacao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

import sistema.comissao.beans.PrimeiroModelo;
import sistema.comissao.beans.PrimeiroModeloGrupo;
import sistema.comissao.beans.PrimeiroModeloItem;
import sistema.comissao.beans.PrimeiroModeloItemMetaDebitar;
import sistema.comissao.stream.StreamManager;
import sistema.componentes.SelectOneMenu;
import sistema.modelo.beans.Grupo;
import sistema.modelo.beans.Item;
import sistema.modelo.beans.TipoSolicitacao;
import sistema.modelo.beans.Tramite;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.GrupoDao;
import sistema.modelo.dao.ItemDao;
import sistema.modelo.dao.TipoSolicitacaoDao;
import sistema.modelo.dao.TramiteDao;
import sistema.modelo.dao.UsuarioDao;
import sistema.uteis.FacesUteis;

/**
 *  Controller da configuração do primeiro modelo de comissão
 */
public class PrimeiroModeloConsultar implements Serializable {

    private static final long serialVersionUID = 1;
    /**
     * Every configuration in storage; each save writes this entire list, not just the changed
     * entry.
     */
    private List<PrimeiroModelo> listPrimeiroModelo;
    /**
     * The configuration under edit; in the copy flow it holds the source row picked in the table.
     */
    private PrimeiroModelo primeiroModelo;
    /**
     * Form-bound buffer for the next group row; it is replaced by a fresh instance after each add
     * or remove.
     */
    private PrimeiroModeloGrupo primeiroModeloGrupo;
    private PrimeiroModeloItem primeiroModeloItem;
    /**
     * Keyed by PrimeiroModelo.class; restore returns the list saved by the last save call, or null
     * when none exists.
     */
    private StreamManager streamManager = new StreamManager(PrimeiroModelo.class);
    private SelectOneMenu<Usuario> selectOneVendedor = new SelectOneMenu<Usuario>();
    private SelectOneMenu<Grupo> selectOneGrupo = new SelectOneMenu<Grupo>();
    private SelectOneMenu<TipoSolicitacao> selectTipoSolicitacaoGrupo = new SelectOneMenu<TipoSolicitacao>();
    private SelectOneMenu<TipoSolicitacao> selectTipoSolicitacaoItem = new SelectOneMenu<TipoSolicitacao>();
    private SelectOneMenu<Item> selectOneItem = new SelectOneMenu<Item>();
    private SelectOneMenu<Grupo> selectGrupoMetaAltas = new SelectOneMenu<Grupo>();
    private SelectOneMenu<TipoSolicitacao> selectSolicitacaoMetaAltas = new SelectOneMenu<TipoSolicitacao>();
    /**
     * Tramite names chosen on screen; names are the link between both tramite lists, and
     * salvarConfiguracao turns them back into Tramite objects by name.
     */
    private List<String> tramitesAtuais = new ArrayList<String>();
    /**
     * Options built from the active tramites, using each name as the option value.
     */
    private List<SelectItem> tramitesGerais;
    /**
     * True for a new configuration and false for an edit; salvarConfiguracao runs its duplicate
     * check and appends to the list only when this is true.
     */
    private boolean inclusao;
    private PrimeiroModeloItemMetaDebitar itemMetaDebitar = new PrimeiroModeloItemMetaDebitar(); // guarda os dados incluídos na grid de metas a debitar

    /**
     * Stores the clicked row as the copy source and rebuilds the seller menu with no preselection,
     * so the user chooses the target seller.
     */
    public String prepararCopiaComissao() {
        try {
            this.primeiroModelo = (PrimeiroModelo) FacesUteis.getDataTableObject("primeiroModelo");

            this.selectOneVendedor = new SelectOneMenu<Usuario>(new UsuarioDao().getFamiliaAtivaDeVendedorDoUsuario(FacesUteis.getUsuarioLogado()));
            return "preparCopiaPrimeiroModelo";
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
            return null;
        }
    }

    /**
     * Builds a new configuration for the seller chosen in selectOneVendedor from the source row's
     * contents. Group, item and debit rows are new objects with copied fields, but the Grupo,
     * TipoSolicitacao, Item and Tramite they point to are the same instances as the source's. It
     * returns null and leaves storage untouched when the source is not found or the target seller
     * already has an entry.
     */
    public String copiarComissao() {
        try {
            /*
             * Realizando a cópia dos campos da comissão selecionado pelo usuário.
             */
            PrimeiroModelo primeiroModeloBase = null;

            // Finds the source by seller code, not by reference, and takes the first match.
            for (PrimeiroModelo pm : this.listPrimeiroModelo) {
                if (pm.getUsuario().getCodigo().equals(this.primeiroModelo.getUsuario().getCodigo())) {
                    primeiroModeloBase = pm;
                    break;
                }
            }

            if (primeiroModeloBase != null) {
                // This local hides the field, so the field still points to the source after the
                // copy.
                PrimeiroModelo primeiroModelo = new PrimeiroModelo();

                primeiroModelo.setMostrarZerados(primeiroModeloBase.isMostrarZerados());
                primeiroModelo.setUsuario(this.selectOneVendedor.getObject());

                for (PrimeiroModeloGrupo pmg : primeiroModeloBase.getListGrupos()) {
                    PrimeiroModeloGrupo primeiroModeloGrupo = new PrimeiroModeloGrupo();

                    primeiroModeloGrupo.setAjudaCusto(pmg.getAjudaCusto());
                    primeiroModeloGrupo.setGrupo(pmg.getGrupo());
                    primeiroModeloGrupo.setPiso(pmg.getPiso());
                    primeiroModeloGrupo.setTeto(pmg.getTeto());
                    primeiroModeloGrupo.setTipoSolicitacao(pmg.getTipoSolicitacao());
                    primeiroModeloGrupo.setValorComissao(pmg.getValorComissao());

                    primeiroModelo.getListGrupos().add(primeiroModeloGrupo);
                }

                for (PrimeiroModeloItem pmi : primeiroModeloBase.getListItens()) {
                    PrimeiroModeloItem primeiroModeloItem = new PrimeiroModeloItem();

                    primeiroModeloItem.setItem(pmi.getItem());
                    primeiroModeloItem.setTipoSolicitacao(pmi.getTipoSolicitacao());
                    primeiroModeloItem.setValorComissao(pmi.getValorComissao());

                    primeiroModelo.getListItens().add(primeiroModeloItem);
                }

                // The debit list may be null, as adicionarPrimeiroModeloItemDebitar also shows by
                // creating it when missing.
                if (primeiroModeloBase.getListaItemDebitar() != null) {
                    for (PrimeiroModeloItemMetaDebitar pmid : primeiroModeloBase.getListaItemDebitar()) {
                        PrimeiroModeloItemMetaDebitar itemMetaDebitar = new PrimeiroModeloItemMetaDebitar();

                        itemMetaDebitar.setGrupoMetaAltas(pmid.getGrupoMetaAltas());
                        itemMetaDebitar.setSolicitacaoMetaAltas(pmid.getSolicitacaoMetaAltas());
                        itemMetaDebitar.setQuantidadeMetaAltas(pmid.getQuantidadeMetaAltas());

                        primeiroModelo.getListaItemDebitar().add(itemMetaDebitar);
                    }
                }

                // Tramites are added by reference, not cloned.
                for (Tramite tramite : primeiroModeloBase.getLisTramites()) {
                    primeiroModelo.getLisTramites().add(tramite);
                }

                // The check comes after the object is built but before it is added, so a refusal
                // leaves the list as it was. Example: copying from seller 7 to seller 12 when 12
                // already has an entry shows the message and saves nothing.
                if (verificarDuplicidadeVendedor() == false) {
                    FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, "Esse vendedor já possui tabela de comissão!");
                    return null;
                }

                this.listPrimeiroModelo.add(primeiroModelo);

                // Persists the full list, including the new copy.
                streamManager.save(this.listPrimeiroModelo);

                return "copiarPrimeiroModelo";

            } else {
                FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, "Não foi possível copiar o modelo de comissão deste vendedor.");
                return null;
            }
        } catch (Exception exception) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exception);
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public String carregarConfiguracao() {
        try {
            // restore returns an untyped value, hence the unchecked cast; a null result means
            // nothing is stored yet.
            this.listPrimeiroModelo = (List<PrimeiroModelo>) this.streamManager.restore();

            if (this.listPrimeiroModelo == null) {
                this.listPrimeiroModelo = new ArrayList<PrimeiroModelo>();
            }

            // Uses the natural ordering of PrimeiroModelo, which must therefore be Comparable.
            Collections.sort(this.listPrimeiroModelo);

            return "primeiroModelo";
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
            return null;
        }
    }

    public String prepararCadastro() {
        try {
            // A fresh model with inclusao true makes salvarConfiguracao check for duplicates and
            // append.
            this.inclusao = true;
            this.primeiroModelo = new PrimeiroModelo();
            inicializarComponentes();
            return "primeiroModelo";
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
            return null;
        }
    }

    public String prepararAlteracao() {
        try {
            // With inclusao false, the model taken from the table is saved without a duplicate
            // check and without being appended again.
            this.inclusao = false;
            this.primeiroModelo = (PrimeiroModelo) FacesUteis.getDataTableObject("primeiroModelo");
            inicializarComponentes();
            return "primeiroModelo";
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
            return null;
        }
    }

    /**
     * Reloads every menu from its DAO on each call, so options reflect the current database. It
     * also resets the three row buffers and rebuilds both tramite lists from the model. The model
     * must be set before this runs, because the seller menu and tramitesAtuais read from it.
     */
    private void inicializarComponentes() throws Exception {

        // Preselects the model's seller by name, or passes an empty string when the model has no
        // seller yet.
        this.selectOneVendedor = new SelectOneMenu<Usuario>(new UsuarioDao().getFamiliaAtivaDeVendedorDoUsuario(FacesUteis.getUsuarioLogado()),
                this.primeiroModelo.getUsuario() == null ? "" : this.primeiroModelo.getUsuario().getNome());
        this.selectOneGrupo = new SelectOneMenu<Grupo>(new GrupoDao().pesquisarTodos("nome"));
        this.selectTipoSolicitacaoGrupo = new SelectOneMenu<TipoSolicitacao>(new TipoSolicitacaoDao().pesquisarTodos("nome"));
        this.selectTipoSolicitacaoItem = new SelectOneMenu<TipoSolicitacao>(new TipoSolicitacaoDao().pesquisarTodos("nome"));
        this.selectGrupoMetaAltas = new SelectOneMenu<Grupo>(new GrupoDao().pesquisarTodos("nome"));
        this.selectSolicitacaoMetaAltas = new SelectOneMenu<TipoSolicitacao>(new TipoSolicitacaoDao().pesquisarTodos("nome"));

        // Items come from pesquisarItemCalculo rather than from a query of all items.
        List<Item> itemList = new ItemDao().pesquisarItemCalculo();
        this.selectOneItem = new SelectOneMenu<Item>(itemList);

        this.primeiroModeloGrupo = new PrimeiroModeloGrupo();
        this.primeiroModeloItem = new PrimeiroModeloItem();
        this.itemMetaDebitar = new PrimeiroModeloItemMetaDebitar();

        this.tramitesGerais = new ArrayList<SelectItem>();
        List<Tramite> result = new TramiteDao().pesquisarAtivos();
        for (Tramite tramite : result) {
            this.tramitesGerais.add(new SelectItem(tramite.getNome()));
        }
        this.tramitesAtuais = new ArrayList<String>();
        // Marks the model's current tramites as selected by name, matching the option values built
        // just above.
        for (Tramite tramite : this.primeiroModelo.getLisTramites()) {
            this.tramitesAtuais.add(tramite.getNome());
        }
    }

    /**
     * Removes the clicked row (matched by equals) and writes the list to storage at once, without
     * waiting for salvarConfiguracao.
     */
    public void excluir(ActionEvent event) {
        try {
            this.primeiroModelo = (PrimeiroModelo) FacesUteis.getDataTableObject("primeiroModelo");
            this.listPrimeiroModelo.remove(this.primeiroModelo);
            this.streamManager.save(this.listPrimeiroModelo);
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        }
    }

    public void adicionarPrimeiroModeloGrupo(ActionEvent event) {
        // Only group and request type come from the menus; the other fields (floor, ceiling,
        // commission value, cost allowance) are already bound on the buffer by the form.
        if (this.selectOneGrupo.getObject() != null && this.selectTipoSolicitacaoGrupo.getObject() != null) {
            this.primeiroModeloGrupo.setGrupo(this.selectOneGrupo.getObject());
            this.primeiroModeloGrupo.setTipoSolicitacao(this.selectTipoSolicitacaoGrupo.getObject());
            this.primeiroModelo.getListGrupos().add(this.primeiroModeloGrupo);
            // A new buffer keeps later form input from changing the row just added.
            this.primeiroModeloGrupo = new PrimeiroModeloGrupo();
        } else {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_INFO, "Informe todos os campos para poder incluir");
        }
    }

    public void excluirPrimeiroModeloGrupo(ActionEvent event) {
        // "pmg" is the row variable of the group table; the removed row is matched by equals.
        this.primeiroModeloGrupo = (PrimeiroModeloGrupo) FacesUteis.getDataTableObject("pmg");
        this.primeiroModelo.getListGrupos().remove(this.primeiroModeloGrupo);
        this.primeiroModeloGrupo = new PrimeiroModeloGrupo();
    }

    /**
     * Adds a debit-goal row once both menus have a value; the quantity arrives already bound on
     * the buffer.
     */
    public void adicionarPrimeiroModeloItemDebitar(ActionEvent event) {
        if (this.selectGrupoMetaAltas.getObject() != null && this.selectSolicitacaoMetaAltas.getObject() != null) {
            this.itemMetaDebitar.setGrupoMetaAltas(this.selectGrupoMetaAltas.getObject());
            this.itemMetaDebitar.setSolicitacaoMetaAltas(this.selectSolicitacaoMetaAltas.getObject());
            // The debit list is created here when missing, since the model may not have one yet.
            if (this.primeiroModelo.getListaItemDebitar() == null) {
                this.primeiroModelo.setListaItemDebitar(new ArrayList<PrimeiroModeloItemMetaDebitar>());
            }
            this.primeiroModelo.getListaItemDebitar().add(this.itemMetaDebitar);
            this.itemMetaDebitar = new PrimeiroModeloItemMetaDebitar();
        } else {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_INFO, "Informe todos os campos para poder incluir");
        }
    }

    public void excluirPrimeiroModeloItemDebitar(ActionEvent event) {
        // "pmid" is the row variable of the debit-goal table. This assumes the list exists, which
        // holds whenever a row was shown.
        this.itemMetaDebitar = (PrimeiroModeloItemMetaDebitar) FacesUteis.getDataTableObject("pmid");
        this.primeiroModelo.getListaItemDebitar().remove(this.itemMetaDebitar);
        this.itemMetaDebitar = new PrimeiroModeloItemMetaDebitar();
    }

    public void adicionarPrimeiroModeloItem(ActionEvent event) {
        // Also checks the request-type menu itself for null, unlike the group and debit handlers.
        if (this.selectOneItem.getObject() != null && this.selectTipoSolicitacaoItem != null
                && this.selectTipoSolicitacaoItem.getObject() != null) {
            this.primeiroModeloItem.setItem(this.selectOneItem.getObject());
            this.primeiroModeloItem.setTipoSolicitacao(this.selectTipoSolicitacaoItem.getObject());
            this.primeiroModelo.getListItens().add(this.primeiroModeloItem);
            // A fresh buffer, so the added item row is not changed by later form input.
            this.primeiroModeloItem = new PrimeiroModeloItem();
        } else {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_INFO, "Informe todos os campos para poder incluir");
        }
    }

    public void excluirPrimeiroModeloItem(ActionEvent event) {
        // "pmi" is the row variable of the item table.
        this.primeiroModeloItem = (PrimeiroModeloItem) FacesUteis.getDataTableObject("pmi");
        this.primeiroModelo.getListItens().remove(this.primeiroModeloItem);
        this.primeiroModeloItem = new PrimeiroModeloItem();
    }

    /**
     * Saves the model under edit: duplicate check for new entries, then seller and tramites are
     * set, the model is appended if new, the full list is written and the list is sorted. Sorting
     * happens after saving, so storage keeps the pre-sort order. Example: a new entry for seller 5
     * is appended last, saved in that position, and then shown in sorted order.
     */
    public String salvarConfiguracao() {
        try {
            if (this.inclusao) {

                if (verificarDuplicidadeVendedor() == false) {
                    FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, "Esse vendedor já possui tabela de comissão!");
                    return null;
                }
            }
            this.primeiroModelo.setUsuario(this.selectOneVendedor.getObject());
            // The tramite list is cleared and rebuilt, so tramites unselected on screen are
            // dropped.
            this.primeiroModelo.getLisTramites().clear();
            for (String nomeTramite : this.tramitesAtuais) {
                // Looks up each tramite with a separate query by exact name.
                Tramite tramite = new TramiteDao().carregarByEquals("nome", nomeTramite);
                this.primeiroModelo.getLisTramites().add(tramite);
            }

            if (this.inclusao) {
                this.listPrimeiroModelo.add(this.primeiroModelo);
            }

            this.streamManager.save(this.listPrimeiroModelo);

            Collections.sort(this.listPrimeiroModelo);

            return "primeiroModelo";
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
            return null;
        }
    }

    /**
     * @return true se o vendedor selecionado ainda não possui modelo de comissão
     */
    private boolean verificarDuplicidadeVendedor() {
        // Compares seller codes, not object identity; the first match means the seller already has
        // an entry.
        Usuario usuario = this.selectOneVendedor.getObject();
        for (PrimeiroModelo pm : this.listPrimeiroModelo) {
            if (pm.getUsuario().getCodigo().equals(usuario.getCodigo())) {
                return false;
            }
        }
        return true;
    }

    public List<PrimeiroModelo> getListPrimeiroModelo() {
        return listPrimeiroModelo;
    }

    public void setListPrimeiroModelo(List<PrimeiroModelo> listPrimeiroModelo) {
        this.listPrimeiroModelo = listPrimeiroModelo;
    }

    public PrimeiroModelo getPrimeiroModelo() {
        return primeiroModelo;
    }

    public void setPrimeiroModelo(PrimeiroModelo primeiroModelo) {
        this.primeiroModelo = primeiroModelo;
    }

    public SelectOneMenu<Grupo> getSelectOneGrupo() {
        return selectOneGrupo;
    }

    public void setSelectOneGrupo(SelectOneMenu<Grupo> selectOneGrupo) {
        this.selectOneGrupo = selectOneGrupo;
    }

    public PrimeiroModeloGrupo getPrimeiroModeloGrupo() {
        return primeiroModeloGrupo;
    }

    public void setPrimeiroModeloGrupo(PrimeiroModeloGrupo primeiroModeloGrupo) {
        this.primeiroModeloGrupo = primeiroModeloGrupo;
    }

    public PrimeiroModeloItem getPrimeiroModeloItem() {
        return primeiroModeloItem;
    }

    public void setPrimeiroModeloItem(PrimeiroModeloItem primeiroModeloItem) {
        this.primeiroModeloItem = primeiroModeloItem;
    }

    public SelectOneMenu<TipoSolicitacao> getSelectTipoSolicitacaoGrupo() {
        return selectTipoSolicitacaoGrupo;
    }

    public void setSelectTipoSolicitacaoGrupo(SelectOneMenu<TipoSolicitacao> selectTipoSolicitacaoGrupo) {
        this.selectTipoSolicitacaoGrupo = selectTipoSolicitacaoGrupo;
    }

    public SelectOneMenu<TipoSolicitacao> getSelectTipoSolicitacaoItem() {
        return selectTipoSolicitacaoItem;
    }

    public void setSelectTipoSolicitacaoItem(SelectOneMenu<TipoSolicitacao> selectTipoSolicitacaoItem) {
        this.selectTipoSolicitacaoItem = selectTipoSolicitacaoItem;
    }

    public SelectOneMenu<Item> getSelectOneItem() {
        return selectOneItem;
    }

    public void setSelectOneItem(SelectOneMenu<Item> selectOneItem) {
        this.selectOneItem = selectOneItem;
    }

    public SelectOneMenu<Usuario> getSelectOneVendedor() {
        return selectOneVendedor;
    }

    public void setSelectOneVendedor(SelectOneMenu<Usuario> selectOneVendedor) {
        this.selectOneVendedor = selectOneVendedor;
    }

    public boolean isInclusao() {
        return inclusao;
    }

    public void setInclusao(boolean inclusao) {
        this.inclusao = inclusao;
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

    /**
     * Derived from inclusao: the seller is shown only when editing an existing entry.
     */
    public boolean isMostrarVendedor() {
        return !this.inclusao;
    }

    /**
     * Left empty so the page can bind the property without changing state.
     */
    public void setMostrarVendedor(boolean value) {
    }

    public SelectOneMenu<Grupo> getSelectGrupoMetaAltas() {
        return selectGrupoMetaAltas;
    }

    public void setSelectGrupoMetaAltas(SelectOneMenu<Grupo> selectGrupoMetaAltas) {
        this.selectGrupoMetaAltas = selectGrupoMetaAltas;
    }

    public SelectOneMenu<TipoSolicitacao> getSelectSolicitacaoMetaAltas() {
        return selectSolicitacaoMetaAltas;
    }

    public void setSelectSolicitacaoMetaAltas(SelectOneMenu<TipoSolicitacao> selectSolicitacaoMetaAltas) {
        this.selectSolicitacaoMetaAltas = selectSolicitacaoMetaAltas;
    }

    /**
     * Buffer for the debit-goal row form; adicionarPrimeiroModeloItemDebitar replaces it after
     * each add.
     */
    public void setItemMetaDebitar(PrimeiroModeloItemMetaDebitar itemMetaDebitar) {
        this.itemMetaDebitar = itemMetaDebitar;
    }

    public PrimeiroModeloItemMetaDebitar getItemMetaDebitar() {
        return itemMetaDebitar;
    }
}
