#!/bin/bash
# Prepara os bancos locais: scvweb (002_sistema/sql/scvweb.sql) e sgl (stubs/sgl.sql, o substituto do servidor de licenças).
# Sem argumentos cria apenas os que faltam; com --recriar apaga as cópias antigas antes.
set -e
cd "$(dirname "$0")/../.."
if ! pg_isready -h localhost -q; then
    pg_ctlcluster --skip-systemctl-redirect "$(ls /etc/postgresql)" main start
    sleep 2
fi
mkdir -p /tmp/scvweb/arquivos
export PGOPTIONS='--client-min-messages=warning'
PSQL="psql -h localhost -U postgres -v ON_ERROR_STOP=1 -q"
preparar() {
    if [ "$3" = "--recriar" ]; then
        $PSQL -d postgres -c "drop database if exists $1"
    fi
    if [ -z "$($PSQL -d postgres -tAc "select 1 from pg_database where datname = '$1'")" ]; then
        $PSQL -d postgres -c "create database $1 encoding 'UTF8' template template0"
        $PSQL -d "$1" -f "$2"
    fi
}
preparar scvweb 002_sistema/sql/scvweb.sql "$1"
preparar sgl stubs/sgl.sql "$1"
