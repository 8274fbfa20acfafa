/*
 * Contract for a search driven by an HTTP request, returning the matching items as Selecionavel
 * entries.
 */
package sistema.navegacao.comum.search;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import sistema.componentes.Selecionavel;

public interface SearchService {
	public List<Selecionavel> doSearch(HttpServletRequest request) throws ServletException, IOException;
}
