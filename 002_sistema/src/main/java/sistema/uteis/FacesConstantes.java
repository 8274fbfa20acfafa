/*
 * Holds the fixed Portuguese labels that pages show and submit, and wraps them in JSF SelectItem
 * objects that pages read through getters to build choice lists. The public static String
 * constants are shared by all code. Most SelectItems are built from one of those constants, and
 * all of them use the one-argument constructor, so the stored value and the visible label are the
 * same string. The SelectItem fields and arrays belong to each instance and are created when it is
 * constructed, so a setter changes only what that one instance hands out. Two static AppException
 * objects are also kept for date validation.
 */
package sistema.uteis;

import javax.faces.model.SelectItem;

import sistema.modelo.beans.AppException;

/**
 * Classe responsável por fornecer constantes utilizadas nas páginas.
 * 
 */
public class FacesConstantes {
	/**
	 * Returned unchanged by getVersaoSistema, which is how pages read it.
	 */
	public static final String   VERSAO_SISTEMA = "4.1.1084";
	/**
	 * Because the SelectItems below use these strings as both value and label, a choice submitted
	 * from a page arrives as exactly this text. Editing a constant therefore changes the submitted
	 * value as well as what is displayed.
	 */
	public static final String   CREDITO = "Crédito";
	public static final String   CONCLUIDO = "Concluído";
	public static final String   LANCAMENTO = "Lançamento";
	public static final String   DEBITO = "Débito";
	/**
	 * OPERACAO_INVALIDA and ACESSO_NEGADO are camel-case identifiers rather than display text,
	 * unlike the labels around them, and no SelectItem in this class uses them.
	 */
	public static final String   OPERACAO_INVALIDA = "operacaoInvalida"; 
	/**
	 * Ends with a dot so that a simple class name can be appended directly. For example,
	 * NOME_PACOTE_BEANS + "X" gives "sistema.modelo.beans.X". NOME_PACOTE_AJAX follows the same
	 * form.
	 */
	public static final String   NOME_PACOTE_BEANS = "sistema.modelo.beans.";
	public static final String   NOME_PACOTE_AJAX = "sistema.navegacao.comum.";
	public static final String	 ACESSO_NEGADO = "acessoNegado";
	
	/**
	 * NUMERO_PROTOCOLO through CONTA_CLIENTE are the search fields offered by
	 * selectPesquisaCliente, which lists them in a different order from the one declared here.
	 */
	public static final String   NUMERO_PROTOCOLO = "Número de protocolo";
	public static final String   CODIGO_CLIENTE = "Código";
	public static final String   FANTASIA_CLIENTE = "Fantasia";
	public static final String   RAZAO_CLIENTE = "Razão";
	public static final String   CNPJ_CLIENTE = "Cnpj";
	public static final String   CIDADE_CLIENTE = "Cidade";
	public static final String   LINHA_CLIENTE = "Número da linha";
	public static final String   LOCALIDADE_LINHA = "Localidade da linha";
	public static final String   CONTA_CLIENTE = "Número da conta";
	/**
	 * USUARIO_OUTROS and FORMAPAGTOOUTROS both hold "Outros", so a stored "Outros" cannot by
	 * itself tell a user type apart from a payment form.
	 */
	public static final String   USUARIO_VENDEDOR = "Vendedor";
	public static final String   USUARIO_TELEMARKETING = "Telemarketing";
	public static final String   USUARIO_OUTROS = "Outros";
	public static final String   TODOS = "Todos";
	public static final String	 ATIVO = "Ativo";
	public static final String	 INATIVO = "Inativo";
	public static final String   SIM = "Sim";
	public static final String   NAO = "Não";
	public static final String   PDF = "PDF";
	public static final String   HTML = "HTML";
	public static final String   EXCEL = "Excel";
	public static final String   PROTOCOLO_EMPRESA = "Protocolo da empresa";
	public static final String   PROTOCOLO_VIVO = "Protocolo da Vivo";
	public static final String   DATA_PEDIDO = "Data do pedido";
	public static final String   DATA_COMISSAO = "Data da comissão";
	/**
	 * The five payment forms, in the same order that selectFormaPagamento lists them.
	 */
	public static final String   FORMAPAGTODINHEIRO = "Dinheiro";
	public static final String   FORMAPAGTOCHEQUE = "Cheque";
	public static final String   FORMAPAGTOCARTAOCREDITO = "Cartão de crédito";
	public static final String   FORMAPAGTOCARTAODEBITO = "Cartão de débito";
	public static final String   FORMAPAGTOOUTROS = "Outros";
	/**
	 * Each operator label has its own SelectItem field and getter rather than an array, so each
	 * page chooses which operators to offer and in what order.
	 */
	public static final String   OPERADOR_MAIOR = "Maior";
	public static final String   OPERADOR_MAIOR_IGUAL = "Maior ou igual";
	public static final String   OPERADOR_MENOR = "Menor";
	public static final String   OPERADOR_MENOR_IGUAL = "Menor ou igual";
	public static final String   OPERADOR_DIFERENTE = "Diferente";
	public static final String   OPERADOR_IGUAL = "Igual";
	public static final String   OPERADOR_CONTENDO = "Contendo";
	public static final String   OPERACAO_INCLUIR = "Incluir";
	public static final String   OPERACAO_EXCLUIR = "Excluir";
	public static final String   OPERACAO_ATIVAR = "Ativar";
	public static final String   OPERACAO_DESATIVAR = "Desativar";
	/**
	 * PERGUNTA_CLIENTE_CARTEIRA and ORIGEM_CARTEIRA are both "Carteira", so the value alone does
	 * not show which list it came from.
	 */
	public static final String   PERGUNTA_CLIENTE_CARTEIRA = "Carteira";
	public static final String   PERGUNTA_CLIENTE_PROSPECCAO = "Prospecção";
	public static final String   PERGUNTA_TIPO_INTEIRO = "Inteiro";
	public static final String   PERGUNTA_TIPO_VALOR = "Valor";
	public static final String   PERGUNTA_TIPO_TEXTO = "Texto";
	public static final String   PERGUNTA_TIPO_DATA = "Data";
	public static final String   PERGUNTA_TIPO_OPCOES = "Opção";
	/**
	 * Each of these three payment states is exposed as a separate SelectItem: selectItemRecebido,
	 * selectItemPendente and selectItemEstornado.
	 */
	public static final String   RECEBIDO = "Recebido";
	public static final String   PENDENTE = "Pendente";
	public static final String   ESTORNADO = "Estornado";
	/**
	 * ORIGEM_TELEMARKETING is "TeleMarketing" with a capital M, while USUARIO_TELEMARKETING is
	 * "Telemarketing". A case-sensitive equals between the two returns false.
	 */
	public static final String   ORIGEM_CARTEIRA = "Carteira";
	public static final String   ORIGEM_TELEMARKETING = "TeleMarketing";
	public static final String   ORIGEM_DIRETO = "Agendamento direto";
	
