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

    private String vendedor, item1, item2;
    private int cliente;

    @Before
    public void preparar() throws Exception {
        Carteira.limpar();
        vendedor = "" + usuario("I6 Vendedor A", "Vendedor");
        usuario("I6 Vendedor B", "Vendedor");
        cliente = cliente("I6 Cliente Linhas", "123", Integer.parseInt(vendedor));
        Ambiente.executar("insert into marca (nome) values ('I6 Marca')");
        int grupo = inserir("insert into grupo (nome, ordem, quadrovendas) values ('I6 Grupo', 1, 'F')");
        item1 = "" + inserir("insert into item (nome, grupo, valor, situacao) values ('I6 Item Um', " + grupo + ", 50, 'Ativo')");
        item2 = "" + inserir("insert into item (nome, grupo, valor, situacao) values ('I6 Item Dois', " + grupo + ", 30, 'Ativo')");
        Ambiente.executar("insert into tiposolicitacao (nome) values ('I6 Ativação')");
    }

    @After
    public void limpar() throws Exception {
        Carteira.limpar();
    }

    private String contar(String tabela) throws Exception {
        return valor("select count(*) from " + tabela + " where linha in (select codigo from linha where cliente = " + cliente + ")");
    }

    @Test
    public void aparelhosCadastradosELinhaComItensEDescontoTrocaDeVendedorEImpressoes() throws Exception {
        try (WebClient web = Ambiente.navegador()) {
            HtmlPage aparelhos = Ambiente.abrirMenu(web, "Aparelhos");
            for (String nome : new String[] {"I6 Aparelho", "I6 Aparelho 2"}) {
                aparelhos = clicar(preencher(clicar(aparelhos, "novo"), "nome", nome, "marca", "I6 Marca"), "gravar");
            }
            aparelhos = contem(clicar(preencher(aparelhos, "argumento", "i6 marca"), "consultar"), "I6 Marca\tI6 Aparelho\t", "I6 Marca\tI6 Aparelho 2\t");
            contem(clicar(preencher(clicar(aparelhos, "tabela:1:alterar"), "nome", "I6 Aparelho Dois"), "gravar"), "I6 Aparelho Dois");
            assertEquals("I6 Aparelho,I6 Aparelho Dois", valor("select string_agg(a.nome, ',' order by a.nome) from aparelho a join marca m on m.codigo = a.marca where m.nome = 'I6 Marca'"));
        }
        String aparelho = valor("select codigo from aparelho where nome = 'I6 Aparelho'");
        try (WebClient web = Ambiente.navegador()) {
            HtmlPage form = preencher(clicar(abrirDoCliente(web, "I6 Cliente Linhas", "Linhas"), "nova"), "numeroLinha", "1198888000",
                    "codigoVendedor", vendedor, "codigoAparelho", aparelho, "tipoSolicitacao", "I6 Ativação");
            HtmlPage itens = clicar(preencher(clicar(form, "novoItem"), "codigoItem", item1, "valor", "50,00"), "gravar");
            itens = contem(itens, "Item incluído na linha com sucesso...");
            form = clicar(clicar(preencher(itens, "codigoItem", item2, "valor", "30,00"), "gravar"), "voltar");
            form = clicar(preencher(clicar(form, "novoDesconto"), "valor", "10,00", "vigencia", "31/12/2099"), "gravar");
            HtmlPage lista = clicar(contem(form, "I6 Item Dois"), "gravar");
            contem(lista, "Linhas ativas: 1 - Linhas canceladas: 0 - Linhas Bloqueadas: 0 - Total de linhas: 1 - Total da assinatura: 70,00");
            assertEquals("2 1", contar("itemlinha") + " " + contar("descontolinha"));

            lista = contem(clicar(preencher(clicar(lista, "trocarVendedor"), "vendedor", "I6 Vendedor B"), "confirmar"), "Vendedor responsável: I6 Vendedor B");
            assertEquals("I6 Vendedor B", valor("select u.nome from linha l join usuario u on u.codigo = l.vendedor where l.cliente = " + cliente));

            try (PDDocument pdf = PDDocument.load(lista.getElementById("form:imprimirPdf").click().getWebResponse().getContentAsStream())) {
                String texto = new PDFTextStripper().getText(pdf);
                assertTrue(texto, texto.contains("I6 Cliente Linhas") && texto.contains("1198888000") && texto.contains("70,00"));
            }
            try (HSSFWorkbook xls = new HSSFWorkbook(lista.getElementById("form:imprimirExcel").click().getWebResponse().getContentAsStream())) {
                assertTrue(new ExcelExtractor(xls).getText().contains("I6 Aparelho"));
            }
        }
    }

    @Test
    public void copiaProdutosDescontoEmMassaExclusaoERecusas() throws Exception {
        int linha = inserir("insert into linha (cliente, numerolinha, vendedor, situacaobloqueio) values ("
                + cliente + ", '1196666000', " + vendedor + ", 'Sem bloqueio')");
        Ambiente.executar("insert into itemlinha (linha, item, situacao, valor, status) values (" + linha + ", " + item1 + ", 'Ativo', 50, 'Recebido')");
        try (WebClient web = Ambiente.navegador()) {
            HtmlPage form = preencher(clicar(abrirDoCliente(web, "I6 Cliente Linhas", "Linhas"), "nova"),
                    "numeroLinha", "1195555000", "codigoVendedor", vendedor, "codigoAparelho", "999999");
            HtmlPage lista = clicar(contem(clicar(form, "gravar"), "Verifique se o vendedor e o aparelho foram informados!"), "voltar");
            lista = preencher(lista, "numerosCopia", "(11) 97777-0000").getAnchorByText("Copiar").click();
            assertEquals("1", valor("select count(*) from linha where numerolinha = '11977770000'"));
            assertEquals("2", contar("itemlinha"));

            HtmlPage produtos = preencher(clicar(lista, "modificarProdutos"), "item", "I6 Item Dois");
            produtos = preencher(contem(clicar(produtos, "confirmar"), "Informe o tipo de solicitação do item!"), "tipoSolicitacaoItem", "I6 Ativação");
            produtos = contem(clicar(produtos, "confirmar"), "Operação realizada com sucesso...");
            assertEquals("2", valor("select count(*) from itemlinha where item = " + item2));

            HtmlPage massa = preencher(clicar(clicar(produtos, "voltar"), "descontoMassa"), "valor", "5,00", "vigencia", "31/12/2099");
            lista = contem(clicar(massa, "gravar"), "Os descontos foram incluídos com sucesso...");
            assertEquals("2", contar("descontolinha"));

            lista.getAnchors().stream().filter(a -> a.asNormalizedText().equals("Excluir")).skip(1).findFirst().get().click();
            assertEquals("1", valor("select count(*) from linha where cliente = " + cliente));
        }
    }
}
