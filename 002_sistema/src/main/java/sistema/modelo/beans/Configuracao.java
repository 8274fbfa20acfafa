/*
 * A serializable settings bean for the system. It holds company identity, file and log paths,
 * server host and ports, and feature switches for commissions, protocols, visits and sellers. It
 * also holds sender settings for four kinds of email notice. Most members only store and return a
 * field. The time-zone and memory getters are the exception: they read the running JVM on every
 * call instead of returning stored state.
 */
package sistema.modelo.beans;

import java.io.Serializable;
import java.util.TimeZone;

/**
 * Implements Serializable, so every non-static field, including the email passwords, is written
 * when an instance is serialized.
 */
public class Configuracao implements Serializable {
	/**
	 * Java serialization checks this fixed value against the stream's value, so changing it makes
	 * previously serialized instances fail to load.
	 */
	private static final long serialVersionUID = 1L;
	private Integer	codigo;
	/**
	 * Stored as plain text; nothing in this bean checks or interprets its content.
	 */
	private String classeCalculoComissao;
	private String caminhoArquivos;
	private String diretorioLog;
	private String codigoAgente;
	private String empresa;
	private String cnpj;
	private boolean gerarNumeroProtocolo;
	private String hostname;
	/**
	 * Ports are kept as strings, so no numeric or range check happens here. A new instance starts
	 * with "80" and "25", and the setters can replace these with any text, including null.
	 */
	private String portaServidorHttp="80";
	private String portaServidorSmtp="25";
	private boolean socioObrigatorio;
	private String caminhoPgDump;
	private boolean sugerirMinutagem;
	private boolean enviarEmailAlteracaoTramitePedido;
	/**
	 * The order-change, visit-schedule and protocol groups each have an on/off flag, a user, a
	 * password and an address. The negotiation-success group has only a flag and an address.
	 */
	private String usuarioEmailAlteracaoPedido;
	private String senhaEmailAlteracaoPedido;
	private String emailAlteracaoPedido;
	private boolean enviarEmailAgendaVisita;
	private String usuarioEmailAgendaVisita;
	private String senhaEmailAgendaVisita;
	private String emailAgendaVisita;	
	private boolean enviarEmailProtocolo;
	private String usuarioEmailProtocolo;
	private String senhaEmailProtocolo;
	private String emailProtocolo;
	/**
	 * Declared as Integer rather than int, so it stays null until set. Callers must handle null
	 * before unboxing it.
	 */
	private Integer minutosAntecedenciaEmail;
	private boolean permitirRefazerCalculoComissao;
	private boolean atualizarDadosClienteAgendaVisita;
	private boolean enviarEmailSucessoNegociacao;
	private boolean atualizarVendedorLinha;
	private String emailSucessoNegociacao;
	
	/**
	 * A plain stored value, unlike the runtime readings below, which are recomputed on each call
	 * and have no backing field.
	 */
	private String versao;
	


	/**
	 * Builds "display name - ID" from the JVM default time zone. The display name follows the
	 * default locale, so the text changes with the locale or after TimeZone.setDefault. getDefault
	 * is called twice, so both halves are read separately.
	 */
	public String getTimeZone(){
		return TimeZone.getDefault().getDisplayName() + " - " + TimeZone.getDefault().getID();
	}
	
	/**
	 * Returns the largest heap in bytes the JVM will try to use. When no limit applies, this is
	 * Long.MAX_VALUE.
	 */
	public long getMaxMemory() {
		long maxMemory = Runtime.getRuntime().maxMemory();
		return maxMemory;
	}

	public void setMaxMemory(long maxMemory) {
	}
	
	/**
	 * Free bytes inside the heap already allocated (getTotalMemory), not inside getMaxMemory. Used
	 * heap is total minus free: for example, 256 MB total with 64 MB free means 192 MB in use.
	 */
	public long getFreeMemory() {
		long freeMemory = Runtime.getRuntime().freeMemory();
		return freeMemory;
	}

	public void setFreeMemory(long freeMemory) {
	}

	/**
	 * Bytes currently reserved for the heap. This can grow toward getMaxMemory while the program
	 * runs, so successive calls may return different values.
	 */
	public long getTotalMemory() {
		long totalMemory = Runtime.getRuntime().totalMemory();
		return totalMemory;
	}

