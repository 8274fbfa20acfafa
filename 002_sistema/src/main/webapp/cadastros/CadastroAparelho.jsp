<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Aparelho</title></head>
<body>
<h:form id="form">
    <h2>Aparelho</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="nome" value="Nome" />
        <h:inputText id="nome" value="#{cadastrarAparelho.aparelho.nome}" required="true" label="Nome" size="50" />
        <h:outputLabel for="marca" value="Marca" />
        <h:selectOneMenu id="marca" value="#{cadastrarAparelho.selectMarca.currentValue}" label="Marca" required="true"><f:selectItems value="#{cadastrarAparelho.selectMarca.itens}" /></h:selectOneMenu>
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Gravar" action="#{cadastrarAparelho.gravar}" />
        <h:commandButton id="voltar" value="Voltar" action="#{cadastrarAparelho.prepararConsulta}" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
