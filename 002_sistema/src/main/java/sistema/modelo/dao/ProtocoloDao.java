/*
 * Queries and saves protocol records through the Hibernate session. One query lists protocols by
 * opening-date range, optional status, type and the owner's user family, and another lists a
 * single client's protocols. On insert, a company protocol can first receive a number built from a
 * database sequence plus the current year.
 */
package sistema.modelo.dao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

import sistema.modelo.beans.Cliente;
import sistema.modelo.beans.Configuracao;
import sistema.modelo.beans.Protocolo;
import sistema.modelo.beans.Status;
import sistema.modelo.beans.Usuario;
import sistema.persistencia.HibernateUtil;

public class ProtocoloDao extends Dao<Protocolo>{
    
    public ProtocoloDao() {
        super(Protocolo.class);
    }
    
    public List<Protocolo> getProtocolos(Date dataInicial, Date dataFinal, Status status, String tipo, Usuario donoConsulta) throws Exception {
        Criteria criteria = HibernateUtil.getSession().createCriteria(Protocolo.class);
        criteria.add(Expression.between("dataAbertura", dataInicial, dataFinal));        
        // Restricts owners to the result of getFamiliaGeralDoUsuario. That is just donoConsulta
        // when the user may only see their own data; otherwise it is every user, active or not, in
        // the offices the user has permissions on.
        criteria.add(Expression.in("usuarioDono", new UsuarioDao().getFamiliaGeralDoUsuario(donoConsulta)));
        if (status != null) {
            criteria.add(Expression.eq("status", status));
        }
        criteria.add(Expression.eq("tipo", tipo));
        criteria.addOrder(Order.asc("dataAbertura"));
        // Joins the client so protocols sharing an opening date are further ordered by the
        // client's razao.
        criteria.createCriteria("cliente").addOrder(Order.asc("razao"));
        return criteria.list();
    }
    
    public List<Protocolo> getProtocolosCliente(Cliente cliente) throws Exception {
        Criteria criteria = HibernateUtil.getSession().createCriteria(Protocolo.class);
        criteria.add(Expression.eq("cliente", cliente));
        criteria.addOrder(Order.asc("dataAbertura"));
        return criteria.list();
    }
    
    @Override
    public void cadastrar(Protocolo p) throws Exception {
        Configuracao c = ConfiguracaoDao.getInstance();
        // A number is generated only when both the type and the configuration flag match;
        // otherwise the protocol keeps whatever protocolo value the bean already holds.
        if ("Protocolo da empresa".equals(p.getTipo()) && c.isGerarNumeroProtocolo()) {
            p.setProtocolo(getNumeroProtocolo());
        }
        super.cadastrar(p);
    }
    
    private String getNumeroProtocolo() {
        try {
            PreparedStatement p = getPrepareStatement("select nextval('protocolo_codigo_seq') as numero");
            ResultSet rs = p.executeQuery();
            if (rs.next()) {
                // The sequence value is followed by the four-digit current year, so a sequence
                // value of 42 becomes "42" and then the year digits.
                String numero = String.valueOf(rs.getInt("numero")) + GregorianCalendar.getInstance().get(Calendar.YEAR);
                rs.close();
                p.close();
                return numero;
            } else {
                // When the sequence query yields no row, the fallback counter is 1, giving "1"
                // followed by the year.
                return "1" + GregorianCalendar.getInstance().get(Calendar.YEAR);
            }
        } catch (Exception exe) {
            return "";
        }
    }

}
