/*
 * Serializable bean holding a code and a name; it is offered as a selectable item by its name,
 * logged as two labelled lines, and sorted by name alone.
 */
package sistema.modelo.beans;

import java.io.Serializable;

import sistema.componentes.Selecionavel;

public class Escritorio implements Selecionavel, DataLog, Comparable<Escritorio>, Serializable{
	private static final long serialVersionUID = 1L;
	private Integer codigo;
	private String nome;

	
	
	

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

	public String getGrupoTexto() {
		return null;
	}

	public String getTexto() {
		return nome;
	}
	
	public String doLog(){
		return "Código: " + codigo + "\n" +
			   "Nome..: " + nome;     
	}
	/**
	 * A null name on either object throws NullPointerException.
	 */
	public int compareTo(Escritorio o){
		return nome.compareTo(o.getNome());
	}	
}
