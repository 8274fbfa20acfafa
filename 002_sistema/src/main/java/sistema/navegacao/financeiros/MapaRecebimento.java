/*
 * Backs the receipt map pages, which list order-line items to receive or already received.
 * acessarItensReceber and acessarItensRecebidos both run prepararMapa: it checks permission,
 * rebuilds the type and group option lists from every stored name, clears the selections and the
 * list, and sets both dates to today. The query actions rebuild listItensLinha from ItemLinhaDao.
 * They filter by the dates, the selected types and groups (names turned back into entities), the
 * logged-in user and empresa, then sort the result and copy its size into tamanhoLista. Receiving,
 * reversing and printing all act on that current list.
 */
package sistema.navegacao.financeiros;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.component.html.HtmlSelectManyListbox;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import sistema.modelo.beans.Grupo;
import sistema.modelo.beans.ItemLinha;
import sistema.modelo.beans.TipoSolicitacao;
import sistema.modelo.dao.GrupoDao;
import sistema.modelo.dao.ItemLinhaDao;
import sistema.modelo.dao.TipoSolicitacaoDao;
import sistema.uteis.FacesUteis;

public class MapaRecebimento implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<ItemLinha> listItensLinha;
    /**
     * These bound components are transient, so they are null after deserialization until the page
     * binds them again; prepararMapa checks for that.
     */
    private transient HtmlSelectManyListbox listBoxTipoSolicitacao;
    private transient HtmlSelectManyListbox listBoxGrupo;
    private Date dataInicial;
    private Date dataFinal;
    private List<SelectItem> itensTipoSolicitacao = new ArrayList<SelectItem>();
    private List<SelectItem> itensGrupo = new ArrayList<SelectItem>();
    /**
     * Mirrors listItensLinha.size() after each query, and is 0 after prepararMapa.
     */
    private int tamanhoLista;
    private String empresa;

    /**
     * The option values are type names, so the selection is cast to String[]. Each name is then
     * loaded by an exact match on "nome", giving one entity per selected name. An empty selection
     * yields an empty list.
     */
    private List<TipoSolicitacao> getTiposSolicitacao() throws Exception {
        List<TipoSolicitacao> result = new ArrayList<TipoSolicitacao>();

        String[] selecao = (String[]) listBoxTipoSolicitacao.getSelectedValues();

        TipoSolicitacaoDao tipoSolicitacaoDao = new TipoSolicitacaoDao();

        for (String s : selecao) {
            result.add(tipoSolicitacaoDao.carregarByEquals("nome", s));
        }

        return result;
    }

    /**
     * Works like getTiposSolicitacao, but for the group listbox and GrupoDao.
     */
    private List<Grupo> getGrupos() throws Exception {
        List<Grupo> result = new ArrayList<Grupo>();

        String[] selecao = (String[]) listBoxGrupo.getSelectedValues();

        GrupoDao grupoDao = new GrupoDao();

        for (String s : selecao) {
            result.add(grupoDao.carregarByEquals("nome", s));
        }

        return result;
    }

    /**
     * Private because only the two access actions call it. Both reset the page the same way, and
     * only the next query decides whether pending or received items are shown.
     */
    private String prepararMapa() {
        try {
            if (FacesUteis.possuiPermissao("Acessar mapa de recebimento")) {
                // A null list makes realizarRecebimento and imprimirItensReceber report that there
                // is nothing until a query runs.
                listItensLinha = null;

                if (listBoxTipoSolicitacao != null) {
                    // Clears any values chosen on an earlier visit before the options are rebuilt.
                    listBoxTipoSolicitacao.resetValue();
                }

                itensTipoSolicitacao.clear();
                List<TipoSolicitacao> listTipoSolicitacao = new TipoSolicitacaoDao().pesquisarTodos("nome");

                for (TipoSolicitacao t : listTipoSolicitacao) {
                    itensTipoSolicitacao.add(new SelectItem(t.getNome()));
                }

                if (listBoxGrupo != null) {
                    listBoxGrupo.resetValue();
                }

                itensGrupo.clear();
                List<Grupo> listGrupo = new GrupoDao().pesquisarTodos("nome");

                for (Grupo g : listGrupo) {
                    itensGrupo.add(new SelectItem(g.getNome()));
                }

                tamanhoLista = 0;

                dataInicial = new Date();
                dataFinal = new Date();

                return "ok";
            } else {
                return "acessoNegado";
            }
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
            return null;
        }
    }

    /**
     * The empty check comes before the permission check. Every item in the current list is
     * received in one DAO call, and the pending list is then queried again with the same filters.
     */
    public void realizarRecebimento(ActionEvent event) {
        try {
            if (listItensLinha == null || listItensLinha.size() == 0) {
                FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_INFO, "Não existem itens para serem recebidos...");

            } else if (FacesUteis.possuiPermissao("Realizar recebimento no mapa de itens a receber")) {
                new ItemLinhaDao().realizarRecebimento(listItensLinha);
                atualizarListaItensReceber();
            }
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        }
    }

    /**
     * Reverses the receipt of the clicked row of the "item" table, then reloads the received list.
     */
    public void realizarEstorno(ActionEvent event) {
        try {
            if (FacesUteis.possuiPermissao("Estornar recebimento do mapa")) {
                ItemLinha itemLinha = (ItemLinha) FacesUteis.getDataTableObject("item");
                new ItemLinhaDao().realizarEstorno(itemLinha);
                atualizarListaItensRecebidos();
            }
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        }
    }

    public void consultarItensReceber(ActionEvent event) {
        try {
            atualizarListaItensReceber();
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        }
    }

    public void consultarItensRecebidos(ActionEvent event) {
        try {
            atualizarListaItensRecebidos();
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        }
    }

    /**
     * No report parameters are passed, and the output format is always "Excel".
     */
    public void imprimirItensReceber(ActionEvent event) {
        try {
            if (listItensLinha == null || listItensLinha.size() == 0) {
                FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_INFO, "Não existem itens para ser impressos...");

            } else {
                JRBeanCollectionDataSource rs = new JRBeanCollectionDataSource(listItensLinha);

                InputStream stream =
                        FacesContext.getCurrentInstance().getExternalContext().getResourceAsStream("/relatorios/MapaReceber.jasper");

                JasperPrint jp = JasperFillManager.fillReport(stream, null, rs);
                stream.close();

                FacesUteis.executarRelatorio(jp, "Excel");
            }
        } catch (Exception e) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, e);
        }
    }

    /**
     * The filters are read from the listboxes on each call, so the latest selection is used.
     * Collections.sort uses ItemLinha's natural ordering.
     */
    private void atualizarListaItensReceber() throws Exception {
        listItensLinha = new ItemLinhaDao().getItensReceber(dataInicial, dataFinal, getTiposSolicitacao(), getGrupos(),
                FacesUteis.getUsuarioLogado(), getEmpresa());
        Collections.sort(listItensLinha);
        tamanhoLista = listItensLinha.size();
    }

    private void atualizarListaItensRecebidos() throws Exception {
        listItensLinha = new ItemLinhaDao().getItensRecebidos(dataInicial, dataFinal, getTiposSolicitacao(),
                getGrupos(), FacesUteis.getUsuarioLogado(), getEmpresa());
        Collections.sort(listItensLinha);
        tamanhoLista = listItensLinha.size();
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public List<ItemLinha> getListItensLinha() {
        return listItensLinha;
    }

    public void setListItensLinha(List<ItemLinha> listItensLinha) {
        this.listItensLinha = listItensLinha;
    }

    public HtmlSelectManyListbox getListBoxTipoSolicitacao() {
        return listBoxTipoSolicitacao;
    }

    public void setListBoxTipoSolicitacao(HtmlSelectManyListbox listBoxTipoSolicitacao) {
        this.listBoxTipoSolicitacao = listBoxTipoSolicitacao;
    }

    public HtmlSelectManyListbox getListBoxGrupo() {
        return listBoxGrupo;
    }

    public void setListBoxGrupo(HtmlSelectManyListbox listBoxGrupo) {
        this.listBoxGrupo = listBoxGrupo;
    }

    public List<SelectItem> getItensTipoSolicitacao() {
        return itensTipoSolicitacao;
    }

    public void setItensTipoSolicitacao(List<SelectItem> itensTipoSolicitacao) {
        this.itensTipoSolicitacao = itensTipoSolicitacao;
    }

    public List<SelectItem> getItensGrupo() {
        return itensGrupo;
    }

    public void setItensGrupo(List<SelectItem> itensGrupo) {
        this.itensGrupo = itensGrupo;
    }

    /**
     * Same preparation as acessarItensRecebidos; both go through prepararMapa.
     */
    public String acessarItensReceber() {
        return prepararMapa();
    }

    public String acessarItensRecebidos() {
        return prepararMapa();
    }

    public int getTamanhoLista() {
        return tamanhoLista;
    }

    public void setTamanhoLista(int tamanhoLista) {
        this.tamanhoLista = tamanhoLista;
    }

    /**
     * Passed to both item queries as a filter.
     */
    public String getEmpresa() {
        return empresa;
    }

    public void setEmpresa(String empresa) {
        this.empresa = empresa;
    }
}
