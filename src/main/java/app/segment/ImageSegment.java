/*
 * Draws a texture through a ShapeDrawer, which gets the progress, the texture id and the clip and
 * target rectangles. requestBitmap posts a mode-2 BitmapCallback that sets texture, and sets
 * clipRect to the bitmap's full size. The texture is uploaded on the first draw if it is not
 * loaded yet.
 */
package app.segment;

import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES20;
import shader.ShapeDrawer;
import queue.TaskQueue;
import render.GlRenderer;
import render.Renderer;
import render.Texture;

public final class ImageSegment extends Segment {
	public ShapeDrawer drawer;
	public Texture texture;
	public RectF clipRect, drawRect;
	
	@Override
	public final void prepare() {
		throw null;
	}

	@Override
	public final boolean isReady() {
		return texture!=null && texture.isLoaded();
	}

	@Override
	public final void drawSegment(Renderer renderer, float progress) {
		// The target rectangle is local to the segment, starting at 0,0 with the bounds' size.
		drawRect.set(0, 0, bounds.width(), bounds.height());
		if (!texture.isLoaded()) {
			texture.upload(renderer);
		}
		Rect srcRect = new Rect();
		// Float clip edges are truncated to whole pixels for the source rectangle; for example,
		// 10.7 becomes 10.
		srcRect.set((int)clipRect.left, (int)clipRect.top, (int)clipRect.right, (int)clipRect.bottom);
		GlRenderer glRenderer = (GlRenderer)renderer;
		//the drawer uses its own buffers, so the renderer's array buffer is unbound meanwhile
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
		GlRenderer.checkGlError();
		drawer.draw(progress, texture.textureId, srcRect, clipRect, drawRect);
		// Rebinds the renderer's own vertex buffer so that the renderer's later draws use it
		// again.
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, glRenderer.vertexBuffer);
		GlRenderer.checkGlError();
	}

	@Override
	public final void requestBitmap() {
		TaskQueue queue = getQueue();
		if (queue != null) {
			queue.post(4, new BitmapCallback(this, 2));
		}
	}

	@Override
	public final int getType() {
		return 1;
	}
	
	@Override
	public final void release() {
		if (texture != null) {
			texture.recycle();
		}
	}
	
	@Override
	public final void setBounds(int left, int top, int right, int bottom) {
		super.setBounds(left, top, right, bottom);
		// The viewport must change before reset so that the drawer resets against the new bounds.
		drawer.viewport.set(left, top, right, bottom);
		drawer.reset();
	}
}