	/**
	 * These four labels are used only as individual SelectItems further down, each with its own
	 * getter and setter.
	 */
	public static final String   VIVOCORP = "VivoCorp";
	public static final String   ASTERISCO_8486 = "*8486";
	public static final String   ASTERISCO_4979 = "*4979";
	public static final String   CONSULTORA_RELACIONAMENTO = "Consultora de relacionamento";
	
	/**
	 * FRESH and BASE back only selectItemFresh and selectItemBase.
	 */
	public static final String   FRESH = "Fresh";
	public static final String   BASE = "Base";
	
	/**
	 * The three block reasons are offered as separate items, and SEM_BLOQUEIO is the one meaning
	 * no block.
	 */
	public static final String   SEM_BLOQUEIO = "Sem bloqueio";
	public static final String   BLOQUEIO_PERCA_ROUBO = "Perca ou roubo";
	public static final String   BLOQUEIO_MOTIVOS_PARTICULARES = "Motivos particulares";
	
	/**
	 * Agenda status labels. The three selectStatusAgenda arrays pick different subsets of them,
	 * and VISITA_REALIZADA is declared here but is not in any of those arrays.
	 */
	public static final String   VISITA_REALIZADA = "Visita realizada";
	public static final String   RETORNAR_LIGACAO = "Retornar ligação";
	public static final String   DESCARTADO = "Descartado";
	public static final String   REAGENDADO = "Reagendado";
	public static final String   EM_ABERTO = "Em aberto";	
	public static final String   EM_NEGOCIACAO = "Em negociação";
	public static final String   SUCESSO_NEGOCIACAO_VENDA = "Sucesso na negociação de venda";
	public static final String   POS_VENDA_REALIZADO = "Pós-venda realizado";
	
	/**
	 * One instance of each exception is created when the class is initialized and is shared by
	 * every thrower, so its stack trace is the one recorded at that moment.
	 */
	public static final AppException dataInicialObrigatoria = new AppException("A data inicial é obrigatória");
	public static final AppException dataFinalObrigatoria = new AppException("A data final é obrigatória");
	
	/**
	 * Declared after the other labels but used as the third entry of selectTipoData.
	 */
	public static final String   DATA_VENCIMENTO = "Data de vencimento";
	
