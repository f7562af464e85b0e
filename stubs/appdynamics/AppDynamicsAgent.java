// Stand-in for the AppDynamics mobile agent (monitoring), which no registry serves: it keeps its settings and sends nothing.
package appdynamics;

public final class AppDynamicsAgent {
    private static AgentSettings settings;
    private static int sessions;

    private AppDynamicsAgent() {
    }

    public static void start(AgentSettings agentSettings) { settings = agentSettings; }

    public static void beginSession() { sessions++; }
}
