/*
 * BaseLogger that prepends the tag in brackets, so tag "net" turns "ok" into "[net] ok".
 */
package app.logging3;

public class PrefixLogger extends BaseLogger {
    private final String prefix;

    public PrefixLogger(String tag) {
        prefix = "[" + tag + "] ";
    }

    @Override
    protected CharSequence decorate(CharSequence message) {
        return prefix + message;
    }
}
