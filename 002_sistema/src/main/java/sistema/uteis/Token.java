/*
 * A one-time submit guard: generateToken arms it, and validateToken spends it once.
 * concluirOperacao re-arms a spent token only when the operation was refused.
 */
package sistema.uteis;

import java.io.Serializable;

public class Token implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean valido;
	private boolean gasto;

	public synchronized void generateToken() {
		valido = true;
		gasto = false;
	}

	public synchronized boolean validateToken() {
		gasto = valido;
		valido = false;
		return gasto;
	}

	public synchronized void concluirOperacao(boolean recusada) {
		valido = valido || (gasto && recusada);
		gasto = false;
	}
}
