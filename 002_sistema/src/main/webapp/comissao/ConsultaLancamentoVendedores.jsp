<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Lançamentos de vendedores</title></head>
<body>
<h:form id="form">
    <h2>Lançamentos de vendedores</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="vendedor" value="Vendedor" />
        <h:selectOneMenu id="vendedor" value="#{consultarLancamentoVendedores.selectUsuarioVendedor.currentValue}">
            <f:selectItems value="#{consultarLancamentoVendedores.selectUsuarioVendedor.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="dataInicial" value="Data inicial" />
        <h:inputText id="dataInicial" value="#{consultarLancamentoVendedores.dataInicial}" converter="convertData" required="true" label="Data inicial" size="10" />
        <h:outputLabel for="dataFinal" value="Data final" />
        <h:inputText id="dataFinal" value="#{consultarLancamentoVendedores.dataFinal}" converter="convertData" required="true" label="Data final" size="10" />
    </h:panelGrid>
    <h:panelGrid columns="3">
        <h:commandButton id="calcular" value="Calcular comissão" actionListener="#{consultarLancamentoVendedores.calcularComissao}" />
        <h:commandButton id="novo" value="Novo lançamento" action="#{consultarLancamentoVendedores.prepararCadastro}" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
    <h:dataTable id="tabela" value="#{consultarLancamentoVendedores.listLancamentos}" var="lancamentos" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Data" /></f:facet>
            <h:outputText value="#{lancamentos.data}" converter="convertData" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Descrição" /></f:facet>
            <h:outputText value="#{lancamentos.descricao}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Tipo" /></f:facet>
            <h:outputText value="#{lancamentos.tipo}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Natureza" /></f:facet>
            <h:outputText value="#{lancamentos.natureza}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Quantidade" /></f:facet>
            <h:outputText value="#{lancamentos.quantidade}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Valor" /></f:facet>
            <h:outputText value="#{lancamentos.valor}" converter="convertValor" />
        </h:column>
        <h:column>
            <h:commandLink id="alterar" value="Alterar" action="#{consultarLancamentoVendedores.prepararAlteracao}" />
        </h:column>
        <h:column>
            <h:commandLink id="excluir" value="Excluir" actionListener="#{consultarLancamentoVendedores.excluir}" />
        </h:column>
    </h:dataTable>
    <h:panelGrid id="totais" columns="2">
        <h:outputText value="Créditos" />
        <h:outputText id="credito" value="#{consultarLancamentoVendedores.credito}" converter="convertValor" />
        <h:outputText value="Débitos" />
        <h:outputText id="debito" value="#{consultarLancamentoVendedores.debito}" converter="convertValor" />
        <h:outputText value="Saldo" />
        <h:outputText id="saldo" value="#{consultarLancamentoVendedores.saldo}" converter="convertValor" />
    </h:panelGrid>
    <h:dataTable id="totalizacao" value="#{consultarLancamentoVendedores.listTotal}" var="total">
        <h:column><h:outputText value="#{total}" /></h:column>
    </h:dataTable>
    <h:panelGrid columns="3">
        <h:outputLabel for="formato" value="Extrato em" />
        <h:selectOneMenu id="formato" value="#{consultarLancamentoVendedores.formato}">
            <f:selectItem value="#{facesConstantes.selectItemPDF}" />
            <f:selectItem value="#{facesConstantes.selectItemExcel}" />
        </h:selectOneMenu>
        <h:commandButton id="imprimir" value="Imprimir extrato" actionListener="#{consultarLancamentoVendedores.imprimir}" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
