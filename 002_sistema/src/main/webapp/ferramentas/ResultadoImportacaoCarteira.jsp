<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Importar carteira</title></head>
<body>
<h:form id="form">
    <h2>Importar carteira de clientes: análise da planilha</h2>
    <h:messages id="mensagens" />
    <h:outputText value="Desmarque os clientes que não devem ser atualizados." />
    <h3><h:outputText value="Clientes novos: #{importarCarteira.quantidadeNovosCliente}" /></h3>
    <h:panelGrid columns="2" rendered="#{importarCarteira.botoesNovo}">
        <h:commandButton id="pdfNovo" value="Imprimir PDF" actionListener="#{importarCarteira.imprimirPDFNovo}" />
        <h:commandButton id="xlsNovo" value="Imprimir Excel" actionListener="#{importarCarteira.imprimirXLSNovo}" />
    </h:panelGrid>
    <h:dataTable id="tabelaNovo" value="#{importarCarteira.clientesNovos}" var="cliente" border="1" rendered="#{importarCarteira.botoesNovo}">
        <h:column>
            <f:facet name="header"><h:outputText value="Atualizar" /></f:facet>
            <h:selectBooleanCheckbox id="flag" value="#{cliente.flag}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="CNPJ" /></f:facet>
            <h:outputText value="#{cliente.cnpj}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Razão social" /></f:facet>
            <h:outputText value="#{cliente.razao}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Cidade" /></f:facet>
            <h:outputText value="#{cliente.cidade}" />
        </h:column>
    </h:dataTable>
    <h3><h:outputText value="Clientes que saem da carteira: #{importarCarteira.quantidadeClientesSaida}" /></h3>
    <h:panelGrid columns="2" rendered="#{importarCarteira.botoesSaida}">
        <h:commandButton id="pdfSaida" value="Imprimir PDF" actionListener="#{importarCarteira.imprimirPDFSaida}" />
        <h:commandButton id="xlsSaida" value="Imprimir Excel" actionListener="#{importarCarteira.imprimirXLSSaida}" />
    </h:panelGrid>
    <h:dataTable id="tabelaSaida" value="#{importarCarteira.clientesSaida}" var="cliente" border="1" rendered="#{importarCarteira.botoesSaida}">
        <h:column>
            <f:facet name="header"><h:outputText value="Atualizar" /></f:facet>
            <h:selectBooleanCheckbox id="flag" value="#{cliente.flag}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="CNPJ" /></f:facet>
            <h:outputText value="#{cliente.cnpj}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Razão social" /></f:facet>
            <h:outputText value="#{cliente.razao}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Cidade" /></f:facet>
            <h:outputText value="#{cliente.cidade}" />
        </h:column>
    </h:dataTable>
    <h3><h:outputText value="Clientes reativados: #{importarCarteira.quantidadeClientesReativados}" /></h3>
    <h:panelGrid columns="2" rendered="#{importarCarteira.botoesReativados}">
        <h:commandButton id="pdfReativados" value="Imprimir PDF" actionListener="#{importarCarteira.imprimirPDFReativados}" />
        <h:commandButton id="xlsReativados" value="Imprimir Excel" actionListener="#{importarCarteira.imprimirXLSReativados}" />
    </h:panelGrid>
    <h:dataTable id="tabelaReativados" value="#{importarCarteira.clientesReativados}" var="cliente" border="1" rendered="#{importarCarteira.botoesReativados}">
        <h:column>
            <f:facet name="header"><h:outputText value="Atualizar" /></f:facet>
            <h:selectBooleanCheckbox id="flag" value="#{cliente.flag}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="CNPJ" /></f:facet>
            <h:outputText value="#{cliente.cnpj}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Razão social" /></f:facet>
            <h:outputText value="#{cliente.razao}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Cidade" /></f:facet>
            <h:outputText value="#{cliente.cidade}" />
        </h:column>
    </h:dataTable>
    <h:panelGrid columns="2">
        <h:commandButton id="atualizar" value="Atualizar carteira" action="#{importarCarteira.atualizarDados}" />
        <h:commandButton id="voltar" value="Voltar" action="#{importarCarteira.prepararImportacao}" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
