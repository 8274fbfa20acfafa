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
    <h:panelGrid id="cadastros" columns="1">
        <f:facet name="header"><h:outputText value="Cadastros" /></f:facet>
        <h:commandLink id="marcas" value="Marcas" action="#{cadastrarMarca.prepararConsulta}" />
    </h:panelGrid>
    <h:panelGrid id="telemarketing" columns="1">
        <f:facet name="header"><h:outputText value="Telemarketing e agenda" /></f:facet>
    </h:panelGrid>
    <h:panelGrid id="financeiro" columns="1">
        <f:facet name="header"><h:outputText value="Financeiro" /></f:facet>
    </h:panelGrid>
    <h:panelGrid id="comissao" columns="1">
        <f:facet name="header"><h:outputText value="Comissão" /></f:facet>
    </h:panelGrid>
    <h:panelGrid id="ferramentas" columns="1">
        <f:facet name="header"><h:outputText value="Ferramentas" /></f:facet>

        <h:commandLink id="alterarConfiguracao" value="Alterar configuração" action="#{alterarConfiguracao.prepararAlteracao}" />
        <h:commandLink id="backup" value="Backup" action="#{backup.realizarBackupDados}" />
        <h:commandLink id="corrigirCidadesAgenda" value="Corrigir cidades da agenda" action="#{corrigirCidadesAgenda.prepararCorrecao}" />
        <h:commandLink id="corrigirCidadesCarteira" value="Corrigir cidades da carteira" action="#{corrigirCidadesCarteira.prepararCorrecao}" />
        <h:commandLink id="corrigirCidadesProspeccao" value="Corrigir cidades da prospecção" action="#{corrigirCidadesProspeccao.prepararCorrecao}" />
        <h:commandLink id="exportarEmailsCarteira" value="Exportar e-mails da carteira" action="#{exportarEmail.prepararExportacaoCarteira}" />
        <h:commandLink id="exportarEmailsProspeccao" value="Exportar e-mails da prospecção" action="#{exportarEmail.prepararExportacaoProspecto}" />
        <h:commandLink id="importarCarteira" value="Importar carteira" action="#{importarCarteira.prepararImportacao}" />
        <h:commandLink id="importarMailingTrocas" value="Importar mailing de trocas" action="#{importarMailingTroca.prepararImportacao}" />
        <h:commandLink id="importarTelemarketing" value="Importar telemarketing" action="#{importarTelemarketing.prepararImportacao}" />
        <h:commandLink id="logAcessos" value="Log de acessos" action="#{logAcesso.prepararConsulta}" />
        <h:commandLink id="logAlteracoes" value="Log de alterações" action="#{logExplorer.prepararConsulta}" />
        <h:commandLink id="manual" value="Manual" action="#{manual.acessarManual}" />
        <h:commandLink id="transferirCarteira" value="Transferir carteira" action="#{transferirCarteiraCliente.prepararAcesso}" />
        <h:commandLink id="transferirItem" value="Transferir item" action="#{transferirItem.prepararConsulta}" />
    </h:panelGrid>
    <h:panelGrid id="relatorios" columns="1">
        <f:facet name="header"><h:outputText value="Relatórios" /></f:facet>
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
