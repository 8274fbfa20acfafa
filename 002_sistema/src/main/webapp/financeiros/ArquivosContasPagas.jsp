<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<html>
<f:view>
<head><title>SCV Web - Arquivos da conta paga</title></head>
<body>
<h:form id="form" enctype="multipart/form-data">
    <h2>Arquivos da conta paga</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputText value="Cedente" />
        <h:outputText value="#{cadastrarArquivoContasPagas.contaPagar.cedente}" />
        <h:outputText value="Escritório" />
        <h:outputText value="#{cadastrarArquivoContasPagas.contaPagar.escritorio.nome}" />
        <h:outputLabel for="arquivo" value="Arquivo" />
        <t:inputFileUpload id="arquivo" value="#{cadastrarArquivoContasPagas.uploadedFile}" size="50" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="enviar" value="Enviar" action="#{cadastrarArquivoContasPagas.concluiuUpload}" />
        <h:commandButton id="voltar" value="Voltar" action="voltar" immediate="true" />
    </h:panelGrid>
    <h:dataTable id="tabela" value="#{cadastrarArquivoContasPagas.listArquivos}" var="arquivo" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Nome" /></f:facet>
            <h:outputText value="#{arquivo.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Enviado em" /></f:facet>
            <h:outputText value="#{arquivo.dataEnvio}" converter="convertData" />
        </h:column>
        <h:column>
            <h:outputLink id="baixar" value="#{facesContext.externalContext.requestContextPath}/file">
                <f:param name="codigo" value="#{arquivo.codigo}" />
                <h:outputText value="Baixar" />
            </h:outputLink>
        </h:column>
        <h:column>
            <h:commandLink id="excluir" value="Excluir" actionListener="#{cadastrarArquivoContasPagas.excluir}" immediate="true" />
        </h:column>
    </h:dataTable>
</h:form>
</body>
</f:view>
</html>
