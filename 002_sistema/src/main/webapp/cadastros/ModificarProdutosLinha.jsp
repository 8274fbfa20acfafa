<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Modificar produtos das linhas</title></head>
<body>
<h:form id="form">
    <h2>Modificar produtos das linhas</h2>
    <h:messages id="mensagens" />
    <h:outputText value="Cliente: #{cadastrarLinha.cliente.razao}" />
    <h:panelGrid columns="2">
        <h:outputLabel for="operacao" value="Operação" />
        <h:selectOneMenu id="operacao" value="#{cadastrarLinha.operacao}">
            <f:selectItems value="#{facesConstantes.selectOperacaoIncluir}" />
            <f:selectItems value="#{facesConstantes.selectOperacaoExcluir}" />
            <f:selectItems value="#{facesConstantes.selectOperacaoAtivar}" />
            <f:selectItems value="#{facesConstantes.selectOperacaoDesativar}" />
        </h:selectOneMenu>
        <h:outputLabel for="item" value="Item" />
        <h:selectOneMenu id="item" value="#{cadastrarLinha.selectOneItens.currentValue}">
            <f:selectItems value="#{cadastrarLinha.selectOneItens.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="tipoSolicitacaoItem" value="Tipo de solicitação do item" />
        <h:selectOneMenu id="tipoSolicitacaoItem" value="#{cadastrarLinha.selectTipoSolicitacaoItemAlteracao.currentValue}">
            <f:selectItems value="#{cadastrarLinha.selectTipoSolicitacaoItemAlteracao.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="dataBase" value="Data base" />
        <h:inputText id="dataBase" value="#{cadastrarLinha.dataBase}" converter="convertData" label="Data base" size="10" />
        <h:outputLabel for="tipoInclusao" value="Inclusão" />
        <h:selectOneMenu id="tipoInclusao" value="#{cadastrarLinha.tipoInclusao}">
            <f:selectItems value="#{facesConstantes.selectVivoCorp}" />
            <f:selectItems value="#{facesConstantes.selectAsterisco8486}" />
            <f:selectItems value="#{facesConstantes.selectAsterisco4979}" />
            <f:selectItems value="#{facesConstantes.selectConsultoraRelacionamento}" />
        </h:selectOneMenu>
        <h:outputLabel for="numeroProtocoloInclusao" value="Número do protocolo" />
        <h:inputText id="numeroProtocoloInclusao" value="#{cadastrarLinha.numeroProtocoloInclusao}" label="Número do protocolo" size="30" />
        <h:outputText value="Linhas filtradas por" />
        <h:outputText value="" />
        <h:outputLabel for="numeroContrato" value="Número do contrato" />
        <h:inputText id="numeroContrato" value="#{cadastrarLinha.numeroContrato}" label="Número do contrato" size="30" />
        <h:outputLabel for="numeroConta" value="Número da conta" />
        <h:inputText id="numeroConta" value="#{cadastrarLinha.numeroConta}" label="Número da conta" size="30" />
        <h:outputLabel for="vivoCorp" value="VivoCorp" />
        <h:inputText id="vivoCorp" value="#{cadastrarLinha.vivoCorp}" label="VivoCorp" size="30" />
        <h:outputLabel for="tipoNegocio" value="Tipo de negócio" />
        <h:selectOneMenu id="tipoNegocio" value="#{cadastrarLinha.tipoNegocio}">
            <f:selectItem itemValue="" />
            <f:selectItems value="#{facesConstantes.selectItemComodato}" />
            <f:selectItems value="#{facesConstantes.selectItemVenda}" />
        </h:selectOneMenu>
        <h:outputLabel for="tipoSolicitacao" value="Tipo de solicitação da linha" />
        <h:selectOneMenu id="tipoSolicitacao" value="#{cadastrarLinha.selectTipoSolicitacao.currentValue}">
            <f:selectItems value="#{cadastrarLinha.selectTipoSolicitacao.itens}" />
        </h:selectOneMenu>
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="confirmar" value="Confirmar" action="#{cadastrarLinha.modificarProdutosLinha}" />
        <h:commandButton id="voltar" value="Voltar" action="ok" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
