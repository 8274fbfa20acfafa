package sistema.navegacao;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlPage;

import sistema.Ambiente;

public class CadastrosIT {

    private HtmlPage incluir(HtmlPage lista, String novo, String campo, String valor) throws Exception {
        HtmlPage form = Ambiente.clicar(lista, "form:" + novo);
        Ambiente.preencher(form, "form:" + campo, valor);
        return Ambiente.clicar(form, "form:gravar");
    }

    @Test
    public void marcaIncluidaAlteradaListadaEExcluida() throws Exception {
        Ambiente.executar("delete from marca where nome like 'Marca IT%'");
        try (WebClient webClient = Ambiente.navegador()) {
            HtmlPage lista = Ambiente.abrirMenu(webClient, "Marcas");
            lista = incluir(lista, "novo", "nome", "Marca IT 1");
            lista = incluir(lista, "novo", "nome", "Marca IT 2");
            assertTrue(lista.asNormalizedText().contains("Marca IT 1"));
            HtmlPage form = lista.getAnchorByText("Alterar").click();
            Ambiente.preencher(form, "form:nome", "Marca IT 1 alterada");
            lista = Ambiente.clicar(form, "form:gravar");
            assertTrue(lista.asNormalizedText().contains("Marca IT 1 alterada"));
            lista = lista.getAnchorByText("Excluir").click();
            assertFalse(lista.asNormalizedText().contains("Marca IT 1 alterada"));
            assertTrue(lista.asNormalizedText().contains("Marca IT 2"));

            lista = incluir(lista, "novo", "nome", "Marca IT 2");
            assertTrue(lista.asNormalizedText().contains("O registro que você está incluindo ou alterando já existe..."));
        } finally {
            Ambiente.executar("delete from marca where nome like 'Marca IT%'");
        }
    }
}
