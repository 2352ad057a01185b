/*
 * Turns lists of images into PDF files and PDF files back into images. makeFolderPdf creates a
 * document and calls addPage once per image; addPage links a new page into the page tree, draws
 * the image scaled into a fixed box, and calls writeText for the page number and an optional
 * footer message. renderPdfPages goes the other way, copying a content URI into the cache when
 * needed and saving each page as a PNG at a path from createTempImagePath. The static defaultFont
 * is shared by addPage and writeText, and the remaining helpers rotate, save and delete images.
 */
package app.analytics;

import a.u.m;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.util.Log;

import androidx.core.content.FileProvider;

import app.folder.ui.MultiScanFragment;

import c.f.c.a.h_2;
import c.f.c.e.e_2;
import c.f.c.e.g_2;
import c.f.c.e.j.i_2;
import c.f.c.e.j.l;

import talvaria.scanner.pdf.converter.view.activities.MainActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

public class PdfUtils {
    /**
     * Read by addPage and writeText; writeText resets it to l.l if it has been set to null, and
     * addPage skips the message while it is null.
     */
    public static i_2 defaultFont = l.l;

    /**
     * Appends one page holding the image, with pageNo at x 277 and message ending near x 540, both
     * at y 10. Returns false when the image or stream throws an IOException; the page is then
     * already attached.
     */
    static public boolean addPage(c.f.c.e.b_2 doc, String imagePath, int pageNo, String message){
        // A new page object is made on every call; its dictionary, pdf.b, is what gets linked into
        // the page tree below.
        c.f.c.e.d_2 pdf = new c.f.c.e.d_2(c.f.c.e.h.c_2.d);
        // doc.c_4 is built once, on first use, from the dictionary under h_2.x0 when there is one
        // and fresh otherwise, then reused by later calls on the same doc.
        if (doc.c_4 == null) {
            c.f.c.a.b_2 catalogBase = doc.b.f.Y(h_2.x0);
            if (catalogBase instanceof c.f.c.a.d_2) {
                doc.c_4 = new c.f.c.e.c_2(doc, (c.f.c.a.d_2) catalogBase);
            } else {
                doc.c_4 = new c.f.c.e.c_2(doc);
            }
        }
        c.f.c.a.d_2 pagesDict = (c.f.c.a.d_2) doc.c_4.b.Y(h_2.r0);
        if (pagesDict == null) {
            throw new IllegalArgumentException("root cannot be null");
        }
        c.f.c.a.d_2 pageDict = pdf.b;
        // The page points back to its parent before it is appended to the kids array, and the
        // counting walk below starts from this link.
        pageDict.i0(h_2.s0, pagesDict);
        c.f.c.a.a_2 kidsArray = (c.f.c.a.a_2) pagesDict.Y(h_2.f0);

        kidsArray.c_4.add(pageDict);
        c.f.c.a.d_2 parent = pageDict;
        // Follows the parent link from the new page upward, adding one to the integer under h_2.B
        // at each level until no parent is found; with a single parent level, a count of 3 becomes
        // 4.
        while ((parent = (c.f.c.a.d_2) parent.Z(h_2.s0, h_2.p0)) != null) {
            h_2 countKey = h_2.B;
            int count = parent.a0(countKey);
            parent.h0(countKey, count + 1);
        }

        try{
            e_2 contentStream = new e_2(doc, pdf);
            try {
                c.f.c.e.k.c.a_2 image = c.f.c.e.k.c.a_2.a(imagePath, doc);

                // Sizes are in page units: the image box is at most 555 wide and 782 or 802 high,
                // with a 20-unit margin used as the default x and y.
                int heightLimit = 782, widthLimit = 555, start = 20;

                int width = image.b.b
                        .a0(h_2.X);
                int height = image.b.b
                        .a0(h_2.R0);
                // Portrait image: fit to the page width
                if (height > width){
                    // Integer arithmetic: 1000x2000 gives drawHeight = 555*1000/2000 = 277, placed at y
                    // (782-277)/2 = 252.
                    float drawWidth = widthLimit;
                    float drawHeight = widthLimit * width / height;
                    contentStream.a(image, start, (heightLimit - (int)drawHeight)/2, drawWidth, drawHeight);
                }else {
                    // Landscape and square images come here; ratio is width over height, so
                    // 1600x1200 gives 1.333.
                    float ratio = (float)width / height;
                    float ratio_limit = 1.445045f;
                    // A ratio within 0.2 of ratio_limit, about 1.245 to 1.645, is stretched over
                    // the full 555x802 box; 1.333 falls inside, while 2.0 takes the fitted branch.
                    if (Math.abs(ratio_limit - ratio) > 0.2){
                        float drawHeight = 802;
                        // Height is fixed at 802 and width follows it: 2000x1000 gives drawWidth = 401,
                        // centered at rest = (535-401)/2 = 67.
                        float drawWidth = height * 802 / width;
                        int rest = (535 - (int)drawWidth)/2;
                        // When drawWidth exceeds 535 it is clamped, and height shrinks by rest/drawWidth of
                        // itself. For example, drawWidth = 700 gives rest = -82, drawHeight ≈ 708 and start
                        // = 47.
                        if (rest < 0){
                            drawHeight = rest * drawHeight / drawWidth + drawHeight;
                            start = (802 - (int)drawHeight)/2;
                            rest = 20;
                            drawWidth = 535;
                        }
                        // Here rest is the x position and start the y position, so an unclamped
                        // image keeps y at 20.
                        contentStream.a(image, rest, start, drawWidth, drawHeight);
                    }else{
                        contentStream.a(image, start, start, 555, 802);
                    }
                }
                // The page number and the message are both drawn on the line at y 10.
                int highAligned = 10;
                // The page number starts at x 277 whatever its width, so longer numbers extend to
                // the right.
                writeText("" + pageNo, contentStream, 277, highAligned);
                if (message != null && !message.isEmpty() && defaultFont != null){
                    try{
                        // defaultFont.f(message) is divided by 1000 and multiplied by the size 8
                        // that writeText uses, then taken from 540: a value of 5000 gives 40 and a
                        // start at x 500. Exceptions here are logged and the page is kept.
                        writeText(message, contentStream, 540 - (int) (defaultFont.f(message) / 1000f * 8), highAligned);
                    }catch (Exception e){
                        Log.e("", e.getMessage());
                    }
                }
            } finally {
                // The stream is closed even when image loading throws, before the IOException
                // becomes a false result.
                contentStream.c_4.close();
            }
        }catch (IOException e){
            return false;
        }
        return true;
    }

