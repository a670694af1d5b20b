/*
 * Hands a loaded bitmap to the segment that asked for it, with mode choosing how owner is cast and
 * filled: 0 for ZoomSegment, 1 for PhotoSegment, any other value for ImageSegment. In each case a
 * usable bitmap becomes a Texture plus rectangles sized to the bitmap. The owner's host is
 * notified whether or not the bitmap was usable.
 */
package app.segment;

import android.graphics.Bitmap;
import common.BitmapUtils;
import task.ErrorLogger;
import queue.TaskQueue;
import render.Texture;

public final class BitmapCallback extends ErrorLogger{
	public final int mode;
	public Segment owner;
	
	/**
	 * Gives mode 0, the ZoomSegment case; the caller has to assign owner afterwards.
	 */
	public BitmapCallback() {
		mode = 0;
	}
	
	public BitmapCallback(Segment owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public void onRelease(TaskQueue queue) {
		// Only mode 1 reacts to release, by notifying the PhotoSegment's host.
		switch(mode) {
		case 1:
			if (((PhotoSegment)owner).host != null) {
				((PhotoSegment)owner).host.notifyHost();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public final void onBitmapLoaded(TaskQueue queue, Bitmap bitmap) {
		switch(mode) {
		case 0:
			// The DisplayState is filled in full before prepare runs, because ZoomSegment.prepare
			// fits it and builds its animation from these bounds.
			if (BitmapUtils.isUsable(bitmap)) {
				((ZoomSegment)owner).photo = new DisplayState();
				((ZoomSegment)owner).photo.texture = new Texture(bitmap);
				((ZoomSegment)owner).photo.bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
				((ZoomSegment)owner).photo.area.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
				((ZoomSegment)owner).prepare();
			}
			if (((ZoomSegment)owner).host != null) {
				((ZoomSegment)owner).host.notifyHost();
			}
			break;
		case 1:
			if (BitmapUtils.isUsable(bitmap)) {
				Texture texture = new Texture(bitmap);
				((PhotoSegment)owner).photo = new DisplayState();
				((PhotoSegment)owner).photo.scaleMode = ((PhotoSegment)owner).scaleMode;
				((PhotoSegment)owner).photo.texture = texture;
				((PhotoSegment)owner).photo.bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
				((PhotoSegment)owner).photo.area.set(((PhotoSegment)owner).photo.bounds);
				((PhotoSegment)owner).prepare();
			}
			if (((PhotoSegment)owner).host != null) {
				((PhotoSegment)owner).host.notifyHost();
			}
			break;
		default:
			ImageSegment is = (ImageSegment)owner;
			if (BitmapUtils.isUsable(bitmap)) {
				Texture texture = new Texture(bitmap);
				is.texture = texture;
				is.clipRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
			}
			if (is.host != null) {
				is.host.notifyHost();
			}
			break;
		}
	}
}
