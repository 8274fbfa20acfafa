/*
 * Runs a sample pipeline end to end against a scratch directory and a local PostgreSQL server. The
 * pipeline has four directory tasks (create, copy, rename, remove), a JDBC driver load and a
 * multi-statement SQL task. Tasks and beans sit in two parallel lists, and the index i pairs them
 * and is also the sequence number handed to verificar and executar. Before the loop, the driver
 * jar is packed into an update jar whose path is stored in FileManager, and a Contador observer
 * prints progress. Each task is checked and then run, and the first result other than "ok" prints
 * the message with its error line and ends the process with status 1.
 */
package obrono.exemplo;

import obrono.beans.comum.TaskBean;
import obrono.beans.database.DataBaseJdbcBean;
import obrono.beans.database.DriverJdbcBean;
import obrono.beans.diretorio.CopiarDiretorioBean;
import obrono.beans.diretorio.CriarDiretorioBean;
import obrono.beans.diretorio.RemoverDiretorioBean;
import obrono.beans.diretorio.RenomearDiretorioBean;
import obrono.interpretador.comum.Contador;
import obrono.interpretador.comum.Executador;
import obrono.interpretador.comum.FileManager;
import obrono.interpretador.comum.MsgComp;
import obrono.interpretador.database.DataBaseJdbcTask;
import obrono.interpretador.database.DriverJdbcTask;
import obrono.interpretador.diretorio.CopiarDiretorioTask;
import obrono.interpretador.diretorio.CriarDiretorioTask;
import obrono.interpretador.diretorio.RemoverDiretorioTask;
import obrono.interpretador.diretorio.RenomearDiretorioTask;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

public class Exemplo {

	public static void main(String[] args) throws Exception {
		// The exemplo.base system property picks the scratch folder; without it, a folder under
		// java.io.tmpdir is used.
		File base = new File(System.getProperty("exemplo.base", System.getProperty("java.io.tmpdir") + "/interpretador-exemplo"));
		if (base.exists()) {
			try (Stream<Path> paths = Files.walk(base.toPath())) {
				// Reverse path order lists children before their parents, so each directory is
				// already empty when its delete runs; a failed delete is ignored.
				paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
		base.mkdirs();
		System.out.println("Pasta base: " + base.getAbsolutePath());

		// Parallel lists: tasks.get(i) runs with beans.get(i), so each task and bean must be added
		// together.
		List<Executador> tasks = new ArrayList<Executador>();
		List<TaskBean> beans = new ArrayList<TaskBean>();

		CriarDiretorioBean criar = new CriarDiretorioBean();
		criar.setDescricao("Criar diretório origem");
		criar.setNomeDiretorio(base + "/origem");
		tasks.add(new CriarDiretorioTask()); beans.add(criar);

		CopiarDiretorioBean copiar = new CopiarDiretorioBean();
		copiar.setDescricao("Copiar origem para copias");
		copiar.setNomeDiretorioOrigem(base + "/origem");
		copiar.setNomeDiretorioDestino(base + "/copias");
		tasks.add(new CopiarDiretorioTask()); beans.add(copiar);

		RenomearDiretorioBean renomear = new RenomearDiretorioBean();
		renomear.setDescricao("Renomear a cópia para renomeado");
		// The copy places the origem folder itself inside copias, so the copy lives at
		// copias/origem; the new name is a bare name resolved beside it, not a path.
		renomear.setNomeAtualDiretorio(base + "/copias/origem");
		renomear.setNomeNovoDiretorio("renomeado");
		tasks.add(new RenomearDiretorioTask()); beans.add(renomear);

		RemoverDiretorioBean remover = new RemoverDiretorioBean();
		remover.setDescricao("Remover diretório origem");
		// Removal comes after the copy and rename, so only the source goes while copias/renomeado
		// stays.
		remover.setNomeDiretorio(base + "/origem");
		tasks.add(new RemoverDiretorioTask()); beans.add(remover);

		DriverJdbcBean driver = new DriverJdbcBean();
		driver.setDescricao("Carregar driver PostgreSQL do pacote");
		driver.setNomeClasseDriver("org.postgresql.Driver");
		tasks.add(new DriverJdbcTask()); beans.add(driver);
		// The exemplo.driverJar property names the jar to pack; otherwise the jar the driver class
		// was loaded from on the classpath is used.
		String driverJar = System.getProperty("exemplo.driverJar");
		if (driverJar == null) {
			driverJar = Class.forName("org.postgresql.Driver").getProtectionDomain().getCodeSource().getLocation().getPath();
		}
		File pacote = new File(base, "atualizacao.jar");
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(pacote))) {
			// The entry name ends with the driver bean's list index (4 here), the same number
			// later passed to its task as the sequence.
			jar.putNextEntry(new JarEntry("obrono/arquivos/" + beans.indexOf(driver)));
			Files.copy(new File(driverJar).toPath(), jar);
		}
		// Static path, set before the loop so it is in place when the driver task runs.
		FileManager.pathJarAtualizacao = pacote.getAbsolutePath();
		System.out.println("Pacote de atualização: " + pacote + " (driver " + driverJar + ")");

		DataBaseJdbcBean sql = new DataBaseJdbcBean();
		sql.setDescricao("Criar e preencher exemplo_interpretador");
		sql.setNomeDriver("org.postgresql.Driver");
		sql.setUrlConexao("jdbc:postgresql://localhost:5432/postgres");
		sql.setNomeUsuario("postgres");
		sql.setSenha("");
		// With "S", the command text holds several semicolon-separated statements, here a create
		// and two inserts.
		sql.setVariosComandos("S");
		sql.setEstruturaComando("create table if not exists exemplo_interpretador (id serial primary key, descricao varchar(60), criado timestamp default now());"
				+ "insert into exemplo_interpretador (descricao) values ('primeira linha');"
				+ "insert into exemplo_interpretador (descricao) values ('segunda linha');");
		tasks.add(new DataBaseJdbcTask()); beans.add(sql);

		// A Float argument comes from setMaximum and a plain count comes from add or zerar, so the
		// lambda prints the two differently.
		new Contador((o, arg) -> System.out.println(arg instanceof Float ? "Progresso: " + arg + " tarefas" : "Progresso: " + arg + "/" + beans.size()));
		Contador.setMaximum(beans.size());
		Contador.zerar();
		for (int i = 0; i < beans.size(); i++) {
			// executar runs only when verificar returns "ok"; a non-ok text from either step falls
			// through to the error branch.
			String retorno = tasks.get(i).verificar(beans.get(i), i);
			if (retorno.equals("ok")) {
				retorno = tasks.get(i).executar(beans.get(i), i);
			}
			if (!retorno.equals("ok")) {
				System.out.println(retorno + "\nLinha do erro: " + MsgComp.getLinhaErro(retorno));
				System.exit(1);
			}
			System.out.println((i + 1) + ". " + beans.get(i).getDescricao() + ": " + retorno);
			// Counted only after success, since a failure has already exited above.
			Contador.add();
		}
		// Prints the code location of the driver registered under the class name, which shows
		// where it was loaded from.
		System.out.println("Driver carregado de " + DriverJdbcTask.getDriver("org.postgresql.Driver").getClass().getProtectionDomain().getCodeSource().getLocation());
		System.out.println("Diretórios em " + base + ": origem " + (new File(base, "origem").exists() ? "existe" : "removido")
				+ ", copias/renomeado " + (new File(base, "copias/renomeado").isDirectory() ? "existe" : "não existe"));
	}
}
