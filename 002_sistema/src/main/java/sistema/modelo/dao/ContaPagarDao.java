/*
 * Lists bills by payment state within a date window and reverses a recorded payment. Each query
 * filters on one office, or on every office the querying user is permitted to see, and sorts by
 * date and then by creditor. The reversal clears the payment fields and saves the bill through the
 * base update, which also logs it.
 */
package sistema.modelo.dao;

import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

import sistema.modelo.beans.ContaPagar;
import sistema.modelo.beans.Escritorio;
import sistema.modelo.beans.Usuario;
import sistema.persistencia.HibernateUtil;

public class ContaPagarDao extends Dao<ContaPagar> {

    public ContaPagarDao() {
        super(ContaPagar.class);
    }

    @SuppressWarnings("unchecked")
    public List<ContaPagar> getContasPagar(Usuario donoConsulta, Date dataBase, Date dataTeto, Escritorio escritorio) throws Exception {
        Session session = HibernateUtil.getSession();
        Criteria criteria = session.createCriteria(ContaPagar.class);
        // An unpaid bill is one with no payment date; its window is applied to the due date, with
        // both bounds inclusive.
        criteria.add(Expression.isNull("dataPagamento"));
        criteria.add(Expression.ge("dataVencimento", dataBase));
        criteria.add(Expression.le("dataVencimento", dataTeto));
        // A given office overrides the user's permissions; with no office, donoConsulta must be
        // non-null, because its permitted offices become the filter.
        if (escritorio != null)
            criteria.add(Expression.eq("escritorio", escritorio));
        else
            criteria.add(Expression.in("escritorio", donoConsulta.getPermissoesEscritorios()));
        // Orders by due date first, then by creditor, so bills due on the same day are grouped by
        // creditor.
        criteria.addOrder(Order.asc("dataVencimento"));
        criteria.addOrder(Order.asc("cedente"));

        List<ContaPagar> result = criteria.list();
        return result;
    }

    @SuppressWarnings("unchecked")
    public List<ContaPagar> getContasPagas(Usuario donoConsulta, Date dataBase, Date dataTeto, Escritorio escritorio) throws Exception {
        Session session = HibernateUtil.getSession();
        Criteria criteria = session.createCriteria(ContaPagar.class);
        // Paid bills are selected by payment date instead, so a bill due in March but paid in
        // April appears only in an April window.
        criteria.add(Expression.isNotNull("dataPagamento"));
        criteria.add(Expression.ge("dataPagamento", dataBase));
        criteria.add(Expression.le("dataPagamento", dataTeto));
        if (escritorio != null)
            criteria.add(Expression.eq("escritorio", escritorio));
        else
            criteria.add(Expression.in("escritorio", donoConsulta.getPermissoesEscritorios()));

        criteria.addOrder(Order.asc("dataPagamento"));
        criteria.addOrder(Order.asc("cedente"));

        List<ContaPagar> result = criteria.list();
        return result;
    }

    /**
     * The four fields are cleared on the caller's object before the write, so they stay cleared in
     * memory even if the update throws.
     */
    public void estornarBaixa(ContaPagar contaPagar) throws Exception {
        contaPagar.setDataPagamento(null);
        contaPagar.setValorPago(null);
        contaPagar.setObsPagamento(null);
        contaPagar.setFormaPagamento(null);
        super.alterar(contaPagar);
    }
}
