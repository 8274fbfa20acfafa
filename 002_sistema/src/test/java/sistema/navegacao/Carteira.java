package sistema.navegacao;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlPage;

import sistema.Ambiente;

/** Registros "I6" usados pelas telas de clientes, linhas, protocolos, pós-venda e questionário. */
public class Carteira {

    public static final String CLIENTES = "(select codigo from cliente where razao like 'I6 %')";
    private static final String AGENDAS = "(select a.codigo from agendaprospecto a join clienteprospecto c on c.codigo = a.clienteprospecto where c.nome like 'I6 %')";

    public static String valor(String sql) throws Exception {
        try (Connection cnn = Ambiente.conectar(); Statement st = cnn.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    public static int inserir(String sql) throws Exception {
        return Integer.parseInt(valor(sql + " returning codigo"));
    }

    public static int usuario(String nome, String tipo) throws Exception {
        return inserir("insert into usuario (nome, login, senha, ativo, tipo, email, escritorio, acessarapenaspropriosdados) values ('"
                + nome + "', '" + nome.replace(' ', '_') + "', 'x', 'Sim', '" + tipo + "', '" + nome.replace(' ', '_') + "@scvweb.local', 1, 'F')");
    }

    public static int cliente(String razao, String cnpj, int vendedor) throws Exception {
        int complemento = inserir("insert into complementocliente (fone, email, gestor) values ('1196606606', 'i6@scvweb.local', 'Gestor I6')");
        return inserir("insert into cliente (cnpj, razao, cidade, linhasativas, situacaocliente, vendedor, complementocliente) values ('"
                + cnpj + "', '" + razao + "', 'Campinas', 0, 'Ativo', " + vendedor + ", " + complemento + ")");
    }

    /** Entra, abre Clientes, pesquisa pela razão e segue o link da linha encontrada. */
    public static HtmlPage abrirDoCliente(WebClient web, String razao, String link) throws Exception {
        HtmlPage lista = pesquisar(Ambiente.abrirMenu(web, "Clientes"), "Razão", razao);
        return lista.getAnchorByText(link).click();
    }

    public static HtmlPage pesquisar(HtmlPage lista, String campo, String argumento) throws Exception {
        Ambiente.preencher(lista, "form:campo", campo);
        Ambiente.preencher(lista, "form:argumento", argumento);
        return Ambiente.clicar(lista, "form:pesquisar");
    }

    public static void limpar() throws Exception {
        Ambiente.executar("delete from respostacliente where cliente in " + CLIENTES,
                "delete from pergunta where nome like 'I6 %'",
                "delete from protocolo where cliente in " + CLIENTES,
                "delete from posvenda where cliente in " + CLIENTES,
                "delete from agendavisita where nome like 'I6 %'",
                "delete from ocorrenciaprospecto where agendaprospecto in " + AGENDAS,
                "delete from respostaagendaprospecto where agendaprospecto in " + AGENDAS,
                "delete from agendaprospecto where codigo in " + AGENDAS,
                "delete from clienteprospecto where nome like 'I6 %'",
                "delete from itemlinha where linha in (select codigo from linha where cliente in " + CLIENTES + ")",
                "delete from descontolinha where linha in (select codigo from linha where cliente in " + CLIENTES + ")",
                "delete from linha where cliente in " + CLIENTES,
                "delete from socio where cliente in " + CLIENTES,
                "with c as (delete from cliente where razao like 'I6 %' returning complementocliente) "
                        + "delete from complementocliente where codigo in (select complementocliente from c)",
                "delete from usuario where nome like 'I6 %'",
                "delete from item where nome like 'I6 %'",
                "delete from grupo where nome like 'I6 %'",
                "delete from aparelho where nome like 'I6 %'",
                "delete from marca where nome like 'I6 %'",
                "delete from tiposolicitacao where nome like 'I6 %'",
                "delete from status where nome like 'I6 %'",
                "delete from motivocancelamento where nome like 'I6 %'");
    }
}