	/**
	 * SelectItem(Object) stores the string as the value and uses its toString() as the label. For
	 * example, selectItemPendente both shows and submits "Pendente".
	 */
	private SelectItem selectItemPendente = new SelectItem(FacesConstantes.PENDENTE);
	private SelectItem selectItemRecebido = new SelectItem(FacesConstantes.RECEBIDO);
	private SelectItem selectItemEstornado = new SelectItem(FacesConstantes.ESTORNADO);
	private SelectItem selectItemAtivo = new SelectItem(FacesConstantes.ATIVO);
	private SelectItem selectItemInativo = new SelectItem(FacesConstantes.INATIVO);
	/**
	 * The sex items use literal strings instead of constants, so there is no constant to compare a
	 * submitted "Masculino" or "Feminino" against.
	 */
	private SelectItem selectItemSexoMasculino = new SelectItem("Masculino");
	private SelectItem selectItemSexoFeminino = new SelectItem("Feminino");
	private SelectItem selectItemSim = new SelectItem(FacesConstantes.SIM);
	private SelectItem selectItemNao = new SelectItem(FacesConstantes.NAO);
	/**
	 * Value and label are the two-letter code itself, so a page displays "CO" or "VE" unless it
	 * supplies its own text.
	 */
	private SelectItem selectItemComodato = new SelectItem("CO");
	private SelectItem selectItemVenda = new SelectItem("VE");
	private SelectItem selectItemProtocoloVivo = new SelectItem(FacesConstantes.PROTOCOLO_VIVO);
	private SelectItem selectItemProtocoloEmpresa = new SelectItem(FacesConstantes.PROTOCOLO_EMPRESA);
	/**
	 * Built from literals, like the sex items, rather than from constants.
	 */
	private SelectItem selectItemEmpresa = new SelectItem("Empresa");
	private SelectItem selectItemCliente = new SelectItem("Cliente");
	/**
	 * Holds a single space, not an empty string. Its value therefore differs from the "" first
	 * entries of selectStatusAgenda and selectStatusAgendaAtualizar.
	 */
	private SelectItem selectItemBranco = new SelectItem(" ");
	private SelectItem selectItemUsuarioVendedor = new SelectItem(FacesConstantes.USUARIO_VENDEDOR);
	private SelectItem selectItemUsuarioTeleMarketing = new SelectItem(FacesConstantes.USUARIO_TELEMARKETING);
	private SelectItem selectItemUsuarioOutros = new SelectItem(FacesConstantes.USUARIO_OUTROS);
	/**
	 * Declared in the order PDF, Excel, HTML, and each is exposed separately, so the page decides
	 * the order it displays them in.
	 */
	private SelectItem selectItemPDF = new SelectItem(FacesConstantes.PDF);
	private SelectItem selectItemExcel = new SelectItem(FacesConstantes.EXCEL);
	private SelectItem selectItemHTML = new SelectItem(FacesConstantes.HTML);
	private SelectItem selectItemTodos = new SelectItem(FacesConstantes.TODOS);
	
	/**
	 * One item per operator constant, all built when the instance is constructed.
	 */
	private SelectItem selectOperadorMaior = new SelectItem(FacesConstantes.OPERADOR_MAIOR);
	private SelectItem selectOperadorMaiorIgual = new SelectItem(FacesConstantes.OPERADOR_MAIOR_IGUAL);
	private SelectItem selectOperadorMenor = new SelectItem(FacesConstantes.OPERADOR_MENOR);
	private SelectItem selectOperadorMenorIgual = new SelectItem(FacesConstantes.OPERADOR_MENOR_IGUAL);
	private SelectItem selectOperadorDiferente = new SelectItem(FacesConstantes.OPERADOR_DIFERENTE);
	private SelectItem selectOperadorIgual = new SelectItem(FacesConstantes.OPERADOR_IGUAL);
	private SelectItem selectOperadorContendo = new SelectItem(FacesConstantes.OPERADOR_CONTENDO);
	
	/**
	 * The four operation items. Like the operators, they are separate fields rather than an array.
	 */
	private SelectItem selectOperacaoIncluir = new SelectItem(FacesConstantes.OPERACAO_INCLUIR);
	private SelectItem selectOperacaoExcluir = new SelectItem(FacesConstantes.OPERACAO_EXCLUIR);
	private SelectItem selectOperacaoAtivar = new SelectItem(FacesConstantes.OPERACAO_ATIVAR);
	private SelectItem selectOperacaoDesativar = new SelectItem(FacesConstantes.OPERACAO_DESATIVAR);
	
