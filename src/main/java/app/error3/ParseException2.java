/*
 * Checked exception that carries only a message and no cause.
 */
package app.error3;

public class ParseException2 extends Exception {
    public ParseException2(String message){
        super(message);
    }
}
