/*
 * Backing bean for the client registration screens: searching, creating, editing, deleting,
 * inactivating and printing clients. Create and edit share the cliente field and the
 * inclusaoCliente flag, and gravarCliente uses the flag to choose between insert and update.
 * Partners (socios) are added to or removed from the in-memory client and reach the database only
 * through a later gravarCliente. The prepare methods must run before gravarCliente, since they
 * create the client, fill the salesperson menu and generate the token that gravarCliente
 * validates. prepararConsultaCliente or a search must set listPesquisaCliente before a new client
 * is saved, because saving appends to it.
 */
package sistema.navegacao.cadastros;

import java.io.InputStream;
import java.io.Serializable;
import java.sql.BatchUpdateException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.servlet.http.HttpServletRequest;

import limasoftware.uteis.Util;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;

import sistema.componentes.SelectOneMenu;
import sistema.modelo.beans.Cliente;
import sistema.modelo.beans.Configuracao;
import sistema.modelo.beans.MotivoCancelamento;
import sistema.modelo.beans.Socio;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.ClienteDao;
import sistema.modelo.dao.ConfiguracaoDao;
import sistema.modelo.dao.Dao;
import sistema.modelo.dao.MotivoCancelamentoDao;
import sistema.modelo.dao.UsuarioDao;
import sistema.persistencia.HibernateUtil;
import sistema.uteis.FacesUteis;

public class CadastrarCliente implements Serializable {
    private static final long serialVersionUID = 1L;
    
    /**
     * Client being created or edited, shared by the client, partner and inactivation methods; it
     * stays null until a prepare method assigns it.
     */
    private Cliente cliente;
    /**
     * True after prepararCadastroCliente and false after prepararAlteracaoCliente; it picks
     * cadastrar or alterar in gravarCliente and drives getDisabled.
     */
    private boolean inclusaoCliente;
    /**
     * Salesperson menu; gravarCliente copies its selected user into the client, so it must be
     * rebuilt by a prepare method first.
     */
    private SelectOneMenu<Usuario> selectVendedor = new SelectOneMenu<Usuario>();
    /**
     * Cancellation reasons, filled by prepararInativacaoCliente and read by inativar.
     */
    private SelectOneMenu<MotivoCancelamento> selectMotivo = new SelectOneMenu<MotivoCancelamento>();
    private Socio socio;
    /**
     * True when socio is a new partner, which makes gravarSocio attach it to the client.
     */
    private boolean inclusaoSocio;

    /**
     * Search text, field and status the search screen uses; consultarClientes reads all three.
     */
    private String argumentoPesquisa;
    private String campoPesquisa;
    /**
     * Result rows; deletions and new clients update it in place so the table changes without a new
     * search.
     */
    private List<Cliente> listPesquisaCliente;
    private String situacaoCliente;
    /**
     * Row count shown with the results, refreshed only by prepararConsultaCliente and
     * consultarClientes.
     */
    private int quantidadeClientes;
    // decidido pela permissao do usuario logado ao alterar o cadastro
    public boolean habilitarCampoVendedorCliente;

    /**
     * Deletes the row's client only when the permission check passes. Without the permission
     * nothing happens and no message is shown.
     */
    public void excluirCliente(ActionEvent event) {
        try {
            if (FacesUteis.possuiPermissao("Excluir cadastro de cliente")) {
                Cliente cliente = (Cliente) FacesUteis.getDataTableObject("cliente");
                new ClienteDao().excluir(cliente.getCodigo());
                // Drops the same row object from the results so the table matches the database
                // without a new search.
                this.listPesquisaCliente.remove(cliente);
            }
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        }
    }

    public String prepararCadastroCliente() {
        try {
        	// Denied users get the access-denied outcome before a token is generated or any state
        	// is touched.
        	if(!FacesUteis.possuiPermissao("Cadastrar cliente")){
        		return "acessoNegado";
        	}
    		
    		FacesUteis.generateToken();
        	
            this.inclusaoCliente = true;
            this.habilitarCampoVendedorCliente = true;
            this.cliente = new Cliente();
            // A new client starts with zero active lines and both registration numbers set to
            // "ISENTO", which the user can overwrite.
            this.cliente.setLinhasAtivas(0);
            this.cliente.getComplementoCliente().setInscricao("ISENTO");
            this.cliente.getComplementoCliente().setInscricaoMunicipal("ISENTO");
            // The menu lists the logged-in user's active salesperson family, with no item
            // preselected.
            this.selectVendedor = new SelectOneMenu<Usuario>(new UsuarioDao().getFamiliaAtivaDeVendedorDoUsuario(FacesUteis.getUsuarioLogado()));
            return "cliente";
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
            return null;
        }
    }
    
