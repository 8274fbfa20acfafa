<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Login</title></head>
<body>
<h:form id="form">
    <h2>SCV Web</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2" rendered="#{!login.bloqueado}">
        <h:outputLabel for="login" value="Usuário" />
        <h:inputText id="login" value="#{login.login}" required="true" label="Usuário" />
        <h:outputLabel for="senha" value="Senha" />
        <h:inputSecret id="senha" value="#{login.senha}" required="true" label="Senha" />
        <h:commandButton id="entrar" value="Entrar" action="#{login.efetuarLogin}" />
    </h:panelGrid>
    <h:panelGrid id="liberacao" columns="2" rendered="#{login.bloqueado}">
        <h:outputLabel for="codigoLiberacao" value="Código de liberação" />
        <h:inputText id="codigoLiberacao" value="#{login.codigoLiberacao}" required="true" label="Código de liberação" />
        <h:commandButton id="liberar" value="Liberar" action="#{login.liberar}" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
