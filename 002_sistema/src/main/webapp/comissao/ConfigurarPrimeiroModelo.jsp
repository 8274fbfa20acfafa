<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Configurar cálculo de comissão</title></head>
<body>
<h:form id="form">
    <h2>Configurar cálculo de comissão</h2>
    <h:messages id="mensagens" />
    <h:outputText value="O cálculo de comissão está configurado para o primeiro modelo." />
    <h:panelGrid columns="2">
        <h:commandButton id="tabelas" value="Tabelas de comissão" action="#{primeiroModeloConsultar.carregarConfiguracao}" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
