/*
 * Exercises ControleAcesso against the local database configured by Ambiente and a server database
 * whose URL, user and password are set as system properties once for the class. Each test deletes
 * every controleacesso row, so verificarExistenciaControleAcessoLocal starts from a new local
 * record. After each test, Ambiente.liberarControleAcesso is called.
 */
package sistema.uteis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import sistema.Ambiente;

public class ControleAcessoTest {

    private ControleAcesso controleAcesso = new ControleAcesso();

    @BeforeClass
    public static void configurar() throws Exception {
        Ambiente.configurarDao();
        // These scvweb.servidor.* properties are set in @BeforeClass, before any test opens
        // getConexaoServidor.
        System.setProperty("scvweb.servidor.url", "jdbc:postgresql://localhost:5432/sgl");
        System.setProperty("scvweb.servidor.usuario", "postgres");
        System.setProperty("scvweb.servidor.senha", "");
    }

    @After
    public void liberar() throws Exception {
        Ambiente.liberarControleAcesso();
    }

    /**
     * The new local record must start blocked and needing synchronisation. Even after a local
     * unlock, one counted access and a sync, it must remain blocked but no longer need syncing.
     * The server history is emptied first, so exactly one row with one access is expected.
     */
    @Test
    public void instalacaoNovaFicaBloqueadaESincronizacaoComOServidorMantemBloqueio() throws Exception {
        Ambiente.executar("delete from controleacesso");
        try (Connection local = controleAcesso.getConexaoLocal(); Connection servidor = controleAcesso.getConexaoServidor()) {
            servidor.createStatement().execute("delete from historicoacessocliente");
            controleAcesso.verificarExistenciaControleAcessoLocal(local);
            assertTrue(controleAcesso.isBloqueadoLocal(local));
            assertTrue(controleAcesso.isPrecisaSincronizar(local));

            controleAcesso.desbloquearCliente(local);
            controleAcesso.somaQuantidadeAcessosCliente(local);
            controleAcesso.sincronizarServidor(local, servidor);
            assertTrue(controleAcesso.isBloqueadoLocal(local));
            assertFalse(controleAcesso.isPrecisaSincronizar(local));
            ResultSet rs = servidor.createStatement().executeQuery("select acessos, versaosoftware from historicoacessocliente where cnpj = '11222333000181'");
            assertTrue(rs.next());
            assertEquals(1, rs.getInt("acessos"));
            assertEquals("4.1.1084", rs.getString("versaosoftware"));
        }
    }

    /**
     * A wrong release code must be rejected, and the record must stay blocked.
     */
    @Test
    public void codigoDeLiberacaoErradoERecusado() throws Exception {
        Ambiente.executar("delete from controleacesso");
        try (Connection local = controleAcesso.getConexaoLocal()) {
            controleAcesso.verificarExistenciaControleAcessoLocal(local);
            assertFalse(controleAcesso.isCodigoLiberacaoValido(local, "0123456789abcdef"));
            assertTrue(controleAcesso.isBloqueadoLocal(local));
        }
    }
}
