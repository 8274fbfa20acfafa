<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Trâmite</title></head>
<body>
<h:form id="form">
    <h2>Trâmite</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="nome" value="Nome" />
        <h:inputText id="nome" value="#{cadastrarTramite.tramite.nome}" label="Nome" required="true" size="50" />
        <h:outputLabel for="ativo" value="Ativo" />
        <h:selectBooleanCheckbox id="ativo" value="#{cadastrarTramite.tramite.ativo}" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Gravar" action="#{cadastrarTramite.gravar}" />
        <h:commandButton id="voltar" value="Voltar" action="#{cadastrarTramite.prepararConsulta}" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
