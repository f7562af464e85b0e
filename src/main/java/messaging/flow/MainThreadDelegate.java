/*
 * Implements MessagingCallback by queuing most calls onto the main thread, where each private
 * do-method first calls the current delegate and then the matching CallbackNotifier method with
 * the application context. The delegate starts as a NoOp callback and can be swapped with
 * setDelegate or restored by resetDelegate. Each queued task reads whichever delegate is set when
 * it runs, not when it was posted. Deprecated legacy methods bypass the queue and call the
 * delegate synchronously on the caller's thread.
 */
package messaging.flow;

import app.share.ShareItem;
import app.share.ShareType;

import callbacks.CallbackNotifier;
import callbacks.MessagingCallback;

import com.evdedex.infra.Infra;

import listeners.MessagingListener;
import reasons.CloseReason;

/**
 * Wrapper of a {@link MessagingCallback} that forwards its calls on the main thread
 * and passes them on to {@link CallbackNotifier}.
 */
public class MainThreadDelegate implements MessagingCallback {

    /**
     * Current receiver of forwarded calls; replaced only by setDelegate and resetDelegate, and
     * read by each queued task when it runs rather than when it is posted.
     */
    private MessagingCallback delegate;


    /**
     * Package-private; until setDelegate is called, forwarded calls go to the NoOp callback and to
     * CallbackNotifier.
     */
    MainThreadDelegate() {
        delegate = new MessagingCallback.NoOp();
    }

    private void doStop() {
        delegate.stop();
        CallbackNotifier.stop(Infra.instance.getApplicationContext());
    }

    /**
     * Runs initLegacy, then applyLegacyConfig with the item's share type, then applyConfig, then
     * CallbackNotifier, all in one main-thread task, so the delegate sees the legacy setup before
     * the current-API call.
     */
    private void doApplyConfig(ShareItem shareItem) {
        // legacy support
        delegate.initLegacy();
        delegate.applyLegacyConfig(shareItem.getShareType());
        delegate.applyConfig(shareItem);
        CallbackNotifier.applyConfig(Infra.instance.getApplicationContext(), shareItem);
    }

    /**
     * The legacy reset on the delegate runs before handleEvent within the same main-thread task.
     */
    private void doHandleEvent(ShareItem shareItem) {
        // legacy support
        delegate.resetLegacy();
        delegate.handleEvent(shareItem);
        CallbackNotifier.handleEvent(Infra.instance.getApplicationContext(), shareItem);
    }

    private void doReset() {
        delegate.reset();
        CallbackNotifier.reset(Infra.instance.getApplicationContext());
    }

    private void doClear() {
        delegate.clear();
        CallbackNotifier.clear(Infra.instance.getApplicationContext());
    }

    private void doPause() {
        delegate.pause();
        CallbackNotifier.pause(Infra.instance.getApplicationContext());
    }

    /**
     * The legacy setter receives only the name; the int value reaches only setValue and
     * CallbackNotifier.
     */
    private void doSetValue(String name, int value) {
        // legacy support
        delegate.setLegacyValue(name);
        delegate.setValue(name, value);
        CallbackNotifier.setValue(Infra.instance.getApplicationContext(), name, value);
    }

    private void doReportStatus(ConnectionStep step, String status) {
        delegate.reportStatus(step, status);
        CallbackNotifier.reportStatus(Infra.instance.getApplicationContext(), step, status);
    }

    private void doSetFlag(boolean flag) {
        delegate.setFlag(flag);
        CallbackNotifier.setFlag(Infra.instance.getApplicationContext(), flag);
    }

    private void doSetName(String value) {
        delegate.setName(value);
        CallbackNotifier.setName(Infra.instance.getApplicationContext(), value);
    }

    private void doFlush() {
        delegate.flush();
        CallbackNotifier.flush(Infra.instance.getApplicationContext());
    }

    private void doRefresh() {
        delegate.refresh();
        CallbackNotifier.refresh(Infra.instance.getApplicationContext());
    }

    private void doAddItem(ShareType shareType) {
        delegate.addItem(shareType);
        CallbackNotifier.addItem(Infra.instance.getApplicationContext(), shareType);
    }

    private void doUpdateItem(ShareType shareType, boolean value) {
        delegate.updateItem(shareType, value);
        CallbackNotifier.updateItem(Infra.instance.getApplicationContext(), shareType, value);
    }

    private void doAttachListener(MessagingListener listener) {
        delegate.attachListener(listener);
        CallbackNotifier.attachListener(Infra.instance.getApplicationContext(), listener);
    }

    private void doDetachListener(MessagingListener listener) {
        delegate.detachListener(listener);
        CallbackNotifier.detachListener(Infra.instance.getApplicationContext(), listener);
    }

