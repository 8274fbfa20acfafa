/*
 * Builds the sales-by-period report for the sellers in the requesting user's active family.
 * configure asks the manager for a required start date, a required end date and a date-type
 * choice. executarRelatorio sorts the sellers by name and, for each seller, loads the order-item
 * rows and a per-seller total grouped by group, TS and trâmite; sellers without items are skipped.
 * A final query totals the same groups across the whole family and is passed as a report
 * parameter, together with the absolute paths of the two subreports. The date type picks which
 * order date column, calculation, due or order date, filters both the item rows and the totals.
 */
package sistema.navegacao.relatorios;

import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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
import sistema.modelo.dao.UsuarioDao;
import sistema.uteis.FacesUteis;

public class VendasPorPeriodo implements Relatorio {

	private static final long serialVersionUID = 1L;

	/**
	 * Usado para informar ao gerenciador a configuração inicial do
	 * relatório.
	 * 
	 * @see ReportManager
	 */
	public void configure(ReportManager reportManager) {
		// Both dates are shown and required, and the date-type choice is shown but not required;
		// an unset type falls back to the order date in the totals queries.
		reportManager.setMostrarDataInicial(true);
		reportManager.setMostrarDataFinal(true);
		reportManager.setMostrarTipoDataRelatorio(true);
		reportManager.setDataInicialRequerida(true);
		reportManager.setDataFinalRequerida(true);
	}

	/**
	 * Obtem os itens de pedidos no período informado para cada vendedor da
	 * família do usuário informado. Depois que são obtidos os dados, é
	 * montado o relatório que sofrerá a impressão.
	 * 
	 * @see ReportManager
	 * @see JasperFillManager
	 */
	public JasperPrint executarRelatorio(Parametros parametros, InputStream jasperTemplate, Map<String, Object> parameters, Usuario usuarioSolicitante) throws Exception {
		UsuarioDao daoUsuarios = new UsuarioDao();
		List<RelatorioVendasBean> beansRelatorio = new ArrayList<RelatorioVendasBean>();
		// String.compareTo is case-sensitive, so a name starting with an uppercase letter sorts
		// before one starting with a lowercase letter.
		List<Usuario> vendedores = daoUsuarios.getFamiliaAtivaDeVendedorDoUsuario(usuarioSolicitante);
		Collections.sort(vendedores, new Comparator<Usuario>() {
			public int compare(Usuario usuario1, Usuario usuario2) {
				return usuario1.getNome().compareTo(usuario2.getNome());
			}
		});
		for (Usuario vendedor : vendedores) {
			// Item rows and totals use the same dates and date type, so each seller's detail and
			// summary cover the same period.
			List<RelatorioVendasItens> itens = getItensVendaVendedor(parametros.getDataInicial(), parametros.getDataFinal(), vendedor, parametros.getTipoData());
			// Sellers with no items get no section, but they stay in vendedores and so are still
			// included in the overall totals below.
			if (itens.size() > 0) {
				RelatorioVendasBean relatorioVendasBean = new RelatorioVendasBean();
				relatorioVendasBean.setNomeVendedor(vendedor.getNome());
				relatorioVendasBean.setItens(itens);
				// A second query for the same seller gives the summary grouped by group, TS and
				// trâmite.
				relatorioVendasBean.setTotalizacao(getTotalizacaoVendedor(parametros.getDataInicial(), parametros.getDataFinal(), vendedor, parametros.getTipoData()));
				beansRelatorio.add(relatorioVendasBean);
			}
		}
		// The overall totals use the whole sorted family list, not only the sellers that got a
		// section.
		List<RelatorioVendasTotalizacao> totalizadorGeral = getTotalizacaoRelatorio(parametros.getDataInicial(), parametros.getDataFinal(), parametros.getTipoData(), vendedores);
		parameters.put("totalizador", totalizadorGeral);
		// getRealPath turns the web paths into file system paths for the detail and summary
		// subreports.
		parameters.put("SUBREPORT_DETALHES", FacesUteis.getHttpRequest().getRealPath("/relatorios/VendasPorPeriodoDetalhes.jasper"));
		parameters.put("SUBREPORT_SUMARIO", FacesUteis.getHttpRequest().getRealPath("/relatorios/VendasPorPeriodoSumario.jasper"));
		// One bean per seller with items; if no seller has items, the report is filled with no
		// detail rows.
		JRBeanCollectionDataSource dsBeanCollection = new JRBeanCollectionDataSource(beansRelatorio);
		return JasperFillManager.fillReport(jasperTemplate, parameters, dsBeanCollection);
	}

