<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>SCV Web - Sessão expirada</title></head>
<body>
<h2>Sessão expirada</h2>
<p>A sua sessão expirou. Efetue o login novamente.</p>
<a href="<%= request.getContextPath() %>/faces/ambiente/Login.jsp">Login</a>
</body>
</html>
