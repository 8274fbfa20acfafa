<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Pedido</title></head>
<body>
<h:form id="form">
    <h2>Pedido</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="data" value="Data do pedido" />
        <h:inputText id="data" value="#{cadastrarPedido.pedido.data}" converter="convertData" required="true" label="Data do pedido" size="10" />
        <h:outputLabel for="dataCalculo" value="Data da comissão" />
        <h:inputText id="dataCalculo" value="#{cadastrarPedido.pedido.dataCalculo}" converter="convertData" required="true" label="Data da comissão" size="10" />
        <h:outputLabel for="dataVencimento" value="Data de vencimento" />
        <h:inputText id="dataVencimento" value="#{cadastrarPedido.pedido.dataVencimento}" converter="convertData" size="10" />
        <h:outputLabel for="vivoCorp" value="Número do pedido (VivoCorp)" />
        <h:inputText id="vivoCorp" value="#{cadastrarPedido.pedido.vivoCorp}" size="20" />
        <h:outputLabel for="nome" value="Cliente" />
        <h:inputText id="nome" value="#{cadastrarPedido.pedido.nome}" required="true" label="Cliente" size="50" />
        <h:outputLabel for="cnpj" value="CNPJ" />
        <h:inputText id="cnpj" value="#{cadastrarPedido.pedido.cnpj}" converter="convertCnpj" label="CNPJ" size="20" />
        <h:outputLabel for="codigoVendedor" value="Código do vendedor" />
        <h:panelGroup>
            <h:inputText id="codigoVendedor" value="#{cadastrarPedido.codigoVendedor}" required="true" label="Código do vendedor" size="6" />
            <h:outputText value=" #{cadastrarPedido.nomeVendedor} " />
            <h:outputLink value="#{facesContext.externalContext.requestContextPath}/search" target="_blank">
                <f:param name="serviceName" value="VendedorService" />
                <h:outputText value="Consultar vendedores" />
            </h:outputLink>
        </h:panelGroup>
        <h:outputLabel for="categoria" value="Categoria do cliente" />
        <h:selectOneMenu id="categoria" value="#{cadastrarPedido.categoriaCliente}">
            <f:selectItem itemValue="Fresh" />
            <f:selectItem itemValue="Base" />
        </h:selectOneMenu>
        <h:outputLabel for="tramite" value="Trâmite" />
        <h:selectOneMenu id="tramite" value="#{cadastrarPedido.selectTramiteItem.currentValue}" required="true" label="Trâmite">
            <f:selectItems value="#{cadastrarPedido.selectTramiteItem.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="obs" value="Observações" />
        <h:inputTextarea id="obs" value="#{cadastrarPedido.pedido.obs}" rows="3" cols="50" />
    </h:panelGrid>
    <h3>Itens</h3>
    <h:commandButton id="novoItem" value="Novo item" action="#{cadastrarPedido.prepararCadastroItem}" />
    <h:dataTable id="itens" value="#{cadastrarPedido.pedido.itensPedido}" var="item" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Grupo" /></f:facet>
            <h:outputText value="#{item.item.grupo.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Item" /></f:facet>
            <h:outputText value="#{item.item.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Solicitação" /></f:facet>
            <h:outputText value="#{item.tipoSolicitacao.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Quantidade" /></f:facet>
            <h:outputText value="#{item.quantidade}" converter="convertValor" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Valor" /></f:facet>
            <h:outputText value="#{item.valor}" converter="convertValor" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Minutagem" /></f:facet>
            <h:outputText value="#{item.minutagem}" converter="convertValor" />
        </h:column>
        <h:column>
            <h:commandLink id="alterarItem" value="Alterar" action="#{cadastrarPedido.prepararAlteracaoItem}" />
        </h:column>
        <h:column>
            <h:commandLink id="excluirItem" value="Excluir" actionListener="#{cadastrarPedido.excluirItemPedido}" />
        </h:column>
    </h:dataTable>
    <h3>Histórico</h3>
    <h:dataTable id="historico" value="#{cadastrarPedido.pedido.itensHistorico}" var="hist" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Data" /></f:facet>
            <h:outputText value="#{hist.data}" converter="convertData" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Hora" /></f:facet>
            <h:outputText value="#{hist.hora} " />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Trâmite" /></f:facet>
            <h:outputText value="#{hist.tramite.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Usuário" /></f:facet>
            <h:outputText value="#{hist.usuario.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Observação" /></f:facet>
            <h:outputText value="#{hist.obs}" />
        </h:column>
        <h:column>
            <h:commandLink id="alterarHistorico" value="Observação" action="#{cadastrarPedido.prepararAlteracaoHistorico}" />
        </h:column>
    </h:dataTable>
    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Gravar" action="#{cadastrarPedido.gravarPedido}" />
        <h:commandButton id="voltar" value="Voltar" action="pedido" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
