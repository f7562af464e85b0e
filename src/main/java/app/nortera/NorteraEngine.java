/*
 * Hosts one V8 JavaScript runtime for an Android Context, evaluates script assets into it, and
 * exposes JavaScript objects as Java interfaces through MarshallingUtils. initEngine must run
 * first, because it sets the v8 field that loadScript, getV8Runtime, createSdk and createJsPeer
 * all read. Every script shares the runtime's global scope, so createSdk and createJsPeer rely on
 * what the loaded scripts define.
 */
package app.nortera;

import android.content.Context;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.ts.common.internal.core.utils.SignedXmaReader;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.TransmitSDKXm;
import com.ts.mobile.sdkhost.NorteraEmbedding;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;
import com.ts.sdkhost.impl.NorteraHostImpl;

import http2.DefaultUIHandler;
import http2.HttpTransportProvider;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import transmit.log.Logger;

public class NorteraEngine {
    public static final String TAG = Logger.tagFor(NorteraEngine.class);
    private Context context;
    private V8 v8;

    public NorteraEngine(Context context) {
        this.context = context;
    }

    /**
     * Takes an asset name without extension. The same name is given to V8 as the script name, with
     * line offset 0, so errors point at it. PluginLoader also calls this to add plugin scripts.
     */
    void loadScript(String script) {
        Logger.debug(TAG, "Evaluating script: " + script);
        this.v8.executeVoidScript(readAssetScript(script, this.context), script, 0);
    }

    /**
     * Reads the whole payload in 1024-byte chunks and decodes it once as UTF-8; for example,
     * "polyfill" opens "polyfill.js.xma". A count of -1 ends the loop, and try-with-resources
     * still closes both streams.
     */
    private static String readAssetScript(String filename, Context context) {
        try {
            Logger.debug(TAG, "Reading script: " + filename);
            // The asset is wrapped by SignedXmaReader and read through its stream; any read failure becomes an
            // IllegalStateException naming the file.
            try (InputStream asset = context.getAssets().open(filename + ".js.xma", 2);
                 InputStream is = new SignedXmaReader(asset).getPayload()) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int count = is.read(buffer);
                if (count == -1) {
                    return baos.toString("UTF-8");
                }
                baos.write(buffer, 0, count);
            }
            }
        } catch (Exception e) {
            throw new IllegalStateException("failed to read script: " + filename, e);
        }
    }

    public void initEngine() {
        Logger.debug(TAG, "Initializing engine.");
        V8.createV8Runtime().release();
        // The global object is also reachable as "window". The overrides below change how failures
        // in Java callbacks surface.
        this.v8 = new V8("window") {
            @Override
            protected Object callObjectJavaMethod(long receiver, V8Object function, V8Array parameters) throws Throwable {
                // Any Throwable from a callback is logged and then replaced by a RuntimeException
                // whose message holds the original message and stack trace. The original type and
                // cause are not kept.
                try {
                    return super.callObjectJavaMethod(receiver, function, parameters);
                } catch (Throwable e) {
                    Logger.errorWithThrowable(NorteraEngine.TAG, "exception caught", e);
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw);
                    pw.println(e.getMessage());
                    e.printStackTrace(pw);
                    pw.flush();
                    throw new RuntimeException(sw.getBuffer().toString());
                }
            }

            @Override
            protected void callVoidJavaMethod(long receiver, V8Object function, V8Array parameters) throws Throwable {
                try {
                    super.callVoidJavaMethod(receiver, function, parameters);
                } catch (Throwable e) {
                    Logger.errorWithThrowable(NorteraEngine.TAG, "exception caught", e);
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw);
                    pw.println(e.getMessage());
                    e.printStackTrace(pw);
                    pw.flush();
                    throw new RuntimeException(sw.getBuffer().toString());
                }
            }
        };
        // Scripts load in this order; nortera.min comes first and the two polyfills follow it.
        loadScript("nortera.min");
        loadScript("polyfill");
        loadScript("TS_android_polyfill");
        Logger.info(TAG, "Nortera engine up.");
    }

    public V8 getV8Runtime() {
        return this.v8;
    }

    public TransmitSDKXm createSdk() {
        String tag = TAG;
        // Walks the global path com.ts.mobile.sdk.createSdk and calls it with no receiver and no
        // arguments. The path must end in a function, or the cast fails.
        V8Function createSdkFunc = (V8Function) this.v8.getObject("com").getObject("ts").getObject("mobile").getObject("sdk").getObject("createSdk");
        V8Object sdkObject = (V8Object) createSdkFunc.call((V8Object) null, (V8Array) null);
        ((NorteraEmbedding) MarshallingUtils.marshalJsValueToInterface(sdkObject, NorteraEmbedding.class, "NorteraEmbedding", true)).setNorteraHost(new NorteraHostImpl(this.context, this));
        Logger.debug(tag, "Obtaining SDK API interface.");
        TransmitSDKXm sdk = (TransmitSDKXm) MarshallingUtils.marshalJsValueToInterface(sdkObject, TransmitSDKXm.class);
        sdk.setTransportProvider(new HttpTransportProvider());
        sdk.setUiHandler(DefaultUIHandler.getInstance());
        return sdk;
    }

    <T> T createJsPeer(String constructorName, Class<T> constructedType, Object nativePeer) throws AuthenticationError {
        // constructorName is inserted as script text, so it must name a constructor that is
        // visible globally; for "Foo" the script yields function(peer) { return new Foo(peer); }.
        String constructorFactory = String.format("(function() { return function(peer) { return new %s(peer); } })();", new Object[]{constructorName});
        V8Function factoryFunction = (V8Function) this.v8.executeObjectScript(constructorFactory);
        V8Array factoryArgs = new V8Array(this.v8);
        // A non-null nativePeer must be a V8Object or the cast fails, and null reaches the
        // constructor as JS null. push and pushNull return the argument array itself.
        V8Object jsPeer = (V8Object) factoryFunction.call((V8Object) null, nativePeer != null ? factoryArgs.push((V8Object) nativePeer) : factoryArgs.pushNull());
        // Only the factory and argument handles are released here; jsPeer is handed on to the
        // marshalled interface.
        factoryFunction.release();
        factoryArgs.release();
        return (T) MarshallingUtils.marshalJsValueToInterface(jsPeer, constructedType, constructedType.getSimpleName(), true);
    }
}
