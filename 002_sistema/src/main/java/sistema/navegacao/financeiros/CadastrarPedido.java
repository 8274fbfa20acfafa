/*
 * Backs the order screens: it queries orders by filter, creates and edits orders with their item
 * lines, changes an order's trâmite with a history row and an optional email, flips the
 * documentation flag, and exports the current list as plain or totalized JasperReports output.
 * State is kept in fields between action calls, so each prepare method must run before the method
 * that uses what it set up: prepararCadastro or prepararAlteracao before gravarPedido,
 * prepararCadastroItem or prepararAlteracaoItem before gravarItemPedido, and prepararConsulta plus
 * consultarPedidos before deleting or exporting from listPedido. Failures are caught and shown as
 * a public message, and the navigation outcome becomes null.
 */
package sistema.navegacao.financeiros;

import java.io.InputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import limasoftware.conversao.ConverteDatas;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.hibernate.Hibernate;

import sistema.componentes.SelectOneMenu;
import sistema.modelo.beans.Configuracao;
import sistema.modelo.beans.Grupo;
import sistema.modelo.beans.HistoricoPedido;
import sistema.modelo.beans.Item;
import sistema.modelo.beans.ItemPedido;
import sistema.modelo.beans.Pedido;
import sistema.modelo.beans.TipoSolicitacao;
import sistema.modelo.beans.Tramite;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.ConfiguracaoDao;
import sistema.modelo.dao.ItemDao;
import sistema.modelo.dao.PedidoDao;
import sistema.modelo.dao.TipoSolicitacaoDao;
import sistema.modelo.dao.TramiteDao;
import sistema.modelo.dao.UsuarioDao;
import sistema.navegacao.relatorios.SimpleDataSource;
import sistema.persistencia.HibernateUtil;
import sistema.uteis.EnviarEmail;
import sistema.uteis.FacesUteis;

