package sistema.comissao.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import sistema.modelo.beans.Tramite;
import sistema.modelo.beans.Usuario;

public class PrimeiroModelo implements Serializable, Comparable<PrimeiroModelo> {

	private static final long serialVersionUID = 1L;

	private Usuario usuario;
	private boolean mostrarZerados;
	private List<Tramite> lisTramites = new ArrayList<Tramite>();
	private List<PrimeiroModeloGrupo> listGrupos = new ArrayList<PrimeiroModeloGrupo>();
	private List<PrimeiroModeloItem> listItens = new ArrayList<PrimeiroModeloItem>();
	private List<PrimeiroModeloItemMetaDebitar> listaItemDebitar = new ArrayList<PrimeiroModeloItemMetaDebitar>();

	/**
	 * @return the listGrupos
	 */
	public List<PrimeiroModeloGrupo> getListGrupos() {
		return listGrupos;
	}

	/**
	 * @param listGrupos
	 *            the listGrupos to set
	 */
	public void setListGrupos(List<PrimeiroModeloGrupo> listGrupos) {
		this.listGrupos = listGrupos;
	}

	/**
	 * @return the listItens
	 */
	public List<PrimeiroModeloItem> getListItens() {
		return listItens;
	}

	/**
	 * @param listItens
	 *            the listItens to set
	 */
	public void setListItens(List<PrimeiroModeloItem> listItens) {
		this.listItens = listItens;
	}

	public String getOutcomeConfiguracao() {
		return "primeiroModelo";
	}

	/**
	 * @return the usuario
	 */
	public Usuario getUsuario() {
		return usuario;
	}

	/**
	 * @param usuario
	 *            the usuario to set
	 */
	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	/**
	 * @return the lisTramites
	 */
	public List<Tramite> getLisTramites() {
		return lisTramites;
	}

	/**
	 * @param lisTramites
	 *            the lisTramites to set
	 */
	public void setLisTramites(List<Tramite> lisTramites) {
		this.lisTramites = lisTramites;
	}

	/**
	 * @return the mostrarZerados
	 */
	public boolean isMostrarZerados() {
		return mostrarZerados;
	}

	/**
	 * @param mostrarZerados
	 *            the mostrarZerados to set
	 */
	public void setMostrarZerados(boolean mostrarZerados) {
		this.mostrarZerados = mostrarZerados;
	}

	public int compareTo(PrimeiroModelo o) {
		if (o.getUsuario() != null && this.usuario != null)
			return this.usuario.getNome().compareTo(o.getUsuario().getNome());
		else
			return 0;
	}

	/**
	 * @param listaItemDebitar
	 *            the listaItemDebitar to set
	 */
	public void setListaItemDebitar(
			List<PrimeiroModeloItemMetaDebitar> listaItemDebitar) {
		this.listaItemDebitar = listaItemDebitar;
	}

	/**
	 * @return the listaItemDebitar
	 */
	public List<PrimeiroModeloItemMetaDebitar> getListaItemDebitar() {
		return listaItemDebitar;
	}
}
