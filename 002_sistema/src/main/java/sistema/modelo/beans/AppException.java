/*
 * Checked exception carrying just a message, with no cause or extra fields.
 */
package sistema.modelo.beans;

public class AppException extends Exception {
    private static final long serialVersionUID = 1L;

    public AppException(String string) {
        super(string);
    }

}
