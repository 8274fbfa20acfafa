<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Lançamento de vendedor</title></head>
<body>
<h:form id="form">
    <h2>Lançamento de vendedor</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputText value="Vendedor" />
        <h:outputText value="#{consultarLancamentoVendedores.lancamentoVendedor.vendedor.nome}" />
        <h:outputLabel for="data" value="Data" />
        <h:inputText id="data" value="#{consultarLancamentoVendedores.lancamentoVendedor.data}" converter="convertData" required="true" label="Data" size="10" />
        <h:outputLabel for="descricao" value="Descrição" />
        <h:inputText id="descricao" value="#{consultarLancamentoVendedores.lancamentoVendedor.descricao}" required="true" label="Descrição" size="50" />
        <h:outputLabel for="natureza" value="Natureza" />
        <h:selectOneMenu id="natureza" value="#{consultarLancamentoVendedores.lancamentoVendedor.natureza}">
            <f:selectItems value="#{facesConstantes.selectDebitoCredito}" />
        </h:selectOneMenu>
        <h:outputLabel for="valor" value="Valor" />
        <h:inputText id="valor" value="#{consultarLancamentoVendedores.lancamentoVendedor.valor}" converter="convertValor" required="true" label="Valor" size="10" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Gravar" action="#{consultarLancamentoVendedores.gravar}" />
        <h:commandButton id="voltar" value="Voltar" action="lancamento" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
