<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Clientes para prospecção</title></head>
<body>
<h:form id="form">
    <h2>Clientes para prospecção</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="4">
        <h:outputLabel for="nomeCliente" value="Nome" />
        <h:inputText id="nomeCliente" value="#{cadastrarClienteProspecto.nomeCliente}" size="40" />
        <h:outputLabel for="fone" value="Telefone" />
        <h:inputText id="fone" value="#{cadastrarClienteProspecto.fone}" />
        <h:outputLabel for="cidade" value="Cidade" />
        <h:selectOneMenu id="cidade" value="#{cadastrarClienteProspecto.cidade}">
            <f:selectItems value="#{cadastrarClienteProspecto.itensCidade}" />
        </h:selectOneMenu>
        <h:outputLabel for="bairro" value="Bairro" />
        <h:inputText id="bairro" value="#{cadastrarClienteProspecto.bairro}" />
        <h:outputLabel for="origem" value="Origem (mailing)" />
        <h:inputText id="origem" value="#{cadastrarClienteProspecto.origem}" />
        <h:outputLabel for="vendedor" value="Vendedor" />
        <h:selectOneMenu id="vendedor" value="#{cadastrarClienteProspecto.selectOneVendedores.currentValue}">
            <f:selectItems value="#{cadastrarClienteProspecto.selectOneVendedores.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="agendado" value="Agendado" />
        <h:selectOneMenu id="agendado" value="#{cadastrarClienteProspecto.clienteAgendado}">
            <f:selectItem itemValue="" itemLabel="" />
            <f:selectItem itemValue="Sim" itemLabel="Sim" />
            <f:selectItem itemValue="Não" itemLabel="Não" />
        </h:selectOneMenu>
        <h:outputLabel for="dataCadastroInicial" value="Cadastro de / até" />
        <h:panelGroup>
            <h:inputText id="dataCadastroInicial" value="#{cadastrarClienteProspecto.dataCadastroInicial}" converter="convertData" size="10" />
            <h:inputText id="dataCadastroFinal" value="#{cadastrarClienteProspecto.dataCadastroFinal}" converter="convertData" size="10" />
        </h:panelGroup>
    </h:panelGrid>
    <h:panelGrid columns="4">
        <h:commandButton id="consultar" value="Consultar" actionListener="#{cadastrarClienteProspecto.consultar}" />
        <h:commandButton id="novo" value="Novo cliente" action="#{cadastrarClienteProspecto.prepararCadastro}" />
        <h:commandButton id="agendar" value="Agendar selecionados" action="#{cadastrarClienteProspecto.prepararAgendamento}" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
    <h:outputText id="quantidade" value="Clientes encontrados: #{cadastrarClienteProspecto.quantidadeClientes}" />
    <h:dataTable id="tabela" value="#{cadastrarClienteProspecto.listCliente}" var="clienteProspecto" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Sel." /></f:facet>
            <h:selectBooleanCheckbox id="seleciona" value="#{clienteProspecto.seleciona}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Nome" /></f:facet>
            <h:outputText value="#{clienteProspecto.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Telefone" /></f:facet>
            <h:outputText value="#{clienteProspecto.fone}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Cidade" /></f:facet>
            <h:outputText value="#{clienteProspecto.cidade}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Origem" /></f:facet>
            <h:outputText value="#{clienteProspecto.origem}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Agendado" /></f:facet>
            <h:outputText value="#{clienteProspecto.agendado}" />
        </h:column>
        <h:column>
            <h:commandLink id="alterar" value="Alterar" action="#{cadastrarClienteProspecto.prepararAlteracao}" />
        </h:column>
        <h:column>
            <h:commandLink id="excluir" value="Excluir" actionListener="#{cadastrarClienteProspecto.excluir}" />
        </h:column>
    </h:dataTable>
</h:form>
</body>
</f:view>
</html>
