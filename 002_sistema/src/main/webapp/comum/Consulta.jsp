<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c"%>
<html>
<head><title>SCV Web - Consulta</title></head>
<body>
<table id="resultado" border="1">
    <tr><th>Código</th><th>Descrição</th><th>Grupo</th></tr>
    <c:forEach var="item" items="${result}">
    <tr><td><c:out value="${item.codigo}" /></td><td><c:out value="${item.texto}" /></td><td><c:out value="${item.grupoTexto}" /></td></tr>
    </c:forEach>
</table>
</body>
</html>
