/*
 * Builds plain-text notices about orders, visit schedules, successful negotiations and protocols,
 * and sends them over SMTP with Commons Email on background threads. Each enviar method starts a
 * new Thread that reads the SMTP host, port and a per-notice sender account from a Configuracao
 * record, builds one SimpleEmail per recipient whose body comes from the matching criarMensagem
 * method, and logs failures with FacesUteis.gravarLog. Recipients come from a seller's email field
 * split on ";", except the negotiation-success notice, which goes to one configured address. Every
 * thread ends by calling HibernateUtil.closeSession in a finally block, whether sending worked or
 * not.
 */
package sistema.uteis;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;

import limasoftware.conversao.ConverteDatas;
import limasoftware.formatacao.Formatacao;

import org.apache.commons.mail.DefaultAuthenticator;
import org.apache.commons.mail.SimpleEmail;

import sistema.modelo.beans.AgendaVisita;
import sistema.modelo.beans.Configuracao;
import sistema.modelo.beans.HistoricoPedido;
import sistema.modelo.beans.ItemPedido;
import sistema.modelo.beans.Pedido;
import sistema.modelo.beans.Protocolo;
import sistema.modelo.beans.Tramite;
import sistema.modelo.dao.ConfiguracaoDao;
import sistema.persistencia.HibernateUtil;

/**
 * Holds no state of its own, so one instance can serve any number of calls; each enviar call
 * returns as soon as its thread starts, so the caller never sees a sending error or a result.
 */
