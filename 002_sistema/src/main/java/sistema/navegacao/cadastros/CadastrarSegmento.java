/*
 * Backs the segment register screens: each prepare action checks a named permission, returning
 * "acessoNegado" when it is missing, then issues a form token and sets up state. prepararConsulta
 * loads the list, prepararCadastro and prepararAlteracao set the inclusao flag and the edited
 * segment, and gravar uses that flag to insert or update and keeps the list in step. Failures
 * become fatal public messages with a null outcome.
 */
package sistema.navegacao.cadastros;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.event.ActionEvent;

import sistema.modelo.beans.Segmento;
import sistema.modelo.dao.SegmentoDao;
import sistema.uteis.FacesUteis;

public class CadastrarSegmento implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean inclusao;
	private Segmento segmento;
	private List<Segmento> listSegmento;

	public String prepararCadastro() {

		try {

			if (!FacesUteis.possuiPermissao("Cadastrar segmento"))
				return "acessoNegado";

			// Issuing a token here lets gravar's validateToken check pass for this form.
			FacesUteis.generateToken();
			inclusao = true;
			segmento = new Segmento();

			return "segmento";

		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}

	}

	public String gravar() {

		try {
			// When the token fails, nothing reaches the database.
			if (!FacesUteis.validateToken())
				return "operacaoInvalida";

			SegmentoDao segmentoDao = new SegmentoDao();

			if (inclusao) {

				segmentoDao.cadastrar(segmento);
				// Only inserts append to the list; updates leave its contents as they are.
				listSegmento.add(segmento);

			} else
				segmentoDao.alterar(segmento);

			// Re-sorts by Segmento's natural ordering after either branch.
			Collections.sort(listSegmento);
			return "segmento";

		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}

	}

	public String prepararConsulta() {

		if (!FacesUteis.possuiPermissao("Consultar cadastro de segmento"))
			return "acessoNegado";

		FacesUteis.generateToken();
		atualizarLista();
		return "ok";
	}

	private void atualizarLista() {

		try {
			// Replaces the list with all segments ordered by "nome"; on failure the previous list
			// stays.
			listSegmento = new SegmentoDao().pesquisarTodos("nome");

		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
	}

	public String prepararAlteracao() {

		if (!FacesUteis.possuiPermissao("Alterar cadastro de segmento"))
			return "acessoNegado";

		FacesUteis.generateToken();
		segmento = (Segmento) FacesUteis.getDataTableObject("segmento");
		inclusao = false;
		return "segmento";
	}

	public void excluir(ActionEvent event) {

		try {

			// Without permission nothing happens and no message is shown.
			if (FacesUteis.possuiPermissao("Excluir cadastro de segmento")) {
				segmento = (Segmento) FacesUteis.getDataTableObject("segmento");

				SegmentoDao segmentoDao = new SegmentoDao();
				segmentoDao.excluir(segmento.getCodigo());
				// Reached only when deletion by code did not throw, so a failed delete leaves the
				// list unchanged.
				listSegmento.remove(segmento);		
			}

		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
	}

	public Segmento getSegmento() {
		return segmento;
	}

	public void setSegmento(Segmento segmento) {
		this.segmento = segmento;
	}

	public List<Segmento> getListSegmento() {
		return listSegmento;
	}

	public void setListSegmento(List<Segmento> listSegmento) {
		this.listSegmento = listSegmento;
	}

}
