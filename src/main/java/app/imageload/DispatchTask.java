/*
 * Packs one of many small deferred jobs into a single Runnable: the constructor stores an int
 * selector and three untyped arguments, and run() switches on the selector, casts the three
 * arguments to the types that branch expects, and forwards them to callbacks, library code or app
 * components. Callers choose the branch by the int and must pass arguments of the matching types
 * in the matching order, or the casts throw ClassCastException. Many branches only relay a result
 * to a listener. Branches 7 to 9 call private static library methods through reflection, and
 * branches 17 and 18 build dynamic proxies and report any throwable instead of letting it out of
 * run().
 */
package app.imageload;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.emoji2.text.EmojiHolder;
import androidx.emoji2.text.EmojiProvider;
import androidx.emoji2.text.FontRequestConfig;
import androidx.emoji2.text.LoadCallbackAdapter;
import androidx.emoji2.text.ProviderResult;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentAnimInfo;
import androidx.fragment.app.FragmentRecord;
import androidx.fragment.app.TransitionSet;
import androidx.fragment.app.FragmentTransitions;
import androidx.fragment.app.TransitionImpl;
import androidx.work.WorkHolder;

import app.actions2.InCallPresenter;
import app.dao.AlarmVideoDao;
import app.coroutines.CoroutineHelper;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import app.content.Item;
import app.content.Payload;
import app.content.Updater;
import app.control.ControllerWrapper;
import app.fensatix.FensaTixReporter;
import app.format.TimeFormatter;
import com.google.common.util.concurrent.ListenableFuture;
import app.helper.HelperUtils;
import app.holder2.MultiHolder;
import app.holder2.Response;
import app.holder2.TaggedHolder;
import retrofit2.Call;
import app.http.ProxyHandler;
import retrofit2.Callback;
import com.google.common.collect.ImmutableList;
import app.items.ItemList;
import app.items.ItemSource;
import app.loader.Loader;
import app.missedcall.BannerHolder;
import app.proxy.CallArgs;
import app.callinfo.CallInfoUtils;
import app.proxy.ChainedProxyConfig;
import app.proxy.ProxyCallHandler;
import app.proxy.ProxyConfig;
import app.request.UpdateRequest;
import app.screen.DataSource;
import app.screen.LoaderHolder;
import app.screen.ScreenHost;
import app.tracking.ListenerRegistry;
import wrapper.RequestTracker;
import app.tracking.TokenListener;
import app.trim.TrimCallback;
import app.ui.CalendarEventsCoroutine;
import app.update.UpdateArgs;
import app.update.UpdateSink;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import com.aldevan.solsavel.model.IncomingCallDataModel;
import com.aldevan.solsavel.view.AudioVideoMerge;
import com.aldevan.solsavel.view.calendarevents.CalendarEventsActivity;
import com.facebook.bolts.CancellationToken;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.login.CustomTabLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.facebook.login.NativeAppLoginMethodHandler;
import com.google.api.services.calendar.model.Event;
import com.yash.youtube_extractor.Extractor;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

public final class DispatchTask implements Runnable {
    /**
     * The int picks the branch run() takes, and the three objects are cast there per branch, so
     * their order must fit that branch; kind 0, for example, expects a TrimCallback, a
     * Ref.BooleanRef and a File in that order.
     */
    public DispatchTask(Object object, Object object1, Object object2, int i) {
        this.kind = i;
        this.first = object;
        this.second = object1;
        this.third = object2;
    }

