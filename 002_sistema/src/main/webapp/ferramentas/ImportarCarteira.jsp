<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<html>
<f:view>
<head><title>SCV Web - Importar carteira</title></head>
<body>
<h:form id="form" enctype="multipart/form-data">
    <h2>Importar carteira de clientes</h2>
    <h:messages id="mensagens" />
    <h:outputText value="Planilha Excel (.xls) com cabeçalho na primeira linha; informe a letra da coluna de cada dado." />
    <h:panelGrid columns="2">
        <h:outputLabel for="arquivo" value="Planilha" />
        <t:inputFileUpload id="arquivo" value="#{importarCarteira.uploadedFile}" required="true" label="Planilha" />
        <h:outputLabel for="colunaCnpj" value="Coluna do CNPJ" />
        <h:inputText id="colunaCnpj" value="#{importarCarteira.colunaCnpj}" size="2" maxlength="1" />
        <h:outputLabel for="colunaNome" value="Coluna da razão social" />
        <h:inputText id="colunaNome" value="#{importarCarteira.colunaNome}" size="2" maxlength="1" />
        <h:outputLabel for="colunaEndereco" value="Coluna do endereço" />
        <h:inputText id="colunaEndereco" value="#{importarCarteira.colunaEndereco}" size="2" maxlength="1" />
        <h:outputLabel for="colunaNumero" value="Coluna do número" />
        <h:inputText id="colunaNumero" value="#{importarCarteira.colunaNumero}" size="2" maxlength="1" />
        <h:outputLabel for="colunaComplemento" value="Coluna do complemento" />
        <h:inputText id="colunaComplemento" value="#{importarCarteira.colunaComplemento}" size="2" maxlength="1" />
        <h:outputLabel for="colunaBairro" value="Coluna do bairro" />
        <h:inputText id="colunaBairro" value="#{importarCarteira.colunaBairro}" size="2" maxlength="1" />
        <h:outputLabel for="colunaCidade" value="Coluna da cidade" />
        <h:inputText id="colunaCidade" value="#{importarCarteira.colunaCidade}" size="2" maxlength="1" />
        <h:outputLabel for="colunaCep" value="Coluna do CEP" />
        <h:inputText id="colunaCep" value="#{importarCarteira.colunaCep}" size="2" maxlength="1" />
        <h:outputLabel for="colunaEstado" value="Coluna do estado" />
        <h:inputText id="colunaEstado" value="#{importarCarteira.colunaEstado}" size="2" maxlength="1" />
        <h:outputLabel for="vendedor" value="Vendedor dos clientes novos" />
        <h:selectOneMenu id="vendedor" value="#{importarCarteira.selectOneVendedor.currentValue}">
            <f:selectItems value="#{importarCarteira.selectOneVendedor.itens}" />
        </h:selectOneMenu>
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="analisar" value="Analisar planilha" action="#{importarCarteira.analisarPlanilha}" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
