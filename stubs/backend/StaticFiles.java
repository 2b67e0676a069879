/*
 * Serves generated files and pages for the routes that register sets up. Images must match the
 * colour and size patterns and measure 1 to 2400 pixels a side. The png method repeats one 8-bit
 * RGB row, led by filter byte 0, for every line, deflates the rows and wraps them in IHDR, IDAT
 * and IEND chunks whose CRC covers type and body. The pdf method writes five objects, records each
 * one's offset for the xref table and encodes as ISO-8859-1, one byte per character, so those
 * offsets are byte positions. Banners exist only for android.json. Their image urls scale by 1,
 * 1.5, 2 and 3 and double the width for landscape, so phone portrait 360x120 gives xxhdpi
 * 1080x360. Unknown page names give 404. The viewer takes its first page from the path or the
 * query, gives 404 outside 1 to the page count, and shows every page from there to the last.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Part of the backend stand-in: the static web files (offer banners, the loyalty program list,
 * the about, privacy and terms pages, a web brochure viewer) and the images, which are solid-colour
 * PNGs made on request from the colour and size in their url.
 */
final class StaticFiles {

    private final Backend backend;
    private final Catalog catalog;

    StaticFiles(Backend backend) {
        this.backend = backend;
        this.catalog = backend.catalog;
    }

    void register() {
        backend.route("GET", "/img/{color}/{size}", this::image);
        backend.route("GET", "/static/mobile-offerbanner/prod/{platform}", this::offerBanners);
        backend.route("GET", "/mobile-loyalty-programs/loyaltyPrograms.json", this::loyaltyPrograms);
        backend.route("GET", "/static/{page}", r -> page(r.path("page"), null));
        backend.route("GET", "/static/shop/{page}", r -> page(r.path("page"), "Shop"));
        backend.route("GET", "/viewer/{id}", this::viewer);
        backend.route("GET", "/viewer/{id}/{page}", this::viewer);
    }

    /** A solid PNG: /img/RRGGBB/WxH.png, at most 2400 pixels a side. */
    private Object image(Backend.Request r) {
        String color = r.path("color");
        String size = r.path("size");
        if (!color.matches("[0-9A-Fa-f]{6}") || !size.matches("\\d{1,4}x\\d{1,4}\\.png")) {
            throw new Backend.HttpError(404, "no image " + color + "/" + size);
        }
        int width = Integer.parseInt(size.substring(0, size.indexOf('x')));
        int height = Integer.parseInt(size.substring(size.indexOf('x') + 1, size.indexOf('.')));
        if (width < 1 || height < 1 || width > 2400 || height > 2400) {
            throw new Backend.HttpError(400, "image sizes go from 1 to 2400");
        }
        return new Backend.Response("image/png", png(Integer.parseInt(color, 16), width, height));
    }

    static byte[] png(int rgb, int width, int height) {
        try {
            byte[] row = new byte[1 + width * 3];
            for (int x = 0; x < width; x++) {
                row[1 + 3 * x] = (byte) (rgb >> 16);
                row[2 + 3 * x] = (byte) (rgb >> 8);
                row[3 + 3 * x] = (byte) rgb;
            }
            Deflater deflater = new Deflater(Deflater.BEST_SPEED);
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int y = 0; y < height; y++) {
                deflater.setInput(row);
                while (!deflater.needsInput()) {
                    raw.write(buffer, 0, deflater.deflate(buffer));
                }
            }
            deflater.finish();
            while (!deflater.finished()) {
                raw.write(buffer, 0, deflater.deflate(buffer));
            }
            deflater.end();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(out);
            data.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[]{8, 2, 0, 0, 0});
            chunk(data, "IHDR", header.toByteArray());
            chunk(data, "IDAT", raw.toByteArray());
            chunk(data, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.writeInt(body.length);
        out.write(typeBytes);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(body);
        out.writeInt((int) crc.getValue());
    }

