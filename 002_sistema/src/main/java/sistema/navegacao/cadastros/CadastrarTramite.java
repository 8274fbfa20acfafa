/*
 * Backs the tramite screens. prepararConsulta loads listTramite. prepararCadastro starts a new
 * active record or prepararAlteracao takes the selected row, and each issues a token and sets
 * inclusao. gravar checks the token, inserts or updates through TramiteDao, and keeps the list
 * sorted. Only gravar, excluir and atualizarLista catch exceptions. The prepare methods let them
 * propagate.
 */
package sistema.navegacao.cadastros;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.event.ActionEvent;

import sistema.modelo.beans.Tramite;
import sistema.modelo.dao.TramiteDao;
import sistema.uteis.FacesUteis;

public class CadastrarTramite implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean inclusao;
	private Tramite tramite;
	private List<Tramite> listTramite;

	public String prepararCadastro() {

		// No try block here, so an exception from the permission or token helpers propagates
		// instead of becoming a Faces message.
		if (!FacesUteis.possuiPermissao("Cadastrar tramite"))
			return "acessoNegado";

		FacesUteis.generateToken();
		inclusao = true;
		tramite = new Tramite();
		// New tramites start active, so the form opens with the flag already set.
		tramite.setAtivo(true);
		return "tramite";
	}

	public String gravar() {

		try {
			if (!FacesUteis.validateToken())
				return "operacaoInvalida";

			TramiteDao tramiteDao = new TramiteDao();

			if (inclusao) {

				tramiteDao.cadastrar(tramite);
				// Needs listTramite loaded by prepararConsulta. A null list makes this throw into
				// the catch below.
				listTramite.add(tramite);

			} else
				tramiteDao.alterar(tramite);

			// Uses the natural ordering of Tramite, so an edited entry also moves to its new
			// place.
			Collections.sort(listTramite);
			return "tramite";

		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}

	}

	public String prepararConsulta() {

		if (!FacesUteis.possuiPermissao("Consultar cadastro de tramite"))
			return "acessoNegado";

		atualizarLista();
		return "ok";
	}

	private void atualizarLista() {

		try {
			// If the query fails, listTramite keeps its previous value.
			listTramite = new TramiteDao().pesquisarTodos("nome");

		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
	}

	public String prepararAlteracao() {

		if (!FacesUteis.possuiPermissao("Alterar cadastro de tramite"))
			return "acessoNegado";

		FacesUteis.generateToken();
		inclusao = false;
		tramite = (Tramite) FacesUteis.getDataTableObject("tramite");
		return "tramite";
	}

	public void excluir(ActionEvent event) {

		try {

			if (FacesUteis.possuiPermissao("Excluir cadastro de tramite")) {
				// Overwrites the tramite field, so a record being edited is replaced by the row
				// chosen for deletion.
				tramite = (Tramite) FacesUteis.getDataTableObject("tramite");
				TramiteDao tramiteDao = new TramiteDao();
				tramiteDao.excluir(tramite.getCodigo());
				listTramite.remove(tramite);

			}

		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}

	}

	public Tramite getTramite() {
		return tramite;
	}

	public void setTramite(Tramite tramite) {
		this.tramite = tramite;
	}

	public List<Tramite> getListTramite() {
		return listTramite;
	}

	public void setListTramite(List<Tramite> listTramite) {
		this.listTramite = listTramite;
	}

}
