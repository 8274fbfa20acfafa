/*
 * Computes one seller's commission entries for a date range under the sixth model's settings, and
 * replaces the earlier system-made entries inside one Hibernate transaction. realizarCalculo
 * stores the range and seller in fields, loads the seller's SextoModelo, deletes earlier entries,
 * and then turns each order item with a valid tramite into a credit. For each item it tries the
 * alta rule, then the modem rule, then the troca rule, and, if enabled, a zero-value entry. Alta
 * quantities add up in quantidadeAltas to give a step debit, and a salary cap may add a debit plus
 * a carried-over credit before every entry is saved.
 */
package sistema.comissao.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.hibernate.SQLQuery;

import sistema.comissao.comum.ConfiguracaoComissao;
import sistema.comissao.stream.StreamManager;
import sistema.modelo.beans.AppException;
import sistema.modelo.beans.ItemPedido;
import sistema.modelo.beans.LancamentoVendedor;
import sistema.modelo.beans.TipoSolicitacao;
import sistema.modelo.beans.Tramite;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.PedidoDao;
import sistema.persistencia.HibernateUtil;

public class SextoModeloCalculo implements Serializable, ConfiguracaoComissao {

	private static final long serialVersionUID 				= 1L;
	
	/**
	 * Divisor that turns a percentage into a fraction in the commission formulas.
	 */
	private final BigDecimal CEM 							= new BigDecimal("100");
	private SextoModelo sextoModelo;
	private Date dataInicial;
	private Date dataFinal;
	private Usuario vendedor;
	/**
	 * Items for the range and seller, replaced on each call to processarItensComissao.
	 */
	private List<ItemPedido> itens 							= null;
	/**
	 * Running total of quantities of items matched as altas. processarAlta increases it, and
	 * realizarCalculo reads it to decide whether a step debit is created.
	 */
	private BigDecimal quantidadeAltas 						= BigDecimal.ZERO;
	/**
	 * Used as both the description and the tipo of the cap debit.
	 */
	private final String LIMITADOR_SALARIO 					= "Limitador de salario";
	/**
	 * Used as the description and tipo of the carried-over credit; the delete queries keep or
	 * target rows by this tipo.
	 */
	private final String SALDO_REMANESCENTE     			= "Saldo remanescente";
	
	@Override
	public String getOutcomePaginaConfiguracao() {
		return "configurarSextoModelo";
	}
	
	/**
	 * The order of steps matters. The fields are set before loading and deleting because both read
	 * them, and deletion runs before any save so new entries survive. The step debit joins the
	 * list before the cap check so it lowers the sum. Any exception rolls back the deletes and the
	 * inserts and is rethrown.
	 */
	@Override
	public void realizarCalculo(Date dataInicial, Date dataFinal, Usuario vendedor) throws Exception {
		
		try{
			
			HibernateUtil.beginTransaction();
			
			this.dataInicial 		= dataInicial;
			this.dataFinal 			= dataFinal;
			this.vendedor 			= vendedor;
			
			this.carregarTabelaVendedor();
			this.excluirCalculoAnterior();
			
			List<LancamentoVendedor> resultado = new ArrayList<LancamentoVendedor>();
			resultado.addAll(this.processarItensComissao());
			// compareTo == 1 means strictly positive, so with no altas matched no step debit is
			// added.
			if (this.quantidadeAltas.compareTo(BigDecimal.ZERO)==1) resultado.add(this.processarDegrauAltas());
			// Runs last because it sums the whole list and then appends to it.
			this.processarSaldoRemanescente(resultado);
			this.persistirLancamentos(resultado);
			
			HibernateUtil.commitTransaction();
			
		}catch(Exception e){
			HibernateUtil.rollbackTransaction();
			throw e;
		}
	}
	
