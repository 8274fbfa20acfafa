/*
 * Keeps a list of commission tables, one per seller, and lets the user load, create, edit, delete
 * and copy them. The whole list is read and written through a StreamManager. carregarConfiguracao
 * must run first to fill listSetimoModelo. prepararCadastro or prepararAlteracao then pick the
 * current setimoModelo and call inicializarComponentes to build the menus. The include, exclude
 * and edit-row actions change only that model's item lists in memory. Only salvarConfiguracao,
 * excluir and the two copy actions write the list back, and each writes the full list.
 */
package sistema.comissao.navegacao;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

import sistema.comissao.beans.SetimoModelo;
import sistema.comissao.beans.SetimoModeloInterfaceItem;
import sistema.comissao.beans.SetimoModeloItemModem;
import sistema.comissao.beans.SetimoModeloItemPacoteMinutos;
import sistema.comissao.beans.SetimoModeloItemPlano;
import sistema.comissao.beans.SetimoModeloItemSva;
import sistema.comissao.beans.SetimoModeloItemTroca;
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

/**
 * All state lives in fields: the loaded list, the current model, the draft rows and the menus. The
 * item actions, each a separate request, build on the same model, so this bean must keep its state
 * between those requests.
 */
public class SetimoModeloConsultar implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * restore returns the whole stored list and save overwrites it with the whole list. No write
     * here touches a single record, so every change reaches storage only through a full save.
     */
    private StreamManager streamManager = new StreamManager(SetimoModelo.class);
    /**
     * True while creating a new table and false while editing an existing one.
     * inicializarComponentes reads it to choose the seller to preselect, and salvarConfiguracao
     * reads it to decide whether to check for duplicates and whether to append.
     */
    private boolean inclusao;
    /**
     * When editing, this is the same object held in listSetimoModelo, so changes alter that list
     * entry at once but reach storage only on the next save. The copy actions also read it as the
     * source table.
     */
    private SetimoModelo setimoModelo;
    /**
     * Each draft row (this and the four below) is bound to its category's input fields. After a
     * successful include it is replaced by a fresh instance, and while a row is being edited it
     * points at the row taken out of the list.
     */
    private SetimoModeloItemPacoteMinutos setimoModeloItemPacoteMinutos;
    private SetimoModeloItemPlano setimoModeloItemPlano;
    private SetimoModeloItemModem setimoModeloItemModem;
    private SetimoModeloItemSva setimoModeloItemSva;
    private SetimoModeloItemTroca setimoModeloItemTroca;
    /**
     * Stays null until inicializarComponentes or prepararCopiaComissao builds it.
     * salvarConfiguracao, jaExisteTabelaDoVendedor and copiarComissaoUm all read the chosen seller
     * from it.
     */
    private SelectOneMenu<Usuario> selectOneVendedor;
    /**
     * These start empty and are rebuilt in inicializarComponentes. Each category has its own menu,
     * so its selection is independent even though all five use the same item list.
     */
    private SelectOneMenu<Item> selectOneItemPacoteMinutos = new SelectOneMenu<>();
    private SelectOneMenu<Item> selectOneItemPlano = new SelectOneMenu<>();
    private SelectOneMenu<Item> selectOneItemModem = new SelectOneMenu<>();
    private SelectOneMenu<Item> selectOneItemTroca = new SelectOneMenu<>();
    private SelectOneMenu<Item> selectOneItemSva = new SelectOneMenu<>();
    /**
     * Same pattern as the item menus: one menu per category, all filled from a single list of
     * request types.
     */
    private SelectOneMenu<TipoSolicitacao> selectOneTipoSolicitacaoPacoteMinutos = new SelectOneMenu<>();
    private SelectOneMenu<TipoSolicitacao> selectOneTipoSolicitacaoPlano = new SelectOneMenu<>();
    private SelectOneMenu<TipoSolicitacao> selectOneTipoSolicitacaoModem = new SelectOneMenu<>();
    private SelectOneMenu<TipoSolicitacao> selectOneTipoSolicitacaoTroca = new SelectOneMenu<>();
    private SelectOneMenu<TipoSolicitacao> selectOneTipoSolicitacaoSva = new SelectOneMenu<>();
    /**
     * In-memory copy of every stored table. Starts empty so the view can render it before
     * carregarConfiguracao has run.
     */
    private List<SetimoModelo> listSetimoModelo = new ArrayList<>();
    /**
     * Options for the tramite picker, keyed by name. Null until inicializarComponentes runs.
     */
    private List<SelectItem> tramitesGerais;
    /**
     * Names of the tramites selected for the current model. salvarConfiguracao turns each name
     * back into a Tramite by name.
     */
    private List<String> tramitesAtuais = new ArrayList<>();

    public SetimoModeloConsultar() {
    }

    /**
     * Reloads the stored list and returns the view outcome. If anything fails, it posts a FATAL
     * message and returns null, which in JSF keeps the current view.
     */
    public String carregarConfiguracao() {
        try {
            // The stored object is cast to a list of tables. If it is not a List, the cast throws
            // and the catch below reports the error.
            listSetimoModelo = (List<SetimoModelo>) streamManager.restore();
            // restore can yield null when nothing has been saved yet. An empty list keeps the
            // later sort, add and iteration steps free of null checks.
            if (listSetimoModelo == null) {
                listSetimoModelo = new ArrayList<>();
            }
            // Collections.sort compiles here only because SetimoModelo implements Comparable, and
            // the view shows the list in that order.
            Collections.sort(listSetimoModelo);
            return "setimoModelo";
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        }
        return null;
    }

    public String prepararAlteracao() {
        try {
            // Set before inicializarComponentes, which reads this flag to preselect the model's
            // current seller by name.
            inclusao = false;
            // Takes the row clicked in the data table whose variable is "setimoModelo". It is the
            // list's own object, not a copy.
            setimoModelo = (SetimoModelo) FacesUteis.getDataTableObject("setimoModelo");
            inicializarComponentes();
            return "setimoModelo";
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        }
        return null;
    }

    public String prepararCadastro() {
        try {
            inclusao = true;
            // The new table is not added to listSetimoModelo here. salvarConfiguracao appends it
            // only if the user saves.
            setimoModelo = new SetimoModelo();
            // Salary starts at zero rather than null, so the form and copiarComissao always see a
            // value.
            setimoModelo.setSalario(BigDecimal.ZERO);
            inicializarComponentes();
            return "setimoModelo";
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        }
        return null;
    }

    /**
     * Precondition: setimoModelo and inclusao are already set. In edit mode the model must have a
     * seller, because its name is read to preselect the menu. The method makes fresh draft rows,
     * which drops any half-filled drafts, then rebuilds every menu and the two tramite lists from
     * the DAOs.
     */
    public void inicializarComponentes() throws Exception {
        // foco
        FacesUteis.getHttpRequest().setAttribute("campoFoco", "form:vendedor");
        // componentes de itens inserir
        setimoModeloItemPacoteMinutos = new SetimoModeloItemPacoteMinutos();
        // Fresh drafts for the other four categories, so no draft from an earlier table carries
        // over.
        setimoModeloItemPlano = new SetimoModeloItemPlano();
        setimoModeloItemModem = new SetimoModeloItemModem();
        setimoModeloItemTroca = new SetimoModeloItemTroca();
        setimoModeloItemSva = new SetimoModeloItemSva();
        // vendedores
        selectOneVendedor = new SelectOneMenu<>(new UsuarioDao().
                getFamiliaAtivaDeVendedorDoUsuario(FacesUteis.getUsuarioLogado()),
                inclusao ? "" : setimoModelo.getVendedor().getNome());
        // tipo de solicitação
        List<TipoSolicitacao> solicitacoes = new TipoSolicitacaoDao().pesquisarTodos("nome");
        // One query feeds all five request-type menus, so the options are the same in every
        // category.
        selectOneTipoSolicitacaoPacoteMinutos = new SelectOneMenu<>(solicitacoes);
        selectOneTipoSolicitacaoPlano = new SelectOneMenu<>(solicitacoes);
        selectOneTipoSolicitacaoModem = new SelectOneMenu<>(solicitacoes);
        selectOneTipoSolicitacaoTroca = new SelectOneMenu<>(solicitacoes);
        selectOneTipoSolicitacaoSva = new SelectOneMenu<>(solicitacoes);
        // tipo de item
        List<Item> itens = new ItemDao().pesquisarItemCalculo();
        selectOneItemPacoteMinutos = new SelectOneMenu<>(itens);
        selectOneItemPlano = new SelectOneMenu<>(itens);
        selectOneItemModem = new SelectOneMenu<>(itens);
        selectOneItemTroca = new SelectOneMenu<>(itens);
        selectOneItemSva = new SelectOneMenu<>(itens);
        // tramites disponíveis
        tramitesGerais = new ArrayList<>();
        tramitesAtuais = new ArrayList<>();
        // carregar todos os tramites ativos
        List<Tramite> result = new TramiteDao().pesquisarAtivos();
        for (Tramite tramite : result) {
            tramitesGerais.add(new SelectItem(tramite.getNome()));
        }
        tramitesAtuais = new ArrayList<>();
        // carregar todos os tramites previamente incluídos
        for (Tramite tramite : setimoModelo.getTramitesValidos()) {
            tramitesAtuais.add(tramite.getNome());
        }
    }

    /**
     * Itens - PLANO
     */
    public void incluirItemPlano(ActionEvent event) {
        // The duplicate check asks the model for an existing row with the same item, request type,
        // floor and ceiling. Only when none is found is the draft linked to the model, appended,
        // sorted and replaced. The finally block resets the focus field whether the include
        // worked, was rejected or failed.
        try {
            Item item = selectOneItemPlano.getObject();
            TipoSolicitacao tipoSolicitacao = selectOneTipoSolicitacaoPlano.getObject();
            // Example: the plan list already holds item X for request type T with floor 0 and
            // ceiling 100. Adding X/T/0/100 again finds that row, so the include is rejected with
            // "Item já inserido!".
            SetimoModeloInterfaceItem i = setimoModelo.procurarItemSetimoModelo(item, tipoSolicitacao, setimoModeloItemPlano.getPiso(), setimoModeloItemPlano.getTeto());
            if (i == null) {
                setimoModeloItemPlano.setItem(item);
                setimoModeloItemPlano.setTipoSolicitacao(tipoSolicitacao);
                setimoModeloItemPlano.setSetimoModelo(setimoModelo);
                // The draft also gets a back-reference to the model first, so the row added to the
                // list points to its owner.
                setimoModelo.getItensPlano().add(setimoModeloItemPlano);
                Collections.sort(setimoModelo.getItensPlano());
                // A new draft is needed because the added object is now in the list. Reusing it
                // would let the next form submit change a row that was already included.
                setimoModeloItemPlano = new SetimoModeloItemPlano();
            } else {
                FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, "Item já inserido!");
            }
        } catch (Exception e) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, e);
        } finally {
            FacesUteis.getHttpRequest().setAttribute("campoFoco", "form:selectItemPlano");
        }
    }

    /**
     * Itens - PACOTE MINUTOS
     */
    public void incluirItemPacoteMinutos(ActionEvent event) {
        // Works like the plan include, with two differences: a match does not always block the
        // insert, and the draft must pass validarEstado before it is added.
        try {
            Item item = selectOneItemPacoteMinutos.getObject();
            TipoSolicitacao tipoSolicitacao = selectOneTipoSolicitacaoPacoteMinutos.getObject();
            SetimoModeloInterfaceItem i = setimoModelo.procurarItemSetimoModelo(
                    item, tipoSolicitacao, setimoModeloItemPacoteMinutos.getPiso(), setimoModeloItemPacoteMinutos.getTeto());
            // A match is allowed if it is a minutes-package row with a different minutagem.
            // Example: an existing row has X/T/0/100 with minutagem 100. A new X/T/0/100 with
            // minutagem 200 compares as not equal and is added. The same row with minutagem 100 is
            // rejected, and so is any match that is not a minutes-package row.
            if (i == null || ((i instanceof SetimoModeloItemPacoteMinutos)
                    && setimoModeloItemPacoteMinutos.getMinutagem().compareTo(((SetimoModeloItemPacoteMinutos) i).getMinutagem()) != 0)) {
                setimoModeloItemPacoteMinutos.setItem(item);
                setimoModeloItemPacoteMinutos.setTipoSolicitacao(tipoSolicitacao);
                setimoModeloItemPacoteMinutos.setSetimoModelo(setimoModelo);
                // If validation throws, the catch shows the error and the row is not added. The
                // draft keeps its values so the user can correct them and try again.
                setimoModeloItemPacoteMinutos.validarEstado();
                setimoModelo.getItensPacoteMinutos().add(setimoModeloItemPacoteMinutos);
                Collections.sort(setimoModelo.getItensPacoteMinutos());
                setimoModeloItemPacoteMinutos = new SetimoModeloItemPacoteMinutos();
            } else {
                FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, "Item já inserido!");
            }
        } catch (Exception e) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, e);
        } finally {
            // This category uses the focus id "form:selectItem", not a name ending in the
            // category, and the edit and exclude actions below use the same id.
            FacesUteis.getHttpRequest().setAttribute("campoFoco", "form:selectItem");
        }
    }

    /**
     * Itens - MODEM
     */
    public void incluirItemModem(ActionEvent event) {
        // Same flow as the plan include: an exact match on item, type, floor and ceiling rejects
        // the row, and there is no validarEstado step.
        try {
            Item item = selectOneItemModem.getObject();
            TipoSolicitacao tipoSolicitacao = selectOneTipoSolicitacaoModem.getObject();
            SetimoModeloInterfaceItem i = setimoModelo.procurarItemSetimoModelo(item, tipoSolicitacao, setimoModeloItemModem.getPiso(), setimoModeloItemModem.getTeto());
            if (i == null) {
                setimoModeloItemModem.setItem(item);
                setimoModeloItemModem.setTipoSolicitacao(tipoSolicitacao);
                setimoModeloItemModem.setSetimoModelo(setimoModelo);
                setimoModelo.getItensModem().add(setimoModeloItemModem);
                Collections.sort(setimoModelo.getItensModem());
                setimoModeloItemModem = new SetimoModeloItemModem();
            } else {
                FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, "Item já inserido!");
            }
        } catch (Exception e) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, e);
        } finally {
            FacesUteis.getHttpRequest().setAttribute("campoFoco", "form:selectItemModem");
        }
    }

    /**
     * Itens - TROCA
     */
    public void incluirItemTroca(ActionEvent event) {
        // Same flow as the plan include, except the draft must pass validarEstado before it is
        // added. If it fails, the row stays out and the draft keeps its values.
        try {
            Item item = selectOneItemTroca.getObject();
            TipoSolicitacao tipoSolicitacao = selectOneTipoSolicitacaoTroca.getObject();
            SetimoModeloInterfaceItem i = setimoModelo.procurarItemSetimoModelo(item, tipoSolicitacao, setimoModeloItemTroca.getPiso(), setimoModeloItemTroca.getTeto());
            if (i == null) {
                setimoModeloItemTroca.setItem(item);
                setimoModeloItemTroca.setTipoSolicitacao(tipoSolicitacao);
                setimoModeloItemTroca.setSetimoModelo(setimoModelo);
                setimoModeloItemTroca.validarEstado();
                setimoModelo.getItensTroca().add(setimoModeloItemTroca);
                Collections.sort(setimoModelo.getItensTroca());
                setimoModeloItemTroca = new SetimoModeloItemTroca();
            } else {
                FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, "Item já inserido!");
            }
        } catch (Exception e) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, e);
        } finally {
            FacesUteis.getHttpRequest().setAttribute("campoFoco", "form:selectItemTroca");
        }
    }

    /**
     * Itens - SVA
     */
    public void incluirItemSva(ActionEvent event) {
        // Same flow as the exchange include, with validarEstado run on the draft before it is
        // appended.
        try {
            Item item = selectOneItemSva.getObject();
            TipoSolicitacao tipoSolicitacao = selectOneTipoSolicitacaoSva.getObject();
            SetimoModeloInterfaceItem i = setimoModelo.procurarItemSetimoModelo(item, tipoSolicitacao, setimoModeloItemSva.getPiso(), setimoModeloItemSva.getTeto());
            if (i == null) {
                setimoModeloItemSva.setItem(item);
                setimoModeloItemSva.setTipoSolicitacao(tipoSolicitacao);
                setimoModeloItemSva.setSetimoModelo(setimoModelo);
                setimoModeloItemSva.validarEstado();
                setimoModelo.getItensSva().add(setimoModeloItemSva);
                Collections.sort(setimoModelo.getItensSva());
                setimoModeloItemSva = new SetimoModeloItemSva();
            } else {
                FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, "Item já inserido!");
            }
        } catch (Exception e) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, e);
        } finally {
            FacesUteis.getHttpRequest().setAttribute("campoFoco", "form:selectItemSva");
        }
    }

    /**
     * Itens - EXCLUIR
     */
    public void excluirItemPacoteMinutos(ActionEvent event) {
        // Removes the clicked row (data table variable "ipm") from the model in memory, using
        // List.remove(Object), so the match relies on the row class's equals. The removal reaches
        // storage only when salvarConfiguracao runs.
        SetimoModeloItemPacoteMinutos ipm = (SetimoModeloItemPacoteMinutos) FacesUteis.getDataTableObject("ipm");
        setimoModelo.getItensPacoteMinutos().remove(ipm);
        FacesUteis.getHttpRequest().setAttribute("campoFoco", "form:selectItem");
    }

    public void excluirItemPlano(ActionEvent event) {
        // Same as the minutes-package exclude, for plan rows bound as "ip".
        SetimoModeloItemPlano ip = (SetimoModeloItemPlano) FacesUteis.getDataTableObject("ip");
        setimoModelo.getItensPlano().remove(ip);
        FacesUteis.getHttpRequest().setAttribute("campoFoco", "form:selectItemPlano");
    }

    public void excluirItemModem(ActionEvent event) {
        // Same as the minutes-package exclude, for modem rows bound as "im".
        SetimoModeloItemModem im = (SetimoModeloItemModem) FacesUteis.getDataTableObject("im");
        setimoModelo.getItensModem().remove(im);
        FacesUteis.getHttpRequest().setAttribute("campoFoco", "form:selectItemModem");
    }

    public void excluirItemTroca(ActionEvent event) {
        // Same as the minutes-package exclude, for exchange rows bound as "it".
        SetimoModeloItemTroca it = (SetimoModeloItemTroca) FacesUteis.getDataTableObject("it");
        setimoModelo.getItensTroca().remove(it);
        FacesUteis.getHttpRequest().setAttribute("campoFoco", "form:selectItemTroca");
    }

    public void excluirItemSva(ActionEvent event) {
        // Same as the minutes-package exclude, for SVA rows bound as "is".
        SetimoModeloItemSva is = (SetimoModeloItemSva) FacesUteis.getDataTableObject("is");
        setimoModelo.getItensSva().remove(is);
        FacesUteis.getHttpRequest().setAttribute("campoFoco", "form:selectItemSva");
    }

    /**
     * Itens - ALTERAÇÃO
     */
    // - SETIMO MODELO ITEM PLANO
    public void prepararAlteracaoItemPlano(ActionEvent event) {
        // Takes the clicked row out of the list and makes it the draft, so the form edits it in
        // place. The row stays out of the list until it is included again, and that include runs
        // the duplicate check once more. If the table is saved before then, the row is not part of
        // it.
        SetimoModeloItemPlano ip = (SetimoModeloItemPlano) FacesUteis.getDataTableObject("ip");
        setimoModelo.getItensPlano().remove(ip);
        setimoModeloItemPlano = ip;
        // The menus are set by name, so the item and request-type names must match the labels the
        // menus were built with.
        selectOneItemPlano.setCurrentValue(ip.getItem().getNome());
        selectOneTipoSolicitacaoPlano.setCurrentValue(ip.getTipoSolicitacao().getNome());
        FacesUteis.getHttpRequest().setAttribute("campoFoco", "form:selectItemPlano");
    }

    // - SETIMO MODELO ITEM PACOTE MINUTOS
    public void prepararAlteracaoItemPacoteMinutos(ActionEvent event) {
        // Same edit pattern for minutes-package rows. When re-included, the row's minutagem is
        // again part of the duplicate check.
        SetimoModeloItemPacoteMinutos ipm = (SetimoModeloItemPacoteMinutos) FacesUteis.getDataTableObject("ipm");
        setimoModelo.getItensPacoteMinutos().remove(ipm);
        setimoModeloItemPacoteMinutos = ipm;
        selectOneItemPacoteMinutos.setCurrentValue(ipm.getItem().getNome());
        selectOneTipoSolicitacaoPacoteMinutos.setCurrentValue(ipm.getTipoSolicitacao().getNome());
        FacesUteis.getHttpRequest().setAttribute("campoFoco", "form:selectItem");
    }

    // - SETIMO MODELO ITEM MODEM
    public void prepararAlteracaoItemModem(ActionEvent event) {
        // Same edit pattern for modem rows.
        SetimoModeloItemModem im = (SetimoModeloItemModem) FacesUteis.getDataTableObject("im");
        setimoModelo.getItensModem().remove(im);
        setimoModeloItemModem = im;
        selectOneItemModem.setCurrentValue(im.getItem().getNome());
        selectOneTipoSolicitacaoModem.setCurrentValue(im.getTipoSolicitacao().getNome());
        FacesUteis.getHttpRequest().setAttribute("campoFoco", "form:selectItemModem");
    }

    // - SETIMO MODELO ITEM TROCA
    public void prepararAlteracaoItemTroca(ActionEvent event) {
        // Same edit pattern for exchange rows. validarEstado runs again when the row is
        // re-included.
        SetimoModeloItemTroca it = (SetimoModeloItemTroca) FacesUteis.getDataTableObject("it");
        setimoModelo.getItensTroca().remove(it);
        setimoModeloItemTroca = it;
        selectOneItemTroca.setCurrentValue(it.getItem().getNome());
        selectOneTipoSolicitacaoTroca.setCurrentValue(it.getTipoSolicitacao().getNome());
        FacesUteis.getHttpRequest().setAttribute("campoFoco", "form:selectItemTroca");
    }

    // - SETIMO MODELO ITEM SVA
    public void prepararAlteracaoItemSva(ActionEvent event) {
        // Same edit pattern for SVA rows.
        SetimoModeloItemSva is = (SetimoModeloItemSva) FacesUteis.getDataTableObject("is");
        setimoModelo.getItensSva().remove(is);
        setimoModeloItemSva = is;
        selectOneItemSva.setCurrentValue(is.getItem().getNome());
        selectOneTipoSolicitacaoSva.setCurrentValue(is.getTipoSolicitacao().getNome());
        FacesUteis.getHttpRequest().setAttribute("campoFoco", "form:selectItemSva");
    }

    public String salvarConfiguracao() {
        try {
            // Only a new table is checked. An edited table is already in the list, so the check
            // would match its own seller.
            if (inclusao && jaExisteTabelaDoVendedor()) {
                FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, "Esse vendedor já possui tabela de comissão!");
                return null;
            }
            // The seller is read from the menu on every save, so an edit can move the table to
            // another seller.
            setimoModelo.setVendedor(selectOneVendedor.getObject());
            // The model's tramites are cleared and rebuilt from the selected names, with one DAO
            // lookup per name. Deselected tramites are dropped this way.
            setimoModelo.getTramitesValidos().clear();
            for (String nomeTramite : tramitesAtuais) {
                Tramite tramite = new TramiteDao().carregarByEquals("nome", nomeTramite);
                setimoModelo.getTramitesValidos().add(tramite);
            }
            // An edited model is already in the list, so only a new one is appended. This avoids
            // saving it twice.
            if (inclusao) {
                listSetimoModelo.add(setimoModelo);
            }
            // The list is saved before it is sorted, so a new table is stored at the end. The sort
            // only orders the list in memory for the view.
            streamManager.save(listSetimoModelo);
            Collections.sort(listSetimoModelo);
            return "setimoModelo";
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        }
        return null;
    }

    /**
     * Scans the loaded list for a table whose seller has the same codigo as the seller chosen in
     * the menu, and returns true on the first match.
     */
    private boolean jaExisteTabelaDoVendedor() {
        Usuario usuario = selectOneVendedor.getObject();
        for (SetimoModelo modelo : listSetimoModelo) {
            if (modelo.getVendedor().getCodigo().equals(usuario.getCodigo())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike the item excludes, this deletes the clicked table from the list and saves the list
     * straight away. It also leaves setimoModelo pointing at the removed table.
     */
    public void excluir(ActionEvent event) {
        try {
            setimoModelo = (SetimoModelo) FacesUteis.getDataTableObject("setimoModelo");
            listSetimoModelo.remove(setimoModelo);
            streamManager.save(listSetimoModelo);
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        }
    }

    /**
     * The clicked table becomes the copy source, and a seller menu is built with nothing
     * preselected. inicializarComponentes is not called, so the item menus and drafts stay as they
     * were.
     */
    public String prepararCopiaComissao() {
        try {
            setimoModelo = (SetimoModelo) FacesUteis.getDataTableObject("setimoModelo");
            selectOneVendedor = new SelectOneMenu<>(new UsuarioDao().getFamiliaAtivaDeVendedorDoUsuario(FacesUteis.getUsuarioLogado()));
            return "prepararCopiaSetimoModelo";
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        }
        return null;
    }

    public String copiarComissaoUm() {
        try {
            // A seller who already has a table is refused, so this path never replaces an existing
            // table.
            if (jaExisteTabelaDoVendedor()) {
                FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, "Já existe uma tabela para esse vendedor!");
                return null;
            }
            // The copy is appended by copiarComissao and then the whole list is saved. It is not
            // sorted here.
            copiarComissao(selectOneVendedor.getObject());
            streamManager.save(listSetimoModelo);
            return "copiarSetimoModelo";
        } catch (Exception e) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, e);
        }
        return null;
    }

    /**
     * Replaces the table of every seller in the logged-in user's family with a copy of the source.
     * Example: the family is A, B, C and the list holds tables for A and D. A's table is removed,
     * copies for A, B and C are appended, and D's table is left alone, giving D, A', B', C'.
     */
    public String copiarComissaoTodos() {
        try {
            List<Usuario> list = new UsuarioDao().getFamiliaAtivaDeVendedorDoUsuario(FacesUteis.getUsuarioLogado());
            // The iterator's remove is used so the list can be changed during the loop. Matching
            // goes through list.contains and so depends on Usuario.equals, while
            // jaExisteTabelaDoVendedor compares codigo.
            for (Iterator<SetimoModelo> iterator = listSetimoModelo.iterator(); iterator.hasNext();) {
                if (list.contains(iterator.next().getVendedor())) {
                    iterator.remove();
                }
            }
            // The removals run before this loop, so each seller ends up with exactly one table. If
            // the source's seller is in the family, the source has already left the list, but
            // setimoModelo still holds it, so it can still be copied.
            for (Usuario vendedor : list) {
                copiarComissao(vendedor);
            }
            streamManager.save(listSetimoModelo);
            return "copiarSetimoModelo";
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        }
        return null;
    }

    /**
     * Builds a new table for the given seller from the current setimoModelo. It copies the salary,
     * the tramites and the rows of all five categories. Each row is a new object that points back
     * to the new table, but Item, TipoSolicitacao and Tramite are shared references, not copies.
     * The table is appended without sorting or saving, and the caller saves.
     */
    private void copiarComissao(Usuario vendedor) throws Exception {
        SetimoModelo atual = setimoModelo;
        SetimoModelo novo = new SetimoModelo();
        novo.setVendedor(vendedor);
        novo.setSalario(atual.getSalario());
        // tramites válidos
        for (Tramite t : atual.getTramitesValidos()) {
            novo.getTramitesValidos().add(t);
        }
        // plano
        for (SetimoModeloItemPlano ip : atual.getItensPlano()) {
            SetimoModeloItemPlano novoIp = new SetimoModeloItemPlano();
            novoIp.setItem(ip.getItem());
            novoIp.setPercentualComissaoVendedorCarteira(ip.getPercentualComissaoVendedorCarteira());
            novoIp.setPercentualComissaoVendedorClienteNovo(ip.getPercentualComissaoVendedorClienteNovo());
            novoIp.setPiso(ip.getPiso());
            novoIp.setTeto(ip.getTeto());
            novoIp.setSetimoModelo(novo);
            novoIp.setTipoSolicitacao(ip.getTipoSolicitacao());
            novo.getItensPlano().add(novoIp);
        }
        // pacote minutos
        for (SetimoModeloItemPacoteMinutos ipm : atual.getItensPacoteMinutos()) {
            SetimoModeloItemPacoteMinutos novoIpm = new SetimoModeloItemPacoteMinutos();
            novoIpm.setItem(ipm.getItem());
            novoIpm.setMinutagem(ipm.getMinutagem());
            novoIpm.setPercentualComissaoVendedorCarteira(ipm.getPercentualComissaoVendedorCarteira());
            novoIpm.setPercentualComissaoVendedorClienteNovo(ipm.getPercentualComissaoVendedorClienteNovo());
            novoIpm.setPiso(ipm.getPiso());
            novoIpm.setTeto(ipm.getTeto());
            novoIpm.setTipoSolicitacao(ipm.getTipoSolicitacao());
            novoIpm.setSetimoModelo(novo);
            novo.getItensPacoteMinutos().add(novoIpm);
        }
        // modem
        for (SetimoModeloItemModem ims : setimoModelo.getItensModem()) {
            SetimoModeloItemModem novoIms = new SetimoModeloItemModem();
            novoIms.setSetimoModelo(novo);
            novoIms.setItem(ims.getItem());
            novoIms.setTipoSolicitacao(ims.getTipoSolicitacao());
            novoIms.setPiso(ims.getPiso());
            novoIms.setTeto(ims.getTeto());
            // Modem, exchange and SVA rows copy a single commission value, while plan and
            // minutes-package rows copy the two seller percentages.
            novoIms.setComissao(ims.getComissao());
            novo.getItensModem().add(novoIms);
        }
        // troca
        for (SetimoModeloItemTroca imt : setimoModelo.getItensTroca()) {
            SetimoModeloItemTroca novoImt = new SetimoModeloItemTroca();
            novoImt.setSetimoModelo(novo);
            novoImt.setItem(imt.getItem());
            novoImt.setTipoSolicitacao(imt.getTipoSolicitacao());
            novoImt.setPiso(imt.getPiso());
            novoImt.setTeto(imt.getTeto());
            novoImt.setComissao(imt.getComissao());
            novo.getItensTroca().add(novoImt);
        }
        // sva
        for (SetimoModeloItemSva isva : setimoModelo.getItensSva()) {
            SetimoModeloItemSva novoIsva = new SetimoModeloItemSva();
            novoIsva.setSetimoModelo(novo);
            novoIsva.setItem(isva.getItem());
            novoIsva.setTipoSolicitacao(isva.getTipoSolicitacao());
            novoIsva.setPiso(isva.getPiso());
            novoIsva.setTeto(isva.getTeto());
            novoIsva.setComissao(isva.getComissao());
            novo.getItensSva().add(novoIsva);
        }
        // The copy goes to the end of the list in memory. It is stored only when the calling
        // action runs streamManager.save.
        listSetimoModelo.add(novo);
    }

    public StreamManager getStreamManager() {
        return streamManager;
    }

    public boolean isInclusao() {
        return inclusao;
    }

    public SetimoModelo getSetimoModelo() {
        return setimoModelo;
    }

    public void setSetimoModelo(SetimoModelo setimoModelo) {
        // Replaces the current table. The item actions and salvarConfiguracao then act on whatever
        // object is set here.
        this.setimoModelo = setimoModelo;
    }

    public SetimoModeloItemPacoteMinutos getSetimoModeloItemPacoteMinutos() {
        return setimoModeloItemPacoteMinutos;
    }

    public void setSetimoModeloItemPacoteMinutos(SetimoModeloItemPacoteMinutos setimoModeloItemPacoteMinutos) {
        this.setimoModeloItemPacoteMinutos = setimoModeloItemPacoteMinutos;
    }

    public SetimoModeloItemPlano getSetimoModeloItemPlano() {
        return setimoModeloItemPlano;
    }

    public void setSetimoModeloItemPlano(SetimoModeloItemPlano setimoModeloItemPlano) {
        this.setimoModeloItemPlano = setimoModeloItemPlano;
    }

    public SetimoModeloItemModem getSetimoModeloItemModem() {
        return setimoModeloItemModem;
    }

    public void setSetimoModeloItemModem(SetimoModeloItemModem setimoModeloItemModem) {
        this.setimoModeloItemModem = setimoModeloItemModem;
    }

    public SetimoModeloItemSva getSetimoModeloItemSva() {
        return setimoModeloItemSva;
    }

    public void setSetimoModeloItemSva(SetimoModeloItemSva setimoModeloItemSva) {
        this.setimoModeloItemSva = setimoModeloItemSva;
    }

    public SetimoModeloItemTroca getSetimoModeloItemTroca() {
        return setimoModeloItemTroca;
    }

    public void setSetimoModeloItemTroca(SetimoModeloItemTroca setimoModeloItemTroca) {
        this.setimoModeloItemTroca = setimoModeloItemTroca;
    }

    public SelectOneMenu<Usuario> getSelectOneVendedor() {
        return selectOneVendedor;
    }

    public void setSelectOneVendedor(SelectOneMenu<Usuario> selectOneVendedor) {
        this.selectOneVendedor = selectOneVendedor;
    }

    public SelectOneMenu<Item> getSelectOneItemPacoteMinutos() {
        return selectOneItemPacoteMinutos;
    }

    public void setSelectOneItemPacoteMinutos(SelectOneMenu<Item> selectOneItemPacoteMinutos) {
        this.selectOneItemPacoteMinutos = selectOneItemPacoteMinutos;
    }

    public SelectOneMenu<Item> getSelectOneItemPlano() {
        return selectOneItemPlano;
    }

    public void setSelectOneItemPlano(SelectOneMenu<Item> selectOneItemPlano) {
        this.selectOneItemPlano = selectOneItemPlano;
    }

    public SelectOneMenu<Item> getSelectOneItemModem() {
        return selectOneItemModem;
    }

    public void setSelectOneItemModem(SelectOneMenu<Item> selectOneItemModem) {
        this.selectOneItemModem = selectOneItemModem;
    }

    public SelectOneMenu<Item> getSelectOneItemTroca() {
        return selectOneItemTroca;
    }

    public void setSelectOneItemTroca(SelectOneMenu<Item> selectOneItemTroca) {
        this.selectOneItemTroca = selectOneItemTroca;
    }

    public SelectOneMenu<Item> getSelectOneItemSva() {
        return selectOneItemSva;
    }

    public void setSelectOneItemSva(SelectOneMenu<Item> selectOneItemSva) {
        this.selectOneItemSva = selectOneItemSva;
    }

    public SelectOneMenu<TipoSolicitacao> getSelectOneTipoSolicitacaoPacoteMinutos() {
        return selectOneTipoSolicitacaoPacoteMinutos;
    }

    public void setSelectOneTipoSolicitacaoPacoteMinutos(SelectOneMenu<TipoSolicitacao> selectOneTipoSolicitacaoPacoteMinutos) {
        this.selectOneTipoSolicitacaoPacoteMinutos = selectOneTipoSolicitacaoPacoteMinutos;
    }

    public SelectOneMenu<TipoSolicitacao> getSelectOneTipoSolicitacaoPlano() {
        return selectOneTipoSolicitacaoPlano;
    }

    public void setSelectOneTipoSolicitacaoPlano(SelectOneMenu<TipoSolicitacao> selectOneTipoSolicitacaoPlano) {
        this.selectOneTipoSolicitacaoPlano = selectOneTipoSolicitacaoPlano;
    }

    public SelectOneMenu<TipoSolicitacao> getSelectOneTipoSolicitacaoModem() {
        return selectOneTipoSolicitacaoModem;
    }

    public void setSelectOneTipoSolicitacaoModem(SelectOneMenu<TipoSolicitacao> selectOneTipoSolicitacaoModem) {
        this.selectOneTipoSolicitacaoModem = selectOneTipoSolicitacaoModem;
    }

    public SelectOneMenu<TipoSolicitacao> getSelectOneTipoSolicitacaoTroca() {
        return selectOneTipoSolicitacaoTroca;
    }

    public void setSelectOneTipoSolicitacaoTroca(SelectOneMenu<TipoSolicitacao> selectOneTipoSolicitacaoTroca) {
        this.selectOneTipoSolicitacaoTroca = selectOneTipoSolicitacaoTroca;
    }

    public SelectOneMenu<TipoSolicitacao> getSelectOneTipoSolicitacaoSva() {
        return selectOneTipoSolicitacaoSva;
    }

    public void setSelectOneTipoSolicitacaoSva(SelectOneMenu<TipoSolicitacao> selectOneTipoSolicitacaoSva) {
        this.selectOneTipoSolicitacaoSva = selectOneTipoSolicitacaoSva;
    }

    public List<SetimoModelo> getListSetimoModelo() {
        return listSetimoModelo;
    }

    public void setListSetimoModelo(List<SetimoModelo> listSetimoModelo) {
        // Replaces the whole in-memory list. The next save writes exactly this list over the
        // stored one.
        this.listSetimoModelo = listSetimoModelo;
    }

    public List<SelectItem> getTramitesGerais() {
        return tramitesGerais;
    }

    public void setTramitesGerais(List<SelectItem> tramitesGerais) {
        this.tramitesGerais = tramitesGerais;
    }

    public List<String> getTramitesAtuais() {
        return tramitesAtuais;
    }

    public void setTramitesAtuais(List<String> tramitesAtuais) {
        // The tramite picker writes the selected names here. salvarConfiguracao looks up each name
        // through TramiteDao.
        this.tramitesAtuais = tramitesAtuais;
    }

}
