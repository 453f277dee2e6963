package jog.replace.photo.background;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Picks the shadow colour from a row of swatches, the first of which is the initial colour.
 * Choosing a swatch reports its colour and closes the dialog.
 */
public class ColorPickerDialog extends AlertDialog {

	public interface OnColorSelectedListener {
		void onColorSelected(int color);
	}

	private static final int[] COLORS = { Color.BLACK, Color.WHITE, Color.GRAY,
			Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA };

	public ColorPickerDialog(Context context, int initialColor,
			final OnColorSelectedListener listener) {
		super(context);
		setTitle("Shadow Color");
		LinearLayout row = new LinearLayout(context);
		int size = (int) (40 * context.getResources().getDisplayMetrics().density);
		int[] colors = new int[COLORS.length + 1];
		colors[0] = initialColor;
		System.arraycopy(COLORS, 0, colors, 1, COLORS.length);
		for (final int color : colors) {
			View swatch = new View(context);
			swatch.setBackgroundColor(color);
			swatch.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					listener.onColorSelected(color);
					dismiss();
				}
			});
			row.addView(swatch, size, size);
		}
		setView(row);
	}
}