	/**
	 * The quantity is capped at getDegrauAltasDesconto and multiplied by
	 * getValorDescontoAbaixoDegrau, then rounded HALF_UP to 2 places. Example: 7 altas with a step
	 * of 5 and a discount of 10.00 gives quantity 5 and value 50.00, while 3 altas gives 30.00.
	 */
	private LancamentoVendedor processarDegrauAltas() throws Exception{
		
		BigDecimal quantidadeConsiderada;
		
		if (this.quantidadeAltas.compareTo(this.sextoModelo.getDegrauAltasDesconto())==1){
			quantidadeConsiderada = this.sextoModelo.getDegrauAltasDesconto();
		}else{
			quantidadeConsiderada = this.quantidadeAltas;
		}
		
		LancamentoVendedor lancamento = new LancamentoVendedor();
		lancamento.setData(this.dataFinal);
		lancamento.setDataCalculo(this.dataFinal);
		lancamento.setDescricao("Débito referente ao degrau de altas");
		lancamento.setLancamentoSistema(true);
		lancamento.setNatureza("Débito");
		lancamento.setQuantidade(quantidadeConsiderada);
		lancamento.setTipo("Degrau");
		lancamento.setValor(quantidadeConsiderada.multiply(this.sextoModelo.getValorDescontoAbaixoDegrau()).setScale(2, RoundingMode.HALF_UP));
		lancamento.setVendedor(this.vendedor);
		
		return lancamento;
		
	}
	
	/**
	 * Adds the getValor of each credit and subtracts getDebito for every other entry. Only when
	 * the total is strictly above the limit does it append a debit for the excess and an equal
	 * credit for the next month. Example: total 5300.00 with a limit of 5000.00 gives a 300.00
	 * debit and a 300.00 credit, and a total equal to the limit adds nothing.
	 */
	private void processarSaldoRemanescente(List<LancamentoVendedor> lanctos) throws Exception{
		
		BigDecimal soma = BigDecimal.ZERO;
		
		for(LancamentoVendedor lancamento : lanctos){
			if (lancamento.getNatureza().equals("Crédito")){
				soma = soma.add(lancamento.getValor());
			}else{
				soma = soma.subtract(lancamento.getDebito());
			}
		}
		
		if (soma.compareTo(this.sextoModelo.getLimitadorSalario())==1){
			
			LancamentoVendedor lanctoLimitador = new LancamentoVendedor();
			lanctoLimitador.setData(this.dataFinal);
			lanctoLimitador.setDataCalculo(this.dataFinal);
			lanctoLimitador.setDescricao(this.LIMITADOR_SALARIO);
			lanctoLimitador.setLancamentoSistema(true);
			lanctoLimitador.setNatureza("Débito");
			lanctoLimitador.setQuantidade(BigDecimal.ONE);
			lanctoLimitador.setTipo(this.LIMITADOR_SALARIO);
			lanctoLimitador.setValor(soma.subtract(this.sextoModelo.getLimitadorSalario()).setScale(2, RoundingMode.HALF_UP));
			lanctoLimitador.setVendedor(this.vendedor);
			
			// The next month is counted from dataInicial, and Calendar clamps the day, so a start
			// on the 31st lands on the last day of the following month.
			Calendar calendarMesSaldoRemanescente = GregorianCalendar.getInstance();
			calendarMesSaldoRemanescente.setTime(this.dataInicial);
			calendarMesSaldoRemanescente.add(Calendar.MONTH, 1);
			
			LancamentoVendedor lanctoSaldoRemanescente = new LancamentoVendedor();
			lanctoSaldoRemanescente.setData(calendarMesSaldoRemanescente.getTime());
			lanctoSaldoRemanescente.setDataCalculo(calendarMesSaldoRemanescente.getTime());
			lanctoSaldoRemanescente.setDescricao(this.SALDO_REMANESCENTE);
			lanctoSaldoRemanescente.setLancamentoSistema(true);
			lanctoSaldoRemanescente.setNatureza("Crédito");
			lanctoSaldoRemanescente.setQuantidade(BigDecimal.ONE);
			lanctoSaldoRemanescente.setTipo(this.SALDO_REMANESCENTE);
			lanctoSaldoRemanescente.setValor(soma.subtract(this.sextoModelo.getLimitadorSalario()).setScale(2, RoundingMode.HALF_UP));
			lanctoSaldoRemanescente.setVendedor(this.vendedor);
			
			lanctos.add(lanctoLimitador);
			lanctos.add(lanctoSaldoRemanescente);
			
		}
		
		
	}
	
	/**
	 * The first matching rule wins, in the order alta, modem, troca. Items whose order tramite is
	 * not valid are skipped. An item that matches no rule yields a zero-value entry only when
	 * isItensZerados is set, and otherwise yields nothing.
	 */
	private List<LancamentoVendedor> processarItensComissao() throws Exception{
		
		List<LancamentoVendedor> lancamentos 			= new ArrayList<LancamentoVendedor>();
		LancamentoVendedor lancto 						= null;
		
		this.itens = new PedidoDao().getItensPedido(this.dataInicial, this.dataFinal, this.vendedor);
		for(ItemPedido i : this.itens){
			if (this.isTramiteValido(i.getPedido().getTramite())){
				lancto = this.processarAlta(i);
				if (lancto==null){
					lancto = this.processarModem(i);
					if (lancto==null){
						lancto = this.processarTroca(i);
						if ((lancto==null) && (this.sextoModelo.isItensZerados())){
							lancto = this.processarItemNaoIdentificado(i);
						}
					}
				}
				if (lancto!=null){
					lancamentos.add(lancto);
				}
			}
		}
		
		return lancamentos;
		
	}
	
