/*
 * Queries commission items attached to sales lines and changes their receipt state. The pending
 * and received listings share one private query that joins each item to its product, its line and
 * the line's client, and restricts the results to the user's sales family, the company name, the
 * product commission flag and optional date, request type and group filters. Bulk receipt updates
 * the flagged items in one transaction, while reversal returns a single item to pending through
 * the base update.
 */
package sistema.modelo.dao;

import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.MatchMode;

import sistema.modelo.beans.Grupo;
import sistema.modelo.beans.Item;
import sistema.modelo.beans.ItemLinha;
import sistema.modelo.beans.TipoSolicitacao;
import sistema.modelo.beans.Usuario;
import sistema.persistencia.HibernateUtil;

public class ItemLinhaDao extends Dao<ItemLinha> {

    public ItemLinhaDao() {
        super(ItemLinha.class);
    }

    @SuppressWarnings("unchecked")
    public List<ItemLinha> getItensReceber(Date dataInicial, Date dataFinal, List<TipoSolicitacao> tipoSolicitacao, List<Grupo> grupo, Usuario dono, String empresa) throws Exception {
        // The status string picks both the rows returned and, in getItens, the date field used for
        // the range.
        return getItens("Pendente", dataInicial, dataFinal, tipoSolicitacao, grupo, dono, empresa);
    }

    @SuppressWarnings("unchecked")
    public List<ItemLinha> getItensRecebidos(Date dataInicial, Date dataFinal, List<TipoSolicitacao> tipoSolicitacao, List<Grupo> grupo, Usuario dono, String empresa) throws Exception {
        return getItens("Recebido", dataInicial, dataFinal, tipoSolicitacao, grupo, dono, empresa);
    }

    @SuppressWarnings("unchecked")
    private List<ItemLinha> getItens(String status, Date dataInicial, Date dataFinal, List<TipoSolicitacao> tipoSolicitacao, List<Grupo> grupo, Usuario dono, String empresa) throws Exception {
        Session session = HibernateUtil.getSession();

        // The sub-criteria join item, linha and linha.cliente, and each restriction applies to the
        // entity its criteria was created for.
        Criteria itemLinhaCriteria = session.createCriteria(ItemLinha.class);
        org.hibernate.Criteria itemCriteria = itemLinhaCriteria.createCriteria("item");
        org.hibernate.Criteria linhaCriteria = itemLinhaCriteria.createCriteria("linha");
        org.hibernate.Criteria clienteCriteria = linhaCriteria.createCriteria("cliente");


        // Case-insensitive substring match on the client's name; for example, empresa "sul"
        // matches a razao of "Transportes Sul Ltda".
        clienteCriteria.add(Expression.ilike("razao", empresa, MatchMode.ANYWHERE));
        itemLinhaCriteria.add(Expression.eq("status", status));
        // Only products marked "Sim" for commission are returned.
        itemCriteria.add(Expression.eq("receberComissao", "Sim"));
        // Restricts to lines whose seller is in the user's family as computed by UsuarioDao, so
        // dono must be usable there.
        linhaCriteria.add(Expression.in("vendedor", new UsuarioDao().getFamiliaGeralDoUsuario(dono)));

        // Received items are dated by when they were received; pending items are dated by their
        // own data field.
        String tipoData = status.equals("Recebido") ? "dataRecebimento" : "data";
        // The range is applied only when both bounds are given, and between includes both of them.
        if (dataInicial != null && dataFinal != null)
            itemLinhaCriteria.add(Expression.between(tipoData, dataInicial, dataFinal));

        // A null or empty list means no filter on that attribute.
        if (tipoSolicitacao != null && tipoSolicitacao.size() > 0)
            itemLinhaCriteria.add(Expression.in("tipoSolicitacao", tipoSolicitacao));

        if (grupo != null && grupo.size() > 0)
            itemCriteria.add(Expression.in("grupo", grupo));

        return itemLinhaCriteria.list();
    }

    @SuppressWarnings("unchecked")
    public List<ItemLinha> getItens(Item item) throws Exception {
        Session session = HibernateUtil.getSession();

        Criteria itemLinhaCriteria = session.createCriteria(ItemLinha.class);
        itemLinhaCriteria.add(Expression.eq("item", item));
        return itemLinhaCriteria.list();
    }

    /**
     * Opens its own transaction on the session rather than going through HibernateUtil, and writes
     * no log entry for these updates.
     */
    public void realizarRecebimento(List<ItemLinha> itens) throws Exception {
        Session session = HibernateUtil.getSession();
        // One timestamp is shared by every item received in this call.
        Date dataRecebimento = new Date();
        Transaction transaction = null;
        try {
            transaction = session.beginTransaction();
            for (ItemLinha i : itens) {
                // Items without the flag are skipped, so they keep their status even though they
                // were passed in.
                if (i.isFlag()) {
                    i.setStatus("Recebido");
                    i.setDataRecebimento(dataRecebimento);
                    session.update(i);
                }
            }
            transaction.commit();
        } catch (Exception exe) {
            // Rolls back only a transaction that is still open, then rethrows; no item update is
            // committed when any one fails.
            if (transaction != null && !transaction.wasCommitted() && !transaction.wasRolledBack()) {
                transaction.rollback();
            }
            throw exe;
        }
    }

    /**
     * Returns the item to pending and clears its receipt date; the base update then saves and logs
     * it as a change.
     */
    public void realizarEstorno(ItemLinha itemLinha) throws Exception {
        itemLinha.setStatus("Pendente");
        itemLinha.setDataRecebimento(null);
        super.alterar(itemLinha);
    }
}
