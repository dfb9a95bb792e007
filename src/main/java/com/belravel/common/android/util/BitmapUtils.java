/*
 * Decodes, rotates, scales, crops and re-encodes Android bitmaps, writes them to files and logs
 * memory use. Decoding goes through BitmapFactory with inSampleSize as the downsampling factor.
 * The stream and camera paths then read the EXIF orientation through exifRotationFromPath and
 * redraw the bitmap with the returned Matrix. getScaledCenterCropBitmap takes its sizes and crop
 * offsets from getScaleCropData, and decodeFileFromCameraMutable chains decodeFileFromCamera,
 * bytesFromBitmap and writeBitmapToFile before decoding the written file again. The only mutable
 * shared state is MEMORY_DEBUG, which gates memoryCheck.
 */
package com.belravel.common.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

@SuppressWarnings("deprecation")
public class BitmapUtils {

    /**
     * While false, every memoryCheck overload returns at once without logging.
     */
    public static boolean MEMORY_DEBUG = false;
    /**
     * Both the width threshold and the target width for compressUserPhoto.
     */
    private static final int MAX_IMAGE_WIDTH = 1000;

    /**
     * Filled by getScaleCropData; the crop percentages are fractions of the scaled size, and the
     * scale factors map the source size to the scaled size.
     */
    public static class BitmapScaleCropData {
        public double x_crop_pct;
        public double y_crop_pct;
        public int source_width;
        public int source_height;
        public int scaled_width;
        public int scaled_height;
        public double x_scale_factor;
        public double y_scale_factor;
    }

    /**
     * Encodes into memory and returns null when compress reports failure; quality goes straight to
     * Bitmap.compress.
     */
    public static byte[] bytesFromBitmap(Bitmap bm, Bitmap.CompressFormat image_format, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        boolean success = bm.compress(image_format, quality, baos);

        if (success) {
            return baos.toByteArray();
        } else {
            return null;
        }
    }

