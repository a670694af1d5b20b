package videolist;

import android.content.SharedPreferences;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import app.campaign.holder.OptionsAdapter;

import app.actions.j0_2;

import app.clicks.DispatchCallback;

import com.aldevan.solsavel.model.MoodsLottieModel;
import com.aldevan.solsavel.model.POSTVideoRequest;
import com.aldevan.solsavel.model.getVideoList;
import com.aldevan.solsavel.remote.ApiService;
import com.aldevan.solsavel.remote.ApiUtils;
import com.aldevan.solsavel.view.ChipViewCreator;
import com.aldevan.solsavel.view.CustomSwipeToRefresh;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.AiTextGenActivity;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.view.RadioGridGroup;
import com.google.android.material.chip.ChipGroup;

import databinding.ActivityMainBinding;

import app.media.parse.TaggedDelegate;

import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import kotlin.reflect.jvm.internal.impl.types.Variance;

import app.gallery.WhatsappStatusFragment;

import hq.d1_2;
import hq.w0_2;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;

import app.location.LocationFetcher;

import np.b0_2;
import np.p0_2;
import np.t0_2;

import org.json.JSONObject;

import app.prefs.PreferenceStore;

import qp.f0_2;
import qp.g0_2;
import qp.y_2;

import retrofit2.Response;

import kotlinx.coroutines.GlobalScope;

import editor.EditorListener;
import app.ringtone.editor.LanguageSheetFragment;
import app.ringtone.editor.EditorDialogListener;
import app.ringtone.editor.MoodSheetFragment;
import app.ringtone.editor.VideoGridFragment;

import app.viewbinding.AiTextGenBinding;

/**
 * One-argument function shared by several call sites; {@code caseIndex} selects the behaviour
 * and {@code captured} holds the object it works on.
 */
public final class DispatchLambda extends Lambda implements Function1 {

    public final int caseIndex;
    public final Object captured;

