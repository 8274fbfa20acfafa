/*
 * Produces a database backup and sends it to the browser as a download. After a permission check
 * it creates a timestamped file in the configured log directory and fills it through PgDumpBackup.
 * It then copies the file byte by byte into the HTTP response and marks the JSF response complete,
 * so no page is rendered afterwards.
 */
package sistema.navegacao.ferramentas;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

import sistema.modelo.dao.ConfiguracaoDao;
import sistema.uteis.FacesUteis;
import sistema.uteis.PgDumpBackup;

public class Backup {

	public String realizarBackupDados() {
		try {
			if (!FacesUteis.possuiPermissao("Fazer backup dos dados"))
				return "acessoNegado";
			// Second-resolution timestamp: two requests in the same second yield the same name,
			// createNewFile then returns false and the error message is shown.
			SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyHHmmss");
			String nomeArquivo = sdf.format(new Date());
			File arquivoBackup = new File(ConfiguracaoDao.getInstance().getDiretorioLog() + nomeArquivo + ".backup");
			if (arquivoBackup.createNewFile()) {
				new PgDumpBackup().realizarBackup(arquivoBackup.getAbsolutePath());
				FacesUteis.getHttpResponse().resetBuffer();
				FacesUteis.getHttpResponse().setContentType("application/octet-stream");
				FacesUteis.getHttpResponse().setHeader("Content-disposition", "attachment;filename=Dados" + nomeArquivo + ".backup");
				OutputStream os = FacesUteis.getHttpResponse().getOutputStream();
				FileInputStream fis = new FileInputStream(arquivoBackup);
				int i = 0;
				while ((i = fis.read()) != -1) {
					os.write(i);
				}
				os.flush();
				os.close();
				fis.close();
				FacesUteis.getHttpResponse().flushBuffer();
				FacesContext.getCurrentInstance().responseComplete();
			} else
				FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, "Não é possível criar o arquivo de backup!");
		} catch (Exception exe) {
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		}
		return null;
	}
}
