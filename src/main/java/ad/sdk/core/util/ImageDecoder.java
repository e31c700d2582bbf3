/*
 * Turns image files, byte arrays and drawable resources into Bitmaps sized for an ImageView, and
 * GIF files into Movie objects. loadImageFile sends a file either to decodeFilePath, which decodes
 * with BitmapFactory, or to decodeAvif, which uses the AVIF decoder library. Both paths ask
 * computeTargetSize for a target box taken from the view, its layout params or the screen,
 * downsample by the integer factor from computeSampleSize, and call scaleBitmap only when the
 * TargetSize is marked adjusted. isGifFile and isAvifFile choose a format from the leading bytes
 * of the file rather than its name. The AVIF path is gated and tracked through the RateLimiter
 * singleton, whose state is shared by every call.
 */
package ad.sdk.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import ad.sdk.core.base.common.context.AppContextHolder;
import ad.sdk.core.media.image.cache.CachedImage;
import ad.sdk.core.media.image.cache.file.FileChecks;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.tencent.libavif.AvifDecoder;
import com.tencent.libavif.AvifImage;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Image Decoder - Handles GIF, AVIF, and static image loading
 */
public class ImageDecoder {
    
    /**
     * Load image file, decoding it as AVIF when requested or detected, else as a static image
     * 
     * @param imageFile File to load
     * @param targetView Target view for size calculation
     * @param isDynamicAllowed Whether to decode as AVIF without checking the file header
     * @return Loaded bitmap or null
     */
    public static Bitmap loadImageFile(File imageFile, ImageView targetView, boolean isDynamicAllowed) {
        // A false isDynamicAllowed still reaches the AVIF path when the header check finds an AVIF
        // file; only files that are neither flagged nor AVIF go to the BitmapFactory decode.
        // imageFile must be non-null here, because isAvifFile returns false for null and
        // getAbsolutePath is then called on it.
        if (!isDynamicAllowed && !isAvifFile(imageFile)) {
            return decodeFilePath(imageFile.getAbsolutePath(), targetView);
        }

        Logger.logWarn(
                StringDecoder.decode(new byte[]{}, 164),
                StringDecoder.decode(new byte[]{}, 75));
        // decodeAvif returns null both when RateLimiter blocks decoding and when decoding fails,
        // so both cases end in the same report below.
        Bitmap bitmap = decodeAvif(imageFile, targetView);
        if (bitmap != null) return bitmap;
        
        // The failure is reported only on API 31 (S) and newer; on older versions a failed AVIF
        // decode just returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AppContextHolder.getInstance().getReporter().report(
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 214), 0);
        }
        return null;
    }

    /**
     * Create cached image wrapper
     * 
     * @param imageFile Source file
     * @param cacheKey Cache key
     * @return CachedImage or null
     */
    public static CachedImage loadCachedImage(File imageFile, String cacheKey) {
        // Null and missing files are rejected first, so FileChecks.isSupported only ever sees an
        // existing file.
        if (imageFile == null || !imageFile.exists()) return null;
        if (!FileChecks.isSupported(imageFile)) return null;
        return CachedImage.fromFile(imageFile, cacheKey);
    }

    /**
     * Decode GIF file
     * 
     * @param gifFile GIF file
     * @return Movie object or null
     */
    public static Movie decodeGif(File gifFile) {
        // The start time is taken before the header check, so the logged load time covers header
        // sniffing, reading and decoding.
        long startTimestamp = System.currentTimeMillis();
        if (!isGifFile(gifFile)) return null;

        Movie gifMovie = null;
        ByteArrayOutputStream byteStream = null;
        FileInputStream fileStream = null;

        try {
            fileStream = new FileInputStream(gifFile);
            byteStream = new ByteArrayOutputStream(1024);
            
            byte[] buffer = new byte[1024];
            int bytesRead;
            
            // Copies the whole file into memory in 1 KB chunks; the loop ends when read returns -1
            // at end of file.
            while ((bytesRead = fileStream.read(buffer)) > 0) {
                byteStream.write(buffer, 0, bytesRead);
            }
            
            byteStream.flush();
            byte[] gifBytes = byteStream.toByteArray();
            // Movie.decodeByteArray yields null for bytes it cannot decode, which leads to the
            // null return below.
            gifMovie = Movie.decodeByteArray(gifBytes, 0, gifBytes.length);
            
        } catch (Throwable e) {
            Logger.logError(StringDecoder.decode(new byte[]{}, 75) + e.getMessage(), e);
        } finally {
            // Each stream is closed in its own try, so a failure closing the file stream does not
            // skip closing the byte stream.
            try {
                if (fileStream != null) fileStream.close();
            } catch (Exception ex) {
                Logger.logError(ex.getMessage(), ex);
            }
            
            try {
                if (byteStream != null) byteStream.close();
            } catch (Exception ex) {
                Logger.logError(ex.getMessage(), ex);
            }
        }

        if (gifMovie == null) return null;

        long endTimestamp = System.currentTimeMillis();
        // Size is logged in KB as a float, e.g. a 153600-byte file logs as 150.0.
        float fileSizeKb = gifFile.length() / 1024f;
        int movieWidth = gifMovie.width();
        int movieHeight = gifMovie.height();
        int duration = gifMovie.duration();
        long loadTime = endTimestamp - startTimestamp;
        
        Logger.logFormatted(
                String.format(StringDecoder.decode(new byte[]{}, 197), 
                        fileSizeKb, movieWidth, movieHeight, duration, loadTime, gifFile.getAbsoluteFile()));

        // A Movie with zero width or height is logged and dropped, so callers get null instead of
        // a Movie with no drawable area.
        if (movieWidth == 0 || movieHeight == 0) {
            Logger.logInfo(StringDecryptor.decodeAndDecrypt(new byte[]{}, 74) + movieWidth + 
                    StringDecoder.decode(new byte[]{}, 138) + movieHeight);
            gifMovie = null;
        }
        
        return gifMovie;
    }

    /**
     * Load image (convenience method)
     * 
     * @param imageFile File to load
     * @param targetView Target view
     * @return Loaded bitmap
     */
    public static Bitmap loadImage(File imageFile, ImageView targetView) {
        // Same as loadImageFile with isDynamicAllowed false, so AVIF decoding happens only when
        // the header check detects AVIF.
        return loadImageFile(imageFile, targetView, false);
    }

    /**
     * Check if file is GIF
     * 
     * @param file File to check
     * @return true if GIF
     */
    public static boolean isGifFile(File file) {
        // Holds the message for the null, missing and too-short cases, logged once at the end; the
        // branches that open the file return directly.
        String reason;
        
        if (file == null) {
            reason = StringDecoder.decode(new byte[]{}, 206);
        } else if (!file.exists()) {
            reason = file.getAbsolutePath() + StringDecoder.decode(new byte[]{}, 155);
        } else {
            long fileSize = file.length();
            
            // A file shorter than 6 bytes cannot hold the signature, so it is not opened.
            if (fileSize >= 6) {
                FileInputStream input = null;
                
                try {
                    input = new FileInputStream(file);
                    byte[] header = new byte[6];
                    // A single read may return fewer bytes than asked; a short read is treated as
                    // not GIF rather than retried.
                    int bytesRead = input.read(header);
                    
                    if (bytesRead >= 6) {
                        // Matches the six-byte GIF signature, GIF87a or GIF89a, in ASCII.
                        return header[0] == 0x47 && 
                               header[1] == 0x49 && 
                               header[2] == 0x46 && 
                               header[3] == 0x38 && 
                               (header[4] == 0x37 || header[4] == 0x39) && 
                               header[5] == 0x61;
                    } else {
                        Logger.logInfo(file.getAbsolutePath() + 
                                StringDecoder.decode(new byte[]{}, 126) + bytesRead + 
                                StringDecoder.decode(new byte[]{}, 51));
                        return false;
                    }
                    
                } catch (Exception ex) {
                    Logger.logError(ex.getMessage(), ex);
                } finally {
                    try {
                        if (input != null) input.close();
                    } catch (Exception ex) {
                        Logger.logError(ex.getMessage(), ex);
                    }
                }
                
                // Reached only when opening or reading threw; the error was logged above.
                return false;
            } else {
                reason = file.getAbsolutePath() + 
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 248) + 
                        fileSize;
            }
        }
        
        Logger.logInfo(reason);
        return false;
    }

    /**
     * Decode static image from file path
     * 
     * @param filePath Path to image file
     * @param targetView Target view
     * @return Decoded bitmap
     */
    public static Bitmap decodeFilePath(String filePath, ImageView targetView) {
        System.currentTimeMillis();
        
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass with inJustDecodeBounds only fills outWidth and outHeight without
        // allocating pixels, so the target box can be chosen before the real decode; for an
        // undecodable file both are -1, which skips the aspect-ratio branch and gives a sample
        // size of 1.
        options.inJustDecodeBounds = true;
        // RGB_565 uses 2 bytes per pixel and no alpha, and applies to the second decode too
        // because the same options object is reused.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        
        BitmapFactory.decodeFile(filePath, options);
        
        TargetSize targetSize = computeTargetSize(targetView, options.outWidth, options.outHeight);
        int width = TargetSize.getWidth(targetSize);
        int height = TargetSize.getHeight(targetSize);

        // Example: a 4000x3000 source into a 1080x1920 box gives ratios 3.70 and 1.56, rounded to
        // 4 and 2, so inSampleSize is 4; the decoder itself rounds non-power-of-two values down to
        // a power of two.
        options.inSampleSize = calculateSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        
        Bitmap decodedBitmap = BitmapFactory.decodeFile(filePath, options);
        
        // Rescaling happens only when computeTargetSize derived one axis from the aspect ratio and
        // the source was larger than the fixed axis, so the bitmap ends at exactly the computed
        // box; a null bitmap passes through scaleBitmap unchanged.
        if (TargetSize.isAdjusted(targetSize)) {
            decodedBitmap = scaleBitmap(decodedBitmap, 
                    TargetSize.getWidth(targetSize), 
                    TargetSize.getHeight(targetSize));
        }
        
        if (decodedBitmap != null) {
            // RateLimiter.validateState runs only after a successful static decode.
            RateLimiter.getInstance().validateState();
        }
        
        return decodedBitmap;
    }

    /**
     * Compute target dimensions for decoding
     * 
     * @param targetView Target view
     * @param srcWidth Original width
     * @param srcHeight Original height
     * @return Target size
     */
    public static TargetSize computeTargetSize(ImageView targetView, int srcWidth, int srcHeight) {
        // adjusted starts false and is changed only by the two aspect-ratio branches below.
        TargetSize result = new TargetSize();
        int targetWidth = 0;
        int targetHeight = 0;
        
        if (targetView != null) {
            int viewWidth = targetView.getWidth();
            int viewHeight = targetView.getHeight();
            
            ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
            
            if (layoutParams != null) {
                // The measured size wins; before layout getWidth is 0, so a positive layout width
                // is used instead, while MATCH_PARENT and WRAP_CONTENT are negative and leave 0,
                // which later falls back to the screen size.
                targetWidth = viewWidth > 0 ? viewWidth : 
                        (layoutParams.width > 0 ? layoutParams.width : 0);
                        
                targetHeight = viewHeight > 0 ? viewHeight : 
                        (layoutParams.height > 0 ? layoutParams.height : 0);

                if (srcWidth > 0 && srcHeight > 0) {
                    // Example: a 1200x800 source in a view 600 wide with height WRAP_CONTENT gives
                    // targetHeight round(800*600/1200) = 400, and adjusted is true because 1200 >
                    // 600.
                    if (targetWidth > 0 && layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT && 
                            layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        targetHeight = Math.round((float) (srcHeight * targetWidth) / srcWidth);
                        TargetSize.setAdjusted(result, srcWidth > targetWidth);
                    } else if (targetHeight > 0 && layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT && 
                            layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        // The mirror case: a fixed height with WRAP_CONTENT width derives the
                        // width, e.g. 1200x800 into height 400 gives width 600 and adjusted true.
                        targetWidth = Math.round((float) (srcWidth * targetHeight) / srcHeight);
                        TargetSize.setAdjusted(result, srcHeight > targetHeight);
                    }
                }
            } else {
                // With no layout params the measured size is used as is, which may be 0 and then
                // falls back to the screen below.
                targetWidth = viewWidth;
                targetHeight = viewHeight;
            }
        }

        // Each axis falls back to the screen size independently, e.g. a view 600 wide whose height
        // is still 0 gets the full screen height.
        Context context = AppContextHolder.getInstance().getContext();
        
        if (targetWidth <= 0) {
            targetWidth = ScreenSize.getScreenWidth(context);
        }
        
        if (targetHeight <= 0) {
            targetHeight = ScreenSize.getScreenHeight(context);
        }

        TargetSize.setWidth(result, targetWidth);
        TargetSize.setHeight(result, targetHeight);
        
        return result;
    }

    /**
     * Compute sample size for downsampling
     * 
     * @param sourceWidth Source width
     * @param sourceHeight Source height
     * @param targetWidth Target width
     * @param targetHeight Target height
     * @return Sample size
     */
    public static int computeSampleSize(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
        // Stays 1 when the source already fits within the target on both axes.
        int sampleSize = 1;
        
        if (sourceWidth > targetWidth || sourceHeight > targetHeight) {
            float widthRatio = (float) sourceWidth / targetWidth;
            float heightRatio = (float) sourceHeight / targetHeight;
            // Rounding is to the nearest integer, so a ratio of 1.4 still gives 1 while 1.5 gives
            // 2; the larger of the two axis factors is kept, e.g. 3000x2000 into 1080x1920 gives 3
            // and 1, so 3.
            sampleSize = Math.max(Math.round(widthRatio), Math.round(heightRatio));
        }
        
        return sampleSize;
    }

    /**
     * Calculate sample size from BitmapFactory options
     * 
     * @param options Bitmap options
     * @param targetWidth Target width
     * @param targetHeight Target height
     * @return Sample size
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int targetWidth, int targetHeight) {
        // options must already hold outWidth and outHeight from a bounds-only decode, as
        // decodeFilePath arranges.
        return computeSampleSize(options.outWidth, options.outHeight, targetWidth, targetHeight);
    }

    /**
     * Scale bitmap to target dimensions
     * 
     * @param bitmap Source bitmap
     * @param targetWidth Target width
     * @param targetHeight Target height
     * @return Scaled bitmap
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        // Zero targets mean no scaling, and a bitmap already at the target size is returned as the
        // same instance.
        if (bitmap == null || targetWidth == 0 || targetHeight == 0) {
            return bitmap;
        }
        
        int sourceWidth = bitmap.getWidth();
        int sourceHeight = bitmap.getHeight();
        
        if (sourceWidth == targetWidth && targetHeight == sourceHeight) {
            return bitmap;
        }
        
        Matrix matrix = new Matrix();
        // Separate x and y factors stretch to the exact box, e.g. 600x400 into 300x200 scales by
        // 0.5 on both axes; the last createBitmap argument turns on filtering for smoother
        // results.
        matrix.postScale((float) targetWidth / sourceWidth, (float) targetHeight / sourceHeight);
        
        return Bitmap.createBitmap(bitmap, 0, 0, sourceWidth, sourceHeight, matrix, true);
    }

    /**
     * Decode drawable resource
     * 
     * @param context Application context
     * @param resourceId Drawable resource ID
     * @return Decoded bitmap
     */
    public static Bitmap decodeResource(Context context, int resourceId) {
        // Non-positive ids are rejected without touching context; a null context throws inside the
        // try and is turned into null after logging.
        if (resourceId <= 0) return null;
        
        try {
            return BitmapFactory.decodeResource(context.getResources(), resourceId);
        } catch (Exception ex) {
            Logger.logError(ex.getMessage(), ex);
            return null;
        }
    }

    /**
     * Decode byte array to bitmap
     * 
     * @param imageData Image byte data
     * @return Decoded bitmap
     */
    public static Bitmap decodeBytes(byte[] imageData) {
        // Null or empty data returns null at once; BitmapFactory itself returns null for bytes it
        // cannot decode.
        if (imageData == null || imageData.length <= 0) return null;
        
        try {
            return BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        } catch (Exception ex) {
            Logger.logError(ex.getMessage(), ex);
            return null;
        }
    }

    /**
     * Check if file is AVIF format
     * 
     * @param file File to check
     * @return true if AVIF
     */
    public static boolean isAvifFile(File file) {
        String reason;
        
        if (file == null) {
            reason = StringDecoder.decode(new byte[]{}, 254);
        } else if (!file.exists()) {
            reason = file.getAbsolutePath() + StringDecoder.decode(new byte[]{}, 176);
        } else {
            long fileSize = file.length();
            
            // Twelve bytes cover the 4-byte box size, the ftyp box type and the 4-byte major
            // brand.
            if (fileSize >= 12) {
                FileInputStream input = null;
                
                try {
                    input = new FileInputStream(file);
                    byte[] header = new byte[12];
                    int bytesRead = input.read(header);
                    
                    if (bytesRead >= 12) {
                        // Bytes 4 to 11 must read ftypavif in ASCII; the box size in bytes 0 to 3
                        // is not checked, and a file with any other major brand returns false.
                        return header[4] == 0x66 && 
                               header[5] == 0x74 && 
                               header[6] == 0x79 && 
                               header[7] == 0x70 && 
                               (header[8] == 0x61 && header[9] == 0x76) && 
                               header[10] == 0x69 && 
                               header[11] == 0x66;
                    } else {
                        Logger.logInfo(file.getAbsolutePath() + 
                                StringDecryptor.decodeAndDecrypt(new byte[]{}, 41) + bytesRead + 
                                StringDecoder.decode(new byte[]{}, 169));
                        return false;
                    }
                    
                } catch (Exception ex) {
                    Logger.logError(ex.getMessage(), ex);
                } finally {
                    try {
                        if (input != null) input.close();
                    } catch (Exception ex) {
                        Logger.logError(ex.getMessage(), ex);
                    }
                }
                
                return false;
            } else {
                reason = file.getAbsolutePath() + 
                        StringDecoder.decode(new byte[]{}, 37) + 
                        fileSize;
            }
        }
        
        Logger.logInfo(reason);
        return false;
    }

    /**
     * Decode AVIF file
     * 
     * @param avifFile AVIF file
     * @param targetView Target view
     * @return Decoded bitmap
     */
    public static Bitmap decodeAvif(File avifFile, ImageView targetView) {
        // Decoding is skipped entirely unless RateLimiter.isEnabled() is true and isLimitReached()
        // is false.
        if (!RateLimiter.getInstance().isEnabled() || RateLimiter.getInstance().isLimitReached()) {
            return null;
        }

        Logger.logWarn(
                StringDecoder.decode(new byte[]{}, 4),
                StringDecoder.decode(new byte[]{}, 212));
        System.currentTimeMillis();

        Bitmap result;
        AvifDecoder decoder = null;
        AvifImage frame = null;
        
        try {
            byte[] avifData = readFileBytes(avifFile);
            // The whole file is read into memory before the decoder is created.
            decoder = AvifDecoder.fromByteArray(avifData);
            
            // A non-zero status from nextImage counts as failure: the diagnostics are logged,
            // recordAttempt is called, and the finally block still destroys the decoder.
            if (decoder.nextImage() != 0) {
                Logger.logWarn(
                        StringDecoder.decode(new byte[]{}, 133),
                        StringDecoder.decode(new byte[]{}, 84) + decoder.getDiag());
                RateLimiter.getInstance().recordAttempt();
                return null;
            }

            int originalWidth = decoder.getWidth();
            int originalHeight = decoder.getHeight();
            
            TargetSize targetSize = computeTargetSize(targetView, originalWidth, originalHeight);
            int targetWidth = TargetSize.getWidth(targetSize);
            int targetHeight = TargetSize.getHeight(targetSize);
            
            int sampleSize = computeSampleSize(originalWidth, originalHeight, targetWidth, targetHeight);
            // Keeps the division below valid even if computeSampleSize returned less than 1.
            if (sampleSize < 1) sampleSize = 1;
            
            // Integer division truncates, e.g. 4000x3000 with sample size 4 decodes at 1000x750.
            frame = decoder.getScaledImage(originalWidth / sampleSize, originalHeight / sampleSize);
            result = frame.getBitmap(true);
            
            if (TargetSize.isAdjusted(targetSize)) {
                result = scaleBitmap(result, 
                        TargetSize.getWidth(targetSize), 
                        TargetSize.getHeight(targetSize));
            }
            
            // A null bitmap calls RateLimiter.reset(), unlike the status and exception failures,
            // which call recordAttempt().
            if (result == null) {
                Logger.logWarn(
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 212),
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 135));
                RateLimiter.getInstance().reset();
                return null;
            }

            // RateLimiter.verifyAccess runs only after a non-null bitmap was produced.
            RateLimiter.getInstance().verifyAccess();
        } catch (Exception e) {
            Logger.logWarn(StringDecoder.decode(new byte[]{}, 70), 
                    StringDecoder.decode(new byte[]{}, 203) + e);
            RateLimiter.getInstance().recordAttempt();
            return null;
        } finally {
            // Runs on every exit, including the early returns, so the decoder and frame are
            // released whichever way the method ends.
            if (decoder != null) {
                decoder.reset();
                decoder.destroy();
            }
            if (frame != null) {
                frame.destroy();
            }
        }
        
        return result;
    }

    /**
     * Read file as byte array
     * 
     * @param file File to read
     * @return File bytes
     * @throws IOException If read fails
     */
    public static byte[] readFileBytes(File file) throws IOException {
        // A missing or unreadable file throws IOException to the caller; decodeAvif catches it as
        // a failed attempt.
        FileInputStream fileStream = new FileInputStream(file);
        BufferedInputStream bufferedStream = new BufferedInputStream(fileStream);
        
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        int bytesRead;
        
        // Reads in 16 KB chunks until read returns -1 at end of stream.
        while ((bytesRead = bufferedStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, bytesRead);
        }
        
        outputStream.close();
        return outputStream.toByteArray();
    }

    /**
     * Target size calculation result
     */
    public static class TargetSize {
        /**
         * Filled by computeTargetSize; width and height hold the view size, a size derived from
         * the aspect ratio, or the screen size.
         */
        public int width;
        public int height;
        /**
         * True only when one axis was derived from the source aspect ratio and the source exceeded
         * the fixed axis, which tells the decoders to rescale after sampling.
         */
        public boolean adjusted;

        /**
         * Get flag indicating if size was adjusted
         * 
         * @param size Target size instance
         * @return true if adjusted
         */
        public static boolean isAdjusted(TargetSize size) {
            // The static accessors take the instance as an argument, so a null size throws
            // NullPointerException.
            return size.adjusted;
        }

        /**
         * Set adjusted flag
         * 
         * @param size Target size instance
         * @param value New value
         * @return The value set
         */
        public static boolean setAdjusted(TargetSize size, boolean value) {
            // Each static setter returns the value it stores.
            size.adjusted = value;
            return value;
        }

        /**
         * Get width value
         * 
         * @param size Target size instance
         * @return Width value
         */
        public static int getWidth(TargetSize size) {
            return size.width;
        }

        /**
         * Get height value
         * 
         * @param size Target size instance
         * @return Height value
         */
        public static int getHeight(TargetSize size) {
            return size.height;
        }

        /**
         * Set width value
         * 
         * @param size Target size instance
         * @param value New width value
         * @return The value set
         */
        public static int setWidth(TargetSize size, int value) {
            size.width = value;
            return value;
        }

        /**
         * Set height value
         * 
         * @param size Target size instance
         * @param value New height value
         * @return The value set
         */
        public static int setHeight(TargetSize size, int value) {
            size.height = value;
            return value;
        }

        /**
         * @return Width value
         */
        public final int width() {
            // Reads the same field as the static getWidth.
            return width;
        }

        /**
         * @return Height value
         */
        public final int height() {
            // Reads the same field as the static getHeight.
            return height;
        }
    }
}
