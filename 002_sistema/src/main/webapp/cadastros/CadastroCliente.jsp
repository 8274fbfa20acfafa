<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<html>
<f:view>
<head><title>SCV Web - Cliente</title></head>
<body>
<h:form id="form">
    <h2>Cliente</h2>
    <h:messages id="mensagens" />
    <h:panelGrid columns="4">
        <h:outputLabel for="codigo" value="Código" />
        <h:outputText id="codigo" value="#{cadastrarCliente.cliente.codigo}" />
        <h:outputLabel for="situacao" value="Situação" />
        <h:selectOneMenu id="situacao" value="#{cadastrarCliente.cliente.situacaoCliente}">
            <f:selectItems value="#{facesConstantes.selectItemAtivo}" />
            <f:selectItems value="#{facesConstantes.selectItemInativo}" />
        </h:selectOneMenu>
        <h:outputLabel for="razao" value="Razão social" />
        <h:inputText id="razao" value="#{cadastrarCliente.cliente.razao}" required="true" label="Razão social" size="50" />
        <h:outputLabel for="fantasia" value="Fantasia" />
        <h:inputText id="fantasia" value="#{cadastrarCliente.cliente.complementoCliente.fantasia}" label="Fantasia" size="50" />
        <h:outputLabel for="cnpj" value="CNPJ/CPF" />
        <h:inputText id="cnpj" value="#{cadastrarCliente.cliente.cnpj}" converter="convertCnpj" required="true" label="CNPJ/CPF" size="20" />
        <h:outputLabel for="vendedor" value="Vendedor" />
        <h:selectOneMenu id="vendedor" value="#{cadastrarCliente.selectVendedor.currentValue}"
                         disabled="#{!cadastrarCliente.habilitarCampoVendedorCliente}">
            <f:selectItems value="#{cadastrarCliente.selectVendedor.itens}" />
        </h:selectOneMenu>
        <h:outputLabel for="inscricao" value="Inscrição estadual" />
        <h:inputText id="inscricao" value="#{cadastrarCliente.cliente.complementoCliente.inscricao}" label="Inscrição estadual" size="30" />
        <h:outputLabel for="inscricaoMunicipal" value="Inscrição municipal" />
        <h:inputText id="inscricaoMunicipal" value="#{cadastrarCliente.cliente.complementoCliente.inscricaoMunicipal}" label="Inscrição municipal" size="30" />
        <h:outputLabel for="cnae" value="CNAE" />
        <h:inputText id="cnae" value="#{cadastrarCliente.cliente.complementoCliente.cnae}" label="CNAE" size="30" />
        <h:outputLabel for="ramoDeAtividade" value="Ramo de atividade" />
        <h:inputText id="ramoDeAtividade" value="#{cadastrarCliente.cliente.complementoCliente.ramoDeAtividade}" label="Ramo de atividade" size="30" />
        <h:outputLabel for="dataFundacao" value="Data de fundação" />
        <h:inputText id="dataFundacao" value="#{cadastrarCliente.cliente.complementoCliente.dataFundacao}" converter="convertData" label="Data de fundação" size="30" />
        <h:outputLabel for="micro" value="Micro" />
        <h:inputText id="micro" value="#{cadastrarCliente.cliente.complementoCliente.micro}" label="Micro" size="30" />
    </h:panelGrid>
    <h3>Endereço e contato</h3>
    <h:panelGrid columns="4">
        <h:outputLabel for="endereco" value="Endereço" />
        <h:inputText id="endereco" value="#{cadastrarCliente.cliente.complementoCliente.endereco}" label="Endereço" size="30" />
        <h:outputLabel for="numero" value="Número" />
        <h:inputText id="numero" value="#{cadastrarCliente.cliente.complementoCliente.numero}" label="Número" size="30" />
        <h:outputLabel for="complemento" value="Complemento" />
        <h:inputText id="complemento" value="#{cadastrarCliente.cliente.complementoCliente.complemento}" label="Complemento" size="30" />
        <h:outputLabel for="bairro" value="Bairro" />
        <h:inputText id="bairro" value="#{cadastrarCliente.cliente.complementoCliente.bairro}" label="Bairro" size="30" />
        <h:outputLabel for="cidade" value="Cidade" />
        <h:inputText id="cidade" value="#{cadastrarCliente.cliente.cidade}" label="Cidade" size="30" />
        <h:outputLabel for="estado" value="UF" />
        <h:inputText id="estado" value="#{cadastrarCliente.cliente.complementoCliente.estado}" label="UF" size="30" />
        <h:outputLabel for="cep" value="CEP" />
        <h:inputText id="cep" value="#{cadastrarCliente.cliente.complementoCliente.cep}" converter="convertCep" label="CEP" size="30" />
        <h:outputLabel for="tempoEndereco" value="Tempo no endereço" />
        <h:inputText id="tempoEndereco" value="#{cadastrarCliente.cliente.complementoCliente.tempoEndereco}" label="Tempo no endereço" size="30" />
        <h:outputLabel for="predioProprio" value="Prédio próprio" />
        <h:selectOneMenu id="predioProprio" value="#{cadastrarCliente.cliente.complementoCliente.predioProprio}">
            <f:selectItem itemValue="" />
            <f:selectItems value="#{facesConstantes.selectItemSim}" />
            <f:selectItems value="#{facesConstantes.selectItemNao}" />
        </h:selectOneMenu>
        <h:outputLabel for="aluguel" value="Aluguel" />
        <h:inputText id="aluguel" value="#{cadastrarCliente.cliente.complementoCliente.aluguel}" converter="convertValor" label="Aluguel" size="30" />
        <h:outputLabel for="fone" value="Fone" />
        <h:inputText id="fone" value="#{cadastrarCliente.cliente.complementoCliente.fone}" converter="convertFone" label="Fone" size="30" />
        <h:outputLabel for="ramal" value="Ramal" />
        <h:inputText id="ramal" value="#{cadastrarCliente.cliente.complementoCliente.ramal}" label="Ramal" size="30" />
        <h:outputLabel for="fax" value="Fax" />
        <h:inputText id="fax" value="#{cadastrarCliente.cliente.complementoCliente.fax}" label="Fax" size="30" />
        <h:outputLabel for="email" value="E-mail" />
        <h:inputText id="email" value="#{cadastrarCliente.cliente.complementoCliente.email}" label="E-mail" size="30" />
        <h:outputLabel for="emailConsultorRel" value="E-mail da consultora de relacionamento" />
        <h:inputText id="emailConsultorRel" value="#{cadastrarCliente.cliente.complementoCliente.emailConsultorRel}" label="E-mail da consultora de relacionamento" size="30" />
    </h:panelGrid>
    <h3>Endereço de cobrança</h3>
    <h:panelGrid columns="4">
        <h:outputLabel for="enderecoCobranca" value="Endereço" />
        <h:inputText id="enderecoCobranca" value="#{cadastrarCliente.cliente.complementoCliente.enderecoCobranca}" label="Endereço" size="30" />
        <h:outputLabel for="numeroCobranca" value="Número" />
        <h:inputText id="numeroCobranca" value="#{cadastrarCliente.cliente.complementoCliente.numeroCobranca}" label="Número" size="30" />
        <h:outputLabel for="complementoCobranca" value="Complemento" />
        <h:inputText id="complementoCobranca" value="#{cadastrarCliente.cliente.complementoCliente.complementoCobranca}" label="Complemento" size="30" />
        <h:outputLabel for="bairroCobranca" value="Bairro" />
        <h:inputText id="bairroCobranca" value="#{cadastrarCliente.cliente.complementoCliente.bairroCobranca}" label="Bairro" size="30" />
        <h:outputLabel for="cidadeCobranca" value="Cidade" />
        <h:inputText id="cidadeCobranca" value="#{cadastrarCliente.cliente.complementoCliente.cidadeCobranca}" label="Cidade" size="30" />
        <h:outputLabel for="estadoCobranca" value="UF" />
        <h:inputText id="estadoCobranca" value="#{cadastrarCliente.cliente.complementoCliente.estadoCobranca}" label="UF" size="30" />
        <h:outputLabel for="cepCobranca" value="CEP" />
        <h:inputText id="cepCobranca" value="#{cadastrarCliente.cliente.complementoCliente.cepCobranca}" converter="convertCep" label="CEP" size="30" />
    </h:panelGrid>
    <h3>Gestor e dados financeiros</h3>
    <h:panelGrid columns="4">
        <h:outputLabel for="gestor" value="Gestor" />
        <h:inputText id="gestor" value="#{cadastrarCliente.cliente.complementoCliente.gestor}" label="Gestor" size="30" />
        <h:outputLabel for="cargoGestor" value="Cargo do gestor" />
        <h:inputText id="cargoGestor" value="#{cadastrarCliente.cliente.complementoCliente.cargoGestor}" label="Cargo do gestor" size="30" />
        <h:outputLabel for="cpfGestor" value="CPF do gestor" />
        <h:inputText id="cpfGestor" value="#{cadastrarCliente.cliente.complementoCliente.cpfGestor}" label="CPF do gestor" size="30" />
        <h:outputLabel for="foneGestor" value="Fone do gestor" />
        <h:inputText id="foneGestor" value="#{cadastrarCliente.cliente.complementoCliente.foneGestor}" converter="convertFone" label="Fone do gestor" size="30" />
        <h:outputLabel for="emailGestor" value="E-mail do gestor" />
        <h:inputText id="emailGestor" value="#{cadastrarCliente.cliente.complementoCliente.emailGestor}" label="E-mail do gestor" size="30" />
        <h:outputLabel for="faturamento" value="Faturamento" />
        <h:inputText id="faturamento" value="#{cadastrarCliente.cliente.complementoCliente.faturamento}" converter="convertValor" label="Faturamento" size="30" />
        <h:outputLabel for="folhaPagamento" value="Folha de pagamento" />
        <h:inputText id="folhaPagamento" value="#{cadastrarCliente.cliente.complementoCliente.folhaPagamento}" converter="convertValor" label="Folha de pagamento" size="30" />
        <h:outputLabel for="prolabore" value="Pró-labore" />
        <h:inputText id="prolabore" value="#{cadastrarCliente.cliente.complementoCliente.prolabore}" converter="convertValor" label="Pró-labore" size="30" />
        <h:outputLabel for="capitalSocial" value="Capital social" />
        <h:inputText id="capitalSocial" value="#{cadastrarCliente.cliente.complementoCliente.capitalSocial}" converter="convertValor" label="Capital social" size="30" />
        <h:outputLabel for="numeroFuncionarios" value="Número de funcionários" />
        <h:inputText id="numeroFuncionarios" value="#{cadastrarCliente.cliente.complementoCliente.numeroFuncionarios}" label="Número de funcionários" size="30" />
        <h:outputLabel for="obs" value="Observações" />
        <h:inputTextarea id="obs" value="#{cadastrarCliente.cliente.complementoCliente.obs}" rows="3" cols="40" />
        <h:outputLabel for="ultimaAtualizacao" value="Última atualização dos sócios" />
        <h:outputText id="ultimaAtualizacao" value="#{cadastrarCliente.cliente.complementoCliente.ultimaAtualizacao}" converter="convertData" />
    </h:panelGrid>
    <h3>Sócios</h3>
    <h:dataTable id="socios" value="#{cadastrarCliente.cliente.socios}" var="socio" border="1">
        <h:column>
            <f:facet name="header"><h:outputText value="Nome" /></f:facet>
            <h:outputText value="#{socio.nome}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="CPF" /></f:facet>
            <h:outputText value="#{socio.cpf}" />
        </h:column>
        <h:column>
            <f:facet name="header"><h:outputText value="Participação (%)" /></f:facet>
            <h:outputText value="#{socio.participacao}" converter="convertValor" />
        </h:column>
        <h:column>
            <h:commandLink id="alterarSocio" value="Alterar sócio" action="#{cadastrarCliente.prepararAlteracaoSocio}" />
        </h:column>
        <h:column>
            <h:commandLink id="excluirSocio" value="Excluir sócio" actionListener="#{cadastrarCliente.excluirSocio}" />
        </h:column>
    </h:dataTable>
    <h:panelGrid columns="4">
        <h:commandButton id="novoSocio" value="Novo sócio" action="#{cadastrarCliente.prepararCadastroSocio}" />
        <h:commandButton id="gravar" value="Gravar" action="#{cadastrarCliente.gravarCliente}" />
        <h:commandButton id="inativar" value="Inativar" action="#{cadastrarCliente.prepararInativacaoCliente}"
                         rendered="#{!cadastrarCliente.inclusaoCliente}" immediate="true" />
        <h:commandButton id="voltar" value="Voltar" action="voltar" immediate="true" />
    </h:panelGrid>
</h:form>
</body>
</f:view>
</html>
