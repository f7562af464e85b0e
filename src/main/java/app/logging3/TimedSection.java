/*
 * Records a label and its creation time. finishMessage measures elapsed milliseconds at each call,
 * so label "load" after 250 ms yields "load finish (250ms)".
 */
package app.logging3;

public class TimedSection {

    private final long startTime;
    private final CharSequence label;

    public TimedSection(CharSequence label) {
        this.label = label;
        this.startTime = System.currentTimeMillis();
    }

    public CharSequence startMessage() {
        return label + " start";
    }

    public CharSequence finishMessage() {
        long elapsed = System.currentTimeMillis() - startTime;
        StringBuilder builder = new StringBuilder
                (label + " finish (").append(elapsed).append("ms)");
        return  builder;
    }
}
