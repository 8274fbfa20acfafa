<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Pergunta</title></head>
<body>
<h:form id="form">
    <h2>Pergunta</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="nome" value="Pergunta" />
        <h:inputText id="nome" value="#{cadastrarPergunta.pergunta.nome}" label="Pergunta" required="true" size="80" />
        <h:outputLabel for="modelo" value="Questionário" />
        <h:selectOneMenu id="modelo" value="#{cadastrarPergunta.pergunta.modelo}" label="Questionário" required="true"><f:selectItems value="#{facesConstantes.selectPerguntaClienteCarteira}" /><f:selectItems value="#{facesConstantes.selectPerguntaClienteProspeccao}" /></h:selectOneMenu>
        <h:outputLabel for="ordem" value="Ordem" />
        <h:inputText id="ordem" value="#{cadastrarPergunta.pergunta.ordem}" label="Ordem" required="true" size="5" />
        <h:outputLabel for="tipo" value="Tipo de resposta" />
        <h:selectOneMenu id="tipo" value="#{cadastrarPergunta.pergunta.tipo}" label="Tipo de resposta" required="true"><f:selectItems value="#{facesConstantes.selectTipoPerguntaTexto}" /><f:selectItems value="#{facesConstantes.selectTipoPerguntaInteiro}" /><f:selectItems value="#{facesConstantes.selectTipoPerguntaValor}" /><f:selectItems value="#{facesConstantes.selectTipoPerguntaData}" /><f:selectItems value="#{facesConstantes.selectTipoPerguntaOpcao}" /></h:selectOneMenu>
        <h:outputLabel for="opcoes" value="Opções de resposta (separadas por vírgula)" />
        <h:inputTextarea id="opcoes" value="#{cadastrarPergunta.pergunta.opcoes}" cols="60" rows="3" />
        <h:outputLabel for="ativa" value="Ativa" />
        <h:selectBooleanCheckbox id="ativa" value="#{cadastrarPergunta.pergunta.ativa}" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Gravar" action="#{cadastrarPergunta.gravar}" />
        <h:commandButton id="voltar" value="Voltar" action="#{cadastrarPergunta.prepararConsulta}" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
