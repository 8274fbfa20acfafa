/*
 * Builds a sales report for a single seller chosen in the filter form. The detail rows come from
 * PedidoDao and are wrapped in at most one RelatorioVendasBean. The grouped quantity summary comes
 * from a direct SQL query and is passed as the "totalizador" report parameter rather than stored
 * on the bean. It uses the same main template and subreports as the per-item report.
 */
package sistema.navegacao.relatorios;

import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import limasoftware.conversao.ConverteDatas;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import sistema.modelo.beans.ItemPedido;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.Dao;
import sistema.modelo.dao.PedidoDao;
import sistema.uteis.FacesUteis;

public class VendasPorPeriodoVendedor implements Relatorio {

  private static final long serialVersionUID = 1L;

  /**
   * Shows start date, end date, seller and date type, and makes the dates and the seller
   * mandatory. The seller field is labelled "Vendedor".
   */
  public void configure(ReportManager manager) {
    manager.setMostrarDataInicial(true);
    manager.setMostrarDataFinal(true);
    manager.setMostrarVendedor(true);
    manager.setMostrarTipoDataRelatorio(true);
    manager.setDataInicialRequerida(true);
    manager.setDataFinalRequerida(true);
    manager.setVendedorRequerido(true);
    manager.setTextoVendedor("Vendedor");
  }

  /**
   * The requesting user is not used: the report covers only the seller picked in the parameters,
   * across all items.
   */
  public JasperPrint executarRelatorio(Parametros parametros, InputStream stream, Map<String, Object> map, Usuario donoConsulta) throws Exception {
    List<RelatorioVendasBean> beansRelatorio = new ArrayList<RelatorioVendasBean>();
    List<RelatorioVendasItens> itens = getItensVendaVendedor(parametros.getDataInicial(), parametros.getDataFinal(), parametros.getVendedor(), parametros.getTipoData());

    // With no matching lines the bean list stays empty, and the template is filled with an empty
    // data source.
    if (itens.size() > 0) {
      RelatorioVendasBean relatorioVendasBean = new RelatorioVendasBean();
      relatorioVendasBean.setNomeVendedor(parametros.getVendedor().getNome());
      relatorioVendasBean.setItens(itens);
      // The per-seller totals are left null on the bean; the same figures reach the template
      // through the "totalizador" parameter instead.
      relatorioVendasBean.setTotalizacao(null);
      beansRelatorio.add(relatorioVendasBean);
    }

    // The summary query runs even when there are no detail rows; in that case it also returns an
    // empty list.
    map.put("totalizador", getTotalizacaoVendedor(parametros.getDataInicial(), parametros.getDataFinal(), parametros.getVendedor(), parametros.getTipoData()));
    // The paths are resolved from the current HTTP request, so this only works while handling a
    // web request.
    map.put("SUBREPORT_DETALHES", FacesUteis.getHttpRequest().getRealPath("/relatorios/VendasPorPeriodoDetalhes.jasper"));
    map.put("SUBREPORT_SUMARIO", FacesUteis.getHttpRequest().getRealPath("/relatorios/VendasPorPeriodoSumario.jasper"));
    JRBeanCollectionDataSource source = new JRBeanCollectionDataSource(beansRelatorio);
    return JasperFillManager.fillReport(stream, map, source);
  }

