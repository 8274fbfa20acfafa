/*
 * Serves as a JSF backing bean that exports client e-mail addresses as a semicolon-separated CSV
 * download. Each of two preparer actions checks a permission, records whether the export covers
 * the active portfolio or the prospects, sets a title and builds the city dropdown. The later
 * exportarEmail action reads that stored type and the chosen city. It writes a header row and one
 * row per non-blank e-mail straight into the HTTP response, then marks the JSF response complete
 * so no page is rendered. A preparer must run first, because exportarEmail reads tipoExportacao,
 * which starts null.
 */
package sistema.navegacao.ferramentas;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

import sistema.modelo.beans.Cliente;
import sistema.modelo.beans.ClienteProspecto;
import sistema.modelo.dao.ClienteDao;
import sistema.modelo.dao.ClienteProspectoDao;
import sistema.uteis.FacesUteis;

public class ExportarEmail implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cidade;
    private List<SelectItem> itensCidade = new ArrayList<SelectItem>();

    /**
     * Set only by the preparer methods, to "carteira" or "prospecto"; any value other than
     * "carteira" selects the prospect export.
     */
    private String tipoExportacao = null;

    private String titulo;

    public String prepararExportacaoCarteira() {
        try {
            if (!FacesUteis.possuiPermissao("Exportar e-mail da carteira")) {
                return "acessoNegado";
            }

            cidade = "";
            tipoExportacao = "carteira";
            titulo = "Exportação de e-mails da carteira";

            List<String> cidades = new ClienteDao().getCidades();
            itensCidade = new ArrayList<SelectItem>();
            // A blank first entry matches the empty default that cidade was just reset to, so the
            // dropdown starts on it.
            itensCidade.add(new SelectItem(""));
            for (String c : cidades) {
                itensCidade.add(new SelectItem(c));
            }

            return "ok";
        } catch (Exception exe) {
            // Any failure, including DAO errors, is shown as a fatal message, and returning null
            // keeps the user on the current view.
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
            return null;
        }
    }

    public String prepararExportacaoProspecto() {
        try {
            if (!FacesUteis.possuiPermissao("Exportar e-mail da prospecção")) {
                return "acessoNegado";
            }

            cidade = "";
            tipoExportacao = "prospecto";
            titulo = "Exportação de e-mails da prospecção";

            List<String> cidades = new ClienteProspectoDao().getCidades();
            itensCidade = new ArrayList<SelectItem>();
            itensCidade.add(new SelectItem(""));
            for (String c : cidades) {
                itensCidade.add(new SelectItem(c));
            }

            return "ok";
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
            return null;
        }
    }

    /**
     * Returns null in every case: on success the response has already been completed with the
     * file, and on error the message shows on the current page.
     */
    public String exportarEmail() {
        try {
            if (tipoExportacao.equals("carteira")) {
                exportarEmailsCarteira();
            } else {
                exportarEmailProspecto();
            }
        } catch (Exception e) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, e);
        }
        return null;
    }

    private void exportarEmailsCarteira() throws Exception {
        iniciarExportacao();

        ClienteDao clienteDao = new ClienteDao();
        // Fetches only clients with status "Ativo" in the chosen city, filtered by the logged-in
        // user.
        List<Cliente> clientes = clienteDao.getClientesPorCidade(cidade, "Ativo", FacesUteis.getUsuarioLogado());
        for (Cliente c : clientes) {
            if (!c.getComplementoCliente().getEmail().trim().equals("")) {
                this.adicionarEmail(c.getRazao(), c.getComplementoCliente().getEmail());
            }
        }

        concluirExportacao();
    }

    private void exportarEmailProspecto() throws Exception {
        iniciarExportacao();

        ClienteProspectoDao clienteProspectoDao = new ClienteProspectoDao();
        List<ClienteProspecto> clientes = clienteProspectoDao.getClientesPorCidade(cidade);
        for (ClienteProspecto cp : clientes) {
            // Skips prospects with a blank e-mail and those already flagged as part of the
            // portfolio.
            if (!cp.getEmail().trim().equals("") && !cp.isCarteira()) {
                this.adicionarEmail(cp.getNome(), cp.getEmail());
            }
        }

        concluirExportacao();
    }

    private void iniciarExportacao() throws Exception {
        // Discards any buffered page output so the file starts with the CSV header; this requires
        // that the response is not yet committed.
        FacesUteis.getHttpResponse().resetBuffer();
        FacesUteis.getHttpResponse().setContentType("application/octet-stream");
        // The attachment disposition makes the browser save the output as exportacao.csv instead
        // of displaying it.
        FacesUteis.getHttpResponse().setHeader("Content-disposition", "attachment;filename=exportacao.csv");

        PrintWriter pw = FacesUteis.getHttpResponse().getWriter();

        pw.println("Nome;End. de email");
    }

    private void adicionarEmail(String nome, String email) throws Exception {
        PrintWriter pw = FacesUteis.getHttpResponse().getWriter();
        // Writes each row as the name, a semicolon and the e-mail, as given and unquoted, matching
        // the two-column header.
        pw.println(nome + ";" + email);
    }

    private void concluirExportacao() throws Exception {
        FacesUteis.getHttpResponse().getWriter().flush();
        // Tells JSF to skip rendering a view, so the CSV stays the whole response body.
        FacesContext.getCurrentInstance().responseComplete();
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public String getCidade() {
        return cidade;
    }

    public List<SelectItem> getItensCidade() {
        return itensCidade;
    }

    public void setItensCidade(List<SelectItem> itensCidade) {
        this.itensCidade = itensCidade;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }
}
