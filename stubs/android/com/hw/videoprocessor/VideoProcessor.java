/*
 * Stand-in for VideoProcessor (com.hw.videoprocessor, JitPack only), imported by the first commit
 * under the obfuscated name e4.e_2; the chain processor(ctx).input().output().bitrate().outWidth()
 * .outHeight().process() matches its builder. This is an honest minimal replacement: process()
 * does NOT re-encode the video; it copies the input file to the output path unchanged (the asked
 * bitrate and size are accepted but not applied), so callers get a playable file where they expect
 * the compressed one.
 */
package com.hw.videoprocessor;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class VideoProcessor {

    private VideoProcessor() {
    }

    /**
     * The context is dropped here; the library's Processor keeps it and uses it to read the input
     * when it processes.
     */
    public static Processor processor(Context context) {
        return new Processor();
    }

    public static final class Processor {

        private String input;
        private String output;
        private int bitrate;
        private int outWidth;
        private int outHeight;

        public Processor input(String input) {
            this.input = input;
            return this;
        }

        public Processor output(String output) {
            this.output = output;
            return this;
        }

        public Processor bitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Processor outWidth(int outWidth) {
            this.outWidth = outWidth;
            return this;
        }

        public Processor outHeight(int outHeight) {
            this.outHeight = outHeight;
            return this;
        }

        /** Runs on the calling thread; writes the output file (a copy of the input, see above). */
        public void process() throws IOException {
            File target = new File(output);
            File parent = target.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("Cannot create " + parent);
            }
            try (InputStream in = new FileInputStream(input); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        }
    }
}
