package sistema.comissao.beans;

import java.io.Serializable;
import java.math.BigDecimal;

import sistema.modelo.beans.Grupo;
import sistema.modelo.beans.TipoSolicitacao;

/**
 * Esta classe contem os itens, para um dado grupo e tipo de solicitação, que serão adicionados
 * para debitar da meta de um vendedor.
 *
 */
public class PrimeiroModeloItemMetaDebitar implements Serializable {

	private static final long serialVersionUID = 1L;

	private Grupo grupoMetaAltas;
	private TipoSolicitacao solicitacaoMetaAltas;
	private BigDecimal quantidadeMetaAltas;

	/**
	 * @return the grupoMetaAltas
	 */
	public Grupo getGrupoMetaAltas() {
		return grupoMetaAltas;
	}

	/**
	 * @param grupoMetaAltas
	 *            the grupoMetaAltas to set
	 */
	public void setGrupoMetaAltas(Grupo grupoMetaAltas) {
		this.grupoMetaAltas = grupoMetaAltas;
	}

	/**
	 * @return the solicitacaoMetaAltas
	 */
	public TipoSolicitacao getSolicitacaoMetaAltas() {
		return solicitacaoMetaAltas;
	}

	/**
	 * @param solicitacaoMetaAltas
	 *            the solicitacaoMetaAltas to set
	 */
	public void setSolicitacaoMetaAltas(TipoSolicitacao solicitacaoMetaAltas) {
		this.solicitacaoMetaAltas = solicitacaoMetaAltas;
	}

	/**
	 * @return the quantidadeMetaAltas
	 */
	public BigDecimal getQuantidadeMetaAltas() {
		return quantidadeMetaAltas;
	}

	/**
	 * @param quantidadeMetaAltas
	 *            the quantidadeMetaAltas to set
	 */
	public void setQuantidadeMetaAltas(BigDecimal quantidadeMetaAltas) {
		this.quantidadeMetaAltas = quantidadeMetaAltas;
	}
}
