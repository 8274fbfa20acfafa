<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c"%>
<html>
<f:view>
<head><title>SCV Web - Questionário do cliente</title></head>
<body>
<h:form id="form">
    <h2>Questionário do cliente</h2>
    <h:messages id="mensagens" />
    <h:outputText id="cliente" value="Cliente: #{cadastrarQuestionarioCarteira.cliente.razao}" />
    <table id="perguntas" border="1">
        <tr><th>Pergunta</th><th>Resposta</th><th>Tipo</th></tr>
        <c:forEach var="r" items="${cadastrarQuestionarioCarteira.questionarioUteis.respostas}" varStatus="st">
        <tr>
            <td><c:out value="${r.pergunta.nome}" /></td>
            <td>
            <c:choose>
                <c:when test="${r.pergunta.tipo == 'Opção'}">
                <select name="_#resp${st.index}">
                    <option value=""></option>
                    <c:forEach var="o" items="${r.pergunta.opcoesPergunta}">
                    <option value="<c:out value="${o}" />"<c:if test="${o == r.resposta}"> selected="selected"</c:if>><c:out value="${o}" /></option>
                    </c:forEach>
                </select>
                </c:when>
                <c:otherwise>
                <input type="text" name="_#resp${st.index}" value="<c:out value="${r.resposta}" />" size="40" />
                </c:otherwise>
            </c:choose>
            </td>
            <td><c:out value="${r.pergunta.tipo}" /></td>
        </tr>
        </c:forEach>
    </table>
    <h:panelGrid columns="3">
        <h:commandButton id="gravar" value="Gravar" action="#{cadastrarQuestionarioCarteira.gravarFicha}" />
        <h:commandButton id="excluir" value="Excluir questionário" action="#{cadastrarQuestionarioCarteira.excluirQuestionario}" />
        <h:commandButton id="voltar" value="Voltar" action="voltar" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
