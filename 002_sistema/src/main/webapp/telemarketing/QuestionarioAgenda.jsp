<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<%@ taglib uri="http://java.sun.com/jsp/jstl/functions" prefix="fn"%>
<html>
<f:view>
<head><title>SCV Web - Questionário da agenda</title></head>
<body>
<h:form id="form">
    <h2>Questionário da agenda de prospecção</h2>
    <h:outputText value="Cliente: #{cadastrarQuestionarioAgenda.agendaProspecto.clienteProspecto.nome}" />
    <h:messages id="mensagens" />
    <t:dataTable id="perguntas" value="#{cadastrarQuestionarioAgenda.questionarioUteis.respostas}" var="resposta" rowIndexVar="indice" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Pergunta" /></f:facet>
            <h:outputText value="#{resposta.pergunta.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Tipo" /></f:facet>
            <h:outputText value="#{resposta.pergunta.tipo}" />
            <h:outputText value=" (#{resposta.pergunta.opcoes})" rendered="#{not empty resposta.pergunta.opcoes}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Resposta" /></f:facet>
            <h:outputText escape="false" value="<input type='text' id='_#resp#{indice}' name='_#resp#{indice}' size='40' value='#{fn:escapeXml(resposta.resposta)}' />" />
        </h:column>
    </t:dataTable>
    <h:panelGrid columns="3">
        <h:commandButton id="gravar" value="Gravar questionário" action="#{cadastrarQuestionarioAgenda.gravarFicha}" />
        <h:commandButton id="excluir" value="Excluir questionário" action="#{cadastrarQuestionarioAgenda.excluirQuestionario}" />
        <h:commandButton id="voltar" value="Voltar" action="questionario" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
