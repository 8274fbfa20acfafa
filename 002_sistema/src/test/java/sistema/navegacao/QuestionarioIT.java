package sistema.navegacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static sistema.navegacao.Carteira.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlInput;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;

import sistema.Ambiente;

public class QuestionarioIT {

    private static final String RESPOSTAS = "select string_agg(r.resposta, ';' order by p.ordem) from respostacliente r"
            + " join pergunta p on p.codigo = r.pergunta where p.nome like 'I6 %'";

    @Before
    @After
    public void limpar() throws Exception {
        Carteira.limpar();
    }

    private HtmlInput campo(HtmlPage ficha, String pergunta) {
        return ficha.getFirstByXPath("//tr[td[1]='" + pergunta + "']//input");
    }

    private HtmlSelect opcoes(HtmlPage ficha) {
        return ficha.getFirstByXPath("//tr[td[1]='I6 Operadora']//select");
    }

    private HtmlPage responder(HtmlPage ficha, String funcionarios) throws Exception {
        campo(ficha, "I6 Funcionários").setValueAttribute(funcionarios);
        opcoes(ficha).setSelectedAttribute("Claro", true);
        campo(ficha, "I6 Fundação").setValueAttribute("31/01/2000");
        return clicar(ficha, "gravar");
    }

    @Test
    public void questionarioRespondidoLidoDeNovoEExcluido() throws Exception {
        cliente("I6 Cliente Questionario", "123", usuario("I6 Vendedor", "Vendedor"));
        Ambiente.executar("insert into pergunta (nome, tipo, opcoes, modelo, ordem, ativa) values ('I6 Funcionários', 'Inteiro', null, 'Carteira', 901, 'T'),"
                + " ('I6 Operadora', 'Opção', 'Vivo, Claro', 'Carteira', 902, 'T'), ('I6 Fundação', 'Data', null, 'Carteira', 903, 'T')");
        try (WebClient web = Ambiente.navegador()) {
            HtmlPage ficha = responder(abrirDoCliente(web, "I6 Cliente Questionario", "Questionário"), "vinte");
            ficha = responder(contem(ficha, "A resposta da pergunta I6 FUNCIONÁRIOS não é válida!"), "20").getAnchorByText("Questionário").click();
            assertEquals("20;Claro;2000-01-31", valor(RESPOSTAS));
            assertEquals("31/01/2000 Claro", campo(ficha, "I6 Fundação").getValueAttribute() + " " + opcoes(ficha).getSelectedOptions().get(0).getText());
            clicar(ficha, "excluir");
            assertNull(valor(RESPOSTAS));
        }
    }
}
