/*
 * Computes a seller's commission for a date range and stores it as LancamentoVendedor entries.
 * realizarCalculo loads the saved PrimeiroModelo list, picks the entry whose user code matches the
 * seller, reads the seller's order items and deletes earlier system-made entries in the range,
 * then calcular writes the new ones. calcular totals quantities per group and request type first,
 * then prices each item from a group tier, a per-item rate or zero, and adds a single
 * cost-allowance credit and goal debits. The delete and every write share one Hibernate session
 * and transaction, committed or rolled back only at the end of calcular.
 */
package sistema.comissao.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;

import sistema.comissao.comum.ConfiguracaoComissao;
import sistema.comissao.stream.StreamManager;
import sistema.modelo.beans.AppException;
import sistema.modelo.beans.Grupo;
import sistema.modelo.beans.Item;
import sistema.modelo.beans.ItemPedido;
import sistema.modelo.beans.LancamentoVendedor;
import sistema.modelo.beans.TipoSolicitacao;
import sistema.modelo.beans.Tramite;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.PedidoDao;
import sistema.persistencia.HibernateUtil;

public class PrimeiroModeloCalculo implements ConfiguracaoComissao,
		Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Group to request type to summed quantity, filled by the first pass of calcular and read by
	 * the second to choose a tier; realizarCalculo does not clear it, so totals accumulate across
	 * calls on the same instance.
	 */
	private Map <Grupo, Map<TipoSolicitacao,BigDecimal>> mapTotalizacaoGrupo = new HashMap<Grupo, Map<TipoSolicitacao,BigDecimal>>();
	private List<ItemPedido> itens;
	private Session session = null;
	private PrimeiroModelo primeiroModelo;
	/**
	 * Keeps the cost allowance to one credit per instance, although every item priced by a group
	 * tier offers its tier's allowance.
	 */
	private boolean ajudaCustoGerada = false;
	private Transaction transaction;
	/**
	 * Start of the period; used as the date of the allowance and goal entries, which belong to no
	 * order.
	 */
	private Date dataInicial;

	public String getOutcomePaginaConfiguracao() {
		return "configurarPrimeiroModelo";
	}

	@SuppressWarnings("unchecked")
	public void realizarCalculo(Date dataInicial, Date dataFinal, Usuario vendedor) throws Exception {
		this.dataInicial = dataInicial;
		//pegando a lista de primeiromodelo.
		List<PrimeiroModelo> result = (ArrayList<PrimeiroModelo>) new StreamManager(PrimeiroModelo.class).restore();
		// A null restore means no configuration was ever saved.
		if (result==null)
			throw new AppException("A tabela de comissão não foi configurada.");
		
		// The first entry whose user codigo matches wins; every stored entry must have a non-null
		// user for this comparison.
		for (PrimeiroModelo pm:result)
			if (pm.getUsuario().getCodigo().equals(vendedor.getCodigo())) {
				this.primeiroModelo = pm;
				break;
			}
		
		if (this.primeiroModelo==null)
			throw new AppException("A tabela de comissão desse vendedor não foi localizada. Por favor verifique");
		
		this.itens = new PedidoDao().getItensPedido(dataInicial, dataFinal, vendedor);
		// Runs after the items are read; it opens the transaction that calcular later commits, so
		// old entries are only really removed if the new calculation succeeds.
		this.excluirCalculoAnterior(dataInicial, dataFinal, vendedor);
		this.calcular();
	}

	@SuppressWarnings("unchecked")
	private void excluirCalculoAnterior(Date dataInicial, Date dataFinal,
			Usuario vendedor) throws Exception {
		try {
			inicializarSession();

			Criteria criteria = session.createCriteria(LancamentoVendedor.class);
			// Only entries flagged as system-made are selected, so manual entries for the seller
			// in the same range are kept.
			criteria.add(Expression.between("dataCalculo", dataInicial, dataFinal));
			criteria.add(Expression.eq("vendedor", vendedor));
			criteria.add(Expression.eq("lancamentoSistema", true));
			List <LancamentoVendedor> list = criteria.list();
			for (int i=0;i<list.size();i++)
				session.delete(list.get(i));
		} catch (Exception exe) {
			// Rolls back only a live transaction, then rethrows so the caller sees the original
			// error.
			if (transaction!=null && !transaction.wasRolledBack() && !transaction.wasCommitted())
				transaction.rollback();
			throw exe;
		}
	}

	private void calcular() throws Exception {
		try {
			// Totals come first because a group's tier depends on the whole period. Example: two
			// items of 3 and 4 units in the same group and type give 7, and both are then priced
			// with the tier whose piso to teto range holds 7.
			for (ItemPedido ip : itens)
				if (this.isTramiteValido(ip.getPedido().getTramite()))
					if (this.existeGrupoLista(ip.getItem().getGrupo(), ip
							.getTipoSolicitacao())) {
						BigDecimal quantidade = BigDecimal.ZERO;
						Map<TipoSolicitacao,BigDecimal> map; 
						if (this.mapTotalizacaoGrupo.containsKey(ip.getItem().getGrupo())) {
							map = this.mapTotalizacaoGrupo.get(ip.getItem().getGrupo());
						} else {
							map = new HashMap<TipoSolicitacao, BigDecimal>();
							mapTotalizacaoGrupo.put(ip.getItem().getGrupo(), map);
						}
						if (map.containsKey(ip.getTipoSolicitacao()))
							quantidade = map.get(ip.getTipoSolicitacao());

						quantidade = quantidade.add(ip.getQuantidade());
						map.put(ip.getTipoSolicitacao(), quantidade);
					}

			// Valid tramite and configured group use the tier; valid tramite without group use the
			// per-item rate; anything else gets a zero entry only when mostrarZerados is set.
			for (ItemPedido ip : itens) {
				PrimeiroModeloGrupo pmg;
				if (this.isTramiteValido(ip.getPedido().getTramite()))
					if (this.existeGrupoLista(ip.getItem().getGrupo(), ip.getTipoSolicitacao())) {
						BigDecimal quantidadeVendida = mapTotalizacaoGrupo.get(ip.getItem().getGrupo()).get(ip.getTipoSolicitacao());
						pmg = this.getPrimeiroModeloGrupo(ip.getItem().getGrupo(), ip.getTipoSolicitacao(), quantidadeVendida);
						this.gerarLancamentoVendedor(ip, pmg.getValorComissao());
						this.gerarAjudaCusto(pmg.getAjudaCusto());
					} else {
						PrimeiroModeloItem pmi = this.getPrimeiroModeloItem(ip.getItem(), ip.getTipoSolicitacao());
						if (pmi!=null)
							this.gerarLancamentoVendedor(ip, pmi.getValorComissao());
						else
							if (this.primeiroModelo.isMostrarZerados())		
								this.gerarLancamentoVendedor(ip, BigDecimal.ZERO);
					}
				else
					if (this.primeiroModelo.isMostrarZerados())		
						this.gerarLancamentoVendedor(ip, BigDecimal.ZERO);
			}
			if (this.primeiroModelo.getListaItemDebitar()!=null) {
				for (PrimeiroModeloItemMetaDebitar itemDebitar: primeiroModelo.getListaItemDebitar()) {
					// The debit quantity is priced with the tier matching that quantity itself,
					// not the seller's total.
					PrimeiroModeloGrupo pmg = this.getPrimeiroModeloGrupo(itemDebitar.getGrupoMetaAltas(),
							itemDebitar.getSolicitacaoMetaAltas(), itemDebitar.getQuantidadeMetaAltas());
					this.gerarDebitoMeta(itemDebitar.getQuantidadeMetaAltas(), pmg.getValorComissao());
				}
			}
			if (this.transaction!=null)
				this.transaction.commit();
		} catch (Exception exe) {
			if (this.transaction!=null && !this.transaction.wasRolledBack() && !this.transaction.wasCommitted())
				this.transaction.rollback();
			throw exe;
		}
	}

	private void gerarAjudaCusto(BigDecimal valor) throws Exception {
		// so vai gerar uma ajuda de custo
		if (!this.ajudaCustoGerada && valor != null && valor.compareTo(BigDecimal.ZERO)==1 && this.itens!=null && this.itens.size()>0) {
			inicializarSession();
			LancamentoVendedor lancamento = new LancamentoVendedor();
			lancamento.setData(this.dataInicial);
			lancamento.setDataCalculo(this.dataInicial);
			lancamento.setDescricao("Ajuda de custo");
			lancamento.setLancamentoSistema(true);
			lancamento.setNatureza("Crédito");
			lancamento.setQuantidade(BigDecimal.ONE);
			lancamento.setTipo("Ajuda de custo");
			lancamento.setValor(valor);
			lancamento.setVendedor(primeiroModelo.getUsuario());
			lancamento.setItemPedido(null);
			ajudaCustoGerada = true;
			session.save(lancamento);
		}
	}

	private void gerarDebitoMeta(BigDecimal quantidade, BigDecimal valor) throws Exception {
		if (this.itens.size()>0) {
			inicializarSession();
			LancamentoVendedor lancamento = new LancamentoVendedor();
			lancamento.setVendedor(primeiroModelo.getUsuario());
			lancamento.setData(this.dataInicial);
			lancamento.setDataCalculo(this.dataInicial);
			lancamento.setDescricao("Meta");
			lancamento.setLancamentoSistema(true);
			lancamento.setNatureza("Débito");
			lancamento.setQuantidade(quantidade);
			lancamento.setTipo("Meta");
			// Value is quantity times the tier commission, e.g. 10 units at 5.00 gives a Débito of
			// 50.00.
			lancamento.setValor(quantidade.multiply(valor));
			lancamento.setItemPedido(null);
			session.save(lancamento);
		}
	}

	private void gerarLancamentoVendedor(ItemPedido ip, BigDecimal valor) throws Exception {
		inicializarSession();
		LancamentoVendedor lancamento = new LancamentoVendedor();
		// A negative rate becomes a Débito with a positive value: rate -2.00 on 3 units stores
		// 6.00; a zero rate is recorded as Crédito.
		if (valor.compareTo(BigDecimal.ZERO) == -1) {
			lancamento.setNatureza("Débito");
			valor = valor.negate();
		} else
			lancamento.setNatureza("Crédito");
		
		lancamento.setVendedor(primeiroModelo.getUsuario());
		lancamento.setData(ip.getPedido().getData());
		lancamento.setDataCalculo(ip.getPedido().getDataCalculo());
		lancamento.setDescricao(ip.getPedido().getNome() + " - "
				+ ip.getItem().getNome());
		lancamento.setLancamentoSistema(true);
		lancamento.setQuantidade(ip.getQuantidade());
		//gerando o valor da comissão.
		lancamento.setTipo(ip.getItem().getGrupo().getNome() + " - "
				+ ip.getTipoSolicitacao().getNome());
		lancamento.setValor(ip.getQuantidade().multiply(valor));
		lancamento.setItemPedido(ip);
		
		session.save(lancamento);
	}

	private boolean existeGrupoLista(Grupo grupo,
			TipoSolicitacao tipoSolicitacao) {
		for (PrimeiroModeloGrupo pmg : primeiroModelo.getListGrupos()) {
			// Matches by codigo of group and request type, not by object equality.
			if (pmg.getGrupo().getCodigo().equals(grupo.getCodigo())
					&& pmg.getTipoSolicitacao().getCodigo().equals(
							tipoSolicitacao.getCodigo()))
				return true;
		}

		return false;
	}

	/**
	 * Returns the first configured tier, in list order, for the group and type with piso <=
	 * quantidade <= teto, both ends inclusive. When none fits, including a quantity below every
	 * piso, it throws AppException, which makes calcular roll back.
	 */
	private PrimeiroModeloGrupo getPrimeiroModeloGrupo(Grupo grupo,
			TipoSolicitacao tipoSolicitacao, BigDecimal quantidade)
			throws Exception {
		for (PrimeiroModeloGrupo pmg : primeiroModelo.getListGrupos()) {
			if (pmg.getGrupo().getCodigo().equals(grupo.getCodigo())
					&& pmg.getTipoSolicitacao().getCodigo().equals(
							tipoSolicitacao.getCodigo())) {
				if (quantidade.compareTo(pmg.getPiso()) == -1
						|| quantidade.compareTo(pmg.getTeto()) == 1)
					continue;
				else
					return pmg;
			}
		}

		throw new AppException(
				"O vendedor vendeu uma quantidade maior do que a quantidade máxima configurada para ele no item "
						+ grupo.getNome()
						+ ". O cálculo não pode ser realizado.");
	}

	private PrimeiroModeloItem getPrimeiroModeloItem(Item item,
			TipoSolicitacao tipoSolicitacao) throws Exception {
		for (PrimeiroModeloItem pmi : primeiroModelo.getListItens())
			if (pmi.getItem().getCodigo().equals(item.getCodigo())
					&& pmi.getTipoSolicitacao().getCodigo().equals(
							tipoSolicitacao.getCodigo()))
				return pmi;

		// Null means the item has no own rate; calcular then writes zero or nothing.
		return null;
	}
	
	private void inicializarSession() throws Exception {
		// Opens session and transaction once; later calls reuse them so all writes land in one
		// transaction.
		if (this.session==null && this.transaction==null) {
			this.session = HibernateUtil.getSession();
			this.transaction = session.beginTransaction();
		}
	}

	private boolean isTramiteValido(Tramite tramite) {
		// A tramite counts only if its codigo is in the configured list; an empty list rejects
		// every item.
		for (Tramite t:primeiroModelo.getLisTramites())
			if (t.getCodigo().equals(tramite.getCodigo()))
				return true;
		
		return false;
	}
}
