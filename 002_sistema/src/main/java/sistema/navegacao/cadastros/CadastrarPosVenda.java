/*
 * Backing bean for one client's after-sales records. It lists, creates, edits and deletes those
 * records, and it schedules telemarketing follow-ups and sales visits from the same screen.
 * consultarPosVenda sets cliente and listPosVenda, and later methods depend on both. Each prepare
 * method issues a token and fills the state its save method reads, such as posvenda, the
 * selectors, inclusao, agendaVisita and the scheduling fields, so a prepare call must come before
 * the matching save. Query, prepare and delete actions check a named permission, save actions
 * check the token, and every action turns an exception into a fatal public message and returns
 * null.
 */
package sistema.navegacao.cadastros;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.event.ActionEvent;

import limasoftware.formatacao.Formatacao;

import sistema.componentes.SelectOneMenu;
import sistema.modelo.beans.AgendaProspecto;
import sistema.modelo.beans.AgendaVisita;
import sistema.modelo.beans.Cliente;
import sistema.modelo.beans.ClienteProspecto;
import sistema.modelo.beans.OcorrenciaProspecto;
import sistema.modelo.beans.Posvenda;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.AgendaProspectoDao;
import sistema.modelo.dao.AgendaVisitaDao;
import sistema.modelo.dao.ClienteProspectoDao;
import sistema.modelo.dao.ConfiguracaoDao;
import sistema.modelo.dao.OcorrenciaProspectoDao;
import sistema.modelo.dao.PosVendaDao;
import sistema.modelo.dao.UsuarioDao;
import sistema.persistencia.HibernateUtil;
import sistema.uteis.EnviarEmail;
import sistema.uteis.FacesUteis;

