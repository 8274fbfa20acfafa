/*
 * Backs a JSF sales board page, letting a user filter order items by a date range, request types,
 * statuses, offices and a category, then showing the result as four HTML tables. prepararConsulta
 * checks the access permission and resets the filters and defaults through inicializarComponentes.
 * consultarQuadroVendas turns the listbox selections into entities and asks PedidoDao for the
 * matching items. From those items it fills distinct, sorted lists of sellers, statuses and dates,
 * then builds each table into a String field that the page reads through getters. The carregar*
 * steps must run before the gerarHtml* steps, because the seller and status tables take their rows
 * from those lists.
 */
package sistema.navegacao.financeiros;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.component.html.HtmlSelectManyListbox;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

import limasoftware.conversao.ConverteDatas;

import sistema.modelo.beans.Escritorio;
import sistema.modelo.beans.Grupo;
import sistema.modelo.beans.ItemPedido;
import sistema.modelo.beans.TipoSolicitacao;
import sistema.modelo.beans.Tramite;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.EscritorioDao;
import sistema.modelo.dao.GrupoDao;
import sistema.modelo.dao.PedidoDao;
import sistema.modelo.dao.TipoSolicitacaoDao;
import sistema.modelo.dao.TramiteDao;
import sistema.uteis.FacesUteis;

/**
 * Serializable so it can be kept in a serialized scope. The component bindings are transient, so
 * only plain values and lists are saved with it.
 */
public class QuadroVendas implements Serializable    {

    private static final long serialVersionUID = 1L;

    /**
     * Transient bindings come back as null after deserialization until JSF binds them again, which
     * is why inicializarComponentes checks them for null before resetting.
     */
    private transient HtmlSelectManyListbox selectManyTipoSolicitacao;
    private transient HtmlSelectManyListbox selectManyTramite;
    private transient HtmlSelectManyListbox selectManyEscritorio;
    /**
     * inicializarComponentes sets this to the first day of the current month and dataFinal to the
     * current moment. Both are passed unchanged to getItensPedido.
     */
    private Date dataInicial;
    private Date dataFinal;
    private List<SelectItem> selectItensTipo = new ArrayList<SelectItem>();
    private List<SelectItem> selectTramite = new ArrayList<SelectItem>();
    private List<SelectItem> selectEscritorio = new ArrayList<SelectItem>();
    /**
     * Rebuilt on every query with one entry per seller code, sorted by name. gerarHtmlTabelaVendas
     * uses it for its rows.
     */
    private List<Usuario> vendedoresQuadro = new ArrayList<Usuario>();
    private List<Tramite> tramitesQuadro = new ArrayList<Tramite>();
    private List<Date> datasQuadro = new ArrayList<Date>();
    /**
     * getSelectCategoria rebuilds this list on every call, so anything stored through the setter
     * is replaced the next time the page reads it.
     */
    private List<SelectItem> selectCategoria = new ArrayList<SelectItem>();
    
    private String categoria;
    /**
     * The four table strings are set to null on initialization and filled by
     * consultarQuadroVendas. A getter returns null until a query has succeeded.
     */
    private String htmlTabelaVendas;
    private String htmlTabelaTramites;
    private String htmlTabelaDatas;
    private String htmlTabelaPontuacao;
    /**
     * The constructor sets exactly two fraction digits and no grouping, so a score of 1234.5 is
     * formatted as 1234.50, with the decimal separator of the default locale.
     */
    private NumberFormat numberFormat = NumberFormat.getNumberInstance();
    
    /**
     * Set to true only at the end of a successful query. inicializarComponentes does not reset it,
     * so it stays true after a later reset.
     */
    private boolean mostrarTabela;

    public QuadroVendas() {
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setGroupingUsed(false);
    }

