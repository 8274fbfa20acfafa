<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Agenda de visitas</title></head>
<body>
<h:form id="form">
    <h2>Agenda de visitas</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="4">
        <h:outputLabel for="dataInicial" value="Visitas de" />
        <h:inputText id="dataInicial" value="#{cadastrarVisita.dataInicial}" converter="convertData" size="10" />
        <h:outputLabel for="dataFinal" value="até" />
        <h:inputText id="dataFinal" value="#{cadastrarVisita.dataFinal}" converter="convertData" size="10" />
        <h:outputLabel for="nomeCliente" value="Cliente" />
        <h:inputText id="nomeCliente" value="#{cadastrarVisita.nomeCliente}" size="40" />
        <h:outputLabel for="cidade" value="Cidade" />
        <h:selectOneMenu id="cidade" value="#{cadastrarVisita.nomeCidade}">
            <f:selectItems value="#{cadastrarVisita.cidadesItens}" />
        </h:selectOneMenu>
        <h:outputLabel for="vendedor" value="Vendedor" />
        <h:selectOneMenu id="vendedor" value="#{cadastrarVisita.selectOneVendedorPesquisa.currentValue}" disabled="#{cadastrarVisita.acessoApenasPropriaAgenda}">
            <f:selectItems value="#{cadastrarVisita.selectOneVendedorPesquisa.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="status" value="Situação" />
        <h:selectOneMenu id="status" value="#{cadastrarVisita.statusPesquisa}">
            <f:selectItems value="#{facesConstantes.selectStatusAgenda}" />
        </h:selectOneMenu>
    </h:panelGrid>
    <h:panelGrid columns="3">
        <h:commandButton id="consultar" value="Consultar" actionListener="#{cadastrarVisita.consultarAgenda}" />
        <h:commandButton id="novo" value="Nova visita" action="#{cadastrarVisita.prepararCadastro}" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
    <h:dataTable id="tabela" value="#{cadastrarVisita.listAgenda}" var="agendaVisita" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Data" /></f:facet>
            <h:outputText value="#{agendaVisita.dataProximoContato}" converter="convertData" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Hora" /></f:facet>
            <h:outputText value="#{agendaVisita.horaProximoContato}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Cliente" /></f:facet>
            <h:outputText value="#{agendaVisita.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Cidade" /></f:facet>
            <h:outputText value="#{agendaVisita.cidade}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Vendedor" /></f:facet>
            <h:outputText value="#{agendaVisita.vendedor.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Origem" /></f:facet>
            <h:outputText value="#{agendaVisita.origem}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Situação" /></f:facet>
            <h:outputText value="#{agendaVisita.status}" />
        </h:column>
        <h:column>
            <h:commandLink id="alterar" value="Alterar" action="#{cadastrarVisita.prepararAlteracao}" />
        </h:column>
        <h:column>
            <h:commandLink id="reagendar" value="Reagendar" action="#{cadastrarVisita.prepararReagendamento}" />
        </h:column>
        <h:column>
            <h:commandLink id="finalizar" value="Finalizar" action="#{cadastrarVisita.prepararFinalizarAgendamento}" />
        </h:column>
        <h:column>
            <h:commandLink id="excluir" value="Excluir" actionListener="#{cadastrarVisita.excluir}" />
        </h:column>
    </h:dataTable>
</h:form>
</body>
</f:view>
</html>
