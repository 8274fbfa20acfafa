<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Importar mailing de trocas</title></head>
<body>
<h:form id="form">
    <h2>Importar mailing de trocas: linhas da planilha</h2>
    <h:messages id="mensagens" />
    <h:outputText id="quantidade" value="#{importarMailingTroca.tamanhoListaLinhas} linha(s) carregada(s)" />
    <h:dataTable id="tabela" value="#{importarMailingTroca.listaLinhasPlanilha}" var="linha" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="CNPJ" /></f:facet>
            <h:outputText value="#{linha.cnpj}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Linha" /></f:facet>
            <h:outputText value="#{linha.numero}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Segmento" /></f:facet>
            <h:outputText value="#{linha.segmento.nome}" />
        </h:column>
    </h:dataTable>
    <h:panelGrid columns="2">
        <h:commandButton id="importar" value="Importar mailing" action="#{importarMailingTroca.importarMailing}" />
        <h:commandButton id="voltar" value="Voltar" action="#{importarMailingTroca.prepararImportacao}" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
