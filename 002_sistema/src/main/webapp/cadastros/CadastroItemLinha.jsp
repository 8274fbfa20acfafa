<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Item da linha</title></head>
<body>
<h:form id="form">
    <h2>Item da linha</h2>
    <h:messages id="mensagens" />
    <h:outputText value="Linha: #{cadastrarLinha.linha.numeroLinha}" />
    <h:panelGrid columns="4">
        <h:outputLabel for="codigoItem" value="Código do item" />
        <h:panelGroup>
            <h:inputText id="codigoItem" value="#{cadastrarLinha.codigoItem}" required="true" label="Código do item" size="6" />
            <h:outputText value="#{cadastrarLinha.nomeItem}" />
            <h:outputLink value="#{facesContext.externalContext.requestContextPath}/search" target="_blank">
                <f:param name="serviceName" value="ItemService" />
                <h:outputText value="Consultar itens" />
            </h:outputLink>
        </h:panelGroup>
        <h:outputLabel for="valor" value="Valor" />
        <h:inputText id="valor" value="#{cadastrarLinha.itemLinha.valor}" converter="convertValor" required="true" label="Valor" size="10" />
        <h:outputLabel for="data" value="Data" />
        <h:inputText id="data" value="#{cadastrarLinha.itemLinha.data}" converter="convertData" label="Data" size="10" />
        <h:outputLabel for="situacao" value="Situação" />
        <h:selectOneMenu id="situacao" value="#{cadastrarLinha.itemLinha.situacao}">
            <f:selectItems value="#{facesConstantes.selectItemAtivo}" />
            <f:selectItems value="#{facesConstantes.selectItemInativo}" />
        </h:selectOneMenu>
        <h:outputLabel for="status" value="Status" />
        <h:selectOneMenu id="status" value="#{cadastrarLinha.itemLinha.status}">
            <f:selectItems value="#{facesConstantes.selectItemPendente}" />
            <f:selectItems value="#{facesConstantes.selectItemRecebido}" />
        </h:selectOneMenu>
        <h:outputLabel for="dataRecebimento" value="Data de recebimento" />
        <h:inputText id="dataRecebimento" value="#{cadastrarLinha.itemLinha.dataRecebimento}" converter="convertData" label="Data de recebimento" size="10" />
        <h:outputLabel for="tipoSolicitacao" value="Tipo de solicitação" />
        <h:selectOneMenu id="tipoSolicitacao" value="#{cadastrarLinha.selectTipoSolicitacaoItem.currentValue}">
            <f:selectItems value="#{cadastrarLinha.selectTipoSolicitacaoItem.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="inclusao" value="Inclusão" />
        <h:selectOneMenu id="inclusao" value="#{cadastrarLinha.itemLinha.inclusao}">
            <f:selectItem itemValue="" />
            <f:selectItems value="#{facesConstantes.selectVivoCorp}" />
            <f:selectItems value="#{facesConstantes.selectAsterisco8486}" />
            <f:selectItems value="#{facesConstantes.selectAsterisco4979}" />
            <f:selectItems value="#{facesConstantes.selectConsultoraRelacionamento}" />
        </h:selectOneMenu>
        <h:outputLabel for="numeroProtocolo" value="Número do protocolo" />
        <h:inputText id="numeroProtocolo" value="#{cadastrarLinha.itemLinha.numeroProtocolo}" label="Número do protocolo" size="30" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Gravar" action="#{cadastrarLinha.gravarCadastroItemLinha}" />
        <h:commandButton id="voltar" value="Voltar" action="itemLinha" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