public class CadastrarPosVenda implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Client whose records are shown, set by consultarPosVenda. Every prepare and save method
	 * reads it without a null check.
	 */
	private Cliente cliente;
	private Posvenda posvenda;
	/**
	 * In-memory list for the table. gravarPosVenda and excluirPosVenda keep it in step with the
	 * database instead of reloading it.
	 */
	private List<Posvenda> listPosVenda;
	/**
	 * True for a new record and false for an edit. gravarPosVenda reads it to choose between
	 * cadastrar and alterar.
	 */
	private boolean inclusao;
	private SelectOneMenu<Usuario> selectOneUsuario = new SelectOneMenu<Usuario>();
	private String nomeVendedorResponsavel;
	/**
	 * Occurrences linked to the client through its CNPJ, loaded together with the list.
	 */
	private List<OcorrenciaProspecto> listaOcorrencia;
	private SelectOneMenu<Usuario> selectOneOperador;
	private SelectOneMenu<Usuario> selectOneVendedor;
	private AgendaVisita agendaVisita;
	/**
	 * Next-contact date, hour text and notes for a telemarketing appointment.
	 * prepararAgendamentoPosVenda sets defaults, the form can change them, and
	 * gravarAgendamentoClienteProspecto reads them.
	 */
	private Date dataAgendamento;
	private String horaAgendamento;
	private String obs;

	/***********************************************************************************
	 * 
	 * 
	 * 
	 * > > C o n s u l t a > >
	 * 
	 * 
	 * 
	 ***********************************************************************************/

	public String consultarPosVenda() {
		try {
			if (FacesUteis.possuiPermissao("Acessar pós venda do cliente")) {
				// The client comes from the row chosen in the client table. If that row is
				// missing, the next line throws, and the catch returns null.
				cliente = (Cliente) FacesUteis.getDataTableObject("cliente");
				listPosVenda = new PosVendaDao().getPosVendaCliente(cliente);
				listaOcorrencia = new OcorrenciaProspectoDao().getOcorrenciasCliente(cliente.getCnpj());

				return "posvenda";
			} else {
				return "acessoNegado";
			}
		} catch (Exception exception) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exception);
			return null;
		}
	}

	/***********************************************************************************
	 * 
	 * 
	 * 
	 * > > C a d a s t r o > >
	 * 
	 * 
	 * 
	 ***********************************************************************************/

	public String prepararCadastroPosVenda() {
		try {
			if (FacesUteis.possuiPermissao("Cadastrar pós venda")) {
				// Issues the token that gravarPosVenda checks. A save whose check fails returns
				// operacaoInvalida and writes nothing.
				FacesUteis.generateToken();
				// Reloads the client from the Hibernate session so the contact and phone copied
				// below reflect stored data.
				HibernateUtil.getSession().refresh(cliente);
				// Offers the logged user's active general family and preselects the logged user by
				// name.
				selectOneUsuario = new SelectOneMenu<Usuario>(new UsuarioDao().getFamiliaAtivaGeralDoUsuario(FacesUteis.getUsuarioLogado()),FacesUteis.getUsuarioLogado().getNome());
				posvenda = new Posvenda();
				// Stores the current time as text with seconds, for example 14:05:09, beside the
				// date set on the next line.
				posvenda.setHorario(new SimpleDateFormat("HH:mm:ss").format(new Date()));
				posvenda.setData(new Date());
				posvenda.setUsuario(FacesUteis.getUsuarioLogado());
				posvenda.setContato(cliente.getComplementoCliente().getGestor());
				// Copies the complement phone in formatted form as the default contact number.
				posvenda.setFone(Formatacao.formatarTelefone(cliente.getComplementoCliente().getFone()));
				inclusao = true;
				configurarVendedorResponsavel();
				return "posvendaPreparado";
			}
			return "acessoNegado";
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
	}

	/**
	 * Builds the label text: a fixed notice when the client has no salesperson, otherwise the
	 * prefix followed by the salesperson's name.
	 */
	private void configurarVendedorResponsavel() {
		if (cliente.getVendedor() == null) {
			nomeVendedorResponsavel = "Esse cliente ainda não possui um vendedor responsável...";
		} else {
			nomeVendedorResponsavel = "Vendedor responsável: " + cliente.getVendedor().getNome();
		}
	}

	/**
	 * Edit mode works on the row's own object, so changes made on the form are changed in place
	 * before gravarPosVenda persists them.
	 */
	public String prepararAlteracaoPosVenda() {
		try {
			if (FacesUteis.possuiPermissao("Alterar cadastro de pós venda")) {
				FacesUteis.generateToken();
				posvenda = (Posvenda) FacesUteis.getDataTableObject("posvenda");
				// Preselects the record's user by name, or uses an empty string when the record
				// has none.
				selectOneUsuario = new SelectOneMenu<Usuario>(new UsuarioDao().getFamiliaAtivaGeralDoUsuario(FacesUteis.getUsuarioLogado()), posvenda.getUsuario() != null ? posvenda.getUsuario().getNome() : "");
				inclusao = false;
				configurarVendedorResponsavel();
				return "posvendaPreparado";
			} else {
				return "acessoNegado";
			}
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
	}

	/**
	 * Without the permission the method does nothing and shows no message.
	 */
	public void excluirPosVenda(ActionEvent e) {
		try {
			if (FacesUteis.possuiPermissao("Excluir cadastro de pós venda")) {
				Posvenda posvenda = (Posvenda) FacesUteis.getDataTableObject("posvenda");
				new PosVendaDao().excluir(posvenda.getCodigo());
				// Removes the same row object from the shown list so the table drops it without a
				// new query.
				listPosVenda.remove(posvenda);
			}
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
	}

	/**
	 * The save path for both insert and edit. The inclusao flag set by the last prepare call
	 * decides which one runs.
	 */
	public String gravarPosVenda() {
		try {
			if (FacesUteis.validateToken()) {
				PosVendaDao posVendaDao = new PosVendaDao();
				// The user picked in the selector replaces the one set when the record was
				// prepared, in both modes.
				posvenda.setUsuario(selectOneUsuario.getObject());
				if (inclusao) {
					// The client is linked only on insert, because an edited record already holds
					// it.
					posvenda.setCliente(cliente);
					posVendaDao.cadastrar(posvenda);
					// The new record is added to the list only after cadastrar returns. If that
					// call throws, the list stays unchanged.
					listPosVenda.add(posvenda);
				} else {
					posVendaDao.alterar(posvenda);
				}
				return "posvenda";
			}
			return "operacaoInvalida";
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
	}

	/***********************************************************************************
	 * 
	 * 
	 * 
	 * > > O p e r a ç ã o > >
	 * 
	 * 
	 * 
	 ***********************************************************************************/

	public String prepararAgendamentoPosVenda() {
		try {
			if (FacesUteis.possuiPermissao("Gerar agendamento para telemarketing pós venda")) {
				FacesUteis.generateToken();
				Date dataAtual = new Date();
				// Defaults the appointment to now, with the hour in hours and minutes, for example
				// 09:30.
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
				setDataAgendamento(dataAtual);
				setHoraAgendamento(sdf.format(dataAtual));
				// Offers operators from the telemarketing family with no preselection, so
				// gravarAgendamentoClienteProspecto stores whatever the user picks.
				selectOneOperador = new SelectOneMenu<Usuario>(new UsuarioDao().getFamiliaAtivaDeTelemarketingDoUsuario(FacesUteis.getUsuarioLogado()));
				return "agendamento";
			}
			return "acessoNegado";
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
	}

	/**
	 * Builds an open visit appointment prefilled from the client's stored data, due now. The
	 * salesperson is chosen later from selectOneVendedor.
	 */
	public String prepararAgendamentoVisita() {
		try {
			if (FacesUteis.possuiPermissao("Gerar agendamento de visita pelo pós venda")) {
				FacesUteis.generateToken();
				HibernateUtil.getSession().refresh(cliente);
				Date dataAtual = new Date();
				agendaVisita = new AgendaVisita();

				agendaVisita.setDataAgendamento(dataAtual);
				agendaVisita.setDataProximoContato(dataAtual);
				agendaVisita.setCliente(cliente);
				agendaVisita.setNome(cliente.getRazao());
				agendaVisita.setCnpj(cliente.getCnpj());
				// Joins the street and number with one space, for example "Rua A" and "100" give
				// "Rua A 100". The number is also kept separately below.
				agendaVisita.setEndereco(cliente.getComplementoCliente().getEndereco() + " " + cliente.getComplementoCliente().getNumero());
				agendaVisita.setBairro(cliente.getComplementoCliente().getBairro());
				agendaVisita.setCep(cliente.getComplementoCliente().getCep());
				agendaVisita.setCidade(cliente.getCidade());
				agendaVisita.setUf(cliente.getComplementoCliente().getEstado());
				agendaVisita.setEmail(cliente.getComplementoCliente().getEmail());
				agendaVisita.setFone(cliente.getComplementoCliente().getFone());
				// The mobile field takes the gestor's phone, not a client mobile.
				agendaVisita.setCelular(cliente.getComplementoCliente().getFoneGestor());
				agendaVisita.setContato(cliente.getComplementoCliente().getGestor());
				agendaVisita.setHistorico("");
				// Fixed defaults: status "Em aberto", origin "Carteira", empty history and zero in
				// altas.
				agendaVisita.setStatus("Em aberto");
				agendaVisita.setHoraProximoContato(new SimpleDateFormat("HH:mm").format(dataAtual));
				agendaVisita.setOrigem("Carteira");
				agendaVisita.setNumero(cliente.getComplementoCliente().getNumero());
				agendaVisita.setAltas(0);
				selectOneVendedor = new SelectOneMenu<Usuario>(new UsuarioDao().getFamiliaAtivaDeVendedorDoUsuario(FacesUteis.getUsuarioLogado()));

				return "agendamentoVisita";
			} else {
				return "acessoNegado";
			}
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
	}

	public String gravarAgendamentoVisita() {
		try {
			if (!FacesUteis.validateToken())
				return "operacaoInvalida";
			agendaVisita.setVendedor(selectOneVendedor.getObject());
			// The visit is saved before any email is sent. If sending throws, the visit stays
			// stored, yet the method returns null with a fatal message.
			new AgendaVisitaDao().cadastrar(agendaVisita);
			// enviar email?
			if (ConfiguracaoDao.getInstance().isEnviarEmailAgendaVisita()) {
				new EnviarEmail().enviarEmailAgendamento(agendaVisita);
			}
			return "agendamentoVisitaGravado";
		} catch (Exception e) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, e);
			return null;
		}
	}

	/**
	 * Returns the prospect record for the client's CNPJ, creating it on first use. When several
	 * match, the first one is used. Errors go to the caller.
	 */
	private ClienteProspecto gravarClienteTeleMarketing() throws Exception {
		List<ClienteProspecto> result = new ClienteProspectoDao().getClientesPorCNPJ(cliente.getCnpj());
		if (result.size() == 0) {
			ClienteProspecto clienteProspecto = new ClienteProspecto();
			// Refreshes the client before its complement fields are copied into the new prospect.
			HibernateUtil.refresh(cliente);
			clienteProspecto.setCnpj(cliente.getCnpj());
			clienteProspecto.setNome(cliente.getRazao());
			clienteProspecto.setCidade(cliente.getCidade());
			clienteProspecto.setFone(cliente.getComplementoCliente().getFone());
			clienteProspecto.setEndereco(cliente.getComplementoCliente().getEndereco() + " " + cliente.getComplementoCliente().getNumero());
			clienteProspecto.setBairro(cliente.getComplementoCliente().getBairro());
			// Marks the new prospect as coming from the client portfolio, with today as its
			// registration date.
			clienteProspecto.setCarteira(true);
			clienteProspecto.setDataCadastro(new Date());
			new ClienteProspectoDao().cadastrar(clienteProspecto);
			return clienteProspecto;
		}

		return result.get(0);

	}

	/**
	 * Creates a telemarketing appointment for the client's prospect record, creating that record
	 * first if needed, with the operator and fields from the form.
	 */
	public String gravarAgendamentoClienteProspecto() {
		try {
			if (!FacesUteis.validateToken())
				return "operacaoInvalida";
			AgendaProspecto agendaProspecto = new AgendaProspecto();
			agendaProspecto.setClienteProspecto(gravarClienteTeleMarketing());
			agendaProspecto.setContatarNovamente(true);
			// The form date becomes the next-contact date, while the appointment's own scheduling
			// date is the moment of saving.
			agendaProspecto.setDataProximoContato(dataAgendamento);
			agendaProspecto.setDataAgendamento(new Date());
			agendaProspecto.setHoraProximoContato(horaAgendamento);
			agendaProspecto.setUsuario(selectOneOperador.getObject());
			agendaProspecto.setObs(obs);
			new AgendaProspectoDao().cadastrar(agendaProspecto);
			return "agendamentoGravado";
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

	public Posvenda getPosvenda() {
		return posvenda;
	}

	public void setPosvenda(Posvenda posvenda) {
		this.posvenda = posvenda;
	}

	public List<Posvenda> getListPosVenda() {
		return listPosVenda;
	}

	public void setListPosVenda(List<Posvenda> listPosVenda) {
		this.listPosVenda = listPosVenda;
	}

	public SelectOneMenu<Usuario> getSelectOneUsuario() {
		return selectOneUsuario;
	}

	public void setSelectOneUsuario(SelectOneMenu<Usuario> selectOneUsuario) {
		this.selectOneUsuario = selectOneUsuario;
	}

	public String getNomeVendedorResponsavel() {
		return nomeVendedorResponsavel;
	}

	public void setNomeVendedorResponsavel(String nomeVendedorResponsavel) {
		this.nomeVendedorResponsavel = nomeVendedorResponsavel;
	}

	public void setListaOcorrencia(List<OcorrenciaProspecto> listaOcorrencia) {
		this.listaOcorrencia = listaOcorrencia;
	}

	public List<OcorrenciaProspecto> getListaOcorrencia() {
		return listaOcorrencia;
	}

	public void setSelectOneOperador(SelectOneMenu<Usuario> selectOneOperador) {
		this.selectOneOperador = selectOneOperador;
	}

	public SelectOneMenu<Usuario> getSelectOneOperador() {
		return selectOneOperador;
	}

	public void setDataAgendamento(Date dataAgendamento) {
		this.dataAgendamento = dataAgendamento;
	}

	public Date getDataAgendamento() {
		return dataAgendamento;
	}

	public void setHoraAgendamento(String horaAgendamento) {
		this.horaAgendamento = horaAgendamento;
	}

	public String getHoraAgendamento() {
		return horaAgendamento;
	}

	/**
	 * The view can both read and set this flag, and gravarPosVenda trusts its current value to
	 * choose between insert and update.
	 */
	public boolean isInclusao() {
		return inclusao;
	}

	public void setInclusao(boolean inclusao) {
		this.inclusao = inclusao;
	}

	public String getObs() {
		return obs;
	}

	public void setObs(String obs) {
		this.obs = obs;
	}

	public AgendaVisita getAgendaVisita() {
		return agendaVisita;
	}

	public void setAgendaVisita(AgendaVisita agendaVisita) {
		this.agendaVisita = agendaVisita;
	}

	public SelectOneMenu<Usuario> getSelectOneVendedor() {
		return selectOneVendedor;
	}

	public void setSelectOneVendedor(SelectOneMenu<Usuario> selectOneVendedor) {
		this.selectOneVendedor = selectOneVendedor;
	}
}
