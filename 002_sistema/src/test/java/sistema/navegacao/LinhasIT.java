package sistema.navegacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.hssf.extractor.ExcelExtractor;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.WebResponse;
import com.gargoylesoftware.htmlunit.html.HtmlPage;

import sistema.Ambiente;

public class LinhasIT {

    private int vendedor, cliente, aparelho, item1, item2;

    @Before
    public void preparar() throws Exception {
        Carteira.limpar();
        vendedor = Carteira.usuario("I6 Vendedor A", "Vendedor");
        Carteira.usuario("I6 Vendedor B", "Vendedor");
        cliente = Carteira.cliente("I6 Cliente Linhas", "123", vendedor);
        int marca = Carteira.inserir("insert into marca (nome) values ('I6 Marca')");
        aparelho = Carteira.inserir("insert into aparelho (nome, marca) values ('I6 Aparelho', " + marca + ")");
        int grupo = Carteira.inserir("insert into grupo (nome, ordem, quadrovendas) values ('I6 Grupo', 1, 'F')");
        item1 = Carteira.inserir("insert into item (nome, grupo, valor, situacao) values ('I6 Item Um', " + grupo + ", 50, 'Ativo')");
        item2 = Carteira.inserir("insert into item (nome, grupo, valor, situacao) values ('I6 Item Dois', " + grupo + ", 30, 'Ativo')");
        Ambiente.executar("insert into tiposolicitacao (nome) values ('I6 Ativação')");
    }

    @After
    public void limpar() throws Exception {
        Carteira.limpar();
    }

    private HtmlPage item(HtmlPage form, int item, String valor) throws Exception {
        Ambiente.preencher(form, "form:codigoItem", String.valueOf(item));
        Ambiente.preencher(form, "form:valor", valor);
        return Ambiente.clicar(form, "form:gravar");
    }

    private String contar(String tabela) throws Exception {
        return Carteira.valor("select count(*) from " + tabela + " where linha in (select codigo from linha where cliente = " + cliente + ")");
    }

    @Test
    public void linhaComItensEDescontoTrocaDeVendedorEImpressoes() throws Exception {
        try (WebClient web = Ambiente.navegador()) {
            HtmlPage form = Ambiente.clicar(Carteira.abrirDoCliente(web, "I6 Cliente Linhas", "Linhas"), "form:nova");
            Ambiente.preencher(form, "form:numeroLinha", "1198888000");
            Ambiente.preencher(form, "form:codigoVendedor", String.valueOf(vendedor));
            Ambiente.preencher(form, "form:codigoAparelho", String.valueOf(aparelho));
            Ambiente.preencher(form, "form:tipoSolicitacao", "I6 Ativação");
            HtmlPage itens = item(Ambiente.clicar(form, "form:novoItem"), item1, "50,00");
            assertTrue(itens.asNormalizedText().contains("Item incluído na linha com sucesso..."));
            form = Ambiente.clicar(item(itens, item2, "30,00"), "form:voltar");
            HtmlPage desconto = Ambiente.clicar(form, "form:novoDesconto");
            Ambiente.preencher(desconto, "form:valor", "10,00");
            Ambiente.preencher(desconto, "form:vigencia", "31/12/2099");
            form = Ambiente.clicar(desconto, "form:gravar");
            assertTrue(form.asNormalizedText().contains("I6 Item Dois"));
            HtmlPage lista = Ambiente.clicar(form, "form:gravar");
            assertTrue(lista.asNormalizedText(), lista.asNormalizedText().contains("Linhas ativas: 1 - Linhas canceladas: 0 - Linhas Bloqueadas: 0 - Total de linhas: 1 - Total da assinatura: 70,00"));
            assertEquals("2", contar("itemlinha"));
            assertEquals("1", contar("descontolinha"));

            HtmlPage troca = Ambiente.clicar(lista, "form:trocarVendedor");
            Ambiente.preencher(troca, "form:vendedor", "I6 Vendedor B");
            lista = Ambiente.clicar(troca, "form:confirmar");
            assertTrue(lista.asNormalizedText().contains("Vendedor responsável: I6 Vendedor B"));
            assertEquals("I6 Vendedor B", Carteira.valor("select u.nome from linha l join usuario u on u.codigo = l.vendedor where l.cliente = " + cliente));

            WebResponse pdf = lista.getElementById("form:imprimirPdf").click().getWebResponse();
            try (PDDocument documento = PDDocument.load(pdf.getContentAsStream())) {
                String texto = new PDFTextStripper().getText(documento);
                assertTrue(texto, texto.contains("I6 Cliente Linhas") && texto.contains("1198888000") && texto.contains("70,00"));
            }
            WebResponse xls = lista.getElementById("form:imprimirExcel").click().getWebResponse();
            try (HSSFWorkbook planilha = new HSSFWorkbook(xls.getContentAsStream())) {
                assertTrue(new ExcelExtractor(planilha).getText().contains("I6 Aparelho"));
            }
        }
    }