    static public void writeText(String message, e_2 contentStream, int left, int highAligned) throws IOException {
        // The flag e is set right after BT and cleared after ET, so a true value on entry means a
        // text block is still open on this stream.
        if (contentStream.e) {
            throw new IllegalStateException("Error: Nested beginText() calls are not allowed.");
        }
        //awrite operands follwed by the operator
        contentStream.i("BT");
        // Marks the block open; the checks before Td and ET test this same flag.
        contentStream.e = true;

        // Fixed colors
        int mainColor = Color.BLACK;
        int r = Color.red(mainColor);
        int b = Color.blue(mainColor);
        int g = Color.green(mainColor);
        float factor = 255;
        // Each channel must pass contentStream.b before use; with the fixed black color all three
        // are 0.
        if (contentStream.b(r) || contentStream.b(b) || contentStream.b(g)) {
            throw new IllegalArgumentException("Parameters must be within 0..255, but are "
                    + String.format("(%d,%d,%d)", r, b, g));
        }
        // Dividing by 255 maps each channel into 0..1 for rg, so black is written as 0 0 0 rg.
        contentStream.f(r / factor);
        contentStream.f(b / factor);
        contentStream.f(g / factor);
        contentStream.i("rg");
        // Restores the fallback font if the shared field was nulled, so the Tf step below has a
        // font.
        if (defaultFont == null)
            defaultFont = l.l;
        i_2 fontMain = defaultFont;
        // Puts the font on top of contentStream.f, replacing the current top rather than growing
        // the vector when one is present.
        if (contentStream.f.isEmpty()) {
            contentStream.f.add(fontMain);
        } else {
            contentStream.f.setElementAt(fontMain, contentStream.f.size() - 1);
        }
        // A font for which m() is true is added to contentStream.b.e once, the contains check
        // keeping out duplicates.
        if (fontMain.m() && !contentStream.b.e.contains(fontMain)) {
            contentStream.b.e.add(fontMain);
        }

        g_2 resources = contentStream.d;
        Objects.requireNonNull(resources);
        // Registers the font in the stream's resources under a name with prefix F and writes that
        // name out, then a space byte (32) before the size operand.
        resources.a(h_2.S, "F", fontMain).Y(contentStream.c_4);
        contentStream.c_4.write(32);
        // 8px fixed font
        float actualFontSize = 8;
        // Every call writes at size 8, the same 8 that addPage multiplies by when right-aligning
        // the message.
        contentStream.f(actualFontSize);
        contentStream.i("Tf");
        float translateX = left;
        float translateY = highAligned;
        if (!contentStream.e) {
            throw new IllegalStateException("Error: must call beginText() before newLineAtOffset()");
        }
        // The Td operands are the raw left and y values, since a fresh BT block starts its text
        // position at the origin.
        contentStream.f(translateX);
        contentStream.f(translateY);
        contentStream.i("Td");
        try{
            // A failing show is only logged, so the block is still closed with ET and the flag
            // cleared.
            contentStream.e(message);
        }catch (Exception e){
            Log.e("", e.getMessage());
        }
        if (!contentStream.e) {
            throw new IllegalStateException("Error: You must call beginText() before calling endText.");
        }
        contentStream.i("ET");
        contentStream.e = false;
    }

