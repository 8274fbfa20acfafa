/*
 * Answers a search request with the active items fetched through ItemDao, re-sorted by Item's
 * natural order.
 */
package sistema.navegacao.comum.search;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import sistema.componentes.Selecionavel;
import sistema.modelo.beans.Item;
import sistema.modelo.dao.ItemDao;

public class ItemService implements SearchService {

	private ItemDao itemDao = new ItemDao();

	public List<Selecionavel> doSearch(HttpServletRequest request) throws ServletException, IOException {
		try {
			List<Item> result = itemDao.pesquisarItensAtivos("nome");
			Collections.sort(result);
			// Casting through the raw List hands back the same list object, typed as Selecionavel.
			return (List<Selecionavel>) (List) result;
		} catch (Exception exe) {
			// Any failure surfaces as a ServletException wrapping the cause.
			throw new ServletException(exe);
		}
	}
}
