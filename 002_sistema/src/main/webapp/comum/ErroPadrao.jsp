<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>SCV Web - Erro</title></head>
<body>
<h2>Erro</h2>
<p>Ocorreu um erro ao processar a sua solicitação. O erro foi registrado no log do sistema.</p>
<a href="<%= request.getContextPath() %>/faces/ambiente/Inicial.jsp">Voltar ao menu</a>
</body>
</html>
