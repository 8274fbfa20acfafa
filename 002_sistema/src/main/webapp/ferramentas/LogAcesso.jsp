<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Log de acessos</title></head>
<body>
<h:form id="form">
    <h2>Log de acessos</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="usuario" value="Usuário (em branco: todos)" />
        <h:selectOneMenu id="usuario" value="#{logAcesso.usuarios.currentValue}">
            <f:selectItems value="#{logAcesso.usuarios.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="dataInicial" value="Data inicial" />
        <h:inputText id="dataInicial" value="#{logAcesso.dataInicial}" converter="convertData" required="true" label="Data inicial" size="10" />
        <h:outputLabel for="dataFinal" value="Data final" />
        <h:inputText id="dataFinal" value="#{logAcesso.dataFinal}" converter="convertData" required="true" label="Data final" size="10" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="consultar" value="Consultar" actionListener="#{logAcesso.executarConsulta}" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
    <h:dataTable id="tabela" value="#{logAcesso.listLog}" var="log" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Usuário" /></f:facet>
            <h:outputText value="#{log.usuario.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Data" /></f:facet>
            <h:outputText value="#{log.data}" converter="convertData" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Hora" /></f:facet>
            <h:outputText value="#{log.hora} " />
        </h:column>
    </h:dataTable>
</h:form>
</body>
</f:view>
</html>
