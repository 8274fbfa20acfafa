<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Importar telemarketing</title></head>
<body>
<h:form id="form">
    <h2>Importar mailing de telemarketing: clientes da planilha</h2>
    <h:messages id="mensagens" />
    <h:outputText id="quantidade" value="#{importarTelemarketing.tamanhoListaCliente} cliente(s) na planilha" />
    <h:dataTable id="tabela" value="#{importarTelemarketing.clientesPlanilha}" var="cliente" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Nome" /></f:facet>
            <h:outputText value="#{cliente.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="CNPJ" /></f:facet>
            <h:outputText value="#{cliente.cnpj}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Contato" /></f:facet>
            <h:outputText value="#{cliente.contato}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Telefone" /></f:facet>
            <h:outputText value="#{cliente.fone}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Celular" /></f:facet>
            <h:outputText value="#{cliente.foneCelular}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Endereço" /></f:facet>
            <h:outputText value="#{cliente.endereco}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Número" /></f:facet>
            <h:outputText value="#{cliente.numero}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Bairro" /></f:facet>
            <h:outputText value="#{cliente.bairro}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Cidade" /></f:facet>
            <h:outputText value="#{cliente.cidade}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="UF" /></f:facet>
            <h:outputText value="#{cliente.uf}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="CEP" /></f:facet>
            <h:outputText value="#{cliente.cep}" />
        </h:column>
    </h:dataTable>
    <h:panelGrid columns="2">
        <h:commandButton id="importar" value="Importar" action="#{importarTelemarketing.importarMailing}" />
        <h:commandButton id="voltar" value="Voltar" action="#{importarTelemarketing.prepararImportacao}" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
