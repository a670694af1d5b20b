/*
 * Adapts many unrelated callback interfaces onto one class: each instance holds a target object
 * and an integer tag, and each callback method casts target to the type it expects and, where one
 * interface serves several callers, switches on the tag to choose the handler. Both fields are
 * final and nothing else is stored, so correct behaviour depends on building each instance with a
 * target whose type matches the tag and the interface it is registered for. Most methods forward
 * the incoming value unchanged. The heavier ones parse a packed tensor file into a RuleSet and
 * then load or download each RuleEntry's rule file, list the device's short audio files after a
 * storage permission result, and insert keyboard-supplied content into an edit text. A mismatched
 * target surfaces as a ClassCastException at the first cast.
 */
package app.audio.model;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import app.holder2.VideoListBinding;
import com.facebook.appevents.internal.FileDownloadTask;

import app.ui2.AboutBannerAdCallback;
import app.ui2.AudioListFragment;
import app.ui2.BackupDriveLambda;
import app.ui2.BannerAdCallback;
import app.ui2.BannerAdHandler;
import app.ui2.BannerMediumAdListHandler;
import app.ui2.MoPubBannerAdLambda;
import app.ui2.AssignedVideosFragment;

import app.videolist.VideoListFragment;
import app.videolist.ViewUpdateLambda;

import androidx.core.view.ViewCompat;
import contentinfo.ContentBuilder;
import app.ui3.ContentInfoBuilderImpl;

import app.viewmodel.ViewModelFactoryAdapter;

import videolist.PagedVideoViewModel;

import app.clicks.LiveDataObserver;

import app.fensatix.FensaTixReporter;

import app.compat.MultiTaskHandler;

import app.helper.UriPathResolver;

import app.helpers.FragmentHelper;

import io.reactivex.ObservableEmitter;

import app.callbacks.ValueConsumer;

import app.tasks.CompletionListener;

import app.graph.ResponseListener;

import app.result.ResultCallback;

import app.input.ContentInfoWrapper;

import app.inputinfo.ContentInfoImpl;

import app.reports.ReportData;

import async.ErrorReporter;

import otp.OtpResponseHandler;

import androidx.lifecycle.ViewModelProvider;

import com.aldevan.solsavel.incallui.Splashscreen;
import com.aldevan.solsavel.model.audioListBean;
import com.aldevan.solsavel.remote.Repositories;
import com.aldevan.solsavel.ringtone.app.calllog.MissedCallNotificationReceiver;
import com.aldevan.solsavel.view.AboutBannerAdView;
import com.aldevan.solsavel.view.BackupActivity;
import com.aldevan.solsavel.view.BannerAdListView;
import com.aldevan.solsavel.view.BannerAdView;
import com.aldevan.solsavel.view.BannerMediumAdListView;
import com.aldevan.solsavel.view.ChipViewCreator;
import com.aldevan.solsavel.view.MoPubBannerAdView;
import com.aldevan.solsavel.view.SendFeedbackActivity;
import com.facebook.gamingservices.ContextChooseDialog;
import com.facebook.gamingservices.ContextCreateDialog;
import com.facebook.gamingservices.ContextSwitchDialog;
import com.facebook.internal.FeatureManager;
import com.facebook.login.FBLoginSSOLauncher;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.facebook.GraphResponse;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import app.chips.OnChipCheckedListener;

import androidx.paging.PagedList;

