/*
 * Search service that loads every Aparelho through the DAO with the argument "nome" and re-sorts
 * it with Collections.sort by the bean's natural ordering.
 */
package sistema.navegacao.comum.search;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import sistema.componentes.Selecionavel;
import sistema.modelo.beans.Aparelho;
import sistema.modelo.dao.AparelhoDao;

public class AparelhoService implements SearchService {

	private AparelhoDao aparelhoDao = new AparelhoDao();

	public List<Selecionavel> doSearch(HttpServletRequest request) throws ServletException, IOException {
		try {
			List<Aparelho> result = aparelhoDao.pesquisarTodos("nome");
			Collections.sort(result);
			// The cast through raw List hands back the same list object as Selecionavel items.
			return (List<Selecionavel>) (List) result;
		} catch (Exception exe) {
			throw new ServletException(exe);
		}
	}
}
