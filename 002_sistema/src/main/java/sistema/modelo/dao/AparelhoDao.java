/*
 * Searches devices for a term that may appear, in any letter case, in the device name or in its
 * brand's name, sorted by brand and then device name.
 */
package sistema.modelo.dao;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

import sistema.modelo.beans.Aparelho;
import sistema.persistencia.HibernateUtil;

public class AparelhoDao extends Dao<Aparelho> {

	public AparelhoDao() {
		super(Aparelho.class);
	}

	@SuppressWarnings("unchecked")
	public List<Aparelho> pesquisar(String argumento) throws Exception {

		Session session = HibernateUtil.getSession();

		String queryString = "from Aparelho a "
				+ "where upper(a.nome) like upper(:argumento) "
				+ "or upper(a.marca.nome) like upper(:argumento) "
				+ "order by a.marca.nome, a.nome";

		Query query = session.createQuery(queryString);
		// Wrapping in % makes it a substring match: "sam" becomes "%sam%"; a % or _ inside the
		// term also acts as a wildcard.
		query.setString("argumento", "%" + argumento + "%");

		List<Aparelho> result = query.list();

		return result;

	}

}
