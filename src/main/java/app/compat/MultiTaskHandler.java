/*
 * Adapts one target object to many callback, factory and provider interfaces, with the kind field
 * recording which role an instance plays. Each constructor fixes kind and stores or builds the
 * target, and each interface method casts target to the type it needs, so a method only works on
 * an instance built for the matching role. Only build(MultiModelLoaderFactory) and get() branch on
 * kind; the other methods assume the target type directly. A static map of carrier configs, parsed
 * from XML by the first Context-based construction, is shared by every later instance built that
 * way.
 */
package app.compat;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.RemoteException;
import android.util.ArrayMap;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;

import com.bumptech.glide.load.data.DataFetcher;
import com.aldevan.solsavel.model.primaryTagResponse;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.aldevan.solsavel.ringtone.app.settings.DialerSettingsActivity;
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;
import com.aldevan.solsavel.view.onetimePurchase.OneTimePurchaseActivity;
import com.aldevan.solsavel.view.referralmodule.InviteModuleActivity;
import com.aldevan.solsavel.view.referralmodule.ReferralModuleActivity;
import com.aldevan.solsavel.view.rewardList.RewardListActivity;
import com.aldevan.solsavel.view.subscription.SubscriptionDialogActivity;
import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import app.about.AboutFragment;
import billing.PurchaseHandler;
import app.ui2.AssignedVideosFragment;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import app.clicks.AppUpdateSuccessListener;
import contentinfo.ContentBuilder;
import contentinfo.ContentHelper;
import contentinfo.ContentInfoBuilderWrapper;
import contentinfo.ContentPayload;
import javax.inject.Provider;
import dash.DashSource;
import dash.DashTimeline;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderKt;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragment;
import app.video3.FavouriteVideoFragment;
import io.reactivex.disposables.Disposable;
import com.google.android.exoplayer2.upstream.Loader.LoadErrorAction;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import app.helper.HelperUtils;
import app.di.ProviderHolder;
import retrofit2.Response;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.model.UnitModelLoader;
import com.bumptech.glide.load.model.UriLoader;
import com.google.android.exoplayer2.upstream.Loader;

import com.google.android.exoplayer2.upstream.ParsingLoadable;
import androidx.appcompat.view.menu.MenuBuilder;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData;

import javax.inject.Provider;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import app.video3.VideoGridFragment;
import app.videolist.VideoListFragment;
import app.media3.DelegatingHandler;
import app.media3.IntCallback;
import tasks.IndexedTask;
import com.google.android.exoplayer2.util.SntpClient;
import component.Component;
import app.video3.LikedVideosFragment;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Calling a method on an instance whose target does not have the type that method casts to throws
 * ClassCastException, so callers must pair constructor and method by role.
 */
