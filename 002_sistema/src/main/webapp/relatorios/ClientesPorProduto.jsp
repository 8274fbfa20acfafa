<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Clientes por produto</title></head>
<body>
<h:form id="form">
    <h2>Relatório de clientes por produto</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="itens" value="Itens" />
        <h:selectManyListbox id="itens" binding="#{clientesPorProduto.selectManyItens}" size="10">
            <f:selectItems value="#{clientesPorProduto.selectItens}" />
        </h:selectManyListbox>
        <h:outputLabel for="vendedor" value="Vendedor" />
        <h:selectOneMenu id="vendedor" value="#{clientesPorProduto.selectOneVendedores.currentValue}"
            disabled="#{clientesPorProduto.desabilitarComboVendedor}">
            <f:selectItems value="#{clientesPorProduto.selectOneVendedores.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="situacao" value="Situação do cliente" />
        <h:selectOneMenu id="situacao" value="#{clientesPorProduto.situacaoCliente}">
            <f:selectItem value="#{facesConstantes.selectItemAtivo}" />
            <f:selectItem value="#{facesConstantes.selectItemInativo}" />
        </h:selectOneMenu>
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="gerar" value="Gerar planilha" actionListener="#{clientesPorProduto.gerarRelatorio}" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
