/*
 * One Robolectric test walks WScratchView through a full scratch. It lays out a 200 by 100 view,
 * strokes along y = 50, and checks the ratio and the callback. It then checks the custom divisor,
 * that touches do nothing while scratching is off, and that reset restores the overlay.
 */
package jog.replace.photo.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WScratchViewTest {

	private static void touch(WScratchView view, int action, float x) {
		// y is fixed at 50, the middle row of the 100-pixel-high view.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 50, 0));
	}

	@Test
	public void scratchingClearsTheOverlayAlongTheFinger() {
		WScratchView view = new WScratchView(RuntimeEnvironment.getApplication(), null);
		// layout fires onSizeChanged, which creates the overlay; setOverlayColor then fills it
		// with dark grey.
		view.layout(0, 0, 200, 100);
		view.setOverlayColor(Color.DKGRAY);
		view.setRevealSize(20);
		final List<Float> told = new ArrayList<>();
		view.setOnScratchCallback(new WScratchView.OnScratchCallback() {

			@Override
			public void onScratch(float ratio) {
				told.add(ratio);
			}
		});

		touch(view, MotionEvent.ACTION_DOWN, 10);
		touch(view, MotionEvent.ACTION_MOVE, 50);
		float shortStroke = view.getScratchedRatio();
		assertTrue(shortStroke > 0);
		// The last value the callback received equals the ratio after that move.
		assertEquals(shortStroke, told.get(told.size() - 1), 0);
		touch(view, MotionEvent.ACTION_MOVE, 150);
		touch(view, MotionEvent.ACTION_UP, 150);
		float longStroke = view.getScratchedRatio();
		assertTrue(longStroke > shortStroke);
		// 10000 is half of 200 * 100 = 20000, so the ratio doubles.
		assertEquals(longStroke * 2, view.getScratchedRatio(10000), 0.001f);

		view.setScratchable(false);
		touch(view, MotionEvent.ACTION_DOWN, 150);
		touch(view, MotionEvent.ACTION_MOVE, 195);
		// With scratching off the touches are ignored and the ratio stays the same.
		assertEquals(longStroke, view.getScratchedRatio(), 0);

		view.resetView();
		// Reset refills every pixel opaque, so no pixel counts as cleared.
		assertEquals(0, view.getScratchedRatio(), 0);
	}
}
