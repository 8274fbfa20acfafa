/*
 * Contract for beans that supply an integer code and a log text.
 */
package sistema.modelo.beans;

public interface DataLog {
	public abstract String doLog();
	public Integer getCodigo() ;	
}
