<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Comissão: terceiro modelo</title></head>
<body>
<h:form id="form">
    <h2>Tabela de comissão - terceiro modelo</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="vendedor" value="Vendedor" />
        <h:selectOneMenu id="vendedor" value="#{terceiroModeloConsultar.selectOneVendedor.currentValue}" disabled="#{!terceiroModeloConsultar.inclusao}">
            <f:selectItems value="#{terceiroModeloConsultar.selectOneVendedor.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="gerente" value="Tabela de gerente (bônus sobre as vendas do escritório)" />
        <h:selectBooleanCheckbox id="gerente" value="#{terceiroModeloConsultar.terceiroModelo.configuracaoGerente}" />
        <h:outputLabel for="metaPontos" value="Meta de pontos" />
        <h:inputText id="metaPontos" value="#{terceiroModeloConsultar.terceiroModelo.metaPontos}" converter="convertValor" size="10" />
        <h:outputLabel for="salario" value="Salário" />
        <h:inputText id="salario" value="#{terceiroModeloConsultar.terceiroModelo.salario}" converter="convertValor" size="10" />
    </h:panelGrid>
    <h:panelGrid columns="5">
        <h:outputText value="" />
        <h:outputText value="Altas" />
        <h:outputText value="Trocas" />
        <h:outputText value="PEN" />
        <h:outputText value="Dados (% do valor)" />
        <h:outputText value="Comissão acima da meta" />
        <h:inputText id="comissaoAltas" value="#{terceiroModeloConsultar.terceiroModelo.comissaoAltas}" converter="convertValor" size="8" />
        <h:inputText id="comissaoTrocas" value="#{terceiroModeloConsultar.terceiroModelo.comissaoTrocas}" converter="convertValor" size="8" />
        <h:inputText id="comissaoPen" value="#{terceiroModeloConsultar.terceiroModelo.comissaoPen}" converter="convertValor" size="8" />
        <h:inputText id="comissaoDados" value="#{terceiroModeloConsultar.terceiroModelo.comissaoDados}" converter="convertValor" size="8" />
        <h:outputText value="Bônus (gerente)" />
        <h:inputText id="bonusAltas" value="#{terceiroModeloConsultar.terceiroModelo.bonusAltas}" converter="convertValor" size="8" />
        <h:inputText id="bonusTrocas" value="#{terceiroModeloConsultar.terceiroModelo.bonusTrocas}" converter="convertValor" size="8" />
        <h:inputText id="bonusPen" value="#{terceiroModeloConsultar.terceiroModelo.bonusPen}" converter="convertValor" size="8" />
        <h:inputText id="bonusDados" value="#{terceiroModeloConsultar.terceiroModelo.bonusDados}" converter="convertValor" size="8" />
    </h:panelGrid>
    <h:panelGrid columns="3">
        <h:outputLabel for="itensAltas" value="Itens de altas" />
        <h:outputLabel for="itensDados" value="Itens de dados" />
        <h:outputLabel for="itensPen" value="Itens PEN" />
        <h:selectManyListbox id="itensAltas" value="#{terceiroModeloConsultar.listItensAltas}" size="6">
            <f:selectItems value="#{terceiroModeloConsultar.selectItensItem}" />
        </h:selectManyListbox>
        <h:selectManyListbox id="itensDados" value="#{terceiroModeloConsultar.listItensDados}" size="6">
            <f:selectItems value="#{terceiroModeloConsultar.selectItensItem}" />
        </h:selectManyListbox>
        <h:selectManyListbox id="itensPen" value="#{terceiroModeloConsultar.listItensPen}" size="6">
            <f:selectItems value="#{terceiroModeloConsultar.selectItensItem}" />
        </h:selectManyListbox>
        <h:outputLabel for="solicitacoesAltas" value="Solicitações de altas" />
        <h:outputLabel for="solicitacoesTrocas" value="Solicitações de trocas" />
        <h:outputLabel for="tramites" value="Trâmites válidos" />
        <h:selectManyListbox id="solicitacoesAltas" value="#{terceiroModeloConsultar.listSolicitacoesAltas}" size="6">
            <f:selectItems value="#{terceiroModeloConsultar.selectItensSolicitacao}" />
        </h:selectManyListbox>
        <h:selectManyListbox id="solicitacoesTrocas" value="#{terceiroModeloConsultar.listSolicitacoesTrocas}" size="6">
            <f:selectItems value="#{terceiroModeloConsultar.selectItensSolicitacao}" />
        </h:selectManyListbox>
        <h:selectManyListbox id="tramites" value="#{terceiroModeloConsultar.listTramitesValidos}" size="6">
            <f:selectItems value="#{terceiroModeloConsultar.selectItensTramite}" />
        </h:selectManyListbox>
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Gravar" action="#{terceiroModeloConsultar.gravar}" />
        <h:commandButton id="voltar" value="Voltar" action="#{terceiroModeloConsultar.carregarConfiguracao}" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
