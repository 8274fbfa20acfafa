<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Baixa de protocolo</title></head>
<body>
<h:form id="form">
    <h2>Baixa de protocolo</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputText value="Cliente" />
        <h:outputText value="#{consultarProtocolos.protocolo.cliente.razao}" />
        <h:outputText value="Protocolo" />
        <h:outputText value="#{consultarProtocolos.protocolo.protocolo}" />
        <h:outputText value="Motivo" />
        <h:outputText value="#{consultarProtocolos.protocolo.motivo}" />
        <h:outputLabel for="status" value="Status" />
        <h:selectOneMenu id="status" value="#{consultarProtocolos.selectOneStatusBaixa.currentValue}">
            <f:selectItems value="#{consultarProtocolos.selectOneStatusBaixa.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="dataResolucao" value="Data de resolução" />
        <h:inputText id="dataResolucao" value="#{consultarProtocolos.protocolo.dataResolucao}" converter="convertData" required="true" label="Data de resolução" size="10" />
        <h:outputLabel for="resolucao" value="Resolução" />
        <h:inputTextarea id="resolucao" value="#{consultarProtocolos.protocolo.resolucao}" rows="3" cols="40" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="confirmar" value="Confirmar baixa" action="#{consultarProtocolos.confirmarBaixa}" />
        <h:commandButton id="voltar" value="Voltar" action="voltar" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
