/*
 * Holds one protobuf nano message of eighteen scalar fields (seven strings, six ints, one long,
 * three booleans and a double) and converts it to and from the protobuf wire format. mergeFrom
 * reads tagged values from a CodedInputByteBufferNano and overwrites the matching fields. writeTo
 * emits each field that differs from its default, and computeSerializedSize adds up the byte cost
 * of exactly those fields. All three methods must agree on field numbers, and the two writers must
 * share the same skip tests. getInstances hands out a shared, lazily created empty array.
 */
package co.calvadex.messages;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AppConfig
        extends MessageNano {
    /**
     * Shared zero-length array built once by getInstances; volatile so a thread that reads it as
     * non-null also sees the finished array.
     */
    private static volatile AppConfig[] instances;
    public String iconUrl;
    public String name;
    public long version;
    public String summary;
    public String description;
    public String title;
    public int height;
    public int width;
    public boolean enabled;
    /**
     * hash, hidden, depth, locked, score and priority are private: within this class only
     * mergeFrom sets them, and only writeTo and computeSerializedSize read them.
     */
    private String hash;
    private boolean hidden;
    private int depth;
    private boolean locked;
    public int rank;
    private int score;
    private int priority;
    public String url;
    public double weight;

    /**
     * Every string starts empty and every number or flag starts at zero or false, matching the
     * defaults writeTo skips, so a fresh instance contributes no field bytes when serialized.
     */
    public AppConfig() {
        this.name = "";
        this.version = 0L;
        this.title = "";
        this.summary = "";
        this.description = "";
        this.hash = "";
        this.width = 0;
        this.height = 0;
        this.hidden = false;
        this.depth = 0;
        this.locked = false;
        this.rank = 0;
        this.score = 0;
        this.priority = 0;
        this.enabled = false;
        this.url = "";
        this.iconUrl = "";
        this.weight = 0.0D;
        // -1 marks the serialized size as not yet computed, so the library calls
        // computeSerializedSize the first time the size is needed.
        this.cachedSize = -1;
    }

    /**
     * Creates the shared empty array with double-checked locking on the library's lazy-init lock.
     * The second null test inside the lock stops two racing threads from each creating one, and
     * calls after creation read the field without locking.
     */
    public static AppConfig[] getInstances() {
        AppConfig[] arrayOfAppConfig;
        if (instances == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (instances == null) {
                    instances = new AppConfig[0];
                }
                arrayOfAppConfig = instances;
            }
            return arrayOfAppConfig;
        }
        arrayOfAppConfig = instances;
        return arrayOfAppConfig;
    }

    /**
     * Reads tags and overwrites fields in place, so a field seen twice keeps its last value and
     * fields absent from the input keep their current values. Each case tag is the field number
     * times eight plus the wire type: 10 is field 1 length-delimited (1×8+2), 16 is field 2 as a
     * varint, and 201 is field 25 as a 64-bit double (25×8+1).
     */
    public final MessageNano mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        for (; ; ) {
            int tag = input.readTag();
            switch (tag) {
                default:
                    // A recognised-but-unknown tag is skipped and the loop goes on; if
                    // parseUnknownField returns false, control falls through into case 0 and
                    // parsing stops with the fields read so far.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                // readTag returns 0 at the end of the input, which ends parsing normally.
                case 0:
                    return this;
                case 10:
                    this.name = input.readString();
                    break;
                case 16:
                    this.version = input.readInt64();
                    break;
                case 82:
                    this.title = input.readString();
                    break;
                case 90:
                    this.summary = input.readString();
                    break;
                case 98:
                    this.description = input.readString();
                    break;
                case 106:
                    this.hash = input.readString();
                    break;
                case 112:
                    this.width = input.readInt32();
                    break;
                case 120:
                    this.height = input.readInt32();
                    break;
                case 128:
                    this.hidden = input.readBool();
                    break;
                case 136:
                    this.depth = input.readInt32();
                    break;
                case 144:
                    this.locked = input.readBool();
                    break;
                case 152:
                    this.rank = input.readInt32();
                    break;
                case 160:
                    this.score = input.readInt32();
                    break;
                case 168:
                    this.priority = input.readInt32();
                    break;
                case 176:
                    this.enabled = input.readBool();
                    break;
                case 186:
                    this.url = input.readString();
                    break;
                case 194:
                    this.iconUrl = input.readString();
                    break;
                // Leaving the switch without a break just returns to the top of the loop for the
                // next tag.
                case 201:
                    this.weight = input.readDouble();
            }
        }
    }

    /**
     * Writes fields in ascending field number and skips any field at its default so it costs no
     * bytes; a reader of this output gets that default back. super.writeTo runs last.
     */
    public final void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (!this.name.equals("")) {
            output.writeString(1, this.name);
        }
        if (this.version != 0L) {
            output.writeInt64(2, this.version);
        }
        if (!this.title.equals("")) {
            output.writeString(10, this.title);
        }
        if (!this.summary.equals("")) {
            output.writeString(11, this.summary);
        }
        if (!this.description.equals("")) {
            output.writeString(12, this.description);
        }
        if (!this.hash.equals("")) {
            output.writeString(13, this.hash);
        }
        if (this.width != 0) {
            output.writeInt32(14, this.width);
        }
        if (this.height != 0) {
            output.writeInt32(15, this.height);
        }
        if (this.hidden) {
            output.writeBool(16, this.hidden);
        }
        if (this.depth != 0) {
            output.writeInt32(17, this.depth);
        }
        if (this.locked) {
            output.writeBool(18, this.locked);
        }
        if (this.rank != 0) {
            output.writeInt32(19, this.rank);
        }
        if (this.score != 0) {
            output.writeInt32(20, this.score);
        }
        if (this.priority != 0) {
            output.writeInt32(21, this.priority);
        }
        if (this.enabled) {
            output.writeBool(22, this.enabled);
        }
        if (!this.url.equals("")) {
            output.writeString(23, this.url);
        }
        if (!this.iconUrl.equals("")) {
            output.writeString(24, this.iconUrl);
        }
        // Comparing raw bits instead of using != means -0.0 is written, because its bits differ
        // from those of 0.0, and NaN is written too; only a plain 0.0 is skipped.
        if (Double.doubleToLongBits(this.weight) != Double.doubleToLongBits(0.0D)) {
            output.writeDouble(25, this.weight);
        }
        super.writeTo(output);
    }

    /**
     * Starts from the base class size and adds each field under the same condition writeTo uses,
     * with size and total swapping roles as the running sum. Example: a name of "ab" alone adds 4
     * bytes, one each for tag 10 and the length 2 plus two for the characters.
     */
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int total = size;
        if (!this.name.equals("")) {
            total = size + CodedOutputByteBufferNano.computeStringSize(1, this.name);
        }
        size = total;
        if (this.version != 0L) {
            size = total + CodedOutputByteBufferNano.computeInt64Size(2, this.version);
        }
        total = size;
        if (!this.title.equals("")) {
            total = size + CodedOutputByteBufferNano.computeStringSize(10, this.title);
        }
        size = total;
        if (!this.summary.equals("")) {
            size = total + CodedOutputByteBufferNano.computeStringSize(11, this.summary);
        }
        total = size;
        if (!this.description.equals("")) {
            total = size + CodedOutputByteBufferNano.computeStringSize(12, this.description);
        }
        size = total;
        if (!this.hash.equals("")) {
            size = total + CodedOutputByteBufferNano.computeStringSize(13, this.hash);
        }
        total = size;
        if (this.width != 0) {
            total = size + CodedOutputByteBufferNano.computeInt32Size(14, this.width);
        }
        size = total;
        if (this.height != 0) {
            size = total + CodedOutputByteBufferNano.computeInt32Size(15, this.height);
        }
        total = size;
        if (this.hidden) {
            total = size + CodedOutputByteBufferNano.computeBoolSize(16, this.hidden);
        }
        size = total;
        if (this.depth != 0) {
            size = total + CodedOutputByteBufferNano.computeInt32Size(17, this.depth);
        }
        total = size;
        if (this.locked) {
            total = size + CodedOutputByteBufferNano.computeBoolSize(18, this.locked);
        }
        size = total;
        if (this.rank != 0) {
            size = total + CodedOutputByteBufferNano.computeInt32Size(19, this.rank);
        }
        total = size;
        if (this.score != 0) {
            total = size + CodedOutputByteBufferNano.computeInt32Size(20, this.score);
        }
        size = total;
        if (this.priority != 0) {
            size = total + CodedOutputByteBufferNano.computeInt32Size(21, this.priority);
        }
        total = size;
        if (this.enabled) {
            total = size + CodedOutputByteBufferNano.computeBoolSize(22, this.enabled);
        }
        size = total;
        if (!this.url.equals("")) {
            size = total + CodedOutputByteBufferNano.computeStringSize(23, this.url);
        }
        total = size;
        if (!this.iconUrl.equals("")) {
            total = size + CodedOutputByteBufferNano.computeStringSize(24, this.iconUrl);
        }
        size = total;
        if (Double.doubleToLongBits(this.weight) != Double.doubleToLongBits(0.0D)) {
            size = total + CodedOutputByteBufferNano.computeDoubleSize(25, this.weight);
        }
        // This sum must equal the byte count writeTo emits, since the library uses it for length
        // prefixes and buffer sizing.
        return size;
    }
}