    /** A one-page PDF with the given lines of text. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 780 Td 18 TL");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The offer banners of the data, each with its images per device, orientation and density. */
    private Object offerBanners(Backend.Request r) {
        if (!"android.json".equals(r.path("platform"))) {
            throw new Backend.HttpError(404, "no banners for " + r.path("platform"));
        }
        JsonArray banners = new JsonArray();
        int index = 0;
        for (JsonElement e : catalog.data.getAsJsonArray("offerBanners")) {
            JsonObject b = e.getAsJsonObject();
            String color = b.get("color").getAsString();
            JsonObject images = new JsonObject();
            images.add("phone", orientations(r.host(), color, 360, 120));
            images.add("tablet", orientations(r.host(), color, 720, 180));
            JsonObject o = new JsonObject();
            o.addProperty("deepLink", b.get("deepLink").getAsString());
            o.add("images", images);
            o.addProperty("validFrom", catalog.date(b.get("validFromDay").getAsInt(), false));
            o.addProperty("validUntil", catalog.date(b.get("validUntilDay").getAsInt(), true));
            o.addProperty("clickTrackingURL", r.host() + "/track/banner-click/" + index);
            o.addProperty("impressionTrackingURL", r.host() + "/track/banner-impression/" + index);
            banners.add(o);
            index++;
        }
        return banners;
    }

    private static JsonObject orientations(String host, String color, int width, int height) {
        JsonObject o = new JsonObject();
        o.add("portrait", densities(host, color, width, height));
        o.add("landscape", densities(host, color, width * 2, height));
        return o;
    }

    private static JsonObject densities(String host, String color, int width, int height) {
        JsonObject o = new JsonObject();
        String[] names = {"mdpi", "hdpi", "xhdpi", "xxhdpi"};
        double[] factors = {1, 1.5, 2, 3};
        for (int i = 0; i < names.length; i++) {
            o.addProperty(names[i], Catalog.image(host, color, (int) (width * factors[i]), (int) (height * factors[i])));
        }
        return o;
    }

    /** The loyalty programs that a user can add a card of, with their retailers. */
    private Object loyaltyPrograms(Backend.Request r) {
        JsonArray programs = new JsonArray();
        for (JsonObject p : catalog.loyaltyPrograms.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", p.get("id").getAsString());
            o.addProperty("name", p.get("name").getAsString());
            o.addProperty("image", Catalog.image(r.host(), p.get("color").getAsString(), 300, 190));
            o.addProperty("image-bg-color", "#" + p.get("color").getAsString());
            o.addProperty("authentication", p.get("authentication").getAsString());
            JsonArray retailers = new JsonArray();
            for (JsonElement id : p.getAsJsonArray("retailerIds")) {
                JsonObject retailer = new JsonObject();
                retailer.addProperty("id", id.getAsString());
                retailer.addProperty("name", catalog.publisher(id.getAsLong()).get("name").getAsString());
                retailers.add(retailer);
            }
            o.add("retailers", retailers);
            programs.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("LoyaltyPrograms", programs);
        return o;
    }

    private Object page(String name, String section) {
        String title;
        String body;
        if (section != null) {
            title = section + ": " + name.replace(".html", "");
            body = "<p>This product is sold in the stores of the retailer.</p>";
        } else if ("about.html".equals(name)) {
            title = "About";
            body = "<p>Brochures and offers of the shops near you.</p>";
        } else if ("help.html".equals(name)) {
            title = "Help";
            body = "<p>Pick a place or share your location, then open a brochure on the shelf.</p>";
        } else if ("privacy.html".equals(name)) {
            title = "Privacy";
            body = "<p>The app sends your location to find the brochures and stores near you.</p>";
        } else if ("survey.html".equals(name)) {
            title = "Survey";
            body = "<p>Where did you see the offers you bought last week?</p>";
        } else if ("terms.html".equals(name)) {
            title = "Terms";
            body = "<p>Offers are valid while stocks last, in the stores named in each brochure.</p>";
        } else {
            throw new Backend.HttpError(404, "no page " + name);
        }
        return html(title, body);
    }

    private static Backend.Response html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        return new Backend.Response("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** The web viewer of a brochure: its pages as images, from the requested page on. */
    private Object viewer(Backend.Request r) {
        JsonObject b = catalog.brochure(r.pathLong("id"));
        int from = r.matcher.pattern().pattern().contains("page") ? (int) r.pathLong("page") : r.integer("page", 1);
        int count = b.getAsJsonArray("pages").size();
        if (from < 1 || from > count) {
            throw new Backend.HttpError(404, "no page " + from);
        }
        StringBuilder body = new StringBuilder();
        for (int page = from; page <= count; page++) {
            body.append("<img alt=\"page ").append(page).append("\" src=\"")
                    .append(catalog.pageImageUrls(r.host(), b, page).get("normal").getAsString()).append("\"/>");
        }
        return html(catalog.publisherOf(b).get("name").getAsString() + " - " + b.get("title").getAsString(), body.toString());
    }
}
