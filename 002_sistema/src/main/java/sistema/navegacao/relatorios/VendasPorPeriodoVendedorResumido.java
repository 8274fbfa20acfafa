/*
 * Produces a condensed sales report for one seller by running a single grouped SQL query. The
 * result set goes straight into JasperReports as the data source, with no beans in between. The
 * seller's name is added as the "vendedor" parameter, and the result set and statement are closed
 * only after the fill completes.
 */
package sistema.navegacao.relatorios;

import java.io.InputStream;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;

import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.Dao;

public class VendasPorPeriodoVendedorResumido implements Relatorio {

  private static final long serialVersionUID = 1L;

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

  public JasperPrint executarRelatorio(Parametros parametros, InputStream stream, Map<String, Object> map, Usuario donoConsulta) throws Exception {
    // Chooses which order date the period filter applies to. Any unrecognised value uses the order
    // date, and the leading space keeps it separate from "where".
    String tipoData = "";

    if ("Data da comissão".equals(parametros.getTipoData())) {
      tipoData = " pedido.datacalculo";
    } else if ("Data de vencimento".equals(parametros.getTipoData())) {
      tipoData = " pedido.datavencimento";
    } else {
      tipoData = " pedido.data";
    }

    // One row per item, request type, duration, group and portfolio flag, with summed quantity.
    // Rows are sorted by the group's ordem value and then by item and request-type names. The
    // column aliases are the field names the data source exposes to the template.
    String queryString = new StringBuilder("select item.nome as item, tiposolicitacao.nome as tiposolicitacao, itempedido.minutagem, ")
            .append("sum(itempedido.quantidade) as quantidade, grupo.nome as grupo, grupo.ordem, pedido.clienteCarteira ")
            .append("from pedido, itempedido, item, tiposolicitacao, grupo where  ")
            .append(tipoData)
            .append(" between ? and ? and ")
            .append("pedido.vendedor = ? and ")
            .append("pedido.codigo = itempedido.pedido and ")
            .append("itempedido.item = item.codigo and ")
            .append("itempedido.tiposolicitacao = tiposolicitacao.codigo and ")
            .append("item.grupo = grupo.codigo ")
            .append("group by ")
            .append("item.nome, ")
            .append("tiposolicitacao.nome, ")
            .append("itempedido.minutagem, ")
            .append("grupo.nome, ")
            .append("grupo.ordem, ")
            .append("pedido.clienteCarteira ")
            .append("order by ")
            .append("grupo.ordem, ")
            .append("item.nome, ")
            .append("tiposolicitacao.nome").toString();

    // Placeholders are bound in order: start date, end date, seller code.
    PreparedStatement ps = Dao.getPrepareStatement(queryString);
    ps.setDate(1, new Date(parametros.getDataInicial().getTime()));
    ps.setDate(2, new Date(parametros.getDataFinal().getTime()));
    ps.setInt(3, parametros.getVendedor().getCodigo());
    ResultSet rs = ps.executeQuery();
    // JRResultSetDataSource reads rows from the open result set while the report is being filled,
    // so the cursor has to stay open until fillReport returns.
    JRDataSource dataSource = new JRResultSetDataSource(rs);
    map.put("vendedor", parametros.getVendedor().getNome());

    // Closing the result set and statement in finally releases them whether the fill succeeds or
    // throws, and only after all rows have been consumed.
    try {
      return JasperFillManager.fillReport(stream, map, dataSource);
    } finally {
      rs.close();
      ps.close();
    }
  }

  public String getNomeArquivo() {
    return "VendasPorPeriodoVendedorResumido.jasper";
  }

  public String getTituloRelatorio() {
    return "Relatório de vendas por período e vendedor";
  }
}
