package jog.replace.photo.background;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the views that can be dragged. While its DragController drags, it takes the touch stream
 * from the child and hands it to the controller; it is also where the dragged view is dropped.
 */
public class DragLayer extends FrameLayout {
	private DragController mDragController;

	public DragLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDragController(DragController controller) {
		mDragController = controller;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return mDragController.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return mDragController.onTouchEvent(ev);
	}

	/** The dropped view stays at x, y in this layer. */
	public void onDrop(View v, float x, float y) {
		v.setX(x);
		v.setY(y);
	}
}
