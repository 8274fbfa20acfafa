/*
 * Serializable holder of extra client data: registration numbers, activity, a main address and a
 * separate billing address, phone and email contacts, a manager's details, financial amounts, a
 * staff count, notes and three tracking dates. Every instance field is private with a plain getter
 * and setter; nothing is derived, validated or formatted here. The class is not a DataLog and
 * defines no equals or hashCode, so identity decides equality.
 */
package sistema.modelo.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ComplementoCliente implements Serializable {
    /**
     * With this serialVersionUID fixed, adding a field keeps older serialized forms readable, and
     * the new field reads back as its default value. Removing a field or changing its type is what
     * breaks compatibility.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Boxed Integer, so it may be null until it is set.
     */
    private Integer codigo;
    private String fantasia;
    /**
     * Registration numbers, the CNAE code and the activity are kept as text, so leading zeros and
     * punctuation survive exactly as typed.
     */
    private String inscricao;
    private String inscricaoMunicipal;
    private String cnae;
    private String ramoDeAtividade;
    /**
     * This getter and every other Date getter here return the stored instance itself, so a caller
     * that mutates the returned Date changes this bean as well.
     */
    private Date dataFundacao;
    private String micro;
    /**
     * Main address fields are free strings with no length or format rule; Formatacao.formatarCep
     * can render the cep by its digit count.
     */
    private String endereco;
    private String numero;
    private String complemento;
    private String bairro;
    private String cep;
    /**
     * The state is a free String, and nothing checks it against a list of valid codes.
     */
    private String estado;
    /**
     * Kept as text rather than a number or a date, so any unit or wording can be stored.
     */
    private String tempoEndereco;
    /**
     * A String rather than a boolean; this class enforces no fixed set of values.
     */
    private String predioProprio;
    /**
     * All monetary amounts in this class are BigDecimal and stay null until set, so callers must
     * treat null (no value) and zero as different states.
     */
    private BigDecimal aluguel;
    /**
     * The billing address group parallels the main address but is independent of it: setting one
     * group never copies anything into the other.
     */
    private String enderecoCobranca;
    private String numeroCobranca;
    private String complementoCobranca;
    private String bairroCobranca;
    private String cidadeCobranca;
    private String cepCobranca;
    private String estadoCobranca;
    /**
     * Phone, extension and fax are raw strings; Formatacao.formatarTelefone can render a phone by
     * its digit count when it is shown.
     */
    private String fone;
    private String ramal;
    private String fax;
    private String email;
    /**
     * Both email fields are plain strings, and nothing here checks their format.
     */
    private String emailConsultorRel;
    private String gestor;
    private String cargoGestor;
    /**
     * Stored as typed. Cpf.validarCPF accepts the value with or without dots, dashes and spaces if
     * a caller wants to check it; this class never calls it.
     */
    private String cpfGestor;
    private String foneGestor;
    private String emailGestor;
    /**
     * The four financial amounts are independent, and nothing here sums them or checks any
     * relation between them.
     */
    private BigDecimal faturamento;
    private BigDecimal folhaPagamento;
    private BigDecimal prolabore;
    private BigDecimal capitalSocial;
    /**
     * Boxed Integer, so a missing staff count is null rather than 0.
     */
    private Integer numeroFuncionarios;
    private String obs;
    /**
     * Three tracking dates, each null until set; no setter in this class updates ultimaAtualizacao
     * automatically, so callers must set it themselves.
     */
    private Date ultimaAtualizacao;
    private Date dataSaidaCarteira;
    private Date dataProximoContato;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public String getFantasia() {
        return fantasia;
    }

    public void setFantasia(String fantasia) {
        this.fantasia = fantasia;
    }

    public String getInscricao() {
        return inscricao;
    }

    public void setInscricao(String inscricao) {
        this.inscricao = inscricao;
    }

    public String getInscricaoMunicipal() {
        return inscricaoMunicipal;
    }

    public void setInscricaoMunicipal(String inscricaoMunicipal) {
        this.inscricaoMunicipal = inscricaoMunicipal;
    }

    public String getCnae() {
        return cnae;
    }

    public void setCnae(String cnae) {
        this.cnae = cnae;
    }

    public String getRamoDeAtividade() {
        return ramoDeAtividade;
    }

    public void setRamoDeAtividade(String ramoDeAtividade) {
        this.ramoDeAtividade = ramoDeAtividade;
    }

    public Date getDataFundacao() {
        return dataFundacao;
    }

    public void setDataFundacao(Date dataFundacao) {
        this.dataFundacao = dataFundacao;
    }

    public String getMicro() {
        return micro;
    }

    public void setMicro(String micro) {
        this.micro = micro;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getComplemento() {
        return complemento;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getTempoEndereco() {
        return tempoEndereco;
    }

    public void setTempoEndereco(String tempoEndereco) {
        this.tempoEndereco = tempoEndereco;
    }

    public String getPredioProprio() {
        return predioProprio;
    }

    public void setPredioProprio(String predioProprio) {
        this.predioProprio = predioProprio;
    }

    public BigDecimal getAluguel() {
        return aluguel;
    }

    public void setAluguel(BigDecimal aluguel) {
        this.aluguel = aluguel;
    }

    public String getEnderecoCobranca() {
        return enderecoCobranca;
    }

    public void setEnderecoCobranca(String enderecoCobranca) {
        this.enderecoCobranca = enderecoCobranca;
    }

    public String getNumeroCobranca() {
        return numeroCobranca;
    }

    public void setNumeroCobranca(String numeroCobranca) {
        this.numeroCobranca = numeroCobranca;
    }

    public String getComplementoCobranca() {
        return complementoCobranca;
    }

    public void setComplementoCobranca(String complementoCobranca) {
        this.complementoCobranca = complementoCobranca;
    }

    public String getBairroCobranca() {
        return bairroCobranca;
    }

    public void setBairroCobranca(String bairroCobranca) {
        this.bairroCobranca = bairroCobranca;
    }

    public String getCidadeCobranca() {
        return cidadeCobranca;
    }

    public void setCidadeCobranca(String cidadeCobranca) {
        this.cidadeCobranca = cidadeCobranca;
    }

    public String getCepCobranca() {
        return cepCobranca;
    }

    public void setCepCobranca(String cepCobranca) {
        this.cepCobranca = cepCobranca;
    }

    public String getEstadoCobranca() {
        return estadoCobranca;
    }

    public void setEstadoCobranca(String estadoCobranca) {
        this.estadoCobranca = estadoCobranca;
    }

    public String getFone() {
        return fone;
    }

    public void setFone(String fone) {
        this.fone = fone;
    }

    public String getRamal() {
        return ramal;
    }

    public void setRamal(String ramal) {
        this.ramal = ramal;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmailConsultorRel() {
        return emailConsultorRel;
    }

    public void setEmailConsultorRel(String emailConsultorRel) {
        this.emailConsultorRel = emailConsultorRel;
    }

    public String getGestor() {
        return gestor;
    }

    public void setGestor(String gestor) {
        this.gestor = gestor;
    }

    public String getCargoGestor() {
        return cargoGestor;
    }

    public void setCargoGestor(String cargoGestor) {
        this.cargoGestor = cargoGestor;
    }

    public String getCpfGestor() {
        return cpfGestor;
    }

    public void setCpfGestor(String cpfGestor) {
        this.cpfGestor = cpfGestor;
    }

    public String getFoneGestor() {
        return foneGestor;
    }

    public void setFoneGestor(String foneGestor) {
        this.foneGestor = foneGestor;
    }

    public String getEmailGestor() {
        return emailGestor;
    }

    public void setEmailGestor(String emailGestor) {
        this.emailGestor = emailGestor;
    }

    public BigDecimal getFaturamento() {
        return faturamento;
    }

    public void setFaturamento(BigDecimal faturamento) {
        this.faturamento = faturamento;
    }

    public BigDecimal getFolhaPagamento() {
        return folhaPagamento;
    }

    public void setFolhaPagamento(BigDecimal folhaPagamento) {
        this.folhaPagamento = folhaPagamento;
    }

    public BigDecimal getProlabore() {
        return prolabore;
    }

    public void setProlabore(BigDecimal prolabore) {
        this.prolabore = prolabore;
    }

    public BigDecimal getCapitalSocial() {
        return capitalSocial;
    }

    public void setCapitalSocial(BigDecimal capitalSocial) {
        this.capitalSocial = capitalSocial;
    }

    public Integer getNumeroFuncionarios() {
        return numeroFuncionarios;
    }

    public void setNumeroFuncionarios(Integer numeroFuncionarios) {
        this.numeroFuncionarios = numeroFuncionarios;
    }

    public String getObs() {
        return obs;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    public Date getUltimaAtualizacao() {
        return ultimaAtualizacao;
    }

    public void setUltimaAtualizacao(Date ultimaAtualizacao) {
        this.ultimaAtualizacao = ultimaAtualizacao;
    }

    public Date getDataSaidaCarteira() {
        return dataSaidaCarteira;
    }

    public void setDataSaidaCarteira(Date dataSaidaCarteira) {
        this.dataSaidaCarteira = dataSaidaCarteira;
    }

    public Date getDataProximoContato() {
        return dataProximoContato;
    }

    public void setDataProximoContato(Date dataProximoContato) {
        this.dataProximoContato = dataProximoContato;
    }
}
