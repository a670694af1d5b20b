/*
 * Holds four untyped slots (primary, secondary, extra, context) plus a kind tag, and each
 * constructor fills those slots for one role while each method casts them back to the types that
 * role expects. The roles are: per-account label and color caches; forwarding ExoPlayer media and
 * DRM events through an id-mapping source; weighted base URL selection with timed exclusions;
 * building Retrofit and other clients; wrapping action modes and menus; collecting annotation
 * array arguments; a modal view pool; and filling a platform Notification.Builder. A method must
 * only be called on an instance made by the constructor that matches it, or its casts throw
 * ClassCastException. getInstance keeps one shared, lazily created instance.
 */
package app.core;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.IconCompat;
import androidx.fragment.app.FragmentActivity;

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.components.DescriptorResolverUtils;
import kotlin.reflect.jvm.internal.impl.resolve.constants.AnnotationValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.TypedArrayValue;

import app.missedcall.j0_2;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.location.CountryDetector;
import com.google.api.client.json.webtoken.JsonWebSignature;
import com.google.api.client.json.webtoken.JsonWebToken;

import control.SessionController;



import j0.c0_2;
import j0.d0_2;
import j0.e0_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.core.content.ContextCompat;

import app.logging.Log2;

import app.holder2.n_2;

import media.AnswerHost;
import app.segment.Segment;

import app.missedcall.CallLogFragment;

import app.incall.buttons.MappingInfo;


import androidx.appcompat.view.SupportActionModeWrapper;


import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.appcompat.view.menu.MenuBuilder;

import app.common.PermissionUtils;

import app.di.ProviderHolder;

import q.b3_2;


import app.holder2.EglState;


import task.ResetRunnable;

import telecom.PhoneAccountUtils;

import com.google.android.exoplayer2.util.Util;

import vm.n0_2;

import app.views.ViewPool;

import wm.a5_2;
import wm.c2_2;

import androidx.collection.SimpleArrayMap;

import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import zg.g_2;
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaLoadData;

public class ServiceHelper implements ViewPool, AnswerHost, MediaSourceEventListener, DrmSessionEventListener, AnnotationArrayArgumentVisitor {
    /**
     * Set by every constructor and never changed, but only toString reads it, where 8 selects the
     * token-style output.
     */
    public final int kind;
    /**
     * The four slots hold different types depending on the constructor, so the public fields can
     * be reassigned by callers and by methods such as updateSession, buildClient and setBaseUrl.
     */
    public Object primary;
    public Object secondary;
    public Object extra;
    public Object context;
    /**
     * Created once by getInstance through the location-registering constructor.
     */
    public static ServiceHelper instance;
    /** The client that tasks.TaskRunnable kind 22 registers this helper's start-up callback with. */
    public Object client;

