package jog.replace.photo.background;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves a view with the finger. The DragLayer hands it the touch stream: the finger-down that may
 * start a drag, then the moves and the lift while a drag runs. The lift drops the view on the
 * drop target under the finger.
 */
public class DragController {
	public static final int DRAG_ACTION_MOVE = 0;

	private DragLayer mDropTarget;
	private View mDragView;
	private boolean mDragging;
	private float mMotionDownX, mMotionDownY;
	private float mTouchOffsetX, mTouchOffsetY;

	public DragController(Context context) {
	}

	public void addDropTarget(DragLayer target) {
		mDropTarget = target;
	}

	/** Starts moving v; the finger keeps its place in the view while it moves. */
	public void startDrag(View v, DragLayer source, Object dragInfo, int dragAction) {
		mDragView = v;
		mTouchOffsetX = mMotionDownX - v.getX();
		mTouchOffsetY = mMotionDownY - v.getY();
		mDragging = true;
	}

	/** Sees each event before the layer's children; true takes the stream while dragging. */
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mMotionDownX = ev.getX();
			mMotionDownY = ev.getY();
		}
		return mDragging;
	}

	public boolean onTouchEvent(MotionEvent ev) {
		if (!mDragging) {
			return false;
		}
		float x = ev.getX() - mTouchOffsetX, y = ev.getY() - mTouchOffsetY;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			mDragView.setX(x);
			mDragView.setY(y);
			break;
		case MotionEvent.ACTION_UP:
			if (ev.getX() >= 0 && ev.getY() >= 0 && ev.getX() < mDropTarget.getWidth()
					&& ev.getY() < mDropTarget.getHeight()) {
				mDropTarget.onDrop(mDragView, x, y);
			}
			mDragging = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			mDragging = false;
			break;
		}
		return true;
	}
}
