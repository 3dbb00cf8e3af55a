/*
 * Stand-in for the face sample's quality config (imported under the renamed package
 * facequality): the quality limits of one quality level, read as fields or through the
 * get...Value() getters (the app uses both forms).
 */
package facequality;

/** Quality limits for FaceConfig. */
public class QualityConfig {

    public final float blurness;
    public final float brightness;
    public final float brightnessMax;
    public final float occlusionLeftEye;
    public final float occlusionRightEye;
    public final float occlusionNose;
    public final float occlusionMouth;
    public final float occlusionLeftContour;
    public final float occlusionRightContour;
    public final float occlusionChin;
    public final int headPitch;
    public final int headYaw;
    public final int headRoll;

    QualityConfig(float blurness, float brightness, float brightnessMax, float occlusionEye, float occlusionNoseMouth,
                  float occlusionContour, float occlusionChin, int headAngle) {
        this.blurness = blurness;
        this.brightness = brightness;
        this.brightnessMax = brightnessMax;
        this.occlusionLeftEye = occlusionEye;
        this.occlusionRightEye = occlusionEye;
        this.occlusionNose = occlusionNoseMouth;
        this.occlusionMouth = occlusionNoseMouth;
        this.occlusionLeftContour = occlusionContour;
        this.occlusionRightContour = occlusionContour;
        this.occlusionChin = occlusionChin;
        this.headPitch = headAngle;
        this.headYaw = headAngle;
        this.headRoll = headAngle;
    }

    public float getBlurnessValue() {
        return blurness;
    }

    public float getBrightnessValue() {
        return brightness;
    }

    public float getBrightnessMaxValue() {
        return brightnessMax;
    }

    public float getOcclusionLeftEyeValue() {
        return occlusionLeftEye;
    }

    public float getOcclusionRightEyeValue() {
        return occlusionRightEye;
    }

    public float getOcclusionNoseValue() {
        return occlusionNose;
    }

    public float getOcclusionMouthValue() {
        return occlusionMouth;
    }

    public float getOcclusionLeftContourValue() {
        return occlusionLeftContour;
    }

    public float getOcclusionRightContourValue() {
        return occlusionRightContour;
    }

    public float getOcclusionChinValue() {
        return occlusionChin;
    }

    public int getHeadPitchValue() {
        return headPitch;
    }

    public int getHeadYawValue() {
        return headYaw;
    }

    public int getHeadRollValue() {
        return headRoll;
    }
}
