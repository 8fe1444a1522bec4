/*
 * Clips a frame's children to the shape of a drawable. setMask loads the drawable and asks for a
 * redraw. dispatchDraw then draws the children and the mask in two nested layers and merges them.
 * The mask is resized to the view on every draw, so it follows layout changes.
 */
package com.ixritro.framedesign;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose children show only where the mask drawable is opaque. The children are drawn
 * into an offscreen layer and the mask, stretched to the view, is applied with DST_IN. With no
 * mask the children draw as usual.
 */
public class MaskableFrameLayout extends FrameLayout {

    private Drawable mask;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // DST_IN keeps the children's pixels scaled by the mask's alpha. A mask pixel at alpha 128
        // leaves a child pixel at about half its alpha, and alpha 0 removes it.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /** Uses the drawable resource as the mask. */
    public void setMask(int drawableRes) {
        // getDrawable throws Resources.NotFoundException for an id that has no drawable.
        mask = getContext().getDrawable(drawableRes);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // With no mask, or with a zero-sized view, no layers are made at all.
        if (mask == null || width == 0 || height == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // saved is the count before the first layer. restoreToCount below pops both layers: first
        // the mask is merged onto the children, then the result goes onto the canvas.
        int saved = canvas.saveLayer(0, 0, width, height, null);
        super.dispatchDraw(canvas);
        // The mask goes into its own layer, which is merged onto the children with DST_IN.
        canvas.saveLayer(0, 0, width, height, maskPaint);
        // Bounds are set on every draw, so the mask stretches to the current width and height.
        mask.setBounds(0, 0, width, height);
        mask.draw(canvas);
        canvas.restoreToCount(saved);
    }
}
