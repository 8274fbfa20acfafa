/*
 * Binds the generic Dao to Modulo by passing Modulo.class to the parent constructor.
 */
package sistema.modelo.dao;

import sistema.modelo.beans.Modulo;

public class ModuloDao extends Dao<Modulo> {

	public ModuloDao(){
		super(Modulo.class);
	}
}
