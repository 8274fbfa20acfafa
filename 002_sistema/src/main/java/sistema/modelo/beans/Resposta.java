/*
 * Answer contract: exposes its question and reads or replaces answer text.
 */
package sistema.modelo.beans;

public interface Resposta{

    public Pergunta getPergunta();

    public String getResposta();

    public void setResposta(String resposta);
}
