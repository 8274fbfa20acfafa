/*
 * Integration tests that drive the web application through HtmlUnit over a customer's phone lines.
 * They register devices, build a line with two items and a discount, change its salesperson,
 * export it to PDF and Excel, reject a bad line, copy a line, change products in bulk, add bulk
 * discounts and delete a line. preparar creates the salespeople, customer, group, items and
 * request type that both tests reach by name or key. Results are checked twice: in the rendered
 * page text through contem, and in the database through valor and contar, which only look at lines
 * of this test's customer.
 */
package sistema.navegacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sistema.navegacao.Carteira.*;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.hssf.extractor.ExcelExtractor;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlPage;

import sistema.Ambiente;

public class LinhasIT {

    /**
     * vendedor, item1 and item2 keep generated keys as strings because they are typed into form
     * fields and spliced into SQL; cliente stays an int for the count queries.
     */
    private String vendedor, item1, item2;
    private int cliente;

    @Before
    public void preparar() throws Exception {
        // limpar also runs here, not only in the After method, so the inserts below do not depend
        // on an earlier run having finished its teardown.
        Carteira.limpar();
        vendedor = "" + usuario("TCart Vendedor A", "Vendedor");
        // The second salesperson exists only as the target of the trocarVendedor step.
        usuario("TCart Vendedor B", "Vendedor");
        // The customer starts with salesperson A; parseInt turns the string key back into the int
        // that cliente takes.
        cliente = cliente("TCart Cliente Linhas", "123", Integer.parseInt(vendedor));
        Ambiente.executar("insert into marca (nome) values ('TCart Marca')");
        // The group key is needed by both item inserts, so this uses inserir, whose int result is
        // the new key.
        int grupo = inserir("insert into grupo (nome, ordem, quadrovendas) values ('TCart Grupo', 1, 'F')");
        // Item values 50 and 30 are chosen so the line total can be checked: 50 + 30 minus a 10
        // discount gives 70.
        item1 = "" + inserir("insert into item (nome, grupo, valor, situacao) values ('TCart Item Um', " + grupo + ", 50, 'Ativo')");
        item2 = "" + inserir("insert into item (nome, grupo, valor, situacao) values ('TCart Item Dois', " + grupo + ", 30, 'Ativo')");
        Ambiente.executar("insert into tiposolicitacao (nome) values ('TCart Ativação')");
    }

    @After
    public void limpar() throws Exception {
        Carteira.limpar();
    }

    /**
     * Counts rows of a child table whose linha belongs to this test's customer and returns the
     * count as text, such as "2". The table name is spliced in directly, so it must have a linha
     * column.
     */
    private String contar(String tabela) throws Exception {
        return valor("select count(*) from " + tabela + " where linha in (select codigo from linha where cliente = " + cliente + ")");
    }

    @Test
    public void aparelhosCadastradosELinhaComItensEDescontoTrocaDeVendedorEImpressoes() throws Exception {
        try (WebClient web = Ambiente.navegador()) {
            HtmlPage aparelhos = Ambiente.abrirMenu(web, "Aparelhos");
            for (String nome : new String[] {"TCart Aparelho", "TCart Aparelho 2"}) {
                // Each pass clicks novo, fills name and brand, saves, and keeps the resulting list
                // page for the next pass.
                aparelhos = clicar(preencher(clicar(aparelhos, "novo"), "nome", nome, "marca", "TCart Marca"), "gravar");
            }
            // Result rows render as tab-separated cells, so each expected string pins the brand
            // and the device in adjacent columns.
            aparelhos = contem(clicar(preencher(aparelhos, "argumento", "tcart marca"), "consultar"), "TCart Marca\tTCart Aparelho\t", "TCart Marca\tTCart Aparelho 2\t");
            // tabela:1:alterar is the second result row; the assertion below shows that "TCart
            // Aparelho 2" was the one renamed.
            contem(clicar(preencher(clicar(aparelhos, "tabela:1:alterar"), "nome", "TCart Aparelho Dois"), "gravar"), "TCart Aparelho Dois");
            // string_agg ordered by name gives one fixed string, which proves one device was
            // renamed and none was duplicated.
            assertEquals("TCart Aparelho,TCart Aparelho Dois", valor("select string_agg(a.nome, ',' order by a.nome) from aparelho a join marca m on m.codigo = a.marca where m.nome = 'TCart Marca'"));
        }
        String aparelho = valor("select codigo from aparelho where nome = 'TCart Aparelho'");
        try (WebClient web = Ambiente.navegador()) {
            HtmlPage form = preencher(clicar(abrirDoCliente(web, "TCart Cliente Linhas", "Linhas"), "nova"), "numeroLinha", "1198888000",
                    "codigoVendedor", vendedor, "codigoAparelho", aparelho, "tipoSolicitacao", "TCart Ativação");
            // After saving, the item page stays open, so the second item is entered on it before
            // voltar returns to the line form.
            HtmlPage itens = clicar(preencher(clicar(form, "novoItem"), "codigoItem", item1, "valor", "50,00"), "gravar");
            itens = contem(itens, "Item incluído na linha com sucesso...");
            form = clicar(clicar(preencher(itens, "codigoItem", item2, "valor", "30,00"), "gravar"), "voltar");
            form = clicar(preencher(clicar(form, "novoDesconto"), "valor", "10,00", "vigencia", "31/12/2099"), "gravar");
            // The line form must already list the second item before the line itself is saved.
            HtmlPage lista = clicar(contem(form, "TCart Item Dois"), "gravar");
            // 70,00 is the items' 50 + 30 minus the 10,00 discount.
            contem(lista, "Linhas ativas: 1 - Linhas canceladas: 0 - Linhas Bloqueadas: 0 - Total de linhas: 1 - Total da assinatura: 70,00");
            // Both counts are joined into one string so that a failure shows them together: two
            // item rows and one discount row.
            assertEquals("2 1", contar("itemlinha") + " " + contar("descontolinha"));

            lista = contem(clicar(preencher(clicar(lista, "trocarVendedor"), "vendedor", "TCart Vendedor B"), "confirmar"), "Vendedor responsável: TCart Vendedor B");
            assertEquals("TCart Vendedor B", valor("select u.nome from linha l join usuario u on u.codigo = l.vendedor where l.cliente = " + cliente));

            // The PDF is read straight from the click's response stream and is not rendered as a
            // page.
            try (PDDocument pdf = PDDocument.load(lista.getElementById("form:imprimirPdf").click().getWebResponse().getContentAsStream())) {
                String texto = new PDFTextStripper().getText(pdf);
                assertTrue(texto, texto.contains("TCart Cliente Linhas") && texto.contains("1198888000") && texto.contains("70,00"));
            }
            try (HSSFWorkbook xls = new HSSFWorkbook(lista.getElementById("form:imprimirExcel").click().getWebResponse().getContentAsStream())) {
                assertTrue(new ExcelExtractor(xls).getText().contains("TCart Aparelho"));
            }
        }
    }

