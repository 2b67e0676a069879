/*
 * Holds one usage record as a protobuf nano message: a name, start and end times, a state, a
 * category, counters, a latency, a size and a priority. mergeFrom decodes tagged wire fields into
 * these fields, writeTo encodes them under field numbers 1 to 12, and computeSerializedSize
 * predicts writeTo's byte count, so both must apply the same skip rules. Zero and empty values are
 * left out, except endTime, which is always written. emptyArray hands out one shared zero-length
 * array.
 */
package co.calvadex.messages;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UsageRecord extends MessageNano {
    /**
     * Only values 0 to 9 are taken from the wire; any other value leaves the previous category in
     * place.
     */
    public int category;

    /**
     * volatile so that a thread seeing a non-null reference also sees the fully built array, which
     * the double-checked lock in emptyArray depends on.
     */
    private static volatile co.calvadex.messages.UsageRecord[] cachedEmptyArray;

    public long endTime;

    public int eventCount;

    public int failureCount;

    public int latencyMs;

    private String name;

    public int priority;

    public int retryCount;

    public int sizeBytes;

    private long startTime;

    /**
     * Unlike category, state is taken from the wire with no range check.
     */
    private int state;

    public int successCount;

    /**
     * Loops until readTag returns 0 at the end of the input. Each tag is the field number times 8
     * plus the wire type, so 10 is field 1 as a length-delimited string and 16 to 96 are fields 2
     * to 12 as varints. Repeated fields keep the last value, and missing fields keep their prior
     * values.
     */
    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            int value;
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.name = input.readString();
                    break;
                case 16:
                    this.startTime = input.readInt64();
                    break;
                case 24:
                    this.endTime = input.readInt64();
                    break;
                case 32:
                    this.state = input.readInt32();
                    break;
                case 40:
                    // Read into a local first so that an out-of-range value can be dropped without
                    // touching category.
                    value = input.readInt32();
                    // Unknown enum values are ignored.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            this.category = value;
                            break;
                        default:
                            break;
                    }
                    break;
                case 48:
                    this.eventCount = input.readInt32();
                    break;
                case 56:
                    this.successCount = input.readInt32();
                    break;
                case 64:
                    this.failureCount = input.readInt32();
                    break;
                case 72:
                    this.retryCount = input.readInt32();
                    break;
                case 80:
                    this.latencyMs = input.readInt32();
                    break;
                case 88:
                    this.sizeBytes = input.readInt32();
                    break;
                case 96:
                    this.priority = input.readInt32();
                    break;
                // Unknown fields are skipped and not kept; a false result from parseUnknownField,
                // for an end-group tag, ends the message.
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    /**
     * Creates the array once under the library's shared lazy-init lock. The second null check
     * stops a thread that waited on the lock from replacing an array another thread has already
     * set.
     */
    public static co.calvadex.messages.UsageRecord[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new co.calvadex.messages.UsageRecord[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public UsageRecord() {
        this.name = "";
        this.startTime = 0;
        this.endTime = 0;
        this.state = 0;
        this.category = 0;
        this.eventCount = 0;
        this.successCount = 0;
        this.failureCount = 0;
        this.retryCount = 0;
        this.latencyMs = 0;
        this.sizeBytes = 0;
        this.priority = 0;
        // -1 tells MessageNano the size is not yet computed.
        this.cachedSize = -1;
    }

    /**
     * int32 fields are written as varints, so a negative count such as -1 takes 10 bytes while 1
     * takes one.
     */
    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.name.equals("")) {
            output.writeString(1, this.name);
        }
        if (this.startTime != 0) {
            output.writeInt64(2, this.startTime);
        }
        // Field 3 is always written, even when zero.
        output.writeInt64(3, this.endTime);
        if (this.state != 0) {
            output.writeInt32(4, this.state);
        }
        if (this.category != 0) {
            output.writeInt32(5, this.category);
        }
        if (this.eventCount != 0) {
            output.writeInt32(6, this.eventCount);
        }
        if (this.successCount != 0) {
            output.writeInt32(7, this.successCount);
        }
        if (this.failureCount != 0) {
            output.writeInt32(8, this.failureCount);
        }
        if (this.retryCount != 0) {
            output.writeInt32(9, this.retryCount);
        }
        if (this.latencyMs != 0) {
            output.writeInt32(10, this.latencyMs);
        }
        if (this.sizeBytes != 0) {
            output.writeInt32(11, this.sizeBytes);
        }
        if (this.priority != 0) {
            output.writeInt32(12, this.priority);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
        }
        if (this.startTime != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.startTime);
        }
        // Must stay unconditional to match writeTo. For a freshly built record this is the only
        // field counted: 1 tag byte + 1 value byte = 2, so an encoded record is never empty.
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.endTime);
        if (this.state != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.state);
        }
        if (this.category != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.category);
        }
        if (this.eventCount != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, this.eventCount);
        }
        if (this.successCount != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, this.successCount);
        }
        if (this.failureCount != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(8, this.failureCount);
        }
        if (this.retryCount != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(9, this.retryCount);
        }
        if (this.latencyMs != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(10, this.latencyMs);
        }
        if (this.sizeBytes != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(11, this.sizeBytes);
        }
        // Returns early only because priority is the last field; a new field added after it needs
        // this early return changed.
        if (this.priority != 0) {
            return size + CodedOutputByteBufferNano.computeInt32Size(12, this.priority);
        }
        return size;
    }
}
