package sistema.navegacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlInput;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;

import sistema.Ambiente;

public class QuestionarioIT {

    private static final String RESPOSTAS = "select string_agg(r.resposta, ';' order by p.ordem) from respostacliente r join pergunta p on p.codigo = r.pergunta"
            + " where p.nome like 'I6 %'";

    @Before
    @After
    public void limpar() throws Exception {
        Carteira.limpar();
    }

    private void responder(HtmlPage pagina, String funcionarios, String operadora, String fundacao) {
        pagina.<HtmlInput>getFirstByXPath("//tr[td[1]='I6 Funcionários']//input").setValueAttribute(funcionarios);
        pagina.<HtmlSelect>getFirstByXPath("//tr[td[1]='I6 Operadora']//select").setSelectedAttribute(operadora, true);
        pagina.<HtmlInput>getFirstByXPath("//tr[td[1]='I6 Fundação']//input").setValueAttribute(fundacao);
    }

    @Test
    public void questionarioRespondidoLidoDeNovoEExcluido() throws Exception {
        Carteira.cliente("I6 Cliente Questionario", "123", Carteira.usuario("I6 Vendedor", "Vendedor"));
        Ambiente.executar("insert into pergunta (nome, tipo, opcoes, modelo, ordem, ativa) values ('I6 Funcionários', 'Inteiro', null, 'Carteira', 901, 'T'),"
                + " ('I6 Operadora', 'Opção', 'Vivo, Claro', 'Carteira', 902, 'T'), ('I6 Fundação', 'Data', null, 'Carteira', 903, 'T')");
        try (WebClient web = Ambiente.navegador()) {
            HtmlPage ficha = Carteira.abrirDoCliente(web, "I6 Cliente Questionario", "Questionário");
            responder(ficha, "vinte", "Claro", "31/01/2000");
            ficha = Ambiente.clicar(ficha, "form:gravar");
            assertTrue(ficha.asNormalizedText().contains("A resposta da pergunta I6 FUNCIONÁRIOS não é válida!"));

            ficha = Ambiente.clicar(ficha, "form:voltar").getAnchorByText("Questionário").click();
            responder(ficha, "20", "Claro", "31/01/2000");
            HtmlPage lista = Ambiente.clicar(ficha, "form:gravar");
            assertEquals("20;Claro;2000-01-31", Carteira.valor(RESPOSTAS));

            ficha = lista.getAnchorByText("Questionário").click();
            assertEquals("31/01/2000", ficha.<HtmlInput>getFirstByXPath("//tr[td[1]='I6 Fundação']//input").getValueAttribute());
            assertEquals("Claro", ficha.<HtmlSelect>getFirstByXPath("//tr[td[1]='I6 Operadora']//select").getSelectedOptions().get(0).getText());
            Ambiente.clicar(ficha, "form:excluir");
            assertEquals(null, Carteira.valor(RESPOSTAS));
        }
    }
}
