/*
 * Shows a photo while a ScaleAnimation2, built from startScale and endScale, is advanced by
 * progress over a duration of 1800. The bitmap arrives through a mode-0 BitmapCallback, which
 * calls prepare only after photo has been set from a usable bitmap.
 */
package app.segment;

import queue.TaskQueue;
import render.GlRenderer;
import render.Renderer;
import anim.ScaleAnimation2;

public final class ZoomSegment extends PhotoSegment {
	public final float startScale;
	public final float endScale;
	public ScaleAnimation2 animation;
	
	public ZoomSegment(float start, float end) {
		duration = 1800;
		startScale = start;
		endScale = end;
	}
	
	@Override
	public final void drawSegment(Renderer renderer, float progress) {
		drawFrame(renderer, progress);
	}
	
	@Override
	public final void drawFrame(Renderer renderer, float progress) {
		if (prepared) {
			// animation exists only after prepare, which is why drawing waits for prepared.
			animation.setProgress(progress);

			if (photo!=null && photo.texture!=null) {
				((GlRenderer)renderer).drawTexture(photo.texture, photo.area, bounds);
			}
		}
	}

	@Override
	public final void prepare() {
		photo.fit(bounds);
		animation = new ScaleAnimation2(photo.bounds, photo.area, bounds, startScale, endScale);
		prepared = true;
	}

	@Override
	public final void requestBitmap() {
		TaskQueue queue = getQueue();
		if (queue != null) {
			BitmapCallback callback = new BitmapCallback();
			callback.owner = this;
			queue.post(4, callback);
		} else {
			throw new NullPointerException("PhotoData is null");
		}
	}

	@Override
	public final int getType() {
		return 1;
	}
}
