/*
 * Checks the login after the restore-view phase. For any view except the login page, a session
 * with no "usuario" attribute is redirected to the login page, and exceptions are logged instead
 * of being thrown.
 */
package sistema.uteis;

import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;
import javax.servlet.http.HttpServletRequest;

import sistema.modelo.beans.Usuario;

public class LoginPhase implements PhaseListener {
	private static final long serialVersionUID = 1L;

	public void afterPhase(PhaseEvent event) {
		try {
			FacesContext context = event.getFacesContext();

			// With no view root there is no view id to test, so no check runs.
			if (context.getViewRoot() != null) {
				HttpServletRequest req = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
				String viewId = context.getViewRoot().getViewId();

				// Se não vier da pagina de Login, verificar a sessao do usuario
				if (!viewId.equals("/ambiente/Login.jsp")) {
					Usuario usuario = (Usuario) req.getSession().getAttribute("usuario");

					if (usuario == null)
						FacesContext.getCurrentInstance().getExternalContext().redirect("/scvweb/faces/ambiente/Login.jsp");
				}
			}
			
		} catch (Exception exe) {
			// A failed redirect or a session error is only logged, so the request goes on.
			FacesUteis.gravarLog(exe);
		}
	}

	public void beforePhase(PhaseEvent event) {
	}

	/**
	 * Running after RESTORE_VIEW makes the view id known before the session is checked.
	 */
	public PhaseId getPhaseId() {
		return PhaseId.RESTORE_VIEW;
	}
}
