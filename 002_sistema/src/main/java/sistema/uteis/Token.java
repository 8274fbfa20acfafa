package sistema.uteis;

import java.io.Serializable;

public class Token implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean valido;

	public synchronized void generateToken() {
		valido = true;
	}

	public synchronized boolean validateToken() {
		boolean resultado = valido;
		valido = false;
		return resultado;
	}
}