    public static Uri getFileUri(String folder, Activity activity){
        File file = new File(folder);
        // FileProvider throws IllegalArgumentException when the file lies outside the paths
        // configured for this authority.
        return FileProvider.getUriForFile(activity, "talvaria.scanner.pdf.converter.provider", file);
    }

    public static Map<String, String[]> renderPdfPages(Uri uriRendered, Activity activity) throws IOException {
        LinkedList<String> uris = new LinkedList<>();
        File tempFile = null;
        String fileName = null;
        try{
            String path = uriRendered.toString();
            // Content URIs are first copied into the cache dir so PdfRenderer can open a real
            // file; the display name, when the resolver supplies one, becomes the map key.
            if (path.startsWith("content://")){
                Cursor returnCursor = activity.getContentResolver().query(uriRendered, null, null, null, null);
                try {
                    if (returnCursor != null && returnCursor.moveToFirst()) {
                        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        fileName = returnCursor.getString(nameIndex);
                    }
                }finally {
                    if (returnCursor != null)
                        returnCursor.close();
                }
                // Only the last segment of the display name (or, without one, of the URI) is kept, so
                // the copy lands directly in the cache dir.
                tempFile = new File(activity.getApplication().getCacheDir(), new File(fileName == null ? uriRendered.getLastPathSegment() : fileName).getName());

                try (FileOutputStream out = new FileOutputStream(tempFile);
                     InputStream in = activity.getContentResolver().openInputStream(uriRendered)) {
                    byte[] buff = new byte[1024];
                    int read = 0;

                    // Copies in 1 KB chunks until read reports end of stream.
                    while ((read = in.read(buff)) > 0) {
                        out.write(buff, 0, read);
                    }
                }
            }else if (path.startsWith("file://")){
                // File URIs are rendered in place without copying, keyed by the file's own name.
                tempFile = new File(uriRendered.getPath());
                fileName = tempFile.getName();
            }
        }catch (IOException e){
            e.printStackTrace();
            // Copy failures are printed and rethrown, so the caller still sees the IOException.
            throw e;
        }
        ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(tempFile, ParcelFileDescriptor.MODE_READ_ONLY);
        PdfRenderer pdfRenderer = new PdfRenderer(fileDescriptor);
        Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
        // Pages are rendered one at a time in order, and that order carries into the returned
        // array.
        for (int i = 0; i < pdfRenderer.getPageCount(); i++) {
            PdfRenderer.Page page = pdfRenderer.openPage(i);
            // I'm scaling up for higher quality.
            float scalesUp = 1.5f;
            float scaledWidth = scalesUp * page.getWidth();
            float scaledHeight = scalesUp * page.getHeight();
            // A 595x842 page becomes 892x1263; the int casts truncate the fractions.
            Bitmap bitmap = Bitmap.createBitmap((int) scaledWidth, (int) scaledHeight, bitmapConfig);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, null);
            Matrix identity = null;
            // With no clip and no transform, the renderer scales the page to fill the whole 1.5x
            // bitmap over the white background.
            page.render(bitmap, null, identity, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            // Each page gets a new temp PNG path; that path has no scheme, so getPath below
            // returns it unchanged.
            String uriString = createTempImagePath("png", activity);
            Uri uri = Uri.parse(uriString);
            File file = new File(uri.getPath());
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                // A failed write is only logged, and its path is still added to the result.
                Log.e(MultiScanFragment.class.getName() + "/saveFile", e.getMessage());
            }
            uris.add(uriString);
            // The page is closed before the next openPage, since PdfRenderer allows one open page
            // at a time, and the bitmap is recycled after compression.
            page.close();
            bitmap.recycle();
        }
        pdfRenderer.close();
        String[] array = new String[uris.size()];
        for (int i = 0; i < uris.size(); i++){
            array[i] = uris.get(i);
        }
        Map<String, String[]> uriMapWithKey = new HashMap<>();
        // The result has one entry: the source's file name mapped to the PNG paths in page order.
        uriMapWithKey.put(fileName, array);
        return uriMapWithKey;
    }

    public static Bitmap rotateIfLandscape(Bitmap bitmap){
        Bitmap bitmapRotated = bitmap;
        // Only wider-than-tall bitmaps are rotated 90 degrees clockwise, so 4000x3000 becomes
        // 3000x4000; square or portrait input is returned as the same object.
        if (bitmapRotated.getWidth() > bitmapRotated.getHeight()){
            Matrix mat = new Matrix();
            mat.postRotate(90);
            bitmapRotated = Bitmap.createBitmap(bitmapRotated, 0, 0, bitmapRotated.getWidth(),
                    bitmapRotated.getHeight(), mat, true);
        }
        return bitmapRotated;
    }

    static public void deleteMarkedUris(Application application, ContentResolver contentResolver){
        HashSet<String> uriToDelete = new HashSet<>();
        Set<String> uriSkipToDelete = new HashSet<>();

        // The strings m.b returns for the two keys are split on commas; a null or empty string
        // adds nothing.
        String urisToDelete =  m.b(application, "urisToDel");
        if (urisToDelete != null && !urisToDelete.isEmpty()){
            String[] deletes = urisToDelete.split(",");
            uriToDelete.addAll(Arrays.asList(deletes));
        }
        String urisSkipToDelete =  m.b(application, "urisSkipDel");
        if (urisSkipToDelete != null && !urisSkipToDelete.isEmpty()){
            String[] skips = urisSkipToDelete.split(",");
            uriSkipToDelete.addAll(Arrays.asList(skips));
        }

        // Skip entries win: with urisToDel "a,b,c" and urisSkipDel "b", only a and c are deleted,
        // and a URI listed twice is deleted once.
        uriToDelete.removeAll(uriSkipToDelete);
        for (String uri: uriToDelete
        ) {
            try{
                // A failed delete is logged and the loop moves on to the next URI.
                contentResolver.delete(Uri.parse(uri), null, null);
            }catch (Exception e){
                Log.e(MainActivity.class.getName(), e.getMessage());
            }
        }
        // Both keys get an empty string after the loop, even when some deletes failed.
        m.d(application,
                "urisToDel",
                "");
        m.d(application,
                "urisSkipDel",
                "");
    }

    static public String createTempImagePath(String format, Activity activity){
        Random generator = new Random();
        // Builds a path like <files dir>/scanSample/tmp_<millis>_<0..99>.<format>; no file is
        // created here.
        return activity.getExternalFilesDir(null)
                + "/scanSample/tmp_" + System.currentTimeMillis() + "_" + generator.nextInt(100) + "." + format;
    }

    public static boolean saveAsPng(Bitmap bitmap, String filePath){
        File file = new File(filePath);
        OutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        // The compress result is ignored; only a failure to open the file returns false, and a
        // failing flush or close still returns true.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        try {
            fOut.flush();
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    public static boolean saveAsJpeg(Bitmap bitmap, String filePath){
        File file = new File(filePath);
        OutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        // JPEG quality is 90 on Android N and later and 100 before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
        else
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        try {
            fOut.flush();
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Builds one PDF with a page per image, numbered from 1, in the label subfolder of the
     * external files dir. Slashes in folder become dashes to keep a single file name. Returns
     * false on I/O or state errors, also when a page's image fails; other throwables propagate.
     */
    static public boolean makeFolderPdf(String label, String folder, Context context, List<String> imagePaths, String message){
        c.f.c.e.b_2 doc = new c.f.c.e.b_2();
        int count = 0;
        boolean added = true;
        for (String imagePath: imagePaths
        ) {
            // Pages are numbered 1, 2, 3 in list order, and a failed page does not stop the loop;
            // the &= only turns the final result false.
            added &= addPage(doc, imagePath, ++count, message);
        }
        // For example, folder a/b under label work ends in the work subfolder as a-b.pdf.
        String filePath = context.getExternalFilesDir(null) + "/IndianTalvaRia/"+label+"/"+folder.replaceAll("/", "-")+".pdf";
        try {
            doc.b(filePath);
            return added;
        } catch (FileNotFoundException e) {
            Log.e(PdfUtils.class.getName() + "/makeFOlderToPdf2", e.getMessage());
        } catch (IOException e) {
            Log.e(PdfUtils.class.getName() + "/makeFOlderToPdf2", e.getMessage());
        } catch (IllegalStateException e) {
            Log.e(PdfUtils.class.getName() + "/makeFOlderToPdf2", e.getMessage());
        } catch (Throwable e) {
            // Any other throwable is rethrown after the finally block has closed doc.
            throw  e;
        } finally {
            try {
                // doc is closed on every path, and a failing close is only logged.
                doc.close();
            } catch (IOException e) {
                Log.e(PdfUtils.class.getName() + "/makeFOlderToPdf2", e.getMessage());
            }
        }
        return false;
    }
}
