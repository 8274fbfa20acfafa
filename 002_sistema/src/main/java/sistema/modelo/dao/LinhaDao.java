/*
 * Reads and updates a client's phone lines (Linha) through the shared Hibernate session from
 * HibernateUtil. The two batch operations, processarMailingTroca and modificarProdutosLinha, each
 * run in their own transaction and roll it back on any exception before rethrowing.
 * processarMailingTroca finds each mailing entry through the private getLinha lookup and uses
 * ClienteDao to find or update clients. The query methods take no transaction and return Criteria
 * or SQL results directly.
 */
package sistema.modelo.dao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import limasoftware.conversao.ConverteDatas;

import org.hibernate.Criteria;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;

import sistema.modelo.beans.Cliente;
import sistema.modelo.beans.Item;
import sistema.modelo.beans.ItemLinha;
import sistema.modelo.beans.Linha;
import sistema.modelo.beans.LinhaMailing;
import sistema.modelo.beans.TipoSolicitacao;
import sistema.persistencia.HibernateUtil;

public class LinhaDao extends Dao<Linha> {

	/**
	 * Passes the Linha entity class to the generic base DAO.
	 */
	public LinhaDao(){
		super(Linha.class);
	}
	
	@SuppressWarnings("unchecked")
	public List<Linha> getLinhasCliente(Cliente cliente) throws Exception{
		// Returns every line whose cliente association equals the given client, in no set order.
		Criteria criteria = HibernateUtil.getSession().createCriteria(Linha.class);
		criteria.add(Expression.eq("cliente", cliente));
		return criteria.list();
	}
	
	/**
	 * Método para processar o mailing de troca das linhas de clientes,
	 * devendo para cada item da lista verificar a linha
	 * @param linhas
	 * @param diasTroca
	 * @throws Exception 
	 */
	@SuppressWarnings("unchecked")
	public List<LinhaMailing> processarMailingTroca(List<LinhaMailing> linhas, int diasTroca) throws Exception {
		Transaction transaction = null;
		try {
			List<LinhaMailing> listInconsistencias = new ArrayList<LinhaMailing>();
			Session session = HibernateUtil.getSession();
			transaction = session.beginTransaction();
			// Clears the flag on every line first, so after commit only lines from this mailing
			// are flagged; this runs inside the transaction, so a failure later rolls the reset
			// back too.
			SQLQuery updateQuery = session.createSQLQuery("update linha set mailingTroca = 'F'");
			updateQuery.executeUpdate();
			ClienteDao clienteDao = new ClienteDao();
			for (LinhaMailing l : linhas) {
				// The CNPJ is matched as a substring, so the first line with this number whose
				// client CNPJ contains the given text is used.
				Linha linha = getLinha(l.getCnpj(), l.getNumero());
				if (linha == null) {
					Cliente c = clienteDao.getClienteCnpjLike(l.getCnpj());
					if (c != null) {
						Linha novaLinha = new Linha();
						novaLinha.setCliente(c);
						novaLinha.setNumeroLinha(l.getNumero());
						novaLinha.setMailingTroca(true);
						novaLinha.setSegmento(l.getSegmento());
						novaLinha.setSituacaoBloqueio("Sem bloqueio");
						novaLinha.setVendedor(c.getVendedor());
						session.save(novaLinha);
						// Keeps the client's active-line count in step with the line just saved,
						// using the same session and transaction.
						clienteDao.atualizarNumeroLinhasAtivas(session, c);
					} else
						listInconsistencias.add(l);
					
				} else {
					// A line is reflagged only if it has never been exchanged or the last exchange
					// is more than diasTroca days old; with diasTroca 30, a dataTroca 45 days ago
					// is flagged, one exactly 30 days ago is not.
					if (linha.getDataTroca() == null || ConverteDatas.dayBetween(linha.getDataTroca(), new Date()).intValue() > diasTroca) {
						linha.setMailingTroca(true);
						linha.setSegmento(l.getSegmento());
						session.update(linha);
					}
				}
			}
			transaction.commit();
			return listInconsistencias;
		} catch (Exception e) {
			if (transaction!=null && !(transaction.wasCommitted()|| transaction.wasRolledBack()))
            	transaction.rollback();
			throw e;
		}
	}

	@SuppressWarnings("unchecked")
	public List<String> getContasLinhasCliente(Cliente cliente) throws Exception {
		// Returns the client's distinct non-null account numbers, sorted, as plain strings from a
		// native query.
		Session session = HibernateUtil.getSession();
		SQLQuery query = session.createSQLQuery("select distinct(linha.numeroconta) from linha where linha.cliente = :codigoCliente " +
				"and linha.numeroconta is not null order by linha.numeroconta");
		query.setInteger("codigoCliente", cliente.getCodigo());
		return query.list();
	}
	
	@SuppressWarnings("unchecked")
	public List<Linha> getLinhasCliente(Cliente cliente, String numero, boolean apenasAtivas) throws Exception{
		Criteria criteriaLinha = HibernateUtil.getSession().createCriteria(Linha.class);
		criteriaLinha.add(Expression.eq("cliente", cliente));
		// A line counts as active when it has no cancellation reason.
		if (apenasAtivas)
			criteriaLinha.add(Expression.isNull("motivoCancelamento"));
		// A blank or null number adds no filter; otherwise the number is matched
		// case-insensitively anywhere in numeroLinha.
		if (numero!=null && numero.trim().length()>0)
			criteriaLinha.add(Expression.ilike("numeroLinha",numero, MatchMode.ANYWHERE));
		criteriaLinha.addOrder(Order.asc("numeroConta"));
		criteriaLinha.addOrder(Order.asc("dataVigencia"));
		criteriaLinha.addOrder(Order.asc("numeroLinha"));
		return criteriaLinha.list();
	}

