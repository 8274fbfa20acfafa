<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Permissões do usuário</title></head>
<body>
<h:form id="form">
    <h2>Permissões do usuário</h2>
    <h:outputText value="#{cadastrarUsuario.usuario.nome} (#{cadastrarUsuario.usuario.login})" />
    <h:messages id="mensagens" />
    <h:panelGrid columns="3">
        <h:commandButton id="gravar" value="Gravar" action="#{cadastrarUsuario.gravarConfiguracaoPermissao}" />
        <h:commandButton id="copiarPerfil" value="Copiar perfil de outro usuário" action="#{cadastrarUsuario.prepararCopiaPerfil}" immediate="true" />
        <h:commandButton id="voltar" value="Voltar" action="#{cadastrarUsuario.prepararConsulta}" immediate="true" />
    </h:panelGrid>
    <h3>Visibilidade dos dados</h3>
    <h:selectOneRadio id="nivelVisibilidade" value="#{cadastrarUsuario.nivelVisibilidade}" layout="pageDirection">
        <f:selectItems value="#{cadastrarUsuario.niveisVisibilidade}" />
    </h:selectOneRadio>
    <h3>Escritórios</h3>
    <h:selectManyCheckbox id="escritorios" value="#{cadastrarUsuario.escritoriosAtuais}" layout="pageDirection">
        <f:selectItems value="#{cadastrarUsuario.escritoriosGerais}" />
    </h:selectManyCheckbox>
    <h3>Módulos</h3>
    <h:selectManyCheckbox id="modulos" value="#{cadastrarUsuario.permissoesAtuais}" layout="pageDirection">
        <f:selectItems value="#{cadastrarUsuario.permissoesGerais}" />
    </h:selectManyCheckbox>
</h:form>
</body>
</f:view>
</html>
