/*
 * Backing bean for editing the single system configuration. prepararAlteracao checks permission,
 * issues a form token and loads the current record from ConfiguracaoDao.getInstance.
 * gravarConfiguracao must follow it in the same bean, because it validates that token before
 * saving. Both methods turn any exception into a fatal public message and return null, which keeps
 * the user on the page.
 */
package sistema.navegacao.ferramentas;

import java.io.Serializable;

import javax.faces.application.FacesMessage;
import javax.faces.event.ActionEvent;

import sistema.modelo.beans.AppException;
import sistema.modelo.beans.Configuracao;
import sistema.modelo.dao.ConfiguracaoDao;
import sistema.uteis.FacesUteis;

public class AlterarConfiguracao implements Serializable {

	private static final long serialVersionUID = 2L;

	private Configuracao configuracao;

	public void doGarbageCollection(ActionEvent e) {
		System.gc();
	}

	public String prepararAlteracao() {
		try {
			if (!FacesUteis.possuiPermissao("Alterar cadastro de configurações"))
				return "acessoNegado";
			FacesUteis.generateToken();
			this.configuracao = ConfiguracaoDao.getInstance();
			return "configuracoesPreparadas";
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
	}

	public String gravarConfiguracao() {
		try {
			if (!FacesUteis.validateToken())
				return "operacaoInvalida";
			// Rejects any value up to 10: 10 compares as 0 and fails, while 11 compares as 1 and
			// passes.
			if (configuracao.getMinutosAntecedenciaEmail().compareTo(10) < 1)
				throw new AppException("Os minutos para a antecedência do email devem ser maiores que 10!");
			new ConfiguracaoDao().alterar(configuracao);
			return "inicial";
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
	}

	public Configuracao getConfiguracao() {
		return configuracao;
	}

	public void setConfiguracao(Configuracao configuracao) {
		this.configuracao = configuracao;
	}

	/**
	 * True when a non-blank CNPJ is stored, and also true when loading the configuration fails.
	 */
	public boolean isDesativarCnpj() {
		try {
			Configuracao c = ConfiguracaoDao.getInstance();
			return c.getCnpj() != null && !c.getCnpj().trim().equals("");
		} catch (Exception exe) {
			return true;
		}
	}

	public void setDesativarCnpj(boolean desativarCnpj) {
	}
}
