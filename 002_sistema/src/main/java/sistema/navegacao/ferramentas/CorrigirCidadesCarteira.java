/*
 * JSF backing bean that fixes city names in client portfolio records, read and written through
 * ClienteDao. prepararCorrecao requires the carteira permission, issues a form token and turns
 * each city name into a SelectItem option. corrigir accepts the post only if the token validates,
 * then sends the chosen names and novaCidade to corrigirCidadesCarteira. Each outcome string names
 * the next view, and null keeps the current one.
 */
package sistema.navegacao.ferramentas;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.model.SelectItem;

import sistema.modelo.dao.ClienteDao;
import sistema.uteis.FacesUteis;

public class CorrigirCidadesCarteira implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<SelectItem> cidades = new ArrayList<SelectItem>();
	private List<String> cidadesSelecionadas;
	private String novaCidade;

	public String prepararCorrecao() {
		try {
			if (!FacesUteis.possuiPermissao("Corrigir o nome das cidades cadastradas - carteira"))
				return "acessoNegado";
			// The token is consumed by validateToken in corrigir, so the form must be opened
			// through this method first.
			FacesUteis.generateToken();
			// The same list instance is reused across calls, so it is emptied before new options
			// are added.
			cidades.clear();
			List<String> listItens = new ClienteDao().getCidades();
			for (String item : listItens)
				cidades.add(new SelectItem(item));
			return "ok";
		} catch (Exception e) {
			// Unlike the agenda screen, a load failure here is shown to the user at FATAL severity
			// before staying on the page.
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, e);
			return null;
		}
	}

	public String corrigir() {
		try {
			if (!FacesUteis.validateToken())
				return "operacaoInvalida";
			new ClienteDao().corrigirCidadesCarteira(this.cidadesSelecionadas, this.novaCidade);
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_INFO, "Correção da(s) cidade(s) realizada com sucesso.");
			return "inicial";
		} catch (Exception e) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, e);
			return null;
		}
	}

	public List<SelectItem> getCidades() {
		return cidades;
	}

	public void setCidades(List<SelectItem> cidades) {
		this.cidades = cidades;
	}

	public List<String> getCidadesSelecionadas() {
		return cidadesSelecionadas;
	}

	public void setCidadesSelecionadas(List<String> cidadesSelecionadas) {
		this.cidadesSelecionadas = cidadesSelecionadas;
	}

	public String getNovaCidade() {
		return novaCidade;
	}

	public void setNovaCidade(String novaCidade) {
		this.novaCidade = novaCidade;
	}
}