    /**
     * Returns "acessoNegado" when the logged user lacks the permission and "ok" after the filters
     * are reset. On any exception it adds a fatal message and returns null, which keeps the user
     * on the current page.
     */
    public String prepararConsulta() {
        try    {
            if (! FacesUteis.possuiPermissao("Acessar quadro de vendas")) {
                return "acessoNegado";
            }
            inicializarComponentes();
            return "ok";
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        }
        return null;
    }

    /**
     * Must run before the page is shown so the option lists are filled and the previous results
     * are cleared.
     */
    private void inicializarComponentes() throws Exception {

        // resetValue drops the submitted and local values held by the component, so earlier
        // selections do not reappear after a new preparation.
        if (selectManyEscritorio != null)   {
            selectManyEscritorio.resetValue();
        }
        if (selectManyTipoSolicitacao != null)   {
            selectManyTipoSolicitacao.resetValue();
        }
        if (selectManyTramite != null)   {
            selectManyTramite.resetValue();
        }
        // The lists are cleared before they are refilled, otherwise each call to prepararConsulta
        // would append duplicate options.
        selectItensTipo.clear();
        selectTramite.clear();
        selectEscritorio.clear();
        
        // Only the day of month is changed, so the start date keeps the current time of day rather
        // than midnight.
        Calendar calendario = GregorianCalendar.getInstance();
        calendario.set(Calendar.DAY_OF_MONTH, 1);
        dataInicial = calendario.getTime();
        dataFinal = new Date();
        
        htmlTabelaVendas = null;
        htmlTabelaTramites = null;
        htmlTabelaDatas = null;
        htmlTabelaPontuacao = null;
        
        // Each option uses the name as both value and label. The get* lookup methods later rely on
        // this to load entities back by name.
        List<TipoSolicitacao> listTipo = new TipoSolicitacaoDao().pesquisarTodos("nome");
        for (TipoSolicitacao t : listTipo) {
            selectItensTipo.add(new SelectItem(t.getNome()));
        }
        List<Tramite> listTramite = new TramiteDao().pesquisarAtivos();
        for (Tramite t : listTramite) {
            selectTramite.add(new SelectItem(t.getNome()));
        }
        // A user limited to their own data is offered only their own office. Any other user is
        // offered every office in their permissions.
        if (! FacesUteis.getUsuarioLogado().isAcessarApenasPropriosDados())   {
            List<Escritorio> listEscritorio = FacesUteis.getUsuarioLogado().getPermissoesEscritorios();
            for (Escritorio e : listEscritorio) {
                selectEscritorio.add(new SelectItem(e.getNome()));
            }
        }
        else {
            selectEscritorio.add(new SelectItem(FacesUteis.getUsuarioLogado().getEscritorio().getNome()));
        }
    }

    /**
     * Turns each selected name into an entity through carregarByEquals on "nome", keeping the
     * selection order. An empty selection yields an empty list, and the listbox binding must be
     * set when this is called.
     */
    private List<TipoSolicitacao> getTiposSolicitacao() throws Exception    {
        List<TipoSolicitacao> result = new ArrayList<TipoSolicitacao>();
        String[] selecao = (String[]) selectManyTipoSolicitacao.getSelectedValues();
        TipoSolicitacaoDao tipoSolicitacaoDao = new TipoSolicitacaoDao();
        for (String s : selecao)    {
            result.add(tipoSolicitacaoDao.carregarByEquals("nome", s));
        }
        return result;
    }

    /**
     * Same lookup by name as for request types, applied to the selected statuses. Only active
     * statuses were offered as options.
     */
    private List<Tramite> getTramites() throws Exception    {
        List<Tramite> result = new ArrayList<Tramite>();
        TramiteDao tramiteDao = new TramiteDao();
        String[] selecao = (String[]) selectManyTramite.getSelectedValues();
        for (String s : selecao) {
            result.add(tramiteDao.carregarByEquals("nome", s));
        }
        return result;
    }

