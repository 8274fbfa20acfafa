/*
 * Serializable holder that pairs a Pergunta with the restricao and argumento strings; it only
 * stores and returns them, with no checks, so any of the three may be null.
 */
package sistema.modelo.beans;

import java.io.Serializable;

public class Expressao implements Serializable {
	private static final long serialVersionUID = 1L;
	private Pergunta pergunta;
	private String restricao;
	private String argumento;
	
	
	//GETS/SETS
	public Pergunta getPergunta(){
		return pergunta;
	}
	public void setPergunta(Pergunta pergunta){
		this.pergunta = pergunta;
	}
	
	public String getRestricao(){
		return restricao;
	}
	public void setRestricao(String restricao){
		this.restricao = restricao;
	}
	
	public String getArgumento(){
		return argumento;
	}
	public void setArgumento(String argumento){
		this.argumento = argumento;
	}
}