	/**
	 * value = quantity × unit value × percentage / 100, using the base percentage for carteira
	 * clients and the fresh one otherwise. Example: 2 × 50.00 × 10 / 100 = 10.00. The quantity
	 * counts toward quantidadeAltas only when a row matches.
	 */
	private LancamentoVendedor processarAlta(ItemPedido i) throws Exception{
		
		SextoModeloAlta sma = this.getSextoModeloAlta(i);
		
		if (sma!=null){
			
			this.quantidadeAltas = this.quantidadeAltas.add(i.getQuantidade());
			
			BigDecimal percentualComissao;
			if (i.getPedido().isClienteCarteira()){
				percentualComissao = sma.getPercentualComissaoBase();
			}else{
				percentualComissao = sma.getPercentualComissaoFresh();
			}
			
			// divide with only a rounding mode keeps the scale of the product, so it rounds at
			// that scale first and then setScale(2) rounds again.
			BigDecimal valorComissao = i.getQuantidade().multiply(i.getValor()).multiply(percentualComissao).divide(this.CEM, RoundingMode.HALF_UP);
			
			LancamentoVendedor lancamento = new LancamentoVendedor();
			lancamento.setData(i.getPedido().getData());
			lancamento.setDataCalculo(i.getPedido().getDataCalculo());
			lancamento.setDescricao(this.montarHistoricoItem(i));
			lancamento.setLancamentoSistema(true);
			lancamento.setNatureza("Crédito");
			lancamento.setQuantidade(i.getQuantidade());
			lancamento.setTipo(this.montarTipo(i));
			lancamento.setValor(valorComissao.setScale(2, RoundingMode.HALF_UP));
			lancamento.setVendedor(i.getPedido().getVendedor());
			lancamento.setItemPedido(i);
			
			return lancamento;
			
		}else{
			return null;
		}
		
	}
	
	/**
	 * A row matches when its item code equals the item's code and the item's request type is in
	 * getSolicitacoesAlta. The first matching row in list order is returned.
	 */
	private SextoModeloAlta getSextoModeloAlta(ItemPedido i){
		
		for(SextoModeloAlta sma : this.sextoModelo.getSextoModeloAltas()){
			if (i.getItem().getCodigo().equals(sma.getItem().getCodigo())){
				for(TipoSolicitacao t : this.sextoModelo.getSolicitacoesAlta()){
					if (i.getTipoSolicitacao().getCodigo().equals(t.getCodigo())){
						return sma;
					}
				}
			}
		}
		
		return null;
		
	}
	
	/**
	 * Uses the same formula as processarAlta, but with one percentage for base and fresh alike,
	 * and it does not add to quantidadeAltas.
	 */
	private LancamentoVendedor processarModem(ItemPedido i) throws Exception{
		
		SextoModeloModem smm = this.getSextoModeloModem(i);
		
		if (smm!=null){
			
			BigDecimal percentualComissao = smm.getPercentualComissao();
			BigDecimal valorComissao = i.getQuantidade().multiply(i.getValor()).multiply(percentualComissao).divide(this.CEM, RoundingMode.HALF_UP);
			
			LancamentoVendedor lancamento = new LancamentoVendedor();
			lancamento.setData(i.getPedido().getData());
			lancamento.setDataCalculo(i.getPedido().getDataCalculo());
			lancamento.setDescricao(this.montarHistoricoItem(i));
			lancamento.setLancamentoSistema(true);
			lancamento.setNatureza("Crédito");
			lancamento.setQuantidade(i.getQuantidade());
			lancamento.setTipo(this.montarTipo(i));
			lancamento.setValor(valorComissao.setScale(2, RoundingMode.HALF_UP));
			lancamento.setVendedor(i.getPedido().getVendedor());
			lancamento.setItemPedido(i);
			
			return lancamento;
			
		}else{
			return null;
		}
		
	}
	
