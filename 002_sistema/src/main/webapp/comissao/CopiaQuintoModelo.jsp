<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Copiar tabela de comissão</title></head>
<body>
<h:form id="form">
    <h2>Copiar tabela de comissão - quinto modelo</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputText value="Tabela de" />
        <h:outputText value="#{quintoModeloConsultar.quintoModelo.vendedor.nome}" />
        <h:outputLabel for="vendedor" value="Copiar para o vendedor" />
        <h:selectOneMenu id="vendedor" value="#{quintoModeloConsultar.selectOneVendedor.currentValue}">
            <f:selectItems value="#{quintoModeloConsultar.selectOneVendedor.itens}" />
        </h:selectOneMenu>
    </h:panelGrid>
    <h:panelGrid columns="3">
        <h:commandButton id="copiar" value="Copiar" action="#{quintoModeloConsultar.copiarComissaoUm}" />
        <h:commandButton id="copiarTodos" value="Copiar para todos os vendedores" action="#{quintoModeloConsultar.copiarComissaoTodos}" />
        <h:commandButton id="voltar" value="Voltar" action="#{quintoModeloConsultar.carregarConfiguracao}" immediate="true" />
    </h:panelGrid>
    <h:outputText value="Copiar para todos substitui as tabelas de todos os vendedores por cópias desta." />
</h:form>
</body>
</f:view>
</html>
