<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Menu</title></head>
<body>
<h:form id="menu">
    <h2>SCV Web</h2>
    <h:outputText value="Usuário: #{sessionScope.usuario.nome}" />
    <h:messages id="mensagens" />
    <h:panelGrid id="cadastros" columns="1">
        <f:facet name="header"><h:outputText value="Cadastros" /></f:facet>
        <h:commandLink id="marcas" value="Marcas" action="#{cadastrarMarca.prepararConsulta}" />
        <h:commandLink id="aparelhos" value="Aparelhos" action="#{cadastrarAparelho.prepararConsulta}" />
        <h:commandLink id="grupos" value="Grupos" action="#{cadastrarGrupo.prepararConsulta}" />
        <h:commandLink id="escritorios" value="Escritórios" action="#{cadastrarEscritorio.prepararConsulta}" />
        <h:commandLink id="segmentos" value="Segmentos" action="#{cadastrarSegmento.prepararConsulta}" />
        <h:commandLink id="status" value="Status" action="#{cadastrarStatus.prepararConsulta}" />
        <h:commandLink id="motivosCancelamento" value="Motivos de cancelamento" action="#{cadastrarMotivoDeCancelamento.prepararConsulta}" />
        <h:commandLink id="tiposSolicitacao" value="Tipos de solicitação" action="#{cadastrarTipoDeSolicitacao.prepararConsulta}" />
        <h:commandLink id="tramites" value="Trâmites" action="#{cadastrarTramite.prepararConsulta}" />
        <h:commandLink id="itens" value="Itens" action="#{cadastrarItem.prepararConsulta}" />
        <h:commandLink id="usuarios" value="Usuários" action="#{cadastrarUsuario.prepararConsulta}" />
        <h:commandLink id="clientes" value="Clientes" action="#{cadastrarCliente.prepararConsultaCliente}" />
        <h:commandLink id="protocolos" value="Protocolos" action="#{consultarProtocolos.prepararConsultaPeriodo}" />
    </h:panelGrid>
    <h:panelGrid id="telemarketing" columns="1">
        <f:facet name="header"><h:outputText value="Telemarketing e agenda" /></f:facet>
        <h:commandLink id="clientesProspeccao" value="Clientes para prospecção" action="#{cadastrarClienteProspecto.prepararConsulta}" />
        <h:commandLink id="agendaTelemarketing" value="Agenda de telemarketing" action="#{agendaTelemarketing.acessarAgenda}" />
        <h:commandLink id="agendaVisitas" value="Agenda de visitas" action="#{cadastrarVisita.prepararConsulta}" />
    </h:panelGrid>
    <h:panelGrid id="financeiro" columns="1">
        <f:facet name="header"><h:outputText value="Financeiro" /></f:facet>
        <h:commandLink id="pedidos" value="Pedidos" action="#{cadastrarPedido.prepararConsulta}" />
        <h:commandLink id="contasPagar" value="Contas a pagar" action="#{consultarContasPagar.prepararConsulta}" />
        <h:commandLink id="contasPagas" value="Contas pagas" action="#{consultarContasPagas.prepararConsulta}" />
        <h:commandLink id="itensReceber" value="Mapa de itens a receber" action="#{mapaRecebimento.acessarItensReceber}" />
        <h:commandLink id="itensRecebidos" value="Mapa de itens recebidos" action="#{mapaRecebimento.acessarItensRecebidos}" />
        <h:commandLink id="quadroVendas" value="Quadro de vendas" action="#{quadroVendas.prepararConsulta}" />
    </h:panelGrid>
    <h:panelGrid id="comissao" columns="1">
        <f:facet name="header"><h:outputText value="Comissão" /></f:facet>
        <h:commandLink id="configurarCalculo" value="Configurar cálculo" action="#{configurarCalculo.prepararConsulta}" />
        <h:commandLink id="primeiroModelo" value="Primeiro modelo" action="#{primeiroModeloConsultar.carregarConfiguracao}" />
        <h:commandLink id="terceiroModelo" value="Terceiro modelo" action="#{terceiroModeloConsultar.carregarConfiguracao}" />
        <h:commandLink id="quintoModelo" value="Quinto modelo" action="#{quintoModeloConsultar.carregarConfiguracao}" />
        <h:commandLink id="sextoModelo" value="Sexto modelo" action="#{sextoModeloConsultar.carregarConfiguracao}" />
        <h:commandLink id="setimoModelo" value="Sétimo modelo" action="#{setimoModeloConsultar.carregarConfiguracao}" />
        <h:commandLink id="lancamentosVendedores" value="Lançamentos de vendedores" action="#{consultarLancamentoVendedores.prepararConsulta}" />
    </h:panelGrid>
    <h:panelGrid id="ferramentas" columns="1">
        <f:facet name="header"><h:outputText value="Ferramentas" /></f:facet>
        <h:commandLink id="perguntas" value="Perguntas" action="#{cadastrarPergunta.prepararConsulta}" />
        <h:commandLink id="alterarSenha" value="Alterar senha" action="#{alterarSenhaUsuario.prepararAlteracaoSenha}" />
        <h:commandLink id="alterarConfiguracao" value="Alterar configuração" action="#{alterarConfiguracao.prepararAlteracao}" />
        <h:commandLink id="backup" value="Backup" action="#{backup.realizarBackupDados}" />
        <h:commandLink id="corrigirCidadesAgenda" value="Corrigir cidades da agenda" action="#{corrigirCidadesAgenda.prepararCorrecao}" />
        <h:commandLink id="corrigirCidadesCarteira" value="Corrigir cidades da carteira" action="#{corrigirCidadesCarteira.prepararCorrecao}" />
        <h:commandLink id="corrigirCidadesProspeccao" value="Corrigir cidades da prospecção" action="#{corrigirCidadesProspeccao.prepararCorrecao}" />
        <h:commandLink id="exportarEmailsCarteira" value="Exportar e-mails da carteira" action="#{exportarEmail.prepararExportacaoCarteira}" />
        <h:commandLink id="exportarEmailsProspeccao" value="Exportar e-mails da prospecção" action="#{exportarEmail.prepararExportacaoProspecto}" />
        <h:commandLink id="importarCarteira" value="Importar carteira" action="#{importarCarteira.prepararImportacao}" />
        <h:commandLink id="importarMailingTrocas" value="Importar mailing de trocas" action="#{importarMailingTroca.prepararImportacao}" />
        <h:commandLink id="importarTelemarketing" value="Importar telemarketing" action="#{importarTelemarketing.prepararImportacao}" />
        <h:commandLink id="logAcessos" value="Log de acessos" action="#{logAcesso.prepararConsulta}" />
        <h:commandLink id="logAlteracoes" value="Log de alterações" action="#{logExplorer.prepararConsulta}" />
        <h:commandLink id="manual" value="Manual" action="#{manual.acessarManual}" />
        <h:commandLink id="transferirCarteira" value="Transferir carteira" action="#{transferirCarteiraCliente.prepararAcesso}" />
        <h:commandLink id="transferirItem" value="Transferir item" action="#{transferirItem.prepararConsulta}" />
    </h:panelGrid>
    <h:panelGrid id="relatorios" columns="1">
        <f:facet name="header"><h:outputText value="Relatórios" /></f:facet>
        <h:commandLink id="linhasVencer" value="Linhas a vencer" action="#{reportManager.relatorioLinhasVencer}" />
        <h:commandLink id="linhaDescontosVencer" value="Linhas com descontos a vencer" action="#{reportManager.relatorioLinhaDescontosVencer}" />
        <h:commandLink id="producaoTelemarketing" value="Produção do telemarketing" action="#{reportManager.relatorioProducaoTelemarketing}" />
        <h:commandLink id="processos" value="Relatório de protocolos" action="#{reportManager.relatorioProcessos}" />
        <h:commandLink id="linhasCanceladas" value="Linhas canceladas" action="#{reportManager.relatorioLinhasCanceladas}" />
        <h:commandLink id="clientesPorItem" value="Clientes por item" action="#{reportManager.relatorioClientesPorItem}" />
        <h:commandLink id="clientesPorCidade" value="Clientes por cidade" action="#{reportManager.relatorioClientesPorCidade}" />
        <h:commandLink id="clientesPorVendedor" value="Clientes por vendedor" action="#{reportManager.relatorioClientesPorVendedor}" />
        <h:commandLink id="posVenda" value="Pós-venda" action="#{reportManager.relatorioPosVenda}" />
        <h:commandLink id="vendasPorPeriodoVendedor" value="Vendas por período e vendedor" action="#{reportManager.relatorioVendasPorPeriodoVendedor}" />
        <h:commandLink id="vendasPorPeriodoItem" value="Vendas por período e item" action="#{reportManager.relatorioVendasPorPeriodoItem}" />
        <h:commandLink id="vendasPorPeriodo" value="Vendas por período" action="#{reportManager.relatorioVendasPorPeriodo}" />
        <h:commandLink id="visitasProspecto" value="Atividades do telemarketing" action="#{reportManager.relatorioVisitasProspecto}" />
        <h:commandLink id="clientesSemItem" value="Clientes sem item" action="#{reportManager.relatorioClientesSemItem}" />
        <h:commandLink id="clientesInativadosPeriodo" value="Clientes inativados por período" action="#{reportManager.relatorioClientesInativadosPeriodo}" />
        <h:commandLink id="mailingTrocas" value="Mailing de trocas" action="#{reportManager.relatorioMailingTrocas}" />
        <h:commandLink id="linhasPorAparelho" value="Linhas por aparelho" action="#{reportManager.relatorioLinhasPorAparelho}" />
        <h:commandLink id="clientesCadastrados" value="Clientes cadastrados" action="#{reportManager.relatorioClientesCadastrados}" />
        <h:commandLink id="proximoContatoPorPeriodo" value="Próximo contato por período" action="#{reportManager.relatorioProximoContatoPorPeriodo}" />
        <h:commandLink id="visitas" value="Visitas" action="#{reportManager.relatorioVisitas}" />
        <h:commandLink id="atividadeTelemarketingPorMailing" value="Atividades do telemarketing por mailing" action="#{reportManager.relatorioAtividadeTelemarketingPorMailing}" />
        <h:commandLink id="linhasBloqueadas" value="Linhas bloqueadas" action="#{reportManager.relatorioLinhasBloqueadas}" />
        <h:commandLink id="vendasPeriodoVendedorResumido" value="Vendas por período e vendedor (resumido)" action="#{reportManager.relatorioVendasPeriodoVendedorResumido}" />
        <h:commandLink id="itemPorIdade" value="Itens por idade de contrato" action="#{reportManager.relatorioItemPorIdade}" />
        <h:commandLink id="socios" value="Sócios" action="#{reportManager.relatorioSocios}" />
        <h:commandLink id="clientesPorProduto" value="Clientes por produto" action="#{clientesPorProduto.prepararRelatorio}" />
        <h:commandLink id="etiquetas" value="Etiquetas de clientes" action="#{etiquetaClientesCidade.prepararAcesso}" />
        <h:commandLink id="questionarioCarteira" value="Questionário da carteira" action="#{relatorioQuestionario.prepararAcessoCarteira}" />
        <h:commandLink id="questionarioProspeccao" value="Questionário da prospecção" action="#{relatorioQuestionario.prepararAcessoProspeccao}" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