	/**
	 * A row matches on item code and on the order's day of month lying inclusively inside the
	 * row's window. For example, day 15 matches a 10–20 window and day 21 does not. The request
	 * type is not checked here.
	 */
	private SextoModeloModem getSextoModeloModem(ItemPedido i){
		
		int diaPedido 								= 0;
		
		for(SextoModeloModem smm : this.sextoModelo.getSextoModeloModens()){
			if (i.getItem().getCodigo().equals(smm.getItem().getCodigo())){
				diaPedido = i.getPedido().getData().getDate();
				if ((diaPedido >= smm.getDiaInicial()) && (diaPedido <= smm.getDiaFinal())){
					return smm;
				}
			}
		}
		
		return null;
		
	}
	
	private LancamentoVendedor processarTroca(ItemPedido i) throws Exception{
				
		SextoModeloTroca smt = this.getSextoModeloTroca(i);
		
		if (smt!=null){
			
			// Fixed value per unit, e.g. 25.00 × 3 = 75.00, with no percentage or base/fresh
			// split.
			BigDecimal valorComissao = smt.getValorComissao().multiply(i.getQuantidade());
			
			LancamentoVendedor lancamento = new LancamentoVendedor();
			lancamento.setData(i.getPedido().getData());
			lancamento.setDataCalculo(i.getPedido().getDataCalculo());
			lancamento.setDescricao(this.montarHistoricoItem(i));
			lancamento.setLancamentoSistema(true);
			lancamento.setNatureza("Crédito");
			lancamento.setQuantidade(i.getQuantidade());
			lancamento.setTipo(this.montarTipo(i));
			lancamento.setValor(valorComissao.setScale(2, RoundingMode.HALF_UP));
			lancamento.setVendedor(i.getPedido().getVendedor());
			lancamento.setItemPedido(i);
			
			return lancamento;
		
		}else{
			
			return null;
			
		}
		
	}
	
	/**
	 * Needs both an equal item code and a request type listed in getSolicitacoesTroca, and returns
	 * the first match in list order.
	 */
	private SextoModeloTroca getSextoModeloTroca(ItemPedido i){
		
		for(SextoModeloTroca smt : this.sextoModelo.getSextoModeloTrocas()){
			if (i.getItem().getCodigo().equals(smt.getItem().getCodigo())){
				for(TipoSolicitacao t : this.sextoModelo.getSolicitacoesTroca()){
					if (i.getTipoSolicitacao().getCodigo().equals(t.getCodigo())){
						return smt;
					}
				}
			}
		}
		
		return null;
		
	}
	
	/**
	 * Records the item with value zero so that items matching no rule still appear for the seller.
	 */
	private LancamentoVendedor processarItemNaoIdentificado(ItemPedido i) throws Exception{
		
		LancamentoVendedor lancamento = new LancamentoVendedor();
		lancamento.setData(i.getPedido().getData());
		lancamento.setDataCalculo(i.getPedido().getDataCalculo());
		lancamento.setDescricao(this.montarHistoricoItem(i));
		lancamento.setLancamentoSistema(true);
		lancamento.setNatureza("Crédito");
		lancamento.setQuantidade(i.getQuantidade());
		lancamento.setTipo(this.montarTipo(i));
		lancamento.setValor(BigDecimal.ZERO);
		lancamento.setVendedor(i.getPedido().getVendedor());
		lancamento.setItemPedido(i);
		
		return lancamento;
		
	}
	
	/**
	 * Compares by code and returns true on the first match. An empty list of valid tramites makes
	 * every item be skipped.
	 */
	private boolean isTramiteValido(Tramite tramite){
		
		for (Tramite t : this.sextoModelo.getTramitesValidos()){
			if (t.getCodigo().equals(tramite.getCodigo())){
				return true;
			}
		}
		
		return false;
		
	}
	
	/**
	 * Gives "Cliente: <nome> - Tipo: base|fresh - Pedido: <vivoCorp> - Item: <nome> - Solicitação:
	 * <nome>".
	 */
	private String montarHistoricoItem(ItemPedido i) throws Exception{
		
		StringBuilder historico = new StringBuilder();
		historico.append("Cliente: ");
		historico.append(i.getPedido().getNome());
		historico.append(" - Tipo: ");
		historico.append(i.getPedido().isClienteCarteira() ? "base" : "fresh");
		historico.append(" - Pedido: ");
		historico.append(i.getPedido().getVivoCorp());
		historico.append(" - Item: ");
		historico.append(i.getItem().getNome());
		historico.append(" - Solicitação: ");
		historico.append(i.getTipoSolicitacao().getNome());
		
		return historico.toString();
		
	}
	
