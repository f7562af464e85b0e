// Stand-in for the state flag of an app-monitoring agent: set once the agent's instrumentation has
// started in this process. No agent runs here.
package instrumentation;

public final class AgentState {

    public static volatile boolean started;

    private AgentState() {
    }
}
