/*
 * Backs the status screens. prepararConsulta loads the list. prepararCadastro or prepararAlteracao
 * then picks the record to edit and issues a token. gravar checks that token, saves the record and
 * keeps the list in memory sorted. The fields inclusao, status and listStatus are shared across
 * these calls, so gravar needs listStatus already loaded by prepararConsulta. Each entry action
 * returns "acessoNegado" when its permission check fails. Errors become fatal Faces messages.
 */
package sistema.navegacao.cadastros;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.event.ActionEvent;

import sistema.modelo.beans.Status;
import sistema.modelo.dao.StatusDao;
import sistema.uteis.FacesUteis;

public class CadastrarStatus implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Set true by prepararCadastro and false by prepararAlteracao. gravar inserts when it is true
	 * and updates otherwise, which includes the default false when neither was called.
	 */
	private boolean inclusao;
	private Status status;
	private List<Status> listStatus;

	public String prepararCadastro() {

		try {

			if (!FacesUteis.possuiPermissao("Cadastrar status"))
				return "acessoNegado";

			FacesUteis.generateToken();
			inclusao = true;
			status = new Status();

			return "status";

		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			// A null outcome keeps JSF on the current view, so the fatal message added above is
			// rendered there.
			return null;
		}

	}

	public String gravar() {

		try {
			// When the token issued by a prepare method does not validate, this returns
			// "operacaoInvalida" before any database call.
			if (!FacesUteis.validateToken())
				return "operacaoInvalida";

			StatusDao statusDao = new StatusDao();

			if (inclusao) {

				statusDao.cadastrar(status);
				// Requires listStatus loaded by prepararConsulta. On a null list the exception
				// goes to the catch below.
				listStatus.add(status);

			} else
				statusDao.alterar(status);

			// Re-sorts by the natural ordering of Status, so an inserted or edited entry moves to
			// its place. Status must be Comparable for this call.
			Collections.sort(listStatus);

			return "status";

		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}

	}

	public String prepararConsulta() {

		if (!FacesUteis.possuiPermissao("Consultar cadastro de status"))
			return "acessoNegado";

		atualizarLista();
		return "ok";
	}

	private void atualizarLista() {

		try {
			// If the query throws, listStatus keeps its previous value, which is null before the
			// first successful load.
			listStatus = new StatusDao().pesquisarTodos("nome");

		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
	}

	public String prepararAlteracao() {

		if (!FacesUteis.possuiPermissao("Alterar cadastro de status"))
			return "acessoNegado";

		inclusao = false;
		FacesUteis.generateToken();
		status = (Status) FacesUteis.getDataTableObject("status");
		return "status";
	}

	public void excluir(ActionEvent event) {

		try {
			if (FacesUteis.possuiPermissao("Excluir cadastro de status")) {
				status = (Status) FacesUteis.getDataTableObject("status");

				StatusDao statusDao = new StatusDao();
				statusDao.excluir(status.getCodigo());

				// List.remove matches by equals, so the entry leaves the list only if the row
				// object equals a list element. The database row is already deleted by this point.
				listStatus.remove(status);
			}
		} catch (Exception exe) {

			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}

	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public List<Status> getListStatus() {
		return listStatus;
	}

	public void setListStatus(List<Status> listStatus) {
		this.listStatus = listStatus;
	}

}
