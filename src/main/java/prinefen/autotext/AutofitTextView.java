/*
 * Keeps the text on one line at the largest pixel size that fits the width inside the compound
 * padding. That size runs from the size the view was created with down to 8 px. The text is fitted
 * again on each size change and on each text change.
 */
package prinefen.autotext;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line TextView whose text shrinks from its given size until it fits the view's width.
 */
public class AutofitTextView extends AppCompatTextView {

    private static final float MIN_TEXT_SIZE_PX = 8f;
    private final float mMaxTextSize;

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxTextSize = getTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText(w);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText(getWidth());
    }

    private void fitText(int viewWidth) {
        // Only the content width counts. Before the first layout the width is 0, so calls made
        // during construction and early text changes return here.
        int width = viewWidth - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width <= 0) {
            return;
        }
        TextPaint paint = new TextPaint(getPaint());
        float size = mMaxTextSize;
        paint.setTextSize(size);
        // Steps down 1 px at a time on a copy of the paint. If width scales with size, text 300 px
        // wide at 40 px fits a 250 px space at 33 px. At 8 px the loop stops even if the text
        // still overflows.
        while (size > MIN_TEXT_SIZE_PX && paint.measureText(getText().toString()) > width) {
            size--;
            paint.setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