	/**
	 * Two client-kind items followed by the five question-type items, each wrapping the constant
	 * with the same name.
	 */
	private SelectItem selectPerguntaClienteCarteira = new SelectItem(FacesConstantes.PERGUNTA_CLIENTE_CARTEIRA);
	private SelectItem selectPerguntaClienteProspeccao = new SelectItem(FacesConstantes.PERGUNTA_CLIENTE_PROSPECCAO);
	private SelectItem selectTipoPerguntaInteiro = new SelectItem(FacesConstantes.PERGUNTA_TIPO_INTEIRO);
	private SelectItem selectTipoPerguntaValor = new SelectItem(FacesConstantes.PERGUNTA_TIPO_VALOR);
	private SelectItem selectTipoPerguntaTexto = new SelectItem(FacesConstantes.PERGUNTA_TIPO_TEXTO);
	private SelectItem selectTipoPerguntaData = new SelectItem(FacesConstantes.PERGUNTA_TIPO_DATA);
	private SelectItem selectTipoPerguntaOpcao = new SelectItem(FacesConstantes.PERGUNTA_TIPO_OPCOES);
	
	/**
	 * Wrapped individually and exposed with getters and setters, like the other single items.
	 */
	private SelectItem  selectVivoCorp = new SelectItem (FacesConstantes.VIVOCORP);
	private SelectItem  selectAsterisco8486 = new SelectItem (FacesConstantes.ASTERISCO_8486);
	private SelectItem  selectAsterisco4979 = new SelectItem (FacesConstantes.ASTERISCO_4979);
	private SelectItem  selectConsultoraRelacionamento = new SelectItem (FacesConstantes.CONSULTORA_RELACIONAMENTO);
	
	private SelectItem  selectItemFresh = new SelectItem (FacesConstantes.FRESH);
	private SelectItem  selectItemBase = new SelectItem (FacesConstantes.BASE);
	
	/**
	 * The three block-reason items, in the same order as their constants.
	 */
	private SelectItem  selectItemSemBloqueio = new SelectItem (FacesConstantes.SEM_BLOQUEIO);
	private SelectItem  selectItemBloqueioPercaRoubo = new SelectItem (FacesConstantes.BLOQUEIO_PERCA_ROUBO);
	private SelectItem  selectItemBloqueioMotivosParticulares = new SelectItem (FacesConstantes.BLOQUEIO_MOTIVOS_PARTICULARES);
	
	/**
	 * Built from the same constants as selectItemProtocoloVivo and selectItemProtocoloEmpresa, but
	 * as separate objects. Replacing one of those through its setter does not change this array.
	 */
	private SelectItem [] selectTipo = {
			 new SelectItem (FacesConstantes.PROTOCOLO_VIVO),
			 new SelectItem (FacesConstantes.PROTOCOLO_EMPRESA)};							   
	
	/**
	 * Array order is display order: commission date, order date, then due date.
	 */
	private SelectItem [] selectTipoData = {
			 new SelectItem (FacesConstantes.DATA_COMISSAO),
			 new SelectItem (FacesConstantes.DATA_PEDIDO),
			 new SelectItem (FacesConstantes.DATA_VENCIMENTO)};					
	
	/**
	 * Two entries, with credit listed before debit.
	 */
	private SelectItem[] selectDebitoCredito = {
			new SelectItem(FacesConstantes.CREDITO),
			new SelectItem(FacesConstantes.DEBITO)};	
	
	/**
	 * Five entries, with "Outros" last. Its value equals USUARIO_OUTROS.
	 */
	private SelectItem[] selectFormaPagamento = {
			new SelectItem(FacesConstantes.FORMAPAGTODINHEIRO),
			new SelectItem(FacesConstantes.FORMAPAGTOCHEQUE),
			new SelectItem(FacesConstantes.FORMAPAGTOCARTAOCREDITO),
			new SelectItem(FacesConstantes.FORMAPAGTOCARTAODEBITO),
			new SelectItem(FacesConstantes.FORMAPAGTOOUTROS)
	};
	
	/**
	 * Nine search fields in display order, starting with Razão. Pages iterating the array show
	 * this sequence, not the order in which the constants are declared.
	 */
	private SelectItem[] selectPesquisaCliente = {
			new SelectItem(FacesConstantes.RAZAO_CLIENTE),
			new SelectItem(FacesConstantes.FANTASIA_CLIENTE),
			new SelectItem(FacesConstantes.CODIGO_CLIENTE),
			new SelectItem(FacesConstantes.CNPJ_CLIENTE),			
			new SelectItem(FacesConstantes.CIDADE_CLIENTE),
			new SelectItem(FacesConstantes.LINHA_CLIENTE),
			new SelectItem(FacesConstantes.LOCALIDADE_LINHA),
			new SelectItem(FacesConstantes.CONTA_CLIENTE),
			new SelectItem(FacesConstantes.NUMERO_PROTOCOLO)
	};			
					
