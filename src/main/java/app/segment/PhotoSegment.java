/*
 * Shows one photo, held in a DisplayState that a mode-1 BitmapCallback fills after requestBitmap.
 * prepare and setBounds fit it to the current bounds, and drawFrame draws photo.area into bounds
 * once the segment is prepared.
 */
package app.segment;

import queue.TaskQueue;
import render.GlRenderer;
import render.Renderer;

public class PhotoSegment extends Segment {
	/**
	 * volatile makes the callback's assignment visible to other threads that read photo.
	 */
	public volatile DisplayState photo;
	public int scaleMode = 1;
	
	public PhotoSegment() {
	}
	
	public PhotoSegment(int duration) {
		this.duration = duration;
	}

	@Override
	public final boolean isReady() {
		return photo!=null && photo.texture!=null && photo.texture.isLoaded();
	}

	@Override
	public void drawSegment(Renderer renderer, float progress) {
		drawFrame(renderer, progress);
	}
	
	public void drawFrame(Renderer renderer, float progress) {
		if (prepared && photo!=null && photo.canDraw(renderer)) {
			((GlRenderer)renderer).drawTexture(photo.texture, photo.area, bounds);
		}
	}
	
	@Override
	public void prepare() {
		prepared = true;
		if (photo != null) {
			photo.fit(bounds);
		}
	}

	@Override
	public void requestBitmap() {
		TaskQueue queue = getQueue();
		if (queue != null) {
			queue.post(4, new BitmapCallback(this, 1));
		} else {
			toString();
		}
	}
	
	@Override
	public void release() {
		if (photo!=null && photo.texture!=null) {
			photo.texture.recycle();
		}
		// Clearing photo makes isReady false until a new bitmap arrives.
		photo = null;
	}
	
	@Override
	public void setBounds(int left, int top, int right, int bottom) {
		super.setBounds(left, top, right, bottom);
		if (photo != null) {
			photo.fit(bounds);
		}
	}

	@Override
	public int getType() {
		return 1;
	}
}
