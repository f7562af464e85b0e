/*
 * A Robolectric test checking that two fundamentals values on the analysis fragment are each
 * colored by their own sign. It starts a themed AppCompatActivity and builds a WelmebexViewModel
 * whose MarketApi and DispatcherProvider are proxies that answer null to every call. It hands that
 * view model to the fragment by swapping the static component in AppComponentHolder.Holder. After
 * the fragment is committed, the test feeds a parsed response straight into onSuccess and compares
 * the two TextViews' colors with what ViewStyler gives for the same numbers.
 */
package indicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import api.MarketApi;
import app.di6.AppComponentHolder;
import app.support.ViewStyler;
import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.service.models.response.WelmeBexResponse;
import com.google.gson.Gson;
import dispatchers.DispatcherProvider;
import java.lang.reflect.Proxy;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import welmebex.viewmodel.WelmebexViewModel;

/** Asset growth and return on equity are each colored by the sign of their own value. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WelmeBexAnalysisFragmentTest {

    /**
     * Builds a JDK dynamic proxy whose every method returns null. It accepts only interfaces,
     * because Proxy.newProxyInstance rejects classes, and a method returning a primitive would
     * throw NullPointerException when called.
     */
    @SuppressWarnings("unchecked")
    private static <T> T none(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> null);
    }

    @Test
    public void eachFundamentalTakesTheColorOfItsOwnSign() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme must be set before setup(), which runs onCreate; AppCompatActivity refuses to
        // create without an AppCompat theme.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        // Because the API and dispatchers are null proxies, the view model loads nothing itself,
        // and the data arrives only through the onSuccess call below.
        WelmebexViewModel viewModel = new WelmebexViewModel(new WelmeBexRepository(none(MarketApi.class)),
                activity.getResources(), none(DispatcherProvider.class));
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // Ignores modelClass and returns the same instance for any class asked for, with
                // an unchecked cast.
                return (T) viewModel;
            }
        };
        // Replaces the static component with a lambda that gives any fragment it receives this
        // factory. It is set before the fragment is committed.
        ReflectionHelpers.setStaticField(AppComponentHolder.Holder.class, "component",
                (AppComponentHolder) fragment -> fragment.setViewModelFactory(factory));
        ReflectionHelpers.setStaticField(AllyBankApplication.class, "appContext", activity.getApplication());

        // commitNow runs the transaction synchronously, so the fragment's views exist before
        // findViewById below. The symbol "ABC" matches the response's symbol.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, WelmeBexAnalysisFragment.create("ABC")).commitNow();
        // Return on equity is 12.5 and asset growth is -3.2, so the two signs differ; every other
        // section carries neutral values.
        viewModel.onSuccess(Collections.singletonList(new Gson().fromJson("{\"symbol\":\"ABC\",\"status\":\"VALID\","
                + "\"scoreDescription\":\"NEUTRAL\",\"analystConsensus\":\"HOLD\",\"technicals\":{\"smaDirection\":\"NEUTRAL\"},"
                + "\"fundamentals\":{\"returnOnEquityPercent\":12.5,\"assetGrowthPercent\":-3.2},"
                + "\"newsSentiment\":{\"sentiment\":\"NEUTRAL\"},\"investorSentiment\":{\"sentiment\":\"NEUTRAL\"},"
                + "\"hedgeFund\":{\"trend\":\"NODATA\"},\"bloggerSentiment\":{\"consensus\":\"NEUTRAL\"}}",
                WelmeBexResponse.class)));

        int red = ViewStyler.getChangeTextColor(activity, -3.2);
        int green = ViewStyler.getChangeTextColor(activity, 12.5);
        // Guards that the two expected colors differ; if they were equal, both assertions would
        // pass whichever field got which color.
        assertNotEquals(red, green);
        assertEquals(red, ((TextView) activity.findViewById(R.id.fundamentals_asset_growth_status)).getCurrentTextColor());
        assertEquals(green, ((TextView) activity.findViewById(R.id.fundamentals_return_on_equity_status)).getCurrentTextColor());
        // Resets only the component to null; the appContext set earlier stays.
        ReflectionHelpers.setStaticField(AppComponentHolder.Holder.class, "component", null);
    }
}
