<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Transferir item</title></head>
<body>
<h:form id="form">
    <h2>Transferir item</h2>
    <h:messages id="mensagens" />
    <h:outputText value="As linhas e os pedidos dos itens selecionados passam a usar o item de destino." />
    <h:panelGrid columns="2">
        <h:outputLabel for="itens" value="Itens de origem" />
        <h:selectManyListbox id="itens" binding="#{transferirItem.selectManyItens}" size="10" required="true" label="Itens de origem">
            <f:selectItems value="#{transferirItem.selectItens}" />
        </h:selectManyListbox>
        <h:outputLabel for="destino" value="Item de destino" />
        <h:selectOneMenu id="destino" value="#{transferirItem.selectItem.currentValue}" required="true" label="Item de destino">
            <f:selectItems value="#{transferirItem.selectItem.itens}" />
        </h:selectOneMenu>
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="transferir" value="Transferir" action="#{transferirItem.transferirItem}" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
