/*
 * Builds the JavaScript prototype through which script code calls a Java
 * DeviceManagementSessionServices. Each map entry is a V8Function whose JavaToJsProxyCallback
 * receives the Java target and the JS argument array. The device operations convert their JS
 * arguments with MarshallingUtils, start the Java call and return a JsPromise at once. The Java
 * ResultCallback later settles that promise with the Boolean result or with a marshalled
 * AuthenticationError. JS object handles read from the arguments are released after the Java call
 * has started.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.DeviceManagementSessionServices;
import com.ts.mobile.sdk.ManagedDevice;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyCallback;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyFactory;
import com.ts.mobile.tarsusmarshal.JsPromise;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import promise.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The JavaToJS proxy class factory for DeviceManagementSessionServices.
 */
public class JavaToJsProxyFactoryDeviceManagementSessionServices extends JavaToJsProxyFactory<DeviceManagementSessionServices> {
    /**
     * Every V8Function and JsPromise created below is bound to this runtime, which the anonymous
     * callbacks can capture because the parameter is final.
     */
    @Override
    protected V8Object createPrototype(final V8 runtime) {
        // Keys are the JS method names, and the filled map is passed to toPrototype at the end.
        final Map<String, Object> proto = new HashMap<>();

        // Instance method for removeDevice.
        proto.put("removeDevice", new V8Function(runtime, new JavaToJsProxyCallback<DeviceManagementSessionServices>() {
            @Override
            public Object invokeOnJavaObject(DeviceManagementSessionServices javaObject, V8Array parameters) {
                // Argument 0 is the device and argument 1 the canonical map. Both are V8 handles
                // here, cast to V8Object for marshalling, so this code must release them once they
                // are used.
                final Object jsDevice = parameters.get(0);
                final Object jsCanonicalMap = parameters.get(1);

                // The promise is created before the Java call, so the result callback has a
                // promise to settle even if it fires during addCallback.
                final JsPromise retPromise = new JsPromise(runtime);

                // The device is wrapped as a ManagedDevice and the map is converted with
                // canonicalMapJsValueToObject. The result gets a callback rather than being
                // awaited, so this function returns before the operation finishes.
                javaObject.removeDevice((ManagedDevice) MarshallingUtils.marshalJsValueToInterface((V8Object) jsDevice, ManagedDevice.class),
                                                                               MarshallingUtils.canonicalMapJsValueToObject((V8Object) jsCanonicalMap)).addCallback(new ResultCallback<Boolean, AuthenticationError>() {
                    @Override
                    public void onComplete(Boolean value) {
                        // The Boolean from Java is passed to the JS promise unchanged.
                        retPromise.accept(value);
                    }

                    @Override
                    public void onReject(AuthenticationError error) {
                        // The Java error becomes a JS value on the same runtime before the
                        // rejection. The local handle is released right after reject, and nothing
                        // is released when marshalling yields null.
                        final V8Value errObj = MarshallingUtils.marshalInterfaceToJsValue(error, runtime);
                        retPromise.reject(errObj);
                        if (errObj != null) {
                            errObj.release();
                        }
                    }
                });

                // The handles are released only after removeDevice returns, so they stay valid
                // while they are marshalled. A null argument is skipped so the cast and release do
                // not throw a NullPointerException.
                if (jsDevice != null) {
                    ((Releasable)jsDevice).release();
                }

                if (jsCanonicalMap != null) {
                    ((Releasable)jsCanonicalMap).release();
                }

                // The JS caller receives the promise object itself, and its handlers run when the
                // callback above accepts or rejects it.
                return retPromise.getV8Object();
            }
        }));

        // Instance method for identifyDevice.
        proto.put("identifyDevice", new V8Function(runtime, new JavaToJsProxyCallback<DeviceManagementSessionServices>() {
            @Override
            public Object invokeOnJavaObject(DeviceManagementSessionServices javaObject, V8Array parameters) {
                // The argument layout and promise flow match removeDevice: the device is at 0 and
                // the canonical map at 1.
                final Object jsDevice = parameters.get(0);
                final Object jsCanonicalMap = parameters.get(1);

                final JsPromise retPromise = new JsPromise(runtime);

                javaObject.identifyDevice((ManagedDevice) MarshallingUtils.marshalJsValueToInterface((V8Object) jsDevice, ManagedDevice.class),
                                                                               MarshallingUtils.canonicalMapJsValueToObject((V8Object) jsCanonicalMap)).addCallback(new ResultCallback<Boolean, AuthenticationError>() {
                    @Override
                    public void onComplete(Boolean value) {
                        retPromise.accept(value);
                    }

                    @Override
                    public void onReject(AuthenticationError error) {
                        final V8Value errObj = MarshallingUtils.marshalInterfaceToJsValue(error, runtime);
                        retPromise.reject(errObj);
                        if (errObj != null) {
                            errObj.release();
                        }
                    }
                });

                // Both handles are released after identifyDevice has been called, in the same
                // order as removeDevice.
                if (jsDevice != null) {
                    ((Releasable)jsDevice).release();
                }

                if (jsCanonicalMap != null) {
                    ((Releasable)jsCanonicalMap).release();
                }

                return retPromise.getV8Object();
            }
        }));

        // Instance method for renameDevice.
        proto.put("renameDevice", new V8Function(runtime, new JavaToJsProxyCallback<DeviceManagementSessionServices>() {
            @Override
            public Object invokeOnJavaObject(DeviceManagementSessionServices javaObject, V8Array parameters) {
                // renameDevice takes three arguments: the device at 0, the new name at 1 and the
                // canonical map at 2.
                final Object jsDevice = parameters.get(0);
                final Object jsNewName = parameters.get(1);
                final Object jsCanonicalMap = parameters.get(2);

                final JsPromise retPromise = new JsPromise(runtime);

                // The new name arrives as a plain Java value, not a V8 handle, so it is only
                // checked with isJsNull and cast to String. A non-string argument makes the cast
                // throw ClassCastException.
                javaObject.renameDevice((ManagedDevice) MarshallingUtils.marshalJsValueToInterface((V8Object) jsDevice, ManagedDevice.class),
                                                                               (String) (MarshallingUtils.isJsNull(jsNewName) ? null : jsNewName),
                                                                               MarshallingUtils.canonicalMapJsValueToObject((V8Object) jsCanonicalMap)).addCallback(new ResultCallback<Boolean, AuthenticationError>() {
                    @Override
                    public void onComplete(Boolean value) {
                        retPromise.accept(value);
                    }

                    @Override
                    public void onReject(AuthenticationError error) {
                        final V8Value errObj = MarshallingUtils.marshalInterfaceToJsValue(error, runtime);
                        retPromise.reject(errObj);
                        if (errObj != null) {
                            errObj.release();
                        }
                    }
                });

                // Only the device and map handles are released, because the name string is not
                // Releasable.
                if (jsDevice != null) {
                    ((Releasable)jsDevice).release();
                }

                if (jsCanonicalMap != null) {
                    ((Releasable)jsCanonicalMap).release();
                }

                return retPromise.getV8Object();
            }
        }));

        // Instance method for requestRefreshDevices.
        proto.put("requestRefreshDevices", new V8Function(runtime, new JavaToJsProxyCallback<DeviceManagementSessionServices>() {
            @Override
            public Object invokeOnJavaObject(DeviceManagementSessionServices javaObject, V8Array parameters) {
                // No arguments are read. The call only starts a refresh and delivers the Boolean
                // outcome through the promise.
                final JsPromise retPromise = new JsPromise(runtime);

                javaObject.requestRefreshDevices().addCallback(new ResultCallback<Boolean, AuthenticationError>() {
                    @Override
                    public void onComplete(Boolean value) {
                        retPromise.accept(value);
                    }

                    @Override
                    public void onReject(AuthenticationError error) {
                        final V8Value errObj = MarshallingUtils.marshalInterfaceToJsValue(error, runtime);
                        retPromise.reject(errObj);
                        if (errObj != null) {
                            errObj.release();
                        }
                    }
                });

                return retPromise.getV8Object();
            }
        }));

        // Instance method for removeCurrentDeviceAndFinishSession.
        proto.put("removeCurrentDeviceAndFinishSession", new V8Function(runtime, new JavaToJsProxyCallback<DeviceManagementSessionServices>() {
            @Override
            public Object invokeOnJavaObject(DeviceManagementSessionServices javaObject, V8Array parameters) {
                // The canonical map is the only argument, at index 0.
                final Object jsCanonicalMap = parameters.get(0);

                final JsPromise retPromise = new JsPromise(runtime);

                javaObject.removeCurrentDeviceAndFinishSession(MarshallingUtils.canonicalMapJsValueToObject((V8Object) jsCanonicalMap)).addCallback(new ResultCallback<Boolean, AuthenticationError>() {
                    @Override
                    public void onComplete(Boolean value) {
                        retPromise.accept(value);
                    }

                    @Override
                    public void onReject(AuthenticationError error) {
                        final V8Value errObj = MarshallingUtils.marshalInterfaceToJsValue(error, runtime);
                        retPromise.reject(errObj);
                        if (errObj != null) {
                            errObj.release();
                        }
                    }
                });

                if (jsCanonicalMap != null) {
                    ((Releasable)jsCanonicalMap).release();
                }

                return retPromise.getV8Object();
            }
        }));

        // Instance method for finishSession.
        proto.put("finishSession", new V8Function(runtime, new JavaToJsProxyCallback<DeviceManagementSessionServices>() {
            @Override
            public Object invokeOnJavaObject(DeviceManagementSessionServices javaObject, V8Array parameters) {
                // finishSession runs synchronously and returns nothing, so the JS caller receives
                // the number 0.
                javaObject.finishSession();

                return 0;
            }
        }));

        // Instance method for getUiContext.
        proto.put("getUiContext", new V8Function(runtime, new JavaToJsProxyCallback<DeviceManagementSessionServices>() {
            @Override
            public Object invokeOnJavaObject(DeviceManagementSessionServices javaObject, V8Array parameters) {
                // The Java UI context is marshalled with marshalInterfaceToJsValue and returned
                // directly, with no release here.
                return MarshallingUtils.marshalInterfaceToJsValue(javaObject.getUiContext(), runtime);
            }
        }));

        return toPrototype(runtime, proto);
    }
}
