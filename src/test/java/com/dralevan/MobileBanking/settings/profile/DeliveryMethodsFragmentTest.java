package com.dralevan.MobileBanking.settings.profile;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dralevan.MobileBanking.activity.fragments.ActivityPopmoneyDetailsFragmentTest;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** Delivery methods that arrive after the user has left the screen are not put on its gone views. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ActivityPopmoneyDetailsFragmentTest.App.class)
public class DeliveryMethodsFragmentTest {

    private static NetworkInfo network(int type, String typeName) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        return info;
    }

    @Test
    public void fetchEndingAfterTheViewIsGoneDoesNotCrash() throws Exception {
        // online, on mobile data and Wi-Fi, so the reply is read as a clean one
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, "MOBILE"));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI"));
        DeliveryMethodsFragment fragment = new DeliveryMethodsFragment();
        DefaultingJsonObject result = new DefaultingJsonObject("{\"mfaDeliveryMethods\":[{\"deliveryMethodId\":\"1\","
                + "\"deliveryMethodType\":\"EMAIL\",\"deliveryMethodValuePvtBlock\":\"sam@example.com\"}]}");

        // the fragment has no view, as once the user has left the screen
        fragment.new GetDeliveryMethodsTask().onPostExecute(result);
    }
}
