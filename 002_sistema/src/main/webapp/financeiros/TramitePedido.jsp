<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Trâmite do pedido</title></head>
<body>
<h:form id="form">
    <h2>Trâmite do pedido</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputText value="Pedido" />
        <h:outputText value="#{cadastrarPedido.pedido.vivoCorp}" />
        <h:outputText value="Cliente" />
        <h:outputText value="#{cadastrarPedido.pedido.nome}" />
        <h:outputText value="Vendedor" />
        <h:outputText value="#{cadastrarPedido.pedido.vendedor.nome}" />
        <h:outputLabel for="tramite" value="Trâmite" />
        <h:selectOneMenu id="tramite" value="#{cadastrarPedido.selectTramiteAlteracao.currentValue}" required="true" label="Trâmite">
            <f:selectItems value="#{cadastrarPedido.selectTramiteAlteracao.itens}" />
        </h:selectOneMenu>
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="confirmar" value="Confirmar" action="#{cadastrarPedido.confirmarAlteracaoTramite}" />
        <h:commandButton id="voltar" value="Voltar" action="voltar" immediate="true" />
    </h:panelGrid>
    <h3>Histórico</h3>
    <h:dataTable id="historico" value="#{cadastrarPedido.pedido.itensHistorico}" var="hist" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Data" /></f:facet>
            <h:outputText value="#{hist.data}" converter="convertData" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Hora" /></f:facet>
            <h:outputText value="#{hist.hora} " />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Trâmite" /></f:facet>
            <h:outputText value="#{hist.tramite.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Usuário" /></f:facet>
            <h:outputText value="#{hist.usuario.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Observação" /></f:facet>
            <h:outputText value="#{hist.obs}" />
        </h:column>
    </h:dataTable>
</h:form>
</body>
</f:view>
</html>
