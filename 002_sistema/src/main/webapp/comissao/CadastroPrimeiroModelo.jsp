<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Comissão: primeiro modelo</title></head>
<body>
<h:form id="form">
    <h2>Tabela de comissão - primeiro modelo</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="vendedor" value="Vendedor" />
        <h:selectOneMenu id="vendedor" value="#{primeiroModeloConsultar.selectOneVendedor.currentValue}" disabled="#{primeiroModeloConsultar.mostrarVendedor}">
            <f:selectItems value="#{primeiroModeloConsultar.selectOneVendedor.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="mostrarZerados" value="Mostrar itens sem comissão" />
        <h:selectBooleanCheckbox id="mostrarZerados" value="#{primeiroModeloConsultar.primeiroModelo.mostrarZerados}" />
        <h:outputLabel for="tramites" value="Trâmites válidos" />
        <h:selectManyListbox id="tramites" value="#{primeiroModeloConsultar.tramitesAtuais}" size="5">
            <f:selectItems value="#{primeiroModeloConsultar.tramitesGerais}" />
        </h:selectManyListbox>
    </h:panelGrid>

    <h3>Grupos (comissão por faixa de quantidade vendida)</h3>
    <h:panelGrid columns="7">
        <h:outputLabel for="grupo" value="Grupo" />
        <h:outputLabel for="tipoGrupo" value="Solicitação" />
        <h:outputLabel for="piso" value="Piso" />
        <h:outputLabel for="teto" value="Teto" />
        <h:outputLabel for="ajudaCusto" value="Ajuda de custo" />
        <h:outputLabel for="valorGrupo" value="Comissão" />
        <h:outputText value="" />
        <h:selectOneMenu id="grupo" value="#{primeiroModeloConsultar.selectOneGrupo.currentValue}">
            <f:selectItems value="#{primeiroModeloConsultar.selectOneGrupo.itens}" />
        </h:selectOneMenu>
        <h:selectOneMenu id="tipoGrupo" value="#{primeiroModeloConsultar.selectTipoSolicitacaoGrupo.currentValue}">
            <f:selectItems value="#{primeiroModeloConsultar.selectTipoSolicitacaoGrupo.itens}" />
        </h:selectOneMenu>
        <h:inputText id="piso" value="#{primeiroModeloConsultar.primeiroModeloGrupo.piso}" converter="convertValor" size="8" />
        <h:inputText id="teto" value="#{primeiroModeloConsultar.primeiroModeloGrupo.teto}" converter="convertValor" size="8" />
        <h:inputText id="ajudaCusto" value="#{primeiroModeloConsultar.primeiroModeloGrupo.ajudaCusto}" converter="convertValor" size="8" />
        <h:inputText id="valorGrupo" value="#{primeiroModeloConsultar.primeiroModeloGrupo.valorComissao}" converter="convertValor" size="8" />
        <h:commandButton id="incluirGrupo" value="Incluir" actionListener="#{primeiroModeloConsultar.adicionarPrimeiroModeloGrupo}" />
    </h:panelGrid>
    <h:dataTable id="grupos" value="#{primeiroModeloConsultar.primeiroModelo.listGrupos}" var="pmg" border="1">
        <h:column><f:facet name="header"><h:outputText value="Grupo" /></f:facet><h:outputText value="#{pmg.grupo.nome}" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Solicitação" /></f:facet><h:outputText value="#{pmg.tipoSolicitacao.nome}" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Piso" /></f:facet><h:outputText value="#{pmg.piso}" converter="convertValor" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Teto" /></f:facet><h:outputText value="#{pmg.teto}" converter="convertValor" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Ajuda de custo" /></f:facet><h:outputText value="#{pmg.ajudaCusto}" converter="convertValor" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Comissão" /></f:facet><h:outputText value="#{pmg.valorComissao}" converter="convertValor" /></h:column>
        <h:column><h:commandLink id="excluir" value="Excluir" actionListener="#{primeiroModeloConsultar.excluirPrimeiroModeloGrupo}" /></h:column>
    </h:dataTable>

    <h3>Itens (comissão por unidade vendida)</h3>
    <h:panelGrid columns="4">
        <h:outputLabel for="item" value="Item" />
        <h:outputLabel for="tipoItem" value="Solicitação" />
        <h:outputLabel for="valorItem" value="Comissão" />
        <h:outputText value="" />
        <h:selectOneMenu id="item" value="#{primeiroModeloConsultar.selectOneItem.currentValue}">
            <f:selectItems value="#{primeiroModeloConsultar.selectOneItem.itens}" />
        </h:selectOneMenu>
        <h:selectOneMenu id="tipoItem" value="#{primeiroModeloConsultar.selectTipoSolicitacaoItem.currentValue}">
            <f:selectItems value="#{primeiroModeloConsultar.selectTipoSolicitacaoItem.itens}" />
        </h:selectOneMenu>
        <h:inputText id="valorItem" value="#{primeiroModeloConsultar.primeiroModeloItem.valorComissao}" converter="convertValor" size="8" />
        <h:commandButton id="incluirItem" value="Incluir" actionListener="#{primeiroModeloConsultar.adicionarPrimeiroModeloItem}" />
    </h:panelGrid>
    <h:dataTable id="itens" value="#{primeiroModeloConsultar.primeiroModelo.listItens}" var="pmi" border="1">
        <h:column><f:facet name="header"><h:outputText value="Item" /></f:facet><h:outputText value="#{pmi.item.nome}" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Solicitação" /></f:facet><h:outputText value="#{pmi.tipoSolicitacao.nome}" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Comissão" /></f:facet><h:outputText value="#{pmi.valorComissao}" converter="convertValor" /></h:column>
        <h:column><h:commandLink id="excluir" value="Excluir" actionListener="#{primeiroModeloConsultar.excluirPrimeiroModeloItem}" /></h:column>
    </h:dataTable>

    <h3>Meta a debitar</h3>
    <h:panelGrid columns="4">
        <h:outputLabel for="grupoMeta" value="Grupo" />
        <h:outputLabel for="tipoMeta" value="Solicitação" />
        <h:outputLabel for="quantidadeMeta" value="Quantidade" />
        <h:outputText value="" />
        <h:selectOneMenu id="grupoMeta" value="#{primeiroModeloConsultar.selectGrupoMetaAltas.currentValue}">
            <f:selectItems value="#{primeiroModeloConsultar.selectGrupoMetaAltas.itens}" />
        </h:selectOneMenu>
        <h:selectOneMenu id="tipoMeta" value="#{primeiroModeloConsultar.selectSolicitacaoMetaAltas.currentValue}">
            <f:selectItems value="#{primeiroModeloConsultar.selectSolicitacaoMetaAltas.itens}" />
        </h:selectOneMenu>
        <h:inputText id="quantidadeMeta" value="#{primeiroModeloConsultar.itemMetaDebitar.quantidadeMetaAltas}" converter="convertValor" size="8" />
        <h:commandButton id="incluirMeta" value="Incluir" actionListener="#{primeiroModeloConsultar.adicionarPrimeiroModeloItemDebitar}" />
    </h:panelGrid>
    <h:dataTable id="metas" value="#{primeiroModeloConsultar.primeiroModelo.listaItemDebitar}" var="pmid" border="1">
        <h:column><f:facet name="header"><h:outputText value="Grupo" /></f:facet><h:outputText value="#{pmid.grupoMetaAltas.nome}" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Solicitação" /></f:facet><h:outputText value="#{pmid.solicitacaoMetaAltas.nome}" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Quantidade" /></f:facet><h:outputText value="#{pmid.quantidadeMetaAltas}" converter="convertValor" /></h:column>
        <h:column><h:commandLink id="excluir" value="Excluir" actionListener="#{primeiroModeloConsultar.excluirPrimeiroModeloItemDebitar}" /></h:column>
    </h:dataTable>

    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Gravar" action="#{primeiroModeloConsultar.salvarConfiguracao}" />
        <h:commandButton id="voltar" value="Voltar" action="#{primeiroModeloConsultar.carregarConfiguracao}" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
