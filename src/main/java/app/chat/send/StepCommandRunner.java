package app.chat.send;

import app.log2.Logger;
import app.util.AppExecutor;
import messaging.flow.BrandController;
import messaging.flow.RequestType;
import subscriptions.ErrorCallbackTask;
import subscriptions.SubscribeAccountStep;
import subscriptions.SubscribeChatStep;
import subscriptions.SubscribeDialogStep;
import subscriptions.SubscribePushStep;
import subscriptions.SubscribeSessionStep;
import subscriptions.SubscribeSocketStep;
import subscriptions.SubscribeUserStep;
import subscriptions.TaskErrorCallback;

import com.evdedex.infra.b_2;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.k_2;

import java.util.LinkedList;

/**
 * This class builds a list of execution commands that takes place in the engine in order to complete a series of dependent
 * actions. When a step succeeds, the next step in the list is executed; when a step fails, the callback's error is called.
 *
 * When all the steps in the list are done, the callback provided on the constructor is called, signifying the end of
 * the entire chain.
 */
public class StepCommandRunner implements b_2 {

    private static final String TAG = "g";

    protected final BrandController engine;
    protected String brandId;
    protected ICallback callback;
    /**
     * Steps run in insertion order and are removed as they start, so a finished runner cannot be
     * run again.
     */
    protected LinkedList<ErrorCallbackTask> pending = new LinkedList<>();

    public StepCommandRunner(BrandController engine, String brandId, ICallback callback) {
        this.engine = engine;
        this.brandId = brandId;
        this.callback = callback;
        // Called from the constructor, so an overriding buildSteps runs before subclass fields are
        // initialized.
        buildSteps();
    }

    protected void buildSteps() {
        this.pending.add(new SubscribeSocketStep(this.engine));
        this.pending.add(new SubscribeChatStep(this.engine));
        this.pending.add(new SubscribeSessionStep(this.engine));
        this.pending.add(new SubscribePushStep(this.engine.brandId, this.engine.applicationId, this.engine.pushSenderId, this.engine.context));
        this.pending.add(new SubscribeDialogStep(this.engine));
        this.pending.add(new SubscribeAccountStep(this.engine));
        this.pending.add(new SubscribeUserStep(this.engine));
    }

    @Override
    public void execute() {
        // An empty queue means every step succeeded, including when no steps were built; the
        // callback gets null.
        if (this.pending.size() == 0) {
            this.callback.onSuccess(null);
            return;
        }
        // When k_2.b() is false, no step runs and the callback is not called.
        if (k_2.b()) {
            AppExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Each success calls execute again, which takes the next step on the executor.
                    ErrorCallbackTask task = pending.removeFirst();
                    task.setName(brandId);
                    task.setCallback(new TaskErrorCallback() {
                        @Override
                        public void onSuccess() {
                            StepCommandRunner.this.execute();
                        }

                        @Override
                        public void onError(RequestType requestType, Throwable e) {
                            Logger.debug(TAG, requestType.name() + " failed");
                            // A failure stops the chain; the remaining steps stay queued and never
                            // run.
                            StepCommandRunner.this.callback.onError(e);
                        }
                    });
                    task.execute();
                }
            });
        }
    }
}
