/*
 * Drives each directory task through verificar and executar inside a JUnit temporary folder. Each
 * test then checks the filesystem result and the message verificar gives once its precondition no
 * longer holds.
 */
package obrono.interpretador;

import static org.junit.Assert.*;

import obrono.beans.diretorio.CopiarDiretorioBean;
import obrono.beans.diretorio.CriarDiretorioBean;
import obrono.beans.diretorio.RemoverDiretorioBean;
import obrono.beans.diretorio.RenomearDiretorioBean;
import obrono.interpretador.diretorio.CopiarDiretorioTask;
import obrono.interpretador.diretorio.CriarDiretorioTask;
import obrono.interpretador.diretorio.RemoverDiretorioTask;
import obrono.interpretador.diretorio.RenomearDiretorioTask;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DiretorioTaskTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void criarDiretorio() throws Exception {
		CriarDiretorioBean bean = new CriarDiretorioBean();
		bean.setNomeDiretorio(tmp.getRoot() + "/novo");
		CriarDiretorioTask task = new CriarDiretorioTask();
		assertEquals("ok", task.verificar(bean, 0));
		assertEquals("ok", task.executar(bean, 0));
		assertTrue(new File(tmp.getRoot(), "novo").isDirectory());
		// verificar now refuses because the target exists, and its text names that condition
		// instead of "ok".
		assertTrue(task.verificar(bean, 0).contains("já existe"));
	}

	@Test
	public void copiarDiretorio() throws Exception {
		// Creates origem/vazio and keeps the parent, so the source holds an empty subfolder
		// besides the file written next.
		File origem = tmp.newFolder("origem", "vazio").getParentFile();
		Files.writeString(new File(origem, "a.txt").toPath(), "conteudo");
		CopiarDiretorioBean bean = new CopiarDiretorioBean();
		bean.setNomeDiretorioOrigem(origem.getPath());
		bean.setNomeDiretorioDestino(tmp.getRoot() + "/destino");
		CopiarDiretorioTask task = new CopiarDiretorioTask();
		assertEquals("ok", task.verificar(bean, 0));
		assertEquals("ok", task.executar(bean, 0));
		assertEquals("conteudo", Files.readString(new File(tmp.getRoot(), "destino/origem/a.txt").toPath()));
		// Empty subfolders are copied too, not only files.
		assertTrue(new File(tmp.getRoot(), "destino/origem/vazio").isDirectory());
		bean.setNomeDiretorioOrigem(tmp.getRoot() + "/inexistente");
		assertTrue(task.verificar(bean, 0).contains("não existe"));
	}

	@Test
	public void renomearDiretorio() throws Exception {
		tmp.newFolder("antigo");
		tmp.newFolder("ocupado");
		RenomearDiretorioBean bean = new RenomearDiretorioBean();
		bean.setNomeAtualDiretorio(tmp.getRoot() + "/antigo");
		// The new name is resolved beside the current folder, and "ocupado" already exists there,
		// so verificar rejects it.
		bean.setNomeNovoDiretorio("ocupado");
		RenomearDiretorioTask task = new RenomearDiretorioTask();
		assertTrue(task.verificar(bean, 0).contains("já existe"));
		bean.setNomeNovoDiretorio("novo");
		assertEquals("ok", task.verificar(bean, 0));
		assertEquals("ok", task.executar(bean, 0));
		assertFalse(new File(tmp.getRoot(), "antigo").exists());
		assertTrue(new File(tmp.getRoot(), "novo").isDirectory());
		// After the rename the old path is gone, so checking again fails on a missing source.
		assertTrue(task.verificar(bean, 0).contains("não existe"));
	}

	@Test
	public void removerDiretorio() throws Exception {
		tmp.newFolder("remover", "sub");
		Files.writeString(new File(tmp.getRoot(), "remover/sub/b.txt").toPath(), "x");
		RemoverDiretorioBean bean = new RemoverDiretorioBean();
		bean.setNomeDiretorio(tmp.getRoot() + "/remover");
		RemoverDiretorioTask task = new RemoverDiretorioTask();
		assertEquals("ok", task.verificar(bean, 0));
		// Removal is recursive: the folder goes together with its subfolder and file.
		assertEquals("ok", task.executar(bean, 0));
		assertFalse(new File(tmp.getRoot(), "remover").exists());
		assertTrue(task.verificar(bean, 0).contains("não existe"));

		// Recreates remover holding one file, for the failure case.
		File protegido = new File(tmp.newFolder("remover"), "c.txt");
		Files.writeString(protegido.toPath(), "x");
		// chattr +i marks the file immutable on filesystems that support it, so deleting it fails
		// and executar must report that path.
		new ProcessBuilder("chattr", "+i", protegido.getPath()).start().waitFor();
		try {
			// executar is called directly, without verificar, to reach the failing delete.
			String retorno = task.executar(bean, 0);
			assertTrue(retorno, retorno.contains(protegido.getPath() + " não pode ser removido"));
		} finally {
			// The flag is cleared in finally so the temporary folder can still be deleted after
			// the test.
			new ProcessBuilder("chattr", "-i", protegido.getPath()).start().waitFor();
		}
	}
}
