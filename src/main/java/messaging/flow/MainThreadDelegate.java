package messaging.flow;

import app.share.ShareItem;
import app.share.ShareType;

import callbacks.CallbackNotifier;
import callbacks.MessagingCallback;

import com.evdedex.infra.h_2;

import listeners.MessagingListener;
import reasons.CloseReason;

/**
 * Wrapper of a {@link MessagingCallback} that forwards its calls on the main thread
 * and passes them on to {@link CallbackNotifier}.
 */
public class MainThreadDelegate implements MessagingCallback {

    /**
     * Never null after construction: starts as a NoOp, and resetDelegate restores it.
     */
    private MessagingCallback delegate;


    MainThreadDelegate() {
        delegate = new MessagingCallback.NoOp();
    }

    private void doStop() {
        delegate.stop();
        CallbackNotifier.stop(h_2.instance.getApplicationContext());
    }

    /**
     * The legacy calls run before applyConfig so old and new receivers both see the same item, and
     * the notifier broadcast comes last.
     */
    private void doApplyConfig(ShareItem shareItem) {
        // legacy support
        delegate.initLegacy();
        delegate.applyLegacyConfig(shareItem.getShareType());
        delegate.applyConfig(shareItem);
        CallbackNotifier.applyConfig(h_2.instance.getApplicationContext(), shareItem);
    }

    /**
     * Legacy reset precedes the new event, then the notifier is told.
     */
    private void doHandleEvent(ShareItem shareItem) {
        // legacy support
        delegate.resetLegacy();
        delegate.handleEvent(shareItem);
        CallbackNotifier.handleEvent(h_2.instance.getApplicationContext(), shareItem);
    }

    private void doReset() {
        delegate.reset();
        CallbackNotifier.reset(h_2.instance.getApplicationContext());
    }

    private void doClear() {
        delegate.clear();
        CallbackNotifier.clear(h_2.instance.getApplicationContext());
    }

    private void doPause() {
        delegate.pause();
        CallbackNotifier.pause(h_2.instance.getApplicationContext());
    }

    /**
     * Legacy receivers get only the name; the value goes to the current API and the notifier.
     */
    private void doSetValue(String name, int value) {
        // legacy support
        delegate.setLegacyValue(name);
        delegate.setValue(name, value);
        CallbackNotifier.setValue(h_2.instance.getApplicationContext(), name, value);
    }

    private void doReportStatus(ConnectionStep step, String status) {
        delegate.reportStatus(step, status);
        CallbackNotifier.reportStatus(h_2.instance.getApplicationContext(), step, status);
    }

    private void doSetFlag(boolean flag) {
        delegate.setFlag(flag);
        CallbackNotifier.setFlag(h_2.instance.getApplicationContext(), flag);
    }

    private void doSetName(String value) {
        delegate.setName(value);
        CallbackNotifier.setName(h_2.instance.getApplicationContext(), value);
    }

    private void doFlush() {
        delegate.flush();
        CallbackNotifier.flush(h_2.instance.getApplicationContext());
    }

    private void doRefresh() {
        delegate.refresh();
        CallbackNotifier.refresh(h_2.instance.getApplicationContext());
    }

    private void doAddItem(ShareType shareType) {
        delegate.addItem(shareType);
        CallbackNotifier.addItem(h_2.instance.getApplicationContext(), shareType);
    }

    private void doUpdateItem(ShareType shareType, boolean value) {
        delegate.updateItem(shareType, value);
        CallbackNotifier.updateItem(h_2.instance.getApplicationContext(), shareType, value);
    }

    private void doAttachListener(MessagingListener listener) {
        delegate.attachListener(listener);
        CallbackNotifier.attachListener(h_2.instance.getApplicationContext(), listener);
    }

    private void doDetachListener(MessagingListener listener) {
        delegate.detachListener(listener);
        CallbackNotifier.detachListener(h_2.instance.getApplicationContext(), listener);
    }