	private String montarTipo(ItemPedido i) throws Exception{
		
		// String.valueOf turns a null group name into the text "null" instead of failing.
		StringBuilder tipo = new StringBuilder(String.valueOf(i.getItem().getGrupo().getNome()));
		tipo.append(" - ");
		tipo.append(i.getTipoSolicitacao().getNome());
		tipo.append(" - ");
		tipo.append(i.getPedido().isClienteCarteira() ? "base" : "fresh");
		return tipo.toString();
		
	}
	
	/**
	 * Throws AppException when the stored list is null or when no entry has this seller's code, so
	 * later steps can rely on sextoModelo being set.
	 */
	private void carregarTabelaVendedor() throws Exception{
		
		//obter a tabela de comissoes
		List<SextoModelo> result = (ArrayList<SextoModelo>) new StreamManager(SextoModelo.class).restore();
		
		if (result==null){
			throw new AppException("A tabela de comissão não foi configurada.");
		}
		
		// The first entry whose seller code matches is used, and any later entries for the same
		// seller are ignored.
		for(SextoModelo sexto : result){
			if (sexto.getVendedor().getCodigo().equals(this.vendedor.getCodigo())){
				this.sextoModelo 				= sexto;
				break;
			}
		}
		
		if(this.sextoModelo==null) 		throw new AppException("A tabela de comissão do vendedor " + this.vendedor.getNome() + " não foi localizada. Por favor verifique");
		
	}
	
	/**
	 * Only queues saves in the current session; they become permanent when realizarCalculo
	 * commits.
	 */
	private void persistirLancamentos(List<LancamentoVendedor> lanctos) throws Exception{
		
		for(LancamentoVendedor l : lanctos){
			HibernateUtil.getSession().save(l);	
		}
		
	}
	
	/**
	 * The first delete removes system entries (flag "T") whose datacalculo falls in the range,
	 * except carried-over credits, so a credit carried into this range survives. The second delete
	 * removes the carried-over credit stored in the month after dataInicial, which this run may
	 * recreate. For example, a range starting in March clears the April carryover.
	 */
	private void excluirCalculoAnterior() throws Exception{
		
		String queryString = "delete from lancamentovendedor where (vendedor = :codigoVendedor) and (lancamentosistema = :sistema) and (datacalculo between :dataInicial and :dataFinal) and (tipo <> :tipo)";
		SQLQuery deleteQueryPeriodoAtual = HibernateUtil.getSession().createSQLQuery(queryString);
		deleteQueryPeriodoAtual.setInteger("codigoVendedor", this.vendedor.getCodigo());
		deleteQueryPeriodoAtual.setString("sistema", "T");
		deleteQueryPeriodoAtual.setDate("dataInicial", this.dataInicial);
		deleteQueryPeriodoAtual.setDate("dataFinal", this.dataFinal);
		deleteQueryPeriodoAtual.setString("tipo", this.SALDO_REMANESCENTE);
		deleteQueryPeriodoAtual.executeUpdate();
		
		Calendar calendarProximoPeriodo = GregorianCalendar.getInstance();
		calendarProximoPeriodo.setTime(this.dataInicial);
		calendarProximoPeriodo.add(Calendar.MONTH, 1);
		// Calendar.MONTH is zero-based, so 1 is added to match SQL extract's 1–12. The year is
		// read after the add, so a December start targets January of the next year.
		int mesProximoPeriodo = calendarProximoPeriodo.get(Calendar.MONTH) + 1;
		int anoProximoPeriodo = calendarProximoPeriodo.get(Calendar.YEAR);
		
		queryString = "delete from lancamentovendedor where extract(month from datacalculo) = :mes and extract(year from datacalculo) = :ano and tipo = :tipo and vendedor = :vendedor and lancamentosistema = :sistema";
		SQLQuery deleteQueryProximoPeriodo = HibernateUtil.getSession().createSQLQuery(queryString);
		deleteQueryProximoPeriodo.setInteger("mes", mesProximoPeriodo);
		deleteQueryProximoPeriodo.setInteger("ano", anoProximoPeriodo);
		deleteQueryProximoPeriodo.setString("tipo", this.SALDO_REMANESCENTE);
		deleteQueryProximoPeriodo.setInteger("vendedor", this.vendedor.getCodigo());
		deleteQueryProximoPeriodo.setString("sistema", "T");
		deleteQueryProximoPeriodo.executeUpdate();
		
	}
	
}
