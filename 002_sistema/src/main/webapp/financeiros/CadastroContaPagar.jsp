<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Conta a pagar</title></head>
<body>
<h:form id="form">
    <h2>Conta a pagar</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="cedente" value="Cedente" />
        <h:inputText id="cedente" value="#{consultarContasPagar.contasPagar.cedente}" required="true" label="Cedente" size="50" />
        <h:outputLabel for="escritorio" value="Escritório" />
        <h:selectOneMenu id="escritorio" value="#{consultarContasPagar.selectEscritorio.currentValue}" required="true" label="Escritório">
            <f:selectItems value="#{consultarContasPagar.selectEscritorio.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="dataVencimento" value="Vencimento" />
        <h:inputText id="dataVencimento" value="#{consultarContasPagar.contasPagar.dataVencimento}" converter="convertData" required="true" label="Vencimento" size="10" />
        <h:outputLabel for="valorDocumento" value="Valor" />
        <h:inputText id="valorDocumento" value="#{consultarContasPagar.contasPagar.valorDocumento}" converter="convertValor" required="true" label="Valor" size="12" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Gravar" action="#{consultarContasPagar.gravar}" />
        <h:commandButton id="voltar" value="Voltar" action="contasPagar" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
