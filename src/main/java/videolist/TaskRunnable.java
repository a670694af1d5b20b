/*
 * Bundles many small jobs into one Runnable: kind picks the branch of run, and target and argument
 * carry that branch's inputs, cast to the expected types when they are used. Most branches finish
 * one step of other objects' work: a ViewModelFactory cache removal, a coroutine resume, a
 * TaskQueue load, a TileView redraw, a stats send, a font or message callback, a LoadTask
 * completion, or a registry disposal. The scan branches chain through runOnUiThread. A filter
 * branch that runs out of memory posts an out-of-memory branch whose target is the filter runnable
 * itself, and then always posts a TaskRunner. Branch 21 loops over a BoundedDispatcher's queue,
 * and branch 23 applies a computed list diff to a DelegateHolder and then restores the scroll
 * position.
 */
package videolist;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.LongSparseArray;
import android.view.View;

import androidx.fragment.app.PendingDiff;

import adapters.OffsetCallback;
import browser.CallbackWrapper;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CancellableContinuation;
import app.fensatix.FensaTixReporter;
import diff.DiffOutcome;
import differ.DelegateHolder;
import app.dispatch3.TaskRunner;
import app.callbacks.ValueConsumer;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import androidx.recyclerview.widget.ListUpdateCallback;
import loading.LoadTask;
import kotlinx.coroutines.CoroutineDispatcher;
import pagedlist.LoadedPage;
import pagedlist.PageCallback;
import pagedlist.PageDispatch;
import pagedlist.PageStore;
import pagedlist.VideoViewInfoList;
import registry.Registry;
import registry.RegistryEntry;
import kotlin.ResultKt;
import scan.ScanButtonListener;
import scan.ScanPreviewFragment;
import stats.StatsReporter;
import stats.StatsSender;
import taskqueue.CallbackNotifier;
import task.ErrorLogger;
import queue.TaskQueue;
import workers.BoundedDispatcher;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.helper.TileView;
import com.scanlibrary.ScanActivity;

