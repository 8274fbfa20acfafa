/*
 * Lets a user build a list of criteria (question, operator, argument) over the questions of one
 * questionnaire model, "Carteira" or "Prospecção", and then fills a Jasper report with the clients
 * that PerguntaDao returns for those criteria and the logged-in user. prepararAcesso must run
 * first: it sets modeloRelatorio, creates the expressoes list and loads selectPergunta.
 * adicionarCriterio and excluirExpressao then edit that list. executarRelatorio reads the list
 * together with formatoRelatorio. Every failure is turned into a FacesMessage instead of being
 * thrown to the caller.
 */
package sistema.navegacao.relatorios;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;

import sistema.componentes.SelectOneMenu;
import sistema.modelo.beans.Expressao;
import sistema.modelo.beans.Pergunta;
import sistema.modelo.dao.PerguntaDao;
import sistema.uteis.FacesUteis;
import sistema.uteis.QuestionarioUteis;

public class RelatorioQuestionario implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Starts as an empty menu so the page getters work before prepararAcesso runs; prepararAcesso
	 * replaces it with the model's sorted questions.
	 */
	private SelectOneMenu<Pergunta> selectPergunta = new SelectOneMenu<Pergunta>();
	private String operador;
	private String argumento;
	/**
	 * Stays null until prepararAcesso runs, so adicionarCriterio and excluirExpressao need that
	 * call first.
	 */
	private List<Expressao> expressoes;
	/**
	 * Only the exact value "Prospecção" selects the prospect report; any other value, null
	 * included, selects the carteira report.
	 */
	private String modeloRelatorio;
	private String formatoRelatorio;

	/* RELATORIO DE QUESTIONARIO DA CARTEIRA */
	public String prepararAcessoCarteira() {
		return prepararAcesso("Carteira");
	}
	
	/* RELATORIO DE QUESTIONARIO DA PROSPECÇÃO */
	public String prepararAcessoProspeccao() {
		return prepararAcesso("Prospecção");
	}
	
	/* TELA DE ACESSO AOS RELATORIOS DE QUESTIONARIO */
	public String prepararAcesso(String modelo) {
		try {
			// The permission check comes before any state is reset, so a denied user keeps the
			// previous model and criteria.
			if(!FacesUteis.possuiPermissao("Relatório de questionário")) {
				return "acessoNegado";				
			}
			this.modeloRelatorio = modelo;
			List<Pergunta> perguntas = new PerguntaDao().pesquisar("modelo", this.modeloRelatorio);
			// A fresh list on each entry keeps criteria built for one model from carrying over to
			// the other.
			this.expressoes = new ArrayList<Expressao>();
			// Sorts by the natural ordering of Pergunta, which fixes the order of the options in
			// the menu.
			Collections.sort(perguntas);
			this.selectPergunta = new SelectOneMenu<Pergunta>(perguntas);			
			return "relatorioQuestionario";
		} catch (Exception e) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, e);
		}		
		// Reached only after an exception; a null outcome keeps JSF on the current view so the
		// fatal message is shown.
		return null;
	}
	
	/* EXECUTA O RELATORIO DE QUESTIONARIO */
	public void executarRelatorio(ActionEvent event) {
		try {
			// A null or empty criteria list produces only an info message, and no query runs.
			if(this.expressoes == null || this.expressoes.size() <= 0) {
				FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_INFO, "Informe pelo menos um critério para executar o relatório!");
				return;
			}
			JRResultSetDataSource rs = null;
			String relatorio = null;
			PerguntaDao perguntaDao = new PerguntaDao();
			Map<String, Object> map = new HashMap<String, Object>();
			if("Prospecção".equals(this.modeloRelatorio)) {
				relatorio = "AgendaProspectoQuestionario.jasper";
				rs = new JRResultSetDataSource(perguntaDao.getResultSetClientesProspecto(this.expressoes, FacesUteis.getUsuarioLogado()));
			} else {
				relatorio = "ClientesQuestionario.jasper";
				rs = new JRResultSetDataSource(perguntaDao.getResultSetClientesCarteira(this.expressoes, FacesUteis.getUsuarioLogado()));
			}
			// Builds the template path from the file name chosen above, e.g.
			// "/relatorios/ClientesQuestionario.jasper".
			InputStream stream = FacesContext.getCurrentInstance().getExternalContext().getResourceAsStream(new StringBuilder("/relatorios/").append(relatorio).toString());
			// The logo stream goes to the report as parameter "imagem" and is closed right after
			// the fill.
			map.put("imagem", FacesContext.getCurrentInstance().getExternalContext().getResourceAsStream("/imagens/relatorio.jpg"));
			JasperPrint jp  = JasperFillManager.fillReport(stream, map, rs);
			stream.close();
			((InputStream) map.get("imagem")).close();
			FacesUteis.executarRelatorio(jp, this.formatoRelatorio);
		} catch (Exception e) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, e);
		}
	}
	
	/* METODO PARA REMOVER UMA EXPRESSÃO DA LISTA */
	public void excluirExpressao(ActionEvent event) {		
		// "e" is the data-table row variable; List.remove drops the first element equal to that
		// row's Expressao.
		Expressao e = (Expressao) FacesUteis.getDataTableObject("e");
		expressoes.remove(e);
	}
	
	public void adicionarCriterio(ActionEvent event) {
		try {
			// A failed validation throws before anything is built, so the list is unchanged and
			// the message appears as fatal.
			validarExpressao();
			Expressao e = new Expressao();
			e.setPergunta(this.selectPergunta.getObject());
			e.setRestricao(this.operador);
			e.setArgumento(this.argumento);
			this.expressoes.add(e);
			// Resets the inputs to empty strings rather than null, so the trim checks in
			// validarExpressao can run on the next add.
			this.argumento = "";
			this.operador = "";
			this.selectPergunta.setCurrentValue("");
		} catch (Exception e) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, e);
		}
	}
	
	/* VALIDAR REGRAS PARA INCLUSÃO DE EXPRESSOES */
	private void validarExpressao() throws Exception {
		if(this.selectPergunta.getObject() == null) {
			throw new Exception("Para incluir um critério é necessário informar uma pergunta!");
		}
		// Runs before the operator and argument checks, so any exception from converting the
		// argument for this question is the message the user sees.
		QuestionarioUteis.converterResposta(this.argumento, this.selectPergunta.getObject());
		if(this.operador.trim().equals("")) {
			throw new Exception("Para incluir um critério é necessário informar o operador!");
		}
		if(this.argumento.trim().equals("")) {
			throw new Exception("Para incluir um critério é necessário informar um argumento!");
		}
		// "Contendo" is accepted only for questions of tipo "Texto" or "Opção"; for any other tipo
		// it is rejected, while the other operators pass.
		if(!(this.selectPergunta.getObject().getTipo().equals("Texto")|| this.selectPergunta.getObject().getTipo().equals("Opção"))&& this.operador.equals("Contendo")) {
			throw new Exception("O operador CONTENDO só pode ser utilizado com perguntas do tipo texto e de opções!");
		}
	}

	/* GETTERS AND SETTERS */
	public SelectOneMenu<Pergunta> getSelectPergunta() {
		return selectPergunta;
	}

	public void setSelectPergunta(SelectOneMenu<Pergunta> selectPergunta) {
		this.selectPergunta = selectPergunta;
	}

	public String getOperador() {
		return operador;
	}

	public void setOperador(String operador) {
		this.operador = operador;
	}

	public String getArgumento() {
		return argumento;
	}

	public void setArgumento(String argumento) {
		this.argumento = argumento;
	}

	public List<Expressao> getExpressoes() {
		return expressoes;
	}

	public void setExpressoes(List<Expressao> expressoes) {
		this.expressoes = expressoes;
	}

	public String getModeloRelatorio() {
		return modeloRelatorio;
	}

	public void setModeloRelatorio(String modeloRelatorio) {
		this.modeloRelatorio = modeloRelatorio;
	}

	public String getFormatoRelatorio() {
		return formatoRelatorio;
	}

	public void setFormatoRelatorio(String formatoRelatorio) {
		this.formatoRelatorio = formatoRelatorio;
	}
}
