/*
 * Builds the error text that task steps return, and reads the sequence number back out of that
 * text.
 */
package obrono.interpretador.comum;

import obrono.beans.comum.TaskBean;

public class MsgComp {

	public static String getMensagemFormatada(TaskBean bean, int Index, String Mensagem, boolean execucao) {
	    // Callers pass a zero-based index, but the message shows it one-based, so index 0 prints
	    // "Sequencia: 1".
	    Index++;
		String tipo = execucao ? "Execução" : "Validação";
		String mensagem = "Não foi possivel realizar essa operação: "
				+ "\n\n"
				+ "Tipo: " + tipo
				+ "\nTarefa: " + bean.getDescricao()
				+ "\nSequencia: " + Index
				+ "\nDescrição: " + Mensagem;
		return mensagem;
	}

	public static String getMensagemFormatada(TaskBean bean, int Index, Exception exe, boolean execucao) {
		return getMensagemFormatada(bean, Index, exe.getMessage(), execucao);
	}

	public static int getLinhaErro(String mensagem){
		try{
			String[] campos = mensagem.split("\n");
			// Split on newlines, the Sequencia line is field 4, because the blank line after the
			// header counts as field 1.
			String m = campos[4].replace("Sequencia:", "");
			m = m.replace("Erro na linha:", "").trim();
			// Subtracting one undoes the earlier increment and gives back the zero-based index,
			// and any parse or split failure yields -1.
			return Integer.parseInt(m) - 1;
		}catch(Exception exe){
			return -1;
		}
	}
}
