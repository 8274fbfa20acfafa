/*
 * Runs the PostgreSQL pg_dump tool as a child process to write a database backup to a given file.
 * Connection details come from Dao's URL and credentials, and the pg_dump path comes from
 * ConfiguracaoDao. A blank path means backup is not configured. A nonzero exit code is reported
 * with the tool's stderr text.
 */
package sistema.uteis;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sistema.modelo.beans.AppException;
import sistema.modelo.dao.ConfiguracaoDao;
import sistema.modelo.dao.Dao;

public class PgDumpBackup {
	private String servidor;
	private String porta;
	private String banco;
	private String usuario;
	private String senha;

	/**
	 * Builds the argument list as separate entries rather than one shell string, so no quoting is
	 * needed around paths or names. The custom format with --blobs writes a compressed archive
	 * that includes large objects.
	 */
	public void realizarBackup(String arquivoBackup) throws Exception {
		carregarDadosBanco();
		String caminhoPgDump = ConfiguracaoDao.getInstance().getCaminhoPgDump();
		if (caminhoPgDump == null || caminhoPgDump.trim().length() == 0) {
			throw new AppException("A opção de backup não foi configurada no sistema. Isso é comum se o CRM estiver hospedado em um DataCenter. Nesse caso, faça o backup pelo seu painel de controle.");
		}
		List<String> comandos = new ArrayList<String>();
		comandos.add(caminhoPgDump);
		comandos.add("--host");
		comandos.add(servidor);
		comandos.add("--port");
		comandos.add(porta);
		comandos.add("--username");
		comandos.add(usuario);
		comandos.add("--blobs");
		comandos.add("--format");
		comandos.add("custom");
		comandos.add("--file");
		comandos.add(arquivoBackup);
		comandos.add(banco);
		ProcessBuilder pb = new ProcessBuilder(comandos);
		Map<String, String> env = pb.environment();
		// pg_dump reads PGPASSWORD from its environment, which keeps the password off the command
		// line.
		env.put("PGPASSWORD", senha);
		Process p = pb.start();
		// Blocks the caller until pg_dump exits. Stderr is read only afterwards, to build the
		// error message.
		int result = p.waitFor();
		if (result != 0) {
			StringBuffer mensagemErro = new StringBuffer();
			BufferedReader reader = new BufferedReader(new InputStreamReader(p.getErrorStream()));
			String line;
			while((line = reader.readLine()) != null) {
				mensagemErro.append("\n");
				mensagemErro.append(line);
			}
			reader.close();
			throw new Exception("Não é possível realizar o backup porque o subprocesso retornou: " + result + mensagemErro.toString());
		}
	}

	private void carregarDadosBanco() throws Exception {
		String endereco = Dao.getDataBaseURL();
		String[] vetor = endereco.split("/");
		this.servidor = vetor[2].split(":")[0]; 
		this.porta = vetor[2].contains(":") ? vetor[2].split(":")[1] : "5432";
		this.banco = vetor[3]; 
		this.usuario = Dao.getDataBaseUser();
		this.senha = Dao.getDataBasePassword();
	}
}
