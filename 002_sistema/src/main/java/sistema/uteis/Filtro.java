/*
 * Servlet filter that wraps every filtered request. Any exception from the rest of the chain is
 * logged and rethrown as a ServletException. The Hibernate session is closed after each request
 * whether or not it failed. At startup, it passes the database settings from the filter's init
 * parameters to Dao.
 */
package sistema.uteis;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import sistema.modelo.dao.Dao;
import sistema.persistencia.HibernateUtil;

public class Filtro implements Filter {
	public void destroy() {
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		try {
			chain.doFilter(request, response);
		} catch (Exception exe) {
			FacesUteis.gravarLog(exe);
			throw new ServletException(exe);
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (Exception exe) {
				FacesUteis.gravarLog(exe);
			}
		}
	}

	/**
	 * Passes the five connection settings to Dao's static setters. This must happen before any Dao
	 * use, which is why it sits in filter init.
	 */
	public void init(FilterConfig config) throws ServletException {
		Dao.setDataBaseURL(config.getInitParameter("dataBaseURL"));
		Dao.setDataBaseDriver(config.getInitParameter("dataBaseDriver"));
		Dao.setDataBaseUser(config.getInitParameter("dataBaseUser"));
		Dao.setDataBasePassword(config.getInitParameter("dataBasePassword"));
		Dao.setDataBaseDialect(config.getInitParameter("dataBaseDialect"));
	}
}
