<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Visita</title></head>
<body>
<h:form id="form">
    <h2>Visita</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="4">
        <h:outputLabel for="nome" value="Cliente" />
        <h:inputText id="nome" value="#{cadastrarVisita.agendaVisita.nome}" required="true" label="Cliente" size="50" />
        <h:outputLabel for="cnpj" value="CNPJ" />
        <h:inputText id="cnpj" value="#{cadastrarVisita.agendaVisita.cnpj}" converter="convertCnpj" />
        <h:outputLabel for="contato" value="Contato" />
        <h:inputText id="contato" value="#{cadastrarVisita.agendaVisita.contato}" />
        <h:outputLabel for="email" value="E-mail" />
        <h:inputText id="email" value="#{cadastrarVisita.agendaVisita.email}" />
        <h:outputLabel for="fone" value="Telefone" />
        <h:inputText id="fone" value="#{cadastrarVisita.agendaVisita.fone}" converter="convertFone" />
        <h:outputLabel for="celular" value="Celular" />
        <h:inputText id="celular" value="#{cadastrarVisita.agendaVisita.celular}" converter="convertFone" />
        <h:outputLabel for="endereco" value="Endereço" />
        <h:inputText id="endereco" value="#{cadastrarVisita.agendaVisita.endereco}" size="50" />
        <h:outputLabel for="numero" value="Número" />
        <h:inputText id="numero" value="#{cadastrarVisita.agendaVisita.numero}" />
        <h:outputLabel for="bairro" value="Bairro" />
        <h:inputText id="bairro" value="#{cadastrarVisita.agendaVisita.bairro}" />
        <h:outputLabel for="cidade" value="Cidade" />
        <h:inputText id="cidade" value="#{cadastrarVisita.agendaVisita.cidade}" />
        <h:outputLabel for="uf" value="UF" />
        <h:inputText id="uf" value="#{cadastrarVisita.agendaVisita.uf}" size="2" maxlength="2" />
        <h:outputLabel for="cep" value="CEP" />
        <h:inputText id="cep" value="#{cadastrarVisita.agendaVisita.cep}" converter="convertCep" />
        <h:outputLabel for="vendedor" value="Vendedor" />
        <h:selectOneMenu id="vendedor" value="#{cadastrarVisita.selectOneVendedor.currentValue}" required="true" label="Vendedor" disabled="#{cadastrarVisita.desabilitarComboVendedor}">
            <f:selectItems value="#{cadastrarVisita.selectOneVendedor.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="status" value="Situação" />
        <h:selectOneMenu id="status" value="#{cadastrarVisita.statusAgenda}" required="true" label="Situação">
            <f:selectItems value="#{facesConstantes.selectStatusAgenda}" />
        </h:selectOneMenu>
        <h:outputLabel for="dataVisita" value="Data da visita" />
        <h:inputText id="dataVisita" value="#{cadastrarVisita.agendaVisita.dataProximoContato}" converter="convertData" required="true" label="Data da visita" size="10" disabled="#{cadastrarVisita.desabilitarCamposVisita}" />
        <h:outputLabel for="horaVisita" value="Hora da visita" />
        <h:inputText id="horaVisita" value="#{cadastrarVisita.agendaVisita.horaProximoContato}" required="true" label="Hora da visita" size="5" maxlength="5" disabled="#{cadastrarVisita.desabilitarCamposVisita}" />
        <h:outputText value="Origem" />
        <h:outputText id="origem" value="#{cadastrarVisita.agendaVisita.origem}" />
        <h:outputLabel for="altas" value="Altas" />
        <h:inputText id="altas" value="#{cadastrarVisita.agendaVisita.altas}" size="5" />
        <h:outputText value="Histórico" />
        <h:outputText id="historico" value="#{cadastrarVisita.agendaVisita.historico}" style="white-space: pre-wrap" />
        <h:outputLabel for="comentario" value="Comentário" />
        <h:inputTextarea id="comentario" value="#{cadastrarVisita.agendaVisita.comentario}" rows="3" cols="50" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Gravar" action="#{cadastrarVisita.gravarVisita}" />
        <h:commandButton id="voltar" value="Voltar" action="visita" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
