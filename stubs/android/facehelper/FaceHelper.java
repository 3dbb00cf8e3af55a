/*
 * Stand-in for the app's will-video recorder around the Tencent face SDK (imported under the
 * renamed package facehelper; its library is not served). This host has no camera, so the
 * "recording" is a placeholder file: start() writes "<dir>/<nonce>.mp4" as an MP4 'ftyp' box
 * followed by a 'free' box naming the nonce, the camera and the start time (no frames), then
 * calls Listener.onSuccess (onFailure if the file cannot be written). complete(...) closes the
 * recording by appending a 'free' box with the end time; release() before complete deletes the
 * file and calls onCancel. Everything runs on the calling thread.
 */
package facehelper;

import android.app.Activity;
import android.content.Intent;

import com.tencent.cloud.huiyansdkface.facelight.net.model.Param;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/** Records the will video of one face verification. */
public class FaceHelper {

    private static final Charset ASCII = Charset.forName("US-ASCII");

    private final Listener listener;
    private final File videoFile;
    private final String nonce;
    private boolean frontCamera = true;
    private boolean recording;

    /** activity is the screen the recording belongs to; the stand-in needs nothing from it. */
    public FaceHelper(Activity activity, Listener listener, String dir, String nonce) {
        this.listener = listener;
        this.nonce = nonce;
        this.videoFile = new File(dir, nonce + ".mp4");
    }

    /** Chooses the camera; the recording's rotation goes to Param (front 270, back 90 degrees). */
    public void prepare(boolean useFrontCamera) {
        frontCamera = useFrontCamera;
        Param.setRolateInfo(useFrontCamera ? "270" : "90");
    }

    /** Starts recording and reports it to the listener. */
    public void start() {
        try {
            File dir = videoFile.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            DataOutputStream out = new DataOutputStream(new FileOutputStream(videoFile, false));
            try {
                byte[] brands = "isommp41".getBytes(ASCII);
                out.writeInt(8 + 4 + 4 + brands.length);
                out.write("ftyp".getBytes(ASCII));
                out.write("isom".getBytes(ASCII));
                out.writeInt(0x200);
                out.write(brands);
                writeFreeBox(out, "nonce=" + nonce + ";camera=" + (frontCamera ? "front" : "back")
                        + ";start=" + System.currentTimeMillis());
            } finally {
                out.close();
            }
        } catch (IOException e) {
            recording = false;
            listener.onFailure();
            return;
        }
        recording = true;
        listener.onSuccess();
    }

    /**
     * The stand-in records without another Activity, so it has no result to take; returns
     * whether the result was its own (never).
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Stops the recording and keeps the file. */
    public void complete(int requestCode, int resultCode, Intent data) {
        if (!recording) {
            return;
        }
        recording = false;
        try {
            DataOutputStream out = new DataOutputStream(new FileOutputStream(videoFile, true));
            try {
                writeFreeBox(out, "end=" + System.currentTimeMillis());
            } finally {
                out.close();
            }
        } catch (IOException e) {
            listener.onFailure();
        }
    }

    /** Drops an unfinished recording. */
    public void release() {
        if (recording) {
            recording = false;
            videoFile.delete();
            listener.onCancel();
        }
    }

    private static void writeFreeBox(DataOutputStream out, String text) throws IOException {
        byte[] payload = text.getBytes(ASCII);
        out.writeInt(8 + payload.length);
        out.write("free".getBytes(ASCII));
        out.write(payload);
    }

    /** Hears how the recording went. */
    public interface Listener {
        void onSuccess();

        void onFailure();

        void onCancel();
    }
}
