/*
 * Draws a bar "sound wave" that is mirrored around the view's vertical center line. currentHeights
 * holds each bar's height in multiples of barWidth, and onDraw uses only the first half of that
 * list, drawing each bar on both sides. animateHeights stretches the lower default bars into
 * currentHeights, and resetHeights or restartWave copy the defaults back and request a redraw.
 * animateHeights does not call postInvalidate itself, so its heights appear only when a later
 * redraw happens.
 */
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

public class WaveView extends View {

    public int defaultBarWidth = 4;

    public int barWidth;

    public int minBarHeight = 2;

    public int maxBarHeight = 12;

    public int barSpacing;

    public Paint paint;

    /**
     * There are 18 entries, but onDraw uses only the first 9 (2,4,2,4,3,5,7,9,12), so the tallest
     * bar sits furthest from the center on each side.
     */
    public int[] defaultHeights = new int[]{
            2, 4, 2, 4, 3, 5, 7, 9, 12, 9, 7, 3, 4, 3, 4, 2, 4, 2
    };

    public LinkedList<Integer> tempHeights = new LinkedList<>();

    public RectF barRect = new RectF();

    public LinkedList<Integer> currentHeights = new LinkedList<>();

    public float heightRatio = 0.8f;

    /**
     * Replaces the list's contents with the array values in order, so after this call the list's
     * size equals arrayData.length.
     */
    public static void copyToList(List list, int[] arrayData) {

        list.clear();
        for (int i = 0; i < arrayData.length; i++) {
            list.add(arrayData[i]);
        }
    }

    public WaveView(Context context) {
        super(context);
        initialize();
    }

    public WaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public WaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }



    public final synchronized void animateHeights() {
        // With the defaults, maxHeight = 2 + round(0.8 * 10) = 10, so every default bar below 10
        // is stretched and the 12 bar stays unchanged.
        int minHeightRemain = maxBarHeight - minBarHeight;
        //低于阈值的柱按比例拉高，其余保持默认高度
        int maxHeight = minBarHeight + Math.round(heightRatio * minHeightRemain);

        // Indexing defaultHeights by currentHeights' size requires currentHeights to be no longer
        // than defaultHeights, which copyToList ensures.
        for (int i = 0; i < currentHeights.size(); i++) {
            if (defaultHeights[i] < maxHeight) {
                // Scaling uses factor 1.8 and truncates, e.g. 9 -> 16 and 2 -> 3, so height units
                // stay whole numbers.
                currentHeights.set(i, (int) (defaultHeights[i] * (heightRatio + 1)));
            } else {
                currentHeights.set(i, defaultHeights[i]);
            }
        }
    }

    /**
     * resetHeights and restartWave have the same body: both discard tempHeights, restore the
     * default heights and schedule a redraw from any thread.
     */
    public final synchronized void resetHeights() {
        tempHeights.clear();
        copyToList(currentHeights, defaultHeights);
        postInvalidate();
    }

    public final synchronized void restartWave() {
        tempHeights.clear();
        copyToList(currentHeights, defaultHeights);
        postInvalidate();
    }

    /**
     * Called from every constructor so the paint and heights exist before the first onDraw.
     */
    public final void initialize() {
        paint = new Paint();
        // An opaque ARGB color (alpha 0xFF) used for every bar.
        int barColor = 0xFF5065FF;
        paint.setColor(barColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        copyToList(currentHeights, defaultHeights);

        barWidth = defaultBarWidth;

        // With the default width of 4, bars are 4 px wide with 8 px gaps.
        barSpacing = barWidth * 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Integer halves, so an odd width or height places the center line half a pixel to the
        // left or top.
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        //绘制方式
        //第一步(中轴线的右侧)，barRect.left=centerX+barSpacing/2+i*(barWidth+barSpacing)，barRect.right=barRect.left+barWidth
        // 第二步(中轴线的左侧)，barRect.right=centerX-(barSpacing/2+i*(barWidth+barSpacing))，barRect.left=barRect.right-barWidth
        int waveCount = currentHeights.size() / 2;
        // For i = 0 with default sizes, the right bar spans centerX+4 to centerX+8 and the left
        // bar spans centerX-8 to centerX-4; for i = 1 the right bar starts at centerX+16.
        for (int i = 0; i < waveCount; i++) {
            //画右侧
            barRect.left = centerX + barSpacing / 2 + barWidth * i + barSpacing * i;
            // Height units are converted to pixels by multiplying by barWidth and halving around
            // centerY: unit 2 gives top centerY-4 and bottom centerY+4.
            barRect.top = centerY - currentHeights.get(i) * barWidth / 2;
            barRect.right = barRect.left + barWidth;
            barRect.bottom = centerY + currentHeights.get(i) * barWidth / 2;
            canvas.drawRoundRect(barRect, 6, 6, paint);

            //画左侧
            barRect.right = centerX - (barSpacing / 2 + barWidth * i + barSpacing * i);
            barRect.left = barRect.right - barWidth;
            barRect.top = centerY - currentHeights.get(i) * barWidth / 2;
            barRect.bottom = centerY + currentHeights.get(i) * barWidth / 2;
            canvas.drawRoundRect(barRect, 6, 6, paint);

        }
    }
}
