/*
 * Serializable discount entry for a Linha, with a registration date, a number of months, a
 * validity date and an amount. Entries sort by validity date, then by registration date.
 */
package sistema.modelo.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class DescontoLinha implements Comparable<DescontoLinha>, Serializable {
    private static final long serialVersionUID = 1L;
    private Integer codigo;
    private Linha linha;
    private Date dataCadastro;
    /**
     * Boxed count of months that may be null; nothing here ties it to vigenciaDesconto.
     */
    private Integer mesesDesconto;
    private Date vigenciaDesconto;
    private BigDecimal valorDesconto;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public Linha getLinha() {
        return linha;
    }

    public void setLinha(Linha linha) {
        this.linha = linha;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Integer getMesesDesconto() {
        return mesesDesconto;
    }

    public void setMesesDesconto(Integer mesesDesconto) {
        this.mesesDesconto = mesesDesconto;
    }

    public Date getVigenciaDesconto() {
        return vigenciaDesconto;
    }

    public void setVigenciaDesconto(Date vigenciaDesconto) {
        this.vigenciaDesconto = vigenciaDesconto;
    }

    public BigDecimal getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(BigDecimal valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    /**
     * Orders by vigenciaDesconto and breaks ties with dataCadastro. Any exception, such as a null
     * date on either side, is caught and turned into 0. Such an entry then compares equal to
     * anything it meets, so its position after a sort depends on where it started.
     */
    @Override
    public int compareTo(DescontoLinha o) {
        try {
            int result = vigenciaDesconto.compareTo(o.getVigenciaDesconto());
            if (result == 0) {
                result = dataCadastro.compareTo(o.getDataCadastro());
            }
            return result;
        } catch (Exception exe) {
            return 0;
        }
    }

}
