/*
 * JSF backing bean for one client's portfolio questionnaire. prepararAcesso checks the access
 * permission, generates a token, takes the client selected in the "cliente" data table and loads
 * either that client's existing answer sheet or a new one. It then wraps the sheet in
 * QuestionarioUteis for the page. gravarFicha and excluirQuestionario both require a valid token,
 * so prepararAcesso must run first; they reuse its cliente and fichaAtendimento. Exceptions become
 * fatal public messages.
 */
package sistema.navegacao.cadastros;

import java.io.Serializable;
import java.util.List;

import javax.faces.application.FacesMessage;

import sistema.modelo.beans.Cliente;
import sistema.modelo.beans.RespostaCliente;
import sistema.modelo.dao.ClienteDao;
import sistema.modelo.dao.PerguntaDao;
import sistema.uteis.FacesUteis;
import sistema.uteis.QuestionarioUteis;

public class CadastrarQuestionarioCarteira implements Serializable {
	private static final long serialVersionUID = 1L;
	private Cliente cliente;
	/**
	 * Holds the same list that is handed to questionarioUteis, which is the list gravarFicha
	 * saves.
	 */
	private List<RespostaCliente> fichaAtendimento;
	private QuestionarioUteis<RespostaCliente> questionarioUteis;

	public String prepararAcesso() {
		try {
			if (FacesUteis.possuiPermissao("Acessar questionário do cliente")) {
				FacesUteis.generateToken();
				cliente = (Cliente) FacesUteis.getDataTableObject("cliente");
				ClienteDao clienteDao = new ClienteDao();
				PerguntaDao perguntaDao = new PerguntaDao();
				// A client who has already answered gets the stored sheet; otherwise a new sheet
				// is built for the logged-in user.
				if (clienteDao.respondeuQuestionario(cliente)) {
					fichaAtendimento = perguntaDao.getFichaExistenteCarteira(cliente);
				} else {
					fichaAtendimento = perguntaDao.getFichaNovaCarteira(cliente,FacesUteis.getUsuarioLogado());
				}
				questionarioUteis = new QuestionarioUteis<RespostaCliente>(fichaAtendimento);
				return "questionario";
			} else {
				return "acessoNegado";
			}
		} catch (Exception e) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, e);
			// A null outcome keeps JSF on the current view, so the message is shown there.
			return null;
		}
	}

	public String gravarFicha() {
		try {
			if (FacesUteis.validateToken()) {
				// Answers are parsed through questionarioUteis before the shared list is saved.
				questionarioUteis.parseRespostas();
				new PerguntaDao().salvarFichaAtendimentoCarteira(fichaAtendimento);
				return "questionario";
			}
			return "operacaoInvalida";
		} catch (Exception e) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, e);
			return null;
		}
	}

	public String excluirQuestionario() {
		try {
			if (FacesUteis.validateToken()) {
				// The token is checked before the permission, so an invalid token yields
				// "operacaoInvalida" even for permitted users.
				if (FacesUteis.possuiPermissao("Excluir questionário da carteira")) {
					new ClienteDao().excluirQuestionario(cliente);
					return "questionario";
				} else {
					return "acessoNegado";
				}
			}
			return "operacaoInvalida";
		} catch (Exception e) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, e);
			return null;
		}
	}

	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	public QuestionarioUteis<RespostaCliente> getQuestionarioUteis() {
		return questionarioUteis;
	}

	public void setQuestionarioUteis(
			QuestionarioUteis<RespostaCliente> questionarioUteis) {
		this.questionarioUteis = questionarioUteis;
	}
}
