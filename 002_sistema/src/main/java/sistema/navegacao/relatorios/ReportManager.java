/*
 * Backs one shared report-parameter page. Each relatorio... action method builds a specific
 * Relatorio and passes it to inicializar. inicializar checks the user's permission by the report
 * title, resets every show/required flag and label to its default, loads the combo options from
 * the DAOs, lets the report adjust this bean through configure(this) and returns the
 * relatorioPadrao outcome. executarRelatorio copies the page's selections into the Parametros made
 * by inicializar, has the current Relatorio fill the compiled report read from /relatorios/, and
 * passes the result to FacesUteis in formatoRelatorio. inicializar must run first, because
 * parametros and relatorio are only assigned there.
 */
package sistema.navegacao.relatorios;

import java.io.InputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

import limasoftware.conversao.ConverteDatas;

import net.sf.jasperreports.engine.JasperPrint;

import sistema.componentes.SelectOneMenu;
import sistema.modelo.beans.Aparelho;
import sistema.modelo.beans.Item;
import sistema.modelo.beans.Marca;
import sistema.modelo.beans.MotivoCancelamento;
import sistema.modelo.beans.Status;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.AparelhoDao;
import sistema.modelo.dao.ClienteDao;
import sistema.modelo.dao.ClienteProspectoDao;
import sistema.modelo.dao.ItemDao;
import sistema.modelo.dao.MarcaDao;
import sistema.modelo.dao.MotivoCancelamentoDao;
import sistema.modelo.dao.StatusDao;
import sistema.modelo.dao.UsuarioDao;
import sistema.uteis.FacesUteis;

/**
 * State lives on the instance between requests: inicializar stores the report, menus and
 * Parametros that a later executarRelatorio call on the same object reads back.
 */
public class ReportManager implements Serializable {
	private static final long serialVersionUID = 1L;

	private HtmlPanelGrid panelGrid;

	// Variaveis Privadas
	private Parametros parametros;

	// Variaveis de mostrar o parametro (boolean)
	private boolean mostrarCidade;
	/**
	 * Each mostrar flag is reset to false by inicializar, so a report shows only the inputs its
	 * configure call switches back on.
	 */
	private boolean mostrarDataInicial;
	private boolean mostrarDataFinal;
	private boolean mostrarVendedor;
	private boolean mostrarAparelho;
	private boolean mostrarMarca;
	private boolean mostrarStatus;
	private boolean mostrarMotivo;
	private boolean mostrarItem;
	private boolean mostrarTramite;
	private boolean mostrarTipoProtocolo;
	private boolean mostrarAtivoInativo;
	private boolean mostrarProbabilidade;
	private boolean mostrarStatusAgenda;
	private boolean mostrarFlag;
	private boolean mostrarVisitaRealizada;
	private boolean mostrarOperador;
	private boolean mostrarMailing;
	private boolean mostrarTipoDataRelatorio;
	private boolean mostrarOrigemAgendaVisita;

	// Variaveis de parametros requeridos (boolean)
	private boolean dataInicialRequerida;
	/**
	 * The Requerida/Requerido flags are reset to false by inicializar too; mailingRequerido is not
	 * in that reset list, so it keeps whatever value was last set on it.
	 */
	private boolean dataFinalRequerida;
	private boolean vendedorRequerido;
	private boolean marcaRequerida;
	private boolean aparelhoRequerido;
	private boolean statusRequerido;
	private boolean tramiteRequerido;
	private boolean motivoRequerido;
	private boolean itemRequerido;
	private boolean tipoRequerido;
	private boolean cidadeRequerida;
	private boolean ativoInativoRequerido;
	private boolean probabilidadeVendaRequerido;
	private boolean statusAgendaRequerido;
	private boolean visitaRealizadaRequerido;
	private boolean operadorRequerido;
	private boolean mailingRequerido;

	// Variaveis SelectOneItems dos comboBoxes
	private SelectOneMenu<Usuario> selectOneVendedor = new SelectOneMenu<Usuario>();
	/**
	 * The menus start out empty-constructed so the page can bind to them before any report is
	 * opened; inicializar replaces each one with a menu filled from its DAO.
	 */
	private SelectOneMenu<Status> selectOneStatus = new SelectOneMenu<Status>();
	private SelectOneMenu<MotivoCancelamento> selectOneMotivo = new SelectOneMenu<MotivoCancelamento>();

	private SelectOneMenu<Aparelho> selectOneAparelho = new SelectOneMenu<Aparelho>();
	private SelectOneMenu<Marca> selectOneMarca = new SelectOneMenu<Marca>();

	private SelectOneMenu<Item> selectOneItem = new SelectOneMenu<Item>();
	/**
	 * Built by inicializar from ClienteDao.getCidades(), with a blank SelectItem as the first
	 * entry and one entry per city after it.
	 */
	private List<SelectItem> itensCidade;

