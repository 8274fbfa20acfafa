<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Comissão: terceiro modelo</title></head>
<body>
<h:form id="form">
    <h2>Tabelas de comissão - terceiro modelo</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:commandButton id="novo" value="Nova tabela" action="#{terceiroModeloConsultar.prepararCadastro}" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
    <h:dataTable id="tabela" value="#{terceiroModeloConsultar.listTerceiroModelo}" var="terceiroModelo" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Vendedor" /></f:facet>
            <h:outputText value="#{terceiroModelo.vendedor.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Meta de pontos" /></f:facet>
            <h:outputText value="#{terceiroModelo.metaPontos}" converter="convertValor" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Salário" /></f:facet>
            <h:outputText value="#{terceiroModelo.salario}" converter="convertValor" />
        </h:column>
        <h:column>
            <h:commandLink id="alterar" value="Alterar" action="#{terceiroModeloConsultar.prepararAlteracao}" />
        </h:column>
        <h:column>
            <h:commandLink id="copiar" value="Copiar" action="#{terceiroModeloConsultar.prepararCopiaComissao}" />
        </h:column>
        <h:column>
            <h:commandLink id="excluir" value="Excluir" actionListener="#{terceiroModeloConsultar.excluir}" />
        </h:column>
    </h:dataTable>
</h:form>
</body>
</f:view>
</html>
