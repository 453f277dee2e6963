package jog.replace.photo.background;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that draws, under its text, an outer shadow and an outline (stroke) around the
 * glyphs. Each pass reuses TextView's own drawing with the paint set up for it.
 */
public class MagicTextView extends TextView {
	private float strokeWidth;
	private int strokeColor;
	private Paint.Join strokeJoin = Paint.Join.MITER;
	private float strokeMiter;
	private float outerShadowRadius, outerShadowDx, outerShadowDy;
	private int outerShadowColor;
	/** True while onDraw swaps colours, so that doing so asks for no new frame. */
	private boolean frozen;

	public MagicTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setStroke(float width, int color, Paint.Join join, float miter) {
		strokeWidth = width;
		strokeColor = color;
		strokeJoin = join;
		strokeMiter = miter;
		invalidate();
	}

	public void setStroke(float width, int color) {
		setStroke(width, color, strokeJoin, strokeMiter);
	}

	/** Replaces the outer shadow; a radius of 0 removes it. */
	public void addOuterShadow(float radius, float dx, float dy, int color) {
		outerShadowRadius = radius;
		outerShadowDx = dx;
		outerShadowDy = dy;
		outerShadowColor = color;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		frozen = true;
		TextPaint paint = getPaint();
		ColorStateList textColors = getTextColors();
		if (outerShadowRadius > 0) {
			paint.setShadowLayer(outerShadowRadius, outerShadowDx, outerShadowDy, outerShadowColor);
			super.onDraw(canvas);
		}
		paint.setShadowLayer(getShadowRadius(), getShadowDx(), getShadowDy(), getShadowColor());
		if (strokeWidth > 0) {
			setTextColor(strokeColor);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(strokeWidth);
			paint.setStrokeJoin(strokeJoin);
			paint.setStrokeMiter(strokeMiter);
			super.onDraw(canvas);
			paint.setStyle(Paint.Style.FILL);
			setTextColor(textColors);
		}
		super.onDraw(canvas);
		frozen = false;
	}

	@Override
	public void invalidate() {
		if (!frozen) {
			super.invalidate();
		}
	}

	@Override
	public void requestLayout() {
		if (!frozen) {
			super.requestLayout();
		}
	}
}
