/*
 * Adds a details fragment carrying a PopActivity to a running details activity, recreates the
 * activity as the system does on rotation, and checks the fragment found under the same tag. It
 * must be a new instance that has a view and still holds a PopActivity with the same person name,
 * read from its private field by reflection.
 */
package com.dralevan.MobileBanking.activity.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.ActivityDetailsActivity;
import com.dralevan.common.objects.NullCheckingJSONObject;
import com.dralevan.common.objects.pop.PopActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A details screen given a PopActivity keeps showing it when the system recreates it (rotation). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ActivityPopmoneyDetailsFragmentTest.App.class)
public class ActivityPopmoneyDetailsFragmentTest {

    /** The app without its start-up work; its component is built when first asked for. */
    public static class App extends AllyBankApplication {
        /**
         * Skips the superclass onCreate, so the application's own start-up does not run; only its
         * static context is set.
         */
        @Override
        public void onCreate() {
            try {
                Field appContext = AllyBankApplication.class.getDeclaredField("appContext");
                appContext.setAccessible(true);
                // appContext is static, so the target object is null and this application instance
                // becomes the value.
                appContext.set(null, this);
            } catch (ReflectiveOperationException e) {
                // A renamed or missing field fails the test run at once instead of leaving the
                // context unset.
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    public void aPopActivityIsShownAgainWhenTheScreenIsRecreated() throws Exception {
        // setup() drives the activity through create, start and resume, so its fragment manager
        // and content view exist.
        ActivityController<ActivityDetailsActivity> controller = Robolectric.buildActivity(ActivityDetailsActivity.class).setup();
        ActivityPopmoneyDetailsFragment fragment = new ActivityPopmoneyDetailsFragment();
        fragment.setPopActivity(new PopActivity(new NullCheckingJSONObject(
                "{\"PaymentDate\":\"12/01/24\",\"paymentAmount\":\"$5.00\",\"personName\":\"Sam Rivera\",\"paymentStatus\":\"Completed\"}")));
        // commitNow adds the fragment synchronously, so it is in the manager before the activity
        // is recreated.
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(R.id.activity_content, fragment, "details").commitNow();

        // Recreation destroys the activity and restores its fragments from saved state as new
        // instances, so the PopActivity reaches the new fragment only through that saved state.
        controller.recreate();

        ActivityPopmoneyDetailsFragment again = (ActivityPopmoneyDetailsFragment) controller.get()
                .getSupportFragmentManager().findFragmentByTag("details");
        // Proves the assertions below run against the restored fragment, not the one created
        // above.
        assertNotSame(fragment, again);
        assertNotNull(again.getView());
        Field popActivity = ActivityPopmoneyDetailsFragment.class.getDeclaredField("popActivity");
        popActivity.setAccessible(true);
        // The name comes from the personName key of the JSON given to the first fragment.
        assertEquals("Sam Rivera", ((PopActivity) popActivity.get(again)).getPersonName());
    }
}
