/*
 * JSF page bean for signing in and for releasing a blocked system. efetuarLogin runs its steps on
 * a local connection from ControleAcesso: it makes sure local access-control data exists, syncs
 * with the server when needed, refuses entry while blocked, counts the access, then checks login
 * and senha through UsuarioDao. On success it puts the user and a new Token in the HTTP session.
 * liberar checks a release code and unblocks. Each action closes its own connection in a finally
 * block through fechar.
 */
package sistema.navegacao;

import java.io.Serializable;
import java.sql.Connection;

import javax.faces.application.FacesMessage;

import sistema.modelo.beans.AppException;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.UsuarioDao;
import sistema.uteis.ControleAcesso;
import sistema.uteis.FacesUteis;
import sistema.uteis.Token;

public class Login implements Serializable {

    private static final long serialVersionUID = 1L;
    private String login;
    private String senha;
    private String codigoLiberacao;
    /**
     * Set by efetuarLogin and cleared by liberar on a valid code. The page reads it through
     * isBloqueado.
     */
    private boolean bloqueado;

    /**
     * Returns "inicial" on success and null otherwise, which keeps the current view with a
     * message. The block check runs after any sync, so it reads the synced local state. The access
     * count is added before authentication, so attempts with wrong credentials are counted too.
     */
    public String efetuarLogin() {
        Connection cnnLocal = null;
        try {
            ControleAcesso controleAcesso = new ControleAcesso();
            cnnLocal = controleAcesso.getConexaoLocal();
            controleAcesso.verificarExistenciaControleAcessoLocal(cnnLocal);
            if (controleAcesso.isPrecisaSincronizar(cnnLocal)) {
                sincronizar(controleAcesso, cnnLocal);
            }
            bloqueado = controleAcesso.isBloqueadoLocal(cnnLocal);
            if (bloqueado) {
                FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_WARN, "Sistema bloqueado. Informe o código de liberação.");
                return null;
            }
            controleAcesso.somaQuantidadeAcessosCliente(cnnLocal);
            Usuario usuario = new UsuarioDao().efetuarLogin(login, senha);
            if (usuario == null) {
                FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, "Usuário ou senha inválidos");
                return null;
            }
            FacesUteis.getHttpSession().setAttribute("usuario", usuario);
            FacesUteis.getHttpSession().setAttribute("token", new Token());
            return "inicial";
        } catch (AppException exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, exe.getMessage());
            return null;
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
            return null;
        } finally {
            fechar(cnnLocal);
        }
    }

    /**
     * Sync failures are only logged, so an unreachable server does not stop the login. The server
     * connection is closed here either way.
     */
    private void sincronizar(ControleAcesso controleAcesso, Connection cnnLocal) {
        Connection cnnServidor = null;
        try {
            cnnServidor = controleAcesso.getConexaoServidor();
            controleAcesso.sincronizarServidor(cnnLocal, cnnServidor);
        } catch (Exception exe) {
            FacesUteis.gravarLog(exe);
        } finally {
            fechar(cnnServidor);
        }
    }

    /**
     * On a valid code, unblocks, stores the code and clears bloqueado. The code field is emptied
     * on every path, even after an exception, and the null return keeps the same view.
     */
    public String liberar() {
        Connection cnnLocal = null;
        try {
            ControleAcesso controleAcesso = new ControleAcesso();
            cnnLocal = controleAcesso.getConexaoLocal();
            if (controleAcesso.isCodigoLiberacaoValido(cnnLocal, codigoLiberacao)) {
                controleAcesso.desbloquearCliente(cnnLocal);
                controleAcesso.armazenarCodigoLiberacaoCliente(cnnLocal, codigoLiberacao);
                bloqueado = false;
                FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_INFO, "Sistema liberado. Efetue o login.");
            } else {
                FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, "Código de liberação inválido");
            }
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        } finally {
            fechar(cnnLocal);
        }
        codigoLiberacao = null;
        return null;
    }

    /**
     * Null-safe close. Close errors are logged and not thrown, so a finally block that calls it
     * cannot replace the caller's result.
     */
    private void fechar(Connection cnn) {
        try {
            if (cnn != null) {
                cnn.close();
            }
        } catch (Exception exe) {
            FacesUteis.gravarLog(exe);
        }
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getCodigoLiberacao() {
        return codigoLiberacao;
    }

    public void setCodigoLiberacao(String codigoLiberacao) {
        this.codigoLiberacao = codigoLiberacao;
    }

    public boolean isBloqueado() {
        return bloqueado;
    }
}
