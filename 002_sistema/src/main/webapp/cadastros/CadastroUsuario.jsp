<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Usuário</title></head>
<body>
<h:form id="form">
    <h2>Usuário</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="nome" value="Nome" />
        <h:inputText id="nome" value="#{cadastrarUsuario.usuario.nome}" label="Nome" required="true" size="50" />
        <h:outputLabel for="login" value="Login" />
        <h:inputText id="login" value="#{cadastrarUsuario.usuario.login}" label="Login" required="true" size="30" />
        <h:outputLabel for="email" value="E-mail" />
        <h:inputText id="email" value="#{cadastrarUsuario.usuario.email}" label="E-mail" size="50" />
        <h:outputLabel for="tipo" value="Tipo" />
        <h:selectOneMenu id="tipo" value="#{cadastrarUsuario.usuario.tipo}" label="Tipo" required="true"><f:selectItems value="#{facesConstantes.selectItemUsuarioVendedor}" /><f:selectItems value="#{facesConstantes.selectItemUsuarioTeleMarketing}" /><f:selectItems value="#{facesConstantes.selectItemUsuarioOutros}" /></h:selectOneMenu>
        <h:outputLabel for="ativo" value="Ativo" />
        <h:selectOneMenu id="ativo" value="#{cadastrarUsuario.usuario.ativo}" label="Ativo" required="true"><f:selectItems value="#{facesConstantes.selectItemSim}" /><f:selectItems value="#{facesConstantes.selectItemNao}" /></h:selectOneMenu>
        <h:outputLabel for="escritorio" value="Escritório" />
        <h:selectOneMenu id="escritorio" value="#{cadastrarUsuario.selectEscritorio.currentValue}" label="Escritório" required="true"><f:selectItems value="#{cadastrarUsuario.selectEscritorio.itens}" /></h:selectOneMenu>
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Gravar" action="#{cadastrarUsuario.gravar}" />
        <h:commandButton id="voltar" value="Voltar" action="#{cadastrarUsuario.prepararConsulta}" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
