/*
 * Fails if the Hibernate mappings disagree with the database schema: the default Hibernate
 * configuration gets the connection and dialect settings that Dao reports, and then a session
 * factory is built and closed.
 */
package sistema.modelo.dao;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.junit.Test;

import sistema.Ambiente;

public class MapeamentoTest {

    @Test
    public void hibernateValidaOsMapeamentosContraOEsquema() {
        Ambiente.configurarDao();
        Configuration configuration = new Configuration().configure();
        configuration.setProperty("hibernate.connection.url", Dao.getDataBaseURL());
        configuration.setProperty("hibernate.connection.driver_class", Dao.getDataBaseDriver());
        configuration.setProperty("hibernate.connection.username", Dao.getDataBaseUser());
        configuration.setProperty("hibernate.connection.password", Dao.getDataBasePassword());
        configuration.setProperty("hibernate.dialect", Dao.getDataBaseDialect());
        // With validate, building the session factory checks each mapped entity against the
        // existing tables and throws on a mismatch. It does not change the schema.
        configuration.setProperty("hibernate.hbm2ddl.auto", "validate");
        SessionFactory sessionFactory = configuration.buildSessionFactory();
        sessionFactory.close();
    }
}
