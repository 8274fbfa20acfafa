/*
 * Serializable bean with a code, a name, a sort position and the quadroVendas flag; it is
 * selectable by its name, logged by code and name only, and sorted by position and then by name.
 */
package sistema.modelo.beans;

import java.io.Serializable;

import sistema.componentes.Selecionavel;

public class Grupo implements Selecionavel, DataLog, Comparable<Grupo>, Serializable {
	private static final long serialVersionUID = 1L;
	private Integer codigo;
	private String nome;
	private Integer ordem;
	private boolean quadroVendas;
	
	
	public Integer getCodigo(){
		return codigo;
	}
	public void setCodigo(Integer codigo){
		this.codigo = codigo;
	}
	
	public String getNome(){
		return nome;
	}
	public void setNome(String nome){
		this.nome = nome;
	}
	
	public Integer getOrdem(){
		return ordem;
	}
	public void setOrdem(Integer ordem){
		this.ordem = ordem;
	}

	public String getGrupoTexto() {
		return null;
	}

	public String getTexto() {
		return nome;
	}

	public boolean isQuadroVendas() {
		return quadroVendas;
	}

	public void setQuadroVendas(boolean quadroVendas) {
		this.quadroVendas = quadroVendas;
	}
	
	/**
	 * Orders by ordem first and breaks ties by nome, so ordem 1 "B" sorts before ordem 2 "A", and
	 * ordem 1 "A" before ordem 1 "B"; a null ordem on either object, or a null nome in a tie,
	 * throws NullPointerException.
	 */
	public int compareTo(Grupo o){
		int result = this.ordem.compareTo(o.getOrdem());
		if(result == 0)
			result = this.nome.compareTo(o.getNome());
		return result;
	}
	
	public String doLog(){
		return "Código: " + codigo + "\n" +
			   "Nome..: " + nome;     
	}
	
	
}
