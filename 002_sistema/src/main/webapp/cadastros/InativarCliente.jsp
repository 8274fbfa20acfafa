<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Inativar cliente</title></head>
<body>
<h:form id="form">
    <h2>Inativar cliente</h2>
    <h:messages id="mensagens" />
    <h:outputText value="Cliente: #{cadastrarCliente.cliente.razao}" />
    <h:panelGrid columns="2">
        <h:outputLabel for="motivo" value="Motivo de cancelamento das linhas ativas" />
        <h:selectOneMenu id="motivo" value="#{cadastrarCliente.selectMotivo.currentValue}">
            <f:selectItems value="#{cadastrarCliente.selectMotivo.itens}" />
        </h:selectOneMenu>
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="confirmar" value="Confirmar inativação" action="#{cadastrarCliente.inativar}" />
        <h:commandButton id="voltar" value="Voltar" action="voltar" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
