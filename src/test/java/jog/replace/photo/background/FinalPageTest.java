/*
 * Robolectric tests that drive FinalPage only through its views. They cover the text tool strips,
 * text entry, typeface, size, the colour dialogs, the shadow panel, dragging the text, and saving,
 * sharing and going home. Before each test builds the page, a white 320 by 320 photo is put in the
 * shared bitmap. The helpers click views, tap labelled controls, press dialog buttons and then run
 * posted work, and count pixels near a colour in a view's drawing.
 */
package jog.replace.photo.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode makes drawing produce real pixels, which count and marked depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FinalPageTest {
	private FinalPage page;
	private MagicTextView text;

	/** Opens the page as MainActivity leaves it: a white photo in CommanUtil.bitfinal. */
	@Before
	public void open() {
		// The bitmap must be in place before buildActivity, because setup runs onCreate.
		CommanUtil.bitfinal = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
		CommanUtil.bitfinal.eraseColor(Color.WHITE);
		page = Robolectric.buildActivity(FinalPage.class).setup().get();
		text = page.findViewById(R.id.magicview);
		assertNull(ShadowToast.getLatestToast());
	}

	@After
	public void removeSavedFile() {
		// savedFile is null when the test saved nothing; otherwise the file is deleted so saved
		// images do not pile up across tests.
		if (page.savedFile != null) {
			page.savedFile.delete();
		}
	}

	private void click(int id) {
		page.findViewById(id).performClick();
	}

	/** Taps the shown control labelled label inside the view id. */
	private void tap(int id, String label) {
		ArrayList<View> found = new ArrayList<>();
		page.findViewById(id).findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		// Fails with IndexOutOfBoundsException when no view in id shows the label.
		found.get(0).performClick();
	}

	private int visibility(int id) {
		return page.findViewById(id).getVisibility();
	}

	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Presses a button of the latest dialog and runs what it posts. */
	private static void press(int button) {
		dialog().getButton(button).performClick();
		// Idling the main looper runs what the button posted, so its effects are in place before
		// the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View dialogView() {
		return shadowOf(dialog()).getView();
	}

	/** Counts the pixels of v's drawing that are close to color. */
	private static int count(View v, int color) {
		// The view must already be laid out, since createBitmap throws on a width or height of 0.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		int n = 0;
		for (int x = 0; x < b.getWidth(); x++) {
			for (int y = 0; y < b.getHeight(); y++) {
				int p = b.getPixel(x, y);
				// A pixel counts when its alpha is over 64 and its channel differences add up to
				// less than 90: (20, 20, 240) against blue gives 20 + 20 + 15 = 55 and counts,
				// while white against blue gives 510 and does not.
				if (Color.alpha(p) > 64 && Math.abs(Color.red(p) - Color.red(color))
						+ Math.abs(Color.green(p) - Color.green(color))
						+ Math.abs(Color.blue(p) - Color.blue(color)) < 90) {
					n++;
				}
			}
		}
		return n;
	}

	private void addText(String value, int button) {
		// imgtext toggles the text strip, as the strip test shows, so it is clicked only when the
		// strip is hidden.
		if (visibility(R.id.linetext) != View.VISIBLE) {
			click(R.id.imgtext);
		}
		click(R.id.txt1);
		((EditText) dialogView()).setText(value);
		press(button);
	}

	/** Checks that the strip shown (0 for none) is the only one of the three on screen. */
	private void assertOnlyStrip(int shown) {
		for (int id : new int[] { R.id.linetext, R.id.linTypeface, R.id.linsize }) {
			assertEquals(id == shown ? View.VISIBLE : View.GONE, visibility(id));
		}
	}

	@Test
	public void stripsOpenOneAtATime() {
		click(R.id.imgtext);
		assertOnlyStrip(R.id.linetext);
		click(R.id.txt2);
		assertOnlyStrip(R.id.linTypeface);
		tap(R.id.linTypeface, "Back");
		assertOnlyStrip(R.id.linetext);
		click(R.id.txt7);
		assertOnlyStrip(R.id.linsize);
		tap(R.id.linsize, "Back");
		assertOnlyStrip(R.id.linetext);
		// Opening the typeface strip and then pressing imgtext goes back to the text strip alone,
		// rather than closing everything.
		click(R.id.txt2);
		click(R.id.imgtext);
		assertOnlyStrip(R.id.linetext);
		click(R.id.imgtext);
		assertOnlyStrip(0);
	}

	@Test
	public void addTextSetsOkEntriesOnly() {
		addText("Hello", AlertDialog.BUTTON_POSITIVE);
		assertEquals("Hello", text.getText().toString());
		addText("Other", AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Hello", text.getText().toString());
		addText("", AlertDialog.BUTTON_POSITIVE);
		assertEquals("", text.getText().toString());
	}

	@Test
	public void eachTypefaceButtonSetsItsFont() {
		int[] ids = { R.id.type1, R.id.type2, R.id.type3, R.id.type4, R.id.type5, R.id.type6,
				R.id.type7, R.id.type8, R.id.type9, R.id.type10 };
		for (int id : ids) {
			// Each button shows its own font, and clicking it must give the text that same
			// Typeface object.
			click(id);
			assertSame(((TextView) page.findViewById(id)).getTypeface(), text.getTypeface());
		}
		// Guards against a pass where every button shares a single typeface.
		assertNotSame(((TextView) page.findViewById(R.id.type1)).getTypeface(),
				((TextView) page.findViewById(R.id.type2)).getTypeface());
	}

	@Test
	public void sizeButtonsSetTwentyTwoToSixtyTwo() {
		int[] ids = { R.id.size1, R.id.size2, R.id.size3, R.id.size4, R.id.size5, R.id.size6,
				R.id.size7, R.id.size8, R.id.size9, R.id.size10, R.id.size11 };
		for (int i = 0; i < ids.length; i++) {
			click(ids[i]);
			// The eleven buttons step from 22 sp by 4, so i = 10 gives 62 sp, converted to pixels
			// with the display metrics.
			assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22 + 4 * i,
					page.getResources().getDisplayMetrics()), text.getTextSize(), 0.01f);
		}
	}

	@Test
	public void textColourPickerOpensOnColormainAndAppliesOnOk() {
		click(R.id.txt4);
		// Child 0 of the dialog layout is the preview, so bar i is child i + 1.
		ViewGroup bars = (ViewGroup) dialogView();
		int[] argb = { 255, 0, 128, 255 };
		for (int i = 0; i < 4; i++) {
			SeekBar bar = (SeekBar) bars.getChildAt(i + 1);
			// The dialog opens on alpha 255, red 255, green 0, blue 0, which is opaque red and
			// matches the colour still present after Cancel.
			assertEquals(i < 2 ? 255 : 0, bar.getProgress());
			bar.setProgress(argb[i]);
		}
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Color.RED, text.getCurrentTextColor());

		click(R.id.txt4);
		bars = (ViewGroup) dialogView();
		for (int i = 0; i < 4; i++) {
			((SeekBar) bars.getChildAt(i + 1)).setProgress(argb[i]);
		}
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Color.argb(255, 0, 128, 255), text.getCurrentTextColor());
		// The page keeps the new colour in the same comma form the dialog takes when it opens.
		assertEquals("255,0,128,255", page.colormain);
	}

	@Test
	public void outlinePickerOkSetsTheOutlineColour() {
		// No blue before; pressing OK without moving any bar gives an outline drawn in blue
		// pixels.
		assertEquals(0, count(text, Color.BLUE));
		click(R.id.txt3);
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(count(text, Color.BLUE) > 0);
	}

	private void pickShadowColour(int color) {
		tap(R.id.relativeShadow, "Color");
		ViewGroup swatches = (ViewGroup) dialogView();
		for (int i = 0; i < swatches.getChildCount(); i++) {
			View swatch = swatches.getChildAt(i);
			if (((ColorDrawable) swatch.getBackground()).getColor() == color) {
				swatch.performClick();
			}
		}
	}

	@Test
	public void shadowPanelRebuildsTheOuterShadow() {
		click(R.id.imgtext);
		// txt6 opens the shadow panel, whose bars set the offsets and the radius.
		click(R.id.txt6);
		assertEquals(View.VISIBLE, visibility(R.id.relativeShadow));
		((SeekBar) page.findViewById(R.id.x_seek)).setProgress(8);
		((SeekBar) page.findViewById(R.id.y_seek)).setProgress(9);
		SeekBar radius = page.findViewById(R.id.alpha_seek);
		radius.setProgress(3);
		// Moving the y bar to 9 becomes a shadow dy of 9.
		assertEquals(9, text.getShadowDy(), 0);
		assertEquals(0, count(text, Color.GREEN));

		pickShadowColour(Color.GREEN);
		assertTrue(count(text, Color.GREEN) > 0);
		pickShadowColour(Color.BLUE);
		// A new swatch replaces the earlier shadow colour, so no green is left.
		assertEquals(0, count(text, Color.GREEN));
		assertTrue(count(text, Color.BLUE) > 0);
		radius.setProgress(0);
		// A radius of 0 removes the shadow altogether.
		assertEquals(0, count(text, Color.BLUE));
		tap(R.id.relativeShadow, "OK");
		assertEquals(View.GONE, visibility(R.id.relativeShadow));
	}

	private void touch(int action, float x, float y) {
		// Dispatched through the activity in window coordinates, so the views on the page route
		// the event as they would a real touch.
		page.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private void drag(float dx, float dy) {
		int[] at = new int[2];
		text.getLocationInWindow(at);
		// Putting the finger 5 pixels inside the text's corner and keeping that offset moves the
		// view by exactly dx and dy, through two moves and then a lift at the end point.
		touch(MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5);
		touch(MotionEvent.ACTION_MOVE, at[0] + 5 + dx / 2, at[1] + 5 + dy / 2);
		touch(MotionEvent.ACTION_MOVE, at[0] + 5 + dx, at[1] + 5 + dy);
		touch(MotionEvent.ACTION_UP, at[0] + 5 + dx, at[1] + 5 + dy);
	}

	/** Counts the pixels of the saved JPEG in the text's box at x, y that are not white. */
	private int marked(Bitmap saved, float x, float y) {
		int n = 0;
		// The box has the text's size and starts at x, y; a white pixel has a channel sum of 765
		// and does not count, while anything with a sum under 600 does.
		for (int i = (int) x; i < x + text.getWidth(); i++) {
			for (int j = (int) y; j < y + text.getHeight(); j++) {
				int p = saved.getPixel(i, j);
				n += Color.red(p) + Color.green(p) + Color.blue(p) < 600 ? 1 : 0;
			}
		}
		return n;
	}

	@Test
	public void dragMovesTheTextAndSaveCapturesItThere() {
		float x0 = text.getX(), y0 = text.getY();
		drag(60, 80);
		assertEquals(x0 + 60, text.getX(), 0.5f);
		assertEquals(y0 + 80, text.getY(), 0.5f);
		drag(-20, 10);
		// Drags add up: 60 - 20 = 40 across and 80 + 10 = 90 down.
		assertEquals(x0 + 40, text.getX(), 0.5f);
		assertEquals(y0 + 90, text.getY(), 0.5f);

		click(R.id.imgChSave);
		Bitmap saved = BitmapFactory.decodeFile(page.savedFile.getPath());
		// The saved image is blank where the text began and marked where it now sits, so saving
		// captures the moved view.
		assertEquals(0, marked(saved, x0, y0));
		assertTrue(marked(saved, x0 + 40, y0 + 90) > 0);
	}

	@Test
	public void saveWritesATimeStampedJpeg() {
		addText("Saved", AlertDialog.BUTTON_POSITIVE);
		click(R.id.imgChSave);
		assertEquals("/sdcard/BG_Changer", page.savedFile.getParent());
		// The name is eight digits, an underscore, six digits, and .jpg.
		assertTrue(page.savedFile.getName().matches("\\d{8}_\\d{6}\\.jpg"));
		Bitmap saved = BitmapFactory.decodeFile(page.savedFile.getPath());
		// The image has the width of relAllDraw, so that layout is what gets saved.
		assertEquals(page.findViewById(R.id.relAllDraw).getWidth(), saved.getWidth());
		assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareBeforeSaveSavesAndOffersTheImage() {
		addText("Shared", AlertDialog.BUTTON_POSITIVE);
		click(R.id.imgChShare);
		assertTrue(page.savedFile.getName().matches("\\d{8}_\\d{6}\\.jpg"));
		assertTrue(page.savedFile.length() > 0);
		// The chooser wraps an ACTION_SEND of image/jpeg whose stream is a content URI.
		Intent chooser = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
	}

	private void assertStartedMainActivity() {
		assertEquals(MainActivity.class.getName(),
				shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		// The page finishes after starting MainActivity.
		assertTrue(page.isFinishing());
	}

	@Test
	public void homeAfterSaveLeavesAtOnce() {
		click(R.id.imgChSave);
		click(R.id.imghome);
		// Once the image is saved, no dialog appears and the page leaves at once.
		assertNull(ShadowDialog.getLatestDialog());
		assertStartedMainActivity();
	}

	@Test
	public void homeWithoutSaveAsksFirst() {
		addText("Home", AlertDialog.BUTTON_POSITIVE);
		click(R.id.imghome);
		assertEquals("Do you want to Save this Image?", shadowOf(dialog()).getMessage());
		// No leaves without saving; on a second home, Yes saves and then leaves.
		press(AlertDialog.BUTTON_NEGATIVE);
		assertNull(page.savedFile);
		assertStartedMainActivity();

		click(R.id.imghome);
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(page.savedFile.exists());
		assertStartedMainActivity();
	}
}
