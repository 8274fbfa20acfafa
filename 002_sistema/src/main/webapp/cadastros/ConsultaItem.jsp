<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Itens</title></head>
<body>
<h:form id="form">
    <h2>Itens</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:commandButton id="novo" value="Novo item" action="#{cadastrarItem.prepararCadastro}" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
    <h:panelGrid columns="3">
        <h:outputLabel for="mostrarAtivos" value="Apenas itens ativos" />
        <h:selectBooleanCheckbox id="mostrarAtivos" value="#{cadastrarItem.mostrarAtivos}" />
        <h:commandButton id="atualizar" value="Atualizar" actionListener="#{cadastrarItem.atualizarConsulta}" />
    </h:panelGrid>
    <h:dataTable id="tabela" value="#{cadastrarItem.listItem}" var="items" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Nome" /></f:facet>
            <h:outputText value="#{items.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Grupo" /></f:facet>
            <h:outputText value="#{items.grupoTexto}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Valor" /></f:facet>
            <h:outputText value="#{items.valor}" converter="convertValor" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Situação" /></f:facet>
            <h:outputText value="#{items.situacao}" />
        </h:column>
        <h:column>
            <h:commandLink id="alterar" value="Alterar" action="#{cadastrarItem.prepararAlteracao}" />
        </h:column>
        <h:column>
            <h:commandLink id="excluir" value="Excluir" actionListener="#{cadastrarItem.excluir}" />
        </h:column>
    </h:dataTable>
</h:form>
</body>
</f:view>
</html>
