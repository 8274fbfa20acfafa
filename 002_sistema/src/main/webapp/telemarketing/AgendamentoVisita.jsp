<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Agendar visita</title></head>
<body>
<h:form id="form">
    <h2>Agendar visita</h2>
    <h:outputText value="Cliente: #{agendaTelemarketing.agendaProspecto.clienteProspecto.nome}" />
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="vendedor" value="Vendedor" />
        <h:selectOneMenu id="vendedor" value="#{agendaTelemarketing.selectOneVendedor.currentValue}" required="true" label="Vendedor">
            <f:selectItems value="#{agendaTelemarketing.selectOneVendedor.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="dataVisita" value="Data da visita" />
        <h:inputText id="dataVisita" value="#{agendaTelemarketing.agendaVisita.dataProximoContato}" converter="convertData" required="true" label="Data da visita" size="10" />
        <h:outputLabel for="horaVisita" value="Hora da visita" />
        <h:inputText id="horaVisita" value="#{agendaTelemarketing.agendaVisita.horaProximoContato}" required="true" label="Hora da visita" size="5" maxlength="5" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Agendar" action="#{agendaTelemarketing.gravarAgendamentoVisita}" />
        <h:commandButton id="voltar" value="Voltar" action="agendaProspecto" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
