/*
 * A mutable pair of server id and program key, passed to program callbacks.
 */
package com.brabelia.mobilesdk.trigger

class TriggerInfo(var serverId: String, var programKey: String)
