/*
 * Shows a photo in three phases of progress: a fade over the first fifth, an animation built over
 * the photo and segment bounds between 0.2 and 0.8, and a fade over the last fifth. direction
 * picks the animation, which is created after prepare has fitted the photo, or on first draw.
 */
package app.segment;

import render.GlRenderer;
import render.Renderer;
import anim.Animation2;
import anim.ScaleAnimation2;
import anim.SlideAnimation;

public final class FadeSegment extends PhotoSegment {
	public int direction;
	public Animation2 anim;
	
	@Override
	public final void drawSegment(Renderer renderer, float progress) {
		drawFrame(renderer, progress);
	}

	@Override
	public final int getType() {
		return 1;
	}

	@Override
	public final void prepare() {
		super.prepare();
		createAnimation();
	}

	@Override
	public final void drawFrame(Renderer renderer, float progress) {
		if (prepared && photo!=null && photo.texture!=null && !bounds.isEmpty()) {
			if (anim == null) {
				createAnimation();
			}
			if (progress < 0.2) {
				anim.setProgress(0);
				// Because of operator precedence, direction 0 draws with alpha 0 here, while the
				// other directions fall from 1 to 0; for example, progress 0.1 gives 1 - 0.5 =
				// 0.5.
				float alpha = direction==0 ? 0 : 1 + (0 - 1) * progress*5;//[1, 0]
				((GlRenderer)renderer).drawTextureWithAlpha(photo.texture, -1, alpha, photo.area, bounds);
			} else if (progress > 0.8) {
				float alpha = 0 + (1 - 0) * (progress - 0.8f)*5;//[0, 1]
				((GlRenderer)renderer).drawTextureWithAlpha(photo.texture, -1, alpha, photo.area, bounds);
			} else {
				// Maps 0.2..0.8 onto 0..1; for example, progress 0.5 gives 0.3/0.6 = 0.5. The last
				// phase does not advance the animation.
				anim.setProgress(0 + (1 - 0) * (progress - 0.2f) * 1/0.6f);
				((GlRenderer)renderer).drawTexture(photo.texture, photo.area, bounds);
			}
		}
	}
	
	public final void createAnimation() {
		if (!(photo.bounds.isEmpty() || bounds.isEmpty())) {
			// anim stays unset when either rectangle is empty or direction is not 0, 1 or 2.
			switch(direction) {
			case 0:
				anim = new ScaleAnimation2(photo.bounds, photo.area, bounds, 1.0f, 1.1f);
				break;
			case 1:
				anim = new SlideAnimation(photo.bounds, photo.area, bounds, -0.4f);
				break;
			case 2:
				anim = new SlideAnimation(photo.bounds, photo.area, bounds, 0.4f);
				break;
			}
		}
	}
}
