/*
 * Singleton supplying a JavaScript snippet that adds String.prototype.ToLower, delegating to the
 * standard toLowerCase.
 */
package engine.strings;

public final class LowerCasePolyfill {
    public static final LowerCasePolyfill INSTANCE = new LowerCasePolyfill();

    private LowerCasePolyfill() {
    }

    public final String toLowerPolyfillScript() {
        return "String.prototype.ToLower = function () { return this.toLowerCase() };";
    }
}
