/*
 * Static helpers for JSF request handling. They reach the servlet request, response and session
 * through the current FacesContext, post user messages, append errors to a log file, check user
 * permissions and session tokens, and stream JasperReports output as a download. Every method
 * except getColumnNumber is static synchronized, so calls from all concurrent requests queue on
 * the single class lock. Methods that use FacesContext.getCurrentInstance() only work on a thread
 * that is serving a JSF request.
 */
package sistema.uteis;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Date;

import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.sf.jasperreports.engine.JRExporter;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;

import sistema.modelo.beans.AppException;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.ConfiguracaoDao;
import sistema.modelo.dao.Dao;
import sistema.modelo.dao.UsuarioDao;

public class FacesUteis {
	/**
	 * Digests the bytes with MD5 and reads the hash as a positive BigInteger (signum 1), so the
	 * result is a lowercase hex string with no sign and no leading zeros.
	 */
	public static synchronized String getCodigoMD5(byte[] bytes) throws Exception {
		MessageDigest messageDigest = MessageDigest.getInstance("MD5");
		byte[] codigoHash = messageDigest.digest(bytes);
		BigInteger bigInt = new BigInteger(1, codigoHash);
		return bigInt.toString(16);
	}

	public static synchronized HttpServletRequest getHttpRequest() {
		FacesContext context = FacesContext.getCurrentInstance();
		HttpServletRequest r = (HttpServletRequest) context.getExternalContext().getRequest();
		return r;
	}
	
	public static synchronized HttpServletResponse getHttpResponse() {
		FacesContext context = FacesContext.getCurrentInstance();
		HttpServletResponse r = (HttpServletResponse) context.getExternalContext().getResponse();
		return r;
	}
	
	/**
	 * The servlet getSession() with no argument creates a session when the request has none, so
	 * this never returns null inside a JSF request.
	 */
	public static synchronized HttpSession getHttpSession() {
		FacesContext context = FacesContext.getCurrentInstance();
		HttpServletRequest r = (HttpServletRequest) context.getExternalContext().getRequest();
		return r.getSession();
	}
	
	/**
	 * Reads a request-scoped attribute by name. It returns null when nothing was stored under that
	 * name in this request.
	 */
	public static synchronized Object getDataTableObject(String objectName) {
		FacesContext context = FacesContext.getCurrentInstance();
		HttpServletRequest r = (HttpServletRequest) context.getExternalContext().getRequest();
		return r.getAttribute(objectName);
	}
	
	/**
	 * Prepends the newest entry to errorlog.txt in the configured log directory. It reads the
	 * whole existing file into memory, truncates it by reopening it with FileWriter, then writes
	 * the current date, the stack trace and the old contents. Newer errors therefore appear at the
	 * top of the file, and the whole file is rewritten on each call.
	 */
	public static synchronized void gravarLog(Exception exe) {
		try {
			File file = new File((ConfiguracaoDao.getInstance().getDiretorioLog() + "errorlog.txt"));
			
			if(!file.exists())
				file.createNewFile();
			
			FileInputStream fis = new FileInputStream(file);
			byte b[] = new byte[fis.available()];
			fis.read(b);
			fis.close();

			FileWriter fw = new FileWriter(file);
			PrintWriter pw = new PrintWriter(fw);

			try {
				fw.write(String.valueOf(new Date()));
				fw.write("\n");
				exe.printStackTrace(pw);
				fw.write("\n");
				fw.write(new String(b));
			} finally {
				fw.close();
			}
			
		} catch (Exception ex) {
			// If the log cannot be written, for example because the directory does not exist, the
			// original exception's trace goes to standard error instead.
			exe.printStackTrace();
		}
	}

	/**
	 * Adds a message bound to the component with client id id. The text is used as both summary
	 * and detail.
	 */
	public static synchronized void addMensagemPrivada(FacesMessage.Severity severity, String mensagem, String id) {
		FacesContext context = FacesContext.getCurrentInstance();
    FacesMessage fm = new FacesMessage(severity, mensagem, mensagem);  
    context.addMessage(id, fm);  
	}
	
	/**
	 * A null client id makes this a global message, shown by components that display messages not
	 * tied to a field.
	 */
	public static synchronized void addMensagemPublica(FacesMessage.Severity severity, String mensagem) {
		FacesMessage facesMessage = new FacesMessage(severity, mensagem, mensagem);
		FacesContext.getCurrentInstance().addMessage(null, facesMessage);
	}
	
