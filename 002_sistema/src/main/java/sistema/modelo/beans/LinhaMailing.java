/*
 * Plain serializable holder that pairs a CNPJ and a number with a Segmento, with no logic beyond
 * getters and setters.
 */
package sistema.modelo.beans;

import java.io.Serializable;

public class LinhaMailing implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * No check is made on cnpj or numero; both are stored exactly as given.
     */
    private String cnpj;
    private String numero;
    private Segmento segmento;

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public Segmento getSegmento() {
        return segmento;
    }

    public void setSegmento(Segmento segmento) {
        this.segmento = segmento;
    }
}
