<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Pedidos</title></head>
<body>
<h:form id="form">
    <h2>Pedidos</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="dataInicial" value="Data da comissão de" />
        <h:panelGroup>
            <h:inputText id="dataInicial" value="#{cadastrarPedido.dataInicial}" converter="convertData" required="true" label="Data inicial" size="10" />
            <h:outputLabel for="dataFinal" value=" até " />
            <h:inputText id="dataFinal" value="#{cadastrarPedido.dataFinal}" converter="convertData" required="true" label="Data final" size="10" />
        </h:panelGroup>
        <h:outputLabel for="numeroPedido" value="Número do pedido" />
        <h:inputText id="numeroPedido" value="#{cadastrarPedido.numeroPedido}" size="20" />
        <h:outputLabel for="nomeCliente" value="Cliente" />
        <h:inputText id="nomeCliente" value="#{cadastrarPedido.nomeCliente}" size="50" />
        <h:outputLabel for="tramite" value="Trâmite" />
        <h:selectOneMenu id="tramite" value="#{cadastrarPedido.selectTramiteConsulta.currentValue}">
            <f:selectItems value="#{cadastrarPedido.selectTramiteConsulta.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="vendedor" value="Vendedor" />
        <h:selectOneMenu id="vendedor" value="#{cadastrarPedido.selectVendedor.currentValue}" disabled="#{cadastrarPedido.desabilitarComboUsuario}">
            <f:selectItems value="#{cadastrarPedido.selectVendedor.itens}" />
        </h:selectOneMenu>
    </h:panelGrid>
    <h:panelGrid columns="3">
        <h:commandButton id="consultar" value="Consultar" actionListener="#{cadastrarPedido.consultarPedidos}" />
        <h:commandButton id="novo" value="Novo pedido" action="#{cadastrarPedido.prepararCadastro}" immediate="true" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
    <h:panelGrid columns="4" rendered="#{cadastrarPedido.mostrarBotoesExportacao}">
        <h:commandButton id="imprimirPDF" value="Imprimir (PDF)" actionListener="#{cadastrarPedido.imprimirPedidosPDF}" />
        <h:commandButton id="imprimirXLS" value="Imprimir (Excel)" actionListener="#{cadastrarPedido.imprimirPedidosXLS}" />
        <h:commandButton id="totalizadosPDF" value="Agrupados (PDF)" actionListener="#{cadastrarPedido.imprimirPedidosTotalizadosPDF}" />
        <h:commandButton id="totalizadosXLS" value="Agrupados (Excel)" actionListener="#{cadastrarPedido.imprimirPedidosTotalizadosXLS}" />
    </h:panelGrid>
    <h:outputText id="quantidade" value="Pedidos encontrados: #{cadastrarPedido.quantidadePedidos}" />
    <h:dataTable id="tabela" value="#{cadastrarPedido.listPedido}" var="pedido" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Data" /></f:facet>
            <h:outputText value="#{pedido.data}" converter="convertData" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Comissão" /></f:facet>
            <h:outputText value="#{pedido.dataCalculo}" converter="convertData" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Pedido" /></f:facet>
            <h:outputText value="#{pedido.vivoCorp}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Cliente" /></f:facet>
            <h:outputText value="#{pedido.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="CNPJ" /></f:facet>
            <h:outputText value="#{pedido.cnpj}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Vendedor" /></f:facet>
            <h:outputText value="#{pedido.vendedor.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Trâmite" /></f:facet>
            <h:outputText value="#{pedido.tramite.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Documentação" /></f:facet>
            <h:commandLink id="documentacao" value="#{pedido.documentacaoEntregue ? 'Entregue' : 'Pendente'}" actionListener="#{cadastrarPedido.alterarDocumentacaoPedido}" />
        </h:column>
        <h:column>
            <h:commandLink id="alterar" value="Alterar" action="#{cadastrarPedido.prepararAlteracao}" />
        </h:column>
        <h:column>
            <h:commandLink id="tramite" value="Trâmite" action="#{cadastrarPedido.prepararAlteracaoTramite}" />
        </h:column>
        <h:column>
            <h:commandLink id="arquivos" value="Arquivos" action="#{cadastrarArquivoPedido.consultarArquivosPedido}" />
        </h:column>
        <h:column>
            <h:commandLink id="excluir" value="Excluir" actionListener="#{cadastrarPedido.excluir}" />
        </h:column>
    </h:dataTable>
</h:form>
</body>
</f:view>
</html>
