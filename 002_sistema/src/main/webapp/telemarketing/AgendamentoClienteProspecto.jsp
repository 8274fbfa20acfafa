<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Agendamento para telemarketing</title></head>
<body>
<h:form id="form">
    <h2>Agendamento para telemarketing</h2>
    <h:messages id="mensagens" />
    <h:dataTable id="clientes" value="#{cadastrarClienteProspecto.listCliente}" var="cliente" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Clientes selecionados" /></f:facet>
            <h:outputText value="#{cliente.nome}" rendered="#{cliente.seleciona}" />
        </h:column>
    </h:dataTable>
    <h:panelGrid columns="2">
        <h:outputLabel for="dataAgendamento" value="Data do contato" />
        <h:inputText id="dataAgendamento" value="#{cadastrarClienteProspecto.dataAgendamento}" converter="convertData" required="true" label="Data do contato" size="10" />
        <h:outputLabel for="horaAgendamento" value="Hora do contato" />
        <h:inputText id="horaAgendamento" value="#{cadastrarClienteProspecto.horaAgendamento}" required="true" label="Hora do contato" size="5" maxlength="5" />
        <h:outputLabel for="operador" value="Operador" />
        <h:selectOneMenu id="operador" value="#{cadastrarClienteProspecto.selectOneOperador.currentValue}" required="true" label="Operador">
            <f:selectItems value="#{cadastrarClienteProspecto.selectOneOperador.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="obs" value="Observação" />
        <h:inputTextarea id="obs" value="#{cadastrarClienteProspecto.obsAgendamento}" rows="3" cols="50" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Gravar agendamento" action="#{cadastrarClienteProspecto.gravarAgendamento}" />
        <h:commandButton id="voltar" value="Voltar" action="agendamento" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
