/*
 * Copies a source directory tree into a destination folder, keeping the source's own name as the
 * top folder. Both methods build the same target path and walk the tree recursively. Execution
 * copies each file through FileManager and creates empty directories. Verification first requires
 * the source to exist, then checks every file pair. The walk stops at the first result that is not
 * "ok", and MsgComp wraps that text.
 */
package obrono.interpretador.diretorio;

import obrono.beans.comum.TaskBean;
import obrono.beans.diretorio.CopiarDiretorioBean;
import obrono.interpretador.comum.Executador;
import obrono.interpretador.comum.FileManager;
import obrono.interpretador.comum.MsgComp;

import java.io.File;

public class CopiarDiretorioTask implements Executador{
	public String executar(TaskBean bean, int index){
		try {
			CopiarDiretorioBean copiarDiretorioBean = (CopiarDiretorioBean)bean;
			File diretorioOrigem = new File(copiarDiretorioBean.getNomeDiretorioOrigem());
			// The target is the destination plus the source name, so source /a/docs and
			// destination /b give /b/docs.
			File diretorioDestino = new File(copiarDiretorioBean.getNomeDiretorioDestino() + FileManager.dirSeparador + diretorioOrigem.getName());

			String retorno = CopiarDiretorio(diretorioOrigem, diretorioDestino);
			if(retorno.equals("ok")) {
				return "ok";
			}else{
				return MsgComp.getMensagemFormatada(bean, index, retorno, true);	
			}
		} catch (Exception exe) {
			return MsgComp.getMensagemFormatada(bean, index, exe, true);
		}
	}

	public String verificar(TaskBean bean, int index){
		try {
			CopiarDiretorioBean copiarDiretorioBean = (CopiarDiretorioBean)bean;
			File diretorioOrigem = new File(copiarDiretorioBean.getNomeDiretorioOrigem());
			File diretorioDestino = new File(copiarDiretorioBean.getNomeDiretorioDestino() + FileManager.dirSeparador + diretorioOrigem.getName());
			String retorno = FileManager.arquivoExistente(diretorioOrigem);

			if (retorno.equals("ok")) {
				retorno = verificarCopiaDiretorio(diretorioOrigem, diretorioDestino);
				if (retorno.equals("ok")) {
					return "ok";
				}
			}
			return MsgComp.getMensagemFormatada(bean, index, retorno, false);
		} catch (Exception exe) {
			return MsgComp.getMensagemFormatada(bean, index, exe, false);
		}
	}

	/******************************************************
	 * Metodos privados
	 ******************************************************/

	private String CopiarDiretorio(File origem, File destino) {
		try {
			String retorno = "ok";
			if (origem.isDirectory()) {
				File[] files = origem.listFiles();
				// Only empty directories are created here with mkdirs. A non-empty directory is
				// reached only through its children.
				if(files.length > 0){
					for (int i = 0; i < files.length; i++) {
						retorno = CopiarDiretorio(files[i], new File(destino + FileManager.dirSeparador + files[i].getName())); 
						if(!retorno.equals("ok")){
							return retorno;
						}
					}
				}else{
					destino.mkdirs();
				}
			}else{
				// The file is handed to copiarArquivo together with the target's parent folder,
				// not with the full target path.
				retorno = FileManager.copiarArquivo(origem, destino.getParentFile());
			}
			return retorno;
		} catch (Exception exe) {
			// Errors are returned as their message text, and the public method treats any value
			// other than "ok" as a failure.
			return exe.getMessage();
		}
	}

	private String verificarCopiaDiretorio(File origem, File destino) {
		try {
			String retorno = "ok";
			if (origem.isDirectory()) {
				File[] files = origem.listFiles();
				// Unlike the copy, an empty directory has nothing to check here and yields "ok".
				for (int i = 0; i < files.length; i++) {
					retorno = verificarCopiaDiretorio(files[i], new File(destino + FileManager.dirSeparador + files[i].getName())); 
					if(!retorno.equals("ok")){
						return retorno;
					}
				}
			}else{
				// Each source file must pass podeRenomear before its target path is checked with
				// validarArquivo.
				retorno = FileManager.podeRenomear(origem);
				if (retorno.equals("ok")) {
					retorno = FileManager.validarArquivo(destino);
				}
			}
			return retorno;
		} catch (Exception exe) {
			return exe.getMessage();
		}
	}
}
