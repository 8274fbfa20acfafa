/*
 * Loads mobile-line rows from the first sheet of an uploaded spreadsheet and passes them to
 * LinhaDao for exchange processing, keeping the outcome for the pages that follow. The actions are
 * meant to run in order: prepararImportacao checks the permission, carregarLinhas fills
 * listaLinhasPlanilha using the column identifiers set through the setters, and importarMailing
 * sends that list with diasTroca to processarMailingTroca. Each action returns a navigation
 * outcome, or null after a fatal public message when an exception is caught. Segment names read
 * from the sheet are matched case-insensitively, and a new Segmento is registered through
 * SegmentoDao when none matches, so loading can already create segments before any import.
 */
package sistema.navegacao.ferramentas;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.faces.application.FacesMessage;

import jxl.Sheet;
import jxl.Workbook;

import limasoftware.uteis.Util;

import org.apache.myfaces.custom.fileupload.UploadedFile;
import org.hibernate.Query;

import sistema.modelo.beans.LinhaMailing;
import sistema.modelo.beans.Segmento;
import sistema.modelo.dao.LinhaDao;
import sistema.modelo.dao.SegmentoDao;
import sistema.persistencia.HibernateUtil;
import sistema.uteis.FacesUteis;

public class ImportarMailingTroca implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private UploadedFile uploadedFile;
	private String colunaCNPJ;
	private String colunaNumeroLinha;
	private String colunaNumeroSegmento;
	private List<LinhaMailing> listInconsistencias;
	private List<LinhaMailing> listaLinhasPlanilha;	
	private int quantidadeLinhasInconsistentes;
	private int quantidadeLinhasProcessadas;
	/**
	 * Starts at 120 and can be changed through its setter; importarMailing passes it unchanged to
	 * processarMailingTroca.
	 */
	private int diasTroca = 120;	
	
	public String prepararImportacao() {
		if (!FacesUteis.possuiPermissao("Importar Mailing de trocas")) {
			return "acessoNegado";
		}
	
		return "ok";
	}	
	
	public String carregarLinhas() {
		try {
			InputStream stream = uploadedFile.getInputStream();
			Workbook workbook = Workbook.getWorkbook(stream);
			// getWorkbook has already read the workbook, so the stream can be closed before the
			// sheet cells are read.
			stream.close();
			Sheet sheet = workbook.getSheet(0);
			listaLinhasPlanilha = new ArrayList<LinhaMailing>();
			
			// Row 0 is skipped as the header, so a sheet with only a header gives an empty list
			// and importarMailing then reports zero lines.
			for (int i=1; i<sheet.getRows(); i++) {
				LinhaMailing l = new LinhaMailing();
				String cnpj = sheet.getCell(FacesUteis.getColumnNumber(colunaCNPJ), i).getContents();
				cnpj = Util.extractNumbersFromText(cnpj);
				l.setCnpj(cnpj);
				l.setNumero(Util.extractNumbersFromText(sheet.getCell(FacesUteis.getColumnNumber(colunaNumeroLinha), i).getContents().trim()));
				// A blank segment column identifier leaves every row without a segment, and a
				// blank cell in that column also gives null from getSegmento.
				l.setSegmento((colunaNumeroSegmento.trim().length() > 0) ? getSegmento(sheet.getCell(FacesUteis.getColumnNumber(colunaNumeroSegmento), i).getContents()) : null);
				listaLinhasPlanilha.add(l);
			}

			workbook.close();			
			return "linhasMailingCarregadas";						
		} catch (Exception e) {			
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, e);
			return null;
		}
	}	

	public String importarMailing() {
		try {
			// The returned list holds the rows the DAO could not process; an empty list means
			// every row was accepted.
			listInconsistencias = new LinhaDao().processarMailingTroca(listaLinhasPlanilha, diasTroca);
			
			if (listInconsistencias.size() == 0) {
				FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_INFO, "O mailing de trocas foi importado completamente. No total " + listaLinhasPlanilha.size() + " linhas foram processadas com sucesso!");
				return "inicial";
			} else {
				quantidadeLinhasInconsistentes = listInconsistencias.size();
				// Worked example: 50 rows loaded and 3 returned as inconsistent gives 47 processed
				// lines shown on the inconsistency page.
				quantidadeLinhasProcessadas = listaLinhasPlanilha.size() - quantidadeLinhasInconsistentes;
								
				return "inconsistenciaMailing";
			}
		} catch (Exception e) {			
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, e);
			return null;
		}		
	}
		
	/**
	 * Returns null for a blank name, otherwise the segment whose name equals the trimmed text
	 * ignoring case, creating and registering it first when the query finds none. uniqueResult
	 * throws if several segments share that name ignoring case, and that exception reaches
	 * carregarLinhas.
	 */
	private Segmento getSegmento(String nome) throws Exception {
		try {
			if (nome.trim().length() > 0) {
				String queryString = "from Segmento s where upper(s.nome) = upper(:nome)";
				Query query = HibernateUtil.getSession().createQuery(queryString);
				query.setString("nome", nome.trim());
				Segmento segmento = (Segmento)query.uniqueResult();
			
				if (segmento == null) {
			        segmento = new Segmento();    
			        segmento.setNome(nome.trim());				        		        
			        new SegmentoDao().cadastrar(segmento);			        
				}
		        
		        return segmento;
			} 
		} catch (Exception exe) {
			throw exe;
		}
		
		return null;
	}	
	
	// *** Getters and Setters ***
	
	public UploadedFile getUploadedFile() {
		return uploadedFile;
	}
	
	public void setUploadedFile(UploadedFile uploadedFile) {
		this.uploadedFile = uploadedFile;
	}
	
	public String getColunaCNPJ() {
		return colunaCNPJ;
	}
	
	public void setColunaCNPJ(String colunaCNPJ) {
		this.colunaCNPJ = colunaCNPJ;
	}
	
	public String getColunaNumeroLinha() {
		return colunaNumeroLinha;
	}
	
	public void setColunaNumeroLinha(String colunaNumeroLinha) {
		this.colunaNumeroLinha = colunaNumeroLinha;
	}
	
	public List<LinhaMailing> getListInconsistencias() {
		return listInconsistencias;
	}
	
	public void setListInconsistencias(List<LinhaMailing> listInconsistencias) {
		this.listInconsistencias = listInconsistencias;
	}
	
	public int getQuantidadeLinhasInconsistentes() {
		return quantidadeLinhasInconsistentes;
	}
	
	public void setQuantidadeLinhasInconsistentes(int quantidadeLinhasInconsistentes) {
		this.quantidadeLinhasInconsistentes = quantidadeLinhasInconsistentes;
	}
	
	public int getQuantidadeLinhasProcessadas() {
		return quantidadeLinhasProcessadas;
	}
	
	public void setQuantidadeLinhasProcessadas(int quantidadeLinhasProcessadas) {
		this.quantidadeLinhasProcessadas = quantidadeLinhasProcessadas;
	}
	
	public int getDiasTroca() {
		return diasTroca;
	}
	
	public void setDiasTroca(int diasTroca) {
		this.diasTroca = diasTroca;
	}
	
	public void setColunaNumeroSegmento(String colunaNumeroSegmento) {
		this.colunaNumeroSegmento = colunaNumeroSegmento;
	}
	
	public String getColunaNumeroSegmento() {
		return colunaNumeroSegmento;
	}
	
	public List<LinhaMailing> getListaLinhasPlanilha() {
		return listaLinhasPlanilha;
	}
	
	public void setListaLinhasPlanilha(List<LinhaMailing> listaLinhasPlanilha) {
		this.listaLinhasPlanilha = listaLinhasPlanilha;
	}
	
	public int getTamanhoListaLinhas() {		
        // Lets the page show a count before any file is loaded, returning 0 while the list is
        // still null.
        return (listaLinhasPlanilha == null) ? 0 : listaLinhasPlanilha.size();
    }	
	
}
