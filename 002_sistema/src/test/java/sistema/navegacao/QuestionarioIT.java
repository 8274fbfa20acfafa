/*
 * Integration test for the customer questionnaire. Three TCart questions, of integer, option and
 * date type, are inserted, answered on the customer's form, rejected once for a non-numeric
 * integer, then read back both through SQL and on the reopened form, and finally deleted. The
 * helpers find each input by the question text in the first cell of its table row.
 */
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

    /**
     * The answers are joined with ';' in question order, 901 to 903. string_agg returns null when
     * no rows remain, which is what the deletion check relies on.
     */
    private static final String RESPOSTAS = "select string_agg(r.resposta, ';' order by p.ordem) from respostacliente r"
            + " join pergunta p on p.codigo = r.pergunta where p.nome like 'TCart %'";

    @Before
    @After
    public void limpar() throws Exception {
        Carteira.limpar();
    }

    private HtmlInput campo(HtmlPage ficha, String pergunta) {
        // Returns the first input in the row whose first cell equals the question text; it is null
        // if no row matches.
        return ficha.getFirstByXPath("//tr[td[1]='" + pergunta + "']//input");
    }

    private HtmlSelect opcoes(HtmlPage ficha) {
        return ficha.getFirstByXPath("//tr[td[1]='TCart Operadora']//select");
    }

    /**
     * Fills all three answers and saves; only the employee count varies, so both the invalid and
     * the valid submission can be driven through it.
     */
    private HtmlPage responder(HtmlPage ficha, String funcionarios) throws Exception {
        campo(ficha, "TCart Funcionários").setValueAttribute(funcionarios);
        opcoes(ficha).setSelectedAttribute("Claro", true);
        campo(ficha, "TCart Fundação").setValueAttribute("31/01/2000");
        return clicar(ficha, "gravar");
    }

    @Test
    public void questionarioRespondidoLidoDeNovoEExcluido() throws Exception {
        cliente("TCart Cliente Questionario", "123", usuario("TCart Vendedor", "Vendedor"));
        Ambiente.executar("insert into pergunta (nome, tipo, opcoes, modelo, ordem, ativa) values ('TCart Funcionários', 'Inteiro', null, 'Carteira', 901, 'T'),"
                + " ('TCart Operadora', 'Opção', 'Vivo, Claro', 'Carteira', 902, 'T'), ('TCart Fundação', 'Data', null, 'Carteira', 903, 'T')");
        try (WebClient web = Ambiente.navegador()) {
            // "vinte" is not an integer, so saving must fail with the question name shown in upper
            // case.
            HtmlPage ficha = responder(abrirDoCliente(web, "TCart Cliente Questionario", "Questionário"), "vinte");
            ficha = responder(contem(ficha, "A resposta da pergunta TCART FUNCIONÁRIOS não é válida!"), "20").getAnchorByText("Questionário").click();
            // The date entered as 31/01/2000 is stored as 2000-01-31.
            assertEquals("20;Claro;2000-01-31", valor(RESPOSTAS));
            // After reopening, the form shows the date as dd/MM/yyyy again and keeps the chosen
            // option.
            assertEquals("31/01/2000 Claro", campo(ficha, "TCart Fundação").getValueAttribute() + " " + opcoes(ficha).getSelectedOptions().get(0).getText());
            clicar(ficha, "excluir");
            // A null aggregate means the excluir action removed every TCart answer.
            assertNull(valor(RESPOSTAS));
        }
    }
}
