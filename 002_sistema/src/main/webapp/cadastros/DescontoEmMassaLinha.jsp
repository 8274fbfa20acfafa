<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Desconto em massa</title></head>
<body>
<h:form id="form">
    <h2>Desconto em massa</h2>
    <h:messages id="mensagens" />
    <h:outputText value="Cliente: #{cadastrarLinha.cliente.razao}" />
    <h:panelGrid columns="2">
        <h:outputLabel for="conta" value="Conta (em branco: todas as linhas ativas)" />
        <h:selectOneMenu id="conta" value="#{cadastrarLinha.itemConta}">
            <f:selectItems value="#{cadastrarLinha.itensContas}" />
        </h:selectOneMenu>
        <h:outputLabel for="valor" value="Valor do desconto" />
        <h:inputText id="valor" value="#{cadastrarLinha.valorDescontoEmMassa}" converter="convertValor" required="true" label="Valor do desconto" size="10" />
        <h:outputLabel for="meses" value="Meses de desconto" />
        <h:inputText id="meses" value="#{cadastrarLinha.mesesDescontoEmMassa}" label="Meses de desconto" size="4" />
        <h:outputLabel for="vigencia" value="Vigência do desconto" />
        <h:inputText id="vigencia" value="#{cadastrarLinha.vigenciaDescontoEmMassa}" converter="convertData" required="true" label="Vigência do desconto" size="10" />
        <h:outputLabel for="dataCadastro" value="Data de cadastro" />
        <h:inputText id="dataCadastro" value="#{cadastrarLinha.dataCadastroDescontoEmMassa}" converter="convertData" required="true" label="Data de cadastro" size="10" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Gravar" action="#{cadastrarLinha.gravarDescontoEmMassaLinha}" />
        <h:commandButton id="voltar" value="Voltar" action="ok" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
