/*
 * Task steps either run or pre-check a bean at a sequence index.
 */
package obrono.interpretador.comum;

import obrono.beans.comum.TaskBean;

public interface Executador {
	String executar(TaskBean task, int index);

	String verificar(TaskBean task, int index);
}
