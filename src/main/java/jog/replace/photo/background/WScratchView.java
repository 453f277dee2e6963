/*
 * Keeps an ARGB bitmap the size of the view as the overlay, creates it again on every size change,
 * and lets resetView fill it from the drawable or the colour. Touches draw CLEAR-mode lines into
 * the overlay, which leaves transparent pixels, and onDraw copies the overlay onto the view. The
 * scratched ratio is the share of fully transparent overlay pixels. Before the first size change
 * the overlay is null, so setters only store their values, which resetView applies once
 * onSizeChanged runs.
 */
package jog.replace.photo.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws an overlay (a colour, or a bitmap or drawable scaled to the view) over what lies below it;
 * a finger drawn across the view clears the overlay along its path.
 */
public class WScratchView extends View implements IWScratchView {

	public interface OnScratchCallback {
		void onScratch(float ratio);
	}

	/**
	 * When false, onTouchEvent turns down every event and the overlay stays as it is.
	 */
	private boolean mScratchable = true;
	private int mOverlayColor = Color.GRAY;
	private Drawable mScratchDrawable;
	private Bitmap mOverlay;
	private Canvas mOverlayCanvas;
	private final Paint mErasePaint = new Paint();
	private float mLastX, mLastY;
	private OnScratchCallback mCallback;

	public WScratchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// CLEAR makes the pixels it covers fully transparent; round caps and joins give rounded
		// stroke ends and corners, and the width starts at 30 pixels.
		mErasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		mErasePaint.setStyle(Paint.Style.STROKE);
		mErasePaint.setStrokeCap(Paint.Cap.ROUND);
		mErasePaint.setStrokeJoin(Paint.Join.ROUND);
		mErasePaint.setStrokeWidth(30);
	}

	public void setScratchable(boolean enabled) {
		mScratchable = enabled;
	}

	public boolean isScratchable() {
		return mScratchable;
	}

	public void setAntiAlias(boolean enabled) {
		mErasePaint.setAntiAlias(enabled);
	}

	public void setRevealSize(int size) {
		mErasePaint.setStrokeWidth(size);
	}

	public void setScratchBitmap(Bitmap bitmap) {
		setScratchDrawable(new BitmapDrawable(getResources(), bitmap));
	}

	public void setScratchDrawable(Drawable drawable) {
		mScratchDrawable = drawable;
		resetView();
	}

	public void setOverlayColor(int color) {
		mOverlayColor = color;
		resetView();
	}

	/**
	 * Divides by the overlay's pixel count, for example 200 by 100 gives 20000.
	 */
	public float getScratchedRatio() {
		return mOverlay == null ? 0 : getScratchedRatio(mOverlay.getWidth() * mOverlay.getHeight());
	}

	/**
	 * Only pixels with alpha exactly 0 count as cleared, so partly cleared anti-aliased edges are
	 * left out; 2000 cleared pixels over a dstSum of 20000 give 0.1, and a dstSum of 0 gives
	 * Infinity or NaN from float division.
	 */
	public float getScratchedRatio(int dstSum) {
		if (mOverlay == null) {
			return 0;
		}
		int[] pixels = new int[mOverlay.getWidth() * mOverlay.getHeight()];
		mOverlay.getPixels(pixels, 0, mOverlay.getWidth(), 0, 0, mOverlay.getWidth(),
				mOverlay.getHeight());
		int cleared = 0;
		for (int pixel : pixels) {
			if (Color.alpha(pixel) == 0) {
				cleared++;
			}
		}
		return (float) cleared / dstSum;
	}

	public void resetView() {
		if (mOverlay == null) {
			return;
		}
		// Clears first, so parts of a drawable that are transparent stay transparent instead of
		// keeping the old overlay.
		mOverlay.eraseColor(Color.TRANSPARENT);
		if (mScratchDrawable != null) {
			mScratchDrawable.setBounds(0, 0, mOverlay.getWidth(), mOverlay.getHeight());
			mScratchDrawable.draw(mOverlayCanvas);
		} else {
			mOverlay.eraseColor(mOverlayColor);
		}
		invalidate();
	}

	public void setOnScratchCallback(OnScratchCallback callback) {
		mCallback = callback;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// A new bitmap drops all earlier scratches; createBitmap throws if w or h is 0.
		mOverlay = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		mOverlayCanvas = new Canvas(mOverlay);
		resetView();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mOverlay != null) {
			canvas.drawBitmap(mOverlay, 0, 0, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false on the down event means the rest of that gesture is not delivered to
		// this view.
		if (!mScratchable || mOverlay == null) {
			return false;
		}
		float x = event.getX(), y = event.getY();
		// On a down event the previous point is moved to the touch point, so the first segment is
		// a single round dot and does not join the previous gesture.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mLastX = x;
			mLastY = y;
		}
		// Each event clears the segment from the previous point to this one.
		mOverlayCanvas.drawLine(mLastX, mLastY, x, y, mErasePaint);
		invalidate();
		if (mCallback != null) {
			// The ratio scans the whole overlay on every touch event, so the cost grows with the
			// view's area.
			mCallback.onScratch(getScratchedRatio());
		}
		mLastX = x;
		mLastY = y;
		return true;
	}
}
