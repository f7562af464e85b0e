/*
 * Writes the values of the bundled boolean, integer, color and dimension resources to the debug
 * log, at most once per 30-day window. execute checks the stored publish timestamp and succeeds at
 * once if it is too recent. Otherwise a new thread builds a name map for each resource class,
 * reads every value through RuntimeConfig and logs the combined text. It then stores the current
 * time as the new publish date and reports success from that thread.
 */
package subscriptions;

import android.content.Context;

import com.evdedex.infra.messaging.R;

import app.config.ResourceKind;
import app.config.RuntimeConfig;
import app.conversation.CarouselItem;
import app.log2.Logger;
import app.prefs.PrefsStore;

import java.util.HashMap;
import java.util.Map;

public class CollectConfigurationDataTask extends ConnectionTask {


    public CollectConfigurationDataTask(Context context) {
    }

    /**
     * Map keys are passed to the RuntimeConfig getter that matches resourceKind, and map values
     * are printed as the id label. Each entry adds one line such as " configurationId= x value=
     * 12\n", and kinds without a case print "unknown value".
     */
    private StringBuilder formatConfigurations(HashMap<Integer, String> map, ResourceKind resourceKind){
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, String> e :
                map.entrySet()) {
            String configurationId = e.getValue();

            String value;
            switch (resourceKind){
                case Integer:
                    value = String.valueOf(RuntimeConfig.getIntegerConfig(e.getKey()));
                    break;
                case Dimension:
                    value = String.valueOf(RuntimeConfig.getDimensionConfig(e.getKey()));
                    break;
                case Boolean:
                    value = String.valueOf(RuntimeConfig.getBooleanConfig(e.getKey()));
                    break;
                case Color:
                    value = String.valueOf(RuntimeConfig.getColorConfig(e.getKey()));
                    break;
                default:
                    value = "unknown value";
                    break;
            }
            sb.append(" configurationId= ").append(configurationId)
                    .append(" value= ").append(value).append("\n");
        }

        return sb;
    }

    @Override
    public void execute() {

        if (!shouldPublishConfiguration()) {
            Logger.debug("CollectConfigurationDataTask", "Android configuration should not execute");
            listener.onSuccess();
            return;
        }

        CarouselItem.startCollectConfiguration();
        // Collection runs on its own thread, so listener.onSuccess is called from that thread
        // rather than from the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {

                HashMap<Integer, String> boolResult = RuntimeConfig.buildKeyNameMap(R.bool.class);
                HashMap<Integer, String> colorResult = RuntimeConfig.buildKeyNameMap(R.color.class);
                HashMap<Integer, String> integerResult = RuntimeConfig.buildKeyNameMap(R.integer.class);
                HashMap<Integer, String> dimenResult = RuntimeConfig.buildKeyNameMap(R.dimen.class);


                StringBuilder sb = new StringBuilder();
                sb.append("SDKConfiguration: ")
                        .append(formatConfigurations(boolResult, ResourceKind.Boolean))
                        .append(formatConfigurations(integerResult, ResourceKind.Integer))
                        .append(formatConfigurations(colorResult, ResourceKind.Color))
                        .append(formatConfigurations(dimenResult, ResourceKind.Dimension));

                Logger.debug("CollectConfigurationDataTask", "Android configuration is: " + sb.toString());

                CarouselItem.endCollectConfiguration();
                // The timestamp is written only after the dump has been logged, so a run that
                // stops before this line is not recorded and is attempted again on the next
                // execute.
                PrefsStore.getInstance().putLong2("configuration_data_publish_date_preference_key", "appLevelPreferences", System.currentTimeMillis());
                Logger.debug("CollectConfigurationDataTask", "Android configuration setLongValue: " + System.currentTimeMillis() );

                listener.onSuccess();
            }
        }).start();

    }


    // Publishes at most once every 30 days
    public boolean shouldPublishConfiguration(){
        long currentTimeInMillis = System.currentTimeMillis();
        long mLastDatePublish;

         // -1 is the default when no publish date has been stored yet.
         mLastDatePublish = PrefsStore.getInstance().getLong("configuration_data_publish_date_preference_key", "appLevelPreferences", -1);

        Logger.debug("CollectConfigurationDataTask", "Android configuration currentTimeInMillis: " + currentTimeInMillis);
        Logger.debug("CollectConfigurationDataTask", "Android configuration mLastDatePublish: " + mLastDatePublish);

        // Returns true when nothing was ever published (-1) or at least 2,592,000,000 ms (30 × 24
        // × 3600 × 1000) have passed since the last publish. For example, 29 days after a publish
        // gives 2,505,600,000 ms and returns false.
        return (mLastDatePublish == -1 || (currentTimeInMillis - mLastDatePublish) >= 2592000000L );
    }

    @Override
    public String getName() {
        return "CollectConfigurationDataTask";
    }
}
