/*
 * Backs the Grupo registration screens and follows the same flow as the other registration beans.
 * A permission check guards each entry point. The loaded list is shared state that inserts and
 * deletes patch in memory. inclusao, set when the form is prepared, decides whether gravar inserts
 * or updates. A token generated when the form opens must validate before anything is written.
 */
package sistema.navegacao.cadastros;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.event.ActionEvent;

import sistema.modelo.beans.Grupo;
import sistema.modelo.dao.GrupoDao;
import sistema.uteis.FacesUteis;

public class CadastrarGrupo implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<Grupo> listGrupo;
	private Grupo grupo;
	private boolean inclusao;

	public String prepararConsulta() {
		if (FacesUteis.possuiPermissao("Consultar cadastro de grupo")) {
			atualizarLista();
			return "ok";
		} else {
			return "acessoNegado";
		}
	}

	public List<Grupo> getListGrupo() {
		return listGrupo;
	}

	public void setListGrupo(List<Grupo> listGrupo) {
		this.listGrupo = listGrupo;
	}

	private void atualizarLista() {
		try {
			// Sorted by nome; a failure leaves the list as it was and reports a fatal message.
			this.listGrupo = new GrupoDao().pesquisarTodos("nome");
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
	}

	public String prepararCadastro() {
		if (FacesUteis.possuiPermissao("Cadastrar grupo")) {
			FacesUteis.generateToken();
			this.inclusao = true;
			this.grupo = new Grupo();
			return "grupo";
		} else {
			return "acessoNegado";
		}
	}

	public String prepararAlteracao() {
		if (FacesUteis.possuiPermissao("Alterar cadastro de grupo")) {
			FacesUteis.generateToken();
			this.grupo = (Grupo) FacesUteis.getDataTableObject("grupo");

			this.inclusao = false;
			return "grupo";
		} else {
			return "acessoNegado";
		}
	}

	/**
	 * Silently does nothing without the delete permission; the list entry is removed only after
	 * the database delete returns normally.
	 */
	public void excluir(ActionEvent event) {
		try {
			if (FacesUteis.possuiPermissao("Excluir cadastro de grupo")) {
				Grupo grupo = (Grupo) FacesUteis.getDataTableObject("grupo");
				new GrupoDao().excluir(grupo.getCodigo());
				listGrupo.remove(grupo);
			}
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
	}

	public String gravar() {
		try {
			// Rejects a save not preceded by prepararCadastro or prepararAlteracao, returning
			// operacaoInvalida before any database call.
			if (!FacesUteis.validateToken()) {
				return "operacaoInvalida";
			}
			GrupoDao grupoDao = new GrupoDao();

			if (this.inclusao) {
				grupoDao.cadastrar(this.grupo);
				listGrupo.add(this.grupo);
			} else {
				grupoDao.alterar(this.grupo);
			}
			Collections.sort(listGrupo);
			return "grupo";
		} catch (Exception exe) {
			// Save failures here are reported with error severity, unlike the fatal messages
			// elsewhere, and the null outcome keeps the form open.
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, exe);
			return null;
		}
	}

	public Grupo getGrupo() {
		return grupo;
	}

	public void setGrupo(Grupo grupo) {
		this.grupo = grupo;
	}
}
