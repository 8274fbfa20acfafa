<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Comissão: sétimo modelo</title></head>
<body>
<h:form id="form">
    <h2>Tabela de comissão - sétimo modelo</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="vendedor" value="Vendedor" />
        <h:selectOneMenu id="vendedor" value="#{setimoModeloConsultar.selectOneVendedor.currentValue}" disabled="#{!setimoModeloConsultar.inclusao}">
            <f:selectItems value="#{setimoModeloConsultar.selectOneVendedor.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="salario" value="Salário" />
        <h:inputText id="salario" value="#{setimoModeloConsultar.setimoModelo.salario}" converter="convertValor" size="10" />
        <h:outputLabel for="tramites" value="Trâmites válidos" />
        <h:selectManyListbox id="tramites" value="#{setimoModeloConsultar.tramitesAtuais}" size="5">
            <f:selectItems value="#{setimoModeloConsultar.tramitesGerais}" />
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
        <h:selectOneMenu id="itemPlano" value="#{setimoModeloConsultar.selectOneItemPlano.currentValue}">
            <f:selectItems value="#{setimoModeloConsultar.selectOneItemPlano.itens}" />
        </h:selectOneMenu>
        <h:selectOneMenu id="tipoPlano" value="#{setimoModeloConsultar.selectOneTipoSolicitacaoPlano.currentValue}">
            <f:selectItems value="#{setimoModeloConsultar.selectOneTipoSolicitacaoPlano.itens}" />
        </h:selectOneMenu>
        <h:inputText id="pisoPlano" value="#{setimoModeloConsultar.setimoModeloItemPlano.piso}" converter="convertValor" size="8" />
        <h:inputText id="tetoPlano" value="#{setimoModeloConsultar.setimoModeloItemPlano.teto}" converter="convertValor" size="8" />
        <h:inputText id="basePlano" value="#{setimoModeloConsultar.setimoModeloItemPlano.percentualComissaoVendedorCarteira}" converter="convertValor" size="8" />
        <h:inputText id="freshPlano" value="#{setimoModeloConsultar.setimoModeloItemPlano.percentualComissaoVendedorClienteNovo}" converter="convertValor" size="8" />
        <h:commandButton id="incluirPlano" value="Incluir" actionListener="#{setimoModeloConsultar.incluirItemPlano}" />
    </h:panelGrid>
    <h:dataTable id="planos" value="#{setimoModeloConsultar.setimoModelo.itensPlano}" var="ip" border="1">
        <h:column><f:facet name="header"><h:outputText value="Item" /></f:facet><h:outputText value="#{ip.item.nome}" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Solicitação" /></f:facet><h:outputText value="#{ip.tipoSolicitacao.nome}" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Piso" /></f:facet><h:outputText value="#{ip.piso}" converter="convertValor" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Teto" /></f:facet><h:outputText value="#{ip.teto}" converter="convertValor" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Base %" /></f:facet><h:outputText value="#{ip.percentualComissaoVendedorCarteira}" converter="convertValor" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Fresh %" /></f:facet><h:outputText value="#{ip.percentualComissaoVendedorClienteNovo}" converter="convertValor" /></h:column>
        <h:column><h:commandLink id="alterar" value="Alterar" actionListener="#{setimoModeloConsultar.prepararAlteracaoItemPlano}" /></h:column>
        <h:column><h:commandLink id="excluir" value="Excluir" actionListener="#{setimoModeloConsultar.excluirItemPlano}" /></h:column>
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
        <h:selectOneMenu id="itemPacote" value="#{setimoModeloConsultar.selectOneItemPacoteMinutos.currentValue}">
            <f:selectItems value="#{setimoModeloConsultar.selectOneItemPacoteMinutos.itens}" />
        </h:selectOneMenu>
        <h:selectOneMenu id="tipoPacote" value="#{setimoModeloConsultar.selectOneTipoSolicitacaoPacoteMinutos.currentValue}">
            <f:selectItems value="#{setimoModeloConsultar.selectOneTipoSolicitacaoPacoteMinutos.itens}" />
        </h:selectOneMenu>
        <h:inputText id="minutagem" value="#{setimoModeloConsultar.setimoModeloItemPacoteMinutos.minutagem}" converter="convertValor" size="8" />
        <h:inputText id="pisoPacote" value="#{setimoModeloConsultar.setimoModeloItemPacoteMinutos.piso}" converter="convertValor" size="8" />
        <h:inputText id="tetoPacote" value="#{setimoModeloConsultar.setimoModeloItemPacoteMinutos.teto}" converter="convertValor" size="8" />
        <h:inputText id="basePacote" value="#{setimoModeloConsultar.setimoModeloItemPacoteMinutos.percentualComissaoVendedorCarteira}" converter="convertValor" size="8" />
        <h:inputText id="freshPacote" value="#{setimoModeloConsultar.setimoModeloItemPacoteMinutos.percentualComissaoVendedorClienteNovo}" converter="convertValor" size="8" />
        <h:commandButton id="incluirPacote" value="Incluir" actionListener="#{setimoModeloConsultar.incluirItemPacoteMinutos}" />
    </h:panelGrid>
    <h:dataTable id="pacotes" value="#{setimoModeloConsultar.setimoModelo.itensPacoteMinutos}" var="ipm" border="1">
        <h:column><f:facet name="header"><h:outputText value="Item" /></f:facet><h:outputText value="#{ipm.item.nome}" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Solicitação" /></f:facet><h:outputText value="#{ipm.tipoSolicitacao.nome}" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Minutagem" /></f:facet><h:outputText value="#{ipm.minutagem}" converter="convertValor" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Piso" /></f:facet><h:outputText value="#{ipm.piso}" converter="convertValor" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Teto" /></f:facet><h:outputText value="#{ipm.teto}" converter="convertValor" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Base %" /></f:facet><h:outputText value="#{ipm.percentualComissaoVendedorCarteira}" converter="convertValor" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Fresh %" /></f:facet><h:outputText value="#{ipm.percentualComissaoVendedorClienteNovo}" converter="convertValor" /></h:column>
        <h:column><h:commandLink id="alterar" value="Alterar" actionListener="#{setimoModeloConsultar.prepararAlteracaoItemPacoteMinutos}" /></h:column>
        <h:column><h:commandLink id="excluir" value="Excluir" actionListener="#{setimoModeloConsultar.excluirItemPacoteMinutos}" /></h:column>
    </h:dataTable>

    <h3>Modens (valor por unidade)</h3>
    <h:panelGrid columns="6">
        <h:outputLabel for="itemModem" value="Item" />
        <h:outputLabel for="tipoModem" value="Solicitação" />
        <h:outputLabel for="pisoModem" value="Piso" />
        <h:outputLabel for="tetoModem" value="Teto" />
        <h:outputLabel for="comissaoModem" value="Comissão" />
        <h:outputText value="" />
        <h:selectOneMenu id="itemModem" value="#{setimoModeloConsultar.selectOneItemModem.currentValue}">
            <f:selectItems value="#{setimoModeloConsultar.selectOneItemModem.itens}" />
        </h:selectOneMenu>
        <h:selectOneMenu id="tipoModem" value="#{setimoModeloConsultar.selectOneTipoSolicitacaoModem.currentValue}">
            <f:selectItems value="#{setimoModeloConsultar.selectOneTipoSolicitacaoModem.itens}" />
        </h:selectOneMenu>
        <h:inputText id="pisoModem" value="#{setimoModeloConsultar.setimoModeloItemModem.piso}" converter="convertValor" size="8" />
        <h:inputText id="tetoModem" value="#{setimoModeloConsultar.setimoModeloItemModem.teto}" converter="convertValor" size="8" />
        <h:inputText id="comissaoModem" value="#{setimoModeloConsultar.setimoModeloItemModem.comissao}" converter="convertValor" size="8" />
        <h:commandButton id="incluirModem" value="Incluir" actionListener="#{setimoModeloConsultar.incluirItemModem}" />
    </h:panelGrid>
    <h:dataTable id="modens" value="#{setimoModeloConsultar.setimoModelo.itensModem}" var="im" border="1">
        <h:column><f:facet name="header"><h:outputText value="Item" /></f:facet><h:outputText value="#{im.item.nome}" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Solicitação" /></f:facet><h:outputText value="#{im.tipoSolicitacao.nome}" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Piso" /></f:facet><h:outputText value="#{im.piso}" converter="convertValor" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Teto" /></f:facet><h:outputText value="#{im.teto}" converter="convertValor" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Comissão" /></f:facet><h:outputText value="#{im.comissao}" converter="convertValor" /></h:column>
        <h:column><h:commandLink id="alterar" value="Alterar" actionListener="#{setimoModeloConsultar.prepararAlteracaoItemModem}" /></h:column>
        <h:column><h:commandLink id="excluir" value="Excluir" actionListener="#{setimoModeloConsultar.excluirItemModem}" /></h:column>
    </h:dataTable>

    <h3>Trocas (valor por unidade)</h3>
    <h:panelGrid columns="6">
        <h:outputLabel for="itemTroca" value="Item" />
        <h:outputLabel for="tipoTroca" value="Solicitação" />
        <h:outputLabel for="pisoTroca" value="Piso" />
        <h:outputLabel for="tetoTroca" value="Teto" />
        <h:outputLabel for="comissaoTroca" value="Comissão" />
        <h:outputText value="" />
        <h:selectOneMenu id="itemTroca" value="#{setimoModeloConsultar.selectOneItemTroca.currentValue}">
            <f:selectItems value="#{setimoModeloConsultar.selectOneItemTroca.itens}" />
        </h:selectOneMenu>
        <h:selectOneMenu id="tipoTroca" value="#{setimoModeloConsultar.selectOneTipoSolicitacaoTroca.currentValue}">
            <f:selectItems value="#{setimoModeloConsultar.selectOneTipoSolicitacaoTroca.itens}" />
        </h:selectOneMenu>
        <h:inputText id="pisoTroca" value="#{setimoModeloConsultar.setimoModeloItemTroca.piso}" converter="convertValor" size="8" />
        <h:inputText id="tetoTroca" value="#{setimoModeloConsultar.setimoModeloItemTroca.teto}" converter="convertValor" size="8" />
        <h:inputText id="comissaoTroca" value="#{setimoModeloConsultar.setimoModeloItemTroca.comissao}" converter="convertValor" size="8" />
        <h:commandButton id="incluirTroca" value="Incluir" actionListener="#{setimoModeloConsultar.incluirItemTroca}" />
    </h:panelGrid>
    <h:dataTable id="trocas" value="#{setimoModeloConsultar.setimoModelo.itensTroca}" var="it" border="1">
        <h:column><f:facet name="header"><h:outputText value="Item" /></f:facet><h:outputText value="#{it.item.nome}" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Solicitação" /></f:facet><h:outputText value="#{it.tipoSolicitacao.nome}" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Piso" /></f:facet><h:outputText value="#{it.piso}" converter="convertValor" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Teto" /></f:facet><h:outputText value="#{it.teto}" converter="convertValor" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Comissão" /></f:facet><h:outputText value="#{it.comissao}" converter="convertValor" /></h:column>
        <h:column><h:commandLink id="alterar" value="Alterar" actionListener="#{setimoModeloConsultar.prepararAlteracaoItemTroca}" /></h:column>
        <h:column><h:commandLink id="excluir" value="Excluir" actionListener="#{setimoModeloConsultar.excluirItemTroca}" /></h:column>
    </h:dataTable>

    <h3>SVA (% sobre o valor)</h3>
    <h:panelGrid columns="6">
        <h:outputLabel for="itemSva" value="Item" />
        <h:outputLabel for="tipoSva" value="Solicitação" />
        <h:outputLabel for="pisoSva" value="Piso" />
        <h:outputLabel for="tetoSva" value="Teto" />
        <h:outputLabel for="comissaoSva" value="Comissão %" />
        <h:outputText value="" />
        <h:selectOneMenu id="itemSva" value="#{setimoModeloConsultar.selectOneItemSva.currentValue}">
            <f:selectItems value="#{setimoModeloConsultar.selectOneItemSva.itens}" />
        </h:selectOneMenu>
        <h:selectOneMenu id="tipoSva" value="#{setimoModeloConsultar.selectOneTipoSolicitacaoSva.currentValue}">
            <f:selectItems value="#{setimoModeloConsultar.selectOneTipoSolicitacaoSva.itens}" />
        </h:selectOneMenu>
        <h:inputText id="pisoSva" value="#{setimoModeloConsultar.setimoModeloItemSva.piso}" converter="convertValor" size="8" />
        <h:inputText id="tetoSva" value="#{setimoModeloConsultar.setimoModeloItemSva.teto}" converter="convertValor" size="8" />
        <h:inputText id="comissaoSva" value="#{setimoModeloConsultar.setimoModeloItemSva.comissao}" converter="convertValor" size="8" />
        <h:commandButton id="incluirSva" value="Incluir" actionListener="#{setimoModeloConsultar.incluirItemSva}" />
    </h:panelGrid>
    <h:dataTable id="svas" value="#{setimoModeloConsultar.setimoModelo.itensSva}" var="is" border="1">
        <h:column><f:facet name="header"><h:outputText value="Item" /></f:facet><h:outputText value="#{is.item.nome}" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Solicitação" /></f:facet><h:outputText value="#{is.tipoSolicitacao.nome}" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Piso" /></f:facet><h:outputText value="#{is.piso}" converter="convertValor" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Teto" /></f:facet><h:outputText value="#{is.teto}" converter="convertValor" /></h:column>
        <h:column><f:facet name="header"><h:outputText value="Comissão %" /></f:facet><h:outputText value="#{is.comissao}" converter="convertValor" /></h:column>
        <h:column><h:commandLink id="alterar" value="Alterar" actionListener="#{setimoModeloConsultar.prepararAlteracaoItemSva}" /></h:column>
        <h:column><h:commandLink id="excluir" value="Excluir" actionListener="#{setimoModeloConsultar.excluirItemSva}" /></h:column>
    </h:dataTable>

    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Gravar" action="#{setimoModeloConsultar.salvarConfiguracao}" />
        <h:commandButton id="voltar" value="Voltar" action="#{setimoModeloConsultar.carregarConfiguracao}" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
