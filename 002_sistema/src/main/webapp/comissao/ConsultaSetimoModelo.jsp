<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Comissão: sétimo modelo</title></head>
<body>
<h:form id="form">
    <h2>Tabelas de comissão - sétimo modelo</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:commandButton id="novo" value="Nova tabela" action="#{setimoModeloConsultar.prepararCadastro}" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
    <h:dataTable id="tabela" value="#{setimoModeloConsultar.listSetimoModelo}" var="setimoModelo" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Vendedor" /></f:facet>
            <h:outputText value="#{setimoModelo.vendedor.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Salário" /></f:facet>
            <h:outputText value="#{setimoModelo.salario}" converter="convertValor" />
        </h:column>
        <h:column>
            <h:commandLink id="alterar" value="Alterar" action="#{setimoModeloConsultar.prepararAlteracao}" />
        </h:column>
        <h:column>
            <h:commandLink id="copiar" value="Copiar" action="#{setimoModeloConsultar.prepararCopiaComissao}" />
        </h:column>
        <h:column>
            <h:commandLink id="excluir" value="Excluir" actionListener="#{setimoModeloConsultar.excluir}" />
        </h:column>
    </h:dataTable>
</h:form>
</body>
</f:view>
</html>
