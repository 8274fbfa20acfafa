<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Cliente para prospecção</title></head>
<body>
<h:form id="form">
    <h2>Cliente para prospecção</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="4">
        <h:outputLabel for="nome" value="Nome" />
        <h:inputText id="nome" value="#{cadastrarClienteProspecto.clienteProspecto.nome}" required="true" label="Nome" size="50" />
        <h:outputLabel for="cnpj" value="CNPJ" />
        <h:inputText id="cnpj" value="#{cadastrarClienteProspecto.clienteProspecto.cnpj}" converter="convertCnpj" />
        <h:outputLabel for="contato" value="Contato" />
        <h:inputText id="contato" value="#{cadastrarClienteProspecto.clienteProspecto.contato}" />
        <h:outputLabel for="email" value="E-mail" />
        <h:inputText id="email" value="#{cadastrarClienteProspecto.clienteProspecto.email}" />
        <h:outputLabel for="fone" value="Telefone" />
        <h:inputText id="fone" value="#{cadastrarClienteProspecto.clienteProspecto.fone}" converter="convertFone" />
        <h:outputLabel for="foneCelular" value="Celular" />
        <h:inputText id="foneCelular" value="#{cadastrarClienteProspecto.clienteProspecto.foneCelular}" converter="convertFone" />
        <h:outputLabel for="endereco" value="Endereço" />
        <h:inputText id="endereco" value="#{cadastrarClienteProspecto.clienteProspecto.endereco}" size="50" />
        <h:outputLabel for="numero" value="Número" />
        <h:inputText id="numero" value="#{cadastrarClienteProspecto.clienteProspecto.numero}" />
        <h:outputLabel for="bairro" value="Bairro" />
        <h:inputText id="bairro" value="#{cadastrarClienteProspecto.clienteProspecto.bairro}" />
        <h:outputLabel for="cidade" value="Cidade" />
        <h:inputText id="cidade" value="#{cadastrarClienteProspecto.clienteProspecto.cidade}" />
        <h:outputLabel for="uf" value="UF" />
        <h:inputText id="uf" value="#{cadastrarClienteProspecto.clienteProspecto.uf}" size="2" maxlength="2" />
        <h:outputLabel for="cep" value="CEP" />
        <h:inputText id="cep" value="#{cadastrarClienteProspecto.clienteProspecto.cep}" converter="convertCep" />
        <h:outputLabel for="origem" value="Origem (mailing)" />
        <h:inputText id="origem" value="#{cadastrarClienteProspecto.clienteProspecto.origem}" />
        <h:outputLabel for="vendedor" value="Vendedor" />
        <h:selectOneMenu id="vendedor" value="#{cadastrarClienteProspecto.selectVendedor.currentValue}">
            <f:selectItems value="#{cadastrarClienteProspecto.selectVendedor.itens}" />
        </h:selectOneMenu>
        <h:outputText value="Cadastro" />
        <h:outputText id="dataCadastro" value="#{cadastrarClienteProspecto.clienteProspecto.dataCadastro}" converter="convertData" />
        <h:outputText value="Agendado" />
        <h:outputText id="agendado" value="#{cadastrarClienteProspecto.clienteProspecto.agendado}" />
        <h:outputLabel for="seleciona" value="Agendar após gravar" />
        <h:selectBooleanCheckbox id="seleciona" value="#{cadastrarClienteProspecto.clienteProspecto.seleciona}" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Gravar" action="#{cadastrarClienteProspecto.gravar}" />
        <h:commandButton id="voltar" value="Voltar" action="clienteProspecto" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
