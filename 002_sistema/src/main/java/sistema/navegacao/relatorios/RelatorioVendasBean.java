/*
 * Holds one sales report: a seller name plus a list of item rows and a list of total rows, which
 * the constructor starts empty and callers fill.
 */
package sistema.navegacao.relatorios;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RelatorioVendasBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Every instance field is transient, so Java serialization writes none of them, and a
	 * deserialized bean has null lists because this constructor is not run.
	 */
	private transient String nomeVendedor;
	private transient List<RelatorioVendasItens> itens;
	private transient List<RelatorioVendasTotalizacao> totalizacao;
	
	public RelatorioVendasBean() {
		this.itens = new ArrayList<RelatorioVendasItens>();
		this.totalizacao = new ArrayList<RelatorioVendasTotalizacao>();
	}

	public String getNomeVendedor() {
		return nomeVendedor;
	}

	public void setNomeVendedor(String vendedor) {
		this.nomeVendedor = vendedor;
	}

	public List<RelatorioVendasItens> getItens() {
		return itens;
	}

	public void setItens(List<RelatorioVendasItens> itens) {
		this.itens = itens;
	}

	public List<RelatorioVendasTotalizacao> getTotalizacao() {
		return this.totalizacao;
	}

	public void setTotalizacao(List<RelatorioVendasTotalizacao> totalizacao) {
		this.totalizacao = totalizacao;
	}

}