/**
 * Only argument is mutable, because branch 21 overwrites it with each next task so the same
 * runnable can be dispatched again.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Any value not matched by 0 through 23 falls to the default branch, which treats target as a
     * PageDispatch.
     */
    public final int kind;
    public final Object target;
    public Object argument;

    /**
     * Stores the inputs with no checks; a target or argument of the wrong type only fails with a
     * ClassCastException when run casts it.
     */
    public TaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Each branch casts its inputs, does its work and returns; nothing runs after the switch.
        switch (kind) {
            case 0: {
                // Kinds 0, 1 and 2 run identical code: remove the entry keyed by the Class in
                // argument from the factory's cache.
                ViewModelFactory factory = (ViewModelFactory)this.target;
                Class cls = (Class)this.argument;
                factory.cache.remove(cls);
                return;
            }
            case 1: {
                ViewModelFactory factory = (ViewModelFactory)this.target;
                Class cls = (Class)this.argument;
                factory.cache.remove(cls);
                return;
            }
            case 2: {
                ViewModelFactory factory = (ViewModelFactory)this.target;
                Class cls = (Class)this.argument;
                factory.cache.remove(cls);
                return;
            }
            case 3: {
                Throwable th = (Throwable)this.target;
                // The continuation is resumed with a failed Result holding th; intercepted makes
                // the resume go through the continuation's interceptor instead of continuing
                // inline in this call.
                IntrinsicsKt.intercepted((Continuation)this.argument).resumeWith(ResultKt.createFailure(th));
                return;
            }
            case 4: {
                TaskQueue queue = (TaskQueue)this.target;
                // state stays 3 while load runs. A null result sets -1; otherwise state takes
                // pendingState when that is 2 or 4, and stays 3 for any other pending value.
                queue.state = 3;
                queue.result = TaskQueue.load(queue, queue.source);
                if (queue.result == null) {
                    queue.state = -1;
                    ErrorLogger callback = (ErrorLogger)this.argument;
                    // argument is only null-checked here. The CallbackNotifier posted to
                    // queue.handler gets this runnable plus 1 on the null-result path, or 0 on the
                    // other path.
                    if (callback != null) {
                        queue.handler.post(new CallbackNotifier(this, 1));
                    }
                } else {
                    int pending = queue.pendingState;
                    if (pending == 2) {
                        queue.state = 2;
                    } else if (pending == 4) {
                        queue.state = 4;
                    }
                    ErrorLogger callback2 = (ErrorLogger)this.argument;
                    if (callback2 != null) {
                        queue.handler.post(new CallbackNotifier(this, 0));
                    }
                }
                return;
            }
            case 5: {
                TileView view = (TileView)this.target;
                LongSparseArray longSparseArray = (LongSparseArray)this.argument;
                // The whole tile map is replaced, not merged; invalidate schedules a redraw so the
                // next draw sees the new map.
                view.tiles = longSparseArray;
                view.invalidate();
                return;
            }
            case 6: {
                // When isReported(this) is true, the send is skipped. Any Throwable from the send
                // is passed to reportException against this runnable instead of propagating out of
                // run.
                boolean isObjectCrashing = FensaTixReporter.isReported(this);
                if (isObjectCrashing) {
                    return;
                }
                try {
                    StatsSender sender = (StatsSender)this.target;
                    StatsReporter.send(sender.session, sender.flags, (String)this.argument);
                } catch (Throwable e) {
                    FensaTixReporter.reportException(this, e);
                }
                return;
            }
            case 7: {
                // UI-thread fallback posted by kind 8 after an OutOfMemoryError. Its target is
                // that kind 8 runnable, so outer.target is the listener and outer.argument the
                // clicked view. It shows the unfiltered original, ends processing, and replays the
                // click on the same view.
                OutOfMemoryError e = (OutOfMemoryError)this.argument;
                TaskRunnable outer = (TaskRunnable)this.target;
                ScanButtonListener clickListener = (ScanButtonListener)outer.target;
                ScanPreviewFragment mScanFragment = clickListener.fragment;
                Bitmap mBitmap = mScanFragment.original;
                mScanFragment.transformed = mBitmap;
                mScanFragment.imageView.setImageBitmap(mBitmap);
                e.printStackTrace();
                clickListener.fragment.finishProcessing();
                View view = (View)outer.argument;
                clickListener.onClick(view);
                return;
            }
            case 8: {
                // Black-and-white filter of the original. An OutOfMemoryError is caught here and
                // handed to kind 7 through runOnUiThread, with this runnable as the target.
                ScanButtonListener clickListener = (ScanButtonListener)this.target;
                ScanPreviewFragment mScanFragment = clickListener.fragment;
                try {
                    ScanActivity scanActivity = (ScanActivity)mScanFragment.getActivity();
                    Bitmap mBitmap = mScanFragment.original;
                    Bitmap bWBitmap = scanActivity.getBWBitmap(mBitmap);
                    mScanFragment.transformed = bWBitmap;
                } catch (OutOfMemoryError e) {
                    TaskRunnable outOfMemoryErrorRunnable = new TaskRunnable(7, this, e);
                    mScanFragment.getActivity().runOnUiThread(outOfMemoryErrorRunnable);
                }
                // This post comes after the catch, so it happens on success and on failure alike;
                // after an out-of-memory error, kind 7 is queued first and TaskRunner 23 second.
                mScanFragment.getActivity().runOnUiThread(new TaskRunner(this, 23));
                return;
            }
            case 9: {
                // Same fallback as kind 7, posted by kind 10.
                OutOfMemoryError e = (OutOfMemoryError)this.argument;
                TaskRunnable outer = (TaskRunnable)this.target;
                ScanButtonListener clickListener = (ScanButtonListener)outer.target;
                ScanPreviewFragment mScanFragment = clickListener.fragment;
                Bitmap mBitmap = mScanFragment.original;
                mScanFragment.transformed = mBitmap;
                mScanFragment.imageView.setImageBitmap(mBitmap);
                e.printStackTrace();
                clickListener.fragment.finishProcessing();
                View view = (View)outer.argument;
                clickListener.onClick(view);
                return;
            }
            case 10: {
                // Grayscale filter; it follows the same pattern as kind 8, with kind 9 as its
                // fallback and TaskRunner 26 as the follow-up.
                ScanButtonListener clickListener = (ScanButtonListener)this.target;
                ScanPreviewFragment mScanFragment = clickListener.fragment;
                try {
                    ScanActivity scanActivity = (ScanActivity)mScanFragment.getActivity();
                    Bitmap mBitmap = mScanFragment.original;
                    Bitmap grayBitmap = scanActivity.getGrayBitmap(mBitmap);
                    mScanFragment.transformed = grayBitmap;
                } catch (OutOfMemoryError e) {
                    TaskRunnable outOfMemoryErrorRunnable = new TaskRunnable(9, this, e);
                    mScanFragment.getActivity().runOnUiThread(outOfMemoryErrorRunnable);
                }
                mScanFragment.getActivity().runOnUiThread(new TaskRunner(this, 26));
                return;
            }
            case 11: {
                // Same fallback as kind 7, posted by kind 12.
                OutOfMemoryError e = (OutOfMemoryError)this.argument;
                TaskRunnable outer = (TaskRunnable)this.target;
                ScanButtonListener clickListener = (ScanButtonListener)outer.target;
                ScanPreviewFragment mScanFragment = clickListener.fragment;
                Bitmap mBitmap = mScanFragment.original;
                mScanFragment.transformed = mBitmap;
                mScanFragment.imageView.setImageBitmap(mBitmap);
                e.printStackTrace();
                clickListener.fragment.finishProcessing();
                View view = (View)outer.argument;
                clickListener.onClick(view);
                return;
            }
            case 12: {
                // Magic-color filter; it follows the same pattern as kind 8, with kind 11 as its
                // fallback and TaskRunner 27 as the follow-up.
                ScanButtonListener clickListener = (ScanButtonListener)this.target;
                ScanPreviewFragment mScanFragment = clickListener.fragment;
                try {
                    ScanActivity scanActivity = (ScanActivity)mScanFragment.getActivity();
                    Bitmap mBitmap = mScanFragment.original;
                    Bitmap magicColorBitmap = scanActivity.getMagicColorBitmap(mBitmap);
                    mScanFragment.transformed = magicColorBitmap;
                } catch (OutOfMemoryError e) {
                    TaskRunnable outOfMemoryErrorRunnable = new TaskRunnable(11, this, e);
                    mScanFragment.getActivity().runOnUiThread(outOfMemoryErrorRunnable);
                }
                mScanFragment.getActivity().runOnUiThread(new TaskRunner(this, 27));
                return;
            }
            case 13: {
                // Same fallback as kind 7, posted by kind 14.
                OutOfMemoryError e = (OutOfMemoryError)this.argument;
                TaskRunnable outer = (TaskRunnable)this.target;
                ScanButtonListener clickListener = (ScanButtonListener)outer.target;
                ScanPreviewFragment mScanFragment = clickListener.fragment;
                Bitmap mBitmap = mScanFragment.original;
                mScanFragment.transformed = mBitmap;
                mScanFragment.imageView.setImageBitmap(mBitmap);
                e.printStackTrace();
                clickListener.fragment.finishProcessing();
                View view = (View)outer.argument;
                clickListener.onClick(view);
                return;
            }
            case 14: {
                ScanButtonListener clickListener = (ScanButtonListener)this.target;
                ScanPreviewFragment mScanFragment = clickListener.fragment;
                try {
                    // rotation counts up in 90-degree steps and wraps back to 0 when it reaches
                    // 360, so 270 + 90 gives 0.
                    mScanFragment.rotation += 90.0F;
                    float mReferenceAngle = mScanFragment.rotation;
                    if (mReferenceAngle >= 360.0F) {
                        mScanFragment.rotation = 0.0F;
                    }
                    Bitmap mBitmap = mScanFragment.original;
                    float mRotate90Angle = 90.0F;
                    int mWidth = mBitmap.getWidth();
                    int mHeight = mBitmap.getHeight();
                    Matrix localMatrix = new Matrix();
                    localMatrix.postRotate(mRotate90Angle);
                    // The bitmap is always turned by a fixed further 90 degrees, whatever the
                    // rotation counter holds, so four calls bring the pixels back to their
                    // starting orientation; passing true enables filtering while the rotated
                    // bitmap is built.
                    Bitmap mErodeBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mWidth, mHeight, localMatrix, true);
                    // Replacing original means later filter branches, and the out-of-memory
                    // fallbacks, work on the rotated image.
                    mScanFragment.original = mErodeBitmap;
                } catch (OutOfMemoryError e) {
                    TaskRunnable outOfMemoryErrorRunnable = new TaskRunnable(13, this, e);
                    mScanFragment.getActivity().runOnUiThread(outOfMemoryErrorRunnable);
                }
                mScanFragment.getActivity().runOnUiThread(new TaskRunner(this, 28));
                return;
            }
            case 15: {
                CoroutineDispatcher dispatcher = (CoroutineDispatcher)this.argument;
                CancellableContinuation continuation = (CancellableContinuation)this.target;
                // resumeUndispatched continues the coroutine with Unit directly in the current
                // thread instead of dispatching again, which assumes this runnable already runs on
                // that dispatcher.
                continuation.resumeUndispatched(dispatcher, kotlin.Unit.INSTANCE);
                return;
            }
            case 16: {
                // Same resume as kind 15, with the roles of target and argument swapped.
                CoroutineDispatcher dispatcher = (CoroutineDispatcher)this.target;
                CancellableContinuation cancellableContinuations = (CancellableContinuation)this.argument;
                cancellableContinuations.resumeUndispatched(dispatcher, kotlin.Unit.INSTANCE);
                return;
            }
            case 17: {
                androidx.core.content.res.ResourcesCompat.FontCallback listener = (androidx.core.content.res.ResourcesCompat.FontCallback)this.argument;
                Typeface typeface = (Typeface)this.target;
                // A null listener makes this branch a no-op.
                if (listener != null) {
                    listener.onFontRetrieved(typeface);
                }
                return;
            }
            case 18: {
                // Here target is the value and argument is the consumer, which is the reverse of
                // most branches.
                ValueConsumer consumer = (ValueConsumer)this.argument;
                consumer.accept(this.target);
                return;
            }
            case 19: {
                Bundle bundle = (Bundle)this.argument;
                CallbackWrapper messageHandler = (CallbackWrapper)this.target;
                // Hands the Bundle to the wrapped callback.
                messageHandler.callback.onMessageChannelReady(bundle);
                return;
            }
            case 20: {
                LoadTask b2 = (LoadTask)this.target;
                Object object = this.argument;
                // The cancelled flag is read when this runs, so a cancel that arrives before then
                // reports cancellation instead of completion; status becomes 3 in both cases.
                boolean isCancelled = b2.cancelled.get();
                if (isCancelled) {
                    b2.loader.dispatchOnCancelled(b2, object);
                } else {
                    b2.loader.dispatchOnLoadComplete(b2, object);
                }
                b2.status = 3;
                return;
            }
            case 21: {
                BoundedDispatcher worker = (BoundedDispatcher)this.target;
                CoroutineDispatcher dispatcher = worker.dispatcher;
                // fairness counts the tasks run in this pass. The loop continues while fewer than
                // 16 have run, or while the dispatcher reports no dispatch is needed. For example,
                // with tasks always waiting and isDispatchNeeded true, exactly 16 run and then the
                // worker redispatches.
                int fairness = 0;
                // After 16 tasks, hand the thread back if the dispatcher asks for it
                do {
                    try {
                        ((Runnable)this.argument).run();
                    } catch (Throwable th3) {
                        // A throwing task is reported to the coroutine exception handler, and the
                        // loop carries on with the next task.
                        CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, th3);
                    }
                    Runnable runnable = worker.nextTask();
                    if (runnable == null) {
                        // An empty queue ends the pass without redispatching.
                        return;
                    }
                    this.argument = runnable;
                } while (++fairness < 16 || !dispatcher.isDispatchNeeded(worker));
                // argument already holds the next task, so it is the first task to run when this
                // runnable is dispatched again.
                dispatcher.dispatch(worker, this);
                return;
            }
            case 22: {
                RegistryEntry entry = (RegistryEntry)this.argument;
                // The entry is flagged disposed before it is removed from the registry's list.
                entry.disposed = true;
                Registry registry = (Registry)this.target;
                registry.entries.remove((RegistryEntry)this.argument);
                return;
            }
            case 23: {
                PendingDiff mTimeFormatter = (PendingDiff)this.target;
                DelegateHolder uncaughtExceptionHandler = (DelegateHolder)mTimeFormatter.s;
                // The diff is applied only while the holder's generation still equals field b of
                // the PendingDiff; on a mismatch the result is dropped silently.
                if (uncaughtExceptionHandler.generation == mTimeFormatter.b) {
                    VideoViewInfoList compoundDurationFormat = (VideoViewInfoList)mTimeFormatter.q;
                    VideoViewInfoList longSparseArray = (VideoViewInfoList)mTimeFormatter.f;
                    DiffOutcome mWatchDog = (DiffOutcome)this.argument;
                    VideoViewInfoList list = (VideoViewInfoList)mTimeFormatter.c;
                    // The lastPosition of the list in field c starts here; the variable is later
                    // overwritten with a storage offset.
                    int scrollVectorForPosition = list.lastPosition;
                    VideoViewInfoList snapshot = (VideoViewInfoList)uncaughtExceptionHandler.snapshot;
                    // If there is no snapshot, or current is already set, control falls through to
                    // the IllegalStateException below.
                    if (snapshot != null) {
                        PageStore oldStorage = snapshot.storage;
                        if (uncaughtExceptionHandler.current == null) {
                            // The list in field q becomes current, and the snapshot is cleared
                            // before any callback fires.
                            uncaughtExceptionHandler.current = compoundDurationFormat;
                            uncaughtExceptionHandler.snapshot = null;
                            ListUpdateCallback updateCallback = (ListUpdateCallback)uncaughtExceptionHandler.updateCallback;
                            PageStore newStorage = compoundDurationFormat.storage;
                            int oldTrailing = oldStorage.trailingCount();
                            int newTrailing = newStorage.trailingCount();
                            int oldLeading = oldStorage.leadingCount();
                            int newLeading = newStorage.leadingCount();
                            // With no placeholders on either side, the diff goes straight to the
                            // callback; otherwise placeholder changes are reported first, and the
                            // diff goes through an OffsetCallback built with newLeading whenever
                            // leading placeholders exist.
                            if (oldTrailing == 0 && newTrailing == 0 && oldLeading == 0 && newLeading == 0) {
                                mWatchDog.dispatchTo(updateCallback);
                            } else {
                                // Report placeholder changes at both ends before the diff itself
                                if (oldTrailing > newTrailing) {
                                    // For example, old size 10 with 3 trailing and new trailing 1
                                    // gives removed 2, reported as onRemoved(8, 2), the last two
                                    // slots.
                                    int removed = oldTrailing - newTrailing;
                                    updateCallback.onRemoved(oldStorage.size() - removed, removed);
                                } else if (oldTrailing < newTrailing) {
                                    // Extra trailing slots are inserted at the old end: old size
                                    // 10 with trailing going from 1 to 3 gives onInserted(10, 2).
                                    updateCallback.onInserted(oldStorage.size(), newTrailing - oldTrailing);
                                }
                                // Leading changes at position 0 are reported after the trailing
                                // ones, so the trailing positions, which were computed from the
                                // old size, are not shifted by them.
                                if (oldLeading > newLeading) {
                                    updateCallback.onRemoved(0, oldLeading - newLeading);
                                } else if (oldLeading < newLeading) {
                                    updateCallback.onInserted(0, newLeading - oldLeading);
                                }
                                if (newLeading != 0) {
                                    mWatchDog.dispatchTo(new OffsetCallback(newLeading, updateCallback, 18));
                                } else {
                                    mWatchDog.dispatchTo(updateCallback);
                                }
                            }
                            compoundDurationFormat.dispatchUpdates(longSparseArray, (PageCallback)uncaughtExceptionHandler.pageCallback);
                            // Scroll restoration runs only when the new current list has items;
                            // onListChanged fires either way.
                            if (!((VideoViewInfoList)uncaughtExceptionHandler.current).isEmpty()) {
                                PageStore snapshotStorage = longSparseArray.storage;
                                int leading = oldStorage.leadingCount();
                                // Converts lastPosition to an index among the old loaded items:
                                // lastPosition 12 with 5 leading placeholders gives 7.
                                int oldIndex = scrollVectorForPosition - leading;
                                int oldLoadedSize = oldStorage.size() - leading - oldStorage.trailingCount();
                                int position;
                                // Look for the nearest old item that survived the diff, alternating around the old position
                                search: {
                                    if (oldIndex >= 0 && oldIndex < oldLoadedSize) {
                                        for (int attempt = 0; attempt < 30; attempt++) {
                                            // Attempts 0 to 29 give offsets 0, 0, +1, -1, +2, -2
                                            // and so on. For oldIndex 7 the candidates are 7, 7,
                                            // 8, 6, 9, 5, reaching up to 14 on either side.
                                            int candidate = attempt / 2 * (attempt % 2 == 1 ? -1 : 1) + oldIndex;
                                            if (candidate >= 0 && candidate < oldStorage.loadedCount) {
                                                try {
                                                    int oldSize = mWatchDog.oldSize;
                                                    // A candidate beyond the diff's old size throws, and
                                                    // the catch ends the whole search, which then falls
                                                    // to the clamped fallback.
                                                    if (candidate < 0 || candidate >= oldSize) {
                                                        throw new IndexOutOfBoundsException("Index out of bounds - passed position = "
                                                                + candidate + ", old list size = " + oldSize);
                                                    }
                                                    int packed = ((int[])mWatchDog.oldPositions)[candidate];
                                                    int newPosition;
                                                    // Low four bits of zero mean the old item has no new
                                                    // position; otherwise the position is the bits above
                                                    // them, so 0x53 gives 5.
                                                    if ((packed & 0xf) == 0) {
                                                        newPosition = -1;
                                                    } else {
                                                        newPosition = packed >> 4;
                                                    }
                                                    if (newPosition != -1) {
                                                        // A found position is shifted by the offset of field
                                                        // f's storage.
                                                        scrollVectorForPosition = snapshotStorage.offset;
                                                        position = newPosition + scrollVectorForPosition;
                                                        break search;
                                                    }
                                                } catch (IndexOutOfBoundsException e) {
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // Fallback when oldIndex is outside the loaded range or no
                                    // candidate matched. lastPosition is clamped into field f's
                                    // storage, so 40 with size 25 gives 24, and an empty storage
                                    // gives max(0, -1) = 0.
                                    position = Math.max(0, Math.min(scrollVectorForPosition, snapshotStorage.size() - 1));
                                }
                                VideoViewInfoList current = (VideoViewInfoList)uncaughtExceptionHandler.current;
                                // The position is clamped again, this time against the current
                                // list's own size, because it was computed from field f's storage.
                                current.loadAround(Math.max(0, Math.min(current.storage.size() - 1, position)));
                            }
                            // Runs after every update callback and after loadAround, so listeners
                            // see the finished state.
                            uncaughtExceptionHandler.onListChanged();
                            return;
                        }
                    }
                    // Reached only when there is no snapshot or current was already set.
                    throw new IllegalStateException("must be in snapshot state to apply diff");
                }
                return;
            }
            default: {
                // Any kind without its own case ends up here, and the page is delivered under the
                // dispatch's key.
                PageDispatch dispatch = (PageDispatch)this.target;
                dispatch.receiver.deliver(dispatch.key, (LoadedPage)this.argument);
                return;
            }
        }
    }

    /**
     * Builds a kind 6 stats runnable whose argument is the event string passed to
     * StatsReporter.send.
     */
    public TaskRunnable(StatsSender statsSender, Object logger, String event) {
        kind = 6;
        target = statsSender;
        argument = event;
    }

    // Same as the three-argument form, but with argument and target given in swapped order
    public TaskRunnable(int kind, Object argument, Object target, boolean argumentFirst) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }
}
