/*
 * Backs the user maintenance screens: it lists users filtered by active or inactive state, creates
 * and edits users, edits each user's module and office permissions, changes passwords, and copies
 * another user's permission profile onto the selected user. Each prepar* method checks a named
 * permission through FacesUteis, loads into fields the state the next screen needs, and returns a
 * navigation outcome such as "usuario" or "acessoNegado". The matching action method then reads
 * those same fields, so the prepare call must come first. gravar and confirmarAlteracaoSenha
 * return "operacaoInvalida" unless the token generated during preparation validates. Exceptions
 * are caught and shown as fatal page messages, and action methods then return null to stay on the
 * current view.
 */
package sistema.navegacao.cadastros;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

import sistema.componentes.SelectOneMenu;
import sistema.modelo.beans.Escritorio;
import sistema.modelo.beans.Modulo;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.EscritorioDao;
import sistema.modelo.dao.ModuloDao;
import sistema.modelo.dao.UsuarioDao;
import sistema.persistencia.HibernateUtil;
import sistema.uteis.FacesUteis;

public class CadastrarUsuario implements Serializable {
	private static final long serialVersionUID = 1L;  
	/**
	 * Rows shown in the consultation table; gravar and excluir update this list in place, so the
	 * table reflects changes without a new query.
	 */
	private List<Usuario> listUsuario;
    /**
     * Names of the modules currently ticked for the user; gravarConfiguracaoPermissao resolves
     * each name back to a Modulo.
     */
    private List<String> permissoesAtuais = new ArrayList<String>();
    /**
     * One option per module name, in name order, built by carregarPermissaoUsuario.
     */
    private List<SelectItem> permissoesGerais;
    /**
     * Names of the offices ticked for the user; gravarConfiguracaoPermissao resolves each name
     * back to an Escritorio.
     */
    private List<String> escritoriosAtuais = new ArrayList<String>();
    private List<SelectItem> escritoriosGerais;
    private SelectOneMenu<Escritorio> selectEscritorio = new SelectOneMenu<Escritorio>();
    private SelectOneMenu<Usuario> selectOneUsuario = new SelectOneMenu<Usuario>();
    private Usuario usuario;
    /**
     * True after prepararCadastro and false after prepararAlteracao; gravar uses it to choose
     * between cadastrar and alterar.
     */
    private boolean inclusao;
    
    private String senhaAtual;
    private String novaSenhaPrimeira;
    private String novaSenhaSegunda;
    private boolean mostrarUsuariosAtivos;

    /**
     * The option values 0 and 1 are the values held in nivelVisibilidade; 0 corresponds to
     * acessarApenasPropriosDados being true.
     */
    private SelectItem[] niveisVisibilidade = {
			new SelectItem(0, "Permitir acesso apenas aos próprios dados"), 
			new SelectItem(1, "Permitir acesso aos dados dos escritórios selecionados") };
    private int nivelVisibilidade = 0;
    
    /**
     * Resets the filter to active users each time the consultation is entered, whatever was chosen
     * before.
     */
    public String prepararConsulta() {
    	if(!FacesUteis.possuiPermissao("Consultar cadastro de usuário")) return "acessoNegado"; 
    	
    	mostrarUsuariosAtivos = true;
    	atualizarLista();
        return "ok";
    }    
    
    public void atualizarConsulta(ActionEvent event) {
    	atualizarLista();
    }
    
