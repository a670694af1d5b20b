/*
 * Turns text into line bitmaps for a TextState. The text is cut into chunks of 15 characters, each
 * chunk is drawn outlined and then filled into its own bitmap, and each bitmap becomes a
 * DisplayState appended to state.lines. requestBitmap also sets fixed scale, ratio and z-order
 * values, and drawing is done by the inherited drawContent.
 */
package app.segment;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import resources.AppContext;
import render.Renderer;
import render.Texture;
import text.TextBlock;
import text.TextState;

import java.util.ArrayList;

public final class TextSegment extends BaseSegment {
	public TextState textState;
	public TextBlock textBlock;
	public int zBase;
	
	@Override
	public final void drawSegment(Renderer renderer, float progress) {
		super.drawContent(renderer, progress);
	}
	
	@Override
	public final int getZOrder() {
		// With zBase set to 2000 by requestBitmap, this gives 2700.
		return zBase + 700;
	}
	
	@Override
	public final int getType() {
		return 1;
	}

	@Override
	public final void requestBitmap() {
		super.requestBitmap();
		String text = null;
		if (!TextUtils.isEmpty(text)) {
			throw null;
		}
		zBase = 2000;
		textBlock.scale = (float)2000/2700;
		TextState state = textState;
		state.ratio = 0.8108108f;
		if (TextUtils.isEmpty(text)) {
			return;
		}
		Paint paint = new TextPaint();
		paint.setAntiAlias(true);
		Resources res = AppContext.context.resources;
		if (res == null) {
			throw new RuntimeException("ApplicationResource never inited.");
		}
		float density = res.getDisplayMetrics().density;
		// 18 density-scaled pixels, rounded; for example, density 3 gives 54.
		paint.setTextSize((int) (18 * density + 0.5f));
		//split the text into lines of at most 15 characters
		ArrayList<String> lines = new ArrayList<>();
		StringBuilder builder = new StringBuilder(text);
		// For example, 40 characters give chunks of 15, 15 and 10 characters; empty text gives no
		// chunks.
		while (builder.length() > 0) {
			if (builder.length() > 15) {
				lines.add(builder.substring(0, 15));
				builder.delete(0, 15);
				continue;
			}
			lines.add(builder.toString());
			builder.delete(0, builder.length());
		}
		for (String line : lines) {
			Bitmap bitmap = null;
			if (!TextUtils.isEmpty(line)) {
				Paint.FontMetrics fontMetrics = paint.getFontMetrics();
				float ascent = Math.abs(fontMetrics.ascent);
				// The height is ascent plus descent. The text is drawn with its baseline at y =
				// ascent, so the top of the glyphs sits at row 0.
				int height = (int) (Math.abs(fontMetrics.descent) + ascent);
				int width = (int) paint.measureText(line);
				try {
					bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
				} catch (OutOfMemoryError e) {
					//the line is skipped when there is no memory for it
				}
				if (bitmap != null) {
					Canvas canvas = new Canvas(bitmap);
					//outline first, then the white fill on top
					paint.setColor(-13355980);
					// For example, density 2 gives a stroke width of 3.5 pixels.
					paint.setStrokeWidth(1.5f * density + 0.5f);
					Paint.Style style = Paint.Style.FILL_AND_STROKE;
					paint.setStyle(style);
					paint.setFakeBoldText(true);
					canvas.drawText(line, 0, Math.abs(fontMetrics.ascent), paint);
					paint.setColor(-1);
					paint.setStrokeWidth(0);
					paint.setStyle(style);
					paint.setFakeBoldText(false);
					canvas.drawText(line, 0, Math.abs(fontMetrics.ascent), paint);
				}
			}
			if (bitmap != null) {
				DisplayState item = new DisplayState();
				(item.texture = new Texture(bitmap)).autoRecycle = false;
				item.bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
				item.area.set(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
				state.lines.add(item);
			}
		}
		// 20 density-scaled pixels, rounded; for example, density 2 gives 40.
		state.lineSpacing = (int) (density * 20 + 0.5f);
	}
}