public class CadastrarPedido implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Result of the last query; null after prepararConsulta until consultarPedidos runs, and read
	 * by excluir, the export methods and isMostrarBotoesExportacao.
	 */
	private List<Pedido> listPedido;
	private ItemPedido itemPedido;
	private String codigoVendedor;
	private String nomeVendedor;
	private String codigoItem;
	private String nomeItem;
	/**
	 * The order being edited, either new from prepararCadastro or a table row reloaded by
	 * prepararAlteracao or prepararAlteracaoTramite.
	 */
	private Pedido pedido;
	/**
	 * Chooses cadastrar (true) or alterar (false) in gravarPedido.
	 */
	private boolean inclusaoPedido;
	/**
	 * When true, gravarItemPedido appends itemPedido to the order's list; when false the line is
	 * assumed to be in the list already and is not added again.
	 */
	private boolean inclusaoItemPedido;
	private Date dataInicial;
	private Date dataFinal;
	private String numeroPedido;
	private String nomeCliente;
	private SelectOneMenu<Tramite> selectTramiteItem = new SelectOneMenu<Tramite>();
	private SelectOneMenu<Tramite> selectTramiteConsulta = new SelectOneMenu<Tramite>();
	private SelectOneMenu<Tramite> selectTramiteAlteracao = new SelectOneMenu<Tramite>();
	private SelectOneMenu<TipoSolicitacao> selectTipoSolicitacao = new SelectOneMenu<TipoSolicitacao>();
	private SelectOneMenu<Usuario> selectVendedor = new SelectOneMenu<Usuario>();
	private String categoriaCliente; /* "Fresh" ou "Base" */
	/**
	 * Cached size of listPedido, updated after each query and deletion.
	 */
	private int quantidadePedidos;
	private boolean mostrarBotoesExportacao;
	/**
	 * Minutagem pre-filled on a new item line when the configuration asks for a suggestion.
	 */
	private BigDecimal valorInicial = new BigDecimal("50");
	/**
	 * Trâmite the order had before the form's choice was applied; isTramiteAlterado compares
	 * against it and enviarEmail reports it.
	 */
	private Tramite tramiteAntigo;
	private HistoricoPedido historicoPedido;

	public String prepararAlteracaoTramite() {
		try {
			if (!FacesUteis.possuiPermissao("Alterar trâmite de pedido"))
				return "acessoNegado";

			pedido = (Pedido) FacesUteis.getDataTableObject("pedido");
			// Reloads the row from the database so the form starts from persisted values rather
			// than whatever the table row held.
			HibernateUtil.getSession().refresh(pedido);

			// carrega o historico, que pode receber um novo registro na confirmacao
			Hibernate.initialize(pedido.getItensHistorico());

			// The combo is preselected by the trâmite's name, so names must be unique among active
			// trâmites for the right entry to show.
			selectTramiteAlteracao = new SelectOneMenu<Tramite>(new TramiteDao().pesquisarAtivos(), pedido.getTramite().getNome());
			
			return "tramite";
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
		return null;
	}

	/**
	 * The order matters: the old trâmite is captured before the new one is set, history is added
	 * before alterar so it goes into the same save, and the email is sent only after alterar
	 * returns, so a failed save sends no email.
	 */
	public String confirmarAlteracaoTramite() throws Exception {
		try {
			tramiteAntigo = pedido.getTramite();
			
			pedido.setTramite(selectTramiteAlteracao.getObject());			
			
			if (isTramiteAlterado())
				criarHistorico();
			
			new PedidoDao().alterar(pedido);
			
			if (isTramiteAlterado())
				enviarEmail(tramiteAntigo);
			
			return "tramite";
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
		return null;
	}
	
	/**
	 * Keeps the clicked history row for the historico view; it reads no database and checks no
	 * permission.
	 */
	public String prepararAlteracaoHistorico() {
		historicoPedido = (HistoricoPedido) FacesUteis.getDataTableObject("hist");
		return "historico";
	}
	

	/**
	 * Sends only when the configuration flag is on and the vendor's email is not the empty string.
	 */
	private void enviarEmail(Tramite tramiteAntigo) throws Exception {

		// se estah configurado para enviar o email
		if (ConfiguracaoDao.getInstance().isEnviarEmailAlteracaoTramitePedido()) {
			// se o usuario possui email
			if (!pedido.getVendedor().getEmail().equals(""))
				new EnviarEmail().enviarEmailPedido(pedido, tramiteAntigo);
		}
	}

	/**
	 * Resets the item form for a new line: clears the typed item code and text and reloads the
	 * solicitation types without a preselection.
	 */
	public String prepararCadastroItem() {
		try {
			itemPedido = new ItemPedido();
			codigoItem = null;
			nomeItem = null;
			inclusaoItemPedido = true;

			Configuracao configuracao = ConfiguracaoDao.getInstance();
			
			if (configuracao.isSugerirMinutagem())
				itemPedido.setMinutagem(valorInicial);

			selectTipoSolicitacao = new SelectOneMenu<TipoSolicitacao>(new TipoSolicitacaoDao().pesquisarTodos("nome"));

			return "itemPedido";
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
		return null;
	}

	/**
	 * Loads a line from the "item" table for editing and fills the code and text fields from its
	 * Item; the combo is preselected by the line's solicitation type name.
	 */
	public String prepararAlteracaoItem() {
		try {
			itemPedido = (ItemPedido) FacesUteis.getDataTableObject("item");
			inclusaoItemPedido = false;

			// The code is kept as a string for the form; gravarItemPedido parses it back with
			// Integer.parseInt.
			codigoItem = itemPedido.getItem().getCodigo().toString();
			nomeItem = itemPedido.getItem().getTexto();

			selectTipoSolicitacao = new SelectOneMenu<TipoSolicitacao>(new TipoSolicitacaoDao().pesquisarTodos("nome"),
					itemPedido.getTipoSolicitacao().getNome());

			return "itemPedido";
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
		return null;
	}

	/**
	 * Removes the line only from the in-memory order; nothing is written here, so the removal is
	 * stored only when gravarPedido saves the order.
	 */
	public void excluirItemPedido(ActionEvent event) {
		ItemPedido ip = (ItemPedido) FacesUteis.getDataTableObject("item");
		pedido.getItensPedido().remove(ip);
	}

	/**
	 * A code that is null or not an integer makes parseInt throw NumberFormatException, which is
	 * caught and shown, so the line is neither linked nor added.
	 */
	public String gravarItemPedido() {
		try {
			// procura o item correspondente na tabela item
			Item item = new ItemDao().carregarPorCodigo(Integer.parseInt(codigoItem));

			itemPedido.setItem(item);
			itemPedido.setPedido(pedido);
			itemPedido.setTipoSolicitacao(selectTipoSolicitacao.getObject());

			// na inclusao, adiciona o item a lista do pedido
			if (inclusaoItemPedido)
				pedido.getItensPedido().add(itemPedido);

			// Re-sorts by ItemPedido's natural order on every save, so an edit that changes the
			// sort key moves the line too.
			Collections.sort(pedido.getItensPedido());

			return "itemPedido";

		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
		return null;
	}

	/**
	 * Resets every filter. dataFinal is now and dataInicial is day 1 of the current month at the
	 * same time of day: run on day 17 at 14:30, the range starts on day 1 at 14:30.
	 */
	public String prepararConsulta() {
		try {
			if (!FacesUteis.possuiPermissao("Consultar cadastro de pedido"))
				return "acessoNegado";

			listPedido = null;
			Calendar calendar = GregorianCalendar.getInstance();
			dataFinal = calendar.getTime();
			calendar.set(Calendar.DATE, 1);
			dataInicial = calendar.getTime();
			numeroPedido = null;
			nomeCliente = null;
			selectTramiteConsulta = new SelectOneMenu<Tramite>(new TramiteDao().pesquisarAtivos());
			// Only vendors returned for the logged user are offered in the combo.
			selectVendedor = new SelectOneMenu<Usuario>(new UsuarioDao().getFamiliaAtivaDeVendedorDoUsuario(FacesUteis.getUsuarioLogado()));

			// Se o usuario logado pode acessar apenas seus proprios dados,
			// o vendedor selecionado eh o proprio usuario
			if (FacesUteis.getUsuarioLogado().isAcessarApenasPropriosDados())
				selectVendedor.setCurrentValue(FacesUteis.getUsuarioLogado().getNome());

			// Cleared together with listPedido so the counter matches the empty result.
			quantidadePedidos = 0;

			return "ok";

		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
		return null;
	}

	public void consultarPedidos(ActionEvent event) {
		atualizarListaPedidos();
	}

	/**
	 * Also passes the logged user to the DAO. If the query throws, listPedido and
	 * quantidadePedidos keep their previous values.
	 */
	private void atualizarListaPedidos() {
		try {
			listPedido = new PedidoDao().pesquisarPedidos(dataInicial, dataFinal, numeroPedido, nomeCliente,
					selectTramiteConsulta.getObject(), selectVendedor.getObject(), FacesUteis.getUsuarioLogado());

			quantidadePedidos = listPedido.size();
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
	}

	/**
	 * The token generated here is checked by validateToken in gravarPedido, which returns
	 * operacaoInvalida when it fails.
	 */
	public String prepararCadastro() {
		try {
			if (!FacesUteis.possuiPermissao("Cadastrar pedido"))
				return "acessoNegado";

			FacesUteis.generateToken();

			inclusaoPedido = true;
			codigoVendedor = null;
			nomeVendedor = null;

			pedido = new Pedido();
			// Order date and calculation date both start as the current moment.
			pedido.setData(new Date());
			pedido.setDataCalculo(new Date());
			selectTramiteItem = new SelectOneMenu<Tramite>(new TramiteDao().pesquisarAtivos());

			return "pedido";

		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
		return null;
	}

	/**
	 * Same token rule as prepararCadastro; the vendor code and text and the combos are filled from
	 * the refreshed order.
	 */
	public String prepararAlteracao() {
		try {
			if (!FacesUteis.possuiPermissao("Alterar cadastro de pedido"))
				return "acessoNegado";

			FacesUteis.generateToken();

			pedido = (Pedido) FacesUteis.getDataTableObject("pedido");
			// Refresh can replace the history collection, hence the sort right after it.
			HibernateUtil.getSession().refresh(pedido);

			// ordena a lista apos o refresh
			if (pedido.getItensHistorico() != null)
				Collections.sort(pedido.getItensHistorico());

			codigoVendedor = pedido.getVendedor().getCodigo().toString();
			nomeVendedor = pedido.getVendedor().getTexto();
			selectTramiteItem = new SelectOneMenu<Tramite>(new TramiteDao().pesquisarAtivos(), pedido.getTramite().getNome());
			// Maps the boolean to the form's text: clienteCarteira true gives "Base", false gives
			// "Fresh"; gravarPedido maps it back.
			categoriaCliente = pedido.isClienteCarteira() ? "Base" : "Fresh";
			inclusaoPedido = false;
			return "pedido";

		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
		return null;
	}

	/**
	 * Without the permission nothing happens and no message is shown. It deletes by codigo in the
	 * database, then removes the row from listPedido and recomputes the count.
	 */
	public void excluir(ActionEvent event) {
		try {
			if (FacesUteis.possuiPermissao("Excluir cadastro de pedido")) {
				Pedido pedido = (Pedido) FacesUteis.getDataTableObject("pedido");
				new PedidoDao().excluir(pedido.getCodigo());
				listPedido.remove(pedido);
				quantidadePedidos = listPedido.size();
			}
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
	}

	/**
	 * Steps: check the token, load the vendor from the typed code (a non-numeric code throws and
	 * is reported), capture the old trâmite, apply the form values, add history if the trâmite
	 * changed, persist, then email. For a new order getTramite() is still null, so tramiteAntigo
	 * is null and the first save always records history and may email.
	 */
	public String gravarPedido() {
		try {
			if (!FacesUteis.validateToken()) {
				return "operacaoInvalida";
			}

			Usuario usuario = new UsuarioDao().carregarPorCodigo(Integer.parseInt(codigoVendedor));
			PedidoDao pedidoDao = new PedidoDao();
			
			tramiteAntigo = pedido.getTramite();
			
			pedido.setVendedor(usuario);
			pedido.setTramite(selectTramiteItem.getObject());
			// "Base".equals keeps this null-safe: a null or any other category yields false.
			pedido.setClienteCarteira("Base".equals(categoriaCliente));

			if (isTramiteAlterado())
				criarHistorico();
			
			if (inclusaoPedido) 
				pedidoDao.cadastrar(pedido);
			else {
				pedidoDao.alterar(pedido);
				// Only an edit reruns the query so the list shows the saved values; a new order
				// does not refresh listPedido.
				atualizarListaPedidos();
			}
			
			if (isTramiteAlterado())
				enviarEmail(tramiteAntigo);
			
			return "pedido";

		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
		return null;
	}

	/* cria um historico com o tramite atual do pedido */
	private void criarHistorico() {
		// Date and time are stored in separate fields, both taken at call time; the note starts
		// empty and the user is the logged one, not the order's vendor.
		HistoricoPedido novoHistorico = new HistoricoPedido();
		novoHistorico.setTramite(pedido.getTramite());
		novoHistorico.setUsuario(FacesUteis.getUsuarioLogado());
		novoHistorico.setPedido(pedido);
		novoHistorico.setData(new Date());
		novoHistorico.setHora(ConverteDatas.getCurrentTime());
		novoHistorico.setObs("");

		pedido.getItensHistorico().add(novoHistorico);
	}
	
	/**
	 * Compares trâmites by codigo, not by reference, so a reloaded copy of the same trâmite counts
	 * as unchanged. Example: old codigo 3, new codigo 3 gives false; old null (new order) gives
	 * true. gravarPedido calls it twice and neither field is reassigned in between, so both calls
	 * agree.
	 */
	private boolean isTramiteAlterado() {
		if (tramiteAntigo == null || (!tramiteAntigo.getCodigo().equals(pedido.getTramite().getCodigo())))
			return true;
		
		return false;
	}

	/**
	 * Flips documentacaoEntregue on the clicked row and saves it at once, outside the pedido edit
	 * flow.
	 */
	public void alterarDocumentacaoPedido(ActionEvent event) {
		try {
			if (FacesUteis.possuiPermissao("Alterar cadastro de pedido")) {
				Pedido p = (Pedido) FacesUteis.getDataTableObject("pedido");
				if (p.isDocumentacaoEntregue())
					p.setDocumentacaoEntregue(false);
				else
					p.setDocumentacaoEntregue(true);
				new PedidoDao().alterar(p);
			}
		} catch (Exception e) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, e);
		}
	}

	/**
	 * Recomputed on every read, so the field only mirrors the current list: false for null or
	 * empty, true otherwise.
	 */
	public boolean isMostrarBotoesExportacao() {

		if (listPedido == null)
			mostrarBotoesExportacao = false;
		else
			mostrarBotoesExportacao = listPedido.size() > 0;
		return mostrarBotoesExportacao;
	}

	public void imprimirPedidosPDF(ActionEvent e) {
		imprimirPedidos("PDF");
	}

	public void imprimirPedidosXLS(ActionEvent e) {
		imprimirPedidos("Excel");
	}

	/**
	 * Fills Pedidos.jasper straight from the Pedido beans in listPedido with no parameters;
	 * formato is "PDF" or "Excel" as passed by the two action methods.
	 */
	private void imprimirPedidos(String formato) {
		try {
			// se nao existem pedidos na lista
			if (listPedido == null || listPedido.size() == 0)
				FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_INFO, "Não existem itens para ser impressos...");
			else {
				JRBeanCollectionDataSource fonteDados = new JRBeanCollectionDataSource(listPedido);

				InputStream stream = FacesContext.getCurrentInstance().getExternalContext()
						.getResourceAsStream("/relatorios/Pedidos.jasper");
				JasperPrint jp = JasperFillManager.fillReport(stream, null, fonteDados);
				stream.close();

				FacesUteis.executarRelatorio(jp, formato);
			}
		} catch (Exception e) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, e);
		}
	}

	public void imprimirPedidosTotalizadosXLS(ActionEvent event) {
		imprimirPedidosTotalizados("Excel");
	}

	public void imprimirPedidosTotalizadosPDF(ActionEvent event) {
		imprimirPedidosTotalizados("PDF");
	}

	/**
	 * Builds two data sources: one row per order for every group and solicitation type found in
	 * that order, and one overall total per group and type. The totals go to a subreport through
	 * parameters.
	 */
	public void imprimirPedidosTotalizados(String formato) {
		try {

			// se nao existem pedidos na lista
			if (listPedido == null || listPedido.size() == 0)
				FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_INFO, "Não existem itens para ser impressos...");
			else {
				// Collects every line of every listed order for the overall totals.
				List<ItemPedido> itensTotalizacaoGeral = new ArrayList<ItemPedido>();

				/* SOURCE DOS PEDIDOS */

				// define as colunas que serao utilizadas
				List<String> colunasSourcePedido = new ArrayList<String>();
				colunasSourcePedido.add("codigopedido");
				colunasSourcePedido.add("cliente");
				colunasSourcePedido.add("cnpj");
				colunasSourcePedido.add("pedido");
				colunasSourcePedido.add("comissao");
				colunasSourcePedido.add("vendedor");
				colunasSourcePedido.add("tramite");
				colunasSourcePedido.add("vivocorp");
				colunasSourcePedido.add("grupo");
				colunasSourcePedido.add("solicitacao");
				colunasSourcePedido.add("quantidade");

				// instancia o source
				SimpleDataSource sourcePedido = new SimpleDataSource(colunasSourcePedido);

				/*
				 * Para cada pedido da lista, pega seus itens, seus grupos
				 * e seus tipos de solicitacoes
				 */
				for (Pedido p : listPedido) {
					// Orders without lines add no rows.
					if (p.getItensPedido() != null) {

						// utilizado para totalizacao geral
						itensTotalizacaoGeral.addAll(p.getItensPedido());

						// para cada grupo, totalizo cada tipo de solicitacao e
						// crio o registro correspondente no source
						List<Grupo> gruposPedido = getGruposItensPedido(p.getItensPedido());
						List<TipoSolicitacao> tiposPedido = getTiposSolicitacoesItensPedido(p.getItensPedido());

						// Rows are the cross product of the order's groups and types, so zero
						// quantities appear. Example: lines A/X qty 2 and B/Y qty 3 give rows A/X
						// 2, A/Y 0, B/X 0 and B/Y 3.
						for (Grupo grupo : gruposPedido)
							for (TipoSolicitacao tipo : tiposPedido) {
								BigDecimal quantidade = somarQuantidadeItensPorGrupoTipoSolicitacao(grupo, tipo, p.getItensPedido());

								// insere um novo registro
								sourcePedido.set("codigopedido", p.getCodigo().toString());
								sourcePedido.set("cliente", p.getNome());
								sourcePedido.set("cnpj", p.getCnpj());
								sourcePedido.set("pedido", p.getData());
								sourcePedido.set("comissao", p.getDataCalculo());
								sourcePedido.set("vendedor", p.getVendedor().getNome());
								sourcePedido.set("tramite", p.getTramite().getNome());
								sourcePedido.set("vivocorp", p.getVivoCorp());
								sourcePedido.set("grupo", grupo.getNome());
								sourcePedido.set("solicitacao", tipo.getNome());
								sourcePedido.set("quantidade", quantidade);
							}
					}
				}

				/* SOURCE DA TOTALIZACAO GERAL */

				// define as colunas que serao utilizadas
				List<String> colunasTotalizacaoGeral = new ArrayList<String>();
				colunasTotalizacaoGeral.add("grupo");
				colunasTotalizacaoGeral.add("solicitacao");
				colunasTotalizacaoGeral.add("quantidade");

				// instancia o source
				SimpleDataSource sourceTotalizacaoGeral = new SimpleDataSource(colunasTotalizacaoGeral);

				// para cada grupo, totalizo cada tipo de solicitacao
				List<Grupo> gruposTotalizacaoGeral = getGruposItensPedido(itensTotalizacaoGeral);
				List<TipoSolicitacao> tiposTotalizacaoGeral = getTiposSolicitacoesItensPedido(itensTotalizacaoGeral);

				// Same cross product over all lines, but only positive sums are kept: compareTo
				// returning 1 means strictly greater than zero, so A/Y 0 and B/X 0 from the
				// example are dropped here.
				for (Grupo grupo : gruposTotalizacaoGeral) {
					for (TipoSolicitacao tipo : tiposTotalizacaoGeral) {
						BigDecimal quantidade = somarQuantidadeItensPorGrupoTipoSolicitacao(grupo, tipo, itensTotalizacaoGeral);
						// inclui apenas se existe uma qtd relativa aos itens acima informados
						if (quantidade.compareTo(BigDecimal.ZERO) == 1) {
							sourceTotalizacaoGeral.set("grupo", grupo.getNome());
							sourceTotalizacaoGeral.set("solicitacao", tipo.getNome());
							sourceTotalizacaoGeral.set("quantidade", quantidade);
						}
					}
				}

				// The subreport is passed as an open stream under "subrelatorio" with its data
				// under "sourcesubrelatorio"; these keys must match the parameter names inside the
				// main report.
				InputStream stream = FacesContext.getCurrentInstance().getExternalContext().getResourceAsStream("/relatorios/PedidosAgrupados.jasper");
				InputStream streamSubRelatorio = FacesContext.getCurrentInstance().getExternalContext().getResourceAsStream("/relatorios/PedidosAgrupadosTotalizacao.jasper");

				Map<String, Object> parametros = new HashMap<String, Object>();
				parametros.put("subrelatorio", streamSubRelatorio);
				parametros.put("sourcesubrelatorio", sourceTotalizacaoGeral);

				JasperPrint jp = JasperFillManager.fillReport(stream, parametros, sourcePedido);
				stream.close();
				streamSubRelatorio.close();

				FacesUteis.executarRelatorio(jp, formato);
			}
		} catch (Exception e) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, e);
		}
	}

	/**
	 * Adds the quantities of lines whose item group and solicitation type match both codes;
	 * returns ZERO when no line matches.
	 */
	private BigDecimal somarQuantidadeItensPorGrupoTipoSolicitacao(Grupo grupo, 
			TipoSolicitacao tipo, List<ItemPedido> itens) throws Exception {
		
		BigDecimal soma = BigDecimal.ZERO;
		
		for (ItemPedido i : itens)
			if (i.getItem().getGrupo().getCodigo().equals(grupo.getCodigo()) &&
					i.getTipoSolicitacao().getCodigo().equals(tipo.getCodigo()))
				soma = soma.add(i.getQuantidade());
		
		return soma;
	}

	/**
	 * Distinct groups by codigo, keeping the first instance met, then sorted by Grupo's natural
	 * order; the nested loop is quadratic in the number of groups.
	 */
	private List<Grupo> getGruposItensPedido(List<ItemPedido> itens) throws Exception {
		List<Grupo> grupos = new ArrayList<Grupo>();

		for (ItemPedido i : itens) {
			boolean existe = false;
			for (Grupo g : grupos)
				if (g.getCodigo().equals(i.getItem().getGrupo().getCodigo())) {
					existe = true;
					break;
				}
			if (!existe)
				grupos.add(i.getItem().getGrupo());
		}
		Collections.sort(grupos);
		return grupos;
	}

	/**
	 * Same distinct-by-codigo rule as getGruposItensPedido, applied to solicitation types and
	 * sorted by their natural order.
	 */
	private List<TipoSolicitacao> getTiposSolicitacoesItensPedido(List<ItemPedido> itens) throws Exception {
		List<TipoSolicitacao> solicitacoes = new ArrayList<TipoSolicitacao>();

		for (ItemPedido i : itens) {
			boolean existe = false;
			for (TipoSolicitacao t : solicitacoes)
				if (t.getCodigo().equals(i.getTipoSolicitacao().getCodigo())) {
					existe = true;
					break;
				}
			if (!existe)
				solicitacoes.add(i.getTipoSolicitacao());
		}
		Collections.sort(solicitacoes);
		return solicitacoes;
	}

	public List<Pedido> getListPedido() {
		return listPedido;
	}

	public void setListPedido(List<Pedido> listPedido) {
		this.listPedido = listPedido;
	}

	public Pedido getPedido() {
		return pedido;
	}

	public void setPedido(Pedido pedido) {
		this.pedido = pedido;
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

	public String getNumeroPedido() {
		return numeroPedido;
	}

	public void setNumeroPedido(String numeroPedido) {
		this.numeroPedido = numeroPedido;
	}

	public String getNomeCliente() {
		return nomeCliente;
	}

	public void setNomeCliente(String nomeCliente) {
		this.nomeCliente = nomeCliente;
	}

	public SelectOneMenu<Tramite> getSelectTramiteItem() {
		return selectTramiteItem;
	}

	public void setSelectTramiteItem(SelectOneMenu<Tramite> selectTramite) {
		this.selectTramiteItem = selectTramite;
	}

	public String getCodigoVendedor() {
		return codigoVendedor;
	}

	public void setCodigoVendedor(String codigoVendedor) {
		this.codigoVendedor = codigoVendedor;
	}

	public String getNomeVendedor() {
		return nomeVendedor;
	}

	public void setNomeVendedor(String nomeVendedor) {
		this.nomeVendedor = nomeVendedor;
	}

	public String getCodigoItem() {
		return codigoItem;
	}

	public void setCodigoItem(String codigoItem) {
		this.codigoItem = codigoItem;
	}

	public String getNomeItem() {
		return nomeItem;
	}

	public void setNomeItem(String nomeItem) {
		this.nomeItem = nomeItem;
	}

	public ItemPedido getItemPedido() {
		return itemPedido;
	}

	public void setItemPedido(ItemPedido itemPedido) {
		this.itemPedido = itemPedido;
	}

	public SelectOneMenu<TipoSolicitacao> getSelectTipoSolicitacao() {
		return selectTipoSolicitacao;
	}

	public void setSelectTipoSolicitacao(SelectOneMenu<TipoSolicitacao> selectTipoSolicitacao) {
		this.selectTipoSolicitacao = selectTipoSolicitacao;
	}

	public SelectOneMenu<Usuario> getSelectVendedor() {
		return selectVendedor;
	}

	public void setSelectVendedor(SelectOneMenu<Usuario> selectVendedor) {
		this.selectVendedor = selectVendedor;
	}

	public SelectOneMenu<Tramite> getSelectTramiteConsulta() {
		return selectTramiteConsulta;
	}

	public void setSelectTramiteConsulta(SelectOneMenu<Tramite> selectTramiteConsulta) {
		this.selectTramiteConsulta = selectTramiteConsulta;
	}

	public SelectOneMenu<Tramite> getSelectTramiteAlteracao() {
		return selectTramiteAlteracao;
	}

	public void setSelectTramiteAlteracao(SelectOneMenu<Tramite> selectTramiteAlteracao) {
		this.selectTramiteAlteracao = selectTramiteAlteracao;
	}

	public int getQuantidadePedidos() {
		return quantidadePedidos;
	}

	public void setQuantidadePedidos(int quantidadePedidos) {
		this.quantidadePedidos = quantidadePedidos;
	}

	public String getCategoriaCliente() {
		return categoriaCliente;
	}

	public void setCategoriaCliente(String categoriaCliente) {
		this.categoriaCliente = categoriaCliente;
	}

	/**
	 * Matches prepararConsulta, which forces the vendor filter to the logged user's own name when
	 * this is true.
	 */
	public boolean isDesabilitarComboUsuario() {
		return FacesUteis.getUsuarioLogado().isAcessarApenasPropriosDados();
	}

	public HistoricoPedido getHistoricoPedido() {
		return historicoPedido;
	}

	public void setHistoricoPedido(HistoricoPedido historicoPedido) {
		this.historicoPedido = historicoPedido;
	}

}
