<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Trocar vendedor das linhas</title></head>
<body>
<h:form id="form">
    <h2>Trocar vendedor das linhas</h2>
    <h:messages id="mensagens" />
    <h:outputText value="Cliente: #{cadastrarLinha.cliente.razao}" />
    <h:panelGrid columns="2">
        <h:outputLabel for="vendedor" value="Novo vendedor do cliente e das linhas" />
        <h:selectOneMenu id="vendedor" value="#{cadastrarLinha.selectVendedorTrocar.currentValue}">
            <f:selectItems value="#{cadastrarLinha.selectVendedorTrocar.itens}" />
        </h:selectOneMenu>
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="confirmar" value="Confirmar" action="#{cadastrarLinha.confirmarTrocaVendedor}" />
        <h:commandButton id="voltar" value="Voltar" action="ok" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
