/*
 * Task bean pairing a directory's current name with a new name. Both are plain strings, and
 * nothing here checks that they differ or that either exists.
 */
package obrono.beans.diretorio;

import obrono.beans.comum.TaskBean;

public class RenomearDiretorioBean extends TaskBean {
	private String nomeAtualDiretorio;
	private String nomeNovoDiretorio;

	public String getNomeAtualDiretorio() {
		return nomeAtualDiretorio;
	}

	public void setNomeAtualDiretorio(String nomeAtualDiretorio) {
		this.nomeAtualDiretorio = nomeAtualDiretorio;
	}

	public String getNomeNovoDiretorio() {
		return nomeNovoDiretorio;
	}

	public void setNomeNovoDiretorio(String nomeNovoDiretorio) {
		this.nomeNovoDiretorio = nomeNovoDiretorio;
	}
}
