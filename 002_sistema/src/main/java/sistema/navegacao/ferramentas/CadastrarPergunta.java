/*
 * Backing bean for listing, creating, editing and deleting Pergunta records. prepararConsulta
 * loads and sorts the full list, and gravar and excluir then update that list in memory alongside
 * the PerguntaDao call, so the list must be loaded before either runs. prepararCadastro and
 * prepararAlteracao set the inclusao flag and issue a form token that gravar validates. gravar
 * chooses insert or update from that flag.
 */
package sistema.navegacao.ferramentas;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.event.ActionEvent;

import sistema.modelo.beans.Pergunta;
import sistema.modelo.dao.PerguntaDao;
import sistema.uteis.FacesUteis;

public class CadastrarPergunta implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * True for a new record and false when editing one picked from the table; gravar branches on
	 * it.
	 */
	private boolean inclusao;
	private Pergunta pergunta;
	private List<Pergunta> listPergunta;

	public String prepararCadastro() {
		try {
			if (!FacesUteis.possuiPermissao("Cadastrar pergunta"))
				return "acessoNegado";
			FacesUteis.generateToken();
			this.inclusao = true;
			this.pergunta = new Pergunta();
			pergunta.setAtiva(true);
			return "pergunta";
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
	}

	public String gravar() {
		try {
			if (!FacesUteis.validateToken())
				return "operacaoInvalida";
			PerguntaDao perguntaDao = new PerguntaDao();
			if (this.inclusao) {
				perguntaDao.cadastrar(this.pergunta);
				// A new record is appended here and the list is re-sorted below; an edited record
				// is already in the list, so it only needs the sort.
				listPergunta.add(pergunta);
			} else
				perguntaDao.alterar(pergunta);
			Collections.sort(listPergunta);
			return "pergunta";
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
	}

	public String prepararConsulta() {
		if (!FacesUteis.possuiPermissao("Consultar cadastro de pergunta"))
			return "acessoNegado";
		atualizarLista();
		return "ok";
	}

	private void atualizarLista() {
		try {
			// Loads every record ordered by codigo, then sorts again by Pergunta's own natural
			// order.
			this.listPergunta = new PerguntaDao().pesquisarTodos("codigo");
			Collections.sort(this.listPergunta);
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
	}

	public String prepararAlteracao() {
		if (!FacesUteis.possuiPermissao("Alterar cadastro de pergunta"))
			return "acessoNegado";
		this.inclusao = false;
		FacesUteis.generateToken();
		// Takes the Pergunta of the clicked data-table row.
		this.pergunta = (Pergunta) FacesUteis.getDataTableObject("pergunta");
		return "pergunta";
	}

	public void excluir(ActionEvent event) {
		try {
			// Without permission nothing happens and no message is shown.
			if (FacesUteis.possuiPermissao("Excluir cadastro de pergunta")) {
				this.pergunta = (Pergunta) FacesUteis.getDataTableObject("pergunta");
				new PerguntaDao().excluir(this.pergunta.getCodigo());
				this.listPergunta.remove(this.pergunta);
			}
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
	}

	public Pergunta getPergunta() {
		return pergunta;
	}

	public void setPergunta(Pergunta pergunta) {
		this.pergunta = pergunta;
	}

	public List<Pergunta> getListPergunta() {
		return listPergunta;
	}

	public void setListPergunta(List<Pergunta> listPergunta) {
		this.listPergunta = listPergunta;
	}

	public boolean isInclusao() {
		return inclusao;
	}

	public void setInclusao(boolean inclusao) {
		this.inclusao = inclusao;
	}
}
