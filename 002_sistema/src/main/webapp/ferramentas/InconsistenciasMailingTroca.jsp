<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Importar mailing de trocas</title></head>
<body>
<h:form id="form">
    <h2>Importar mailing de trocas: inconsistências</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputText value="Linhas processadas" />
        <h:outputText id="processadas" value="#{importarMailingTroca.quantidadeLinhasProcessadas}" />
        <h:outputText value="Linhas sem cliente na carteira" />
        <h:outputText id="inconsistentes" value="#{importarMailingTroca.quantidadeLinhasInconsistentes}" />
    </h:panelGrid>
    <h:dataTable id="tabela" value="#{importarMailingTroca.listInconsistencias}" var="linha" border="1">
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
    <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
</h:form>
</body>
</f:view>
</html>
