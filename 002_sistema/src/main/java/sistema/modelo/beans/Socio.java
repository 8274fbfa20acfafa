/*
 * Holds one partner of a client, with personal identifiers, ownership share, company details,
 * birth date, phone and email. Partners sort by share, largest first, and equal shares fall back
 * to name order. doLog builds a multi-line summary of code, the client's razao, name, CPF and RG
 * for logging.
 */
package sistema.modelo.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class Socio implements DataLog,Serializable,Comparable<Socio>{
    private static final long serialVersionUID = 1L;
    private Integer codigo;
    private Cliente cliente;
    private String nome;
    private String cpf;
    private String rg;
    /**
     * Ownership share, compared by numeric value in compareTo to rank partners.
     */
    private BigDecimal participacao;
    private String nomeEmpresa;
    private String outraEmpresa;
    private String cnpjEmpresa;
    private String email;
    private Date nascimentoSocio;
    private String fone;

    @Override
    public int compareTo(Socio o){
        // Compares the other partner's share against this one, reversing natural order so larger
        // shares come first: 60 against 40 puts 60 ahead. BigDecimal.compareTo ignores scale, so
        // 10.0 and 10.00 tie and the name decides. A null share or name throws
        // NullPointerException.
        int result=o.getParticipacao().compareTo(getParticipacao());

        if(result==0){
            result=getNome().compareTo(o.getNome());
        }
        return result;
    }

    @Override
    public Integer getCodigo(){
        return codigo;
    }

    public void setCodigo(Integer codigo){
        this.codigo=codigo;
    }

    public Cliente getCliente(){
        return cliente;
    }

    public void setCliente(Cliente cliente){
        this.cliente=cliente;
    }

    public String getNome(){
        return nome;
    }

    public void setNome(String nome){
        this.nome=nome;
    }

    public String getCpf(){
        return cpf;
    }

    public void setCpf(String cpf){
        this.cpf=cpf;
    }

    public String getRg(){
        return rg;
    }

    public void setRg(String rg){
        this.rg=rg;
    }

    public String getNomeEmpresa(){
        return nomeEmpresa;
    }

    public void setNomeEmpresa(String nomeEmpresa){
        this.nomeEmpresa=nomeEmpresa;
    }

    public String getOutraEmpresa(){
        return outraEmpresa;
    }

    public void setOutraEmpresa(String outraEmpresa){
        this.outraEmpresa=outraEmpresa;
    }

    public String getCnpjEmpresa(){
        return cnpjEmpresa;
    }

    public void setCnpjEmpresa(String cnpjEmpresa){
        this.cnpjEmpresa=cnpjEmpresa;
    }

    public BigDecimal getParticipacao(){
        return participacao;
    }

    public void setParticipacao(BigDecimal participacao){
        this.participacao=participacao;
    }

    public String getEmail(){
        return email;
    }

    public void setEmail(String email){
        this.email=email;
    }

    public Date getNascimentoSocio(){
        return nascimentoSocio;
    }

    public void setNascimentoSocio(Date nascimentoSocio){
        this.nascimentoSocio=nascimentoSocio;
    }

    @Override
    public String doLog(){
        // Calls cliente.getRazao(), so cliente must be set before logging or a
        // NullPointerException follows; email, phone and company fields are left out of the
        // summary.
        return "Código.: "+codigo+"\n"+
            "Cliente: "+cliente.getRazao()+"\n"+
            "Nome...: "+nome+"\n"+
            "CPF....: "+cpf+"\n"+
            "RG.....: "+rg;
    }

    public String getFone(){
        return fone;
    }

    public void setFone(String fone){
        this.fone=fone;
    }

}
