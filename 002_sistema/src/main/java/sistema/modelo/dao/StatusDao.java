/*
 * Ties the generic Dao base to Status by passing Status.class.
 */
package sistema.modelo.dao;

import sistema.modelo.beans.Status;

public class StatusDao extends Dao<Status>{

    public StatusDao() {
        super(Status.class);
    }
}
