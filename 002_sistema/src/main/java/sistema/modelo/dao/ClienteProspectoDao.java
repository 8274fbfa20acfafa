/*
 * Persists prospective clients and serves the lists and searches used to work them, combining
 * Hibernate Criteria queries, native updates in a Hibernate transaction and plain JDBC on the
 * inherited connection. Registration refuses a prospect whose phone already appears inside another
 * prospect's phone. The search adds a filter only for each argument that is filled in. The
 * agendado flag stores "Sim" or "Não"; atualizarClienteAgendado recomputes it from the prospect's
 * agenda entries and commits directly on the JDBC connection.
 */
package sistema.modelo.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;

import sistema.modelo.beans.AppException;
import sistema.modelo.beans.ClienteProspecto;
import sistema.modelo.beans.Usuario;
import sistema.persistencia.HibernateUtil;
import sistema.uteis.FacesUteis;

public class ClienteProspectoDao extends Dao<ClienteProspecto> {

    /**
     * Rejects the insert when any stored fone contains the new phone, case-insensitively; new
     * "3333" conflicts with stored "5133334444". A blank phone skips the check, but getFone must
     * not be null.
     */
    @Override
    public void cadastrar(ClienteProspecto clienteprospecto) throws Exception {

        if (!clienteprospecto.getFone().trim().equals("")) {

            Session session = HibernateUtil.getSession();
            Criteria criteria = session.createCriteria(ClienteProspecto.class);

            criteria.add(Expression.ilike("fone", clienteprospecto.getFone(), MatchMode.ANYWHERE));
            criteria.list();

            if (criteria.list().size() > 0) {
                throw new AppException("Telefone já cadastrado!");
            }
        }

        super.cadastrar(clienteprospecto);

    }

    public ClienteProspectoDao() {
        super(ClienteProspecto.class);
    }

    public List<String> getCidades() throws Exception {

        List<String> result = new ArrayList<>();
        // Same listing as the client city list: blank and null cities are dropped, and each city
        // appears once, sorted.
        PreparedStatement p = getConnection().prepareStatement("select cidade from clienteProspecto where trim(cidade) <> '' group by cidade order by cidade");
        ResultSet rs = p.executeQuery();
        
        while (rs.next()) {
            result.add(rs.getString("cidade"));
        }
        rs.close();
        p.close();

        return result;
    }

    /**
     * No seller filter: a blank or null city returns every prospect, ordered by name.
     */
    public List<ClienteProspecto> getClientesPorCidade(String nomeCidade) throws Exception {

        Criteria criteria = HibernateUtil.getSession().createCriteria(ClienteProspecto.class);

        criteria.addOrder(Order.asc("nome"));

        if (nomeCidade != null && !nomeCidade.trim().equals("")) {
            criteria.add(Expression.eq("cidade", nomeCidade));
        }

        return criteria.list();

    }

    /**
     * Each filter is added only when its argument is filled. nomeCliente, bairro and
     * clienteAgendado are dereferenced without a null check, so they must be non-null; an empty
     * string means no filter. Results are ordered by city, then name.
     */
    public List<ClienteProspecto> pesquisar(String nomeCliente, String cidade, String bairro, String clienteAgendado, Date dataCadastroInicial, Date dataCadastroFinal, Usuario usuario, String fone, String origem) throws Exception {

        try {

            Session session = HibernateUtil.getSession();
            Criteria criteria = session.createCriteria(ClienteProspecto.class);

            if (!nomeCliente.trim().equals("")) {
                criteria.add(Expression.ilike("nome", nomeCliente, MatchMode.ANYWHERE));
            }

            if (cidade != null && !cidade.trim().equals("")) {
                criteria.add(Expression.eq("cidade", cidade));
            }

            if (!bairro.trim().equals("")) {
                criteria.add(Expression.ilike("bairro", bairro, MatchMode.ANYWHERE));
            }

            if (!clienteAgendado.trim().equals("")) {
                criteria.add(Expression.eq("agendado", clienteAgendado));
            }

            // The date range applies only when both ends are given; with just the initial date
            // there is no date filter.
            if (dataCadastroInicial != null && dataCadastroFinal != null) {
                criteria.add(Expression.between("dataCadastro", dataCadastroInicial, dataCadastroFinal));
            }

            if (usuario != null) {
                criteria.add(Expression.eq("vendedor", usuario));
            }

            if (fone != null && !fone.trim().equals("")) {
                // One phone argument matches either the fixed or the mobile number.
                criteria.add(Expression.or(Expression.ilike("fone", fone, MatchMode.ANYWHERE), Expression.ilike("foneCelular", fone, MatchMode.ANYWHERE)));
            }

            if (origem != null && !origem.trim().equals("")) {
                criteria.add(Expression.ilike("origem", origem, MatchMode.ANYWHERE));
            }

            criteria.addOrder(Order.asc("cidade"));
            criteria.addOrder(Order.asc("nome"));

            return criteria.list();

        } catch (Exception e) {
            // Logs the failure through FacesUteis.gravarLog before rethrowing it unchanged.
            FacesUteis.gravarLog(e);
            throw e;
        }
    }
    
