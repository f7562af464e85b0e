/*
 * Runs scripts in a Rhino scope against RhinoTriggerContextObj, with the data layer replaced by
 * proxies. DbContext is configured with a DataModule whose getProgram returns a ProgramDb whose
 * getPref echoes its fourth argument, the default. Each getter's result therefore shows which
 * default the context object passed on. A script that gives only a key must get JavaScript null,
 * and one that gives a default must get that value back.
 */
package com.brabelia.mobilesdk.scripting.trigger.rhino.objects;

import static org.junit.Assert.assertEquals;

import com.brabelia.mobilesdk.database.DataModule;
import com.brabelia.mobilesdk.database.DbContext;
import com.brabelia.mobilesdk.database.domain.ProgramDb;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ScriptableObject;

/** A script that reads a preference that is not stored, giving only its key, gets null back. */
public class RhinoTriggerContextObjTest {

    @Test
    public void missingDefaultGivesNull() throws Exception {
        // No preference is stored: the program store answers with the default it is given.
        ProgramDb program = (ProgramDb) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ProgramDb.class},
                (proxy, method, args) -> method.getName().equals("getPref") ? args[3] : null);
        // Configured before any script runs; every DataModule method except getProgram returns
        // null.
        DbContext.Companion.configure((DataModule) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {DataModule.class},
                (proxy, method, args) -> method.getName().equals("getProgram") ? program : null));

        // Context.enter binds a Rhino context to this thread, and the exit in finally must pair
        // with it even when an assertion fails.
        Context cx = Context.enter();
        try {
            // initSafeStandardObjects gives the standard JavaScript objects without access to Java
            // packages.
            ScriptableObject scope = cx.initSafeStandardObjects();
            // Registers the host object class with the scope, unsealed and with inheritance
            // mapped.
            ScriptableObject.defineClass(scope, RhinoTriggerContextObj.class, false, true);
            RhinoTriggerContextObj sdk = new RhinoTriggerContextObj(scope);
            sdk.load();
            // Exposed as the global ctx that the script strings call.
            scope.put("ctx", scope, sdk);

            // === null is strict, so undefined, 0 or an empty string would fail; the getter must
            // hand back null itself.
            assertEquals(true, cx.evaluateString(scope, "ctx.getString('name') === null", "t", 1, null));
            assertEquals(true, cx.evaluateString(scope, "ctx.getNumber('rate') === null", "t", 1, null));
            assertEquals(true, cx.evaluateString(scope, "ctx.getInt('count') === null", "t", 1, null));
            // A default given is still what comes back.
            assertEquals("x", Context.toString(cx.evaluateString(scope, "ctx.getString('name', 'x')", "t", 1, null)));
            // Results come back as JavaScript numbers, so 2.5 and 3 are compared as doubles.
            assertEquals(2.5, Context.toNumber(cx.evaluateString(scope, "ctx.getNumber('rate', 2.5)", "t", 1, null)), 0);
            assertEquals(3.0, Context.toNumber(cx.evaluateString(scope, "ctx.getInt('count', 3)", "t", 1, null)), 0);
        } finally {
            // Runs even when an assertion throws, so the thread does not keep an entered context.
            Context.exit();
        }
    }
}
