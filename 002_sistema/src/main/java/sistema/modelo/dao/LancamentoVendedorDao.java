/*
 * Gives LancamentoVendedor entities the generic operations of Dao, adding nothing.
 */
package sistema.modelo.dao;

import sistema.modelo.beans.LancamentoVendedor;

public class LancamentoVendedorDao extends Dao<LancamentoVendedor> {

    public LancamentoVendedorDao() {
        super(LancamentoVendedor.class);
    }
}
