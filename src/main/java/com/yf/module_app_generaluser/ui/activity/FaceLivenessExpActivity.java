/*
 * Extends the face SDK's liveness screen to hand one face image back to the caller when detection
 * finishes. onLivenessCompletion first lets the parent class handle the result. On OK with
 * mIsCompletion set, it calls returnBestImage; on a detect timeout, it shows mViewBg and a toast.
 * returnBestImage ranks the crop map by a score parsed from each key and takes the top entry's
 * base64 string. It stores that string in the IntentUtils singleton and finishes with result code
 * 1, so the caller reads the image from IntentUtils rather than from the Intent.
 */
package com.yf.module_app_generaluser.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.baidu.idl.face.platform.ui.utils.IntentUtils;
import com.yf.module_basetool.utils.ToastTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceLivenessExpActivity extends FaceLivenessActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 活体检测完成回调
     * @param status        活体状态码
     * @param message       活体状态消息
     * @param base64ImageMap        图片集合
     * @param base64ImageCropMap    抠图集合，取其中最优的一张作为结果
     * @param current_mode  当前模式
     */
    @Override
    public void onLivenessCompletion(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageMap, HashMap<String, ImageInfo> base64ImageCropMap, int current_mode) {
        super.onLivenessCompletion(status, message, base64ImageMap, base64ImageCropMap,current_mode);
        // An image is returned only for a completed OK run; statuses other than OK and the timeout
        // are left entirely to the parent class.
        if (status == FaceStatusNewEnum.OK && mIsCompletion) {
            returnBestImage(base64ImageMap, base64ImageCropMap);
        } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
            // The toast is tied to mViewBg existing, so with no background view a timeout shows
            // nothing from this class.
            if (mViewBg != null) {
                mViewBg.setVisibility(View.VISIBLE);
                ToastTool.showToast("超时");
            }
        }
    }


    // 按图片分值排序，返回最优照片
    public final void returnBestImage(HashMap<String, ImageInfo> images, HashMap<String, ImageInfo> sortedNoCropMap) {
        // Stays null when the crop map is null or empty, and that null is what gets stored in
        // IntentUtils.
        String imageSrc = null;
        if (images != null && images.size() > 0) {
            List<Map.Entry<String, ImageInfo>> list = new ArrayList<>(images.entrySet());
            Collections.sort(list, new Comparator<Map.Entry<String, ImageInfo>>() {
                @Override
                public int compare(Map.Entry<String, ImageInfo> o1, Map.Entry<String, ImageInfo> o2) {
                    Float preStr1 = Float.valueOf(o1.getKey().split("_")[2]);
                    Float preStr2 = Float.valueOf(o2.getKey().split("_")[2]);
                    return preStr2.compareTo(preStr1);
                }
            });
        }
        if (sortedNoCropMap != null && sortedNoCropMap.size() > 0) {
            List<Map.Entry<String, ImageInfo>> list = new ArrayList<>(sortedNoCropMap.entrySet());
            Collections.sort(list, new Comparator<Map.Entry<String, ImageInfo>>() {
                @Override
                public int compare(Map.Entry<String, ImageInfo> o1, Map.Entry<String, ImageInfo> o2) {
                    // Each key is split on underscores and its third piece parsed as a float
                    // score, e.g. key a_b_0.92 scores 0.92. A key with fewer than three pieces, or
                    // a non-numeric third piece, throws here.
                    Float preStr1 = Float.valueOf(o1.getKey().split("_")[2]);
                    Float preStr2 = Float.valueOf(o2.getKey().split("_")[2]);
                    // Comparing the second score to the first sorts in descending order, so scores
                    // 0.7 and 0.9 come out as 0.9 then 0.7, and index 0 is the best.
                    return preStr2.compareTo(preStr1);
                }
            });
            // 取质量最好的照片
            Map.Entry<String, ImageInfo> mapBestImage = list.get(0);
            imageSrc = mapBestImage.getValue().getBase64();
        }

        // 在Intent传递的`IntentUtils`类中转存大图
        Log.v("----success", "活体检测成功");

        // The base64 image goes through the IntentUtils singleton, while the Intent returned below
        // carries no extras.
        IntentUtils.getInstance().setBitmap(imageSrc);
        Intent intent = new Intent();
        // The caller sees result code 1 on success; RESULT_OK is not used.
        FaceLivenessExpActivity.this.setResult(1, intent);
        FaceLivenessExpActivity.this.finish();
    }



}