    public String prepararAlteracaoCliente() {
        try {
        	if(!FacesUteis.possuiPermissao("Alterar cadastro de cliente")){
        		return "acessoNegado";
        	}
        	
            this.cliente = (Cliente) FacesUteis.getDataTableObject("cliente");
            // Reloads the table object from the database, discarding any values left on it by an
            // earlier unsaved edit.
            HibernateUtil.getSession().refresh(this.cliente);
            this.inclusaoCliente = false;
            
    		FacesUteis.generateToken();
            
            // Preselects the current salesperson by name, or the empty string when the client has
            // none.
            this.selectVendedor = new SelectOneMenu<Usuario>(new UsuarioDao().getFamiliaAtivaDeVendedorDoUsuario(FacesUteis.getUsuarioLogado()),
            		(cliente.getVendedor() == null) ? "" : this.cliente.getVendedor().getNome());
            // decidir se habilita ou nao atraves da permissão do usuario logado
            this.habilitarCampoVendedorCliente = UsuarioDao.possuiPermissao(FacesUteis.getUsuarioLogado(), "Alterar vendedor do cadastro de cliente");
            return "cliente";
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
            return null;
        }
    }

    /**
     * Validates, normalizes and persists the client, then returns to the client screen. Any
     * failure adds a fatal message and returns null, so the user stays on the form.
     */
    public String gravarCliente() {
        try {
        	final Configuracao configuracao = ConfiguracaoDao.getInstance();
        	// The partner check runs before the token check, so a client without partners is sent
        	// back with a message. This only happens when the configuration requires partners.
        	if (configuracao.isSocioObrigatorio() && cliente.getSocios().size() == 0){
        		FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, "O cadastro de sócios é obrigatório.");
        		return null;
        	}
        	
        	// Compares against the token made by the prepare methods; a failed check stops the
        	// save and goes to the invalid-operation outcome.
        	if(!FacesUteis.validateToken()){
        		return "operacaoInvalida";
        	}
        	
        	ClienteDao clienteDao = new ClienteDao();
    		// Both DAO checks run before any field is changed, so a rejected client keeps what the
    		// user typed.
    		clienteDao.verificarCnpjDuplicado(this.cliente);

    		clienteDao.verificarPercentualSocios(this.cliente);

    		this.cliente.setVendedor(this.selectVendedor.getObject());
    		
    		//configura CNPJ apenas com numeros
        	this.cliente.setCnpj(Util.extractNumbersFromText(this.cliente.getCnpj()));
        	//configura fone apenas com numeros
        	this.cliente.getComplementoCliente().setFone(Util.extractNumbersFromText(this.cliente.getComplementoCliente().getFone()));
            //COLOCANDO emails com apenas letras minusculas
			this.cliente.getComplementoCliente().setEmailGestor(this.cliente.getComplementoCliente().getEmailGestor().toLowerCase());
            // Each of the three e-mails must be non-null here. A null one throws before saving,
            // and the generic catch reports it as a fatal message.
            this.cliente.getComplementoCliente().setEmail(this.cliente.getComplementoCliente().getEmail().toLowerCase());
            this.cliente.getComplementoCliente().setEmailConsultorRel(this.cliente.getComplementoCliente().getEmailConsultorRel().toLowerCase());
        	
            if (this.inclusaoCliente) {
                clienteDao.cadastrar(this.cliente);
                // Appending needs listPesquisaCliente to be non-null, which holds after
                // prepararConsultaCliente or a search.
                listPesquisaCliente.add(cliente);
            } else {            	
                clienteDao.alterar(this.cliente);
            }
            
            return "cliente";
        } 
		catch (BatchUpdateException exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL,exe);
			// A batch failure can hide the real database error in the next-exception chain, so
			// that chain is printed as well.
			if (exe.getNextException() != null)
				exe.getNextException().printStackTrace();
			return null;
		}
        catch (Exception exe2) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe2);
            return null;
        }
    }
    
    /**
     * Reuses the row's partner object for editing; gravarSocio then makes no change for it.
     */
    public String prepararAlteracaoSocio() {
        this.socio = (Socio) FacesUteis.getDataTableObject("socio");
        this.inclusaoSocio = false;
        return "socio";
    }
    
    public String prepararCadastroSocio() {
        this.socio = new Socio();
        this.inclusaoSocio = true;
        return "socio";
    }
    
    /**
     * Changes only the in-memory list and the last-update date; the removal is stored only when
     * gravarCliente runs.
     */
    public void excluirSocio(ActionEvent event) {
        this.cliente.getSocios().remove(FacesUteis.getDataTableObject("socio"));
        this.cliente.getComplementoCliente().setUltimaAtualizacao(new Date());
    }
    
    public String gravarSocio() {
        if (this.inclusaoSocio) {
            // Links both sides: the client lists the partner and the partner points back to the
            // client, which the saved relation needs.
            this.cliente.getComplementoCliente().setUltimaAtualizacao(new Date());
            this.cliente.getSocios().add(this.socio);
            this.socio.setCliente(this.cliente);
        } 
        return "socio";
    }

    public String prepararConsultaCliente() {
    	// Resets the search to active clients with an empty result list and no argument, which
    	// also gives gravarCliente a list to append to.
    	if (FacesUteis.possuiPermissao("Consultar cadastro de cliente")){
        this.quantidadeClientes = 0;
        this.situacaoCliente = "Ativo";
        this.listPesquisaCliente = new ArrayList<Cliente>();
        this.argumentoPesquisa = null;
        
        return "ok";
    	}
    	else{
    		return "acessoNegado";
    	}

    }

    /**
     * Runs the query for the chosen field, always filtered by the logged-in user and the status.
     * The DAO methods take their arguments in different orders, so check each call when changing
     * it. An unknown field keeps the old list, and if that list is null the size call throws into
     * the catch.
     */
    public void consultarClientes(ActionEvent event) {
        try {
            ClienteDao dao = new ClienteDao();

            if ("Código".equals(campoPesquisa)) {
                this.listPesquisaCliente = dao.pesquisarPorCodigo(FacesUteis.getUsuarioLogado(), this.situacaoCliente, this.argumentoPesquisa);
            } else if ("Número da linha".equals(campoPesquisa)) {
                // Only the line-number search strips the argument to digits before querying.
                this.listPesquisaCliente = dao.pesquisarPorLinha(FacesUteis.getUsuarioLogado(), Util.extractNumbersFromText(this.argumentoPesquisa), this.situacaoCliente);
            } else if ("Localidade da linha".equals(campoPesquisa)) {
                this.listPesquisaCliente = dao.pesquisarPorLocalidade(FacesUteis.getUsuarioLogado(), this.argumentoPesquisa, this.situacaoCliente);
            } else if ("Número da conta".equals(campoPesquisa)) {
                this.listPesquisaCliente = dao.pesquisarPorConta(FacesUteis.getUsuarioLogado(), this.argumentoPesquisa, this.situacaoCliente);
            } else if ("Fantasia".equals(campoPesquisa)) {
                this.listPesquisaCliente = dao.pesquisarPorFantasia(FacesUteis.getUsuarioLogado(), this.situacaoCliente, this.argumentoPesquisa);
            } else if ("Cnpj".equals(campoPesquisa)) {
                // CNPJ, company name and city share one generic query that takes the column name
                // as a string.
                this.listPesquisaCliente = dao.pesquisarCamposComumCliente(FacesUteis.getUsuarioLogado(), this.situacaoCliente, "cnpj", this.argumentoPesquisa);
            } else if ("Razão".equals(campoPesquisa)) {
            	 this.listPesquisaCliente = dao.pesquisarCamposComumCliente(FacesUteis.getUsuarioLogado(), this.situacaoCliente, "razao", this.argumentoPesquisa);
            } else if ("Cidade".equals(campoPesquisa)) {
                this.listPesquisaCliente = dao.pesquisarCamposComumCliente(FacesUteis.getUsuarioLogado(), this.situacaoCliente, "cidade", this.argumentoPesquisa);
            } else if ("Número de protocolo".equals(campoPesquisa)) {
                this.listPesquisaCliente = dao.pesquisarPorNumeroProtocolo(FacesUteis.getUsuarioLogado(), this.situacaoCliente, this.argumentoPesquisa);
            }
            this.quantidadeClientes = this.listPesquisaCliente.size();
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        }
    }

    /**
     * Fills the compiled client card report from the row's client over a database connection and
     * sends it out as a PDF.
     */
    public void imprimirFichaCliente(ActionEvent event) {
        try {
            Map<String, Object> map = new HashMap<String, Object>();
            ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();

            //obtem a pasta dos relatorios/subrelatorios
            InputStream stream = context.getResourceAsStream("/relatorios/FichaCliente.jasper");
            HttpServletRequest request = (HttpServletRequest) context.getRequest();
            final Cliente cliente = (Cliente) FacesUteis.getDataTableObject("cliente");
            map.put("codigoCliente", cliente.getCodigo());
            // Subreports are loaded from the real folder path on disk, which they need to find
            // their files.
            map.put("SUBREPORT_DIR", request.getRealPath("/relatorios/"));
            map.put("imagem", context.getResourceAsStream("/imagens/relatorio.jpg"));

            JasperPrint jasperPrint = JasperFillManager.fillReport(stream, map, Dao.getConnection());
            // Both streams are closed only after filling, because the report reads the template
            // and the image during the fill.
            stream.close();
            ((InputStream) map.get("imagem")).close();
            FacesUteis.executarRelatorio(jasperPrint, "PDF");
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        }
    }

    /**
     * Inactivates the current client with the reason chosen in selectMotivo, so
     * prepararInativacaoCliente must run first. A failure is reported as an error, not a fatal
     * message, and the user stays on the page.
     */
    public String inativar() {
        try {        	
            ClienteDao clienteDao = new ClienteDao();            
            clienteDao.inativarCliente(this.cliente, this.selectMotivo.getObject());
            return "inativado";
        } catch (Exception e) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, e);
            return null;
        }
    }

    /**
     * Errors are caught and turned into a message here, so the declared exception is not thrown
     * from the body.
     */
    public String prepararInativacaoCliente() throws Exception {
        try {            
            this.selectMotivo = new SelectOneMenu<MotivoCancelamento>(new MotivoCancelamentoDao().pesquisarTodos("nome"));            
            return "inativarPreparado";
        } catch (Exception e) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, e);
            return null;
        }
    }

    /**
     * True only when the list exists and has at least one row; both null and empty hide the table.
     */
    public boolean getMostrarTabela() {
    	return ((this.listPesquisaCliente != null) && (this.listPesquisaCliente.size() != 0));
    }

    /**
     * Ignores the value; the getter always derives it from the result list.
     */
    public void setMostrarTabela(boolean mostrar) {
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public Socio getSocio() {
        return socio;
    }

    public void setSocio(Socio socio) {
        this.socio = socio;
    }

    public SelectOneMenu<Usuario> getSelectVendedor() {
        return selectVendedor;
    }

    public void setSelectVendedor(SelectOneMenu<Usuario> selectVendedor) {
        this.selectVendedor = selectVendedor;
    }

    public void setSelectMotivo(SelectOneMenu<MotivoCancelamento> selectMotivo) {
        this.selectMotivo = selectMotivo;
    }

    public SelectOneMenu<MotivoCancelamento> getSelectMotivo() {
        return selectMotivo;
    }

    public List<Cliente> getListPesquisaCliente() {
        return listPesquisaCliente;
    }

    public void setListPesquisaCliente(List<Cliente> listPesquisaCliente) {
        this.listPesquisaCliente = listPesquisaCliente;
    }

    public String getArgumentoPesquisa() {
        return argumentoPesquisa;
    }

    public void setArgumentoPesquisa(String argumentoPesquisa) {
        this.argumentoPesquisa = argumentoPesquisa;
    }

    public String getCampoPesquisa() {
        return campoPesquisa;
    }

    public void setCampoPesquisa(String campoPesquisa) {
        this.campoPesquisa = campoPesquisa;
    }

    /**
     * Some fields are read-only while editing an existing client and editable only when creating
     * one.
     */
    public boolean getDisabled() {
        return !this.inclusaoCliente;
    }
    /**
     * Ignores the value; getDisabled derives it from inclusaoCliente.
     */
    public void setDisabled(boolean b) {

    }

    public String getSituacaoCliente() {
        return situacaoCliente;
    }

    public void setSituacaoCliente(String situacaoCliente) {
        this.situacaoCliente = situacaoCliente;
    }

    public int getQuantidadeClientes() {
        return quantidadeClientes;
    }

    public void setQuantidadeClientes(int quantidadeClientes) {
        this.quantidadeClientes = quantidadeClientes;
    }

    public boolean isInclusaoCliente() {
        return inclusaoCliente;
    }

    public void setInclusaoCliente(boolean inclusaoCliente) {
        this.inclusaoCliente = inclusaoCliente;
    }

	/**
	 * Set to true for new clients and to the vendor-change permission when editing.
	 */
	public boolean isHabilitarCampoVendedorCliente() {
		return habilitarCampoVendedorCliente;
	}

	public void setHabilitarCampoVendedorCliente(
			boolean habilitarCampoVendedorCliente) {
		this.habilitarCampoVendedorCliente = habilitarCampoVendedorCliente;
	}

}
