<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Copiar perfil</title></head>
<body>
<h:form id="form">
    <h2>Copiar perfil</h2>
    <h:outputText value="Copiar para #{cadastrarUsuario.usuario.nome} as permissões do usuário:" />
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="usuario" value="Usuário" />
        <h:selectOneMenu id="usuario" value="#{cadastrarUsuario.selectOneUsuario.currentValue}" label="Usuário" required="true">
            <f:selectItems value="#{cadastrarUsuario.selectOneUsuario.itens}" />
        </h:selectOneMenu>
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="copiar" value="Copiar" action="#{cadastrarUsuario.copiarPerfil}" />
        <h:commandButton id="voltar" value="Voltar" action="permissao" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
