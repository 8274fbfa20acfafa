<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Relatório de questionário</title></head>
<body>
<h:form id="form">
    <h2><h:outputText value="Relatório de questionário: #{relatorioQuestionario.modeloRelatorio}" /></h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="pergunta" value="Pergunta" />
        <h:selectOneMenu id="pergunta" value="#{relatorioQuestionario.selectPergunta.currentValue}">
            <f:selectItems value="#{relatorioQuestionario.selectPergunta.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="operador" value="Operador" />
        <h:selectOneMenu id="operador" value="#{relatorioQuestionario.operador}">
            <f:selectItem itemValue="" itemLabel="" />
            <f:selectItem value="#{facesConstantes.selectOperadorIgual}" />
            <f:selectItem value="#{facesConstantes.selectOperadorDiferente}" />
            <f:selectItem value="#{facesConstantes.selectOperadorMaior}" />
            <f:selectItem value="#{facesConstantes.selectOperadorMaiorIgual}" />
            <f:selectItem value="#{facesConstantes.selectOperadorMenor}" />
            <f:selectItem value="#{facesConstantes.selectOperadorMenorIgual}" />
            <f:selectItem value="#{facesConstantes.selectOperadorContendo}" />
        </h:selectOneMenu>
        <h:outputLabel for="argumento" value="Argumento" />
        <h:inputText id="argumento" value="#{relatorioQuestionario.argumento}" size="30" />
    </h:panelGrid>
    <h:commandButton id="adicionar" value="Adicionar critério" actionListener="#{relatorioQuestionario.adicionarCriterio}" />
    <h:dataTable id="criterios" value="#{relatorioQuestionario.expressoes}" var="e" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Pergunta" /></f:facet>
            <h:outputText value="#{e.pergunta.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Operador" /></f:facet>
            <h:outputText value="#{e.restricao}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Argumento" /></f:facet>
            <h:outputText value="#{e.argumento}" />
        </h:column>
        <h:column>
            <h:commandLink id="excluir" value="Excluir" actionListener="#{relatorioQuestionario.excluirExpressao}" />
        </h:column>
    </h:dataTable>
    <h:panelGrid columns="2">
        <h:outputLabel for="formato" value="Formato" />
        <h:selectOneMenu id="formato" value="#{relatorioQuestionario.formatoRelatorio}">
            <f:selectItem value="#{facesConstantes.selectItemPDF}" />
            <f:selectItem value="#{facesConstantes.selectItemExcel}" />
        </h:selectOneMenu>
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="executar" value="Executar" actionListener="#{relatorioQuestionario.executarRelatorio}" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
