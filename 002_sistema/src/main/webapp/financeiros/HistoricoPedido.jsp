<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Histórico do pedido</title></head>
<body>
<h:form id="form">
    <h2>Histórico do pedido</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputText value="Data" />
        <h:outputText value="#{cadastrarPedido.historicoPedido.data}" converter="convertData" />
        <h:outputText value="Hora" />
        <h:outputText value="#{cadastrarPedido.historicoPedido.hora} " />
        <h:outputText value="Trâmite" />
        <h:outputText value="#{cadastrarPedido.historicoPedido.tramite.nome}" />
        <h:outputText value="Usuário" />
        <h:outputText value="#{cadastrarPedido.historicoPedido.usuario.nome}" />
        <h:outputLabel for="obs" value="Observação" />
        <h:inputTextarea id="obs" value="#{cadastrarPedido.historicoPedido.obs}" rows="3" cols="50" />
    </h:panelGrid>
    <h:outputText value="A observação é gravada com o pedido." />
    <h:panelGrid columns="2">
        <h:commandButton id="ok" value="Ok" action="pedido" />
        <h:commandButton id="voltar" value="Voltar" action="pedido" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