	private SelectOneMenu<Usuario> selectOneOperador = new SelectOneMenu<Usuario>();
	/**
	 * Built the same way as itensCidade, from ClienteProspectoDao.getMailing(), with a leading
	 * blank entry.
	 */
	private List<SelectItem> itensMailing;
	/**
	 * Copied into parametros on execution. inicializar does not reset it, so a value chosen for
	 * one report stays set when another report is opened on this instance; the same holds for
	 * cidade, mailing and statusAgenda.
	 */
	private String origemAgendaVisita;

	private String cidade;
	/**
	 * The selected mailing entry; executarRelatorio passes it to Parametros.setOrigem, not to a
	 * mailing-named setter.
	 */
	private String mailing;
	private String statusAgenda;

	/**
	 * The report currently opened. It is assigned in inicializar, configures this bean there, and
	 * produces the JasperPrint in executarRelatorio.
	 */
	private Relatorio relatorio;

	// Variaveis de texto dos Labels(default)
	private String tituloRelatorio;
	private String textoTramite;
	private String textoDataInicial;
	private String textoDataFinal;
	private String textoVendedor;
	private String textoStatus;
	private String textoMotivo;
	private String textoItem;
	private String textoAparelho;
	private String textoMarca;
	private String textoTipoProtocolo;
	private String textoCidade;
	private String textoTipoCliente;
	private String textoFlag;
	private String textoAtivoInativo;
	private String textoProbabilidadeVenda;
	private String textoStatusAgenda;
	private String textoVisitaRealizada;
	private String textoOperador;
	private String textoMailing;
	/**
	 * Holds a value rather than a label: it defaults to "Data da comissão" in inicializar and is
	 * passed to Parametros.setTipoData when the report runs.
	 */
	private String tipoDataRelatorio;

	/**
	 * Not set anywhere in this class; only the page sets it through its setter, and
	 * executarRelatorio passes it to FacesUteis.executarRelatorio as the output format.
	 */
	private String formatoRelatorio;

