/*
 * Reports a version string and a numeric state under "external_sdk_details" for three external
 * SDKs: the COGNITEC and ZANNAH drivers of the injected FaceDriverManager, and the DYMobile-backed
 * Garsavan SDK. collect() writes details for each available driver that is already enabled. For an
 * available driver that is not yet enabled, it registers this object as the manager's
 * DriverListener and returns false. onInitialized and onFailed both go through updateVendor, which
 * writes that driver's details and fires the stored callback once no available driver is still
 * waiting. The sink and callback saved by collect() are shared with those later listener calls.
 */
package com.ts.common.internal.core.collection.impl;

import android.content.Context;

import com.dyadicsec.mobile.DYMobile;
import com.ts.common.internal.core.external_authenticators.face.cognitec.FaceDriverManager;
import com.ts.common.internal.core.external_authenticators.face.cognitec.ImageSamplingSampleFaceVacsFIRChallenge;
import com.ts.common.internal.core.external_authenticators.face.zannah.ImageSamplingSampleZannahFeatureChallenge;
import collection.DataSink;
import face.FaceInitializer;
import driver.DriverListener;
import transmit.log.Logger;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class ExternalSdkCollector extends HashingCollector implements DriverListener {
    private static final String TAG = Logger.tagFor(ExternalSdkCollector.class);
    private Context context;
    /**
     * The injected FaceInitializer cast to FaceDriverManager; it answers both availability and
     * enabled checks for COGNITEC and ZANNAH.
     */
    private FaceDriverManager cognitecManager;
    /**
     * Set by collect() and cleared after completeIfInitialized fires it, so a later listener call
     * cannot fire it a second time.
     */
    private CollectionCallback pendingCallback;
    /**
     * Kept from collect() because listener callbacks write into it later; collectCognitec and
     * collectZannah need collect() to have run first.
     */
    private DataSink sink;

    @Inject
    public ExternalSdkCollector(Context context, @Named("FACE_SERVER") FaceInitializer faceServer) {
        this.context = context;
        // The cast throws ClassCastException if the FACE_SERVER binding supplies any other
        // FaceInitializer type.
        this.cognitecManager = (FaceDriverManager) faceServer;
    }

    /**
     * Passes only when each driver type is either unavailable or already enabled. For example,
     * with COGNITEC available and enabled and ZANNAH unavailable, the callback fires and is then
     * cleared.
     */
    private void completeIfInitialized() {
        if (!isCognitecEnabled() || cognitecManager.isEnabled(FaceDriverManager.DriverType.COGNITEC))
            if (!isZannahEnabled() || cognitecManager.isEnabled(FaceDriverManager.DriverType.ZANNAH))
                if (pendingCallback != null) {
                    pendingCallback.onCollectionComplete(this);
                    pendingCallback = null;
                }
    }

    /**
     * The state starts with bit 2 and gains bit 1 only when initGarsavan succeeds, so the result
     * is 3 on success and 2 on failure.
     */
    private DetailsMap createGarsavanDetails() {
        int stateValue = 0;
        stateValue |= 2;
        if(initGarsavan()){
            stateValue |= 1;
        }
        return new DetailsMap("1.3.1706.33065", stateValue);
    }

    private boolean isCognitecSupported() {
        return ImageSamplingSampleFaceVacsFIRChallenge.isRegistered();
    }

    private boolean isCognitecEnabled() {
        return cognitecManager.isAvailable(FaceDriverManager.DriverType.COGNITEC);
    }

    /**
     * Initializes only when DYMobile is not already initialized. Any non-zero init code counts as
     * failure, and an SDK that is already initialized counts as success without a second init.
     */
    private boolean initGarsavan() {
        if (!DYMobile.getInstance().isInitialized()) {
            if (DYMobile.getInstance().init(context, null).getCode() != 0) {
                Logger.debug(TAG, "Could not activate garsavan");
                return false;
            }
        }

        Logger.debug(TAG, "Garsavan is active");
        return true;
    }

    private boolean isGarsavanPresent() {
        try {
            // Touching the class fails with NoClassDefFoundError when the SDK is absent.
            Class<DYMobile> dyMobileClass = DYMobile.class;
            Logger.debug(TAG, "Garsavan is present");
            return true;
        } catch (NoClassDefFoundError ex) {
            Logger.debug(TAG, "Garsavan was not found");
            return false;
        }
    }
    
    private boolean isZannahSupported() {
        return ImageSamplingSampleZannahFeatureChallenge.isRegistered();
    }
    
    private boolean isZannahEnabled() {
        return cognitecManager.isAvailable(FaceDriverManager.DriverType.ZANNAH);
    }

    /**
     * Writes the reporting driver's details and then rechecks overall completion. Any other
     * DriverType falls through the switch and changes nothing.
     */
    private void updateVendor(FaceDriverManager.DriverType faceDriverType) {
        switch(faceDriverType) {
            case COGNITEC:
                collectCognitec();
                completeIfInitialized();
                break;
            case ZANNAH:
                collectZannah();
                completeIfInitialized();
                break;
        }
    }

    /**
     * State is 3 when the FIR challenge class reports itself registered, otherwise 2. The value is
     * written under the "cognitec" key.
     */
    private void collectCognitec() {
        int stateValue = 0;
        stateValue |= 2;
        if(isCognitecSupported()){
            stateValue |= 1;
        }

        DetailsMap detailsMap = new DetailsMap("9.1.4", stateValue);
        sink.addValue(getSourceName(), "cognitec", detailsMap);
    }

    /**
     * Same scheme as collectCognitec, using the ZANNAH challenge registration and the "zannah"
     * key.
     */
    private void collectZannah() {
        int stateValue = 0;
        stateValue |= 2;
        if(isZannahSupported()){
            stateValue |= 1;
        }

        DetailsMap detailsMap = new DetailsMap("1.5.2", stateValue);
        sink.addValue(getSourceName(), "zannah", detailsMap);
    }
    
    @Override
    public void onInitialized(FaceDriverManager.DriverType faceDriverType) {
        updateVendor(faceDriverType);
    }

    @Override
    public void onFailed(FaceDriverManager.DriverType faceDriverType) {
        updateVendor(faceDriverType);
    }


    @Override
    public boolean collect(DataSink sink, CollectionCallback callback, Map<String, Object> params) {
        // Stays true unless some available driver still has to finish initializing.
        boolean done = true;
        this.sink = sink;
        // The callback is stored even when everything completes synchronously; in that case it is
        // only reached through a later listener event.
        this.pendingCallback = callback;
        if (isCognitecEnabled()) {
            if (!cognitecManager.isEnabled(FaceDriverManager.DriverType.COGNITEC)) {
                // Signal start of asynchronous update.
                done = false;

                // Assign ourselves as a listener.
                cognitecManager.setListener(this);

                Logger.debug(TAG, "Cognitec wasn't initialized yet, performing asynchronous update");
            }
            else {
                collectCognitec();
            }
        }

        if (isZannahEnabled()) {
            if (!cognitecManager.isEnabled(FaceDriverManager.DriverType.ZANNAH)) {
                // Signal start of asynchronous update.
                done = false;

                // Assign ourselves as a listener.
                cognitecManager.setListener(this);

                Logger.debug(TAG, "Zannah wasn't initialized yet, performing asynchronous update");
            }
            else {
                collectZannah();
            }
        }

        // Garsavan details are added synchronously and do not affect the returned completion flag.
        if(isGarsavanPresent()){
            DetailsMap detailsMap = createGarsavanDetails();
            sink.addValue(getSourceName(), "garsavan", detailsMap);
        }

        return done;
    }

    @Override
    public String toString() {
        return ExternalSdkCollector.class.getSimpleName();
    }

    @Override
    public String getSourceName() {
        return "external_sdk_details";
    }

    /**
     * JSON object holding the two fields every vendor entry carries: "version" and "state".
     */
    private static class DetailsMap extends StrictJsonObject {

        public DetailsMap(String version, Integer state) {
            put("version", version);
            put("state", state);
        }
    }


}
