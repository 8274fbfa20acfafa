/*
 * Search service that takes the logged-in Usuario from the session attribute usuario and returns
 * the DAO's getFamiliaAtivaDeVendedorDoUsuario list for that user as Selecionavel items, unsorted.
 */
package sistema.navegacao.comum.search;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import sistema.componentes.Selecionavel;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.UsuarioDao;

public class VendedorService implements SearchService {

	private UsuarioDao usuarioDao = new UsuarioDao();

	public List<Selecionavel> doSearch(HttpServletRequest request) throws ServletException, IOException {
		try {
			Usuario usuarioLogado = (Usuario) request.getSession().getAttribute("usuario");
			List<Usuario> result = usuarioDao.getFamiliaAtivaDeVendedorDoUsuario(usuarioLogado);
			return (List<Selecionavel>) (List) result;
		} catch (Exception exe) {
			// Any failure, including one from the DAO, reaches the caller as a ServletException.
			throw new ServletException(exe);
		}
	}
}
