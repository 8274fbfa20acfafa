/*
 * Browser tests of the registration screens, driven with HtmlUnit: each test opens its own
 * WebClient through Ambiente, moves by menu and form ids, and checks page text and database
 * values. Every record carries a 'TCad ' name, so limparCadastros can remove it before and after
 * each test, together with those users' permissions, office links, access logs and audit rows.
 * incluirAlterarExcluir is the shared walk-through of adding, duplicate rejection, editing and
 * deleting. The other tests cover item filtering, deletion of records in use, questions, denied
 * access, password changes and profile copying.
 */
package sistema.navegacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.Test;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlAnchor;
import com.gargoylesoftware.htmlunit.html.HtmlCheckBoxInput;
import com.gargoylesoftware.htmlunit.html.HtmlPage;

import sistema.Ambiente;

public class CadastrosIT {

    /**
     * Page messages shown when a save hits a duplicate and when a delete hits a record still
     * referenced.
     */
    private static final String JA_EXISTE = "O registro que você está incluindo ou alterando já existe...";
    private static final String EM_USO = "O registro que você está excluindo já está sendo utilizado por outros registros...";

    /**
     * Finds the first table row with a cell whose text equals texto exactly, and clicks the link
     * with the given text inside that row.
     */
    private HtmlPage naLinha(HtmlPage lista, String texto, String link) throws Exception {
        return ((HtmlAnchor) lista.getFirstByXPath("//tr[td='" + texto + "']//a[.='" + link + "']")).click();
    }

    /** Opens the screen from the menu, adds two records, changes and deletes the first; tries a repeated name when it is unique. */
    private HtmlPage incluirAlterarExcluir(WebClient webClient, String menu, String nome, boolean nomeUnico, String... campos) throws Exception {
        HtmlPage lista = Ambiente.abrirMenu(webClient, menu);
        // When nomeUnico is true, the second name is submitted twice, and the repeat provokes the
        // duplicate message. Otherwise the null third slot skips that pass.
        for (String n : new String[] {nome + " 1", nome + " 2", nomeUnico ? nome + " 2" : null}) {
            if (n == null) continue;
            HtmlPage form = Ambiente.clicar(lista, "form:novo");
            Ambiente.preencher(form, "form:nome", n);
            // campos holds id/value pairs, so its length must be even; for example {"ordem", "1"}
            // fills form:ordem with 1.
            for (int i = 0; i < campos.length; i += 2) Ambiente.preencher(form, "form:" + campos[i], campos[i + 1]);
            lista = Ambiente.clicar(form, "form:gravar");
        }
        if (nomeUnico) {
            assertTrue(menu, lista.asNormalizedText().contains(JA_EXISTE));
            // The rejected save stays on the form holding the repeated name. Renaming it to the
            // third name lets it save.
            Ambiente.preencher(lista, "form:nome", nome + " 3");
            lista = Ambiente.clicar(lista, "form:gravar");
            // Splitting on the second name with limit -1 keeps empty trailing parts, so a length
            // of 2 means the name appears exactly once: the duplicate was not stored.
            assertEquals(menu, 2, lista.asNormalizedText().split(nome + " 2", -1).length);
            assertTrue(menu, lista.asNormalizedText().contains(nome + " 3"));
        }
        HtmlPage form = naLinha(lista, nome + " 1", "Alterar");
        Ambiente.preencher(form, "form:nome", nome + " 1 alterado");
        lista = Ambiente.clicar(form, "form:gravar");
        assertTrue(menu, lista.asNormalizedText().contains(nome + " 1 alterado"));
        lista = naLinha(lista, nome + " 1 alterado", "Excluir");
        // Fails while any text starting with the first name remains, the changed one included, so
        // it proves the delete.
        assertFalse(menu, lista.asNormalizedText().contains(nome + " 1"));
        assertTrue(menu, lista.asNormalizedText().contains(nome + " 2"));
        return lista;
    }

