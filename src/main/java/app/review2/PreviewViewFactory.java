/*
 * Factory that yields the ReviewFragment stored in a CapturePresenterProvider as the ReviewView
 * binding, so the presenter talks to the same fragment that created the module.
 */
package app.review2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreviewViewFactory implements Factory<ReviewView> {
    private final CaptureModule.CapturePresenterProvider module;

    public PreviewViewFactory(CaptureModule.CapturePresenterProvider module) {
        this.module = module;
    }

    public static PreviewViewFactory create(CaptureModule.CapturePresenterProvider module) {
        return new PreviewViewFactory(module);
    }

    public static ReviewView provideView(CaptureModule.CapturePresenterProvider module) {
        // Throws if the module was given a null fragment.
        return Preconditions.checkNotNullFromProvides(module.getFragment());
    }

    @Override
    public ReviewView get() {
        return provideView(module);
    }
}
