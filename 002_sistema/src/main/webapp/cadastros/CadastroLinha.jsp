<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Linha</title></head>
<body>
<h:form id="form">
    <h2>Linha</h2>
    <h:messages id="mensagens" />
    <h:outputText value="Cliente: #{cadastrarLinha.cliente.razao}" />
    <h:panelGrid columns="4">
        <h:outputLabel for="numeroLinha" value="Número da linha" />
        <h:inputText id="numeroLinha" value="#{cadastrarLinha.linha.numeroLinha}" required="true" label="Número da linha" size="15" />
        <h:outputLabel for="codigoVendedor" value="Código do vendedor" />
        <h:panelGroup>
            <h:inputText id="codigoVendedor" value="#{cadastrarLinha.codigoVendedor}" required="true" label="Código do vendedor" size="6" />
            <h:outputText value="#{cadastrarLinha.nomeVendedor}" />
            <h:outputLink value="#{facesContext.externalContext.requestContextPath}/search" target="_blank">
                <f:param name="serviceName" value="VendedorService" />
                <h:outputText value="Consultar vendedores" />
            </h:outputLink>
        </h:panelGroup>
        <h:outputLabel for="codigoAparelho" value="Código do aparelho" />
        <h:panelGroup>
            <h:inputText id="codigoAparelho" value="#{cadastrarLinha.codigoAparelho}" required="true" label="Código do aparelho" size="6" />
            <h:outputText value="#{cadastrarLinha.nomeAparelho}" />
            <h:outputLink value="#{facesContext.externalContext.requestContextPath}/search" target="_blank">
                <f:param name="serviceName" value="AparelhoService" />
                <h:outputText value="Consultar aparelhos" />
            </h:outputLink>
        </h:panelGroup>
        <h:outputLabel for="unitario" value="Valor do aparelho" />
        <h:inputText id="unitario" value="#{cadastrarLinha.linha.unitario}" converter="convertValor" label="Valor do aparelho" size="10" />
        <h:outputLabel for="localidade" value="Localidade" />
        <h:inputText id="localidade" value="#{cadastrarLinha.linha.localidade}" label="Localidade" size="30" />
        <h:outputLabel for="tipoNegocio" value="Tipo de negócio" />
        <h:selectOneMenu id="tipoNegocio" value="#{cadastrarLinha.linha.tipoNegocio}">
            <f:selectItem itemValue="" />
            <f:selectItems value="#{facesConstantes.selectItemComodato}" />
            <f:selectItems value="#{facesConstantes.selectItemVenda}" />
        </h:selectOneMenu>
        <h:outputLabel for="vigenciaContrato" value="Vigência do contrato (meses)" />
        <h:inputText id="vigenciaContrato" value="#{cadastrarLinha.linha.vigenciaContrato}" converter="convertValor" label="Vigência do contrato (meses)" size="6" />
        <h:outputLabel for="dataVigencia" value="Data da vigência" />
        <h:inputText id="dataVigencia" value="#{cadastrarLinha.linha.dataVigencia}" converter="convertData" label="Data da vigência" size="10" />
        <h:outputLabel for="dataHabilitacao" value="Data de habilitação" />
        <h:inputText id="dataHabilitacao" value="#{cadastrarLinha.linha.dataHabilitacao}" converter="convertData" label="Data de habilitação" size="10" />
        <h:outputLabel for="tipoSolicitacao" value="Tipo de solicitação" />
        <h:selectOneMenu id="tipoSolicitacao" value="#{cadastrarLinha.selectTipoSolicitacao.currentValue}">
            <f:selectItems value="#{cadastrarLinha.selectTipoSolicitacao.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="segmento" value="Segmento" />
        <h:selectOneMenu id="segmento" value="#{cadastrarLinha.selectSegmento.currentValue}">
            <f:selectItems value="#{cadastrarLinha.selectSegmento.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="numeroFormulario" value="Número do contrato" />
        <h:inputText id="numeroFormulario" value="#{cadastrarLinha.linha.numeroFormulario}" label="Número do contrato" size="30" />
        <h:outputLabel for="vivoCorp" value="VivoCorp" />
        <h:inputText id="vivoCorp" value="#{cadastrarLinha.linha.vivoCorp}" label="VivoCorp" size="30" />
        <h:outputLabel for="numeroConta" value="Número da conta" />
        <h:inputText id="numeroConta" value="#{cadastrarLinha.linha.numeroConta}" label="Número da conta" size="30" />
        <h:outputLabel for="minutagem" value="Minutagem" />
        <h:inputText id="minutagem" value="#{cadastrarLinha.linha.minutagem}" label="Minutagem" size="6" />
        <h:outputLabel for="situacaoBloqueio" value="Bloqueio" />
        <h:selectOneMenu id="situacaoBloqueio" value="#{cadastrarLinha.linha.situacaoBloqueio}">
            <f:selectItems value="#{facesConstantes.selectItemSemBloqueio}" />
            <f:selectItems value="#{facesConstantes.selectItemBloqueioPercaRoubo}" />
            <f:selectItems value="#{facesConstantes.selectItemBloqueioMotivosParticulares}" />
        </h:selectOneMenu>
        <h:outputLabel for="dataBloqueio" value="Data do bloqueio" />
        <h:inputText id="dataBloqueio" value="#{cadastrarLinha.linha.dataBloqueio}" converter="convertData" label="Data do bloqueio" size="10" />
        <h:outputLabel for="protocoloBloqueio" value="Protocolo do bloqueio" />
        <h:inputText id="protocoloBloqueio" value="#{cadastrarLinha.linha.protocoloBloqueio}" label="Protocolo do bloqueio" size="30" />
        <h:outputLabel for="previsaoCancelamento" value="Previsão de cancelamento" />
        <h:inputText id="previsaoCancelamento" value="#{cadastrarLinha.linha.previsaoCancelamento}" converter="convertData" label="Previsão de cancelamento" size="10" />
        <h:outputLabel for="motivo" value="Motivo de cancelamento" />
        <h:selectOneMenu id="motivo" value="#{cadastrarLinha.selectMotivo.currentValue}">
            <f:selectItems value="#{cadastrarLinha.selectMotivo.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="dataCancelamento" value="Data do cancelamento" />
        <h:inputText id="dataCancelamento" value="#{cadastrarLinha.linha.dataCancelamento}" converter="convertData" label="Data do cancelamento" size="10" />
        <h:outputLabel for="obsCancelamento" value="Observação do cancelamento" />
        <h:inputTextarea id="obsCancelamento" value="#{cadastrarLinha.linha.obsCancelamento}" rows="3" cols="40" />
    </h:panelGrid>
    <h3>Itens</h3>
    <h:dataTable id="itens" value="#{cadastrarLinha.linha.itensLinha}" var="itemLinha" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Item" /></f:facet>
            <h:outputText value="#{itemLinha.item.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Data" /></f:facet>
            <h:outputText value="#{itemLinha.data}" converter="convertData" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Situação" /></f:facet>
            <h:outputText value="#{itemLinha.situacao}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Valor" /></f:facet>
            <h:outputText value="#{itemLinha.valor}" converter="convertValor" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Status" /></f:facet>
            <h:outputText value="#{itemLinha.status}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Tipo de solicitação" /></f:facet>
            <h:outputText value="#{itemLinha.tipoSolicitacao.nome}" />
        </h:column>
        <h:column>
            <h:commandLink id="alterarItem" value="Alterar item" action="#{cadastrarLinha.prepararAlteracaoItemLinha}" />
        </h:column>
        <h:column>
            <h:commandLink id="excluirItem" value="Excluir item" actionListener="#{cadastrarLinha.excluirItemLinha}" />
        </h:column>
    </h:dataTable>
    <h3>Descontos</h3>
    <h:dataTable id="descontos" value="#{cadastrarLinha.linha.descontosLinha}" var="descontosLinha" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Cadastro" /></f:facet>
            <h:outputText value="#{descontosLinha.dataCadastro}" converter="convertData" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Valor" /></f:facet>
            <h:outputText value="#{descontosLinha.valorDesconto}" converter="convertValor" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Meses" /></f:facet>
            <h:outputText value="#{descontosLinha.mesesDesconto}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Vigência" /></f:facet>
            <h:outputText value="#{descontosLinha.vigenciaDesconto}" converter="convertData" />
        </h:column>
        <h:column>
            <h:commandLink id="alterarDesconto" value="Alterar desconto" action="#{cadastrarLinha.prepararAlteracaoDescontoLinha}" />
        </h:column>
        <h:column>
            <h:commandLink id="excluirDesconto" value="Excluir desconto" actionListener="#{cadastrarLinha.excluirDescontoLinha}" />
        </h:column>
    </h:dataTable>
    <h:panelGrid columns="4">
        <h:commandButton id="novoItem" value="Novo item" action="#{cadastrarLinha.prepararCadastroItemLinha}" />
        <h:commandButton id="novoDesconto" value="Novo desconto" action="#{cadastrarLinha.prepararCadastroDescontoLinha}" />
        <h:commandButton id="gravar" value="Gravar" action="#{cadastrarLinha.gravarCadastroLinha}" />
        <h:commandButton id="voltar" value="Voltar" action="voltar" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
