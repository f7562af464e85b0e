/*
 * Holds one lazily created MessagingFacade and one lazily created BrandController, and forwards
 * init, start and the other calls to that controller. init and start create the controller on
 * first use while holding the instance lock. getController, isActive and register use the field as
 * it stands, so they need init or start to have run first.
 */
package messaging.flow;

import android.content.Context;

import setup.InitParams;
import setup.ResponseListener;
import setup.StartParams;

/**
 * Singleton facade that gives access to the messaging controller.
 */
public class MessagingFacade {

    protected static MessagingFacade instance;

    protected BrandController controller;

    protected MessagingFacade() {
        // Use getInstance.
    }

    public static MessagingFacade getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (MessagingFacade.class) {
                if (instance == null) {
                    instance = new MessagingFacade();
                }
            }
        }
        return instance;
    }


    /**
     * Not synchronized itself; init and start hold the lock when calling it.
     */
    private void ensureController() {
        if (controller == null) {
            controller = new BrandController();
        }
    }

    public BrandController getController() {
        return controller;
    }

    public synchronized void init(final Context context,
                                  final ConversationInfo info,
                                  final InitParams conversationInApplication) {
        ensureController();
        controller.init(context, info, conversationInApplication);
    }

    public boolean isActive() {
        return controller.isActive();
    }

    public synchronized void start(final Context context,
                                   final ConversationInfo info,
                                   final StartParams parameters) {
        ensureController();
        controller.start(context, info, parameters);
    }

    public void register(final ResponseListener responseListener) {
        controller.register(responseListener);
    }
}