    /**
     * factor becomes inSampleSize, so 2 yields half the width and half the height, a quarter of
     * the pixels; the result is null if the file can't be decoded.
     */
    public static Bitmap decodeFile(String path, int factor) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = factor;
        return BitmapFactory.decodeFile(path, opts);
    }

    /**
     * With inJustDecodeBounds no pixels are allocated; the returned options carry outWidth and
     * outHeight as sized for the given factor.
     */
    public static BitmapFactory.Options decodeFileJustBounds(String path, int factor) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = factor;
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);

        return opts;
    }

    /**
     * The pixels come from the stream, but the orientation is read separately from filePath, so
     * both must describe the same image for the rotation to be right.
     */
    public static Bitmap decodeInputStream(InputStream inputS, String filePath, int factor, boolean inMutable, boolean useMatrixForRotation) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = factor;
        opts.inMutable = inMutable;
        Bitmap decodedBm = BitmapFactory.decodeStream(inputS, null, opts);
        DLog.v("Keepsake", "Decoded file is null: " + (decodedBm == null));

        // exifRotationFromPath returns null only when EXIF can't be read; an unrotated image gets
        // an identity matrix and still passes through createBitmap.
        Matrix mtx = exifRotationFromPath(filePath);
        if (mtx == null || decodedBm == null) {
            DLog.v("Keepsake", "1");
            return decodedBm;
        }
        Bitmap newBm = Bitmap.createBitmap(decodedBm, 0, 0, decodedBm.getWidth(), decodedBm.getHeight(), mtx, true);
        DLog.v("Keepsake", "New bitmap is null: " + (newBm == null));
        if ((newBm != null) && (decodedBm != null)) {
            // createBitmap can return the source object itself when nothing changes. equals
            // detects that case, and only when a new bitmap was made is a collection hinted to
            // reclaim the original.
            if (decodedBm.equals(newBm)) {
                DLog.v("Keepsake", "Bitmaps are same object");
                return newBm;
            }
            System.gc();
        }
        return newBm;
    }

    /**
     * b must be non-null because b.length is read before decoding.
     */
    public static Bitmap decodeByteArray(byte[] b, int factor) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = factor;
        return BitmapFactory.decodeByteArray(b, 0, b.length, opts);
    }

    public static BitmapFactory.Options decodeByteArrayJustBounds(byte[] b, int factor) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = factor;
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(b, 0, b.length, opts);

        return opts;
    }

    /**
     * Example: a 2000x1000 bitmap into a 500x500 rect is scaled to 1000x500, then cropped from x =
     * 0.25 * 1000 = 250, leaving the central 500x500. Returns null if bm was already recycled.
     */
    public static Bitmap getScaledCenterCropBitmap(Bitmap bm, Rect rect) {
        BitmapScaleCropData scaleCropData = getScaleCropData(bm.getWidth(), bm.getHeight(), rect);

        // Safe to check after getScaleCropData, which only uses the width and height read earlier.
        if (bm.isRecycled()) return null;

        Bitmap scaled_bnm = Bitmap.createScaledBitmap(
                bm,
                scaleCropData.scaled_width,
                scaleCropData.scaled_height,
                true
        );
        // The crop takes the rect's width and height, not its position, so the output always has
        // the rect's size.
        Bitmap cropped = Bitmap.createBitmap(
                scaled_bnm,
                (int) (scaleCropData.x_crop_pct * scaled_bnm.getWidth()),
                (int) (scaleCropData.y_crop_pct * scaled_bnm.getHeight()),
                rect.right - rect.left,
                rect.bottom - rect.top
        );

        if ((scaled_bnm != null) && (cropped != null)) {
            if (scaled_bnm.equals(cropped)) {
                DLog.v("Bitmaps are same object");
                return cropped;
            }
            System.gc();
        }
        return cropped;
    }

    /**
     * Fits the axis that matches the target exactly and lets the other overflow, so the scaled
     * image covers the rect. Example: a 1000x2000 source into 500x500 has ratio 0.5, not above 1,
     * so it scales to 500x1000 with y_crop_pct 250/1000 = 0.25 and both scale factors 0.5.
     */
    public static BitmapScaleCropData getScaleCropData(int source_width, int source_height, Rect rect) {
        int target_width = rect.right - rect.left;
        int target_height = rect.bottom - rect.top;

        // Figure out the dimensions of the image after transforming to be the same ratio as the input rect, but scaled up enough
        double source_ratio = (double) source_width / (double) source_height;
        int scaled_width, scaled_height;
        if (source_ratio > (double) target_width / (double) target_height) {
            // If the image is wider than the rect, scale it to match the rect's height. Leave some overflow in the image horizontally to crop
            scaled_width = (int) (source_ratio * target_height);
            scaled_height = target_height;
        } else {
            // If the image is taller than the rect, scale it to match the rect's width. Leave some overflow in the image vertically to crop
            scaled_width = target_width;
            scaled_height = (int) (target_width / source_ratio);
        }

        // Calculate percentages we need to crop away from either end of the scaled image to get it to match the rect's dimensions
        double x_crop_pct =  (double) (int)((scaled_width - target_width) / 2.0) / scaled_width;
        double y_crop_pct = (double) (int)((scaled_height - target_height) / 2.0) / scaled_height;

        // Scale factor needed to take the source image to the scaled image
        double x_scale_factor = (double) scaled_width / (double) source_width;
        double y_scale_factor = (double) scaled_height / (double) source_height;

        BitmapScaleCropData scaleCropData = new BitmapScaleCropData();
        scaleCropData.x_crop_pct = x_crop_pct;
        scaleCropData.y_crop_pct = y_crop_pct;
        scaleCropData.source_width = source_width;
        scaleCropData.source_height = source_height;
        scaleCropData.scaled_width = scaled_width;
        scaleCropData.scaled_height = scaled_height;
        scaleCropData.x_scale_factor = x_scale_factor;
        scaleCropData.y_scale_factor = y_scale_factor;

        return scaleCropData;
    }

    /**
     * Bitmaps narrower than 1000 px come back unchanged. Otherwise the width becomes 1000 and the
     * height keeps the aspect ratio: 4000x3000 has scale 0.75 and gives 1000x750. Filtering is
     * off, so the downscale uses nearest-neighbour sampling.
     */
    public static Bitmap compressUserPhoto(Bitmap bm) {
        if (bm.getWidth() < MAX_IMAGE_WIDTH) return bm;
        float scale = (float) bm.getHeight() / (float) bm.getWidth();
        int width = Math.min(bm.getWidth(), MAX_IMAGE_WIDTH);
        int height = (int) (width * scale);
        return Bitmap.createScaledBitmap(bm, width, height, false);
    }

    /**
     * Makes an ARGB_8888 copy by staging the pixels in a memory-mapped temporary file. That lets
     * the original be recycled before the copy is allocated, so the two aren't both held in
     * memory. Returns null if decoding or any file step fails.
     */
    public static Bitmap decodeFileMutable(String filePath, int factor) {
        Bitmap bm = decodeFile(filePath, factor);
        if (bm == null) return null;

        File filePathAsFile = new File(filePath);
        //noinspection ResultOfMethodCallIgnored
        filePathAsFile.getParentFile().mkdirs();
        File tempFile;
        RandomAccessFile rfile;
        try {
            tempFile = File.createTempFile("bitmap", ".tmp");
            rfile = new RandomAccessFile(tempFile, "rw");
        } catch (IOException e1) {
            e1.printStackTrace();
            return null;
        }
        int width = bm.getWidth();
        int height = bm.getHeight();
        try {
            FileChannel imgFileChan = rfile.getChannel();
            // The mapping size assumes 4 bytes per pixel, which matches the ARGB_8888 bitmap
            // created below.
            MappedByteBuffer imgCopyBB = imgFileChan.map(FileChannel.MapMode.READ_WRITE, 0, width * height * 4);

            //Convert original bitmap to mutable bitmap
            bm.copyPixelsToBuffer(imgCopyBB);
            // From here on, the bitmap passed in is unusable; its pixels exist only in the mapped
            // buffer.
            bm.recycle();
            Bitmap muteable = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // copyPixelsToBuffer moved the buffer's position forward, so it is rewound before the
            // pixels are read back.
            imgCopyBB.position(0);
            muteable.copyPixelsFromBuffer(imgCopyBB);
            imgFileChan.close();
            rfile.close();
            return muteable;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                rfile.close();
            } catch (IOException ignored) {
            }
            //noinspection ResultOfMethodCallIgnored
            tempFile.delete();
        }
    }

    /**
     * Creates or overwrites the file at path. Returns false when opening or writing fails, and the
     * stream is closed even if write throws.
     */
    public static boolean writeBitmapToFile(String path, byte []data) {
        File bitmapFile = new File(path);
        try {
            FileOutputStream fos = new FileOutputStream(bitmapFile);
            try {
                fos.write(data);
            } finally {
                fos.close();
            }

        } catch (FileNotFoundException e) {
            DLog.v("***File Not Found Exception writing bitmap to file");
            return false;
        } catch (IOException e) {
            DLog.v("***IO Exception writing bitmap to file");
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * The bounds-only decode feeds only the log line; the real decode and EXIF rotation then
     * follow the same steps as decodeInputStream.
     */
    public static Bitmap decodeFileFromCamera(String path, int factor){

        BitmapFactory.Options opts = decodeFileJustBounds(path, factor);
        DLog.v("Keepsake", "RAw File from camera OPTS dims: width: " + opts.outWidth + " hieght: " + opts.outHeight);
        DLog.v("Kepsake","Decode file from path before checking rotation: " + path);
        Bitmap decodedBm = decodeFile(path, factor);
        DLog.v("Keepsake", "Decoded file is null: " + (decodedBm == null));
        Matrix mtx = exifRotationFromPath(path);
        if (mtx == null || decodedBm == null) {
            DLog.v("Keepsake","1");
            return decodedBm;
        }
        Bitmap newBm = Bitmap.createBitmap(decodedBm, 0, 0, decodedBm.getWidth(), decodedBm.getHeight(), mtx, true);
        DLog.v("Keepsake","New bitmap is null: " + (newBm == null));
        if ((newBm != null) && (decodedBm != null)) {
            if (decodedBm.equals(newBm)) {
                DLog.v("Keepsake", "Bitmaps are same object");
                return newBm;
            }
            System.gc();
        }
        return newBm;

    }

    /**
     * The rotated bitmap is saved to outputPath as JPEG at quality 100 and decoded again at factor
     * 1, because factor was already applied before the write.
     */
    public static Bitmap decodeFileFromCameraMutable(String inputPath, String outputPath, int factor){

        Bitmap bm = decodeFileFromCamera(inputPath, factor);
        boolean rotatedIsNull = false;

        if(bm == null){
            rotatedIsNull = true;
        }

        DLog.v("Rotated Bitmap from camera is null: "+rotatedIsNull);
        if (rotatedIsNull) return null;

        DLog.v("Writing rotated bitmap to path: " + outputPath);
        writeBitmapToFile(outputPath, bytesFromBitmap(bm, Bitmap.CompressFormat.JPEG, 100));
        System.gc();
        return decodeFile(outputPath, 1);

    }

    /**
     * Returns null when the file's EXIF can't be read. Otherwise the matrix rotates by 90, 180 or
     * 270 degrees, or stays the identity for any other orientation value.
     */
    public static Matrix exifRotationFromPath(String path){

        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            return null;
        }

        int degrees = exifToDegrees(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
        DLog.v("FOund bitmap was rotated " + degrees + " degrees");
        Matrix mtx = new Matrix();
        if(degrees != 0) {
            mtx.preRotate(degrees);
        }
        return mtx;
    }

    /************ Memory Debugging ***************/

    public static void memoryCheck(Bitmap bitmap, Context context){

        if(!MEMORY_DEBUG){
            return;
        }

        // kSize is the JPEG-encoded size, while bytesCount estimates the in-memory size at 4 bytes
        // per pixel, e.g. 1000x750 gives 3,000,000 / 1024 = 2929 KB.
        long kSize = 0, bytesCount;
        if(bitmap == null){
            bytesCount = 0;
        }else {
            byte[] bytes = bytesFromBitmap(bitmap, Bitmap.CompressFormat.JPEG, 100);
            if(bytes == null){
                kSize = 0;
            }else {
                kSize = bytes.length/1024;
            }
            int width = bitmap.getWidth();
            int hieght = bitmap.getHeight();

            bytesCount = (width*hieght*4)/1024;
            DLog.v("MEMORY", "Bitmap dims: [ " + width + " x " + hieght + " ]");
        }

        if(bitmap != null){
            DLog.v("MEMORY", "Bitmap byte count in KB: " + kSize + " calculated memory hit: " + bytesCount);
        }

        // All figures are in KB. used is the heap already allocated minus its free part, and max
        // is the limit the heap can grow to.
        long available = Runtime.getRuntime().freeMemory()/1024;
        long totalSpace = Runtime.getRuntime().totalMemory()/1024;
        long used = totalSpace - available;
        long max = Runtime.getRuntime().maxMemory()/1024;
        DLog.v("MEMORY", "[ Free | Used | Total | Max] ==> [ "+available+" | "+used+" | "+ totalSpace+" | "+max+" ]");

    }

    /**
     * The overloads pass null for whatever they omit, and a null bitmap skips the size logging.
     */
    public static void memoryCheck(){
        memoryCheck(null, null);
    }
    public static void memoryCheck(Context context){
        memoryCheck(null, context);
    }
    public static void memoryCheck(Bitmap bitmap){
        memoryCheck(bitmap, null);
    }


    /************ Private helpers ******************/
    private static int exifToDegrees(int exifOrientation) {
        // Only the three pure rotation values are mapped; normal, mirrored and undefined
        // orientations all give 0.
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }


}
