/*
 * Opens the commission-calculation settings page chosen at run time. After a permission check, it
 * creates the class named in the system configuration by reflection and navigates to the outcome
 * that instance supplies.
 */
package sistema.navegacao.financeiros;

import javax.faces.application.FacesMessage;

import sistema.comissao.comum.ConfiguracaoComissao;
import sistema.modelo.dao.ConfiguracaoDao;
import sistema.uteis.FacesUteis;

public class ConfigurarCalculo 
{
	
	private ConfiguracaoComissao configuracaoComissao;
	
	public String prepararConsulta()
	{
		try 
		{
			if(!FacesUteis.possuiPermissao("Configurar cálculo de comissão"))
				return "acessoNegado";
			// a classe de cálculo de comissão é definida na configuração do sistema
			this.configuracaoComissao = (ConfiguracaoComissao) Class.forName(ConfiguracaoDao.getInstance().getClasseCalculoComissao()).newInstance();
			
			return configuracaoComissao.getOutcomePaginaConfiguracao();
		} 
		catch (Exception exe) 
		{
			// Reflection errors land here as a fatal message, such as an unknown class name or a
			// class that is not a ConfiguracaoComissao.
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
	}

}
