/*
 * Carries one geofence set in the protobuf nano format: a string id as field 1 and any number of
 * Geofence messages as repeated field 2. parseFrom builds an empty message and lets the library
 * call mergeFrom. Repeated geofences are appended to those already held, and writeTo emits them
 * one by one in array order. Geofence always writes its two coordinates, but writes the key and
 * the radius only when they differ from their defaults.
 */
package co.cydaza.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The geofence set the backend serves for a position: its id (sent back as currentId on the next
 * request) and the geofences of the set, as repeated field 2.
 */
public final class EventMessage extends MessageNano {
    public String id;
    public Geofence[] geofences;

    public EventMessage() {
        this.id = "";
        // Starts with the shared zero-length array, so on a new message writeTo and the merge code
        // see an empty, non-null list.
        this.geofences = Geofence.emptyArray();
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // 10 = 1 << 3 | 2, which is field 1, length-delimited. 18 is field 2 with the same
                // wire type.
                case 10:
                    this.id = input.readString();
                    break;
                case 18: {
                    // count covers this tag and the identical tags directly behind it, and the
                    // reader is left at the start of the first message. Example: with 1 geofence
                    // held and 2 consecutive tags, the array grows to 3.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int old = this.geofences == null ? 0 : this.geofences.length;
                    Geofence[] merged = new Geofence[old + count];
                    if (old != 0) {
                        System.arraycopy(this.geofences, 0, merged, 0, old);
                    }
                    int i = old;
                    // readTag consumes the tag 18 that count showed comes next. It is skipped
                    // after the last element, so that the outer loop reads whatever follows.
                    for (; i < merged.length - 1; i++) {
                        merged[i] = new Geofence();
                        input.readMessage(merged[i]);
                        input.readTag();
                    }
                    merged[i] = new Geofence();
                    input.readMessage(merged[i]);
                    this.geofences = merged;
                    break;
                }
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
        // An empty id is not written, and it reads back as empty, which is the default.
        if (!this.id.equals("")) {
            output.writeString(1, this.id);
        }
        if (this.geofences != null) {
            // Null slots are skipped, so an array that contains nulls writes fewer elements than
            // its length.
            for (Geofence geofence : this.geofences) {
                if (geofence != null) {
                    output.writeMessage(2, geofence);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.id.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
        }
        if (this.geofences != null) {
            for (Geofence geofence : this.geofences) {
                if (geofence != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, geofence);
                }
            }
        }
        return size;
    }

    public static EventMessage parseFrom(byte[] data) throws IOException {
        return MessageNano.mergeFrom(new EventMessage(), data);
    }

    /**
     * A circle around a place; key names it in the geofence counters.
     */
    public static final class Geofence extends MessageNano {
        private static volatile Geofence[] cachedEmptyArray;

        public String key;
        public double latitude;
        public double longitude;
        public float radius;

        public Geofence() {
            this.key = "";
            this.latitude = 0.0D;
            this.longitude = 0.0D;
            this.radius = 0.0F;
            this.cachedSize = -1;
        }

        public static Geofence[] emptyArray() {
            if (cachedEmptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmptyArray == null) {
                        cachedEmptyArray = new Geofence[0];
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
                    // 10 is key, field 1, as a string. 17 and 25 are fields 2 and 3 with wire type
                    // 1, 64-bit doubles. 37 = 4 << 3 | 5 is field 4 as a 32-bit float.
                    case 10:
                        this.key = input.readString();
                        break;
                    case 17:
                        this.latitude = input.readDouble();
                        break;
                    case 25:
                        this.longitude = input.readDouble();
                        break;
                    case 37:
                        this.radius = input.readFloat();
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
            if (!this.key.equals("")) {
                output.writeString(1, this.key);
            }
            // Both coordinates are always written, so 0.0, 0.0 survives a round trip as present.
            // Together they take 18 bytes.
            output.writeDouble(2, this.latitude);
            output.writeDouble(3, this.longitude);
            // The test compares bit patterns: -0.0f and NaN differ from the bits of 0.0f and are
            // written, and only +0.0f is left out. A written radius takes 5 bytes.
            if (Float.floatToIntBits(this.radius) != Float.floatToIntBits(0.0F)) {
                output.writeFloat(4, this.radius);
            }
            super.writeTo(output);
        }

        @Override
        protected final int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
            }
            // Example: key "a" with radius 50 gives 3 + 18 + 5 = 26 bytes.
            size += CodedOutputByteBufferNano.computeDoubleSize(2, this.latitude);
            size += CodedOutputByteBufferNano.computeDoubleSize(3, this.longitude);
            if (Float.floatToIntBits(this.radius) != Float.floatToIntBits(0.0F)) {
                size += CodedOutputByteBufferNano.computeFloatSize(4, this.radius);
            }
            return size;
        }
    }
}
