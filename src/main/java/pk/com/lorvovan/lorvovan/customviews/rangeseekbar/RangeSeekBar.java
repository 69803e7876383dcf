/*
 * Keeps the bounds and both thumbs as doubles and turns them back into T only when values leave
 * the view, using the runtime class of the absolute minimum. A touch-down picks the thumb nearest
 * the finger and records the current values as the baseline to compare against. Each tracked x is
 * mapped onto the value range, snapped for whole-number types and clamped against the other thumb.
 * notifyIfChanged reports only when the converted values differ from the last ones reported.
 * Drawing maps values back to x along a track inset by the thumb radius.
 */
package pk.com.lorvovan.lorvovan.customviews.rangeseekbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.core.content.ContextCompat;

import pk.com.lorvovan.lorvovan.R;

/**
 * A bar with two thumbs that pick a range between an absolute minimum and maximum. With whole
 * number types (Integer, Long, Short, Byte) the thumbs move in whole steps, so the selected
 * values can serve as list indexes. Setting values from code does not notify the listener, a reset
 * does; a drag notifies it when the user lets go, or on every step with setNotifyWhileDragging(true).
 */
public class RangeSeekBar<T extends Number> extends View {
    private static final int DEFAULT_MINIMUM = 0;
    private static final int DEFAULT_MAXIMUM = 100;

    /**
     * Sizes are in dp; the constructor converts each one once to pixels with dpToPx for the
     * current display density.
     */
    private static final float THUMB_RADIUS_DP = 10;
    private static final float TRACK_HEIGHT_DP = 4;
    private static final float VERTICAL_PADDING_DP = 8;
    private static final float DEFAULT_WIDTH_DP = 200;

    private static final int COLOR_TRACK = Color.rgb(0xE0, 0xE0, 0xE0);
    private static final int COLOR_DISABLED = Color.rgb(0xBD, 0xBD, 0xBD);

    private enum Thumb {MIN, MAX}

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Also insets the track at both ends, so a thumb at either end is drawn whole inside the
     * padding.
     */
    private final float mThumbRadius;
    private final float mTrackHeight;
    private final float mVerticalPadding;
    private final float mDefaultWidth;
    private final int mColorNormal;
    private final int mColorPressed;

    /**
     * Its runtime class decides rounding in snap and the result type in toValue; the maximum is
     * kept as given only for getAbsoluteMaxValue.
     */
    private T mAbsoluteMinValue;
    private T mAbsoluteMaxValue;
    /**
     * Double copies used for all arithmetic, so every supported number type shares one code path.
     */
    private double mAbsoluteMin;
    private double mAbsoluteMax;
    private double mSelectedMin;
    private double mSelectedMax;

