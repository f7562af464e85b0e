/*
 * Exposes an AuthenticationConfigurationSessionServices Java object to JavaScript as a prototype
 * of seven functions, each forwarding a JS call to the Java method of the same name. A typical
 * call converts its argument objects with MarshallingUtils, starts the Java call, releases the
 * argument handles and returns a JsPromise straight away. The Java ResultCallback later accepts
 * that promise with a result or rejects it with a marshalled error. finishSession and getUiContext
 * are synchronous and return a value directly. The map of names to V8Functions goes to
 * toPrototype, and every callback captures the same runtime as the prototype.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.AuthenticationConfigurationSessionServices;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationResult;
import com.ts.mobile.sdk.ConfigurableAuthenticator;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyCallback;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyFactory;
import com.ts.mobile.tarsusmarshal.JsPromise;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import promise.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class JavaToJsProxyFactoryAuthenticationConfigurationSessionServices extends JavaToJsProxyFactory<AuthenticationConfigurationSessionServices> {
    @Override
    protected V8Object createPrototype(final V8 runtime) {
        // Keyed by JS method name; toPrototype receives the whole map only after all seven entries
        // are put.
        final Map<String, V8Function> map = new HashMap<>();
        // Handles JS registerAuthenticator(authenticator, params): argument 0 becomes a
        // ConfigurableAuthenticator proxy and argument 1 a Java value via
        // canonicalMapJsValueToObject, and the returned promise resolves with the marshalled
        // AuthenticationResult.
        JavaToJsProxyCallback<AuthenticationConfigurationSessionServices> registerAuthenticatorProxyCallback = new JavaToJsProxyCallback<AuthenticationConfigurationSessionServices>() {

            @Override
            public Object invokeOnJavaObject(AuthenticationConfigurationSessionServices javaObject, V8Array parameters) {
                final Object configurableAuth = parameters.get(0);
                final Object params = parameters.get(1);
                // Created before the Java call so both callbacks can capture it, since they may
                // run after this method has returned.
                final JsPromise retPromise = new JsPromise(runtime);

                javaObject.registerAuthenticator(MarshallingUtils.<ConfigurableAuthenticator>marshalJsValueToInterface((V8Object)configurableAuth, ConfigurableAuthenticator.class),
                        MarshallingUtils.canonicalMapJsValueToObject((V8Object)params))
                        .addCallback(new ResultCallback<AuthenticationResult, AuthenticationError>() {
                            @Override
                            public void onComplete(AuthenticationResult result) {
                                // The result is marshalled into the same runtime the promise lives
                                // in, the promise is settled, and then the local handle is
                                // released; the null check allows the marshaller to return null.
                                V8Value jsResult = MarshallingUtils.marshalInterfaceToJsValue(result, runtime);
                                retPromise.accept(jsResult);
                                if (jsResult != null) {
                                    jsResult.release();
                                }
                            }

                            @Override
                            public void onReject(AuthenticationError error) {
                                // Rejection mirrors completion: the AuthenticationError is
                                // marshalled, passed as the reason, and its handle released.
                                V8Value jsError = MarshallingUtils.marshalInterfaceToJsValue(error, runtime);
                                retPromise.reject(jsError);
                                if (jsError != null) {
                                    jsError.release();
                                }
                            }
                        });
                // Handles taken from a J2V8 array belong to the caller, and releasing them after
                // the Java call has started keeps native handles from piling up with each call;
                // null arguments are skipped.
                if (configurableAuth != null) {
                    ((Releasable) configurableAuth).release();
                }
                if (params != null) {
                    ((Releasable) params).release();
                }
                return retPromise.getV8Object();
            }
        };
        // Same flow as registerAuthenticator, with the same two arguments and the same
        // AuthenticationResult promise; only the Java method called differs.
        JavaToJsProxyCallback<AuthenticationConfigurationSessionServices> reregisterAuthenticatorProxyCallback = new JavaToJsProxyCallback<AuthenticationConfigurationSessionServices>() {

            @Override
            public Object invokeOnJavaObject(AuthenticationConfigurationSessionServices javaObject, V8Array parameters) {
                final Object configurableAuth = parameters.get(0);
                final Object params = parameters.get(1);
                final JsPromise retPromise = new JsPromise(runtime);

                javaObject.reregisterAuthenticator(MarshallingUtils.<ConfigurableAuthenticator>marshalJsValueToInterface((V8Object)configurableAuth, ConfigurableAuthenticator.class),
                        MarshallingUtils.canonicalMapJsValueToObject((V8Object)params))
                        .addCallback(new ResultCallback<AuthenticationResult, AuthenticationError>() {
                            @Override
                            public void onComplete(AuthenticationResult result) {
                                V8Value jsResult = MarshallingUtils.marshalInterfaceToJsValue(result, runtime);
                                retPromise.accept(jsResult);
                                if (jsResult != null) {
                                    jsResult.release();
                                }
                            }

                            @Override
                            public void onReject(AuthenticationError error) {
                                V8Value jsError = MarshallingUtils.marshalInterfaceToJsValue(error, runtime);
                                retPromise.reject(jsError);
                                if (jsError != null) {
                                    jsError.release();
                                }
                            }
                        });
                if (configurableAuth != null) {
                    ((Releasable) configurableAuth).release();
                }
                if (params != null) {
                    ((Releasable) params).release();
                }
                return retPromise.getV8Object();
            }
        };

        // Takes the same two arguments as registration, but the Java result is a Boolean, which
        // the promise receives without marshalling.
        JavaToJsProxyCallback<AuthenticationConfigurationSessionServices> unRegisterAuthenticatorProxyCallback = new JavaToJsProxyCallback<AuthenticationConfigurationSessionServices>() {
            @Override
            public Object invokeOnJavaObject(AuthenticationConfigurationSessionServices javaObject, V8Array parameters) {
                final Object configurableAuth = parameters.get(0);
                final Object params = parameters.get(1);
                final JsPromise retPromise = new JsPromise(runtime);

                javaObject.unregisterAuthenticator(MarshallingUtils.<ConfigurableAuthenticator>marshalJsValueToInterface((V8Object)configurableAuth, ConfigurableAuthenticator.class),
                        MarshallingUtils.canonicalMapJsValueToObject((V8Object)params))
                        .addCallback(new ResultCallback<Boolean, AuthenticationError>() {
                            @Override
                            public void onComplete(Boolean result) {
                                // A Boolean is a primitive JS value, so nothing is created or
                                // released on success.
                                retPromise.accept(result);
                            }

                            @Override
                            public void onReject(AuthenticationError error) {
                                V8Value jsError = MarshallingUtils.marshalInterfaceToJsValue(error, runtime);
                                retPromise.reject(jsError);
                                if (jsError != null) {
                                    jsError.release();
                                }
                            }
                        });
                if (configurableAuth != null) {
                    ((Releasable) configurableAuth).release();
                }
                if (params != null) {
                    ((Releasable) params).release();
                }
                return retPromise.getV8Object();
            }
        };

        // Takes no arguments, so only the promise is created and no argument handles need
        // releasing.
        JavaToJsProxyCallback<AuthenticationConfigurationSessionServices> requestRefreshAuthenticatorsProxyCallback = new JavaToJsProxyCallback<AuthenticationConfigurationSessionServices>() {

            @Override
            public Object invokeOnJavaObject(AuthenticationConfigurationSessionServices javaObject, V8Array parameters) {
                final JsPromise retPromise = new JsPromise(runtime);

                javaObject.requestRefreshAuthenticators().addCallback(new ResultCallback<Boolean, AuthenticationError>() {
                    @Override
                    public void onComplete(Boolean result) {
                        retPromise.accept(result);
                    }

                    @Override
                    public void onReject(AuthenticationError error) {
                        V8Value jsError = MarshallingUtils.marshalInterfaceToJsValue(error, runtime);
                        retPromise.reject(jsError);
                        if (jsError != null) {
                            jsError.release();
                        }
                    }
                });

                return retPromise.getV8Object();
            }
        };

        // Reads only argument 0, the authenticator, and resolves with a Boolean; that single
        // handle is the only one released.
        JavaToJsProxyCallback<AuthenticationConfigurationSessionServices> setDefaultAuthenticatorProxyCallback = new JavaToJsProxyCallback<AuthenticationConfigurationSessionServices>() {

            @Override
            public Object invokeOnJavaObject(AuthenticationConfigurationSessionServices javaObject, V8Array parameters) {
                final Object configurableAuth = parameters.get(0);
                final JsPromise retPromise = new JsPromise(runtime);

                javaObject.setDefaultAuthenticator(MarshallingUtils.<ConfigurableAuthenticator>marshalJsValueToInterface((V8Object)configurableAuth, ConfigurableAuthenticator.class))
                .addCallback(new ResultCallback<Boolean, AuthenticationError>() {
                    @Override
                    public void onComplete(Boolean result) {
                        retPromise.accept(result);
                    }

                    @Override
                    public void onReject(AuthenticationError error) {
                        V8Value jsError = MarshallingUtils.marshalInterfaceToJsValue(error, runtime);
                        retPromise.reject(jsError);
                        if (jsError != null) {
                            jsError.release();
                        }
                    }
                });
                if (configurableAuth != null) {
                    ((Releasable) configurableAuth).release();
                }
                return retPromise.getV8Object();
            }
        };

        JavaToJsProxyCallback<AuthenticationConfigurationSessionServices> finishSessionProxyCallback = new JavaToJsProxyCallback<AuthenticationConfigurationSessionServices>() {
            @Override
            public Object invokeOnJavaObject(AuthenticationConfigurationSessionServices javaObject, V8Array parameters) {
                // Runs synchronously; JS receives the number 0 as the return value rather than a
                // promise.
                javaObject.finishSession();
                return 0;
            }
        };

        JavaToJsProxyCallback<AuthenticationConfigurationSessionServices> getUiContextProxyCallback = new JavaToJsProxyCallback<AuthenticationConfigurationSessionServices>() {
            @Override
            public Object invokeOnJavaObject(AuthenticationConfigurationSessionServices javaObject, V8Array parameters) {
                // Marshals the UI context into a new JS value on each call and returns it without
                // releasing it here.
                return MarshallingUtils.marshalInterfaceToJsValue(javaObject.getUiContext(), runtime);
            }
        };

        map.put("registerAuthenticator", new V8Function(runtime, registerAuthenticatorProxyCallback));
        map.put("reregisterAuthenticator", new V8Function(runtime, reregisterAuthenticatorProxyCallback));
        // The Java variable is spelled unRegister, but JS calls this function
        // unregisterAuthenticator; the map key, not the variable name, decides what JS sees.
        map.put("unregisterAuthenticator", new V8Function(runtime, unRegisterAuthenticatorProxyCallback));
        map.put("requestRefreshAuthenticators", new V8Function(runtime, requestRefreshAuthenticatorsProxyCallback));
        map.put("setDefaultAuthenticator", new V8Function(runtime, setDefaultAuthenticatorProxyCallback));
        // finishSession and getUiContext have the same JS names on the approval-management
        // prototype, so JS code calls them the same way on either session object.
        map.put("finishSession", new V8Function(runtime, finishSessionProxyCallback));
        map.put("getUiContext", new V8Function(runtime, getUiContextProxyCallback));
        return toPrototype(runtime, map);
    }
}
