<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Clientes</title></head>
<body>
<h:form id="form">
    <h2>Clientes</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="4">
        <h:outputLabel for="campo" value="Pesquisar por" />
        <h:selectOneMenu id="campo" value="#{cadastrarCliente.campoPesquisa}">
            <f:selectItems value="#{facesConstantes.selectPesquisaCliente}" />
        </h:selectOneMenu>
        <h:outputLabel for="situacao" value="Situação" />
        <h:selectOneMenu id="situacao" value="#{cadastrarCliente.situacaoCliente}">
            <f:selectItem itemValue="Ativo" />
            <f:selectItem itemValue="Inativo" />
        </h:selectOneMenu>
        <h:outputLabel for="argumento" value="Argumento" />
        <h:inputText id="argumento" value="#{cadastrarCliente.argumentoPesquisa}" size="40" />
        <h:commandButton id="pesquisar" value="Pesquisar" actionListener="#{cadastrarCliente.consultarClientes}" />
        <h:outputText value="Clientes encontrados: #{cadastrarCliente.quantidadeClientes}" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="novo" value="Novo cliente" action="#{cadastrarCliente.prepararCadastroCliente}" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
    <h:dataTable id="tabela" value="#{cadastrarCliente.listPesquisaCliente}" var="cliente" border="1"
                 rendered="#{cadastrarCliente.mostrarTabela}">
        <h:column>
            <f:facet name="header"><h:outputText value="Código" /></f:facet>
            <h:outputText value="#{cliente.codigo}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Razão" /></f:facet>
            <h:outputText value="#{cliente.razao}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="CNPJ/CPF" /></f:facet>
            <h:outputText value="#{cliente.cnpj}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Cidade" /></f:facet>
            <h:outputText value="#{cliente.cidade}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Vendedor" /></f:facet>
            <h:outputText value="#{cliente.vendedor.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Linhas ativas" /></f:facet>
            <h:outputText value="#{cliente.linhasAtivas}" />
        </h:column>
        <h:column>
            <h:commandLink id="alterar" value="Alterar" action="#{cadastrarCliente.prepararAlteracaoCliente}" />
        </h:column>
        <h:column>
            <h:commandLink id="excluir" value="Excluir" actionListener="#{cadastrarCliente.excluirCliente}" />
        </h:column>
        <h:column>
            <h:commandLink id="ficha" value="Ficha" actionListener="#{cadastrarCliente.imprimirFichaCliente}" />
        </h:column>
        <h:column>
            <h:commandLink id="linhas" value="Linhas" action="#{cadastrarLinha.consultarLinhas}" />
        </h:column>
        <h:column>
            <h:commandLink id="protocolos" value="Protocolos" action="#{cadastrarProtocolo.consultarProtocolos}" />
        </h:column>
        <h:column>
            <h:commandLink id="posvenda" value="Pós-venda" action="#{cadastrarPosVenda.consultarPosVenda}" />
        </h:column>
        <h:column>
            <h:commandLink id="questionario" value="Questionário" action="#{cadastrarQuestionarioCarteira.prepararAcesso}" />
        </h:column>
    </h:dataTable>
</h:form>
</body>
</f:view>
</html>
