/*
 * Checks that MsgComp's formatted messages can be parsed back into the failing sequence index, and
 * that Contador reports resets, the maximum and increments to its observer.
 */
package obrono.interpretador;

import static org.junit.Assert.*;

import obrono.beans.comum.TaskBean;
import obrono.interpretador.comum.Contador;
import obrono.interpretador.comum.MsgComp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ComumTest {

	@Test
	public void linhaErroDaMensagemFormatada() {
		TaskBean bean = new TaskBean();
		bean.setDescricao("Criar diretório");
		String mensagem = MsgComp.getMensagemFormatada(bean, 4, "falhou", false);
		// Sequencia shows the zero-based index plus one, so index 4 prints as 5.
		assertTrue(mensagem.contains("Tarefa: Criar diretório\nSequencia: 5\nDescrição: falhou"));
		// getLinhaErro returns the raw index, 0 for a message about the first task, and -1 for
		// text that is not such a message.
		assertEquals(4, MsgComp.getLinhaErro(mensagem));
		assertEquals(0, MsgComp.getLinhaErro(MsgComp.getMensagemFormatada(bean, 0, new Exception("x"), true)));
		assertEquals(-1, MsgComp.getLinhaErro("ok"));
	}

	@Test
	public void contadorNotificaObservador() {
		List<Object> avisos = new ArrayList<Object>();
		new Contador((o, arg) -> avisos.add(arg));
		Contador.zerar();
		Contador.setMaximum(3);
		Contador.add();
		Contador.add();
		Contador.zerar();
		Contador.add();
		// zerar sends 0, setMaximum sends the limit as a Float (3.0f), and each add sends the new
		// count.
		assertEquals(Arrays.<Object>asList(0, 3.0f, 1, 2, 0, 1), avisos);
	}
}