    /**
     * Null when no drag is in progress; move and up events track the finger only while it is set.
     */
    private Thumb mPressedThumb;
    private boolean mNotifyWhileDragging = false;
    private OnRangeSeekBarChangeListener<T> mListener;
    /**
     * Last values reported, or the values at touch-down; notifyIfChanged compares against them,
     * and a null here forces the next report.
     */
    private T mNotifiedMin;
    private T mNotifiedMax;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    @SuppressWarnings("unchecked")
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumbRadius = dpToPx(THUMB_RADIUS_DP);
        mTrackHeight = dpToPx(TRACK_HEIGHT_DP);
        mVerticalPadding = dpToPx(VERTICAL_PADDING_DP);
        mDefaultWidth = dpToPx(DEFAULT_WIDTH_DP);
        // The normal color fills the selected part of the track and idle thumbs, and the pressed
        // color marks the thumb being dragged.
        mColorNormal = ContextCompat.getColor(context, R.color.colorPrimary);
        mColorPressed = ContextCompat.getColor(context, R.color.colorAccent);
        // Until setRangeValues is called the bar runs over 0..100.
        setRangeValues((T) Integer.valueOf(DEFAULT_MINIMUM), (T) Integer.valueOf(DEFAULT_MAXIMUM));
        setFocusable(true);
    }

    /**
     * Sets the absolute bounds and selects the whole range.
     */
    public void setRangeValues(T minValue, T maxValue) {
        mAbsoluteMinValue = minValue;
        mAbsoluteMaxValue = maxValue;
        // Neither the listener nor the reported baseline is touched here, so a later drag compares
        // against whatever was reported before.
        mAbsoluteMin = minValue.doubleValue();
        mAbsoluteMax = maxValue.doubleValue();
        mSelectedMin = mAbsoluteMin;
        mSelectedMax = mAbsoluteMax;
        invalidate();
    }

    /**
     * Selects the whole range again and reports it to the listener, as a move does, even when the
     * thumbs were already at the ends.
     */
    public void resetSelectedValues() {
        mSelectedMin = mAbsoluteMin;
        mSelectedMax = mAbsoluteMax;
        invalidate();
        // A null baseline makes the equals test in notifyIfChanged fail, which is how the report
        // is forced.
        mNotifiedMin = null;
        notifyIfChanged();
    }

    /**
     * Moves the lower thumb, kept between the absolute minimum and the upper thumb.
     */
    public void setSelectedMinValue(T value) {
        // Example with bounds 0..100 and upper thumb at 60: value 75 becomes min(75, 60) = 60, and
        // value -5 becomes max(0, -5) = 0.
        mSelectedMin = Math.max(mAbsoluteMin, Math.min(value.doubleValue(), mSelectedMax));
        invalidate();
    }

    /**
     * Moves the upper thumb, kept between the lower thumb and the absolute maximum.
     */
    public void setSelectedMaxValue(T value) {
        // Mirrors setSelectedMinValue: with the lower thumb at 30, value 10 becomes 30 and value
        // 150 becomes 100 on a 0..100 bar.
        mSelectedMax = Math.min(mAbsoluteMax, Math.max(value.doubleValue(), mSelectedMin));
        invalidate();
    }

    /**
     * Whole-number types are rounded, so an internal 12.6 on an Integer bar is returned as 13.
     */
    public T getSelectedMinValue() {
        return toValue(mSelectedMin);
    }

    public T getSelectedMaxValue() {
        return toValue(mSelectedMax);
    }

    public T getAbsoluteMaxValue() {
        return mAbsoluteMaxValue;
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        mNotifyWhileDragging = notifyWhileDragging;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        mListener = listener;
    }

    /**
     * Hands the given values to the registered listener, if there is one, as a user change would.
     */
    public void onRangeSeekBarChangeListener(RangeSeekBar<T> bar, T minValue, T maxValue) {
        if (mListener != null) {
            mListener.onRangeSeekBarValuesChanged(bar, minValue, maxValue);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no constraint the bar is 200 dp wide; otherwise it takes the offered width in full,
        // even when it is only an upper limit.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) mDefaultWidth : MeasureSpec.getSize(widthMeasureSpec);
        // The thumb diameter plus vertical padding on both sides; at density 2 that is 40 + 32 =
        // 72 px before the view's own padding.
        int height = (int) (2 * mThumbRadius + 2 * mVerticalPadding) + getPaddingTop() + getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // An offered height can shrink the bar below its wanted size but never enlarges it.
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Vertical center of the area inside the padding, shared by the track and both thumbs.
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float minX = valueToX(mSelectedMin);
        float maxX = valueToX(mSelectedMax);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(COLOR_TRACK);
        // The grey full track is drawn first, then the selected part over it, then the thumbs, so
        // the thumbs sit on top.
        canvas.drawRect(trackStart(), centerY - mTrackHeight / 2, trackEnd(), centerY + mTrackHeight / 2, mPaint);

        mPaint.setColor(isEnabled() ? mColorNormal : COLOR_DISABLED);
        canvas.drawRect(minX, centerY - mTrackHeight / 2, maxX, centerY + mTrackHeight / 2, mPaint);

        drawThumb(canvas, minX, centerY, Thumb.MIN);
        drawThumb(canvas, maxX, centerY, Thumb.MAX);
    }

    private void drawThumb(Canvas canvas, float x, float y, Thumb thumb) {
        if (!isEnabled()) {
            mPaint.setColor(COLOR_DISABLED);
        } else if (thumb == mPressedThumb) {
            mPaint.setColor(mColorPressed);
        } else {
            mPaint.setColor(mColorNormal);
        }
        canvas.drawCircle(x, y, mThumbRadius, mPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar consumes nothing, so touches fall through to whatever is behind it.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPressedThumb = nearestThumb(event.getX());
                // Recording the values at touch-down means a drag that ends where it began reports
                // nothing.
                mNotifiedMin = getSelectedMinValue();
                mNotifiedMax = getSelectedMaxValue();
                setPressed(true);
                ViewParent parent = getParent();
                if (parent != null) {
                    // Keeps a surrounding scroll view from taking over the drag.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                // A tap alone already moves the chosen thumb to the touch point.
                trackTouch(event.getX());
                if (mNotifyWhileDragging) {
                    notifyIfChanged();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPressedThumb != null) {
                    trackTouch(event.getX());
                    if (mNotifyWhileDragging) {
                        notifyIfChanged();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Ignores an up that arrives without a preceding down on this bar.
                if (mPressedThumb != null) {
                    trackTouch(event.getX());
                    mPressedThumb = null;
                    setPressed(false);
                    invalidate();
                    notifyIfChanged();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel keeps the values already moved by the drag but does not report them,
                // unless they were reported while dragging.
                mPressedThumb = null;
                setPressed(false);
                invalidate();
                return true;
            default:
                // Other actions, such as a second finger going down, get the default View
                // handling.
                return super.onTouchEvent(event);
        }
    }

    /**
     * Compares the pixel distance from the touch to each thumb and picks the closer one.
     */
    private Thumb nearestThumb(float x) {
        float minX = valueToX(mSelectedMin);
        float maxX = valueToX(mSelectedMax);
        float toMin = Math.abs(x - minX);
        float toMax = Math.abs(x - maxX);
        if (toMin < toMax) {
            return Thumb.MIN;
        } else if (toMax < toMin) {
            return Thumb.MAX;
        }
        // Both thumbs on one spot: take the one that can still move towards the touch.
        if (x < minX || mSelectedMax >= mAbsoluteMax) {
            return Thumb.MIN;
        }
        return Thumb.MAX;
    }

    private void trackTouch(float x) {
        // The value is snapped before clamping, so on a whole-number bar the thumb jumps in steps
        // and can meet the other thumb but never pass it.
        double value = snap(xToValue(x));
        if (mPressedThumb == Thumb.MIN) {
            mSelectedMin = Math.min(value, mSelectedMax);
        } else if (mPressedThumb == Thumb.MAX) {
            mSelectedMax = Math.max(value, mSelectedMin);
        }
        invalidate();
    }

    private void notifyIfChanged() {
        T min = getSelectedMinValue();
        T max = getSelectedMaxValue();
        // equals on the boxed values: for Integer, 5 and 5 match, so moves that round to the same
        // step stay silent.
        if (!min.equals(mNotifiedMin) || !max.equals(mNotifiedMax)) {
            mNotifiedMin = min;
            mNotifiedMax = max;
            onRangeSeekBarChangeListener(this, min, max);
        }
    }

    private float trackStart() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - mThumbRadius;
    }

    private float valueToX(double value) {
        double range = mAbsoluteMax - mAbsoluteMin;
        // An empty range puts every value at the track start instead of dividing by zero.
        double fraction = range == 0 ? 0 : (value - mAbsoluteMin) / range;
        return (float) (trackStart() + fraction * (trackEnd() - trackStart()));
    }

    private double xToValue(float x) {
        float width = trackEnd() - trackStart();
        // Before layout the width can be zero or negative, and every touch then maps to the
        // minimum.
        double fraction = width <= 0 ? 0 : (x - trackStart()) / width;
        // Touches beyond either end are clamped, so the value stays within the bounds; example
        // with the track from 20 to 420 px on 0..100: x = 120 gives fraction 0.25 and value 25.
        fraction = Math.max(0, Math.min(1, fraction));
        return mAbsoluteMin + fraction * (mAbsoluteMax - mAbsoluteMin);
    }

    private double snap(double value) {
        // Whole-number types round to the nearest step; Float and Double keep the exact position.
        if (mAbsoluteMinValue instanceof Integer || mAbsoluteMinValue instanceof Long
                || mAbsoluteMinValue instanceof Short || mAbsoluteMinValue instanceof Byte) {
            return Math.round(value);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private T toValue(double value) {
        Number number;
        // The cast to int, short or byte is applied to the long from Math.round, so values outside
        // those types' range wrap around.
        if (mAbsoluteMinValue instanceof Integer) {
            number = (int) Math.round(value);
        } else if (mAbsoluteMinValue instanceof Long) {
            number = Math.round(value);
        } else if (mAbsoluteMinValue instanceof Short) {
            number = (short) Math.round(value);
        } else if (mAbsoluteMinValue instanceof Byte) {
            number = (byte) Math.round(value);
        } else if (mAbsoluteMinValue instanceof Float) {
            number = (float) value;
        } else if (mAbsoluteMinValue instanceof Double) {
            number = value;
        } else {
            // Any other Number subclass, such as BigDecimal, is rejected here, on first read or
            // first touch.
            throw new IllegalArgumentException("Unsupported number type " + mAbsoluteMinValue.getClass().getName());
        }
        return (T) number;
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Receives the values already converted to T.
     */
    public interface OnRangeSeekBarChangeListener<T extends Number> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<T> bar, T minValue, T maxValue);
    }
}
