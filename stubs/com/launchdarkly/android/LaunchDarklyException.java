// Stand-in for the LaunchDarkly feature-flag client, which no registry serves: thrown when no client is there for a key.
package com.launchdarkly.android;

public class LaunchDarklyException extends Exception {
    public LaunchDarklyException(String message) { super(message); }
}
