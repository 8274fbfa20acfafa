/*
 * Task bean naming a JDBC driver class as a plain string next to the inherited description; it
 * loads nothing itself.
 */
package obrono.beans.database;

import obrono.beans.comum.TaskBean;

public class DriverJdbcBean extends TaskBean {
	private String nomeClasseDriver;

	public String getNomeClasseDriver() {
		return nomeClasseDriver;
	}

	public void setNomeClasseDriver(String nomeClasseDriver) {
		this.nomeClasseDriver = nomeClasseDriver;
	}
}
