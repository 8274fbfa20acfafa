/*
 * Holds one question: its name, type, a comma-separated option list, the model it belongs to, its
 * position and an active flag. Sorting follows model, then position, then name. For selection
 * lists, the model serves as the group label and the name as the item text, and the log line shows
 * code and name.
 */
package sistema.modelo.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import sistema.componentes.Selecionavel;

public class Pergunta implements DataLog,Comparable<Pergunta>,Serializable,Selecionavel{
    private static final long serialVersionUID = 1L;
    private Integer codigo;
    private String nome;
    private String tipo;
    /**
     * Raw option list as one comma-separated string, split on demand by getOpcoesPergunta.
     */
    private String opcoes;
    private String modelo;
    private Integer ordem;
    private Boolean ativa;

    public String getModelo(){
        return modelo;
    }

    public void setModelo(String modelo){
        this.modelo=modelo;
    }

    @Override
    public Integer getCodigo(){
        return codigo;
    }

    public void setCodigo(Integer codigo){
        this.codigo=codigo;
    }

    public String getNome(){
        return nome;
    }

    public void setNome(String nome){
        this.nome=nome;
    }

    public String getTipo(){
        return tipo;
    }

    public void setTipo(String tipo){
        this.tipo=tipo;
    }

    public String getOpcoes(){
        return opcoes;
    }

    public void setOpcoes(String opcoes){
        this.opcoes=opcoes;
    }

    public Integer getOrdem(){
        return ordem;
    }

    public void setOrdem(Integer ordem){
        this.ordem=ordem;
    }

    public Boolean getAtiva(){
        return ativa;
    }

    public void setAtiva(Boolean ativa){
        this.ativa=ativa;
    }

    /**
     * Splits opcoes on commas and trims each piece, so "Sim, Não ,Talvez" gives [Sim, Não,
     * Talvez]; "a,,b" keeps an empty middle entry, while trailing empty pieces are dropped by
     * String.split; a null opcoes throws NullPointerException.
     */
    public List<String> getOpcoesPergunta(){
        String[] split=opcoes.split(",");
        List<String> result=new ArrayList<String>(split.length);

        for(String s:split){
            result.add(s.trim());
        }

        return result;
    }

    @Override
    public int compareTo(Pergunta o){
        int result=0;

        result=modelo.compareTo(o.getModelo());

        if(result==0){
            result=ordem.compareTo(o.getOrdem());

            if(result==0){
                result=nome.compareTo(o.getNome());
            }
        }

        return result;
    }

    @Override
    public String doLog(){
        return "Código: "+codigo+"\n"+"Nome..: "+nome;
    }

    @Override
    public String getGrupoTexto(){
        return modelo;
    }

    @Override
    public String getTexto(){
        return nome;
    }
}
