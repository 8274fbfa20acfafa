<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Linhas do cliente</title></head>
<body>
<h:form id="form">
    <h2>Linhas do cliente</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="1">
        <h:outputText id="cliente" value="Cliente: #{cadastrarLinha.cliente.razao}" />
        <h:outputText id="responsavel" value="Vendedor responsável: #{cadastrarLinha.nomeVendedorResponsavel}" />
        <h:outputText id="totalizacao" value="#{cadastrarLinha.descricaoTotalizacao}" />
    </h:panelGrid>
    <h:panelGrid columns="5">
        <h:outputLabel for="numeroBusca" value="Número da linha" />
        <h:inputText id="numeroBusca" value="#{cadastrarLinha.numeroLinhaBusca}" size="15" />
        <h:selectBooleanCheckbox id="apenasAtivas" value="#{cadastrarLinha.apenasLinhasAtivas}" />
        <h:outputLabel for="apenasAtivas" value="Apenas linhas não canceladas" />
        <h:commandButton id="atualizar" value="Pesquisar" actionListener="#{cadastrarLinha.atualizarPesquisaLinhas}" />
    </h:panelGrid>
    <h:panelGrid columns="4">
        <h:commandButton id="nova" value="Nova linha" action="#{cadastrarLinha.prepararCadastroLinha}" />
        <h:commandButton id="trocarVendedor" value="Trocar vendedor" action="#{cadastrarLinha.prepararTrocaVendedor}" />
        <h:commandButton id="modificarProdutos" value="Modificar produtos" action="#{cadastrarLinha.prepararModificacaoProdutos}" />
        <h:commandButton id="descontoMassa" value="Desconto em massa" action="#{cadastrarLinha.prepararInclusaoDescontoEmMassa}" />
        <h:commandButton id="imprimirPdf" value="Imprimir PDF" actionListener="#{cadastrarLinha.imprimirLinhasPDF}" />
        <h:commandButton id="imprimirExcel" value="Imprimir Excel" actionListener="#{cadastrarLinha.imprimirLinhasExcel}" />
        <h:commandButton id="voltar" value="Voltar" action="voltar" immediate="true" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:outputLabel for="numerosCopia" value="Números para a cópia (separados por ;)" />
        <h:inputText id="numerosCopia" value="#{cadastrarLinha.numeroParaCopiar}" size="40" />
    </h:panelGrid>
    <h:dataTable id="tabela" value="#{cadastrarLinha.linhas}" var="linha" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Linha" /></f:facet>
            <h:outputText value="#{linha.numeroLinha}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Conta" /></f:facet>
            <h:outputText value="#{linha.numeroConta}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Aparelho" /></f:facet>
            <h:outputText value="#{linha.aparelhoFormatado}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Vendedor" /></f:facet>
            <h:outputText value="#{linha.vendedor.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Situação" /></f:facet>
            <h:outputText value="#{linha.status}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Total líquido" /></f:facet>
            <h:outputText value="#{linha.totalLiquido}" converter="convertValor" />
        </h:column>
        <h:column>
            <h:commandLink id="alterar" value="Alterar" action="#{cadastrarLinha.prepararAlteracaoLinha}" />
        </h:column>
        <h:column>
            <h:commandLink id="excluir" value="Excluir" actionListener="#{cadastrarLinha.excluirLinha}" />
        </h:column>
        <h:column>
            <h:commandLink id="copiar" value="Copiar" actionListener="#{cadastrarLinha.copiarLinha}" />
        </h:column>
    </h:dataTable>
</h:form>
</body>
</f:view>
</html>
