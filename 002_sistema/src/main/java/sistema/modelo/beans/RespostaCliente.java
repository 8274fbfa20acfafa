/*
 * Stores one client's answer to a Pergunta, together with the attending Usuario. Through the
 * Resposta interface, other code can read and set the answer text and read the question.
 */
package sistema.modelo.beans;

import java.io.Serializable;

public class RespostaCliente implements Resposta,Serializable{
    private static final long serialVersionUID = 1L;
    private Integer codigo;
    private String resposta;
    /**
     * cliente and atendente are plain references with no checks, so either may be null.
     */
    private Cliente cliente;
    private Pergunta pergunta;
    private Usuario atendente;

    public Integer getCodigo(){
        return codigo;
    }

    public void setCodigo(Integer codigo){
        this.codigo=codigo;
    }

    @Override
    public String getResposta(){
        return resposta;
    }

    @Override
    public void setResposta(String resposta){
        this.resposta=resposta;
    }

    @Override
    public Pergunta getPergunta(){
        return pergunta;
    }

    public void setPergunta(Pergunta pergunta){
        this.pergunta=pergunta;
    }

    public Usuario getAtendente(){
        return atendente;
    }

    public void setAtendente(Usuario atendente){
        this.atendente=atendente;
    }

    public Cliente getCliente(){
        return cliente;
    }

    public void setCliente(Cliente cliente){
        this.cliente=cliente;
    }

}
