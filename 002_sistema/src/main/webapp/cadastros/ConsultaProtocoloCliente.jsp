<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Protocolos do cliente</title></head>
<body>
<h:form id="form">
    <h2>Protocolos do cliente</h2>
    <h:messages id="mensagens" />
    <h:outputText id="cliente" value="Cliente: #{cadastrarProtocolo.cliente.razao}" />
    <h:panelGrid columns="2">
        <h:commandButton id="novo" value="Novo protocolo" action="#{cadastrarProtocolo.prepararCadastroProtocolo}" />
        <h:commandButton id="voltar" value="Voltar" action="voltar" immediate="true" />
    </h:panelGrid>
    <h:dataTable id="tabela" value="#{cadastrarProtocolo.listProtocolos}" var="protocolo" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Número" /></f:facet>
            <h:outputText value="#{protocolo.protocolo}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Tipo" /></f:facet>
            <h:outputText value="#{protocolo.tipo}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Abertura" /></f:facet>
            <h:outputText value="#{protocolo.dataAbertura}" converter="convertData" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Linha" /></f:facet>
            <h:outputText value="#{protocolo.linha.numeroLinha}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Status" /></f:facet>
            <h:outputText value="#{protocolo.status.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Responsável" /></f:facet>
            <h:outputText value="#{protocolo.usuarioDono.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Resolução" /></f:facet>
            <h:outputText value="#{protocolo.dataResolucao}" converter="convertData" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Fechamento" /></f:facet>
            <h:outputText value="#{protocolo.nomeFechamento}" />
        </h:column>
        <h:column>
            <h:commandLink id="alterar" value="Alterar" action="#{cadastrarProtocolo.prepararAlteracaoProtocolo}" />
        </h:column>
        <h:column>
            <h:commandLink id="excluir" value="Excluir" actionListener="#{cadastrarProtocolo.excluirProtocolo}" />
        </h:column>
    </h:dataTable>
</h:form>
</body>
</f:view>
</html>
