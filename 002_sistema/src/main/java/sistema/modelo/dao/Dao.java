/*
 * Generic data access base class, bound to one entity class passed in by each subclass's
 * constructor. Insert, update and delete each run in their own transaction through HibernateUtil:
 * the transaction is committed and the change then logged, or rolled back with the exception
 * rethrown. Reads use the current session without opening a transaction. Static helpers expose the
 * session's JDBC connection, turn JDBC errors into user messages, and hold database settings that
 * are only stored and returned here.
 */
package sistema.modelo.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.JDBCException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

import sistema.persistencia.HibernateUtil;
import sistema.uteis.FacesUteis;

public abstract class Dao<E> {

    /**
     * Used for session.get, for criteria, and, through its simple name, as the entity name in HQL
     * searches.
     */
    private Class<?> clazz;

    private static String dataBaseURL = null;
    private static String dataBaseDriver = null;
    private static String dataBaseUser = null;
    private static String dataBasePassword = null;
    private static String dataBaseDialect = null;

    /**
     * Each Dao instance has its own logger, which records the entity and the action label after
     * every committed write.
     */
    private LogBeanDao logBeanDao = new LogBeanDao();

    public Dao(Class<?> clazz) {
        this.clazz = clazz;
    }

    public void cadastrar(E object) throws Exception {
        try {
            HibernateUtil.beginTransaction();
            Session session = HibernateUtil.getSession();
            session.save(object);
            HibernateUtil.commitTransaction();
            // Logging runs after the commit, so a write whose commit fails is never logged.
            logBeanDao.executeLog(object, "Inclusão");
        } catch (Exception exe) {
            // Rolls back and rethrows the original exception unchanged, so callers can pass it to
            // getMensagemErro.
            HibernateUtil.rollbackTransaction();
            throw exe;
        }
    }

    public void alterar(E object) throws Exception {
        try {
            HibernateUtil.beginTransaction();
            Session session = HibernateUtil.getSession();
            session.update(object);
            HibernateUtil.commitTransaction();
            logBeanDao.executeLog(object, "Alteração");
        } catch (Exception exe) {
            HibernateUtil.rollbackTransaction();
            throw exe;
        }
    }

    public void excluir(Integer id) throws Exception {
        try {
            HibernateUtil.beginTransaction();
            Session session = HibernateUtil.getSession();
            // Loads the full instance first, so the same object is deleted and then written to the
            // log.
            Object o = session.get(clazz, id);
            session.delete(o);
            HibernateUtil.commitTransaction();
            logBeanDao.executeLog(o, "Exclusão");
        } catch (Exception exe) {
            HibernateUtil.rollbackTransaction();
            throw exe;
        }
    }

    @SuppressWarnings("unchecked")
    public E carregarPorCodigo(Integer id) throws Exception {
        Session session = HibernateUtil.getSession();
        Object object = session.get(clazz, id);
        return (E) object;
    }

    @SuppressWarnings("unchecked")
    public E carregarByEquals(Criterion criterion) throws Exception {
        Session session = HibernateUtil.getSession();
        Criteria criteria = session.createCriteria(clazz);
        criteria.add(criterion);
        return (E) criteria.uniqueResult();
    }

    @SuppressWarnings("unchecked")
    public E carregarByEquals(String campo, Object valor) throws Exception {
        Session session = HibernateUtil.getSession();
        Criteria criteria = session.createCriteria(clazz);
        criteria.add(Expression.eq(campo, valor));
        criteria.addOrder(Order.asc(campo));
        return (E) criteria.uniqueResult();
    }

    @SuppressWarnings("unchecked")
    public List<E> pesquisar(String campo, String argumento) throws Exception {
        Session session = HibernateUtil.getSession();
        return pesquisar(session, campo, argumento);
    }

    @SuppressWarnings("unchecked")
    public List<E> pesquisar(Session session, String campo, String argumento) throws Exception {
        StringBuilder queryString = new StringBuilder();
        // campo is placed into the query text, so it must be a mapped property name; argumento is
        // bound only as a parameter.
        queryString.append("from ").append(clazz.getSimpleName()).append(" c ");
        queryString.append("where upper(c.").append(campo).append(") ");
        queryString.append("like upper(:argumento) ");
        queryString.append("order by ").append(campo);
        Query query = session.createQuery(queryString.toString());
        query.setString("argumento", new StringBuilder("%").append(argumento).append("%").toString());
        List<E> result = query.list();
        return result;
    }

    @SuppressWarnings("unchecked")
    public List<E> pesquisarTodos(String campoOrdenacao) throws Exception {
        Session session = HibernateUtil.getSession();
        Criteria criteria = session.createCriteria(clazz);
        criteria.addOrder(Order.asc(campoOrdenacao));
        List<E> result = criteria.list();
        return result;
    }

    /**
     * Returns null after logging any failure, so callers must check the result before using it.
     */
    public static PreparedStatement getPrepareStatement(String statement) {
        try {
            return getConnection().prepareStatement(statement);
        } catch (Exception exe) {
            FacesUteis.gravarLog(exe);
        }
        return null;
    }

    public static Connection getConnection() throws Exception {
        return HibernateUtil.getSession().connection();
    }

    /**
     * Maps three JDBC SQL states to the Portuguese messages below; any other state, and any
     * exception that is not a JDBCException, keeps the exception's own message.
     */
    public static String getMensagemErro(Exception exe) {
        String mensagem = exe.getMessage();
        if (exe instanceof JDBCException) {
            JDBCException je = (JDBCException) exe;
            String code = je.getSQLState();
            if (code.equals("23503"))
                mensagem = "O registro que você está excluindo já está sendo utilizado por outros registros...";
            else if (code.equals("23505"))
                mensagem = "O registro que você está incluindo ou alterando já existe...";
            else if (code.equals("22001"))
                mensagem = "Texto maior do que o tamanho suportado pelo banco de dados...";
        }
        return mensagem;
    }

    public static String getDataBaseURL() {
        return dataBaseURL;
    }

    public static void setDataBaseURL(String dataBaseURL) {
        Dao.dataBaseURL = dataBaseURL;
    }

    public static String getDataBaseDriver() {
        return dataBaseDriver;
    }

    public static void setDataBaseDriver(String dataBaseDriver) {
        Dao.dataBaseDriver = dataBaseDriver;
    }

    public static String getDataBaseUser() {
        return dataBaseUser;
    }

    public static void setDataBaseUser(String dataBaseUser) {
        Dao.dataBaseUser = dataBaseUser;
    }

    public static String getDataBasePassword() {
        return dataBasePassword;
    }

    public static void setDataBasePassword(String dataBasePassword) {
        Dao.dataBasePassword = dataBasePassword;
    }

    public static String getDataBaseDialect() {
        return dataBaseDialect;
    }

    public static void setDataBaseDialect(String dataBaseDialect) {
        Dao.dataBaseDialect = dataBaseDialect;
    }
}
