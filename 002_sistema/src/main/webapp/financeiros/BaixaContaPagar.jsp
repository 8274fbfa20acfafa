<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Baixa de conta a pagar</title></head>
<body>
<h:form id="form">
    <h2>Baixa de conta a pagar</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputText value="Cedente" />
        <h:outputText value="#{consultarContasPagar.contasPagar.cedente}" />
        <h:outputText value="Vencimento" />
        <h:outputText value="#{consultarContasPagar.contasPagar.dataVencimento}" converter="convertData" />
        <h:outputText value="Valor do documento" />
        <h:outputText value="#{consultarContasPagar.contasPagar.valorDocumento}" converter="convertValor" />
        <h:outputLabel for="dataPagamento" value="Data do pagamento" />
        <h:inputText id="dataPagamento" value="#{consultarContasPagar.contasPagar.dataPagamento}" converter="convertData" required="true" label="Data do pagamento" size="10" />
        <h:outputLabel for="valorPago" value="Valor pago" />
        <h:inputText id="valorPago" value="#{consultarContasPagar.contasPagar.valorPago}" converter="convertValor" required="true" label="Valor pago" size="12" />
        <h:outputLabel for="formaPagamento" value="Forma de pagamento" />
        <h:selectOneMenu id="formaPagamento" value="#{consultarContasPagar.contasPagar.formaPagamento}">
            <f:selectItems value="#{facesConstantes.selectFormaPagamento}" />
        </h:selectOneMenu>
        <h:outputLabel for="obsPagamento" value="Observação" />
        <h:inputTextarea id="obsPagamento" value="#{consultarContasPagar.contasPagar.obsPagamento}" rows="3" cols="50" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Gravar" action="#{consultarContasPagar.gravarBaixa}" />
        <h:commandButton id="voltar" value="Voltar" action="baixa" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
