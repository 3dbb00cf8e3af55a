/*
 * Renders text as a QR code bitmap, optionally with a logo stamped in its centre. createImage
 * scales the logo through getScaleLogo, encodes the text with ZXing at the requested size, then
 * fills an ARGB pixel array one pixel at a time, letting the logo override the code inside its
 * centred rectangle. Empty text or an encoding failure yields null.
 */
package com.yf.module_basetool.utils;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

import com.google.zxing.qrcode.QRCodeWriter;

public class CodeUtil {

    /**
     * 二维码的生成
     * @param text     二维码中包含的文本信息
     * @param width    宽
     * @param height   高
     * @param logoBitmap Logo
     * @return         生成二维码的bitmap
     */
    public static Bitmap createImage(String text, int width, int height, Bitmap logoBitmap){
        if (TextUtils.isEmpty(text)){
            return null;
        }
        try {
            Bitmap logo = getScaleLogo(logoBitmap, width, height);
            int offsetX = width / 2;
            int offsetY = height / 2;

            // With no logo, logoW and logoH stay 0, so the logo rectangle is empty and every pixel
            // comes from the QR matrix.
            int logoW = 0;
            int logoH = 0;
            if(logo!=null){
                logoW = logo.getWidth();
                logoH = logo.getHeight();

                // Centres the logo: a 500x500 code with a 100x100 logo gives offsets of 200,
                // covering x and y from 200 to 299.
                offsetX = (width - logoW) / 2;
                offsetY = (height - logoH) / 2;
            }

            Hashtable<EncodeHintType, Object> hst = null;
            hst = new Hashtable<EncodeHintType, Object>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 设置字符编码
            // Level H is the highest QR error correction, leaving the most redundancy for modules
            // hidden under the logo; margin 0 removes the quiet zone.
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hst.put(EncodeHintType.MARGIN, 0);
            //生成二维码
            BitMatrix matrix= (new QRCodeWriter()).encode(text, BarcodeFormat.QR_CODE, width, height, hst);

            // Row-major array indexed y * width + x, matching the stride of width passed to
            // setPixels.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (x >= offsetX && x < offsetX + logoW && y >= offsetY && y < offsetY + logoH){
                        int pixel = logo.getPixel(x - offsetX, y - offsetY);
                        // Fully transparent logo pixels (value 0) fall back to the QR module
                        // colour, so the code shows through them; partly transparent pixels are
                        // kept as they are.
                        if (pixel == 0) {
                            if (matrix.get(x, y)) {
                                pixel = 0xff000000;
                            } else {
                                pixel = 0xffffffff;
                            }
                        }
                        pixels[y * width + x] = pixel;
                    } else{
                        if (matrix.get(x, y)) {
                            pixels[y * width + x] = 0xff000000;
                        } else {
                            pixels[y* width + x] = 0xffffffff;
                        }
                    }

                }
            }
            //生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // 下面这句是关键的代码，可以是bitmap变成我们想要的图片
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取logo
     */
    private static Bitmap getScaleLogo(Bitmap bitmap, int w, int h) {
        if(bitmap==null){
            return null;
        }
        Matrix matrix = new Matrix();
        // Fits the logo within one fifth of each side while keeping its aspect: for a 500x500 code
        // and a 200x100 logo, sx is 0.5 and sy is 1.0, so a ratio of 0.5 gives 100x50. Smaller
        // logos are enlarged the same way.
        float sx = (float) 1.0 * w / 5 / bitmap.getWidth();
        float sy = (float) 1.0 * h / 5 / bitmap.getHeight();

        float ratio = Math.min(sx,sy);

        matrix.postScale(ratio, ratio);
        Bitmap bitmapNew = Bitmap.createBitmap(bitmap
                , 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bitmapNew;
    }

}
