/*
 * Holds the filter values a user enters on the report parameter screen, such as a date range,
 * users, status, item, aparelho, marca and several free-text selectors. Each field is a plain
 * getter/setter pair with no validation and no links between fields. Object and String fields
 * start as null and flag starts as false. Serialization needs every referenced entity type to be
 * serializable too, or writing an instance throws NotSerializableException.
 */
package sistema.navegacao.relatorios;

import java.io.Serializable;
import java.util.Date;

import sistema.modelo.beans.Aparelho;
import sistema.modelo.beans.Item;
import sistema.modelo.beans.Marca;
import sistema.modelo.beans.MotivoCancelamento;
import sistema.modelo.beans.Status;
import sistema.modelo.beans.Usuario;

/**
 * Valores informados na tela de parâmetros dos relatórios.
 */
public class Parametros implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Nothing here checks that dataInicial is before dataFinal, and either one may be null.
	 */
	private Date dataInicial;
	private Date dataFinal;
	/**
	 * vendedor and operador are separate Usuario references, and both may be set at the same time.
	 */
	private Usuario vendedor;
	private Usuario operador;
	private Status status;
	private MotivoCancelamento motivoCancelamento;
	private Item item;
	private Aparelho aparelho;
	private Marca marca;
	private String cidade;
	/**
	 * ativoInativo, tipoProtocolo, tipoData, origem, origemAgendaVisita and statusAgenda are
	 * stored as free strings; no allowed values are enforced in this class.
	 */
	private String ativoInativo;
	private String tipoProtocolo;
	/**
	 * This is the only primitive field, so it cannot be null and reads false until it is set.
	 */
	private boolean flag;
	private String tipoData;
	private String origem;
	private String origemAgendaVisita;
	private String statusAgenda;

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

	public Usuario getVendedor() {
		return vendedor;
	}

	public void setVendedor(Usuario vendedor) {
		this.vendedor = vendedor;
	}

	public Usuario getOperador() {
		return operador;
	}

	public void setOperador(Usuario operador) {
		this.operador = operador;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public MotivoCancelamento getMotivoCancelamento() {
		return motivoCancelamento;
	}

	public void setMotivoCancelamento(MotivoCancelamento motivoCancelamento) {
		this.motivoCancelamento = motivoCancelamento;
	}

	public Item getItem() {
		return item;
	}

	public void setItem(Item item) {
		this.item = item;
	}

	public Aparelho getAparelho() {
		return aparelho;
	}

	public void setAparelho(Aparelho aparelho) {
		this.aparelho = aparelho;
	}

	public Marca getMarca() {
		return marca;
	}

	public void setMarca(Marca marca) {
		this.marca = marca;
	}

	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public String getAtivoInativo() {
		return ativoInativo;
	}

	public void setAtivoInativo(String ativoInativo) {
		this.ativoInativo = ativoInativo;
	}

	public String getTipoProtocolo() {
		return tipoProtocolo;
	}

	public void setTipoProtocolo(String tipoProtocolo) {
		this.tipoProtocolo = tipoProtocolo;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public String getTipoData() {
		return tipoData;
	}

	public void setTipoData(String tipoData) {
		this.tipoData = tipoData;
	}

	public String getOrigem() {
		return origem;
	}

	public void setOrigem(String origem) {
		this.origem = origem;
	}

	public String getOrigemAgendaVisita() {
		return origemAgendaVisita;
	}

	public void setOrigemAgendaVisita(String origemAgendaVisita) {
		this.origemAgendaVisita = origemAgendaVisita;
	}

	public String getStatusAgenda() {
		return statusAgenda;
	}

	public void setStatusAgenda(String statusAgenda) {
		this.statusAgenda = statusAgenda;
	}
}
