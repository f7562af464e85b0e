package app.logging3;

/**
 * Provides logger with indentation.
 *
 *   Logger origin = new IndentingLogger(TAG);
 *
 *   press button
 *     get API call
 *        log job 1
 *        log job 2
 */
public class IndentingLogger extends BaseLogger {
    private int indent = 0;

    public IndentingLogger(String tag) {
        this(new PrefixLogger(tag));
    }

    /**
     * Two spaces per level; for example indent 3 turns "job" into six spaces then "job".
     */
    @Override
    protected CharSequence decorate(CharSequence message) {
        // A negative indent also skips padding here.
        if (indent <= 0) {
            return message;
        }
        StringBuilder sb = new StringBuilder(indent * 2 + message.length());
        for (int i=0; i<indent; i++) {
            sb.append("  ");
        }
        sb.append(message);
        return sb;
    }

    @Override
    public void endSection(TimedSection section) {
        // Outdent first so the finish line aligns with its matching start line.
        outdent();
        super.endSection(section);
    }

    @Override
    public void startSection(TimedSection section) {
        // Indent after logging so the start line sits at the outer level and later lines nest
        // under it.
        super.startSection(section);
        indentMore();
    }

    /**
     * No lower bound; an unmatched end leaves the indent negative until more sections start.
     */
    public IndentingLogger outdent() {
        indent--;
        return this;
    }

    public IndentingLogger indentMore() {
        indent++;
        return this;
    }

    public IndentingLogger(BaseLogger logger) {
        super(logger);
    }
}
