/*
 * Runs the SQL text from a bean through a JDBC driver in one transaction. It commits only when
 * every statement succeeds and rolls back otherwise. The driver is looked up by name through
 * DriverJdbcTask, and the user and password go in as connection properties. Failures come back as
 * MsgComp text, and the pre-check accepts everything.
 */
package obrono.interpretador.database;

import obrono.beans.comum.TaskBean;
import obrono.beans.database.DataBaseJdbcBean;
import obrono.interpretador.comum.Executador;
import obrono.interpretador.comum.MsgComp;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.Statement;
import java.util.Properties;

public class DataBaseJdbcTask implements Executador{
	@Override
	public String executar(TaskBean bean, int index) {
		Connection conn = null;
		try {
			DataBaseJdbcBean dataBaseJdbcBean = (DataBaseJdbcBean)bean;
			Driver driver = DriverJdbcTask.getDriver(dataBaseJdbcBean.getNomeDriver());
            Properties properties = new Properties();
            properties.put("user", dataBaseJdbcBean.getNomeUsuario());
            properties.put("password", dataBaseJdbcBean.getSenha());
            conn = driver.connect(dataBaseJdbcBean.getUrlConexao(), properties);
            // Auto-commit is off so that all statements of a multi-command bean commit or roll
            // back together.
            conn.setAutoCommit(false);

            Statement statement = conn.createStatement();
            // With "S" the text is split on semicolons and blank pieces are skipped, so "a; ;b;"
            // runs "a" and then "b". Any other value runs the whole text as one statement.
            if(dataBaseJdbcBean.getVariosComandos().equals("S")){
            	String[] comandos = dataBaseJdbcBean.getEstruturaComando().split(";");
            	for (int i=0; i<comandos.length;i++){
            		if(comandos[i].trim().length() > 0){
            			statement.execute(comandos[i].trim());
            		}
            	}
            }else{
            	statement.execute(dataBaseJdbcBean.getEstruturaComando().trim());
            }
            statement.close();
            conn.commit();
            return "ok";
		} catch (Exception exe) {
			try {
				// If rollback fails, the error is only printed, and the message from the original
				// exception is still returned.
				if(conn != null) conn.rollback();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return MsgComp.getMensagemFormatada(bean, index, exe, true);
		} finally{
			try {
				if(conn != null) conn.close();
			} catch (Exception e) {
				// A return inside finally overrides the value from try or catch, so a close
				// failure replaces "ok" or the earlier error.
				return MsgComp.getMensagemFormatada(bean, index, e, true);
			}
		}
	}

	@Override
	public String verificar(TaskBean bean, int index) {
		return "ok";
	}
}
