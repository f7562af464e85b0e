/*
 * Reads a collector's JSON reply object into a command, its expiry time, a token and a nested
 * agent config, accepting the fields in any order.
 */
package app.payload;

import java.io.IOException;

public final class CollectorResponse {

	public String command;
	public Long commandUntil;
    public String mobileAgentToken;
	public AgentConfig agentConfig;

	/**
	 * Expects the reader to be at the start of an object and consumes it through the closing
	 * brace.
	 */
	public static CollectorResponse fromJson(JsonReader2 r) throws IOException {
		CollectorResponse result = new CollectorResponse();
		r.beginObject();
		// Unknown names are skipped, and any field that is absent stays null.
		while (r.hasNext()) {
			String name = r.nextName();
			if ("command".equals(name)) result.command = r.nextString();
			else if ("until".equals(name)) result.commandUntil = r.nextLong();
            else if ("mat".equals(name)) result.mobileAgentToken = r.nextString();
            else if ("agentConfig".equals(name)) result.agentConfig = AgentConfig.fromJson(r);
			else r.skipValue();
		}
		r.endObject();
		return result;
	}

	@Override
	public final String toString() {
		return "CollectorResponse{command='" + command + '\'' + ", commandUntil=" + commandUntil + ", mobileAgentToken='" + mobileAgentToken + '\'' + ", agentConfig=" + agentConfig + "'}";
	}
}
