<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Agendamento de telemarketing</title></head>
<body>
<h:form id="form">
    <h2>Agendamento de telemarketing</h2>
    <h:messages id="mensagens" />
    <h:outputText value="Cliente: #{cadastrarPosVenda.cliente.razao}" />
    <h:panelGrid columns="2">
        <h:outputLabel for="data" value="Data do contato" />
        <h:inputText id="data" value="#{cadastrarPosVenda.dataAgendamento}" converter="convertData" required="true" label="Data do contato" size="10" />
        <h:outputLabel for="hora" value="Hora do contato" />
        <h:inputText id="hora" value="#{cadastrarPosVenda.horaAgendamento}" required="true" label="Hora do contato" size="5" />
        <h:outputLabel for="operador" value="Operador" />
        <h:selectOneMenu id="operador" value="#{cadastrarPosVenda.selectOneOperador.currentValue}">
            <f:selectItems value="#{cadastrarPosVenda.selectOneOperador.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="obs" value="Observação" />
        <h:inputTextarea id="obs" value="#{cadastrarPosVenda.obs}" rows="3" cols="40" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Agendar" action="#{cadastrarPosVenda.gravarAgendamentoClienteProspecto}" />
        <h:commandButton id="voltar" value="Voltar" action="voltar" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
