/*
 * Gives Escritorio entities the generic operations of Dao unchanged.
 */
package sistema.modelo.dao;

import sistema.modelo.beans.Escritorio;

public class EscritorioDao extends Dao<Escritorio> {

    public EscritorioDao() {
        super(Escritorio.class);
    }
}
