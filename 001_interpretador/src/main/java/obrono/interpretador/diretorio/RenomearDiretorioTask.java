/*
 * Renames a directory in place: the new name is joined to the current path's parent, so the entry
 * stays in the same folder. Verification requires the source to exist, to pass
 * FileManager.podeRenomear, and the target to be absent. Execution then relies on the boolean
 * result of File.renameTo.
 */
package obrono.interpretador.diretorio;

import obrono.beans.comum.TaskBean;
import obrono.beans.diretorio.RenomearDiretorioBean;
import obrono.interpretador.comum.Executador;
import obrono.interpretador.comum.FileManager;
import obrono.interpretador.comum.MsgComp;

import java.io.File;

public class RenomearDiretorioTask  implements Executador {

	@Override
	public String executar(TaskBean task, int Index) {
		try {
			RenomearDiretorioBean renomearDiretorioBean = (RenomearDiretorioBean)task;
			File fileSource = new File(renomearDiretorioBean.getNomeAtualDiretorio());
			// For example, the current path /data/old with the new name novo gives the target
			// /data/novo.
			File fileTarget = new File(fileSource.getParent() + FileManager.dirSeparador + renomearDiretorioBean.getNomeNovoDiretorio());
			// renameTo signals failure by returning false rather than throwing, so that case gets
			// its own message.
			Boolean retorno = fileSource.renameTo(fileTarget);
			if(retorno){
				return "ok";
			}else{
				return MsgComp.getMensagemFormatada(task, Index, "Não é possível renomear o diretório!", true);
			}
		} catch (Exception exe) {
			return MsgComp.getMensagemFormatada(task, Index, exe, true);
		}
	}

	@Override
	public String verificar(TaskBean task, int Index) {
		try {
			RenomearDiretorioBean renomearDiretorioBean = (RenomearDiretorioBean)task;
			File fileSource = new File(renomearDiretorioBean.getNomeAtualDiretorio());
			File fileTarget = new File(fileSource.getParent() + FileManager.dirSeparador + renomearDiretorioBean.getNomeNovoDiretorio());
			String retorno = FileManager.arquivoExistente(fileSource);
			// The checks run in order and stop at the first failure, whose text becomes the
			// message's description.
			if(retorno.equals("ok")) {
				retorno = FileManager.podeRenomear(fileSource);
				if (retorno.equals("ok")) {
					if (fileTarget.exists()){
						// A target that already exists would block the rename, so the message
						// names the full target path.
						return MsgComp.getMensagemFormatada(task, Index, fileTarget + " já existe", false);
					}else{
						return "ok";
					}
				}
			}
			return MsgComp.getMensagemFormatada(task, Index, retorno, false);
		} catch (Exception exe) {
			return MsgComp.getMensagemFormatada(task, Index, exe, false);
		}
	}
}
