/*
 * Serves as a multi-role adapter: the constructor sets `kind` and `target`, and each interface
 * method casts `target` to the type its own role needs. One instance therefore supports only the
 * methods that match the object it was built with; any other method throws ClassCastException. The
 * roles cover swipe-to-answer callbacks on a VideoAnswerFragment, preview-surface events for a
 * VideoCallPresenter, window insets for a CoordinatorLayout, a Kotlin reflection descriptor
 * visitor, an ASN.1-style tag/length/value writer over a ByteArrayOutputStream, RxJava observers
 * around Retrofit responses, and toolbar menu handling for a VideoPlayer. Only onError,
 * onSubscribe and onSuccess branch on `kind`; every other method relies on the type of `target`
 * alone.
 */
package app.incall.presenter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telecom.InCallService;
import android.telecom.VideoProfile;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.ui3.CoordinatorLayout;

import com.aldevan.solsavel.incallui.answer.impl.affordance.SwipeButtonView;
import com.aldevan.solsavel.incallui.spam.SpamNotificationActivity;
import com.aldevan.solsavel.model.primaryTagResponse;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.VideoPlayer;

import affordance.AnimationListener;
import affordance.AffordanceCallback;
import affordance.SwipeAnimator;

import animation.Interpolators;

import answer.sms.DispatchRunnable;
import answer.sms.VideoAnswerFragment;

import app.holder.BundleFactory;


import app.fling.BaseFragment;
import app.fling.SwipeCallback;

import app.actions2.InCallPresenter;
import app.actions2.VideoCallPresenter;

import app.dialer.ContactShortcutIcon;
import app.dialer.DescriptorRendererVisitor;


import async.EmptyState;
import async.ResultCallback;
import async.StatusPresenter;
import async.StatusPresenterTask;

import call.Call2;

import blocking.BlockDialogCallback;

import app.config.ConfigCache;

import defaults.DefaultHandler;
import defaults.DefaultQuery;

import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;

import io.reactivex.rxjava3.exceptions.Exceptions;

import app.incall.presenter.BehaviorLayoutParams;

import app.holder2.DeferredAction;
import app.holder2.TaggedHolder;

import kotlin.reflect.jvm.internal.KProperty1Impl;
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl;
import kotlin.reflect.jvm.internal.KProperty2Impl;
import kotlin.reflect.jvm.internal.KFunctionImpl;
import kotlin.reflect.jvm.internal.KMutableProperty0Impl;
import kotlin.reflect.jvm.internal.KMutableProperty2Impl;
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;
import kotlin.reflect.jvm.internal.KProperty0Impl;

import app.events.EventType;

import okhttp3.ResponseBody;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

import kotlin.reflect.jvm.internal.KMutableProperty1Impl;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.plugins.RxJavaPlugins;

import javax.inject.Provider;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

import app.dispatch3.TaskRunner;

import j.o0_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Vector;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import work.tasks.SpamReportDeleter;

import app.core.CountryCodeResolver;

import app.logging.Log2;

import com.bumptech.glide.util.pool.FactoryPools;

import ms.p_2;
import ms.q_2;
import ms.r_2;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor;

import ot.s0_2;

import retrofit2.Converter;

import app.media.parse.TaggedDelegate;

import androidx.appcompat.widget.Toolbar;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertySetterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor;

import app.dao.VideoDao;

import voicemail.util.VoicemailUtils;

import app.surface.VideoSurface;

import tasks.TaskRunnable;

import app.video3.VideoGridFragment;

import videoprofile.VideoProfileUtils;

import app.widget.ViewCallback;

import app.ui3.a2_2;
import app.ui3.c2_2;
import app.ui3.v_2;
import app.ui3.x0_2;

