<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Desconto da linha</title></head>
<body>
<h:form id="form">
    <h2>Desconto da linha</h2>
    <h:messages id="mensagens" />
    <h:outputText value="Linha: #{cadastrarLinha.linha.numeroLinha}" />
    <h:panelGrid columns="2">
        <h:outputLabel for="valor" value="Valor do desconto" />
        <h:inputText id="valor" value="#{cadastrarLinha.descontoLinha.valorDesconto}" converter="convertValor" required="true" label="Valor do desconto" size="10" />
        <h:outputLabel for="meses" value="Meses de desconto" />
        <h:inputText id="meses" value="#{cadastrarLinha.descontoLinha.mesesDesconto}" label="Meses de desconto" size="4" />
        <h:outputLabel for="vigencia" value="Vigência do desconto" />
        <h:inputText id="vigencia" value="#{cadastrarLinha.descontoLinha.vigenciaDesconto}" converter="convertData" required="true" label="Vigência do desconto" size="10" />
        <h:outputLabel for="dataCadastro" value="Data de cadastro" />
        <h:inputText id="dataCadastro" value="#{cadastrarLinha.descontoLinha.dataCadastro}" converter="convertData" required="true" label="Data de cadastro" size="10" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Gravar" action="#{cadastrarLinha.gravarCadastroDescontoLinha}" />
        <h:commandButton id="voltar" value="Voltar" action="linha" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
