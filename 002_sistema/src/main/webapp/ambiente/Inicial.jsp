<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Menu</title></head>
<body>
<h:form id="menu">
    <h2>SCV Web</h2>
    <h:outputText value="Usuário: #{sessionScope.usuario.nome}" />
    <h:messages id="mensagens" />
    <h:panelGrid id="cadastros" columns="1">
        <f:facet name="header"><h:outputText value="Cadastros" /></f:facet>
        <h:commandLink id="marcas" value="Marcas" action="#{cadastrarMarca.prepararConsulta}" />
        <h:commandLink id="clientes" value="Clientes" action="#{cadastrarCliente.prepararConsultaCliente}" />
        <h:commandLink id="protocolos" value="Protocolos" action="#{consultarProtocolos.prepararConsultaPeriodo}" />
    </h:panelGrid>
    <h:panelGrid id="telemarketing" columns="1">
        <f:facet name="header"><h:outputText value="Telemarketing e agenda" /></f:facet>
    </h:panelGrid>
    <h:panelGrid id="financeiro" columns="1">
        <f:facet name="header"><h:outputText value="Financeiro" /></f:facet>
    </h:panelGrid>
    <h:panelGrid id="comissao" columns="1">
        <f:facet name="header"><h:outputText value="Comissão" /></f:facet>
    </h:panelGrid>
    <h:panelGrid id="ferramentas" columns="1">
        <f:facet name="header"><h:outputText value="Ferramentas" /></f:facet>
    </h:panelGrid>
    <h:panelGrid id="relatorios" columns="1">
        <f:facet name="header"><h:outputText value="Relatórios" /></f:facet>
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
