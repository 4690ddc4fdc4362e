/*
 * Replaces PdfDocument's page and output calls under Robolectric. startPage opens a white ARGB
 * bitmap the size of the page and records the page info. finishPage turns that bitmap into
 * deflated RGB rows and frees it. writeTo builds a complete PDF in memory from every finished page
 * and copies it to the stream. The three calls share the bitmap field and the two lists, so each
 * finishPage needs a startPage before it, and writeTo pairs the i-th recorded info with the i-th
 * finished image.
 */
package app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

/**
 * Host stand-in for android.graphics.pdf.PdfDocument (and so PrintedPdfDocument), whose PDF
 * writer is native on a phone and missing under Robolectric. It is no renderer: each page is a
 * Canvas on a white Bitmap of the page's size, a finished page keeps its pixels, and writeTo
 * writes a plain PDF 1.4 with each page as one image.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {

    /**
     * The info of each started page, in start order; writeTo takes image i's width and height from
     * entry i.
     */
    private final List<PdfDocument.PageInfo> infos = new ArrayList<>();
    /** Each finished page's pixels as deflated RGB rows. */
    private final List<byte[]> images = new ArrayList<>();
    /**
     * The page being drawn: set by startPage, then read and recycled by finishPage.
     */
    private Bitmap bitmap;

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        // The bitmap has one pixel per page unit, so a 595 by 842 page gives a 595 by 842 bitmap.
        bitmap = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB bitmap starts transparent; filling it with white keeps undrawn areas white
        // once finishPage drops alpha.
        canvas.drawColor(Color.WHITE);
        infos.add(info);
        // The Page is built by reflection through its (Canvas, PageInfo) constructor, so the
        // caller draws on the canvas backed by this bitmap.
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, canvas), ClassParameter.from(PdfDocument.PageInfo.class, info));
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) throws IOException {
        // Reading one row at a time into a buffer the width of the page avoids holding the whole
        // page as ints.
        int width = bitmap.getWidth();
        int[] pixels = new int[width];
        byte[] row = new byte[width * 3];
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(image)) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                bitmap.getPixels(pixels, 0, width, 0, y, width, 1);
                for (int x = 0; x < width; x++) {
                    // Shifts pull red, green and blue out of each ARGB int, and the byte cast
                    // keeps the low 8 bits, so alpha is dropped: 0xFF336699 becomes 0x33, 0x66,
                    // 0x99.
                    row[3 * x] = (byte) (pixels[x] >> 16);
                    row[3 * x + 1] = (byte) (pixels[x] >> 8);
                    row[3 * x + 2] = (byte) pixels[x];
                }
                // Rows are written top to bottom with no filter byte before each row, which is the
                // plain sample layout the FlateDecode image in writeTo declares.
                out.write(row);
            }
        }
        // The deflater is closed when the try block ends, which writes its last block, so the
        // bytes are only complete here.
        images.add(image.toByteArray());
        bitmap.recycle();
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        // Objects are numbered by the order in which object() is called, so the kids list and
        // every reference below depend on these calls staying in this order.
        pdf.write("%PDF-1.4\n".getBytes(StandardCharsets.US_ASCII));
        StringBuilder kids = new StringBuilder();
        // The catalog is object 1 and the page tree object 2. Each page then takes three numbers:
        // the page is 3+3i, its content is 4+3i and its image is 5+3i. Two pages give kids "3 0 R
        // 6 0 R ".
        for (int i = 0; i < images.size(); i++) {
            kids.append(3 + 3 * i).append(" 0 R ");
        }
        object(pdf, offsets, "<< /Type /Catalog /Pages 2 0 R >>", null);
        object(pdf, offsets, "<< /Type /Pages /Kids [" + kids + "] /Count " + images.size() + " >>", null);
        for (int i = 0; i < images.size(); i++) {
            int width = infos.get(i).getPageWidth(), height = infos.get(i).getPageHeight();
            object(pdf, offsets, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height
                    + "] /Resources << /XObject << /Page " + (5 + 3 * i) + " 0 R >> >> /Contents "
                    + (4 + 3 * i) + " 0 R >>", null);
            // The cm matrix [w 0 0 h 0 0] stretches the image's unit square to the whole page, Do
            // paints it, and q/Q keep that transform local.
            byte[] draw = ("q " + width + " 0 0 " + height + " 0 0 cm /Page Do Q").getBytes(StandardCharsets.US_ASCII);
            object(pdf, offsets, "<< /Length " + draw.length + " >>", draw);
            object(pdf, offsets, "<< /Type /XObject /Subtype /Image /Width " + width + " /Height " + height
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length "
                    + images.get(i).length + " >>", images.get(i));
        }
        // startxref must give the byte offset of the xref keyword, so it is taken before the table
        // is written.
        int xref = pdf.size();
        // Entry 0 is the free head entry, so the table holds one more entry than there are
        // objects. Each entry is 20 bytes, with its offset padded to ten digits.
        StringBuilder tail = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            tail.append(String.format("%010d 00000 n \n", offset));
        }
        tail.append("trailer\n<< /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        pdf.write(tail.toString().getBytes(StandardCharsets.US_ASCII));
        // The whole file is built in memory first, because the xref needs every offset before it
        // is written; it is then copied to out in one write.
        pdf.writeTo(out);
    }

    private static void object(ByteArrayOutputStream pdf, List<Integer> offsets, String dictionary, byte[] stream)
            throws IOException {
        // The offset is taken before anything is written, and the object number is its 1-based
        // position in offsets.
        offsets.add(pdf.size());
        pdf.write((offsets.size() + " 0 obj\n" + dictionary + "\n").getBytes(StandardCharsets.US_ASCII));
        if (stream != null) {
            // The stream bytes sit between the keywords unchanged; the newline before endstream is
            // not counted in the /Length the callers give.
            pdf.write("stream\n".getBytes(StandardCharsets.US_ASCII));
            pdf.write(stream);
            pdf.write("\nendstream\n".getBytes(StandardCharsets.US_ASCII));
        }
        pdf.write("endobj\n".getBytes(StandardCharsets.US_ASCII));
    }
}
