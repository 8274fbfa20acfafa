package sistema.navegacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.Page;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlPage;

import sistema.Ambiente;

public class ClientesIT {

    @Before
    @After
    public void limpar() throws Exception {
        Carteira.limpar();
    }

    private HtmlPage novoCliente(HtmlPage lista, String razao, String cnpj) throws Exception {
        HtmlPage form = Ambiente.clicar(lista, "form:novo");
        Ambiente.preencher(form, "form:razao", razao);
        Ambiente.preencher(form, "form:cnpj", cnpj);
        Ambiente.preencher(form, "form:vendedor", "I6 Vendedor");
        return form;
    }

    private HtmlPage socio(HtmlPage form, String nome, String participacao) throws Exception {
        HtmlPage pagina = Ambiente.clicar(form, "form:novoSocio");
        Ambiente.preencher(pagina, "form:nome", nome);
        Ambiente.preencher(pagina, "form:participacao", participacao);
        return Ambiente.clicar(pagina, "form:gravar");
    }

    private String texto(HtmlPage pagina) {
        return pagina.asNormalizedText();
    }

    @Test
    public void clienteComDoisSociosEncontradoPorRazaoECnpjEFichaEmPdf() throws Exception {
        Carteira.usuario("I6 Vendedor", "Vendedor");
        try (WebClient web = Ambiente.navegador()) {
            HtmlPage form = novoCliente(Ambiente.abrirMenu(web, "Clientes"), "I6 Cliente Ficha", "11.444.777/0001-61");
            Ambiente.preencher(form, "form:fantasia", "Fantasia I6");
            form = socio(socio(form, "I6 Sócio Um", "60"), "I6 Sócio Dois", "40");
            assertTrue(texto(form).contains("I6 Sócio Dois"));
            HtmlPage lista = Ambiente.clicar(form, "form:gravar");
            assertEquals("2", Carteira.valor("select count(*) from socio where cliente in " + Carteira.CLIENTES));
            assertEquals("11444777000161", Carteira.valor("select cnpj from cliente where razao = 'I6 Cliente Ficha'"));

            assertTrue(texto(Carteira.pesquisar(lista, "Razão", "cliente fic")).contains("I6 Cliente Ficha"));
            lista = Carteira.pesquisar(lista, "Cnpj", "444777");
            assertTrue(texto(lista).contains("Clientes encontrados: 1"));
            Page ficha = lista.getAnchorByText("Ficha").click();
            assertEquals("application/pdf", ficha.getWebResponse().getContentType());
            try (PDDocument pdf = PDDocument.load(ficha.getWebResponse().getContentAsStream())) {
                String conteudo = new PDFTextStripper().getText(pdf);
                assertTrue(conteudo, conteudo.contains("I6 Cliente Ficha") && conteudo.contains("I6 Sócio Dois"));
            }
        }
    }

    @Test
    public void cnpjInvalidoSociosForaDeCemECnpjRepetidoSaoRecusados() throws Exception {
        Carteira.cliente("I6 Cliente Existente", "60606060000184", Carteira.usuario("I6 Vendedor", "Vendedor"));
        try (WebClient web = Ambiente.navegador()) {
            HtmlPage lista = Ambiente.abrirMenu(web, "Clientes");
            HtmlPage form = Ambiente.clicar(novoCliente(lista, "I6 Cliente Novo", "11.444.777/0001-62"), "form:gravar");
            assertTrue(texto(form).contains("O Cnpj/Cpf informado não é válido"));

            Ambiente.preencher(form, "form:cnpj", "11444777000161");
            form = Ambiente.clicar(socio(form, "I6 Sócio", "50"), "form:gravar");
            assertTrue(texto(form).contains("A soma do percentual de participação dos sócios não confere!"));
            assertTrue(texto(Ambiente.clicar(form, "form:gravar")).contains("Operação inválida"));

            form = novoCliente(Ambiente.abrirMenu(web, "Clientes"), "I6 Cliente Novo", "60.606.060/0001-84");
            assertTrue(texto(Ambiente.clicar(form, "form:gravar")).contains("Esse cnpj/cpf já foi cadastrado para o cliente: I6 Cliente Existente"));
            assertEquals("0", Carteira.valor("select count(*) from cliente where razao = 'I6 Cliente Novo'"));
        }
    }

    @Test
    public void clienteAlteradoInativadoComSuasLinhasEExcluido() throws Exception {
        int cliente = Carteira.cliente("I6 Cliente Ativo", "70707070000160", Carteira.usuario("I6 Vendedor", "Vendedor"));
        Carteira.cliente("I6 Cliente Sem Linhas", "123", Carteira.usuario("I6 Vendedor 2", "Vendedor"));
        Ambiente.executar("insert into motivocancelamento (nome) values ('I6 Motivo')",
                "insert into linha (cliente, numerolinha, situacaobloqueio) values (" + cliente + ", '1199990000', 'Sem bloqueio')");
        try (WebClient web = Ambiente.navegador()) {
            HtmlPage lista = Carteira.pesquisar(Ambiente.abrirMenu(web, "Clientes"), "Razão", "I6 Cliente Ativo");
            HtmlPage form = lista.getAnchorByText("Alterar").click();
            Ambiente.preencher(form, "form:cidade", "Sorocaba");
            lista = Ambiente.clicar(form, "form:gravar");
            assertEquals("Sorocaba", Carteira.valor("select cidade from cliente where codigo = " + cliente));

            form = Ambiente.clicar(lista.getAnchorByText("Alterar").click(), "form:inativar");
            Ambiente.preencher(form, "form:motivo", "I6 Motivo");
            lista = Ambiente.clicar(form, "form:confirmar");
            assertEquals("Inativo", Carteira.valor("select situacaocliente from cliente where codigo = " + cliente));
            assertEquals("I6 Motivo", Carteira.valor("select m.nome from linha l join motivocancelamento m on m.codigo = l.motivocancelamento"
                    + " where l.cliente = " + cliente));
            Ambiente.preencher(lista, "form:situacao", "Inativo");
            assertTrue(texto(Carteira.pesquisar(lista, "Cidade", "Sorocaba")).contains("I6 Cliente Ativo"));

            Ambiente.preencher(lista, "form:situacao", "Ativo");
            lista = Carteira.pesquisar(lista, "Razão", "I6 Cliente Sem");
            lista = lista.getAnchorByText("Excluir").click();
            assertEquals("0", Carteira.valor("select count(*) from cliente where razao = 'I6 Cliente Sem Linhas'"));
        }
    }
}
