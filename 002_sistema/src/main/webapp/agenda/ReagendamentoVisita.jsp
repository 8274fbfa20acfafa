<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Reagendar visita</title></head>
<body>
<h:form id="form">
    <h2>Reagendar visita</h2>
    <h:outputText value="Cliente: #{cadastrarVisita.agendaVisita.nome} - Vendedor: #{cadastrarVisita.agendaVisita.vendedor.nome}" />
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="dataVisita" value="Nova data" />
        <h:inputText id="dataVisita" value="#{cadastrarVisita.agendaVisita.dataProximoContato}" converter="convertData" required="true" label="Nova data" size="10" />
        <h:outputLabel for="horaVisita" value="Nova hora" />
        <h:inputText id="horaVisita" value="#{cadastrarVisita.agendaVisita.horaProximoContato}" required="true" label="Nova hora" size="5" maxlength="5" />
        <h:outputLabel for="status" value="Situação" />
        <h:selectOneMenu id="status" value="#{cadastrarVisita.statusAgenda}">
            <f:selectItems value="#{facesConstantes.selectStatusAgendaReagendar}" />
        </h:selectOneMenu>
        <h:outputText value="Histórico" />
        <h:outputText id="historico" value="#{cadastrarVisita.agendaVisita.historico}" style="white-space: pre-wrap" />
        <h:outputLabel for="comentario" value="Comentário" />
        <h:inputTextarea id="comentario" value="#{cadastrarVisita.agendaVisita.comentario}" rows="3" cols="50" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Reagendar" action="#{cadastrarVisita.gravarReagendamento}" />
        <h:commandButton id="voltar" value="Voltar" action="sucessoGravar" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
