<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Operação inválida</title></head>
<body>
<h:form id="form">
    <h2>Operação inválida</h2>
    <h:outputText value="Esta operação já foi realizada ou não é mais válida." />
    <h:messages id="mensagens" />
    <h:commandLink id="menu" value="Voltar ao menu" action="inicial" />
</h:form>
</body>
</f:view>
</html>
