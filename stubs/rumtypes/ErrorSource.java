// Stand-in for the monitoring SDK's sources of a reported error (app.timing3.EnumSwitchMaps switches on them).
package rumtypes;

public enum ErrorSource {
    NETWORK, SOURCE, CONSOLE, LOGGER, AGENT, WEBVIEW
}