    /**
     * Queries active or inactive users according to mostrarUsuariosAtivos and sorts them by
     * Usuario's natural order; on an exception the previous list is kept and a fatal message is
     * shown.
     */
    private void atualizarLista() {
    	try {
			UsuarioDao dao = new UsuarioDao();
			listUsuario = mostrarUsuariosAtivos ? dao.pesquisarUsuariosAtivos() :
				dao.pesquisarUsuariosInativos();
			Collections.sort(listUsuario);
		} 
		catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
    	}
	}
    
    public String prepararCadastro() {
    	try {
    		if(!FacesUteis.possuiPermissao("Cadastrar usuário")) return "acessoNegado"; 
    		
    		// gravar validates this token and returns "operacaoInvalida" if the check fails, so
    		// the token must be generated here before the form is shown.
    		FacesUteis.generateToken();
    		inclusao = true;
    		// Office dropdown with every office in name order and no preselected entry.
    		selectEscritorio = new SelectOneMenu<Escritorio>(new EscritorioDao().pesquisarTodos("nome"));
    		usuario = new Usuario();
    		// Fills the login with the current time in milliseconds as an initial value; for
    		// example, a clock reading of 1234567890123 ms gives the login "1234567890123".
    		usuario.setLogin(String.valueOf(System.currentTimeMillis()));
    		// New users start at visibility level 0, which is access to their own data only.
    		usuario.setAcessarApenasPropriosDados(true);
    		return "usuario";
		}
    	catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
    }
    
    public String prepararAlteracao() {
    	try {
    		if(!FacesUteis.possuiPermissao("Alterar cadastro de usuário")) return "acessoNegado"; 
    		
    		FacesUteis.generateToken();
    		// Takes the user from the clicked row of the table bound under "usuario".
    		usuario = (Usuario) FacesUteis.getDataTableObject("usuario");
    		// Preselects the user's current office by name, or an empty string when the user has
    		// no office.
    		selectEscritorio = new SelectOneMenu<Escritorio>(new EscritorioDao().pesquisarTodos("nome"),
    				usuario.getEscritorio() != null ? usuario.getEscritorio().getNome() : "");
    		inclusao = false;
    		return "usuario";
		}
    	catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
    }
    
    /**
     * Does nothing when the permission is missing. The row is removed from the list only after the
     * DAO delete returns, so a failed delete leaves the table unchanged.
     */
    public void excluir(ActionEvent event) {
    	try {
    		if(FacesUteis.possuiPermissao("Excluir cadastro de usuário")) {
	    		Usuario usuario = (Usuario) FacesUteis.getDataTableObject("usuario"); 
				new UsuarioDao().excluir(usuario.getCodigo());
				listUsuario.remove(usuario);
    		}
		}
    	catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
    	}
    }
    
    public String gravar() {
    	try {
    		if(!FacesUteis.validateToken()) return "operacaoInvalida";
    		
    		// Copies the office chosen in the dropdown into the user before either insert or
    		// update.
    		usuario.setEscritorio(selectEscritorio.getObject());
    		UsuarioDao usuarioDao = new UsuarioDao();
    		if(inclusao) {
    			usuarioDao.cadastrar(usuario);
    			listUsuario.add(usuario);
    		}
    		else {
    			// When an edit marks the user inactive ("Não"), the dependency check runs first;
    			// if it throws, alterar is skipped and the error is shown.
    			if(usuario.getAtivo().equals("Não")) {
    				usuarioDao.verificarDependenciasUsuario(usuario);
    			}
    			usuarioDao.alterar(usuario);
    		}
    		
    		// Re-sorts after an insert or edit so that a new or renamed user takes its place in
    		// the table order.
    		Collections.sort(listUsuario);
			return "usuario";
		} 
    	catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
    }
    
    public String prepararConfiguracaoPermissao() {
    	try {
    		if(!FacesUteis.possuiPermissao("Configurar permissão de acesso de usuário")) return "acessoNegado"; 
    		
    		usuario = (Usuario) FacesUteis.getDataTableObject("usuario");
    		// Reloads the user from the Hibernate session so that its module and office
    		// collections reflect the database rather than earlier unsaved changes.
    		HibernateUtil.getSession().refresh(usuario);
    		// Maps the boolean flag to the option value: true gives 0, false gives 1.
    		nivelVisibilidade = usuario.isAcessarApenasPropriosDados() ? 0 : 1;
    		carregarPermissaoUsuario(usuario);
    		carregarEscritoriosUsuario(usuario);
			return "permissao";
		} 
    	catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
	}
    
    /**
     * Rebuilds the full module option list and ticks the modules the given user holds; the
     * contains check relies on Modulo equality. permissoesAtuais is cleared rather than replaced,
     * so the list instance bound to the page stays the same.
     */
    private void carregarPermissaoUsuario(Usuario user) throws Exception {
    	permissoesAtuais.clear();
    	permissoesGerais = new ArrayList<SelectItem>();
    	List<Modulo> modulos = new ModuloDao().pesquisarTodos("nome");
    	
    	for(Modulo m : modulos) {
    		permissoesGerais.add(new SelectItem(m.getNome()));
    		
    		if(user.getModulos().contains(m)) {
    			permissoesAtuais.add(m.getNome());
    		}
    	}
    }
    
    /**
     * Same pattern as carregarPermissaoUsuario, applied to offices and the user's office
     * permissions.
     */
    private void carregarEscritoriosUsuario(Usuario user) throws Exception {
    	escritoriosAtuais.clear();
    	escritoriosGerais = new ArrayList<SelectItem>();
    	List<Escritorio> escritorios = new EscritorioDao().pesquisarTodos("nome");
    	
    	for(Escritorio e : escritorios) {
    		escritoriosGerais.add(new SelectItem(e.getNome()));
    		
    		if(user.getPermissoesEscritorios().contains(e)) {
    			escritoriosAtuais.add(e.getNome());
    		}
    	}
	}
    
    public String gravarConfiguracaoPermissao() {
    	try {
    		// Level 1 means access to the selected offices' data, so choosing it with no office
    		// ticked is rejected with an info message and nothing is changed.
    		if(escritoriosAtuais.size() == 0 && nivelVisibilidade == 1) {
    			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_INFO, "Por favor verifique o nível de visibilidade informado para o usuário.");
    			return null;
    		}
    		
    		// Replaces the module set wholesale: each ticked name is looked up by "nome". For
    		// example, the selection ["A", "B"] makes two lookups and leaves exactly those two
    		// modules on the user.
    		usuario.getModulos().clear();
    		for(String m : permissoesAtuais) {
    			Modulo modulo = new ModuloDao().carregarByEquals("nome", m);
    			usuario.getModulos().add(modulo);
    		}
    		
    		usuario.getPermissoesEscritorios().clear();
    		for(String e : escritoriosAtuais) {
    			Escritorio esc = new EscritorioDao().carregarByEquals("nome", e);
    			usuario.getPermissoesEscritorios().add(esc);
    		}
    		
    		// Option 0 stores true (own data only) and option 1 stores false.
    		usuario.setAcessarApenasPropriosDados(nivelVisibilidade == 0);
    		new UsuarioDao().alterar(usuario);
    		return "usuario";
		} 
    	catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
    }
    
    /**
     * Uses the same permission as editing a user, and clears the three password fields so that
     * earlier input is not shown again.
     */
    public String prepararAlteracaoSenha() {
    	if(!FacesUteis.possuiPermissao("Alterar cadastro de usuário")) return "acessoNegado"; 
    	
    	FacesUteis.generateToken();
    	usuario = (Usuario) FacesUteis.getDataTableObject("usuario");
    	senhaAtual = null;
    	novaSenhaPrimeira = null;
    	novaSenhaSegunda = null;
    	return "senha";
    }
    
    public String confirmarAlteracaoSenha() {
    	try {
    		if(!FacesUteis.validateToken()) return "operacaoInvalida";
    		
    		// Both entries must match exactly before trimming, and the trimmed value is stored.
    		// For example, " abc" and " abc" match and "abc" is saved, while "abc" and "abc " do
    		// not match. A null first entry throws and ends in the fatal message.
    		if(novaSenhaPrimeira.equals(novaSenhaSegunda)) {
    			usuario.setSenha(novaSenhaPrimeira.trim());
    			new UsuarioDao().alterar(usuario);
    			return "senha";
    		}
    		else {
    			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_INFO, 
    			"A nova senha não foi informada corretamente. Por favor verifique");
    			return null;
    		}
    	} 
    	catch (Exception exe) {
             FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
             return null;
    	}
    }

    /**
     * Dropdown options are the users returned by getFamiliaAtivaGeralDoUsuario for the logged-in
     * user; no permission check is made here.
     */
    public String prepararCopiaPerfil() {
		try {
			selectOneUsuario = new SelectOneMenu<Usuario>(new UsuarioDao()
				.getFamiliaAtivaGeralDoUsuario(FacesUteis.getUsuarioLogado()));
			return "copiarPerfil";
		} 
		catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
    }
    
    /**
     * Copies modules, office permissions and the visibility flag from the chosen user onto
     * usuario, which an earlier prepare call must have set. No DAO call is made here. The pickers
     * are then reloaded from the source user so that the screen shows the copied selection.
     */
    public String copiarPerfil() {
    	try {
    		Usuario user = selectOneUsuario.getObject();
    		// Refreshes the source user so that the collections copied below are current.
    		HibernateUtil.getSession().refresh(user);
    		usuario.getModulos().clear();
    		for(Modulo modulo : user.getModulos()) {
    			usuario.getModulos().add(modulo);
    		}
    		
    		usuario.getPermissoesEscritorios().clear();
    		for(Escritorio e : user.getPermissoesEscritorios()) {
    			usuario.getPermissoesEscritorios().add(e);
    		}
    		
    		usuario.setAcessarApenasPropriosDados(user.isAcessarApenasPropriosDados());
    		nivelVisibilidade = user.isAcessarApenasPropriosDados() ? 0 : 1;
    		carregarPermissaoUsuario(user);
    		carregarEscritoriosUsuario(user);
    		return "copiarPerfil";
		} 
    	catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
	}

	public List<Usuario> getListUsuario() {
		return listUsuario;
	}

	public void setListUsuario(List<Usuario> listUsuario) {
		this.listUsuario = listUsuario;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public SelectOneMenu<Escritorio> getSelectEscritorio() {
		return selectEscritorio;
	}

	public void setSelectEscritorio(SelectOneMenu<Escritorio> selectEscritorio) {
		this.selectEscritorio = selectEscritorio;
	}

	public List<SelectItem> getPermissoesGerais() {
		return permissoesGerais;
	}

	public void setPermissoesGerais(List<SelectItem> permissoesGerais) {
		this.permissoesGerais = permissoesGerais;
	}

	public List<String> getPermissoesAtuais() {
		return permissoesAtuais;
	}

	public void setPermissoesAtuais(List<String> permissoesAtuais) {
		this.permissoesAtuais = permissoesAtuais;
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

	public SelectOneMenu<Usuario> getSelectOneUsuario() {
		return selectOneUsuario;
	}

	public void setSelectOneUsuario(SelectOneMenu<Usuario> selectOneUsuario) {
		this.selectOneUsuario = selectOneUsuario;
	}

	public boolean isMostrarUsuariosAtivos() {
		return mostrarUsuariosAtivos;
	}

	public void setMostrarUsuariosAtivos(boolean mostrarUsuariosAtivos) {
		this.mostrarUsuariosAtivos = mostrarUsuariosAtivos;
	}

	public List<String> getEscritoriosAtuais() {
		return escritoriosAtuais;
	}

	public void setEscritoriosAtuais(List<String> escritoriosAtuais) {
		this.escritoriosAtuais = escritoriosAtuais;
	}

	public List<SelectItem> getEscritoriosGerais() {
		return escritoriosGerais;
	}

	public void setEscritoriosGerais(List<SelectItem> escritoriosGerais) {
		this.escritoriosGerais = escritoriosGerais;
	}

	public SelectItem[] getNiveisVisibilidade() {
		return niveisVisibilidade;
	}

	public void setNiveisVisibilidade(SelectItem[] niveisVisibilidade) {
		this.niveisVisibilidade = niveisVisibilidade;
	}

	public int getNivelVisibilidade() {
		return nivelVisibilidade;
	}

	public void setNivelVisibilidade(int nivelVisibilidade) {
		this.nivelVisibilidade = nivelVisibilidade;
	}
}
