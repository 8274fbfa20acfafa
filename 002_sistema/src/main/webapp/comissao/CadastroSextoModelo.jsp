<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Comissão: sexto modelo</title></head>
<body>
<h:form id="form">
    <h2>Tabela de comissão - sexto modelo</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="vendedor" value="Vendedor" />
        <h:selectOneMenu id="vendedor" value="#{sextoModeloConsultar.selectOneVendedor.currentValue}" disabled="#{!sextoModeloConsultar.inclusao}">
            <f:selectItems value="#{sextoModeloConsultar.selectOneVendedor.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="itensZerados" value="Lançar itens sem comissão" />
        <h:selectBooleanCheckbox id="itensZerados" value="#{sextoModeloConsultar.sextoModelo.itensZerados}" />
        <h:outputLabel for="degrau" value="Degrau de altas" />
        <h:inputText id="degrau" value="#{sextoModeloConsultar.sextoModelo.degrauAltasDesconto}" converter="convertValor" size="10" />
        <h:outputLabel for="desconto" value="Desconto por alta abaixo do degrau" />
        <h:inputText id="desconto" value="#{sextoModeloConsultar.sextoModelo.valorDescontoAbaixoDegrau}" converter="convertValor" size="10" />
        <h:outputLabel for="limitador" value="Limitador de salário" />
        <h:inputText id="limitador" value="#{sextoModeloConsultar.sextoModelo.limitadorSalario}" converter="convertValor" size="10" />
    </h:panelGrid>
    <h:panelGrid columns="3">
        <h:outputLabel for="tramites" value="Trâmites válidos" />
        <h:outputLabel for="solicitacoesAlta" value="Solicitações de altas" />
        <h:outputLabel for="solicitacoesTroca" value="Solicitações de trocas" />
        <h:selectManyListbox id="tramites" value="#{sextoModeloConsultar.tramitesAtuais}" size="5">
            <f:selectItems value="#{sextoModeloConsultar.tramitesGerais}" />
        </h:selectManyListbox>
        <h:selectManyListbox id="solicitacoesAlta" value="#{sextoModeloConsultar.tipoSolicitacaoAlta}" size="5">
            <f:selectItems value="#{sextoModeloConsultar.tipoSolicitacaoGerais}" />
        </h:selectManyListbox>
        <h:selectManyListbox id="solicitacoesTroca" value="#{sextoModeloConsultar.tipoSolicitacaoTroca}" size="5">
            <f:selectItems value="#{sextoModeloConsultar.tipoSolicitacaoGerais}" />
        </h:selectManyListbox>
    </h:panelGrid>

    <h3>Altas (% sobre o valor, por tipo de cliente)</h3>
    <h:panelGrid columns="4">
        <h:outputLabel for="itemAlta" value="Item" />
        <h:outputLabel for="fresh" value="Fresh %" />
        <h:outputLabel for="base" value="Base %" />
        <h:outputText value="" />
        <h:selectOneMenu id="itemAlta" value="#{sextoModeloConsultar.selectOneItem.currentValue}">
            <f:selectItems value="#{sextoModeloConsultar.selectOneItem.itens}" />
        </h:selectOneMenu>
        <h:inputText id="fresh" value="#{sextoModeloConsultar.sextoModeloAlta.percentualComissaoFresh}" converter="convertValor" size="8" />
        <h:inputText id="base" value="#{sextoModeloConsultar.sextoModeloAlta.percentualComissaoBase}" converter="convertValor" size="8" />
        <h:commandButton id="incluirAlta" value="Incluir" actionListener="#{sextoModeloConsultar.incluirItem}" />
    </h:panelGrid>
    <h:dataTable id="altas" value="#{sextoModeloConsultar.sextoModelo.sextoModeloAltas}" var="sextoModeloAlta" border="1">
        <h:column><f:facet name="header"><h:outputText value="Item" /></f:facet><h:outputText value="#{sextoModeloAlta.item.nome}" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Fresh %" /></f:facet><h:outputText value="#{sextoModeloAlta.percentualComissaoFresh}" converter="convertValor" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Base %" /></f:facet><h:outputText value="#{sextoModeloAlta.percentualComissaoBase}" converter="convertValor" /></h:column>
        <h:column><h:commandLink id="excluir" value="Excluir" actionListener="#{sextoModeloConsultar.excluirItem}" /></h:column>
    </h:dataTable>

    <h3>Modens (% sobre o valor, por dia do pedido)</h3>
    <h:panelGrid columns="5">
        <h:outputLabel for="itemModem" value="Item" />
        <h:outputLabel for="percentualModem" value="Comissão %" />
        <h:outputLabel for="diaInicial" value="Do dia" />
        <h:outputLabel for="diaFinal" value="Até o dia" />
        <h:outputText value="" />
        <h:selectOneMenu id="itemModem" value="#{sextoModeloConsultar.selectOneModem.currentValue}">
            <f:selectItems value="#{sextoModeloConsultar.selectOneModem.itens}" />
        </h:selectOneMenu>
        <h:inputText id="percentualModem" value="#{sextoModeloConsultar.sextoModeloModem.percentualComissao}" converter="convertValor" size="8" />
        <h:inputText id="diaInicial" value="#{sextoModeloConsultar.sextoModeloModem.diaInicial}" size="3" />
        <h:inputText id="diaFinal" value="#{sextoModeloConsultar.sextoModeloModem.diaFinal}" size="3" />
        <h:commandButton id="incluirModem" value="Incluir" actionListener="#{sextoModeloConsultar.incluirItemModem}" />
    </h:panelGrid>
    <h:dataTable id="modens" value="#{sextoModeloConsultar.sextoModelo.sextoModeloModens}" var="sextoModeloModem" border="1">
        <h:column><f:facet name="header"><h:outputText value="Item" /></f:facet><h:outputText value="#{sextoModeloModem.item.nome}" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Comissão %" /></f:facet><h:outputText value="#{sextoModeloModem.percentualComissao}" converter="convertValor" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Do dia" /></f:facet><h:outputText value="#{sextoModeloModem.diaInicial}" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Até o dia" /></f:facet><h:outputText value="#{sextoModeloModem.diaFinal}" /></h:column>
        <h:column><h:commandLink id="excluir" value="Excluir" actionListener="#{sextoModeloConsultar.excluirItemModem}" /></h:column>
    </h:dataTable>

    <h3>Trocas (valor por unidade)</h3>
    <h:panelGrid columns="3">
        <h:outputLabel for="itemTroca" value="Item" />
        <h:outputLabel for="valorTroca" value="Comissão" />
        <h:outputText value="" />
        <h:selectOneMenu id="itemTroca" value="#{sextoModeloConsultar.selectOneTroca.currentValue}">
            <f:selectItems value="#{sextoModeloConsultar.selectOneTroca.itens}" />
        </h:selectOneMenu>
        <h:inputText id="valorTroca" value="#{sextoModeloConsultar.sextoModeloTroca.valorComissao}" converter="convertValor" size="8" />
        <h:commandButton id="incluirTroca" value="Incluir" actionListener="#{sextoModeloConsultar.incluirItemTroca}" />
    </h:panelGrid>
    <h:dataTable id="trocas" value="#{sextoModeloConsultar.sextoModelo.sextoModeloTrocas}" var="sextoModeloTroca" border="1">
        <h:column><f:facet name="header"><h:outputText value="Item" /></f:facet><h:outputText value="#{sextoModeloTroca.item.nome}" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Comissão" /></f:facet><h:outputText value="#{sextoModeloTroca.valorComissao}" converter="convertValor" /></h:column>
        <h:column><h:commandLink id="excluir" value="Excluir" actionListener="#{sextoModeloConsultar.excluirItemTroca}" /></h:column>
    </h:dataTable>

    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Gravar" action="#{sextoModeloConsultar.salvarConfiguracao}" />
        <h:commandButton id="voltar" value="Voltar" action="#{sextoModeloConsultar.carregarConfiguracao}" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
