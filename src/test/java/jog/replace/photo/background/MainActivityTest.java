/*
 * Robolectric tests of the launcher's pick flow. One test feeds a PNG through the content resolver
 * and checks that FinalPage shows it as its background; the other checks that a cancelled pick
 * starts nothing.
 */
package jog.replace.photo.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

	/** Taps Pick Photo and returns the picker request, taken off the started list. */
	private static Intent pick(Activity main) {
		((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0).performClick();
		// getNextStartedActivity removes the request from the started list, so later calls see
		// only activities started after it.
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void pickedPhotoOpensFinalPageOnIt() {
		// PNG is lossless, so the green pixels come back exactly after decoding.
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.GREEN);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://media/external/images/media/7");

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Makes openInputStream on this URI return the PNG bytes.
		shadowOf(main.getContentResolver()).registerInputStream(uri,
				new ByteArrayInputStream(png.toByteArray()));
		Intent request = pick(main);
		assertEquals(Intent.ACTION_PICK, request.getAction());
		ShadowActivity shadow = shadowOf(main);
		// Delivers the result to onActivityResult with the request code the picker was started
		// with.
		shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));

		Intent started = shadow.getNextStartedActivity();
		assertEquals(FinalPage.class.getName(), started.getComponent().getClassName());
		// The page is built from the started intent, but it finds the photo in the shared static
		// bitmap that MainActivity set.
		FinalPage page = Robolectric.buildActivity(FinalPage.class, started).setup().get();
		assertNull(ShadowToast.getLatestToast());
		// relAllDraw's background holds the decoded photo: it is 40 wide and green at its centre
		// (20, 15).
		Bitmap shown = ((BitmapDrawable) page.findViewById(R.id.relAllDraw).getBackground())
				.getBitmap();
		assertEquals(40, shown.getWidth());
		assertEquals(Color.GREEN, shown.getPixel(20, 15));
	}

	@Test
	public void cancelledPickStaysHere() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(main);
		// RESULT_CANCELED with no data must start nothing.
		shadow.receiveResult(pick(main), Activity.RESULT_CANCELED, null);
		assertNull(shadow.getNextStartedActivity());
	}
}
