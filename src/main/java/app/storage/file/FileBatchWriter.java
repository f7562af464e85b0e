/*
 * Writes serialized log events for one batch into its file through a lazily opened channel, and
 * can later copy the whole file to another channel. The batch and metadata files belong to the
 * DiskCacheConfig, which discard uses to move both to trash. close releases the file channel.
 */
package app.storage.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;

import app.persistence.BatchHeader;
import app.persistence.EventBatch;
import logging.queue.LogEvent;

public class FileBatchWriter extends EventBatch {

    private final File file;
    private final File metadataFile;
    private final DiskCacheConfig storage;
    private WritableByteChannel channel;

    /* package */ FileBatchWriter(BatchHeader header, File file, File metadataFile, DiskCacheConfig storage) {
        super(header);
        this.file = file;
        this.metadataFile = metadataFile;
        this.storage = storage;
    }

    @Override
    public long sizeBytes() {
        return file.length();
    }

    @Override
    public void discard() throws IOException {
        storage.moveToTrash(file);
        storage.moveToTrash(metadataFile);
    }

    @Override
    public void close() throws IOException {
        super.close();
        if (channel != null) {
            channel.close();
            channel = null;
        }

    }

    @Override
    protected void writeEvent(LogEvent event) throws IOException {
        // The output channel is opened on the first event, so a batch with no events never opens
        // its file for writing.
        if (channel == null) {
            channel = new FileOutputStream(file.getAbsolutePath()).getChannel();
        }
        if (!channel.isOpen()) {
            throw new IOException("Batch has been closed and will not accept more events.");
        }
        ByteBuffer buffer = ByteBuffer.wrap(serialize(event));
        channel.write(buffer);
    }

    @Override
    protected void writeTo(WritableByteChannel destChannel) throws IOException {
        try (FileInputStream inputStream = new FileInputStream(file.getAbsolutePath());
             ReadableByteChannel srcChannel = inputStream.getChannel()) {
            ByteBuffer buffer = ByteBuffer.allocateDirect(4 * 1024);
            // Keeps looping after end of file while bytes remain in the buffer, so partial writes
            // are drained: flip exposes the bytes read, and compact keeps any unwritten ones at
            // the front for the next pass.
            while (srcChannel.read(buffer) != -1 || buffer.position() > 0) {
                buffer.flip();
                destChannel.write(buffer);
                buffer.compact();
            }
        }
    }
}
