<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Transferir carteira</title></head>
<body>
<h:form id="form">
    <h2>Transferir carteira de clientes do vendedor</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="origem" value="Vendedor de origem" />
        <h:selectOneMenu id="origem" value="#{transferirCarteiraCliente.selectOneOrigem.currentValue}" required="true" label="Vendedor de origem">
            <f:selectItems value="#{transferirCarteiraCliente.selectOneOrigem.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="destino" value="Vendedor de destino" />
        <h:selectOneMenu id="destino" value="#{transferirCarteiraCliente.selectOneDestino.currentValue}" required="true" label="Vendedor de destino">
            <f:selectItems value="#{transferirCarteiraCliente.selectOneDestino.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="transferirPedidos" value="Transferir também os pedidos" />
        <h:selectBooleanCheckbox id="transferirPedidos" value="#{transferirCarteiraCliente.transferirPedidos}" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="confirmar" value="Confirmar transferência" action="#{transferirCarteiraCliente.confirmarTransferencia}" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
