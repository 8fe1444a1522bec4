/*
 * Holds one text sticker: its text, two paints, two prebuilt StaticLayouts and a Matrix that maps
 * the fixed bounds into view coordinates. draw applies the matrix and then draws each layout.
 * center maps a point forward through the matrix, and contains maps one back through the inverse.
 * StickerView and its icon events use these three to draw, hit-test and transform the sticker.
 */
package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Outlined text for the sticker view: the stroke layout is drawn first and the fill layout on
 * top, vertically centred in bounds. The caller sizes the text and builds both layouts; matrix
 * places the bounds on the view.
 */
public class TextSticker {

    public String text;
    public final TextPaint strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint fillPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    // A text box of 300 x 120 dp; the text is shrunk from maxTextSize to fit it.
    public final Rect bounds;
    public float maxTextSize;
    public float minTextSize;
    public float lineSpacingMultiplier = 1.0F;
    public StaticLayout strokeLayout;
    public StaticLayout fillLayout;
    public final Matrix matrix = new Matrix();

    public TextSticker(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: at density 2.75 the bounds are 825 by 330 pixels.
        bounds = new Rect(0, 0, Math.round(300 * metrics.density), Math.round(120 * metrics.density));
        // Sp units include the user's font scale, so these limits grow with larger system text.
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40, metrics);
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, metrics);
    }

    public void draw(Canvas canvas) {
        // save and restore keep this sticker's matrix from reaching the stickers drawn after it.
        canvas.save();
        canvas.concat(matrix);
        // The stroke is drawn first, so the fill covers the inner half of the outline.
        drawCentred(canvas, strokeLayout);
        drawCentred(canvas, fillLayout);
        canvas.restore();
    }

    private void drawCentred(Canvas canvas, StaticLayout layout) {
        // A layout the caller has not built yet is skipped.
        if (layout == null) {
            return;
        }
        canvas.save();
        // Example: with a bounds height of 330 and a layout height of 200, the text starts 65
        // pixels below the top. A taller layout gives a negative offset and extends above the
        // bounds.
        canvas.translate(bounds.left, bounds.top + (bounds.height() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    /** The centre of the bounds in view coordinates. */
    public float[] center() {
        float[] point = {bounds.exactCenterX(), bounds.exactCenterY()};
        matrix.mapPoints(point);
        return point;
    }

    /** True when the view point (x, y) falls inside the placed bounds. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix that cannot be inverted, such as one with zero scale, makes every point count
        // as outside.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        // The edges count as inside.
        return point[0] >= bounds.left && point[0] <= bounds.right
                && point[1] >= bounds.top && point[1] <= bounds.bottom;
    }
}
