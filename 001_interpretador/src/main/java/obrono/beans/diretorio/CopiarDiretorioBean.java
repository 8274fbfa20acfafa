/*
 * Task bean holding a source directory name and a destination directory name as plain strings. It
 * checks neither path and touches nothing on disk.
 */
package obrono.beans.diretorio;

import obrono.beans.comum.TaskBean;

public class CopiarDiretorioBean extends TaskBean {
	private String nomeDiretorioOrigem;
	private String nomeDiretorioDestino;

	public String getNomeDiretorioOrigem() {
		return nomeDiretorioOrigem;
	}

	public void setNomeDiretorioOrigem(String nomeDiretorioOrigem) {
		this.nomeDiretorioOrigem = nomeDiretorioOrigem;
	}

	public String getNomeDiretorioDestino() {
		return nomeDiretorioDestino;
	}

	public void setNomeDiretorioDestino(String nomeDiretorioDestino) {
		this.nomeDiretorioDestino = nomeDiretorioDestino;
	}
}
