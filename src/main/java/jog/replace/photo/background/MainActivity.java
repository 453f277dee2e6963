/*
 * Shows a single button that opens the system image picker. When the picker returns, the chosen
 * image is decoded into the shared static bitmap and FinalPage is started.
 */
package jog.replace.photo.background;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

/**
 * Launcher: the user picks a photo, which becomes CommanUtil.bitfinal, and FinalPage opens on it.
 */
public class MainActivity extends Activity {
	/**
	 * Request code that onActivityResult checks, so only results of this pick are handled.
	 */
	private static final int IMAGE_PICK = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Button pick = new Button(this);
		pick.setText(R.string.pick_photo);
		pick.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI), IMAGE_PICK);
			}
		});
		setContentView(pick);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick, another request or an empty result returns here and leaves the shared
		// bitmap as it was.
		if (requestCode != IMAGE_PICK || resultCode != RESULT_OK || data == null) {
			return;
		}
		// The bitmap is stored before FinalPage is started, and try-with-resources closes the
		// stream on both paths.
		try (InputStream in = getContentResolver().openInputStream(data.getData())) {
			CommanUtil.bitfinal = BitmapFactory.decodeStream(in);
			startActivity(new Intent(this, FinalPage.class));
		} catch (IOException e) {
			// An IOException, such as a URI that cannot be opened, shows its text in a toast and
			// no page is started.
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
		}
	}
}
