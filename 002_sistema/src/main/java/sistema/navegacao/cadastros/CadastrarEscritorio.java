/*
 * Backs the Escritorio registration screens with one shared in-memory list. prepararConsulta
 * checks permission and loads that list. prepararCadastro or prepararAlteracao choose a new or
 * table-selected Escritorio and generate a form token. gravar checks the token, then inserts or
 * updates through EscritorioDao and patches the list rather than reloading it, so prepararConsulta
 * must run before gravar or excluir.
 */
package sistema.navegacao.cadastros;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.event.ActionEvent;

import sistema.modelo.beans.Escritorio;
import sistema.modelo.dao.EscritorioDao;
import sistema.uteis.FacesUteis;

public class CadastrarEscritorio implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<Escritorio> listEscritorio;
	private Escritorio escritorio;
	private boolean inclusao;

	public String prepararConsulta(){
		if (FacesUteis.possuiPermissao("Consultar cadastro de escritório")) {
			atualizarLista();
			return "ok";
		} else {
			return "acessoNegado";
		}
	}

	public List<Escritorio> getListEscritorio() {
		return listEscritorio;
	}

	public void setListEscritorio(List<Escritorio> listEscritorio) {
		this.listEscritorio = listEscritorio;
	}

	private void atualizarLista() {
		try {
			// Ordered by the nome column; if the query fails the list keeps its previous value and
			// the error is shown as a fatal message.
			this.listEscritorio = new EscritorioDao().pesquisarTodos("nome");
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
	}

	public String prepararCadastro() {
		if (FacesUteis.possuiPermissao("Cadastrar escritório")) {
			FacesUteis.generateToken();
			this.inclusao = true;
			this.escritorio = new Escritorio();
			return "escritorio";
		} else {
			return "acessoNegado";
		}
	}

	public String prepararAlteracao() {
		if (FacesUteis.possuiPermissao("Alterar cadastro de escritório")) {
			FacesUteis.generateToken();
			this.escritorio = (Escritorio) FacesUteis
					.getDataTableObject("escritorio");
			this.inclusao = false;
			return "escritorio";
			
		} else {
			return "acessoNegado";
		}
	}

	/**
	 * Without the delete permission nothing happens and no message is added; an exception from the
	 * DAO skips the list removal, so the row stays visible.
	 */
	public void excluir(ActionEvent event) {
		try {
			if (FacesUteis.possuiPermissao("Excluir cadastro de escritório")) {
				Escritorio escritorio = (Escritorio) FacesUteis
						.getDataTableObject("escritorio");
				new EscritorioDao().excluir(escritorio.getCodigo());
				listEscritorio.remove(escritorio);
			}
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
	}

	public String gravar() {
		try {
			// Only a form opened through prepararCadastro or prepararAlteracao, which generate the
			// token, gets past this check before any write.
			if (!FacesUteis.validateToken()) {
				return "operacaoInvalida";
			}

			EscritorioDao escritorioDao = new EscritorioDao();
			if (this.inclusao) {
				escritorioDao.cadastrar(this.escritorio);
				listEscritorio.add(escritorio);
			} else {
				escritorioDao.alterar(this.escritorio);
			}
			// Resorting covers both an appended insert and an edit that may change the entry's
			// position.
			Collections.sort(listEscritorio);
			return "escritorio";
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			// A null outcome keeps the user on the current view with the message.
			return null;
		}
	}

	public Escritorio getEscritorio() {
		return escritorio;
	}

	public void setEscritorio(Escritorio escritorio) {
		this.escritorio = escritorio;
	}

}