	private SelectItem[] selectOrigemAgendaVisita = {
			new SelectItem(FacesConstantes.TODOS),
			new SelectItem(FacesConstantes.ORIGEM_CARTEIRA),
			new SelectItem(FacesConstantes.ORIGEM_DIRETO),
			new SelectItem(FacesConstantes.ORIGEM_TELEMARKETING)
	};
	
	/**
	 * Starts with an item whose value and label are both the empty string, giving the list a blank
	 * first choice before the seven statuses.
	 */
	private SelectItem[] selectStatusAgenda = {
			new SelectItem(""),
			new SelectItem(FacesConstantes.EM_NEGOCIACAO),
			new SelectItem(FacesConstantes.RETORNAR_LIGACAO),
			new SelectItem(FacesConstantes.DESCARTADO),
			new SelectItem(FacesConstantes.REAGENDADO),
			new SelectItem(FacesConstantes.SUCESSO_NEGOCIACAO_VENDA),
			new SelectItem(FacesConstantes.POS_VENDA_REALIZADO),
			new SelectItem(FacesConstantes.EM_ABERTO)
	};	
	
	/**
	 * The update list has a blank entry followed by four statuses. It leaves out REAGENDADO,
	 * RETORNAR_LIGACAO and EM_ABERTO. The first two of those make up selectStatusAgendaReagendar.
	 */
	private SelectItem[] selectStatusAgendaAtualizar = {
			new SelectItem(""),
			new SelectItem(FacesConstantes.DESCARTADO),
			new SelectItem(FacesConstantes.SUCESSO_NEGOCIACAO_VENDA),
			new SelectItem(FacesConstantes.POS_VENDA_REALIZADO),
			new SelectItem(FacesConstantes.EM_NEGOCIACAO)
	};	
	
	/**
	 * Has no blank entry, so a page using it offers only these two statuses.
	 */
	private SelectItem[] selectStatusAgendaReagendar = {
			new SelectItem(FacesConstantes.REAGENDADO),
			new SelectItem(FacesConstantes.RETORNAR_LIGACAO)
	};	
	
	/**
	 * The getter and setter pairs below expose each field as a read-write bean property. Each
	 * getter returns the field itself, so changing the returned SelectItem affects every later
	 * read on this instance.
	 */
	public SelectItem getSelectItemAtivo() {
		return selectItemAtivo;
	}

	public void setSelectItemAtivo(SelectItem selectItemAtivo) {
		this.selectItemAtivo = selectItemAtivo;
	}
	
	public SelectItem getSelectItemInativo() {
		return selectItemInativo;
	}

	public void setSelectItemInativo(SelectItem selectItemInativo) {
		this.selectItemInativo = selectItemInativo;
	}
	
	public SelectItem getSelectItemSexoMasculino() {
		return selectItemSexoMasculino;
	}

	public void setSelectItemSexoMasculino(SelectItem selectItemSexoMasculino) {
		this.selectItemSexoMasculino = selectItemSexoMasculino;
	}

	public SelectItem getSelectItemSexoFeminino() {
		return selectItemSexoFeminino;
	}

	public void setSelectItemSexoFeminino(SelectItem selectItemSexoFeminino) {
		this.selectItemSexoFeminino = selectItemSexoFeminino;
	}	
	
	public SelectItem getSelectItemSim() {
		return selectItemSim;
	}

	public void setSelectItemSim(SelectItem selectItemSim) {
		this.selectItemSim = selectItemSim;
	}

	public SelectItem getSelectItemNao() {
		return selectItemNao;
	}

	public void setSelectItemNao(SelectItem selectItemNao) {
		this.selectItemNao = selectItemNao;
	}

	public SelectItem getSelectItemComodato() {
		return selectItemComodato;
	}

	public void setSelectItemComodato(SelectItem selectItemComodato) {
		this.selectItemComodato = selectItemComodato;
	}

	public SelectItem getSelectItemVenda() {
		return selectItemVenda;
	}

	public void setSelectItemVenda(SelectItem selectItemVenda) {
		this.selectItemVenda = selectItemVenda;
	}

	/**
	 * Returns the array itself rather than a copy, so writing into an element changes the list
	 * that every later caller of this instance sees.
	 */
	public SelectItem[] getSelectPesquisaCliente() {
		return selectPesquisaCliente;
	}

	/**
	 * Replaces the whole array for this instance only. Other instances keep the nine entries built
	 * at construction.
	 */
	public void setSelectPesquisaCliente(SelectItem[] selectPesquisaCliente) {
		this.selectPesquisaCliente = selectPesquisaCliente;
	}

	public SelectItem getSelectItemEmpresa() {
		return selectItemEmpresa;
	}

	public void setSelectItemEmpresa(SelectItem selectItemEmpresa) {
		this.selectItemEmpresa = selectItemEmpresa;
	}

	public SelectItem getSelectItemCliente() {
		return selectItemCliente;
	}

