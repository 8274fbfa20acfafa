/*
 * Queries and updates client records, mixing Hibernate Criteria searches, native SQL run through
 * the Hibernate session and plain JDBC through the inherited connection helpers. Most searches
 * filter by client situation. They also keep only clients, or their lines, whose seller is in the
 * list that UsuarioDao.getFamiliaGeralDoUsuario returns for the querying user. Multi-row writes
 * run in one Hibernate transaction, which is rolled back if it is still open when an exception
 * occurs, and the exception is rethrown. After alterar and inativarCliente, the stored count of
 * active lines on a client is recomputed in its own transaction, once the main change has been
 * committed.
 */
package sistema.modelo.dao;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import limasoftware.uteis.Util;

import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.transform.DistinctRootEntityResultTransformer;

import sistema.modelo.beans.AgendaVisita;
import sistema.modelo.beans.AppException;
import sistema.modelo.beans.Cliente;
import sistema.modelo.beans.Linha;
import sistema.modelo.beans.MotivoCancelamento;
import sistema.modelo.beans.Socio;
import sistema.modelo.beans.Usuario;
import sistema.persistencia.HibernateUtil;

public class ClienteDao extends Dao<Cliente> {

    /**
     * Shared by the search methods to resolve the querying user's seller family;
     * getClientesPorCidade builds its own UsuarioDao instead.
     */
    private UsuarioDao daoUsuario = new UsuarioDao();
    
    public ClienteDao() {
        super(Cliente.class);
    }

    /**
     * Requires the partners' participations to add up to exactly 100 once rounded to two decimals;
     * a client with no partners passes. Example: 33.333 + 33.333 + 33.334 = 100.000, accepted;
     * 33.33 three times = 99.99, rejected.
     */
    public void verificarPercentualSocios(Cliente cliente) throws AppException {
        BigDecimal soma = BigDecimal.ZERO;

        if (cliente.getSocios().size() > 0) {
            for (Socio socio : cliente.getSocios()) {
                soma = soma.add(socio.getParticipacao());
            }
        }

        if (cliente.getSocios().size() > 0) {

            // Rounding HALF_UP turns a sum of 99.995 into 100.00, which is accepted. compareTo
            // ignores scale, so 100.00 matches 100, where equals would not.
            soma = soma.setScale(2, RoundingMode.HALF_UP);

            if (soma.compareTo(new BigDecimal("100")) != 0) {
                throw new AppException("A soma do percentual de participação dos sócios não confere!");
            }
        }
    }

    /**
     * Rejects a CNPJ/CPF already stored on another client. A client without a code yet, being new,
     * conflicts with any match, and only the first returned row is examined.
     */
    public void verificarCnpjDuplicado(Cliente cliente) throws Exception {

        PreparedStatement ps = getPrepareStatement("select codigo, razao from cliente where cnpj = ?");
        ps.setString(1, cliente.getCnpj());
        ResultSet rs = ps.executeQuery();

        // The Integer code is unboxed here, so this compares values; a row carrying the client's
        // own code is not a duplicate.
        if (rs.next() && (cliente.getCodigo() == null || cliente.getCodigo() != rs.getInt("codigo"))) {
            throw new AppException("Esse cnpj/cpf já foi cadastrado para o cliente: " + rs.getString("razao"));
        }
    }

    /**
     * campoBusca names a Cliente property, which is matched case-insensitively against
     * argumentoBusca anywhere in the value; results are ordered by razao. An argument under three
     * characters after trimming, such as "  ab ", is rejected before any query runs.
     */
    public List<Cliente> pesquisarCamposComumCliente( Usuario donoConsulta, String situacao,
            String campoBusca, String argumentoBusca) throws Exception {

        if (argumentoBusca.trim().length() < 3) {
            throw new AppException("O argumento de pesquisa deve ter no mínimo três caracteres.");
        }

        Session session = HibernateUtil.getSession();
        Criteria criteriaCliente = session.createCriteria(Cliente.class);

        criteriaCliente.add(Expression.eq("situacaoCliente", situacao));
        criteriaCliente.add(Expression.ilike(campoBusca, argumentoBusca, MatchMode.ANYWHERE));
        // Filters on the client's own vendedor; the line, locality and account searches filter on
        // the vendedor of each line instead.
        criteriaCliente.add(Expression.in("vendedor", daoUsuario.getFamiliaGeralDoUsuario(donoConsulta)));
        criteriaCliente.addOrder(Order.asc("razao"));

        return criteriaCliente.list();
    }

