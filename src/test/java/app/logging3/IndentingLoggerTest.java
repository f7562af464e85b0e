package app.logging3;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Two spaces of padding per open section; none once an unmatched end has left the indent below zero. */
public class IndentingLoggerTest {

    @Test
    public void paddingFollowsTheIndentAndAnUnmatchedEndSkipsIt() {
        IndentingLogger logger = new IndentingLogger("Net");
        assertEquals("x", logger.decorate("x").toString());
        assertEquals("    x", logger.indentMore().indentMore().decorate("x").toString());
        logger.outdent().outdent().outdent();
        assertEquals("x", logger.decorate("x").toString());
    }
}
