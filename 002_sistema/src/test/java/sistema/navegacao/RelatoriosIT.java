package sistema.navegacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.Page;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;

import sistema.Ambiente;

public class RelatoriosIT {

    private static final String HOJE = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    private static final String VENDEDOR = "(select codigo from usuario where login = 'i11vend')";
    private static final String OPERADOR = "(select codigo from usuario where login = 'i11oper')";
    private static final String ATIVO = "(select codigo from cliente where razao = 'I11 Cliente Ativo')";
    private static final String ITEM = cod("item", "I11 Item");
    private static final String AGENDA = "(select codigo from agendaprospecto where obs = 'I11')";
    private static final String CLIENTES_I11 = "(select codigo from cliente where razao like 'I11 %')";

    /** menu; campos (id=valor, "datas" = hoje); textos esperados; texto ausente. */
    private static final String[][] RELATORIOS = {
        {"Linhas a vencer", "datas|ativoInativo=Ativo", "I11 Cliente Ativo|I11-0001", "I11-0002"},
        {"Linhas com descontos a vencer", "datas", "I11 Cliente Ativo|I11C1"},
        {"Produção do telemarketing", "datas|operador=I11 Operador", "I11 Operador", "I11 Operador B"},
        {"Relatório de protocolos", "datas|status=I11 Status|tipoProtocolo=Protocolo da Vivo|ativoInativo=Ativo", "I11P1|I11 Cliente Ativo"},
        {"Linhas canceladas", "datas|ativoInativo=Ativo", "I11-0002|I11 Motivo", "I11-0001"},
        {"Clientes por item", "item=I11 Item|ativoInativo=Ativo", "I11 Cliente Ativo|Item: I11 Item", "I11 Cliente Sem Item"},
        {"Clientes por item", "item=I11 Item|ativoInativo=Inativo", "I11 Cliente Inativo", "I11 Cliente Ativo"},
        {"Clientes por cidade", "cidade=I11 Cidade|ativoInativo=Ativo", "I11 Cliente Ativo|I11 Cliente Sem Item", "I11 Cliente Inativo"},
        {"Clientes por vendedor", "vendedor=I11 Vendedor|ativoInativo=Inativo", "I11 Cliente Inativo", "I11 Cliente Ativo"},
        {"Pós-venda", "datas|vendedor=I11 Vendedor|ativoInativo=Ativo", "I11 Contato PV|I11 Cliente Ativo"},
        {"Vendas por período e vendedor", "datas|tipoData=Data do pedido|vendedor=I11 Vendedor", "I11 Cliente Pedido|I11 Item|I11 Tramite"},
        {"Vendas por período e item", "datas|tipoData=Data do pedido|item=I11 Item", "I11 Vendedor|I11 Cliente Pedido|I11 Grupo"},
        {"Vendas por período", "datas|tipoData=Data da comissão", "I11 Vendedor|I11 Cliente Pedido|Total geral|I11 TS"},
        {"Atividades do telemarketing", "datas|vendedor=I11 Operador", "I11 Historico|I11 Prospecto"},
        {"Clientes sem item", "item=I11 Item|ativoInativo=Ativo", "I11 Cliente Sem Item", "I11 Cliente Ativo"},
        {"Clientes inativados por período", "datas", "I11 Cliente Inativo", "I11 Cliente Ativo"},
        {"Mailing de trocas", "vendedor=I11 Vendedor", "I11-0001", "I11-0002"},
        {"Linhas por aparelho", "datas|ativoInativo=Ativo|marca=I11 Marca", "I11-0001|I11 Aparelho"},
        {"Clientes cadastrados", "ativoInativo=Inativo", "I11 Cliente Inativo", "I11 Cliente Ativo"},
        {"Próximo contato por período", "datas", "I11 Cliente Ativo", "I11 Cliente Inativo"},
        {"Visitas", "vendedor=I11 Vendedor", "I11 Visita Cliente"},
        {"Atividades do telemarketing por mailing", "datas|mailing=I11 Mailing", "I11 Prospecto|I11 Operador|I11 Mailing"},
        {"Linhas bloqueadas", "datas", "I11-0003", "I11-0001"},
        {"Vendas por período e vendedor (resumido)", "datas|tipoData=Data do pedido|vendedor=I11 Vendedor", "I11 Item|I11 TS|Base"},
        {"Itens por idade de contrato", "datas|item=I11 Item", "I11 Cliente Ativo|I11 Vendedor"},
        {"Sócios", "ativoInativo=Ativo", "I11 Cliente Ativo|I11 Socio", "I11 Cliente Sem Item"},
    };

