/*
 * Removes a directory tree: verificar checks the tree first and executar deletes it. Both turn any
 * failure into a formatted message through MsgComp, passing true when executing and false when
 * verifying. The recursive helpers return "ok" or the first error, and they stop at that error.
 */
package obrono.interpretador.diretorio;

import obrono.beans.comum.TaskBean;
import obrono.beans.diretorio.RemoverDiretorioBean;
import obrono.interpretador.comum.Executador;
import obrono.interpretador.comum.FileManager;
import obrono.interpretador.comum.MsgComp;

import java.io.File;

public class RemoverDiretorioTask implements Executador{

	@Override
	public String executar(TaskBean bean, int index) {
		try {
			RemoverDiretorioBean removerDiretorioBean = (RemoverDiretorioBean)bean;
			File file = new File(removerDiretorioBean.getNomeDiretorio());
			String retorno = removerDiretorio(file);
			if(retorno.equals("ok")) {
				return "ok";
			}else{
				return MsgComp.getMensagemFormatada(bean, index, retorno, true);
			}
		} catch (Exception exe) {
			return MsgComp.getMensagemFormatada(bean, index, exe, true);
		}		
	}

	@Override
	public String verificar(TaskBean bean, int index) {
		try {
			RemoverDiretorioBean removerDiretorioBean = (RemoverDiretorioBean)bean;
			File file = new File(removerDiretorioBean.getNomeDiretorio());
			String retorno = verificarRemocaoDiretorio(file);
			if(retorno.equals("ok")) {
				return "ok";
			}else{
				return MsgComp.getMensagemFormatada(bean, index, retorno, false);
			}
		} catch (Exception exe) {
			return MsgComp.getMensagemFormatada(bean, index, exe, false);
		}
	}

	/**
	 * Only files are tested, each for existence and then for the self-rename check. Directories
	 * pass through, an empty directory returns "ok" at once, and a path that does not exist gets
	 * the "não existe" message.
	 */
	private String verificarRemocaoDiretorio(File origem) {
		try {
			String retorno = "ok";
			if (origem.isDirectory()) {
				File[] files = origem.listFiles();
				if(files.length > 0){
					for (int i = 0; i < files.length; i++) {
						retorno = verificarRemocaoDiretorio(files[i]); 
						if(!retorno.equals("ok")){
							return retorno;
						}
					}
				}else{
					return "ok";
				}
			}else{
				retorno = FileManager.arquivoExistente(origem);
				if(!retorno.equals("ok")){
					return retorno;	
				}
				retorno = FileManager.podeRenomear(origem);
			}
			return retorno;
		} catch (Exception exe) {
			return exe.getMessage();
		}
	}

	/******************************************************
	 * Metodos privados
	 ******************************************************/

	private String removerDiretorio(File origem) {
		try {
			String retorno = "ok";
			// listFiles gives null for a plain file, so a file falls to the else branch and is
			// deleted directly. Children are removed before their parent because File.delete
			// refuses a non-empty directory.
			File[] files = origem.listFiles();
			if (files != null && files.length > 0) {
				for (int i = 0; i < files.length; i++) {
					retorno = removerDiretorio(files[i]); 
					if(!retorno.equals("ok")){
						// A failure stops the walk, so entries already deleted stay gone and the
						// rest remain in place.
						return retorno;
					}
				}
				if(!origem.delete()){
					return origem.getAbsolutePath() + " não pode ser removido";
				}
			}else{
				if(!origem.delete()){
					return origem.getAbsolutePath() + " não pode ser removido";
				}
			}
			return retorno;
		} catch (Exception exe) {
			return exe.getMessage();
		}
	}
}
