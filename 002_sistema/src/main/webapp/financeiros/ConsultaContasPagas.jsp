<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Contas pagas</title></head>
<body>
<h:form id="form">
    <h2>Contas pagas</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="dataInicio" value="Pagamento de" />
        <h:panelGroup>
            <h:inputText id="dataInicio" value="#{consultarContasPagas.dataInicio}" converter="convertData" required="true" label="Data inicial" size="10" />
            <h:outputLabel for="dataFim" value=" até " />
            <h:inputText id="dataFim" value="#{consultarContasPagas.dataFim}" converter="convertData" required="true" label="Data final" size="10" />
        </h:panelGroup>
        <h:outputLabel for="escritorio" value="Escritório" />
        <h:selectOneMenu id="escritorio" value="#{consultarContasPagas.selectEscritorio.currentValue}" disabled="#{consultarContasPagas.apenasEscritorio}">
            <f:selectItems value="#{consultarContasPagas.selectEscritorio.itens}" />
        </h:selectOneMenu>
    </h:panelGrid>
    <h:panelGrid columns="3">
        <h:commandButton id="consultar" value="Consultar" actionListener="#{consultarContasPagas.consultar}" />
        <h:commandButton id="imprimir" value="Imprimir" actionListener="#{consultarContasPagas.imprimir}" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:outputText id="quantidade" value="Contas: #{consultarContasPagas.quantidadeContas}" />
        <h:outputText id="total" value="#{consultarContasPagas.valorTotal}" converter="convertValor" />
    </h:panelGrid>
    <h:dataTable id="tabela" value="#{consultarContasPagas.listcontaPagar}" var="contasPagas" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Pagamento" /></f:facet>
            <h:outputText value="#{contasPagas.dataPagamento}" converter="convertData" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Cedente" /></f:facet>
            <h:outputText value="#{contasPagas.cedente}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Escritório" /></f:facet>
            <h:outputText value="#{contasPagas.escritorio.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Vencimento" /></f:facet>
            <h:outputText value="#{contasPagas.dataVencimento}" converter="convertData" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Valor do documento" /></f:facet>
            <h:outputText value="#{contasPagas.valorDocumento}" converter="convertValor" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Valor pago" /></f:facet>
            <h:outputText value="#{contasPagas.valorPago}" converter="convertValor" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Forma" /></f:facet>
            <h:outputText value="#{contasPagas.formaPagamento}" />
        </h:column>
        <h:column>
            <h:commandLink id="arquivos" value="Arquivos" action="#{cadastrarArquivoContasPagas.consultarArquivosContasPagas}" />
        </h:column>
        <h:column>
            <h:commandLink id="estornar" value="Estornar" actionListener="#{consultarContasPagas.realizarEstorno}" />
        </h:column>
    </h:dataTable>
</h:form>
</body>
</f:view>
</html>
