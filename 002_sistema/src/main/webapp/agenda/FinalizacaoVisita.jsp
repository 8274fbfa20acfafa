<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Finalizar visita</title></head>
<body>
<h:form id="form">
    <h2>Finalizar visita</h2>
    <h:outputText value="Cliente: #{cadastrarVisita.agendaVisita.nome} - Vendedor: #{cadastrarVisita.agendaVisita.vendedor.nome}" />
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="status" value="Resultado" />
        <h:selectOneMenu id="status" value="#{cadastrarVisita.statusAgenda}" required="true" label="Resultado">
            <f:selectItems value="#{facesConstantes.selectStatusAgendaAtualizar}" />
        </h:selectOneMenu>
        <h:outputLabel for="altas" value="Altas" />
        <h:inputText id="altas" value="#{cadastrarVisita.agendaVisita.altas}" size="5" />
        <h:outputText value="Histórico" />
        <h:outputText id="historico" value="#{cadastrarVisita.agendaVisita.historico}" style="white-space: pre-wrap" />
        <h:outputLabel for="comentario" value="Comentário" />
        <h:inputTextarea id="comentario" value="#{cadastrarVisita.agendaVisita.comentario}" rows="3" cols="50" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Finalizar" action="#{cadastrarVisita.gravarFinalizarAgendamento}" />
        <h:commandButton id="voltar" value="Voltar" action="sucessoFinalizar" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
