/*
 * Shared base for the DY SDK operation handles. Its constructor initializes DYMobile if needed;
 * each subclass constructor then builds a DYProxyRequest and stores its server request and
 * DYContext here. getServerRequest exposes the request, and the subclass's finalize takes a
 * JSONObject and uses the stored context. setServerRequest and setDyContext must therefore run
 * before a subclass constructor returns. tokenId and signToken are protected so that subclasses
 * fill them, either directly or through findToken.
 */
package garsavan;

import android.content.Context;

import com.dyadicsec.mobile.DYMobile;
import com.dyadicsec.mobile.DYStatus;
import com.dyadicsec.mobile.credentials.DYNoCredentials;
import com.dyadicsec.mobile.credentials.DYNonBlockingCredentials;
import com.dyadicsec.mobile.tokens.DYContext;
import com.dyadicsec.mobile.tokens.DYToken;
import com.dyadicsec.mobile.tokens.sign.DYSign;
import com.dyadicsec.mobile.tokens.sign.IDYSignToken;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationErrorCode;
import com.ts.mobile.sdkhost.GarsavanOperationHandle;

import java.util.List;

import org.json.JSONObject;

import logging.Logger;
import ixlebex.AuthenticationErrorImpl;

public abstract class GarsavanOperationBase implements GarsavanOperationHandle {
    private static final String TAG = Logger.tag(GarsavanOperationBase.class);

    protected String tokenId;
    protected IDYSignToken signToken;
    private DYContext dyContext;
    private JSONObject serverRequest;

    public GarsavanOperationBase(Context context) throws AuthenticationError {
        // Init runs only when the SDK reports it is not yet initialized, so several handles can be
        // created in turn without initializing it again.
        if(!DYMobile.getInstance().isInitialized()) {
            Logger.info(TAG, "Initializing 'DYMobile' since it isn't initialized, version: " + DYMobile.getInstance().getVersion());
            // A nonzero status aborts construction with an Internal AuthenticationError carrying
            // the SDK's description.
            final DYStatus status = DYMobile.getInstance().init(context, null);
            if (status.getCode() != 0) {
                Logger.error(TAG, String.format("DYStatus init failed. reason: %s. suggestion: %s", status.getDescription(), status.getSuggestion()));
                throw new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, status.getDescription());
            }
        }
    }

    /**
     * Returns a new DYNoCredentials on each call, for SDK calls that take credentials.
     */
    protected final DYNonBlockingCredentials noCredentials() {
        return new DYNoCredentials();
    }

    protected final DYContext getDyContext() {
        return dyContext;
    }

    /**
     * Scans the sign factory's tokens for the first whose user name equals userName and casts it
     * to IDYSignToken.
     */
    protected final void findToken(final String userName) {
        final List tokens = DYSign.getInstance().getFactory().listTokens();
        if (tokens != null && tokens.size() > 0) {
            for (final Object t: tokens) {
                final DYToken token = (DYToken) t;
                if (token.getUserName().equals(userName)) {
                    this.tokenId = token.getUID();
                    this.signToken = (IDYSignToken) token;
                    return;
                }
            }
        }

        // Reached on no match or on a null or empty list; clearing both fields lets callers test
        // signToken for null.
        this.tokenId = null;
        this.signToken = null;
    }

    protected final void setDyContext(final DYContext context) {
        dyContext = context;
    }

    protected final void setServerRequest(final JSONObject request) {
        serverRequest = request;
    }

    @Override
    public final JSONObject getServerRequest() {
        return serverRequest;
    }

    @Override
    public final String getTokenId() {
        return tokenId;
    }
}
