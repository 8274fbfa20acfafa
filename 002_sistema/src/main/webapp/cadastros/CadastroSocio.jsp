<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Sócio</title></head>
<body>
<h:form id="form">
    <h2>Sócio</h2>
    <h:messages id="mensagens" />
    <h:outputText value="Cliente: #{cadastrarCliente.cliente.razao}" />
    <h:panelGrid columns="2">
        <h:outputLabel for="nome" value="Nome" />
        <h:inputText id="nome" value="#{cadastrarCliente.socio.nome}" required="true" label="Nome" size="50" />
        <h:outputLabel for="cpf" value="CPF" />
        <h:inputText id="cpf" value="#{cadastrarCliente.socio.cpf}" label="CPF" size="30" />
        <h:outputLabel for="rg" value="RG" />
        <h:inputText id="rg" value="#{cadastrarCliente.socio.rg}" label="RG" size="30" />
        <h:outputLabel for="participacao" value="Participação (%)" />
        <h:inputText id="participacao" value="#{cadastrarCliente.socio.participacao}" converter="convertValor" required="true" label="Participação (%)" size="10" />
        <h:outputLabel for="nascimentoSocio" value="Data de nascimento" />
        <h:inputText id="nascimentoSocio" value="#{cadastrarCliente.socio.nascimentoSocio}" converter="convertData" label="Data de nascimento" size="30" />
        <h:outputLabel for="fone" value="Fone" />
        <h:inputText id="fone" value="#{cadastrarCliente.socio.fone}" converter="convertFone" label="Fone" size="30" />
        <h:outputLabel for="email" value="E-mail" />
        <h:inputText id="email" value="#{cadastrarCliente.socio.email}" label="E-mail" size="30" />
        <h:outputLabel for="nomeEmpresa" value="Nome da empresa" />
        <h:inputText id="nomeEmpresa" value="#{cadastrarCliente.socio.nomeEmpresa}" label="Nome da empresa" size="30" />
        <h:outputLabel for="outraEmpresa" value="Outra empresa" />
        <h:inputText id="outraEmpresa" value="#{cadastrarCliente.socio.outraEmpresa}" label="Outra empresa" size="30" />
        <h:outputLabel for="cnpjEmpresa" value="CNPJ da empresa" />
        <h:inputText id="cnpjEmpresa" value="#{cadastrarCliente.socio.cnpjEmpresa}" label="CNPJ da empresa" size="30" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Gravar" action="#{cadastrarCliente.gravarSocio}" />
        <h:commandButton id="voltar" value="Voltar" action="socio" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