	/**
	 * Obtem todos os itens de pedidos do vendedor informado em um determinado
	 * período definido pelas datas de início, fim e tipo de data.
	 * 
	 * @param dataInicial
	 *            Date
	 * @param dataFinal
	 *            Date
	 * @param vendedor
	 *            Usuario
	 * @param dataTipo
	 *            String
	 * @return List<RelatorioVendasItens>
	 * @throws Exception
	 */
	private List<RelatorioVendasItens> getItensVendaVendedor(Date dataInicial, Date dataFinal, Usuario vendedor, String dataTipo) throws Exception {
		PedidoDao daoPedidos = new PedidoDao();
		List<RelatorioVendasItens> itensRelatorioVenda = new ArrayList<RelatorioVendasItens>();
		// Flattens each ItemPedido into a row of strings taken from its order, item and request
		// type.
		List<ItemPedido> itensPedido = daoPedidos.getItensPedido(dataInicial, dataFinal, vendedor, dataTipo); 
		for (ItemPedido i : itensPedido) {
			RelatorioVendasItens itemRelatorio = new RelatorioVendasItens();
			itemRelatorio.setCliente(i.getPedido().getNome());
			itemRelatorio.setCnpj(i.getPedido().getCnpj());
			itemRelatorio.setItem(i.getItem().getNome());
			// intValue drops any fractional part, so a quantity of 2.7 would be shown as "2".
			itemRelatorio.setQtde(String.valueOf(i.getQuantidade().intValue()));
			itemRelatorio.setTramite(i.getPedido().getTramite().getNome());
			itemRelatorio.setVivoCorp(i.getPedido().getVivoCorp());
			itemRelatorio.setTs(i.getTipoSolicitacao().getNome());
			itemRelatorio.setData(ConverteDatas.convDateBeanUser(i.getPedido().getData()));
			// The comissao column holds the order's calculation date, formatted like the other two
			// dates.
			itemRelatorio.setComissao(ConverteDatas.convDateBeanUser(i.getPedido().getDataCalculo()));
			itemRelatorio.setVencimento(ConverteDatas.convDateBeanUser(i.getPedido().getDataVencimento()));
			// Orders from carteira clients are labelled "Base" and all other orders "Fresh".
			itemRelatorio.setCategoriaCliente(i.getPedido().isClienteCarteira() ? "Base" : "Fresh");
			itensRelatorioVenda.add(itemRelatorio);
		}
		return itensRelatorioVenda;
	}