	/**
	 * Prints the trace, shows the user Dao's translated text instead of the raw exception, and
	 * then writes the exception to the error log.
	 */
	public static synchronized void addMensagemPublica(FacesMessage.Severity severity, Exception exe) {
		exe.printStackTrace();
		String mensagemTraduzida = Dao.getMensagemErro(exe);
		addMensagemPublica(severity, mensagemTraduzida);
		gravarLog(exe);
	}
	
	/**
	 * Checks the logged-in user from the session against the named resource. On denial it also
	 * adds an info message naming that resource, so callers only need to test the result.
	 */
	public static synchronized boolean possuiPermissao(String nomeRecurso) {
		boolean result = UsuarioDao.possuiPermissao(getUsuarioLogado(), nomeRecurso);
		
		if (!result)
			addMensagemPublica(FacesMessage.SEVERITY_INFO, "Usuário sem permissão de acesso para o recurso: " + nomeRecurso);
		
		return result;
	}
	
	/**
	 * Expects a Token object stored in the session under "token". validateToken and generateToken
	 * both act on that same instance.
	 */
	public static synchronized boolean validateToken() {
		Token token = (Token) getHttpSession().getAttribute("token");
		return token.validateToken();
	}
	
	public static synchronized void generateToken() {
		Token token = (Token) getHttpSession().getAttribute("token");
		token.generateToken();
	}
	
	public static synchronized Usuario getUsuarioLogado() {
		Usuario usuario = (Usuario) getHttpSession().getAttribute("usuario");
		return usuario;
	}
		
	/**
	 * Writes the report straight into the HTTP response as an attachment. Only the exact string
	 * "PDF" selects PDF, and any other value produces an XLS file. resetBuffer discards any body
	 * already buffered, but keeps headers.
	 */
	public static synchronized void executarRelatorio(JasperPrint jasperPrint, String formato) throws Exception {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletResponse response = (HttpServletResponse) context.getResponse();
		response.resetBuffer();
		
		JRExporter exporter = null;

		if (formato.equals("PDF")) {
			response.setHeader("Content-disposition", "attachment;filename=relatorio.pdf");
			response.setContentType("application/pdf");
			exporter = new JRPdfExporter();
			
		} else {
			// These JasperReports properties drop pageHeader and pageFooter bands from the
			// spreadsheet and keep only the first columnHeader, so the sheet has a single header
			// row.
			jasperPrint.setProperty("net.sf.jasperreports.export.xls.exclude.origin.band.2", "pageHeader");
			jasperPrint.setProperty("net.sf.jasperreports.export.xls.exclude.origin.band.3", "pageFooter");
			jasperPrint.setProperty("net.sf.jasperreports.export.xls.exclude.origin.keep.first.band.4", "columnHeader");
			response.setContentType("application/octet-stream");
			response.setHeader("Content-disposition", "attachment;filename=relatorio.xls");
			exporter = new JRXlsExporter();
			exporter.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_COLUMNS, true);
			exporter.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, true);
			exporter.setParameter(JRXlsExporterParameter.IS_COLLAPSE_ROW_SPAN, true);
			exporter.setParameter(JRXlsExporterParameter.IS_IGNORE_GRAPHICS, true);
			exporter.setParameter(JRXlsExporterParameter.IS_IGNORE_CELL_BORDER, true); 
			exporter.setParameter(JRXlsExporterParameter.IS_DETECT_CELL_TYPE, true);
		}

		exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, response.getOutputStream());
		exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
		exporter.exportReport();
		// Tells JSF to skip rendering a page, because the response body is already the exported
		// file.
		FacesContext.getCurrentInstance().responseComplete();
	}
	
	/**
	 * Maps the first letter of the input to a zero-based column index, case-insensitively. For
	 * example, "c" becomes 'C' (67), which passes the 65–90 range check and returns 67 - 65 = 2.
	 * Only the first character is read, so "AB" gives 0.
	 */
	public static int getColumnNumber(String column) throws AppException {
		if (column.trim().length() == 0) 
			throw new AppException("Verifique se todas as colunas foram informadas corretamente. Apenas letras devem ser fornecidas para esses campos...");
		
		int valor = column.toUpperCase().toCharArray()[0]; 
		
		if (valor < 65 || valor > 90)
			throw new AppException("Os valores válidos para os campos desta tela são as letras de A até Z");
		
		return valor - 65;
	}
}
