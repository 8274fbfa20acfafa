<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<html>
<f:view>
<head><title>SCV Web - Importar telemarketing</title></head>
<body>
<h:form id="form" enctype="multipart/form-data">
    <h2>Importar mailing de telemarketing</h2>
    <h:messages id="mensagens" />
    <h:outputText value="Planilha Excel (.xls) com cabeçalho na primeira linha; informe a letra da coluna de cada dado." />
    <h:panelGrid columns="2">
        <h:outputLabel for="arquivo" value="Planilha" />
        <t:inputFileUpload id="arquivo" value="#{importarTelemarketing.uploadedFile}" required="true" label="Planilha" />
        <h:outputLabel for="colunaNome" value="Coluna do nome" />
        <h:inputText id="colunaNome" value="#{importarTelemarketing.colunaNome}" size="2" maxlength="1" />
        <h:outputLabel for="colunaCNPJ" value="Coluna do CNPJ" />
        <h:inputText id="colunaCNPJ" value="#{importarTelemarketing.colunaCNPJ}" size="2" maxlength="1" />
        <h:outputLabel for="colunaContato" value="Coluna do contato" />
        <h:inputText id="colunaContato" value="#{importarTelemarketing.colunaContato}" size="2" maxlength="1" />
        <h:outputLabel for="colunaFone" value="Coluna do telefone" />
        <h:inputText id="colunaFone" value="#{importarTelemarketing.colunaFone}" size="2" maxlength="1" />
        <h:outputLabel for="colunaCelular" value="Coluna do celular" />
        <h:inputText id="colunaCelular" value="#{importarTelemarketing.colunaCelular}" size="2" maxlength="1" />
        <h:outputLabel for="colunaEndereco" value="Coluna do endereço" />
        <h:inputText id="colunaEndereco" value="#{importarTelemarketing.colunaEndereco}" size="2" maxlength="1" />
        <h:outputLabel for="colunaNumero" value="Coluna do número" />
        <h:inputText id="colunaNumero" value="#{importarTelemarketing.colunaNumero}" size="2" maxlength="1" />
        <h:outputLabel for="colunaBairro" value="Coluna do bairro" />
        <h:inputText id="colunaBairro" value="#{importarTelemarketing.colunaBairro}" size="2" maxlength="1" />
        <h:outputLabel for="colunaCidade" value="Coluna da cidade" />
        <h:inputText id="colunaCidade" value="#{importarTelemarketing.colunaCidade}" size="2" maxlength="1" />
        <h:outputLabel for="colunaUF" value="Coluna da UF" />
        <h:inputText id="colunaUF" value="#{importarTelemarketing.colunaUF}" size="2" maxlength="1" />
        <h:outputLabel for="colunaCep" value="Coluna do CEP" />
        <h:inputText id="colunaCep" value="#{importarTelemarketing.colunaCep}" size="2" maxlength="1" />
        <h:outputLabel for="origem" value="Origem" />
        <h:inputText id="origem" value="#{importarTelemarketing.origem}" size="30" />
        <h:outputLabel for="vendedor" value="Vendedor" />
        <h:selectOneMenu id="vendedor" value="#{importarTelemarketing.selectOneVendedor.currentValue}">
            <f:selectItems value="#{importarTelemarketing.selectOneVendedor.itens}" />
        </h:selectOneMenu>
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="carregar" value="Carregar planilha" action="#{importarTelemarketing.carregarClientesPlanilha}" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