	public void setSelectItemCliente(SelectItem selectItemCliente) {
		this.selectItemCliente = selectItemCliente;
	}

	public SelectItem getSelectItemBranco() {
		return selectItemBranco;
	}

	public void setSelectItemBranco(SelectItem selectItemBranco) {
		this.selectItemBranco = selectItemBranco;
	}

	public SelectItem getSelectItemUsuarioVendedor() {
		return selectItemUsuarioVendedor;
	}

	public void setSelectItemUsuarioVendedor(SelectItem selectItemUsuarioVendedor) {
		this.selectItemUsuarioVendedor = selectItemUsuarioVendedor;
	}

	public SelectItem getSelectItemUsuarioTeleMarketing() {
		return selectItemUsuarioTeleMarketing;
	}

	public void setSelectItemUsuarioTeleMarketing(SelectItem selectItemUsuarioTeleMarketing) {
		this.selectItemUsuarioTeleMarketing = selectItemUsuarioTeleMarketing;
	}

	public SelectItem getSelectItemUsuarioOutros() {
		return selectItemUsuarioOutros;
	}

	public void setSelectItemUsuarioOutros(SelectItem selectItemUsuarioOutros) {
		this.selectItemUsuarioOutros = selectItemUsuarioOutros;
	}
	
	/**
	 * Same reference semantics as getSelectPesquisaCliente: the five-entry array is shared with
	 * the caller.
	 */
	public SelectItem[] getSelectFormaPagamento() {
		return selectFormaPagamento;
	}
	
	public void setSelectFormaPagamento(SelectItem[] selectFormaPagamento) {
		this.selectFormaPagamento = selectFormaPagamento;
	}
	
	/**
	 * Returns the two-entry array by reference.
	 */
	public SelectItem[] getSelectDebitoCredito() {
		return selectDebitoCredito;
	}

	public void setSelectDebitoCredito(SelectItem[] selectDebitoCredito) {
		this.selectDebitoCredito = selectDebitoCredito;
	}

	public SelectItem getSelectItemPDF() {
		return selectItemPDF;
	}

	public void setSelectItemPDF(SelectItem selectItemPDF) {
		this.selectItemPDF = selectItemPDF;
	}

	public SelectItem getSelectItemHTML() {
		return selectItemHTML;
	}

	public void setSelectItemHTML(SelectItem selectItemHTML) {
		this.selectItemHTML = selectItemHTML;
	}

	public SelectItem getSelectItemProtocoloVivo() {
		return selectItemProtocoloVivo;
	}

	public void setSelectItemProtocoloVivo(SelectItem selectItemProtocoloVivo) {
		this.selectItemProtocoloVivo = selectItemProtocoloVivo;
	}

	public SelectItem getSelectItemProtocoloEmpresa() {
		return selectItemProtocoloEmpresa;
	}

	public void setSelectItemProtocoloEmpresa(SelectItem selectItemProtocoloEmpresa) {
		this.selectItemProtocoloEmpresa = selectItemProtocoloEmpresa;
	}

	/**
	 * Returns the two protocol items as an array, independent of the single protocol fields.
	 */
	public SelectItem[] getSelectTipo() {
		return selectTipo;
	}

	public void setSelectTipo(SelectItem[] selectTipo) {
		this.selectTipo = selectTipo;
	}

	public SelectItem getSelectItemTodos() {
		return selectItemTodos;
	}

	public void setSelectItemTodos(SelectItem selectItemTodos) {
		this.selectItemTodos = selectItemTodos;
	}

	/**
	 * Question-type accessors, one pair per type, in no particular order relative to their fields.
	 */
	public SelectItem getSelectTipoPerguntaData() {
		return selectTipoPerguntaData;
	}

	public void setSelectTipoPerguntaData(SelectItem selectTipoPerguntaData) {
		this.selectTipoPerguntaData = selectTipoPerguntaData;
	}

	public SelectItem getSelectTipoPerguntaOpcao() {
		return selectTipoPerguntaOpcao;
	}

	public void setSelectTipoPerguntaOpcao(SelectItem selectTipoPerguntaOpcao) {
		this.selectTipoPerguntaOpcao = selectTipoPerguntaOpcao;
	}

	public SelectItem getSelectPerguntaClienteCarteira() {
		return selectPerguntaClienteCarteira;
	}

	public void setSelectPerguntaClienteCarteira(
			SelectItem selectPerguntaClienteCarteira) {
		this.selectPerguntaClienteCarteira = selectPerguntaClienteCarteira;
	}

	public SelectItem getSelectPerguntaClienteProspeccao() {
		return selectPerguntaClienteProspeccao;
	}

