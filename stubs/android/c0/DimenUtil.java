/*
 * Stand-in for a density helper that the first commit imports as c0.DimenUtil, beside an obfuscated
 * class of the RxPicker library; its real library could not be identified, so the renamed package
 * is kept. dp2px converts density-independent pixels to pixels for the context's screen.
 */
package c0;

import android.content.Context;

public final class DimenUtil {

    private DimenUtil() {
    }

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
