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
    <h:panelGrid columns="4">
        <h:outputText value="Cliente" />
        <h:outputText id="cliente" value="#{agendaTelemarketing.agendaProspecto.clienteProspecto.nome}" />
        <h:outputText value="Contato" />
        <h:outputText value="#{agendaTelemarketing.agendaProspecto.clienteProspecto.contato}" />
        <h:outputText value="Telefone" />
        <h:outputText value="#{agendaTelemarketing.agendaProspecto.clienteProspecto.fone}" />
        <h:outputText value="Celular" />
        <h:outputText value="#{agendaTelemarketing.agendaProspecto.clienteProspecto.foneCelular}" />
        <h:outputText value="Endereço" />
        <h:outputText value="#{agendaTelemarketing.agendaProspecto.clienteProspecto.endereco}, #{agendaTelemarketing.agendaProspecto.clienteProspecto.numero}" />
        <h:outputText value="Cidade" />
        <h:outputText value="#{agendaTelemarketing.agendaProspecto.clienteProspecto.cidade} - #{agendaTelemarketing.agendaProspecto.clienteProspecto.uf}" />
        <h:outputText value="Agendado em" />
        <h:outputText value="#{agendaTelemarketing.agendaProspecto.dataAgendamento}" converter="convertData" />
        <h:outputLabel for="operador" value="Operador" />
        <h:selectOneMenu id="operador" value="#{agendaTelemarketing.selectOneOperador.currentValue}" disabled="#{agendaTelemarketing.desabilitarComboOperador}">
            <f:selectItems value="#{agendaTelemarketing.selectOneOperador.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="dataProximoContato" value="Próximo contato" />
        <h:inputText id="dataProximoContato" value="#{agendaTelemarketing.agendaProspecto.dataProximoContato}" converter="convertData" size="10" />
        <h:outputLabel for="horaProximoContato" value="Hora" />
        <h:inputText id="horaProximoContato" value="#{agendaTelemarketing.agendaProspecto.horaProximoContato}" size="5" maxlength="5" />
        <h:outputLabel for="contatarNovamente" value="Contatar novamente" />
        <h:selectBooleanCheckbox id="contatarNovamente" value="#{agendaTelemarketing.agendaProspecto.contatarNovamente}" />
        <h:outputLabel for="obs" value="Observação" />
        <h:inputTextarea id="obs" value="#{agendaTelemarketing.agendaProspecto.obs}" rows="3" cols="50" />
    </h:panelGrid>
    <h3>Ocorrências</h3>
    <h:dataTable id="ocorrencias" value="#{agendaTelemarketing.agendaProspecto.ocorrencias}" var="ocorrenciaProspecto" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Data" /></f:facet>
            <h:outputText value="#{ocorrenciaProspecto.data}" converter="convertData" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Hora" /></f:facet>
            <h:outputText value="#{ocorrenciaProspecto.hora}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Histórico" /></f:facet>
            <h:outputText value="#{ocorrenciaProspecto.historico}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Visita" /></f:facet>
            <h:outputText value="#{ocorrenciaProspecto.visita ? 'Sim' : 'Não'}" />
        </h:column>
        <h:column>
            <h:commandLink id="alterarOcorrencia" value="Alterar ocorrência" action="#{agendaTelemarketing.prepararAlteracaoOcorrencia}" />
        </h:column>
        <h:column>
            <h:commandLink id="excluirOcorrencia" value="Excluir ocorrência" actionListener="#{agendaTelemarketing.excluirOcorrencia}" />
        </h:column>
    </h:dataTable>
    <h:panelGrid columns="4">
        <h:commandButton id="novaOcorrencia" value="Nova ocorrência" action="#{agendaTelemarketing.prepararCadastroOcorrencia}" />
        <h:commandButton id="agendarVisita" value="Agendar visita" action="#{agendaTelemarketing.prepararAgendamentoVisita}" />
        <h:commandButton id="gravar" value="Gravar" action="#{agendaTelemarketing.gravarAgendamento}" />
        <h:commandButton id="voltar" value="Voltar" action="agendamentoTelemarketing" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