    private static String cod(String tabela, String nome) {
        return "(select codigo from " + tabela + " where nome = '" + nome + "')";
    }

    private static String cliente(String razao, String situacao) {
        return "with c as (insert into complementocliente (fantasia, endereco, numero, bairro, estado, cep, fone, dataproximocontato, "
                + "datasaidacarteira) values ('I11', 'Rua I11', '1', 'Centro', 'SP', '01000-000', '1133334444', "
                + (razao.endsWith("Ativo") ? "now(), " : "null, ") + ("Inativo".equals(situacao) ? "now()" : "null") + ") returning codigo) "
                + "insert into cliente (cnpj, razao, cidade, linhasativas, situacaocliente, vendedor, complementocliente) select "
                + "'11222333000181', '" + razao + "', 'I11 Cidade', 1, '" + situacao + "', " + VENDEDOR + ", codigo from c";
    }

    private static String usuario(String nome, String login, String tipo) {
        return "insert into usuario (nome, login, senha, ativo, tipo, escritorio, acessarapenaspropriosdados) select '" + nome
                + "', '" + login + "', 'x', 'Sim', '" + tipo + "', codigo, 'F' from escritorio where nome = 'Matriz'";
    }

    private static String linha(String numero, String colunas, String valores) {
        return "insert into linha (cliente, numerolinha, numeroconta, aparelho, vendedor, mailingtroca, situacaobloqueio, " + colunas
                + ") values (" + ATIVO + ", '" + numero + "', 'I11C1', " + cod("aparelho", "I11 Aparelho") + ", " + VENDEDOR
                + ", 'T', 'Sem bloqueio', " + valores + ")";
    }

    @Before
    public void criarRegistros() throws Exception {
        apagarRegistros();
        Ambiente.executar(usuario("I11 Vendedor", "i11vend", "Vendedor"), usuario("I11 Operador", "i11oper", "Telemarketing"),
                usuario("I11 Operador B", "i11operb", "Telemarketing"),
                "insert into marca (nome) values ('I11 Marca')",
                "insert into aparelho (nome, marca) select 'I11 Aparelho', codigo from marca where nome = 'I11 Marca'",
                "insert into grupo (nome, ordem, quadrovendas) values ('I11 Grupo', 1, 'F')",
                "insert into item (nome, grupo, situacao) select 'I11 Item', codigo, 'Ativo' from grupo where nome = 'I11 Grupo'",
                "insert into tiposolicitacao (nome) values ('I11 TS')", "insert into tramite (nome, ativo) values ('I11 Tramite', 'T')",
                "insert into status (nome) values ('I11 Status')", "insert into motivocancelamento (nome) values ('I11 Motivo')",
                cliente("I11 Cliente Ativo", "Ativo"), cliente("I11 Cliente Sem Item", "Ativo"), cliente("I11 Cliente Inativo", "Inativo"),
                "insert into socio (cliente, nome, cpf, participacao) values (" + ATIVO + ", 'I11 Socio', '12345678909', 100)",
                linha("I11-0001", "datavigencia, datahabilitacao", "now(), now()"),
                linha("I11-0002", "motivocancelamento, datacancelamento", cod("motivocancelamento", "I11 Motivo") + ", now()"),
                linha("I11-0003", "previsaocancelamento", "now()").replace("'Sem bloqueio'", "'Perca ou roubo'"),
                "insert into linha (cliente, numerolinha, vendedor, situacaobloqueio) select codigo, 'I11-0004', vendedor, 'Sem bloqueio' from cliente where razao = 'I11 Cliente Inativo'",
                "insert into itemlinha (linha, item, data, situacao) select codigo, " + ITEM + ", now(), 'Ativo' from linha where numerolinha in ('I11-0001', 'I11-0004')",
                "insert into descontolinha (linha, vigenciadesconto, valordesconto) select codigo, now(), 10 from linha where numerolinha = 'I11-0001'",
                "insert into posvenda (cliente, usuario, data, horario, contato) values (" + ATIVO + ", " + VENDEDOR + ", now(), '10:00', 'I11 Contato PV')",
                "insert into protocolo (cliente, tipo, protocolo, status, dataabertura, usuariodono) values (" + ATIVO
                        + ", 'Protocolo da Vivo', 'I11P1', " + cod("status", "I11 Status") + ", now(), " + VENDEDOR + ")",
                "insert into clienteprospecto (nome, cidade, origem, carteira, datacadastro) values ('I11 Prospecto', 'I11 Cidade', 'I11 Mailing', 'F', now())",
                "insert into agendaprospecto (clienteprospecto, usuario, dataagendamento, dataproximocontato, obs) select codigo, " + OPERADOR
                        + ", now(), now(), 'I11' from clienteprospecto where nome = 'I11 Prospecto'",
                "insert into ocorrenciaprospecto (agendaprospecto, data, hora, historico, visita, mostrarhistoricovendedor) values ("
                        + AGENDA + ", now(), '09:00', 'I11 Historico', 'T', 'F')",
                "insert into agendavisita (agendaprospecto, vendedor, nome, origem, status, dataagendamento, dataproximocontato, horaproximocontato) values ("
                        + AGENDA + ", " + VENDEDOR + ", 'I11 Visita Cliente', 'TeleMarketing', 'Em aberto', now(), now(), '14:00')",
                "insert into pedido (nome, cnpj, data, datacalculo, datavencimento, vendedor, tramite, clientecarteira, documentacaoentregue) values "
                        + "('I11 Cliente Pedido', '11222333000181', now(), now(), now(), " + VENDEDOR
                        + ", " + cod("tramite", "I11 Tramite") + ", 'T', 'F')",
                "insert into itempedido (pedido, item, tiposolicitacao, quantidade, minutagem) select codigo, " + ITEM
                        + ", " + cod("tiposolicitacao", "I11 TS") + ", 2, 0 from pedido where nome = 'I11 Cliente Pedido'",
                "insert into pergunta (nome, tipo, modelo, ordem, ativa) values ('I11 Pergunta Carteira', 'Texto', 'Carteira', 1, 'F'), "
                        + "('I11 Pergunta Prospecção', 'Texto', 'Prospecção', 1, 'F')",
                "insert into respostacliente (resposta, cliente, pergunta) select 'Sim', " + ATIVO + ", codigo from pergunta where nome = 'I11 Pergunta Carteira'",
                "insert into respostaagendaprospecto (resposta, agendaprospecto, pergunta) select 'Sim', " + AGENDA
                        + ", codigo from pergunta where nome = 'I11 Pergunta Prospecção'");
    }

