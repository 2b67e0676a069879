/*
 * Converts one journal entry to and from the protobuf nano format: a timestamp as varint field 1
 * and two nested messages as fields 2 and 3. mergeFrom reads tags until the input ends, and
 * writeTo emits only the fields that differ from their defaults. computeSerializedSize applies the
 * same tests, so the two agree. emptyArray hands out one shared zero-length array, which
 * JournalFeed uses as its starting value.
 */
package co.calvadex.messages;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One journal entry: when it was taken, the device it was taken on and the reading itself. A null
 * message field is absent on the wire.
 */
public final class Article extends MessageNano {
    /**
     * One instance is shared by every caller of emptyArray. The field is volatile, so other
     * threads see the array only after it is fully created.
     */
    private static volatile Article[] cachedEmptyArray;

    public long timestampMillis;
    public ClientInfo device;
    public SensorReading reading;

    public Article() {
        this.timestampMillis = 0L;
        this.device = null;
        this.reading = null;
        this.cachedSize = -1;
    }

    public static Article[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new Article[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // 8 is field 1 as a varint; 18 and 26 are fields 2 and 3 with the length-delimited
                // wire type.
                case 8:
                    this.timestampMillis = input.readInt64();
                    break;
                case 18:
                    // A repeated field 2 is merged into the existing ClientInfo instead of
                    // replacing it. Field 3 below is handled the same way.
                    if (this.device == null) {
                        this.device = new ClientInfo();
                    }
                    input.readMessage(this.device);
                    break;
                case 26:
                    if (this.reading == null) {
                        this.reading = new SensorReading();
                    }
                    input.readMessage(this.reading);
                    break;
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Zero is not written, so a timestamp of 0 reads back as absent, which equals the default.
        // A negative value needs a 10-byte varint, 11 bytes with the tag.
        if (this.timestampMillis != 0L) {
            output.writeInt64(1, this.timestampMillis);
        }
        if (this.device != null) {
            output.writeMessage(2, this.device);
        }
        if (this.reading != null) {
            output.writeMessage(3, this.reading);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Example: timestampMillis = 1000 adds 3 bytes, one tag byte and a 2-byte varint.
        if (this.timestampMillis != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.timestampMillis);
        }
        if (this.device != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.device);
        }
        if (this.reading != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.reading);
        }
        return size;
    }

    public static Article parseFrom(byte[] data) throws IOException {
        return MessageNano.mergeFrom(new Article(), data);
    }
}
