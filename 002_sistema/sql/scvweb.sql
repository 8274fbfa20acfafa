-- Banco de dados do scvweb: esquema (tabelas das classes mapeadas em src/main/resources/*.hbm.xml e controleacesso) e dados iniciais.

create table acessolog (
    codigo  serial not null,
    usuario int4,
    data date,
    hora time,
    primary key (codigo)
);

create table agendaprospecto (
    codigo  serial not null,
    clienteprospecto int4 not null,
    usuario int4,
    dataagendamento date,
    contatarnovamente char(1),
    dataproximocontato date,
    horaproximocontato varchar(255),
    obs text,
    primary key (codigo)
);

create table agendavisita (
    codigo  serial not null,
    agendaprospecto int4,
    cliente int4,
    vendedor int4,
    nome varchar(255),
    cnpj varchar(255),
    contato varchar(255),
    fone varchar(255),
    celular varchar(255),
    email varchar(255),
    endereco varchar(255),
    numero varchar(255),
    bairro varchar(255),
    cidade varchar(255),
    uf varchar(255),
    cep varchar(255),
    origem varchar(255) not null,
    status varchar(255) not null,
    dataagendamento date not null,
    dataproximocontato date not null,
    horaproximocontato varchar(255) not null,
    altas int4,
    historico text,
    primary key (codigo)
);

create table aparelho (
    codigo  serial not null,
    nome varchar(255) not null,
    marca int4 not null,
    primary key (codigo)
);

create table arquivo (
    codigo  serial not null,
    nome varchar(255),
    dataenvio timestamp,
    caminho varchar(255),
    cliente int4,
    pedido int4,
    arquivo int4,
    contapagar int4,
    primary key (codigo)
);

create table cliente (
    codigo  serial not null,
    cnpj varchar(255),
    razao varchar(255),
    cidade varchar(255),
    linhasativas int4,
    situacaocliente varchar(255),
    vendedor int4,
    complementocliente int4 not null unique,
    primary key (codigo)
);

create table clienteprospecto (
    codigo  serial not null,
    nome varchar(255) not null,
    cnpj varchar(255),
    contato varchar(255),
    fone varchar(255),
    fonecelular varchar(255),
    email varchar(255),
    endereco varchar(255),
    numero varchar(255),
    bairro varchar(255),
    cidade varchar(255),
    uf varchar(255),
    cep varchar(255),
    origem varchar(255),
    agendado varchar(255),
    carteira char(1) not null,
    datacadastro date not null,
    vendedor int4,
    primary key (codigo)
);

create table complementocliente (
    codigo  serial not null,
    fantasia varchar(255),
    inscricao varchar(255),
    inscricaomunicipal varchar(255),
    cnae varchar(255),
    ramodeatividade varchar(255),
    datafundacao date,
    micro varchar(255),
    endereco varchar(255),
    numero varchar(255),
    complemento varchar(255),
    bairro varchar(255),
    cep varchar(255),
    estado varchar(255),
    tempoendereco varchar(255),
    predioproprio varchar(255),
    aluguel numeric(15, 2),
    enderecocobranca varchar(255),
    numerocobranca varchar(255),
    complementocobranca varchar(255),
    bairrocobranca varchar(255),
    cidadecobranca varchar(255),
    cepcobranca varchar(255),
    estadocobranca varchar(255),
    fone varchar(255),
    ramal varchar(255),
    fax varchar(255),
    email varchar(255),
    emailconsultorrel varchar(255),
    gestor varchar(255),
    cargogestor varchar(255),
    cpfgestor varchar(255),
    fonegestor varchar(255),
    emailgestor varchar(255),
    faturamento numeric(15, 2),
    folhapagamento numeric(15, 2),
    prolabore numeric(15, 2),
    capitalsocial numeric(15, 2),
    numerofuncionarios int4,
    obs text,
    ultimaatualizacao date,
    datasaidacarteira date,
    dataproximocontato date,
    primary key (codigo)
);

create table configuracao (
    codigo int4 not null,
    classecalculocomissao varchar(255),
    caminhoarquivos varchar(255),
    diretoriolog varchar(255),
    codigoagente varchar(255),
    empresa varchar(255),
    cnpj varchar(255),
    gerarnumeroprotocolo char(1) not null,
    hostname varchar(255),
    portaservidorhttp varchar(255),
    portaservidorsmtp varchar(255),
    socioobrigatorio char(1) not null,
    caminhopgdump varchar(255),
    sugerirminutagem char(1) not null,
    enviaremailalteracaotramitepedido char(1) not null,
    usuarioemailalteracaopedido varchar(255),
    senhaemailalteracaopedido varchar(255),
    emailalteracaopedido varchar(255),
    enviaremailagendavisita char(1) not null,
    usuarioemailagendavisita varchar(255),
    senhaemailagendavisita varchar(255),
    emailagendavisita varchar(255),
    enviaremailprotocolo char(1) not null,
    usuarioemailprotocolo varchar(255),
    senhaemailprotocolo varchar(255),
    emailprotocolo varchar(255),
    minutosantecedenciaemail int4,
    permitirrefazercalculocomissao char(1) not null,
    atualizardadosclienteagendavisita char(1) not null,
    enviaremailsucessonegociacao char(1) not null,
    atualizarvendedorlinha char(1) not null,
    emailsucessonegociacao varchar(255),
    versao varchar(255),
    primary key (codigo)
);

create table contapagar (
    codigo  serial not null,
    escritorio int4,
    cedente varchar(255),
    datavencimento date,
    valordocumento numeric(15, 2),
    datapagamento date,
    valorpago numeric(15, 2),
    formapagamento varchar(255),
    obspagamento text,
    primary key (codigo)
);

create table descontolinha (
    codigo  serial not null,
    linha int4 not null,
    datacadastro date,
    mesesdesconto int4,
    vigenciadesconto date,
    valordesconto numeric(15, 2),
    primary key (codigo)
);

create table escritorio (
    codigo  serial not null,
    nome varchar(255) not null unique,
    primary key (codigo)
);

create table grupo (
    codigo  serial not null,
    nome varchar(255) not null unique,
    ordem int4,
    quadrovendas char(1) not null,
    primary key (codigo)
);

create table historicopedido (
    codigo  serial not null,
    pedido int4 not null,
    tramite int4,
    usuario int4,
    data date,
    hora time,
    obs text,
    primary key (codigo)
);

create table item (
    codigo  serial not null,
    nome varchar(255) not null unique,
    grupo int4,
    valor numeric(15, 2),
    pontuacao numeric(15, 2),
    situacao varchar(255),
    recebercomissao varchar(255),
    primary key (codigo)
);

create table itemlinha (
    codigo  serial not null,
    linha int4 not null,
    item int4 not null,
    data date,
    situacao varchar(255),
    valor numeric(15, 2),
    datarecebimento date,
    status varchar(255),
    tiposolicitacao int4,
    inclusao varchar(255),
    numeroprotocolo varchar(255),
    primary key (codigo)
);

create table itempedido (
    codigo  serial not null,
    pedido int4 not null,
    item int4 not null,
    tiposolicitacao int4,
    quantidade numeric(15, 2),
    valor numeric(15, 2),
    minutagem numeric(15, 2),
    primary key (codigo)
);

create table lancamentovendedor (
    codigo  serial not null,
    vendedor int4,
    itempedido int4,
    data date,
    datacalculo date,
    descricao text,
    natureza varchar(255),
    tipo varchar(255) not null,
    quantidade numeric(15, 2),
    valor numeric(15, 2),
    lancamentosistema char(1) not null,
    primary key (codigo)
);

create table linha (
    codigo  serial not null,
    cliente int4 not null,
    numerolinha varchar(255),
    aparelho int4,
    unitario numeric(15, 2),
    localidade varchar(255),
    tiponegocio varchar(255),
    vigenciacontrato numeric(15, 2),
    datavigencia date,
    datahabilitacao date,
    motivocancelamento int4,
    datacancelamento date,
    obscancelamento text,
    vendedor int4,
    numeroformulario varchar(255),
    vivocorp varchar(255),
    numeroconta varchar(255),
    tiposolicitacao int4,
    minutagem int4,
    datatroca date,
    mailingtroca char(1),
    segmento int4,
    databloqueio date,
    previsaocancelamento date,
    protocolobloqueio varchar(255),
    situacaobloqueio varchar(255),
    primary key (codigo)
);

create table logbean (
    codigo  serial not null,
    classe varchar(255),
    codigobean int4,
    tipo varchar(255),
    data date,
    hora time,
    nomeusuario varchar(255),
    descricao text,
    primary key (codigo)
);

create table marca (
    codigo  serial not null,
    nome varchar(255) not null unique,
    primary key (codigo)
);

create table modulo (
    codigo  serial not null,
    nome varchar(255) not null unique,
    primary key (codigo)
);

create table motivocancelamento (
    codigo  serial not null,
    nome varchar(255) not null unique,
    primary key (codigo)
);

create table ocorrenciaprospecto (
    codigo  serial not null,
    agendaprospecto int4 not null,
    data date not null,
    hora varchar(255) not null,
    historico text,
    visita char(1) not null,
    mostrarhistoricovendedor char(1) not null,
    primary key (codigo)
);

create table pedido (
    codigo  serial not null,
    nome varchar(255),
    cnpj varchar(255),
    vivocorp varchar(255),
    data date,
    datacalculo date,
    datavencimento date,
    vendedor int4,
    tramite int4,
    obs text,
    clientecarteira char(1) not null,
    documentacaoentregue char(1) not null,
    primary key (codigo)
);

create table pergunta (
    codigo  serial not null,
    nome varchar(255) not null,
    tipo varchar(255),
    opcoes text,
    modelo varchar(255),
    ordem int4,
    ativa char(1),
    primary key (codigo)
);

create table posvenda (
    codigo  serial not null,
    cliente int4 not null,
    usuario int4,
    data date not null,
    horario varchar(255) not null,
    contato varchar(255),
    fone varchar(255),
    primary key (codigo)
);

create table protocolo (
    codigo  serial not null,
    cliente int4 not null,
    linha int4,
    tipo varchar(255),
    protocolo varchar(255),
    status int4,
    dataabertura date not null,
    dataresolucao date,
    motivo text,
    resolucao text,
    usuariodono int4,
    usuariofechamento int4,
    primary key (codigo)
);

create table respostaagendaprospecto (
    codigo  serial not null,
    resposta varchar(255),
    agendaprospecto int4 not null,
    pergunta int4 not null,
    atendente int4,
    primary key (codigo)
);

create table respostacliente (
    codigo  serial not null,
    resposta varchar(255),
    cliente int4 not null,
    pergunta int4 not null,
    atendente int4,
    primary key (codigo)
);

create table segmento (
    codigo  serial not null,
    nome varchar(255) not null unique,
    primary key (codigo)
);

create table socio (
    codigo  serial not null,
    cliente int4 not null,
    nome varchar(255),
    cpf varchar(255),
    rg varchar(255),
    participacao numeric(15, 4),
    nomeempresa varchar(255),
    outraempresa varchar(255),
    cnpjempresa varchar(255),
    email varchar(255),
    nascimentosocio date,
    fone varchar(255),
    primary key (codigo)
);

create table status (
    codigo  serial not null,
    nome varchar(255) not null unique,
    primary key (codigo)
);

create table tiposolicitacao (
    codigo  serial not null,
    nome varchar(255) not null unique,
    primary key (codigo)
);

create table tramite (
    codigo  serial not null,
    nome varchar(255) not null unique,
    ativo char(1) not null,
    primary key (codigo)
);

create table usuario (
    codigo  serial not null,
    nome varchar(255),
    login varchar(255) not null unique,
    senha varchar(255),
    ativo varchar(255),
    tipo varchar(255),
    email varchar(255),
    escritorio int4,
    acessarapenaspropriosdados char(1) not null,
    maiordatacalculocomissao date,
    primary key (codigo)
);

create table usuarioescritorio (
    usuario int4 not null,
    escritorio int4 not null
);

create table usuariomodulo (
    usuario int4 not null,
    modulo int4 not null
);

alter table acessolog
    add constraint FK39DC1181AE8D4D5
    foreign key (usuario)
    references usuario;

alter table agendaprospecto
    add constraint FKE830F1D76BD10D9
    foreign key (clienteprospecto)
    references clienteprospecto;

alter table agendaprospecto
    add constraint FKE830F1D71AE8D4D5
    foreign key (usuario)
    references usuario;

alter table agendavisita
    add constraint FK57403F829155FA6D
    foreign key (cliente)
    references cliente;

alter table agendavisita
    add constraint FK57403F82A4D9A28E
    foreign key (vendedor)
    references usuario;

alter table agendavisita
    add constraint FK57403F82881D6907
    foreign key (agendaprospecto)
    references agendaprospecto;

alter table aparelho
    add constraint FK2D08048EA8C5DD31
    foreign key (marca)
    references marca;

alter table arquivo
    add constraint FKD43412AD9155FA6D
    foreign key (cliente)
    references cliente;

alter table arquivo
    add constraint FKD43412AD7A970CF1
    foreign key (pedido)
    references pedido;

alter table arquivo
    add constraint FKD43412ADD32713D3
    foreign key (arquivo)
    references arquivo;

alter table arquivo
    add constraint FKD43412AD71306D37
    foreign key (contapagar)
    references contapagar;

alter table cliente
    add constraint FK334B85FAA4D9A28E
    foreign key (vendedor)
    references usuario;

alter table cliente
    add constraint FK334B85FACC064969
    foreign key (complementocliente)
    references complementocliente;

alter table clienteprospecto
    add constraint FKE333D3A9A4D9A28E
    foreign key (vendedor)
    references usuario;

alter table contapagar
    add constraint FK905053841152689
    foreign key (escritorio)
    references escritorio;

alter table descontolinha
    add constraint FK37B5537FA8B0D74D
    foreign key (linha)
    references linha;

alter table historicopedido
    add constraint FKCF2A4335AB89A8D9
    foreign key (tramite)
    references tramite;

alter table historicopedido
    add constraint FKCF2A43357A970CF1
    foreign key (pedido)
    references pedido;

alter table historicopedido
    add constraint FKCF2A43351AE8D4D5
    foreign key (usuario)
    references usuario;

alter table item
    add constraint FK317B13A82C518B
    foreign key (grupo)
    references grupo;

alter table itemlinha
    add constraint FK8112C817457033B
    foreign key (tiposolicitacao)
    references tiposolicitacao;

alter table itemlinha
    add constraint FK8112C817D3E2424D
    foreign key (item)
    references item;

alter table itemlinha
    add constraint FK8112C817A8B0D74D
    foreign key (linha)
    references linha;

alter table itempedido
    add constraint FKA7DCB818457033B
    foreign key (tiposolicitacao)
    references tiposolicitacao;

alter table itempedido
    add constraint FKA7DCB818D3E2424D
    foreign key (item)
    references item;

alter table itempedido
    add constraint FKA7DCB8187A970CF1
    foreign key (pedido)
    references pedido;

alter table lancamentovendedor
    add constraint FKCD974C61A4D9A28E
    foreign key (vendedor)
    references usuario;

alter table lancamentovendedor
    add constraint FKCD974C617A07AF37
    foreign key (itempedido)
    references itempedido;

alter table linha
    add constraint FK6234F4A457033B
    foreign key (tiposolicitacao)
    references tiposolicitacao;

alter table linha
    add constraint FK6234F4A9155FA6D
    foreign key (cliente)
    references cliente;

alter table linha
    add constraint FK6234F4AA4D9A28E
    foreign key (vendedor)
    references usuario;

alter table linha
    add constraint FK6234F4AAAFD6FDF
    foreign key (segmento)
    references segmento;

alter table linha
    add constraint FK6234F4A872EE9C3
    foreign key (aparelho)
    references aparelho;

alter table linha
    add constraint FK6234F4A4EACD3B
    foreign key (motivocancelamento)
    references motivocancelamento;

alter table ocorrenciaprospecto
    add constraint FKB05EEE8C881D6907
    foreign key (agendaprospecto)
    references agendaprospecto;

alter table pedido
    add constraint FKC4DD1745A4D9A28E
    foreign key (vendedor)
    references usuario;

alter table pedido
    add constraint FKC4DD1745AB89A8D9
    foreign key (tramite)
    references tramite;

alter table posvenda
    add constraint FK2D430A889155FA6D
    foreign key (cliente)
    references cliente;

alter table posvenda
    add constraint FK2D430A881AE8D4D5
    foreign key (usuario)
    references usuario;

alter table protocolo
    add constraint FKDC4744D753EEB161
    foreign key (usuariodono)
    references usuario;

alter table protocolo
    add constraint FKDC4744D79155FA6D
    foreign key (cliente)
    references cliente;

alter table protocolo
    add constraint FKDC4744D7A8B0D74D
    foreign key (linha)
    references linha;

alter table protocolo
    add constraint FKDC4744D7124228C9
    foreign key (usuariofechamento)
    references usuario;

alter table protocolo
    add constraint FKDC4744D786787E4B
    foreign key (status)
    references status;

alter table respostaagendaprospecto
    add constraint FK8434849660A67207
    foreign key (pergunta)
    references pergunta;

alter table respostaagendaprospecto
    add constraint FK843484963057E49
    foreign key (atendente)
    references usuario;

alter table respostaagendaprospecto
    add constraint FK84348496881D6907
    foreign key (agendaprospecto)
    references agendaprospecto;

alter table respostacliente
    add constraint FKAD9147B99155FA6D
    foreign key (cliente)
    references cliente;

alter table respostacliente
    add constraint FKAD9147B960A67207
    foreign key (pergunta)
    references pergunta;

alter table respostacliente
    add constraint FKAD9147B93057E49
    foreign key (atendente)
    references usuario;

alter table socio
    add constraint FK68884ED9155FA6D
    foreign key (cliente)
    references cliente;

alter table usuario
    add constraint FKF814F32E41152689
    foreign key (escritorio)
    references escritorio;

alter table usuarioescritorio
    add constraint FK35EF3B7F41152689
    foreign key (escritorio)
    references escritorio;

alter table usuarioescritorio
    add constraint FK35EF3B7F1AE8D4D5
    foreign key (usuario)
    references usuario;

alter table usuariomodulo
    add constraint FK64FCFF241AE8D4D5
    foreign key (usuario)
    references usuario;

alter table usuariomodulo
    add constraint FK64FCFF2471742B53
    foreign key (modulo)
    references modulo;

create table controleacesso (
    codigo int4 not null,
    bloqueado char(1) not null,
    datainicial date,
    acessos int4,
    ultimocodigoliberacao varchar(255),
    dataultimasincronizacao date,
    primary key (codigo)
);

insert into configuracao (codigo, classecalculocomissao, caminhoarquivos, diretoriolog, codigoagente, empresa, cnpj,
    gerarnumeroprotocolo, hostname, portaservidorhttp, portaservidorsmtp, socioobrigatorio, caminhopgdump, sugerirminutagem,
    enviaremailalteracaotramitepedido, usuarioemailalteracaopedido, senhaemailalteracaopedido, emailalteracaopedido,
    enviaremailagendavisita, usuarioemailagendavisita, senhaemailagendavisita, emailagendavisita,
    enviaremailprotocolo, usuarioemailprotocolo, senhaemailprotocolo, emailprotocolo, minutosantecedenciaemail,
    permitirrefazercalculocomissao, atualizardadosclienteagendavisita, enviaremailsucessonegociacao, atualizarvendedorlinha,
    emailsucessonegociacao, versao)
values (1, 'sistema.comissao.beans.PrimeiroModeloCalculo', '/tmp/scvweb/arquivos/', '/tmp/scvweb/', '0001', 'SCV Telecom', '11.222.333/0001-81',
    'T', 'localhost', '8080', '3025', 'F', '/usr/bin/pg_dump', 'F',
    'T', 'scvweb', 'scvweb', 'pedidos@scvweb.local',
    'T', 'scvweb', 'scvweb', 'agenda@scvweb.local',
    'T', 'scvweb', 'scvweb', 'protocolos@scvweb.local', 30,
    'F', 'F', 'T', 'F',
    'vendas@scvweb.local', '4.1.1084');

insert into escritorio (nome) values ('Matriz');

insert into usuario (nome, login, senha, ativo, tipo, email, escritorio, acessarapenaspropriosdados)
values ('Administrador', 'admin', 'admin', 'Sim', 'Outros', 'admin@scvweb.local', (select codigo from escritorio where nome = 'Matriz'), 'F');

insert into usuarioescritorio (usuario, escritorio)
select usuario.codigo, escritorio.codigo from usuario, escritorio where usuario.login = 'admin';

insert into modulo (nome) values
    ('Acessar Log de Acessos'),
    ('Acessar LogExplorer'),
    ('Acessar agenda de telemarketing'),
    ('Acessar agenda de visita'),
    ('Acessar arquivos do contas a pagar'),
    ('Acessar arquivos do contas pagas'),
    ('Acessar arquivos do pedido'),
    ('Acessar mapa de recebimento'),
    ('Acessar protocolos do cliente'),
    ('Acessar pós venda do cliente'),
    ('Acessar quadro de vendas'),
    ('Acessar questionário da agenda de prospecção'),
    ('Acessar questionário do cliente'),
    ('Alterar cadastro de aparelho'),
    ('Alterar cadastro de cliente'),
    ('Alterar cadastro de cliente para prospecção'),
    ('Alterar cadastro de configurações'),
    ('Alterar cadastro de escritório'),
    ('Alterar cadastro de grupo'),
    ('Alterar cadastro de item'),
    ('Alterar cadastro de linha'),
    ('Alterar cadastro de marca'),
    ('Alterar cadastro de pedido'),
    ('Alterar cadastro de pergunta'),
    ('Alterar cadastro de protocolo'),
    ('Alterar cadastro de pós venda'),
    ('Alterar cadastro de segmento'),
    ('Alterar cadastro de status'),
    ('Alterar cadastro de tramite'),
    ('Alterar cadastro de usuário'),
    ('Alterar cadastro lançamento de vendedores'),
    ('Alterar cadastro tipo de solicitação'),
    ('Alterar contas a pagar'),
    ('Alterar informações cronológicas na agenda de visitas'),
    ('Alterar motivo de cancelamento'),
    ('Alterar operador do Agendamento de telemarketing'),
    ('Alterar produtos das linhas'),
    ('Alterar trâmite de pedido'),
    ('Alterar vendedor do cadastro de cliente'),
    ('Alterar vendedor na agenda de visitas'),
    ('Atividades do Telemarketing por mailing'),
    ('Baixar contas a pagar'),
    ('Baixar protocolos'),
    ('Cadastrar agenda visita de vendedor'),
    ('Cadastrar aparelho'),
    ('Cadastrar cliente'),
    ('Cadastrar cliente para prospecção'),
    ('Cadastrar escritório'),
    ('Cadastrar grupo'),
    ('Cadastrar item'),
    ('Cadastrar linha'),
    ('Cadastrar marca'),
    ('Cadastrar motivo de cancelamento'),
    ('Cadastrar pedido'),
    ('Cadastrar pergunta'),
    ('Cadastrar protocolo'),
    ('Cadastrar pós venda'),
    ('Cadastrar reagendamento de visita do vendedor'),
    ('Cadastrar segmento'),
    ('Cadastrar status'),
    ('Cadastrar tipo de solicitação'),
    ('Cadastrar tramite'),
    ('Cadastrar usuário'),
    ('Clientes inativados por período'),
    ('Configurar cálculo de comissão'),
    ('Configurar permissão de acesso de usuário'),
    ('Consultar cadastro de aparelho'),
    ('Consultar cadastro de cliente'),
    ('Consultar cadastro de cliente para prospecção'),
    ('Consultar cadastro de escritório'),
    ('Consultar cadastro de grupo'),
    ('Consultar cadastro de item'),
    ('Consultar cadastro de marca'),
    ('Consultar cadastro de pedido'),
    ('Consultar cadastro de pergunta'),
    ('Consultar cadastro de protocolo'),
    ('Consultar cadastro de segmento'),
    ('Consultar cadastro de status'),
    ('Consultar cadastro de tramite'),
    ('Consultar cadastro de usuário'),
    ('Consultar cadastro lançamento de vendedores'),
    ('Consultar cadastro motivo de cancelamento'),
    ('Consultar cadastro tipo de solicitação'),
    ('Consultar contas a pagar'),
    ('Consultar contas pagas'),
    ('Consultar linhas do cliente'),
    ('Copiar linha'),
    ('Corrigir o nome das cidades cadastradas - agenda'),
    ('Corrigir o nome das cidades cadastradas - carteira'),
    ('Corrigir o nome das cidades cadastradas - prospecção'),
    ('Estornar baixa de contas a pagar'),
    ('Estornar recebimento do mapa'),
    ('Etiqueta de clientes'),
    ('Excluir agendamento de telemarketing'),
    ('Excluir agendamento de visita'),
    ('Excluir arquivo do contas a pagar'),
    ('Excluir arquivo do contas pagas'),
    ('Excluir arquivo do pedido'),
    ('Excluir cadastro de aparelho'),
    ('Excluir cadastro de cliente'),
    ('Excluir cadastro de cliente para prospecção'),
    ('Excluir cadastro de escritório'),
    ('Excluir cadastro de grupo'),
    ('Excluir cadastro de item'),
    ('Excluir cadastro de linha'),
    ('Excluir cadastro de marca'),
    ('Excluir cadastro de motivo de cancelamento'),
    ('Excluir cadastro de pedido'),
    ('Excluir cadastro de pergunta'),
    ('Excluir cadastro de protocolo'),
    ('Excluir cadastro de pós venda'),
    ('Excluir cadastro de segmento'),
    ('Excluir cadastro de status'),
    ('Excluir cadastro de tramite'),
    ('Excluir cadastro de usuário'),
    ('Excluir cadastro lançamento de vendedores'),
    ('Excluir cadastro tipo de solicitação'),
    ('Excluir contas a pagar'),
    ('Excluir questionário da agenda prospecto'),
    ('Excluir questionário da carteira'),
    ('Exportar e-mail da carteira'),
    ('Exportar e-mail da prospecção'),
    ('Fazer backup dos dados'),
    ('Finalizar agendamento de visita do vendedor'),
    ('Gerar agendamento de visita pelo pós venda'),
    ('Gerar agendamento para telemarketing'),
    ('Gerar agendamento para telemarketing pós venda'),
    ('Importar Mailing de trocas'),
    ('Importar carteira de clientes'),
    ('Importar mailing de telemarketing'),
    ('Incluir contas a pagar'),
    ('Incluir desconto na(s) linha(s) do cliente.'),
    ('Incluir lançamento de vendedores'),
    ('Itens por idade de contrato'),
    ('Linhas a serem canceladas por bloqueio'),
    ('Realizar recebimento no mapa de itens a receber'),
    ('Relatório de Visitas'),
    ('Relatório de atividades do telemarketing'),
    ('Relatório de clientes cadastrados'),
    ('Relatório de clientes por cidade'),
    ('Relatório de clientes por item'),
    ('Relatório de clientes por produto'),
    ('Relatório de clientes por vendedor'),
    ('Relatório de clientes que não possuem determinado item'),
    ('Relatório de linhas a vencer por data de vigência'),
    ('Relatório de linhas canceladas por período'),
    ('Relatório de linhas com descontos a vencer por período'),
    ('Relatório de linhas por aparelho'),
    ('Relatório de mailing de trocas'),
    ('Relatório de produção do telemarketing'),
    ('Relatório de protocolos'),
    ('Relatório de pós venda'),
    ('Relatório de questionário'),
    ('Relatório de sócios'),
    ('Relatório de vendas por período'),
    ('Relatório de vendas por período e item'),
    ('Relatório de vendas por período e vendedor'),
    ('Relatório próximo contato por período'),
    ('Transferir carteira de clientes do vendedor'),
    ('Transferir item'),
    ('Trocar vendedor da linha do cliente');

insert into usuariomodulo (usuario, modulo)
select usuario.codigo, modulo.codigo from usuario, modulo where usuario.login = 'admin';
