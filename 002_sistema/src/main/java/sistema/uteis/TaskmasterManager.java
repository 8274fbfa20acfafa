/*
 * Starts the Taskmaster when the servlet context initializes and stops it when the context is
 * destroyed.
 */
package sistema.uteis;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class TaskmasterManager implements ServletContextListener {
	
	public void contextDestroyed(ServletContextEvent event) {
		Taskmaster.finalizarTaskmaster();
	}

	public void contextInitialized(ServletContextEvent event) {
		Taskmaster.iniciarTaskmaster();
	}
}
