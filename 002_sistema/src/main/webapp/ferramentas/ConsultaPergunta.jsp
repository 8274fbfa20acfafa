<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Perguntas</title></head>
<body>
<h:form id="form">
    <h2>Perguntas</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:commandButton id="novo" value="Nova pergunta" action="#{cadastrarPergunta.prepararCadastro}" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
    <h:dataTable id="tabela" value="#{cadastrarPergunta.listPergunta}" var="pergunta" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Questionário" /></f:facet>
            <h:outputText value="#{pergunta.modelo}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Ordem" /></f:facet>
            <h:outputText value="#{pergunta.ordem}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Pergunta" /></f:facet>
            <h:outputText value="#{pergunta.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Tipo" /></f:facet>
            <h:outputText value="#{pergunta.tipo}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Opções" /></f:facet>
            <h:outputText value="#{pergunta.opcoes}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Ativa" /></f:facet>
            <h:outputText value="#{pergunta.ativa ? 'Sim' : 'Não'}" />
        </h:column>
        <h:column>
            <h:commandLink id="alterar" value="Alterar" action="#{cadastrarPergunta.prepararAlteracao}" />
        </h:column>
        <h:column>
            <h:commandLink id="excluir" value="Excluir" actionListener="#{cadastrarPergunta.excluir}" />
        </h:column>
    </h:dataTable>
</h:form>
</body>
</f:view>
</html>
