/*
 * Turns the text typed into a dialog's EditText into a TextSticker on EffectActivity's sticker
 * view, then dismisses the dialog. For non-blank text, onClick sets the outline and fill paints
 * and shrinks the text size until the wrapped text fits the sticker bounds. If even the minimum
 * size overflows, it truncates the text with an ellipsis, then builds matching stroke and fill
 * layouts. The sticker is added at once if the view is laid out, otherwise through a posted task.
 */
package app.editor;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.EditText;

import com.ixritro.stickerview.StickerView;
import com.ixritro.women.saree.photo.editor.EffectActivity;


import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import sticker.TextSticker;

public final class AddTextClickListener implements View.OnClickListener {
    public final EditText input;
    public final EffectActivity activity;
    /**
     * The dialog is read from this holder's element only at click time, so the holder may be
     * filled after the listener is built.
     */
    public final Ref.ObjectRef dialog;

    public AddTextClickListener(EditText input, EffectActivity activity, Ref.ObjectRef dialog) {
        this.input = input;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        EffectActivity activity = this.activity;
        Ref.ObjectRef dialog = this.dialog;
        Editable text = input.getText();
        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
        String string = StringsKt.trim(text).toString();
        // Blank or whitespace-only input skips the sticker entirely; the dialog is still dismissed
        // at the end.
        if (string.length() > 0) {
            TextSticker sticker = new TextSticker(activity);
            sticker.text = string;
            TextPaint strokePaint = sticker.strokePaint;
            // Opaque black for the outline; opaque white below for the fill.
            strokePaint.setColor(Color.BLACK);
            TextPaint fillPaint = sticker.fillPaint;
            fillPaint.setColor(Color.WHITE);
            sticker.alignment = Layout.Alignment.ALIGN_CENTER;
            Rect bounds = sticker.bounds;
            int height = bounds.height();
            int width = bounds.width();
            String currentText = sticker.text;
            // Fitting needs non-empty text and a non-empty bounds rect; otherwise no stroke or
            // fill layout is built here.
            if (currentText != null && currentText.length() > 0 && height > 0 && width > 0) {
                float textSize = sticker.maxTextSize;
                if (!(textSize <= 0.0F)) {
                    // Shrink the text size until the text fits the sticker bounds
                    strokePaint.setTextSize(textSize);
                    // Height is measured with ALIGN_NORMAL; alignment only shifts lines sideways,
                    // so the wrapped height matches the centred layouts built later.
                    int layoutHeight = new StaticLayout(currentText, strokePaint, width, Layout.Alignment.ALIGN_NORMAL,
                            sticker.lineSpacingMultiplier, 0.0F, true).getHeight();
                    float minTextSize;
                    while (true) {
                        minTextSize = sticker.minTextSize;
                        if (layoutHeight <= height || !(textSize > minTextSize)) {
                            break;
                        }
                        // Steps down 2 units per pass, clamped at minTextSize. Example: max 9 and
                        // min 6 go 9, 7, then max(5, 6) = 6, and the loop stops because 6 is not
                        // above the minimum.
                        textSize = Math.max(textSize - 2.0F, minTextSize);
                        strokePaint.setTextSize(textSize);
                        layoutHeight = new StaticLayout(currentText, strokePaint, width, Layout.Alignment.ALIGN_NORMAL,
                                sticker.lineSpacingMultiplier, 0.0F, true).getHeight();
                    }
                    // Still too tall at the minimum size: cut the text and append an ellipsis
                    if (textSize == minTextSize && layoutHeight > height) {
                        TextPaint paint = new TextPaint(strokePaint);
                        paint.setTextSize(textSize);
                        StaticLayout layout = new StaticLayout(currentText, paint, width, Layout.Alignment.ALIGN_NORMAL,
                                sticker.lineSpacingMultiplier, 0.0F, false);
                        if (layout.getLineCount() > 0) {
                            // getLineForVertical(height) is the line holding the bounds' bottom
                            // edge, so the line above it is the last one kept. A result below 0
                            // means not even one line fits, and the text is left whole.
                            int lastLine = layout.getLineForVertical(height) - 1;
                            if (lastLine >= 0) {
                                int lineStart = layout.getLineStart(lastLine);
                                int lineEnd = layout.getLineEnd(lastLine);
                                float lineWidth = layout.getLineWidth(lastLine);
                                float measureText = paint.measureText("\u2026");
                                // Characters are dropped from the end of the last kept line while
                                // its measured width plus the ellipsis exceeds the bounds width.
                                // The text is then cut at lineEnd, discarding every later line.
                                while (width < lineWidth + measureText) {
                                    lineWidth = paint.measureText(currentText.subSequence(lineStart, lineEnd).toString());
                                    lineEnd--;
                                }
                                sticker.text = currentText.subSequence(0, lineEnd) + "\u2026";
                            }
                        }
                    }
                    // The outline and fill only line up because both layouts use the same text,
                    // size, width and alignment. The stroke layout draws a 3-pixel, round-joined
                    // outline.
                    strokePaint.setTextSize(textSize);
                    strokePaint.setStyle(Paint.Style.STROKE);
                    strokePaint.setStrokeJoin(Paint.Join.ROUND);
                    strokePaint.setStrokeWidth(3.0F);
                    sticker.strokeLayout = new StaticLayout(sticker.text, strokePaint, bounds.width(), sticker.alignment,
                            sticker.lineSpacingMultiplier, 0.0F, true);
                    fillPaint.setTextSize(textSize);
                    fillPaint.setStyle(Paint.Style.FILL);
                    sticker.fillLayout = new StaticLayout(sticker.text, fillPaint, bounds.width(), sticker.alignment,
                            sticker.lineSpacingMultiplier, 0.0F, true);
                }
            }
            StickerView stickerView = activity.stickerview;
            // A null stickerview is an uninitialised late-bound property and throws here instead
            // of adding the sticker.
            if (stickerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stickerview");
                throw null;
            }
            // Before the view is laid out, the add is posted to run later on the UI thread rather
            // than happening on a view that has not been laid out.
            if (stickerView.isLaidOut()) {
                stickerView.addSticker(sticker);
            } else {
                stickerView.post(() -> stickerView.addSticker(sticker));
            }
        }
        ((AlertDialog) dialog.element).dismiss();
    }
}
