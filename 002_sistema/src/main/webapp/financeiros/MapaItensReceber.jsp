<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Mapa de itens a receber</title></head>
<body>
<h:form id="form">
    <h2>Mapa de itens a receber</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="dataInicial" value="Data do item de" />
        <h:panelGroup>
            <h:inputText id="dataInicial" value="#{mapaRecebimento.dataInicial}" converter="convertData" size="10" />
            <h:outputLabel for="dataFinal" value=" até " />
            <h:inputText id="dataFinal" value="#{mapaRecebimento.dataFinal}" converter="convertData" size="10" />
        </h:panelGroup>
        <h:outputLabel for="empresa" value="Cliente" />
        <h:inputText id="empresa" value="#{mapaRecebimento.empresa}" size="50" />
        <h:outputLabel for="tipoSolicitacao" value="Tipos de solicitação" />
        <h:selectManyListbox id="tipoSolicitacao" binding="#{mapaRecebimento.listBoxTipoSolicitacao}" size="4">
            <f:selectItems value="#{mapaRecebimento.itensTipoSolicitacao}" />
        </h:selectManyListbox>
        <h:outputLabel for="grupo" value="Grupos" />
        <h:selectManyListbox id="grupo" binding="#{mapaRecebimento.listBoxGrupo}" size="4">
            <f:selectItems value="#{mapaRecebimento.itensGrupo}" />
        </h:selectManyListbox>
    </h:panelGrid>
    <h:panelGrid columns="4">
        <h:commandButton id="consultar" value="Consultar" actionListener="#{mapaRecebimento.consultarItensReceber}" />
        <h:commandButton id="receber" value="Receber selecionados" actionListener="#{mapaRecebimento.realizarRecebimento}" />
        <h:commandButton id="imprimir" value="Imprimir (Excel)" actionListener="#{mapaRecebimento.imprimirItensReceber}" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
    <h:outputText id="quantidade" value="Itens: #{mapaRecebimento.tamanhoLista}" />
    <h:dataTable id="tabela" value="#{mapaRecebimento.listItensLinha}" var="item" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Receber" /></f:facet>
            <h:selectBooleanCheckbox id="flag" value="#{item.flag}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Cliente" /></f:facet>
            <h:outputText value="#{item.linha.cliente.razao}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Linha" /></f:facet>
            <h:outputText value="#{item.linha.numeroLinha}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Grupo" /></f:facet>
            <h:outputText value="#{item.item.grupo.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Item" /></f:facet>
            <h:outputText value="#{item.item.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Solicitação" /></f:facet>
            <h:outputText value="#{item.tipoSolicitacao.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Data" /></f:facet>
            <h:outputText value="#{item.data}" converter="convertData" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Recebimento" /></f:facet>
            <h:outputText value="#{item.dataRecebimento}" converter="convertData" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Valor" /></f:facet>
            <h:outputText value="#{item.valor}" converter="convertValor" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Status" /></f:facet>
            <h:outputText value="#{item.status}" />
        </h:column>
    </h:dataTable>
</h:form>
</body>
</f:view>
</html>
