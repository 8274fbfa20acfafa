/*
 * Base bean holding one description string, which the task beans below extend to inherit it.
 */
package obrono.beans.comum;

public class TaskBean {
	private String descricao;

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
}