	/***
	 * Método para adicionar ou alterar um produto nas linhas do cliente
	 * @param cliente
	 * @param item
	 * @param tipoOperacao
	 * @param numeroContrato
	 * @param numeroConta
	 * @param numeroVivoCorp
	 * @param tipoNegocio
	 * @param tipoSolicitacao
	 * @param dataBase
	 * @param tipoSolicitacaoItemAlteracao
	 * @param inclusao
	 * @param numeroProtocolo
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public void modificarProdutosLinha(Cliente cliente, Item item, String tipoOperacao, 
			String numeroContrato, String numeroConta, String numeroVivoCorp, String tipoNegocio, 
			TipoSolicitacao tipoSolicitacao, Date dataBase, TipoSolicitacao tipoSolicitacaoItemAlteracao, 
			String inclusao, String numeroProtocolo) throws Exception {
		
		Transaction transaction = null;
		try {
			Session session = HibernateUtil.getSession();
			transaction = session.beginTransaction();
			Criteria criteriaLinha = session.createCriteria(Linha.class);
			criteriaLinha.add(Expression.eq("cliente", cliente));
			// Each text filter applies only when it is non-blank, so passing only the client
			// changes every line of that client.
			if (numeroContrato!=null && !numeroContrato.trim().equals(""))
				criteriaLinha.add(Expression.eq("numeroFormulario", numeroContrato));
			if (numeroConta!=null && !numeroConta.trim().equals(""))
				criteriaLinha.add(Expression.eq("numeroConta", numeroConta));
			if (numeroVivoCorp!=null && !numeroVivoCorp.trim().equals(""))
				criteriaLinha.add(Expression.eq("vivoCorp", numeroVivoCorp));
			if (tipoNegocio!=null && !tipoNegocio.trim().equals(""))
				criteriaLinha.add(Expression.eq("tipoNegocio", tipoNegocio));
			if (tipoSolicitacao!=null)
				criteriaLinha.add(Expression.eq("tipoSolicitacao", tipoSolicitacao));
			List<Linha> result = criteriaLinha.list();
			for (int i=0;i<result.size();i++) {
				boolean realizarUpdate = false;
				Linha linha = result.get(i);
				// Cancelled lines, those with a cancellation reason, are left untouched.
				if (linha.getMotivoCancelamento()==null){
					// Any operation other than Incluir works on existing items whose item code
					// matches: Ativar and Desativar change the situation, and every other value
					// removes the item.
					if (!"Incluir".equals(tipoOperacao)) {
						for (int j=0;j<linha.getItensLinha().size();j++) {
							ItemLinha itemLinha = linha.getItensLinha().get(j);
							if (itemLinha.getItem().getCodigo().equals(item.getCodigo())) {
								if ("Ativar".equals(tipoOperacao)) 
									itemLinha.setSituacao("Ativo");
								else if ("Desativar".equals(tipoOperacao)) 
									itemLinha.setSituacao("Inativo");
								else {
									linha.getItensLinha().remove(j);
									// Steps the index back after removal so the element that slid
									// into position j is checked; with two matching items at 0 and
									// 1, removing at 0 sets j to -1 and the loop's increment
									// returns to 0, the former second item.
									j--;
								}
								realizarUpdate = true;
							}	
						}
					} else {
						// A new item starts as Pendente and Ativo and copies the catalogue item's
						// current price.
						ItemLinha itemLinha = new ItemLinha();
						itemLinha.setData(dataBase);
						itemLinha.setItem(item);
						itemLinha.setStatus("Pendente");
						itemLinha.setSituacao("Ativo");
						itemLinha.setTipoSolicitacao(tipoSolicitacaoItemAlteracao);
						itemLinha.setValor(item.getValor());
						itemLinha.setLinha(linha);
						itemLinha.setInclusao(inclusao);
						itemLinha.setNumeroProtocolo(numeroProtocolo);
						linha.getItensLinha().add(itemLinha);
						realizarUpdate = true;
					}
					// Lines with no matching item are not updated.
					if (realizarUpdate)
						session.update(linha);
				} 
			}
			transaction.commit();
		} catch (Exception e) {
			if (transaction!=null && !(transaction.wasCommitted()|| transaction.wasRolledBack()))
            	transaction.rollback();
			throw e;
		}
	}

	/**
	 * Joins to the client and returns the first line whose number equals numeroLinha and whose
	 * client CNPJ contains cnpj, or null when none match.
	 */
	private Linha getLinha(String cnpj, String numeroLinha) throws Exception{
		Criteria criteriaLinha = HibernateUtil.getSession().createCriteria(Linha.class);
		Criteria criteriaCliente = criteriaLinha.createCriteria("cliente");
		criteriaLinha.add(Expression.eq("numeroLinha", numeroLinha));
		criteriaCliente.add(Expression.like("cnpj", cnpj,MatchMode.ANYWHERE));
		@SuppressWarnings("unchecked")
		List<Linha> result = criteriaLinha.list();
		return result.size()>0?result.get(0):null;
	}
}