public class CallHandler implements v_2, ResultCallback, DeclarationDescriptorVisitor, ViewCallback, SingleObserver, MenuPresenter.Callback, AffordanceCallback, SwipeCallback,
        BlockDialogCallback, Toolbar.OnMenuItemClickListener, Provider, ms.f_2, Converter, FactoryPools.Factory, Observer {
    /**
     * Role selector read only by onError, onSubscribe and onSuccess. The dedicated constructors
     * fix it at 11, 14, 17 or 18, createForContext uses 21, and the stream fallback in
     * createEncoder uses 24.
     */
    public final int kind;
    /**
     * Delegate for the current role; every method casts it afresh. It is not final, because
     * createForContext fills it in after construction.
     */
    public Object target;

    /**
     * Leaves target null, so the caller must assign it before calling any method that casts it.
     */
    public CallHandler(int kind) {
        this.kind = kind;
    }

    /**
     * Chooses the writer by encoding name. "DER" gives an s0_2 with flag 0, "DL" gives one with
     * flag 1, and any other string falls back to a plain kind-24 writer on the same stream. A null
     * name throws NullPointerException from equals.
     */
    public static CallHandler createEncoder(ByteArrayOutputStream byteArrayOutputStream, String str) {
        if (str.equals("DER")) {
            return new s0_2(byteArrayOutputStream, 0);
        }
        if (str.equals("DL")) {
            return new s0_2(byteArrayOutputStream, 1);
        }
        return new CallHandler(byteArrayOutputStream, 24);
    }

    /**
     * The application context must be a DialerApplication, or the cast fails; the component()
     * result is discarded. The EmptyState target set here is what createDefault later requires.
     */
    public static CallHandler createForContext(Context context) {
        ((DialerApplication) context.getApplicationContext()).component();
        CallHandler callHandler = new CallHandler(21);
        callHandler.target = EmptyState.INSTANCE;
        return callHandler;
    }

    private final void ignoreError(Throwable th) {
    }

    private final void ignoreSubscription(Disposable disposable) {
    }

    private final void ignoreDisposable(Disposable disposable) {
    }

    @Override
    public float getMaxTranslationDistance() {
        // Uses the view's diagonal as the longest possible swipe. For a 1080×1920 view, hypot
        // gives about 2202.9. It returns 0 while the fragment has no view, either before creation
        // or after destruction.
        View view = ((VideoAnswerFragment) this.target).getView();
        if (view == null) {
            return 0.0f;
        }
        return (float) Math.hypot((double) view.getWidth(), (double) view.getHeight());
    }

    @Override
    public Object visitConstructorDescriptor(ConstructorDescriptor descriptor, Object data) {
        // Constructors, getters and setters all go through visitFunctionDescriptor, so each
        // becomes a KFunctionImpl in the same container.
        return visitFunctionDescriptor(descriptor, data);
    }

    @Override
    public Object visitPropertyGetterDescriptor(PropertyGetterDescriptor descriptor, Object data) {
        return visitFunctionDescriptor(descriptor, data);
    }

    @Override
    public c2_2 D(View view, c2_2 windowInsetsHolder) {
        a2_2 insetsHolder = windowInsetsHolder.a;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        if (!Objects.equals(coordinatorLayout.G, windowInsetsHolder)) {
            coordinatorLayout.G = windowInsetsHolder;
            // H becomes true when d() of the new insets is positive. It feeds the decision below
            // about whether the layout draws.
            coordinatorLayout.H = windowInsetsHolder.d() > 0;
            boolean willNotDraw = true;
            // The layout must keep drawing if either H is set or it has a background; only when
            // both are absent can setWillNotDraw(true) skip onDraw.
            if (coordinatorLayout.H || coordinatorLayout.getBackground() != null) {
                willNotDraw = false;
            }
            coordinatorLayout.setWillNotDraw(willNotDraw);
            if (!insetsHolder.m()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap weakHashMap = x0_2.a;
                    if (childAt.getFitsSystemWindows() && ((BehaviorLayoutParams) childAt.getLayoutParams()).a != null && insetsHolder.m()) {
                        break;
                    }
                }
            }
            // A relayout is requested after each accepted change, so children are measured against
            // the new insets.
            coordinatorLayout.requestLayout();
        }
        return windowInsetsHolder;
    }

    @Override
    public void onSurfaceDestroyed() {
        // Runs when the local preview surface is torn down.
        VideoCallPresenter videoCallPresenter = (VideoCallPresenter) this.target;
        if (videoCallPresenter.videoCall == null) {
            Log2.warn("VideoCallPresenter.LocalDelegate.onSurfaceDestroyed", "no video call");
        } else if (InCallPresenter.getInstance().changingConfigurations) {
            Log2.println(4, "VideoCallPresenter.LocalDelegate.onSurfaceDestroyed", "activity is being destroyed due to configuration changes. Not closing the camera.");
        } else {
            // In every other case the preview is turned off through updatePreviewSurface with
            // false.
            videoCallPresenter.updatePreviewSurface(videoCallPresenter.videoCall, false);
        }
    }

    @Override
    public void postOnExecutor(Object obj) {
        // Each call wraps obj in a fresh StatusPresenterTask on the parallel executor. No ordering
        // is kept between calls; scheduleTask is the serial, debounced path.
        StatusPresenter statusPresenter = (StatusPresenter) this.target;
        statusPresenter.parallelExecutor.execute(new StatusPresenterTask(statusPresenter, obj, 0));
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onSettle() {
    }

    @Override
    public Object visitFunctionDescriptor(FunctionDescriptor descriptor, Object data) {
        // The data argument must be kotlin.Unit, or the cast throws. The result pairs the
        // descriptor with the declaration container held in target.
        kotlin.Unit unit = (kotlin.Unit) data;
        return new KFunctionImpl((KDeclarationContainerImpl) this.target, descriptor);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onSurfaceReleased() {
        // Unlike onSurfaceDestroyed, this clears the preview surface on the video call first and
        // does not check for a configuration change.
        VideoCallPresenter videoCallPresenter = (VideoCallPresenter) this.target;
        InCallService.VideoCall videoCall = videoCallPresenter.videoCall;
        if (videoCall == null) {
            Log2.warn("VideoCallPresenter.LocalDelegate.onSurfaceReleased", "no video call");
            return;
        }
        // The surface is detached with null before updatePreviewSurface, so the video call stops
        // drawing into a surface that is being released.
        videoCall.setPreviewSurface(null);
        videoCallPresenter.updatePreviewSurface(videoCallPresenter.videoCall, false);
    }

    @Override
    public void setAllowIntercept(boolean z) {
        // The flag decides the outcome: true answers through answer(false), and false rejects.
        // When findBinding() returns null, neither happens.
        BaseFragment answerMethod = (BaseFragment) this.target;
        if (z) {
            if (answerMethod.findBinding() != null) {
                ((VideoAnswerFragment) answerMethod.findBinding()).answer(false);
                return;
            }
        } else if (answerMethod.findBinding() != null) {
            ((VideoAnswerFragment) answerMethod.findBinding()).reject();
        }
    }

    @Override
    public float getFalsingFactor() {
        // A constant factor of 1.0 leaves the swipe thresholds unscaled.
        return 1.0f;
    }

    @Override
    public void onBlockReportSpam(boolean z) {
        // Callback from the block/report dialog, with the number and the activity packed in the
        // TaggedHolder target.
        TaggedHolder taggedHolder = (TaggedHolder) this.target;
        // The holder keeps the number first and the activity second (see its SpamNotificationActivity constructor).
        SpamNotificationActivity spamNotificationActivity = (SpamNotificationActivity) taggedHolder.second;
        String str = (String) taggedHolder.first;
        int i = SpamNotificationActivity.dialogMode;
        // When z is true, an extra impression is logged and the config cache and country code are
        // fetched. Their results are discarded, and the block below still runs, so logImpression
        // fires twice in this case.
        if (z) {
            EventType eventType = EventType.UNKNOWN_AOSP_EVENT_TYPE;
            spamNotificationActivity.logImpression();
            ConfigCache cache = VoicemailUtils.getCache(spamNotificationActivity);
            CountryCodeResolver.getCountryCode(spamNotificationActivity);
            cache.getClass();
        }
        EventType eventType2 = EventType.UNKNOWN_AOSP_EVENT_TYPE;
        spamNotificationActivity.logImpression();
        // The dialog confirmed "Block": the number goes on the blocked list.
        spamNotificationActivity.spamReporter.sendReport(null, null, str, CountryCodeResolver.getCountryCode(spamNotificationActivity));
        // The activity finishes after the report on both branches.
        spamNotificationActivity.finish();
    }

    @Override
    public Object visitPackageFragmentDescriptor(PackageFragmentDescriptor descriptor, Object data) {
        // Package fragments, package views, type parameters, value parameters, classes, type
        // aliases, modules and receiver parameters all yield null here. Only functions and
        // properties produce reflection objects.
        return null;
    }

    @Override
    public Object visitPackageViewDescriptor(PackageViewDescriptor descriptor, Object data) {
        return null;
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        // The submenu opening is forwarded to the window callback taken from E, passing feature id
        // 108. The method returns true even when there is no callback.
        Window.Callback callback = ((j.d0_2) this.target).E.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, menuBuilder);
        }
        return true;
    }

    /**
     * Joins the iterator's elements into the builder, using the target string as the separator, so
     * it needs the kind-17 String constructor. For example, "a", 1, "b" with target ", " appends
     * "a, 1, b". An empty iterator appends nothing, and a null element throws
     * NullPointerException.
     */
    public void appendNode(StringBuilder stringBuilder, Iterator it) {
        try {
            if (it.hasNext()) {
                Object next = it.next();
                Objects.requireNonNull(next);
                ((Appendable) stringBuilder).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                while (it.hasNext()) {
                    ((Appendable) stringBuilder).append((CharSequence) (String) this.target);
                    Object following = it.next();
                    Objects.requireNonNull(following);
                    ((Appendable) stringBuilder).append(following instanceof CharSequence ? (CharSequence) following : following.toString());
                }
            }
        } catch (IOException e) {
            // Because a StringBuilder cannot fail, any IOException is treated as impossible and
            // raised as AssertionError.
            throw new AssertionError(e);
        }
    }

    /**
     * The cast confirms that target is the EmptyState from createForContext; a wrong role fails
     * here before anything is built.
     */
    public ar.EmptyStateDefaults createDefault() {
        ((EmptyState) this.target).getClass();
        return new ar.EmptyStateDefaults(13);
    }

    /**
     * The new writer shares this writer's ByteArrayOutputStream, so what it writes lands in the
     * same buffer, interleaved with this writer's output.
     */
    public s0_2 newEncoderNoTag() {
        return new s0_2((ByteArrayOutputStream) this.target, 0);
    }

    /**
     * Same as newEncoderNoTag but with flag 1, which matches the "DL" choice in createEncoder.
     */
    public CallHandler newEncoderWithTag() {
        return new s0_2((ByteArrayOutputStream) this.target, 1);
    }

    /**
     * A null or empty list reports position with the current size of source.b. A non-empty list
     * with a non-empty source.b calls y() and then reports the combined count, for example 10
     * existing plus 5 loaded gives 15. A non-empty list with an empty source.b calls m(-1)
     * instead.
     */
    public void onItemsLoaded(iv.RowSource source, int position, ArrayList list) {
        r_2 adapter = (r_2) this.target;
        if (list != null && list.size() != 0) {
            if (((Vector) source.b).size() > 0) {
                ((iv.RowSource) adapter.c).y();
                int size = ((Vector) source.b).size();
                r_2.a(adapter, position, list.size() + size);
                return;
            }
            adapter.m(-1);
            return;
        }
        r_2.a(adapter, position, ((Vector) source.b).size());
    }

    @Override
    public void scheduleTask(Boolean bool) {
        // Debounces calls. Each call cancels the task still waiting and schedules a new one 100 ms
        // out, so a burst of calls less than 100 ms apart runs only the last. cancel(false) lets a
        // task that has already started finish.
        StatusPresenter statusPresenter = (StatusPresenter) this.target;
        if (statusPresenter.pendingTask != null) {
            Log2.println(4, "DialerUiTaskFragment.executeSerialWithWait", "cancelling waiting task");
            statusPresenter.pendingTask.cancel(false);
        }
        statusPresenter.pendingTask = statusPresenter.scheduler.schedule(new androidx.activity.r_2(25, statusPresenter, bool), 100L, TimeUnit.MILLISECONDS);
    }

    @Override
    public Object create() {
        // Glide's FactoryPools calls create() when its pool has no instance to hand out. Each call
        // builds a new p4.i_2 from the c and f fields of the target.
        bo.DecodeJobFactory holder = (bo.DecodeJobFactory) this.target;
        return new p4.i_2((p4.l_2) holder.c, (o0_2) holder.f);
    }

    public void writeByte(int i) {
        // ByteArrayOutputStream writes only the low 8 bits of i. The catch passes any Throwable
        // through unchanged via rethrow.
        try {
            ((ByteArrayOutputStream) this.target).write(i);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
        ((j.d0_2) this.target).t(menuBuilder);
    }

    /**
     * Writes i2 bytes starting at offset i. Out-of-range offsets or lengths raise
     * IndexOutOfBoundsException from the stream, which rethrow passes on as is.
     */
    public void writeBytes(byte[] bArr, int i, int i2) {
        try {
            ((ByteArrayOutputStream) this.target).write(bArr, i, i2);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public ms.m_2 d() {
        try {
            IOException firstError = null;
            while (!((ms.l_2) ((h2.a_2) this.target).d).F) {
                try {
                    q_2 plan = ((h2.a_2) this.target).d();
                    if (!plan.a()) {
                        p_2 result = plan.d();
                        if (result.b == null && result.c == null) {
                            result = plan.g();
                        }
                        q_2 nextPlan = result.b;
                        Throwable failure = result.c;
                        if (failure != null) {
                            // An IOException thrown here is caught below and counts as a failed
                            // attempt. Any other Throwable skips the retry logic and leaves
                            // through the outer rethrow.
                            throw failure;
                        }
                        if (nextPlan != null) {
                            ((java.util.ArrayDeque) ((h2.a_2) this.target).h).addFirst(nextPlan);
                            continue;
                        }
                    }
                    return plan.c();
                } catch (IOException e) {
                    // The first IOException is the one finally thrown. Later ones are added to it
                    // as suppressed failures.
                    if (firstError == null) {
                        firstError = e;
                    } else {
                        kotlin.ExceptionsKt.addSuppressed(firstError, e);
                    }
                    // b(null) decides whether another attempt is made; when it returns false, the
                    // collected IOException is thrown.
                    if (!((h2.a_2) this.target).b(null)) {
                        throw firstError;
                    }
                }
            }
            // Reached only once the loop condition ends the loop. Any IOExceptions collected so
            // far are not attached to this one.
            throw new IOException("Canceled");
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public void writeAll(Enumeration enumeration) {
        while (enumeration.hasMoreElements()) {
            // Elements are encoded in enumeration order, each writing its own tag (flag true).
            acceptWriter(((ot.c_2) enumeration.nextElement()).c(), true);
        }
    }

    @Override
    public Object visitTypeParameterDescriptor(TypeParameterDescriptor descriptor, Object data) {
        return null;
    }

    /**
     * Writes the tag byte i only when z is set, then the length, then the content. For example,
     * three content bytes with tag byte 0x04 produce 04 03 followed by the three bytes.
     */
    public void writePrimitive(byte[] bArr, int i, boolean z) {
        if (z) {
            writeByte(i);
        }
        writeLength(bArr.length);
        writeBytes(bArr, 0, bArr.length);
    }

    @Override
    public void onSwipingAborted() {
    }

    // Indefinite-length encoding: 0x80 length marker, the elements, then two zero end-of-contents bytes.
    public void writeSequence(int i, boolean z, ot.c_2[] encodableArr) {
        // The leading tag byte is optional, as in writePrimitive; the 0x80 marker and the end
        // bytes are always written.
        if (z) {
            writeByte(i);
        }
        writeByte(128);
        for (ot.c_2 encodable : encodableArr) {
            // Each element writes its own tag and length, so the two trailing zero bytes are the
            // only terminator the sequence needs.
            acceptWriter(encodable.c(), true);
        }
        writeByte(0);
        writeByte(0);
    }

    @Override
    public void onReset() {
        // A reset is routed to the presenter's static surface-click handler.
        VideoCallPresenter.onSurfaceClick((VideoCallPresenter) this.target);
    }

    // Short form for lengths up to 127, otherwise a count byte (0x80 | n) followed by n big-endian bytes.
    public void writeLength(int i) {
        // Example: 300 needs two bytes (300>>>8 is 1, 1>>>8 is 0), so the output is 0x82, 0x01,
        // 0x2C. 128 gives 0x81 0x80, and 127 stays a single 0x7F. Negative values fail the test
        // and go out as one byte of their low 8 bits.
        if (i > 127) {
            int i2 = 1;
            int i3 = i;
            while (true) {
                i3 >>>= 8;
                if (i3 == 0) {
                    break;
                }
                i2++;
            }
            writeByte((byte) (128 | i2));
            int i4 = (i2 - 1) * 8;
            while (i4 >= 0) {
                writeByte((byte) (i >> i4));
                i4 -= 8;
            }
        } else {
            writeByte((byte) i);
        }
    }

    @Override
    public Object get() {
        // Every get() builds a new o0_2 from the context held in the TaggedDelegate and new
        // DefaultQuery and DefaultHandler objects built with 22. Nothing is cached here.
        Context context = (Context) ((TaggedDelegate) this.target).target;
        DefaultQuery defaultQuery = new DefaultQuery(22);
        DefaultHandler defaultHandler = new DefaultHandler(22);
        return new o0_2(context, defaultQuery, defaultHandler);
    }

    @Override
    public SwipeButtonView getRightIcon() {
        // The right swipe icon is the fragment's primaryButton; getLeftIcon returns
        // secondaryButton.
        return ((VideoAnswerFragment) this.target).primaryButton;
    }

    /**
     * The encodable writes itself into this writer, tag included.
     */
    public void writeEncodable(ot.j_2 encodable) {
        acceptWriter(encodable.c(), true);
    }

    @Override
    public void onSurfaceCreated(VideoSurface delegateHolder) {
        VideoCallPresenter videoCallPresenter = (VideoCallPresenter) this.target;
        if (videoCallPresenter.ui == null) {
            Log2.warn("VideoCallPresenter.LocalDelegate.onSurfaceCreated", "no UI");
            return;
        }
        InCallService.VideoCall videoCall = videoCallPresenter.videoCall;
        if (videoCall == null) {
            Log2.warn("VideoCallPresenter.LocalDelegate.onSurfaceCreated", "no video call");
            return;
        }
        int i = videoCallPresenter.previewState;
        // Preview state 2 moves to 3 before the new surface is attached to the video call. Any
        // state other than 2 or 0 is left alone.
        if (i == 2) {
            videoCallPresenter.previewState = 3;
            videoCall.setPreviewSurface((Surface) delegateHolder.surface);
        } else if (i == 0) {
            Call2 call2 = videoCallPresenter.call;
            if (call2 != null) {
                i = call2.getVideoState();
                int n = videoCallPresenter.call.getSession().requestId;
                // From state 0, the preview is reopened only if the call's video state is
                // bidirectional or transmitting, the session request is a pending upgrade, or
                // requestId is 3. The local i is reused here for the video state.
                if (VideoProfile.isBidirectional(i) || VideoProfile.isTransmissionEnabled(i) || VideoProfileUtils.isPendingUpgrade(n) || n == 3) {
                    videoCallPresenter.updatePreviewSurface(videoCallPresenter.videoCall, true);
                }
            }
        }
    }

    public void acceptWriter(ot.p_2 primitive, boolean z) {
        // Double dispatch: the primitive writes itself through this writer. The flag is passed to
        // m unchanged, and every caller in this class passes true.
        primitive.m(this, z);
    }

    @Override
    public Object visitPropertyDescriptor(PropertyDescriptor descriptor, Object data) {
        kotlin.Unit unit = (kotlin.Unit) data;
        KDeclarationContainerImpl container = (KDeclarationContainerImpl) this.target;
        yo.k.f(descriptor, "descriptor");
        int accessorCount = (descriptor.getDispatchReceiverParameter() != null ? 1 : 0) + (descriptor.getExtensionReceiverParameter() != null ? 1 : 0);
        if (descriptor.isVar()) {
            if (accessorCount == 0) {
                return new KMutableProperty0Impl(container, descriptor);
            }
            if (accessorCount == 1) {
                return new KMutableProperty1Impl(container, descriptor);
            }
            if (accessorCount == 2) {
                return new KMutableProperty2Impl(container, descriptor);
            }
        } else {
            if (accessorCount == 0) {
                return new KProperty0Impl(container, descriptor);
            }
            if (accessorCount == 1) {
                return new KProperty1Impl(container, descriptor);
            }
            if (accessorCount == 2) {
                return new KProperty2Impl(container, descriptor);
            }
        }
        throw new KotlinReflectionInternalError("Unsupported property: " + descriptor);
    }

    // Identifier octets: low-tag form below 31, otherwise 0x1f followed by base-128 digits of the tag number.
    public void writeTag(int i, int i2, boolean z) {
        if (z) {
            int i4 = 4;
            byte[] bArr;
            if (i2 < 31) {
                writeByte(i | i2);
                return;
            }
            writeByte(i | 31);
            if (i2 < 128) {
                writeByte(i2);
                return;
            }
            bArr = new byte[5];
            bArr[4] = (byte) (i2 & 127);
            do {
                i2 >>= 7;
                i4--;
                bArr[i4] = (byte) ((i2 & 127) | 128);
            } while (i2 > 127);
            writeBytes(bArr, i4, bArr.length - i4);
        }
    }

    @Override
    public h2.a_2 k() {
        return (h2.a_2) this.target;
    }

    @Override
    public void onSwipingStarted(boolean z) {
        VideoAnswerFragment videoAnswerFragment = (VideoAnswerFragment) this.target;
        if (z) {
            videoAnswerFragment.acceptStatus.bind(videoAnswerFragment);
            return;
        }
        videoAnswerFragment.declineStatus.bind(videoAnswerFragment);
    }

    @Override
    public Object convert(Object obj) throws IOException {
        ResponseBody body = (ResponseBody) obj;
        return Optional.ofNullable(((Converter) this.target).convert(body));
    }

    @Override
    public void onSwipeStateChanged(boolean z) {
    }

    @Override
    public void onAnimationToSideEnded() {
    }

    @Override
    public void onComplete() {
        ((Observer) this.target).onComplete();
    }

    @Override
    public void onError(Throwable th) {
        switch (this.kind) {
            case 5:
                yo.k.f(th, "e");
                return;
            // Kind 27 turns the error into a Result.error item followed by completion, so
            // downstream sees the failure as a value rather than through onError. A null error
            // throws inside the try, so the NullPointerException reaches onError instead.
            case 27: {
                Observer subscriber = (Observer) this.target;
                try {
                    if (th == null) {
                        throw new NullPointerException("error == null");
                    }
                    subscriber.onNext(Result.error(th));
                } catch (Throwable th2) {
                    try {
                        subscriber.onError(th2);
                        return;
                    } catch (Throwable th3) {
                        Exceptions.throwIfFatal(th3);
                        RxJavaPlugins.onError(new CompositeException(th2, th3));
                        return;
                    }
                }
                subscriber.onComplete();
                return;
            }
            default:
                return;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        TaskRunner taskRunnable = ((VideoPlayer) this.target).taskRunner;
        Handler handler = ((VideoPlayer) this.target).handler;
        int itemId = menuItem.getItemId();
        if (itemId == R.id.Delete) {
            if (((VideoPlayer) this.target).videoView.isPlaying()) {
                try {
                    ((VideoPlayer) this.target).videoView.pause();
                    handler.removeCallbacks(taskRunnable);
                    ((VideoPlayer) this.target).playVideoButton.setVisibility(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ((VideoPlayer) this.target).logShareEvent("Delete");
            ((VideoPlayer) this.target).showTwoButtonDialog();
            return true;
        } else if (itemId != R.id.Share) {
            return false;
        } else {
            if (((VideoPlayer) this.target).videoView.isPlaying()) {
                ((VideoPlayer) this.target).videoView.pause();
                handler.removeCallbacks(taskRunnable);
                ((VideoPlayer) this.target).playVideoButton.setVisibility(0);
            }
            try {
                ((VideoPlayer) this.target).logShareEvent("Share");
                Objects.toString(((VideoPlayer) this.target).videoUri);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.STREAM", ((VideoPlayer) this.target).videoUri);
                intent.setType("video/*");
                ((VideoPlayer) this.target).startActivity(Intent.createChooser(intent, "Share File"));
                return true;
            } catch (Exception e2) {
                Log.e(((VideoPlayer) this.target).tag, "EXCC: " + e2);
                return true;
            }
        }
    }

    @Override
    public void onNext(Object obj) {
        // Each Response is wrapped as Result.response. A null response throws NullPointerException
        // to the caller instead of being delivered.
        Response response = (Response) obj;
        Observer subscriber = (Observer) this.target;
        if (response != null) {
            subscriber.onNext(Result.response(response));
            return;
        }
        throw new NullPointerException("response == null");
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Only kind 27 passes the disposable on; kind 5 and every other kind drop it.
        switch (this.kind) {
            case 5:
                break;
            case 27:
                ((Observer) this.target).onSubscribe(disposable);
                break;
            default:
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.kind) {
            // Kind 5 ignores the body's content and launches a SpamReportDeleter over the target
            // VideoDao in GlobalScope.
            case 5: {
                yo.k.f((ResponseBody) obj, "t");
                SpamReportDeleter refreshJob = new SpamReportDeleter((VideoDao) this.target, null, 1);
                app.coroutines.CoroutineHelper.launch(kotlinx.coroutines.GlobalScope.INSTANCE, null, refreshJob, 3);
                return;
            }
            default: {
                Response response = (Response) obj;
                VideoGridFragment videoGridFragment = (VideoGridFragment) this.target;
                // Acts only while the fragment is attached to an activity and the response is HTTP
                // 200 with a body whose RESPONSE list is non-null.
                if (videoGridFragment.getActivity() != null && videoGridFragment.isAdded() && response.code() == 200) {
                    Object body = response.body();
                    if (body != null) {
                        primaryTagResponse primarytagresponse = (primaryTagResponse) body;
                        List<String> list = primarytagresponse.RESPONSE;
                        if (list != null) {
                            primarytagresponse.video_api_method = videoGridFragment.screenTag;
                            // The list inside the response body is changed in place: "All" becomes
                            // entry 0 and video_api_method takes the fragment's screenTag before
                            // the response is handed off.
                            list.add(0, "All");
                            // Every successful response creates a new single-thread executor,
                            // which is shut down once its task is queued.
                            ExecutorService executor = Executors.newSingleThreadExecutor();
                            executor.execute(new DispatchRunnable(14, this, response));
                            executor.shutdown();
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onAnimationToSideStarted(float f, float f2, boolean z) {
    }

    @Override
    public Object visitValueParameterDescriptor(ValueParameterDescriptor descriptor, Object data) {
        return null;
    }

    @Override
    public void setLocked(boolean z) {
    }

    @Override
    public Object visitClassDescriptor(ClassDescriptor descriptor, Object data) {
        return null;
    }

    @Override
    public View getPreview() {
        return null;
    }

    @Override
    public SwipeButtonView getLeftIcon() {
        return ((VideoAnswerFragment) this.target).secondaryButton;
    }

    @Override
    public Object visitPropertySetterDescriptor(PropertySetterDescriptor descriptor, Object data) {
        return visitFunctionDescriptor(descriptor, data);
    }

    @Override
    public void onIconClicked(boolean z) {
        VideoAnswerFragment videoAnswerFragment = (VideoAnswerFragment) this.target;
        Runnable taskRunnable = videoAnswerFragment.hideHintTask;
        Handler handler = videoAnswerFragment.handler;
        SwipeAnimator swipeAnimator = videoAnswerFragment.animatorHolder.swipeAnimator;
        Animator runningAnimator = swipeAnimator.runningAnimator;
        if (runningAnimator != null) {
            runningAnimator.cancel();
        }
        SwipeButtonView swipeButtonView = z ? swipeAnimator.rightIcon : swipeAnimator.leftIcon;
        ValueAnimator animator = swipeAnimator.createHintAnimator(swipeAnimator.hintTarget, z);
        if (animator != null) {
            animator.addListener(new AnimationListener(0, swipeAnimator, z));
            animator.setInterpolator(Interpolators.easeOut);
            animator.setDuration(200L);
            animator.start();
            swipeAnimator.runningAnimator = animator;
            swipeAnimator.hintButton = swipeButtonView;
        }
        // The hint text follows the side: the accept status text for true, the decline text
        // otherwise.
        videoAnswerFragment.getToolbarView().setHintText(z ? videoAnswerFragment.getText(videoAnswerFragment.acceptStatus.textRes) : videoAnswerFragment.getText(videoAnswerFragment.declineStatus.textRes));
        // Removing before posting restarts the 5-second hide-hint timer, so repeated taps push the
        // deadline out instead of queuing several hides.
        handler.removeCallbacks(taskRunnable);
        handler.postDelayed(taskRunnable, 5000L);
    }

    @Override
    public Object visitTypeAliasDescriptor(TypeAliasDescriptor descriptor, Object data) {
        return null;
    }

    @Override
    public Object visitModuleDeclaration(ModuleDescriptor descriptor, Object data) {
        return null;
    }

    @Override
    public Object visitReceiverParameterDescriptor(ReceiverParameterDescriptor descriptor, Object data) {
        return null;
    }

    /**
     * General constructor: the caller supplies the delegate and the role selector directly.
     */
    public CallHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Builds each provider before the providers that use it: the secondary and primary factories,
     * the deferred action over the secondary one, and the binding over both. Target holds the
     * final provider, which wraps the binding in a TaggedDelegate.
     */
    public CallHandler(ContactShortcutIcon contactShortcutIcon) {
        this.kind = 11;
        DescriptorRendererVisitor descriptorRendererVisitor = new DescriptorRendererVisitor(contactShortcutIcon);
        kj.c_2 secondaryProvider = kj.b_2.a(new modules.Factory(descriptorRendererVisitor, 1));
        kj.c_2 deferredProvider = kj.b_2.a(new DeferredAction(12, descriptorRendererVisitor, secondaryProvider));
        kj.c_2 primaryProvider = kj.b_2.a(new modules.Factory(descriptorRendererVisitor, 0));
        kj.c_2 bindingProvider = kj.b_2.a(new o0_2(deferredProvider, primaryProvider, descriptorRendererVisitor));
        this.target = kj.b_2.a(new TaggedDelegate(bindingProvider, 8));
    }

    public CallHandler(ConstraintLayout constraintLayout, ImageView imageView) {
        this.kind = 14;
        // Only the ImageView is kept as the target.
        this.target = imageView;
    }

    public CallHandler(String str) {
        this.kind = 17;
        // getClass() forces a NullPointerException for a null separator before it is stored for
        // appendNode.
        str.getClass();
        this.target = str;
    }

    public CallHandler(ThreadFactory threadFactory) {
        this.kind = 18;
        // No core threads, no upper limit, and a SynchronousQueue, so each task goes straight to
        // an idle thread or a new one. Threads idle for 60 seconds are discarded, which is the
        // configuration of Executors.newCachedThreadPool with a custom factory.
        this.target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast is unchecked, so the original Throwable leaves unchanged. The RuntimeException
        // return type lets callers write throw rethrow(th), but the method never returns normally.
        throw (T) th;
    }
}
