<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Protocolo</title></head>
<body>
<h:form id="form">
    <h2>Protocolo</h2>
    <h:messages id="mensagens" />
    <h:outputText value="Cliente: #{cadastrarProtocolo.cliente.razao}" />
    <h:panelGrid columns="2">
        <h:outputLabel for="tipo" value="Tipo" />
        <h:selectOneMenu id="tipo" value="#{cadastrarProtocolo.protocolo.tipo}">
            <f:selectItems value="#{facesConstantes.selectTipo}" />
        </h:selectOneMenu>
        <h:outputLabel for="numero" value="Número do protocolo" />
        <h:inputText id="numero" value="#{cadastrarProtocolo.protocolo.protocolo}" label="Número do protocolo" size="30" />
        <h:outputLabel for="status" value="Status" />
        <h:selectOneMenu id="status" value="#{cadastrarProtocolo.selectStatus.currentValue}">
            <f:selectItems value="#{cadastrarProtocolo.selectStatus.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="linha" value="Linha" />
        <h:selectOneMenu id="linha" value="#{cadastrarProtocolo.selectLinhas.currentValue}">
            <f:selectItems value="#{cadastrarProtocolo.selectLinhas.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="responsavel" value="Responsável" />
        <h:selectOneMenu id="responsavel" value="#{cadastrarProtocolo.selectResponsavel.currentValue}">
            <f:selectItems value="#{cadastrarProtocolo.selectResponsavel.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="dataAbertura" value="Data de abertura" />
        <h:inputText id="dataAbertura" value="#{cadastrarProtocolo.protocolo.dataAbertura}" converter="convertData" required="true" label="Data de abertura" size="10" />
        <h:outputLabel for="dataResolucao" value="Data de resolução" />
        <h:inputText id="dataResolucao" value="#{cadastrarProtocolo.protocolo.dataResolucao}" converter="convertData" label="Data de resolução" size="10" />
        <h:outputLabel for="motivo" value="Motivo" />
        <h:inputTextarea id="motivo" value="#{cadastrarProtocolo.protocolo.motivo}" rows="3" cols="40" />
        <h:outputLabel for="resolucao" value="Resolução" />
        <h:inputTextarea id="resolucao" value="#{cadastrarProtocolo.protocolo.resolucao}" rows="3" cols="40" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Gravar" action="#{cadastrarProtocolo.gravarProtocolo}" />
        <h:commandButton id="voltar" value="Voltar" action="voltar" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
