/*
 * Appends a single line to a file and is written as a Runnable, so the write can be handed to an
 * executor or thread. Each run opens the file, writes the line, flushes and closes the writer in
 * finally. Any exception is printed and not rethrown.
 */
package filelog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * 文件追加一行
 */
public final class LineAppender implements Runnable {
    public File file;
    public String line;

    public LineAppender(File file, String line) {
        this.file = file;
        this.line = line;
    }

    @Override
    public final void run() {
        PrintWriter out = null;
        try {
            out = new PrintWriter(new BufferedWriter(new FileWriter(this.file, true))); // open the file in append mode

            out.println(line); // write the line, followed by a line break
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }
}
