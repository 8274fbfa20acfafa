-- Stand-in for the licence concentrator (database sgl) that ControleAcesso.getConexaoServidor reaches: the two tables it queries; the seed's CNPJ is listed as blocked, so it always refuses.
create table bloqueiocliente (
    cnpj varchar(20) not null primary key
);

create table historicoacessocliente (
    cnpj varchar(20) not null primary key,
    datainicial date,
    dataultimaatualizacao date,
    acessos integer,
    versaosoftware varchar(50)
);

insert into bloqueiocliente (cnpj) values ('11222333000181');
