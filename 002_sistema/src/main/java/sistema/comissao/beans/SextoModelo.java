/*
 * Serializable bean that gathers one seller's data for a commission model: the seller, the valid
 * tramites, the request types treated as alta and troca, the per-item alta, modem and troca
 * entries, three BigDecimal parameters and a flag. Nothing here computes values; callers fill it
 * through getters and setters. Instances sort by seller name through compareTo.
 */
package sistema.comissao.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import sistema.modelo.beans.TipoSolicitacao;
import sistema.modelo.beans.Tramite;
import sistema.modelo.beans.Usuario;

public class SextoModelo implements Serializable, Comparable<SextoModelo>{

	private static final long serialVersionUID = 1L;
	
	private Usuario vendedor;
	/**
	 * Each list starts as an empty ArrayList, so a new instance can be filled through the getter's
	 * add() without calling a setter. Getters return the stored list itself, so a caller's changes
	 * show up in this bean. Setters replace the reference rather than copying.
	 */
	private List<Tramite> tramitesValidos = new ArrayList<Tramite>();
	private List<TipoSolicitacao> solicitacoesAlta = new ArrayList<TipoSolicitacao>();
	private List<TipoSolicitacao> solicitacoesTroca = new ArrayList<TipoSolicitacao>();
	private List<SextoModeloAlta> sextoModeloAltas = new ArrayList<SextoModeloAlta>();
	private List<SextoModeloModem> sextoModeloModens = new ArrayList<SextoModeloModem>();
	private List<SextoModeloTroca> sextoModeloTrocas = new ArrayList<SextoModeloTroca>();
	
	/**
	 * These three BigDecimal fields have no initial value and stay null until their setters are
	 * called.
	 */
	private BigDecimal degrauAltasDesconto;
	private BigDecimal valorDescontoAbaixoDegrau;
	private BigDecimal limitadorSalario;
	/**
	 * Starts as false, the Java default, until setItensZerados is called.
	 */
	private boolean itensZerados;
	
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
	
	public List<TipoSolicitacao> getSolicitacoesAlta() {
		return solicitacoesAlta;
	}
	
	public void setSolicitacoesAlta(List<TipoSolicitacao> solicitacoesAlta) {
		this.solicitacoesAlta = solicitacoesAlta;
	}
	
	public List<TipoSolicitacao> getSolicitacoesTroca() {
		return solicitacoesTroca;
	}
	
	public void setSolicitacoesTroca(List<TipoSolicitacao> solicitacoesTroca) {
		this.solicitacoesTroca = solicitacoesTroca;
	}
	
	public BigDecimal getDegrauAltasDesconto() {
		return degrauAltasDesconto;
	}
	
	public void setDegrauAltasDesconto(BigDecimal degrauAltasDesconto) {
		this.degrauAltasDesconto = degrauAltasDesconto;
	}
	
	public BigDecimal getValorDescontoAbaixoDegrau() {
		return valorDescontoAbaixoDegrau;
	}	
	
	public void setValorDescontoAbaixoDegrau(BigDecimal valorDescontoAbaixoDegrau) {
		this.valorDescontoAbaixoDegrau = valorDescontoAbaixoDegrau;
	}
	
	public List<SextoModeloAlta> getSextoModeloAltas() {
		return sextoModeloAltas;
	}
	
	public void setSextoModeloAltas(List<SextoModeloAlta> sextoModeloAltas) {
		this.sextoModeloAltas = sextoModeloAltas;
	}
	
	public BigDecimal getLimitadorSalario() {
		return limitadorSalario;
	}
	
	public void setLimitadorSalario(BigDecimal limitadorSalario) {
		this.limitadorSalario = limitadorSalario;
	}

	@Override
	public int compareTo(SextoModelo o) {
		
		// Both sellers and their names must be non-null, or this throws NullPointerException.
		// String comparison is case-sensitive, so "Ana" sorts before "Bruno" but "ana" sorts after
		// "Bruno".
		return this.vendedor.getNome().compareTo(o.getVendedor().getNome());
		
	}

	public List<SextoModeloModem> getSextoModeloModens() {
		return sextoModeloModens;
	}
	
	public void setSextoModeloModens(List<SextoModeloModem> sextoModeloModens) {
		this.sextoModeloModens = sextoModeloModens;
	}
	
	public List<SextoModeloTroca> getSextoModeloTrocas() {
		return sextoModeloTrocas;
	}
	
	public void setSextoModeloTrocas(List<SextoModeloTroca> sextoModeloTrocas) {
		this.sextoModeloTrocas = sextoModeloTrocas;
	}

	public boolean isItensZerados() {
		return itensZerados;
	}
	
	public void setItensZerados(boolean itensZerados) {
		this.itensZerados = itensZerados;
	}
	
}
