/*
 * Uncovers the next segment from behind the current photo in two stages. Up to splitPoint, a line
 * is drawn that grows from center (direction 0) or slides by offset (direction 1). After that, two
 * parallel edges move apart from that line while a MeshRenderer draws the photo with them.
 * initGeometry computes the line, extent and margin once from the constructor arguments, in a [-1,
 * 1] coordinate square.
 */
package app.segment;

import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLES20;
import resources.AppContext;
import playback.SegmentPicker;
import shader.MeshRenderer;
import render.GlRenderer;
import render.PaintParams;
import render.Renderer;

public final class MoveSegment extends PhotoSegment {
	public final int direction;
	public PointF center;
	/**
	 * Used by direction 0: the larger distance from center to the start or end point. The line's
	 * half-length reaches it when delta is 1.
	 */
	public float radius;
	/**
	 * Only the direction-1 constructor sets this. It stays 0 for direction 0, so every intercept +
	 * offset below reduces to intercept there.
	 */
	public float offset;
	public float slope;
	public float intercept;
	public PointF startPoint;
	public PointF endPoint;
	/**
	 * How far the edges must travel from the line to reach the farthest corner of the [-1, 1]
	 * square.
	 */
	public float extent;
	public float margin;
	public float upperEdge;
	public float lowerEdge;
	public float splitPoint = 0.3f;
	public boolean horizontal;
	public PaintParams drawParams;
	public final MeshRenderer mesh = new MeshRenderer();
	public Segment nextSegment;
	public boolean clipReady;
	
	public MoveSegment(float startX, float startY, float endX, float endY, float offset) {
		direction = 1;
		duration = 3000;
		this.offset = offset;
		initGeometry(startX, startY, endX, endY);
	}
	
	public MoveSegment(float startX, float startY, float endX, float endY, float centerX, float centerY) {
		direction = 0;
		duration = 3000;
		center = new PointF(centerX, centerY);
		// For example, center (0,0), start (0.6,0.8) and end (-0.3,0) give max(1, 0.3) = 1.
		radius = (float) Math.max(
			Math.sqrt(Math.pow(startX-centerX, 2)+Math.pow(startY-centerY,2)),
			Math.sqrt(Math.pow(endX-centerX,   2)+Math.pow(endY-centerY,  2))
		);
		initGeometry(startX, startY, endX, endY);
	}

	public final void initGeometry(float startX, float startY, float endX, float endY) {
		startPoint = new PointF(startX, startY);
		endPoint = new PointF(endX, endY);
		new PointF();
		horizontal = startX != endX;
		drawParams = new PaintParams();
		drawParams.alpha = 1;
		drawParams.mode = -1;
		// Five density-scaled pixels, rounded to a whole pixel; for example, density 2 gives 10.
		margin = (int) (AppContext.context.getDensity() * 5 + 0.5f);
		drawParams.lineWidth = margin;
		
		//-----------------------
		//line: y = slope * x + intercept
		//-----------------------
		{
			// For a vertical or horizontal line, slope is 0 and intercept holds the constant x or
			// y. Later code checks which case applies before using them.
			if (startX == endX) {
				//x = a
				float a = startX;
				slope = 0;
				intercept = a;
			} else if (startY == endY) {
				float a = startY;
				slope = 0;
				intercept = a;
			} else {
				//slope = (y2-y1)/(x2-x1)
				float a = (startY-endY)/(startX-endX);
				slope = a;
				//intercept = (y2*x2-y1*x2)/(x1-x2) + y2
				float b = (endY*endX-startY*endX)/(startX-endX) + endY;
				intercept = b;
			}
		}

		// For example, x = 0.2 gives max(1.2, 0.8) = 1.2.
		if (startX == endX) {
			//扫描线平行于Y轴
			float x = direction==0 ? startX : startX+offset;
			//找离-1坐标最远的边的距离
			extent = Math.max(Math.abs(x - (-1)),
				  Math.abs(1 - x));
		} else
		if (startY == endY) {
			//扫描线平行于X轴
			float y = direction==0 ? startY : startY+offset;
			//找离-1坐标最远的边的距离
			extent = Math.max(Math.abs(y - (-1)),
				  Math.abs(1 - y));
		} else {
			//distance from each corner of the [-1, 1] square to the line a*x + b*y + c = 0
			float a, b, c;
			if (direction == 0) {
				a = -(startY-endY);
				b = startX-endX;
				c = endX*startY-startX*endY;
			} else {
				// The line is written as slope*x - y + (intercept + offset) = 0, the line shifted
				// vertically by offset.
				a = slope;
				c = intercept + offset;
				b = -1;
			}
			float sqrt = (float) Math.sqrt(b*b + a*a);
			float d1 = Math.abs(a * -1 + b * 1 + c) / sqrt;//左上角
			float d2 = Math.abs(a * 1 + b * 1 + c) / sqrt;//右上角
			float d3 = Math.abs(a * 1 + b * -1 + c) / sqrt;//右下角
			float d4 = Math.abs(a * -1 + b * -1 + c) / sqrt;//左下角
			
			float y = horizontal ? slope : 1;
			float d = Math.max(Math.max(Math.max(d1, d2), d3), d4);
			float edge;
			// edge is the intercept of the parallel line through the farthest corner, k = cornerY
			// - slope * cornerX. For example, start (-1,-1) and end (1,1) give d1 = d3 = √2. d1 is
			// matched first, so edge = 1 + 1 = 2 and extent = 2.
			if (d == d1) {
				edge = 1 - y * -1;
			} else if (d != d2) {
				edge = -1 - (d == d3 ? y * 1 : y * -1);
			} else {
				edge = 1 - y * 1;
			}
			extent = Math.abs(edge - (intercept + offset));
		}
	}
	