    public List<Cliente> pesquisarPorFantasia( Usuario donoConsulta, String situacao, String fantasia) throws Exception {

        if (fantasia.trim().length() < 3) {
            throw new AppException("O argumento de pesquisa deve ter no mínimo três caracteres.");
        }

        Session session = HibernateUtil.getSession();
        Criteria criteriaCliente = session.createCriteria(Cliente.class);
        // Subcriteria joins complementoCliente, so the fantasia match and ordering apply to the
        // joined entity.
        Criteria criteriaComplemento = criteriaCliente.createCriteria("complementoCliente");

        criteriaCliente.add(Expression.eq("situacaoCliente", situacao));
        criteriaCliente.add(Expression.in("vendedor", daoUsuario.getFamiliaGeralDoUsuario(donoConsulta)));
        criteriaComplemento.add(Expression.ilike("fantasia", fantasia, MatchMode.ANYWHERE));
        criteriaComplemento.addOrder(Order.asc("fantasia"));

        return criteriaCliente.list();

    }

    /**
     * Exact match on the numeric client code. Blank input is rejected. Input that Integer.parseInt
     * refuses is reported as an AppException; " 12", for example, passes the blank check but fails
     * parsing because of the space.
     */
    public List<Cliente> pesquisarPorCodigo( Usuario donoConsulta, String situacao, String codigo) throws Exception {

        try {
            Session session = HibernateUtil.getSession();

            if (codigo.trim().length() == 0) {
                throw new AppException("O código para pesquisa tem que ter no mínimo um caractere.");
            }

            Criteria criteriaCliente = session.createCriteria(Cliente.class);

            criteriaCliente.add(Expression.eq("codigo", Integer.parseInt(codigo)));
            criteriaCliente.add(Expression.eq("situacaoCliente", situacao));
            criteriaCliente.add(Expression.in("vendedor", daoUsuario.getFamiliaGeralDoUsuario(donoConsulta)));
            criteriaCliente.addOrder(Order.asc("codigo"));

            return criteriaCliente.list();

        } catch (NumberFormatException nfe) {
            throw new AppException("Verifique o código informado.");
        }      
    }

    /**
     * Matches through the linhas collection, so a client with several matching lines comes back
     * once per line. The distinct transformer collapses those repeats in memory. At least four
     * characters are required.
     */
    public List<Cliente> pesquisarPorLinha( Usuario donoConsulta, String linha, String situacao) throws Exception {

        if (linha.trim().length() < 4) {
            throw new AppException("O número da linha tem que ter no mínimo quatro caracteres.");
        }

        Criteria criteriaCliente = HibernateUtil.getSession().createCriteria(Cliente.class);
        Criteria criteriaLinha = criteriaCliente.createCriteria("linhas");
        criteriaCliente.add(Expression.eq("situacaoCliente", situacao));
        criteriaLinha.add(Expression.in("vendedor", daoUsuario.getFamiliaGeralDoUsuario(donoConsulta)));
        criteriaLinha.add(Expression.ilike("numeroLinha", linha, MatchMode.ANYWHERE));

        criteriaCliente.addOrder(Order.asc("razao"));
        criteriaCliente.setResultTransformer(new DistinctRootEntityResultTransformer());

        return criteriaCliente.list();

    }

    /**
     * Same join and de-duplication as the line search, matching on the line's localidade with a
     * minimum of two characters.
     */
    public List<Cliente> pesquisarPorLocalidade( Usuario donoConsulta, String localidade, String situacao) throws Exception {

        if (localidade.trim().length() < 2) {
            throw new AppException("A localidade tem que ter no mínimo dois caracteres.");
        }

        Criteria criteriaCliente = HibernateUtil.getSession().createCriteria(Cliente.class);
        Criteria criteriaLinha = criteriaCliente.createCriteria("linhas");
        criteriaCliente.add(Expression.eq("situacaoCliente", situacao));
        criteriaLinha.add(Expression.ilike("localidade", localidade, MatchMode.ANYWHERE));
        criteriaLinha.add(Expression.in("vendedor", daoUsuario.getFamiliaGeralDoUsuario(donoConsulta)));
        criteriaCliente.addOrder(Order.asc("razao"));
        criteriaCliente.setResultTransformer(new DistinctRootEntityResultTransformer());

        return criteriaCliente.list();
    }