    @After
    public void apagarRegistros() throws Exception {
        String perguntas = "(select codigo from pergunta where nome like 'I11 %')";
        String agendas = "(select codigo from agendaprospecto where obs = 'I11')";
        String linhas = "(select codigo from linha where cliente in " + CLIENTES_I11 + ")";
        Ambiente.executar("delete from respostaagendaprospecto where pergunta in " + perguntas,
                "delete from respostacliente where pergunta in " + perguntas, "delete from pergunta where nome like 'I11 %'",
                "delete from itempedido where pedido in (select codigo from pedido where nome like 'I11 %')",
                "delete from pedido where nome like 'I11 %'", "delete from agendavisita where nome like 'I11 %'",
                "delete from ocorrenciaprospecto where agendaprospecto in " + agendas, "delete from agendaprospecto where obs = 'I11'",
                "delete from clienteprospecto where nome like 'I11 %'", "delete from protocolo where protocolo like 'I11%'",
                "delete from posvenda where cliente in " + CLIENTES_I11, "delete from socio where cliente in " + CLIENTES_I11,
                "delete from descontolinha where linha in " + linhas, "delete from itemlinha where linha in " + linhas,
                "delete from linha where cliente in " + CLIENTES_I11, "delete from cliente where razao like 'I11 %'",
                "delete from complementocliente where fantasia = 'I11'", "delete from acessolog where usuario in (select codigo from usuario where login = 'i11filial')",
                "delete from usuariomodulo where usuario in (select codigo from usuario where login = 'i11filial')",
                "delete from usuarioescritorio where usuario in (select codigo from usuario where login = 'i11filial')",
                "delete from usuario where login like 'i11%'", "delete from escritorio where nome = 'I11 Filial'");
        for (String tabela : "item grupo tiposolicitacao tramite status motivocancelamento aparelho marca".split(" ")) {
            Ambiente.executar("delete from " + tabela + " where nome like 'I11 %'");
        }
    }

