// Stand-in for the monitoring SDK's timing of one network resource: start and duration of each phase
// (dns, connect, ssl, first byte, download), built by app.timing3.ResourceTimings.
package rum;

public final class ResourceTiming {
    public final long dnsStart, dnsDuration, connectStart, connectDuration, sslStart, sslDuration;
    public final long firstByteStart, firstByteDuration, downloadStart, downloadDuration;

    public ResourceTiming(long dnsStart, long dnsDuration, long connectStart, long connectDuration, long sslStart,
                          long sslDuration, long firstByteStart, long firstByteDuration, long downloadStart,
                          long downloadDuration) {
        this.dnsStart = dnsStart;
        this.dnsDuration = dnsDuration;
        this.connectStart = connectStart;
        this.connectDuration = connectDuration;
        this.sslStart = sslStart;
        this.sslDuration = sslDuration;
        this.firstByteStart = firstByteStart;
        this.firstByteDuration = firstByteDuration;
        this.downloadStart = downloadStart;
        this.downloadDuration = downloadDuration;
    }
}
