<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Grupos</title></head>
<body>
<h:form id="form">
    <h2>Grupos</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:commandButton id="novo" value="Novo grupo" action="#{cadastrarGrupo.prepararCadastro}" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
    <h:dataTable id="tabela" value="#{cadastrarGrupo.listGrupo}" var="grupo" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Nome" /></f:facet>
            <h:outputText value="#{grupo.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Ordem" /></f:facet>
            <h:outputText value="#{grupo.ordem}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Quadro de vendas" /></f:facet>
            <h:outputText value="#{grupo.quadroVendas ? 'Sim' : 'Não'}" />
        </h:column>
        <h:column>
            <h:commandLink id="alterar" value="Alterar" action="#{cadastrarGrupo.prepararAlteracao}" />
        </h:column>
        <h:column>
            <h:commandLink id="excluir" value="Excluir" actionListener="#{cadastrarGrupo.excluir}" />
        </h:column>
    </h:dataTable>
</h:form>
</body>
</f:view>
</html>
