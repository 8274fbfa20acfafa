/*
 * Sends the PDF manual under /arquivos as a download. acessarManual reads the file into memory,
 * writes it to the HTTP response with a PDF type and an attachment header, then marks the JSF
 * response complete. Any exception becomes a fatal message. It always returns null.
 */
package sistema.navegacao.ferramentas;

import java.io.FileInputStream;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

import sistema.uteis.FacesUteis;

/**
 * Link exclusivo para a ferramenta PDF do manual de uso do sistema.<br>
 * 
 */
public class Manual {

	public String acessarManual() {
		try {			
			FileInputStream fis = new FileInputStream(FacesUteis.getHttpRequest().getRealPath("/arquivos/apostila.pdf"));
			// The buffer is sized from available() and filled by one read.
			byte[] b = new byte[fis.available()];
			fis.read(b);

			// Drops anything already buffered so only the PDF bytes are sent.
			FacesUteis.getHttpResponse().resetBuffer();
			FacesUteis.getHttpResponse().setContentType("application/pdf");
			FacesUteis.getHttpResponse().setHeader("Content-disposition", "attachment;filename=apostila.pdf");			
			FacesUteis.getHttpResponse().getOutputStream().write(b);			
			FacesUteis.getHttpResponse().getOutputStream().flush();			

			// Stops JSF from rendering a page after the file.
			FacesContext.getCurrentInstance().responseComplete();
			
			fis.close();			
		} catch (Exception e) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, "Não é possível acessar o manual!");
		}
		
		return null;
	}
	
}