    @Test
    public void copiaProdutosDescontoEmMassaExclusaoERecusas() throws Exception {
        // The first line is inserted directly with one item, so the list already has a line to
        // copy.
        int linha = inserir("insert into linha (cliente, numerolinha, vendedor, situacaobloqueio) values ("
                + cliente + ", '1196666000', " + vendedor + ", 'Sem bloqueio')");
        Ambiente.executar("insert into itemlinha (linha, item, situacao, valor, status) values (" + linha + ", " + item1 + ", 'Ativo', 50, 'Recebido')");
        try (WebClient web = Ambiente.navegador()) {
            // Device code 999999 is meant to fail validation. After the error message, voltar
            // returns to the list without adding the line.
            HtmlPage form = preencher(clicar(abrirDoCliente(web, "TCart Cliente Linhas", "Linhas"), "nova"),
                    "numeroLinha", "1195555000", "codigoVendedor", vendedor, "codigoAparelho", "999999");
            HtmlPage lista = clicar(contem(clicar(form, "gravar"), "Verifique se o vendedor e o aparelho foram informados!"), "voltar");
            // The number is typed with a mask, and the stored value 11977770000 shows that only
            // the digits are kept. The copy brings the original's item along, which gives two item
            // rows.
            lista = preencher(lista, "numerosCopia", "(11) 97777-0000").getAnchorByText("Copiar").click();
            assertEquals("1", valor("select count(*) from linha where numerolinha = '11977770000'"));
            assertEquals("2", contar("itemlinha"));

            HtmlPage produtos = preencher(clicar(lista, "modificarProdutos"), "item", "TCart Item Dois");
            // The first confirm without a request type must fail with this message; it succeeds
            // once the type is chosen.
            produtos = preencher(contem(clicar(produtos, "confirmar"), "Informe o tipo de solicitação do item!"), "tipoSolicitacaoItem", "TCart Ativação");
            produtos = contem(clicar(produtos, "confirmar"), "Operação realizada com sucesso...");
            // Two rows for item2 means the product change reached both of the customer's lines.
            assertEquals("2", valor("select count(*) from itemlinha where item = " + item2));

            HtmlPage massa = preencher(clicar(clicar(produtos, "voltar"), "descontoMassa"), "valor", "5,00", "vigencia", "31/12/2099");
            lista = contem(clicar(massa, "gravar"), "Os descontos foram incluídos com sucesso...");
            // One discount row per line: the bulk discount gives the two lines two rows.
            assertEquals("2", contar("descontolinha"));

            // skip(1) picks the second Excluir link in the list; the count afterwards shows one of
            // the two lines was deleted.
            lista.getAnchors().stream().filter(a -> a.asNormalizedText().equals("Excluir")).skip(1).findFirst().get().click();
            assertEquals("1", valor("select count(*) from linha where cliente = " + cliente));
        }
    }
}
