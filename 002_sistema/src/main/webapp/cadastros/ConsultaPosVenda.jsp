<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Pós-venda</title></head>
<body>
<h:form id="form">
    <h2>Pós-venda</h2>
    <h:messages id="mensagens" />
    <h:outputText id="cliente" value="Cliente: #{cadastrarPosVenda.cliente.razao}" />
    <h:panelGrid columns="4">
        <h:commandButton id="novo" value="Novo pós-venda" action="#{cadastrarPosVenda.prepararCadastroPosVenda}" />
        <h:commandButton id="agendarTelemarketing" value="Agendar telemarketing" action="#{cadastrarPosVenda.prepararAgendamentoPosVenda}" />
        <h:commandButton id="agendarVisita" value="Agendar visita" action="#{cadastrarPosVenda.prepararAgendamentoVisita}" />
        <h:commandButton id="voltar" value="Voltar" action="voltar" immediate="true" />
    </h:panelGrid>
    <h:dataTable id="tabela" value="#{cadastrarPosVenda.listPosVenda}" var="posvenda" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Data" /></f:facet>
            <h:outputText value="#{posvenda.data}" converter="convertData" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Horário" /></f:facet>
            <h:outputText value="#{posvenda.horario}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Atendente" /></f:facet>
            <h:outputText value="#{posvenda.usuario.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Contato" /></f:facet>
            <h:outputText value="#{posvenda.contato}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Fone" /></f:facet>
            <h:outputText value="#{posvenda.fone}" />
        </h:column>
        <h:column>
            <h:commandLink id="alterar" value="Alterar" action="#{cadastrarPosVenda.prepararAlteracaoPosVenda}" />
        </h:column>
        <h:column>
            <h:commandLink id="excluir" value="Excluir" actionListener="#{cadastrarPosVenda.excluirPosVenda}" />
        </h:column>
    </h:dataTable>
    <h3>Ocorrências do telemarketing</h3>
    <h:dataTable id="ocorrencias" value="#{cadastrarPosVenda.listaOcorrencia}" var="ocorrencia" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Data" /></f:facet>
            <h:outputText value="#{ocorrencia.data}" converter="convertData" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Hora" /></f:facet>
            <h:outputText value="#{ocorrencia.hora}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Histórico" /></f:facet>
            <h:outputText value="#{ocorrencia.historico}" />
        </h:column>
    </h:dataTable>
</h:form>
</body>
</f:view>
</html>
