<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Usuários</title></head>
<body>
<h:form id="form">
    <h2>Usuários</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:commandButton id="novo" value="Novo usuário" action="#{cadastrarUsuario.prepararCadastro}" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
    <h:panelGrid columns="3">
        <h:outputLabel for="mostrarAtivos" value="Apenas usuários ativos" />
        <h:selectBooleanCheckbox id="mostrarAtivos" value="#{cadastrarUsuario.mostrarUsuariosAtivos}" />
        <h:commandButton id="atualizar" value="Atualizar" actionListener="#{cadastrarUsuario.atualizarConsulta}" />
    </h:panelGrid>
    <h:dataTable id="tabela" value="#{cadastrarUsuario.listUsuario}" var="usuario" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Escritório" /></f:facet>
            <h:outputText value="#{usuario.escritorio.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Nome" /></f:facet>
            <h:outputText value="#{usuario.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Login" /></f:facet>
            <h:outputText value="#{usuario.login}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Tipo" /></f:facet>
            <h:outputText value="#{usuario.tipo}" />
        </h:column>
        <h:column>
            <h:commandLink id="alterar" value="Alterar" action="#{cadastrarUsuario.prepararAlteracao}" />
        </h:column>
        <h:column>
            <h:commandLink id="excluir" value="Excluir" actionListener="#{cadastrarUsuario.excluir}" />
        </h:column>
        <h:column>
            <h:commandLink id="permissoes" value="Permissões" action="#{cadastrarUsuario.prepararConfiguracaoPermissao}" />
        </h:column>
        <h:column>
            <h:commandLink id="senha" value="Senha" action="#{cadastrarUsuario.prepararAlteracaoSenha}" />
        </h:column>
    </h:dataTable>
</h:form>
</body>
</f:view>
</html>
