/*
 * Converts a single tracking event of ten fields, and its nested Coordinates, to and from the
 * protobuf nano format. Every field is private and starts at a default: 0, an empty string, or a
 * null location. mergeFrom overwrites fields as their tags arrive, so for a field seen twice the
 * last value wins, except location, which merges. writeTo and computeSerializedSize apply the same
 * test to each field, in order 1 to 10, so the size the library caches matches the bytes written.
 */
package co.calvadex.messages;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Event record with all fields private. location stays null until field 2 is read, and null means
 * the field is absent on the wire.
 */
public final class TrackingEvent extends MessageNano {
    private int accuracy;

    /**
     * Volatile so the double-checked initialisation in emptyArray publishes the array to other
     * threads fully built.
     */
    private static volatile co.calvadex.messages.TrackingEvent[] cachedEmptyArray;

    private int durationSeconds;

    private String label;

    private Coordinates location;

    private String note;

    private int networkType;

    private String source;

    private int signalStrength;

    private long timestampMillis;

    private int type;

    /**
     * Two doubles that are always written, even when 0.0. A present Coordinates therefore takes 18
     * bytes: two 1-byte tags plus two 8-byte values.
     */
    public static final class Coordinates extends MessageNano {
        private double latitude;

        private double longitude;

        @Override
        public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // The loop ends when readTag returns 0 at the end of input. A tag with any other wire
            // type, such as 8, falls to default and is skipped.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 9 = 1 << 3 | 1 and 17 = 2 << 3 | 1, the fixed 64-bit wire type used for
                    // doubles.
                    case 9:
                        this.latitude = input.readDouble();
                        break;
                    case 17:
                        this.longitude = input.readDouble();
                        break;
                    default:
                        // Unknown tags are skipped and not kept. parseUnknownField returns false
                        // only for an end-group tag, which ends this message.
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * cachedSize -1 marks the serialised size as not yet computed.
         */
        public Coordinates() {
            this.latitude = 0.0d;
            this.longitude = 0.0d;
            this.cachedSize = -1;
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Unlike the outer message's fields, these have no zero test, so a latitude of 0.0 is
            // still written as tag 9 plus eight bytes.
            output.writeDouble(1, this.latitude);
            output.writeDouble(2, this.longitude);
            super.writeTo(output);
        }

        @Override
        protected final int computeSerializedSize() {
            // As field 2 of TrackingEvent, a Coordinates costs 20 bytes: one tag byte, one length
            // byte and the 18-byte body.
            return (super.computeSerializedSize() + CodedOutputByteBufferNano.computeDoubleSize(1, this.latitude)) + CodedOutputByteBufferNano.computeDoubleSize(2, this.longitude);
        }
    }

    /**
     * Returns the same zero-length array on every call. It is created once, under the library's
     * shared lazy-init lock.
     */
    public static co.calvadex.messages.TrackingEvent[] emptyArray() {
        // The read outside the lock serves every call after creation. The second check, under the
        // lock, keeps two threads that both saw null from creating two arrays.
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new co.calvadex.messages.TrackingEvent[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // value is declared outside the switch so that case 8 can use it without its own
            // block.
            int value;
            switch (tag) {
                case 0:
                    return this;
                // 8 = 1 << 3 | 0, which is field 1 as a varint.
                case 8:
                    value = input.readInt32();
                    // Unknown enum values are ignored.
                    switch (value) {
                        // Only 0 and 1 are accepted. Any other value leaves the previous type in
                        // place rather than resetting it to 0.
                        case 0:
                        case 1:
                            this.type = value;
                            break;
                        // Example: a type of 1 followed by a type of 2 leaves type at 1, because
                        // the 2 lands here.
                        default:
                            break;
                    }
                    break;
                case 18:
                    // A repeated field 2 merges into the existing Coordinates instead of replacing
                    // it, so a later occurrence overrides only the coordinates it carries.
                    if (this.location == null) {
                        this.location = new Coordinates();
                    }
                    input.readMessage(this.location);
                    break;
                // Tags 26, 42 and 82 are length-delimited strings for fields 3, 5 and 10. Tag 32
                // is field 4 as a varint.
                case 26:
                    this.label = input.readString();
                    break;
                case 32:
                    this.timestampMillis = input.readInt64();
                    break;
                case 42:
                    this.source = input.readString();
                    break;
                // signalStrength, networkType, accuracy and durationSeconds are stored without
                // range checks. A negative value is written back as a 10-byte varint.
                case 48:
                    this.signalStrength = input.readInt32();
                    break;
                case 56:
                    this.networkType = input.readInt32();
                    break;
                case 64:
                    this.accuracy = input.readInt32();
                    break;
                case 72:
                    this.durationSeconds = input.readInt32();
                    break;
                case 82:
                    this.note = input.readString();
                    break;
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    /**
     * Strings start empty, not null, which the equals("") tests in writeTo and
     * computeSerializedSize rely on. location starts null, so a fresh event adds no bytes of its
     * own.
     */
    public TrackingEvent() {
        this.type = 0;
        this.location = null;
        this.label = "";
        this.timestampMillis = 0;
        this.source = "";
        this.signalStrength = 0;
        this.networkType = 0;
        this.accuracy = 0;
        this.durationSeconds = 0;
        this.note = "";
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Only the constructor and mergeFrom set type, so it is 0 or 1. When written it is
        // therefore always 1, which takes 2 bytes.
        if (this.type != 0) {
            output.writeInt32(1, this.type);
        }
        // A non-null location is written even when both coordinates are zero, which keeps
        // "present" distinct from "absent".
        if (this.location != null) {
            output.writeMessage(2, this.location);
        }
        // An empty string is treated as absent. readString never yields null, so these tests only
        // see strings set by the constructor or by parsing.
        if (!this.label.equals("")) {
            output.writeString(3, this.label);
        }
        if (this.timestampMillis != 0) {
            output.writeInt64(4, this.timestampMillis);
        }
        if (!this.source.equals("")) {
            output.writeString(5, this.source);
        }
        if (this.signalStrength != 0) {
            output.writeInt32(6, this.signalStrength);
        }
        if (this.networkType != 0) {
            output.writeInt32(7, this.networkType);
        }
        if (this.accuracy != 0) {
            output.writeInt32(8, this.accuracy);
        }
        if (this.durationSeconds != 0) {
            output.writeInt32(9, this.durationSeconds);
        }
        if (!this.note.equals("")) {
            output.writeString(10, this.note);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each test here mirrors the one in writeTo. Changing one without the other makes the
        // cached size disagree with the bytes written.
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
        }
        if (this.location != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.location);
        }
        if (!this.label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.label);
        }
        if (this.timestampMillis != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, this.timestampMillis);
        }
        if (!this.source.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.source);
        }
        if (this.signalStrength != 0) {
            // Example: a signalStrength of -1 costs 11 bytes, one tag byte plus a 10-byte varint,
            // while a signalStrength of 5 costs 2 bytes.
            size += CodedOutputByteBufferNano.computeInt32Size(6, this.signalStrength);
        }
        if (this.networkType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, this.networkType);
        }
        if (this.accuracy != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(8, this.accuracy);
        }
        if (this.durationSeconds != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(9, this.durationSeconds);
        }
        // Inverted test with an early return, but the same condition as writeTo uses for field 10.
        if (this.note.equals("")) {
            return size;
        }
        // Example: a note of "ok" adds 4 bytes: the tag, the length 2 and two UTF-8 bytes.
        return size + CodedOutputByteBufferNano.computeStringSize(10, this.note);
    }
}
