/*
 * Gives each thread its own Hibernate Session and Transaction on top of one lazily built
 * SessionFactory. getSession opens or reopens the thread's session. beginTransaction starts a
 * transaction on it, and commitTransaction commits without closing, so callers must call
 * closeSession afterwards. rollbackTransaction rolls back and always closes the session. The
 * ThreadLocals are cleared on close, so pooled threads start fresh.
 */
package sistema.persistencia;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;

import sistema.modelo.beans.Cliente;
import sistema.modelo.dao.Dao;

public class HibernateUtil {

    private static SessionFactory sessionFactory;
    private static final ThreadLocal<Session> sessions = new ThreadLocal<Session>();
    private static final ThreadLocal<Transaction> transactions = new ThreadLocal<Transaction>();

    /**
     * Synchronized so that concurrent first calls build only one factory.
     */
    private static synchronized SessionFactory getSessionFactory() {
        if (sessionFactory == null) {
            // configure() loads the default Hibernate config file, and the connection and dialect
            // settings from Dao then override those entries.
            Configuration configuration = new Configuration().configure();
            configuration.setProperty("hibernate.connection.url", Dao.getDataBaseURL());
            configuration.setProperty("hibernate.connection.driver_class", Dao.getDataBaseDriver());
            configuration.setProperty("hibernate.connection.username", Dao.getDataBaseUser());
            configuration.setProperty("hibernate.connection.password", Dao.getDataBasePassword());
            configuration.setProperty("hibernate.dialect", Dao.getDataBaseDialect());
            sessionFactory = configuration.buildSessionFactory();
        }
        return sessionFactory;
    }

    public static Session getSession() {
        Session session = sessions.get();
        // A session closed elsewhere is replaced rather than returned.
        if (session == null || !session.isOpen()) {
            session = getSessionFactory().openSession();
            sessions.set(session);
        }
        return session;
    }

    public static void closeSession() {
        Session session = sessions.get();
        // Both ThreadLocals are cleared before closing, so even if close throws, the next
        // getSession opens a new session.
        sessions.set(null);
        transactions.set(null);
        if (session != null && session.isOpen()) {
            session.close();
        }
    }

    public static void beginTransaction() {
        Transaction transaction = transactions.get();
        // An already active transaction is reused, so nested begin calls share one transaction.
        if (transaction == null || !transaction.isActive()) {
            transactions.set(getSession().beginTransaction());
        }
    }

    public static void commitTransaction() {
        Transaction transaction = transactions.get();
        if (transaction != null && transaction.isActive()) {
            transaction.commit();
        }
        // This line is not reached if commit throws, which leaves the failed transaction for
        // rollbackTransaction to handle.
        transactions.set(null);
    }

    public static void rollbackTransaction() {
        Transaction transaction = transactions.get();
        transactions.set(null);
        try {
            if (transaction != null && transaction.isActive()) {
                transaction.rollback();
            }
        } finally {
            // The finally block closes the session even when rollback itself throws.
            closeSession();
        }
    }

    /**
     * Reloads cliente's state from the database through this thread's session.
     */
    public static void refresh(Cliente cliente) {
        getSession().refresh(cliente);
    }
}
