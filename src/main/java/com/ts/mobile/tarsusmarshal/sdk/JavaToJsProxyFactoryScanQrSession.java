/*
 * Builds the JS prototype for a Java ScanQrSession, letting script code start and end a QR scan
 * session and request a scan result. startSession and endSession run synchronously and return 0.
 * getScanQrResponse returns a JsPromise at once and accepts it later with the marshalled
 * InputOrControlResponse from the Java callback. The JS object handles passed to startSession are
 * released after the Java call.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.InputOrControlResponse;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.QrCodeFormat;
import com.ts.mobile.sdk.ScanQrCodeInput;
import com.ts.mobile.sdk.ScanQrSession;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyCallback;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyFactory;
import com.ts.mobile.tarsusmarshal.JsPromise;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import promise.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The JavaToJS proxy class factory for ScanQrSession.
 */
public class JavaToJsProxyFactoryScanQrSession extends JavaToJsProxyFactory<ScanQrSession> {
    @Override
    protected V8Object createPrototype(final V8 runtime) {
        final Map<String, Object> proto = new HashMap<>();

        // Instance method for startSession.
        proto.put("startSession", new V8Function(runtime, new JavaToJsProxyCallback<ScanQrSession>() {
            @Override
            public Object invokeOnJavaObject(ScanQrSession javaObject, V8Array parameters) {
                // Argument 0 is the canonical map and argument 1 the policy action, and both are
                // V8 object handles.
                final Object jsCanonicalMap = parameters.get(0);
                final Object jsPolicyAction = parameters.get(1);

                // The map is converted with canonicalMapJsValueToObject and the action is wrapped
                // as a PolicyAction before startSession runs. Both handles are released only after
                // it returns.
                javaObject.startSession(MarshallingUtils.canonicalMapJsValueToObject((V8Object) jsCanonicalMap),
                                        (PolicyAction) MarshallingUtils.marshalJsValueToInterface((V8Object) jsPolicyAction, PolicyAction.class));

                if (jsCanonicalMap != null) {
                    ((Releasable)jsCanonicalMap).release();
                }

                if (jsPolicyAction != null) {
                    ((Releasable)jsPolicyAction).release();
                }

                return 0;
            }
        }));

        // Instance method for endSession.
        proto.put("endSession", new V8Function(runtime, new JavaToJsProxyCallback<ScanQrSession>() {
            @Override
            public Object invokeOnJavaObject(ScanQrSession javaObject, V8Array parameters) {
                // The Java session ends synchronously, and JS receives 0.
                javaObject.endSession();

                return 0;
            }
        }));

        // Instance method for getScanQrResponse.
        proto.put("getScanQrResponse", new V8Function(runtime, new JavaToJsProxyCallback<ScanQrSession>() {
            @Override
            public Object invokeOnJavaObject(ScanQrSession javaObject, V8Array parameters) {
                // Argument 0 is the payload string and argument 1 the QR format as an integer.
                // Neither is a V8 handle, so nothing is released.
                final Object jsOlpayload = parameters.get(0);
                final Object jsQrFormat = parameters.get(1);

                final JsPromise retPromise = new JsPromise(runtime);

                // A JS null payload or format becomes Java null. Otherwise the format integer is
                // turned into a QrCodeFormat with QrCodeFormat.valueOf.
                javaObject.getScanQrResponse((String) (MarshallingUtils.isJsNull(jsOlpayload) ? null : jsOlpayload),
                                             (MarshallingUtils.isJsNull(jsQrFormat) ? null : QrCodeFormat.valueOf((Integer) jsQrFormat))).addCallback(new ResultCallback<InputOrControlResponse<ScanQrCodeInput>, Void>() {
                    @Override
                    public void onComplete(InputOrControlResponse<ScanQrCodeInput> value) {
                        // The Java response is marshalled on this runtime, and the local handle is
                        // released once it has been passed to accept. Nothing is released when
                        // marshalling yields null.
                        final V8Value retObj = MarshallingUtils.marshalInterfaceToJsValue(value, runtime);
                        retPromise.accept(retObj);
                        if (retObj != null) {
                            retObj.release();
                        }
                    }

                    @Override
                    public void onReject(Void error) {
                    }
                });

                return retPromise.getV8Object();
            }
        }));

        // toPrototype receives the three functions, and no __proto__ entry is set for this class.
        return toPrototype(runtime, proto);
    }
}
