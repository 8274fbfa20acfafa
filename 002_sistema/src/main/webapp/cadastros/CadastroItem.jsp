<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Item</title></head>
<body>
<h:form id="form">
    <h2>Item</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="nome" value="Nome" />
        <h:inputText id="nome" value="#{cadastrarItem.item.nome}" label="Nome" required="true" size="50" />
        <h:outputLabel for="grupo" value="Grupo" />
        <h:selectOneMenu id="grupo" value="#{cadastrarItem.selectGrupo.currentValue}" label="Grupo" required="true"><f:selectItems value="#{cadastrarItem.selectGrupo.itens}" /></h:selectOneMenu>
        <h:outputLabel for="valor" value="Valor" />
        <h:inputText id="valor" value="#{cadastrarItem.item.valor}" label="Valor" converter="convertValor" size="15" />
        <h:outputLabel for="pontuacao" value="Pontuação" />
        <h:inputText id="pontuacao" value="#{cadastrarItem.item.pontuacao}" label="Pontuação" converter="convertValor" size="15" />
        <h:outputLabel for="situacao" value="Situação" />
        <h:selectOneMenu id="situacao" value="#{cadastrarItem.item.situacao}" label="Situação" required="true"><f:selectItems value="#{facesConstantes.selectItemAtivo}" /><f:selectItems value="#{facesConstantes.selectItemInativo}" /></h:selectOneMenu>
        <h:outputLabel for="receberComissao" value="Receber comissão" />
        <h:selectOneMenu id="receberComissao" value="#{cadastrarItem.item.receberComissao}" label="Receber comissão" required="true"><f:selectItems value="#{facesConstantes.selectItemSim}" /><f:selectItems value="#{facesConstantes.selectItemNao}" /></h:selectOneMenu>
        <h:outputLabel for="atualizarValor" value="Atualizar o valor nas linhas e pedidos" rendered="#{!cadastrarItem.inclusao}" />
        <h:selectBooleanCheckbox id="atualizarValor" value="#{cadastrarItem.atualizarValor}" rendered="#{!cadastrarItem.inclusao}" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Gravar" action="#{cadastrarItem.gravar}" />
        <h:commandButton id="voltar" value="Voltar" action="#{cadastrarItem.prepararConsulta}" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