	public void setSelectPerguntaClienteProspeccao(
			SelectItem selectPerguntaClienteProspeccao) {
		this.selectPerguntaClienteProspeccao = selectPerguntaClienteProspeccao;
	}

	public SelectItem getSelectTipoPerguntaTexto() {
		return selectTipoPerguntaTexto;
	}

	public void setSelectTipoPerguntaTexto(SelectItem selectTipoPerguntaTexto) {
		this.selectTipoPerguntaTexto = selectTipoPerguntaTexto;
	}

	public SelectItem getSelectTipoPerguntaInteiro() {
		return selectTipoPerguntaInteiro;
	}

	public void setSelectTipoPerguntaInteiro(SelectItem selectTipoPerguntaInteiro) {
		this.selectTipoPerguntaInteiro = selectTipoPerguntaInteiro;
	}

	public SelectItem getSelectTipoPerguntaValor() {
		return selectTipoPerguntaValor;
	}

	public void setSelectTipoPerguntaValor(SelectItem selectTipoPerguntaValor) {
		this.selectTipoPerguntaValor = selectTipoPerguntaValor;
	}

	/**
	 * Operator accessors. Each returns that instance's own item built from the matching constant.
	 */
	public SelectItem getSelectOperadorMaior() {
		return selectOperadorMaior;
	}

	public void setSelectOperadorMaior(SelectItem selectOperadorMaior) {
		this.selectOperadorMaior = selectOperadorMaior;
	}

	public SelectItem getSelectOperadorMaiorIgual() {
		return selectOperadorMaiorIgual;
	}

	public void setSelectOperadorMaiorIgual(SelectItem selectOperadorMaiorIgual) {
		this.selectOperadorMaiorIgual = selectOperadorMaiorIgual;
	}

	public SelectItem getSelectOperadorMenor() {
		return selectOperadorMenor;
	}

	public void setSelectOperadorMenor(SelectItem selectOperadorMenor) {
		this.selectOperadorMenor = selectOperadorMenor;
	}

	public SelectItem getSelectOperadorMenorIgual() {
		return selectOperadorMenorIgual;
	}

	public void setSelectOperadorMenorIgual(SelectItem selectOperadorMenorIgual) {
		this.selectOperadorMenorIgual = selectOperadorMenorIgual;
	}

	public SelectItem getSelectOperadorDiferente() {
		return selectOperadorDiferente;
	}

	public void setSelectOperadorDiferente(SelectItem selectOperadorDiferente) {
		this.selectOperadorDiferente = selectOperadorDiferente;
	}

	public SelectItem getSelectOperadorIgual() {
		return selectOperadorIgual;
	}

	public void setSelectOperadorIgual(SelectItem selectOperadorIgual) {
		this.selectOperadorIgual = selectOperadorIgual;
	}

	public SelectItem getSelectOperadorContendo() {
		return selectOperadorContendo;
	}

	public void setSelectOperadorContendo(SelectItem selectOperadorContendo) {
		this.selectOperadorContendo = selectOperadorContendo;
	}

	/**
	 * Operation accessors, one pair for each of the four operations.
	 */
	public SelectItem getSelectOperacaoIncluir() {
		return selectOperacaoIncluir;
	}

	public void setSelectOperacaoIncluir(SelectItem selectOperacaoIncluir) {
		this.selectOperacaoIncluir = selectOperacaoIncluir;
	}

	public SelectItem getSelectOperacaoExcluir() {
		return selectOperacaoExcluir;
	}

	public void setSelectOperacaoExcluir(SelectItem selectOperacaoExcluir) {
		this.selectOperacaoExcluir = selectOperacaoExcluir;
	}

	public SelectItem getSelectOperacaoAtivar() {
		return selectOperacaoAtivar;
	}

	public void setSelectOperacaoAtivar(SelectItem selectOperacaoAtivar) {
		this.selectOperacaoAtivar = selectOperacaoAtivar;
	}

	public SelectItem getSelectOperacaoDesativar() {
		return selectOperacaoDesativar;
	}

	public void setSelectOperacaoDesativar(SelectItem selectOperacaoDesativar) {
		this.selectOperacaoDesativar = selectOperacaoDesativar;
	}

	/**
	 * Reads the login of whoever FacesUteis reports as logged in at the moment of the call.
	 * Nothing is cached, so each page read repeats the lookup.
	 */
	public String getNomeUsuarioLogado(){
		return FacesUteis.getUsuarioLogado().getLogin();
	}
	
	/**
	 * Discards its argument. The login always comes from the getter's lookup, so assigning this
	 * property from a page has no effect.
	 */
	public void setNomeUsuarioLogado(String nome){
	}

	public SelectItem getSelectItemExcel() {
		return selectItemExcel;
	}

	public void setSelectItemExcel(SelectItem selectItemExcel) {
		this.selectItemExcel = selectItemExcel;
	}

