/*
 * Tests UsuarioDao login and permission checks, AcessoLogDao and LogBeanDao against a database
 * that holds an 'admin' account with permission to register brands. DAO setup runs once per class,
 * and the Hibernate session is closed after every test. Each test deletes the rows it inserts.
 */
package sistema.modelo.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Date;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import sistema.Ambiente;
import sistema.modelo.beans.AcessoLog;
import sistema.modelo.beans.AppException;
import sistema.modelo.beans.LogBean;
import sistema.modelo.beans.Usuario;
import sistema.persistencia.HibernateUtil;

public class UsuarioDaoTest {

    @BeforeClass
    public static void configurar() {
        Ambiente.configurarDao();
    }

    @After
    public void fechar() {
        HibernateUtil.closeSession();
    }

    @Test
    public void efetuarLoginAceitaSenhaCorretaGravaAcessoERecusaSenhaErrada() throws Exception {
        // A successful login is expected to record an access entry for today.
        Usuario usuario = new UsuarioDao().efetuarLogin("admin", "admin");
        assertEquals("Administrador", usuario.getNome());
        assertTrue(UsuarioDao.possuiPermissao(usuario, "Cadastrar marca"));
        boolean gravado = false;
        // ORs over all of today's entries for the user, because other logins may also be listed;
        // one match is enough.
        for (AcessoLog acesso : new AcessoLogDao().realizarPesquisa(usuario, new Date(), new Date())) {
            gravado |= acesso.getUsuario().equals(usuario);
        }
        assertTrue(gravado);
        // A wrong password yields null rather than an exception.
        assertNull(new UsuarioDao().efetuarLogin("admin", "errada"));
    }

    @Test
    public void efetuarLoginRecusaContaDesativada() throws Exception {
        // ativo 'Não' marks the account inactive. Login must then throw AppException with the
        // message below, and fail() catches the case where it returns normally.
        Ambiente.executar("insert into usuario (nome, login, senha, ativo, tipo, acessarapenaspropriosdados) values ('Inativo', 'inativo_teste', 'x', 'Não', 'Vendedor', 'F')");
        try {
            new UsuarioDao().efetuarLogin("inativo_teste", "x");
            fail();
        } catch (AppException exe) {
            assertEquals("Essa conta de usuário está desativada", exe.getMessage());
        } finally {
            // Runs in finally, so the inactive user is removed even when an assertion fails.
            Ambiente.executar("delete from usuario where login = 'inativo_teste'");
        }
    }

    @Test
    public void possuiPermissaoRegistraModuloDesconhecido() throws Exception {
        Usuario usuario = new UsuarioDao().efetuarLogin("admin", "admin");
        // nanoTime makes the resource name new on each run, so it is not yet in modulo.
        String recurso = "Recurso de teste " + System.nanoTime();
        // An unknown resource is denied and, as the next assertion shows, it gets inserted into
        // modulo under that name. The row is deleted after the check.
        assertFalse(UsuarioDao.possuiPermissao(usuario, recurso));
        assertEquals(recurso, new ModuloDao().carregarByEquals("nome", recurso).getNome());
        Ambiente.executar("delete from modulo where nome = '" + recurso + "'");
    }

    @Test
    public void logBeanDaoPesquisaOsRegistrosGravados() throws Exception {
        // One log row with a known class, user, type and bean code, dated now, so the lookups
        // below have something to find.
        Ambiente.executar("insert into logbean (classe, codigobean, tipo, data, hora, nomeusuario, descricao) values ('ClasseTeste', 42, 'Alteração', current_date, current_time, 'Usuário teste', 'nome: x')");
        try {
            LogBeanDao dao = new LogBeanDao();
            assertTrue(dao.getUsuarios().contains("Usuário teste"));
            assertTrue(dao.getClasses().contains("ClasseTeste"));
            // Searches by all filters at once, with today as both bounds and bean code 42, and
            // expects the inserted row first.
            LogBean log = dao.realizarPesquisa("Usuário teste", "ClasseTeste", "Alteração", new Date(), new Date(), 42).get(0);
            assertEquals("nome: x", log.getDescricao());
            // Type 'Exclusão' matches no inserted row, so even with null dates and code the search
            // must return empty.
            assertTrue(dao.realizarPesquisa("Usuário teste", "ClasseTeste", "Exclusão", null, null, null).isEmpty());
        } finally {
            Ambiente.executar("delete from logbean where classe = 'ClasseTeste'");
        }
    }
}
