/*
 * Keeps a batch's serialized events in a growing in-memory byte buffer, so its size is the count
 * of bytes written and nothing outlives the process.
 */
package app.persistence;

import logging.queue.LogEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public class InMemoryBatch extends EventBatch {
    private final ByteArrayOutputStream buffer;

    public InMemoryBatch(BatchHeader header) {
        super(header);
        buffer = new ByteArrayOutputStream();
    }

    @Override
    public long sizeBytes() {
        return buffer.size();
    }

    @Override
    protected void writeEvent(LogEvent event) throws IOException {
        buffer.write(serialize(event));
    }

    @Override
    protected void writeTo(WritableByteChannel channel) throws IOException {
        // Copies the whole buffer into one array and hands it to the channel in a single write.
        channel.write(ByteBuffer.wrap(buffer.toByteArray()));
    }

    /**
     * Nothing to release, because the bytes go away with the object.
     */
    @Override
    public void close() { }
}