  /**
   * Maps every order line of the seller in the period, of any item, to a display row. It uses the
   * PedidoDao overload without an item argument.
   */
  private List<RelatorioVendasItens> getItensVendaVendedor(Date dataInicial, Date dataFinal, Usuario vendedor, String dataTipo) throws Exception {
    PedidoDao daoPedidos = new PedidoDao();
    List<RelatorioVendasItens> itensRelatorioVenda = new ArrayList<RelatorioVendasItens>();
    List<ItemPedido> itensPedido = daoPedidos.getItensPedido(dataInicial, dataFinal, vendedor, dataTipo);

    for (ItemPedido i : itensPedido) {
      RelatorioVendasItens itemRelatorio = new RelatorioVendasItens();
      itemRelatorio.setCliente(i.getPedido().getNome());
      itemRelatorio.setCnpj(i.getPedido().getCnpj());
      itemRelatorio.setItem(i.getItem().getNome());
      // intValue discards any fraction, so a quantity of 2.0 prints as "2".
      itemRelatorio.setQtde(String.valueOf(i.getQuantidade().intValue()));
      itemRelatorio.setTramite(i.getPedido().getTramite().getNome());
      itemRelatorio.setVivoCorp(i.getPedido().getVivoCorp());
      itemRelatorio.setTs(i.getTipoSolicitacao().getNome());
      itemRelatorio.setData(ConverteDatas.convDateBeanUser(i.getPedido().getData()));
      itemRelatorio.setComissao(ConverteDatas.convDateBeanUser(i.getPedido().getDataCalculo()));
      itemRelatorio.setVencimento(ConverteDatas.convDateBeanUser(i.getPedido().getDataVencimento()));
      // Portfolio clients are shown as "Base", and everyone else as "Fresh".
      itemRelatorio.setCategoriaCliente(i.getPedido().isClienteCarteira() ? "Base" : "Fresh");
      itensRelatorioVenda.add(itemRelatorio);
    }

    return itensRelatorioVenda;
  }

  /**
   * Sums quantities per (group, request type, status) for this seller over all items, ordered by
   * those names.
   */
  private List<RelatorioVendasTotalizacao> getTotalizacaoVendedor(Date dataInicial, Date dataFinal, Usuario vendedor, String dataTipo) throws Exception {
    List<RelatorioVendasTotalizacao> result = new ArrayList<RelatorioVendasTotalizacao>();

    String dataClausula = "";
    // A null or unrecognised date type filters on the order date. The leading space keeps the
    // column name separate from "where".
    if ("Data da comissão".equals(dataTipo)) {
      dataClausula = " pedido.datacalculo";
    } else if ("Data de vencimento".equals(dataTipo)) {
      dataClausula = " pedido.datavencimento";
    } else {
      dataClausula = " pedido.data";
    }

    StringBuilder sql = new StringBuilder();
    sql.append("select");
    sql.append("	grupo.nome as grupo,");
    sql.append("	tiposolicitacao.nome as tiposolicitacao,");
    sql.append("	tramite.nome as tramite,");
    sql.append("	sum(quantidade) as quantidade ");
    sql.append("from");
    sql.append("	pedido,");
    sql.append("	tramite,");
    sql.append("	itempedido,");
    sql.append("	tiposolicitacao,");
    sql.append("	item,");
    sql.append("	grupo ");
    sql.append("where");
    sql.append(dataClausula);
    // BETWEEN is inclusive, so both boundary dates are part of the period.
    sql.append("	between ? and ? and");
    sql.append("	pedido.vendedor = ? and");
    sql.append("	pedido.tramite = tramite.codigo and");
    sql.append("	pedido.codigo = itempedido.pedido and");
    sql.append("	itempedido.tiposolicitacao = tiposolicitacao.codigo and");
    sql.append("	itempedido.item = item.codigo and");
    sql.append("	item.grupo = grupo.codigo ");
    sql.append("group by");
    sql.append("	grupo.nome,");
    sql.append("	tiposolicitacao.nome,");
    sql.append("	tramite.nome ");
    sql.append("order by");
    sql.append("	grupo.nome,");
    sql.append("	tiposolicitacao.nome,");
    sql.append("	tramite.nome");
    
    // Three placeholders are bound in order: start date, end date, seller code.
    PreparedStatement ps = Dao.getPrepareStatement(sql.toString());
    ps.setDate(1, new java.sql.Date(dataInicial.getTime()));
    ps.setDate(2, new java.sql.Date(dataFinal.getTime()));
    ps.setInt(3, vendedor.getCodigo());
    ResultSet rs = ps.executeQuery();
    
    while (rs.next()) {
      RelatorioVendasTotalizacao total = new RelatorioVendasTotalizacao();
      total.setGrupo(rs.getString("grupo"));
      total.setTs(rs.getString("tiposolicitacao"));
      total.setTramite(rs.getString("tramite"));
      total.setQtde(rs.getBigDecimal("quantidade"));
      result.add(total);
    }

    rs.close();
    ps.close();
    return result;
  }

  public String getNomeArquivo() {
    return "VendasPorPeriodo.jasper";
  }

  public String getTituloRelatorio() {
    return "Relatório de vendas por período e vendedor";
  }
}