    /**
     * Same join and de-duplication as the line search, matching on numeroConta with a minimum of
     * four characters.
     */
    public List<Cliente> pesquisarPorConta( Usuario donoConsulta, String conta, String situacao) throws Exception {

        if (conta.trim().length() < 4) {
            throw new AppException("O número da conta tem que ter no mínimo quatro caracteres.");
        }

        Criteria criteriaCliente = HibernateUtil.getSession().createCriteria(Cliente.class);
        Criteria criteriaLinha = criteriaCliente.createCriteria("linhas");

        criteriaCliente.add(Expression.eq("situacaoCliente", situacao));
        criteriaLinha.add(Expression.in("vendedor", daoUsuario.getFamiliaGeralDoUsuario(donoConsulta)));
        criteriaLinha.add(Expression.ilike("numeroConta", conta, MatchMode.ANYWHERE));
        criteriaCliente.addOrder(Order.asc("razao"));
        criteriaCliente.setResultTransformer(new DistinctRootEntityResultTransformer());

        return criteriaCliente.list();

    }

    /**
     * Keeps clients that own at least one protocol whose number contains the argument. Hibernate
     * replaces {alias} with the root table alias, and the trimmed argument is wrapped in % for
     * ilike, so "  123 " searches for %123%.
     */
    public List<Cliente> pesquisarPorNumeroProtocolo( Usuario donoConsulta, String situacao, String protocolo) throws Exception {

        if (protocolo.trim().length() < 3) {
            throw new AppException("O número de protocolo tem que ter no mínimo três caracteres.");
        }

        Session session = HibernateUtil.getSession();
        Criteria criteriaCliente = session.createCriteria(Cliente.class);

        criteriaCliente.add(Expression.eq("situacaoCliente", situacao));
        criteriaCliente.add(Expression.in("vendedor", daoUsuario.getFamiliaGeralDoUsuario(donoConsulta)));
        // o protocolo vai como parâmetro para não entrar no texto do SQL
        criteriaCliente.add(Expression.sqlRestriction("{alias}.codigo in (select protocolo.cliente from protocolo where protocolo.protocolo ilike ? group by protocolo.cliente)",
                "%" + protocolo.trim() + "%", Hibernate.STRING));
        criteriaCliente.addOrder(Order.asc("razao"));

        return criteriaCliente.list();

    }

    /**
     * Saves through the base class first, then recomputes linhasAtivas in a separate transaction,
     * so the count reflects the lines as they are stored after the save.
     */
    @Override
    public void alterar(Cliente cliente) throws Exception {
        super.alterar(cliente);
        atualizarNumeroLinhasAtivas(cliente);
    }

    /**
     * A single native UPDATE counts the client's lines that have no cancellation reason and whose
     * situacaoBloqueio is "Sem bloqueio". Example: 5 lines, 1 cancelled and 1 blocked, store 3. It
     * runs in the caller's session and transaction and does not commit.
     */
    public void atualizarNumeroLinhasAtivas(Session session, Cliente cliente) throws Exception {
        String update = "update cliente set linhasAtivas = "
                + " (select count(*) from linha where linha.cliente = cliente.codigo and motivoCancelamento is null and linha.situacaoBloqueio = :situacaoBloqueio) where cliente.codigo = :codigoCliente";

        SQLQuery queryUpdate = session.createSQLQuery(update);
        queryUpdate.setString("situacaoBloqueio", "Sem bloqueio");
        queryUpdate.setInteger("codigoCliente", cliente.getCodigo());
        queryUpdate.executeUpdate();
    }

    /**
     * Wraps the session-based recount in its own transaction. If the transaction was opened and
     * has been neither committed nor rolled back, it is rolled back before the exception is
     * rethrown.
     */
    public void atualizarNumeroLinhasAtivas(Cliente cliente) throws Exception {

        Transaction transaction = null;

        try {

            Session session = HibernateUtil.getSession();
            transaction = session.beginTransaction();
            atualizarNumeroLinhasAtivas(session, cliente);
            transaction.commit();
            
        } catch (Exception e) {

            if (transaction != null && !transaction.wasCommitted() && !transaction.wasRolledBack()) {
                transaction.rollback();
            }

            throw e;
        }
    }

    /**
     * Lists a client's lines ordered by account, effective date and number. "Active" here only
     * means no cancellation reason; the stored linhasAtivas count also requires "Sem bloqueio". A
     * null or blank number adds no number filter.
     */
    public List<Linha> getLinhasCliente(Cliente cliente, String numero, boolean apenasAtivas) throws Exception {
        Criteria criteriaLinha = HibernateUtil.getSession().createCriteria(Linha.class);

        criteriaLinha.add(Expression.eq("cliente", cliente));

        if (apenasAtivas) {
            criteriaLinha.add(Expression.isNull("motivoCancelamento"));
        }

        if (numero != null && numero.trim().length() > 0) {
            criteriaLinha.add(Expression.ilike("numeroLinha", numero, MatchMode.ANYWHERE));
        }

        criteriaLinha.addOrder(Order.asc("numeroConta"));
        criteriaLinha.addOrder(Order.asc("dataVigencia"));
        criteriaLinha.addOrder(Order.asc("numeroLinha"));

        return criteriaLinha.list();
    }

