/*
 * Wraps the MyFaces servlet so that a ServletException thrown while handling a request becomes a
 * redirect. An expired view, or a BadPaddingException one level deeper in the cause chain, leads
 * to the session-expired page. Any other failure is logged and sent to the default error page,
 * while an IOException still propagates.
 */
package sistema.uteis;

import java.io.IOException;

import javax.crypto.BadPaddingException;
import javax.faces.application.ViewExpiredException;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.myfaces.webapp.MyFacesServlet;

public class MyFacesServletWrapper extends MyFacesServlet {
	
	@Override
	public void service(ServletRequest request, ServletResponse response) throws IOException, ServletException {
		try {
			super.service(request, response);

		} catch (ServletException e) {
		  HttpServletResponse res = (HttpServletResponse) response;
		  HttpServletRequest req = (HttpServletRequest) request;
		  Throwable causa = e.getCause();
			
		  // The classes must match exactly, so a subclass of either exception goes to the error
		  // page.
		  if (causa != null && (causa.getClass().equals(ViewExpiredException.class)
		  		|| (causa.getCause() != null && causa.getCause().getClass().equals(BadPaddingException.class))))
		  	res.sendRedirect(req.getContextPath() + "/comum/SessaoExpirada.jsp");
		  else {
		  	FacesUteis.gravarLog(e);
		  	res.sendRedirect(req.getContextPath() + "/comum/ErroPadrao.jsp");
		  }
		}
	}
}
