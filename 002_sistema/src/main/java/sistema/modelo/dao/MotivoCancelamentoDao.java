/*
 * Ties the generic Dao to MotivoCancelamento by handing its class object to the parent
 * constructor.
 */
package sistema.modelo.dao;

import sistema.modelo.beans.MotivoCancelamento;

public class MotivoCancelamentoDao extends Dao<MotivoCancelamento>{

	public MotivoCancelamentoDao(){
		super(MotivoCancelamento.class);
	}
}
