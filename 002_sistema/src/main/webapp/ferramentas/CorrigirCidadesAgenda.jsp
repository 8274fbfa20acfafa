<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Corrigir cidades</title></head>
<body>
<h:form id="form">
    <h2>Corrigir o nome das cidades - agenda</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="cidades" value="Cidades a corrigir" />
        <h:selectManyListbox id="cidades" value="#{corrigirCidadesAgenda.cidadesSelecionadas}" size="10" required="true" label="Cidades a corrigir">
            <f:selectItems value="#{corrigirCidadesAgenda.cidades}" />
        </h:selectManyListbox>
        <h:outputLabel for="novaCidade" value="Nome correto" />
        <h:inputText id="novaCidade" value="#{corrigirCidadesAgenda.novaCidade}" required="true" label="Nome correto" size="40" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="corrigir" value="Corrigir" action="#{corrigirCidadesAgenda.corrigir}" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
