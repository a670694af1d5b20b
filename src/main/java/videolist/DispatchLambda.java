/*
 * Implements a one-argument function whose behaviour is fixed by caseIndex at construction: invoke
 * casts both the argument and the captured object to the types that case expects, then returns a
 * result, Unit, or null. Many cases work with Kotlin reflection's internal descriptor types, such
 * as deserializing classes, resolving type parameters and annotations, and building package views
 * and array types. These cases read private library fields and call protected methods through the
 * reflective field and call helpers at the bottom. The other cases drive app screens: the video
 * list request and its paging, the mood and language picker sheets, hashtag chips, saved location
 * and a paged status list. Nothing checks that a captured object matches its case, so a mismatched
 * pair fails with ClassCastException only when invoke runs.
 */
package videolist;

import android.content.SharedPreferences;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import app.campaign.holder.OptionsAdapter;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaTypeParameterDescriptor;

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

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable;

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

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.text.StringsKt;

import org.json.JSONObject;

import app.prefs.PreferenceStore;

import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.LazyPackageViewDescriptorImpl;

import retrofit2.Response;

import kotlinx.coroutines.GlobalScope;

import editor.EditorListener;
import app.ringtone.editor.LanguageSheetFragment;
import app.ringtone.editor.EditorDialogListener;
import app.ringtone.editor.MoodSheetFragment;
import app.ringtone.editor.VideoGridFragment;

import app.viewbinding.AiTextGenBinding;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDeserializer;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationContext;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragment;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AbstractDeserializedPackageFragmentProvider;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.name.FqNamesUtilKt;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.ClassDescriptorFactory;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderKt;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.VersionRequirementTable;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaTypeParameterResolver;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ContextKt;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations;
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper;
import kotlin.reflect.jvm.internal.impl.load.java.SpecialGenericSignatures;
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass;
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt;

/**
 * One-argument function shared by several call sites; {@code caseIndex} selects the behaviour
 * and {@code captured} holds the object it works on.
 */
public final class DispatchLambda extends Lambda implements Function1 {

    /**
     * Selects the switch branch that invoke runs and never changes after construction; the
     * Function0 constructor always sets it to 3.
     */
    public final int caseIndex;
    /**
     * The object the selected branch works on; its runtime type must be the one that branch casts
     * to, or invoke throws ClassCastException.
     */
    public final Object captured;