	@Override
	public final void requestBitmap() {
		super.requestBitmap();
		if (nextSegment == null) {
			// Unpauses the next segment as soon as this one requests its bitmap; detach pauses and
			// stops it again.
			nextSegment = ((SegmentPicker)state.segmentPicker).pickNextSegment(this);
		}
		if (nextSegment != null) {
			nextSegment.paused = false;
		}
	}
	
	@Override
	public final void detach() {
		if (nextSegment != null) {
			nextSegment.paused = true;
			nextSegment.stop();
		}
	}
	
	@Override
	public final void drawSegment(Renderer renderer, float progress) {
		drawFrame(renderer, progress);
	}
	
	@Override
	public final void setBounds(int left, int top, int right, int bottom) {
		super.setBounds(left, top, right, bottom);
		clipReady = false;
	}

	@Override
	public final void drawFrame(Renderer renderer, float progress) {
		if (nextSegment == null) {
			nextSegment = ((SegmentPicker)state.segmentPicker).pickNextSegment(this);
		}
		//draw background
		if (nextSegment != null) {
			// Progress 1 draws the next segment in its final state, as the background under this
			// one.
			nextSegment.drawSegment(renderer, 1);
		}
		//draw clipped current segment
		if (prepared) {
			if (photo != null) {
				photo.canDraw(renderer);
			}
			if (progress <= splitPoint) {
				// delta runs from 0 to 1 over the line phase; for example, progress 0.15 gives
				// 0.5.
				float delta = progress / splitPoint;
				RectF srcRect = bounds;
				// The quad maps normalized x to pixels as width*(x+1)/2 and y as height*(1-y)/2,
				// so y = 1 is the top row. For example, x = 0 and y = 0.5 give (width/2,
				// height/4).
				if (direction == 1) {
					float y = (float) (intercept + delta * offset);
					float startX = startPoint.x;
					float stopX = endPoint.x;
					float startY;
					float stopY;
					if (startX == stopX) {
						startX += offset * delta;
						stopX += offset * delta;
						startY = startPoint.y;
						stopY = endPoint.y;
					} else if (startPoint.y == endPoint.y) {
						startY = startPoint.y + offset * delta;
						stopY = endPoint.y + offset * delta;
					} else {
						startY = (float) (slope * startX + y);
						stopY = (float) (slope * stopX + y);
					}
					
					((GlRenderer)renderer).drawQuad(
						srcRect.width()*(1+(startX-1)/2),
						-srcRect.height()*((startY-1)/2),
						srcRect.width()*(1+(stopX-1)/2),
						-srcRect.height()*((stopY-1)/2),
						drawParams);
				} else
				if (direction == 0) {
					float startX; 
					float startY;
					float stopX;
					float stopY;
					float beta = radius * delta;
					if (startPoint.x == endPoint.x) {
						startX = center.x;
						startY = center.y + beta;
						stopX = center.x;
						stopY = center.y - beta;
					} else
					if (startPoint.y == endPoint.y) {
						startX = center.x + beta;
						startY = center.y;
						stopX = center.x - beta;
						stopY = center.y;
					} else {
						// Multiplying by cos(atan(slope)) turns the half-length along the line
						// into a half-width in x; for example, slope 1 gives beta*0.707.
						beta = (float) (beta * Math.cos(Math.atan(slope)));
						startX = center.x + beta;
						stopX = center.x - beta;
						startY = (float) (startX * slope + intercept);
						stopY = (float) (stopX * slope + intercept);
					}
					((GlRenderer)renderer).drawQuad(
						srcRect.width()*(1+(startX-1)/2),
						-srcRect.height()*((startY-1)/2),
						srcRect.width()*(1+(stopX-1)/2),
						-srcRect.height()*((stopY-1)/2),
						drawParams);
				}
				return;
			}
			//draw mesh & edges
			if (progress <= splitPoint + 0.4f + 0.3f) {
				float d;
				// d rises from 0 to 0.5 over 0.3..0.5, holds at 0.5 until 0.8, then rises to 1 at
				// progress 1.0; for example, progress 0.9 gives 0.3/0.4 = 0.75.
				if (progress < splitPoint + 0.2f) {
					d = (progress-splitPoint) / 0.4f;
				} else if (progress <= splitPoint + 0.2f + 0.3f) {
					d = 0.5f;
				} else {
					d = (progress-0.3f - splitPoint) / 0.4f;
				}
				float v = Math.min(bounds.width(), bounds.height());
				// margin is in pixels, so 4*margin/v is two margins on the normalized scale; for
				// example, margin 10 and a shorter side of 500 give 0.08. At d = 1 the edges stand
				// that far past extent.
				float beta = extent + 4 * margin / v;
				float alpha = beta * d;
				
				float base = direction==0 ? intercept : intercept + offset * 1;
				upperEdge = base + alpha;
				lowerEdge = base - alpha;
				drawMesh(renderer);
				drawEdge(renderer, upperEdge);
				drawEdge(renderer, lowerEdge);
			} else {
				drawMesh(renderer);
			}
		}
	}

