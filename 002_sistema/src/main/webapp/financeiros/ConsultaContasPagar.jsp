<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Contas a pagar</title></head>
<body>
<h:form id="form">
    <h2>Contas a pagar</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="dataInicio" value="Vencimento de" />
        <h:panelGroup>
            <h:inputText id="dataInicio" value="#{consultarContasPagar.dataInicio}" converter="convertData" required="true" label="Data inicial" size="10" />
            <h:outputLabel for="dataFim" value=" até " />
            <h:inputText id="dataFim" value="#{consultarContasPagar.dataFim}" converter="convertData" required="true" label="Data final" size="10" />
        </h:panelGroup>
        <h:outputLabel for="escritorio" value="Escritório" />
        <h:selectOneMenu id="escritorio" value="#{consultarContasPagar.selectEscritorio.currentValue}" disabled="#{consultarContasPagar.apenasEscritorio}">
            <f:selectItems value="#{consultarContasPagar.selectEscritorio.itens}" />
        </h:selectOneMenu>
    </h:panelGrid>
    <h:panelGrid columns="4">
        <h:commandButton id="consultar" value="Consultar" actionListener="#{consultarContasPagar.consultar}" />
        <h:commandButton id="incluir" value="Incluir" action="#{consultarContasPagar.prepararInclusao}" immediate="true" />
        <h:commandButton id="imprimir" value="Imprimir" actionListener="#{consultarContasPagar.imprimir}" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:outputText id="quantidade" value="Contas: #{consultarContasPagar.quantidadeContas}" />
        <h:outputText id="total" value="#{consultarContasPagar.valorTotal}" converter="convertValor" />
    </h:panelGrid>
    <h:dataTable id="tabela" value="#{consultarContasPagar.listConta}" var="contaPagar" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Vencimento" /></f:facet>
            <h:outputText value="#{contaPagar.dataVencimento}" converter="convertData" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Cedente" /></f:facet>
            <h:outputText value="#{contaPagar.cedente}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Escritório" /></f:facet>
            <h:outputText value="#{contaPagar.escritorio.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Valor" /></f:facet>
            <h:outputText value="#{contaPagar.valorDocumento}" converter="convertValor" />
        </h:column>
        <h:column>
            <h:commandLink id="alterar" value="Alterar" action="#{consultarContasPagar.prepararAlteracao}" />
        </h:column>
        <h:column>
            <h:commandLink id="baixa" value="Baixa" action="#{consultarContasPagar.prepararBaixa}" />
        </h:column>
        <h:column>
            <h:commandLink id="arquivos" value="Arquivos" action="#{cadastrarArquivoContaPagar.consultarArquivosContaPagar}" />
        </h:column>
        <h:column>
            <h:commandLink id="excluir" value="Excluir" actionListener="#{consultarContasPagar.excluir}" />
        </h:column>
    </h:dataTable>
</h:form>
</body>
</f:view>
</html>
