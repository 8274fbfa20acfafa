/*
 * Ties the generic Dao base to TipoSolicitacao by passing its class object.
 */
package sistema.modelo.dao;

import sistema.modelo.beans.TipoSolicitacao;

public class TipoSolicitacaoDao extends Dao<TipoSolicitacao>{
    
    public TipoSolicitacaoDao () {
        super(TipoSolicitacao.class);
    }

}
