<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Grupo</title></head>
<body>
<h:form id="form">
    <h2>Grupo</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="nome" value="Nome" />
        <h:inputText id="nome" value="#{cadastrarGrupo.grupo.nome}" label="Nome" required="true" size="50" />
        <h:outputLabel for="ordem" value="Ordem" />
        <h:inputText id="ordem" value="#{cadastrarGrupo.grupo.ordem}" label="Ordem" required="true" size="5" />
        <h:outputLabel for="quadroVendas" value="Quadro de vendas" />
        <h:selectBooleanCheckbox id="quadroVendas" value="#{cadastrarGrupo.grupo.quadroVendas}" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Gravar" action="#{cadastrarGrupo.gravar}" />
        <h:commandButton id="voltar" value="Voltar" action="#{cadastrarGrupo.prepararConsulta}" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
