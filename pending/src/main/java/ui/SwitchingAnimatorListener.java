/*
 * A single AnimatorListener whose behaviour depends on kind, so one class serves several
 * animations. The constructor stores kind, a target and an extra object, and each callback
 * switches on kind and casts target and extra to the types that branch expects. A kind paired with
 * the wrong objects fails with a ClassCastException only when that callback runs. Kinds 0 and 1
 * prepare views at start, 2 and 5 act only at the end, 3 tracks the running animator, and 4
 * forwards start, end and cancel to the extra object.
 */
package ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.aldevan.solsavel.ringtone.R;
import com.google.android.material.navigation.NavigationView;

import lu.o_2;

import q.b3_2;

import v2.t_2;

import app.ui3.g1_2;
import app.ui3.k1_2;
import app.ui3.o1_2;

public final class SwitchingAnimatorListener extends AnimatorListenerAdapter {
    public final Object target;
    public final Object extra;
    /**
     * Selects the branch in every callback; any value outside 0 to 5 takes the default branches,
     * which only call the adapter's empty methods.
     */
    public final int kind;

    public SwitchingAnimatorListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Same fields as the first constructor, with the parameters in a different order; every
     * callback still casts target, so the View type only narrows what callers can pass.
     */
    public SwitchingAnimatorListener(Object extra, View target, int kind) {
        this.kind = kind;
        this.extra = extra;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (kind) {
            case 0:
                super.onAnimationStart(animation);
                // Before the first frame the three views start invisible at full scale. extra must
                // be an int array with at least two entries: its second entry plus the
                // hint_initial_offset dimension becomes the Y position of z.
                b3_2 mainBinding = (b3_2) target;
                
                ((View) mainBinding.f).setAlpha(0f);
                ((View) mainBinding.f).setScaleX(1.0f);
                ((View) mainBinding.f).setScaleY(1.0f);
                
                ((View) mainBinding.q).setAlpha(0f);
                ((View) mainBinding.q).setScaleX(1.0f);
                ((View) mainBinding.q).setScaleY(1.0f);
                
                ((View) mainBinding.s).setAlpha(0f);
                ((View) mainBinding.s).setScaleX(1.0f);
                ((View) mainBinding.s).setScaleY(1.0f);
                
                ((View) mainBinding.z).setY(((int[]) extra)[1] + mainBinding.f(R.dimen.hint_initial_offset));
                ((View) mainBinding.z).setVisibility(View.VISIBLE);
                break;
            case 1:
                super.onAnimationStart(animation);
                o_2 addDeviceBinding = (o_2) target;
                
                ((View) addDeviceBinding.s).setAlpha(0f);
                ((View) addDeviceBinding.s).setScaleX(1.0f);
                ((View) addDeviceBinding.s).setScaleY(1.0f);
                
                ((View) addDeviceBinding.z).setY(((int[]) extra)[1] + ((Context) addDeviceBinding.c).getResources().getDimension(R.dimen.hint_initial_offset));
                ((View) addDeviceBinding.z).setVisibility(View.VISIBLE);
                break;
            case 2:
                super.onAnimationStart(animation);
                break;
            case 3:
                ((t_2) target).G.add(animation);
                break;
            case 4:
                ((g1_2) extra).b();
                break;
            case 5:
                super.onAnimationStart(animation);
                break;
            default:
                super.onAnimationStart(animation);
                break;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0:
                super.onAnimationEnd(animation);
                break;
            case 1:
                super.onAnimationEnd(animation);
                break;
            case 2:
                ((DrawerLayout) extra).c(((NavigationView) target), false);
                ((DrawerLayout) extra).setScrimColor(-1728053248);
                break;
            case 3:
                ((x.b_2) extra).remove(animation);
                ((t_2) target).G.remove(animation);
                break;
            case 4:
                ((g1_2) extra).c();
                break;
            case 5:
                ((o1_2) extra).a.d(1.0f);
                k1_2.e((View) target);
                break;
            default:
                super.onAnimationEnd(animation);
                break;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (kind) {
            case 4:
                ((g1_2) extra).a();
                break;
            default:
                super.onAnimationCancel(animation);
                break;
        }
    }
}
