<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Copiar tabela de comissão</title></head>
<body>
<h:form id="form">
    <h2>Copiar tabela de comissão - terceiro modelo</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputText value="Tabela de" />
        <h:outputText value="#{terceiroModeloConsultar.terceiroModelo.vendedor.nome}" />
        <h:outputLabel for="vendedor" value="Copiar para o vendedor" />
        <h:selectOneMenu id="vendedor" value="#{terceiroModeloConsultar.selectOneVendedor.currentValue}">
            <f:selectItems value="#{terceiroModeloConsultar.selectOneVendedor.itens}" />
        </h:selectOneMenu>
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="copiar" value="Copiar" action="#{terceiroModeloConsultar.copiarComissao}" />
        <h:commandButton id="voltar" value="Voltar" action="#{terceiroModeloConsultar.carregarConfiguracao}" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
