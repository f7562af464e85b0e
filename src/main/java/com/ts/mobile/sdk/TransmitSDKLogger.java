package com.ts.mobile.sdk;

/**
 * This is an event handler that adds an external logging facility for logs processed inside SDK.
 * 
 * 
 * @tsexport
 */
public interface TransmitSDKLogger {
    /**
     * Interface name used by the script engine bridge.
     */
    String __norteraInterfaceName = "TransmitSDKLogger";

    /**
     * Called by the SDK for each log line.
     * 
     * @param logLevel Log level of the message
     * @param type Type of the message.
     * @param aMessage Log line.
     */
    void log(LogLevel logLevel, String type, String aMessage);

}
