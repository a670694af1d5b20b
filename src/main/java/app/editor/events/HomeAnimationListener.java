/*
 * Starts a delayed task whenever an animation starts: after 500 ms a TaskRunner wrapping this
 * listener runs on the looper of the thread that started the animation, with a task number picked
 * by mode. End and repeat do nothing in any mode.
 */
package app.editor.events;

import android.os.Handler;
import android.view.animation.Animation;

import app.dispatch3.TaskRunner;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.HomeScreen;

/**
 * Animation listener for the {@link HomeScreen}.
 * <p>
 * When the animation starts, posts a task 500 ms later; {@code mode}
 * selects which task is run.
 */
public final class HomeAnimationListener implements Animation.AnimationListener {

    /**
     * Stored only; nothing in this class reads it.
     */
    public final HomeScreen screen;
    public final int mode;

    public HomeAnimationListener(HomeScreen homeScreen, int i) {
        this.mode = i;
        this.screen = homeScreen;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Modes 0, 1 and 2 map to tasks 7, 8 and 9; any other value, such as 3 or -1, posts task
        // 10.
        switch (mode) {
            case 0:
                new Handler().postDelayed(new TaskRunner(this, 7), 500L);
                break;
            case 1:
                new Handler().postDelayed(new TaskRunner(this, 8), 500L);
                break;
            case 2:
                new Handler().postDelayed(new TaskRunner(this, 9), 500L);
                break;
            default:
                new Handler().postDelayed(new TaskRunner(this, 10), 500L);
                break;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        switch (mode) {
            case 0: case 1: case 2: case 3: default: break;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        switch (mode) {
            case 0: case 1: case 2: case 3: default: break;
        }
    }

}
