/*
 * Text report of format compliance. writeTo prints the format line, then each comment numbered
 * from 1 or "No comments.", then a blank line, and flushes. toString captures that same output as
 * a string.
 */
package app.compliance;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class ComplianceReport {
    private final List<String> comments;
    private final String format;

    static {
        Logger.getLogger(ComplianceReport.class.getName());
    }

    public ComplianceReport(String format, boolean isValid) {
        comments = new ArrayList<>();
        this.format = format;
    }

    /**
     * Returns a report whose format line reads "ignore".
     */
    public static ComplianceReport createIgnored() {
        ComplianceReport report = new ComplianceReport("ignore", false);
        return report;
    }

    public void writeTo(PrintWriter cwriter) {
        cwriter.println("Format Compliance: " + format);
        if (comments.isEmpty()) {
            cwriter.println("\tNo comments.");
        } else {
            for (int i = 0; i < comments.size(); ++i) {
                cwriter.println("\t" + (i + 1) + ": " + comments.get(i));
            }
        }
        cwriter.println("");
        // Flushing ensures the text reaches the underlying writer before callers read it.
        cwriter.flush();
    }

    @Override
    public String toString() {
        StringWriter writer = new StringWriter();
        PrintWriter pWriter = new PrintWriter(writer);
        writeTo(pWriter);
        // Works because writeTo flushes before the buffer is read.
        return writer.getBuffer().toString();
    }
}
