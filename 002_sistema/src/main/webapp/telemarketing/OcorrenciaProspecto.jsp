<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Ocorrência</title></head>
<body>
<h:form id="form">
    <h2>Ocorrência</h2>
    <h:outputText value="Cliente: #{agendaTelemarketing.agendaProspecto.clienteProspecto.nome}" />
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="data" value="Data" />
        <h:inputText id="data" value="#{agendaTelemarketing.ocorrenciaProspecto.data}" converter="convertData" required="true" label="Data" size="10" />
        <h:outputLabel for="hora" value="Hora" />
        <h:inputText id="hora" value="#{agendaTelemarketing.ocorrenciaProspecto.hora}" required="true" label="Hora" size="5" maxlength="5" />
        <h:outputLabel for="historico" value="Histórico" />
        <h:inputTextarea id="historico" value="#{agendaTelemarketing.ocorrenciaProspecto.historico}" rows="4" cols="50" />
        <h:outputLabel for="mostrarHistoricoVendedor" value="Mostrar histórico ao vendedor" />
        <h:selectBooleanCheckbox id="mostrarHistoricoVendedor" value="#{agendaTelemarketing.ocorrenciaProspecto.mostrarHistoricoVendedor}" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Confirmar" action="#{agendaTelemarketing.gravarOcorrencia}" />
        <h:commandButton id="voltar" value="Voltar" action="ocorrencia" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
