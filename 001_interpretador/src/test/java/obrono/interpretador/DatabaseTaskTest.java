/*
 * Exercises the JDBC tasks against a local PostgreSQL server. Before each test, the driver is
 * loaded from a freshly built update jar. Multi-statement SQL is then run through
 * DataBaseJdbcTask, and the table is read back with plain JDBC. FileManager.pathJarAtualizacao is
 * global state, so it is saved when the instance is built and restored after each test.
 */
package obrono.interpretador;

import static org.junit.Assert.*;

import obrono.beans.database.DataBaseJdbcBean;
import obrono.beans.database.DriverJdbcBean;
import obrono.interpretador.comum.FileManager;
import obrono.interpretador.database.DataBaseJdbcTask;
import obrono.interpretador.database.DriverJdbcTask;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DatabaseTaskTest {
	private static final String URL = "jdbc:postgresql://localhost:5432/postgres";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The nanoTime suffix gives each test instance its own table name.
	 */
	private final String tabela = "teste_interpretador_" + System.nanoTime();
	private final String pathOriginal = FileManager.pathJarAtualizacao;

	@Before
	public void carregarDriverDoPacote() throws Exception {
		File pacote = tmp.newFile("atualizacao.jar");
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(pacote))) {
			// Entry name 7 matches the sequence 7 passed to the driver task below.
			jar.putNextEntry(new JarEntry("obrono/arquivos/7"));
			Files.copy(new File(org.postgresql.Driver.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toPath(), jar);
		}
		FileManager.pathJarAtualizacao = pacote.getPath();
		DriverJdbcBean bean = new DriverJdbcBean();
		bean.setNomeClasseDriver("org.postgresql.Driver");
		DriverJdbcTask task = new DriverJdbcTask();
		assertEquals("ok", task.verificar(bean, 7));
		assertEquals("ok", task.executar(bean, 7));
		// Confirms that the driver registered under its class name accepts the test URL.
		assertTrue(DriverJdbcTask.getDriver("org.postgresql.Driver").acceptsURL(URL));
	}

	@After
	public void limpar() throws Exception {
		FileManager.pathJarAtualizacao = pathOriginal;
		try (Connection conn = DriverManager.getConnection(URL, "postgres", "")) {
			// Runs even when a test failed midway; "if exists" covers a table that was never
			// created.
			conn.createStatement().execute("drop table if exists " + tabela);
		}
	}

	private String executar(String comandos) {
		DataBaseJdbcBean bean = new DataBaseJdbcBean();
		bean.setDescricao("sql");
		bean.setNomeDriver("org.postgresql.Driver");
		bean.setUrlConexao(URL);
		bean.setNomeUsuario("postgres");
		bean.setSenha("");
		bean.setVariosComandos("S");
		bean.setEstruturaComando(comandos);
		DataBaseJdbcTask task = new DataBaseJdbcTask();
		// Sequence 3 here is why failure messages report "Sequencia: 4".
		assertEquals("ok", task.verificar(bean, 3));
		return task.executar(bean, 3);
	}

	private String linhas() throws Exception {
		try (Connection conn = DriverManager.getConnection(URL, "postgres", "")) {
			// Returns the column values as one comma-joined string in ascending order, e.g. "1,2".
			ResultSet rs = conn.createStatement().executeQuery("select string_agg(n::text, ',' order by n) from " + tabela);
			rs.next();
			return rs.getString(1);
		}
	}

	@Test
	public void variosComandosEDesfazerNaFalha() throws Exception {
		// Statements separated by semicolons and newlines all run in one call.
		assertEquals("ok", executar("create table " + tabela + " (n int);\ninsert into " + tabela + " values (1);\ninsert into " + tabela + " values (2);"));
		assertEquals("1,2", linhas());
		// The first insert is valid and the second targets a missing table, so execution fails on
		// the second statement.
		String erro = executar("insert into " + tabela + " values (3); insert into " + tabela + "_inexistente values (4)");
		assertTrue(erro, erro.contains("Tipo: Execução") && erro.contains("Sequencia: 4"));
		// The result is still "1,2": the insert of 3 was undone along with the failed one.
		assertEquals("1,2", linhas());
	}
}