    private void doSetEnabled(boolean value) {
        delegate.setEnabled(value);
        CallbackNotifier.setEnabled(h_2.instance.getApplicationContext(), value);
    }

    private void doSetVisible(boolean value) {
        delegate.setVisible(value);
        CallbackNotifier.setVisible(h_2.instance.getApplicationContext(), value);
    }

    private void doInitialize() {
        delegate.initialize();
        CallbackNotifier.initialize(h_2.instance.getApplicationContext());
    }

    private void doRelease() {
        delegate.release();
        CallbackNotifier.release(h_2.instance.getApplicationContext());
    }

    /**
     * Legacy calls are forwarded at once on the calling thread, not posted to the main thread.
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
        h_2.instance.postOnMainThread(() -> doPause());
    }

    @Override
    public void handleEvent(final ShareItem shareItem) {
        // Posted through the application handler rather than postOnMainThread, as is reportStatus.
        h_2.instance.getApplicationHandler().post(() -> doHandleEvent(shareItem));
    }

    @Override
    public void addItem(final ShareType shareType) {
        h_2.instance.postOnMainThread(() -> doAddItem(shareType));
    }

    @Override
    public void refresh() {
        h_2.instance.postOnMainThread(() -> doRefresh());
    }

    @Override
    public void attachListener(final MessagingListener listener) {
        h_2.instance.postOnMainThread(() -> doAttachListener(listener));
    }

    /**
     * Drops the current delegate; later posted calls go to a NoOp but are still broadcast by
     * CallbackNotifier.
     */
    public void resetDelegate(){
        delegate = new MessagingCallback.NoOp();
    }

    /**
     * Work already posted but not yet run will reach this new delegate, since each do method reads
     * the field when it runs.
     */
    public void setDelegate(MessagingCallback delegate){
        this.delegate = delegate;
    }

    @Override
    public void applyConfig(final ShareItem shareItem) {
        h_2.instance.postOnMainThread(() -> doApplyConfig(shareItem));
    }

    @Override
    public void setEnabled(final boolean enabled) {
        h_2.instance.postOnMainThread(() -> doSetEnabled(enabled));
    }

    @Override
    public void detachListener(final MessagingListener listener) {
        h_2.instance.postOnMainThread(() -> doDetachListener(listener));
    }

    @Override
    public void initialize() {
        h_2.instance.postOnMainThread(() -> doInitialize());
    }

    @Override
    public void setVisible(final boolean visible) {
        h_2.instance.postOnMainThread(() -> doSetVisible(visible));
    }

    @Override
    public void setValue(final String name, final int value) {
        h_2.instance.postOnMainThread(() -> doSetValue(name, value));
    }

    @Override
    public void updateItem(final ShareType shareType, final boolean value) {
        h_2.instance.postOnMainThread(() -> doUpdateItem(shareType, value));
    }

    @Override
    public void stop() {
        h_2.instance.postOnMainThread(() -> doStop());
    }

    @Override
    public void reset() {
        h_2.instance.postOnMainThread(() -> doReset());
    }

    @Override
    public void setName(final String name) {
        h_2.instance.postOnMainThread(() -> doSetName(name));

    }

    @Deprecated
    @Override
    public void initLegacy() {
        delegate.initLegacy();
    }

    @Override
    public void clear() {
        h_2.instance.postOnMainThread(() -> doClear());
    }

    @Deprecated
    @Override
    public void resetLegacy() {
        delegate.resetLegacy();
    }

    @Override
    public void flush() {
        h_2.instance.postOnMainThread(() -> doFlush());
    }

    @Override
    public void setFlag(final boolean flag) {
        h_2.instance.postOnMainThread(() -> doSetFlag(flag));
    }

    @Override
    public void reportStatus(final ConnectionStep step, final String status) {
        h_2.instance.getApplicationHandler().post(() -> doReportStatus(step, status));
    }

    @Override
    public void release() {
        h_2.instance.postOnMainThread(() -> doRelease());
    }
}
