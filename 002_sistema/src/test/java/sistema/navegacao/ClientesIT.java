/*
 * Drives the client pages in a browser and then checks the database directly. It covers creating a
 * client with partners, finding it by razão and CNPJ, and printing its PDF sheet. It also checks
 * that an invalid or repeated CNPJ, partner shares that do not total 100 and a user without
 * permission are refused, and it alters, inactivates and deletes clients. The helpers novo and
 * socio chain page actions, each returning the page the next step must act on.
 */
package sistema.navegacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sistema.navegacao.Carteira.*;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.WebResponse;
import com.gargoylesoftware.htmlunit.html.HtmlPage;

import sistema.Ambiente;

public class ClientesIT {

    /**
     * Runs both before and after every test, so rows left by a test that fails midway are still
     * removed before the next one starts.
     */
    @Before
    @After
    public void limpar() throws Exception {
        Carteira.limpar();
    }

    /**
     * Opens Clientes, starts a new record and fills razão, CNPJ and the vendedor created by
     * usuario, returning the still unsaved form.
     */
    private HtmlPage novo(WebClient web, String razao, String cnpj) throws Exception {
        return preencher(clicar(Ambiente.abrirMenu(web, "Clientes"), "novo"), "razao", razao, "cnpj", cnpj, "vendedor", "TCart Vendedor");
    }

    /**
     * Returns the client form shown after the partner's gravar, so nested calls add partners one
     * after another to the same client.
     */
    private HtmlPage socio(HtmlPage form, String nome, String participacao) throws Exception {
        return clicar(preencher(clicar(form, "novoSocio"), "nome", nome, "participacao", participacao), "gravar");
    }

    @Test
    public void clienteComDoisSociosEncontradoPorRazaoECnpjEFichaEmPdf() throws Exception {
        usuario("TCart Vendedor", "Vendedor");
        try (WebClient web = Ambiente.navegador()) {
            // Shares of 60 and 40 add up to 100, so the later gravar on the client is accepted.
            HtmlPage form = socio(socio(novo(web, "TCart Cliente Ficha", "11.444.777/0001-61"), "TCart Sócio Um", "60"), "TCart Sócio Dois", "40");
            HtmlPage lista = clicar(contem(form, "TCart Sócio Dois"), "gravar");
            assertEquals("2", valor("select count(*) from socio where cliente in " + CLIENTES));
            // The CNPJ typed with its mask, 11.444.777/0001-61, must be stored as its 14 digits
            // only.
            assertEquals("11444777000161", valor("select cnpj from cliente where razao = 'TCart Cliente Ficha'"));

            // A lower-case fragment of the razão must still find the client.
            contem(pesquisar(lista, "Razão", "cliente fic"), "TCart Cliente Ficha");
            // A digit fragment of the CNPJ must match exactly one client; the Ficha link of that
            // row answers with the PDF.
            WebResponse ficha = contem(pesquisar(lista, "Cnpj", "444777"), "Clientes encontrados: 1").getAnchorByText("Ficha").click().getWebResponse();
            assertEquals("application/pdf", ficha.getContentType());
            try (PDDocument pdf = PDDocument.load(ficha.getContentAsStream())) {
                String texto = new PDFTextStripper().getText(pdf);
                assertTrue(texto, texto.contains("TCart Cliente Ficha") && texto.contains("TCart Sócio Dois"));
            }
        }
    }

    @Test
    public void cnpjInvalidoSociosForaDeCemCnpjRepetidoEUsuarioSemPermissaoSaoRecusados() throws Exception {
        cliente("TCart Cliente Existente", "60606060000184", usuario("TCart Vendedor", "Vendedor"));
        try (WebClient web = Ambiente.navegador()) {
            // Only the last digit differs from the valid 11.444.777/0001-61, so gravar keeps the
            // form and shows the validation message.
            HtmlPage form = contem(clicar(novo(web, "TCart Cliente Novo", "11.444.777/0001-62"), "gravar"), "O Cnpj/Cpf informado não é válido");
            // With the CNPJ now valid, one partner at 50 fails the 100 total; adding a second at
            // 50 lets the next gravar pass.
            form = clicar(socio(preencher(form, "cnpj", "11444777000161"), "TCart Sócio", "50"), "gravar");
            contem(form, "A soma do percentual de participação dos sócios não confere!");
            clicar(socio(form, "TCart Sócio Dois", "50"), "gravar");
            assertEquals("2", valor("select count(*) from socio where cliente in (select codigo from cliente where razao = 'TCart Cliente Novo')"));

            // The masked 60.606.060/0001-84 must be caught as a duplicate of the digits stored for
            // the existing client.
            contem(clicar(novo(web, "TCart Cliente Novo", "60.606.060/0001-84"), "gravar"), "Esse cnpj/cpf já foi cadastrado para o cliente: TCart Cliente Existente");
            // Only the client saved earlier under this razão exists; the refused duplicate added
            // none.
            assertEquals("1", valor("select count(*) from cliente where razao = 'TCart Cliente Novo'"));
        }
        // A new WebClient holds its own cookies, so this login does not reuse the session of the
        // block above.
        try (WebClient web = Ambiente.navegador()) {
            HtmlPage menu = Ambiente.entrar(web, "TCart_Vendedor", "x");
            contem(menu.getAnchorByText("Clientes").click(), "Usuário sem permissão de acesso para o recurso: Consultar cadastro de cliente");
        }
    }

    @Test
    public void clienteAlteradoInativadoComSuasLinhasEExcluido() throws Exception {
        // cliente returns the new code, which the raw SQL below uses to find this client's rows.
        int vendedor = usuario("TCart Vendedor", "Vendedor"), cliente = cliente("TCart Cliente Ativo", "70707070000160", vendedor);
        // This client gets no linha, unlike the first, and it is the one deleted at the end.
        cliente("TCart Cliente Sem Linhas", "123", vendedor);
        Ambiente.executar("insert into motivocancelamento (nome) values ('TCart Motivo')",
                "insert into linha (cliente, numerolinha, situacaobloqueio) values (" + cliente + ", '1199990000', 'Sem bloqueio')");
        try (WebClient web = Ambiente.navegador()) {
            HtmlPage lista = clicar(preencher(abrirDoCliente(web, "TCart Cliente Ativo", "Alterar"), "cidade", "Sorocaba"), "gravar");
            assertEquals("Sorocaba", valor("select cidade from cliente where codigo = " + cliente));

            // Inactivating asks for a motivo; after confirmar, the list's situação filter is set
            // to Inativo for the search that follows.
            HtmlPage form = preencher(clicar(lista.getAnchorByText("Alterar").click(), "inativar"), "motivo", "TCart Motivo");
            lista = preencher(clicar(form, "confirmar"), "situacao", "Inativo");
            // The join shows the status on the client and the motivo on its single linha,
            // concatenated into one value.
            assertEquals("Inativo TCart Motivo", valor("select c.situacaocliente || ' ' || m.nome from cliente c join linha l on l.cliente = c.codigo"
                    + " join motivocancelamento m on m.codigo = l.motivocancelamento where c.codigo = " + cliente));
            contem(pesquisar(lista, "Cidade", "Sorocaba"), "TCart Cliente Ativo");

            // The filter goes back to Ativo so that the razão search can reach the client that is
            // still active.
            preencher(lista, "situacao", "Ativo");
            pesquisar(lista, "Razão", "TCart Cliente Sem").getAnchorByText("Excluir").click();
            assertEquals("0", valor("select count(*) from cliente where razao = 'TCart Cliente Sem Linhas'"));
        }
    }
}
