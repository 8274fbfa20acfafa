/*
 * Servlet that sends a stored file to the client as a download. doGet looks up the file record by
 * the numeric codigo request parameter, appends the record's path to the configured files
 * directory, loads the bytes through fileToByte and writes them with attachment headers. Any
 * exception ends with its stack trace printed to the response.
 */
package sistema.navegacao.comum.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import sistema.modelo.beans.Arquivo;
import sistema.modelo.dao.ArquivoDao;
import sistema.modelo.dao.ConfiguracaoDao;

/**
 * Servlet que envia um arquivo cadastrado para download.
 */

public class FileSupport extends HttpServlet implements Servlet {
	static final long serialVersionUID = 1L;

	private ArquivoDao arquivoDao = new ArquivoDao();

	/**
	 * @see HttpServlet#HttpServlet()
	 */
	public FileSupport() {
		super();
	}

	/**
	 * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse
	 *      response)
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		try {
			// A missing or non-numeric codigo makes parseInt throw, which lands in the catch
			// below.
			Arquivo arquivoBean = arquivoDao.carregarPorCodigo(Integer.parseInt(request.getParameter("codigo")));
			File file = new File(ConfiguracaoDao.getInstance().getCaminhoArquivos() + arquivoBean.getCaminho());
			byte[] arquivo = fileToByte(file);
			response.setContentType("application/octet-stream");
			// The length comes from the byte array already loaded, so the whole body is held in
			// memory before anything is written.
			response.setContentLength(arquivo.length);
			response.setHeader("Content-disposition", "attachment;filename=\"" + arquivoBean.getNome() + "\"");
			ServletOutputStream outputStream = response.getOutputStream();
			outputStream.write(arquivo);
			outputStream.flush();
			outputStream.close();
		} catch (Exception exe) {
			exe.printStackTrace(response.getWriter());
		}
	}

	/**
	 * Sizes the buffer from available(), fills it with a single read call, closes the stream and
	 * returns the buffer.
	 */
	public static byte[] fileToByte(File arquivo) throws Exception {
		FileInputStream fis = new FileInputStream(arquivo);
		byte[] buffer = new byte[fis.available()];
		fis.read(buffer);
		fis.close();
		return buffer;
	}
}
