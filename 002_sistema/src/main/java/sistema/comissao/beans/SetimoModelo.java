/*
 * Holds one seller's commission configuration: salary, a list of valid tramites and five lists of
 * commission rows (plan, minute package, modem, exchange, SVA). getTabelaComissao picks the row
 * that applies to an order line from that line's item code, request type code and total quantity
 * sold, checking the categories in that order. The first row whose inclusive floor-to-ceiling
 * range contains the total wins. procurarItemSetimoModelo finds a row with exactly the given keys
 * and range, and isItemPlano and isItemPacoteMinutos test membership by item and type only.
 * Sellers are ordered by name.
 */
package sistema.comissao.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import sistema.modelo.beans.Item;
import sistema.modelo.beans.ItemPedido;
import sistema.modelo.beans.TipoSolicitacao;
import sistema.modelo.beans.Tramite;
import sistema.modelo.beans.Usuario;

public class SetimoModelo implements Serializable, Comparable<SetimoModelo> {
	private static final long serialVersionUID = 1L;

	private Usuario vendedor;
	private BigDecimal salario;

	private List<Tramite> tramitesValidos = new ArrayList<>();

	/**
	 * The lists start empty, so lookups just find nothing when a category was never filled;
	 * passing null to a setter would make those loops throw.
	 */
	private List<SetimoModeloItemPlano> itensPlano = new ArrayList<>();
	private List<SetimoModeloItemPacoteMinutos> itensPacoteMinutos = new ArrayList<>();
	private List<SetimoModeloItemModem> itensModem = new ArrayList<>();
	private List<SetimoModeloItemTroca> itensTroca = new ArrayList<>();
	private List<SetimoModeloItemSva> itensSva = new ArrayList<>();

	public Usuario getVendedor() {
		return vendedor;
	}

	public void setVendedor(Usuario vendedor) {
		this.vendedor = vendedor;
	}

	public List<Tramite> getTramitesValidos() {
		return tramitesValidos;
	}

	public void setTramitesValidos(List<Tramite> tramitesValidos) {
		this.tramitesValidos = tramitesValidos;
	}

	public List<SetimoModeloItemPlano> getItensPlano() {
		return itensPlano;
	}

	public void setItensPlano(List<SetimoModeloItemPlano> itensPlano) {
		this.itensPlano = itensPlano;
	}

	public List<SetimoModeloItemPacoteMinutos> getItensPacoteMinutos() {
		return itensPacoteMinutos;
	}

	public void setItensPacoteMinutos(List<SetimoModeloItemPacoteMinutos> itensPacoteMinutos) {
		this.itensPacoteMinutos = itensPacoteMinutos;
	}

	public List<SetimoModeloItemModem> getItensModem() {
		return itensModem;
	}

	public void setItensModem(List<SetimoModeloItemModem> itensModem) {
		this.itensModem = itensModem;
	}

	public List<SetimoModeloItemTroca> getItensTroca() {
		return itensTroca;
	}

	public void setItensTroca(List<SetimoModeloItemTroca> itensTroca) {
		this.itensTroca = itensTroca;
	}

	public List<SetimoModeloItemSva> getItensSva() {
		return itensSva;
	}

	public void setItensSva(List<SetimoModeloItemSva> itensSva) {
		this.itensSva = itensSva;
	}

	public BigDecimal getSalario() {
		return salario;
	}

	public void setSalario(BigDecimal salario) {
		this.salario = salario;
	}

