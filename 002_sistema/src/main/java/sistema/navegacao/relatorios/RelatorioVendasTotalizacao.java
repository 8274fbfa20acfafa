/*
 * Carries one totals row of the sales report: grupo, ts and tramite strings plus a BigDecimal
 * quantity, set and read through plain accessors.
 */
package sistema.navegacao.relatorios;

import java.io.Serializable;
import java.math.BigDecimal;

public class RelatorioVendasTotalizacao implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Transient fields, so a serialized copy comes back with all four null.
	 */
	private transient String grupo;
	private transient String ts;
	private transient String tramite;
	private transient BigDecimal qtde;
	
	public String getGrupo() {
		return grupo;
	}
	
	public void setGrupo(String grupo) {
		this.grupo = grupo;
	}
	
	public String getTs() {
		return ts;
	}
	
	public void setTs(String ts) {
		this.ts = ts;
	}
	
	public String getTramite() {
		return tramite;
	}
	
	public void setTramite(String tramite) {
		this.tramite = tramite;
	}
	
	public BigDecimal getQtde() {
		return qtde;
	}
	
	public void setQtde(BigDecimal qtde) {
		this.qtde = qtde;
	}		
}
