/*
 * Serializable holder of three public Integer fields with no behaviour.
 */
package sistema.uteis;

import java.io.Serializable;

public class Count implements Serializable {

    private static final long serialVersionUID = 1L;

    public Integer m;
    public Integer a;
    public Integer s;

}