    /**
     * Pairs a captured object with a case index without checking them, so a mismatch surfaces only
     * on the first invoke; super(1) gives the Lambda base an arity of one.
     */
    public DispatchLambda(Object captured, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object param) {
        int caseIndex = this.caseIndex;
        // Shared empty list: case 1 counts a missing video list as this empty list, and case 15
        // hands it to the chip creator unchanged when every split part is empty.
        List fallbackList = EmptyList.INSTANCE;
        // Chip id that case 15 checks; it stays -1 when the chip group has no first child.
        int firstChipId = -1;
        // Starting answer for the predicate cases 7 and 12, which can only turn it to false.
        boolean result = true;
        Unit unit = Unit.INSTANCE;
        // Null result that the lookup cases return whenever they find nothing.
        Object value = null;
        Object captured = this.captured;

        // Indexes 0 to 24 have their own branches; any other value, negative or above 24, falls to
        // the default branch, which expects a ClassDeserializer as the captured object and its key
        // object as the argument.
        switch (caseIndex) {
            default: {
                Object key = param;
                Intrinsics.checkNotNullParameter(key, "key");
                ClassDeserializer lookup = (ClassDeserializer) captured;
                // The key carries the class id and may also carry preloaded class data; both are
                // read reflectively because the key class keeps them to itself.
                ClassId classId = (ClassId) field(key, "classId");
                DeserializationComponents components = (DeserializationComponents) field(lookup, "components");

                // Fictitious factories take priority: the first one that returns a non-null
                // descriptor is returned as it is, before the black list or any class data is
                // consulted.
                for (ClassDescriptorFactory factory : components.getFictitiousClassDescriptorFactories()) {
                    ClassDescriptor created = factory.createClass(classId);
                    if (created != null) {
                        value = created;
                        return value;
                    }
                }

                // Black-listed ids are never deserialized, so they leave the result null.
                if (!ClassDeserializer.Companion.getBLACK_LIST().contains(classId)) {
                    ClassData classData = (ClassData) field(key, "classData");
                    // Prefers class data already stored on the key and asks the finder only when
                    // the key has none; if neither source has data, the result is null.
                    if (classData == null) {
                        classData = components.getClassDataFinder().findClassData(classId);
                        if (classData == null) {
                            return value;
                        }
                    }

                    // The four destructured parts are the name resolver, the class proto, the
                    // binary version and the source element, in that order, as their declared
                    // types show.
                    NameResolver dataFirst = classData.component1();
                    ProtoBuf.Class classProto = classData.component2();
                    BinaryVersion dataThird = classData.component3();
                    SourceElement dataFourth = classData.component4();
                    ClassId outerClassId = classId.getOuterClassId();
                    DeserializationContext context;
                    // A top-level class builds a fresh context from a package fragment, while a
                    // nested class reuses its outer class's context.
                    if (outerClassId == null) {
                        PackageFragmentProvider fragmentProvider = components.getPackageFragmentProvider();
                        FqName packageFqName = classId.getPackageFqName();
                        Intrinsics.checkNotNullExpressionValue(packageFqName, "getPackageFqName(...)");
                        Iterator iterator = PackageFragmentProviderKt.packageFragments(fragmentProvider, packageFqName).iterator();
                        Object candidate;
                        DeserializedPackageFragment fragment;
                        Name shortClassName;
                        // first fragment that is not an ar.c_2, or one that declares the short class name
                        do {
                            if (!iterator.hasNext()) {
                                candidate = null;
                                break;
                            }

                            candidate = iterator.next();
                            PackageFragmentDescriptor packageFragment = (PackageFragmentDescriptor) candidate;
                            if (!(packageFragment instanceof DeserializedPackageFragment)) {
                                break;
                            }

                            fragment = (DeserializedPackageFragment) packageFragment;
                            shortClassName = classId.getShortClassName();
                            Intrinsics.checkNotNullExpressionValue(shortClassName, "getShortClassName(...)");
                        } while (!fragment.hasTopLevelClass(shortClassName));

                        // The loop ends on a fragment that is not deserialized, on a deserialized
                        // fragment that declares the class, or with null once the fragments run
                        // out; null makes the whole lookup return null.
                        PackageFragmentDescriptor packageFragment = (PackageFragmentDescriptor) candidate;
                        if (packageFragment == null) {
                            return value;
                        }

                        // The type table and version requirements come from this class's own
                        // proto, so the new context resolves this class's type references and not
                        // those of some other declaration.
                        ProtoBuf.TypeTable typeTable = classProto.getTypeTable();
                        Intrinsics.checkNotNullExpressionValue(typeTable, "getTypeTable(...)");
                        TypeTable typeTableWrapper = new TypeTable(typeTable);
                        VersionRequirementTable emptyTable = VersionRequirementTable.Companion.getEMPTY();
                        ProtoBuf.VersionRequirementTable versionRequirementTable = classProto.getVersionRequirementTable();
                        Intrinsics.checkNotNullExpressionValue(versionRequirementTable, "getVersionRequirementTable(...)");
                        context = components.createContext(packageFragment, dataFirst, typeTableWrapper, VersionRequirementTable.Companion.create(versionRequirementTable), dataThird, null);
                    } else {
                        // The outer class goes through the same deserializer first, recursively up
                        // the nesting chain: for A.B.C, C needs B, and B needs the top-level A.
                        ClassDescriptor outer = lookup.deserializeClass(outerClassId, null);
                        DeserializedClassDescriptor outerClass;
                        if (outer instanceof DeserializedClassDescriptor) {
                            outerClass = (DeserializedClassDescriptor) outer;
                        } else {
                            outerClass = null;
                        }

                        // An outer descriptor that is missing, or that is not a deserialized
                        // descriptor, ends the lookup with null.
                        if (outerClass == null) {
                            return value;
                        }

                        Name shortClassName = classId.getShortClassName();
                        Intrinsics.checkNotNullExpressionValue(shortClassName, "getShortClassName(...)");
                        // The outer class must itself declare the nested name; otherwise the
                        // result is null even though class data exists for the id.
                        if (!outerClass.hasNestedClass$deserialization(shortClassName)) {
                            return value;
                        }

                        context = outerClass.getC();
                    }

                    // Both the top-level and the nested paths end here, with the descriptor taking
                    // the class's own resolver, version and source element together with the
                    // chosen context.
                    value = new DeserializedClassDescriptor(context, classProto, dataFirst, dataThird, dataFourth);
                }

                return value;
            }
            case 24: {
                // Finds the package fragment through the provider's protected findPackage. A found
                // fragment is initialized with the provider's components before it is returned,
                // and a missing package gives null.
                FqName fqName = (FqName) param;
                Intrinsics.checkNotNullParameter(fqName, "fqName");
                AbstractDeserializedPackageFragmentProvider provider = (AbstractDeserializedPackageFragmentProvider) captured;
                DeserializedPackageFragment fragment = (DeserializedPackageFragment) call(provider, "findPackage", fqName);
                if (fragment != null) {
                    DeserializationComponents components = (DeserializationComponents) field(provider, "components");
                    // A null components field means it was read before being set, which throws
                    // UninitializedPropertyAccessException; the throw null after it never runs.
                    if (components == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("components");
                        throw null;
                    }

                    // Initialization has to happen before the fragment is handed out, because
                    // callers receive it ready to use.
                    fragment.initialize(components);
                    value = fragment;
                }

                return value;
            }
            case 23: {
                JavaTypeParameter typeParameter = (JavaTypeParameter) param;
                Intrinsics.checkNotNullParameter(typeParameter, "typeParameter");
                LazyJavaTypeParameterResolver resolver = (LazyJavaTypeParameterResolver) captured;
                // Maps each Java type parameter to its index within the owning declaration; a type
                // parameter that is not in the map yields null.
                Number index = (Integer) ((Map) field(resolver, "typeParameters")).get(typeParameter);
                if (index != null) {
                    int intValue = index.intValue();
                    LazyJavaResolverContext context = (LazyJavaResolverContext) field(resolver, "c");
                    DeclarationDescriptor owner = (DeclarationDescriptor) field(resolver, "containingDeclaration");
                    Intrinsics.checkNotNullParameter(context, "<this>");
                    JavaResolverComponents contextComponents = context.getComponents();
                    Object contextLazy = context.getDelegateForDefaultTypeQualifiers$descriptors_jvm();
                    // The child context uses this resolver as its type parameter resolver and adds
                    // the owner's annotations as default type qualifiers on top of the parent
                    // context's.
                    LazyJavaResolverContext childContext = ContextKt.copyWithNewDefaultTypeQualifiers(new LazyJavaResolverContext(contextComponents, resolver, (Lazy) contextLazy), owner.getAnnotations());
                    // The map index is shifted by the resolver's offset; for example, offset 2 and
                    // map index 1 give position 3.
                    int position = (Integer) field(resolver, "typeParametersIndexOffset") + intValue;
                    value = new LazyJavaTypeParameterDescriptor(childContext, typeParameter, position, owner);
                }

                return value;
            }
            case 22: {
                JavaAnnotation annotation = (JavaAnnotation) param;
                Intrinsics.checkNotNullParameter(annotation, "annotation");
                Name name = JavaAnnotationMapper.INSTANCE.getDEPRECATED_ANNOTATION_MESSAGE$descriptors_jvm();
                LazyJavaAnnotations annotationOwner = (LazyJavaAnnotations) captured;
                // The mapping depends on the owning annotation set's resolver context and on its
                // annotations-freshly-supported flag, both read reflectively.
                return JavaAnnotationMapper.INSTANCE.mapOrResolveJavaAnnotation(annotation, (LazyJavaResolverContext) field(annotationOwner, "c"), (Boolean) field(annotationOwner, "areAnnotationsFreshlySupported"));
            }
            case 21: {
                androidx.paging.PagedList list = (androidx.paging.PagedList) param;
                WhatsappStatusFragment fragment = (WhatsappStatusFragment) captured;
                // Hands the new paged list to the adapter when one exists. A null list is passed
                // on as is, because the argument is not checked.
                androidx.paging.PagedListAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.submitList(list);
                }

                databinding.MainBinding binding = fragment.binding;
                if (binding != null) {
                    CustomSwipeToRefresh refreshLayout = (CustomSwipeToRefresh) binding.swipeRefresh;
                    // setRefreshing(false) is called only while refreshLayout is refreshing.
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                }

                // getViewLifecycleOwner throws IllegalStateException when the fragment has no
                // view. The coroutine is tied to the view lifecycle scope, so it is cancelled when
                // the view is destroyed.
                LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
                app.coroutines.CoroutineHelper.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), null, new androidx.lifecycle.t_2(list, fragment, null, 17), 3);
                return unit;
            }
            case 20: {
                Location location = (Location) param;
                LocationFetcher fetcher = (LocationFetcher) captured;
                // A null location stores nothing and does not call the callback.
                if (location != null) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    PreferenceStore settings = fetcher.settings;
                    if (settings != null) {
                        // Coordinates are stored as text, for example latitude 12.5 becomes
                        // "12.5"; apply writes the preferences asynchronously.
                        String latitudeText = String.valueOf(latitude);
                        String longitudeText = String.valueOf(longitude);
                        SharedPreferences.Editor editor = settings.preferences.edit();
                        editor.putString(settings.latitudeKey, latitudeText);
                        editor.putString(settings.longitudeKey, longitudeText);
                        editor.apply();
                    }

                    TaggedDelegate callback = fetcher.resultCallback;
                    if (callback != null) {
                        // The callback receives the same strings as the store, and it runs even
                        // when no settings object exists.
                        callback.sendUserInfo(String.valueOf(latitude), String.valueOf(longitude));
                    }
                }

                return unit;
            }
            case 19: {
                FqName fqName = (FqName) param;
                Intrinsics.checkNotNull(fqName);
                // The captured object's states map is keyed by FqName and read reflectively, so
                // any owner with such a field works here.
                Object states = field(captured, "states");
                Map matching = new LinkedHashMap<>();

                // keep entries keyed by fqName itself or by its parent
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) states).entrySet()) {
                    FqName packageName = (FqName) entry.getKey();
                    // An entry matches when its key equals fqName or when fqName lies inside the
                    // key's package.
                    if (!fqName.equals(packageName)) {
                        Intrinsics.checkNotNullParameter(packageName, "packageName");
                        if (!FqNamesUtilKt.isChildOf(fqName, packageName)) {
                            continue;
                        }
                    }

                    matching.put(entry.getKey(), entry.getValue());
                }

                // When no entry matches, the result is null.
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
                        // A single match is returned without any tail comparison.
                        if (iterator.hasNext()) {
                            // pick the entry with the shortest remaining name
                            int bestLength = FqNamesUtilKt.tail(fqName, (FqName) ((Map.Entry) best).getKey()).asString().length();

                            do {
                                Object next = iterator.next();
                                int nextLength = FqNamesUtilKt.tail(fqName, (FqName) ((Map.Entry) next).getKey()).asString().length();
                                // Because the comparison is strict, a tie keeps the earlier entry,
                                // and the LinkedHashMap keeps the iteration order of states.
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
                Intrinsics.checkNotNullParameter((CallableMemberDescriptor) param, "it");
                boolean contained;
                // The argument is only null-checked. The answer depends solely on whether the
                // captured function's JVM signature is a key of the special signature map, so it
                // is the same for every input.
                if (SpecialGenericSignatures.Companion.getSIGNATURE_TO_JVM_REPRESENTATION_NAME().containsKey(MethodSignatureMappingKt.computeJvmSignature((SimpleFunctionDescriptor) captured))) {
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
                EditorListener listener = sheet.listener;
                if (listener != null) {
                    // The listener is assumed to be the text-generation activity, and any other
                    // listener type fails this cast.
                    AiTextGenActivity activity = (AiTextGenActivity) listener;
                    OptionsAdapter adapter = activity.getMoodsAdapter();
                    if (adapter != null) {
                        // Clears the selection on every mood item, then resets selectedIndex to -1
                        // and redraws the whole list, so no tile stays highlighted after a sheet
                        // pick.
                        Iterator iterator = ((ArrayList) adapter.items).iterator();
                        int index = 0;

                        while (iterator.hasNext()) {
                            Object item = iterator.next();
                            int nextIndex = index + 1;
                            // This guard only catches the counter wrapping past Integer.MAX_VALUE;
                            // the index is not otherwise used.
                            if (index < 0) {
                                kotlin.collections.CollectionsKt.throwIndexOverflow();
                                throw null;
                            }

                            ((MoodsLottieModel) item).setSelected(false);
                            index = nextIndex;
                        }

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
                        // For example, mood "Happy" shows as "Selected Mood : Happy".
                        moodText.setText("Selected Mood : ".concat(mood));
                    }
                }

                // The sheet is dismissed even when no listener is attached.
                sheet.dismiss();
                return unit;
            }
            case 16: {
                String lang = (String) param;
                Intrinsics.checkNotNullParameter(lang, "lang");
                LanguageSheetFragment sheet = (LanguageSheetFragment) captured;
                EditorDialogListener listener = sheet.listener;
                if (listener != null) {
                    AiTextGenActivity activity = (AiTextGenActivity) listener;
                    AiTextGenBinding binding = activity.binding;
                    if (binding != null) {
                        RadioGridGroup group = binding.languageGroup;
                        if (group != null) {
                            int checkedId = group.checkedId;
                            // A checkedId of -1 means nothing is selected. Otherwise the current
                            // radio is unchecked, so the grid no longer shows an old pick once a
                            // language comes from the sheet.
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
                        // For example, lang "Hindi" shows as "Selected Language : Hindi".
                        languageText.setText("Selected Language : ".concat(lang));
                    }
                }

                // The sheet is dismissed even when no listener is attached.
                sheet.dismiss();
                return unit;
            }
            case 15: {
                List values = (List) param;
                VideoGridFragment fragment = (VideoGridFragment) captured;
                // Acts only when the list is non-null and non-empty and hideChips is exactly TRUE;
                // a null or FALSE flag leaves the view untouched.
                if (values != null && values.size() > 0 && Intrinsics.areEqual(fragment.hideChips, Boolean.TRUE)) {
                    ChipViewCreator creator = fragment.chipCreator;
                    if (creator != null) {
                        // Only the first list element is used, and it is read as comma-separated
                        // hashtags.
                        CharSequence input = (CharSequence) values.get(0);
                        // Splits on commas together with the spaces around them: "a , b,,c" gives
                        // ["a","b","","c"], and text without a comma gives a one-element list.
                        Pattern pattern = Pattern.compile("\\s*,\\s*");
                        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                        Intrinsics.checkNotNullParameter(input, "input");
                        StringsKt.requireNonNegativeLimit(0);
                        Matcher matcher = pattern.matcher(input);
                        List parts;
                        if (!matcher.find()) {
                            parts = java.util.Collections.singletonList(input.toString());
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
                            // For example, "a, b," splits into ["a","b",""] and keeps the first
                            // two. Empty parts in the middle stay, and if every part is empty, as
                            // with input "", fallbackList stays empty and no tags are added.
                            ListIterator iterator = parts.listIterator(parts.size());
                            while (iterator.hasPrevious()) {
                                if (((String) iterator.previous()).length() != 0) {
                                    // After previous(), nextIndex is the index of the non-empty
                                    // element, so adding 1 keeps that element in the result.
                                    fallbackList = kotlin.collections.CollectionsKt.take((Iterable) parts, iterator.nextIndex() + 1);
                                    break;
                                }
                            }
                        }

                        String[] chips = (String[]) ((Collection) fallbackList).toArray(new String[0]);
                        List chipList = Arrays.asList(Arrays.copyOf(chips, chips.length));
                        Intrinsics.checkNotNullExpressionValue(chipList, "asList(...)");
                        creator.addHashTags(chipList);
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

                            // Checks the first chip, or -1 when the group has no child, in which
                            // case no chip id is found.
                            chipGroup.check(firstChipId);
                        }
                    }

                    View chipView = fragment.chipCreator;
                    if (chipView != null) {
                        // 0 is View.VISIBLE, so the chip view is shown once tags are set.
                        chipView.setVisibility(0);
                    }
                }

                return unit;
            }
            case 14: {
                String name = (String) param;
                // opt returns null for a missing key, so the result is null. JSONObject.NULL is
                // non-null, so it is encoded as the text "null".
                Object fieldValue = ((JSONObject) captured).opt(name);
                if (fieldValue != null) {
                    try {
                        // Form encoding turns spaces into plus signs: name "a b" with value 1
                        // gives "a+b=1".
                        value = URLEncoder.encode(name, "UTF-8") + "=" + URLEncoder.encode(fieldValue.toString(), "UTF-8");
                    } catch (Exception ignored) {
                        // a pair that cannot be encoded is left out
                    }
                }

                return value;
            }
            case 13: {
                Throwable cause = (Throwable) param;
                ((kotlinx.coroutines.CancellableContinuationImpl) captured).resumeWith(unit);
                return unit;
            }
            case 12: {
                Method method = (Method) param;
                ReflectJavaClass owner = (ReflectJavaClass) captured;
                // Gives false for synthetic methods and for an enum's own values() with no
                // parameters and valueOf(String); every other method gives true, including
                // overloads such as values(int).
                if (!method.isSynthetic()) {
                    if (owner.getElement().isEnum()) {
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
                            // The parameter types must match exactly, so valueOf(String) is
                            // excluded while valueOf(Object) is kept.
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
                Intrinsics.checkNotNullParameter((ModuleDescriptor) param, "it");
                // A constant function that returns the captured type for every module; the module
                // is only null-checked.
                return (kotlin.reflect.jvm.internal.impl.types.KotlinType) captured;
            case 9: {
                ModuleDescriptor module = (ModuleDescriptor) param;
                Intrinsics.checkNotNullParameter(module, "it");
                // The primitive array type comes from the given module's built-ins, so each module
                // gets its own descriptor.
                return module.getBuiltIns().getPrimitiveArrayKotlinType((PrimitiveType) captured);
            }
            case 8: {
                FqName fqName = (FqName) param;
                Intrinsics.checkNotNullParameter(fqName, "fqName");
                ModuleDescriptorImpl module = (ModuleDescriptorImpl) captured;
                Object factory = field(module, "packageViewDescriptorFactory");
                StorageManager storageManager = (StorageManager) field(module, "storageManager");
                // Throws NullPointerException when the module has no factory set, before any view
                // is built.
                factory.getClass();
                Intrinsics.checkNotNullParameter(storageManager, "storageManager");
                // The view is created with the module's own storage manager.
                return new LazyPackageViewDescriptorImpl(module, fqName, storageManager);
            }
            case 7: {
                kotlin.reflect.jvm.internal.impl.types.KotlinType type = (UnwrappedType) param;
                Intrinsics.checkNotNull(type);
                // True only when the type is not an error type and its classifier is a type
                // parameter declared by some owner other than the captured one. For example, a T
                // from another function gives true, while a T of the captured owner or a class
                // type gives false.
                if (!KotlinTypeKt.isError(type)) {
                    DeclarationDescriptor owner = (DeclarationDescriptor) captured;
                    ClassifierDescriptor classifier = type.getConstructor().getDeclarationDescriptor();
                    if (!(classifier instanceof TypeParameterDescriptor) || Intrinsics.areEqual(((TypeParameterDescriptor) classifier).getContainingDeclaration(), owner)) {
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
                // The range is inclusive at both ends: "hello" with 1..3 gives "ell".
                return StringsKt.substring((CharSequence) captured, range);
            }
            case 5: {
                int index = ((Number) param).intValue();
                // The result can be null when that group took no part in the match.
                return ((kotlin.text.MatchGroupCollection) captured).get(index);
            }
            case 4: {
                Collection target = (Collection) captured;
                Intrinsics.checkNotNull(param);
                // A null argument is rejected before anything is added.
                target.add(param);
                return unit;
            }
            case 3:
                Intrinsics.checkNotNullParameter(param, "it");
                // The argument must be non-null but is otherwise ignored; the result is whatever
                // the wrapped function returns.
                return ((Function0) (Lambda) captured).invoke();
            case 2: {
                ModuleDescriptor module = (ModuleDescriptor) param;
                Intrinsics.checkNotNullParameter(module, "module");
                KotlinBuiltIns moduleTypes = module.getBuiltIns();
                Variance variance = Variance.INVARIANT;
                // The array class comes from the module's built-ins and the element type Any from
                // the captured built-ins; with invariant variance the result is Array<Any>.
                return moduleTypes.getArrayType(variance, ((KotlinBuiltIns) captured).getAnyType());
            }
            case 1: {
                Response response = (Response) param;
                VideoListViewModel3 source = (VideoListViewModel3) captured;
                Intrinsics.checkNotNullParameter(response, "it");
                // Only HTTP 200 counts as success; any other code just clears the loading flag.
                if (response.code() == 200) {
                    getVideoList body = (getVideoList) response.body();
                    List videos;
                    if (body != null) {
                        videos = body.RESPONSE;
                    } else {
                        videos = null;
                    }

                    // A null body or a null RESPONSE counts as empty. A non-empty list starts a
                    // coroutine with the response and moves pageIndex ahead by 50, for example
                    // from 0 to 50.
                    if (!((Collection) (videos != null ? videos : fallbackList)).isEmpty()) {
                        androidx.lifecycle.u_2 block = new androidx.lifecycle.u_2(source, response, null, 16);
                        app.coroutines.CoroutineHelper.launch(GlobalScope.INSTANCE, null, block, 3);
                        source.loadRequested = false;
                        source.pageIndex += 50;
                    }
                } else {
                    source.loadRequested = false;
                }

                // loadRequested ends up false on every path, so another load can be requested
                // after any response.
                source.loadRequested = false;
                return unit;
            }
            case 0: {
                int page = ((Number) param).intValue();
                ApiService solsaVelApiService = ApiUtils.getSolsaVelApiService();
                POSTVideoRequest request = (POSTVideoRequest) captured;
                // A null request sends null for every field instead of failing.
                String version = request != null ? request.getVERSION() : null;
                String apiKey = request != null ? request.getAPIKEY() : null;
                String encoding = request != null ? request.getENCODING() : null;
                String requestMethod = request != null ? request.getMETHOD() : null;
                String videoLanguage = request != null ? request.getVideo_language() : null;
                String userId = null;
                if (request != null) {
                    userId = request.getUSERID();
                }

                // The page argument goes last, and the network call is scheduled on the io
                // scheduler.
                io.reactivex.Single call = solsaVelApiService.getLIkeList(version, apiKey, encoding, requestMethod, videoLanguage, userId, page).subscribeOn(io.reactivex.schedulers.Schedulers.io());
                io.reactivex.Scheduler scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
                // Returns a Single that is not yet subscribed, so no request is sent until someone
                // subscribes; results arrive on the Android main thread.
                return call.observeOn(scheduler);
            }
        }
    }

    /**
     * Wraps a no-argument function as case 3. The captured function is cast to Lambda, so a
     * Function0 that is not a Lambda throws ClassCastException here.
     */
    public DispatchLambda(Function0 function) {
        super(1);
        this.caseIndex = 3;
        this.captured = (Lambda) function;
    }

    // Reads a library object's private or protected field (the kinds copy library lambdas whose
    // classes keep these values to themselves).
    private static Object field(Object owner, String name) {
        try {
            // Walks from the runtime class up through its superclasses, so a field declared in a
            // subclass hides a same-named field further up. No match throws IllegalStateException
            // wrapping NoSuchFieldException, and any access failure is wrapped the same way.
            for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
                for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                    if (f.getName().equals(name)) {
                        // setAccessible lets a private or protected field be read from outside its
                        // class.
                        f.setAccessible(true);
                        return f.get(owner);
                    }
                }
            }
            throw new NoSuchFieldException(name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // Calls a library object's protected one-argument method by name.
    private static Object call(Object owner, String name, Object argument) {
        try {
            // Takes the first one-parameter method with that name, starting from the most-derived
            // class. Since getDeclaredMethods returns methods in no set order, same-named
            // one-parameter overloads in one class are ambiguous.
            for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    if (m.getName().equals(name) && m.getParameterCount() == 1) {
                        m.setAccessible(true);
                        // An exception thrown by the target arrives as InvocationTargetException
                        // and is rethrown wrapped in IllegalStateException.
                        return m.invoke(owner, argument);
                    }
                }
            }
            throw new NoSuchMethodException(name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
