/*
 * Ties the generic Dao base to Segmento by passing Segmento.class.
 */
package sistema.modelo.dao;

import sistema.modelo.beans.Segmento;

public class SegmentoDao extends Dao<Segmento>{
    public SegmentoDao() {
        super(Segmento.class);
    }
}