    /**
     * Blocks the running thread on the future for a Boolean result. Then, under the registry lock,
     * it removes the tracker for the request's key and tells every registered listener the specs
     * and the result.
     */
    private void notifyWhenDone() {
        ListenerRegistry listenerRegistry = (ListenerRegistry) this.first;
        ListenableFuture deferredFuture = (ListenableFuture) this.second;
        RequestTracker requestTracker = (RequestTracker) this.third;
        // If get() is interrupted or the future failed, true is kept, so listeners are told
        // success in those cases.
        boolean z = true;
        try {
            z = ((Boolean) deferredFuture.get()).booleanValue();
        } catch (InterruptedException unused) {
        } catch (ExecutionException unused2) {
        }
        synchronized (listenerRegistry.lock) {
            Response specs = CallInfoUtils.toSpecs(requestTracker.request);
            String str = specs.key;
            // Identity check: a different tracker registered later under the same key is left in
            // place, and only this one is removed.
            if (listenerRegistry.getTracker(str) == requestTracker) {
                listenerRegistry.removeTracker(str);
            }
            WorkHolder.get().getClass();
            Iterator it = listenerRegistry.listeners.iterator();
            while (it.hasNext()) {
                ((TokenListener) it.next()).onComplete(specs, z);
            }
        }
    }

