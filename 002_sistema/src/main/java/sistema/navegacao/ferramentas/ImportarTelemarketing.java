/*
 * Turns rows of an uploaded spreadsheet into ClienteProspecto records and saves those whose name
 * is not yet registered, all in one Hibernate transaction. prepararImportacao checks the
 * permission, generates a token and loads the seller choices for the logged-in user.
 * carregarClientesPlanilha and importarMailing each first call FacesUteis.validateToken and return
 * operacaoInvalida when it fails. Only carregarClientesPlanilha generates a new token for the next
 * step. The state shared between steps is the column identifiers, origem, the chosen seller and
 * clientesPlanilha, which carregarClientesPlanilha builds and importarMailing saves.
 */
package sistema.navegacao.ferramentas;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.faces.application.FacesMessage;

import jxl.Sheet;
import jxl.Workbook;

import limasoftware.uteis.Util;

import org.apache.myfaces.custom.fileupload.UploadedFile;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Expression;

import sistema.componentes.SelectOneMenu;
import sistema.modelo.beans.ClienteProspecto;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.UsuarioDao;
import sistema.persistencia.HibernateUtil;
import sistema.uteis.FacesUteis;

/**
 * Ferramenta para importar clientes prospecto.<br>
 * 
 */
public class ImportarTelemarketing implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Column identifiers start empty; an empty or blank one makes getClientesFromExcel skip that
	 * column and store "" in the matching field.
	 */
	private String colunaFone = "";
	private String colunaNome = "";
	private String colunaEndereco = "";
	private String colunaNumero = "";
	private String colunaBairro = "";
	private String colunaCidade = "";
	private String colunaUF = "";
	private String colunaCep = "";
	private String colunaCelular = "";
	private String colunaContato = "";
	private String colunaCNPJ = "";
	private String origem;
	/**
	 * Rebuilt in prepararImportacao, and the object chosen in it becomes the vendedor of every row
	 * read from the sheet.
	 */
	private SelectOneMenu<Usuario> selectOneVendedor = new SelectOneMenu<Usuario>();
	private List<ClienteProspecto> clientesPlanilha;
	private UploadedFile uploadedFile;
	
	public String prepararImportacao() {
		try {
			if (!FacesUteis.possuiPermissao("Importar mailing de telemarketing")) {
				return "acessoNegado";
			}
			
			FacesUteis.generateToken();
			
			Usuario usuarioLogado = FacesUteis.getUsuarioLogado();
			UsuarioDao usuarioDao = new UsuarioDao();
			// The choices come from getFamiliaAtivaDeVendedorDoUsuario for the logged-in user, so
			// the list depends on who starts the import.
			this.selectOneVendedor = new SelectOneMenu<Usuario>(usuarioDao.getFamiliaAtivaDeVendedorDoUsuario(usuarioLogado));
			
	   		return "ok";
		} catch (Exception e) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, e);
	   		return null;
		}
	}
	
	public String carregarClientesPlanilha() {
		try {
			if (!FacesUteis.validateToken()) {
				return "operacaoInvalida";
			}
			FacesUteis.generateToken();
			
			// Kept in the field so the preview page and importarMailing both use the same parsed
			// rows; parsing failures are shown as SEVERITY_ERROR, not fatal.
			this.clientesPlanilha = this.getClientesFromExcel();
			return "mostrarClientesProspectoImportacao";
		} catch (Exception e) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, e);
			return null;
		}
	}
	
	public String importarMailing() {		
		try {
			if (!FacesUteis.validateToken()) {
				return "operacaoInvalida";
			}
			
			Session session = HibernateUtil.getSession();
			// Every save below belongs to this single transaction, so an exception on any row
			// rolls back all rows saved before it.
			HibernateUtil.beginTransaction();
			int clientes = 0;
			for (ClienteProspecto cp : this.clientesPlanilha) {
				Criteria criteria = session.createCriteria(ClienteProspecto.class);
				// Duplicates are detected only by exact equality of the trimmed name; rows loaded
				// without a name column have "" as name, and they are all checked against that
				// same value.
				criteria.add(Expression.eq("nome", cp.getNome().trim()));
				
				if (criteria.list().size() == 0) {
					session.save(cp);
					// Counts only rows actually saved; for example 10 rows of which 4 names
					// already exist gives a message reporting 6 clients.
					clientes++;
				}				
			}
			HibernateUtil.commitTransaction();			
			
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_INFO, "Importação realizada com sucesso. " + clientes + " cliente(s) cadastrado(s)...");

			return "inicial";
		} catch (Exception exe1) {
			try {
				// A failure while rolling back is reported on its own before the original
				// exception, so both messages reach the page.
				HibernateUtil.rollbackTransaction();
			} catch (Exception exe2) {
				FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe2);
			}
			
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe1);
			return null;
		}		
	}
	
	/**
	 * Builds one ClienteProspecto per sheet row after the header row 0, reading only the columns
	 * whose identifier is not blank. Any exception is rethrown to carregarClientesPlanilha, and
	 * the workbook is closed only when every row was read.
	 */
	private List<ClienteProspecto> getClientesFromExcel() throws Exception {
		try {
			InputStream stream = this.uploadedFile.getInputStream();
			Workbook workbook = Workbook.getWorkbook(stream);
			stream.close();
			
			List<ClienteProspecto> result = new ArrayList<ClienteProspecto>();			
					
			Sheet sheet = workbook.getSheet(0);
					
			//Percorrendo planilha...
			for (int i=1; i<sheet.getRows(); i++) {
				ClienteProspecto clienteProspecto = new ClienteProspecto();
				
				// Unlike the other text columns the phone value is stored untrimmed.
				clienteProspecto.setFone((this.colunaFone.trim().length() > 0) ? sheet.getCell(FacesUteis.getColumnNumber(this.colunaFone), i).getContents() : "");
				clienteProspecto.setNome((this.colunaNome.trim().length() > 0) ? sheet.getCell(FacesUteis.getColumnNumber(this.colunaNome), i).getContents().trim() : "");				
				clienteProspecto.setFoneCelular((this.colunaCelular.trim().length() > 0) ? sheet.getCell(FacesUteis.getColumnNumber(this.colunaCelular), i).getContents().trim() : "");
				clienteProspecto.setEndereco((this.colunaEndereco.trim().length() > 0) ? sheet.getCell(FacesUteis.getColumnNumber(this.colunaEndereco), i).getContents().trim() : "");
				clienteProspecto.setNumero((this.colunaNumero.trim().length() > 0) ? sheet.getCell(FacesUteis.getColumnNumber(this.colunaNumero), i).getContents().trim() : "");
				clienteProspecto.setBairro((this.colunaBairro.trim().length() > 0) ? sheet.getCell(FacesUteis.getColumnNumber(this.colunaBairro), i).getContents().trim() : "");
				clienteProspecto.setCidade((this.colunaCidade.trim().length() > 0) ? sheet.getCell(FacesUteis.getColumnNumber(this.colunaCidade), i).getContents().trim() : "");
				clienteProspecto.setUf((this.colunaUF.trim().length() > 0) ? sheet.getCell(FacesUteis.getColumnNumber(this.colunaUF), i).getContents().trim() : "");
				clienteProspecto.setCep((this.colunaCep.trim().length() > 0) ? sheet.getCell(FacesUteis.getColumnNumber(this.colunaCep), i).getContents().trim() : "");
				clienteProspecto.setContato((this.colunaContato.trim().length() > 0) ? sheet.getCell(FacesUteis.getColumnNumber(this.colunaContato), i).getContents().trim() : "");
				// The CNPJ cell goes through Util.extractNumbersFromText instead of trim.
				clienteProspecto.setCnpj((this.colunaCNPJ.trim().length() > 0) ? Util.extractNumbersFromText(sheet.getCell(FacesUteis.getColumnNumber(this.colunaCNPJ), i).getContents()) : "");
				// Fields with no spreadsheet column get fixed values: empty email, agendado set to
				// "Não" and the current date as registration date.
				clienteProspecto.setEmail("");
				clienteProspecto.setAgendado("Não");
				clienteProspecto.setDataCadastro(new Date());
				clienteProspecto.setVendedor(this.selectOneVendedor.getObject());
				// origem is copied as it stands, so rows keep null if no origin was set before
				// loading.
				clienteProspecto.setOrigem(this.origem);
				
				result.add(clienteProspecto);
			}
			workbook.close();
			return result;
		} catch (Exception exe) {
			throw exe;
		}
	}		
	
	public String getColunaFone() {
		return colunaFone;
	}

	public void setColunaFone(String colunaFone) {
		this.colunaFone = colunaFone;
	}	
	
	public String getColunaNome() {
		return colunaNome;
	}

	public void setColunaNome(String colunaNome) {
		this.colunaNome = colunaNome;
	}
	
	public String getColunaEndereco() {
		return colunaEndereco;
	}	
	
	public void setColunaEndereco(String colunaEndereco) {
		this.colunaEndereco = colunaEndereco;
	}
	
	public String getColunaBairro() {
		return colunaBairro;
	}
	
	public void setColunaBairro(String colunaBairro) {
		this.colunaBairro = colunaBairro;
	}
	
	public String getColunaCidade() {
		return colunaCidade;
	}
	
	public void setColunaCidade(String colunaCidade) {
		this.colunaCidade = colunaCidade;
	}
	
	public String getColunaUF() {
		return colunaUF;
	}
	
	public void setColunaUF(String colunaUF) {
		this.colunaUF = colunaUF;
	}	
	
	public String getColunaCep() {
		return colunaCep;
	}
	
	public void setColunaCep(String colunaCep) {
		this.colunaCep = colunaCep;
	}
	
	public UploadedFile getUploadedFile() {
		return uploadedFile;
	}
	
	public void setUploadedFile(UploadedFile uploadedFile) {
		this.uploadedFile = uploadedFile;
	}
	
	public String getColunaCelular() {
		return colunaCelular;
	}
	
	public void setColunaCelular(String colunaCelular) {
		this.colunaCelular = colunaCelular;
	}
	
	public String getColunaContato() {
		return colunaContato;
	}
	
	public void setColunaContato(String colunaContato) {
		this.colunaContato = colunaContato;
	}
	
	public SelectOneMenu<Usuario> getSelectOneVendedor() {
		return selectOneVendedor;
	}

	public void setSelectOneVendedor(SelectOneMenu<Usuario> selectOneVendedor) {
		this.selectOneVendedor = selectOneVendedor;
	}
	
	public String getOrigem() {
		return origem;
	}
	
	public void setOrigem(String origem) {
		this.origem = origem;
	}
	
	public String getColunaCNPJ() {
		return colunaCNPJ;
	}
	
	public void setColunaCNPJ(String colunaCNPJ) {
		this.colunaCNPJ = colunaCNPJ;
	}
	
	public List<ClienteProspecto> getClientesPlanilha() {
		return clientesPlanilha;
	}
	
	public void setClientesPlanilha(List<ClienteProspecto> clientesPlanilha) {
		this.clientesPlanilha = clientesPlanilha;
	}
	
	public int getTamanhoListaCliente() {	    
        // Gives the preview page a row count, returning 0 until a spreadsheet has been loaded.
        return (this.clientesPlanilha == null) ? 0 : this.clientesPlanilha.size();
    }

	public String getColunaNumero() {
		return colunaNumero;
	}

	public void setColunaNumero(String colunaNumero) {
		this.colunaNumero = colunaNumero;
	}	
	
}