    private void doSetEnabled(boolean value) {
        delegate.setEnabled(value);
        CallbackNotifier.setEnabled(Infra.instance.getApplicationContext(), value);
    }

    private void doSetVisible(boolean value) {
        delegate.setVisible(value);
        CallbackNotifier.setVisible(Infra.instance.getApplicationContext(), value);
    }

    private void doInitialize() {
        delegate.initialize();
        CallbackNotifier.initialize(Infra.instance.getApplicationContext());
    }

    private void doRelease() {
        delegate.release();
        CallbackNotifier.release(Infra.instance.getApplicationContext());
    }

    /**
     * Deprecated legacy methods are not posted: they call the delegate at once on the caller's
     * thread and skip CallbackNotifier. From a background thread, applyConfig followed by
     * initLegacy reaches the delegate with initLegacy first, then the queued applyConfig task.
     */
    @Deprecated
    @Override
    public void applyLegacyConfig(CloseReason closeReason) {
        delegate.applyLegacyConfig(closeReason);
    }

    @Deprecated
    @Override
    public void setLegacyValue(String value) {
        delegate.setLegacyValue(value);
    }

    @Override
    public void pause() {
        // Posted via postOnMainThread, like most public callbacks here; the caller returns before
        // the delegate sees the call.
        Infra.instance.postOnMainThread(() -> doPause());
    }

    @Override
    public void handleEvent(final ShareItem shareItem) {
        // Posts through Infra's application handler instead of postOnMainThread; reportStatus uses
        // the same path.
        Infra.instance.getApplicationHandler().post(() -> doHandleEvent(shareItem));
    }

    @Override
    public void addItem(final ShareType shareType) {
        Infra.instance.postOnMainThread(() -> doAddItem(shareType));
    }

    @Override
    public void refresh() {
        Infra.instance.postOnMainThread(() -> doRefresh());
    }

    @Override
    public void attachListener(final MessagingListener listener) {
        Infra.instance.postOnMainThread(() -> doAttachListener(listener));
    }

    /**
     * Calls already posted but not yet run will reach the NoOp instead of the old delegate, while
     * their CallbackNotifier calls still happen.
     */
    public void resetDelegate(){
        delegate = new MessagingCallback.NoOp();
    }

    /**
     * The new delegate also receives queued calls that were posted before this assignment but have
     * not yet run.
     */
    public void setDelegate(MessagingCallback delegate){
        this.delegate = delegate;
    }

    @Override
    public void applyConfig(final ShareItem shareItem) {
        Infra.instance.postOnMainThread(() -> doApplyConfig(shareItem));
    }

    @Override
    public void setEnabled(final boolean enabled) {
        Infra.instance.postOnMainThread(() -> doSetEnabled(enabled));
    }

    @Override
    public void detachListener(final MessagingListener listener) {
        Infra.instance.postOnMainThread(() -> doDetachListener(listener));
    }

    @Override
    public void initialize() {
        Infra.instance.postOnMainThread(() -> doInitialize());
    }

    @Override
    public void setVisible(final boolean visible) {
        Infra.instance.postOnMainThread(() -> doSetVisible(visible));
    }

    @Override
    public void setValue(final String name, final int value) {
        // name and value are captured now and applied together later on the main thread.
        Infra.instance.postOnMainThread(() -> doSetValue(name, value));
    }

    @Override
    public void updateItem(final ShareType shareType, final boolean value) {
        Infra.instance.postOnMainThread(() -> doUpdateItem(shareType, value));
    }

    @Override
    public void stop() {
        Infra.instance.postOnMainThread(() -> doStop());
    }

    @Override
    public void reset() {
        Infra.instance.postOnMainThread(() -> doReset());
    }

    @Override
    public void setName(final String name) {
        Infra.instance.postOnMainThread(() -> doSetName(name));

    }

    @Deprecated
    @Override
    public void initLegacy() {
        delegate.initLegacy();
    }

    @Override
    public void clear() {
        Infra.instance.postOnMainThread(() -> doClear());
    }

    @Deprecated
    @Override
    public void resetLegacy() {
        delegate.resetLegacy();
    }

    @Override
    public void flush() {
        Infra.instance.postOnMainThread(() -> doFlush());
    }

    @Override
    public void setFlag(final boolean flag) {
        Infra.instance.postOnMainThread(() -> doSetFlag(flag));
    }

    @Override
    public void reportStatus(final ConnectionStep step, final String status) {
        // step and status are forwarded unchanged to both the delegate and CallbackNotifier inside
        // one posted task.
        Infra.instance.getApplicationHandler().post(() -> doReportStatus(step, status));
    }

    @Override
    public void release() {
        Infra.instance.postOnMainThread(() -> doRelease());
    }
}