	/**
	 * Prepares the bean for report r and returns the navigation outcome. It returns null, leaving
	 * the user on the current view, when the user lacks permission or when any step throws; in the
	 * throwing case a fatal message with the exception is also queued.
	 */
	private String inicializar(Relatorio r) {
		try {
			// Permission is looked up by the report's title, so the title a Relatorio returns
			// doubles as its permission key.
			if (FacesUteis.possuiPermissao(r.getTituloRelatorio())) {
				// A fresh Parametros discards the dates and other values entered for the
				// previously opened report.
				this.parametros = new Parametros();

				// Every flag is cleared before configure runs, so one report's visible inputs
				// never carry over to the next.
				this.mostrarDataInicial = false;
				this.mostrarDataFinal = false;
				this.mostrarVendedor = false;
				this.mostrarStatus = false;
				this.mostrarMotivo = false;
				this.mostrarItem = false;
				this.mostrarTipoProtocolo = false;
				this.mostrarCidade = false;
				this.mostrarTramite = false;
				this.mostrarFlag = false;
				this.mostrarAtivoInativo = false;
				this.mostrarStatusAgenda = false;
				this.mostrarProbabilidade = false;
				this.mostrarVisitaRealizada = false;
				this.mostrarOperador = false;
				this.mostrarMailing = false;
				this.mostrarTipoDataRelatorio = false;
				this.mostrarOrigemAgendaVisita = false;
				this.mostrarMarca = false;
				this.mostrarAparelho = false;

				this.dataInicialRequerida = false;
				this.dataFinalRequerida = false;
				this.vendedorRequerido = false;
				this.marcaRequerida = false;
				this.aparelhoRequerido = false;
				this.statusRequerido = false;
				this.motivoRequerido = false;
				this.itemRequerido = false;
				this.tipoRequerido = false;
				this.tramiteRequerido = false;
				this.cidadeRequerida = false;
				this.ativoInativoRequerido = false;
				this.statusAgendaRequerido = false;
				this.probabilidadeVendaRequerido = false;
				this.visitaRealizadaRequerido = false;
				this.operadorRequerido = false;

				// Default labels are set before relatorio.configure(this) below, so a report can
				// override any of them by calling the matching setter.
				textoTramite = "Tramite";
				textoDataInicial = "Data inicial";
				textoDataFinal = "Data final";
				textoVendedor = "Vendedor";
				textoStatus = "Status do protocolo";
				textoMotivo = "Motivo do cancelamento";
				textoItem = "Item";
				textoAparelho = "Aparelho";
				textoMarca = "Marca";
				textoTipoProtocolo = "Tipo";
				textoCidade = "Cidade";
				textoTipoCliente = "Tipo do cliente";
				textoFlag = "Tipo da data";
				textoAtivoInativo = "Situação do cliente";
				textoProbabilidadeVenda = "Probabilidade";
				textoStatusAgenda = "Status Agenda";
				textoVisitaRealizada = "Visita Realizada";
				textoOperador = "Operador";
				textoMailing = "Mailing";
				tipoDataRelatorio = "Data da comissão";

				// The seller list comes from the logged-in user's active seller family, not from
				// all users, so the selectable sellers depend on who is logged in.
				this.selectOneVendedor = new SelectOneMenu<Usuario>(
						new UsuarioDao()
								.getFamiliaAtivaDeVendedorDoUsuario(FacesUteis
										.getUsuarioLogado()));
				// Same rule for operators, using the logged-in user's active telemarketing family.
				this.selectOneOperador = new SelectOneMenu<Usuario>(
						new UsuarioDao()
								.getFamiliaAtivaDeTelemarketingDoUsuario(FacesUteis
										.getUsuarioLogado()));
				this.selectOneStatus = new SelectOneMenu<Status>(
						new StatusDao().pesquisarTodos("nome"));
				this.selectOneMotivo = new SelectOneMenu<MotivoCancelamento>(
						new MotivoCancelamentoDao().pesquisarTodos("nome"));

				this.selectOneAparelho = new SelectOneMenu<Aparelho>(
						new AparelhoDao().pesquisarTodos("nome"));
				this.selectOneMarca = new SelectOneMenu<Marca>(
						new MarcaDao().pesquisarTodos("nome"));

				// Only active items are loaded. They are queried by nome and then re-sorted with
				// Item's natural ordering before the menu is built, so that ordering decides the
				// displayed order.
				List<Item> itens = new ItemDao().pesquisarItensAtivos("nome");
				Collections.sort(itens);
				this.selectOneItem = new SelectOneMenu<Item>(itens);

				List<String> cidades = new ClienteDao().getCidades();
				itensCidade = new ArrayList<SelectItem>();
				// The blank first entry gives the city combo an empty choice ahead of the real
				// cities, which come in the order the DAO returns them.
				itensCidade.add(new SelectItem(""));
				for (String c : cidades)
					itensCidade.add(new SelectItem(c));

				List<String> mailing = new ClienteProspectoDao().getMailing();
				itensMailing = new ArrayList<SelectItem>();
				itensMailing.add(new SelectItem(""));
				for (String m : mailing)
					itensMailing.add(new SelectItem(m));

				// The report is stored, and then configure(this) runs after all defaults and menus
				// exist; calling it earlier would let the resets above overwrite what the report
				// sets.
				relatorio = r;
				relatorio.configure(this);

				// For users limited to their own data, both menus are forced to the user's name
				// after configure, so no report can change this. isDesabilitarComboVendedores and
				// isDesabilitarComboOperadores read the same flag to lock the combos.
				if (FacesUteis.getUsuarioLogado().isAcessarApenasPropriosDados()) {
					selectOneVendedor.setCurrentValue(FacesUteis.getUsuarioLogado().getNome());
					selectOneOperador.setCurrentValue(FacesUteis.getUsuarioLogado().getNome());
				}

				// The title is read after configure, so it reflects the report's final state.
				tituloRelatorio = relatorio.getTituloRelatorio();

				// The outcome for the shared parameter page that every report type uses.
				return "relatorioPadrao";
			} else
				return null;
		} catch (Exception exe) {
			// Any failure, including DAO errors while loading the menus, is shown to the user as a
			// fatal message instead of being propagated.
			FacesUteis.addMensagemPublica(
					FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
	}

	@SuppressWarnings("deprecation")
	public void executarRelatorio(ActionEvent event) {
		try {
			ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
			// The compiled report file is looked up under /relatorios/ using the name the current
			// Relatorio gives.
			InputStream stream = context.getResourceAsStream(new StringBuilder("/relatorios/")
					.append(this.relatorio.getNomeArquivo()).toString());

			// Each menu's getObject() result is copied into parametros here, at run time, so the
			// values chosen on the page at submit time are the ones used. Dates are not copied
			// because the page binds them directly into parametros.
			this.parametros.setItem(this.selectOneItem.getObject());
			this.parametros
					.setMotivoCancelamento(this.selectOneMotivo
							.getObject());
			this.parametros.setStatus(this.selectOneStatus.getObject());
			this.parametros.setVendedor(this.selectOneVendedor.getObject());
			this.parametros.setCidade(this.cidade);
			this.parametros.setOperador(this.selectOneOperador.getObject());
			this.parametros.setOrigem(this.mailing);
			this.parametros.setTipoData(this.tipoDataRelatorio);
			this.parametros.setOrigemAgendaVisita(this.origemAgendaVisita);
			this.parametros.setAparelho(this.selectOneAparelho.getObject());
			this.parametros.setMarca(this.selectOneMarca.getObject());
			
			this.parametros.setStatusAgenda(this.statusAgenda);

			// Extra report parameters that sit beside parametros; the Relatorio receives this same
			// map and may add entries to it.
			Map<String, Object> map = new HashMap<String, Object>();
			// The period caption is added only when both dates are set. If either date is null,
			// for example when only the initial date is filled in, no "periodo" key is put at all.
			if ((this.parametros.getDataInicial() != null) && (this.parametros.getDataFinal() != null)) {
				map.put("periodo", new StringBuilder("Período de ").append(
								ConverteDatas.convDateBeanUser(parametros.getDataInicial())).append(" até ").append(
						ConverteDatas.convDateBeanUser(this.parametros.getDataFinal())).toString());
			}
			// The logo is passed as an open InputStream under "imagem", read from the
			// application's /imagens folder.
			map.put("imagem", context.getResourceAsStream("/imagens/relatorio.jpg"));

			try {
				// The Relatorio receives the parameters, the compiled report stream, the map and
				// the logged-in user, and returns the filled JasperPrint.
				JasperPrint jasperPrint = this.relatorio.executarRelatorio(this.parametros, stream, map,
						FacesUteis.getUsuarioLogado());

				// FacesUteis renders the filled report in the format the page selected in
				// formatoRelatorio.
				FacesUteis.executarRelatorio(jasperPrint, this.formatoRelatorio);
			} finally {
				// Runs whether the fill or export succeeded or threw. A JDBC connection left in
				// the map under JasperReports' REPORT_CONNECTION key is closed here, and an error
				// while closing is only printed, so it never replaces an exception from the fill.
				try {
					Connection cnn = (Connection) map
							.get("REPORT_CONNECTION");
					if (cnn != null) {
						cnn.close();
					}
					cnn = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception exe) {
			// Errors from the fill or export reach the user as a fatal message; the connection has
			// already been handled by the finally block above.
			FacesUteis.addMensagemPublica(
					FacesMessage.SEVERITY_FATAL, exe);
		}
	}

	// *** Métodos de Inicialização *****/
	public String relatorioLinhasVencer() {
		// Each action method below follows one pattern: it creates a new instance of one report
		// type and returns inicializar's outcome, either relatorioPadrao or null.
		return this.inicializar(new LinhasVencer());
	}

	public String relatorioLinhaDescontosVencer() {
		return this.inicializar(new LinhaDescontosVencer());
	}

	public String relatorioProducaoTelemarketing() {
		return this.inicializar(new ProducaoTelemarketing());
	}

	public String relatorioProcessos() {
		return this.inicializar(new ProcessosRel());
	}

	public String relatorioLinhasCanceladas() {
		return this.inicializar(new LinhasCanceladas());
	}

	public String relatorioClientesPorItem() {
		return this.inicializar(new ClientesPorItem());
	}

	public String relatorioClientesPorCidade() {
		return this.inicializar(new ClientesPorCidade());
	}

	public String relatorioClientesPorVendedor() {
		return this.inicializar(new ClientesPorVendedor());
	}

	public String relatorioPosVenda() {
		return this.inicializar(new PosVendaPeriodo());
	}

	public String relatorioVendasPorPeriodoVendedor() {
		return this.inicializar(new VendasPorPeriodoVendedor());
	}

	public String relatorioVendasPorPeriodoItem() {
		return this.inicializar(new VendasPorPeriodoItem());
	}

	public String relatorioVendasPorPeriodo() {
		return this.inicializar(new VendasPorPeriodo());
	}

	public String relatorioVisitasProspecto() {
		// The property is named after prospect visits, but the report type created here is
		// AtividadesTelemarketing.
		return this.inicializar(new AtividadesTelemarketing());
	}

	public String relatorioClientesSemItem() {
		return this.inicializar(new ClientesSemItem());
	}

	public String relatorioClientesInativadosPeriodo() {
		return this.inicializar(new ClientesInativadosPeriodo());
	}

	public String relatorioMailingTrocas() {
		return this.inicializar(new MailingTrocas());
	}

	public String relatorioLinhasPorAparelho() {
		return this.inicializar(new LinhasPorAparelho());
	}

	public String relatorioClientesCadastrados() {
		return this.inicializar(new ClientesCadastrados());
	}

	public String relatorioProximoContatoPorPeriodo() {
		return this.inicializar(new ProximoContatoPorPeriodo());
	}

	public String relatorioVisitas() {
		return this.inicializar(new Visitas());
	}

	public String relatorioAtividadeTelemarketingPorMailing() {
		// Like the others, this opens the shared page; only the Relatorio subclass passed in
		// differs.
		return this.inicializar(new RelatorioAtividadeTelemarketingPorMailing());
	}

	public String relatorioLinhasBloqueadas() {
		return this.inicializar(new LinhasBloqueadas());
	}

	public String relatorioVendasPeriodoVendedorResumido(){
		return this.inicializar(new VendasPorPeriodoVendedorResumido());
	}	
	public String relatorioItemPorIdade(){
		return this.inicializar(new ItemPorIdade());
	}	
	
	public String relatorioSocios(){
		// The report type created here is RelatorioSocio.
		return this.inicializar(new RelatorioSocio());
	}
	
	/**
	 * Plain accessors follow. JSF binds the page's inputs to these, and reports change the flags
	 * and labels through the setters from configure.
	 */
	public HtmlPanelGrid getPanelGrid() {
		return this.panelGrid;
	}

	public void setPanelGrid(HtmlPanelGrid panelGrid) {
		this.panelGrid = panelGrid;
	}

	/**
	 * Several boolean flags use a get prefix and others an is prefix; the page must call each one
	 * by the property name its accessor defines.
	 */
	public boolean getMostrarDataInicial() {
		return this.mostrarDataInicial;
	}

	public void setMostrarDataInicial(boolean mostrarDataInicial) {
		this.mostrarDataInicial = mostrarDataInicial;
	}

	public boolean getMostrarDataFinal() {
		return this.mostrarDataFinal;
	}

	public void setMostrarDataFinal(boolean mostrarDataFinal) {
		this.mostrarDataFinal = mostrarDataFinal;
	}

	public boolean getMostrarVendedor() {
		return this.mostrarVendedor;
	}

	public void setMostrarVendedor(boolean mostrarVendedor) {
		this.mostrarVendedor = mostrarVendedor;
	}

	public boolean getMostrarStatus() {
		return this.mostrarStatus;
	}

	public void setMostrarStatus(boolean mostrarStatus) {
		this.mostrarStatus = mostrarStatus;
	}

	public boolean getMostrarMotivo() {
		return this.mostrarMotivo;
	}

	public void setMostrarMotivo(boolean mostrarMotivo) {
		this.mostrarMotivo = mostrarMotivo;
	}

	public boolean getMostrarItem() {
		return this.mostrarItem;
	}

	public void setMostrarItem(boolean mostrarItem) {
		this.mostrarItem = mostrarItem;
	}

	/**
	 * Returns the same Parametros object that executarRelatorio fills, so page inputs bound
	 * through it, such as the dates, go straight into the run.
	 */
	public Parametros getParametros() {
		return this.parametros;
	}

	public void setParametros(Parametros parametros) {
		this.parametros = parametros;
	}

	/**
	 * The page gets the live menu; setCurrentValue in inicializar and getObject in
	 * executarRelatorio act on this same object.
	 */
	public SelectOneMenu<Usuario> getSelectOneVendedor() {
		return this.selectOneVendedor;
	}

	public void setSelectOneVendedor(SelectOneMenu<Usuario> selectOneVendedor) {
		this.selectOneVendedor = selectOneVendedor;
	}

	public SelectOneMenu<Status> getSelectOneStatus() {
		return this.selectOneStatus;
	}

	public void setSelectOneStatus(SelectOneMenu<Status> selectOneStatus) {
		this.selectOneStatus = selectOneStatus;
	}

	public SelectOneMenu<MotivoCancelamento> getSelectOneMotivo() {
		return this.selectOneMotivo;
	}

	public void setSelectOneMotivo(SelectOneMenu<MotivoCancelamento> selectOneMotivo) {
		this.selectOneMotivo = selectOneMotivo;
	}

	public SelectOneMenu<Item> getSelectOneItem() {
		return this.selectOneItem;
	}

	public void setSelectOneItem(SelectOneMenu<Item> selectOneItem) {
		this.selectOneItem = selectOneItem;
	}

	public String getTituloRelatorio() {
		return this.tituloRelatorio;
	}

	public void setTituloRelatorio(String tituloRelatorio) {
		this.tituloRelatorio = tituloRelatorio;
	}

	public String getTextoDataInicial() {
		return this.textoDataInicial;
	}

	public void setTextoDataInicial(String textoDataInicial) {
		this.textoDataInicial = textoDataInicial;
	}

	public String getTextoDataFinal() {
		return this.textoDataFinal;
	}

	public void setTextoDataFinal(String textoDataFinal) {
		this.textoDataFinal = textoDataFinal;
	}

	public String getTextoVendedor() {
		return this.textoVendedor;
	}

	public void setTextoVendedor(String textoVendedor) {
		this.textoVendedor = textoVendedor;
	}

	public String getTextoStatus() {
		return this.textoStatus;
	}

	public void setTextoStatus(String textoStatus) {
		this.textoStatus = textoStatus;
	}

	public String getTextoMotivo() {
		return this.textoMotivo;
	}

	public void setTextoMotivo(String textoMotivo) {
		this.textoMotivo = textoMotivo;
	}

	public String getTextoItem() {
		return this.textoItem;
	}

	public void setTextoItem(String textoItem) {
		this.textoItem = textoItem;
	}

	public boolean getDataInicialRequerida() {
		return this.dataInicialRequerida;
	}

	public void setDataInicialRequerida(boolean dataInicialRequerida) {
		this.dataInicialRequerida = dataInicialRequerida;
	}

	public boolean getDataFinalRequerida() {
		return this.dataFinalRequerida;
	}

	public void setDataFinalRequerida(boolean dataFinalRequerida) {
		this.dataFinalRequerida = dataFinalRequerida;
	}

	public boolean getVendedorRequerido() {
		return this.vendedorRequerido;
	}

	public void setVendedorRequerido(boolean vendedorRequerido) {
		this.vendedorRequerido = vendedorRequerido;
	}

	public boolean getStatusRequerido() {
		return this.statusRequerido;
	}

	public void setStatusRequerido(boolean statusRequerido) {
		this.statusRequerido = statusRequerido;
	}

	public boolean getMotivoRequerido() {
		return this.motivoRequerido;
	}

	public void setMotivoRequerido(boolean motivoRequerido) {
		this.motivoRequerido = motivoRequerido;
	}

	public boolean getItemRequerido() {
		return this.itemRequerido;
	}

	public void setItemRequerido(boolean itemRequerido) {
		this.itemRequerido = itemRequerido;
	}

	/**
	 * @return the mostrarTramite
	 */
	public boolean isMostrarTramite() {
		return mostrarTramite;
	}

	/**
	 * @param mostrarTramite
	 *            the mostrarTramite to set
	 */
	public void setMostrarTramite(boolean mostrarTramite) {
		this.mostrarTramite = mostrarTramite;
	}

	/**
	 * @return the tramiteRequerido
	 */
	public boolean isTramiteRequerido() {
		return tramiteRequerido;
	}

	/**
	 * @param tramiteRequerido
	 *            the tramiteRequerido to set
	 */
	public void setTramiteRequerido(boolean tramiteRequerido) {
		this.tramiteRequerido = tramiteRequerido;
	}

	/**
	 * @return the textoTramite
	 */
	public String getTextoTramite() {
		return textoTramite;
	}

	/**
	 * @param textoTramite
	 *            the textoTramite to set
	 */
	public void setTextoTramite(String textoTramite) {
		this.textoTramite = textoTramite;
	}

	/**
	 * @return the tipoRequerido
	 */
	public boolean isTipoRequerido() {
		return tipoRequerido;
	}

	/**
	 * @param tipoRequerido
	 *            the tipoRequerido to set
	 */
	public void setTipoRequerido(boolean tipoRequerido) {
		this.tipoRequerido = tipoRequerido;
	}

	/**
	 * @return the mostrarCidade
	 */
	public boolean isMostrarCidade() {
		return mostrarCidade;
	}

	/**
	 * @param mostrarCidade
	 *            the mostrarCidade to set
	 */
	public void setMostrarCidade(boolean mostrarCidade) {
		this.mostrarCidade = mostrarCidade;
	}

	/**
	 * @return the textoCidade
	 */
	public String getTextoCidade() {
		return textoCidade;
	}

	/**
	 * @param textoCidade
	 *            the textoCidade to set
	 */
	public void setTextoCidade(String textoCidade) {
		this.textoCidade = textoCidade;
	}

	/**
	 * @return the cidade
	 */
	public String getCidade() {
		return cidade;
	}

	/**
	 * @param cidade
	 *            the cidade to set
	 */
	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	/**
	 * @return the cidadeRequerida
	 */
	public boolean isCidadeRequerida() {
		return cidadeRequerida;
	}

	/**
	 * @param cidadeRequerida
	 *            the cidadeRequerida to set
	 */
	public void setCidadeRequerida(boolean cidadeRequerida) {
		this.cidadeRequerida = cidadeRequerida;
	}

	/**
	 * @return the textoTipoCliente
	 */
	public String getTextoTipoCliente() {
		return textoTipoCliente;
	}

	/**
	 * @param textoTipoCliente
	 *            the textoTipoCliente to set
	 */
	public void setTextoTipoCliente(String textoTipoCliente) {
		this.textoTipoCliente = textoTipoCliente;
	}

	/**
	 * @return the relatorio
	 */
	public Relatorio getRelatorio() {
		return relatorio;
	}

	/**
	 * @param relatorio
	 *            the relatorio to set
	 */
	public void setRelatorio(Relatorio relatorio) {
		this.relatorio = relatorio;
	}

	/**
	 * @return the textoFlag
	 */
	public String getTextoFlag() {
		return textoFlag;
	}

	/**
	 * The page sets this value, and executarRelatorio copies it into parametros with
	 * setStatusAgenda.
	 */
	public String getStatusAgenda() {
		return statusAgenda;
	}

	public void setStatusAgenda(String statusAgenda) {
		this.statusAgenda = statusAgenda;
	}

	/**
	 * @param textoFlag
	 *            the textoFlag to set
	 */
	public void setTextoFlag(String textoFlag) {
		this.textoFlag = textoFlag;
	}

	/**
	 * @return the mostrarFlag
	 */
	public boolean isMostrarFlag() {
		return mostrarFlag;
	}

	/**
	 * @param mostrarFlag
	 *            the mostrarFlag to set
	 */
	public void setMostrarFlag(boolean mostrarFlag) {
		this.mostrarFlag = mostrarFlag;
	}

	/**
	 * @return the mostrarTipoProtocolo
	 */
	public boolean isMostrarTipoProtocolo() {
		return mostrarTipoProtocolo;
	}

	/**
	 * @param mostrarTipoProtocolo
	 *            the mostrarTipoProtocolo to set
	 */
	public void setMostrarTipoProtocolo(boolean mostrarTipoProtocolo) {
		this.mostrarTipoProtocolo = mostrarTipoProtocolo;
	}

	/**
	 * @return the textoTipoProtocolo
	 */
	public String getTextoTipoProtocolo() {
		return textoTipoProtocolo;
	}

	/**
	 * @param textoTipoProtocolo
	 *            the textoTipoProtocolo to set
	 */
	public void setTextoTipoProtocolo(String textoTipoProtocolo) {
		this.textoTipoProtocolo = textoTipoProtocolo;
	}

	/**
	 * @return the textoAtivoInativo
	 */
	public String getTextoAtivoInativo() {
		return textoAtivoInativo;
	}

	/**
	 * @param textoAtivoInativo
	 *            the textoAtivoInativo to set
	 */
	public void setTextoAtivoInativo(String textoAtivoInativo) {
		this.textoAtivoInativo = textoAtivoInativo;
	}

	/**
	 * @return the mostrarAtivoInativo
	 */
	public boolean isMostrarAtivoInativo() {
		return mostrarAtivoInativo;
	}

	/**
	 * @param mostrarAtivoInativo
	 *            the mostrarAtivoInativo to set
	 */
	public void setMostrarAtivoInativo(boolean mostrarAtivoInativo) {
		this.mostrarAtivoInativo = mostrarAtivoInativo;
	}

	/**
	 * @return the ativoInativoRequerido
	 */
	public boolean isAtivoInativoRequerido() {
		return ativoInativoRequerido;
	}

	/**
	 * @param ativoInativoRequerido
	 *            the ativoInativoRequerido to set
	 */
	public void setAtivoInativoRequerido(boolean ativoInativoRequerido) {
		this.ativoInativoRequerido = ativoInativoRequerido;
	}

	/**
	 * @return the formatoRelatorio
	 */
	public String getFormatoRelatorio() {
		return formatoRelatorio;
	}

	/**
	 * @param formatoRelatorio
	 *            the formatoRelatorio to set
	 */
	public void setFormatoRelatorio(String formatoRelatorio) {
		this.formatoRelatorio = formatoRelatorio;
	}

	public void setMostrarProbabilidade(boolean mostrarProbabilidade) {
		this.mostrarProbabilidade = mostrarProbabilidade;
	}

	public boolean isMostrarProbabilidade() {
		return mostrarProbabilidade;
	}

	public void setMostrarStatusAgenda(boolean mostrarStatusAgenda) {
		this.mostrarStatusAgenda = mostrarStatusAgenda;
	}

	public boolean isMostrarStatusAgenda() {
		return mostrarStatusAgenda;
	}

	/**
	 * Writes the same field as setTextoProbabilidadeVenda, so the two label properties always hold
	 * the same text.
	 */
	public void setTextoProbabilidade(String textoProbabilidade) {
		this.textoProbabilidadeVenda = textoProbabilidade;
	}

	public String getTextoProbabilidade() {
		return textoProbabilidadeVenda;
	}

	public void setTextoStatusAgenda(String textoStatusAgenda) {
		this.textoStatusAgenda = textoStatusAgenda;
	}

	public String getTextoStatusAgenda() {
		return textoStatusAgenda;
	}

	/**
	 * @return the itensCidade
	 */
	public List<SelectItem> getItensCidade() {
		return itensCidade;
	}

	/**
	 * @param itensCidade
	 *            the itensCidade to set
	 */
	public void setItensCidade(List<SelectItem> itensCidade) {
		this.itensCidade = itensCidade;
	}

	/**
	 * Reads the same field as isProbabilidadeVendaRequerido; the two property names share one
	 * flag.
	 */
	public boolean isProbabilidadeRequerido() {
		return probabilidadeVendaRequerido;
	}

	/**
	 * Setting either probability-required property changes both.
	 */
	public void setProbabilidadeRequerido(boolean probabilidadeRequerido) {
		this.probabilidadeVendaRequerido = probabilidadeRequerido;
	}

	public boolean isStatusAgendaRequerido() {
		return statusAgendaRequerido;
	}

	public void setStatusAgendaRequerido(boolean statusAgendaRequerido) {
		this.statusAgendaRequerido = statusAgendaRequerido;
	}

	public void setVisitaRealizadaRequerido(boolean visitaRealizadaRequerido) {
		this.visitaRealizadaRequerido = visitaRealizadaRequerido;
	}

	public boolean isVisitaRealizadaRequerido() {
		return visitaRealizadaRequerido;
	}

	public void setMostrarVisitaRealizada(boolean mostrarVisitaRealizada) {
		this.mostrarVisitaRealizada = mostrarVisitaRealizada;
	}

	public boolean isMostrarVisitaRealizada() {
		return mostrarVisitaRealizada;
	}

	public void setTextoVisitaRealizada(String textoVisitaRealizada) {
		this.textoVisitaRealizada = textoVisitaRealizada;
	}

	public String getTextoVisitaRealizada() {
		return textoVisitaRealizada;
	}

	public boolean isProbabilidadeVendaRequerido() {
		return probabilidadeVendaRequerido;
	}

	public void setProbabilidadeVendaRequerido(boolean probabilidadeVendaRequerido) {
		this.probabilidadeVendaRequerido = probabilidadeVendaRequerido;
	}

	public String getTextoProbabilidadeVenda() {
		return textoProbabilidadeVenda;
	}

	public void setTextoProbabilidadeVenda(String textoProbabilidadeVenda) {
		this.textoProbabilidadeVenda = textoProbabilidadeVenda;
	}

	public void setMostrarOperador(boolean mostrarOperador) {
		this.mostrarOperador = mostrarOperador;
	}

	public boolean isMostrarOperador() {
		return mostrarOperador;
	}

	public void setOperadorRequerido(boolean operadorRequerido) {
		this.operadorRequerido = operadorRequerido;
	}

	public boolean isOperadorRequerido() {
		return operadorRequerido;
	}

	public void setTextoOperador(String textoOperador) {
		this.textoOperador = textoOperador;
	}

	public String getTextoOperador() {
		return textoOperador;
	}

	public void setSelectOneOperador(SelectOneMenu<Usuario> selectOneOperador) {
		this.selectOneOperador = selectOneOperador;
	}

	public SelectOneMenu<Usuario> getSelectOneOperador() {
		return selectOneOperador;
	}

	public void setMostrarMailing(boolean mostrarMailing) {
		this.mostrarMailing = mostrarMailing;
	}

	public boolean isMostrarMailing() {
		return mostrarMailing;
	}

	public void setMailingRequerido(boolean mailingRequerido) {
		this.mailingRequerido = mailingRequerido;
	}

	public boolean isMailingRequerido() {
		return mailingRequerido;
	}

	public void setItensMailing(List<SelectItem> itensMailing) {
		this.itensMailing = itensMailing;
	}

	public List<SelectItem> getItensMailing() {
		return itensMailing;
	}

	public void setTextoMailing(String textoMailing) {
		this.textoMailing = textoMailing;
	}

	public String getTextoMailing() {
		return textoMailing;
	}

	public void setMailing(String mailing) {
		this.mailing = mailing;
	}

	/**
	 * The chosen mailing; when the report runs it becomes Parametros.origem.
	 */
	public String getMailing() {
		return mailing;
	}

	public boolean isMostrarTipoDataRelatorio() {
		return mostrarTipoDataRelatorio;
	}

	public void setMostrarTipoDataRelatorio(boolean mostrarTipoDataRelatorio) {
		this.mostrarTipoDataRelatorio = mostrarTipoDataRelatorio;
	}

	/**
	 * Defaults to "Data da comissão" on each inicializar; the page can change it before running.
	 */
	public String getTipoDataRelatorio() {
		return tipoDataRelatorio;
	}

	public void setTipoDataRelatorio(String tipoDataRelatorio) {
		this.tipoDataRelatorio = tipoDataRelatorio;
	}

	public boolean isMostrarOrigemAgendaVisita() {
		return mostrarOrigemAgendaVisita;
	}
	
	public void setMostrarOrigemAgendaVisita(boolean mostrarOrigemAgendaVisita) {
		this.mostrarOrigemAgendaVisita = mostrarOrigemAgendaVisita;
	}
	
	public boolean isMostrarAparelho() {
		return mostrarAparelho;
	}

	public void setMostrarAparelho(boolean mostrarAparelho) {
		this.mostrarAparelho = mostrarAparelho;
	}

	public boolean isMostrarMarca() {
		return mostrarMarca;
	}

	public void setMostrarMarca(boolean mostrarMarca) {
		this.mostrarMarca = mostrarMarca;
	}
	
	public String getOrigemAgendaVisita() {
		return origemAgendaVisita;
	}
	
	public void setOrigemAgendaVisita(String origemAgendaVisita) {
		this.origemAgendaVisita = origemAgendaVisita;
	}
	/**
	 * Worked out on each call from the logged-in user rather than stored, so it matches the user
	 * who is currently logged in.
	 */
	public boolean isDesabilitarComboVendedores(){
		return FacesUteis.getUsuarioLogado().isAcessarApenasPropriosDados();
	}
	
	/**
	 * Uses the same user flag as the seller combo, so both combos are locked together.
	 */
	public boolean isDesabilitarComboOperadores(){
		return FacesUteis.getUsuarioLogado().isAcessarApenasPropriosDados();
	}

	/**
	 * Filled in inicializar from all Aparelho records sorted by nome; its selected object becomes
	 * parametros.aparelho when the report runs.
	 */
	public SelectOneMenu<Aparelho> getSelectOneAparelho() {
		return selectOneAparelho;
	}

	public void setSelectOneAparelho(SelectOneMenu<Aparelho> selectOneAparelho) {
		this.selectOneAparelho = selectOneAparelho;
	}

	/**
	 * Filled in inicializar from all Marca records sorted by nome; its selected object becomes
	 * parametros.marca when the report runs.
	 */
	public SelectOneMenu<Marca> getSelectOneMarca() {
		return selectOneMarca;
	}

	public void setSelectOneMarca(SelectOneMenu<Marca> selectOneMarca) {
		this.selectOneMarca = selectOneMarca;
	}

	public String getTextoAparelho() {
		return textoAparelho;
	}

	public void setTextoAparelho(String textoAparelho) {
		this.textoAparelho = textoAparelho;
	}

	public String getTextoMarca() {
		return textoMarca;
	}

	public void setTextoMarca(String textoMarca) {
		this.textoMarca = textoMarca;
	}

	public boolean isMarcaRequerida() {
		return marcaRequerida;
	}

	public void setMarcaRequerida(boolean marcaRequerida) {
		this.marcaRequerida = marcaRequerida;
	}

	public boolean isAparelhoRequerido() {
		return aparelhoRequerido;
	}

	public void setAparelhoRequerido(boolean aparelhoRequerido) {
		this.aparelhoRequerido = aparelhoRequerido;
	}	
}
