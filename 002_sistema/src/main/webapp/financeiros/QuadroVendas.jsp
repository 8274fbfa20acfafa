<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Quadro de vendas</title></head>
<body>
<h:form id="form">
    <h2>Quadro de vendas</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="dataInicial" value="Data da comissão de" />
        <h:panelGroup>
            <h:inputText id="dataInicial" value="#{quadroVendas.dataInicial}" converter="convertData" size="10" />
            <h:outputLabel for="dataFinal" value=" até " />
            <h:inputText id="dataFinal" value="#{quadroVendas.dataFinal}" converter="convertData" size="10" />
        </h:panelGroup>
        <h:outputLabel for="categoria" value="Categoria do cliente" />
        <h:selectOneMenu id="categoria" value="#{quadroVendas.categoria}">
            <f:selectItems value="#{quadroVendas.selectCategoria}" />
        </h:selectOneMenu>
        <h:outputLabel for="tipoSolicitacao" value="Tipos de solicitação" />
        <h:selectManyListbox id="tipoSolicitacao" binding="#{quadroVendas.selectManyTipoSolicitacao}" size="4">
            <f:selectItems value="#{quadroVendas.selectItensTipo}" />
        </h:selectManyListbox>
        <h:outputLabel for="tramite" value="Trâmites" />
        <h:selectManyListbox id="tramite" binding="#{quadroVendas.selectManyTramite}" size="4">
            <f:selectItems value="#{quadroVendas.selectTramite}" />
        </h:selectManyListbox>
        <h:outputLabel for="escritorio" value="Escritórios" />
        <h:selectManyListbox id="escritorio" binding="#{quadroVendas.selectManyEscritorio}" size="4">
            <f:selectItems value="#{quadroVendas.selectEscritorio}" />
        </h:selectManyListbox>
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="consultar" value="Consultar" actionListener="#{quadroVendas.consultarQuadroVendas}" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
    <h:panelGroup id="quadro" rendered="#{quadroVendas.mostrarTabela}">
        <h3>Vendas por vendedor</h3>
        <h:outputText value="#{quadroVendas.htmlTabelaVendas}" escape="false" />
        <h3>Vendas por trâmite</h3>
        <h:outputText value="#{quadroVendas.htmlTabelaTramites}" escape="false" />
        <h3>Vendas por data</h3>
        <h:outputText value="#{quadroVendas.htmlTabelaDatas}" escape="false" />
        <h3>Pontuação</h3>
        <h:outputText value="#{quadroVendas.htmlTabelaPontuacao}" escape="false" />
    </h:panelGroup>
</h:form>
</body>
</f:view>
</html>
