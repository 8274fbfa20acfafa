package sistema.comissao.comum;

import java.util.Date;

import sistema.modelo.beans.Usuario;

/**
 * Interface a ser implentada pelas classes de configurações
 * para que o sistema consiga utilizar corretamente no módulo de cálculo
 */
public interface ConfiguracaoComissao {

    /**
     * getter do outcome da página de configuração
     * @return o caminho da página de configuração
     */
    public String getOutcomePaginaConfiguracao();

    /**
     * Responsável pelo cálculo de acordo com a respectiva configuração
     * @param dataInicial - data inicial para consulta do cálculo
     * @param dataFinal - data final para consulta do cálculo
     * @param usuarioLogado - usuário que disparou o cálculo
     * @throws java.lang.Exception
     */
    public void realizarCalculo(Date dataInicial, Date dataFinal, Usuario usuarioLogado) throws Exception;
}