    /**
     * Sets agendado to "Sim" when at least one agendaProspecto row references the prospect,
     * otherwise "Não". It writes the value, mirrors it on the passed object and commits on the
     * connection; on failure it rolls back that connection and rethrows.
     */
    public void atualizarClienteAgendado(ClienteProspecto cliente) throws Exception {
    	Connection cnn = null;
    	
    	try {
    		
    		cnn = getConnection();
    		String agendado = "Não";
    		String queryString = "select count(*) as quantidade from agendaProspecto where clienteProspecto = ?";
    		PreparedStatement ps = cnn.prepareStatement(queryString);
    		ps.setInt(1, cliente.getCodigo());
    		
    		ResultSet rs = ps.executeQuery();
    		
    		if (rs.next() && rs.getInt("quantidade") > 0) {
    			agendado = "Sim";
    		}
    		rs.close();
    		ps.close();

    		queryString = "update clienteProspecto set agendado = ? where codigo = ?";
    		ps = cnn.prepareStatement(queryString);
    		ps.setString(1, agendado);
    		ps.setInt(2, cliente.getCodigo());
    		ps.execute();
    		ps.close();
    		
    		cliente.setAgendado(agendado);
    		cnn.commit();
    		
    	}catch(Exception e) {
    		if (cnn != null) {
    			cnn.rollback();
    		}
    		
    		throw e;
    	}
    }
    
    /**
     * Exact cnpj match; several prospects may share one, so a list is returned.
     */
    public List<ClienteProspecto> getClientesPorCNPJ(String cnpj) throws Exception {
    	Criteria criteria = HibernateUtil.getSession().createCriteria(ClienteProspecto.class);
    	criteria.add(Expression.eq("cnpj", cnpj));
    	return criteria.list();
    }
    
    public List<String> getMailing() throws Exception{
    	
    	List<String> result = new ArrayList<>();
    	
    	PreparedStatement p = getConnection().prepareStatement("select distinct(origem) as origem from clienteProspecto order by origem");
    	ResultSet rs = p.executeQuery();
    	
    	while(rs.next()) {
    		// A null origem, which distinct yields at most once, is skipped so the list holds only
    		// real origins.
    		if (rs.getString("origem") != null) {
    			result.add(rs.getString("origem"));
    		}
    	}
    	rs.close();
    	p.close();
    	
    	return result;
    }
    
    /**
     * Same rename as for client cities, applied to prospects: one UPDATE per old name in a single
     * transaction, rolled back together on failure.
     */
    public void corrigirCidadesProspeccao(List<String> cidades, String novaCidade) throws Exception {
    	
    	Transaction transaction = null;
    	
    	try {
    		
    		transaction = HibernateUtil.getSession().beginTransaction();
    		
    		for (String cid : cidades) {
       			String update = "update clienteprospecto set cidade = :novaCidade where cidade = :cidade";
       			SQLQuery updateQuery = HibernateUtil.getSession().createSQLQuery(update);
       			updateQuery.setString("novaCidade", novaCidade);
       			updateQuery.setString("cidade", cid);
       			updateQuery.executeUpdate();
    		}
    		
    		transaction.commit();

    	}catch(Exception e) {
    		
    		if (transaction != null && !transaction.wasCommitted() && !transaction.wasRolledBack()) {
    			transaction.rollback();
    		}
    		
    		throw e;
    	}
    }
}