	public final void drawEdge(Renderer renderer, float f) {
		float startX,   stopX,
			  startY,   stopY;
		if (startPoint.x == endPoint.x) {
			//x = f
			startY = startPoint.y;
			startX = f;
			stopX = f;
			stopY = endPoint.y;
		} else
		if (startPoint.y == endPoint.y) {
			//y = f
			startY = f;
			startX = startPoint.x;
			stopX = endPoint.x;
			stopY = f;
		} else {
			//y = slope * x + f
			startX = -3;
			startY = f+-3*slope;
			stopX = 3;
			stopY = f + 3*slope;
		}
		((GlRenderer)renderer).drawQuad(
			bounds.width()*(1+(startX-1)/2),
			-bounds.height()*((startY-1)/2),
			bounds.width()*(1+(stopX-1)/2),
			-bounds.height()*((stopY-1)/2),
				drawParams);
	}
	
	public final void drawMesh(Renderer renderer) {
		if (photo==null || !photo.canDraw(renderer)) {
			return;
		}
		// The mesh viewport is set once per bounds. setBounds clears clipReady, so the next draw
		// resets the mesh.
		if (!clipReady && !bounds.isEmpty()) {
			mesh.reset();
			mesh.viewport.set((int)bounds.left, (int)bounds.top,(int)bounds.right,(int)bounds.bottom);
			clipReady = true;
		}
		if (clipReady) {
			GlRenderer glRenderer = (GlRenderer)renderer;
			//the mesh uses its own buffers, so the renderer's array buffer is unbound meanwhile
			GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
			GlRenderer.checkGlError();
			mesh.slopeX = slope;
			mesh.upperEdge = upperEdge;
			mesh.slopeY = slope;
			mesh.lowerEdge = lowerEdge;
			mesh.horizontal = horizontal;
			mesh.draw(0, photo.texture.textureId, photo.bounds, new RectF(photo.area), bounds);
			GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, glRenderer.vertexBuffer);
			GlRenderer.checkGlError();
		}
	}
}
