/*
 * Checks the nano protobuf messages by hand-writing their wire bytes, merging those bytes into a
 * fresh message and requiring the re-encoding to equal the input byte for byte. Because the
 * comparison is exact, each writer lists fields in ascending number and with non-default values,
 * matching how the messages write them back. The second test feeds fields a message does not know,
 * or enum values it does not accept, and checks that they leave no trace.
 */
package co.calvadex.messages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import co.calvadex.journal.nano.JournalFeed;
import co.cydaza.protocol.EventMessage;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

/**
 * Each message decodes every field it knows from bytes in field order and encodes them back to the
 * same bytes; fields it does not know are skipped.
 */
public class MessagesRoundTripTest {

    private interface Writer {
        void write(CodedOutputByteBufferNano out) throws IOException;
    }

    private static byte[] bytes(Writer writer) throws IOException {
        byte[] buffer = new byte[4096];
        CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(buffer);
        writer.write(out);
        // Buffer length minus the space left is the count written. Two doubles under tags 1 and 2
        // take 9 bytes each, leaving 4078 free, so 18 bytes are copied.
        return Arrays.copyOf(buffer, buffer.length - out.spaceLeft());
    }

    private static <T extends MessageNano> T roundTrip(T message, byte[] encoded) throws IOException {
        // mergeFrom fills the given instance, which is returned so callers can also check single
        // decoded fields beyond the byte comparison.
        MessageNano.mergeFrom(message, encoded);
        assertArrayEquals(message.getClass().getSimpleName(), encoded, MessageNano.toByteArray(message));
        return message;
    }

    /**
     * Encodes a point's two coordinates as a standalone message. Written with writeBytes, it has
     * the same length-delimited wire form as an embedded message, so SensorReading and
     * TrackingEvent decode it as their point field.
     */
    private static byte[] point(int latField, double lat, int lngField, double lng) throws IOException {
        return bytes(out -> {
            out.writeDouble(latField, lat);
            out.writeDouble(lngField, lng);
        });
    }

    @Test
    public void everyFieldSurvivesARoundTrip() throws IOException {
        AppConfig config = roundTrip(new AppConfig(), bytes(out -> {
            out.writeString(1, "app");
            out.writeInt64(2, 7L);
            for (int field = 10; field <= 13; field++) {
                out.writeString(field, "s" + field);
            }
            out.writeInt32(14, 3);
            out.writeInt32(15, 4);
            out.writeBool(16, true);
            out.writeInt32(17, 5);
            out.writeBool(18, true);
            for (int field = 19; field <= 21; field++) {
                out.writeInt32(field, field);
            }
            out.writeBool(22, true);
            out.writeString(23, "http://localhost/u");
            out.writeString(24, "http://localhost/i");
            out.writeDouble(25, 1.5);
        }));
        // The byte comparison alone does not show which field holds what; this ties field 25 to
        // weight.
        assertEquals(1.5, config.weight, 0);

        ClientInfo client = roundTrip(new ClientInfo(), bytes(out -> {
            for (int field = 1; field <= 17; field++) {
                out.writeString(field, "v" + field);
            }
            out.writeInt64(64, 99L);
        }));
        // The string under field 8, v8, lands in appId, pinning that number among seventeen fields
        // of the same type.
        assertEquals("v8", client.appId);

        SensorReading reading = roundTrip(new SensorReading(), bytes(out -> {
            out.writeInt32(25, -60);
            out.writeString(26, "label");
            out.writeDouble(27, 52.5);
            out.writeDouble(28, 13.4);
            out.writeDouble(31, 34.0);
            out.writeDouble(32, 8.0);
            out.writeInt64(33, 1000L);
            out.writeString(34, "wifi");
            out.writeInt32(35, 2);
            // SensorReading skips numbers 29 and 30. The nested point under 36 decodes to latitude
            // 1.0 and longitude 2.0, as checked below.
            out.writeBytes(36, point(1, 1.0, 2, 2.0));
            out.writeString(37, "tag");
        }));
        assertEquals(2.0, reading.point.longitude, 0);

        roundTrip(new TrackingEvent(), bytes(out -> {
            out.writeInt32(1, 1);
            out.writeBytes(2, point(1, 3.0, 2, 4.0));
            out.writeString(3, "label");
            out.writeInt64(4, 5L);
            out.writeString(5, "source");
            out.writeInt32(6, -70);
            for (int field = 7; field <= 9; field++) {
                out.writeInt32(field, field);
            }
            out.writeString(10, "note");
        }));

        UsageRecord usage = roundTrip(new UsageRecord(), bytes(out -> {
            out.writeString(1, "name");
            out.writeInt64(2, 1L);
            out.writeInt64(3, 2L);
            out.writeInt32(4, 3);
            out.writeInt32(5, 9);
            for (int field = 6; field <= 12; field++) {
                out.writeInt32(field, field);
            }
        }));
        assertEquals(9, usage.category);

        Article article = new Article();
        article.timestampMillis = 42L;
        article.device = client;
        article.reading = reading;
        JournalFeed feed = new JournalFeed();
        // The second entry is empty yet is still written and decoded, so the count comes back as
        // 2.
        feed.entries = new Article[]{article, new Article()};
        JournalFeed decoded = roundTrip(new JournalFeed(), MessageNano.toByteArray(feed));
        assertEquals(2, decoded.entries.length);
        assertEquals("label", decoded.entries[0].reading.label);

        EventMessage geofences = new EventMessage();
        geofences.id = "set-1";
        EventMessage.Geofence geofence = new EventMessage.Geofence();
        geofence.key = "store-1";
        geofence.latitude = 52.5;
        geofence.longitude = 13.4;
        geofence.radius = 150f;
        // The same geofence object appears twice and each occurrence is encoded separately, so the
        // decoded array holds two entries and the second keeps radius 150.
        geofences.geofences = new EventMessage.Geofence[]{geofence, geofence};
        EventMessage decodedSet = roundTrip(new EventMessage(), MessageNano.toByteArray(geofences));
        assertEquals(150f, decodedSet.geofences[1].radius, 0);
    }

    @Test
    public void unknownFieldsAndEnumValuesAreSkipped() throws IOException {
        byte[] unknown = bytes(out -> {
            out.writeString(99, "future");
            out.writeInt64(98, 1L);
        });
        // Unknown fields 99 and 98 are read past and not retained, so re-encoding yields no bytes.
        assertEquals(0, MessageNano.toByteArray(MessageNano.mergeFrom(new EmptyMessage(), unknown)).length);

        UsageRecord usage = new UsageRecord();
        usage.category = 4;
        MessageNano.mergeFrom(usage, bytes(out -> {
            out.writeString(99, "future");
            // Field 5 accepted 9 above but does not take 12, so the value set before the merge, 4,
            // stays; the unknown field 99 ahead of it is skipped without disturbing the read.
            out.writeInt32(5, 12);
        }));
        assertEquals(4, usage.category);

        // Field 1 took the value 1 in the first test; 5 is out of range, so the event keeps its
        // default and encodes to nothing.
        byte[] typeOutOfRange = bytes(out -> out.writeInt32(1, 5));
        TrackingEvent event = MessageNano.mergeFrom(new TrackingEvent(), typeOutOfRange);
        assertEquals(0, MessageNano.toByteArray(event).length);
    }
}
