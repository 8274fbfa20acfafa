/*
 * Integration test for the after-sales tab of a customer: it saves an entry, schedules a visit for
 * the salesperson and a telemarketing call for an operator, and checks each in the database. The
 * one method runs as both Before and After, so limpar surrounds the test.
 */
package sistema.navegacao;

import static org.junit.Assert.assertEquals;
import static sistema.navegacao.Carteira.*;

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
        int cliente = cliente("TCart Cliente PosVenda", "70707070000160", usuario("TCart Vendedor", "Vendedor"));
        int operador = usuario("TCart Operador", "Telemarketing");
        try (WebClient web = Ambiente.navegador()) {
            // Before anything is saved, the new form must show the customer's salesperson.
            HtmlPage form = contem(clicar(abrirDoCliente(web, "TCart Cliente PosVenda", "Pós-venda"), "novo"), "Vendedor responsável: TCart Vendedor");
            HtmlPage lista = contem(clicar(form, "gravar"), "Gestor TCart");
            // The entry is credited to the logged-in Administrador, not to the customer's
            // salesperson.
            assertEquals("Administrador", valor("select u.nome from posvenda p join usuario u on u.codigo = p.usuario where p.cliente = " + cliente));

            lista = clicar(preencher(clicar(lista, "agendarVisita"), "vendedor", "TCart Vendedor"), "gravar");
            // The visit must have origin Carteira, status Em aberto and today as its next-contact
            // date.
            assertEquals("Carteira Em aberto TCart Vendedor", valor("select a.origem || ' ' || a.status || ' ' || u.nome from agendavisita a"
                    + " join usuario u on u.codigo = a.vendedor where a.cliente = " + cliente + " and a.dataproximocontato = current_date"));

            clicar(preencher(clicar(lista, "agendarTelemarketing"), "operador", "TCart Operador", "obs", "Ligar após a instalação"), "gravar");
            // The call is stored on a prospect row matched by the customer's CNPJ, with carteira
            // 'T'.
            assertEquals("T Ligar após a instalação", valor("select c.carteira || ' ' || a.obs from agendaprospecto a join clienteprospecto c"
                    + " on c.codigo = a.clienteprospecto where c.cnpj = '70707070000160' and a.usuario = " + operador));
        }
    }
}
