<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Item do pedido</title></head>
<body>
<h:form id="form">
    <h2>Item do pedido</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="codigoItem" value="Código do item" />
        <h:panelGroup>
            <h:inputText id="codigoItem" value="#{cadastrarPedido.codigoItem}" required="true" label="Código do item" size="6" />
            <h:outputText value=" #{cadastrarPedido.nomeItem}" />
        </h:panelGroup>
        <h:outputLabel for="tipoSolicitacao" value="Tipo de solicitação" />
        <h:selectOneMenu id="tipoSolicitacao" value="#{cadastrarPedido.selectTipoSolicitacao.currentValue}" required="true" label="Tipo de solicitação">
            <f:selectItems value="#{cadastrarPedido.selectTipoSolicitacao.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="quantidade" value="Quantidade" />
        <h:inputText id="quantidade" value="#{cadastrarPedido.itemPedido.quantidade}" converter="convertValor" required="true" label="Quantidade" size="10" />
        <h:outputLabel for="valor" value="Valor" />
        <h:inputText id="valor" value="#{cadastrarPedido.itemPedido.valor}" converter="convertValor" size="10" />
        <h:outputLabel for="minutagem" value="Minutagem" />
        <h:inputText id="minutagem" value="#{cadastrarPedido.itemPedido.minutagem}" converter="convertValor" size="10" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Gravar" action="#{cadastrarPedido.gravarItemPedido}" />
        <h:commandButton id="voltar" value="Voltar" action="itemPedido" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
