/*
 * Backs the JSF screens for the sales visit schedule: searching visits, creating and editing them,
 * rescheduling, finalizing and deleting. Most actions first check a named permission through
 * FacesUteis. They then return a navigation outcome, "acessoNegado" when the permission is
 * missing, or null after posting a fatal message when an exception occurs. The selected or new
 * record lives in agendaVisita, and listAgenda holds the current search result, which saves update
 * in place. prepararConsulta must run before the other actions because it fills listAgenda and the
 * search vendor menu. Each prepar* action must precede its matching gravar* method, which relies
 * on the state it set.
 */
package sistema.navegacao.agenda;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

import limasoftware.uteis.Util;

import sistema.componentes.SelectOneMenu;
import sistema.modelo.beans.AgendaVisita;
import sistema.modelo.beans.Cliente;
import sistema.modelo.beans.OcorrenciaProspecto;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.AgendaVisitaDao;
import sistema.modelo.dao.ClienteDao;
import sistema.modelo.dao.ConfiguracaoDao;
import sistema.modelo.dao.UsuarioDao;
import sistema.persistencia.HibernateUtil;
import sistema.uteis.EnviarEmail;
import sistema.uteis.FacesUteis;

public class CadastrarVisita implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Vendor menu on the edit form; gravarVisita copies its selected object into the visit as its
	 * vendor.
	 */
	private SelectOneMenu<Usuario> selectOneVendedor = new SelectOneMenu<Usuario>();	
	/**
	 * Vendor filter for the search; its selected object is passed to the DAO query.
	 */
	private SelectOneMenu<Usuario> selectOneVendedorPesquisa = new SelectOneMenu<Usuario>();
	private AgendaVisita agendaVisita;
	/**
	 * Set to true by prepararCadastro and false by prepararAlteracao; it chooses insert or update
	 * in gravarVisita and always triggers the scheduling email on a new visit.
	 */
	private boolean inclusao;
	/**
	 * True when the user lacks permission to change the visit's timing fields, so the view can
	 * lock them.
	 */
	private boolean desabilitarCamposVisita;
	private String nomeCliente;
	private Date dataInicial;
	private Date dataFinal;
	private String nomeCidade;
	/**
	 * City choices for the search filter, built in prepararConsulta with a blank first option.
	 */
	private List<SelectItem> cidadesItens;
	private List<AgendaVisita> listAgenda;
	private String statusPesquisa;
	/**
	 * Working status the form edits; each gravar* method copies it into agendaVisita before
	 * saving.
	 */
	private String statusAgenda;
	private boolean clientesVisitados;
	private List<OcorrenciaProspecto> ocorrencias = new ArrayList<OcorrenciaProspecto>();
	/**
	 * Vendor code captured when editing begins; the gravar methods send the scheduling email when
	 * the saved vendor's code differs from it. It stays null until prepararAlteracao runs.
	 */
	private Integer codigoVendedorAtual = null;
	private boolean desabilitarComboVendedor;
	
	
	/**
	 * Deletes by code, then removes the same instance from listAgenda so the table updates without
	 * a new query. Without permission it does nothing and shows no message.
	 */
	public void excluir(ActionEvent event) {
		try {
			if(FacesUteis.possuiPermissao("Excluir agendamento de visita")){
				agendaVisita = (AgendaVisita)FacesUteis.getDataTableObject("agendaVisita");
				AgendaVisitaDao agendaVisitaDao = new AgendaVisitaDao();
				agendaVisitaDao.excluir(agendaVisita.getCodigo());
				listAgenda.remove(agendaVisita);
			}
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
		
	}

	public String prepararConsulta() {
		try {
			if(FacesUteis.possuiPermissao("Acessar agenda de visita")){
				// Lists the active vendor family of the logged user; a user restricted to their
				// own data gets their own name preselected.
				selectOneVendedorPesquisa = new SelectOneMenu<Usuario>(new UsuarioDao().getFamiliaAtivaDeVendedorDoUsuario(FacesUteis.getUsuarioLogado()));				
				if(FacesUteis.getUsuarioLogado().isAcessarApenasPropriosDados()){
					selectOneVendedorPesquisa.setCurrentValue(FacesUteis.getUsuarioLogado().getNome());
				}
	
				cidadesItens = new ArrayList<SelectItem>();	
				List<String> cidades = new AgendaVisitaDao().getCidades();
				// The empty item lets the city filter be left unset.
				cidadesItens.add(new SelectItem(""));
				for (String c : cidades) {
					cidadesItens.add(new SelectItem(c));
				}
	
				// Moves today to the 1st of the month but keeps the current time of day. For
				// example, on the 17th at 14:30 dataInicial becomes the 1st at 14:30, and
				// dataFinal is the current moment.
				Calendar calendar = GregorianCalendar.getInstance();
				calendar.set(Calendar.DAY_OF_MONTH,1);				
				
				dataInicial = calendar.getTime();
				dataFinal = new Date();			
				clientesVisitados = false;

				// Runs the search now so listAgenda is filled before the view renders.
				executarConsulta();
				return "ok";
			} else {
				return "acessoNegado";
			}

		} catch (Exception exe) { 
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
	}

	public String prepararReagendamento() {
		try {
			
			if(FacesUteis.possuiPermissao("Cadastrar reagendamento de visita do vendedor")){
				// Takes the clicked row from the data table bound under the name "agendaVisita".
				agendaVisita = (AgendaVisita) FacesUteis.getDataTableObject("agendaVisita");
				return "reagendamento";
			} else {
				return "acessoNegado";
			}
			
		} catch (Exception e) {
			
			FacesUteis.gravarLog(e);
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, e);
			
			return null;
			
		}
	}

	public String prepararFinalizarAgendamento() {
		try {
			
			if(FacesUteis.possuiPermissao("Finalizar agendamento de visita do vendedor")){
				agendaVisita = (AgendaVisita) FacesUteis.getDataTableObject("agendaVisita");
				// Copies the status so the form edits it apart from the record until it is saved.
				statusAgenda = agendaVisita.getStatus();
				return "finalizarAgendamento";
			} else {
				return "acessoNegado";
			}
			
		} catch (Exception e) {
			
			FacesUteis.gravarLog(e);
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, e);
			
			return null;
			
		}
	}

	public void consultarAgenda(ActionEvent event) {
		executarConsulta();
	}

	/**
	 * Passes every filter plus the logged user to the DAO and replaces listAgenda with the result;
	 * on an exception listAgenda keeps its previous contents.
	 */
	private void executarConsulta() {
		try {
			AgendaVisitaDao agendaVisitaDao = new AgendaVisitaDao();
			listAgenda = (agendaVisitaDao.pesquisar(nomeCliente, nomeCidade, dataInicial, dataFinal, FacesUteis.getUsuarioLogado(), selectOneVendedorPesquisa.getObject(), statusPesquisa));
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
	}
	
	/**
	 * Opening the edit form needs no permission; the two permissions below only decide which
	 * controls are locked.
	 */
	public String prepararAlteracao() {
		try {
			
			desabilitarCamposVisita = !FacesUteis.possuiPermissao("Alterar informações cronológicas na agenda de visitas");
			desabilitarComboVendedor = !FacesUteis.possuiPermissao("Alterar vendedor na agenda de visitas");
			
			agendaVisita = (AgendaVisita) FacesUteis.getDataTableObject("agendaVisita");
			// Reloads the row from the database, so the form shows stored values rather than the
			// cached instance's state.
			HibernateUtil.getSession().refresh(agendaVisita);
			inclusao = false;
			codigoVendedorAtual = agendaVisita.getVendedor().getCodigo();
			// Builds the menu with the visit's current vendor name preselected.
			selectOneVendedor = new SelectOneMenu<Usuario>(new UsuarioDao().getFamiliaAtivaDeVendedorDoUsuario(FacesUteis.getUsuarioLogado()),agendaVisita.getVendedor().getNome());
			statusAgenda = agendaVisita.getStatus();			
			return "visita";
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
	}
	
	public String prepararCadastro() {
		try {
			if(FacesUteis.possuiPermissao("Cadastrar agenda visita de vendedor")){
				// One Date feeds the scheduling date, the next contact date and the HH:mm hour, so
				// all three agree; at 09:05 the hour field is "09:05".
				Date data = new Date();
				
				agendaVisita = new AgendaVisita();
				inclusao = true;
				
				desabilitarCamposVisita = false;
				
				statusAgenda = "Em aberto";
				agendaVisita.setDataAgendamento(data);
				agendaVisita.setDataProximoContato(data);
				agendaVisita.setHoraProximoContato(new SimpleDateFormat("HH:mm").format(data));
				agendaVisita.setStatus(statusAgenda);			
				agendaVisita.setOrigem("Agendamento direto");
				// Starts history as an empty string so the first comment appended in gravarVisita
				// does not begin with "null".
				agendaVisita.setHistorico("");
				agendaVisita.setAltas(0);
				selectOneVendedor = new SelectOneMenu<Usuario>(new UsuarioDao().getFamiliaAtivaDeVendedorDoUsuario(FacesUteis.getUsuarioLogado()));
				return "visita";
			} else {
				return "acessoNegado";
			}
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
	}
		
	/**
	 * Folds the comment into the history, copies status and vendor, then inserts or updates. It
	 * then sends the optional emails and updates the client, and finally re-sorts listAgenda. It
	 * returns "visita" so the form stays open.
	 */
	public String gravarVisita(){
		try {
			AgendaVisitaDao agendaVisitaDao = new AgendaVisitaDao();
			
			if(agendaVisita.getComentario() != null && agendaVisita.getComentario().trim().length() > 0){
				// Appends a new line holding today's date as dd/MM/yyyy, then " ...: " and the
				// comment. For example, history "A" plus comment "ligar" becomes "A", a newline,
				// the date, then " ...: ligar".
				agendaVisita.setHistorico(agendaVisita.getHistorico() + "\n" + new SimpleDateFormat("dd/MM/yyyy").format(new Date()) + " ...: " + agendaVisita.getComentario());
				// Clearing the comment keeps a later save from appending it a second time.
				agendaVisita.setComentario("");
			}
			
			agendaVisita.setStatus(statusAgenda);
			agendaVisita.setVendedor(selectOneVendedor.getObject());
				
			if(inclusao){
					
				if(agendaVisitaDao.validarVisitaCadastro(agendaVisita.getCnpj())){
					agendaVisitaDao.cadastrar(agendaVisita);
					// The new record joins the on-screen list, and the sort at the end puts it in
					// place.
					listAgenda.add(agendaVisita);
				} else {
					agendaVisitaDao.cadastrar(agendaVisita);
					listAgenda.add(agendaVisita);
					FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, "Já existe um agendamento aberto registrado para este CNPJ!");
				}
				
			} else {
				
				if(agendaVisitaDao.validarVisitaAlteracao(agendaVisita)){
					agendaVisitaDao.alterar(agendaVisita);
				} else {
					agendaVisitaDao.alterar(agendaVisita);	
					FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, "Já existe um agendamento aberto registrado para este CNPJ!");
				}
			}

			// The success email goes out only when the setting is on and the status matches this
			// exact string.
			if(ConfiguracaoDao.getInstance().isEnviarEmailSucessoNegociacao() && agendaVisita.getStatus().equals("Sucesso na negociação de venda")){
				new EnviarEmail().enviarEmailSucessoNegociacao(agendaVisita);
			}

			// When the setting is on and a CNPJ is filled, the digits of the CNPJ are used to look
			// up a client. If one is found, its data is updated from this visit; otherwise nothing
			// changes.
			if(ConfiguracaoDao.getInstance().isAtualizarDadosClienteAgendaVisita() && agendaVisita.getCnpj().trim().length() > 0){
				
				ClienteDao clienteDao = new ClienteDao();
				Cliente clienteCorrespondente = clienteDao.getClienteCnpjLike(Util.extractNumbersFromText(agendaVisita.getCnpj()));
				
				if(clienteCorrespondente != null){
					clienteDao.atualizarDadosCliente(agendaVisita, clienteCorrespondente);
				}
			}

			// Sends the scheduling email for a new visit or when the vendor changed. For example,
			// if codigoVendedorAtual is 7 and the saved vendor code is 9, it sends.
			if(ConfiguracaoDao.getInstance().isEnviarEmailAgendaVisita() 				
				&& (inclusao || !agendaVisita.getVendedor().getCodigo().equals(codigoVendedorAtual))){
				new EnviarEmail().enviarEmailAgendamento(agendaVisita);
			}
			
			// Sorts by AgendaVisita's natural ordering so edited or added rows take their place in
			// the table.
			Collections.sort(listAgenda);
			return "visita";
			
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
	}
	
	/**
	 * Copies the edited status and saves, then folds any comment into the history and saves again.
	 * It returns "sucessoGravar".
	 */
	public String gravarReagendamento(){
		try {
			AgendaVisitaDao dao = new AgendaVisitaDao();
			agendaVisita.setStatus(statusAgenda);
			dao.alterar(agendaVisita);
			
			if(agendaVisita.getComentario() != null && agendaVisita.getComentario().trim().length() > 0){
				agendaVisita.setHistorico(agendaVisita.getHistorico() + "\n" + new SimpleDateFormat("dd/MM/yyyy").format(new Date()) + " ...: " + agendaVisita.getComentario());
				agendaVisita.setComentario("");
			}
			
			dao.alterar(agendaVisita);	
			Collections.sort(listAgenda);	
			
			// Nothing here sets inclusao or codigoVendedorAtual, so they keep whatever the last
			// prepararCadastro or prepararAlteracao left.
			if(ConfiguracaoDao.getInstance().isEnviarEmailAgendaVisita() 					
				&& (inclusao || !agendaVisita.getVendedor().getCodigo().equals(codigoVendedorAtual))){
					new EnviarEmail().enviarEmailAgendamento(agendaVisita);
			}
			
			return "sucessoGravar";
		} catch (Exception e) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, e);
			FacesUteis.gravarLog(e);
			
			return null;
		}
	}
	
	/**
	 * Unlike gravarVisita, it keeps the record's existing vendor and only saves status and history
	 * before sending the optional emails.
	 */
	public String gravarFinalizarAgendamento(){
		try {
			AgendaVisitaDao dao = new AgendaVisitaDao();
			
			agendaVisita.setStatus(statusAgenda);
			
			if(agendaVisita.getComentario() != null && agendaVisita.getComentario().trim().length() > 0){
				agendaVisita.setHistorico(agendaVisita.getHistorico() + "\n" + new SimpleDateFormat("dd/MM/yyyy").format(new Date()) + " ...: " + agendaVisita.getComentario());
				agendaVisita.setComentario("");
			}
			
			dao.alterar(agendaVisita);	
			
			if(ConfiguracaoDao.getInstance().isEnviarEmailAgendaVisita() 					
				&& (inclusao || !agendaVisita.getVendedor().getCodigo().equals(codigoVendedorAtual))){
					new EnviarEmail().enviarEmailAgendamento(agendaVisita);
			}
			
			if(ConfiguracaoDao.getInstance().isEnviarEmailSucessoNegociacao() && agendaVisita.getStatus().equals("Sucesso na negociação de venda")){
				new EnviarEmail().enviarEmailSucessoNegociacao(agendaVisita);
			}			
			
			Collections.sort(listAgenda);
			return "sucessoFinalizar";
		} catch (Exception e) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, e);
			FacesUteis.gravarLog(e);			
			
			return null;
		}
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
	
	public String getNomeCliente() {
		return nomeCliente;
	}
	
	public void setNomeCliente(String nomeCliente) {
		this.nomeCliente = nomeCliente;
	}
	
	public Date getDataInicial() {
		return dataInicial;
	}
	
	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}
	
	public Date getDataFinal() {
		return dataFinal;
	}
	
	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}
	
	public String getNomeCidade() {
		return nomeCidade;
	}
	
	public void setNomeCidade(String nomeCidade) {
		this.nomeCidade = nomeCidade;
	}
	
	public List<SelectItem> getCidadesItens() {
		return cidadesItens;
	}
	
	public void setCidadesItens(List<SelectItem> cidadesItens) {
		this.cidadesItens = cidadesItens;
	}

	public List<AgendaVisita> getListAgenda() {
		return listAgenda;
	}

	public void setListAgenda(List<AgendaVisita> listAgenda) {
		this.listAgenda = listAgenda;
	}

	public boolean getClientesVisitados() {
		return clientesVisitados;
	}

	public void setClientesVisitados(boolean clientesVisitados) {
		this.clientesVisitados = clientesVisitados;
	}

	public SelectOneMenu<Usuario> getSelectOneVendedorPesquisa() {
		return selectOneVendedorPesquisa;
	}

	public void setSelectOneVendedorPesquisa(
			SelectOneMenu<Usuario> selectOneVendedorPesquisa) {
		this.selectOneVendedorPesquisa = selectOneVendedorPesquisa;
	}

	public void setOcorrencias(List<OcorrenciaProspecto> ocorrencias) {
		this.ocorrencias = ocorrencias;
	}
	
	public List<OcorrenciaProspecto> getOcorrencias() {		
		return ocorrencias;
	}
	
	/**
	 * Reads the logged user's restriction on every call instead of caching it in a field.
	 */
	public boolean getAcessoApenasPropriaAgenda(){
		return FacesUteis.getUsuarioLogado().isAcessarApenasPropriosDados();
	}
	public String getStatusPesquisa() {
		return statusPesquisa;
	}
	
	public String getStatusAgenda() {
		return statusAgenda;
	}
	
	public void setStatusAgenda(String statusAgenda) {
		this.statusAgenda = statusAgenda;
	}
	
	public void setStatusPesquisa(String statusPesquisa) {
		this.statusPesquisa = statusPesquisa;
	}
	
	public boolean isDesabilitarCamposVisita() {
		return desabilitarCamposVisita;
	}
	
	public boolean isDesabilitarComboVendedor() {
		return desabilitarComboVendedor;
	}
	
}
