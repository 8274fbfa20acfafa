<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Log de alterações</title></head>
<body>
<h:form id="form">
    <h2>Log de alterações</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="usuario" value="Usuário" />
        <h:selectOneMenu id="usuario" value="#{logExplorer.usuario}">
            <f:selectItems value="#{logExplorer.usuarioItens}" />
        </h:selectOneMenu>
        <h:outputLabel for="classe" value="Cadastro" />
        <h:selectOneMenu id="classe" value="#{logExplorer.classe}">
            <f:selectItems value="#{logExplorer.classeItens}" />
        </h:selectOneMenu>
        <h:outputLabel for="operacao" value="Operação" />
        <h:selectOneMenu id="operacao" value="#{logExplorer.operacao}">
            <f:selectItems value="#{logExplorer.operacaoItens}" />
        </h:selectOneMenu>
        <h:outputLabel for="codigo" value="Código do registro" />
        <h:inputText id="codigo" value="#{logExplorer.codigo}" label="Código do registro" size="8" />
        <h:outputLabel for="dataInicial" value="Data inicial" />
        <h:inputText id="dataInicial" value="#{logExplorer.dataInicial}" converter="convertData" required="true" label="Data inicial" size="10" />
        <h:outputLabel for="dataFinal" value="Data final" />
        <h:inputText id="dataFinal" value="#{logExplorer.dataFinal}" converter="convertData" required="true" label="Data final" size="10" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="consultar" value="Consultar" actionListener="#{logExplorer.executarConsulta}" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
    <h:dataTable id="tabela" value="#{logExplorer.listLog}" var="log" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Data" /></f:facet>
            <h:outputText value="#{log.data}" converter="convertData" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Hora" /></f:facet>
            <h:outputText value="#{log.hora} " />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Usuário" /></f:facet>
            <h:outputText value="#{log.nomeUsuario}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Cadastro" /></f:facet>
            <h:outputText value="#{log.classe}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Operação" /></f:facet>
            <h:outputText value="#{log.tipo}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Código" /></f:facet>
            <h:outputText value="#{log.codigoBean}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Descrição" /></f:facet>
            <h:outputText value="#{log.descricao}" />
        </h:column>
    </h:dataTable>
</h:form>
</body>
</f:view>
</html>
