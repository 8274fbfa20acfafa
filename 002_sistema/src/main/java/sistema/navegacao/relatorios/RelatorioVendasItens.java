/*
 * One row of the sales-items report, with every column held as a String, so values reach it
 * already formatted. It has plain getter/setter pairs and no logic.
 */
package sistema.navegacao.relatorios;

import java.io.Serializable;

public class RelatorioVendasItens implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Every field is transient, so serialization writes none of them, and a deserialized row has
	 * all of them null even though the class is Serializable.
	 */
	private transient String cliente;
	private transient String cnpj;
	private transient String item;
	private transient String qtde;
	private transient String tramite;
	private transient String vivoCorp;
	private transient String ts;
	private transient String data;
	private transient String comissao;
	private transient String vencimento;
	private transient String categoriaCliente;

	public String getCliente() {
		return cliente;
	}

	public void setCliente(String cliente) {
		this.cliente = cliente;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public String getQtde() {
		return qtde;
	}

	public void setQtde(String qtde) {
		this.qtde = qtde;
	}

	public String getTramite() {
		return tramite;
	}

	public void setTramite(String tramite) {
		this.tramite = tramite;
	}

	public String getVivoCorp() {
		return vivoCorp;
	}

	public void setVivoCorp(String vivoCorp) {
		this.vivoCorp = vivoCorp;
	}

	public String getTs() {
		return ts;
	}

	public void setTs(String ts) {
		this.ts = ts;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getComissao() {
		return comissao;
	}

	public void setComissao(String comissao) {
		this.comissao = comissao;
	}

	public String getVencimento() {
		return vencimento;
	}

	public void setVencimento(String vencimento) {
		this.vencimento = vencimento;
	}

	public String getCategoriaCliente() {
		return categoriaCliente;
	}

	public void setCategoriaCliente(String categoriaCliente) {
		this.categoriaCliente = categoriaCliente;
	}
}
