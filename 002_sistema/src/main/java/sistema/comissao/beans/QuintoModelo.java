/*
 * Holds one seller's commission tables, split into five lists of entries (plan, minute package,
 * modem, troca and Sva) that share the QuintoModeloInterfaceItem contract, plus a list of
 * tramites. getTabelaComissao picks the entry for an order item by searching the lists in a fixed
 * order and returning the first entry whose item code and request type code match and whose
 * piso..teto range holds the total quantity. procurarItemQuintoModelo instead looks for an exact
 * piso and teto. The isItem methods only test whether an item and request type appear in one list.
 * Instances sort by seller name.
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

public class QuintoModelo implements Serializable,	Comparable<QuintoModelo> {
	private static final long serialVersionUID = 1L;

	private Usuario vendedor;

	private List<Tramite> tramitesValidos = new ArrayList<Tramite>();

	private List<QuintoModeloItemPlano> itensPlano = new ArrayList<QuintoModeloItemPlano>();

	private List<QuintoModeloItemPacoteMinutos> itensPacoteMinutos = new ArrayList<QuintoModeloItemPacoteMinutos>();

	private List<QuintoModeloItemModem> itensModem = new ArrayList<QuintoModeloItemModem>();

	private List<QuintoModeloItemTroca> itensTroca = new ArrayList<QuintoModeloItemTroca>();

	private List<QuintoModeloItemSva> itensSva = new ArrayList<QuintoModeloItemSva>();

	public QuintoModelo() {
		super();
	}

	public Usuario getVendedor() {
		return vendedor;
	}

	public List<Tramite> getTramitesValidos() {
		return tramitesValidos;
	}

	public List<QuintoModeloItemPlano> getItensPlano() {
		return itensPlano;
	}

	public List<QuintoModeloItemPacoteMinutos> getItensPacoteMinutos() {
		return itensPacoteMinutos;
	}

	public List<QuintoModeloItemModem> getItensModem() {
		return itensModem;
	}

	public List<QuintoModeloItemTroca> getItensTroca() {
		return itensTroca;
	}

	public List<QuintoModeloItemSva> getItensSva() {
		return itensSva;
	}

	public void setVendedor(Usuario vendedor) {
		this.vendedor = vendedor;
	}

	public void setTramitesValidos(List<Tramite> tramitesValidos) {
		this.tramitesValidos = tramitesValidos;
	}

	public void setItensPlano(List<QuintoModeloItemPlano> itensPlano) {
		this.itensPlano = itensPlano;
	}

	public void setItensPacoteMinutos(List<QuintoModeloItemPacoteMinutos> itensPacoteMinutos) {
		this.itensPacoteMinutos = itensPacoteMinutos;
	}

	public void setItensModem(List<QuintoModeloItemModem> itensModem) {
		this.itensModem = itensModem;
	}

	public void setItensTroca(List<QuintoModeloItemTroca> itensTroca) {
		this.itensTroca = itensTroca;
	}

	public void setItensSva(List<QuintoModeloItemSva> itensSva) {
		this.itensSva = itensSva;
	}

	@Override
	public int compareTo(QuintoModelo o) {
		// Sorts by seller name, so vendedor and its name must be set on both objects before
		// sorting or a NullPointerException is thrown.
		return vendedor.getNome().compareTo(o.getVendedor().getNome());
	}

	/**
	 * Returns null when item or tipoSolicitacao is null. Otherwise piso and teto must be non-null.
	 * They are matched with compareTo, so a stored 10.00 matches a given 10, where equals would
	 * not.
	 */
	public QuintoModeloInterfaceItem procurarItemQuintoModelo(Item item,
			TipoSolicitacao tipoSolicitacao, BigDecimal piso, BigDecimal teto) {
		if (item == null || tipoSolicitacao == null) {
			return null;
		}
		// The combined list is rebuilt on each call in category order, so a plan entry wins over
		// an identical key in a later list, and the field lists are not changed.
		List<QuintoModeloInterfaceItem> lista = new ArrayList<QuintoModeloInterfaceItem>();
		lista.addAll(itensPlano);
		lista.addAll(itensPacoteMinutos);
		lista.addAll(itensModem);
		lista.addAll(itensTroca);
		lista.addAll(itensSva);

		// procurar lista
		for (QuintoModeloInterfaceItem itemAtual: lista) {
			if (itemAtual.getItem().getCodigo().equals(item.getCodigo())
					&& itemAtual.getTipoSolicitacao().getCodigo().equals(tipoSolicitacao.getCodigo())
					&& itemAtual.getPiso().compareTo(piso) == 0
					&& itemAtual.getTeto().compareTo(teto) == 0
				) {
				return itemAtual;
			}
		}
		return null;
	}

	/**
	 * Tries plan, then minute package, modem, troca and Sva, and stops at the first non-null
	 * result; null means no table covers the item at that quantity. The ItemPedido must have its
	 * item and request type set.
	 */
	public QuintoModeloInterfaceItem getTabelaComissao(ItemPedido item, BigDecimal quantidadeTotal) {
		QuintoModeloInterfaceItem tabelaComissao = null;

		tabelaComissao = getTabelaComissaoPlano(item, quantidadeTotal);
		if (tabelaComissao == null) {
			tabelaComissao = getTabelaComissaoPacoteMinutos(item, quantidadeTotal);
			if (tabelaComissao == null) {
				tabelaComissao = getTabelaComissaoModem(item, quantidadeTotal);
				if (tabelaComissao == null) {
					tabelaComissao = getTabelaComissaoTroca(item, quantidadeTotal);
					if (tabelaComissao == null) {
						tabelaComissao = getTabelaComissaoSva(item, quantidadeTotal);
					}
				}
			}
		}
		return tabelaComissao;
	}

	/**
	 * Unlike the other lookups this one also requires the entry's minutagem to equal the order
	 * item's minutagem by compareTo, so an item with 100 minutes never takes the entry for 200
	 * minutes.
	 */
	private QuintoModeloItemPacoteMinutos getTabelaComissaoPacoteMinutos(ItemPedido item, BigDecimal quantidadeTotal) {
		Integer codigoItem = item.getItem().getCodigo();
		Integer codigoTipoSolicitacao = item.getTipoSolicitacao().getCodigo();
		BigDecimal minutagem = item.getMinutagem();

		for (QuintoModeloItemPacoteMinutos ipm : getItensPacoteMinutos()) {
			// BigDecimal.compareTo returns only -1, 0 or 1, so "!= -1" means quantity >= piso and
			// "!= 1" means quantity <= teto. Both bounds are inclusive: with piso 1 and teto 10,
			// quantities 1 and 10 match and 11 does not.
			if (ipm.getItem().getCodigo().equals(codigoItem) &&
					ipm.getTipoSolicitacao().getCodigo().equals(codigoTipoSolicitacao) &&
					ipm.getMinutagem().compareTo(minutagem) == 0 &&
					quantidadeTotal.compareTo(ipm.getPiso()) != -1 &&
					quantidadeTotal.compareTo(ipm.getTeto()) != 1) {
				return ipm;
			}
		}
		return null;
	}

	/**
	 * When ranges overlap, the first entry in list order wins.
	 */
	private QuintoModeloItemPlano getTabelaComissaoPlano(ItemPedido item, BigDecimal quantidadeTotal) {
		Integer codigoItem = item.getItem().getCodigo();
		Integer codigoTipoSolicitacao = item.getTipoSolicitacao().getCodigo();

		for (QuintoModeloItemPlano ip : getItensPlano()) {
			if (ip.getItem().getCodigo().equals(codigoItem) &&
					ip.getTipoSolicitacao().getCodigo().equals(codigoTipoSolicitacao) &&
					quantidadeTotal.compareTo(ip.getPiso()) != -1 &&
					quantidadeTotal.compareTo(ip.getTeto()) != 1) {
				return ip;
			}
		}
		return null;
	}

	/**
	 * Same match rule as the plan lookup, applied to the modem entries.
	 */
	private QuintoModeloItemModem getTabelaComissaoModem(ItemPedido item, BigDecimal quantidadeTotal) {
		Integer codigoItem = item.getItem().getCodigo();
		Integer codigoTipoSolicitacao = item.getTipoSolicitacao().getCodigo();

		for (QuintoModeloItemModem itemModem : getItensModem()) {
			if (itemModem.getItem().getCodigo().equals(codigoItem) &&
					itemModem.getTipoSolicitacao().getCodigo().equals(codigoTipoSolicitacao) &&
					quantidadeTotal.compareTo(itemModem.getPiso()) != -1 &&
					quantidadeTotal.compareTo(itemModem.getTeto()) != 1) {
				return itemModem;
			}
		}
		return null;
	}

	/**
	 * Same match rule as the plan lookup, applied to the troca entries.
	 */
	private QuintoModeloItemTroca getTabelaComissaoTroca(ItemPedido item, BigDecimal quantidadeTotal) {
		Integer codigoItem = item.getItem().getCodigo();
		Integer codigoTipoSolicitacao = item.getTipoSolicitacao().getCodigo();

		for (QuintoModeloItemTroca itemTroca : getItensTroca()) {
			if (itemTroca.getItem().getCodigo().equals(codigoItem) &&
					itemTroca.getTipoSolicitacao().getCodigo().equals(codigoTipoSolicitacao) &&
					quantidadeTotal.compareTo(itemTroca.getPiso()) != -1 &&
					quantidadeTotal.compareTo(itemTroca.getTeto()) != 1) {
				return itemTroca;
			}
		}
		return null;
	}

	/**
	 * Same match rule as the plan lookup, applied to the Sva entries; it is the last list
	 * getTabelaComissao tries.
	 */
	private QuintoModeloItemSva getTabelaComissaoSva(ItemPedido item, BigDecimal quantidadeTotal) {
		Integer codigoItem = item.getItem().getCodigo();
		Integer codigoTipoSolicitacao = item.getTipoSolicitacao().getCodigo();

		for (QuintoModeloItemSva itemSva : getItensSva()) {
			if (itemSva.getItem().getCodigo().equals(codigoItem) &&
					itemSva.getTipoSolicitacao().getCodigo().equals(codigoTipoSolicitacao) &&
					quantidadeTotal.compareTo(itemSva.getPiso()) != -1 &&
					quantidadeTotal.compareTo(itemSva.getTeto()) != 1) {
				return itemSva;
			}
		}
		return null;
	}

	public boolean isItemPlano(Item item, TipoSolicitacao tipoSolicitacao) {
		// The copy is needed because a List of QuintoModeloItemPlano cannot be passed as a List of
		// the interface type. No quantity range is checked here.
		return estaPresente(item, tipoSolicitacao, new ArrayList<QuintoModeloInterfaceItem>(itensPlano));
	}

	public boolean isItemPacoteMinutos(Item item, TipoSolicitacao tipoSolicitacao) {
		return estaPresente(item, tipoSolicitacao, new ArrayList<QuintoModeloInterfaceItem>(itensPacoteMinutos));
	}

	/**
	 * Null item or tipoSolicitacao gives false. Only item code and request type code are compared,
	 * so any entry with those codes counts, whatever its range.
	 */
	private boolean estaPresente(Item item,
			TipoSolicitacao tipoSolicitacao, List<QuintoModeloInterfaceItem> lista) {

		if (item == null || tipoSolicitacao == null) {
			return false;
		}
		// procurar lista
		for (QuintoModeloInterfaceItem itemAtual: lista) {
			if (itemAtual.getItem().getCodigo().equals(item.getCodigo())
					&& itemAtual.getTipoSolicitacao().getCodigo().equals(tipoSolicitacao.getCodigo())) {
				return true;
			}
		}
		return false;
	}
}
