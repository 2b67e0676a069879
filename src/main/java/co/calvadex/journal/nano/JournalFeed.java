/*
 * Holds one upload's list of Article entries and converts it to and from the protobuf nano wire
 * format. parseFrom creates an empty feed and lets the library drive mergeFrom over the bytes.
 * writeTo and computeSerializedSize walk the same array in the same order and skip the same null
 * slots, so the size they report matches the bytes written. The constructor sets cachedSize to -1,
 * the library's mark for a size not yet computed.
 */
package co.calvadex.journal.nano;

import co.calvadex.messages.Article;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The body of one upload: the journal entries in the order they were written, as repeated field 1.
 */
public final class JournalFeed extends MessageNano {
    public Article[] entries;

    public JournalFeed() {
        this.entries = Article.emptyArray();
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2). count covers
                // this occurrence and the identical tags that follow it directly, so it is at
                // least 1. Example: with 2 entries held and 3 consecutive tags, the array grows to
                // 5.
                case 10: {
                    // Parsed entries are appended after those already held.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int old = this.entries == null ? 0 : this.entries.length;
                    Article[] merged = new Article[old + count];
                    if (old != 0) {
                        System.arraycopy(this.entries, 0, merged, 0, old);
                    }
                    int i = old;
                    // A readTag follows every element but the last and consumes the next tag 10
                    // that count already saw. The tag after the last element is left for the outer
                    // loop, because it may belong to another field.
                    for (; i < merged.length - 1; i++) {
                        merged[i] = new Article();
                        input.readMessage(merged[i]);
                        input.readTag();
                    }
                    merged[i] = new Article();
                    input.readMessage(merged[i]);
                    this.entries = merged;
                    break;
                }
                default:
                    // Unknown fields are skipped and not kept. parseUnknownField returns false
                    // only for an end-group tag, which ends this message.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.entries != null) {
            for (Article entry : this.entries) {
                if (entry != null) {
                    output.writeMessage(1, entry);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.entries != null) {
            for (Article entry : this.entries) {
                if (entry != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, entry);
                }
            }
        }
        return size;
    }

    public static JournalFeed parseFrom(byte[] data) throws IOException {
        return MessageNano.mergeFrom(new JournalFeed(), data);
    }
}