public final class MultiTaskHandler implements Observer, InstanceFactory, Provider, EventCounter,
        ModelLoaderFactory, AssetUriLoader.AssetFetcherFactory, UriLoader.LocalUriFetcherFactory, MenuBuilder.Callback, SingleObserver, ProviderQuery,
        ReloadCallback, Loader.Callback<ParsingLoadable>, ContentBuilder, BillingClientStateListener, EventSink, ClassDataFinder {
    /**
     * Maps each MCC/MNC string to the PersistableBundle configured for it; several keys may point
     * at the same bundle. It stays null until a Context constructor completes a parse.
     */
    public static ArrayMap carrierConfigs;
    /**
     * Role selector: the convenience constructors set 0, 5, 16 or 17, the int constructor takes
     * any value (19, 20 and 21 are special), and build and get read 3, 4, 6, 7 and 8.
     */
    public final int kind;
    /**
     * Not final because takeStream clears it after handing the stream out; the int constructor
     * with 21 leaves it null.
     */
    public Object target;

    /**
     * General form: the caller supplies a target whose type matches what the methods used with
     * this kind will cast it to.
     */
    public MultiTaskHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private void ignoreError(Throwable error) {
    }

    private void handleDispose(Disposable disposable) {
    }

    private void resume(Disposable disposable) {
    }

    public MultiTaskHandler(Context context) {
        this.kind = 0;
        // Only the first construction parses the XML; later ones reuse the cached map, so feature
        // flags are read only once, at parse time.
        if (carrierConfigs == null) {
            XmlResourceParser parser = context.getResources().getXml(R.xml.vvm_config);
            ArrayMap<String, PersistableBundle> carriers = new ArrayMap<>();
            try {
                for (Object o : parseBundles(parser)) {
                    // Any top-level entry that is not a bundle aborts the whole parse; because
                    // carrierConfigs is assigned only after the loop, no partial map is ever
                    // cached.
                    if (!(o instanceof PersistableBundle)) {
                        throw new IllegalArgumentException("PersistableBundle expected, got " + o);
                    }
                    PersistableBundle bundle = (PersistableBundle) o;
                    // A gated bundle is kept only when the named boolean preference is true; an
                    // absent preference reads as false, so gated entries are skipped unless
                    // explicitly enabled.
                    if (bundle.containsKey("feature_flag_name")) {
                        if (!HelperUtils.getSharedInstance(context).getBoolean(bundle.getString("feature_flag_name"), false)) {
                            continue;
                        }
                    }
                    String[] mccmncs = bundle.getStringArray("mccmnc");
                    if (mccmncs == null) {
                        throw new IllegalArgumentException("MCCMNC is null");
                    }
                    // One bundle is registered under every code it lists, e.g. a bundle with two
                    // codes yields two keys sharing that bundle; a later bundle repeating a code
                    // replaces the earlier mapping.
                    for (String mccmnc : mccmncs) {
                        carriers.put(mccmnc, bundle);
                    }
                }
            } catch (IOException | XmlPullParserException e) {
                // Wrapped as unchecked so the constructor declares nothing; carrierConfigs is
                // still null afterwards, so the next Context construction tries the parse again.
                throw new RuntimeException(e);
            }
            carrierConfigs = carriers;
        }
        // The instance holds the shared static map itself, not its own copy.
        this.target = carrierConfigs;
    }

    // Skips to the first start tag and reads the list it holds; null if there is none.
    public static ArrayList parseBundles(XmlResourceParser parser)
            throws IOException, XmlPullParserException {
        // The starting depth bounds the search: an end tag at that depth or deeper means the
        // enclosing element closed before any start tag was found.
        int outerDepth = parser.getDepth();
        int type;
        do {
            type = parser.next();
            if (type == XmlPullParser.END_DOCUMENT
                    || type == XmlPullParser.END_TAG && parser.getDepth() >= outerDepth) {
                return null;
            }
        } while (type != XmlPullParser.START_TAG);
        String tagName = parser.getName();
        String[] outName = new String[1];
        // Advances past the start tag so parseElement begins at the element's content; outName is
        // a one-slot array it can fill, which is not read here.
        parser.next();
        return ParserUtils.parseElement(parser, tagName, outName, new BundleFactory());
    }

    /**
     * API 30 and later get the ContentInfo-based wrapper; older releases fall back to
     * DelegatingHandler, both created with 13.
     */
    public MultiTaskHandler(View view) {
        this.kind = 17;
        if (Build.VERSION.SDK_INT >= 30) {
            ContentInfoBuilderWrapper helper = new ContentInfoBuilderWrapper(view, 13);
            helper.view = view;
            this.target = helper;
        } else {
            this.target = new DelegatingHandler(view, 13);
        }
    }

    /**
     * Kind 19 builds the ActionHandler used by onItemChecked, 20 the AtomicLong used by increment,
     * 21 leaves target null, and every other value a DelegatingHandler, which the default branch
     * of build(MultiModelLoaderFactory) expects.
     */
    public MultiTaskHandler(int i) {
        this.kind = i;

        if (i == 19) {
            ActionHandler contentHandler = new ActionHandler(11);
            this.target = contentHandler;
        } else if (i == 20) {
            this.target = new AtomicLong();
        } else if (i == 21) {
            return;
        } else {
            DelegatingHandler contentHandler = new DelegatingHandler(4);
            this.target = contentHandler;
        }
    }

    /**
     * The client is null when no provider serves the URI, which query and close both tolerate;
     * close must be called to release an acquired client.
     */
    public MultiTaskHandler(Context context, Uri uri) {
        this.kind = 5;
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * The ContentInfo setters and build() below cast target to ContentInfo.Builder, so this
     * constructor prepares the instance they expect.
     */
    public MultiTaskHandler(ClipData clip, int source) {
        this.kind = 16;
        this.target = ContentHelper.createBuilder(clip, source);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
    }

    @Override
    public void teardown() {
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory args) {
        // Kinds 6 and 7 need an AssetManager or Resources target from the general constructor;
        // kind 8 hands this instance to UriLoader, which then calls build(Uri), so its target must
        // be a ContentResolver.
        switch (this.kind) {
            case 6:
                // This instance doubles as the asset fetcher factory, so fetchers come from
                // buildFetcher.
                return new AssetUriLoader((AssetManager) this.target, this);
            case 7:
                return new ResourceLoader((Resources) this.target, UnitModelLoader.getInstance());
            case 8:
                return new UriLoader(this);
            default:
                return new StreamFetcher((DelegatingHandler) this.target);
        }
    }

    @Override
    public void increment() {
        ((AtomicLong) this.target).getAndAdd(1L);
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        ContentHelper.setLinkUri((ContentInfo.Builder) this.target, linkUri);
    }

    @Override
    public ContentPayload build() {
        // The built ContentInfo is wrapped twice, first in IntCallback and then in ContentPayload.
        return new ContentPayload(new IntCallback(((ContentInfo.Builder) this.target).build()));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String[] args) {
        ContentProviderClient client = (ContentProviderClient) this.target;
        if (client == null) return null;
        try {
            // The args fill the single placeholder in the "query = ?" selection; no sort order or
            // cancellation signal is given. A RemoteException is logged and reported as a null
            // cursor, the same as a missing client.
            return client.query(uri, projection, "query = ?", args, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public void close() {
        ContentProviderClient client = (ContentProviderClient) this.target;
        if (client != null) {
            client.release();
        }
    }

    @Override
    public void onReloadRequested() {
        ((VideoListFragment) this.target).reload();
    }

    /**
     * Only a newly checked item is forwarded; unchecking does nothing.
     */
    public void onItemChecked(int position, boolean checked) {
        ActionHandler handler = (ActionHandler) this.target;
        if (checked) {
            handler.handle(position);
        }
    }

    /**
     * Hands the stream out once and clears the reference, so a second call returns null and
     * closing the stream becomes the caller's job.
     */
    public InputStream takeStream() {
        InputStream stream = (InputStream) this.target;
        this.target = null;
        return stream;
    }

    @Override
    public ClassData findClassData(ClassId classId) {
        PackageFragmentProvider source = (PackageFragmentProvider) this.target;
        FqName packageFqName = classId.getPackageFqName();
        // Scans the fragments for the class's package; only deserialized fragments carry class
        // data. It returns the first match, or null when none has it.
        for (PackageFragmentDescriptor frag : (List<PackageFragmentDescriptor>) PackageFragmentProviderKt.packageFragments(source, packageFqName)) {
            if (frag instanceof DeserializedPackageFragment == false) continue;
            ClassData classRecord = ((DeserializedPackageFragment) frag).getClassDataFinder().findClassData(classId);
            if (classRecord == null) continue;
            return classRecord;
        }
        return null;
    }

    @Override
    public Object get() {
        // Kind 3 yields the application held as a DelegatingHandler's delegate, kind 4 the package
        // name of the provided Context, and any other kind a new ProviderHolder around the
        // provided Component on every call. Null results throw NullPointerException rather than
        // being returned.
        switch (this.kind) {
            case 3: {
                DialerApplication application = (DialerApplication) ((DelegatingHandler) this.target).delegate;
                if (application == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return application;
            }
            case 4: {
                String packageName = ((Context) ((Provider) this.target).get()).getPackageName();
                if (packageName == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return packageName;
            }
            default: {
                return new ProviderHolder((Component) ((Provider) this.target).get());
            }
        }
    }

    @Override
    public void onLoadCanceled(ParsingLoadable loadInfo, long j, long j2, boolean z) {
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        PurchaseHandler pm = (PurchaseHandler) target;
        // A response code of 0 is the billing library's OK code, which moves on to checking
        // subscription support; any other code shows the library's debug message.
        if (result.getResponseCode() == 0) {
            pm.checkSubscriptionSupport();
        } else {
            pm.showError("Error " + result.getDebugMessage());
        }
    }

    @Override
    public void onRefreshRequested() {
        ((VideoGridFragment) this.target).reload();
    }

    @Override
    public DataFetcher buildFetcher(AssetManager assetManager, String path) {
        // Does not depend on kind or target; each call opens a new fetcher over the given asset
        // path.
        return new com.bumptech.glide.load.data.StreamAssetPathFetcher(assetManager, path);
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        // The target is the drawer's item listener itself (AppUpdateSuccessListener).
        NavigationView.OnNavigationItemSelectedListener callback = (NavigationView.OnNavigationItemSelectedListener) target;
        // Without a listener the selection is reported as not handled.
        if (callback != null) {
            DialtactsActivity activity = ((AppUpdateSuccessListener) callback).activity;
            final int itemId = menuItem.getItemId();
            if (itemId == R.id.nav_home) {
                if (activity.favoritesFragment == null) {
                    activity.favoritesFragment = new FavouriteVideoFragment();
                }
                activity.showFragment(activity.mainFragment, "favorites");
                // Home is the one fragment destination that shows the floating button and toolbar;
                // the other fragment destinations hide both.
                activity.fabController.setVisible(true);
                activity.toolbarView.setVisibility(View.VISIBLE);

            } else if (itemId == R.id.nav_settings) {
                // Destinations that start another activity close the drawer; fragment switches and
                // the day/night toggle leave it as it is.
                activity.startActivity(new Intent(activity, DialerSettingsActivity.class));
                activity.drawer.closeDrawer(false);
            } else if (itemId == R.id.nav_Assigned) {

                // Fragments are created lazily once and kept on the activity, so revisiting a
                // destination reuses the same instance under its tag.
                if (activity.assignedFragment == null) activity.assignedFragment = new AssignedVideosFragment();
                activity.showFragment(activity.assignedFragment, "assigned");
                activity.fabController.setVisible(false);
                activity.toolbarView.setVisibility(View.GONE);
            } else if (itemId == R.id.nav_Favourite) {
                if (activity.likedVideosFragment == null) activity.likedVideosFragment = new LikedVideosFragment();
                activity.showFragment(activity.likedVideosFragment, "favorite_videos");
                activity.fabController.setVisible(false);
                activity.toolbarView.setVisibility(View.GONE);
            } else if (itemId == R.id.nav_about_us) {
                if (activity.aboutFragment == null) activity.aboutFragment = new AboutFragment();
                activity.showFragment(activity.aboutFragment, "aboutus");
                activity.fabController.setVisible(false);
                activity.toolbarView.setVisibility(View.GONE);
            } else if (itemId == R.id.nav_help) {
                // A missing handler or a security refusal is only printed, so the drawer still
                // closes below.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.help.example/contact.php")));
                } catch (ActivityNotFoundException | SecurityException ex) {
                    ex.printStackTrace();
                }
                activity.drawer.closeDrawer(false);

            } else if (itemId == R.id.nav_day_night) {
                activity.dayNightToggle.toggle();

            } else if (itemId == R.id.nav_rewards) {

                activity.startActivity(new Intent(activity, RewardListActivity.class));
                activity.drawer.closeDrawer(false);

            } else if (itemId == R.id.nav_referral) {

                activity.startActivity(new Intent(activity, ReferralModuleActivity.class));
                activity.drawer.closeDrawer(false);

            } else if (itemId == R.id.nav_invite) {
                activity.startActivity(new Intent(activity, InviteModuleActivity.class));
                activity.drawer.closeDrawer(false);
            } else if (itemId == R.id.nav_purchase) {
                // Purchase and subscription entries log an analytics event before their screen
                // opens.
                activity.logEvent("EventGotoProductScreen", "NoADsButtonClicked", "DrawerMenu");
                activity.startActivity(new Intent(activity, OneTimePurchaseActivity.class));
                activity.drawer.closeDrawer(false);

            } else if (itemId == R.id.nav_subscribe) {
                activity.logEvent("EventGotoSubscriptionScreen", "SubscriptionButtonClicked", "DrawerMenu");
                activity.startActivity(new Intent(activity, SubscriptionDialogActivity.class));
                activity.drawer.closeDrawer(false);
            }

            // Any item, including an unrecognised id, counts as handled once a listener exists.
            return true;
        }
        return false;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable th) {
    }

    @Override
    public void onNext(Object obj) {
        // Each emitted value is the newly selected tag, stored on the fragment before filtering.
        String str = (String) obj;
        VideoGridFragment fragment = (VideoGridFragment) this.target;
        fragment.selectedTag = str;
        // When a chip other than the first is checked, selection moves back to the first chip;
        // when no chip is checked (-1), the group is left untouched.
        if (fragment.tagChips.getChipGroup().getCheckedChipId() != -1 && fragment.tagChips.getChipGroup().getCheckedChipId() != fragment.tagChips.getChipGroup().getChildAt(0).getId()) {
            fragment.tagChips.getChipGroup().check(fragment.tagChips.getChipGroup().getChildAt(0).getId());
        }
        fragment.gridViewModel.updateFilter(str.equalsIgnoreCase("") ? null : str, fragment.videoTag);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    /**
     * The response is used only while the fragment is attached to an activity, the HTTP status is
     * 200 and the body is present; otherwise it is dropped silently.
     */
    @Override
    public void onSuccess(Object obj) {
        Response apiResponse = (Response) obj;
        Object body = apiResponse.body();
        app.ringtone.editor.VideoGridFragment fragment = (app.ringtone.editor.VideoGridFragment) this.target;
        if (fragment.getActivity() != null && fragment.isAdded() && apiResponse.raw().code() == 200 && body != null) {
            primaryTagResponse response = (primaryTagResponse) body;
            List<String> list = response.RESPONSE;
            if (list != null) {
                response.video_api_method = fragment.getCategoryName();
                // The "All" entry goes in front so the first position holds the catch-all choice;
                // this changes the response's own list before it is handed to the task.
                list.add(0, "All");
                // The work runs on a new single-thread executor; shutdown right after submitting
                // still lets the queued task finish, after which the thread ends.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new IndexedTask(18, fragment, response));
                executor.shutdown();
            }
        }
    }

    @Override
    public DataFetcher build(Uri uri) {
        // Called back by the UriLoader built for kind 8; the target must be a ContentResolver.
        return new com.bumptech.glide.load.data.StreamLocalUriFetcher((ContentResolver) this.target, uri);
    }

    @Override
    public LoadErrorAction onLoadError(ParsingLoadable loadInfo, long j, long j2, IOException iOException, int i) {
        // A failed time-sync load is logged, the timeline is marked stale and DONT_RETRY stops the
        // loader from repeating the request.
        DashTimeline timeline = ((DashSource) this.target).timeline;
        com.google.android.exoplayer2.util.Log.e("DashMediaSource", "Failed to resolve time offset.", iOException);
        timeline.markStale(true);
        return Loader.DONT_RETRY;
    }

    @Override
    public void setExtras(Bundle b) {
        ContentHelper.setExtras((ContentInfo.Builder) this.target, b);
    }

    @Override
    public void setFlags(int i) {
        ContentHelper.setFlags((ContentInfo.Builder) this.target, i);
    }

    @Override
    public void onLoadCompleted(ParsingLoadable loadInfo, long j, long j2) {
        DashSource source = (DashSource) this.target;
        boolean initialized;
        // SntpClient reads its flag under its own lock, so this thread sees the latest value.
        initialized = SntpClient.isInitialized();
        if (!initialized) {
            // The exception exists only to be attached to the log entry; this path matches
            // onLoadError's logging and stale marking.
            IOException error = new IOException(new ConcurrentModificationException());
            DashTimeline timeline = source.timeline;
            com.google.android.exoplayer2.util.Log.e("DashMediaSource", "Failed to resolve time offset.", error);
            timeline.markStale(true);
            return;
        }
        // Only a completed load with an initialized SntpClient reaches here and reports the
        // resolved time to the source.
        source.onTimeResolved();
    }

    @Override
    public void onBillingServiceDisconnected() {
        ((PurchaseHandler) target).showError("Service Disconnected ");
    }
}
