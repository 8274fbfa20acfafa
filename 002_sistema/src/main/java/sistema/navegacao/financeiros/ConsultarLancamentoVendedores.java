/*
 * Backs the pages that list, edit and print one seller's ledger entries for a date range.
 * prepararConsulta loads the seller choices and resets the dates and list. calcularComissao runs
 * the commission class named in configuration, reloads the period's entries, tidies their
 * quantities, rebuilds the totals and records the period end on the seller. prepararCadastro and
 * prepararAlteracao fill the shared lancamentoVendedor and the inclusao flag and issue a token,
 * which gravar checks before it inserts or updates. gravar and excluir then recompute credito,
 * debito, saldo and listTotal from listLancamentos, and imprimir feeds those to a Jasper report.
 */
package sistema.navegacao.financeiros;

import java.io.InputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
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

import sistema.comissao.comum.ConfiguracaoComissao;
import sistema.componentes.SelectOneMenu;
import sistema.modelo.beans.LancamentoVendedor;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.ConfiguracaoDao;
import sistema.modelo.dao.Dao;
import sistema.modelo.dao.LancamentoVendedorDao;
import sistema.modelo.dao.UsuarioDao;
import sistema.uteis.FacesUteis;

public class ConsultarLancamentoVendedores implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Set true by prepararCadastro and false by prepararAlteracao; gravar reads it to choose
     * between insert and update.
     */
    private boolean inclusao;
    private SelectOneMenu<Usuario> selectUsuarioVendedor = new SelectOneMenu<Usuario>();
    /**
     * Entries on screen for the chosen seller and period; calcularSaldo, totalizarPorTipo, gravar,
     * excluir and imprimir all work on this list.
     */
    private List<LancamentoVendedor> listLancamentos;
    private LancamentoVendedor lancamentoVendedor;
    private Date dataInicial;
    private Date dataFinal;
    private BigDecimal credito;
    private BigDecimal debito;
    private BigDecimal saldo;
    /**
     * Sorted "tipo: quantidade" lines built by totalizarPorTipo.
     */
    private List<String> listTotal;
    /**
     * Report format handed to FacesUteis.executarRelatorio by imprimir.
     */
    private String formato;

    public void calcularComissao(ActionEvent event) {
        try {
            Usuario vendedorSelecionado = this.selectUsuarioVendedor.getObject();
            // Runs only when the seller has no earlier calculation date, the configuration allows
            // redoing, or that date is strictly before dataInicial. For example, with a last date
            // of 31 Jan, a period starting 1 Feb runs; a period starting 31 Jan compares equal and
            // is blocked unless redo is allowed.
            if (vendedorSelecionado.getMaiorDataCalculoComissao() == null ||
                    ConfiguracaoDao.getInstance().isPermitirRefazerCalculoComissao() ||
                    vendedorSelecionado.getMaiorDataCalculoComissao().compareTo(dataInicial) == -1) {
                // The class is loaded by the name stored in configuration; if it does not
                // implement ConfiguracaoComissao, the cast fails and the catch below shows the
                // error.
                ConfiguracaoComissao configuracaoComissao =
                        (ConfiguracaoComissao) Class.forName(ConfiguracaoDao.getInstance().getClasseCalculoComissao()).newInstance();
                configuracaoComissao.realizarCalculo(dataInicial, dataFinal, vendedorSelecionado);
                // The entries are read only after realizarCalculo has finished.
                this.listLancamentos = new UsuarioDao().getLancamentos(vendedorSelecionado, dataInicial, dataFinal);
                // Quantities are normalised before totalizarPorTipo sums them, so the totals show
                // the same scale as the rows.
                ajustarFormatacaoQuantidade();
                totalizarPorTipo();
                calcularSaldo();
                // This runs last, so any earlier failure leaves the stored calculation date
                // unchanged.
                atualizarMaiorDataComissao(vendedorSelecionado);
            } else {
                FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_INFO, "O cálculo de comissão deste vendedor para este período está bloqueado. Para conseguir realizá-lo é necessário habilitar esta opção nas configurações do sistema.");
            }
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        }
    }

    /**
     * Saves dataFinal as the seller's latest calculation date through plain JDBC. It then copies
     * the value to the in-memory Usuario, so the next guard in calcularComissao sees it without a
     * reload. On any failure it rolls back, when a connection was obtained, and rethrows to the
     * caller.
     */
    private void atualizarMaiorDataComissao(Usuario usuario) throws Exception {
        Connection cnn = null;
        try {
            cnn = Dao.getConnection();
            PreparedStatement ps = cnn.prepareStatement("update usuario set maiordatacalculocomissao = ? where codigo = ?");
            ps.setDate(1, new java.sql.Date(dataFinal.getTime()));
            ps.setInt(2, usuario.getCodigo());
            ps.execute();
            ps.close();
            cnn.commit();
            // The object is updated only after the commit succeeds, so memory does not get ahead
            // of the database.
            usuario.setMaiorDataCalculoComissao(dataFinal);
        } catch (Exception e) {
            if (cnn != null) {
                cnn.rollback();
            }
            throw e;
        }
    }

    /**
     * Drops the decimal places from whole quantities, for example 3.000 becomes 3. Any other value
     * is rounded to two places and tried again: 2.999 becomes 3.00 and then 3, while 2.5 stays
     * 2.50. A null quantity is not an ArithmeticException, so it escapes to the caller.
     */
    private void ajustarFormatacaoQuantidade() {
        for (LancamentoVendedor l : listLancamentos) {
            try {
                l.setQuantidade(new BigDecimal(l.getQuantidade().intValueExact()));
            } catch (ArithmeticException ae1) {
                l.setQuantidade(l.getQuantidade().setScale(2, RoundingMode.HALF_UP));
                try {
                    l.setQuantidade(new BigDecimal(l.getQuantidade().intValueExact()));
                } catch (ArithmeticException e) {
                }
            }
        }
    }

    /**
     * Requires the consult permission. It fills the selector with the sellers returned for the
     * logged-in user, sets both dates to today, clears the list and zeroes the balances. It
     * returns null after an error so the page stays where it is.
     */
    public String prepararConsulta() {
        try {
            if (FacesUteis.possuiPermissao("Consultar cadastro lançamento de vendedores")) {
                this.selectUsuarioVendedor = new SelectOneMenu<Usuario>(
                        new UsuarioDao().getFamiliaAtivaDeVendedorDoUsuario(FacesUteis.getUsuarioLogado()));
                dataInicial = new Date();
                dataFinal = new Date();
                listLancamentos = new ArrayList<LancamentoVendedor>();
                calcularSaldo();
                return "ok";
            }
            return "acessoNegado";
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
            return null;
        }
    }

    /**
     * Sums quantidade per tipo, skipping entries whose valor is zero. For example, two
     * "Lançamento" rows with quantity 1, plus one row of value 0, give "Lançamento: 2". A null
     * valor or quantidade throws out of this method.
     */
    private void totalizarPorTipo() {
        Map<String, BigDecimal> mapTotal = new HashMap<String, BigDecimal>();
        listTotal = new ArrayList<String>();
        for (LancamentoVendedor l : listLancamentos) {
            // compareTo ignores scale, so 0.00 is also skipped, which equals would not do.
            if (l.getValor().compareTo(BigDecimal.ZERO) != 0) {
                BigDecimal quantidade = l.getQuantidade();
                if (mapTotal.containsKey(l.getTipo())) {
                    quantidade = quantidade.add(mapTotal.get(l.getTipo()));
                }
                mapTotal.put(l.getTipo(), quantidade);
            }
        }
        Iterator<String> i = mapTotal.keySet().iterator();
        while (i.hasNext()) {
            String nome = i.next();
            listTotal.add(nome + ": " + mapTotal.get(nome));
        }
        // HashMap order is unspecified; sorting the complete strings keeps the display order
        // fixed.
        Collections.sort(listTotal);
    }

    /**
     * Adds each entry whose natureza is exactly "Crédito" to credito and every other entry to
     * debito, then takes saldo as the difference. For example, credits of 100 and 50 and a debit
     * of 30 give saldo 120.
     */
    public void calcularSaldo() {
        try {
            // Resetting first lets the method be called again after every change without adding on
            // top of the old sums.
            credito = BigDecimal.ZERO;
            debito = BigDecimal.ZERO;
            saldo = BigDecimal.ZERO;

            for (LancamentoVendedor lancamento : listLancamentos) {
                if (lancamento.getNatureza().equals("Crédito")) {
                    credito = credito.add(lancamento.getValor());
                } else {
                    debito = debito.add(lancamento.getValor());
                }
            }

            saldo = credito.subtract(debito);
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        }
    }

    /**
     * Starts a new entry dated today for the seller currently selected, with no linked order item.
     * The token created here is checked by validateToken in gravar.
     */
    public String prepararCadastro() {
        try {
            if (FacesUteis.possuiPermissao("Incluir lançamento de vendedores")) {
                FacesUteis.generateToken();
                inclusao = true;
                lancamentoVendedor = new LancamentoVendedor();
                lancamentoVendedor.setData(new Date());
                lancamentoVendedor.setVendedor(selectUsuarioVendedor.getObject());
                lancamentoVendedor.setItemPedido(null);
                return "lancamento";
            }
            return "acessoNegado";
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
            return null;
        }
    }

    /**
     * Takes the clicked row of the "lancamentos" table. Only entries of tipo "Lançamento", the
     * tipo gravar gives to manual entries, may be edited. The literal is compared first, so a null
     * tipo simply refuses the edit.
     */
    public String prepararAlteracao() {
        if (FacesUteis.possuiPermissao("Alterar cadastro lançamento de vendedores")) {
            lancamentoVendedor = (LancamentoVendedor) FacesUteis.getDataTableObject("lancamentos");
            if ("Lançamento".equals(lancamentoVendedor.getTipo())) {
                FacesUteis.generateToken();
                inclusao = false;
                return "lancamento";
            } else {
                FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_INFO, "Esse lançamento foi gerado pelo sistema e não pode ser alterado.");
                return null;
            }
        }
        return "acessoNegado";
    }

    /**
     * Without a valid token it returns "operacaoInvalida" and saves nothing. It forces the
     * manual-entry markers whether inserting or updating. Only an insert appends to
     * listLancamentos; an update leaves the list itself unchanged before the totals are
     * recomputed.
     */
    public String gravar() {
        try {
            if (FacesUteis.validateToken()) {
                LancamentoVendedorDao lancamentoVendedorDao = new LancamentoVendedorDao();
                lancamentoVendedor.setTipo("Lançamento");
                lancamentoVendedor.setLancamentoSistema(false);
                // A quantity of 1 makes each manual entry count once in totalizarPorTipo.
                lancamentoVendedor.setQuantidade(BigDecimal.ONE);
                lancamentoVendedor.setDataCalculo(lancamentoVendedor.getData());
                if (inclusao) {
                    lancamentoVendedorDao.cadastrar(lancamentoVendedor);
                    listLancamentos.add(lancamentoVendedor);
                } else {
                    lancamentoVendedorDao.alterar(lancamentoVendedor);
                }
                calcularSaldo();
                totalizarPorTipo();
                return "lancamento";
            }
            return "operacaoInvalida";
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
            return null;
        }
    }

    /**
     * Deletes by codigo and then removes the same row from the list, so no reload is needed.
     * Without permission nothing happens and no message is shown.
     */
    public void excluir(ActionEvent event) {
        try {
            if (FacesUteis.possuiPermissao("Excluir cadastro lançamento de vendedores")) {
                LancamentoVendedor lancamentoV = (LancamentoVendedor) FacesUteis.getDataTableObject("lancamentos");
                new LancamentoVendedorDao().excluir(lancamentoV.getCodigo());
                listLancamentos.remove(lancamentoV);
                calcularSaldo();
                totalizarPorTipo();
            }
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        }
    }

    /**
     * Fills the report parameters from the current screen state and reports errors as ERROR rather
     * than FATAL.
     */
    public void imprimir(ActionEvent event) {
        try {
            Map<String, Object> map = new HashMap<String, Object>();
            ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
            map.put("periodo", "Período de " + ConverteDatas.convDateBeanUser(dataInicial) + " até " + ConverteDatas.convDateBeanUser(dataFinal));
            map.put("consultor", selectUsuarioVendedor.getObject().getNome());
            map.put("imagem", context.getResourceAsStream("/imagens/relatorio.jpg"));
            // These come from the last calcularSaldo call and are not recomputed here.
            map.put("debitos", debito.floatValue());
            map.put("creditos", credito.floatValue());
            map.put("saldo", saldo.floatValue());
            // Rebuilt here so the newline-joined totalizacao matches listLancamentos as it is now.
            totalizarPorTipo();
            String totalizacao = "";
            for (String s : listTotal) {
                totalizacao += s + "\n";
            }
            map.put("totalizacao", totalizacao);
            InputStream stream = context.getResourceAsStream("/relatorios/ExtratoDeComissao.jasper");
            JRDataSource source = new JRBeanCollectionDataSource(listLancamentos);
            JasperPrint jasperPrint = JasperFillManager.fillReport(stream, map, source);
            // Both resource streams are closed only after fillReport has read them.
            stream.close();
            ((InputStream) map.get("imagem")).close();
            FacesUteis.executarRelatorio(jasperPrint, formato);
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, exe);
        }
    }

    public SelectOneMenu<Usuario> getSelectUsuarioVendedor() {
        return selectUsuarioVendedor;
    }

    public void setSelectUsuarioVendedor(SelectOneMenu<Usuario> selectUsuarioVendedor) {
        this.selectUsuarioVendedor = selectUsuarioVendedor;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public List<LancamentoVendedor> getListLancamentos() {
        return listLancamentos;
    }

    public void setListLancamentos(List<LancamentoVendedor> listLancamentos) {
        this.listLancamentos = listLancamentos;
    }

    public LancamentoVendedor getLancamentoVendedor() {
        return lancamentoVendedor;
    }

    public void setLancamentoVendedor(LancamentoVendedor lancamentoVendedor) {
        this.lancamentoVendedor = lancamentoVendedor;
    }

    public BigDecimal getCredito() {
        return credito;
    }

    public void setCredito(BigDecimal credito) {
        this.credito = credito;
    }

    public BigDecimal getDebito() {
        return debito;
    }

    public void setDebito(BigDecimal debito) {
        this.debito = debito;
    }

    public BigDecimal getSaldo() {
        return saldo;
    }

    public void setSaldo(BigDecimal saldo) {
        this.saldo = saldo;
    }

    public List<String> getListTotal() {
        return listTotal;
    }

    public void setListTotal(List<String> listTotal) {
        this.listTotal = listTotal;
    }

    /**
     * Set by the page and read only by imprimir.
     */
    public String getFormato() {
        return formato;
    }

    public void setFormato(String formato) {
        this.formato = formato;
    }

}