    /**
     * Returns the first column of the first row as text, or null when the query yields no row.
     */
    private static String consultar(String sql) throws Exception {
        try (Connection cnn = Ambiente.conectar(); ResultSet rs = cnn.createStatement().executeQuery(sql)) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    /**
     * Inserts an active user of type 'Outros' in office Matriz, with the shared test password and
     * access limited to its own data. It then links each named module. The insert-select adds
     * nothing when no module has that name.
     */
    private static void criarUsuario(String nome, String login, String... modulos) throws Exception {
        Ambiente.executar("insert into usuario (nome, login, senha, ativo, tipo, escritorio, acessarapenaspropriosdados) values ('" + nome + "', '"
                + login + "', 'tcad', 'Sim', 'Outros', (select codigo from escritorio where nome = 'Matriz'), 'T')");
        for (String modulo : modulos) {
            Ambiente.executar("insert into usuariomodulo select u.codigo, m.codigo from usuario u, modulo m where u.login = '" + login + "' and m.nome = '" + modulo + "'");
        }
    }

    private static void limparCadastros() throws Exception {
        // Dependent rows go first: access logs, module links and office links of TCad users are
        // deleted before the users. Audit rows are matched by 'TCad ' anywhere in their
        // description.
        String usuarios = "(select codigo from usuario where nome like 'TCad %')";
        Ambiente.executar("delete from marca where nome like 'TCad %'", "delete from item where nome like 'TCad %'", "delete from grupo where nome like 'TCad %'",
                "delete from escritorio where nome like 'TCad %'", "delete from segmento where nome like 'TCad %'",
                "delete from status where nome like 'TCad %'", "delete from motivocancelamento where nome like 'TCad %'",
                "delete from tiposolicitacao where nome like 'TCad %'", "delete from tramite where nome like 'TCad %'",
                "delete from pergunta where nome like 'TCad %'", "delete from acessolog where usuario in " + usuarios,
                "delete from usuariomodulo where usuario in " + usuarios, "delete from usuarioescritorio where usuario in " + usuarios,
                "delete from usuario where nome like 'TCad %'", "delete from logbean where descricao like '%TCad %'");
    }

    @Test
    public void cadastrosSimplesIncluemAlteramListamEExcluemSemRepetirNome() throws Exception {
        // Removes leftovers of an aborted run, so the duplicate check and the counts start clean.
        limparCadastros();
        try {
            for (String menu : new String[] {"Marcas", "Escritórios", "Segmentos", "Status", "Motivos de cancelamento", "Tipos de solicitação", "Trâmites", "Grupos"}) {
                // A new client per screen, closed after each walk-through, so no page state
                // carries from one screen to the next.
                try (WebClient webClient = Ambiente.navegador()) {
                    // Only Grupos gets an extra field, ordem 1. The other screens fill just the
                    // name.
                    incluirAlterarExcluir(webClient, menu, "TCad " + menu, true, menu.equals("Grupos") ? new String[] {"ordem", "1"} : new String[0]);
                }
            }
            // The form never fills ativo, yet the saved trâmite must read 'T'.
            assertEquals("T", consultar("select ativo from tramite where nome = 'TCad Trâmites 2'"));
        } finally {
            limparCadastros();
        }
    }

    @Test
    public void itemIncluidoFiltradoPorSituacaoEGrupoEmUsoNaoSeExclui() throws Exception {
        limparCadastros();
        // Inserted directly so the item form can choose it, and so the group is later referenced
        // by an item.
        Ambiente.executar("insert into grupo (nome, quadrovendas) values ('TCad Grupo do item', 'F')");
        try (WebClient webClient = Ambiente.navegador()) {
            // The value is typed with a decimal comma, and the next assertion expects 10.50 in the
            // database.
            HtmlPage lista = incluirAlterarExcluir(webClient, "Itens", "TCad Item", true, "grupo", "TCad Grupo do item", "valor", "10,50");
            assertEquals("10.50", consultar("select valor from item where nome = 'TCad Item 2'"));
            // Inactivates the item by SQL. After a refresh it is hidden while mostrarAtivos is
            // checked, and it reappears once the box is cleared.
            Ambiente.executar("update item set situacao = 'Inativo' where nome = 'TCad Item 2'");
            lista = Ambiente.clicar(lista, "form:atualizar");
            assertFalse(lista.asNormalizedText().contains("TCad Item 2"));
            ((HtmlCheckBoxInput) lista.getElementById("form:mostrarAtivos")).setChecked(false);
            lista = Ambiente.clicar(lista, "form:atualizar");
            assertTrue(lista.asNormalizedText().contains("TCad Item 2"));

            // Goes back through the menu to Grupos. The group is still referenced by TCad Item 2,
            // so deleting it shows the in-use message and leaves exactly one row.
            lista = Ambiente.clicar(Ambiente.clicar(lista, "form:menu"), "menu:grupos");
            lista = naLinha(lista, "TCad Grupo do item", "Excluir");
            assertTrue(lista.asNormalizedText().contains(EM_USO));
            assertEquals("1", consultar("select count(*) from grupo where nome = 'TCad Grupo do item'"));
        } finally {
            limparCadastros();
        }
    }

    @Test
    public void perguntaComOpcoesDeResposta() throws Exception {
        limparCadastros();
        try (WebClient webClient = Ambiente.navegador()) {
            // Questions accept repeated names, hence nomeUnico false. The options are given as one
            // comma-separated text for the type Opção.
            HtmlPage lista = incluirAlterarExcluir(webClient, "Perguntas", "TCad Pergunta", false, "ordem", "1", "tipo", "Opção", "opcoes", "Sim, Não, Talvez");
            assertTrue(lista.asNormalizedText().contains("Sim, Não, Talvez"));
            // Fields the form left alone must come out as modelo 'Carteira' and ativa 'T'; all
            // three are checked through one concatenated value.
            assertEquals("Carteira Opção T", consultar("select modelo || ' ' || tipo || ' ' || ativa from pergunta where nome = 'TCad Pergunta 2'"));
        } finally {
            limparCadastros();
        }
    }

    @Test
    public void usuarioSemPermissaoRecebeAcessoNegado() throws Exception {
        limparCadastros();
        // A user with no module links at all.
        criarUsuario("TCad Sem permissão", "tcadsem");
        try (WebClient webClient = Ambiente.navegador()) {
            HtmlPage menu = Ambiente.entrar(webClient, "tcadsem", "tcad");
            // Each menu entry must show the denial naming the 'Consultar cadastro' resource. Then
            // form:menu returns to the menu for the next entry.
            for (String opcao : new String[] {"Marcas", "Aparelhos", "Grupos", "Escritórios", "Segmentos", "Status", "Motivos de cancelamento", "Tipos de solicitação", "Trâmites", "Itens", "Usuários", "Perguntas"}) {
                HtmlPage pagina = menu.getAnchorByText(opcao).click();
                assertTrue(opcao, pagina.asNormalizedText().contains("Acesso negado"));
                assertTrue(opcao, pagina.asNormalizedText().contains("Usuário sem permissão de acesso para o recurso: Consultar cadastro"));
                menu = Ambiente.clicar(pagina, "form:menu");
            }
        }
        // Holds only the user-listing permission: the Usuários list opens, but the Senha link
        // demands 'Alterar cadastro de usuário'.
        criarUsuario("TCad Consulta", "tcadconsulta", "Consultar cadastro de usuário");
        try (WebClient webClient = Ambiente.navegador()) {
            HtmlPage senha = naLinha(Ambiente.entrar(webClient, "tcadconsulta", "tcad").getAnchorByText("Usuários").click(), "TCad Consulta", "Senha");
            assertTrue(senha.asNormalizedText().contains("Usuário sem permissão de acesso para o recurso: Alterar cadastro de usuário"));
        } finally {
            limparCadastros();
        }
    }

    @Test
    public void usuarioCadastradoRecebePermissaoSenhaECopiaDePerfil() throws Exception {
        limparCadastros();
        // Starts with only the item permission. Copying TCad Usuário 2's profile later must
        // replace it, not add to it.
        criarUsuario("TCad Cópia", "tcadcopia", "Consultar cadastro de item");
        try (WebClient webClient = Ambiente.navegador()) {
            HtmlPage lista = incluirAlterarExcluir(webClient, "Usuários", "TCad Usuário", false, "escritorio", "Matriz");
            // The walk-through never fills a login, so the one stored for the user is read back
            // for the second browser.
            String login = consultar("select login from usuario where nome = 'TCad Usuário 2'");

            HtmlPage form = naLinha(lista, "TCad Usuário 2", "Alterar");
            // Setting the login of an existing account must be refused with the duplicate message.
            Ambiente.preencher(form, "form:login", "admin");
            form = Ambiente.clicar(form, "form:gravar");
            assertTrue(form.asNormalizedText().contains(JA_EXISTE));

            form = naLinha(Ambiente.clicar(form, "form:voltar"), "TCad Usuário 2", "Senha");
            // A confirmation that differs from the new password is rejected; the matching pair
            // then saves and returns to the list.
            Ambiente.preencher(form, "form:novaSenha", "nova5");
            Ambiente.preencher(form, "form:confirmacao", "outra");
            form = Ambiente.clicar(form, "form:gravar");
            assertTrue(form.asNormalizedText().contains("A nova senha não foi informada corretamente"));
            Ambiente.preencher(form, "form:novaSenha", "nova5");
            Ambiente.preencher(form, "form:confirmacao", "nova5");
            lista = Ambiente.clicar(form, "form:gravar");

            form = naLinha(lista, "TCad Usuário 2", "Permissões");
            ((HtmlCheckBoxInput) form.getFirstByXPath("//input[@value='Consultar cadastro de grupo']")).setChecked(true);
            lista = Ambiente.clicar(form, "form:gravar");
            assertTrue(lista.asNormalizedText().contains("Usuários"));

            // A second browser logs in as the new user with the new password. The granted
            // permission lets it open Grupos.
            try (WebClient outro = Ambiente.navegador()) {
                HtmlPage menu = Ambiente.entrar(outro, login, "nova5");
                assertTrue(menu.asNormalizedText().contains("Usuário: TCad Usuário 2"));
                assertEquals("SCV Web - Grupos", ((HtmlPage) menu.getAnchorByText("Grupos").click()).getTitleText());
            }
            // Other rows now reference this user, so its delete is refused as in use.
            lista = naLinha(lista, "TCad Usuário 2", "Excluir");
            assertTrue(lista.asNormalizedText().contains(EM_USO));

            form = naLinha(lista, "TCad Cópia", "Permissões");
            form = Ambiente.clicar(form, "form:copiarPerfil");
            Ambiente.preencher(form, "form:usuario", "TCad Usuário 2");
            // After the copy, the form must show the source's group permission ticked and the item
            // permission cleared. Once saved, string_agg returning a single name proves tcadcopia
            // holds exactly that one module.
            form = Ambiente.clicar(form, "form:copiar");
            assertTrue(((HtmlCheckBoxInput) form.getFirstByXPath("//input[@value='Consultar cadastro de grupo']")).isChecked());
            assertFalse(((HtmlCheckBoxInput) form.getFirstByXPath("//input[@value='Consultar cadastro de item']")).isChecked());
            Ambiente.clicar(form, "form:gravar");
            assertEquals("Consultar cadastro de grupo", consultar("select string_agg(m.nome, ',') from usuariomodulo um, modulo m, usuario u "
                    + "where um.modulo = m.codigo and um.usuario = u.codigo and u.login = 'tcadcopia'"));
        } finally {
            limparCadastros();
        }
    }

    /**
     * Fills the current password and the new one twice (new and confirmation), then submits. The
     * caller may pass the same form page again.
     */
    private HtmlPage trocarSenha(HtmlPage form, String atual, String nova) throws Exception {
        Ambiente.preencher(form, "form:senhaAtual", atual);
        Ambiente.preencher(form, "form:novaSenha", nova);
        Ambiente.preencher(form, "form:confirmacao", nova);
        return Ambiente.clicar(form, "form:gravar");
    }

    @Test
    public void usuarioCorrigeAPropriaSenhaSemReenviarOFormulario() throws Exception {
        limparCadastros();
        criarUsuario("TCad Própria senha", "tcadsenha");
        try {
            try (WebClient webClient = Ambiente.navegador()) {
                HtmlPage form = Ambiente.entrar(webClient, "tcadsenha", "tcad").getAnchorByText("Alterar senha").click();
                form = trocarSenha(form, "errada", "nova");
                assertTrue(form.asNormalizedText().contains("A senha atual não foi informada corretamente"));
                // The right current password leads to the menu. Submitting that same form page a
                // second time must give 'Operação inválida' rather than change the password again.
                assertEquals("SCV Web - Menu", trocarSenha(form, "tcad", "nova").getTitleText());
                assertTrue(trocarSenha(form, "tcad", "nova").asNormalizedText().contains("Operação inválida"));
            }
            try (WebClient webClient = Ambiente.navegador()) {
                // The same client tries both passwords: the old one is refused and the new one
                // logs in.
                assertTrue(Ambiente.entrar(webClient, "tcadsenha", "tcad").asNormalizedText().contains("Usuário ou senha inválidos"));
                assertTrue(Ambiente.entrar(webClient, "tcadsenha", "nova").asNormalizedText().contains("Usuário: TCad Própria senha"));
            }
        } finally {
            limparCadastros();
        }
    }
}
