/*
 * Shared helpers for the TCart browser tests. JDBC shortcuts insert fixture users and clients and
 * return their generated codes. Thin wrappers over Ambiente add the 'form:' prefix to field and
 * button ids, and contem asserts page text. limpar deletes every TCart row and its dependents in
 * an order that keeps each delete clear of rows still pointing at it.
 */
package sistema.navegacao;

import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlPage;

import sistema.Ambiente;

/** Registros "TCart" e passos comuns das telas de clientes, linhas, protocolos, pós-venda e questionário. */
public class Carteira {

    /**
     * Subquery of the codes of TCart clients, spliced into the deletes of their dependent rows.
     */
    public static final String CLIENTES = "(select codigo from cliente where razao like 'TCart %')";

    /**
     * Returns the first column of the first row as text, or null when the query yields no row.
     */
    public static String valor(String sql) throws Exception {
        try (Connection cnn = Ambiente.conectar(); Statement st = cnn.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    /**
     * Appends PostgreSQL's 'returning codigo' so the insert yields the new key. It assumes a
     * single-row insert; with no row returned, parseInt gets null and throws.
     */
    public static int inserir(String sql) throws Exception {
        return Integer.parseInt(valor(sql + " returning codigo"));
    }

    public static int usuario(String nome, String tipo) throws Exception {
        // The login is the name with spaces turned into underscores, for example 'TCart Vendedor'
        // gives 'TCart_Vendedor', and it also forms the email. The office is code 1.
        String login = nome.replace(' ', '_');
        return inserir("insert into usuario (nome, login, senha, ativo, tipo, email, escritorio, acessarapenaspropriosdados) values ('"
                + nome + "', '" + login + "', 'x', 'Sim', '" + tipo + "', '" + login + "@scvweb.local', 1, 'F')");
    }

    public static int cliente(String razao, String cnpj, int vendedor) throws Exception {
        // The complement row is inserted first, because the client stores its code.
        int complemento = inserir("insert into complementocliente (fone, email, gestor) values ('1196606606', 'tcart@scvweb.local', 'Gestor TCart')");
        return inserir("insert into cliente (cnpj, razao, cidade, linhasativas, situacaocliente, vendedor, complementocliente) values ('"
                + cnpj + "', '" + razao + "', 'Campinas', 0, 'Ativo', " + vendedor + ", " + complemento + ")");
    }

    /** Preenche os campos do formulário aos pares: id, valor. */
    static HtmlPage preencher(HtmlPage pagina, String... campos) {
        // Each step reads a pair; an odd count throws on the last unpaired id.
        for (int i = 0; i < campos.length; i += 2) {
            Ambiente.preencher(pagina, "form:" + campos[i], campos[i + 1]);
        }
        return pagina;
    }

    static HtmlPage clicar(HtmlPage pagina, String id) throws Exception {
        return Ambiente.clicar(pagina, "form:" + id);
    }

    static HtmlPage contem(HtmlPage pagina, String... textos) {
        for (String texto : textos) {
            // Uses the whole page text as the failure message, so a failed check shows what the
            // page held.
            assertTrue(pagina.asNormalizedText(), pagina.asNormalizedText().contains(texto));
        }
        return pagina;
    }

    static HtmlPage pesquisar(HtmlPage lista, String campo, String argumento) throws Exception {
        // Sets the search field and its argument, clicks pesquisar, and returns the results page.
        return clicar(preencher(lista, "campo", campo, "argumento", argumento), "pesquisar");
    }

    /** Entra, abre Clientes, pesquisa pela razão e segue o link da linha encontrada. */
    static HtmlPage abrirDoCliente(WebClient web, String razao, String link) throws Exception {
        return pesquisar(Ambiente.abrirMenu(web, "Clientes"), "Razão", razao).getAnchorByText(link).click();
    }

    public static void limpar() throws Exception {
        String linhas = "(select codigo from linha where cliente in " + CLIENTES + ")";
        String agendas = "(select a.codigo from agendaprospecto a join clienteprospecto c on c.codigo = a.clienteprospecto where c.nome like 'TCart %')";
        // Answers, occurrences and prospect answers are deleted before their schedules, and line
        // items and discounts before the lines themselves.
        Ambiente.executar("delete from respostacliente where cliente in " + CLIENTES,
                "delete from ocorrenciaprospecto where agendaprospecto in " + agendas,
                "delete from respostaagendaprospecto where agendaprospecto in " + agendas,
                "delete from agendaprospecto where codigo in " + agendas,
                "delete from itemlinha where linha in " + linhas,
                "delete from descontolinha where linha in " + linhas,
                "delete from agendavisita where nome like 'TCart %' or cliente in " + CLIENTES,
                "delete from acessolog where usuario in (select codigo from usuario where nome like 'TCart %')");
        // Rows tied to TCart clients by the cliente column. Lines are removed here, after their
        // items and discounts.
        for (String tabela : "protocolo posvenda linha socio".split(" ")) {
            Ambiente.executar("delete from " + tabela + " where cliente in " + CLIENTES);
        }
        // A single statement deletes the clients and, through the complement codes the CTE
        // returns, their complement rows. Once the clients are gone, those rows could no longer be
        // found.
        Ambiente.executar("with c as (delete from cliente where razao like 'TCart %' returning complementocliente) "
                + "delete from complementocliente where codigo in (select complementocliente from c)");
        // Named fixtures go last, after every row that referenced them has been deleted.
        for (String tabela : "pergunta clienteprospecto usuario item grupo aparelho marca tiposolicitacao status motivocancelamento".split(" ")) {
            Ambiente.executar("delete from " + tabela + " where nome like 'TCart %'");
        }
    }
}
