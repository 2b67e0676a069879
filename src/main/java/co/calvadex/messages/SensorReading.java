/*
 * Holds one protobuf nano message of eleven fields, one of them a nested GeoPoint message of two
 * doubles, and converts it to and from the protobuf wire format. mergeFrom overwrites fields from
 * tagged input and creates the nested point on demand. writeTo and computeSerializedSize walk the
 * same fields in the same order with the same skip tests, and the tags in mergeFrom must match the
 * field numbers they write. Unlike the other fields, timestampMillis is emitted even when it is
 * zero.
 */
package co.calvadex.messages;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SensorReading
        extends MessageNano {
    public int level = 0;
    public String label = "";
    public double latitude = 0.0D;
    public double longitude = 0.0D;
    public double altitude = 0.0D;
    public double accuracy = 0.0D;
    public long timestampMillis = 0L;
    public String source = "";
    public int mode = 0;
    /**
     * Stays null until mergeFrom meets field 36 or a caller assigns it; writeTo and
     * computeSerializedSize include it only when it is non-null.
     */
    public SensorReading.GeoPoint point = null;
    private String tag = "";

    public SensorReading() {
        this.cachedSize = -1;
    }

    /**
     * Tags are the field number times eight plus the wire type: 200 is field 25 as a varint, 217
     * is field 27 as a 64-bit double (27×8+1), and 290 is field 36 length-delimited. Repeated
     * fields overwrite each other, so the last value wins.
     */
    public final MessageNano mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        for (; ; ) {
            int wireTag = input.readTag();
            switch (wireTag) {
                default:
                    // A skippable unknown field continues the loop; one that cannot be skipped
                    // falls into case 0 and returns.
                    if (WireFormatNano.parseUnknownField(input, wireTag)) {
                        continue;
                    }
                case 0:
                    return this;
                case 200:
                    this.level = input.readInt32();
                    break;
                case 210:
                    this.label = input.readString();
                    break;
                case 217:
                    this.latitude = input.readDouble();
                    break;
                case 225:
                    this.longitude = input.readDouble();
                    break;
                case 249:
                    this.altitude = input.readDouble();
                    break;
                case 257:
                    this.accuracy = input.readDouble();
                    break;
                case 264:
                    this.timestampMillis = input.readInt64();
                    break;
                case 274:
                    this.source = input.readString();
                    break;
                case 280:
                    this.mode = input.readInt32();
                    break;
                case 290:
                    // An existing point is reused, so readMessage merges the new bytes into it: a
                    // point that already holds a latitude keeps it when the incoming bytes carry
                    // only a longitude.
                    if (this.point == null) {
                        this.point = new SensorReading.GeoPoint();
                    }
                    input.readMessage(this.point);
                    break;
                case 298:
                    this.tag = input.readString();
            }
        }
    }

    public final void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (this.level != 0) {
            output.writeInt32(25, this.level);
        }
        if (!this.label.equals("")) {
            output.writeString(26, this.label);
        }
        if (Double.doubleToLongBits(this.latitude) != Double.doubleToLongBits(0.0D)) {
            output.writeDouble(27, this.latitude);
        }
        if (Double.doubleToLongBits(this.longitude) != Double.doubleToLongBits(0.0D)) {
            output.writeDouble(28, this.longitude);
        }
        if (Double.doubleToLongBits(this.altitude) != Double.doubleToLongBits(0.0D)) {
            output.writeDouble(31, this.altitude);
        }
        if (Double.doubleToLongBits(this.accuracy) != Double.doubleToLongBits(0.0D)) {
            output.writeDouble(32, this.accuracy);
        }
        // Written with no default check, so a zero timestamp still costs 3 bytes: two for the
        // varint tag 264 and one for the zero value.
        output.writeInt64(33, this.timestampMillis);
        if (!this.source.equals("")) {
            output.writeString(34, this.source);
        }
        if (this.mode != 0) {
            output.writeInt32(35, this.mode);
        }
        if (this.point != null) {
            output.writeMessage(36, this.point);
        }
        if (!this.tag.equals("")) {
            output.writeString(37, this.tag);
        }
        super.writeTo(output);
    }

    protected final int computeSerializedSize() {
        // total and size take turns as the running total. Each step adds a field only under the
        // same condition writeTo uses.
        int size = super.computeSerializedSize();
        int total = size;
        if (this.level != 0) {
            total = size + CodedOutputByteBufferNano.computeInt32Size(25, this.level);
        }
        size = total;
        if (!this.label.equals("")) {
            size = total + CodedOutputByteBufferNano.computeStringSize(26, this.label);
        }
        total = size;
        if (Double.doubleToLongBits(this.latitude) != Double.doubleToLongBits(0.0D)) {
            total = size + CodedOutputByteBufferNano.computeDoubleSize(27, this.latitude);
        }
        size = total;
        if (Double.doubleToLongBits(this.longitude) != Double.doubleToLongBits(0.0D)) {
            size = total + CodedOutputByteBufferNano.computeDoubleSize(28, this.longitude);
        }
        total = size;
        if (Double.doubleToLongBits(this.altitude) != Double.doubleToLongBits(0.0D)) {
            total = size + CodedOutputByteBufferNano.computeDoubleSize(31, this.altitude);
        }
        size = total;
        if (Double.doubleToLongBits(this.accuracy) != Double.doubleToLongBits(0.0D)) {
            size = total + CodedOutputByteBufferNano.computeDoubleSize(32, this.accuracy);
        }
        // Added unconditionally to mirror writeTo; with timestampMillis at 0 this adds those same
        // 3 bytes.
        total = size + CodedOutputByteBufferNano.computeInt64Size(33, this.timestampMillis);
        size = total;
        if (!this.source.equals("")) {
            size = total + CodedOutputByteBufferNano.computeStringSize(34, this.source);
        }
        total = size;
        if (this.mode != 0) {
            total = size + CodedOutputByteBufferNano.computeInt32Size(35, this.mode);
        }
        size = total;
        if (this.point != null) {
            size = total + CodedOutputByteBufferNano.computeMessageSize(36, this.point);
        }
        total = size;
        if (!this.tag.equals("")) {
            total = size + CodedOutputByteBufferNano.computeStringSize(37, this.tag);
        }
        return total;
    }

    /**
     * Nested message of two doubles stored in the point field. Both doubles are written even at
     * 0.0, so each instance always contributes 18 bytes of its own: two one-byte tags plus two
     * 8-byte values.
     */
    public static final class GeoPoint
            extends MessageNano {
        public double latitude = 0.0D;
        public double longitude = 0.0D;

        public GeoPoint() {
            this.cachedSize = -1;
        }

        public final MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Tag 9 is field 1 and tag 17 is field 2, both as fixed 64-bit values; any other tag
            // is skipped or ends parsing.
            for (; ; ) {
                int tag = input.readTag();
                switch (tag) {
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                    case 0:
                        return this;
                    case 9:
                        this.latitude = input.readDouble();
                        break;
                    case 17:
                        this.longitude = input.readDouble();
                }
            }
        }

        public final void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            output.writeDouble(1, this.latitude);
            output.writeDouble(2, this.longitude);
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo by counting both doubles unconditionally, at 9 bytes each.
         */
        protected final int computeSerializedSize() {
            return super.computeSerializedSize() + CodedOutputByteBufferNano.computeDoubleSize(1, this.latitude) + CodedOutputByteBufferNano.computeDoubleSize(2, this.longitude);
        }
    }
}
