/*
 * Lets JavaScript running in a V8 runtime call a Java VaultBasedTotpDriver. It does this by
 * building a prototype with two functions, promiseCodeGenerator and promiseProvisionOutput. Each
 * function converts its JS arguments to Java types through MarshallingUtils, calls the matching
 * driver method, and at once returns the V8 object of a new JsPromise. When the driver's Java
 * promise settles, a ResultCallback marshals the value or AuthenticationError back to JS and
 * settles that JsPromise. The runtime captured by createPrototype is shared by every callback, and
 * Releasable argument handles are released before each function returns.
 */
package com.ts.mobile.tarsusmarshal.tarsusplugin;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.UIHandler;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyCallback;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyFactory;
import com.ts.mobile.tarsusmarshal.JsPromise;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;
import com.ts.mobile.tarsusplugin.TotpCodeGenerator;
import com.ts.mobile.tarsusplugin.VaultBasedTotpDriver;
import com.ts.mobile.tarsusplugin.VaultBasedTotpProvisionOutput;

import promise.Promise;
import promise.ResultCallback;

import java.util.HashMap;

/**
 * Only createPrototype is overridden; the name-to-function map it builds becomes a V8 object
 * through the inherited toPrototype call at the end.
 */
public class JavaToJsProxyFactoryVaultBasedTotpDriver extends JavaToJsProxyFactory<VaultBasedTotpDriver> {
    /**
     * The runtime parameter is final because both anonymous callbacks and their nested
     * ResultCallbacks capture it, to create JsPromises and marshal results after this method has
     * returned.
     */
    @Override
    protected V8Object createPrototype(final V8 runtime) {
        //create map to store prototype contents
        HashMap<String,Object> retPrototype = new HashMap<String,Object>();
        // The map key is the function name JS code calls; its five arguments are read by position,
        // so JS must pass codeLength, codeType, codeGenerationPolicy, uiHandlerContext and
        // uiHandler in that order.
        retPrototype.put("promiseCodeGenerator", new V8Function(runtime, new JavaToJsProxyCallback<VaultBasedTotpDriver>() {
            // Receives the driver the JS object is bound to plus the raw argument array, and
            // returns a promise object rather than a result, so the JS caller always gets a
            // promise even when the driver finishes later.
            @Override
            public Object invokeOnJavaObject(final VaultBasedTotpDriver object, V8Array parameters) {
                //extract arguments
                Object Java_promiseCodeGenerator_codeLength = parameters.get(0);
                // Becomes null in the call below when it is JS null; otherwise it is cast to
                // String, so JS must pass a string or null here, just as codeLength must be an
                // Integer or null.
                Object Java_promiseCodeGenerator_codeType = parameters.get(1);
                // Cast to V8Object and turned into a JSONObject by dictionaryToJson before the
                // driver sees it; the V8 handle itself is released after the call.
                Object Java_promiseCodeGenerator_codeGenerationPolicy = parameters.get(2);
                // Converted with canonicalMapJsValueToObject, unlike the policy, which goes
                // through dictionaryToJson.
                Object Java_promiseCodeGenerator_uiHandlerContext = parameters.get(3);
                // Wrapped as a Java UIHandler by marshalJsValueToInterface, so the driver receives
                // an interface object rather than a raw V8 handle.
                Object Java_promiseCodeGenerator_uiHandler = parameters.get(4);
                //prepare the JS promise handed back to the caller
                final JsPromise Java_promiseCodeGenerator_retPromise = new JsPromise(runtime);
                //invoke the Java function
                Promise<TotpCodeGenerator, AuthenticationError> objectApiCallResult = object.promiseCodeGenerator((MarshallingUtils.isJsNull(Java_promiseCodeGenerator_codeLength) ? null : (Integer)Java_promiseCodeGenerator_codeLength), (MarshallingUtils.isJsNull(Java_promiseCodeGenerator_codeType) ? null : (String)Java_promiseCodeGenerator_codeType), MarshallingUtils.dictionaryToJson((V8Object)Java_promiseCodeGenerator_codeGenerationPolicy), MarshallingUtils.canonicalMapJsValueToObject((V8Object)Java_promiseCodeGenerator_uiHandlerContext), ((UIHandler)MarshallingUtils.marshalJsValueToInterface((V8Object)Java_promiseCodeGenerator_uiHandler, UIHandler.class)));
                //hook onto arrival of returned Java promise
                     objectApiCallResult.addCallback(new ResultCallback<TotpCodeGenerator, AuthenticationError>() {
                    //passes through resolved value to resolution of JS promise
                                                                                  @Override
                                                                                  public void onComplete(TotpCodeGenerator Java_promiseCodeGenerator_retValue) {
                                                                                      // The generator is turned into a JS value on the
                                                                                      // captured runtime, because the JsPromise can only
                                                                                      // be resolved with a V8 value.
                                                                                      V8Value retValue = ((V8Value)MarshallingUtils.marshalInterfaceToJsValue(Java_promiseCodeGenerator_retValue, runtime));
                                                                                      // Resolves the promise the JS caller received when
                                                                                      // promiseCodeGenerator returned.
                                                                                      Java_promiseCodeGenerator_retPromise.accept(retValue);
                                                                                      // The Java-side handle is released only after accept
                                                                                      // has used it; the null check skips release when
                                                                                      // marshalling produced null.
                                                                                      if (retValue != null) {
                                                                                          retValue.release();
                                                                                      }
                                                                                  }

                    //passes through rejected value to rejection of JS promise
                                                                                  @Override
                                                                                  public void onReject(AuthenticationError Java_promiseCodeGenerator_retError) {
                                                                                      // Rejections follow the same path as results: the
                                                                                      // AuthenticationError is marshalled to a JS value on
                                                                                      // the same runtime.
                                                                                      V8Value retError = ((V8Value)MarshallingUtils.marshalInterfaceToJsValue(Java_promiseCodeGenerator_retError, runtime));
                                                                                      // Rejects the JS promise so the JS caller's
                                                                                      // rejection handlers see the marshalled error.
                                                                                      Java_promiseCodeGenerator_retPromise.reject(retError);
                                                                                      if (retError != null) {
                                                                                          // Releasing after reject keeps the handle valid
                                                                                          // while the JsPromise consumes it.
                                                                                          retError.release();
                                                                                      }
                                                                                  }
                                                                              }
                );
                //parameter release
                if (Java_promiseCodeGenerator_codeGenerationPolicy instanceof Releasable) {
                    ((Releasable)Java_promiseCodeGenerator_codeGenerationPolicy).release();
                }
                // Only handles taken from the parameter array are released here; the driver
                // already holds the Java objects built from them, and the JsPromise is kept for
                // the later settlement.
                if (Java_promiseCodeGenerator_uiHandlerContext instanceof Releasable) {
                    ((Releasable)Java_promiseCodeGenerator_uiHandlerContext).release();
                }
                // Release comes after addCallback, so argument handles outlive the driver call.
                if (Java_promiseCodeGenerator_uiHandler instanceof Releasable) {
                    ((Releasable)Java_promiseCodeGenerator_uiHandler).release();
                }
                //return the JS promise
                return Java_promiseCodeGenerator_retPromise.getV8Object();
            }
        }));
        // Same shape as promiseCodeGenerator, but it takes four positional arguments and settles
        // with a VaultBasedTotpProvisionOutput.
        retPrototype.put("promiseProvisionOutput", new V8Function(runtime, new JavaToJsProxyCallback<VaultBasedTotpDriver>() {
            // Returns the JsPromise's V8 object at once; the provision output arrives later
            // through the callback.
            @Override
            public Object invokeOnJavaObject(final VaultBasedTotpDriver object, V8Array parameters) {
                //extract arguments
                Object Java_promiseProvisionOutput_provisionRequest = parameters.get(0);
                // Index 1 is wrapped as a Java PolicyAction by marshalJsValueToInterface.
                Object Java_promiseProvisionOutput_policyAction = parameters.get(1);
                Object Java_promiseProvisionOutput_uiHandlerContext = parameters.get(2);
                // uiHandler is at index 3 here but index 4 in promiseCodeGenerator, so argument
                // positions differ per function.
                Object Java_promiseProvisionOutput_uiHandler = parameters.get(3);
                //prepare the JS promise handed back to the caller
                final JsPromise Java_promiseProvisionOutput_retPromise = new JsPromise(runtime);
                //invoke the Java function
                Promise<VaultBasedTotpProvisionOutput, AuthenticationError> objectApiCallResult = object.promiseProvisionOutput(MarshallingUtils.dictionaryToJson((V8Object)Java_promiseProvisionOutput_provisionRequest), ((PolicyAction)MarshallingUtils.marshalJsValueToInterface((V8Object)Java_promiseProvisionOutput_policyAction, PolicyAction.class)), MarshallingUtils.canonicalMapJsValueToObject((V8Object)Java_promiseProvisionOutput_uiHandlerContext), ((UIHandler)MarshallingUtils.marshalJsValueToInterface((V8Object)Java_promiseProvisionOutput_uiHandler, UIHandler.class)));
                //hook onto arrival of returned Java promise
                     objectApiCallResult.addCallback(new ResultCallback<VaultBasedTotpProvisionOutput, AuthenticationError>() {
                    //passes through resolved value to resolution of JS promise
                                                                                   @Override
                                                                                   public void onComplete(VaultBasedTotpProvisionOutput Java_promiseProvisionOutput_retValue) {
                                                                                       // The provision output is marshalled to a JS value
                                                                                       // on the runtime captured by createPrototype.
                                                                                       V8Value retValue = ((V8Value)MarshallingUtils.marshalInterfaceToJsValue(Java_promiseProvisionOutput_retValue, runtime));
                                                                                       // Resolves the JsPromise returned to the JS caller.
                                                                                       Java_promiseProvisionOutput_retPromise.accept(retValue);
                                                                                       if (retValue != null) {
                                                                                           // Released after accept, matching the order in
                                                                                           // promiseCodeGenerator.
                                                                                           retValue.release();
                                                                                       }
                                                                                   }

                    //passes through rejected value to rejection of JS promise
                                                                                   @Override
                                                                                   public void onReject(AuthenticationError Java_promiseProvisionOutput_retError) {
                                                                                       // The AuthenticationError becomes a JS value before
                                                                                       // it is handed to the JS promise.
                                                                                       V8Value retError = ((V8Value)MarshallingUtils.marshalInterfaceToJsValue(Java_promiseProvisionOutput_retError, runtime));
                                                                                       // Rejects the JsPromise, which is the only channel
                                                                                       // for failures back to the JS caller.
                                                                                       Java_promiseProvisionOutput_retPromise.reject(retError);
                                                                                       if (retError != null) {
                                                                                           // Released after reject has consumed it.
                                                                                           retError.release();
                                                                                       }
                                                                                   }
                                                                               }
                );
                //parameter release
                if (Java_promiseProvisionOutput_provisionRequest instanceof Releasable) {
                    ((Releasable)Java_promiseProvisionOutput_provisionRequest).release();
                }
                // All four arguments go through the Releasable check, including the PolicyAction
                // handle.
                if (Java_promiseProvisionOutput_policyAction instanceof Releasable) {
                    ((Releasable)Java_promiseProvisionOutput_policyAction).release();
                }
                // Release follows the driver call, because the call converted this handle first.
                if (Java_promiseProvisionOutput_uiHandlerContext instanceof Releasable) {
                    ((Releasable)Java_promiseProvisionOutput_uiHandlerContext).release();
                }
                // The last argument handle is released just before the JsPromise is returned.
                if (Java_promiseProvisionOutput_uiHandler instanceof Releasable) {
                    ((Releasable)Java_promiseProvisionOutput_uiHandler).release();
                }
                //return the JS promise
                return Java_promiseProvisionOutput_retPromise.getV8Object();
            }
        }));
        //convert prototype to V8Object and return it
        return toPrototype(runtime, retPrototype);
    }
}
