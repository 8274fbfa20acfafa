<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Alterar senha</title></head>
<body>
<h:form id="form">
    <h2>Alterar senha</h2>
    <h:outputText value="Usuário: #{alterarSenhaUsuario.usuario.nome}" />
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="senhaAtual" value="Senha atual" />
        <h:inputSecret id="senhaAtual" value="#{alterarSenhaUsuario.senhaAtual}" label="Senha atual" required="true" />
        <h:outputLabel for="novaSenha" value="Nova senha" />
        <h:inputSecret id="novaSenha" value="#{alterarSenhaUsuario.novaSenhaPrimeira}" label="Nova senha" required="true" />
        <h:outputLabel for="confirmacao" value="Confirme a nova senha" />
        <h:inputSecret id="confirmacao" value="#{alterarSenhaUsuario.novaSenhaSegunda}" label="Confirmação" required="true" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Gravar" action="#{alterarSenhaUsuario.confirmarAlteracaoSenha}" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
