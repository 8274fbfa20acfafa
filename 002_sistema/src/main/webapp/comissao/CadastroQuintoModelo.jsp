<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Comissão: quinto modelo</title></head>
<body>
<h:form id="form">
    <h2>Tabela de comissão - quinto modelo</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="vendedor" value="Vendedor" />
        <h:selectOneMenu id="vendedor" value="#{quintoModeloConsultar.selectOneVendedor.currentValue}" disabled="#{!quintoModeloConsultar.inclusao}">
            <f:selectItems value="#{quintoModeloConsultar.selectOneVendedor.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="tramites" value="Trâmites válidos" />
        <h:selectManyListbox id="tramites" value="#{quintoModeloConsultar.tramitesAtuais}" size="5">
            <f:selectItems value="#{quintoModeloConsultar.tramitesGerais}" />
        </h:selectManyListbox>
    </h:panelGrid>

    <h3>Planos (% sobre o valor, por tipo de cliente)</h3>
    <h:panelGrid columns="7">
        <h:outputLabel for="itemPlano" value="Item" />
        <h:outputLabel for="tipoPlano" value="Solicitação" />
        <h:outputLabel for="pisoPlano" value="Piso" />
        <h:outputLabel for="tetoPlano" value="Teto" />
        <h:outputLabel for="basePlano" value="Base %" />
        <h:outputLabel for="freshPlano" value="Fresh %" />
        <h:outputText value="" />
        <h:selectOneMenu id="itemPlano" value="#{quintoModeloConsultar.selectOneItemPlano.currentValue}">
            <f:selectItems value="#{quintoModeloConsultar.selectOneItemPlano.itens}" />
        </h:selectOneMenu>
        <h:selectOneMenu id="tipoPlano" value="#{quintoModeloConsultar.selectOneTipoSolicitacaoPlano.currentValue}">
            <f:selectItems value="#{quintoModeloConsultar.selectOneTipoSolicitacaoPlano.itens}" />
        </h:selectOneMenu>
        <h:inputText id="pisoPlano" value="#{quintoModeloConsultar.quintoModeloItemPlano.piso}" converter="convertValor" size="8" />
        <h:inputText id="tetoPlano" value="#{quintoModeloConsultar.quintoModeloItemPlano.teto}" converter="convertValor" size="8" />
        <h:inputText id="basePlano" value="#{quintoModeloConsultar.quintoModeloItemPlano.percentualComissaoVendedorCarteira}" converter="convertValor" size="8" />
        <h:inputText id="freshPlano" value="#{quintoModeloConsultar.quintoModeloItemPlano.percentualComissaoVendedorClienteNovo}" converter="convertValor" size="8" />
        <h:commandButton id="incluirPlano" value="Incluir" actionListener="#{quintoModeloConsultar.incluirItemPlano}" />
    </h:panelGrid>
    <h:dataTable id="planos" value="#{quintoModeloConsultar.quintoModelo.itensPlano}" var="ip" border="1">
        <h:column><f:facet name="header"><h:outputText value="Item" /></f:facet><h:outputText value="#{ip.item.nome}" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Solicitação" /></f:facet><h:outputText value="#{ip.tipoSolicitacao.nome}" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Piso" /></f:facet><h:outputText value="#{ip.piso}" converter="convertValor" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Teto" /></f:facet><h:outputText value="#{ip.teto}" converter="convertValor" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Base %" /></f:facet><h:outputText value="#{ip.percentualComissaoVendedorCarteira}" converter="convertValor" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Fresh %" /></f:facet><h:outputText value="#{ip.percentualComissaoVendedorClienteNovo}" converter="convertValor" /></h:column>
        <h:column><h:commandLink id="alterar" value="Alterar" actionListener="#{quintoModeloConsultar.prepararAlteracaoItemPlano}" /></h:column>
        <h:column><h:commandLink id="excluir" value="Excluir" actionListener="#{quintoModeloConsultar.excluirItemPlano}" /></h:column>
    </h:dataTable>

    <h3>Pacotes de minutos (% sobre o valor, por tipo de cliente)</h3>
    <h:panelGrid columns="8">
        <h:outputLabel for="itemPacote" value="Item" />
        <h:outputLabel for="tipoPacote" value="Solicitação" />
        <h:outputLabel for="minutagem" value="Minutagem" />
        <h:outputLabel for="pisoPacote" value="Piso" />
        <h:outputLabel for="tetoPacote" value="Teto" />
        <h:outputLabel for="basePacote" value="Base %" />
        <h:outputLabel for="freshPacote" value="Fresh %" />
        <h:outputText value="" />
        <h:selectOneMenu id="itemPacote" value="#{quintoModeloConsultar.selectOneItemPacoteMinutos.currentValue}">
            <f:selectItems value="#{quintoModeloConsultar.selectOneItemPacoteMinutos.itens}" />
        </h:selectOneMenu>
        <h:selectOneMenu id="tipoPacote" value="#{quintoModeloConsultar.selectOneTipoSolicitacaoPacoteMinutos.currentValue}">
            <f:selectItems value="#{quintoModeloConsultar.selectOneTipoSolicitacaoPacoteMinutos.itens}" />
        </h:selectOneMenu>
        <h:inputText id="minutagem" value="#{quintoModeloConsultar.quintoModeloItemPacoteMinutos.minutagem}" converter="convertValor" size="8" />
        <h:inputText id="pisoPacote" value="#{quintoModeloConsultar.quintoModeloItemPacoteMinutos.piso}" converter="convertValor" size="8" />
        <h:inputText id="tetoPacote" value="#{quintoModeloConsultar.quintoModeloItemPacoteMinutos.teto}" converter="convertValor" size="8" />
        <h:inputText id="basePacote" value="#{quintoModeloConsultar.quintoModeloItemPacoteMinutos.percentualComissaoVendedorCarteira}" converter="convertValor" size="8" />
        <h:inputText id="freshPacote" value="#{quintoModeloConsultar.quintoModeloItemPacoteMinutos.percentualComissaoVendedorClienteNovo}" converter="convertValor" size="8" />
        <h:commandButton id="incluirPacote" value="Incluir" actionListener="#{quintoModeloConsultar.incluirItemPacoteMinutos}" />
    </h:panelGrid>
    <h:dataTable id="pacotes" value="#{quintoModeloConsultar.quintoModelo.itensPacoteMinutos}" var="ipm" border="1">
        <h:column><f:facet name="header"><h:outputText value="Item" /></f:facet><h:outputText value="#{ipm.item.nome}" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Solicitação" /></f:facet><h:outputText value="#{ipm.tipoSolicitacao.nome}" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Minutagem" /></f:facet><h:outputText value="#{ipm.minutagem}" converter="convertValor" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Piso" /></f:facet><h:outputText value="#{ipm.piso}" converter="convertValor" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Teto" /></f:facet><h:outputText value="#{ipm.teto}" converter="convertValor" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Base %" /></f:facet><h:outputText value="#{ipm.percentualComissaoVendedorCarteira}" converter="convertValor" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Fresh %" /></f:facet><h:outputText value="#{ipm.percentualComissaoVendedorClienteNovo}" converter="convertValor" /></h:column>
        <h:column><h:commandLink id="alterar" value="Alterar" actionListener="#{quintoModeloConsultar.prepararAlteracaoItemPacoteMinutos}" /></h:column>
        <h:column><h:commandLink id="excluir" value="Excluir" actionListener="#{quintoModeloConsultar.excluirItemPacoteMinutos}" /></h:column>
    </h:dataTable>

    <h3>Modens (% sobre o valor)</h3>
    <h:panelGrid columns="6">
        <h:outputLabel for="itemModem" value="Item" />
        <h:outputLabel for="tipoModem" value="Solicitação" />
        <h:outputLabel for="pisoModem" value="Piso" />
        <h:outputLabel for="tetoModem" value="Teto" />
        <h:outputLabel for="comissaoModem" value="Comissão" />
        <h:outputText value="" />
        <h:selectOneMenu id="itemModem" value="#{quintoModeloConsultar.selectOneItemModem.currentValue}">
            <f:selectItems value="#{quintoModeloConsultar.selectOneItemModem.itens}" />
        </h:selectOneMenu>
        <h:selectOneMenu id="tipoModem" value="#{quintoModeloConsultar.selectOneTipoSolicitacaoModem.currentValue}">
            <f:selectItems value="#{quintoModeloConsultar.selectOneTipoSolicitacaoModem.itens}" />
        </h:selectOneMenu>
        <h:inputText id="pisoModem" value="#{quintoModeloConsultar.quintoModeloItemModem.piso}" converter="convertValor" size="8" />
        <h:inputText id="tetoModem" value="#{quintoModeloConsultar.quintoModeloItemModem.teto}" converter="convertValor" size="8" />
        <h:inputText id="comissaoModem" value="#{quintoModeloConsultar.quintoModeloItemModem.comissao}" converter="convertValor" size="8" />
        <h:commandButton id="incluirModem" value="Incluir" actionListener="#{quintoModeloConsultar.incluirItemModem}" />
    </h:panelGrid>
    <h:dataTable id="modens" value="#{quintoModeloConsultar.quintoModelo.itensModem}" var="im" border="1">
        <h:column><f:facet name="header"><h:outputText value="Item" /></f:facet><h:outputText value="#{im.item.nome}" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Solicitação" /></f:facet><h:outputText value="#{im.tipoSolicitacao.nome}" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Piso" /></f:facet><h:outputText value="#{im.piso}" converter="convertValor" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Teto" /></f:facet><h:outputText value="#{im.teto}" converter="convertValor" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Comissão" /></f:facet><h:outputText value="#{im.comissao}" converter="convertValor" /></h:column>
        <h:column><h:commandLink id="alterar" value="Alterar" actionListener="#{quintoModeloConsultar.prepararAlteracaoItemModem}" /></h:column>
        <h:column><h:commandLink id="excluir" value="Excluir" actionListener="#{quintoModeloConsultar.excluirItemModem}" /></h:column>
    </h:dataTable>

    <h3>Trocas (valor por unidade)</h3>
    <h:panelGrid columns="6">
        <h:outputLabel for="itemTroca" value="Item" />
        <h:outputLabel for="tipoTroca" value="Solicitação" />
        <h:outputLabel for="pisoTroca" value="Piso" />
        <h:outputLabel for="tetoTroca" value="Teto" />
        <h:outputLabel for="comissaoTroca" value="Comissão" />
        <h:outputText value="" />
        <h:selectOneMenu id="itemTroca" value="#{quintoModeloConsultar.selectOneItemTroca.currentValue}">
            <f:selectItems value="#{quintoModeloConsultar.selectOneItemTroca.itens}" />
        </h:selectOneMenu>
        <h:selectOneMenu id="tipoTroca" value="#{quintoModeloConsultar.selectOneTipoSolicitacaoTroca.currentValue}">
            <f:selectItems value="#{quintoModeloConsultar.selectOneTipoSolicitacaoTroca.itens}" />
        </h:selectOneMenu>
        <h:inputText id="pisoTroca" value="#{quintoModeloConsultar.quintoModeloItemTroca.piso}" converter="convertValor" size="8" />
        <h:inputText id="tetoTroca" value="#{quintoModeloConsultar.quintoModeloItemTroca.teto}" converter="convertValor" size="8" />
        <h:inputText id="comissaoTroca" value="#{quintoModeloConsultar.quintoModeloItemTroca.comissao}" converter="convertValor" size="8" />
        <h:commandButton id="incluirTroca" value="Incluir" actionListener="#{quintoModeloConsultar.incluirItemTroca}" />
    </h:panelGrid>
    <h:dataTable id="trocas" value="#{quintoModeloConsultar.quintoModelo.itensTroca}" var="it" border="1">
        <h:column><f:facet name="header"><h:outputText value="Item" /></f:facet><h:outputText value="#{it.item.nome}" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Solicitação" /></f:facet><h:outputText value="#{it.tipoSolicitacao.nome}" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Piso" /></f:facet><h:outputText value="#{it.piso}" converter="convertValor" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Teto" /></f:facet><h:outputText value="#{it.teto}" converter="convertValor" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Comissão" /></f:facet><h:outputText value="#{it.comissao}" converter="convertValor" /></h:column>
        <h:column><h:commandLink id="alterar" value="Alterar" actionListener="#{quintoModeloConsultar.prepararAlteracaoItemTroca}" /></h:column>
        <h:column><h:commandLink id="excluir" value="Excluir" actionListener="#{quintoModeloConsultar.excluirItemTroca}" /></h:column>
    </h:dataTable>

    <h3>SVA (% sobre o valor)</h3>
    <h:panelGrid columns="6">
        <h:outputLabel for="itemSva" value="Item" />
        <h:outputLabel for="tipoSva" value="Solicitação" />
        <h:outputLabel for="pisoSva" value="Piso" />
        <h:outputLabel for="tetoSva" value="Teto" />
        <h:outputLabel for="comissaoSva" value="Comissão %" />
        <h:outputText value="" />
        <h:selectOneMenu id="itemSva" value="#{quintoModeloConsultar.selectOneItemSva.currentValue}">
            <f:selectItems value="#{quintoModeloConsultar.selectOneItemSva.itens}" />
        </h:selectOneMenu>
        <h:selectOneMenu id="tipoSva" value="#{quintoModeloConsultar.selectOneTipoSolicitacaoSva.currentValue}">
            <f:selectItems value="#{quintoModeloConsultar.selectOneTipoSolicitacaoSva.itens}" />
        </h:selectOneMenu>
        <h:inputText id="pisoSva" value="#{quintoModeloConsultar.quintoModeloItemSva.piso}" converter="convertValor" size="8" />
        <h:inputText id="tetoSva" value="#{quintoModeloConsultar.quintoModeloItemSva.teto}" converter="convertValor" size="8" />
        <h:inputText id="comissaoSva" value="#{quintoModeloConsultar.quintoModeloItemSva.comissao}" converter="convertValor" size="8" />
        <h:commandButton id="incluirSva" value="Incluir" actionListener="#{quintoModeloConsultar.incluirItemSva}" />
    </h:panelGrid>
    <h:dataTable id="svas" value="#{quintoModeloConsultar.quintoModelo.itensSva}" var="is" border="1">
        <h:column><f:facet name="header"><h:outputText value="Item" /></f:facet><h:outputText value="#{is.item.nome}" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Solicitação" /></f:facet><h:outputText value="#{is.tipoSolicitacao.nome}" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Piso" /></f:facet><h:outputText value="#{is.piso}" converter="convertValor" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Teto" /></f:facet><h:outputText value="#{is.teto}" converter="convertValor" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Comissão %" /></f:facet><h:outputText value="#{is.comissao}" converter="convertValor" /></h:column>
        <h:column><h:commandLink id="alterar" value="Alterar" actionListener="#{quintoModeloConsultar.prepararAlteracaoItemSva}" /></h:column>
        <h:column><h:commandLink id="excluir" value="Excluir" actionListener="#{quintoModeloConsultar.excluirItemSva}" /></h:column>
    </h:dataTable>

    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Gravar" action="#{quintoModeloConsultar.salvarConfiguracao}" />
        <h:commandButton id="voltar" value="Voltar" action="#{quintoModeloConsultar.carregarConfiguracao}" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
