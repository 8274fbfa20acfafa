/*
 * Checks that Token accepts each generated token once, refusing a repeated form submission.
 */
package sistema.uteis;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TokenTest {

	@Test
	public void recusaSegundoEnvioDoMesmoFormulario() {
		Token token = new Token();
		assertFalse(token.validateToken());

		token.generateToken();
		assertTrue(token.validateToken());
		assertFalse(token.validateToken());

		// Two generations before validating still give a single accepted validation.
		token.generateToken();
		token.generateToken();
		assertTrue(token.validateToken());
		assertFalse(token.validateToken());

		token.concluirOperacao(true);
		assertFalse(token.validateToken());
		token.generateToken();
		token.validateToken();
		// After a validation, concluirOperacao(true) lets the next validation pass;
		// concluirOperacao(false) then refuses it.
		token.concluirOperacao(true);
		assertTrue(token.validateToken());
		token.concluirOperacao(false);
		assertFalse(token.validateToken());
	}
}