	public void setTotalMemory(long totalMemory) {
	}

	
	
	//GETS/SETs	
	public Integer getCodigo(){
		return codigo;
	}
	public void setCodigo(Integer codigo){
		this.codigo = codigo;
	}
	
	public String getClasseCalculoComissao(){
		return classeCalculoComissao;
	}
	public void setClasseCalculoComissao(String classeCalculoComissao){
		this.classeCalculoComissao = classeCalculoComissao;
	}
	
	public String getCaminhoArquivos(){
		return caminhoArquivos;
	}
	public void setCaminhoArquivos(String caminhoArquivos){
		this.caminhoArquivos = caminhoArquivos;
	}	
		
	public String getDiretorioLog(){
		return diretorioLog;
	}
	public void setDiretorioLog(String diretorioLog){
		this.diretorioLog = diretorioLog;
	}	
	
	public String getCodigoAgente(){
		return codigoAgente;
	}
	public void setCodigoAgente(String codigoAgente){
		this.codigoAgente = codigoAgente;
	}	
	
	public String getEmpresa(){
		return empresa;
	}
	public void setEmpresa(String empresa){
		this.empresa = empresa;
	}	
	
	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}
	
	public boolean isGerarNumeroProtocolo(){
		return gerarNumeroProtocolo;
	}
	public void setGerarNumeroProtocolo(boolean gerarNumeroProtocolo){
		this.gerarNumeroProtocolo = gerarNumeroProtocolo;
	}	
	
	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}	

	/**
	 * Returns "80" on a fresh instance, because the field initializer runs before any setter.
	 */
	public String getPortaServidorHttp() {
		return portaServidorHttp;
	}

	public void setPortaServidorHttp(String portaServidorHttp) {
		this.portaServidorHttp = portaServidorHttp;
	}

	public String getPortaServidorSmtp() {
		return portaServidorSmtp;
	}

	public void setPortaServidorSmtp(String portaServidorSmtp) {
		this.portaServidorSmtp = portaServidorSmtp;
	}	
	
	public boolean isSocioObrigatorio(){
		return socioObrigatorio;
	}
	public void setSocioObrigatorio(boolean socioObrigatorio){
		this.socioObrigatorio = socioObrigatorio;
	}	
	
	public String getCaminhoPgDump() {
		return caminhoPgDump;
	}

	public void setCaminhoPgDump(String caminhoPgDump) {
		this.caminhoPgDump = caminhoPgDump;
	}
	
	public boolean isSugerirMinutagem(){
		return sugerirMinutagem;
	}
	public void setSugerirMinutagem(boolean sugerirMinutagem){
		this.sugerirMinutagem = sugerirMinutagem;
	}	
	
	public boolean isEnviarEmailAlteracaoTramitePedido(){
		return enviarEmailAlteracaoTramitePedido;
	}
	public void setEnviarEmailAlteracaoTramitePedido(boolean enviarEmailAlteracaoTramitePedido){
		this.enviarEmailAlteracaoTramitePedido = enviarEmailAlteracaoTramitePedido;
	}
		
	public String getUsuarioEmailAlteracaoPedido() {
		return usuarioEmailAlteracaoPedido;
	}

	public void setUsuarioEmailAlteracaoPedido(String usuarioEmailAlteracaoPedido) {
		this.usuarioEmailAlteracaoPedido = usuarioEmailAlteracaoPedido;
	}
	
	public String getSenhaEmailAlteracaoPedido() {
		return senhaEmailAlteracaoPedido;
	}

	public void setSenhaEmailAlteracaoPedido(String senhaEmailAlteracaoPedido) {
		this.senhaEmailAlteracaoPedido = senhaEmailAlteracaoPedido;
	}	
	
	public String getEmailAlteracaoPedido(){
		return emailAlteracaoPedido;
	}
	public void setEmailAlteracaoPedido(String emailAlteracaoPedido){
		this.emailAlteracaoPedido = emailAlteracaoPedido;
	}		
	
	public boolean isEnviarEmailAgendaVisita(){
		return enviarEmailAgendaVisita;
	}
	public void setEnviarEmailAgendaVisita(boolean enviarEmailAgendaVisita){
		this.enviarEmailAgendaVisita = enviarEmailAgendaVisita;
	}
			
	public String getUsuarioEmailAgendaVisita() {
		return usuarioEmailAgendaVisita;
	}

	public void setUsuarioEmailAgendaVisita(String usuarioEmailAgendaVisita) {
		this.usuarioEmailAgendaVisita = usuarioEmailAgendaVisita;
	}
	
	public String getSenhaEmailAgendaVisita() {
		return senhaEmailAgendaVisita;
	}

	public void setSenhaEmailAgendaVisita(String senhaEmailAgendaVisita) {
		this.senhaEmailAgendaVisita = senhaEmailAgendaVisita;
	}		
	
	public String getEmailAgendaVisita(){
		return emailAgendaVisita;
	}
	public void setEmailAgendaVisita(String emailAgendaVisita){
		this.emailAgendaVisita = emailAgendaVisita;
	}
	
	public boolean isPermitirRefazerCalculoComissao(){
		return permitirRefazerCalculoComissao;
	}
	public void setPermitirRefazerCalculoComissao(boolean permitirRefazerCalculoComissao){
		this.permitirRefazerCalculoComissao = permitirRefazerCalculoComissao;
	}	
		
	public boolean isAtualizarDadosClienteAgendaVisita() {
		return atualizarDadosClienteAgendaVisita;
	}

	public void setAtualizarDadosClienteAgendaVisita(boolean atualizarDadosClienteAgendaVisita) {
		this.atualizarDadosClienteAgendaVisita = atualizarDadosClienteAgendaVisita;
	}
		
	public boolean isEnviarEmailProtocolo(){
		return enviarEmailProtocolo;
	}
	public void setEnviarEmailProtocolo(boolean enviarEmailProtocolo){
		this.enviarEmailProtocolo = enviarEmailProtocolo;
	}
			
	public String getUsuarioEmailProtocolo() {
		return usuarioEmailProtocolo;
	}

	public void setUsuarioEmailProtocolo(String usuarioEmailProtocolo) {
		this.usuarioEmailProtocolo = usuarioEmailProtocolo;
	}
	
	public String getSenhaEmailProtocolo() {
		return senhaEmailProtocolo;
	}

	public void setSenhaEmailProtocolo(String senhaEmailProtocolo) {
		this.senhaEmailProtocolo = senhaEmailProtocolo;
	}		
	
	public String getEmailProtocolo(){
		return emailProtocolo;
	}
	public void setEmailProtocolo(String emailProtocolo){
		this.emailProtocolo = emailProtocolo;
	}
	
	
	/**
	 * No default is assigned here, unlike the port fields, so this returns null until the setter
	 * is called.
	 */
	public String getEmailSucessoNegociacao() {
		return emailSucessoNegociacao;
	}

	public void setEmailSucessoNegociacao(String emailSucessoNegociacao) {
		this.emailSucessoNegociacao = emailSucessoNegociacao;
	}
	
	public boolean isEnviarEmailSucessoNegociacao(){
		return enviarEmailSucessoNegociacao;
	}
	public void setEnviarEmailSucessoNegociacao(boolean enviarEmailSucessoNegociacao){
		this.enviarEmailSucessoNegociacao = enviarEmailSucessoNegociacao;
	}

	public String getVersao() {
		return versao;
	}

	public void setVersao(String versao) {
		this.versao = versao;
	}

	public void setMinutosAntecedenciaEmail(
			Integer minutosAntecedenciaEmail) {
		this.minutosAntecedenciaEmail = minutosAntecedenciaEmail;
	}

	/**
	 * Returns null until setMinutosAntecedenciaEmail is called. Auto-unboxing that result to int
	 * would then throw NullPointerException.
	 */
	public Integer getMinutosAntecedenciaEmail() {
		return minutosAntecedenciaEmail;
	}	

	/**
	 * Follows the boolean is/set naming pair, so bean tools see a single property named
	 * atualizarVendedorLinha even though the setter comes first.
	 */
	public void setAtualizarVendedorLinha(boolean atualizarVendedorLinha) {
		this.atualizarVendedorLinha = atualizarVendedorLinha;
	}	
	
	public boolean isAtualizarVendedorLinha() {
		return this.atualizarVendedorLinha;
	}		
	
}
