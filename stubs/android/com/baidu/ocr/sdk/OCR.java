/*
 * Stand-in for the Baidu OCR SDK's OCR client (com.baidu.ocr.sdk). The real client uploads the
 * picture to Baidu's OCR service, which this host cannot reach; this one has no character
 * recognition. It reads the card number from a text file beside the picture instead:
 * "<image path>.txt", whose first line holds the number as printed on the card (digits, spaces
 * allowed). The stand-in CameraActivity writes that file with the picture; a test writes it
 * itself. No image file, or no such text file: onError with an OCRError. A text file without
 * digits: onResult with an empty number (a card whose number is unreadable). The answer is
 * posted to the main thread, as one that arrives later.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/** Recognizes bank cards in pictures. */
public class OCR {

    /** Suffix of the text file that carries the number printed on the pictured card. */
    public static final String NUMBER_FILE_SUFFIX = ".txt";

    private static volatile OCR instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OCR(Context context) {
    }

    public static OCR getInstance(Context context) {
        if (instance == null) {
            synchronized (OCR.class) {
                if (instance == null) {
                    instance = new OCR(context);
                }
            }
        }
        return instance;
    }

    /**
     * No token step is needed here. The SDK's client must first get an access token through
     * initAccessToken or initAccessTokenWithAkSk.
     */
    public void recognizeBankCard(BankCardParams params, final OnResultListener<BankCardResult> listener) {
        File image = params == null ? null : params.getImageFile();
        final Object answer;
        if (image == null || !image.isFile() || image.length() == 0) {
            answer = new OCRError(OCRError.IMAGE_EMPTY, "image file is empty or missing");
        } else {
            String number = readNumber(new File(image.getPath() + NUMBER_FILE_SUFFIX));
            answer = number == null
                    ? new OCRError(OCRError.RECOGNIZE_BANK_CARD_FAILED, "recognize bank card error")
                    : new BankCardResult(number);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (answer instanceof OCRError) {
                    listener.onError((OCRError) answer);
                } else {
                    listener.onResult((BankCardResult) answer);
                }
            }
        });
    }

    /** First line of the number file with everything but digits and spaces dropped, or null. */
    private static String readNumber(File numberFile) {
        if (!numberFile.isFile()) {
            return null;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(numberFile), "UTF-8"));
            String line = reader.readLine();
            return line == null ? "" : line.replaceAll("[^0-9 ]", "").trim();
        } catch (IOException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
