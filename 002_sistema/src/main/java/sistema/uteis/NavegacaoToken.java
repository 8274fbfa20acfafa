/*
 * Wraps the default JSF navigation handler. Before delegating, it tells the session's "token"
 * whether the action's outcome was null, so that a token spent by a failed action is re-armed.
 */
package sistema.uteis;

import javax.faces.application.NavigationHandler;
import javax.faces.context.FacesContext;

public class NavegacaoToken extends NavigationHandler {

	private NavigationHandler padrao;

	public NavegacaoToken(NavigationHandler padrao) {
		this.padrao = padrao;
	}

	@Override
	public void handleNavigation(FacesContext context, String fromAction, String outcome) {
		Token token = (Token) context.getExternalContext().getSessionMap().get("token");
		if (token != null)
			token.concluirOperacao(outcome == null);
		padrao.handleNavigation(context, fromAction, outcome);
	}
}