    public List<String> getCidades() throws Exception {
        List<String> result = new ArrayList<>();

        // Under SQL comparison rules a null cidade makes the test unknown, so null cities are
        // dropped along with blank ones; group by yields each remaining city once, sorted.
        PreparedStatement p = getConnection().prepareStatement("select cidade from cliente where trim(cidade) <> '' group by cidade order by cidade");
        ResultSet rs = p.executeQuery();

        while (rs.next()) {
            result.add(rs.getString("cidade"));
        }
        rs.close();
        p.close();

        return result;
    }

    public List<String> getCnpjs() throws Exception {
        List<String> result = new ArrayList<>();

        // One entry per distinct cnpj value, sorted, with no filtering of blank values.
        PreparedStatement p = getConnection().prepareStatement("select cnpj from cliente group by cnpj order by cnpj");
        ResultSet rs = p.executeQuery();

        while (rs.next()) {
            result.add(rs.getString("cnpj"));
        }
        rs.close();
        p.close();

        return result;
    }

    /**
     * Case-sensitive substring match on cnpj. Returns the first row of the list, whose order is
     * unspecified, or null when nothing matches; "123" matches any CNPJ containing it.
     */
    public Cliente getClienteCnpjLike(String cnpj) throws Exception {
        Criteria criteria = HibernateUtil.getSession().createCriteria(Cliente.class);
        criteria.add(Expression.like("cnpj", cnpj, MatchMode.ANYWHERE));
        List<Cliente> result = criteria.list();
        return result.size() > 0 ? result.get(0) : null;
    }

    public boolean respondeuQuestionario(Cliente cliente) throws Exception {
        ResultSet rs = null;

        try {

            String query = "select count(*) as qtde from respostaCliente where cliente = " + cliente.getCodigo();

            rs = getPrepareStatement(query).executeQuery();
            // count(*) always yields exactly one row, and next() positions the cursor on it before
            // reading qtde.
            rs.next();

            return rs.getInt("qtde") != 0;

        } finally {
            if (rs != null) {
                rs.close();
            }
        }
    }

    /**
     * Deletes every stored answer of the client in its own transaction, with the same
     * rollback-and-rethrow handling as the other writes.
     */
    public void excluirQuestionario(Cliente cliente) throws Exception {

        Transaction transaction = null;

        try {

            Session session = HibernateUtil.getSession();
            transaction = session.beginTransaction();

            SQLQuery queryDelete = session.createSQLQuery("delete from respostaCliente where cliente = :codigoCliente");
            queryDelete.setInteger("codigoCliente", cliente.getCodigo());

            queryDelete.executeUpdate();
            transaction.commit();

        } catch (Exception e) {

            if (transaction != null && !transaction.wasCommitted() && !transaction.wasRolledBack()) {
                transaction.rollback();
            }

            throw e;
        }
    }

    /**
     * The seller-family filter always applies; city (exact, untrimmed) and situation are added
     * only when non-blank.
     */
    public List<Cliente> getClientesPorCidade(String nomeCidade, String situacao, Usuario donoConsulta) throws Exception {

        Criteria criteria = HibernateUtil.getSession().createCriteria(Cliente.class);
        criteria.add(Expression.in("vendedor", new UsuarioDao().getFamiliaGeralDoUsuario(donoConsulta)));

        if (nomeCidade != null && !nomeCidade.trim().equals("")) {
            criteria.add(Expression.eq("cidade", nomeCidade));
        }

        if (situacao != null && !situacao.trim().equals("")) {
            criteria.add(Expression.eq("situacaoCliente", situacao));
        }

        criteria.addOrder(Order.asc("razao"));
        return criteria.list();

    }  
    
