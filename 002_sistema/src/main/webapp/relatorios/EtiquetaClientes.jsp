<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Etiquetas de clientes</title></head>
<body>
<h:form id="form">
    <h2>Etiquetas de clientes</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="cidades" value="Cidades" />
        <h:selectManyListbox id="cidades" value="#{etiquetaClientesCidade.cidadesSelecionadas}" size="10">
            <f:selectItems value="#{etiquetaClientesCidade.cidadesClientes}" />
        </h:selectManyListbox>
        <h:outputLabel for="situacao" value="Situação do cliente" />
        <h:selectOneMenu id="situacao" value="#{etiquetaClientesCidade.situacaoCliente}">
            <f:selectItem value="#{facesConstantes.selectItemAtivo}" />
            <f:selectItem value="#{facesConstantes.selectItemInativo}" />
        </h:selectOneMenu>
        <h:outputLabel for="formato" value="Formato" />
        <h:selectOneMenu id="formato" value="#{etiquetaClientesCidade.formatoRelatorio}">
            <f:selectItem value="#{facesConstantes.selectItemPDF}" />
            <f:selectItem value="#{facesConstantes.selectItemExcel}" />
        </h:selectOneMenu>
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="gerar" value="Gerar etiquetas" actionListener="#{etiquetaClientesCidade.gerarEtiquetas}" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
