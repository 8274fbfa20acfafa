/*
 * Backs the JSF page that prints client labels chosen by city. prepararAcesso checks the user's
 * permission and loads the cities offered for selection. The page then binds the chosen cities,
 * the client situation and the output format through the setters. gerarEtiquetas joins each chosen
 * city's clients into one data source, fills the label template and passes the result to
 * FacesUteis for output. The city lists stay in the bean between the two calls.
 */
package sistema.navegacao.relatorios;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import sistema.modelo.beans.Cliente;
import sistema.modelo.dao.ClienteDao;
import sistema.uteis.FacesUteis;

public class EtiquetaClientesCidade implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Cities ticked on the page; gerarEtiquetas stops with an info message when this list is
     * empty.
     */
    private List<String> cidadesSelecionadas = new ArrayList<String>();
    private List<SelectItem> cidadesClientes = new ArrayList<SelectItem>();
    /**
     * Output format handed to FacesUteis.executarRelatorio; it starts as PDF.
     */
    private String formatoRelatorio = "PDF";
    /**
     * Passed unchanged to ClienteDao.getClientesPorCidade and stays null until the page sets it.
     */
    private String situacaoCliente;

    public EtiquetaClientesCidade() {
    }

    /**
     * Returns the navigation outcome: acessoNegado without the permission, etiquetasPreparada once
     * the city list is rebuilt, and null after an error, which in JSF keeps the current view with
     * the error message shown.
     */
    public String prepararAcesso() {
        try {
            if (!FacesUteis.possuiPermissao("Etiqueta de clientes")) {
                return "acessoNegado";
            }
            // A new list on each call, so repeated visits replace the options instead of adding to
            // them.
            this.cidadesClientes = new ArrayList<SelectItem>();
            List<String> cidadesRecuperadas = new ClienteDao().getCidades();
            for (String s : cidadesRecuperadas) {
                this.cidadesClientes.add(new SelectItem(s));
            }
            return "etiquetasPreparada";
        } catch (Exception e) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, e);
        }
        return null;
    }

    public void gerarEtiquetas(ActionEvent event) {
        try {
            if (this.cidadesSelecionadas.size() == 0) {
                FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_INFO, "Selecione pelo menos uma cidade!");
                return;
            }
            List<Cliente> clientes = new ArrayList<Cliente>();
            ClienteDao dao = new ClienteDao();
            // Clients are added one city at a time, in the order the cities were selected, so the
            // labels come out grouped by city. Null or empty results are skipped.
            for (String s : this.cidadesSelecionadas) {
                List<Cliente> clientesDaCidade = dao.getClientesPorCidade(s, situacaoCliente, FacesUteis.getUsuarioLogado());
                if (clientesDaCidade != null && clientesDaCidade.size() > 0) {
                    clientes.addAll(clientesDaCidade);
                }
            }
            JRBeanCollectionDataSource rs = new JRBeanCollectionDataSource(clientes);
            InputStream stream = FacesContext.getCurrentInstance().getExternalContext().getResourceAsStream("/relatorios/EtiquetaClientes.jasper");
            // The template gets no parameters, only the bean data source.
            JasperPrint jp = JasperFillManager.fillReport(stream, null, rs);
            // Closed only after filling, because fillReport reads the template from this stream.
            stream.close();
            FacesUteis.executarRelatorio(jp, formatoRelatorio);
        } catch (Exception e) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, e);
        }
    }

    public List<String> getCidadesSelecionadas() {
        return cidadesSelecionadas;
    }

    public List<SelectItem> getCidadesClientes() {
        return cidadesClientes;
    }

    public void setCidadesSelecionadas(List<String> cidadesSelecionadas) {
        this.cidadesSelecionadas = cidadesSelecionadas;
    }

    public void setCidadesClientes(List<SelectItem> cidadesClientes) {
        this.cidadesClientes = cidadesClientes;
    }

    public String getFormatoRelatorio() {
        return formatoRelatorio;
    }

    public void setFormatoRelatorio(String formatoRelatorio) {
        this.formatoRelatorio = formatoRelatorio;
    }

    public String getSituacaoCliente() {
        return situacaoCliente;
    }

    public void setSituacaoCliente(String situacaoCliente) {
        this.situacaoCliente = situacaoCliente;
    }
}