    /**
     * Converts the selected office names into entities in the same way as the other lookups.
     */
    private List<Escritorio> getEscritorios() throws Exception    {
        List<Escritorio> result = new ArrayList<Escritorio>();
        EscritorioDao escritorioDao = new EscritorioDao();
        String[] selecao = (String[]) selectManyEscritorio.getSelectedValues();
        for (String s : selecao)    {
            result.add(escritorioDao.carregarByEquals("nome", s));
        }
        // When nothing is selected, the office filter falls back to every office in the user's
        // permissions rather than passing an empty list.
        if (result.size() == 0)   {
            result.addAll(FacesUteis.getUsuarioLogado().getPermissoesEscritorios());
        }
        return result;
    }
    
    /**
     * Offers an empty option first, so categoria can stay blank. The chosen text is passed
     * unchanged to getItensPedido.
     */
    public List<SelectItem> getSelectCategoria() {
        selectCategoria.clear();
        selectCategoria.add(new SelectItem(""));
        selectCategoria.add(new SelectItem("Base"));
        selectCategoria.add(new SelectItem("Fresh"));
        return selectCategoria;
    }

    /**
     * Action listener for the query button. It loads the groups that form the table columns and
     * the filtered items, then builds the lists and tables in a fixed order.
     */
    public void consultarQuadroVendas(ActionEvent event) {
        try {
            List<Grupo> listGrupo = new GrupoDao().getGruposQuadroVenda();
            List<ItemPedido> itens = new PedidoDao().getItensPedido(
                    dataInicial, dataFinal, getTiposSolicitacao(), getTramites(),
                    getEscritorios(), FacesUteis.getUsuarioLogado(), categoria);

            // These lists must be filled before the tables are generated, since the seller and
            // status tables iterate them for their rows.
            carregarVendedores(itens);
            carregarTramites(itens);
            carregarDatas(itens);

            gerarHtmlTabelaVendas(itens, listGrupo);
            gerarHtmlTabelaTramite(itens, listGrupo);
            gerarHtmlTabelaDatas(itens, listGrupo);
            gerarHtmlTabelaPontuacao(itens);

            // Any exception skips this line and adds a fatal message. Tables built before the
            // failure keep their new HTML, while later ones keep their previous content.
            mostrarTabela = true;
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        }
    }

    /**
     * Deduplicates sellers by code with a linear scan of the list built so far, keeping the first
     * Usuario object seen for each code. The result is then sorted by name.
     */
    private void carregarVendedores(List<ItemPedido> itens) throws Exception {
        vendedoresQuadro.clear();
        for (ItemPedido i : itens) {
            boolean existe = false;
            for (Usuario u : vendedoresQuadro) {
                if (i.getPedido().getVendedor().getCodigo().equals(u.getCodigo()))   {
                    existe = true;
                    break;
                }
            }
            if (! existe)    {
                vendedoresQuadro.add(i.getPedido().getVendedor());
            }
        }
        //ordenar por nome
        Comparator<Usuario> c = new Comparator<Usuario>() {
            public int compare(Usuario o1, Usuario o2) {
                // A seller with a null name would make compareTo throw, which aborts the whole
                // query.
                return o1.getNome().compareTo(o2.getNome());
            }
        };
        Collections.sort(vendedoresQuadro, c);
    }
    
    /**
     * Deduplicates statuses by code in the same way, then sorts them with Tramite's natural
     * ordering, so Tramite must be Comparable.
     */
    private void carregarTramites(List<ItemPedido> itens) throws Exception {
        tramitesQuadro.clear();
        for (ItemPedido i : itens) {
            boolean existe = false;
            for (Tramite t : tramitesQuadro) {
                if (i.getPedido().getTramite().getCodigo().equals(t.getCodigo()))   {
                    existe = true;
                    break;
                }
            }
            if (! existe)    {
                tramitesQuadro.add(i.getPedido().getTramite());
            }
        }
        Collections.sort(tramitesQuadro);
    }
    
