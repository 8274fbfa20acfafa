/*
 * Backs the protocol consultation and closing screens. prepararConsultaPeriodo sets a default
 * filter (the last five days, the first status by name and a fixed protocol type) and runs the
 * query. executarConsulta re-runs the query with the filter values bound from the page.
 * prepararBaixa loads a clicked protocol and generates a token; confirmarBaixa validates that
 * token, applies the chosen status, records or clears the closing user, saves, and optionally
 * sends an email. Errors become fatal page messages.
 */
package sistema.navegacao.cadastros;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.event.ActionEvent;

import sistema.componentes.SelectOneMenu;
import sistema.modelo.beans.Protocolo;
import sistema.modelo.beans.Status;
import sistema.modelo.dao.ConfiguracaoDao;
import sistema.modelo.dao.ProtocoloDao;
import sistema.modelo.dao.StatusDao;
import sistema.uteis.EnviarEmail;
import sistema.uteis.FacesUteis;

public class ConsultarProtocolos implements Serializable {
	private static final long serialVersionUID = 1L;  
	/**
	 * Date range passed to getProtocolos; both values are set by prepararConsultaPeriodo and can
	 * then be edited on the page.
	 */
	private Date dataInicial, dataFinal;
	private String tipoProtocolo;
	private SelectOneMenu<Status> selectOneStatus = new SelectOneMenu<Status>();
	private SelectOneMenu<Status> selectOneStatusBaixa = new SelectOneMenu<Status>();
	private Protocolo protocolo;
	private List<Protocolo> listProtocolos;
	private Integer quantidadeProtocolos;

	public String prepararConsultaPeriodo() {
		try {
			if(!FacesUteis.possuiPermissao("Consultar cadastro de protocolo")) return "acessoNegado"; 
			
			Calendar calendar = GregorianCalendar.getInstance();
			dataFinal = calendar.getTime();
			// Goes back five calendar days and keeps the time of day; for example, a run on day 10
			// at 14:00 gives a start of day 5 at 14:00.
			calendar.add(Calendar.DATE, -5);
			dataInicial = calendar.getTime();
			List<Status> listStatus = new StatusDao().pesquisarTodos("nome");
			// Preselects the first status in name order, or an empty string when no status exists.
			selectOneStatus = new SelectOneMenu<Status>(listStatus, listStatus.size() == 0 ? "" : listStatus.get(0).getNome());
			tipoProtocolo = "Protocolo da Vivo";
			carregarProtocolos();
			return "ok";
		} 
		catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
	}
	
	public void executarConsulta(ActionEvent event) {
		try {
			carregarProtocolos();
		} 
		catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
	}

	/**
	 * Results are also scoped to the logged-in user; the count is stored for display alongside the
	 * list.
	 */
	private void carregarProtocolos() throws Exception {
		listProtocolos = new ProtocoloDao().getProtocolos(dataInicial, 
		dataFinal, selectOneStatus.getObject(), tipoProtocolo, FacesUteis.getUsuarioLogado());
		quantidadeProtocolos = listProtocolos.size();
	}
	
	public String prepararBaixa() {
		try {
			if(!FacesUteis.possuiPermissao("Baixar protocolos")) return "acessoNegado"; 
			
			FacesUteis.generateToken();
			protocolo = (Protocolo) FacesUteis.getDataTableObject("protocolo");
			// Presets the resolution date to now, before the closing form is shown.
			protocolo.setDataResolucao(new Date());
			// Preselects the protocol's current status, which is read without a null check.
			selectOneStatusBaixa = new SelectOneMenu<Status>(new StatusDao().pesquisarTodos("nome"),
					protocolo.getStatus().getNome());
			return "protocolo";
		} 
		catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
	}
	
	public String confirmarBaixa() {
		try {
			if(!FacesUteis.validateToken()) return "operacaoInvalida";
			
			protocolo.setStatus(selectOneStatusBaixa.getObject());
			// The closing user is set only when the status is "Concluído" and none is recorded
			// yet, so re-saving keeps the first user who closed it; any other status clears it.
			if("Concluído".equals(protocolo.getStatus().getNome())) {
				if(protocolo.getUsuarioFechamento() == null)
					protocolo.setUsuarioFechamento(FacesUteis.getUsuarioLogado());
			}
			else {
				protocolo.setUsuarioFechamento(null);
			}
			new ProtocoloDao().alterar(protocolo);
			
			// The email is sent only after the save, so an email failure shows a fatal message
			// even though the change is already stored.
			if(ConfiguracaoDao.getInstance().isEnviarEmailProtocolo()) {
				new EnviarEmail().enviarEmailProtocolo(protocolo);
			}
			
			return "protocolo";
		} 
		catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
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

	public SelectOneMenu<Status> getSelectOneStatus() {
		return selectOneStatus;
	}

	public void setSelectOneStatus(SelectOneMenu<Status> selectOneStatus) {
		this.selectOneStatus = selectOneStatus;
	}

	public String getTipoProtocolo() {
		return tipoProtocolo;
	}

	public void setTipoProtocolo(String tipoProtocolo) {
		this.tipoProtocolo = tipoProtocolo;
	}

	public List<Protocolo> getListProtocolos() {
		return listProtocolos;
	}

	public void setListProtocolos(List<Protocolo> listProtocolos) {
		this.listProtocolos = listProtocolos;
	}

	public Protocolo getProtocolo() {
		return protocolo;
	}
	
	public void setProtocolo(Protocolo protocolo) {
		this.protocolo = protocolo;
	}
	
	public SelectOneMenu<Status> getSelectOneStatusBaixa() {
		return selectOneStatusBaixa;
	}
	
	public void setSelectOneStatusBaixa(SelectOneMenu<Status> selectOneStatusBaixa) {
		this.selectOneStatusBaixa = selectOneStatusBaixa;
	}

	public Integer getQuantidadeProtocolos() {
		return quantidadeProtocolos;
	}

	public void setQuantidadeProtocolos(Integer quantidadeProtocolos) {
		this.quantidadeProtocolos = quantidadeProtocolos;
	}
}
