// Stand-in for the push service's device registration (an outside service that cannot be had here): on a phone, Play
// services' instance-ID service answers an app's token requests with the token that the push service registered.
package fcm;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Answers the instance-ID client's requests (each a message whose data holds the app's package under "pkg" and the
 * request under "data"; the reply goes to its replyTo under the same arg1) with the app's registration token for the
 * sender it names: made on the app's first request for that sender and kept, so that a later request gets the same.
 */
public final class TokenService extends Handler {

    private final Map<String, String> tokens = new HashMap<>();

    public TokenService() {
        super(Looper.getMainLooper());
    }

    /** The service's binder, as a bound service hands it to its client. */
    public IBinder binder() {
        return new Messenger(this).getBinder();
    }

    @Override
    public void handleMessage(Message request) {
        Bundle asked = request.getData().getBundle("data");
        String registration = request.getData().getString("pkg") + "|" + asked.getString("sender") + "|" + asked.getString("scope");
        String token = tokens.get(registration);
        if (token == null) {
            token = UUID.randomUUID().toString();
            tokens.put(registration, token);
        }
        Bundle result = new Bundle();
        result.putString("registration_id", token);
        Message reply = Message.obtain(null, request.what, request.arg1, 0);
        reply.getData().putBundle("data", result);
        try {
            request.replyTo.send(reply);
        } catch (RemoteException gone) {
            // the client is gone: nobody waits for the token
        }
    }
}
