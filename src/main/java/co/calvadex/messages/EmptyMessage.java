/*
 * Defines a protobuf nano message with no fields of its own, so parsing consumes and discards
 * whatever fields the input carries.
 */
package co.calvadex.messages;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class EmptyMessage extends MessageNano {
    public EmptyMessage() {
        cachedSize = -1;
    }

    /**
     * Skips every tag until readTag returns 0 at the end of input or parseUnknownField cannot skip
     * one.
     */
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }
}