	/**
	 * Gathers all five lists in category order and returns the first row matching item code,
	 * request type code, floor and ceiling exactly. BigDecimal compareTo is used, so 10 and 10.00
	 * count as equal. Returns null for a null item or type; a null floor or ceiling throws once a
	 * row's codes match.
	 */
	public SetimoModeloInterfaceItem procurarItemSetimoModelo(Item item, TipoSolicitacao tipoSolicitacao, BigDecimal piso, BigDecimal teto) {
		List<SetimoModeloInterfaceItem> lista;

		if (item == null || tipoSolicitacao == null) {
			return null;
		}

		lista = new ArrayList<>();
		lista.addAll(this.itensPlano);
		lista.addAll(this.itensPacoteMinutos);
		lista.addAll(this.itensModem);
		lista.addAll(this.itensTroca);
		lista.addAll(this.itensSva);

		for (SetimoModeloInterfaceItem itemAtual : lista) {
			if (itemAtual.getItem().getCodigo().equals(item.getCodigo()) && itemAtual.getTipoSolicitacao().getCodigo().equals(tipoSolicitacao.getCodigo()) && itemAtual.getPiso().compareTo(piso) == 0 && itemAtual.getTeto().compareTo(teto) == 0) {
				return itemAtual;
			}
		}

		return null;
	}

	/**
	 * Each category is tried only while nothing has been found, so if one item and type sit in
	 * both plan and modem, the plan row is returned. Returns null when no category has a row whose
	 * range covers quantidadeTotal.
	 */
	public SetimoModeloInterfaceItem getTabelaComissao(ItemPedido item, BigDecimal quantidadeTotal) {
		SetimoModeloInterfaceItem tabelaComissao = null;

		// item PLANO
		if (tabelaComissao == null) {
			tabelaComissao = this.getTabelaComissaoPlano(item, quantidadeTotal);
		}

		// item PACOTE DE MINUTOS
		if (tabelaComissao == null) {
			tabelaComissao = this.getTabelaComissaoPacoteMinutos(item, quantidadeTotal);
		}

		// item MODEM
		if (tabelaComissao == null) {
			tabelaComissao = this.getTabelaComissaoModem(item, quantidadeTotal);
		}

		// item TROCA
		if (tabelaComissao == null) {
			tabelaComissao = this.getTabelaComissaoTroca(item, quantidadeTotal);
		}

		// item SVA
		if (tabelaComissao == null) {
			tabelaComissao = this.getTabelaComissaoSva(item, quantidadeTotal);
		}

		return tabelaComissao;
	}

	private SetimoModeloItemPacoteMinutos getTabelaComissaoPacoteMinutos(ItemPedido item, BigDecimal quantidadeTotal) {
		Integer codigoItem;
		Integer codigoTipoSolicitacao;
		BigDecimal minutagem;

		codigoItem = item.getItem().getCodigo();
		codigoTipoSolicitacao = item.getTipoSolicitacao().getCodigo();
		// Minute-package rows must also match the order line's minute allowance. If that allowance
		// is null, a NullPointerException is thrown once a row's item and type match.
		minutagem = item.getMinutagem();

		for (SetimoModeloItemPacoteMinutos ipm : this.getItensPacoteMinutos()) {
			if (ipm.getItem().getCodigo().equals(codigoItem) && ipm.getTipoSolicitacao().getCodigo().equals(codigoTipoSolicitacao) && ipm.getMinutagem().compareTo(minutagem) == 0) {
				// Not below the floor and not above the ceiling means both ends are inclusive:
				// with floor 1 and ceiling 10, a total of 10 matches and 11 does not.
				// BigDecimal.compareTo returns only -1, 0 or 1, so the equality tests hold.
				if (!(quantidadeTotal.compareTo(ipm.getPiso()) == -1) && !(quantidadeTotal.compareTo(ipm.getTeto()) == 1)) {
					return ipm;
				}
			}
		}

		return null;
	}

	private SetimoModeloItemPlano getTabelaComissaoPlano(ItemPedido item, BigDecimal quantidadeTotal) {
		Integer codigoItem;
		Integer codigoTipoSolicitacao;

		codigoItem = item.getItem().getCodigo();
		codigoTipoSolicitacao = item.getTipoSolicitacao().getCodigo();

		// Rows are scanned in list order, so when ranges overlap the earlier row wins.
		for (SetimoModeloItemPlano ip : this.getItensPlano()) {
			if (ip.getItem().getCodigo().equals(codigoItem) && ip.getTipoSolicitacao().getCodigo().equals(codigoTipoSolicitacao)) {
				if (!(quantidadeTotal.compareTo(ip.getPiso()) == -1) && !(quantidadeTotal.compareTo(ip.getTeto()) == 1)) {
					return ip;
				}
			}
		}

		return null;
	}

