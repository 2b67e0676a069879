/*
 * Holds client, device and traffic-source details as a protobuf nano message and converts it to
 * and from the protobuf wire format. mergeFrom reads tagged fields from the input into the fields.
 * writeTo emits each non-default field under its field number. computeSerializedSize returns the
 * byte count writeTo will produce, so the two must test the same conditions and use the same field
 * numbers. Strings default to the empty string and elapsedMillis to zero, and defaults are left
 * off the wire, so a reader of the bytes cannot tell an absent field from a default one.
 */
package co.calvadex.messages;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ClientInfo extends MessageNano {
    /**
     * Private, so outside the class it is set only by mergeFrom from field 17; writeTo still
     * writes it and computeSerializedSize still counts it.
     */
    private String advertisingId;

    public String appId;

    public String campaign;

    public String carrier;

    public String countryCode;

    public String deviceModel;

    /**
     * Private like advertisingId; it arrives through mergeFrom as field 16 and is written back
     * under the same number.
     */
    private String ipAddress;

    public String language;

    public String locale;

    /**
     * Sent as field 64, well beyond the string fields 1 to 17, so its tag takes two bytes on the
     * wire instead of one.
     */
    public long elapsedMillis;

    public String osVersion;

    public String packageName;

    public String referrer;

    public String sessionId;

    public String trafficMedium;

    public String trafficSource;

    public String userAgent;

    public String versionName;

    /**
     * Loops until readTag returns 0 at the end of the input. Each string tag is the field number
     * times 8 plus wire type 2, so 10 is field 1 and 138 is field 17. A field seen twice keeps the
     * later value, and fields absent from the input keep whatever the object already held.
     */
    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.packageName = input.readString();
                    break;
                case 18:
                    this.versionName = input.readString();
                    break;
                case 26:
                    this.deviceModel = input.readString();
                    break;
                case 34:
                    this.osVersion = input.readString();
                    break;
                case 42:
                    this.locale = input.readString();
                    break;
                case 50:
                    this.countryCode = input.readString();
                    break;
                case 58:
                    this.carrier = input.readString();
                    break;
                case 66:
                    this.appId = input.readString();
                    break;
                case 74:
                    this.sessionId = input.readString();
                    break;
                case 82:
                    this.userAgent = input.readString();
                    break;
                case 90:
                    this.referrer = input.readString();
                    break;
                case 98:
                    this.campaign = input.readString();
                    break;
                case 106:
                    this.trafficSource = input.readString();
                    break;
                case 114:
                    this.trafficMedium = input.readString();
                    break;
                case 122:
                    this.language = input.readString();
                    break;
                case 130:
                    this.ipAddress = input.readString();
                    break;
                case 138:
                    this.advertisingId = input.readString();
                    break;
                // 512 is field 64 times 8 plus wire type 0, the varint form that writeInt64
                // produces in writeTo.
                case 512:
                    this.elapsedMillis = input.readInt64();
                    break;
                // Unknown fields are skipped rather than stored, so they are lost when the message
                // is written again; parseUnknownField returns false for an end-group tag, which
                // ends this message.
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    /**
     * Strings start as "" rather than null because writeTo and computeSerializedSize call equals
     * on each one; assigning null to a public field makes both methods throw NullPointerException.
     */
    public ClientInfo() {
        this.packageName = "";
        this.versionName = "";
        this.deviceModel = "";
        this.osVersion = "";
        this.locale = "";
        this.countryCode = "";
        this.carrier = "";
        this.appId = "";
        this.sessionId = "";
        this.userAgent = "";
        this.referrer = "";
        this.campaign = "";
        this.trafficSource = "";
        this.trafficMedium = "";
        this.language = "";
        this.ipAddress = "";
        this.advertisingId = "";
        this.elapsedMillis = 0;
        // -1 marks the serialized size as not yet computed, so MessageNano computes it on first
        // request instead of trusting a stale value.
        this.cachedSize = -1;
    }

    /**
     * Writes in ascending field number and skips empty strings and a zero elapsedMillis. Any
     * change to a condition or number here needs the matching change in computeSerializedSize, or
     * the computed size will disagree with the bytes actually written.
     */
    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.packageName.equals("")) {
            output.writeString(1, this.packageName);
        }
        if (!this.versionName.equals("")) {
            output.writeString(2, this.versionName);
        }
        if (!this.deviceModel.equals("")) {
            output.writeString(3, this.deviceModel);
        }
        if (!this.osVersion.equals("")) {
            output.writeString(4, this.osVersion);
        }
        if (!this.locale.equals("")) {
            output.writeString(5, this.locale);
        }
        if (!this.countryCode.equals("")) {
            output.writeString(6, this.countryCode);
        }
        if (!this.carrier.equals("")) {
            output.writeString(7, this.carrier);
        }
        if (!this.appId.equals("")) {
            output.writeString(8, this.appId);
        }
        if (!this.sessionId.equals("")) {
            output.writeString(9, this.sessionId);
        }
        if (!this.userAgent.equals("")) {
            output.writeString(10, this.userAgent);
        }
        if (!this.referrer.equals("")) {
            output.writeString(11, this.referrer);
        }
        if (!this.campaign.equals("")) {
            output.writeString(12, this.campaign);
        }
        if (!this.trafficSource.equals("")) {
            output.writeString(13, this.trafficSource);
        }
        if (!this.trafficMedium.equals("")) {
            output.writeString(14, this.trafficMedium);
        }
        if (!this.language.equals("")) {
            output.writeString(15, this.language);
        }
        if (!this.ipAddress.equals("")) {
            output.writeString(16, this.ipAddress);
        }
        if (!this.advertisingId.equals("")) {
            output.writeString(17, this.advertisingId);
        }
        if (this.elapsedMillis != 0) {
            output.writeInt64(64, this.elapsedMillis);
        }
        // Adds whatever the base class writes after the fields above; computeSerializedSize
        // likewise starts from the base class's size.
        super.writeTo(output);
    }

    /**
     * Example: with only packageName set to "abc", the size is 1 tag byte + 1 length byte + 3 = 5.
     * Setting elapsedMillis to 1000 then adds 2 tag bytes + 2 varint bytes, for 9 in total.
     */
    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.packageName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.packageName);
        }
        if (!this.versionName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.versionName);
        }
        if (!this.deviceModel.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.deviceModel);
        }
        if (!this.osVersion.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.osVersion);
        }
        if (!this.locale.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.locale);
        }
        if (!this.countryCode.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.countryCode);
        }
        if (!this.carrier.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.carrier);
        }
        if (!this.appId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.appId);
        }
        if (!this.sessionId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.sessionId);
        }
        if (!this.userAgent.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.userAgent);
        }
        if (!this.referrer.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.referrer);
        }
        if (!this.campaign.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.campaign);
        }
        if (!this.trafficSource.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.trafficSource);
        }
        if (!this.trafficMedium.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(14, this.trafficMedium);
        }
        if (!this.language.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(15, this.language);
        }
        if (!this.ipAddress.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(16, this.ipAddress);
        }
        if (!this.advertisingId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(17, this.advertisingId);
        }
        if (this.elapsedMillis != 0) {
            // A negative elapsedMillis costs 10 value bytes, because int64 varints sign-extend.
            return size + CodedOutputByteBufferNano.computeInt64Size(64, this.elapsedMillis);
        }
        return size;
    }
}
