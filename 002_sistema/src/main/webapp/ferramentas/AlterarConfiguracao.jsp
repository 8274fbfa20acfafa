<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Configurações</title></head>
<body>
<h:form id="form">
    <h2>Configurações do sistema</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="2">
        <h:outputLabel for="empresa" value="Empresa" />
        <h:inputText id="empresa" value="#{alterarConfiguracao.configuracao.empresa}" size="50" />
        <h:outputLabel for="cnpj" value="CNPJ" />
        <h:inputText id="cnpj" value="#{alterarConfiguracao.configuracao.cnpj}" disabled="#{alterarConfiguracao.desativarCnpj}" size="20" />
        <h:outputLabel for="codigoAgente" value="Código do agente" />
        <h:inputText id="codigoAgente" value="#{alterarConfiguracao.configuracao.codigoAgente}" size="10" />
        <h:outputLabel for="versao" value="Versão" />
        <h:inputText id="versao" value="#{alterarConfiguracao.configuracao.versao}" size="20" />
        <h:outputLabel for="classeCalculoComissao" value="Classe do cálculo de comissão" />
        <h:inputText id="classeCalculoComissao" value="#{alterarConfiguracao.configuracao.classeCalculoComissao}" size="60" />
        <h:outputLabel for="caminhoArquivos" value="Pasta dos arquivos" />
        <h:inputText id="caminhoArquivos" value="#{alterarConfiguracao.configuracao.caminhoArquivos}" size="60" />
        <h:outputLabel for="diretorioLog" value="Pasta do log de erros e dos backups" />
        <h:inputText id="diretorioLog" value="#{alterarConfiguracao.configuracao.diretorioLog}" size="60" />
        <h:outputLabel for="caminhoPgDump" value="Caminho do pg_dump" />
        <h:inputText id="caminhoPgDump" value="#{alterarConfiguracao.configuracao.caminhoPgDump}" size="60" />
        <h:outputLabel for="hostname" value="Servidor (HTTP e SMTP)" />
        <h:inputText id="hostname" value="#{alterarConfiguracao.configuracao.hostname}" size="40" />
        <h:outputLabel for="portaServidorHttp" value="Porta HTTP" />
        <h:inputText id="portaServidorHttp" value="#{alterarConfiguracao.configuracao.portaServidorHttp}" size="6" />
        <h:outputLabel for="portaServidorSmtp" value="Porta SMTP" />
        <h:inputText id="portaServidorSmtp" value="#{alterarConfiguracao.configuracao.portaServidorSmtp}" size="6" />
        <h:outputLabel for="gerarNumeroProtocolo" value="Gerar número de protocolo" />
        <h:selectBooleanCheckbox id="gerarNumeroProtocolo" value="#{alterarConfiguracao.configuracao.gerarNumeroProtocolo}" />
        <h:outputLabel for="socioObrigatorio" value="Sócio obrigatório no cliente" />
        <h:selectBooleanCheckbox id="socioObrigatorio" value="#{alterarConfiguracao.configuracao.socioObrigatorio}" />
        <h:outputLabel for="sugerirMinutagem" value="Sugerir minutagem" />
        <h:selectBooleanCheckbox id="sugerirMinutagem" value="#{alterarConfiguracao.configuracao.sugerirMinutagem}" />
        <h:outputLabel for="permitirRefazerCalculoComissao" value="Permitir refazer o cálculo de comissão" />
        <h:selectBooleanCheckbox id="permitirRefazerCalculoComissao" value="#{alterarConfiguracao.configuracao.permitirRefazerCalculoComissao}" />
        <h:outputLabel for="atualizarDadosClienteAgendaVisita" value="Atualizar o cliente pela agenda de visitas" />
        <h:selectBooleanCheckbox id="atualizarDadosClienteAgendaVisita" value="#{alterarConfiguracao.configuracao.atualizarDadosClienteAgendaVisita}" />
        <h:outputLabel for="atualizarVendedorLinha" value="Atualizar o vendedor da linha" />
        <h:selectBooleanCheckbox id="atualizarVendedorLinha" value="#{alterarConfiguracao.configuracao.atualizarVendedorLinha}" />
        <h:outputLabel for="minutosAntecedenciaEmail" value="Minutos de antecedência do e-mail" />
        <h:inputText id="minutosAntecedenciaEmail" value="#{alterarConfiguracao.configuracao.minutosAntecedenciaEmail}" required="true" label="Minutos de antecedência do e-mail" size="4" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <f:facet name="header"><h:outputText value="E-mail de alteração do trâmite do pedido" /></f:facet>
        <h:outputLabel for="enviarEmailAlteracaoTramitePedido" value="Enviar" />
        <h:selectBooleanCheckbox id="enviarEmailAlteracaoTramitePedido" value="#{alterarConfiguracao.configuracao.enviarEmailAlteracaoTramitePedido}" />
        <h:outputLabel for="emailAlteracaoPedido" value="E-mail" />
        <h:inputText id="emailAlteracaoPedido" value="#{alterarConfiguracao.configuracao.emailAlteracaoPedido}" size="40" />
        <h:outputLabel for="usuarioEmailAlteracaoPedido" value="Usuário" />
        <h:inputText id="usuarioEmailAlteracaoPedido" value="#{alterarConfiguracao.configuracao.usuarioEmailAlteracaoPedido}" size="20" />
        <h:outputLabel for="senhaEmailAlteracaoPedido" value="Senha" />
        <h:inputSecret id="senhaEmailAlteracaoPedido" value="#{alterarConfiguracao.configuracao.senhaEmailAlteracaoPedido}" redisplay="true" size="20" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <f:facet name="header"><h:outputText value="E-mail da agenda de visitas" /></f:facet>
        <h:outputLabel for="enviarEmailAgendaVisita" value="Enviar" />
        <h:selectBooleanCheckbox id="enviarEmailAgendaVisita" value="#{alterarConfiguracao.configuracao.enviarEmailAgendaVisita}" />
        <h:outputLabel for="emailAgendaVisita" value="E-mail" />
        <h:inputText id="emailAgendaVisita" value="#{alterarConfiguracao.configuracao.emailAgendaVisita}" size="40" />
        <h:outputLabel for="usuarioEmailAgendaVisita" value="Usuário" />
        <h:inputText id="usuarioEmailAgendaVisita" value="#{alterarConfiguracao.configuracao.usuarioEmailAgendaVisita}" size="20" />
        <h:outputLabel for="senhaEmailAgendaVisita" value="Senha" />
        <h:inputSecret id="senhaEmailAgendaVisita" value="#{alterarConfiguracao.configuracao.senhaEmailAgendaVisita}" redisplay="true" size="20" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <f:facet name="header"><h:outputText value="E-mail de protocolo" /></f:facet>
        <h:outputLabel for="enviarEmailProtocolo" value="Enviar" />
        <h:selectBooleanCheckbox id="enviarEmailProtocolo" value="#{alterarConfiguracao.configuracao.enviarEmailProtocolo}" />
        <h:outputLabel for="emailProtocolo" value="E-mail" />
        <h:inputText id="emailProtocolo" value="#{alterarConfiguracao.configuracao.emailProtocolo}" size="40" />
        <h:outputLabel for="usuarioEmailProtocolo" value="Usuário" />
        <h:inputText id="usuarioEmailProtocolo" value="#{alterarConfiguracao.configuracao.usuarioEmailProtocolo}" size="20" />
        <h:outputLabel for="senhaEmailProtocolo" value="Senha" />
        <h:inputSecret id="senhaEmailProtocolo" value="#{alterarConfiguracao.configuracao.senhaEmailProtocolo}" redisplay="true" size="20" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <f:facet name="header"><h:outputText value="E-mail de sucesso na negociação" /></f:facet>
        <h:outputLabel for="enviarEmailSucessoNegociacao" value="Enviar" />
        <h:selectBooleanCheckbox id="enviarEmailSucessoNegociacao" value="#{alterarConfiguracao.configuracao.enviarEmailSucessoNegociacao}" />
        <h:outputLabel for="emailSucessoNegociacao" value="E-mail" />
        <h:inputText id="emailSucessoNegociacao" value="#{alterarConfiguracao.configuracao.emailSucessoNegociacao}" size="40" />
    </h:panelGrid>
    <h:panelGrid id="servidor" columns="2">
        <f:facet name="header"><h:outputText value="Servidor" /></f:facet>
        <h:outputText value="Fuso horário" />
        <h:outputText id="fusoHorario" value="#{alterarConfiguracao.configuracao.timeZone}" />
        <h:outputText value="Memória máxima (bytes)" />
        <h:outputText id="memoriaMaxima" value="#{alterarConfiguracao.configuracao.maxMemory}" />
        <h:outputText value="Memória alocada (bytes)" />
        <h:outputText id="memoriaTotal" value="#{alterarConfiguracao.configuracao.totalMemory}" />
        <h:outputText value="Memória livre (bytes)" />
        <h:outputText id="memoriaLivre" value="#{alterarConfiguracao.configuracao.freeMemory}" />
        <h:commandButton id="liberarMemoria" value="Liberar memória" actionListener="#{alterarConfiguracao.doGarbageCollection}" immediate="true" />
    </h:panelGrid>
    <h:panelGrid columns="2">
        <h:commandButton id="gravar" value="Gravar" action="#{alterarConfiguracao.gravarConfiguracao}" />
        <h:commandButton id="menu" value="Menu" action="inicial" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
