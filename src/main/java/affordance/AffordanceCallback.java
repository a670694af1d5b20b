package affordance;

import android.view.View;

import com.aldevan.solsavel.incallui.answer.impl.affordance.SwipeButtonView;

/** What the answer screen's swipe affordances ask of their host and tell it. */
public interface AffordanceCallback {
    float getMaxTranslationDistance();

    float getFalsingFactor();

    void onAnimationToSideStarted(float translation, float velocity, boolean rightSide);

    void onAnimationToSideEnded();

    void onSwipingStarted(boolean rightIcon);

    void onSwipingAborted();

    void onSwipeStateChanged(boolean active);

    void onIconClicked(boolean rightIcon);

    SwipeButtonView getLeftIcon();

    SwipeButtonView getRightIcon();

    View getPreview();
}
