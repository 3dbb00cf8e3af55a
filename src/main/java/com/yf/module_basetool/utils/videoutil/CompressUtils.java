/*
 * Compresses a video on a new background thread. It reads the video's width, height and bitrate,
 * then re-encodes it at one fifth of each dimension and half the bitrate. It reports the output
 * path through the caller's Handler. The method returns at once, and the Handler gets a Message
 * only when processing succeeds.
 */
package com.yf.module_basetool.utils.videoutil;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.hw.videoprocessor.VideoProcessor;

import java.io.File;

public class CompressUtils {

    public static void compressVideo(Context context, String path, Handler handler) {
        //设置压缩完的保存本地路径
        String compressVideoPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + "DCIM" + File.separator + "Camera/" + System.currentTimeMillis() + ".mp4";
        new Thread(new Runnable() {
            @Override
            public void run() {

                // If an exception happens before encoding, this stays 0, but it is read only on
                // success.
                long startTime = 0;
                boolean isCompress = false;

                try {
                    final MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    mmr.setDataSource(path);
                    final String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);//视频宽
                    final String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    String bitrate = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);//视频码率
                    // The retriever is released once all three strings are read, before any of
                    // them is parsed.
                    mmr.release();

                    // Integer division turns a 1920x1080 source into 384x216. A missing metadata
                    // string makes parseInt throw, and the catch then suppresses the message.
                    int videoW = Integer.parseInt(width) / 5;
                    int videoH = Integer.parseInt(height) / 5;
                    int videoBitrate = Integer.parseInt(bitrate);

                    startTime = System.currentTimeMillis();

                    // The bitrate is halved, so 8000000 becomes 4000000.
                    VideoProcessor.processor(context).input(path)
                            .output(compressVideoPath)
                            .bitrate(videoBitrate / 2) //码率减半
                            .outWidth(videoW) //设置宽度
                            .outHeight(videoH)//设置高度
                            .process();

                    isCompress = true;

                } catch (Exception e) {
                    e.printStackTrace();
                    isCompress = false;
                }

                if (isCompress) {
                    Log.e("aaa", "压缩耗时：" + (System.currentTimeMillis() - startTime) / 1000 + "秒");
                    // Sizes are truncated to whole MB, so a 1.9 MB file logs as 1.
                    Log.e("aaa", "视频压缩后大小：" + new File(compressVideoPath).length() / 1024 / 1024 + "MB");
                    Log.e("aaa", "视频大小：" + new File(path).length() / 1024 / 1024 + "MB");
                    // The obj field carries the output path String to the Handler.
                    Message message = new Message();
                    message.obj = compressVideoPath;
                    handler.sendMessage(message);
                }
            }
        }).start();

    }


}
