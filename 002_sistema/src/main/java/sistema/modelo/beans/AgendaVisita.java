/*
 * Serializable entry linking an AgendaProspecto, a Cliente and a vendedor Usuario with contact,
 * address, origin, status and next-contact fields. Instances sort by next-contact date, then by
 * hour text, city and name. Equality and hashing, by contrast, go by the numeric code alone. doLog
 * builds a multi-line text summary for DataLog and uses ConverteDatas to print the date.
 */
package sistema.modelo.beans;

import java.io.Serializable;
import java.util.Date;

import limasoftware.conversao.ConverteDatas;

public class AgendaVisita implements DataLog, Comparable<AgendaVisita>, Serializable {
    private static final long serialVersionUID = 1L;
    private Integer codigo;
    /**
     * The prospect and the client are independent references, and nothing here keeps them
     * consistent with each other.
     */
    private AgendaProspecto agendaProspecto;
    private Cliente cliente;
    private Usuario vendedor;
    private String nome;
    private String cnpj;
    private String contato;
    private String fone;
    private String celular;
    private String email;
    private String endereco;
    private String numero;
    private String bairro;
    private String cidade;
    private String uf;
    private String cep;
    private String origem;
    private String status;
    private Date dataAgendamento;
    private Date dataProximoContato;
    /**
     * The hour is text, so compareTo orders it character by character: "09:30" sorts before
     * "10:00", but "9:30" sorts after it.
     */
    private String horaProximoContato;
    /**
     * Boxed Integer, so it may be null until set.
     */
    private Integer altas;
    private String historico;
    private String comentario;

    @Override
    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public AgendaProspecto getAgendaProspecto() {
        return agendaProspecto;
    }

    public void setAgendaProspecto(AgendaProspecto agendaProspecto) {
        this.agendaProspecto = agendaProspecto;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public Usuario getVendedor() {
        return vendedor;
    }

    public void setVendedor(Usuario vendedor) {
        this.vendedor = vendedor;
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

    public String getCelular() {
        return celular;
    }

    public void setCelular(String celular) {
        this.celular = celular;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getDataAgendamento() {
        return dataAgendamento;
    }

    public void setDataAgendamento(Date dataAgendamento) {
        this.dataAgendamento = dataAgendamento;
    }

    public Date getDataProximoContato() {
        return dataProximoContato;
    }

    public void setDataProximoContato(Date dataProximoContato) {
        this.dataProximoContato = dataProximoContato;
    }

    public String getHoraProximoContato() {
        return horaProximoContato;
    }

    public void setHoraProximoContato(String horaProximoContato) {
        this.horaProximoContato = horaProximoContato;
    }

    public Integer getAltas() {
        return altas;
    }

    public void setAltas(Integer altas) {
        this.altas = altas;
    }

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    public String getComentario() {
        return comentario;
    }

    public void setComentario(String comentario) {
        this.comentario = comentario;
    }

    /**
     * Compares field by field and moves on only on a tie: dataProximoContato, then
     * horaProximoContato, then cidade, then nome. Two entries with different codes can still
     * compare as 0, so this ordering does not follow equals; sorted sets built on it keep only one
     * of such entries.
     */
    @Override
    public int compareTo(AgendaVisita o) {
        int result = comparar(dataProximoContato, o.getDataProximoContato());

        if (result == 0) {
            result = comparar(horaProximoContato, o.getHoraProximoContato());

            if (result == 0) {
                result = comparar(cidade, o.getCidade());

                if (result == 0) {
                    result = comparar(nome, o.getNome());
                }
            }
        }

        return result;
    }

    /**
     * Null sorts before any non-null value and two nulls tie, so entries without a next-contact
     * date come first in ascending order.
     */
    private static <T extends Comparable<T>> int comparar(T a, T b) {
        if (a == null) {
            return b == null ? 0 : -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    /**
     * Equality needs a non-null codigo on this instance. An entry whose code is null equals only
     * itself, even when compared with another entry whose code is also null.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AgendaVisita)) {
            return false;
        }
        AgendaVisita other = (AgendaVisita) obj;
        return codigo != null && codigo.equals(other.getCodigo());
    }

    /**
     * Falls back to the identity hash while codigo is null, which matches equals. Setting codigo
     * later changes the hash, so assign it before storing the entry in a hash-based collection.
     */
    @Override
    public int hashCode() {
        return codigo == null ? System.identityHashCode(this) : codigo.hashCode();
    }

    /**
     * A null vendedor prints as empty, and a null date prints as empty through convDateBeanUser.
     * Any other null field appears as the text "null" through string concatenation.
     */
    @Override
    public String doLog() {
        return "Código....: " + codigo + "\n" +
               "Cliente...: " + nome + "\n" +
               "Cidade....: " + cidade + "\n" +
               "Vendedor..: " + (vendedor == null ? "" : vendedor.getNome()) + "\n" +
               "Data......: " + ConverteDatas.convDateBeanUser(dataProximoContato) + " " + horaProximoContato + "\n" +
               "Status....: " + status;
    }

}
