/*
 * Keeps the configuration record with id 1 in a static cache that is loaded on first request and
 * replaced after each successful update, and refuses inserts and deletes.
 */
package sistema.modelo.dao;

import sistema.modelo.beans.Configuracao;

public class ConfiguracaoDao extends Dao<Configuracao> {

    /**
     * Shared by every caller; it is only reassigned after super.alterar returns, because a failed
     * update throws first and leaves the cache unchanged.
     */
    private static Configuracao configuracao;

    public ConfiguracaoDao() {
        super(Configuracao.class);
    }

    public static Configuracao getInstance() throws Exception {
        if (configuracao == null)
            configuracao = new ConfiguracaoDao().carregarPorCodigo(1);
        return configuracao;
    }

    @Override
    public void alterar(Configuracao object) throws Exception {
        super.alterar(object);
        configuracao = object;
    }

    @Override
    public void cadastrar(Configuracao object) throws Exception {
        // IllegalAccessError is an Error, so a catch of Exception around this call does not
        // intercept it.
        throw new IllegalAccessError();
    }

    @Override
    public void excluir(Integer id) throws Exception {
        throw new IllegalAccessError();
    }
}
