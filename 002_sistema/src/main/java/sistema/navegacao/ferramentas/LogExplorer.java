/*
 * Backs a search over a general change log. prepararConsulta checks the permission and fills three
 * dropdown lists: user names and class names read from LogBeanDao, plus a fixed list of
 * operations. It also resets every filter and the result list. executarConsulta passes the user,
 * class, operation, date range and code filters to LogBeanDao.realizarPesquisa and keeps the
 * returned LogBean list in listLog. An exception in either step becomes a fatal page message and
 * is not rethrown. The view binds the filter fields through the setters.
 */
package sistema.navegacao.ferramentas;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

import sistema.modelo.beans.LogBean;
import sistema.modelo.dao.LogBeanDao;
import sistema.uteis.FacesUteis;

public class LogExplorer implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Options for the user filter: a blank first entry, then each user name returned by
	 * LogBeanDao.getUsuarios.
	 */
	private List<SelectItem> usuarioItens;
	/**
	 * Fixed options with a blank first entry; the chosen label is the text passed as the operacao
	 * filter.
	 */
	private List<SelectItem> operacaoItens;
	private List<SelectItem> classeItens;
	private Date dataInicial;
	private Date dataFinal;
	/**
	 * Optional filter that is null after preparation, so the search gets null unless a code is
	 * typed.
	 */
	private Integer codigo;
	private String usuario;
	private String operacao;
	private String classe;
	private List<LogBean> listLog;
	
	// *** Métodos ***
	
	public String prepararConsulta() {
		try {
	   		if (!FacesUteis.possuiPermissao("Acessar LogExplorer")) {
	   			return "acessoNegado";
	   		}
	   		
	   		// Instanciação e inicialização dos itens de usuarioItens
	   		this.usuarioItens = new ArrayList<SelectItem>();
	   		// A single-space item comes first in each list so the menu offers an empty choice; its
	   		// value is " ", not null.
	   		this.usuarioItens.add(new SelectItem(" "));
	   		// This one DAO instance serves both the user lookup and the class lookup below.
	   		LogBeanDao logBeanDao = new LogBeanDao();
	   		List<String> listNomeUsuarios = logBeanDao.getUsuarios();
	   		for (String s : listNomeUsuarios) {
	   			this.usuarioItens.add(new SelectItem(s));
	   		}
	   		
	   		// Instanciação e inicialização dos itens de operacaoItens
	   		this.operacaoItens = new ArrayList<SelectItem>();
	   		this.operacaoItens.add(new SelectItem(" "));
	   		this.operacaoItens.add(new SelectItem("Inclusão"));
	   		this.operacaoItens.add(new SelectItem("Alteração"));
	   		this.operacaoItens.add(new SelectItem("Exclusão"));
	   		
	   		// Instanciação e inicialização dos itens de classeItens
	   		this.classeItens = new ArrayList<SelectItem>();
	   		this.classeItens.add(new SelectItem(" "));
	   		List<String> listNomeClasse = logBeanDao.getClasses();
	   		for (String s : listNomeClasse) {
	   			this.classeItens.add(new SelectItem(s));
	   		}

	   		// Both dates start at the same current moment, so the user widens the range before
	   		// searching.
	   		this.dataInicial = new Date();
	   		this.dataFinal = new Date();
	   		// Each text filter and the code are cleared so a reopened screen starts without the
	   		// previous filters or results.
	   		this.codigo = null;
	   		this.usuario = null;
	   		this.operacao = null;
	   		this.classe = null;
		   	this.listLog = null;
		   	
	   		return "ok";
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		
	   		// Null keeps the current view, where the fatal message added above is shown.
	   		return null;
		}
	}
	
	public void executarConsulta(ActionEvent event) {
		try {
			LogBeanDao logBeanDao = new LogBeanDao();
			// The argument order (user, class, operation, start, end, code) must match
			// realizarPesquisa; swapping the three String arguments would still compile.
			this.listLog = logBeanDao.realizarPesquisa(this.usuario, this.classe, this.operacao, this.dataInicial, this.dataFinal, this.codigo);
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
	}

	// *** Getters e Setters ***
	
	public List<SelectItem> getUsuarioItens() {
		return usuarioItens;
	}
	
	public void setUsuarioItens(List<SelectItem> usuarioItens) {
		this.usuarioItens = usuarioItens;
	}
	
	public List<SelectItem> getOperacaoItens() {
		return operacaoItens;
	}
	
	public void setOperacaoItens(List<SelectItem> operacaoItens) {
		this.operacaoItens = operacaoItens;
	}
	
	public List<SelectItem> getClasseItens() {
		return classeItens;
	}
	
	public void setClasseItens(List<SelectItem> classeItens) {
		this.classeItens = classeItens;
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
	
	public Integer getCodigo() {
		return codigo;
	}
	
	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}
	
	public String getUsuario() {
		return usuario;
	}
	
	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}
	
	public String getOperacao() {
		return operacao;
	}
	
	public void setOperacao(String operacao) {
		this.operacao = operacao;
	}
	
	public String getClasse() {
		return classe;
	}
	
	public void setClasse(String classe) {
		this.classe = classe;
	}
	
	public List<LogBean> getListLog() {
		return listLog;
	}
	
	public void setListLog(List<LogBean> listLog) {
		this.listLog = listLog;
	}

}
