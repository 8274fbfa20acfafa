/*
 * Backing bean for one client's protocols: listing, creating, editing and deleting them.
 * consultarProtocolos sets cliente and listProtocolos, which the other methods reuse. Each prepare
 * method issues a token and builds selectors for status, responsible user and the client's lines.
 * gravarProtocolo then copies the three choices into protocolo, sets or clears the closing user by
 * status, inserts or updates, and may send an email. Exceptions become a fatal public message and
 * a null outcome.
 */
package sistema.navegacao.cadastros;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.event.ActionEvent;

import sistema.componentes.SelectOneMenu;
import sistema.modelo.beans.Cliente;
import sistema.modelo.beans.Linha;
import sistema.modelo.beans.Protocolo;
import sistema.modelo.beans.Status;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.ConfiguracaoDao;
import sistema.modelo.dao.LinhaDao;
import sistema.modelo.dao.ProtocoloDao;
import sistema.modelo.dao.StatusDao;
import sistema.modelo.dao.UsuarioDao;
import sistema.uteis.EnviarEmail;
import sistema.uteis.FacesUteis;

public class CadastrarProtocolo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Set by consultarProtocolos, then used to load the client's lines and to link a new protocol.
	 */
	public Cliente cliente;
	private Protocolo protocolo;
	private boolean inclusao;
	private SelectOneMenu<Status> selectStatus = new SelectOneMenu<Status>();
	private SelectOneMenu<Usuario> selectResponsavel = new SelectOneMenu<Usuario>();
	/**
	 * Offers only the lines of the current client.
	 */
	private SelectOneMenu<Linha> selectLinhas = new SelectOneMenu<Linha>();
	private List<Protocolo> listProtocolos;

	public String consultarProtocolos() {
		try {
			if (FacesUteis.possuiPermissao("Acessar protocolos do cliente")) {
				cliente = (Cliente) FacesUteis.getDataTableObject("cliente");
				listProtocolos = new ProtocoloDao().getProtocolosCliente(cliente);
				return "protocolo";
			} else {
				return "acessoNegado";
			}
		} catch (Exception exception) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exception);
			return null;
		}
	}

	public String prepararCadastroProtocolo() {
		try {
			if (FacesUteis.possuiPermissao("Cadastrar protocolo")) {
				FacesUteis.generateToken();
				protocolo = new Protocolo();
				protocolo.setDataAbertura(new Date());
				inclusao = true;
				selectStatus = new SelectOneMenu<Status>(new StatusDao().pesquisarTodos("nome"));
				selectResponsavel = new SelectOneMenu<Usuario>(new UsuarioDao().getFamiliaAtivaGeralDoUsuario(FacesUteis.getUsuarioLogado()), FacesUteis.getUsuarioLogado().getNome());
				List<Linha> linhas = new LinhaDao().getLinhasCliente(cliente);
				// Sorts the loaded lines in place, using Linha's natural order, before they become
				// selector options.
				Collections.sort(linhas);
				selectLinhas = new SelectOneMenu<Linha>(linhas);

				return "protocoloPreparado";
			}
			return "acessoNegado";
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
	}

	public String prepararAlteracaoProtocolo() {
		try {
			if (FacesUteis.possuiPermissao("Alterar cadastro de protocolo")) {
				FacesUteis.generateToken();
				protocolo = (Protocolo) FacesUteis.getDataTableObject("protocolo");
				inclusao = false;
				// Preselects the protocol's status by name. A protocol without a status throws
				// here, and the catch returns null.
				selectStatus = new SelectOneMenu<Status>(new StatusDao().pesquisarTodos("nome"), protocolo.getStatus().getNome());

				selectResponsavel = new SelectOneMenu<Usuario>(new UsuarioDao().getFamiliaAtivaGeralDoUsuario(FacesUteis.getUsuarioLogado()), protocolo.getUsuarioDono() == null ? "" : protocolo.getUsuarioDono().getNome());
				List<Linha> linhas = new LinhaDao().getLinhasCliente(cliente);
				Collections.sort(linhas);
				// Preselects the line whose number matches the protocol's line, or uses an empty
				// string when the protocol has no line.
				selectLinhas = new SelectOneMenu<Linha>(linhas,protocolo.getLinha() != null ? protocolo.getLinha().getNumeroLinha() : "");

				return "protocoloPreparado";
			} else {
				return "acessoNegado";
			}
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
	}

	/**
	 * Without the permission the method does nothing. Otherwise the record is deleted and the same
	 * row object is taken out of the shown list.
	 */
	public void excluirProtocolo(ActionEvent e) {
		try {
			if (FacesUteis.possuiPermissao("Excluir cadastro de protocolo")) {
				Protocolo protocolo = (Protocolo) FacesUteis.getDataTableObject("protocolo");
				new ProtocoloDao().excluir(protocolo.getCodigo());
				listProtocolos.remove(protocolo);
			}
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
	}

	public String gravarProtocolo() {
		try {
			if (FacesUteis.validateToken()) {
				ProtocoloDao protocoloDao = new ProtocoloDao();
				protocolo.setStatus(selectStatus.getObject());
				protocolo.setUsuarioDono(selectResponsavel.getObject());
				protocolo.setLinha(selectLinhas.getObject());

				// Closing-user rule: under "Concluído", a protocol with no closer gets the logged
				// user and an existing closer is kept. Any other status clears it, so reopening a
				// protocol removes the closer.
				if ("Concluído".equals(protocolo.getStatus().getNome())) {
					if (protocolo.getUsuarioFechamento() == null)
						protocolo.setUsuarioFechamento(FacesUteis.getUsuarioLogado());
				} else {
					protocolo.setUsuarioFechamento(null);
				}

				if (inclusao) {
					protocolo.setCliente(cliente);
					protocoloDao.cadastrar(protocolo);
					// Adds the saved protocol to the list only on insert, because an edited
					// protocol is already a row of the list.
					listProtocolos.add(protocolo);

				} else {
					protocoloDao.alterar(protocolo);
				}
				// When the setting is on, the email goes out after both inserts and updates. If it
				// fails, the saved data stays and the method returns null.
				if (ConfiguracaoDao.getInstance().isEnviarEmailProtocolo()) {
					new EnviarEmail().enviarEmailProtocolo(protocolo);
				}
				return "protocolo";
			}
			return "operacaoInvalida";
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
	}

	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	public Protocolo getProtocolo() {
		return protocolo;
	}

	public void setProtocolo(Protocolo protocolo) {
		this.protocolo = protocolo;
	}

	public SelectOneMenu<Status> getSelectStatus() {
		return selectStatus;
	}

	public void setSelectStatus(SelectOneMenu<Status> selectStatus) {
		this.selectStatus = selectStatus;
	}

	public SelectOneMenu<Linha> getSelectLinhas() {
		return selectLinhas;
	}

	public void setSelectLinhas(SelectOneMenu<Linha> selectLinhas) {
		this.selectLinhas = selectLinhas;
	}

	public List<Protocolo> getListProtocolos() {
		return listProtocolos;
	}

	public void setListProtocolos(List<Protocolo> listProtocolos) {
		this.listProtocolos = listProtocolos;
	}

	public SelectOneMenu<Usuario> getSelectResponsavel() {
		return selectResponsavel;
	}

	public void setSelectResponsavel(SelectOneMenu<Usuario> selectResponsavel) {
		this.selectResponsavel = selectResponsavel;
	}
}
