// Stand-in for the ad SDK (not served by any registry): the banner view.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Takes its ad size in dp (limited by what the parent allows) and, once a request is loaded,
 * draws a light-grey box with a darker border and the word "Ad" in the middle.
 */
public class BaseAdView extends View {
    private final Paint fill = new Paint();
    private final Paint border = new Paint();
    private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String adUnitId;
    private AdSize adSize;
    private boolean loaded;

    public BaseAdView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        fill.setStyle(Paint.Style.FILL);
        fill.setColor(Color.rgb(0xEE, 0xEE, 0xEE));
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.rgb(0x99, 0x99, 0x99));
        border.setStrokeWidth(Math.max(1f, density));
        label.setColor(Color.rgb(0x33, 0x33, 0x33));
        label.setTextAlign(Paint.Align.CENTER);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        // Can be set again here; the SDK's AdView throws IllegalStateException when the ad unit id
        // is set a second time.
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        // Can be replaced freely here; the SDK's AdView throws IllegalStateException when the ad
        // size is set a second time.
        this.adSize = adSize;
        requestLayout();
        invalidate();
    }

    /** Loads a request: no network, the placeholder simply counts as loaded. */
    public void loadAd(AdRequest request) {
        // Needs neither a size nor an ad unit id here, while the SDK's loadAd throws
        // IllegalStateException unless both are set first.
        loaded = true;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(adWidthPx(), widthMeasureSpec),
                resolveSize(adHeightPx(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int boxWidth = Math.min(adWidthPx(), getWidth());
        int boxHeight = Math.min(adHeightPx(), getHeight());
        if (!loaded || boxWidth <= 0 || boxHeight <= 0) {
            return;
        }
        float left = (getWidth() - boxWidth) / 2f;
        float top = (getHeight() - boxHeight) / 2f;
        float inset = border.getStrokeWidth() / 2f;
        canvas.drawRect(left, top, left + boxWidth, top + boxHeight, fill);
        canvas.drawRect(left + inset, top + inset, left + boxWidth - inset, top + boxHeight - inset, border);
        float density = getResources().getDisplayMetrics().density;
        label.setTextSize(Math.min(14f * density, boxHeight * 0.6f));
        float baseline = top + boxHeight / 2f - (label.descent() + label.ascent()) / 2f;
        canvas.drawText("Ad", left + boxWidth / 2f, baseline, label);
    }

    private int adWidthPx() {
        return adSize == null ? 0 : Math.max(0, Math.round(adSize.width * getResources().getDisplayMetrics().density));
    }

    private int adHeightPx() {
        return adSize == null ? 0 : Math.max(0, Math.round(adSize.height * getResources().getDisplayMetrics().density));
    }
}
