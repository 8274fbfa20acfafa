/*
 * Imports a customer portfolio from the first sheet of an uploaded Excel workbook and reconciles
 * it with the customers already stored. prepararImportacao checks permission, loads the seller
 * choices and issues a form token. analisarPlanilha then sorts customers into three lists held on
 * the bean: new CNPJs, stored customers to reactivate, and active customers missing from the
 * sheet. Nothing is written until atualizarDados validates the token and saves all three lists in
 * one Hibernate transaction. Between those steps the lists can be shown, counted and printed as
 * PDF or Excel reports.
 */
package sistema.navegacao.ferramentas;

import java.io.InputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import jxl.Sheet;
import jxl.Workbook;

import limasoftware.uteis.Util;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.myfaces.custom.fileupload.UploadedFile;
import org.hibernate.Session;
import org.hibernate.Transaction;

import sistema.componentes.SelectOneMenu;
import sistema.modelo.beans.Cliente;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.ClienteDao;
import sistema.modelo.dao.UsuarioDao;
import sistema.persistencia.HibernateUtil;
import sistema.uteis.FacesUteis;
import sistema.uteis.Uteis;

public class ImportarCarteira implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Workbook uploaded by the user; analisarPlanilha reads only its first sheet (index 0).
     */
    private UploadedFile uploadedFile;
    /**
     * Column identifiers typed by the user are turned into indexes by FacesUteis.getColumnNumber.
     * The CNPJ and name columns are always read. Each of the other columns is skipped, and its
     * field set to "", when its identifier is blank or only whitespace.
     */
    private String colunaCnpj = "";
    private String colunaNome = "";
    private String colunaEndereco = "";
    private String colunaNumero = "";
    private String colunaComplemento = "";
    private String colunaBairro = "";
    private String colunaCidade = "";
    private String colunaCep = "";
    private String colunaEstado = "";

    /**
     * These counters are copied from the list sizes at the end of a successful analysis so the
     * result page can show totals.
     */
    private int quantidadeNovosCliente;
    private int quantidadeClientesSaida;
    private int quantidadeClientesReativados;
    /**
     * Results of analisarPlanilha, kept on the bean until atualizarDados persists them. They stay
     * null until the first analysis runs.
     */
    private List<Cliente> clientesNovos;
    private List<Cliente> clientesSaida;
    private List<Cliente> clientesReativados;
    /**
     * Holds the seller chosen on the form; getClienteFromExcel assigns its selected object to
     * every new customer.
     */
    private SelectOneMenu<Usuario> selectOneVendedor = new SelectOneMenu<Usuario>();

    public String getColunaCnpj() {
        return colunaCnpj;
    }

    public void setColunaCnpj(String colunaCnpj) {
        this.colunaCnpj = colunaCnpj;
    }

    public String getColunaNome() {
        return colunaNome;
    }

    public void setColunaNome(String colunaNome) {
        this.colunaNome = colunaNome;
    }

    public String getColunaEndereco() {
        return colunaEndereco;
    }

    public void setColunaEndereco(String colunaEndereco) {
        this.colunaEndereco = colunaEndereco;
    }

    public String getColunaNumero() {
        return colunaNumero;
    }

    public void setColunaNumero(String colunaNumero) {
        this.colunaNumero = colunaNumero;
    }

    public String getColunaComplemento() {
        return colunaComplemento;
    }

    public void setColunaComplemento(String colunaComplemento) {
        this.colunaComplemento = colunaComplemento;
    }

    public String getColunaBairro() {
        return colunaBairro;
    }

    public void setColunaBairro(String colunaBairro) {
        this.colunaBairro = colunaBairro;
    }

    public String getColunaCidade() {
        return colunaCidade;
    }

    public void setColunaCidade(String colunaCidade) {
        this.colunaCidade = colunaCidade;
    }

    public String getColunaCep() {
        return colunaCep;
    }

    public void setColunaCep(String colunaCep) {
        this.colunaCep = colunaCep;
    }

    public String getColunaEstado() {
        return colunaEstado;
    }

    public void setColunaEstado(String colunaEstado) {
        this.colunaEstado = colunaEstado;
    }

    public UploadedFile getUploadedFile() {
        return uploadedFile;
    }

    public void setUploadedFile(UploadedFile uploadedFile) {
        this.uploadedFile = uploadedFile;
    }

    public List<Cliente> getClientesNovos() {
        return clientesNovos;
    }

    public void setClientesNovos(List<Cliente> clientesNovos) {
        this.clientesNovos = clientesNovos;
    }

    public List<Cliente> getClientesSaida() {
        return clientesSaida;
    }

    public void setClientesSaida(List<Cliente> clientesSaida) {
        this.clientesSaida = clientesSaida;
    }

    /**
     * Entry point of the import. Without the permission it returns "acessoNegado" and leaves the
     * menu and token untouched. Otherwise it rebuilds the seller menu from the logged-in user's
     * active seller family. It also generates the token that atualizarDados later checks, so the
     * final save is refused unless this step ran first.
     */
    public String prepararImportacao() throws ClassCastException, Exception {
        if (!FacesUteis.possuiPermissao("Importar carteira de clientes")) {
            return "acessoNegado";
        }

        selectOneVendedor = new SelectOneMenu<Usuario>(new UsuarioDao().
                getFamiliaAtivaDeVendedorDoUsuario(FacesUteis.getUsuarioLogado()));
        FacesUteis.generateToken();
        return "ok";
    }

    /**
     * Compares the sheet's CNPJs with every CNPJ in the database and fills the three result lists.
     * The customers are only changed in memory here. On any error it adds a fatal message and
     * returns null, which keeps JSF on the current page. The lists may then hold a partial result.
     */
    public String analisarPlanilha() {
        Workbook wb = null;

        try {
            // Fresh lists on each run, so a second analysis does not add to the results of an
            // earlier one.
            clientesNovos = new ArrayList<Cliente>();
            clientesSaida = new ArrayList<Cliente>();
            clientesReativados = new ArrayList<Cliente>();

            quantidadeClientesSaida = 0;
            quantidadeNovosCliente = 0;

            wb = Workbook.getWorkbook(uploadedFile.getInputStream());
            Sheet sheet = wb.getSheet(0);

            // Entry i of cnpjsPlanilha comes from sheet row i + 1, because row 0 is skipped. The i
            // + 1 passed to getClienteFromExcel below relies on this.
            List<String> cnpjsPlanilha = getCnpjsFromExcel(sheet);
            List<String> cnpjsBanco = new ClienteDao().getCnpjs();

            for (int i = 0; i < cnpjsPlanilha.size(); i++) {
                // A CNPJ already stored can match several customers. Only the inactive ones are
                // flagged and switched to "Ativo"; active ones are left out of every list.
                if (cnpjsBanco.contains(cnpjsPlanilha.get(i))) {
                    List<Cliente> clientes =
                            new ClienteDao().pesquisar("cnpj", cnpjsPlanilha.get(i));

                    for (int j = 0; j < clientes.size(); j++) {
                        Cliente cliente = clientes.get(j);
                        if ("Inativo".equals(cliente.getSituacaoCliente())) {
                            cliente.setFlag(true);
                            cliente.setSituacaoCliente("Ativo");
                            clientesReativados.add(cliente);
                        }
                    }
                } else {
                    // a primeira linha da planilha é o cabeçalho
                    clientesNovos.add(getClienteFromExcel(i + 1, sheet));
                }
            }

            // Second pass in the other direction: stored CNPJs absent from the sheet have their
            // active customers marked "Inativo". Their portfolio exit date is set to now. Inactive
            // ones are ignored.
            for (int i = 0; i < cnpjsBanco.size(); i++) {
                if (!cnpjsPlanilha.contains(cnpjsBanco.get(i))) {
                    List<Cliente> clientes =
                            new ClienteDao().pesquisar("cnpj", cnpjsBanco.get(i));

                    for (int j = 0; j < clientes.size(); j++) {
                        Cliente cliente = clientes.get(j);
                        if ("Ativo".equals(cliente.getSituacaoCliente())) {
                            cliente.setFlag(true);
                            cliente.setSituacaoCliente("Inativo");
                            cliente.getComplementoCliente().setDataSaidaCarteira(new Date());
                            clientesSaida.add(cliente);
                        }
                    }
                }
            }

            // The counters are written only here, so after a failed analysis they keep their
            // previous values.
            quantidadeClientesSaida = clientesSaida.size();
            quantidadeNovosCliente = clientesNovos.size();
            quantidadeClientesReativados = clientesReativados.size();

            wb.close();

            return "exibirResultado";
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
            return null;
        } finally {
            if (wb != null) {
                wb.close();
            }
        }
    }

    /**
     * Reads the CNPJ column from row 1 to the last row and normalizes each value for comparison
     * with the stored CNPJs. It left-pads with zeros to 14 characters: if the extracted text is
     * "1234567000189" (13 characters), one "0" is prepended, giving "01234567000189". An empty
     * cell becomes fourteen zeros. Values of 14 or more characters are kept unchanged.
     */
    private List<String> getCnpjsFromExcel(Sheet sheet) throws Exception {
        List<String> result = new ArrayList<String>();

        for (int i = 1; i < sheet.getRows(); i++) {
            String cnpj = Util.extractNumbersFromText(sheet.getCell(FacesUteis.getColumnNumber(colunaCnpj), i).getContents());
            int tamanhoCnpj = cnpj.length();
            // completa com zeros à esquerda até 14 dígitos
            if (tamanhoCnpj < 14) {
                for (int a = tamanhoCnpj; a < 14; a++) {
                    cnpj = "0" + cnpj;
                }
            }

            result.add(cnpj);
        }

        return result;
    }

    /**
     * Builds an unsaved Cliente from one sheet row. linha is the absolute row index, header
     * included. The CNPJ is normalized with Uteis.corrigirCNPJ rather than the zero-padding used
     * for comparison.
     */
    private Cliente getClienteFromExcel(int linha, Sheet sheet) throws Exception {
        try {
            Cliente c = new Cliente();
            
            String cnpj = Util.extractNumbersFromText(sheet.getCell(FacesUteis.getColumnNumber(colunaCnpj), linha).getContents());            
            cnpj = Uteis.corrigirCNPJ(cnpj);
            c.setCnpj(cnpj);

            c.setRazao(sheet.getCell(FacesUteis.getColumnNumber(colunaNome), linha).getContents().trim());

            // The ternary avoids calling getColumnNumber and getCell for a column the user left
            // blank.
            c.getComplementoCliente().setEndereco(colunaEndereco.trim().length() > 0 ? sheet.getCell(FacesUteis.getColumnNumber(colunaEndereco), linha).getContents().trim() : "");

            c.getComplementoCliente().setNumero(colunaNumero.trim().length() > 0 ? sheet.getCell(FacesUteis.getColumnNumber(colunaNumero), linha).getContents().trim() : "");

            c.getComplementoCliente().setComplemento(colunaComplemento.trim().length() > 0 ? sheet.getCell(FacesUteis.getColumnNumber(colunaComplemento), linha).getContents().trim() : "");

            c.getComplementoCliente().setBairro(colunaBairro.trim().length() > 0 ? sheet.getCell(FacesUteis.getColumnNumber(colunaBairro), linha).getContents().trim() : "");

            c.setCidade(colunaCidade.trim().length() > 0 ? sheet.getCell(FacesUteis.getColumnNumber(colunaCidade), linha).getContents().trim() : "");

            c.getComplementoCliente().setCep(colunaCep.trim().length() > 0 ? sheet.getCell(FacesUteis.getColumnNumber(colunaCep), linha).getContents().trim() : "");

            c.getComplementoCliente().setEstado(colunaEstado.trim().length() > 0 ? sheet.getCell(FacesUteis.getColumnNumber(colunaEstado), linha).getContents().trim() : "");

            // The billing address is a copy of the address just read, so both start out identical.
            c.getComplementoCliente().setEnderecoCobranca(c.getComplementoCliente().getEndereco());
            c.getComplementoCliente().setNumeroCobranca(c.getComplementoCliente().getNumero());
            c.getComplementoCliente().setComplementoCobranca(c.getComplementoCliente().getComplemento());
            c.getComplementoCliente().setBairroCobranca(c.getComplementoCliente().getBairro());
            c.getComplementoCliente().setCidadeCobranca(c.getCidade());
            c.getComplementoCliente().setCepCobranca(c.getComplementoCliente().getCep());
            c.getComplementoCliente().setEstadoCobranca(c.getComplementoCliente().getEstado());

            // Every remaining complement field gets an explicit empty string, zero, or null for
            // the founding date. Only the last-update date is set, to now.
            c.getComplementoCliente().setFantasia("");
            c.getComplementoCliente().setCnae("");
            c.getComplementoCliente().setInscricao("");
            c.getComplementoCliente().setGestor("");
            c.getComplementoCliente().setFone("");
            c.getComplementoCliente().setEmail("");
            c.getComplementoCliente().setRamoDeAtividade("");
            c.getComplementoCliente().setDataFundacao(null);
            c.getComplementoCliente().setTempoEndereco("");
            c.getComplementoCliente().setMicro("");
            c.getComplementoCliente().setFaturamento(BigDecimal.ZERO);
            c.getComplementoCliente().setFolhaPagamento(BigDecimal.ZERO);
            c.getComplementoCliente().setNumeroFuncionarios(0);
            c.getComplementoCliente().setCapitalSocial(BigDecimal.ZERO);
            c.getComplementoCliente().setPredioProprio("");
            c.getComplementoCliente().setObs("");
            c.getComplementoCliente().setInscricaoMunicipal("");
            c.getComplementoCliente().setRamal("");
            c.getComplementoCliente().setFax("");
            c.getComplementoCliente().setProlabore(BigDecimal.ZERO);
            c.getComplementoCliente().setAluguel(BigDecimal.ZERO);
            c.getComplementoCliente().setCpfGestor("");
            c.getComplementoCliente().setEmailGestor("");
            c.getComplementoCliente().setCargoGestor("");
            c.getComplementoCliente().setUltimaAtualizacao(new Date());
            
            // A new customer starts active, with no exit date and zero active lines. It is flagged
            // so atualizarDados will save it.
            c.setSituacaoCliente("Ativo");
            c.getComplementoCliente().setDataSaidaCarteira(null);
            c.setLinhasAtivas(0);
            c.setVendedor(selectOneVendedor.getObject());
            c.setFlag(true);
            
            return c;
        } catch (Exception exe) {
            throw exe;
        }
    }

    /**
     * Persists the analysis in a single transaction: new customers are saved, and exiting and
     * reactivated customers are updated. Only entries whose flag is still true are written, so
     * clearing a customer's flag before this call leaves that customer out. analisarPlanilha must
     * have run first, because the lists are null until then.
     */
    public String atualizarDados() {
        Transaction transaction = null;
        Session session = null;
        try {
            // Without a valid token from prepararImportacao nothing is written, and the outcome is
            // "operacaoInvalida".
            if (FacesUteis.validateToken()) {
                session = HibernateUtil.getSession();
                transaction = session.beginTransaction();

                for (Cliente cliente : clientesNovos) {
                    if (cliente.isFlag()) {
                        session.save(cliente);
                    }
                }
                for (Cliente cliente : clientesSaida) {
                    if (cliente.isFlag()) {
                        session.update(cliente);
                    }
                }
                for (Cliente cliente : clientesReativados) {
                    if (cliente.isFlag()) {
                        session.update(cliente);
                    }
                }

                // Either every flagged customer is written or, after an exception, the rollback
                // below discards them all.
                transaction.commit();
                return "inicial";
            }
            return "operacaoInvalida";
        } catch (Exception exe) {
            // Rollback is attempted only while the transaction is still open, so a failure after
            // commit or after an earlier rollback does not trigger a second end. The error is then
            // shown as a fatal message and null keeps the current page.
            if (transaction != null && !transaction.wasCommitted() && !transaction.wasRolledBack()) {
                transaction.rollback();
            }
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
            return null;
        }
    }

    /**
     * These three flags are true only when the matching list exists and has at least one customer,
     * so their print buttons appear only when there is something to print.
     */
    public boolean isBotoesSaida() {
        return clientesSaida != null && clientesSaida.size() != 0;
    }

    public boolean isBotoesNovo() {
        return clientesNovos != null && clientesNovos.size() != 0;
    }
    
    public boolean isBotoesReativados() {
        return clientesReativados != null && clientesReativados.size() != 0;
    }

    /**
     * Each print action pairs one result list with its compiled report and an output format. All
     * of them go through imprimirClientes.
     */
    public void imprimirPDFNovo(ActionEvent e) {
        imprimirClientes("PDF", clientesNovos, "/relatorios/ClientesNovos.jasper");
    }

    public void imprimirXLSNovo(ActionEvent e) {
        imprimirClientes("Excel", clientesNovos, "/relatorios/ClientesNovos.jasper");
    }

    public void imprimirPDFSaida(ActionEvent e) {
        imprimirClientes("PDF", clientesSaida, "/relatorios/ClientesSair.jasper");
    }

    public void imprimirXLSSaida(ActionEvent e) {
        imprimirClientes("Excel", clientesSaida, "/relatorios/ClientesSair.jasper");
    }

    public void imprimirPDFReativados(ActionEvent e) {
        imprimirClientes("PDF", clientesReativados, "/relatorios/ClientesReativados.jasper");
    }

    public void imprimirXLSReativados(ActionEvent e) {
        imprimirClientes("Excel", clientesReativados, "/relatorios/ClientesReativados.jasper");
    }

    /**
     * Fills the compiled Jasper report at the web resource path relatorio with the given customers
     * as bean data. No parameters are passed. The result goes to FacesUteis.executarRelatorio in
     * the format "PDF" or "Excel". Any failure, including a missing report resource, is reported
     * as an error message instead of being thrown.
     */
    private void imprimirClientes(String formato, List<Cliente> clientes,
            String relatorio) {
        try {
            JRBeanCollectionDataSource fonteDados =
                    new JRBeanCollectionDataSource(clientes);

            InputStream stream =
                    FacesContext.getCurrentInstance().
                    getExternalContext().
                    getResourceAsStream(relatorio);

            JasperPrint jp = JasperFillManager.fillReport(stream, null, fonteDados);
            // The stream is closed once fillReport has consumed it; it is not reused.
            stream.close();

            FacesUteis.executarRelatorio(jp, formato);
        } catch (Exception e) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_ERROR, e);
        }
    }

    public int getQuantidadeNovosCliente() {
        return quantidadeNovosCliente;
    }

    public void setQuantidadeNovosCliente(int quantidadeNovosCliente) {
        this.quantidadeNovosCliente = quantidadeNovosCliente;
    }

    public int getQuantidadeClientesSaida() {
        return quantidadeClientesSaida;
    }
    
    public int getQuantidadeClientesReativados() {
        return quantidadeClientesReativados;
    }    

    public void setQuantidadeClientesSaida(int quantidadeClientesSaida) {
        this.quantidadeClientesSaida = quantidadeClientesSaida;
    }

    public SelectOneMenu<Usuario> getSelectOneVendedor() {
        return selectOneVendedor;
    }

    public void setSelectOneVendedor(SelectOneMenu<Usuario> selectOneVendedor) {
        this.selectOneVendedor = selectOneVendedor;
    }

    public List<Cliente> getClientesReativados() {
        return clientesReativados;
    }

    public void setClientesReativados(List<Cliente> clientesReativados) {
        this.clientesReativados = clientesReativados;
    }
}
