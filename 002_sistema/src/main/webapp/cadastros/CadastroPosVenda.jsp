<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Cadastro de pós-venda</title></head>
<body>
<h:form id="form">
    <h2>Cadastro de pós-venda</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="1">
        <h:outputText value="Cliente: #{cadastrarPosVenda.cliente.razao}" />
        <h:outputText id="responsavel" value="#{cadastrarPosVenda.nomeVendedorResponsavel}" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:outputLabel for="data" value="Data" />
        <h:inputText id="data" value="#{cadastrarPosVenda.posvenda.data}" converter="convertData" required="true" label="Data" size="10" />
        <h:outputLabel for="horario" value="Horário" />
        <h:inputText id="horario" value="#{cadastrarPosVenda.posvenda.horario}" required="true" label="Horário" size="8" />
        <h:outputLabel for="atendente" value="Atendente" />
        <h:selectOneMenu id="atendente" value="#{cadastrarPosVenda.selectOneUsuario.currentValue}">
            <f:selectItems value="#{cadastrarPosVenda.selectOneUsuario.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="contato" value="Contato" />
        <h:inputText id="contato" value="#{cadastrarPosVenda.posvenda.contato}" label="Contato" size="30" />
        <h:outputLabel for="fone" value="Fone" />
        <h:inputText id="fone" value="#{cadastrarPosVenda.posvenda.fone}" label="Fone" size="30" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Gravar" action="#{cadastrarPosVenda.gravarPosVenda}" />
        <h:commandButton id="voltar" value="Voltar" action="voltar" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