    /**
     * Deletes every entry whose Long value is at or before elapsedRealtime. For example, with
     * {a=100, b=300} and a time of 200, only a is removed. The values must be Long or the cast
     * throws.
     */
    public static void removeExpired(long elapsedRealtime, HashMap hashMap) {
        ArrayList expired = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            if (((Long) entry.getValue()).longValue() <= elapsedRealtime) {
                expired.add(entry.getKey());
            }
        }
        // Keys are removed only after the entry-set loop has finished, because removing while
        // iterating the entry set would throw ConcurrentModificationException.
        for (int z = 0; z < expired.size(); z++) {
            hashMap.remove(expired.get(z));
        }
    }

    /**
     * Synchronized so that two threads cannot both build an instance. Only the first caller's
     * context is used, and it is reduced to the application context, so the stored instance does
     * not hold an activity.
     */
    public static synchronized ServiceHelper getInstance(Context context) {
        if (instance == null) {
            Context applicationContext = context.getApplicationContext();
            instance = new ServiceHelper(applicationContext, (TelephonyManager) context.getSystemService("phone"), (LocationManager) context.getSystemService("location"), new CountryProvider(0), new Geocoder(applicationContext));
        }
        return instance;
    }

    /**
     * Meant for an instance from the FragmentActivity constructor, where secondary is an ArrayMap
     * keyed by handle. A miss asks PhoneAccountUtils, and an unknown account caches 0, so it is
     * not looked up again. The method is synchronized because ArrayMap is not thread-safe.
     */
    public synchronized int getHighlightColor(PhoneAccountHandle phoneAccountHandle) {
        if (((ArrayMap) this.secondary).containsKey(phoneAccountHandle)) {
            return (Integer) ((ArrayMap) this.secondary).get(phoneAccountHandle);
        }
        PhoneAccount accountForPhoneAccount = PhoneAccountUtils.getPhoneAccount((Context) this.context, phoneAccountHandle);
        Integer color = accountForPhoneAccount == null ? 0 : accountForPhoneAccount.getHighlightColor();
        ((ArrayMap) this.secondary).put(phoneAccountHandle, color);
        return color;
    }

    /**
     * Uses the primary ArrayMap of the FragmentActivity-built instance. containsKey is checked
     * rather than testing get for null, because a null label is a valid cached answer.
     */
    public synchronized String getAccountLabel(PhoneAccountHandle phoneAccountHandle) {
        if (((ArrayMap) this.primary).containsKey(phoneAccountHandle)) {
            return (String) ((ArrayMap) this.primary).get(phoneAccountHandle);
        }
        Context accountContext = (Context) this.context;
        int size = PhoneAccountUtils.getPhoneAccounts(accountContext).size();
        String label = null;
        PhoneAccount account;
        // A label is only looked up when there is more than one account.
        if (size <= 1) {
            account = null;
        } else {
            account = PhoneAccountUtils.getPhoneAccount(accountContext, phoneAccountHandle);
        }
        // An account that exists but has no label also yields a cached null.
        if (account != null && account.getLabel() != null) {
            label = account.getLabel().toString();
        }
        ((ArrayMap) this.primary).put(phoneAccountHandle, label);
        return label;
    }

    /**
     * Each media and DRM callback below follows the same pattern. updateSession may refresh the
     * dispatchers, and a false result drops the event. Media events then go to the dispatcher in
     * secondary with times passed through adjustTimeline, while DRM events go to the dispatcher in
     * extra unchanged.
     */
    @Override
    public void onDownstreamFormatChanged(int i, MediaPeriodId periodId, MediaLoadData loadData) {
        if (updateSession(i, periodId)) {
            ((MediaSourceEventListener.EventDispatcher) this.secondary).downstreamFormatChanged(adjustTimeline(loadData));
        }
    }

    /**
     * Walks a chain of helpers linked through primary and returns true if this helper's secondary,
     * or that of any helper further along, equals the descriptor. For example, for a chain A to B
     * where only B.secondary equals d, A returns true through recursion. Each visited secondary
     * must be non-null or equals throws.
     */
    public boolean containsType(DeclarationDescriptor descriptor) {
        if (!this.secondary.equals(descriptor)) {
            ServiceHelper type1 = (ServiceHelper) this.primary;
            if (type1 == null ? true : !type1.containsType(descriptor)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onUpstreamDiscarded(int i, MediaPeriodId periodId, MediaLoadData loadData) {
        if (updateSession(i, periodId)) {
            ((MediaSourceEventListener.EventDispatcher) this.secondary).upstreamDiscarded(adjustTimeline(loadData));
        }
    }

    @Override
    public void onLoadStarted(int i, MediaPeriodId periodId, LoadEventInfo loadEventInfo, MediaLoadData loadData) {
        if (updateSession(i, periodId)) {
            ((MediaSourceEventListener.EventDispatcher) this.secondary).loadStarted(loadEventInfo, adjustTimeline(loadData));
        }
    }

    /**
     * DRM callbacks use the dispatcher in extra, which updateSession refreshes separately from the
     * media one.
     */
    @Override
    public void onDrmSessionManagerError(int i, MediaPeriodId periodId, Exception e) {
        if (updateSession(i, periodId)) {
            ((DrmSessionEventListener.EventDispatcher) this.extra).drmSessionManagerError(e);
        }
    }

    /**
     * The IOException and the boolean are passed through untouched; only loadData has its times
     * changed.
     */
    @Override
    public void onLoadError(int i, MediaPeriodId periodId, LoadEventInfo loadEventInfo, MediaLoadData loadData, IOException e, boolean z) {
        if (updateSession(i, periodId)) {
            ((MediaSourceEventListener.EventDispatcher) this.secondary).loadError(loadEventInfo, adjustTimeline(loadData), e, z);
        }
    }

    @Override
    public void onLoadCompleted(int i, MediaPeriodId periodId, LoadEventInfo loadEventInfo, MediaLoadData loadData) {
        if (updateSession(i, periodId)) {
            ((MediaSourceEventListener.EventDispatcher) this.secondary).loadCompleted(loadEventInfo, adjustTimeline(loadData));
        }
    }

    @Override
    public void onDrmKeysLoaded(int i, MediaPeriodId periodId) {
        if (updateSession(i, periodId)) {
            ((DrmSessionEventListener.EventDispatcher) this.extra).drmKeysLoaded();
        }
    }

    @Override
    public void onDrmKeysRestored(int i, MediaPeriodId periodId) {
        if (updateSession(i, periodId)) {
            ((DrmSessionEventListener.EventDispatcher) this.extra).drmKeysRestored();
        }
    }

    @Override
    public void onLoadCanceled(int i, MediaPeriodId periodId, LoadEventInfo loadEventInfo, MediaLoadData loadData) {
        if (updateSession(i, periodId)) {
            ((MediaSourceEventListener.EventDispatcher) this.secondary).loadCanceled(loadEventInfo, adjustTimeline(loadData));
        }
    }

    @Override
    public void onDrmKeysRemoved(int i, MediaPeriodId periodId) {
        if (updateSession(i, periodId)) {
            ((DrmSessionEventListener.EventDispatcher) this.extra).drmKeysRemoved();
        }
    }

    /**
     * The i2 value is forwarded as-is to the dispatcher.
     */
    @Override
    public void onDrmSessionAcquired(int i, MediaPeriodId periodId, int i2) {
        if (updateSession(i, periodId)) {
            ((DrmSessionEventListener.EventDispatcher) this.extra).drmSessionAcquired(i2);
        }
    }

    // Recreates both dispatchers when the mapped window index or period id has changed.
    public boolean updateSession(int i, MediaPeriodId periodId) {
        MediaPeriodId mappedId;
        // A null period id is allowed and stays null. A non-null id that the source's v turns into
        // null drops the event by returning false before any dispatcher is touched.
        if (periodId != null) {
            mappedId = ((g_2) this.context).v(this.primary, periodId);
            if (mappedId == null) {
                return false;
            }
        } else {
            mappedId = null;
        }
        // The index from the source's x is recomputed on every event, keyed by the id held in
        // primary.
        int mappedIndex = ((g_2) this.context).x(i, this.primary);
        MediaSourceEventListener.EventDispatcher eventDispatcher = (MediaSourceEventListener.EventDispatcher) this.secondary;
        // The dispatcher is rebuilt only when its window index or period id differs, so a run of
        // events for the same period reuses one dispatcher. Util.areEqual treats two nulls as
        // equal.
        if (!(eventDispatcher.windowIndex == mappedIndex && Util.areEqual(eventDispatcher.mediaPeriodId, mappedId))) {
            this.secondary = ((g_2) this.context).eventDispatcher(mappedIndex, mappedId);
        }
        // The DRM dispatcher gets the same check on its own, so both dispatchers match the current
        // index and id before true is returned.
        DrmSessionEventListener.EventDispatcher loadListener = (DrmSessionEventListener.EventDispatcher) this.extra;
        if (!(loadListener.windowIndex == mappedIndex && Util.areEqual(loadListener.mediaPeriodId, mappedId))) {
            this.extra = ((g_2) this.context).drmEventDispatcher(mappedIndex, mappedId);
        }
        return true;
    }

    /**
     * Applies the source's w, with the id in primary, to the start and end times. If neither time
     * changes, the original object is returned and nothing is allocated. Otherwise a copy is made
     * with all other fields kept. For example, start 1000 and end 2000 mapped to 1000 and 2500
     * produce a new MediaLoadData holding 1000 and 2500.
     */
    public MediaLoadData adjustTimeline(MediaLoadData loadData) {
        g_2 source = (g_2) this.context;
        Object id = this.primary;
        long startTime = loadData.mediaStartTimeMs;
        long mappedStart = source.w(startTime, id);
        long endTime = loadData.mediaEndTimeMs;
        long mappedEnd = source.w(endTime, id);
        if (mappedStart == startTime && mappedEnd == endTime) {
            return loadData;
        }
        return new MediaLoadData(loadData.dataType, loadData.trackType, loadData.trackFormat, loadData.trackSelectionReason, loadData.trackSelectionData, mappedStart, mappedEnd);
    }

    /**
     * Stores the telephony manager, country provider and geocoder, then tries to register for
     * location updates. Registration happens only when a Geocoder is present and location
     * permission is granted; if fine location is missing, it logs a warning and returns.
     */
    public ServiceHelper(Context context, TelephonyManager telephonyManager, LocationManager locationManager, CountryProvider countryProvider, Geocoder geocoder) {
        this.kind = 0;
        this.primary = telephonyManager;
        this.secondary = countryProvider;
        this.context = context;
        this.extra = geocoder;
        // When no Geocoder implementation exists, nothing is registered and nothing is logged.
        if (Geocoder.isPresent()) {
            if (!PermissionUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")) {
                Log2.log(5, "CountryDetector.registerForLocationUpdates", "no location permissions, not registering for location updates");
                return;
            }
            Log2.log(4, "CountryDetector.registerForLocationUpdates", "registering for location updates");
            Intent intent = new Intent(context, CountryDetector.LocationChangedReceiver.class);
            int i = Build.VERSION.SDK_INT;
            // A different flag value is passed from SDK 31 onward than below it.
            PendingIntent broadcast = i >= 31 ? PendingIntent.getBroadcast(context, 0, intent, 167772160) : PendingIntent.getBroadcast(context, 0, intent, 134217728);
            // This second check requires both fine and coarse location. If coarse is missing, no
            // updates are requested, even though the registering message has already been logged.
            if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0 && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                // Uses the passive provider with a minimum interval of 43200000 ms (12 hours) and
                // a minimum distance of 5000 meters. Results arrive as broadcasts to
                // LocationChangedReceiver.
                locationManager.requestLocationUpdates("passive", 43200000L, 5000.0f, broadcast);
            }
        }
    }

    /**
     * Stores four views in the slots under the caller's kind. No other setup is done.
     */
    public ServiceHelper(ConstraintLayout constraintLayout, ViewGroup viewGroup, View view, ViewGroup viewGroup2, View view2, int i) {
        this.kind = i;
        this.primary = viewGroup;
        this.secondary = view;
        this.extra = viewGroup2;
        this.context = view2;
    }

    /**
     * The general form. buildClient, buildSizes and buildRetrofit read the slots in primary,
     * secondary, extra, context order, so callers must pass the types those methods cast to.
     */
    public ServiceHelper(Object first, Object second, Object third, Object fourth, int i) {
        this.kind = i;
        this.primary = first;
        this.secondary = second;
        this.extra = third;
        this.context = fourth;
    }

    /**
     * Only primary is set; the other slots are explicitly null.
     */
    public ServiceHelper(ProviderHolder providerHolder) {
        this.kind = 14;
        this.secondary = null;
        this.extra = null;
        this.context = null;
        this.primary = providerHolder;
    }

    /**
     * Sets only the kind, so all four slots start null.
     */
    public ServiceHelper(int i, boolean z) {
        this.kind = i;
    }

    /**
     * Calling getClass throws NullPointerException on a null payload or null byte array, which
     * rejects them before anything is stored. The header is not checked and may be null.
     */
    public ServiceHelper(JsonWebSignature.Header jsonWebSignature$Header, JsonWebToken.Payload jsonWebToken$Payload, byte[] firstBytes, byte[] secondBytes) {
        this.kind = 8;
        this.primary = jsonWebSignature$Header;
        jsonWebToken$Payload.getClass();
        this.secondary = jsonWebToken$Payload;
        firstBytes.getClass();
        this.extra = firstBytes;
        secondBytes.getClass();
        this.context = secondBytes;
    }

    /**
     * Kind 16 gets two empty lists and kind 19 gets four empty sparse or array maps. Every other
     * kind gets the pickWeighted state: primary and secondary map excluded service locations and
     * priorities to expiry times, extra caches chosen URLs, and context supplies randomness.
     */
    public ServiceHelper(int i) {
        this.kind = i;
        switch (i) {
            case 16:
                this.extra = new ArrayList();
                this.context = new ArrayList();
                return;
            case 19:
                this.primary = new androidx.collection.ArrayMap(0);
                this.secondary = new SparseArray();
                this.extra = new androidx.collection.LongSparseArray();
                this.context = new androidx.collection.ArrayMap(0);
                return;
            default:
                this.extra = new HashMap();
                this.context = new Random();
                this.primary = new HashMap();
                this.secondary = new HashMap();
        }
    }

    /**
     * Both account caches start empty, and the activity serves as the Context for
     * PhoneAccountUtils lookups.
     */
    public ServiceHelper(FragmentActivity fragmentHost) {
        this.kind = 4;
        this.primary = new ArrayMap();
        this.secondary = new ArrayMap();
        this.extra = new ArrayMap();
        this.context = fragmentHost;
    }

    /**
     * The modal container is looked up once here. If viewGroup lacks that id, extra is null and
     * clear or recycle will throw later.
     */
    public ServiceHelper(LayoutInflater layoutInflater, ViewGroup viewGroup, CallLogFragment callLogFragment) {
        this.kind = 2;
        this.context = layoutInflater;
        this.secondary = viewGroup;
        this.primary = callLogFragment;
        this.extra = (ViewGroup) viewGroup.findViewById(R.id.modal_message_container);
    }

    /**
     * secondary collects action-mode wrappers and extra caches menu wrappers keyed by the original
     * menu, both filled lazily by the methods below.
     */
    public ServiceHelper(Context context, ActionMode.Callback callback) {
        this.kind = 15;
        this.context = context;
        this.primary = callback;
        this.secondary = new ArrayList();
        this.extra = new SimpleArrayMap();
    }

    /**
     * primary collects the values reported by the visit methods until visitEnd stores them.
     */
    public ServiceHelper(j0_2 loader, Name name, b3_2 visitor) {
        this.kind = 7;
        this.secondary = loader;
        this.extra = name;
        this.context = visitor;
        this.primary = new ArrayList();
    }

    public ServiceHelper(SessionController sessionController, Segment segment, Handler handler, EglState eglState) {
        this.kind = 18;
        this.context = sessionController;
        this.primary = segment;
        this.secondary = handler;
        this.extra = eglState;
    }

    /**
     * Looks up the provider by name in the registry held by policyConfig. If none is found, it
     * throws IllegalStateException before secondary is set. Otherwise secondary holds what the
     * provider's b returns for the resolved state.
     */
    public ServiceHelper(a5_2 policyConfig, c2_2 resolvedState) {
        this.kind = 20;
        this.context = policyConfig;
        this.primary = resolvedState;
        vm.o0_2 policyRegistry = (vm.o0_2) policyConfig.b;
        String str = (String) policyConfig.c;
        n0_2 provider = policyRegistry.c(str);
        this.extra = provider;
        if (provider == null) {
            throw new IllegalStateException(ge.MessageStrings.q("Could not find policy '", str, "'. Make sure its implementation is either registered to LoadBalancerRegistry or included in META-INF/services/io.grpc.LoadBalancerProvider from your jar files."));
        }
        this.secondary = provider.b(resolvedState);
    }

    /**
     * The starting dispatchers come from the source with a null period id, and the DRM one uses
     * index 0. primary is the id that updateSession and adjustTimeline hand back to the source.
     */
    public ServiceHelper(g_2 source, Object obj) {
        this.kind = 22;
        this.context = source;
        this.secondary = source.a(null);
        this.extra = source.drmEventDispatcher(0, null);
        this.primary = obj;
    }

    /**
     * Fills a null primary or secondary with defaults and writes them back, so later calls reuse
     * those same objects. extra and context are passed as they stand.
     */
    public dm.a_2 buildClient() {
        if (((nm.a_2) this.primary) == null || ((om.a_2) this.secondary) == null) {
            em.a_2 clientDefaults = em.a_2.b;
            if (((nm.a_2) this.primary) == null) {
                clientDefaults.getClass();
                this.primary = new nm.a_2();
            }
            if (((om.a_2) this.secondary) == null) {
                this.secondary = clientDefaults.a;
            }
        }
        return new dm.a_2((nm.a_2) this.primary, (om.a_2) this.secondary, (EnumSet) this.extra, (ArrayList) this.context);
    }

    /**
     * Each slot must be an Integer or null; any other type throws when cast.
     */
    public MappingInfo buildSizes() {
        return new MappingInfo((Integer) this.primary, (Integer) this.secondary, (Integer) this.extra, (Integer) this.context);
    }

    /**
     * Converter order matters because lookup goes front to back: the built-in converters first,
     * then the added converters, then the platform defaults. Added adapter factories likewise come
     * before the defaults. Both lists are copied and wrapped unmodifiable, so later add calls do
     * not reach an already-built instance.
     */
    public retrofit2.Retrofit buildRetrofit() {
        ArrayList arrayList = (ArrayList) this.extra;
        okhttp3.HttpUrl baseUrl = (okhttp3.HttpUrl) this.secondary;
        // Without a base URL, from setBaseUrl or the constructor, building fails with
        // IllegalStateException.
        if (baseUrl != null) {
            okhttp3.OkHttpClient client1 = (okhttp3.OkHttpClient) this.primary;
            // When no client was supplied, each build call creates a new default OkHttpClient
            // rather than sharing one.
            okhttp3.OkHttpClient client = client1 == null ? new okhttp3.OkHttpClient(new okhttp3.OkHttpClient.Builder()) : client1;
            retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder().client(client).baseUrl(baseUrl);
            for (Object converterFactory : arrayList) {
                builder.addConverterFactory((retrofit2.Converter.Factory) converterFactory);
            }
            for (Object adapterFactory : (ArrayList) this.context) {
                builder.addCallAdapterFactory((retrofit2.CallAdapter.Factory) adapterFactory);
            }
            return builder.build();
        }
        throw new IllegalStateException("Base URL required.");
    }

    // Among the candidates sharing the first priority, picks one at random by weight and remembers the choice.
    public BaseUrl pickWeighted(List list) {
        // extra maps a candidate group, as a list of (location, weight) pairs, to the URL picked
        // for it earlier, so a repeated group returns the same URL without drawing again.
        HashMap hashMap = (HashMap) this.extra;
        ArrayList filterAvailable = filterAvailable(list);
        // With no available candidates the result is null; with one, it is that candidate.
        if (filterAvailable.size() < 2) {
            return (BaseUrl) com.google.common.collect.Iterables.getFirst(filterAvailable, null);
        }
        int index = 0;
        Collections.sort(filterAvailable, new ch.BaseUrlOrder(0));
        ArrayList arrayList = new ArrayList();
        // Only the first run of equal priority after sorting is considered, so the order that
        // ch.BaseUrlOrder(0) gives decides which priority wins.
        int firstPriority = ((BaseUrl) filterAvailable.get(0)).priority;
        // Collects pairs while the priority matches the first. At the first priority change, a
        // group of exactly one is returned directly, with no random draw and no caching.
        int i4 = 0;
        while (i4 < filterAvailable.size()) {
            BaseUrl candidate = (BaseUrl) filterAvailable.get(i4);
            if (firstPriority == candidate.priority) {
                arrayList.add(new Pair(candidate.serviceLocation, Integer.valueOf(candidate.weight)));
                i4++;
                continue;
            }
            if (arrayList.size() == 1) {
                return (BaseUrl) filterAvailable.get(0);
            }
            break;
        }
        // An ArrayList of Pair compares by content, so an equal group built on a later call finds
        // the cached pick.
        BaseUrl candidate2 = (BaseUrl) hashMap.get(arrayList);
        if (candidate2 == null) {
            // The group is the first stretch of the sorted list, so a prefix of the same length
            // holds exactly its candidates.
            List subList = filterAvailable.subList(0, arrayList.size());
            int totalWeight = 0;
            for (int i7 = 0; i7 < subList.size(); i7++) {
                totalWeight += ((BaseUrl) subList.get(i7)).weight;
            }
            // Draws a value in 0 to totalWeight minus 1; a total of zero makes nextInt throw
            // IllegalArgumentException. For example, weights 1 and 3 give a total of 4: a draw of
            // 0 picks the first and draws of 1 to 3 pick the second, a 1:3 split.
            int nextInt2 = ((Random) this.context).nextInt(totalWeight);
            int weightSum = 0;
            while (true) {
                // Reached only if the draw is never below a running sum; then the last candidate
                // of the group is taken.
                if (index >= subList.size()) {
                    candidate2 = (BaseUrl) com.google.common.collect.Iterables.getLast(subList);
                    break;
                }
                candidate2 = (BaseUrl) subList.get(index);
                weightSum += candidate2.weight;
                if (nextInt2 < weightSum) {
                    break;
                }
                index++;
            }
            hashMap.put(arrayList, candidate2);
        }
        return candidate2;
    }

    /**
     * First clears expired entries from both exclusion maps using the current elapsed realtime. It
     * then keeps, in input order, only candidates whose service location is not excluded in
     * primary and whose priority is not excluded in secondary.
     */
    public ArrayList filterAvailable(List list) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        HashMap hashMap = (HashMap) this.primary;
        removeExpired(elapsedRealtime, hashMap);
        HashMap hashMap2 = (HashMap) this.secondary;
        removeExpired(elapsedRealtime, hashMap2);
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            BaseUrl candidate = (BaseUrl) list.get(i);
            if (!hashMap.containsKey(candidate.serviceLocation) && !hashMap2.containsKey(candidate.priority)) {
                arrayList.add(candidate);
            }
        }
        return arrayList;
    }

    /**
     * HttpUrl.get throws IllegalArgumentException on a malformed URL. The last path segment must
     * be empty, meaning the URL ends in a slash: a path of /api/ has segments api and an empty one
     * and is accepted, while /api has only api and is rejected.
     */
    public void setBaseUrl(String baseUrl) {
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        okhttp3.HttpUrl url = okhttp3.HttpUrl.get(baseUrl);
        List arrayList = url.pathSegments();
        if ("".equals(arrayList.get(arrayList.size() - 1))) {
            this.secondary = url;
            return;
        }
        throw new IllegalArgumentException("baseUrl must end in /: " + url);
    }

    /**
     * Appended to the list that buildRetrofit registers after the built-in converters.
     */
    public void addConverter(retrofit2.Converter.Factory converterFactory) {
        ((ArrayList) this.extra).add(converterFactory);
    }

    /**
     * Despite the name, this adds a call-adapter factory to the context list that buildRetrofit
     * registers.
     */
    public void addInterceptor(retrofit2.CallAdapter.Factory factory) {
        ((ArrayList) this.context).add(factory);
    }

    /**
     * Empties the modal container and tells the fragment to hide the modal.
     */
    @Override
    public void clear() {
        ((ViewGroup) this.extra).removeAllViews();
        ((CallLogFragment) this.primary).setModalVisible(false);
    }

    /**
     * Passing the parent gives the inflated view its layout parameters, and false keeps it
     * unattached so that recycle decides when it is added.
     */
    @Override
    public View getView(int i) {
        return ((LayoutInflater) this.context).inflate(i, (ViewGroup) this.secondary, false);
    }

    /**
     * A view already in the container is ignored, so showing the same view twice does not add it
     * twice. Otherwise it is added and the modal is shown.
     */
    @Override
    public void recycle(View view) {
        ViewGroup viewGroup = (ViewGroup) this.extra;
        if (viewGroup.indexOfChild(view) != -1) {
            return;
        }
        viewGroup.addView(view);
        ((CallLogFragment) this.primary).setModalVisible(true);
    }

    /**
     * Null or empty text returns false with no account lookup; otherwise it returns the result of
     * PhoneAccountUtils.matchesNumber.
     */
    public synchronized boolean renamePhoneAccount(PhoneAccountHandle phoneAccountHandle, CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            return false;
        } else {
            return PhoneAccountUtils.matchesNumber((Context) this.context, phoneAccountHandle, charSequence.toString());
        }
    }

    /**
     * Wraps both the action mode and the menu before calling the platform callback. The menu
     * wrapper is cached per menu, and the cast requires the menu to be a MenuBuilder.
     */
    public boolean createActionModeFor(androidx.appcompat.view.ActionMode actionMode, Menu menu) {
        ActionMode.Callback callback = (ActionMode.Callback) this.primary;
        o.ActionModeWrapper wrapper = getOrCreateActionMode(actionMode);
        SimpleArrayMap menus = (SimpleArrayMap) this.extra;
        Menu wrappedMenu = (Menu) menus.getOrDefault(menu, null);
        if (wrappedMenu == null) {
            wrappedMenu = new MenuWrapperICS((Context) this.context, (MenuBuilder) menu);
            menus.put(menu, wrappedMenu);
        }
        return callback.onCreateActionMode(wrapper, wrappedMenu);
    }

    /**
     * Finds an existing wrapper by identity of its b field against the given action mode, or else
     * creates one and appends it.
     */
    public o.ActionModeWrapper getOrCreateActionMode(androidx.appcompat.view.ActionMode actionMode) {
        ArrayList arrayList = (ArrayList) this.secondary;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            o.ActionModeWrapper actionModeCompat = (o.ActionModeWrapper) arrayList.get(i);
            if (actionModeCompat != null && actionModeCompat.b == actionMode) {
                return actionModeCompat;
            }
        }
        o.ActionModeWrapper actionModeCompat2 = new o.ActionModeWrapper((Context) this.context, actionMode);
        arrayList.add(actionModeCompat2);
        return actionModeCompat2;
    }

    /**
     * Unlike menus, each clicked item gets a new wrapper that is not cached.
     */
    public boolean wrapActionItemClick(androidx.appcompat.view.ActionMode actionMode, MenuItem menuItem) {
        return ((ActionMode.Callback) this.primary).onActionItemClicked(getOrCreateActionMode(actionMode), new MenuItemWrapperICS((Context) this.context, (androidx.core.internal.view.SupportMenuItem) menuItem));
    }

    /**
     * Clears the segment's host at once, then posts a ResetRunnable so the rest of the reset runs
     * later on the handler's thread.
     */
    @Override
    public void resetListener() {
        ((Segment) this.primary).host = null;
        ((Handler) this.secondary).post(new ResetRunnable(this, 1));
    }

    /**
     * Only kind 8 gets a custom form, which shows the header and payload; the two byte arrays are
     * left out.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 8: {
                com.google.common.base.MoreObjects.ToStringHelper helper = com.google.common.base.MoreObjects.toStringHelper(getClass().getSimpleName());
                helper.add("header", (JsonWebSignature.Header) this.primary);
                helper.add("payload", (JsonWebToken.Payload) this.secondary);
                return helper.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Each plain value is converted through j0_2.m using the loader and the parameter name, then
     * collected for visitEnd.
     */
    @Override
    public void visit(Object obj) {
        ((ArrayList) this.primary).add(j0_2.m((j0_2) this.secondary, (Name) this.extra, obj));
    }

    @Override
    public void visitClassLiteral(ClassLiteralValue value) {
        ((ArrayList) this.primary).add(new KClassValue(value));
    }

    @Override
    public void visitEnum(ClassId classId, Name entryName) {
        ((ArrayList) this.primary).add(new EnumValue(classId, entryName));
    }

    /**
     * The nested annotation's arguments go into a fresh list through the visitor from R. The
     * returned n_2 holds that visitor, this helper and the list.
     */
    @Override
    public AnnotationArgumentVisitor visitAnnotation(ClassId classId) {
        ArrayList elements = new ArrayList();
        b3_2 visitor = ((j0_2) this.secondary).R(classId, SourceElement.NO_SOURCE, elements);
        n_2 arrayVisitor = new n_2();
        arrayVisitor.b = visitor;
        arrayVisitor.c = this;
        arrayVisitor.f = elements;
        arrayVisitor.a = visitor;
        return arrayVisitor;
    }

    // Stores the collected elements under their parameter, or keeps the nested annotations of a "value" array.
    @Override
    public void visitEnd() {
        // Nothing is stored when the name is null. getClass throws NullPointerException if context
        // is null.
        b3_2 loader = (b3_2) this.context;
        Name name = (Name) this.extra;
        ArrayList elements = (ArrayList) this.primary;
        loader.getClass();
        if (name != null) {
            // If the annotation class has a parameter with this name, the compacted elements are
            // stored, typed with the parameter's type, in the argument map of loader.c.
            ValueParameterDescriptor parameter = DescriptorResolverUtils.getAnnotationParameterByName(name, (ClassDescriptor) loader.q);
            if (parameter != null) {
                HashMap arguments = (HashMap) loader.c;
                List values = kotlin.reflect.jvm.internal.impl.utils.CollectionsKt.compact(elements);
                kotlin.reflect.jvm.internal.impl.types.KotlinType type = parameter.getType();
                arguments.put(name, new TypedArrayValue(values, type));
                return;
            }
            // With no matching parameter, only a "value" array for which loader.f's N accepts the
            // class id is handled. Its AnnotationValue elements add their descriptors to loader.z,
            // and any other elements are dropped.
            if (((j0_2) loader.f).N((ClassId) loader.s) && yo.k.a(name.asString(), "value")) {
                ArrayList annotations = new ArrayList();
                for (Object element : elements) {
                    if (element instanceof AnnotationValue) {
                        annotations.add(element);
                    }
                }
                Collection target = (Collection) loader.z;
                for (AnnotationValue annotation : (ArrayList<AnnotationValue>) annotations) {
                    target.add((AnnotationDescriptor) annotation.getValue());
                }
            }
        }
    }

    /**
     * Copies a compat notification builder into a platform Notification.Builder held in primary.
     * The extras Bundle is kept in extra and the original builder in secondary.
     */
    public ServiceHelper(j0.x_2 builder) {
        this.kind = 9;
        new ArrayList();
        this.extra = new Bundle();
        this.secondary = builder;
        Context context2 = builder.a;
        ArrayList arrayList = builder.y;
        ArrayList arrayList2 = builder.c;
        ArrayList arrayList3 = builder.d;
        this.context = context2;
        // From SDK 26 the platform builder is created through c0_2 with the builder's v, which the
        // SDK 26 block later treats as a channel id.
        if (Build.VERSION.SDK_INT >= 26) {
            this.primary = c0_2.a(context2, builder.v);
        } else {
            this.primary = new Notification.Builder(context2);
        }
        Notification notification = builder.x;
        ((Notification.Builder) this.primary).setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView).setTicker(notification.tickerText, null).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing((notification.flags & 2) != 0).setOnlyAlertOnce((notification.flags & 8) != 0).setAutoCancel((notification.flags & 16) != 0).setDefaults(notification.defaults).setContentTitle(builder.e).setContentText(builder.f).setContentInfo(null).setContentIntent(builder.g).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(builder.h, (notification.flags & 128) != 0).setNumber(builder.j).setProgress(0, 0, false);
        Notification.Builder builder2 = (Notification.Builder) this.primary;
        IconCompat iconCompat = builder.i;
        j0.a0_2.b(builder2, iconCompat == null ? null : iconCompat.toIcon(context2));
        ((Notification.Builder) this.primary).setSubText(null).setUsesChronometer(false).setPriority(builder.k);
        // An action without an icon but with a nonzero resource id f gets an icon built and stored
        // back on the action, so the next pass reuses it.
        for (j0.r_2 next : (ArrayList<j0.r_2>) builder.b) {
            if (next.b == null) {
                int i = next.f;
                if (i != 0) {
                    next.b = IconCompat.createWithResource(null, "", i);
                }
            }
            IconCompat iconCompat2 = next.b;
            Notification.Action.Builder actionBuilder = j0.a0_2.a(iconCompat2 != null ? iconCompat2.toIcon(null) : null, next.g, next.h);
            j0.q0_2[] remoteInputCompatArr = next.c;
            if (remoteInputCompatArr != null) {
                int length = remoteInputCompatArr.length;
                RemoteInput[] remoteInputArr = new RemoteInput[length];
                if (remoteInputCompatArr.length > 0) {
                    j0.q0_2 remoteInputCompat = remoteInputCompatArr[0];
                    throw null;
                }
                for (int i2 = 0; i2 < length; i2++) {
                    j0.y_2.c(actionBuilder, remoteInputArr[i2]);
                }
            }
            Bundle bundle;
            // The action's extras are copied, so adding the support keys below does not change the
            // action's own Bundle.
            if (next.a != null) {
                bundle = new Bundle(next.a);
            } else {
                bundle = new Bundle();
            }
            bundle.putBoolean("android.support.allowGeneratedReplies", next.d);
            // Each platform setter is gated by the SDK level where it exists, while the Bundle
            // keys are always written so older platforms still carry the values.
            if (Build.VERSION.SDK_INT >= 24) {
                j0.b0_2.a(actionBuilder, next.d);
            }
            bundle.putInt("android.support.action.semanticAction", 0);
            if (Build.VERSION.SDK_INT >= 28) {
                d0_2.b(actionBuilder, 0);
            }
            if (Build.VERSION.SDK_INT >= 29) {
                e0_2.c(actionBuilder, false);
            }
            if (Build.VERSION.SDK_INT >= 31) {
                j0.f0_2.a(actionBuilder, false);
            }
            bundle.putBoolean("android.support.action.showsUserInterface", next.e);
            j0.y_2.b(actionBuilder, bundle);
            j0.y_2.a((Notification.Builder) this.primary, j0.y_2.d(actionBuilder));
        }
        // The builder's extras are merged into the held extras Bundle before any car extension is
        // added below.
        Bundle bundle2 = builder.r;
        if (bundle2 != null) {
            ((Bundle) this.extra).putAll(bundle2);
        }
        int i3 = Build.VERSION.SDK_INT;
        ((Notification.Builder) this.primary).setShowWhen(builder.l);
        j0.y_2.i((Notification.Builder) this.primary, builder.p);
        j0.y_2.g((Notification.Builder) this.primary, builder.n);
        j0.y_2.j((Notification.Builder) this.primary, null);
        j0.y_2.h((Notification.Builder) this.primary, builder.o);
        j0.z_2.b((Notification.Builder) this.primary, builder.q);
        j0.z_2.c((Notification.Builder) this.primary, builder.s);
        j0.z_2.f((Notification.Builder) this.primary, builder.t);
        j0.z_2.d((Notification.Builder) this.primary, builder.u);
        j0.z_2.e((Notification.Builder) this.primary, notification.sound, notification.audioAttributes);
        if (i3 < 28) {
            ArrayList arrayList4 = null;
            if (arrayList2 != null) {
                ArrayList arrayList5 = new ArrayList(arrayList2.size());
                Iterator it2 = arrayList2.iterator();
                if (it2.hasNext()) {
                    throw c2.ConversionFailures.j(it2);
                }
                arrayList4 = arrayList5;
            }
            // Below SDK 28 two person lists are merged through an ArraySet, which drops duplicates
            // and keeps the first-seen order. For example, [a, b] and [b, c] become [a, b, c].
            if (arrayList4 != null) {
                if (arrayList == null) {
                    arrayList = arrayList4;
                } else {
                    int size = arrayList4.size() + arrayList.size();
                    androidx.collection.ArraySet mergedSet = new androidx.collection.ArraySet(size);
                    mergedSet.addAll(arrayList4);
                    mergedSet.addAll(arrayList);
                    arrayList = new ArrayList(mergedSet);
                }
            }
        }
        // Each remaining string is passed to z_2.a; a null or empty list adds nothing.
        if (arrayList != null && !arrayList.isEmpty()) {
            for (String str : (ArrayList<String>) arrayList) {
                j0.z_2.a((Notification.Builder) this.primary, str);
            }
        }
        // Actions in builder.d are encoded as Bundles keyed "0", "1" and so on, under
        // "invisible_actions" in the car extension. This is written both into builder.r and into
        // the held extras copy.
        if (arrayList3.size() > 0) {
            if (builder.r == null) {
                builder.r = new Bundle();
            }
            Bundle bundle3 = builder.r.getBundle("android.car.EXTENSIONS");
            if (bundle3 == null) {
                bundle3 = new Bundle();
            }
            // bundle4 is copied before the actions are added, so the held extras and builder.r
            // each get their own car-extension Bundle with the same actions.
            Bundle bundle4 = new Bundle(bundle3);
            Bundle bundle5 = new Bundle();
            for (int i4 = 0; i4 < arrayList3.size(); i4++) {
                String key = Integer.toString(i4);
                j0.r_2 action = (j0.r_2) arrayList3.get(i4);
                Bundle actionBundle = new Bundle();
                if (action.b == null) {
                    int icon = action.f;
                    if (icon != 0) {
                        action.b = IconCompat.createWithResource(null, "", icon);
                    }
                }
                IconCompat actionIcon = action.b;
                Bundle actionExtras = action.a;
                // When the action has no icon, the stored resource id is 0.
                actionBundle.putInt("icon", actionIcon != null ? actionIcon.getResId() : 0);
                actionBundle.putCharSequence("title", action.g);
                actionBundle.putParcelable("actionIntent", action.h);
                Bundle extrasCopy;
                if (actionExtras != null) {
                    extrasCopy = new Bundle(actionExtras);
                } else {
                    extrasCopy = new Bundle();
                }
                extrasCopy.putBoolean("android.support.allowGeneratedReplies", action.d);
                actionBundle.putBundle("extras", extrasCopy);
                j0.q0_2[] remoteInputs = action.c;
                Bundle[] remoteInputBundles;
                if (remoteInputs == null) {
                    remoteInputBundles = null;
                } else {
                    remoteInputBundles = new Bundle[remoteInputs.length];
                    if (remoteInputs.length > 0) {
                        j0.q0_2 remoteInput = remoteInputs[0];
                        new Bundle();
                        throw null;
                    }
                }
                actionBundle.putParcelableArray("remoteInputs", remoteInputBundles);
                actionBundle.putBoolean("showsUserInterface", action.e);
                actionBundle.putInt("semanticAction", 0);
                bundle5.putBundle(key, actionBundle);
            }
            bundle3.putBundle("invisible_actions", bundle5);
            bundle4.putBundle("invisible_actions", bundle5);
            if (builder.r == null) {
                builder.r = new Bundle();
            }
            builder.r.putBundle("android.car.EXTENSIONS", bundle3);
            ((Bundle) this.extra).putBundle("android.car.EXTENSIONS", bundle4);
        }
        int i5 = Build.VERSION.SDK_INT;
        // From SDK 24 the builder's extras go straight to the platform builder, which now includes
        // any car extension added above.
        if (i5 >= 24) {
            ((Notification.Builder) this.primary).setExtras(builder.r);
            j0.b0_2.e((Notification.Builder) this.primary, null);
        }
        if (i5 >= 26) {
            c0_2.b((Notification.Builder) this.primary, 0);
            c0_2.e((Notification.Builder) this.primary, null);
            c0_2.f((Notification.Builder) this.primary, null);
            c0_2.g((Notification.Builder) this.primary, 0L);
            c0_2.d((Notification.Builder) this.primary, 0);
            // When a channel id is set, per-notification sound, defaults, lights and vibration are
            // cleared, because on SDK 26 and later the channel governs these.
            if (!TextUtils.isEmpty(builder.v)) {
                ((Notification.Builder) this.primary).setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
            }
        }
        if (i5 >= 28) {
            Iterator it3 = arrayList2.iterator();
            if (it3.hasNext()) {
                throw c2.ConversionFailures.j(it3);
            }
        }
        // SDK 29 additions are applied last, using the builder's w and a null value.
        if (i5 >= 29) {
            e0_2.a((Notification.Builder) this.primary, builder.w);
            e0_2.b((Notification.Builder) this.primary, null);
        }
    }
}
