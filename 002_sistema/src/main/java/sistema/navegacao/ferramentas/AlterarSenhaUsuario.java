/*
 * Backing bean for a logged-in user changing their own password. prepararAlteracaoSenha issues a
 * form token, takes the logged-in user and clears the three typed fields, so a previous attempt
 * leaves nothing behind. confirmarAlteracaoSenha then checks the token, the current password and
 * that both new entries match before saving through UsuarioDao.
 */
package sistema.navegacao.ferramentas;

import java.io.Serializable;

import javax.faces.application.FacesMessage;

import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.UsuarioDao;
import sistema.uteis.FacesUteis;

public class AlterarSenhaUsuario implements Serializable {

	private static final long serialVersionUID = 2L;

	private Usuario usuario;

	private String senhaAtual;
	private String novaSenhaPrimeira;
	private String novaSenhaSegunda;

	public String prepararAlteracaoSenha() {
		FacesUteis.generateToken();
		this.usuario = FacesUteis.getUsuarioLogado();
		this.senhaAtual = null;
		this.novaSenhaPrimeira = null;
		this.novaSenhaSegunda = null;
		return "senha";
	}

	public String confirmarAlteracaoSenha() {
		try {
			if (!FacesUteis.validateToken())
				return "operacaoInvalida";
			// Compares the stored password with the typed one; on a mismatch an info message is
			// shown and null keeps the same page.
			if (usuario.getSenha().equals(senhaAtual)) {
				if (novaSenhaPrimeira.equals(novaSenhaSegunda)) {
					// Only the saved value is trimmed, while the match above compares the raw
					// entries, so "abc" and "abc " fail even though both would trim alike.
					this.usuario.setSenha(novaSenhaPrimeira.trim());
					new UsuarioDao().alterar(usuario);
					return "inicial";
				} else {
					FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_INFO, "A nova senha não foi informada corretamente. Por favor verifique");
					return null;
				}
			} else {
				FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_INFO, "A senha atual não foi informada corretamente. Por favor verifique");
				return null;
			}
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public String getSenhaAtual() {
		return senhaAtual;
	}

	public void setSenhaAtual(String senhaAtual) {
		this.senhaAtual = senhaAtual;
	}

	public String getNovaSenhaPrimeira() {
		return novaSenhaPrimeira;
	}

	public void setNovaSenhaPrimeira(String novaSenhaPrimeira) {
		this.novaSenhaPrimeira = novaSenhaPrimeira;
	}

	public String getNovaSenhaSegunda() {
		return novaSenhaSegunda;
	}

	public void setNovaSenhaSegunda(String novaSenhaSegunda) {
		this.novaSenhaSegunda = novaSenhaSegunda;
	}
}
