// Stand-in for the AppDynamics mobile agent (monitoring), which no registry serves: the agent's settings.
package appdynamics;

import android.content.Context;

public class AgentSettings {
    final String appKey;
    final Context context;
    final boolean loggingEnabled;

    AgentSettings(Builder b) {
        appKey = b.appKey;
        context = b.context;
        loggingEnabled = b.loggingEnabled;
    }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private String appKey;
        private Context context;
        private boolean loggingEnabled;

        public Builder withAppKey(String appKey) { this.appKey = appKey; return this; }

        public Builder withContext(Context context) { this.context = context; return this; }

        public Builder withLoggingEnabled(boolean enabled) { loggingEnabled = enabled; return this; }

        public AgentSettings build() { return new AgentSettings(this); }
    }
}
