/*
 * Drives a four-tab selector held in the activity's binding.linesGroup. A click on tab k
 * (styleIndex 0, 1, 2, or any other value for the fourth tab) moves the linesSelect indicator to x
 * = k times the width of tvLine2 over 100 ms. It also paints the chosen tvLine white, gives the
 * other three the shared ColorStateList, and writes "1" to "4" into activity.selectedLines.
 * Finally it hides the separator views next to the chosen tab and shows the rest. Every view is
 * fetched again through activity.binding and linesGroup behind null checks, so a missing binding
 * or view skips that one step but not the ones after it.
 */
package app.editor.events;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import layouts.AudioItemBinding;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.AiTextGenActivity;
import app.viewbinding.AiTextGenBinding;

/**
 * Keeps no state beyond its three final fields. Every effect lands on the activity's views or on
 * its selectedLines field.
 */
public final class TextStyleClickListener implements View.OnClickListener {
    /**
     * The tab this listener selects: 0, 1, 2, or any other value for the fourth tab. For example,
     * 3 and 9 both reach the default branch.
     */
    public final int styleIndex;
    public final AiTextGenActivity activity;
    /**
     * Text colours for the three unselected tabs. The selected tab gets -1 instead, which is the
     * ARGB int for opaque white (Color.WHITE), so the selection only stands out when these colours
     * differ from white.
     */
    public final ColorStateList colors;

    /**
     * The argument order differs from the field order: colors comes second and styleIndex last.
     */
    public TextStyleClickListener(AiTextGenActivity activity, ColorStateList colors, int styleIndex) {
        this.styleIndex = styleIndex;
        this.activity = activity;
        this.colors = colors;
    }

