package sistema.navegacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlPage;

import sistema.Ambiente;

public class PosVendaIT {

    @Before
    @After
    public void limpar() throws Exception {
        Carteira.limpar();
    }

    @Test
    public void posVendaGravadoComAgendamentosDeVisitaEDeTelemarketing() throws Exception {
        int cliente = Carteira.cliente("I6 Cliente PosVenda", "70707070000160", Carteira.usuario("I6 Vendedor", "Vendedor"));
        int operador = Carteira.usuario("I6 Operador", "Telemarketing");
        try (WebClient web = Ambiente.navegador()) {
            HtmlPage form = Ambiente.clicar(Carteira.abrirDoCliente(web, "I6 Cliente PosVenda", "Pós-venda"), "form:novo");
            assertTrue(form.asNormalizedText().contains("Vendedor responsável: I6 Vendedor"));
            HtmlPage lista = Ambiente.clicar(form, "form:gravar");
            assertTrue(lista.asNormalizedText().contains("Gestor I6"));
            assertEquals("Administrador", Carteira.valor("select u.nome from posvenda p join usuario u on u.codigo = p.usuario where p.cliente = " + cliente));

            form = Ambiente.clicar(lista, "form:agendarVisita");
            Ambiente.preencher(form, "form:vendedor", "I6 Vendedor");
            lista = Ambiente.clicar(form, "form:gravar");
            assertEquals("Carteira Em aberto I6 Vendedor", Carteira.valor("select a.origem || ' ' || a.status || ' ' || u.nome from agendavisita a"
                    + " join usuario u on u.codigo = a.vendedor where a.cliente = " + cliente + " and a.dataproximocontato = current_date"));

            form = Ambiente.clicar(lista, "form:agendarTelemarketing");
            Ambiente.preencher(form, "form:operador", "I6 Operador");
            Ambiente.preencher(form, "form:obs", "Ligar após a instalação");
            Ambiente.clicar(form, "form:gravar");
            assertEquals("T Ligar após a instalação", Carteira.valor("select c.carteira || ' ' || a.obs from agendaprospecto a join clienteprospecto c"
                    + " on c.codigo = a.clienteprospecto where c.cnpj = '70707070000160' and a.usuario = " + operador));
        }
    }
}
