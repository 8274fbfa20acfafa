/*
 * Serializable client bean holding cnpj, razao, city, active line count, a vendedor Usuario, a
 * ComplementoCliente, a status, Socio entries and Linha entries. The constructor always creates a
 * ComplementoCliente and both lists start empty, so those getters return non-null values until a
 * setter replaces them. doLog summarises the main fields, and getSocioRepresentanteLegal picks a
 * Socio by sorting the list.
 */
package sistema.modelo.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cliente implements DataLog, Serializable {
    private static final long serialVersionUID = 1L;
    private Integer codigo;
    private String cnpj;
    private String razao;
    private String cidade;
    private Integer linhasAtivas;
    private Usuario vendedor;
    private ComplementoCliente complementoCliente;
    private String situacaoCliente;
    private List<Socio> socios = new ArrayList<Socio>();
    private List<Linha> linhas = new ArrayList<Linha>();
    /**
     * Transient, so Java serialization skips it and a deserialized Cliente has flag false.
     */
    private transient boolean flag;

    public Cliente() {
        this.complementoCliente = new ComplementoCliente();
    }

    @Override
    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public String getRazao() {
        return razao;
    }

    public void setRazao(String razao) {
        this.razao = razao;
    }

    public String getCidade() {
        return cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public Integer getLinhasAtivas() {
        return linhasAtivas;
    }

    public void setLinhasAtivas(Integer linhasAtivas) {
        this.linhasAtivas = linhasAtivas;
    }

    public Usuario getVendedor() {
        return vendedor;
    }

    public void setVendedor(Usuario vendedor) {
        this.vendedor = vendedor;
    }

    public ComplementoCliente getComplementoCliente() {
        return complementoCliente;
    }

    public void setComplementoCliente(ComplementoCliente complementoCliente) {
        this.complementoCliente = complementoCliente;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getSituacaoCliente() {
        return situacaoCliente;
    }

    public void setSituacaoCliente(String situacaoCliente) {
        this.situacaoCliente = situacaoCliente;
    }

    public List<Socio> getSocios() {
        return socios;
    }

    public void setSocios(List<Socio> socios) {
        this.socios = socios;
    }

    public List<Linha> getLinhas() {
        return linhas;
    }

    public void setLinhas(List<Linha> linhas) {
        this.linhas = linhas;
    }

    @Override
    public String doLog() {
        // Unlike the other doLog texts here, this one ends with a trailing newline.
        return "Código....: " + codigo + "\n" +
               "Nome......: " + razao + "\n" +
               "Cidade....: " + cidade + "\n" +
               "Linhas....: " + linhasAtivas + "\n";
    }

    /**
     * Sorts socios in place by Socio's natural ordering and returns the first, so the stored
     * list's order changes as a side effect; a null or empty list gives null. Example: with [b, a]
     * where a orders first, the list becomes [a, b] and a is returned.
     */
    public Socio getSocioRepresentanteLegal() {
        if (socios != null && socios.size() != 0) {
            Collections.sort(socios);
            return socios.get(0);
        }
        return null;
    }

}
