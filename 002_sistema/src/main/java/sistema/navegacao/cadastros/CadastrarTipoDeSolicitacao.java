/*
 * Backs the request-type screens with the same flow as the other registration beans.
 * prepararConsulta fills listTipoSolicitacao. prepararCadastro starts a blank record and
 * prepararAlteracao takes the selected table row, and both issue a token and set inclusao. gravar
 * validates the token, then inserts or updates and re-sorts the in-memory list. Permission
 * failures return "acessoNegado". Exceptions are turned into fatal Faces messages with a null
 * outcome.
 */
package sistema.navegacao.cadastros;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.event.ActionEvent;

import sistema.modelo.beans.TipoSolicitacao;
import sistema.modelo.dao.TipoSolicitacaoDao;
import sistema.uteis.FacesUteis;

public class CadastrarTipoDeSolicitacao implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * True only after prepararCadastro. gravar calls alterar whenever it is false, including when
	 * no prepare method ran.
	 */
	private boolean inclusao;
	private TipoSolicitacao tipoSolicitacao;
	private List<TipoSolicitacao> listTipoSolicitacao;

	public String prepararCadastro() {

		try {

			if (!FacesUteis.possuiPermissao("Cadastrar tipo de solicitação"))
				return "acessoNegado";

			FacesUteis.generateToken();
			inclusao = true;
			tipoSolicitacao = new TipoSolicitacao();

			return "tipoSolicitacao";

		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			// Returning null leaves JSF on the current view so the fatal message can be displayed.
			return null;
		}

	}

	public String gravar() {

		try {
			// An invalid token stops the save with "operacaoInvalida" before the DAO is created.
			if (!FacesUteis.validateToken())
				return "operacaoInvalida";

			TipoSolicitacaoDao tipoSolicitacaoDao = new TipoSolicitacaoDao();

			if (inclusao) {

				tipoSolicitacaoDao.cadastrar(tipoSolicitacao);
				// Appending needs listTipoSolicitacao loaded first. If it is null, the exception
				// is reported by the catch below.
				listTipoSolicitacao.add(tipoSolicitacao);

			} else
				tipoSolicitacaoDao.alterar(tipoSolicitacao);

			// Sorting after both insert and update keeps the table in the natural order of
			// TipoSolicitacao, which must implement Comparable.
			Collections.sort(listTipoSolicitacao);

			return "tipoSolicitacao";

		} catch (Exception exe) {

			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}

	}

	public String prepararConsulta() {

		try {
			// This catch only covers the permission check. Load failures are handled inside
			// atualizarLista, which leaves the list unchanged, and this method still returns "ok".
			if (!FacesUteis.possuiPermissao("Consultar cadastro tipo de solicitação"))
				return "acessoNegado";

			atualizarLista();
			return "ok";

		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
	}

	private void atualizarLista() {
		try {

			// On failure the list keeps whatever it held before, null if never loaded.
			listTipoSolicitacao = new TipoSolicitacaoDao().pesquisarTodos("nome");

		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
	}

	public String prepararAlteracao() {

		if (!FacesUteis.possuiPermissao("Alterar cadastro tipo de solicitação"))
			return "acessoNegado";

		inclusao = false;
		FacesUteis.generateToken();
		tipoSolicitacao = (TipoSolicitacao) FacesUteis.getDataTableObject("tipoDeSolicitacao");
		return "tipoSolicitacao";
	}

	public void excluir(ActionEvent event) {

		try {
			if (FacesUteis.possuiPermissao("Excluir cadastro tipo de solicitação")) {
				// A local variable is used here, so the tipoSolicitacao field currently bound to
				// the form is not replaced by a delete.
				TipoSolicitacao tipoSolicitacao = (TipoSolicitacao) FacesUteis.getDataTableObject("tipoDeSolicitacao");

				TipoSolicitacaoDao tipoSolicitacaoDao = new TipoSolicitacaoDao();
				tipoSolicitacaoDao.excluir(tipoSolicitacao.getCodigo());

				// Removal relies on equals between the row object and the list elements. The
				// record is already deleted from the database at this point.
				listTipoSolicitacao.remove(tipoSolicitacao);

			}

		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}

	}

	public TipoSolicitacao getTipoSolicitacao() {
		return tipoSolicitacao;
	}

	public void setTipoSolicitacao(TipoSolicitacao tipoSolicitacao) {
		this.tipoSolicitacao = tipoSolicitacao;
	}

	public List<TipoSolicitacao> getListTipoSolicitacao() {
		return listTipoSolicitacao;
	}

	public void setListTipoSolicitacao(List<TipoSolicitacao> listTipoSolicitacao) {
		this.listTipoSolicitacao = listTipoSolicitacao;
	}

}
