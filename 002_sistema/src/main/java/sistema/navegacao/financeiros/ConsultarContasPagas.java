/*
 * Backs the paid-accounts screen. It loads the ContaPagar records paid in a date range for the
 * office chosen in selectEscritorio, and keeps the sum of their paid values and their count. The
 * user can reverse a payment or print the list as PDF. prepararConsulta sets the default period
 * and loads the office options before the first query, because atualizarContas reads the selected
 * office from selectEscritorio. Each reversal removes the row from listcontaPagar and recomputes
 * total and count without querying again.
 */
package sistema.navegacao.financeiros;

import java.io.InputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import limasoftware.conversao.ConverteDatas;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import sistema.componentes.ConvertValor;
import sistema.componentes.SelectOneMenu;
import sistema.modelo.beans.ContaPagar;
import sistema.modelo.beans.Escritorio;
import sistema.modelo.dao.ContaPagarDao;
import sistema.uteis.FacesUteis;

public class ConsultarContasPagas implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ContaPagar> listcontaPagar;
    private ContaPagar contaPagar;
    private SelectOneMenu<Escritorio> selectEscritorio = new SelectOneMenu<>();
    private Escritorio escritorio;
    private Date dataFim;
    private Date dataInicio;
    private BigDecimal valorTotal = BigDecimal.ZERO;
    private int quantidadeContas;
	/**
	 * True when the user may only see their own office; set only by carregarSelectEscritorios.
	 */
	private boolean apenasEscritorio = false;

    public BigDecimal getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(BigDecimal valorTotal) {
        this.valorTotal = valorTotal;
    }

    /**
     * Sums getValorPago over listcontaPagar, e.g. 80.00 and 20.00 give 100.00, and an empty list
     * gives zero. It reuses the contaPagar field as its loop variable, so afterwards that field
     * holds the last row, or is unchanged when the list is empty.
     */
    private void calcularTotal() {
        this.valorTotal = BigDecimal.ZERO;
        for (int i = 0; i < this.listcontaPagar.size(); i++) {
            this.contaPagar = listcontaPagar.get(i);
            this.valorTotal = this.valorTotal.add(this.contaPagar.getValorPago());
        }
    }

    /**
     * Any exception, including one from carregarSelectEscritorios, is shown as a message, and the
     * null return keeps the current view.
     */
    public String prepararConsulta() {
        try {
        	if (!FacesUteis.possuiPermissao("Consultar contas pagas")){
    			return "acessoNegado";
    		}
            // Período padrão: do primeiro dia do mês atual até hoje
            Calendar dataAtual = Calendar.getInstance();
            this.dataFim = dataAtual.getTime();
            // Only the day changes, so dataInicio keeps today's time of day.
            dataAtual.set(Calendar.DATE, 1);
            this.dataInicio = dataAtual.getTime();

            // The select must be rebuilt before atualizarContas, which reads its selected office.
            carregarSelectEscritorios();
            atualizarContas();
            return "ok";
        } catch (Exception ex) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, ex);
            return null;
        }
    }

    public void consultar(ActionEvent event) {
        atualizarContas();
    }

    /**
     * Queries paid accounts for the logged user, the current dates and the selected office, then
     * refreshes count and total from the new list.
     */
    private void atualizarContas() {
        try {
            this.escritorio = this.selectEscritorio.getObject();
            this.listcontaPagar = new ContaPagarDao().getContasPagas(FacesUteis.getUsuarioLogado(), this.dataInicio, this.dataFim, this.escritorio);
            this.quantidadeContas = this.listcontaPagar.size();
            calcularTotal();
        } catch (Exception ex) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, ex);
        }
    }

    /**
     * Reverses the payment of the row picked in the contasPagas data table, then drops it from the
     * list with List.remove(Object) and recomputes total and count. Without the permission nothing
     * happens and no message is shown.
     */
    public void realizarEstorno(ActionEvent event) {
        try {
        	if (FacesUteis.possuiPermissao("Estornar baixa de contas a pagar")){
	            this.contaPagar = (ContaPagar) FacesUteis.getDataTableObject("contasPagas");
	            new ContaPagarDao().estornarBaixa(contaPagar);
	            this.listcontaPagar.remove(this.contaPagar);
	            calcularTotal();
	            this.quantidadeContas = this.listcontaPagar.size();
        	}
        } catch (Exception ex) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, ex);
        }
    }

    /**
     * Fills ContasPagas.jasper with listcontaPagar and the logo, period and total parameters,
     * closes both streams after the fill has read them, then sends the result as PDF.
     */
    public void imprimir(ActionEvent event) {
        try {
            Map<String, Object> map = new HashMap<>();
            ExternalContext externalContext = FacesContext.getCurrentInstance().getExternalContext();
            map.put("imagem", externalContext.getResourceAsStream("/imagens/relatorio.jpg"));
            map.put("periodo", "Período de " + ConverteDatas.convDateBeanUser(this.dataInicio) + " até " + ConverteDatas.convDateBeanUser(this.dataFim));
            map.put("total", ConvertValor.formatarValor(this.valorTotal));

            InputStream streamRelatorio = externalContext.getResourceAsStream("/relatorios/ContasPagas.jasper");
            JRDataSource dataSource = new JRBeanCollectionDataSource(this.listcontaPagar);
            JasperPrint arquivoImpressao = JasperFillManager.fillReport(streamRelatorio, map, dataSource);
            streamRelatorio.close();
            ((InputStream) map.get("imagem")).close();

            FacesUteis.executarRelatorio(arquivoImpressao, "PDF");

        } catch (Exception ex) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, ex);
        }
    }

    /**
     * Unlike the version in ConsultarContasPagar, this one is public and lets exceptions propagate
     * to the caller. A restricted user gets a one-item list preselected by office name; others get
     * the offices in their permissions.
     */
    public void carregarSelectEscritorios() throws Exception {
        if (FacesUteis.getUsuarioLogado().isAcessarApenasPropriosDados()) {
            Escritorio escritorioDoUsuario = FacesUteis.getUsuarioLogado().getEscritorio();
            this.selectEscritorio = new SelectOneMenu<>(Arrays.asList(escritorioDoUsuario), escritorioDoUsuario.getNome());
            this.apenasEscritorio = true;
        } else {
            this.selectEscritorio = new SelectOneMenu<>(FacesUteis.getUsuarioLogado().getPermissoesEscritorios());
        }
    }

    public List<ContaPagar> getListcontaPagar() {
        return listcontaPagar;
    }

    public void setListcontaPagar(List<ContaPagar> listcontaPagar) {
        this.listcontaPagar = listcontaPagar;
    }

    public ContaPagar getContaPagar() {
        return contaPagar;
    }

    public void setContaPagar(ContaPagar contaPagar) {
        this.contaPagar = contaPagar;
    }

    public SelectOneMenu<Escritorio> getSelectEscritorio() {
        return selectEscritorio;
    }

    public void setSelectEscritorio(SelectOneMenu<Escritorio> selectEscritorio) {
        this.selectEscritorio = selectEscritorio;
    }

    public Date getDataFim() {
        return dataFim;
    }

    public void setDataFim(Date dataFim) {
        this.dataFim = dataFim;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public int getQuantidadeContas() {
        return quantidadeContas;
    }

    public void setQuantidadeContas(int quantidadeContas) {
        this.quantidadeContas = quantidadeContas;
    }
	
	public boolean isApenasEscritorio() {
		return apenasEscritorio;
	}

	public void setApenasEscritorio(boolean apenasEscritorio) {
		this.apenasEscritorio = apenasEscritorio;
	}
}
