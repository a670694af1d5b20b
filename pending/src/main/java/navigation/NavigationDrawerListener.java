/*
 * Handles the open and close events of a NavigationView, acting only when the event's view is the
 * one passed to the constructor. Opening posts a task built from the view's O handler; closing
 * calls the handler's callback and may zero J and call g.
 */
package navigation;

import android.view.View;

import com.google.android.material.navigation.NavigationView;

import tasks.TaskRunnable;

import java.util.Objects;

import og.a0_2;

public final class NavigationDrawerListener implements j1.c_2
{

    public final NavigationView navigationView;

    public NavigationDrawerListener(final NavigationView navigationView)
    {
        this.navigationView = navigationView;
    }

    /** Called when {@code arg0} has been opened. */
    @Override
    public final void a(final View arg0)
    {
        final NavigationView navView = this.navigationView;
        // Identity comparison, so events for any other view are ignored.
        if (arg0 == navView)
        {
            final a0_2 handler = navView.O;
            // Throws NullPointerException before anything is posted if O is null.
            Objects.requireNonNull(handler);
            // Posting queues the task on the view's message queue instead of running it inside
            // this callback.
            arg0.post(new TaskRunnable(handler, 26));
        }
    }

    /** Called when {@code arg0} has been closed. */
    @Override
    public final void b(final View arg0)
    {
        final NavigationView navView = this.navigationView;
        if (arg0 == navView)
        {
            final a0_2 handler = navView.O;
            final ti.c_2 callback = (ti.c_2) handler.b_3;
            // b_3 may be null, in which case no callback is made and only the J check below runs.
            if (callback != null)
            {
                callback.c((View) handler.f);
            }
            // Only when K is set and J is non-zero are J zeroed and g called with the view's
            // current width and height.
            if (navView.K && navView.J != 0)
            {
                navView.J = 0;
                navView.g(navView.getWidth(), navView.getHeight());
            }
        }
    }

    /**
     * Slide progress is ignored.
     */
    @Override
    public final void c(final View drawerView, final float slideOffset)
    {
    }
}
