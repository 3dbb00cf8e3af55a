/*
 * Stand-in for the face sample's quality-config manager (imported under the renamed package
 * facequality): picks the quality limits of a level. Levels: 0 normal, 1 low (lenient),
 * 2 high (strict); any other level has no config (null), which the callers treat as a failure.
 * The app calls it in two forms, init/config and loadConfig/getQualityConfig; both are here.
 */
package facequality;

import android.content.Context;

/** Holds the quality config of the level loaded last. */
public class FaceQualityManager {

    public static final int QUALITY_NORMAL = 0;
    public static final int QUALITY_LOW = 1;
    public static final int QUALITY_HIGH = 2;

    private static final FaceQualityManager INSTANCE = new FaceQualityManager();

    private QualityConfig config;

    public static FaceQualityManager getInstance() {
        return INSTANCE;
    }

    /** Loads the limits of the given level; returns whether the level has any. */
    public boolean loadConfig(Context context, int qualityLevel) {
        switch (qualityLevel) {
            case QUALITY_NORMAL:
                config = new QualityConfig(0.6f, 40f, 220f, 0.6f, 0.7f, 0.8f, 0.6f, 20);
                break;
            case QUALITY_LOW:
                config = new QualityConfig(0.8f, 30f, 240f, 0.95f, 0.95f, 0.95f, 0.95f, 30);
                break;
            case QUALITY_HIGH:
                config = new QualityConfig(0.4f, 50f, 200f, 0.4f, 0.5f, 0.6f, 0.4f, 15);
                break;
            default:
                config = null;
                break;
        }
        return config != null;
    }

    /** Same as {@link #loadConfig}. */
    public boolean init(Context context, int qualityLevel) {
        return loadConfig(context, qualityLevel);
    }

    /** The limits loaded last, or null. */
    public QualityConfig getQualityConfig() {
        return config;
    }

    /** Same as {@link #getQualityConfig}. */
    public QualityConfig getConfig() {
        return config;
    }
}