    /**
     * Runs as a click callback on the UI thread. Each ViewPropertyAnimator call starts its 100 ms
     * animation on the next frame without an explicit start(), so nothing here waits for the
     * indicator to arrive.
     */
    @Override
    public final void onClick(View view) {
        // No case falls through: each one ends in return. Values such as 3, -1 or 100 all choose
        // the fourth tab.
        switch (this.styleIndex) {
            // First tab: the indicator goes to x = 0 with no width lookup, before any colour
            // changes.
            case 0:
                int defaultIndex = AiTextGenActivity.DEFAULT_INDEX;
                yo.k.f(activity, "this$0");
                AiTextGenBinding aiTextGenBinding = activity.binding;
                AudioItemBinding audioItemBinding = aiTextGenBinding != null ? aiTextGenBinding.linesGroup : null;
                if (audioItemBinding != null) {
                    TextView view2 = (TextView) audioItemBinding.linesSelect;
                    if (view2 != null) {
                        ViewPropertyAnimator animate = view2.animate();
                        if (animate != null) {
                            // animate().x() sets an absolute x in the parent's coordinates, not an
                            // offset, so 0 puts the indicator at the left edge of its parent
                            // wherever it was before.
                            ViewPropertyAnimator x = animate.x(0.0f);
                            if (x != null) {
                                x.setDuration(100L);
                            }
                        }
                    }
                }
                AiTextGenBinding aiTextGenBinding2 = activity.binding;
                AudioItemBinding audioItemBinding2 = aiTextGenBinding2 != null ? aiTextGenBinding2.linesGroup : null;
                if (audioItemBinding2 != null) {
                    TextView view3 = (TextView) audioItemBinding2.tvLine1;
                    if (view3 != null) {
                        // setTextColor(int) replaces any ColorStateList an earlier click gave this
                        // tab, so a tab leaving the white state later gets its colors back in
                        // full.
                        view3.setTextColor(-1);
                    }
                }
                AiTextGenBinding aiTextGenBinding3 = activity.binding;
                AudioItemBinding audioItemBinding3 = aiTextGenBinding3 != null ? aiTextGenBinding3.linesGroup : null;
                if (audioItemBinding3 != null) {
                    TextView view4 = (TextView) audioItemBinding3.tvLine2;
                    if (view4 != null) {
                        // The ColorStateList overload keeps whatever per-state colours the list
                        // defines for the unselected tabs, while the selected tab stays a flat
                        // white.
                        view4.setTextColor(this.colors);
                    }
                }
                AiTextGenBinding aiTextGenBinding4 = activity.binding;
                AudioItemBinding audioItemBinding4 = aiTextGenBinding4 != null ? aiTextGenBinding4.linesGroup : null;
                if (audioItemBinding4 != null) {
                    TextView view5 = (TextView) audioItemBinding4.tvLine3;
                    if (view5 != null) {
                        view5.setTextColor(this.colors);
                    }
                }
                AiTextGenBinding aiTextGenBinding5 = activity.binding;
                AudioItemBinding audioItemBinding5 = aiTextGenBinding5 != null ? aiTextGenBinding5.linesGroup : null;
                if (audioItemBinding5 != null) {
                    TextView view6 = (TextView) audioItemBinding5.tvLine4;
                    if (view6 != null) {
                        view6.setTextColor(this.colors);
                    }
                }
                // selectedLines is a String. It is the only activity field this listener writes;
                // everything else it changes is a view.
                activity.selectedLines = "1";
                AiTextGenBinding aiTextGenBinding6 = activity.binding;
                AudioItemBinding audioItemBinding6 = aiTextGenBinding6 != null ? aiTextGenBinding6.linesGroup : null;
                // Visibility 8 is View.GONE and 0 is View.VISIBLE. GONE also gives up the
                // separator's layout space, unlike INVISIBLE.
                View view7 = audioItemBinding6 != null ? (View) audioItemBinding6.viewLineOne : null;
                if (view7 != null) {
                    view7.setVisibility(8);
                }
                AiTextGenBinding aiTextGenBinding7 = activity.binding;
                AudioItemBinding audioItemBinding7 = aiTextGenBinding7 != null ? aiTextGenBinding7.linesGroup : null;
                View view8 = audioItemBinding7 != null ? (View) audioItemBinding7.viewLineTwo : null;
                if (view8 != null) {
                    view8.setVisibility(0);
                }
                AiTextGenBinding aiTextGenBinding8 = activity.binding;
                AudioItemBinding audioItemBinding8 = aiTextGenBinding8 != null ? aiTextGenBinding8.linesGroup : null;
                // The rule across all four cases is that selecting tab k hides viewLine k−1 and
                // viewLine k where they exist and shows the others. So here only viewLineOne is
                // hidden, while viewLineTwo and viewLineThree are shown.
                View view9 = (View) (audioItemBinding8 != null ? audioItemBinding8.viewLineThree : null);
                if (view9 != null) {
                    view9.setVisibility(0);
                    return;
                }
                return;
            // Second tab: the colours are set first, then the indicator moves by one tab width.
            case 1:
                int defaultIndex2 = AiTextGenActivity.DEFAULT_INDEX;
                yo.k.f(activity, "this$0");
                AiTextGenBinding aiTextGenBinding11 = activity.binding;
                AudioItemBinding audioItemBinding11 = aiTextGenBinding11 != null ? aiTextGenBinding11.linesGroup : null;
                if (audioItemBinding11 != null) {
                    TextView view12 = (TextView) audioItemBinding11.tvLine1;
                    if (view12 != null) {
                        view12.setTextColor(this.colors);
                    }
                }
                AiTextGenBinding aiTextGenBinding12 = activity.binding;
                AudioItemBinding audioItemBinding12 = aiTextGenBinding12 != null ? aiTextGenBinding12.linesGroup : null;
                if (audioItemBinding12 != null) {
                    TextView view13 = (TextView) audioItemBinding12.tvLine2;
                    if (view13 != null) {
                        view13.setTextColor(-1);
                    }
                }
                AiTextGenBinding aiTextGenBinding13 = activity.binding;
                AudioItemBinding audioItemBinding13 = aiTextGenBinding13 != null ? aiTextGenBinding13.linesGroup : null;
                if (audioItemBinding13 != null) {
                    TextView view14 = (TextView) audioItemBinding13.tvLine3;
                    if (view14 != null) {
                        view14.setTextColor(this.colors);
                    }
                }
                AiTextGenBinding aiTextGenBinding14 = activity.binding;
                AudioItemBinding audioItemBinding14 = aiTextGenBinding14 != null ? aiTextGenBinding14.linesGroup : null;
                if (audioItemBinding14 != null) {
                    TextView view15 = (TextView) audioItemBinding14.tvLine4;
                    if (view15 != null) {
                        view15.setTextColor(this.colors);
                    }
                }
                AiTextGenBinding aiTextGenBinding15 = activity.binding;
                AudioItemBinding audioItemBinding15 = aiTextGenBinding15 != null ? aiTextGenBinding15.linesGroup : null;
                // Every offset is computed from tvLine2's width, so all four tabs are treated as
                // that width. getWidth() returns 0 before the first layout pass, so an early click
                // moves the indicator to 0.
                TextView tabView = audioItemBinding15 != null ? (TextView) audioItemBinding15.tvLine2 : null;
                Integer valueOf = tabView == null ? null : Integer.valueOf(tabView.getWidth());
                // Here a missing tvLine2 leaves the indicator where it was, while cases 2 and 3
                // move it to 0 in that situation.
                if (valueOf != null) {
                    int intValue = valueOf.intValue();
                    AiTextGenBinding aiTextGenBinding16 = activity.binding;
                    AudioItemBinding audioItemBinding16 = aiTextGenBinding16 != null ? aiTextGenBinding16.linesGroup : null;
                    if (audioItemBinding16 != null) {
                        TextView view17 = (TextView) audioItemBinding16.linesSelect;
                        if (view17 != null) {
                            ViewPropertyAnimator animate2 = view17.animate();
                            if (animate2 != null) {
                                // With tvLine2 120 px wide, the indicator animates to x = 120.
                                ViewPropertyAnimator x2 = animate2.x(intValue);
                                if (x2 != null) {
                                    x2.setDuration(100L);
                                }
                            }
                        }
                    }
                }
                // selectedLines becomes "2". viewLineOne and viewLineTwo are hidden, and only
                // viewLineThree stays visible.
                activity.selectedLines = "2";
                AiTextGenBinding aiTextGenBinding17 = activity.binding;
                AudioItemBinding audioItemBinding17 = aiTextGenBinding17 != null ? aiTextGenBinding17.linesGroup : null;
                View view18 = audioItemBinding17 != null ? (View) audioItemBinding17.viewLineOne : null;
                if (view18 != null) {
                    view18.setVisibility(8);
                }
                AiTextGenBinding aiTextGenBinding18 = activity.binding;
                AudioItemBinding audioItemBinding18 = aiTextGenBinding18 != null ? aiTextGenBinding18.linesGroup : null;
                View view19 = audioItemBinding18 != null ? (View) audioItemBinding18.viewLineTwo : null;
                if (view19 != null) {
                    view19.setVisibility(8);
                }
                AiTextGenBinding aiTextGenBinding19 = activity.binding;
                AudioItemBinding audioItemBinding19 = aiTextGenBinding19 != null ? aiTextGenBinding19.linesGroup : null;
                View view20 = (View) (audioItemBinding19 != null ? audioItemBinding19.viewLineThree : null);
                if (view20 != null) {
                    view20.setVisibility(0);
                    return;
                }
                return;
            // Third tab: tvLine3 turns white and tvLine1, tvLine2 and tvLine4 take colors.
            case 2:
                int defaultIndex3 = AiTextGenActivity.DEFAULT_INDEX;
                yo.k.f(activity, "this$0");
                AiTextGenBinding aiTextGenBinding20 = activity.binding;
                AudioItemBinding audioItemBinding20 = aiTextGenBinding20 != null ? aiTextGenBinding20.linesGroup : null;
                if (audioItemBinding20 != null) {
                    TextView view21 = (TextView) audioItemBinding20.tvLine1;
                    if (view21 != null) {
                        view21.setTextColor(this.colors);
                    }
                }
                AiTextGenBinding aiTextGenBinding21 = activity.binding;
                AudioItemBinding audioItemBinding21 = aiTextGenBinding21 != null ? aiTextGenBinding21.linesGroup : null;
                if (audioItemBinding21 != null) {
                    TextView view22 = (TextView) audioItemBinding21.tvLine2;
                    if (view22 != null) {
                        view22.setTextColor(this.colors);
                    }
                }
                AiTextGenBinding aiTextGenBinding22 = activity.binding;
                AudioItemBinding audioItemBinding22 = aiTextGenBinding22 != null ? aiTextGenBinding22.linesGroup : null;
                if (audioItemBinding22 != null) {
                    TextView view23 = (TextView) audioItemBinding22.tvLine3;
                    if (view23 != null) {
                        view23.setTextColor(-1);
                    }
                }
                AiTextGenBinding aiTextGenBinding23 = activity.binding;
                AudioItemBinding audioItemBinding23 = aiTextGenBinding23 != null ? aiTextGenBinding23.linesGroup : null;
                if (audioItemBinding23 != null) {
                    TextView view24 = (TextView) audioItemBinding23.tvLine4;
                    if (view24 != null) {
                        view24.setTextColor(this.colors);
                    }
                }
                AiTextGenBinding aiTextGenBinding24 = activity.binding;
                AudioItemBinding audioItemBinding24 = aiTextGenBinding24 != null ? aiTextGenBinding24.linesGroup : null;
                TextView tabView2 = audioItemBinding24 != null ? (TextView) audioItemBinding24.tvLine2 : null;
                Integer valueOf2 = tabView2 == null ? null : Integer.valueOf(tabView2.getWidth());
                // intValue2 starts at 0, so without tvLine2 the indicator still animates, to the
                // left edge.
                int intValue2 = 0;
                if (valueOf2 != null) {
                    // Two tab widths: with a 120 px tvLine2, x = 240.
                    intValue2 = valueOf2.intValue() * 2;
                }
                AiTextGenBinding aiTextGenBinding25 = activity.binding;
                AudioItemBinding audioItemBinding25 = aiTextGenBinding25 != null ? aiTextGenBinding25.linesGroup : null;
                if (audioItemBinding25 != null) {
                    TextView view25 = (TextView) audioItemBinding25.linesSelect;
                    if (view25 != null) {
                        ViewPropertyAnimator animate3 = view25.animate();
                        if (animate3 != null) {
                            ViewPropertyAnimator x3 = animate3.x(intValue2);
                            if (x3 != null) {
                                x3.setDuration(100L);
                            }
                        }
                    }
                }
                // selectedLines becomes "3". viewLineOne is shown, and viewLineTwo and
                // viewLineThree are hidden.
                activity.selectedLines = "3";
                AiTextGenBinding aiTextGenBinding26 = activity.binding;
                AudioItemBinding audioItemBinding26 = aiTextGenBinding26 != null ? aiTextGenBinding26.linesGroup : null;
                View view26 = audioItemBinding26 != null ? (View) audioItemBinding26.viewLineOne : null;
                if (view26 != null) {
                    view26.setVisibility(0);
                }
                AiTextGenBinding aiTextGenBinding27 = activity.binding;
                AudioItemBinding audioItemBinding27 = aiTextGenBinding27 != null ? aiTextGenBinding27.linesGroup : null;
                View view27 = audioItemBinding27 != null ? (View) audioItemBinding27.viewLineTwo : null;
                if (view27 != null) {
                    view27.setVisibility(8);
                }
                AiTextGenBinding aiTextGenBinding28 = activity.binding;
                AudioItemBinding audioItemBinding28 = aiTextGenBinding28 != null ? aiTextGenBinding28.linesGroup : null;
                View view28 = (View) (audioItemBinding28 != null ? audioItemBinding28.viewLineThree : null);
                if (view28 != null) {
                    view28.setVisibility(8);
                    return;
                }
                return;
            // Fourth tab, reached by any styleIndex other than 0, 1 or 2. In this branch the
            // indicator's x is requested twice on one click: first 0, then three tab widths
            // further down, with both requests made before a frame is drawn.
            default:
                int defaultIndex4 = AiTextGenActivity.DEFAULT_INDEX;
                yo.k.f(activity, "this$0");
                AiTextGenBinding aiTextGenBinding29 = activity.binding;
                AudioItemBinding audioItemBinding29 = aiTextGenBinding29 != null ? aiTextGenBinding29.linesGroup : null;
                if (audioItemBinding29 != null) {
                    TextView view29 = (TextView) audioItemBinding29.linesSelect;
                    if (view29 != null) {
                        ViewPropertyAnimator animate4 = view29.animate();
                        if (animate4 != null) {
                            ViewPropertyAnimator x4 = animate4.x(0.0f);
                            if (x4 != null) {
                                x4.setDuration(100L);
                            }
                        }
                    }
                }
                AiTextGenBinding aiTextGenBinding30 = activity.binding;
                AudioItemBinding audioItemBinding30 = aiTextGenBinding30 != null ? aiTextGenBinding30.linesGroup : null;
                if (audioItemBinding30 != null) {
                    TextView view30 = (TextView) audioItemBinding30.tvLine1;
                    if (view30 != null) {
                        view30.setTextColor(this.colors);
                    }
                }
                AiTextGenBinding aiTextGenBinding31 = activity.binding;
                AudioItemBinding audioItemBinding31 = aiTextGenBinding31 != null ? aiTextGenBinding31.linesGroup : null;
                if (audioItemBinding31 != null) {
                    TextView view31 = (TextView) audioItemBinding31.tvLine2;
                    if (view31 != null) {
                        view31.setTextColor(this.colors);
                    }
                }
                AiTextGenBinding aiTextGenBinding32 = activity.binding;
                AudioItemBinding audioItemBinding32 = aiTextGenBinding32 != null ? aiTextGenBinding32.linesGroup : null;
                if (audioItemBinding32 != null) {
                    TextView view32 = (TextView) audioItemBinding32.tvLine3;
                    if (view32 != null) {
                        view32.setTextColor(this.colors);
                    }
                }
                AiTextGenBinding aiTextGenBinding33 = activity.binding;
                AudioItemBinding audioItemBinding33 = aiTextGenBinding33 != null ? aiTextGenBinding33.linesGroup : null;
                if (audioItemBinding33 != null) {
                    TextView view33 = (TextView) audioItemBinding33.tvLine4;
                    if (view33 != null) {
                        // tvLine4 is the white tab here, and tvLine1 to tvLine3 keep colors.
                        view33.setTextColor(-1);
                    }
                }
                AiTextGenBinding aiTextGenBinding34 = activity.binding;
                AudioItemBinding audioItemBinding34 = aiTextGenBinding34 != null ? aiTextGenBinding34.linesGroup : null;
                TextView tabView3 = audioItemBinding34 != null ? (TextView) audioItemBinding34.tvLine2 : null;
                Integer valueOf3 = tabView3 == null ? null : Integer.valueOf(tabView3.getWidth());
                int intValue3 = 0;
                if (valueOf3 != null) {
                    // Three tab widths: with a 120 px tvLine2, x = 360. Without tvLine2 it stays
                    // 0.
                    intValue3 = valueOf3.intValue() * 3;
                }
                AiTextGenBinding aiTextGenBinding35 = activity.binding;
                AudioItemBinding audioItemBinding35 = aiTextGenBinding35 != null ? aiTextGenBinding35.linesGroup : null;
                if (audioItemBinding35 != null) {
                    TextView view34 = (TextView) audioItemBinding35.linesSelect;
                    if (view34 != null) {
                        ViewPropertyAnimator animate5 = view34.animate();
                        if (animate5 != null) {
                            ViewPropertyAnimator x5 = animate5.x(intValue3);
                            if (x5 != null) {
                                x5.setDuration(100L);
                            }
                        }
                    }
                }
                // selectedLines becomes "4". viewLineOne and viewLineTwo are shown and
                // viewLineThree is hidden, the mirror image of case 0.
                activity.selectedLines = "4";
                AiTextGenBinding aiTextGenBinding36 = activity.binding;
                AudioItemBinding audioItemBinding36 = aiTextGenBinding36 != null ? aiTextGenBinding36.linesGroup : null;
                View view35 = audioItemBinding36 != null ? (View) audioItemBinding36.viewLineOne : null;
                if (view35 != null) {
                    view35.setVisibility(0);
                }
                AiTextGenBinding aiTextGenBinding37 = activity.binding;
                AudioItemBinding audioItemBinding37 = aiTextGenBinding37 != null ? aiTextGenBinding37.linesGroup : null;
                View view36 = audioItemBinding37 != null ? (View) audioItemBinding37.viewLineTwo : null;
                if (view36 != null) {
                    view36.setVisibility(0);
                }
                AiTextGenBinding aiTextGenBinding38 = activity.binding;
                AudioItemBinding audioItemBinding38 = aiTextGenBinding38 != null ? aiTextGenBinding38.linesGroup : null;
                View view37 = (View) (audioItemBinding38 != null ? audioItemBinding38.viewLineThree : null);
                if (view37 != null) {
                    view37.setVisibility(8);
                    return;
                }
                return;
        }
    }
}