	public SelectItem getSelectItemPendente() {
		return selectItemPendente;
	}

	public void setSelectItemPendente(SelectItem selectItemPendente) {
		this.selectItemPendente = selectItemPendente;
	}

	public SelectItem getSelectItemRecebido() {
		return selectItemRecebido;
	}

	public void setSelectItemRecebido(SelectItem selectItemRecebido) {
		this.selectItemRecebido = selectItemRecebido;
	}

	public SelectItem getSelectItemEstornado() {
		return selectItemEstornado;
	}

	public void setSelectItemEstornado(SelectItem selectItemEstornado) {
		this.selectItemEstornado = selectItemEstornado;
	}

	/**
	 * Returns the three date-kind items by reference.
	 */
	public SelectItem[] getSelectTipoData() {
		return selectTipoData;
	}

	public void setSelectTipoData(SelectItem[] selectTipoData) {
		this.selectTipoData = selectTipoData;
	}

	public SelectItem[] getSelectOrigemAgendaVisita() {
		return selectOrigemAgendaVisita;
	}

	public void setSelectOrigemAgendaVisita(SelectItem[] selectOrigemAgendaVisita) {
		this.selectOrigemAgendaVisita = selectOrigemAgendaVisita;
	}

	/**
	 * Getters for the four individual items declared together. Their setters follow after them
	 * instead of being paired.
	 */
	public SelectItem getSelectVivoCorp() {
		return selectVivoCorp;
	}

	public SelectItem getSelectAsterisco8486() {
		return selectAsterisco8486;
	}

	public SelectItem getSelectAsterisco4979() {
		return selectAsterisco4979;
	}
	
	public void setSelectVivoCorp(SelectItem selectVivoCorp) {
		this.selectVivoCorp = selectVivoCorp;
	}

	public void setSelectAsterisco8486(SelectItem selectAsterisco8486) {
		this.selectAsterisco8486 = selectAsterisco8486;
	}

	public void setSelectAsterisco4979(SelectItem selectAsterisco4979) {
		this.selectAsterisco4979 = selectAsterisco4979;
	}

	public SelectItem getSelectConsultoraRelacionamento() {
		return selectConsultoraRelacionamento;
	}

	public void setSelectConsultoraRelacionamento(
			SelectItem selectConsultoraRelacionamento) {
		this.selectConsultoraRelacionamento = selectConsultoraRelacionamento;
	}

	/**
	 * The Fresh and Base pairs are likewise grouped with both getters first.
	 */
	public SelectItem getSelectItemFresh() {
		return selectItemFresh;
	}

	public SelectItem getSelectItemBase() {
		return selectItemBase;
	}

	public void setSelectItemFresh(SelectItem selectItemFresh) {
		this.selectItemFresh = selectItemFresh;
	}

	public void setSelectItemBase(SelectItem selectItemBase) {
		this.selectItemBase = selectItemBase;
	}

	/**
	 * Block-reason accessors, getters first and then setters.
	 */
	public SelectItem getSelectItemSemBloqueio() {
		return selectItemSemBloqueio;
	}

	public SelectItem getSelectItemBloqueioPercaRoubo() {
		return selectItemBloqueioPercaRoubo;
	}

	public SelectItem getSelectItemBloqueioMotivosParticulares() {
		return selectItemBloqueioMotivosParticulares;
	}

	public void setSelectItemSemBloqueio(SelectItem selectItemSemBloqueio) {
		this.selectItemSemBloqueio = selectItemSemBloqueio;
	}

	public void setSelectItemBloqueioPercaRoubo(SelectItem selectItemBloqueioPercaRoubo) {
		this.selectItemBloqueioPercaRoubo = selectItemBloqueioPercaRoubo;
	}

	public void setSelectItemBloqueioMotivosParticulares(
			SelectItem selectItemBloqueioMotivosParticulares) {
		this.selectItemBloqueioMotivosParticulares = selectItemBloqueioMotivosParticulares;
	}
	
	/**
	 * Only getters exist for the three agenda status arrays, so unlike the other lists they cannot
	 * be replaced through a setter.
	 */
	public SelectItem[] getSelectStatusAgenda() {
		return selectStatusAgenda;
	}

	public SelectItem[] getSelectStatusAgendaAtualizar() {
		return selectStatusAgendaAtualizar;
	}

	public SelectItem[] getSelectStatusAgendaReagendar() {
		return selectStatusAgendaReagendar;
	}

	/**
	 * Pages reach values through bean getters, so this getter is how the static VERSAO_SISTEMA
	 * becomes visible as the versaoSistema property.
	 */
	public String getVersaoSistema() {
		return VERSAO_SISTEMA;
	}
}
