package sistema.comissao.beans;

import java.io.Serializable;
import java.math.BigDecimal;

import sistema.modelo.beans.Grupo;
import sistema.modelo.beans.TipoSolicitacao;

/**
 * Esta classe foi criada para gerenciar os tipos de solicitação de cada um dos grupos
 * e estabelecer para eles o seu devido pisos, teto, ajuda de custo e valor da comissão.
 *
 */
public class PrimeiroModeloGrupo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Grupo grupo;
	private TipoSolicitacao tipoSolicitacao;
	private BigDecimal piso;
	private BigDecimal teto;
	private BigDecimal ajudaCusto;
	private BigDecimal valorComissao;
	
	/**
	 * @return the grupo
	 */
	public Grupo getGrupo() {
		return grupo;
	}
	/**
	 * @param grupo the grupo to set
	 */
	public void setGrupo(Grupo grupo) {
		this.grupo = grupo;
	}
	/**
	 * @return the tipoSolicitacao
	 */
	public TipoSolicitacao getTipoSolicitacao() {
		return tipoSolicitacao;
	}
	/**
	 * @param tipoSolicitacao the tipoSolicitacao to set
	 */
	public void setTipoSolicitacao(TipoSolicitacao tipoSolicitacao) {
		this.tipoSolicitacao = tipoSolicitacao;
	}
	/**
	 * @return the piso
	 */
	public BigDecimal getPiso() {
		return piso;
	}
	/**
	 * @param piso the piso to set
	 */
	public void setPiso(BigDecimal piso) {
		this.piso = piso;
	}
	/**
	 * @return the teto
	 */
	public BigDecimal getTeto() {
		return teto;
	}
	/**
	 * @param teto the teto to set
	 */
	public void setTeto(BigDecimal teto) {
		this.teto = teto;
	}
	/**
	 * @return the ajudaCusto
	 */
	public BigDecimal getAjudaCusto() {
		return ajudaCusto;
	}
	/**
	 * @param ajudaCusto the ajudaCusto to set
	 */
	public void setAjudaCusto(BigDecimal ajudaCusto) {
		this.ajudaCusto = ajudaCusto;
	}
	/**
	 * @return the valorComissao
	 */
	public BigDecimal getValorComissao() {
		return valorComissao;
	}
	/**
	 * @param valorComissao the valorComissao to set
	 */
	public void setValorComissao(BigDecimal valorComissao) {
		this.valorComissao = valorComissao;
	}
}
