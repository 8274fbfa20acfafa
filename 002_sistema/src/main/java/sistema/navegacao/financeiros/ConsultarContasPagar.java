/*
 * Backs the accounts-payable screens. It loads ContaPagar records for a date range and the office
 * chosen in selectEscritorio, and keeps the sum of their document values and their count. The user
 * can add, edit, delete, settle and print them. Each prepare method checks a named permission and
 * returns a navigation outcome. prepararInclusao, prepararAlteracao and prepararBaixa also
 * generate a token that gravar and gravarBaixa validate before writing through ContaPagarDao.
 * listConta, valorTotal and quantidadeContas are shared state that each write refreshes, either by
 * editing the list in place or by querying again.
 */
package sistema.navegacao.financeiros;

import java.io.InputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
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
import sistema.modelo.beans.Arquivo;
import sistema.modelo.beans.ContaPagar;
import sistema.modelo.beans.Escritorio;
import sistema.modelo.dao.ContaPagarDao;
import sistema.uteis.FacesUteis;

public class ConsultarContasPagar implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Record being included, edited or settled; set by prepararInclusao, prepararAlteracao or
     * prepararBaixa and written by gravar or gravarBaixa.
     */
    private ContaPagar contasPagar;
    private List<ContaPagar> listConta;
    private Date dataInicio;
    private Date dataFim;
    private Escritorio escritorio;
    private SelectOneMenu<Escritorio> selectEscritorio = new SelectOneMenu<>();
    /**
     * True after prepararInclusao and false after prepararAlteracao; gravar uses it to choose
     * between cadastrar and alterar.
     */
    private boolean inclusao;
    private BigDecimal valorTotal = BigDecimal.ZERO;
    private int quantidadeContas;
    private List<Arquivo> listArquivos = new ArrayList<>();
    /**
     * Set to true when the logged user may only see their own office's data; nothing in this class
     * sets it back to false.
     */
    private boolean apenasEscritorio = false;

    public BigDecimal getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(BigDecimal valorTotal) {
        this.valorTotal = valorTotal;
    }

    /**
     * Sums getValorDocumento over listConta, e.g. 100.50 and 49.50 give 150.00, and an empty list
     * gives zero. A null listConta or a null document value throws NullPointerException, which
     * reaches the caller's catch block.
     */
    private void calcularTotal() {
        this.valorTotal = BigDecimal.ZERO;
        for (int i = 0; i < this.listConta.size(); i++) {
            ContaPagar conta = listConta.get(i);
            this.valorTotal = this.valorTotal.add(conta.getValorDocumento());
        }
    }

    /**
     * Opens the row picked in the contaPagar data table for editing. The office select is not
     * reloaded here; only its current value is set to the record's office name, so it relies on
     * options loaded earlier, e.g. by prepararConsulta.
     */
    public String prepararAlteracao() {
        try {
            if (!FacesUteis.possuiPermissao("Alterar contas a pagar")){
    			return "acessoNegado";
    		}
            this.inclusao = false;
            // gravar checks this token and returns operacaoInvalida when FacesUteis.validateToken
            // fails.
            FacesUteis.generateToken();
            this.contasPagar = (ContaPagar) FacesUteis.getDataTableObject("contaPagar");
            this.selectEscritorio.setCurrentValue(this.contasPagar.getEscritorio().getNome());
            return "contasPagar";
        } catch (Exception ex) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, ex);
            // Returning null after the message keeps JSF on the current view.
            return null;
        }
    }

    /**
     * Deletes the selected row in the database, then drops it from listConta with
     * List.remove(Object), which removes the first equal element, and recomputes total and count
     * locally instead of querying again. Without the permission it does nothing and shows no
     * message.
     */
    public void excluir(ActionEvent event) {
        try {
        	if (FacesUteis.possuiPermissao("Excluir contas a pagar")){
	            ContaPagar conta = (ContaPagar) FacesUteis.getDataTableObject("contaPagar");
	            new ContaPagarDao().excluir(conta.getCodigo());
	            this.listConta.remove(conta);
	            calcularTotal();
	            this.quantidadeContas = this.listConta.size();
        	}
        } catch (Exception ex) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, ex);
        }
    }

    public String gravar() {
        try {
        	if (!FacesUteis.validateToken()){
        		return "operacaoInvalida";
        	}
            // The office comes from the select, not from the record, so a choice made in the
            // dropdown is saved with it.
            this.contasPagar.setEscritorio(this.selectEscritorio.getObject());
            if (this.inclusao) {
                new ContaPagarDao().cadastrar(this.contasPagar);
                // listConta must already be loaded, e.g. by prepararConsulta, for the new record
                // to be appended and counted.
                this.listConta.add(this.contasPagar);
            } else {
                new ContaPagarDao().alterar(this.contasPagar);
            }
            calcularTotal();
            this.quantidadeContas = this.listConta.size();
            return "contasPagar";
        } catch (Exception ex) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, ex);
            return null;
        }
    }

    /**
     * Prefills the selected record as fully paid now: valorPago copies valorDocumento and
     * dataPagamento gets the current date and time. Unlike the other handlers it has no try/catch,
     * so exceptions propagate.
     */
    public String prepararBaixa() {
    	if (!FacesUteis.possuiPermissao("Baixar contas a pagar")){
			return "acessoNegado";
		}
    	FacesUteis.generateToken();
        this.contasPagar = (ContaPagar) FacesUteis.getDataTableObject("contaPagar");
        this.contasPagar.setValorPago(this.contasPagar.getValorDocumento());
        this.contasPagar.setDataPagamento(new Date());
        return "baixa";
    }

    /**
     * Saves the settlement, then re-runs the query with the stored period and the currently
     * selected office instead of editing listConta in place.
     */
    public String gravarBaixa() {
        try {
        	if (!FacesUteis.validateToken()){
        		return "operacaoInvalida";
        	}
            ContaPagarDao dao = new ContaPagarDao();
            dao.alterar(this.contasPagar);
            this.escritorio = this.selectEscritorio.getObject();
            this.listConta = dao.getContasPagar(FacesUteis.getUsuarioLogado(), this.dataInicio, this.dataFim, this.escritorio);
            calcularTotal();
            this.quantidadeContas = this.listConta.size();
            return "baixa";
        } catch (Exception ex) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, ex);
            return null;
        }
    }

    /**
     * Starts an empty record and reloads the office options for the form.
     */
    public String prepararInclusao() {
    	if (!FacesUteis.possuiPermissao("Incluir contas a pagar")){
			return "acessoNegado";
		}
        this.inclusao = true;
        FacesUteis.generateToken();
        this.contasPagar = new ContaPagar();
        carregarSelectEscritorios();
        return "ok";
    }

    public String prepararConsulta() {
    	if (!FacesUteis.possuiPermissao("Consultar contas a pagar")){
			return "acessoNegado";
		}
        carregarSelectEscritorios();
        // Período padrão: do primeiro dia do mês atual até hoje
        Calendar dataAtual = Calendar.getInstance();
        this.dataFim = dataAtual.getTime();
        // Only the day field changes, so dataInicio keeps the current time of day: on the 17th at
        // 14:30 it becomes the 1st at 14:30.
        dataAtual.set(Calendar.DATE, 1);
        this.dataInicio = dataAtual.getTime();
        // Runs the first query right away so the page opens with this period's accounts.
        atualizarListaContas();
        return "ok";
    }

    /**
     * Builds the office dropdown from the logged user. A user restricted to their own data gets a
     * one-item list preselected by office name; any other user gets the offices in their
     * permissions. Failures become a message and leave the previous select in place.
     */
    private void carregarSelectEscritorios() {
        try {
            if (FacesUteis.getUsuarioLogado().isAcessarApenasPropriosDados()) {
                Escritorio escritorioDoUsuario = FacesUteis.getUsuarioLogado().getEscritorio();
                this.selectEscritorio = new SelectOneMenu<>(Arrays.asList(escritorioDoUsuario), escritorioDoUsuario.getNome());
                this.apenasEscritorio = true;
            } else {
                this.selectEscritorio = new SelectOneMenu<>(FacesUteis.getUsuarioLogado().getPermissoesEscritorios());
            }
        } catch (Exception ex) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, ex);
        }
    }

    public void consultar(ActionEvent event) {
        atualizarListaContas();
    }

    /**
     * Queries ContaPagarDao with the logged user, the current dates and the selected office, then
     * takes count and total from the new list.
     */
    private void atualizarListaContas() {
        try {
            this.escritorio = this.selectEscritorio.getObject();
            this.listConta = new ContaPagarDao().getContasPagar(FacesUteis.getUsuarioLogado(), dataInicio, dataFim, escritorio);
            this.quantidadeContas = this.listConta.size();
            calcularTotal();
        } catch (Exception ex) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, ex);
        }
    }

    /**
     * Fills ContaPagar.jasper with listConta as a bean data source and three parameters: the logo
     * stream, the period text and the formatted total. It prints whatever the last query or edit
     * left in these fields.
     */
    public void imprimir(ActionEvent event) {
        try {
            Map<String, Object> map = new HashMap<>();
            ExternalContext externalContext = FacesContext.getCurrentInstance().getExternalContext();
            map.put("imagem", externalContext.getResourceAsStream("/imagens/relatorio.jpg"));
            map.put("periodo", "Período de " + ConverteDatas.convDateBeanUser(this.dataInicio) + " até " + ConverteDatas.convDateBeanUser(this.dataFim));
            map.put("total", ConvertValor.formatarValor(this.valorTotal));

            InputStream streamRelatorio = externalContext.getResourceAsStream("/relatorios/ContaPagar.jasper");
            JRDataSource dataSource = new JRBeanCollectionDataSource(this.listConta);
            JasperPrint arquivoImpressao = JasperFillManager.fillReport(streamRelatorio, map, dataSource);
            // Both streams are closed only after fillReport has read them.
            streamRelatorio.close();
            ((InputStream) map.get("imagem")).close();

            FacesUteis.executarRelatorio(arquivoImpressao, "PDF");
        } catch (Exception ex) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, ex);
        }
    }

    public Escritorio getEscritorio() {
        return escritorio;
    }

    public void setEscritorio(Escritorio escritorio) {
        this.escritorio = escritorio;
    }

    public ContaPagar getContasPagar() {
        return contasPagar;
    }

    public void setContasPagar(ContaPagar contasPagar) {
        this.contasPagar = contasPagar;
    }

    public List<ContaPagar> getListConta() {
        return listConta;
    }

    public void setListConta(List<ContaPagar> listConta) {
        this.listConta = listConta;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public Date getDataFim() {
        return dataFim;
    }

    public void setDataFim(Date dataFim) {
        this.dataFim = dataFim;
    }

    public SelectOneMenu<Escritorio> getSelectEscritorio() {
        return selectEscritorio;
    }

    public void setSelectEscritorio(SelectOneMenu<Escritorio> selectEscritorio) {
        this.selectEscritorio = selectEscritorio;
    }

    public int getQuantidadeContas() {
        return quantidadeContas;
    }

    public void setQuantidadeContas(int quantidadeContas) {
        this.quantidadeContas = quantidadeContas;
    }

    public List<Arquivo> getListArquivos() {
        return listArquivos;
    }

    public void setListArquivos(List<Arquivo> listArquivos) {
        this.listArquivos = listArquivos;
    }
	
	public boolean isApenasEscritorio() {
		return apenasEscritorio;
	}

	public void setApenasEscritorio(boolean apenasEscritorio) {
		this.apenasEscritorio = apenasEscritorio;
	}
}
