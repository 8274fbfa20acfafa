<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Agenda de telemarketing</title></head>
<body>
<h:form id="form">
    <h2>Agenda de telemarketing</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="4">
        <h:outputLabel for="dataInicial" value="Próximo contato de" />
        <h:inputText id="dataInicial" value="#{agendaTelemarketing.dataInicial}" converter="convertData" size="10" />
        <h:outputLabel for="dataFinal" value="até" />
        <h:inputText id="dataFinal" value="#{agendaTelemarketing.dataFinal}" converter="convertData" size="10" />
        <h:outputLabel for="nomeCliente" value="Cliente" />
        <h:inputText id="nomeCliente" value="#{agendaTelemarketing.nomeCliente}" size="40" />
        <h:outputLabel for="fone" value="Telefone" />
        <h:inputText id="fone" value="#{agendaTelemarketing.fone}" />
        <h:outputLabel for="cidade" value="Cidade" />
        <h:selectOneMenu id="cidade" value="#{agendaTelemarketing.nomeCidade}">
            <f:selectItems value="#{agendaTelemarketing.itensCidade}" />
        </h:selectOneMenu>
        <h:outputLabel for="contatarNovamente" value="Contatar novamente" />
        <h:selectBooleanCheckbox id="contatarNovamente" value="#{agendaTelemarketing.contatarNovamente}" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="consultar" value="Consultar" actionListener="#{agendaTelemarketing.consultarAgenda}" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
    <h:dataTable id="tabela" value="#{agendaTelemarketing.listAgenda}" var="agendaProspecto" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Cliente" /></f:facet>
            <h:outputText value="#{agendaProspecto.clienteProspecto.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Telefone" /></f:facet>
            <h:outputText value="#{agendaProspecto.clienteProspecto.fone}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Cidade" /></f:facet>
            <h:outputText value="#{agendaProspecto.clienteProspecto.cidade}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Próximo contato" /></f:facet>
            <h:outputText value="#{agendaProspecto.dataProximoContato}" converter="convertData" />
            <h:outputText value=" #{agendaProspecto.horaProximoContato}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Operador" /></f:facet>
            <h:outputText value="#{agendaProspecto.usuario.nome}" />
        </h:column>
        <h:column>
            <h:commandLink id="alterar" value="Alterar" action="#{agendaTelemarketing.prepararAlteracao}" />
        </h:column>
        <h:column>
            <h:commandLink id="questionario" value="Questionário" action="#{cadastrarQuestionarioAgenda.prepararAcesso}" />
        </h:column>
        <h:column>
            <h:commandLink id="excluir" value="Excluir" actionListener="#{agendaTelemarketing.excluir}" />
        </h:column>
    </h:dataTable>
</h:form>
</body>
</f:view>
</html>