    /**
     * Dates are compared with Date.equals, which matches to the millisecond, so two calculation
     * dates on the same day at different times count as separate entries.
     */
    private void carregarDatas(List<ItemPedido> itens) throws Exception {
        datasQuadro.clear();
        for (ItemPedido i : itens) {
            boolean existe = false;
            for (Date d : datasQuadro) {
                if (i.getPedido().getDataCalculo().equals(d))   {
                    existe = true;
                    break;
                }
            }
            if (! existe)    {
                datasQuadro.add(i.getPedido().getDataCalculo());
            }
        }
        Collections.sort(datasQuadro);
    }

    // escapa caracteres especiais de HTML nos textos vindos do banco
    private static String escaparHtml(String texto) {
        // A null value returns null, which StringBuilder.append writes as the text "null".
        if (texto == null) {
            return null;
        }
        // The ampersand is replaced first so the entities produced by the later replacements are
        // not escaped again. For example, <a&b> becomes &lt;a&amp;b&gt;.
        return texto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    /**
     * Builds a matrix with one row per seller and one column per group, followed by a bold total
     * row. Column order follows listGrupo in both the header and the body.
     */
    private void gerarHtmlTabelaVendas(List<ItemPedido> itens, List<Grupo> listGrupo) throws Exception {
        PedidoDao pedidoDao = new PedidoDao();
        Map<Grupo, BigDecimal> mapTotalVenda = pedidoDao.getResumoVendasPorGrupo(itens);
        StringBuilder html = new StringBuilder();
        html.append("<table class='tablePesquisa' style='width: 90%' id='form:vendas'>");
        html.append("<tr>");
        html.append("\t<th class='tableHeader' style='width: 300px'>");
        html.append("\t\tVendedor");
        html.append("\t</th>");
        BigDecimal quantidade;
        for (Grupo g : listGrupo)   {
            html.append("<th class='tableHeader' style='text-align: center;'>");
            html.append(escaparHtml(g.getNome()));
            html.append("</th>");
        }
        html.append("</tr>");
        for (Usuario u : vendedoresQuadro)  {
            html.append("<tr class='listLinha'>");
            html.append("\t<td class='tdLeft'>");
            html.append(escaparHtml(u.getNome()));
            html.append("\t</td>");
            for (Grupo g : listGrupo)   {
                html.append("\t<td class='tdCenter'>");
                // The quantity comes from PedidoDao for this seller and group. intValue drops any
                // fraction, so 2.75 is shown as 2.
                html.append(pedidoDao.getQuantidadeVendida(itens, u, g).intValue());
                html.append("\t</td>");
            }
            html.append("</tr>");
        }
        html.append("<tr class='listLinha'>");
        html.append("\t<td class='tdLeft' style='font-weight: bold;'>Total</td>");
        for (Grupo g : listGrupo)   {
            quantidade = BigDecimal.ZERO;
            // A group missing from the summary map shows 0 instead of causing a null dereference.
            if (mapTotalVenda.containsKey(g))    {
                quantidade = mapTotalVenda.get(g);
            }
            html.append("\t<td class='tdCenter' style='font-weight: bold;'>");
            html.append(quantidade.intValue());
            html.append("\t</td>");
        }
        html.append("</tr>");
        html.append("</table>");
        this.htmlTabelaVendas = html.toString();
    }

    /**
     * Same layout as the seller table but with one row per status from tramitesQuadro, and no
     * total row.
     */
    private void gerarHtmlTabelaTramite(List<ItemPedido> itens, List<Grupo> listGrupo) throws Exception {
        PedidoDao pedidoDao = new PedidoDao();
        StringBuilder html = new StringBuilder();
        html.append("<table class='tablePesquisa' style='width: 90%' id='form:tramite'>");
        html.append("<tr>");
        html.append("\t<th class='tableHeader' style='width: 300px'>");
        html.append("\t\tTrâmite");
        html.append("\t</th>");
        for (Grupo g : listGrupo)   {
            html.append("<th class='tableHeader' style='text-align: center;'>");
            html.append(escaparHtml(g.getNome()));
            html.append("</th>");
        }
        html.append("</tr>");
        for (Tramite t : tramitesQuadro)  {
            html.append("<tr class='listLinha'>");
            html.append("\t<td class='tdLeft'>");
            html.append(escaparHtml(t.getNome()));
            html.append("\t</td>");
            for (Grupo g : listGrupo)   {
                html.append("\t<td class='tdCenter'>");
                // Uses the getQuantidadeVendida overload that takes a Tramite. The quantity is
                // truncated to an integer as in the seller table.
                html.append(pedidoDao.getQuantidadeVendida(itens, t, g).intValue());
                html.append("\t</td>");
            }
            html.append("</tr>");
        }
        html.append("</table>");
        this.htmlTabelaTramites = html.toString();
    }
    
    /**
     * Rows follow the key iteration order of the map returned by getResumoVendasPorData, not
     * datasQuadro, so the row order depends on that map's implementation.
     */
    private void gerarHtmlTabelaDatas(List<ItemPedido> itens, List<Grupo> listGrupo) throws Exception {
        PedidoDao pedidoDao = new PedidoDao();
        Map<Date, Map<Grupo, BigDecimal>> vendasData = pedidoDao.getResumoVendasPorData(itens);
        StringBuilder html = new StringBuilder();
        html.append("<table class='tablePesquisa' style='width: 90%' id='form:data'>");
        html.append("<tr>");
        html.append("\t<th class='tableHeader' style='width: 300px'>");
        html.append("\t\tData");
        html.append("\t</th>");
        for (Grupo g : listGrupo)   {
            html.append("<th class='tableHeader' style='text-align: center;'>");
            html.append(escaparHtml(g.getNome()));
            html.append("</th>");
        }
        html.append("</tr>");
        
        Iterator<Date> iData = vendasData.keySet().iterator();
        Date data;
        BigDecimal quantidade;
        Map<Grupo, BigDecimal> mapGrupo;
        while (iData.hasNext()) {
            data = iData.next();
            html.append("<tr class='listLinha'>");
            html.append("\t<td class='tdLeft'>");
            // The date is formatted by ConverteDatas and is not escaped, because it is generated
            // text rather than database content.
            html.append(ConverteDatas.convDateBeanUser(data));
            html.append("\t</td>");
            mapGrupo = vendasData.get(data);
            // Indexing listGrupo keeps the cells aligned with the header columns. A group with no
            // sales on that date shows 0.
            for (int i = 0; i < listGrupo.size(); i++) {
                quantidade = BigDecimal.ZERO;
                if (mapGrupo.containsKey(listGrupo.get(i)))  {
                    quantidade = mapGrupo.get(listGrupo.get(i));
                }
                html.append("\t<td class='tdCenter'>");
                html.append(quantidade.intValue());
                html.append("\t</td>");
            }
            html.append("</tr>");
        }
        html.append("</table>");
        this.htmlTabelaDatas = html.toString();
    }

    /**
     * Lists one row per group present in the score map, so groups without a score are absent and
     * rows follow the map's key order rather than listGrupo.
     */
    private void gerarHtmlTabelaPontuacao(List<ItemPedido> itens) throws Exception {
        Map<Grupo, BigDecimal> mapPontuacao = new PedidoDao().getPontuacao(itens);
        StringBuilder html = new StringBuilder();
        html.append("<table class='tablePesquisa' style='width: 90%' id='form:pontuacao'>");
        html.append("<tr>");
        html.append("\t<th class='tableHeader' style='width: 300px'>");
        html.append("\t\tGrupo");
        html.append("\t</th>");
        html.append("\t<th class='tableHeader' style='text-align: center;'>");
        html.append("\t\tPontuação");
        html.append("\t</th>");
        html.append("</tr>");
        Iterator<Grupo> iterador = mapPontuacao.keySet().iterator();
        Grupo g;
        while (iterador.hasNext()) {
            g = iterador.next();
            html.append("<tr class='listLinha'>");
            html.append("\t<td class='tdLeft'>");
            html.append(escaparHtml(g.getNome()));
            html.append("\t</td>");
            html.append("\t<td class='tdCenter'>");
            // Scores keep two decimals through numberFormat, unlike the quantity tables, which
            // truncate to integers.
            html.append(numberFormat.format(mapPontuacao.get(g)));
            html.append("\t</td>");
            html.append("</tr>");
        }
        html.append("</table>");
        this.htmlTabelaPontuacao = html.toString();
    }

    public HtmlSelectManyListbox getSelectManyTipoSolicitacao() {
        return selectManyTipoSolicitacao;
    }

    public void setSelectManyTipoSolicitacao(HtmlSelectManyListbox selectManyTipoSolicitacao) {
        this.selectManyTipoSolicitacao = selectManyTipoSolicitacao;
    }

    public HtmlSelectManyListbox getSelectManyTramite() {
        return selectManyTramite;
    }

    public void setSelectManyTramite(HtmlSelectManyListbox selectManyTramite) {
        this.selectManyTramite = selectManyTramite;
    }

    public List<SelectItem> getSelectItensTipo() {
        return selectItensTipo;
    }

    public void setSelectItensTipo(List<SelectItem> selectItensTipo) {
        this.selectItensTipo = selectItensTipo;
    }

    public List<SelectItem> getSelectTramite() {
        return selectTramite;
    }

    public void setSelectTramite(List<SelectItem> selectTramite) {
        this.selectTramite = selectTramite;
    }

    public List<SelectItem> getSelectEscritorio() {
        return selectEscritorio;
    }

    public void setSelectEscritorio(List<SelectItem> selectEscritorio) {
        this.selectEscritorio = selectEscritorio;
    }

    public HtmlSelectManyListbox getSelectManyEscritorio() {
        return selectManyEscritorio;
    }

    public void setSelectManyEscritorio(HtmlSelectManyListbox selectManyEscritorio) {
        this.selectManyEscritorio = selectManyEscritorio;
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

    /**
     * Read by the view, which presumably writes the returned HTML unescaped. The text inside is
     * already escaped by escaparHtml.
     */
    public String getHtmlTabelaVendas() {
        return htmlTabelaVendas;
    }

    public void setHtmlTabelaVendas(String htmlTabelaVendas) {
        this.htmlTabelaVendas = htmlTabelaVendas;
    }

    public String getHtmlTabelaTramites() {
        return htmlTabelaTramites;
    }

    public void setHtmlTabelaTramites(String htmlTabelaTramites) {
        this.htmlTabelaTramites = htmlTabelaTramites;
    }

    public String getHtmlTabelaDatas() {
        return htmlTabelaDatas;
    }

    public void setHtmlTabelaDatas(String htmlTabelaDatas) {
        this.htmlTabelaDatas = htmlTabelaDatas;
    }

    public String getHtmlTabelaPontuacao() {
        return htmlTabelaPontuacao;
    }

    public void setHtmlTabelaPontuacao(String htmlTabelaPontuacao) {
        this.htmlTabelaPontuacao = htmlTabelaPontuacao;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    /**
     * Has effect only until getSelectCategoria runs again and rebuilds the list.
     */
    public void setSelectCategoria(List<SelectItem> selectCategoria) {
        this.selectCategoria = selectCategoria;
    }

    /**
     * Lets the page hide the tables until the first successful query.
     */
    public boolean isMostrarTabela() {
        return mostrarTabela;
    }

    public void setMostrarTabela(boolean mostrarTabela) {
        this.mostrarTabela = mostrarTabela;
    }

}
