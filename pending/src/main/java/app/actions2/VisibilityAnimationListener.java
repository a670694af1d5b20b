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
				// A null binding goes to yo.k.l and never falls through. A null image is just
				// skipped.
				CallHandler binding = ((Splashscreen) target).binding;
				if(binding != null)
				{
					ImageView imageView = (ImageView) binding.target;
					if(imageView != null)
					{
						// 0 is VISIBLE. The image is hidden (4, INVISIBLE) when the animation
						// starts and shown again when it ends.
						imageView.setVisibility(0);
					}
				}
				else
				{
					yo.k.l("binding");
					throw null;
				}
				break;

			case 1:
				((View) target).setVisibility(8);
				break;

			case 2:
				CustomSwipeToRefresh customSwipeToRefresh = (CustomSwipeToRefresh) target;
				// With c set, the spinner is made fully opaque and started, and the listener is
				// told only when W is also set. Without c, f() runs instead.
				if(customSwipeToRefresh.c)
				{
					customSwipeToRefresh.R.setAlpha(255);
					customSwipeToRefresh.R.start();

					if(customSwipeToRefresh.W)
					{
						androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener listener = customSwipeToRefresh.b;
						if(listener != null)
						{
							listener.c();
						}
					}
					customSwipeToRefresh.F = customSwipeToRefresh.L.getTop();
				}
				else
				{
					customSwipeToRefresh.f();
				}
				break;

			default:
				androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) target;
				int i = 2 >> 1;
				// Installs a fresh 150 ms animation and clears the circle's listener and running
				// animation before starting it.
				refreshLayout.T = new t2.e_2(refreshLayout, 1);
				refreshLayout.T.setDuration(150L);

				t2.a_2 circleView = refreshLayout.L;
				circleView.a = null;
				circleView.clearAnimation();

				refreshLayout.L.startAnimation(refreshLayout.T);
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
