/*
 * Specializes the generic Dao for Marca entities by passing Marca.class to the parent constructor.
 */
package sistema.modelo.dao;

import sistema.modelo.beans.Marca;

public class MarcaDao extends Dao<Marca>{

	public MarcaDao(){
		super(Marca.class);
	}
}