	/**
	 * Totaliza os itens de um determinado período onde o vendedor esteja
	 * vinculado ao pedido e com base no agrupamento de grupo, TS e Trâmite.
	 * 
	 * @param dataInicial
	 *            Date
	 * @param dataFinal
	 *            Date
	 * @param vendedor
	 *            Usuario
	 * @param dataTipo
	 *            String
	 * @return List<RelatorioVendasTotalizacao> vendas totalizadas.
	 * @throws Exception
	 */
	private List<RelatorioVendasTotalizacao> getTotalizacaoVendedor(Date dataInicial, Date dataFinal, Usuario vendedor, String dataTipo) throws Exception {
		List<RelatorioVendasTotalizacao> result = new ArrayList<RelatorioVendasTotalizacao>();
		String dataClausula = "";
		// "Data da comissão" maps to datacalculo, "Data de vencimento" maps to datavencimento, and
		// any other value, null included, maps to pedido.data. The leading space is needed because
		// "where" has no trailing space.
		if ("Data da comissão".equals(dataTipo)) {
			dataClausula = " pedido.datacalculo";
		} else if ("Data de vencimento".equals(dataTipo)) {
			dataClausula = " pedido.datavencimento";
		} else {
			dataClausula = " pedido.data";
		}
		StringBuilder sql = new StringBuilder();
		// Each fragment starts with a tab or ends with a space, which is what separates the
		// keywords, e.g. "select\tgrupo.nome"; removing them would merge tokens.
		sql.append("select");
		sql.append("	grupo.nome as grupo,");
		sql.append("	tiposolicitacao.nome as tiposolicitacao,");
		sql.append("	tramite.nome as tramite,");
		// Sums the item quantities for each distinct group, TS and trâmite combination, with the
		// tables joined by the equality conditions in the where clause.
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
		// BETWEEN includes both ends, so orders dated exactly on the start or end date are
		// counted.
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
		PreparedStatement ps = Dao.getPrepareStatement(sql.toString());
		ps.setDate(1, new java.sql.Date(dataInicial.getTime()));
		ps.setDate(2, new java.sql.Date(dataFinal.getTime()));
		// Parameters are bound in placeholder order: start date, end date, then the seller's code.
		ps.setInt(3, vendedor.getCodigo());
		ResultSet rs = ps.executeQuery();				
		while (rs.next()) {
			RelatorioVendasTotalizacao total = new RelatorioVendasTotalizacao();			
			total.setGrupo(rs.getString("grupo"));
			total.setTs(rs.getString("tiposolicitacao"));
			total.setTramite(rs.getString("tramite"));
			// The sum is read as BigDecimal so the quantity keeps its database precision.
			total.setQtde(rs.getBigDecimal("quantidade"));
			result.add(total);
		}		
		rs.close();
		ps.close();
		return result;
	}

	/**
	 * Totaliza os itens de um determinado período, incluindo todos os vendedores
	 * da família do usuário e com base no agrupamento de grupo, TS e Trâmite.
	 * 
	 * @param dataInicial Date 
	 * @param dataFinal Date
	 * @param dataTipo String
	 * @param familiaVendedores  List<Usuario>
	 * @return List<RelatorioVendasTotalizacao> vendas totalizadas
	 * @throws Exception
	 */
	private List<RelatorioVendasTotalizacao> getTotalizacaoRelatorio(Date dataInicial, Date dataFinal, String dataTipo, List<Usuario> familiaVendedores) throws Exception {
		List<RelatorioVendasTotalizacao> result = new ArrayList<RelatorioVendasTotalizacao>();
		String clausulaIN = "pedido.vendedor in (";
		for (Usuario u : familiaVendedores) {
			// Appends each code followed by a comma, or by ")" for the element at the last index;
			// codes 4, 7 and 9 give "pedido.vendedor in (4,7,9)".
			clausulaIN += familiaVendedores.indexOf(u) == familiaVendedores.size() - 1 ? u.getCodigo().toString() + ")" : u.getCodigo().toString() + ",";
		}
		if (familiaVendedores.isEmpty()) {
			// An empty family gives "in (null)", which matches no row in SQL, so the overall
			// totals come back empty instead of the query failing.
			clausulaIN += "null)";
		}
		// The trailing " and" joins the IN clause to the trâmite condition; the fragment before it
		// ends in "and " so the IN clause follows a space.
		clausulaIN += " and";
		String dataClausula = "";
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
		sql.append("	between ? and ? and ");
		sql.append(clausulaIN);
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
		PreparedStatement ps = Dao.getPrepareStatement(sql.toString());
		// Only the two dates are placeholders here; the seller filter is already written into the
		// SQL text.
		ps.setDate(1, new java.sql.Date(dataInicial.getTime()));
		ps.setDate(2, new java.sql.Date(dataFinal.getTime()));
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
	
	/**
	 * Retorna o nome do arquivo do relatorio.
	 * 
	 * @see ReportManager
	 */
	public String getNomeArquivo() {
		return "VendasPorPeriodo.jasper";
	}

	/**
	 * Retorna o título do relatorio que será exibido no gerenciador de
	 * relatorios.
	 * 
	 * @see ReportManager
	 */
	public String getTituloRelatorio() {
		return "Relatório de vendas por período";
	}

}
