<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Status</title></head>
<body>
<h:form id="form">
    <h2>Status</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="nome" value="Nome" />
        <h:inputText id="nome" value="#{cadastrarStatus.status.nome}" label="Nome" required="true" size="50" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Gravar" action="#{cadastrarStatus.gravar}" />
        <h:commandButton id="voltar" value="Voltar" action="#{cadastrarStatus.prepararConsulta}" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
