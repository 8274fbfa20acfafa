<% response.sendRedirect(request.getContextPath() + "/faces/ambiente/Login.jsp"); %>