    private static String textoPdf(Page pagina) throws Exception {
        assertEquals("application/pdf", pagina.getWebResponse().getContentType());
        try (InputStream in = pagina.getWebResponse().getContentAsStream(); PDDocument pdf = PDDocument.load(in)) {
            return new PDFTextStripper().getText(pdf);
        }
    }

    private static String textoPlanilha(Page pagina) throws Exception {
        assertEquals("application/octet-stream", pagina.getWebResponse().getContentType());
        StringBuilder texto = new StringBuilder();
        try (InputStream in = pagina.getWebResponse().getContentAsStream(); HSSFWorkbook planilha = new HSSFWorkbook(in)) {
            HSSFSheet folha = planilha.getSheetAt(0);
            for (Row linha : folha) {
                linha.forEach(celula -> texto.append(celula.toString()).append(';'));
                texto.append('\n');
            }
        }
        return texto.toString();
    }

    private static Page baixar(HtmlPage pagina, String id) throws Exception {
        return ((HtmlElement) pagina.getElementById(id)).click();
    }

    private static HtmlPage abrir(HtmlPage menu, String opcao, String campos) throws Exception {
        HtmlPage pagina = menu.getAnchorByText(opcao).click();
        for (String campo : campos.split("\\|")) {
            if (campo.equals("datas")) {
                Ambiente.preencher(pagina, "form:dataInicial", HOJE);
                Ambiente.preencher(pagina, "form:dataFinal", HOJE);
            } else if (!campo.isEmpty()) {
                String[] par = campo.split("=");
                Ambiente.preencher(pagina, "form:" + par[0], par[1]);
            }
        }
        return pagina;
    }

    @Test
    public void cadaRelatorioDoMenuMostraOsRegistrosDoTeste() throws Exception {
        try (WebClient webClient = Ambiente.navegador()) {
            HtmlPage menu = Ambiente.entrarComoAdministrador(webClient);
            for (String[] r : RELATORIOS) {
                HtmlPage pagina = abrir(menu, r[0], r[1]);
                assertEquals(r[0], r[1].contains("mailing"), pagina.getElementById("form:mailing") != null);
                String texto = textoPdf(baixar(pagina, "form:executar"));
                for (String esperado : r[2].split("\\|")) {
                    assertTrue(r[0] + " deveria mostrar " + esperado + ":\n" + texto, texto.contains(esperado));
                }
                assertTrue(r[0] + " não deveria mostrar " + r[r.length - 1], r.length < 4 || !texto.contains(r[3]));
                menu = Ambiente.clicar(pagina, "form:menu");
            }
        }
    }

    @Test
    public void usuarioDeOutroEscritorioNaoVeOsVendedoresDaMatriz() throws Exception {
        Ambiente.executar("insert into escritorio (nome) values ('I11 Filial')", usuario("I11 Filial", "i11filial", "Outros").replace("'Matriz'", "'I11 Filial'"),
                "insert into usuarioescritorio select u.codigo, e.codigo from usuario u, escritorio e where u.login = 'i11filial' and e.nome = 'I11 Filial'",
                "insert into usuariomodulo select u.codigo, m.codigo from usuario u, modulo m where u.login = 'i11filial' and m.nome in ("
                        + "'Relatório de linhas com descontos a vencer por período', 'Relatório de vendas por período', 'Relatório de vendas por período e item')");
        Ambiente.liberarControleAcesso();
        try (WebClient webClient = Ambiente.navegador()) {
            HtmlPage menu = Ambiente.entrar(webClient, "i11filial", "x");
            for (String[] r : new String[][] {{"Linhas com descontos a vencer", "datas"}, {"Vendas por período", "datas|tipoData=Data do pedido"},
                    {"Vendas por período e item", "datas|tipoData=Data do pedido|item=I11 Item"}}) {
                HtmlPage pagina = abrir(menu, r[0], r[1]);
                assertFalse(r[0], textoPdf(baixar(pagina, "form:executar")).contains("I11 Cliente"));
                menu = Ambiente.clicar(pagina, "form:menu");
            }
        }
    }

