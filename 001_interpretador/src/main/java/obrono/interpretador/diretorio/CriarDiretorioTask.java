/*
 * Creates a single directory named by the bean, after checking that nothing exists yet at that
 * path.
 */
package obrono.interpretador.diretorio;

import obrono.beans.comum.TaskBean;
import obrono.beans.diretorio.CriarDiretorioBean;
import obrono.interpretador.comum.Executador;
import obrono.interpretador.comum.MsgComp;

import java.io.File;

public class CriarDiretorioTask  implements Executador {

	@Override
	public String executar(TaskBean task, int Index) {
		try {
			CriarDiretorioBean criarDiretorioBean = (CriarDiretorioBean)task;
			File file = new File(criarDiretorioBean.getNomeDiretorio());
			// mkdir creates only the last path element. It returns false rather than throwing when
			// the parent is missing or the path already exists.
			Boolean retorno = file.mkdir();
			if(retorno){
				return "ok";
			}else{
				// A false result carries no reason, so a generic message is returned.
				return MsgComp.getMensagemFormatada(task, Index, "Não é possível criar o diretório", true);
			}
		} catch (Exception exe) {
			return MsgComp.getMensagemFormatada(task, Index, exe, true);
		}
	}

	@Override
	public String verificar(TaskBean task, int Index) {
		try {
			CriarDiretorioBean criarDiretorioBean = (CriarDiretorioBean)task;
			File file = new File(criarDiretorioBean.getNomeDiretorio());
			// Any existing entry at the path, whether a file or a directory, fails validation.
			if(!(file.exists())){
				return "ok";
			}else{
				return MsgComp.getMensagemFormatada(task, Index, "O diretório " + criarDiretorioBean.getNomeDiretorio() + " já existe", false);
			}
		} catch (Exception exe) {
			return MsgComp.getMensagemFormatada(task, Index, exe, true);
		}
	}
}
