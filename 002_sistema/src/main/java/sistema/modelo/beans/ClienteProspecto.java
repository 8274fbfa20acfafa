/*
 * Serializable prospect record with identification, contact and address strings, an origin, a
 * scheduling marker kept as text, a portfolio flag, a registration date and an assigned vendedor.
 * It also carries a selection flag that is left out of serialization, plus a doLog summary for
 * DataLog. It defines no equals or hashCode, so instances compare by identity.
 */
package sistema.modelo.beans;

import java.io.Serializable;
import java.util.Date;

public class ClienteProspecto implements DataLog, Serializable {
    private static final long serialVersionUID = 1L;
    private Integer codigo;
    private String nome;
    private String cnpj;
    private String contato;
    private String fone;
    private String foneCelular;
    private String email;
    private String endereco;
    private String numero;
    private String bairro;
    private String cidade;
    private String uf;
    private String cep;
    private String origem;
    /**
     * Kept as a String rather than a boolean, and this class puts no limit on its values.
     */
    private String agendado;
    /**
     * Primitive, so it defaults to false and can never be null, unlike the boxed and reference
     * fields.
     */
    private boolean carteira;
    private Date dataCadastro;
    private Usuario vendedor;
    /**
     * Marked transient, so serialization skips it and it reads back as false after
     * deserialization; it lives only in the in-memory instance.
     */
    private transient boolean seleciona;

    @Override
    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getContato() {
        return contato;
    }

    public void setContato(String contato) {
        this.contato = contato;
    }

    public String getFone() {
        return fone;
    }

    public void setFone(String fone) {
        this.fone = fone;
    }

    public String getFoneCelular() {
        return foneCelular;
    }

    public void setFoneCelular(String foneCelular) {
        this.foneCelular = foneCelular;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getCidade() {
        return cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public String getUf() {
        return uf;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public String getOrigem() {
        return origem;
    }

    public void setOrigem(String origem) {
        this.origem = origem;
    }

    public String getAgendado() {
        return agendado;
    }

    public void setAgendado(String agendado) {
        this.agendado = agendado;
    }

    public boolean isCarteira() {
        return carteira;
    }

    public void setCarteira(boolean carteira) {
        this.carteira = carteira;
    }

    /**
     * Returns the stored Date instance itself, so a caller that mutates it changes this record
     * too.
     */
    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Usuario getVendedor() {
        return vendedor;
    }

    public void setVendedor(Usuario vendedor) {
        this.vendedor = vendedor;
    }

    public boolean isSeleciona() {
        return seleciona;
    }

    public void setSeleciona(boolean seleciona) {
        this.seleciona = seleciona;
    }

    /**
     * Only code, name, city, phone and origin are logged, one labelled line each. Null values
     * appear as the text "null", and the vendedor and dates are left out.
     */
    @Override
    public String doLog() {
        return "Código....: " + codigo + "\n" +
               "Nome......: " + nome + "\n" +
               "Cidade....: " + cidade + "\n" +
               "Fone......: " + fone + "\n" +
               "Origem....: " + origem;
    }

}
