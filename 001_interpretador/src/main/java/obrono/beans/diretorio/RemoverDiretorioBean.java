/*
 * Task bean holding one directory name as a string; nothing on disk is touched here.
 */
package obrono.beans.diretorio;

import obrono.beans.comum.TaskBean;

public class RemoverDiretorioBean extends TaskBean {
	private String nomeDiretorio;

	public String getNomeDiretorio() {
		return nomeDiretorio;
	}

	public void setNomeDiretorio(String nomeDiretorio) {
		this.nomeDiretorio = nomeDiretorio;
	}
}
