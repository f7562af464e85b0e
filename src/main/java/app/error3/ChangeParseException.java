/*
 * Message-only throwable extending Throwable directly, so catch (Exception) misses it.
 */
package app.error3;

public class ChangeParseException extends Throwable {

    public ChangeParseException(String message){
        super(message);
    }
}
