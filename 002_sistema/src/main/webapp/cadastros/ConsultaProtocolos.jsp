<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Protocolos</title></head>
<body>
<h:form id="form">
    <h2>Protocolos</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="4">
        <h:outputLabel for="dataInicial" value="Data inicial" />
        <h:inputText id="dataInicial" value="#{consultarProtocolos.dataInicial}" converter="convertData" required="true" label="Data inicial" size="10" />
        <h:outputLabel for="dataFinal" value="Data final" />
        <h:inputText id="dataFinal" value="#{consultarProtocolos.dataFinal}" converter="convertData" required="true" label="Data final" size="10" />
        <h:outputLabel for="status" value="Status" />
        <h:selectOneMenu id="status" value="#{consultarProtocolos.selectOneStatus.currentValue}">
            <f:selectItems value="#{consultarProtocolos.selectOneStatus.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="tipo" value="Tipo" />
        <h:selectOneMenu id="tipo" value="#{consultarProtocolos.tipoProtocolo}">
            <f:selectItems value="#{facesConstantes.selectTipo}" />
        </h:selectOneMenu>
        <h:commandButton id="pesquisar" value="Pesquisar" actionListener="#{consultarProtocolos.executarConsulta}" />
        <h:outputText value="Protocolos encontrados: #{consultarProtocolos.quantidadeProtocolos}" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
    <h:dataTable id="tabela" value="#{consultarProtocolos.listProtocolos}" var="protocolo" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Cliente" /></f:facet>
            <h:outputText value="#{protocolo.cliente.razao}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Número" /></f:facet>
            <h:outputText value="#{protocolo.protocolo}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Tipo" /></f:facet>
            <h:outputText value="#{protocolo.tipo}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Abertura" /></f:facet>
            <h:outputText value="#{protocolo.dataAbertura}" converter="convertData" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Linha" /></f:facet>
            <h:outputText value="#{protocolo.linha.numeroLinha}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Status" /></f:facet>
            <h:outputText value="#{protocolo.status.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Responsável" /></f:facet>
            <h:outputText value="#{protocolo.usuarioDono.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Resolução" /></f:facet>
            <h:outputText value="#{protocolo.dataResolucao}" converter="convertData" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Fechamento" /></f:facet>
            <h:outputText value="#{protocolo.nomeFechamento}" />
        </h:column>
        <h:column>
            <h:commandLink id="baixar" value="Baixar" action="#{consultarProtocolos.prepararBaixa}" />
        </h:column>
    </h:dataTable>
</h:form>
</body>
</f:view>
</html>
