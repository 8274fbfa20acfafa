<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<html>
<f:view>
<head><title>SCV Web - Importar mailing de trocas</title></head>
<body>
<h:form id="form" enctype="multipart/form-data">
    <h2>Importar mailing de trocas</h2>
    <h:messages id="mensagens" />
    <h:outputText value="Planilha Excel (.xls) com cabeçalho na primeira linha; informe a letra da coluna de cada dado." />
    <h:panelGrid columns="2">
        <h:outputLabel for="arquivo" value="Planilha" />
        <t:inputFileUpload id="arquivo" value="#{importarMailingTroca.uploadedFile}" required="true" label="Planilha" />
        <h:outputLabel for="colunaCNPJ" value="Coluna do CNPJ" />
        <h:inputText id="colunaCNPJ" value="#{importarMailingTroca.colunaCNPJ}" size="2" maxlength="1" />
        <h:outputLabel for="colunaNumeroLinha" value="Coluna do número da linha" />
        <h:inputText id="colunaNumeroLinha" value="#{importarMailingTroca.colunaNumeroLinha}" size="2" maxlength="1" />
        <h:outputLabel for="colunaNumeroSegmento" value="Coluna do segmento" />
        <h:inputText id="colunaNumeroSegmento" value="#{importarMailingTroca.colunaNumeroSegmento}" size="2" maxlength="1" />
        <h:outputLabel for="diasTroca" value="Dias desde a última troca" />
        <h:inputText id="diasTroca" value="#{importarMailingTroca.diasTroca}" required="true" label="Dias desde a última troca" size="4" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="carregar" value="Carregar linhas" action="#{importarMailingTroca.carregarLinhas}" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