	private SetimoModeloItemModem getTabelaComissaoModem(ItemPedido item, BigDecimal quantidadeTotal) {
		Integer codigoItem;
		Integer codigoTipoSolicitacao;

		codigoItem = item.getItem().getCodigo();
		codigoTipoSolicitacao = item.getTipoSolicitacao().getCodigo();

		for (SetimoModeloItemModem itemModem : this.getItensModem()) {
			if (itemModem.getItem().getCodigo().equals(codigoItem) && itemModem.getTipoSolicitacao().getCodigo().equals(codigoTipoSolicitacao)) {
				if (!(quantidadeTotal.compareTo(itemModem.getPiso()) == -1) && !(quantidadeTotal.compareTo(itemModem.getTeto()) == 1)) {
					return itemModem;
				}
			}
		}

		return null;
	}

	private SetimoModeloItemTroca getTabelaComissaoTroca(ItemPedido item, BigDecimal quantidadeTotal) {
		Integer codigoItem;
		Integer codigoTipoSolicitacao;

		codigoItem = item.getItem().getCodigo();
		codigoTipoSolicitacao = item.getTipoSolicitacao().getCodigo();

		for (SetimoModeloItemTroca itemTroca : this.getItensTroca()) {
			if (itemTroca.getItem().getCodigo().equals(codigoItem) && itemTroca.getTipoSolicitacao().getCodigo().equals(codigoTipoSolicitacao)) {
				if (!(quantidadeTotal.compareTo(itemTroca.getPiso()) == -1) && !(quantidadeTotal.compareTo(itemTroca.getTeto()) == 1)) {
					return itemTroca;
				}
			}
		}

		return null;
	}

	private SetimoModeloItemSva getTabelaComissaoSva(ItemPedido item, BigDecimal quantidadeTotal) {
		Integer codigoItem;
		Integer codigoTipoSolicitacao;

		codigoItem = item.getItem().getCodigo();
		codigoTipoSolicitacao = item.getTipoSolicitacao().getCodigo();

		for (SetimoModeloItemSva itemSva : this.getItensSva()) {
			if (itemSva.getItem().getCodigo().equals(codigoItem) && itemSva.getTipoSolicitacao().getCodigo().equals(codigoTipoSolicitacao)) {
				if (!(quantidadeTotal.compareTo(itemSva.getPiso()) == -1) && !(quantidadeTotal.compareTo(itemSva.getTeto()) == 1)) {
					return itemSva;
				}
			}
		}

		return null;
	}

	public boolean isItemPlano(Item item, TipoSolicitacao tipoSolicitacao) {
		// The list is copied into a new list of the interface type, because a List of the concrete
		// class is not a List of the interface in Java generics.
		return estaPresente(item, tipoSolicitacao, new ArrayList<SetimoModeloInterfaceItem>(itensPlano));
	}

	public boolean isItemPacoteMinutos(Item item, TipoSolicitacao tipoSolicitacao) {
		return estaPresente(item, tipoSolicitacao, new ArrayList<SetimoModeloInterfaceItem>(itensPacoteMinutos));
	}

	/**
	 * Matches on item code and request type code only; floor, ceiling and minute allowance are
	 * ignored. Null arguments give false.
	 */
	private boolean estaPresente(Item item, TipoSolicitacao tipoSolicitacao, List<SetimoModeloInterfaceItem> lista) {
		if (item == null || tipoSolicitacao == null) {
			return false;
		}

		for (SetimoModeloInterfaceItem itemAtual : lista) {
			if (itemAtual.getItem().getCodigo().equals(item.getCodigo()) && itemAtual.getTipoSolicitacao().getCodigo().equals(tipoSolicitacao.getCodigo())) {
				return true;
			}
		}

		return false;
	}

	@Override
	public int compareTo(SetimoModelo o) {
		// Sorts sellers by name; both sellers and their names must be set.
		return this.vendedor.getNome().compareTo(o.getVendedor().getNome());
	}
}
