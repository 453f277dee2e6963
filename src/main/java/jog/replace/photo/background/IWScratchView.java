package jog.replace.photo.background;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Contract for a view whose overlay is wiped away by touch to uncover the image below. Callers can
 * poll the scratched ratio or register a callback for progress.
 */
public interface IWScratchView {
	
	/* Set scratchable */
	public void setScratchable(boolean enabled); 
	
	/* If it is scatchable, return true else false */
	public boolean isScratchable(); 
	
	/* Set anti alias */
	public void setAntiAlias(boolean enabled); 
	
	/* Reveal the size of a finger */
	public void setRevealSize(int size); 
	
	/* Set bitmap for scratch image */
	public void setScratchBitmap(Bitmap bitmap);
	
	/* Set drawable for scratch image */
	public void setScratchDrawable(Drawable drawable);
	
	/* Set color for overlay */
	public void setOverlayColor(int color);
	
	/* Return the ratio of scratched area */
	public float getScratchedRatio();
	
	/* Return the ratio of scratched area for the given sum */
	public float getScratchedRatio(int dstSum);
	
	/* Reset the view */
	public void resetView();
	
	/* Set OnScratchListener */
	public void setOnScratchCallback(WScratchView.OnScratchCallback callback);
}
