package jog.replace.photo.background;

import android.graphics.Bitmap;

/**
 * Shared state between the screens: the picked photo that FinalPage shows as its canvas.
 */
public class CommanUtil {
	public static Bitmap bitfinal;
}
