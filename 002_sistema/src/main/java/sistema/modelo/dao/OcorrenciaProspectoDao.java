package sistema.modelo.dao;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

import sistema.modelo.beans.OcorrenciaProspecto;
import sistema.persistencia.HibernateUtil;

/**
 * Finds prospect occurrences through the shared Hibernate session.
 */
public class OcorrenciaProspectoDao extends Dao<OcorrenciaProspecto>{

	public OcorrenciaProspectoDao(){
		super(OcorrenciaProspecto.class);
	}
	
	@SuppressWarnings("unchecked")
	public List<OcorrenciaProspecto> getOcorrenciasCliente(String cnpj) throws Exception{
		Criteria criteriaOcorrencias = HibernateUtil.getSession().createCriteria(OcorrenciaProspecto.class);
		// Joins from the occurrence through its prospect agenda to the prospect client and keeps
		// exact CNPJ matches, oldest first by date and then time.
		criteriaOcorrencias.createCriteria("agendaProspecto").createCriteria("clienteProspecto")
			.add(Expression.eq("cnpj",cnpj));
		criteriaOcorrencias.addOrder(Order.asc("data"));
		criteriaOcorrencias.addOrder(Order.asc("hora"));
		return criteriaOcorrencias.list();
	}
}
