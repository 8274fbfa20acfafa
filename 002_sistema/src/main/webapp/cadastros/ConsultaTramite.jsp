<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Trâmites</title></head>
<body>
<h:form id="form">
    <h2>Trâmites</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:commandButton id="novo" value="Novo trâmite" action="#{cadastrarTramite.prepararCadastro}" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
    <h:dataTable id="tabela" value="#{cadastrarTramite.listTramite}" var="tramite" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Nome" /></f:facet>
            <h:outputText value="#{tramite.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Ativo" /></f:facet>
            <h:outputText value="#{tramite.ativo ? 'Sim' : 'Não'}" />
        </h:column>
        <h:column>
            <h:commandLink id="alterar" value="Alterar" action="#{cadastrarTramite.prepararAlteracao}" />
        </h:column>
        <h:column>
            <h:commandLink id="excluir" value="Excluir" actionListener="#{cadastrarTramite.excluir}" />
        </h:column>
    </h:dataTable>
</h:form>
</body>
</f:view>
</html>
