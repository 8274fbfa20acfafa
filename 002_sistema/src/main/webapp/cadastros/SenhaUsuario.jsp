<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Senha do usuário</title></head>
<body>
<h:form id="form">
    <h2>Senha do usuário</h2>
    <h:outputText value="#{cadastrarUsuario.usuario.nome} (#{cadastrarUsuario.usuario.login})" />
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="novaSenha" value="Nova senha" />
        <h:inputSecret id="novaSenha" value="#{cadastrarUsuario.novaSenhaPrimeira}" label="Nova senha" required="true" />
        <h:outputLabel for="confirmacao" value="Confirme a nova senha" />
        <h:inputSecret id="confirmacao" value="#{cadastrarUsuario.novaSenhaSegunda}" label="Confirmação" required="true" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Gravar" action="#{cadastrarUsuario.confirmarAlteracaoSenha}" />
        <h:commandButton id="voltar" value="Voltar" action="#{cadastrarUsuario.prepararConsulta}" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