public class EnviarEmail implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * The order and previous tramite are captured by the anonymous thread and read only when it
	 * runs, so changes the caller makes to the order after this call can show up in the message.
	 */
	public void enviarEmailPedido(final Pedido pedido, final Tramite tramiteAnterior){
		new Thread(){
			@Override
			public void run() {
				String[] emails;
				try{
					emails = pedido.getVendedor().getEmail().split(";");
					for(int j = 0; j < emails.length; j++){
						// This inner try keeps a failure for one address from stopping the loop;
						// it is logged and the next address is tried.
						try{
							// The configuration record with code 1 is loaded again for every
							// recipient, so each send uses whatever that record holds at that
							// moment.
							Configuracao configuracao = new ConfiguracaoDao().carregarPorCodigo(1);
							SimpleEmail email = new SimpleEmail(); 
							email.setHostName(configuracao.getHostname());                     
							// A port value that is not numeric throws NumberFormatException here,
							// which fails this recipient only.
							email.setSmtpPort(Integer.parseInt(configuracao.getPortaServidorSmtp()));                     
							email.setAuthenticator(new DefaultAuthenticator(configuracao.getUsuarioEmailAlteracaoPedido(),configuracao.getSenhaEmailAlteracaoPedido()));                     
							// TLS on with SSL off (below) makes the connection start as plain SMTP
							// on the configured port and upgrade with STARTTLS.
							email.setTLS(true);                    
							email.setFrom(configuracao.getEmailAlteracaoPedido());                    
							email.setSubject("Alteracao de tramite de pedido");                    
							// The body is rebuilt for each recipient; an exception inside
							// criarMensagemPedido, such as an item with no group, skips only this
							// address.
							email.setMsg(criarMensagemPedido(pedido, tramiteAnterior));                                              
							email.addTo(emails[j]);                   
							email.setSSL(false);                   
							email.setSentDate(new Date());                   
							// send throws EmailException when connection, login or delivery fails,
							// which the catch below logs.
							email.send();
						}catch (Exception e) {
							FacesUteis.gravarLog(e);
						}
					}
				}catch (Exception e) {
					FacesUteis.gravarLog(e);
				}finally{
					// Runs after all recipients, or after an early failure, so the session is
					// closed once per thread.
					try {
						HibernateUtil.closeSession();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}
	
	/**
	 * Writes order header lines, one block per item and the observations, then a history section
	 * sorted before printing. Values that are null in a plain append print as the text "null"; for
	 * example an order with no observations ends with "Observações do pedido: null".
	 */
	public String criarMensagemPedido(Pedido pedido, Tramite tramiteAnterior){
		StringBuilder s = new StringBuilder();
		// The value after "Pedido:" is the same VivoCorp value printed again three lines below,
		// and no space follows the colon.
		s.append("Pedido:");            
		s.append(pedido.getVivoCorp());            
		s.append("\n");
		s.append("Data do pedido: ");
		s.append(ConverteDatas.convDateBeanUser(pedido.getData()));
		s.append("\n");
		s.append("Cliente: ");
		s.append(pedido.getNome());
		s.append("\n");
		s.append("CNPJ: ");
		s.append(pedido.getCnpj());
		s.append("\n");
		s.append("VivoCorp: ");
		s.append(pedido.getVivoCorp());
		s.append("\n");
		s.append("Tramite anterior: ");
		// With no previous tramite, as on a first change, the line reads "Tramite anterior: " with
		// nothing after it.
		s.append(tramiteAnterior != null ? tramiteAnterior.getNome() : "");
		s.append("\n");
		s.append("Novo tramite: ");
		// Unlike the previous tramite, the new one is not checked, so an order without a tramite
		// throws here.
		s.append(pedido.getTramite().getNome());
		s.append("\n");
		s.append("\n");
		s.append("Produtos: ");
		s.append("\n");
		s.append("\n");
		for (ItemPedido itemPedido : pedido.getItensPedido()) {
			s.append("Tipo: ");
			s.append(itemPedido.getItem().getGrupo().getNome());
			s.append("\n");
			s.append("Produto: ");
			s.append(itemPedido.getItem().getNome());
			s.append("\n");
			s.append("Quantidade: ");
			// intValue drops any fraction, so a quantity of 2.5 prints as 2.
			s.append(itemPedido.getQuantidade().intValue());
			s.append("\n");
			s.append("Solicitacao: ");
			s.append(itemPedido.getTipoSolicitacao().getNome());
			s.append("\n");
			s.append("\n");
		}
		s.append("\n");
		s.append("\n");
		s.append("Observações do pedido: ");
		s.append(pedido.getObs());
		// A null history list leaves the whole section out; an empty list still prints the heading
		// with no entries under it.
		if(pedido.getItensHistorico() != null){
			// Sorts the order's own list in place using HistoricoPedido's natural ordering, so the
			// caller's list stays reordered after the message is built.
			Collections.sort(pedido.getItensHistorico());
			s.append("\n");
			s.append("\n");
			s.append("\n");
			s.append("\n");
			s.append("Evolução dos trâmites: ");
			s.append("\n");
			s.append("\n");		
			for (HistoricoPedido hp : pedido.getItensHistorico()) {
				s.append("Data: ");
				s.append(ConverteDatas.convDateBeanUser(hp.getData()));
				s.append("\n");
				s.append("Hora: ");
				s.append(hp.getHora());
				s.append("\n");
				s.append("Usuario: ");
				s.append(hp.getUsuario().getNome());
				s.append("\n");
				s.append("Trâmite: ");
				s.append(hp.getTramite().getNome());
				s.append("\n");
				s.append("Obs:");
				s.append(hp.getObs());
				s.append("\n");
				s.append("\n");
			}
		}		
		return s.toString();
	}

	/**
	 * Same per-recipient pattern as the order notice, but the configuration comes from
	 * ConfiguracaoDao.getInstance and the visit-schedule sender account is used.
	 */
	public void enviarEmailAgendamento(final AgendaVisita agendamento){
		new Thread(){
			@Override
			public void run() {
				String[] emails;
				try{
					emails = agendamento.getVendedor().getEmail().split(";");
					for(int j = 0; j < emails.length; j++){
						try{
							// Fetched inside the loop, so a failure to get it is logged once per
							// address and the remaining addresses are still tried.
							Configuracao configuracao = ConfiguracaoDao.getInstance();
							SimpleEmail email = new SimpleEmail(); 
							email.setHostName(configuracao.getHostname());                     
							email.setSmtpPort(Integer.parseInt(configuracao.getPortaServidorSmtp()));                     
							email.setAuthenticator(new DefaultAuthenticator(configuracao.getUsuarioEmailAgendaVisita(), configuracao.getSenhaEmailAgendaVisita()));                     
							email.setTLS(true);                    
							email.setFrom(configuracao.getEmailAgendaVisita());                    
							email.setSubject("Agendamento de visitas");                    
							email.setMsg(criarMensagemAgendamento(agendamento));                                              
							email.addTo(emails[j]);                   
							email.setSSL(false);                   
							email.setSentDate(new Date());                   
							email.send();
						}catch (Exception e) {
							FacesUteis.gravarLog(e);
						}
					}
				}catch (Exception e) {
					FacesUteis.gravarLog(e);
				}finally{
					try {
						HibernateUtil.closeSession();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}
	
	/**
	 * One "Label: value" line per field in a fixed order; phone, mobile, CNPJ and CEP go through
	 * Formatacao, while the rest are appended as stored, null showing as "null".
	 */
	public String criarMensagemAgendamento(AgendaVisita agendamento) throws Exception{		
		StringBuilder mensagem = new StringBuilder();
		mensagem.append("Vendedor: ");
		mensagem.append(agendamento.getVendedor().getNome());
		mensagem.append("\n");
		mensagem.append("Cliente: ");
		mensagem.append(agendamento.getNome());
		mensagem.append("\n");
		mensagem.append("Contato: ");
		mensagem.append(agendamento.getContato());
		mensagem.append("\n");
		mensagem.append("Fone: ");
		mensagem.append(Formatacao.formatarTelefone(agendamento.getFone()));
		mensagem.append("\n");
		mensagem.append("Celular: ");
		mensagem.append(Formatacao.formatarTelefone(agendamento.getCelular()));
		mensagem.append("\n");
		mensagem.append("CNPJ: ");
		mensagem.append(Formatacao.formatarCnpj(agendamento.getCnpj()));
		mensagem.append("\n");
		mensagem.append("E-mail: ");
		mensagem.append(agendamento.getEmail());
		mensagem.append("\n");
		mensagem.append("Origem: ");
		mensagem.append(agendamento.getOrigem());
		mensagem.append("\n");
		mensagem.append("Endereço: ");
		mensagem.append(agendamento.getEndereco());
		mensagem.append("\n");
		mensagem.append("Número: ");
		mensagem.append(agendamento.getNumero());
		mensagem.append("\n");
		mensagem.append("Bairro: ");
		mensagem.append(agendamento.getBairro());
		mensagem.append("\n");
		mensagem.append("Cidade: ");
		mensagem.append(agendamento.getCidade());
		mensagem.append("\n");
		mensagem.append("UF: ");
		mensagem.append(agendamento.getUf());
		mensagem.append("\n");
		mensagem.append("CEP: ");
		mensagem.append(Formatacao.formatarCep(agendamento.getCep()));
		mensagem.append("\n");
		mensagem.append("Data para visita: ");
		mensagem.append(ConverteDatas.convDateBeanUser(agendamento.getDataProximoContato()));
		mensagem.append("\n");
		mensagem.append("Hora para visita: ");
		mensagem.append(agendamento.getHoraProximoContato());
		mensagem.append("\n");
		mensagem.append("Histórico: ");
		mensagem.append(agendamento.getHistorico());
		mensagem.append("\n");
		return mensagem.toString();
	}
	

	/**
	 * Same lines as the schedule message except that Origem is left out and an Altas line comes
	 * before Histórico.
	 */
	public String criarMensagemSucessoNegociacao(AgendaVisita agendamento) throws Exception{	
		StringBuilder mensagem = new StringBuilder();
		mensagem.append("Vendedor: ");
		mensagem.append(agendamento.getVendedor().getNome());
		mensagem.append("\n");
		mensagem.append("Cliente: ");
		mensagem.append(agendamento.getNome());
		mensagem.append("\n");
		mensagem.append("Contato: ");
		mensagem.append(agendamento.getContato());
		mensagem.append("\n");
		mensagem.append("Fone: ");
		mensagem.append(Formatacao.formatarTelefone(agendamento.getFone()));
		mensagem.append("\n");
		mensagem.append("Celular: ");
		mensagem.append(Formatacao.formatarTelefone(agendamento.getCelular()));
		mensagem.append("\n");
		mensagem.append("CNPJ: ");
		mensagem.append(Formatacao.formatarCnpj(agendamento.getCnpj()));
		mensagem.append("\n");
		mensagem.append("E-mail: ");
		mensagem.append(agendamento.getEmail());
		mensagem.append("\n");
		mensagem.append("Endereço: ");
		mensagem.append(agendamento.getEndereco());
		mensagem.append("\n");
		mensagem.append("Número: ");
		mensagem.append(agendamento.getNumero());
		mensagem.append("\n");
		mensagem.append("Bairro: ");
		mensagem.append(agendamento.getBairro());
		mensagem.append("\n");
		mensagem.append("Cidade: ");
		mensagem.append(agendamento.getCidade());
		mensagem.append("\n");
		mensagem.append("UF: ");
		mensagem.append(agendamento.getUf());
		mensagem.append("\n");
		mensagem.append("CEP: ");
		mensagem.append(Formatacao.formatarCep(agendamento.getCep()));
		mensagem.append("\n");
		mensagem.append("Data para visita: ");
		mensagem.append(ConverteDatas.convDateBeanUser(agendamento.getDataProximoContato()));
		mensagem.append("\n");
		mensagem.append("Hora para visita: ");
		mensagem.append(agendamento.getHoraProximoContato());
		mensagem.append("\n");
		mensagem.append("Altas: ");
		mensagem.append(agendamento.getAltas());
		mensagem.append("\n");
		mensagem.append("Histórico: ");
		mensagem.append(agendamento.getHistorico());
		mensagem.append("\n");
		return mensagem.toString();
	}
	
	/**
	 * Uses the visit-schedule sender account but sends to one fixed address from the configuration
	 * instead of the seller's list.
	 */
	public void enviarEmailSucessoNegociacao(final AgendaVisita agendamento){
		new Thread(){
			@Override
			public void run() {
				String[] emails;
				try{
					Configuracao config = ConfiguracaoDao.getInstance();
					// A one-element array keeps the same loop shape as the other senders; a null
					// configured address makes addTo throw and the failure is logged.
					emails = new String[1];
					emails[0] = config.getEmailSucessoNegociacao();

					// There is no inner try here, so any failure leaves the loop and reaches the
					// single outer catch.
					for(int j = 0; j < emails.length; j++){
						SimpleEmail email = new SimpleEmail(); 
						email.setHostName(config.getHostname());                     
						email.setSmtpPort(Integer.parseInt(config.getPortaServidorSmtp()));                     
						email.setAuthenticator(new DefaultAuthenticator(config.getUsuarioEmailAgendaVisita(), config.getSenhaEmailAgendaVisita()));                     
						email.setTLS(true);                    
						email.setFrom(config.getEmailAgendaVisita());                    
						email.setSubject("Sucesso na negociação");                    
						email.setMsg(criarMensagemSucessoNegociacao(agendamento));                                              
						email.addTo(emails[j]);                   
						email.setSSL(false);                   
						email.setSentDate(new Date());                   
						email.send();
					}
				}catch (Exception e) {
					// The error is printed to standard error as well as written with gravarLog.
					e.printStackTrace();
					FacesUteis.gravarLog(e);
				}finally{
					try {
						HibernateUtil.closeSession();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}
	
	/**
	 * Recipients depend on whether the protocol has a line: with no line the client's seller is
	 * used, otherwise the line's seller.
	 */
	public void enviarEmailProtocolo(final Protocolo protocolo){
		new Thread(){
			@Override
			public void run() {
				String[] emails;
				try{
					// A protocol with a line never reads the client's seller for recipients, even
					// if the client has one.
					if(protocolo.getLinha() == null)
						emails = protocolo.getCliente().getVendedor().getEmail().split(";");
					else
						emails = protocolo.getLinha().getVendedor().getEmail().split(";");
					for(int j = 0; j < emails.length; j++){
						try{
							Configuracao configuracao = ConfiguracaoDao.getInstance();
							SimpleEmail email = new SimpleEmail(); 
							email.setHostName(configuracao.getHostname());                     
							email.setSmtpPort(Integer.parseInt(configuracao.getPortaServidorSmtp()));                     
							email.setAuthenticator(new DefaultAuthenticator(configuracao.getUsuarioEmailProtocolo(), configuracao.getSenhaEmailProtocolo()));                     
							email.setTLS(true);                    
							email.setFrom(configuracao.getEmailProtocolo());                    
							email.setSubject("Protocolo");                    
							email.setMsg(criarMensagemProtocolo(protocolo));                                              
							email.addTo(emails[j]);                   
							email.setSSL(false);                   
							email.setSentDate(new Date());                   
							email.send();
						}catch (Exception e) {
							FacesUteis.gravarLog(e);
						}
					}
				}catch (Exception e) {
					e.printStackTrace();
					FacesUteis.gravarLog(e);
				}finally{
					try {
						HibernateUtil.closeSession();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	/**
	 * The Linha label is always printed, but its number only when a line is set, so a protocol
	 * without one shows "Linha: " blank. Status must be set, since its name is read without a
	 * check.
	 */
	public String criarMensagemProtocolo(Protocolo protocolo) throws Exception{		
		StringBuilder mensagem = new StringBuilder();
		mensagem.append("Cliente: ");
		mensagem.append(protocolo.getCliente().getRazao());
		mensagem.append("\n");
		mensagem.append("Cnpj: ");
		mensagem.append(protocolo.getCliente().getCnpj());
		mensagem.append("\n");
		mensagem.append("Abertura: ");
		mensagem.append(ConverteDatas.convDateBeanUser(protocolo.getDataAbertura()));
		mensagem.append("\n");
		mensagem.append("Tipo: ");
		mensagem.append(protocolo.getTipo());
		mensagem.append("\n");
		mensagem.append("Linha: ");
		if(protocolo.getLinha() != null)
			mensagem.append(protocolo.getLinha().getNumeroLinha());
		mensagem.append("\n");
		mensagem.append("Status: ");
		mensagem.append(protocolo.getStatus().getNome());
		mensagem.append("\n");
		mensagem.append("Número: ");
		mensagem.append(protocolo.getProtocolo());
		mensagem.append("\n");
		mensagem.append("Resolução: ");
		mensagem.append(ConverteDatas.convDateBeanUser(protocolo.getDataResolucao()));
		mensagem.append("\n");
		// The opening-owner line is written only when an owner is set, so it can be missing from
		// the message entirely rather than shown blank.
		if(protocolo.getUsuarioDono() != null){
			mensagem.append("Responsável abertura: ");
			mensagem.append(protocolo.getUsuarioDono().getNome());
			mensagem.append("\n");
		}
		mensagem.append("Motivo: ");
		mensagem.append(protocolo.getMotivo());
		mensagem.append("\n");
		mensagem.append("Responsável fechamento: ");
		mensagem.append(protocolo.getNomeFechamento());
		mensagem.append("\n");
		mensagem.append("Resposta: ");
		mensagem.append(protocolo.getResolucao());
		mensagem.append("\n");
		return mensagem.toString();
	}
	
}