    /**
     * Values 0 to 24 select a case. Any other value runs the default branch, which requires a
     * zq.f_2 argument and a zq.g_2 captured object.
     */
    public DispatchLambda(Object captured, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object param) {
        int caseIndex = this.caseIndex;
        // Shared by two branches: case 15 replaces it with the trimmed chip list, and case 1 uses
        // it in place of a null video list.
        List fallbackList = EmptyList.INSTANCE;
        int firstChipId = -1;
        // Only cases 12 and 7 use this, and they only ever lower it to false.
        boolean result = true;
        Unit unit = Unit.INSTANCE;
        // Null is the "nothing found" result of the default branch and of cases 24, 23, 19 and 14.
        Object value = null;
        Object captured = this.captured;

        switch (caseIndex) {
            default: {
                zq.f_2 key = (zq.f_2) param;
                Intrinsics.checkNotNullParameter(key, "key");
                zq.g_2 lookup = (zq.g_2) captured;
                mq.b_2 classId = key.a;
                zq.i_2 components = lookup.a;

                // Factories are asked first, in order. The first non-null result is returned as
                // is, and the class data lookup below is skipped.
                for (pp.c_2 factory : (Iterable<pp.c_2>) components.k_2) {
                    np.f_2 created = factory.a(classId);
                    if (created != null) {
                        value = created;
                        return value;
                    }
                }

                // Ids in the static set zq.g_2.c are never built here, so null is returned for
                // them.
                if (!zq.g_2.c.contains(classId)) {
                    zq.d_2 classData = key.b;
                    // key.b is preferred. Only when it is null is components.d.g asked, and if
                    // both are null the result is null.
                    if (classData == null) {
                        classData = components.d.g(classId);
                        if (classData == null) {
                            return value;
                        }
                    }

                    jq.f_2 dataFirst = classData.a;
                    hq.j_2 classProto = classData.b;
                    jq.a_2 dataThird = classData.c;
                    p0_2 dataFourth = classData.d;
                    mq.b_2 outerClassId = classId.f();
                    n5.g_2 context;
                    // A null outer id takes its context from the package fragment. Otherwise the
                    // outer class's context E is reused, but only when the outer class is a br.i_2
                    // that lists the short name.
                    if (outerClassId == null) {
                        np.j0_2 fragmentProvider = components.f;
                        mq.c_2 packageFqName = classId.g();
                        Intrinsics.checkNotNullExpressionValue(packageFqName, "getPackageFqName(...)");
                        Iterator iterator = np.y_2.i(fragmentProvider, packageFqName).iterator();
                        Object candidate;
                        ar.c_2 fragment;
                        mq.f_2 shortClassName;
                        // first fragment that is not an ar.c_2, or one that declares the short class name
                        do {
                            if (!iterator.hasNext()) {
                                candidate = null;
                                break;
                            }

                            candidate = iterator.next();
                            np.g0_2 packageFragment = (np.g0_2) candidate;
                            if (!(packageFragment instanceof ar.c_2)) {
                                break;
                            }

                            fragment = (ar.c_2) packageFragment;
                            shortClassName = classId.i();
                            Intrinsics.checkNotNullExpressionValue(shortClassName, "getShortClassName(...)");
                        } while (!((br.q_2) fragment.e0()).m().contains(shortClassName));

                        np.g0_2 packageFragment = (np.g0_2) candidate;
                        if (packageFragment == null) {
                            return value;
                        }

                        w0_2 typeTable = classProto.X;
                        Intrinsics.checkNotNullExpressionValue(typeTable, "getTypeTable(...)");
                        vm.k typeTableWrapper = new vm.k(typeTable);
                        jq.g_2 emptyTable = jq.g_2.b;
                        d1_2 versionRequirementTable = classProto.Z;
                        Intrinsics.checkNotNullExpressionValue(versionRequirementTable, "getVersionRequirementTable(...)");
                        context = components.a(packageFragment, dataFirst, typeTableWrapper, xd.r_2.d(versionRequirementTable), dataThird, null);
                    } else {
                        np.f_2 outer = lookup.a(outerClassId, null);
                        br.i_2 outerClass;
                        if (outer instanceof br.i_2) {
                            outerClass = (br.i_2) outer;
                        } else {
                            outerClass = null;
                        }

                        if (outerClass == null) {
                            return value;
                        }

                        mq.f_2 shortClassName = classId.i();
                        Intrinsics.checkNotNullExpressionValue(shortClassName, "getShortClassName(...)");
                        if (!outerClass.w().m().contains(shortClassName)) {
                            return value;
                        }

                        context = outerClass.E;
                    }

                    // Reached only when a context was found on one of the two paths above.
                    value = new br.i_2(context, classProto, dataFirst, dataThird, dataFourth);
                }

                return value;
            }
            case 24: {
                mq.c_2 fqName = (mq.c_2) param;
                Intrinsics.checkNotNullParameter(fqName, "fqName");
                mp.q_2 provider = (mp.q_2) captured;
                ar.c_2 fragment = provider.c(fqName);
                if (fragment != null) {
                    zq.i_2 components = provider.c;
                    // components must be assigned before this branch runs, otherwise the call
                    // throws. The following throw is never reached.
                    if (components == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("components");
                        throw null;
                    }

                    // The fragment receives the components before it is returned. No fragment
                    // yields null.
                    fragment.L1(components);
                    value = fragment;
                }

                return value;
            }
            case 23: {
                tp.b0_2 typeParameter = (tp.b0_2) param;
                Intrinsics.checkNotNullParameter(typeParameter, "typeParameter");
                dk.c_2 resolver = (dk.c_2) captured;
                // A type parameter missing from resolver.q yields null.
                Number index = (Integer) ((LinkedHashMap) resolver.q).get(typeParameter);
                if (index != null) {
                    int intValue = index.intValue();
                    b4.i_2 context = (b4.i_2) resolver.c;
                    np.m_2 owner = (np.m_2) resolver.f;
                    Intrinsics.checkNotNullParameter(context, "<this>");
                    zp.a_2 contextComponents = (zp.a_2) context.b;
                    Object contextLazy = context.f;
                    b4.i_2 childContext = ae.h_2.k(new b4.i_2(contextComponents, resolver, (Lazy) contextLazy), owner.getAnnotations());
                    // The position is offset by resolver.b, e.g. b = 2 and index 1 give position
                    // 3.
                    int position = resolver.b + intValue;
                    value = new j0_2(childContext, typeParameter, position, owner);
                }

                return value;
            }
            case 22: {
                tp.d_2 annotation = (tp.d_2) param;
                Intrinsics.checkNotNullParameter(annotation, "annotation");
                mq.f_2 name = xp.c_2.a_3;
                zp.c_2 annotationOwner = (zp.c_2) captured;
                return xp.c_2.b(annotationOwner.a, annotation, annotationOwner.c);
            }
            case 21: {
                androidx.paging.PagedList list = (androidx.paging.PagedList) param;
                WhatsappStatusFragment fragment = (WhatsappStatusFragment) captured;
                androidx.paging.PagedListAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    // The adapter receives the list before the refresh indicator is touched and
                    // the coroutine is launched.
                    adapter.submitList(list);
                }

                ActivityMainBinding binding = fragment.binding;
                if (binding != null) {
                    CustomSwipeToRefresh refreshLayout = (CustomSwipeToRefresh) binding.swipeRefresh;
                    // setRefreshing(false) is called only while refreshLayout is refreshing.
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                }

                LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
                app.coroutines.CoroutineHelper.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), null, new androidx.lifecycle.t_2(list, fragment, null, 17), 3);
                return unit;
            }
            case 20: {
                Location location = (Location) param;
                LocationFetcher fetcher = (LocationFetcher) captured;
                // A null location changes nothing. The preference write and the callback each run
                // independently when their target is non-null.
                if (location != null) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    PreferenceStore settings = fetcher.settings;
                    if (settings != null) {
                        // Coordinates are kept as decimal text, e.g. 12.5 is stored as "12.5".
                        // apply() writes asynchronously.
                        String latitudeText = String.valueOf(latitude);
                        String longitudeText = String.valueOf(longitude);
                        SharedPreferences.Editor editor = settings.preferences.edit();
                        editor.putString(settings.latitudeKey, latitudeText);
                        editor.putString(settings.longitudeKey, longitudeText);
                        editor.apply();
                    }

                    TaggedDelegate callback = fetcher.resultCallback;
                    if (callback != null) {
                        callback.sendUserInfo(String.valueOf(latitude), String.valueOf(longitude));
                    }
                }

                return unit;
            }
            case 19: {
                mq.c_2 fqName = (mq.c_2) param;
                Intrinsics.checkNotNull(fqName);
                Object states = ((m3.l_2) captured).b_3;
                Map matching = new LinkedHashMap<>();

                // keep entries keyed by fqName itself or by its parent
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) states).entrySet()) {
                    mq.c_2 packageName = (mq.c_2) entry.getKey();
                    if (!fqName.equals(packageName)) {
                        Intrinsics.checkNotNullParameter(packageName, "packageName");
                        // When fqName.d() is true, only a key equal to fqName itself matches.
                        if (!Intrinsics.areEqual(fqName.d() ? null : fqName.e(), packageName)) {
                            continue;
                        }
                    }

                    matching.put(entry.getKey(), entry.getValue());
                }

                // No matching key gives a null result instead of an empty search.
                if (matching.isEmpty()) {
                    matching = null;
                }

                if (matching != null) {
                    Iterator iterator = ((Iterable) matching.entrySet()).iterator();
                    Object best;
                    if (!iterator.hasNext()) {
                        best = null;
                    } else {
                        best = iterator.next();
                        if (iterator.hasNext()) {
                            // pick the entry with the shortest remaining name
                            int bestLength = com.bumptech.glide.c_2.t((mq.c_2) ((Map.Entry) best).getKey(), fqName).b().length();

                            do {
                                Object next = iterator.next();
                                int nextLength = com.bumptech.glide.c_2.t((mq.c_2) ((Map.Entry) next).getKey(), fqName).b().length();
                                // The strict comparison means ties keep the earlier entry. Because
                                // matching is a LinkedHashMap, earlier means earlier in the
                                // iteration order of states.
                                if (bestLength > nextLength) {
                                    best = next;
                                    bestLength = nextLength;
                                }
                            } while (iterator.hasNext());
                        }
                    }

                    Map.Entry bestEntry = (Map.Entry) best;
                    if (bestEntry != null) {
                        value = bestEntry.getValue();
                    }
                }

                return value;
            }
            case 18: {
                // The argument is only checked for null. The result depends solely on captured.
                Intrinsics.checkNotNullParameter((np.d_2) param, "it");
                boolean contained;
                if (wp.g0_2.i.containsKey(km.a_2.i((qp.m0_2) captured))) {
                    contained = true;
                } else {
                    contained = false;
                }

                return contained;
            }
            case 17: {
                String mood = (String) param;
                Intrinsics.checkNotNullParameter(mood, "mood");
                MoodSheetFragment sheet = (MoodSheetFragment) captured;
                EditorDialogListener listener = sheet.listener;
                if (listener != null) {
                    // The listener must be an AiTextGenActivity, or this cast throws
                    // ClassCastException.
                    AiTextGenActivity activity = (AiTextGenActivity) listener;
                    OptionsAdapter adapter = activity.moodsAdapter;
                    if (adapter != null) {
                        Iterator iterator = ((ArrayList) adapter.items).iterator();
                        int index = 0;

                        while (iterator.hasNext()) {
                            Object item = iterator.next();
                            int nextIndex = index + 1;
                            // index only goes negative after wrapping past Integer.MAX_VALUE
                            // items.
                            if (index < 0) {
                                ko.q_2.X();
                                throw null;
                            }

                            ((MoodsLottieModel) item).setSelected(false);
                            index = nextIndex;
                        }

                        // Every adapter item is cleared, so the chosen mood exists only as
                        // selectedMood and the label text.
                        adapter.selectedIndex = -1;
                        adapter.notifyDataSetChanged();
                    }

                    activity.selectedMood = mood;
                    AiTextGenBinding binding = activity.binding;
                    TextView moodText = null;
                    if (binding != null) {
                        moodText = binding.textSelectedMood;
                    }

                    if (moodText != null) {
                        moodText.setText("Selected Mood : ".concat(mood));
                    }
                }

                // The sheet is dismissed even when no listener is set.
                sheet.dismiss();
                return unit;
            }
            case 16: {
                String lang = (String) param;
                Intrinsics.checkNotNullParameter(lang, "lang");
                LanguageSheetFragment sheet = (LanguageSheetFragment) captured;
                EditorListener listener = sheet.listener;
                if (listener != null) {
                    AiTextGenActivity activity = (AiTextGenActivity) listener;
                    AiTextGenBinding binding = activity.binding;
                    if (binding != null) {
                        RadioGridGroup group = binding.languageGroup;
                        if (group != null) {
                            int checkedId = group.checkedId;
                            // -1 means nothing is checked. Any checked radio option is unchecked
                            // so the sheet's choice replaces it.
                            if (checkedId != -1) {
                                group.setViewChecked(checkedId, false);
                            }
                        }
                    }

                    activity.selectedLanguage = lang;
                    binding = activity.binding;
                    TextView languageText = null;
                    if (binding != null) {
                        languageText = binding.textSelectedLanguage;
                    }

                    if (languageText != null) {
                        languageText.setText("Selected Language : ".concat(lang));
                    }
                }

                // The sheet is dismissed even when no listener is set.
                sheet.dismiss();
                return unit;
            }
            case 15: {
                List values = (List) param;
                VideoGridFragment fragment = (VideoGridFragment) captured;
                // Runs only for a non-empty list when hideChips is exactly TRUE. Null or false
                // skips the whole branch.
                if (values != null && values.size() > 0 && Intrinsics.areEqual(fragment.hideChips, Boolean.TRUE)) {
                    ChipViewCreator creator = fragment.chipCreator;
                    if (creator != null) {
                        // Only the first element is used. It is split on commas with any
                        // surrounding whitespace, e.g. "a , b,,c, " gives ["a","b","","c",""].
                        // Input with no comma becomes a one-element list.
                        CharSequence input = (CharSequence) values.get(0);
                        Pattern pattern = Pattern.compile("\\s*,\\s*");
                        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                        Intrinsics.checkNotNullParameter(input, "input");
                        pr.i_2.g0(0);
                        Matcher matcher = pattern.matcher(input);
                        List parts;
                        if (!matcher.find()) {
                            parts = nv.f_2.v(input.toString());
                        } else {
                            ArrayList split = new ArrayList<>(10);
                            int start = 0;

                            do {
                                split.add(input.subSequence(start, matcher.start()).toString());
                                start = matcher.end();
                            } while (matcher.find());

                            split.add(input.subSequence(start, input.length()).toString());
                            parts = split;
                        }

                        // drop trailing empty entries
                        if (!parts.isEmpty()) {
                            ListIterator iterator = parts.listIterator(parts.size());
                            while (iterator.hasPrevious()) {
                                if (((String) iterator.previous()).length() != 0) {
                                    // Keeps everything up to the last non-empty part, so the
                                    // example becomes ["a","b","","c"]. Inner empty parts stay. If
                                    // every part is empty, fallbackList stays empty and no chips
                                    // are set.
                                    fallbackList = ko.p_2.G0((Iterable) parts, iterator.nextIndex() + 1);
                                    break;
                                }
                            }
                        }

                        String[] chips = (String[]) ((Collection) fallbackList).toArray(new String[0]);
                        List chipList = Arrays.asList(Arrays.copyOf(chips, chips.length));
                        Intrinsics.checkNotNullExpressionValue(chipList, "asList(...)");
                        creator.setChips(chipList);
                    }

                    ChipViewCreator groupCreator = fragment.chipCreator;
                    if (groupCreator != null) {
                        ChipGroup chipGroup = groupCreator.getChipGroup();
                        if (chipGroup != null) {
                            ChipViewCreator childCreator = fragment.chipCreator;
                            if (childCreator != null) {
                                ViewGroup group = childCreator.getChipGroup();
                                if (group != null) {
                                    View firstChild = group.getChildAt(0);
                                    if (firstChild != null) {
                                        firstChipId = firstChild.getId();
                                    }
                                }
                            }

                            // Checks the first chip, or passes -1 (View.NO_ID) when the group has
                            // no child.
                            chipGroup.check(firstChipId);
                        }
                    }

                    View chipView = fragment.chipCreator;
                    if (chipView != null) {
                        chipView.setVisibility(0);
                    }
                }

                return unit;
            }
            case 14: {
                String name = (String) param;
                // A missing key gives null from opt and no pair. A JSON null is present and
                // encodes as the text "null".
                Object fieldValue = ((JSONObject) captured).opt(name);
                if (fieldValue != null) {
                    try {
                        // Both sides are form-encoded, e.g. name "a b" with value 1 gives "a+b=1".
                        value = URLEncoder.encode(name, "UTF-8") + "=" + URLEncoder.encode(fieldValue.toString(), "UTF-8");
                    } catch (Exception ignored) {
                        // a pair that cannot be encoded is left out
                    }
                }

                return value;
            }
            case 13: {
                Throwable cause = (Throwable) param;
                ((rr.g_2) captured).resumeWith(unit);
                return unit;
            }
            case 12: {
                Method method = (Method) param;
                tp.n_2 owner = (tp.n_2) captured;
                if (!method.isSynthetic()) {
                    // Methods on enum classes named values with no parameters, or valueOf taking
                    // one String, are rejected, as are all synthetic methods. Everything else
                    // yields true.
                    if (owner.a.isEnum()) {
                        String name = method.getName();
                        boolean isEnumMember;
                        if (Intrinsics.areEqual(name, "values")) {
                            Class[] parameterTypes = method.getParameterTypes();
                            Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
                            if (parameterTypes.length == 0) {
                                isEnumMember = true;
                            } else {
                                isEnumMember = false;
                            }
                        } else if (Intrinsics.areEqual(name, "valueOf")) {
                            isEnumMember = Arrays.equals(method.getParameterTypes(), new Class[]{String.class});
                        } else {
                            isEnumMember = false;
                        }

                        if (isEnumMember) {
                            result = false;
                        }
                    }
                } else {
                    result = false;
                }

                return result;
            }
            case 11: {
                Void ignored = (Void) param;
                ((DispatchCallback) captured).invoke(Boolean.TRUE);
                return unit;
            }
            case 10:
                Intrinsics.checkNotNullParameter((b0_2) param, "it");
                // Returns captured whatever the argument is.
                return (kotlin.reflect.jvm.internal.impl.types.KotlinType) captured;
            case 9: {
                b0_2 module = (b0_2) param;
                Intrinsics.checkNotNullParameter(module, "it");
                return module.k().q((kp.k) captured);
            }
            case 8: {
                mq.c_2 fqName = (mq.c_2) param;
                Intrinsics.checkNotNullParameter(fqName, "fqName");
                qp.b0_2 module = (qp.b0_2) captured;
                g0_2 factory = module.z;
                cr.l_2 storageManager = module.f;
                ((f0_2) factory).getClass();
                Intrinsics.checkNotNullParameter(storageManager, "storageManager");
                // A new y_2 is built on every call. Nothing is cached here.
                return new y_2(module, fqName, storageManager);
            }
            case 7: {
                kotlin.reflect.jvm.internal.impl.types.KotlinType type = (UnwrappedType) param;
                Intrinsics.checkNotNull(type);
                if (!dr.c_2.i(type)) {
                    qp.f_2 owner = (qp.f_2) captured;
                    np.i_2 classifier = type.B().l();
                    // True only for a t0_2 classifier whose l_4() differs from owner, and only
                    // when dr.c_2.i(type) is false.
                    if (!(classifier instanceof t0_2) || Intrinsics.areEqual(((t0_2) classifier).l_4(), owner)) {
                        result = false;
                    }
                } else {
                    result = false;
                }

                return result;
            }
            case 6: {
                IntRange range = (IntRange) param;
                Intrinsics.checkNotNullParameter(range, "it");
                return pr.i_2.l0((CharSequence) captured, range);
            }
            case 5: {
                int index = ((Number) param).intValue();
                return ((pr.f_2) captured).g(index);
            }
            case 4: {
                mr.g_2 target = (mr.g_2) captured;
                Intrinsics.checkNotNull(param);
                // The element must be non-null.
                target.add(param);
                return unit;
            }
            case 3:
                // The argument must be non-null but is otherwise unused.
                Intrinsics.checkNotNullParameter(param, "it");
                return ((Function0) (Lambda) captured).invoke();
            case 2: {
                b0_2 module = (b0_2) param;
                Intrinsics.checkNotNullParameter(module, "module");
                kp.i_2 moduleTypes = module.k();
                Variance variance = Variance.INVARIANT;
                return moduleTypes.g(((kp.i_2) captured).u());
            }
            case 1: {
                Response response = (Response) param;
                VideoListViewModel3 source = (VideoListViewModel3) captured;
                Intrinsics.checkNotNullParameter(response, "it");
                // Only a 200 status with a non-empty RESPONSE launches the block and advances
                // pageIndex by 50 (0, then 50, then 100). A null RESPONSE counts as empty.
                if (response.code() == 200) {
                    getVideoList body = (getVideoList) response.body();
                    List videos;
                    if (body != null) {
                        videos = body.RESPONSE;
                    } else {
                        videos = null;
                    }

                    if (!((Collection) (videos != null ? videos : fallbackList)).isEmpty()) {
                        androidx.lifecycle.u_2 block = new androidx.lifecycle.u_2(source, response, null, 16);
                        app.coroutines.CoroutineHelper.launch(GlobalScope.INSTANCE, null, block, 3);
                        source.loadRequested = false;
                        source.pageIndex += 50;
                    }
                } else {
                    source.loadRequested = false;
                }

                // loadRequested ends false on every path, whatever the status or body.
                source.loadRequested = false;
                return unit;
            }
            case 0: {
                int page = ((Number) param).intValue();
                ApiService solsaVelApiService = ApiUtils.getSolsaVelApiService();
                POSTVideoRequest request = (POSTVideoRequest) captured;
                // A null request sends null for every field. The page number is always passed as
                // the last argument.
                String version = request != null ? request.getVERSION() : null;
                String apiKey = request != null ? request.getAPIKEY() : null;
                String encoding = request != null ? request.getENCODING() : null;
                String requestMethod = request != null ? request.getMETHOD() : null;
                String videoLanguage = request != null ? request.getVideo_language() : null;
                String userId = null;
                if (request != null) {
                    userId = request.getUSERID();
                }

                io.reactivex.Single call = solsaVelApiService.getLIkeList(version, apiKey, encoding, requestMethod, videoLanguage, userId, page).subscribeOn(io.reactivex.schedulers.Schedulers.io());
                io.reactivex.Scheduler scheduler = mn.b_2.a();
                return call.observeOn(scheduler);
            }
        }
    }

    /**
     * Binds the function to case 3, which invokes it and ignores the argument.
     */
    public DispatchLambda(Function0 function) {
        super(1);
        this.caseIndex = 3;
        this.captured = (Lambda) function;
    }
}
