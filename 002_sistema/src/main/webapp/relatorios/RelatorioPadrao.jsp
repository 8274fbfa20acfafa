<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Relatórios</title></head>
<body>
<h:form id="form">
    <h2><h:outputText id="titulo" value="#{reportManager.tituloRelatorio}" /></h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="dataInicial" value="#{reportManager.textoDataInicial}" rendered="#{reportManager.mostrarDataInicial}" />
        <h:inputText id="dataInicial" value="#{reportManager.parametros.dataInicial}" rendered="#{reportManager.mostrarDataInicial}"
            required="#{reportManager.dataInicialRequerida}" requiredMessage="A data inicial é obrigatória" size="10">
            <f:converter converterId="convertData" />
        </h:inputText>
        <h:outputLabel for="dataFinal" value="#{reportManager.textoDataFinal}" rendered="#{reportManager.mostrarDataFinal}" />
        <h:inputText id="dataFinal" value="#{reportManager.parametros.dataFinal}" rendered="#{reportManager.mostrarDataFinal}"
            required="#{reportManager.dataFinalRequerida}" requiredMessage="A data final é obrigatória" size="10">
            <f:converter converterId="convertData" />
        </h:inputText>
        <h:outputLabel for="tipoData" value="Tipo da data" rendered="#{reportManager.mostrarTipoDataRelatorio}" />
        <h:selectOneMenu id="tipoData" value="#{reportManager.tipoDataRelatorio}" rendered="#{reportManager.mostrarTipoDataRelatorio}">
            <f:selectItems value="#{facesConstantes.selectTipoData}" />
        </h:selectOneMenu>
        <h:outputLabel for="vendedor" value="#{reportManager.textoVendedor}" rendered="#{reportManager.mostrarVendedor}" />
        <h:selectOneMenu id="vendedor" value="#{reportManager.selectOneVendedor.currentValue}" rendered="#{reportManager.mostrarVendedor}"
            required="#{reportManager.vendedorRequerido}" requiredMessage="O campo #{reportManager.textoVendedor} é obrigatório"
            disabled="#{reportManager.desabilitarComboVendedores}">
            <f:selectItems value="#{reportManager.selectOneVendedor.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="operador" value="#{reportManager.textoOperador}" rendered="#{reportManager.mostrarOperador}" />
        <h:selectOneMenu id="operador" value="#{reportManager.selectOneOperador.currentValue}" rendered="#{reportManager.mostrarOperador}"
            required="#{reportManager.operadorRequerido}" requiredMessage="O campo #{reportManager.textoOperador} é obrigatório"
            disabled="#{reportManager.desabilitarComboOperadores}">
            <f:selectItems value="#{reportManager.selectOneOperador.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="mailing" value="#{reportManager.textoMailing}" rendered="#{reportManager.mostrarMailing}" />
        <h:selectOneMenu id="mailing" value="#{reportManager.mailing}" rendered="#{reportManager.mostrarMailing}"
            required="#{reportManager.mailingRequerido}" requiredMessage="O campo #{reportManager.textoMailing} é obrigatório">
            <f:selectItems value="#{reportManager.itensMailing}" />
        </h:selectOneMenu>
        <h:outputLabel for="cidade" value="#{reportManager.textoCidade}" rendered="#{reportManager.mostrarCidade}" />
        <h:selectOneMenu id="cidade" value="#{reportManager.cidade}" rendered="#{reportManager.mostrarCidade}"
            required="#{reportManager.cidadeRequerida}" requiredMessage="O campo #{reportManager.textoCidade} é obrigatório">
            <f:selectItems value="#{reportManager.itensCidade}" />
        </h:selectOneMenu>
        <h:outputLabel for="item" value="#{reportManager.textoItem}" rendered="#{reportManager.mostrarItem}" />
        <h:selectOneMenu id="item" value="#{reportManager.selectOneItem.currentValue}" rendered="#{reportManager.mostrarItem}"
            required="#{reportManager.itemRequerido}" requiredMessage="O campo #{reportManager.textoItem} é obrigatório">
            <f:selectItems value="#{reportManager.selectOneItem.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="marca" value="#{reportManager.textoMarca}" rendered="#{reportManager.mostrarMarca}" />
        <h:selectOneMenu id="marca" value="#{reportManager.selectOneMarca.currentValue}" rendered="#{reportManager.mostrarMarca}"
            required="#{reportManager.marcaRequerida}" requiredMessage="O campo #{reportManager.textoMarca} é obrigatório">
            <f:selectItems value="#{reportManager.selectOneMarca.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="aparelho" value="#{reportManager.textoAparelho}" rendered="#{reportManager.mostrarAparelho}" />
        <h:selectOneMenu id="aparelho" value="#{reportManager.selectOneAparelho.currentValue}" rendered="#{reportManager.mostrarAparelho}"
            required="#{reportManager.aparelhoRequerido}" requiredMessage="O campo #{reportManager.textoAparelho} é obrigatório">
            <f:selectItems value="#{reportManager.selectOneAparelho.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="status" value="#{reportManager.textoStatus}" rendered="#{reportManager.mostrarStatus}" />
        <h:selectOneMenu id="status" value="#{reportManager.selectOneStatus.currentValue}" rendered="#{reportManager.mostrarStatus}"
            required="#{reportManager.statusRequerido}" requiredMessage="O campo #{reportManager.textoStatus} é obrigatório">
            <f:selectItems value="#{reportManager.selectOneStatus.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="tipoProtocolo" value="#{reportManager.textoTipoProtocolo}" rendered="#{reportManager.mostrarTipoProtocolo}" />
        <h:selectOneMenu id="tipoProtocolo" value="#{reportManager.parametros.tipoProtocolo}" rendered="#{reportManager.mostrarTipoProtocolo}"
            required="#{reportManager.tipoRequerido}" requiredMessage="O campo #{reportManager.textoTipoProtocolo} é obrigatório">
            <f:selectItems value="#{facesConstantes.selectTipo}" />
        </h:selectOneMenu>
        <h:outputLabel for="flag" value="#{reportManager.textoFlag}" rendered="#{reportManager.mostrarFlag}" />
        <h:selectBooleanCheckbox id="flag" value="#{reportManager.parametros.flag}" rendered="#{reportManager.mostrarFlag}" />
        <h:outputLabel for="motivo" value="#{reportManager.textoMotivo}" rendered="#{reportManager.mostrarMotivo}" />
        <h:selectOneMenu id="motivo" value="#{reportManager.selectOneMotivo.currentValue}" rendered="#{reportManager.mostrarMotivo}"
            required="#{reportManager.motivoRequerido}" requiredMessage="O campo #{reportManager.textoMotivo} é obrigatório">
            <f:selectItems value="#{reportManager.selectOneMotivo.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="statusAgenda" value="#{reportManager.textoStatusAgenda}" rendered="#{reportManager.mostrarStatusAgenda}" />
        <h:selectOneMenu id="statusAgenda" value="#{reportManager.statusAgenda}" rendered="#{reportManager.mostrarStatusAgenda}"
            required="#{reportManager.statusAgendaRequerido}" requiredMessage="O campo #{reportManager.textoStatusAgenda} é obrigatório">
            <f:selectItems value="#{facesConstantes.selectStatusAgenda}" />
        </h:selectOneMenu>
        <h:outputLabel for="origemAgendaVisita" value="Origem" rendered="#{reportManager.mostrarOrigemAgendaVisita}" />
        <h:selectOneMenu id="origemAgendaVisita" value="#{reportManager.origemAgendaVisita}" rendered="#{reportManager.mostrarOrigemAgendaVisita}">
            <f:selectItems value="#{facesConstantes.selectOrigemAgendaVisita}" />
        </h:selectOneMenu>
        <h:outputLabel for="ativoInativo" value="#{reportManager.textoAtivoInativo}" rendered="#{reportManager.mostrarAtivoInativo}" />
        <h:selectOneMenu id="ativoInativo" value="#{reportManager.parametros.ativoInativo}" rendered="#{reportManager.mostrarAtivoInativo}"
            required="#{reportManager.ativoInativoRequerido}" requiredMessage="O campo #{reportManager.textoAtivoInativo} é obrigatório">
            <f:selectItem itemValue="" itemLabel="" />
            <f:selectItem value="#{facesConstantes.selectItemAtivo}" />
            <f:selectItem value="#{facesConstantes.selectItemInativo}" />
        </h:selectOneMenu>
        <h:outputLabel for="formato" value="Formato" />
        <h:selectOneMenu id="formato" value="#{reportManager.formatoRelatorio}">
            <f:selectItem value="#{facesConstantes.selectItemPDF}" />
            <f:selectItem value="#{facesConstantes.selectItemExcel}" />
        </h:selectOneMenu>
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="executar" value="Executar" actionListener="#{reportManager.executarRelatorio}" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