    @Test
    public void parametroObrigatorioVazioEFormatoExcel() throws Exception {
        try (WebClient webClient = Ambiente.navegador()) {
            HtmlPage pagina = abrir(Ambiente.entrarComoAdministrador(webClient), "Linhas a vencer", "ativoInativo=Ativo");
            Ambiente.preencher(pagina, "form:dataFinal", HOJE);
            HtmlPage resposta = Ambiente.clicar(pagina, "form:executar");
            assertTrue(resposta.asNormalizedText().contains("A data inicial é obrigatória"));
            assertFalse(resposta.asNormalizedText().contains("A data final é obrigatória"));

            pagina = abrir(Ambiente.clicar(resposta, "form:menu"), "Clientes cadastrados", "ativoInativo=Ativo|formato=Excel");
            String planilha = textoPlanilha(baixar(pagina, "form:executar"));
            assertTrue(planilha, planilha.contains("I11 Cliente Ativo") && planilha.contains("I11 Vendedor"));
            assertFalse(planilha.contains("I11 Cliente Inativo"));
        }
    }

    @Test
    public void clientesPorProdutoGeraPlanilhaComOsItensEscolhidos() throws Exception {
        try (WebClient webClient = Ambiente.navegador()) {
            HtmlPage pagina = abrir(Ambiente.entrarComoAdministrador(webClient), "Clientes por produto",
                    "itens=I11 Item|vendedor=I11 Vendedor|situacao=Ativo");
            String planilha = textoPlanilha(baixar(pagina, "form:gerar"));
            assertTrue(planilha, planilha.contains("Linhas ativas;I11 Item;"));
            assertTrue(planilha, planilha.contains("I11 Cliente Ativo;I11;Rua I11;") && planilha.contains("I11 Vendedor;Matriz;1;S;"));
            assertTrue(planilha, planilha.contains("I11 Cliente Sem Item;") && planilha.contains(";1;N;"));
            assertFalse(planilha.contains("I11 Cliente Inativo"));
        }
    }

    @Test
    public void etiquetasDasCidadesEscolhidas() throws Exception {
        try (WebClient webClient = Ambiente.navegador()) {
            HtmlPage menu = Ambiente.entrarComoAdministrador(webClient);
            HtmlPage pagina = abrir(menu, "Etiquetas de clientes", "situacao=Inativo");
            HtmlPage resposta = Ambiente.clicar(pagina, "form:gerar");
            assertTrue(resposta.asNormalizedText().contains("Selecione pelo menos uma cidade!"));

            pagina = abrir(Ambiente.clicar(resposta, "form:menu"), "Etiquetas de clientes", "cidades=I11 Cidade|situacao=Inativo");
            assertEquals(1, ((HtmlSelect) pagina.getElementById("form:cidades")).getOptions().stream()
                    .filter(o -> o.getText().equals("I11 Cidade")).count());
            String texto = textoPdf(baixar(pagina, "form:gerar"));
            assertTrue(texto, texto.contains("I11 Cliente Inativo") && texto.contains("Rua I11, 1"));
            assertFalse(texto.contains("I11 Cliente Ativo"));
        }
    }

    @Test
    public void questionariosDaCarteiraEDaProspeccaoPorCriterio() throws Exception {
        try (WebClient webClient = Ambiente.navegador()) {
            HtmlPage pagina = abrir(Ambiente.entrarComoAdministrador(webClient), "Questionário da carteira", "");
            HtmlPage resposta = Ambiente.clicar(pagina, "form:executar");
            assertTrue(resposta.asNormalizedText().contains("Informe pelo menos um critério para executar o relatório!"));
            Ambiente.preencher(resposta, "form:pergunta", "I11 Pergunta Carteira");
            Ambiente.preencher(resposta, "form:operador", "Igual");
            Ambiente.preencher(resposta, "form:argumento", "sim");
            resposta = Ambiente.clicar(resposta, "form:adicionar");
            assertTrue(resposta.asNormalizedText().contains("I11 Pergunta Carteira\tIgual\tsim"));
            String texto = textoPdf(baixar(resposta, "form:executar"));
            assertTrue(texto, texto.contains("I11 Cliente Ativo"));
            assertFalse(texto.contains("I11 Cliente Sem Item"));

            pagina = abrir(Ambiente.clicar(resposta, "form:menu"), "Questionário da prospecção",
                    "pergunta=I11 Pergunta Prospecção|operador=Contendo|argumento=SI");
            texto = textoPdf(baixar(Ambiente.clicar(pagina, "form:adicionar"), "form:executar"));
            assertTrue(texto, texto.contains("I11 Prospecto"));
        }
    }
}
