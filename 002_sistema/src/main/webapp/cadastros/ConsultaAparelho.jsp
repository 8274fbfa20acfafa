<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Aparelhos</title></head>
<body>
<h:form id="form">
    <h2>Aparelhos</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:commandButton id="novo" value="Novo aparelho" action="#{cadastrarAparelho.prepararCadastro}" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
    <h:panelGrid columns="3">
        <h:outputLabel for="argumento" value="Aparelho ou marca" />
        <h:inputText id="argumento" value="#{cadastrarAparelho.argumento}" size="30" />
        <h:commandButton id="consultar" value="Consultar" actionListener="#{cadastrarAparelho.consultar}" />
    </h:panelGrid>
    <h:dataTable id="tabela" value="#{cadastrarAparelho.listAparelho}" var="aparelho" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Marca" /></f:facet>
            <h:outputText value="#{aparelho.marca.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Nome" /></f:facet>
            <h:outputText value="#{aparelho.nome}" />
        </h:column>
        <h:column>
            <h:commandLink id="alterar" value="Alterar" action="#{cadastrarAparelho.prepararAlteracao}" />
        </h:column>
        <h:column>
            <h:commandLink id="excluir" value="Excluir" actionListener="#{cadastrarAparelho.excluir}" />
        </h:column>
    </h:dataTable>
</h:form>
</body>
</f:view>
</html>