    /**
     * Runs a library's private static lambda body (the library's own Runnable does the same) with
     * args; what it throws is thrown on.
     */
    private static void libraryLambda(Class<?> declaring, String name, Object... args) {
        // Takes the first declared method with this name, whatever its parameter types; if args
        // don't fit it, invoke throws IllegalArgumentException, which is not caught here.
        for (Method method : declaring.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                try {
                    // Needed because the lambda bodies are private to the library class.
                    method.setAccessible(true);
                    method.invoke(null, args);
                    return;
                } catch (java.lang.reflect.InvocationTargetException e) {
                    // Unwraps the reflective wrapper so callers see the lambda's own
                    // RuntimeException or Error; checked causes are wrapped in
                    // IllegalStateException.
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new IllegalStateException(cause);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // Reached only when no declared method of the class carries the given name.
        throw new IllegalStateException(name + " is not in " + declaring.getName());
    }

    @Override 
    public final void run() {
        // Any kind outside 0 to 18 falls through to the default update branch at the end.
        switch (this.kind) {
            case 0:
                TrimCallback trimCallback = (TrimCallback) this.first;
                Ref.BooleanRef successFlag = (Ref.BooleanRef) this.second;
                File file = (File) this.third;
                Intrinsics.checkNotNullParameter(trimCallback, "$callback");
                Intrinsics.checkNotNullParameter(successFlag, "$succeeded");
                Intrinsics.checkNotNullParameter(file, "$dst");
                // On success the callback gets a Uri parsed from the destination's absolute path;
                // otherwise it gets null, so onResult must accept null.
                boolean z = successFlag.element;
                Uri parse = z ? Uri.parse(file.getAbsolutePath()) : null;
                trimCallback.onResult(parse);
                break;
            case 1:
                FontRequestConfig fontRequestConfig = (FontRequestConfig) this.first;
                HelperUtils helper = (HelperUtils) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                try {
                    // Looks up the font provider for the request; a null result means there is
                    // none and is turned into a failure by the catch below.
                    ProviderResult providerResult = TimeFormatter.fetchProvider(fontRequestConfig.request);
                    if (providerResult == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    EmojiHolder emojiHolder = (EmojiHolder) providerResult.provider;
                    // Sets the holder's executor under the holder's own lock before load starts,
                    // so the pool is in place when loading begins.
                    synchronized (emojiHolder.lock) {
                        emojiHolder.executor = threadPoolExecutor;
                    }
                    ((EmojiProvider) providerResult.provider).load(new LoadCallbackAdapter(helper, threadPoolExecutor));
                } catch (Throwable th) {
                    // Any failure, including a missing provider, goes to helper.onFailure and the
                    // pool is shut down, so it must not be reused afterwards.
                    helper.onFailure(th);
                    threadPoolExecutor.shutdown();
                }
                break;
            case 2:
                ViewGroup viewGroup = (ViewGroup) this.first;
                View view = (View) this.second;
                FragmentAnimInfo fragmentAnimInfo = (FragmentAnimInfo) this.third;
                Intrinsics.checkNotNullParameter(viewGroup, "$container");
                Intrinsics.checkNotNullParameter(fragmentAnimInfo, "this$0");
                // Ends the transition the container held for the view before the operation is
                // reported complete.
                viewGroup.endViewTransition(view);
                fragmentAnimInfo.operation.listener.complete(fragmentAnimInfo);
                break;
            case 3:
                FragmentRecord fragmentRecord = (FragmentRecord) this.first;
                FragmentRecord fragmentRecord2 = (FragmentRecord) this.second;
                TransitionSet transitionSet = (TransitionSet) this.third;
                Fragment fragment = fragmentRecord.fragment;
                Fragment fragment2 = fragmentRecord2.fragment;
                boolean z2 = transitionSet.isPop;
                TransitionImpl internal = FragmentTransitions.instance;
                Intrinsics.checkNotNullParameter(fragment, "inFragment");
                Intrinsics.checkNotNullParameter(fragment2, "outFragment");
                // On a pop the outgoing fragment gets the enter-transition callback; otherwise the
                // incoming one does.
                if (z2) {
                    FragmentTransitions.enterTransitionCallback(fragment2);
                } else {
                    FragmentTransitions.enterTransitionCallback(fragment);
                }
                break;
            case 4:
                List list = (List) this.first;
                CalendarEventsActivity calendarEventsActivity = (CalendarEventsActivity) this.second;
                AlarmVideoDao alarmVideoDao = (AlarmVideoDao) this.third;
                // Launches one IO coroutine per Event on GlobalScope without waiting for any of
                // them, so reload() below can run before they finish.
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    CoroutineHelper.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), new CalendarEventsCoroutine(alarmVideoDao, (Event) it.next(), calendarEventsActivity, null), 2);
                }
                int i3 = CalendarEventsActivity.EVENT_LIMIT;
                calendarEventsActivity.reload();
                break;
            case 5:
                UpdateArgs updateArgs = (UpdateArgs) this.first;
                UpdateSink updateSink = (UpdateSink) this.second;
                Exception exc = (Exception) this.third;
                // Passes the request's key and value and the exception to the sink unchanged.
                updateSink.apply(updateArgs.key, updateArgs.value, exc);
                break;
            case 6:
                final AudioVideoMerge audioVideoMerge = (AudioVideoMerge) this.first;
                Exception exception = (Exception) this.second;
                CharSequence str = (CharSequence) this.third;
                Intrinsics.checkNotNullParameter(audioVideoMerge, "this$0");
                Intrinsics.checkNotNullParameter(exception, "$e");
                Intrinsics.checkNotNullParameter(str, "$errorMessage");
                int i4 = AudioVideoMerge.NO_FLAGS;
                // Shows the exception and its message in the merge screen's result dialog; both
                // were null-checked just above.
                audioVideoMerge.showResultDialog(exception, str);
                break;
            case 7:
                // The arguments go in the order CancellationToken, TaskCompletionSource, Callable,
                // which must match the lambda's parameter order.
                libraryLambda(Task.Companion.class, "call$lambda-2", (CancellationToken) this.first, (TaskCompletionSource) this.second, (Callable) this.third);
                break;
            case 8:
                // Runs the handler's custom-tab completion lambda with the handler, the login
                // request and the result Bundle, in that order.
                libraryLambda(CustomTabLoginMethodHandler.class, "onCustomTabComplete$lambda-0", (CustomTabLoginMethodHandler) this.first, (LoginClient.Request) this.second, (Bundle) this.third);
                break;
            case 9:
                // Runs the native-app success lambda with the handler, the login request and the
                // result Bundle, in that order.
                libraryLambda(NativeAppLoginMethodHandler.class, "processSuccessResponse$lambda-0", (NativeAppLoginMethodHandler) this.first, (LoginClient.Request) this.second, (Bundle) this.third);
                break;
            case 10:
                Extractor.a((Extractor) this.first, (String) this.second, (Extractor.Callback) this.third);
                break;
            case 11:
                // Blocks this thread until the deferred future completes, then notifies listeners.
                notifyWhenDone();
                break;
            case 12:
                InCallPresenter inCallPresenter = (InCallPresenter) this.first;
                Context context = (Context) this.second;
                IncomingCallDataModel callDataModel = (IncomingCallDataModel) this.third;
                try {
                    // The pending flag is cleared only when reporting succeeds; on an exception it
                    // stays set and the stack trace is printed.
                    CallInfoUtils.reportCallerInfo(context, inCallPresenter.answerFragment, callDataModel);
                    inCallPresenter.reportPending = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 13:
                MultiHolder multiHolder = (MultiHolder) this.first;
                Callback responseCallback = (Callback) this.second;
                retrofit2.Response responseWrapper = (retrofit2.Response) this.third;
                // A call cancelled before delivery gets onFailure with an IOException("Canceled")
                // in place of the response, so a cancelled call's callback receives a failure
                // rather than the response.
                Call pendingCall = (Call) multiHolder.secondary;
                if (pendingCall.isCanceled()) {
                    responseCallback.onFailure(pendingCall, new IOException("Canceled"));
                } else {
                    responseCallback.onResponse(pendingCall, responseWrapper);
                }
                break;
            case 14:
                MultiHolder multiHolder2 = (MultiHolder) this.first;
                Callback responseCallback2 = (Callback) this.second;
                Throwable throwable = (Throwable) this.third;
                // Relays the throwable as a failure for the call kept in the holder's secondary
                // slot.
                responseCallback2.onFailure((Call) multiHolder2.secondary, throwable);
                break;
            case 15:
                LoaderHolder loaderHolder = (LoaderHolder) this.first;
                ItemSource itemSource = (ItemSource) this.second;
                Item item = (Item) this.third;
                Loader loader = loaderHolder.loader;
                ItemList items = itemSource.getItems();
                BannerHolder bannerHolder = loader.banner;
                ScreenHost screenHost = loader.host;
                // Throws NullPointerException here if the loader has no host, before the banner is
                // touched.
                screenHost.getClass();
                Objects.requireNonNull(bannerHolder);
                // The ids are replaced by a copy of the current items. With a non-empty list the
                // first item becomes the selection and item becomes the fallback, which must then
                // be non-null. With an empty list the earlier selection and fallback stay.
                bannerHolder.ids = ImmutableList.copyOf(items);
                if (!items.isEmpty()) {
                    bannerHolder.selected = (Item) items.get(0);
                    Objects.requireNonNull(item);
                    bannerHolder.fallback = item;
                }
                // The banner is built once from ids, selection and source and then kept; later
                // runs only rebind it.
                if (((Item) bannerHolder.cached) == null) {
                    bannerHolder.cached = BannerHolder.create(screenHost, (ImmutableList) bannerHolder.ids, (Item) bannerHolder.selected, (DataSource) bannerHolder.source);
                }
                // Binds with the host's current readiness flag.
                bannerHolder.bind(screenHost.isReady());
                break;
            case 16:
                TaggedHolder taggedHolder = (TaggedHolder) this.first;
                Pair pair = (Pair) this.second;
                Exception error = (Exception) this.third;
                ((Loader) ((ControllerWrapper) taggedHolder.second).loader).onError((Integer) pair.first, (Item) pair.second, error);
                break;
            case 17:
                ProxyConfig proxyConfig = (ProxyConfig) this.first;
                CallArgs callArgs = (CallArgs) this.second;
                Runnable runnable = (Runnable) this.third;
                // The whole branch is skipped while the reporter says ProxyConfig as a class has
                // been reported; the per-config check below guards only the target read.
                if (!FensaTixReporter.isReported(ProxyConfig.class)) {
                    try {
                        ProxyHandler proxyHandler = new ProxyHandler(proxyConfig, callArgs, runnable);
                        // The proxy implements proxyConfig.proxyInterface and routes its calls to
                        // a ProxyHandler holding the config, the call args and the runnable.
                        Object newProxyInstance = Proxy.newProxyInstance(proxyConfig.proxyInterface.getClassLoader(), new Class[]{proxyConfig.proxyInterface}, proxyHandler);
                        Class<?> cls = proxyConfig.targetClass;
                        Method method = proxyConfig.method;
                        Object target = null;
                        // If this config was reported or reading target throws, target stays null
                        // and is passed on as null.
                        if (!FensaTixReporter.isReported(proxyConfig)) {
                            try {
                                target = proxyConfig.target;
                            } catch (Throwable e) {
                                FensaTixReporter.reportException(proxyConfig, e);
                            }
                        }
                        // Passes the class, target, method, the stored args and the proxy to
                        // invokeMethodSafe.
                        CallInfoUtils.invokeMethodSafe(cls, target, method, callArgs.args, newProxyInstance);
                    } catch (Throwable t) {
                        // Any throwable is reported against ProxyConfig instead of propagating out
                        // of run().
                        FensaTixReporter.reportException(ProxyConfig.class, t);
                    }
                }
                break;
            case 18:
                ChainedProxyConfig chainedProxyConfig = (ChainedProxyConfig) this.first;
                CallArgs callArgs2 = (CallArgs) this.second;
                Runnable runnable2 = (Runnable) this.third;
                if (!FensaTixReporter.isReported(ChainedProxyConfig.class)) {
                    try {
                        // The handler gets the call args and runnable packed into an Object array,
                        // with selector 1.
                        ProxyCallHandler proxyCallHandler = new ProxyCallHandler(chainedProxyConfig, new Object[]{callArgs2, runnable2}, 1);
                        Object newProxyInstance2 = Proxy.newProxyInstance(chainedProxyConfig.proxyInterface.getClassLoader(), new Class[]{chainedProxyConfig.proxyInterface}, proxyCallHandler);
                        Class<?> cls2 = chainedProxyConfig.targetClass;
                        Method method2 = chainedProxyConfig.targetMethod;
                        Object target2 = null;
                        if (!FensaTixReporter.isReported(chainedProxyConfig)) {
                            try {
                                target2 = chainedProxyConfig.target;
                            } catch (Throwable e) {
                                FensaTixReporter.reportException(chainedProxyConfig, e);
                            }
                        }
                        // Resolves obj in three reflective steps. A static holderGetter on
                        // holderClass yields a holder, resultGetter on that holder with the call
                        // args yields a result, and resultMethod on that result yields obj. A
                        // failure in any step is reported and leaves obj null.
                        Class<?> cls3 = chainedProxyConfig.resultClass;
                        Object obj = null;
                        if (!FensaTixReporter.isReported(chainedProxyConfig)) {
                            try {
                                Class<?> cls4 = chainedProxyConfig.holderClass;
                                Object invokeMethodSafe = CallInfoUtils.invokeMethodSafe(cls4, null, chainedProxyConfig.holderGetter);
                                Method method3 = chainedProxyConfig.resultGetter;
                                Object[] args = callArgs2.args;
                                Object invokeMethodSafe2 = CallInfoUtils.invokeMethodSafe(cls3, invokeMethodSafe, method3, args);
                                Method method4 = chainedProxyConfig.resultMethod;
                                obj = CallInfoUtils.invokeMethodSafe(cls3, invokeMethodSafe2, method4);
                            } catch (Throwable e) {
                                FensaTixReporter.reportException(chainedProxyConfig, e);
                            }
                        }
                        // Invokes targetMethod on target2 with obj, which may be null, and the
                        // proxy.
                        CallInfoUtils.invokeMethodSafe(cls2, target2, method2, obj, newProxyInstance2);
                    } catch (Throwable t) {
                        // Any throwable is reported against ChainedProxyConfig instead of
                        // propagating out of run().
                        FensaTixReporter.reportException(ChainedProxyConfig.class, t);
                    }
                }
                break;
            default:
                // Every kind not matched above, negatives and values from 19 up included, ends
                // here and expects an UpdateRequest, an Updater and a Payload.
                UpdateRequest updateRequest = (UpdateRequest) this.first;
                Updater updater = (Updater) this.second;
                Payload photo = (Payload) this.third;
                updater.apply(updateRequest.key, (Item) updateRequest.item, photo);
                break;
        }
    }

    /**
     * Selector read by run() to choose a branch; fixed at construction.
     */
    public final int kind;
    /**
     * The three arguments are cast per branch in run(), so their types depend on kind.
     */
    public final Object first;
    public final Object second;
    public final Object third;
}
