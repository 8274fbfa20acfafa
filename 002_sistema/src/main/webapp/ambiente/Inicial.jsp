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
        <h:commandLink id="grupos" value="Grupos" action="#{cadastrarGrupo.prepararConsulta}" />
        <h:commandLink id="escritorios" value="Escritórios" action="#{cadastrarEscritorio.prepararConsulta}" />
        <h:commandLink id="segmentos" value="Segmentos" action="#{cadastrarSegmento.prepararConsulta}" />
        <h:commandLink id="status" value="Status" action="#{cadastrarStatus.prepararConsulta}" />
        <h:commandLink id="motivosCancelamento" value="Motivos de cancelamento" action="#{cadastrarMotivoDeCancelamento.prepararConsulta}" />
        <h:commandLink id="tiposSolicitacao" value="Tipos de solicitação" action="#{cadastrarTipoDeSolicitacao.prepararConsulta}" />
        <h:commandLink id="tramites" value="Trâmites" action="#{cadastrarTramite.prepararConsulta}" />
        <h:commandLink id="itens" value="Itens" action="#{cadastrarItem.prepararConsulta}" />
        <h:commandLink id="usuarios" value="Usuários" action="#{cadastrarUsuario.prepararConsulta}" />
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
    </h:panelGrid>
    <h:panelGrid id="relatorios" columns="1">
        <f:facet name="header"><h:outputText value="Relatórios" /></f:facet>
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