    @Test
    public void copiaProdutosDescontoEmMassaExclusaoERecusas() throws Exception {
        int linha = Carteira.inserir("insert into linha (cliente, numerolinha, vendedor, aparelho, situacaobloqueio) values ("
                + cliente + ", '1196666000', " + vendedor + ", " + aparelho + ", 'Sem bloqueio')");
        Ambiente.executar("insert into itemlinha (linha, item, situacao, valor, status) values (" + linha + ", " + item1 + ", 'Ativo', 50, 'Recebido')");
        try (WebClient web = Ambiente.navegador()) {
            HtmlPage lista = Carteira.abrirDoCliente(web, "I6 Cliente Linhas", "Linhas");
            HtmlPage form = Ambiente.clicar(lista, "form:nova");
            Ambiente.preencher(form, "form:numeroLinha", "1195555000");
            Ambiente.preencher(form, "form:codigoVendedor", "999999");
            Ambiente.preencher(form, "form:codigoAparelho", String.valueOf(aparelho));
            form = Ambiente.clicar(form, "form:gravar");
            assertTrue(form.asNormalizedText().contains("Verifique se o vendedor e o aparelho foram informados!"));

            lista = Ambiente.clicar(form, "form:voltar");
            Ambiente.preencher(lista, "form:numerosCopia", "(11) 97777-0000");
            lista = lista.getAnchorByText("Copiar").click();
            assertEquals("1", Carteira.valor("select count(*) from linha where numerolinha = '11977770000'"));
            assertEquals("2", contar("itemlinha"));

            HtmlPage produtos = Ambiente.clicar(lista, "form:modificarProdutos");
            Ambiente.preencher(produtos, "form:item", "I6 Item Dois");
            produtos = Ambiente.clicar(produtos, "form:confirmar");
            assertTrue(produtos.asNormalizedText().contains("Informe o tipo de solicitação do item!"));
            Ambiente.preencher(produtos, "form:tipoSolicitacaoItem", "I6 Ativação");
            assertTrue(Ambiente.clicar(produtos, "form:confirmar").asNormalizedText().contains("Operação realizada com sucesso..."));
            assertEquals("2", Carteira.valor("select count(*) from itemlinha where item = " + item2));

            HtmlPage massa = Ambiente.clicar(Ambiente.clicar(produtos, "form:voltar"), "form:descontoMassa");
            Ambiente.preencher(massa, "form:valor", "5,00");
            Ambiente.preencher(massa, "form:vigencia", "31/12/2099");
            lista = Ambiente.clicar(massa, "form:gravar");
            assertTrue(lista.asNormalizedText().contains("Os descontos foram incluídos com sucesso..."));
            assertEquals("2", contar("descontolinha"));

            lista.getAnchors().stream().filter(a -> a.asNormalizedText().equals("Excluir")).skip(1).findFirst().get().click();
            assertEquals("1", Carteira.valor("select count(*) from linha where cliente = " + cliente));
        }
    }
}
