/*
 * Builds a dialog whose vertical layout stacks a preview strip over four seek bars, one for each
 * of alpha, red, green and blue in that order. The constructor turns the comma string into the
 * bars' starting positions. Every bar change repaints the preview from all four bars at once. OK
 * reads the bars again and passes them to the listener, while Cancel closes the dialog without a
 * callback.
 */
package jog.replace.photo.background;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

/**
 * Picks the text colour with alpha, red, green and blue bars (0..255) over a preview. It opens on
 * the colour given as "alpha,red,green,blue" and reports the four parts on OK.
 */
public class ColorPickerDialog1 extends AlertDialog implements OnSeekBarChangeListener {

	public interface OnColorChangedListener {
		void colorChanged(int alpha, int red, int green, int blue);
	}

	/**
	 * Index 0 to 3 hold alpha, red, green and blue; the preview and the OK callback both read them
	 * in this order.
	 */
	private final SeekBar[] bars = new SeekBar[4];
	private final View preview;

	public ColorPickerDialog1(Context context, final OnColorChangedListener listener,
			String argb) {
		super(context);
		setTitle("Text Color");
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		preview = new View(context);
		layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (48 * context.getResources().getDisplayMetrics().density));
		// The string needs at least four comma-separated integers: fewer throws
		// ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
		String[] parts = argb.split(",");
		for (int i = 0; i < bars.length; i++) {
			bars[i] = new SeekBar(context);
			// The maximum is set before the progress because a SeekBar clamps progress to its
			// maximum, which defaults to 100, so a start value such as 200 would become 100.
			bars[i].setMax(255);
			bars[i].setProgress(Integer.parseInt(parts[i]));
			// The listener is attached only after the progress is set, so no callback runs while
			// later entries of bars are still null.
			bars[i].setOnSeekBarChangeListener(this);
			layout.addView(bars[i]);
		}
		// Paints the starting colour once, since no callback fired during setup; the null bar is
		// fine because the method ignores its arguments.
		onProgressChanged(null, 0, false);
		setView(layout);
		setButton(BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.colorChanged(bars[0].getProgress(), bars[1].getProgress(),
						bars[2].getProgress(), bars[3].getProgress());
			}
		});
		setButton(BUTTON_NEGATIVE, "Cancel", (DialogInterface.OnClickListener) null);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Rebuilds the colour from all four bars, whichever one moved; bars at 255, 0, 128, 255
		// give opaque 0xFF0080FF.
		preview.setBackgroundColor(Color.argb(bars[0].getProgress(), bars[1].getProgress(),
				bars[2].getProgress(), bars[3].getProgress()));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
