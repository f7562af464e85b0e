/*
 * Parallel operator that applies one mapper function to every value on each rail of a source
 * ParallelPublisher and keeps the rail count unchanged. subscribeActual wraps each downstream
 * subscriber in a mapping subscriber at the same index and subscribes the source with those
 * wrappers, so source rail i feeds subscriber i. Each wrapper passes values through the mapper and
 * requests and cancellation straight up, and its done flag allows at most one terminal signal per
 * rail. For example, with mapper x -> x * 2 and parallelism 4, a 3 arriving on rail 2 reaches
 * subscribers[2] as 6.
 */
package operators;

import io.reactivex.FlowableSubscriber;

import checks.NullChecks;
import exceptions.ErrorWrapper;
import functions.RxFunction;
import parallel.ParallelPublisher;
import plugins.PluginHooks;
import streams.StreamSubscriber;
import streams.StreamSubscription;
import subscribers.ConditionalSubscriber;
import subscriptions.SubscriptionValidator;

public final class ParallelMapper<T, R> extends ParallelPublisher<R> {

    final ParallelPublisher<T> source;

    final RxFunction<? super T, ? extends R> mapper;

    public ParallelMapper(ParallelPublisher<T> source, RxFunction<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    /**
     * Mapping never splits or merges rails, so the width is whatever the source reports.
     */
    @Override
    public int parallelism() {
        return source.parallelism();
    }

    @Override
    public void subscribeActual(StreamSubscriber<? super R>[] subscribers) {
        // When validate returns false, the method returns without subscribing the source.
        if (validate(subscribers)) {
            int n = subscribers.length;

            StreamSubscriber<? super T>[] parents = new StreamSubscriber[n];

            // conditional subscribers keep their tryOnNext path
            for (int i = 0; i < n; i++) {
                StreamSubscriber<? super R> a = subscribers[i];
                if (a instanceof ConditionalSubscriber) {
                    parents[i] = new MapConditionalSubscriber<>((ConditionalSubscriber<? super R>) a, mapper);
                } else {
                    parents[i] = new MapSubscriber<>(a, mapper);
                }
            }

            // The source is subscribed only after all n wrappers exist, so every rail has its
            // mapper in place before any value can arrive.
            source.subscribeActual(parents);
        }
    }

    /**
     * Wrapper for plain subscribers; it acts as the downstream's subscription, so request and
     * cancel reach the upstream through it.
     */
    static final class MapSubscriber<T, R> implements FlowableSubscriber<T>, StreamSubscription {

        final StreamSubscriber<? super R> downstream;

        final RxFunction<? super T, ? extends R> mapper;

        StreamSubscription upstream;

        /**
         * Set by the first terminal event, including a mapper failure; after that, values are
         * dropped and later errors go to PluginHooks.
         */
        boolean done;

        MapSubscriber(StreamSubscriber<? super R> actual, RxFunction<? super T, ? extends R> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(StreamSubscription s) {
            // Accepts only a subscription that SubscriptionValidator approves; the downstream
            // receives this wrapper, not the raw upstream.
            if (SubscriptionValidator.validate(upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            R v;

            try {
                // A null result is turned into an exception by requireNonNull, so it takes the
                // same failure path as a mapper that throws.
                v = NullChecks.requireNonNull(mapper.apply(t), "The mapper returned a null value");
            } catch (Throwable ex) {
                ErrorWrapper.throwIfFatal(ex);
                // Cancels upstream first so no further values come on this rail, then reports the
                // error downstream, which also marks the wrapper done.
                cancel();
                onError(ex);
                return;
            }

            downstream.onNext(v);
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // A second error cannot reach the downstream after a terminal event, so it is
                // handed to PluginHooks instead.
                PluginHooks.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            downstream.onComplete();
        }

        @Override
        public void request(long n) {
            upstream.request(n);
        }

        @Override
        public void cancel() {
            upstream.cancel();
        }
    }

    /**
     * Same mapping and terminal rules as MapSubscriber, plus tryOnNext for ConditionalSubscriber
     * downstreams.
     */
    static final class MapConditionalSubscriber<T, R> implements ConditionalSubscriber<T>, StreamSubscription {

        final ConditionalSubscriber<? super R> downstream;

        final RxFunction<? super T, ? extends R> mapper;

        StreamSubscription upstream;

        boolean done;

        MapConditionalSubscriber(ConditionalSubscriber<? super R> actual, RxFunction<? super T, ? extends R> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(StreamSubscription s) {
            if (SubscriptionValidator.validate(upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            R v;

            try {
                v = NullChecks.requireNonNull(mapper.apply(t), "The mapper returned a null value");
            } catch (Throwable ex) {
                ErrorWrapper.throwIfFatal(ex);
                cancel();
                onError(ex);
                return;
            }

            downstream.onNext(v);
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                PluginHooks.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            downstream.onComplete();
        }

        @Override
        public void request(long n) {
            upstream.request(n);
        }

        @Override
        public void cancel() {
            upstream.cancel();
        }

        /**
         * Returns false when already done or when mapping fails; otherwise it returns
         * downstream.tryOnNext for the mapped value, so the upstream learns whether the value was
         * accepted.
         */
        @Override
        public boolean tryOnNext(T t) {
            if (done) {
                return false;
            }

            R v;

            try {
                v = NullChecks.requireNonNull(mapper.apply(t), "The mapper returned a null value");
            } catch (Throwable ex) {
                ErrorWrapper.throwIfFatal(ex);
                cancel();
                onError(ex);
                return false;
            }

            return downstream.tryOnNext(v);
        }
    }
}