    public Cliente getClientePorNome(String nome) throws Exception {
    	
    	Session session = HibernateUtil.getSession();
    	Criteria criteriaCliente = session.createCriteria(Cliente.class);
    	criteriaCliente.add(Expression.eq("razao", nome));
        
    	// Returns null when no client has this razao; Hibernate throws NonUniqueResultException if
    	// more than one does.
    	return (Cliente) criteriaCliente.uniqueResult();
    }

    
    /**
     * Moves all of the client's lines and then the client itself to the new seller, using two
     * native updates in one transaction so neither persists without the other. The passed Cliente
     * object is not modified.
     */
    public void trocarVendedorCliente(Cliente c, Usuario novoVendedor) throws Exception {
    
    	Transaction transaction = null;
    	
    	try {
    		
    		transaction = HibernateUtil.getSession().beginTransaction();
    		
    		String update = "update linha set vendedor = :codigoVendedor where cliente = :codigoCliente";
    		SQLQuery updateQuery = HibernateUtil.getSession().createSQLQuery(update);
    		updateQuery.setInteger("codigoVendedor", novoVendedor.getCodigo());
    		updateQuery.setInteger("codigoCliente", c.getCodigo());
    		updateQuery.executeUpdate();
    		
    		update = "update cliente set vendedor = :codigoVendedor where codigo = :codigoCliente";
    		updateQuery = HibernateUtil.getSession().createSQLQuery(update);
    		updateQuery.setInteger("codigoVendedor", novoVendedor.getCodigo());
    		updateQuery.setInteger("codigoCliente", c.getCodigo());
    		updateQuery.executeUpdate();
    		
    		transaction.commit();
    		
    	}catch(Exception e) {
    		
    		if (transaction != null && !transaction.wasCommitted() && !transaction.wasRolledBack()) {
    			transaction.rollback();
    		}
    		
    		throw e;
    	}
    	
    }
    
    public void inativarCliente(Cliente c, MotivoCancelamento motivoCancelamentoLinhas) throws Exception {
    	
    	try{
    		
    		HibernateUtil.beginTransaction();
    		Session s = HibernateUtil.getSession();
    		// One timestamp is shared so every cancelled line and the portfolio exit date record
    		// the same instant.
    		Date data = new Date();
    		
    		// Reloads the client from the database, discarding unsaved in-memory changes, so the
    		// lines examined are the stored ones.
    		s.refresh(c);
    		
    		for (Linha l : c.getLinhas()) {
    			
    			// Lines already cancelled keep their original reason and date; only open lines get
    			// the new reason.
    			if (l.getMotivoCancelamento() == null) {
    				l.setMotivoCancelamento(motivoCancelamentoLinhas);
    				l.setDataCancelamento(data);
    				s.update(l);
    			}
    		}
    		
    		c.setSituacaoCliente("Inativo");
    		c.getComplementoCliente().setDataSaidaCarteira(data);
    		s.update(c);
    		
    		HibernateUtil.commitTransaction();
    		// The recount runs after the inactivation has been committed, as its own transaction.
    		atualizarNumeroLinhasAtivas(c);
    		
    	}catch(Exception e) {
    		HibernateUtil.rollbackTransaction();
    		throw e;
    	}
    	
    }
    
    /**
     * Renames every listed city to novaCidade across all clients, with no seller filter, using one
     * UPDATE per old name inside a single transaction. An empty list commits without changing
     * anything.
     */
    public void corrigirCidadesCarteira(List<String> cidades, String novaCidade) throws Exception {
    	Transaction transaction = null;
    	
    	try {
    		
    		transaction = HibernateUtil.getSession().beginTransaction();
    		
    		for (String cid : cidades) {
    			String update = "update cliente set cidade = :novaCidade where cidade = :cidade";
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
    
    /**
     * Copies name, city and contact and address fields from the visit onto the client. Phone,
     * mobile and CEP pass through Util.extractNumbersFromText first. Saving calls super.alterar,
     * bypassing this class's override, so linhasAtivas is not recomputed.
     */
    public void atualizarDadosCliente(AgendaVisita visita, Cliente cliente) throws Exception {
    	cliente.setRazao(visita.getNome());
    	cliente.setCidade(visita.getCidade());
    	cliente.getComplementoCliente().setFone(Util.extractNumbersFromText(visita.getFone()));
    	cliente.getComplementoCliente().setFoneGestor(Util.extractNumbersFromText(visita.getCelular()));
    	cliente.getComplementoCliente().setEmail(visita.getEmail());
    	cliente.getComplementoCliente().setEndereco(visita.getEndereco());
    	cliente.getComplementoCliente().setNumero(visita.getNumero());
    	cliente.getComplementoCliente().setBairro(visita.getBairro());
    	cliente.getComplementoCliente().setEstado(visita.getUf());
    	cliente.getComplementoCliente().setCep(Util.extractNumbersFromText(visita.getCep()));
    	cliente.getComplementoCliente().setGestor(visita.getContato());
    	super.alterar(cliente);
    }
    
}
