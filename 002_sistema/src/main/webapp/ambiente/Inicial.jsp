<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Menu</title></head>
<body>
<h:form id="menu">
    <h2>SCV Web</h2>
    <h:outputText value="Usuário: #{sessionScope.usuario.nome}" />
    <h:messages id="mensagens" />
    <h:panelGrid columns="1">
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
