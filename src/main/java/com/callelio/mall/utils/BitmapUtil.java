/*
 * Prepares photos as bytes. compressImage decodes a file at reduced resolution through
 * getSmallBitmap and calculateInSampleSize, turns it upright by the EXIF angle from getRotateAngle
 * and rotate, and encodes it as JPEG. imageCompress instead takes an existing bitmap and lowers
 * JPEG quality until the bytes fit a size limit.
 */
package com.callelio.mall.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 *
位图工具类
 * */
public class BitmapUtil {

    /**
     * 获取图片旋转角度
     */
    public static int getRotateAngle(String filePath){
        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }

        // Stays 0 for normal, missing or mirrored orientations, and when the EXIF data cannot be
        // read.
        int rotate = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * 旋转bitmap
     */
    public static Bitmap rotate(int angle, Bitmap bitmap) {
        if (bitmap != null) {
            Matrix m = new Matrix();
            m.postRotate(angle);
            // createBitmap returns a new bitmap whose width and height are swapped for 90 and 270
            // degrees; the input bitmap is not recycled here.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), m, true);
        }
        return bitmap;
    }

    /**
     * 压缩图片
     */
    public static byte[] compressImage(String imagePath) {
        Bitmap bitmap = getSmallBitmap(imagePath);
        int angle = getRotateAngle(imagePath);
        if (angle != 0) {
            bitmap = rotate(angle, bitmap);
        }
        // This empty array is returned if encoding throws, for example when decoding produced a
        // null bitmap.
        byte[] bytes = new byte[0];
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            bitmap.recycle();
            bytes = stream.toByteArray();
            stream.close();
        }catch (Exception e){e.printStackTrace();}
        return bytes;
    }
    /**
     * 按尺寸采样解码图片
     */

    public static Bitmap getSmallBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills in the image size; the same options object, including
        // RGB_565, is reused for the real decode below.
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        //Returns null, sizes are in the options variable
        BitmapFactory.decodeFile(filePath, options);
        // Target bounds in pixels that drive the sample size.
        int width = 480;
        int height = 800;
        options.inSampleSize = calculateInSampleSize(options, width, height);
        //A bitmap is created with the decreased size
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                             int reqHeight) {
        //Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Samples only when a side exceeds its target and takes the smaller rounded ratio so
        // neither side drops far below it: a 3000x4000 image gives round(4000/800)=5 and
        // round(3000/480)=6, so 5 is returned, which the decoder rounds down to a power of two, 4.
        if (height > reqHeight || width > reqWidth) {
            //Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / reqHeight);
            final int widthRatio = Math.round((float) width / reqWidth);
            inSampleSize = Math.min(heightRatio, widthRatio);
        }
        return inSampleSize;
    }

    /**
     * 质量压缩
     * @param bitmap
     * @param isRecycle
     * @param sizeLimit    压缩后大小
     */
    public static byte[] imageCompress(Bitmap bitmap, boolean isRecycle, double sizeLimit) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The first pass is lossless PNG and only measures size. Each later pass is JPEG at
        // quality 90, 80, 70… until the output is at most sizeLimit KB or quality 0 has been used.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);

        int quality = 90;
        while (output.toByteArray().length > sizeLimit * 1024 && quality >= 0) {
            output.reset();//清空output
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);//按当前质量压缩，把压缩后的数据存放到output中
            quality -= 10;
        }
        // A recycled bitmap can no longer be drawn, so pass true only when the caller is finished
        // with it.
        if (isRecycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }

}
