<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Exportar e-mails</title></head>
<body>
<h:form id="form">
    <h2><h:outputText value="#{exportarEmail.titulo}" /></h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="cidade" value="Cidade (em branco: todas)" />
        <h:selectOneMenu id="cidade" value="#{exportarEmail.cidade}">
            <f:selectItems value="#{exportarEmail.itensCidade}" />
        </h:selectOneMenu>
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="exportar" value="Exportar CSV" action="#{exportarEmail.exportarEmail}" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
