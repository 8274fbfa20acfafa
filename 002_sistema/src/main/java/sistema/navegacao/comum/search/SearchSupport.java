/*
 * Servlet that runs the SearchService named by the serviceName parameter and forwards to
 * /comum/Consulta.jsp with the list in the request attribute result. The service class is looked
 * up in SearchService's own package and created on first use, and one instance per name is kept
 * for later requests. Any exception has its stack trace printed to the response.
 */
package sistema.navegacao.comum.search;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import sistema.componentes.Selecionavel;

/**
 * Servlet que executa o SearchService indicado pelo parametro serviceName.
 */

public class SearchSupport extends HttpServlet implements Servlet {
	static final long serialVersionUID = 1L;

	/**
	 * Cached services are shared by concurrent requests, hence the synchronized map.
	 */
	private Map<String, SearchService> mapService = Collections.synchronizedMap(new HashMap<String, SearchService>());
	private String packageName = SearchService.class.getPackage().getName() + ".";

	/**
	 * @see HttpServlet#HttpServlet()
	 */
	public SearchSupport() {
		super();
	}

	/**
	 * @see HttpServlet#service(HttpServletRequest request, HttpServletResponse
	 *      response)
	 */
	protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		try {
			String serviceName = request.getParameter("serviceName");
			SearchService service = mapService.get(serviceName);
			if (service == null) {
				// For example serviceName=AparelhoService loads
				// sistema.navegacao.comum.search.AparelhoService, which needs a public no-argument
				// constructor.
				service = (SearchService) Class.forName(packageName + serviceName).newInstance();
				mapService.put(serviceName, service);
			}
			List<Selecionavel> result = service.doSearch(request);
			request.setAttribute("result", result);
			RequestDispatcher rd = this.getServletContext().getRequestDispatcher("/comum/Consulta.jsp");
			rd.forward(request, response);
		} catch (Exception exe) {
			exe.printStackTrace(response.getWriter());
		}
	}
}
