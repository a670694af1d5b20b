/*
 * Animation listener that either shows and hides a view around an animation or finishes a
 * swipe-to-refresh step, depending on kind. Kinds 0 and 1 act on both start and end: the splash
 * image is hidden at start and shown at end, while a plain view is shown at start and set GONE at
 * end. The two refresh kinds act only at the end. No kind reacts to repeats.
 */
package app.actions2;

import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import app.incall.presenter.CallHandler;
import com.aldevan.solsavel.incallui.Splashscreen;
import com.aldevan.solsavel.view.CustomSwipeToRefresh;

/**
 * kind selects the target type: 0 Splashscreen, 1 any View, 2 CustomSwipeToRefresh, any other
 * value androidx.swiperefreshlayout.widget.SwipeRefreshLayout. A mismatched target throws ClassCastException.
 */
public final class VisibilityAnimationListener implements Animation.AnimationListener
{
	public final int kind;
	/**
	 * Typed as KeyEvent.Callback, which every View implements, so any of the targets fits here,
	 * and each branch casts it to the type it needs.
	 */
	public final KeyEvent.Callback target;

	public VisibilityAnimationListener(KeyEvent.Callback target, int kind)
	{
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		switch(kind)
		{
			case 0:
				CallHandler binding = ((Splashscreen) target).binding;
				if(binding != null)
				{
					ImageView imageView = (ImageView) binding.target;
					if(imageView != null)
					{
						// 0 is View.VISIBLE: the splash image comes back at the end, undoing the
						// INVISIBLE set in onAnimationStart; a null image is skipped.
						imageView.setVisibility(0);
					}
				}
				else
				{
					// A missing binding is passed by name to yo.k.l; if that call returns, throw
					// null raises a NullPointerException.
					yo.k.l("binding");
					throw null;
				}
				break;

			case 1:
				((View) target).setVisibility(8);
				break;

			case 2:
				CustomSwipeToRefresh customSwipeToRefresh = (CustomSwipeToRefresh) target;
				// While refreshing, the spinner is made fully opaque and started, and the listener
				// is told only when the layout notifies. Otherwise the layout is reset.
				if(customSwipeToRefresh.isRefreshing())
				{
					SwipeRefreshParts.progress(customSwipeToRefresh).setAlpha(255);
					SwipeRefreshParts.progress(customSwipeToRefresh).start();

					if(SwipeRefreshParts.notifies(customSwipeToRefresh))
					{
						androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener listener = SwipeRefreshParts.listener(customSwipeToRefresh);
						if(listener != null)
						{
							listener.onRefresh();
						}
					}
					// Stores the circle's current top as the layout's offset once the refresh has
					// started.
					SwipeRefreshParts.setOffsetTop(customSwipeToRefresh, SwipeRefreshParts.circle(customSwipeToRefresh).getTop());
				}
				else
				{
					SwipeRefreshParts.reset(customSwipeToRefresh);
				}
				break;

			default:
				androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) target;
				int i = 2 >> 1;
				Animation scaleDown = SwipeRefreshParts.scaleDown(refreshLayout);
				// The scale-down runs for 150 ms.
				scaleDown.setDuration(150L);

				ImageView circleView = SwipeRefreshParts.circle(refreshLayout);
				// The circle's listener and any running animation are cleared first, so an earlier
				// listener does not also fire for this scale-down.
				SwipeRefreshParts.setCircleListener(circleView, null);
				circleView.clearAnimation();

				circleView.startAnimation(scaleDown);
				break;
		}
	}

	private final void onSplashAnimationRepeat(Animation animation)
	{
	}

	private final void onHideAnimationRepeat(Animation animation)
	{
	}

	private final void onRefreshAnimationRepeat(Animation animation)
	{
	}

	private final void onScaleDownAnimationRepeat(Animation animation)
	{
	}

	private final void onRefreshAnimationStart(Animation animation)
	{
	}

	private final void onScaleDownAnimationStart(Animation animation)
	{
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
		switch(kind)
		{
			case 0:
				// Nothing
				break;

			case 1:
				// Nothing
				break;

			case 2:
				// Nothing
				break;

			default:
				// Nothing
				break;
		}
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{
		switch(kind)
		{
			case 0:
				CallHandler binding = ((Splashscreen) target).binding;
				if(binding != null)
				{
					ImageView imageView = (ImageView) binding.target;
					if(imageView != null)
					{
						// 4 is View.INVISIBLE: the splash image is hidden but keeps its space
						// while the animation runs.
						imageView.setVisibility(4);
					}
				}
				else
				{
					yo.k.l("binding");
					throw null;
				}
				break;

			case 1:
				((View) target).setVisibility(0);
				break;

			case 2:
				// Nothing
				break;

			default:
				// Nothing
				break;
		}
	}
}
