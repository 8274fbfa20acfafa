/*
 * Backs a search screen for user access logs. prepararConsulta checks the permission, loads the
 * active users into a selection menu, sets both dates to the current moment and clears earlier
 * results. executarConsulta then sends the chosen user and the date range to AcessoLogDao and
 * keeps the matches in listLog for the page. prepararConsulta has to run first, because usuarios
 * is only built there.
 */
package sistema.navegacao.ferramentas;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.event.ActionEvent;

import sistema.componentes.SelectOneMenu;
import sistema.modelo.beans.AcessoLog;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.AcessoLogDao;
import sistema.modelo.dao.UsuarioDao;
import sistema.uteis.FacesUteis;

/**
 * Log de acessos dos usuários do sistema.<br>
 * 
 */
public class LogAcesso implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Its selected object is the user filter passed to the search.
	 */
	private SelectOneMenu<Usuario> usuarios;
	private Date dataInicial;
	private Date dataFinal;
	private List<AcessoLog> listLog;
	
	public String prepararConsulta() {
		try {
	   		// Returning "acessoNegado" here leaves all fields as they were, since nothing has been
	   		// assigned yet.
	   		if (!FacesUteis.possuiPermissao("Acessar Log de Acessos")) {
	   			return "acessoNegado";
	   		}
	   		
	   		// Instanciação e inicialização dos itens do SelectOneMenu Usuarios
	   		UsuarioDao usuarioDao = new UsuarioDao();
	   		this.usuarios = new SelectOneMenu<Usuario>(usuarioDao.pesquisarUsuariosAtivos());
	   		
	   		// Intanciação das datas dataInicial e dataFinal
	   		this.dataInicial = new Date();
	   		this.dataFinal = new Date();
	   		
	   		// Inicialização da lista de logs
		   	this.listLog = null;
		   	
	   		return "ok";
		} catch (Exception exe) {
			// A failure in the permission check or the user load becomes a fatal page message, and
			// the null outcome keeps the current view.
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		
	   		return null;
		}
	}	
	
	public void executarConsulta(ActionEvent event) {
		try {
			AcessoLogDao acessoLogDao = new AcessoLogDao();
			// getObject gives the item chosen in the menu, and both dates go through unchanged to
			// the DAO.
			listLog = acessoLogDao.realizarPesquisa(this.usuarios.getObject(), this.dataInicial, this.dataFinal);
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
	}
	
	public SelectOneMenu<Usuario> getUsuarios() {
		return usuarios;
	}
	
	public void setUsuarios(SelectOneMenu<Usuario> usuarios) {
		this.usuarios = usuarios;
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
	
	public List<AcessoLog> getListLog() {
		return listLog;
	}
	
	public void setListLog(List<AcessoLog> listLog) {
		this.listLog = listLog;
	}

}