import app.logging.Log2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TaggedCallback implements OnRefreshListener, ErrorReporter, ValueConsumer, OnChipCheckedListener, OnSuccessListener, ResultCallback, CompletionListener, FeatureManager.Callback, ResponseListener, LoginClient.OnCompletedListener, Deferred.DeferredHandler, Continuation {
    /**
     * Selects the branch in the methods that switch on it (accept, onRefresh, onPermissionResult,
     * onCompleted for graph responses, then); the other methods ignore it.
     */
    public final int type;
    /**
     * The object each callback casts and acts on; its required type depends on the method called
     * and, where there is a switch, on type.
     */
    public final Object target;

    public TaggedCallback(Object obj , int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Turns the chip group's checked ids into their chip labels and emits that list once per
     * change; with no checked chips an empty list is still emitted. Each id must belong to a Chip
     * inside chipGroup, or the null check or the cast throws before anything is emitted.
     */
    @Override
    public void onChipSelectionChanged(ChipGroup chipGroup, ArrayList list) {
        ObservableEmitter emitter = (ObservableEmitter) this.target;
        ArrayList arrayList = new ArrayList();
        if (!list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Integer num = (Integer) it.next();
                Intrinsics.checkNotNull(num);
                View findViewById = chipGroup.findViewById(num.intValue());
                Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                arrayList.add(((Chip) findViewById).getText().toString());
            }
        }
        emitter.onNext(arrayList);
    }

    /**
     * Cases come in pairs for each ad view, and every branch passes obj to target's invoke
     * unchanged. Tag 19 and any tag not listed fall to the ViewUpdateLambda cast, so an unlisted
     * tag requires a ViewUpdateLambda target.
     */
    @Override
    public void accept(Object obj) {
        switch (this.type) {
            case 3:
                AboutBannerAdCallback aboutBannerAdCallback = (AboutBannerAdCallback) this.target;
                int i = AboutBannerAdView.CLASS_INIT;
                aboutBannerAdCallback.invoke(obj);
                return;
            case 4:
                ((AboutBannerAdCallback) this.target).invoke(obj);
                return;
            case 7:
                BannerAdHandler bannerAdHandler = (BannerAdHandler) this.target;
                int i2 = BannerAdListView.CLASS_INIT;
                bannerAdHandler.invoke(obj);
                return;
            case 8:
                ((BannerAdHandler) this.target).invoke(obj);
                return;
            case 9:
                BannerAdCallback bannerAdCallback = (BannerAdCallback) this.target;
                int i3 = BannerAdView.CLASS_INIT;
                bannerAdCallback.invoke(obj);
                return;
            case 10:
                ((BannerAdCallback) this.target).invoke(obj);
                return;
            case 11:
                BannerMediumAdListHandler bannerMediumAdListHandler = (BannerMediumAdListHandler) this.target;
                int i4 = BannerMediumAdListView.CLASS_INIT;
                bannerMediumAdListHandler.invoke(obj);
                return;
            case 12:
                ((BannerMediumAdListHandler) this.target).invoke(obj);
                return;
            case 14:
                MoPubBannerAdLambda moPubBannerAdLambda = (MoPubBannerAdLambda) this.target;
                int i5 = MoPubBannerAdView.CLASS_INIT;
                moPubBannerAdLambda.invoke(obj);
                return;
            case 19:
                ((ViewUpdateLambda) this.target).invoke(obj);
                return;
            default:
                ((ViewUpdateLambda) this.target).invoke(obj);
                return;
        }
    }

    /**
     * Builds a RuleSet from a packed tensor file and then feeds it to each RuleEntry in target, a
     * list of RuleEntry. Any failure while parsing, renaming or constructing leaves ruleSet null;
     * then no entry is touched and the caller is told nothing.
     */
    @Override
    public void loadLocalRules(File file) {
        RuleSet ruleSet;
        ArrayList arrayList = (ArrayList) this.target;
        Intrinsics.checkNotNullParameter(file, "file");
        HashMap rules = RuleSet.rules;
        Map<String, TensorData> map = null;
        // Parsing runs only while FensaTixReporter has not flagged CacheDirs; once flagged, map
        // stays null and the method ends with no effect.
        if (!FensaTixReporter.isReported(CacheDirs.class)) {
            try {
                // Layout: 4-byte little-endian header length, a JSON header of tensor shapes, then the float data.
                FileInputStream fileInputStream = new FileInputStream(file);
                // available() is taken as the whole file size, and the entire file is read into
                // memory before any bounds check.
                int available = fileInputStream.available();
                DataInputStream dataInputStream = new DataInputStream(fileInputStream);
                byte[] bytes = new byte[available];
                dataInputStream.readFully(bytes);
                dataInputStream.close();
                // Fewer than 4 bytes cannot hold the header length, so the file is treated as
                // unusable.
                if (available < 4) {
                    map = null;
                } else {
                    // Example: leading bytes 0x10, 0, 0, 0 read little-endian give headerLength
                    // 16, so the JSON header spans bytes 4 to 19 and tensor data starts at byte
                    // 20.
                    ByteBuffer wrap = ByteBuffer.wrap(bytes, 0, 4);
                    wrap.order(ByteOrder.LITTLE_ENDIAN);
                    int headerLength = wrap.getInt();
                    // The header must lie wholly inside the file. A negative length passes this
                    // test but then makes the String constructor throw, which the catch below
                    // turns into a null map.
                    if (available < headerLength + 4) {
                        map = null;
                    } else {
                        // Each header name is a tensor name mapped to its array of dimension
                        // sizes.
                        JSONObject header = new JSONObject(new String(bytes, 4, headerLength, Charsets.UTF_8));
                        // An empty header makes names() return null, so length() throws and the
                        // result is a null map.
                        JSONArray names = header.names();
                        int length = names.length();
                        String[] keys = new String[length];
                        for (int index = 0; index < length; index++) {
                            keys[index] = names.getString(index);
                        }
                        // Sorting fixes the read order: tensor blocks must be stored back to back
                        // in ascending name order. For example, header {"b":[2],"a":[3]} reads 3
                        // floats for a and then 2 for b, whatever order the JSON lists them in.
                        if (length > 1) {
                            Arrays.sort(keys);
                        }
                        map = new HashMap<>();
                        int offset = 4 + headerLength;
                        int keyIndex = 0;
                        while (keyIndex < length) {
                            String key = keys[keyIndex];
                            if (key != null) {
                                JSONArray dimensions = header.getJSONArray(key);
                                int dimensionCount = dimensions.length();
                                int[] shape = new int[dimensionCount];
                                // count is the product of the dimensions: an empty dimension list
                                // gives 1, a single scalar, and any 0 dimension gives an empty
                                // tensor that consumes no bytes.
                                int count = 1;
                                for (int dimension = 0; dimension < dimensionCount; dimension++) {
                                    int value = dimensions.getInt(dimension);
                                    shape[dimension] = value;
                                    count *= value;
                                }
                                // Each float takes 4 bytes. Example: offset 20 and shape [2, 3]
                                // give count 6 and end 44; if the file is shorter than 44 bytes
                                // the whole map is dropped, not just this tensor.
                                int end = (count * 4) + offset;
                                if (end > available) {
                                    map = null;
                                    break;
                                }
                                ByteBuffer tensorBuffer = ByteBuffer.wrap(bytes, offset, (count * 4));
                                // The order must be set on the byte buffer before asFloatBuffer(),
                                // because the float view takes the byte order in force when it is
                                // created; wrapping with an offset starts the view at that offset.
                                tensorBuffer.order(ByteOrder.LITTLE_ENDIAN);
                                TensorData tensorData = new TensorData(shape);
                                tensorBuffer.asFloatBuffer().get(tensorData.data, 0, count);
                                map.put(key, tensorData);
                                // The next tensor starts exactly where this one ended, so the
                                // blocks can have no padding between them.
                                offset = end;
                            }
                            keyIndex++;
                        }
                    }
                }
            } catch (Exception e) {
                map = null;
            } catch (Throwable th) {
                FensaTixReporter.reportException(CacheDirs.class, th);
                map = null;
            }
        }
        // Renames tensors through RuleSet.rules: a name listed there is replaced by its mapped
        // value, and an unlisted name is kept as it is.
        HashMap hashMap = null;
        if (map != null) {
            hashMap = new HashMap();
            Map ruleNames = null;
            // If RuleSet has been flagged or reading its table fails, ruleNames stays null and
            // every tensor keeps the name from the file.
            if (!FensaTixReporter.isReported(RuleSet.class)) {
                try {
                    ruleNames = RuleSet.rules;
                } catch (Throwable th) {
                    FensaTixReporter.reportException(RuleSet.class, th);
                }
            }
            for (Map.Entry<String, TensorData> entry : map.entrySet()) {
                String name = (String) entry.getKey();
                if (ruleNames != null && ruleNames.containsKey(entry.getKey())) {
                    name = (String) ruleNames.get(entry.getKey());
                    // A key mapped to null aborts the whole set, not just that tensor. Two keys
                    // renamed to the same name leave only one of them, whichever the HashMap
                    // iteration visits last.
                    if (name == null) {
                        hashMap = null;
                        break;
                    }
                }
                hashMap.put(name, entry.getValue());
            }
        }
        if (hashMap != null) {
            try {
                // Any exception from the RuleSet constructor is swallowed and treated like an
                // unusable file.
                ruleSet = new RuleSet(hashMap);
            } catch (Exception e) {
                ruleSet = null;
            }
        } else {
            ruleSet = null;
        }
        if (ruleSet != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                RuleEntry ruleEntry = (RuleEntry) it.next();
                // The cache file name is built from the entry's key, an underscore and its version
                // through FragmentHelper.appendSuffix.
                StringBuilder builder = new StringBuilder().append(ruleEntry.key).append('_');
                String fileName = FragmentHelper.appendSuffix("_rule", ruleEntry.version, builder);
                String url = ruleEntry.url;
                RuleLoadCallback ruleLoadCallback = new RuleLoadCallback(0, ruleEntry, ruleSet);
                File ruleFile = new File(CacheDirs.getCacheDir(), fileName);
                // An entry with no URL always loads from its cache path, even when that file does
                // not exist, and an entry whose file is already cached skips the download.
                // Otherwise the download task gets the URL, the destination file and the callback.
                // Each entry gets its own RuleLoadCallback bound to the shared ruleSet.
                if (url == null || ruleFile.exists()) {
                    ruleLoadCallback.loadLocalRules(ruleFile);
                } else {
                    new FileDownloadTask(url, ruleFile, ruleLoadCallback).execute(new String[0]);
                }
            }
        }
    }

    /**
     * Type 5 reloads AssignedVideosFragment's paged list by invalidating its current DataSource,
     * which is how a LiveData-backed PagedList is made to fetch afresh; a missing LiveData, value
     * or source simply ends the call. Any other type clears VideoListFragment's tag chips and asks
     * it to load the tags again.
     */
    @Override
    public void onRefresh() {
        switch (this.type) {
            case 5:
                LiveData liveData = ((AssignedVideosFragment) this.target).viewModel.liveData;
                if (liveData != null) {
                    PagedList videoInfoList = (PagedList) liveData.getValue();
                    if (videoInfoList != null) {
                        androidx.paging.DataSource handler = videoInfoList.getDataSource();
                        if (handler != null) {
                            handler.invalidate();
                        }
                    }
                }
                return;
            default:
                VideoListFragment videoListFragment = (VideoListFragment) this.target;
                Intrinsics.checkNotNullParameter(videoListFragment, "this$0");
                VideoListBinding binding = videoListFragment.binding;
                // binding is null once the fragment's view is gone, and this check then throws, so
                // this refresh may only arrive while the view exists.
                Intrinsics.checkNotNull(binding);
                ChipViewCreator chipViewCreator = (ChipViewCreator) binding.chipVideoTags;
                if (chipViewCreator != null) {
                    ViewGroup chipGroup = chipViewCreator.getChipGroup();
                    if (chipGroup != null) {
                        chipGroup.removeAllViews();
                    }
                }
                videoListFragment.loadVideoTags();
                return;
        }
    }

    /**
     * Logs the failure and then finishes the pending broadcast result; finish() must be called
     * once so the system can end the asynchronous receive.
     */
    @Override
    public void onUpdateFailed(Throwable th) {
        BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.target;
        int i = MissedCallNotificationReceiver.CLASS_INIT;
        Log2.log(4, "MissedCallNotificationReceiver.onReceive", "update missed call notifications failed");
        pendingResult.finish();
    }

    /**
     * Type 13 handles the storage permission result for AudioListFragment, type 17 delivers a file
     * chooser result to SendFeedbackActivity's web upload callback, and any other type passes the
     * result to FBLoginSSOLauncher.
     */
    @Override
    public void onPermissionResult(Object obj) {
        CharSequence charSequence;
        switch (this.type) {

            case 13:
                AudioListFragment audioListFragment = (AudioListFragment) this.target;
                Map permission = (Map) obj;
                Intrinsics.checkNotNullParameter(permission, "permissions");
                boolean granted = false;
                // granted takes the value of the last matching entry among the two storage
                // permissions in iteration order; if neither is in the map, the result counts as
                // denied.
                for (Map.Entry entry : (Set<Map.Entry>) permission.entrySet()) {
                    if (Intrinsics.areEqual(entry.getKey(), "android.permission.READ_EXTERNAL_STORAGE") || Intrinsics.areEqual(entry.getKey(), "android.permission.READ_MEDIA_AUDIO")) {
                        granted = ((Boolean) entry.getValue()).booleanValue();
                    }
                }
                if (granted) {
                    ArrayList audioList = new ArrayList<>();
                    // API 33 and later use READ_MEDIA_AUDIO, earlier levels READ_EXTERNAL_STORAGE.
                    audioListFragment.labels = Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.READ_MEDIA_AUDIO"} : new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
                    int i = Splashscreen.CLASS_INIT;
                    FragmentActivity activity = audioListFragment.getActivity();
                    String[] labels = audioListFragment.labels;
                    Intrinsics.checkNotNull(labels);
                    String[] permissions = Arrays.copyOf(labels, labels.length);
                    Intrinsics.checkNotNullParameter(permissions, "permissions");
                    // If any required permission is still not held, the request is launched again
                    // and the query is skipped by leaving this block. audioList then stays empty,
                    // and the code below still builds the view model and reports Allowed.
                    label50: {
                        if (activity != null) {
                            int length = permissions.length;
                            int permissionIndex = 0;
                            while (permissionIndex < length) {
                                String permission2 = permissions[permissionIndex];
                                Intrinsics.checkNotNull(permission2);
                                if (ContextCompat.checkSelfPermission(activity, permission2) != 0) {
                                    audioListFragment.launcher.launch(audioListFragment.labels);
                                    break label50;
                                }
                                permissionIndex++;
                            }
                        }
                        String[] projection = new String[]{"_id", "_display_name", "duration", "_size"};
                        // The selection argument is 10 minutes in milliseconds, 600000, so only
                        // tracks lasting at most ten minutes are listed.
                        String[] selectionArgs = new String[]{String.valueOf(TimeUnit.MILLISECONDS.convert(10L, TimeUnit.MINUTES))};
                        // API 29 and later query the primary external volume by name; earlier
                        // levels use the legacy external content URI.
                        Uri uri = Build.VERSION.SDK_INT >= 29 ? MediaStore.Audio.Media.getContentUri("external_primary") : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        FragmentActivity activity2 = audioListFragment.getActivity();
                        Cursor cursor = null;
                        Context applicationContext;
                        ContentResolver contentResolver;
                        // A missing activity, context or resolver leaves cursor null, which yields
                        // an empty list.
                        if (activity2 != null && (applicationContext = activity2.getApplicationContext()) != null && (contentResolver = applicationContext.getContentResolver()) != null) {
                            // Rows come newest-modified first, and the list keeps that order.
                            cursor = contentResolver.query(uri, projection, "duration <= ?", selectionArgs, "date_modified DESC");
                        }
                        if (cursor != null) {
                            try {
                                int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_id");
                                int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("_display_name");
                                int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("duration");
                                while (cursor.moveToNext()) {
                                    long id = cursor.getLong(columnIndexOrThrow);
                                    String string = cursor.getString(columnIndexOrThrow2);
                                    // Null display names and durations become empty strings, so
                                    // each bean gets non-null text.
                                    if (string == null) {
                                        string = "";
                                    }
                                    String duration = cursor.getString(columnIndexOrThrow3);
                                    if (duration == null) {
                                        duration = "";
                                    }
                                    // Each row's content URI is the collection URI with its id
                                    // appended; for example, id 42 gives the collection URI
                                    // followed by /42.
                                    Uri withAppendedId = ContentUris.withAppendedId(uri, id);
                                    Intrinsics.checkNotNullExpressionValue(withAppendedId, "withAppendedId(...)");
                                    String uriString = withAppendedId.toString();
                                    Intrinsics.checkNotNullExpressionValue(uriString, "toString(...)");
                                    audioList.add(new audioListBean.audioBean(string, uriString, duration, "", true));
                                }
                            } catch (Throwable th) {
                                try {
                                    throw th;
                                } finally {
                                    CloseableKt.closeFinally(cursor, th);
                                }
                            }
                        }
                        CloseableKt.closeFinally(cursor, null);
                    }
                    PagedVideoViewModel pagedVideoViewModel = new PagedVideoViewModel(audioList);
                    ViewModelFactoryAdapter factory = new ViewModelFactoryAdapter(pagedVideoViewModel);
                    // ViewModelProvider returns any PagedVideoViewModel already stored for this
                    // fragment and uses the factory only when none exists. On a repeated grant the
                    // fragment therefore keeps its first view model and that model's list.
                    LiveData pagedList = ((PagedVideoViewModel) new ViewModelProvider(audioListFragment, factory).get(PagedVideoViewModel.class)).pagedList;
                    if (pagedList != null) {
                        // Observing with the view lifecycle owner ties the observer to the
                        // fragment's view; getViewLifecycleOwner() throws if that view does not
                        // exist.
                        pagedList.observe(audioListFragment.getViewLifecycleOwner(), new LiveDataObserver(audioListFragment, 3));
                    }
                    charSequence = "Allowed";
                } else {
                    charSequence = "Denied";
                }
                // The Allowed or Denied outcome is posted as an is_all_Permissions_set event
                // whether or not the query ran. Only JSONException is caught, so requireActivity()
                // throwing on a detached fragment propagates.
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("PermissionName", "LocalAudio");
                    jSONObject.put("Phone_Permissions", charSequence);
                    Repositories companion = Repositories.Companion.getInstance();
                    FragmentActivity requireActivity = audioListFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                    companion.postApiEvent(requireActivity, "is_all_Permissions_set", jSONObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            case 17:
                SendFeedbackActivity sendFeedbackActivity = (SendFeedbackActivity) this.target;
                ActivityResult activityResult = (ActivityResult) obj;
                int flags = SendFeedbackActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(sendFeedbackActivity, "this$0");
                // Only a RESULT_OK result (-1) with a pending upload callback is delivered, and
                // parseResult turns the returned intent into the Uri array the web view expects.
                // On cancel or any other code the callback is neither invoked nor cleared.
                if (activityResult != null && activityResult.getResultCode() == -1 && sendFeedbackActivity.uploadMessage != null) {
                    Uri[] results = WebChromeClient.FileChooserParams.parseResult(activityResult.getResultCode(), activityResult.getData());
                    ValueCallback valueCallback = sendFeedbackActivity.uploadMessage;
                    if (valueCallback != null) {
                        valueCallback.onReceiveValue(results);
                    }
                    // Clearing uploadMessage makes each chooser callback get answered once.
                    sendFeedbackActivity.uploadMessage = null;
                    return;
                }
                return;
            default:
                FBLoginSSOLauncher.a((FBLoginSSOLauncher) this.target, (ActivityResult) obj);
                return;
        }
    }

    /**
     * Inserts content supplied by the input method into the edit text held in target, and returns
     * true only when the view consumed all of it. On API 25 and later, when the read-URI grant
     * flag (bit 1) is set, the temporary read permission is requested first, and a failure there
     * returns false before anything is inserted.
     */
    public boolean commitContent(ContentInfoWrapper contentInfo, int flags, Bundle bundle) {
        AppCompatEditText editText = (AppCompatEditText) this.target;
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                ((ContentInfoImpl) contentInfo.impl).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((ContentInfoImpl) contentInfo.impl).getInputContentInfo();
            // The incoming bundle is copied, not modified, before the input content info is added
            // under the extra key that receivers look up.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        ContentInfoImpl impl;
        // The clip holds a single item, the content URI, under the description supplied by the
        // input method.
        ClipData clipData = new ClipData((impl = (ContentInfoImpl) contentInfo.impl).getDescription(), new ClipData.Item(impl.getContentUri()));
        ContentBuilder builder;
        // API 31 and later build through MultiTaskHandler; earlier levels fill a
        // ContentInfoBuilderImpl directly. Source 2 is ContentInfoCompat's input-method source.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new MultiTaskHandler(clipData, 2);
        } else {
            ContentInfoBuilderImpl builderImpl = new ContentInfoBuilderImpl();
            builder = builderImpl;
            builderImpl.clip = clipData;
            builderImpl.source = 2;
        }
        builder.setLinkUri(impl.getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns the part no receiver handled, so null means everything was
        // consumed and the call reports success.
        return ViewCompat.performReceiveContent(editText, builder.build().toCompat()) == null;
    }

    @Override
    public void handle(Provider provider) {
        CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
    }

    /**
     * The tag picks which dialog class's showForCloud$lambda-2 handler gets target and the
     * response; tags other than 22 and 23 go to ContextSwitchDialog.
     */
    @Override
    public void onCompleted(GraphResponse response) {
        switch (this.type) {
            case 22:
                callPrivate(ContextChooseDialog.class, "showForCloud$lambda-2", this.target, response);
                return;
            case 23:
                callPrivate(ContextCreateDialog.class, "showForCloud$lambda-2", this.target, response);
                return;
            default:
                callPrivate(ContextSwitchDialog.class, "showForCloud$lambda-2", this.target, response);
                return;
        }
    }

    /**
     * Forwards the successful task result unchanged to target's invoke.
     */
    @Override
    public void onSuccess(Object obj) {
        BackupDriveLambda backupDriveLambda = (BackupDriveLambda) this.target;
        int i = BackupActivity.CLASS_INIT;
        backupDriveLambda.invoke(obj);
    }

    /**
     * Tag 28 passes the task with target to SessionReportingCoordinator; any other tag requires
     * target to be a CountDownLatch and passes both to Utils. The continuation's result is
     * whatever that helper returns.
     */
    @Override
    public Object then(Task task) {
        switch (this.type) {
            case 28:
                return SessionReportingCoordinator.b((SessionReportingCoordinator) this.target, task);
            default:
                return Utils.c((CountDownLatch) this.target, task);
        }
    }

    @Override
    public void onCompleted(LoginClient.Result result) {
        callPrivate(LoginFragment.class, "onCreate$lambda-0", this.target, result);
    }

    /**
     * target holds the serialized report text. When the feature is enabled it is parsed as
     * ReportData and saved under the report's name only if both type and data are present; parse
     * or save errors are dropped silently, and when the feature is disabled nothing happens.
     */
    @Override
    public void onCompleted(boolean enabled) {
        String str = (String) this.target;
        if (enabled) {
            try {
                ReportData report = new ReportData(str);
                if (report.type != null && report.data != null) {
                    UriPathResolver.save(report.name, report.toString());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Hands a result to the Facebook SDK's own private static handler (owner's method of that
     * name with target and the result as arguments); an exception it throws is rethrown.
     */
    private static void callPrivate(Class<?> owner, String name, Object target, Object result) {
        // Scans declared methods, so private ones are found, and takes the first with the given
        // name and exactly two parameters. The order of getDeclaredMethods() is unspecified, so
        // with two such overloads the choice would be arbitrary.
        for (java.lang.reflect.Method method : owner.getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == 2) {
                try {
                    // Needed because the handler is private; invoking with a null receiver works
                    // only because it is static.
                    method.setAccessible(true);
                    method.invoke(null, target, result);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    // Unwrapping the reflective wrapper lets callers see the handler's own
                    // unchecked exception, while a checked cause is wrapped in
                    // IllegalStateException.
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                    if (cause instanceof Error) throw (Error) cause;
                    throw new IllegalStateException(cause);
                }
                return;
            }
        }
        // Reached only when no two-parameter method of that name exists.
        throw new IllegalStateException(owner.getName() + " has no " + name);
    }
}
