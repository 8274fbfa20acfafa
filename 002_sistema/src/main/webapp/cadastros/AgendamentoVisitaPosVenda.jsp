<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Agendamento de visita</title></head>
<body>
<h:form id="form">
    <h2>Agendamento de visita</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="4">
        <h:outputLabel for="nome" value="Cliente" />
        <h:inputText id="nome" value="#{cadastrarPosVenda.agendaVisita.nome}" required="true" label="Cliente" size="40" />
        <h:outputLabel for="cnpj" value="CNPJ/CPF" />
        <h:inputText id="cnpj" value="#{cadastrarPosVenda.agendaVisita.cnpj}" label="CNPJ/CPF" size="20" />
        <h:outputLabel for="contato" value="Contato" />
        <h:inputText id="contato" value="#{cadastrarPosVenda.agendaVisita.contato}" label="Contato" size="30" />
        <h:outputLabel for="fone" value="Fone" />
        <h:inputText id="fone" value="#{cadastrarPosVenda.agendaVisita.fone}" converter="convertFone" label="Fone" size="30" />
        <h:outputLabel for="celular" value="Celular" />
        <h:inputText id="celular" value="#{cadastrarPosVenda.agendaVisita.celular}" converter="convertFone" label="Celular" size="30" />
        <h:outputLabel for="email" value="E-mail" />
        <h:inputText id="email" value="#{cadastrarPosVenda.agendaVisita.email}" label="E-mail" size="30" />
        <h:outputLabel for="endereco" value="Endereço" />
        <h:inputText id="endereco" value="#{cadastrarPosVenda.agendaVisita.endereco}" label="Endereço" size="40" />
        <h:outputLabel for="numero" value="Número" />
        <h:inputText id="numero" value="#{cadastrarPosVenda.agendaVisita.numero}" label="Número" size="8" />
        <h:outputLabel for="bairro" value="Bairro" />
        <h:inputText id="bairro" value="#{cadastrarPosVenda.agendaVisita.bairro}" label="Bairro" size="30" />
        <h:outputLabel for="cidade" value="Cidade" />
        <h:inputText id="cidade" value="#{cadastrarPosVenda.agendaVisita.cidade}" label="Cidade" size="30" />
        <h:outputLabel for="uf" value="UF" />
        <h:inputText id="uf" value="#{cadastrarPosVenda.agendaVisita.uf}" label="UF" size="2" />
        <h:outputLabel for="cep" value="CEP" />
        <h:inputText id="cep" value="#{cadastrarPosVenda.agendaVisita.cep}" converter="convertCep" label="CEP" size="10" />
        <h:outputLabel for="vendedor" value="Vendedor" />
        <h:selectOneMenu id="vendedor" value="#{cadastrarPosVenda.selectOneVendedor.currentValue}">
            <f:selectItems value="#{cadastrarPosVenda.selectOneVendedor.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="dataProximoContato" value="Data da visita" />
        <h:inputText id="dataProximoContato" value="#{cadastrarPosVenda.agendaVisita.dataProximoContato}" converter="convertData" required="true" label="Data da visita" size="10" />
        <h:outputLabel for="horaProximoContato" value="Hora da visita" />
        <h:inputText id="horaProximoContato" value="#{cadastrarPosVenda.agendaVisita.horaProximoContato}" required="true" label="Hora da visita" size="5" />
        <h:outputLabel for="historico" value="Histórico" />
        <h:inputTextarea id="historico" value="#{cadastrarPosVenda.agendaVisita.historico}" rows="3" cols="40" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Agendar" action="#{cadastrarPosVenda.gravarAgendamentoVisita}" />
        <h:commandButton id="voltar" value="Voltar" action="voltar" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
