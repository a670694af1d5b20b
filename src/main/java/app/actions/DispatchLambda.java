package app.actions;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import com.aldevan.solsavel.model.ResponseAddOTP;
import com.aldevan.solsavel.model.ResponseSendOTP;
import com.aldevan.solsavel.model.ShortenedUrlModel;
import com.aldevan.solsavel.model.mRESPONSE;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.fragment.ShortVideosHomeFragment;
import com.aldevan.solsavel.view.referralmodule.InviteModuleActivity;
import com.aldevan.solsavel.view.welvoRia.LoginActivity;
import com.google.api.services.drive.model.File;

import answer.sms.BooleanConsumer;
import answer.sms.SpamReportFragment;
import app.backup.BackupManager;
import app.campaign.CampaignModel;
import app.carousel.NewDashboardFragment;
import app.dispatch2.FetchCoroutine;
import app.dispatch2.HtmlBridge;
import app.dispatch2.LoginWebViewClient;
import app.dispatch2.VideoLinkHandler;
import app.feed.Loggers;
import app.holder.BundleFactory;
import app.holder2.LoginViews;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import retrofit2.Response;
import app.paging.PageLoader;
import app.welvoria.OtpBottomSheet;
import app.sheet.ViewFinder;
import app.ui.DismissAction;
import app.ui.callbacks.UnitLambda;
import app.ui2.BackupAction;
import app.ui2.InfoDialogFragment;
import app.util3.AppUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;

import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;

import kotlinx.coroutines.Incomplete;
import aq.f_2;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationContext;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedAnnotations;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.EnumEntrySyntheticClassDescriptor;
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeEnhancementInfo;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope;

public final class DispatchLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int a;
    public final Object c;
    public final Object b;

    public DispatchLambda(int kind, Object first, Object second) {
        super(1);
        this.a = kind;
        this.c = first;
        this.b = second;
    }

    @Override
    public final Object invoke(Object input) {
        boolean handled = false;
        Object result = null;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object ctx = b;
        Object payloadValue = c;
        // The kind selects which of the merged function bodies runs.
        switch (a) {
            case 0: {
                Name accessorName = (Name) input;
                LazyJavaClassMemberScope scope = (LazyJavaClassMemberScope) ctx;
                yo.k.f(accessorName, "accessorName");
                SimpleFunctionDescriptor function = (SimpleFunctionDescriptor) payloadValue;
                Collection methods;
                if (yo.k.a(function.getName(), accessorName)) {
                    methods = java.util.Collections.singletonList(function);
                } else {
                    Collection list = (Collection) call(scope, "searchMethodsByNameWithoutBuiltinMagic", accessorName);
                    methods = kotlin.collections.CollectionsKt.plus((Collection) call(scope, "searchMethodsInSupertypesWithoutBuiltinMagic", accessorName), (Iterable) list);
                }
                return methods;
            }
            case 1: {
                mq.f_2 name = (mq.f_2) input;
                b4.i_2 context = (b4.i_2) payloadValue;
                yo.k.f(name, "name");
                q_2 scope = (q_2) ctx;
                cr.i_2 nameSetProvider = scope.r;
                np.f_2 ownerDescriptor = scope.n;
                if (((Set) nameSetProvider.invoke()).contains(name)) {
                    se.a_2 finder = ((zp.a_2) context.b).b;
                    mq.b_2 ownerId = tq.d_2.f(ownerDescriptor);
                    yo.k.c(ownerId);
                    mq.b_2 classId = ownerId.d(name);
                    finder.getClass();
                    mq.c_2 packageFqName = classId.g();
                    yo.k.e(packageFqName, "getPackageFqName(...)");
                    String relativeName = StringsKt.replace(classId.h().b(), '.', '$', false);
                    String binaryName = !packageFqName.d() ? packageFqName.b() + "." + relativeName : relativeName;
                    Class cls = com.bumptech.glide.d_2.D((ClassLoader) finder.a, binaryName);
                    tp.n_2 javaClass;
                    if (cls != null) {
                        javaClass = new tp.n_2(cls);
                    } else {
                        javaClass = null;
                    }
                    if (javaClass != null) {
                        j_2 descriptor = new j_2(context, ownerDescriptor, javaClass, null);
                        ((zp.a_2) context.b).s.getClass();
                        result = descriptor;
                    }
                } else if (((Set) scope.s.invoke()).contains(name)) {
                    kotlin.collections.builders.ListBuilder collector = new kotlin.collections.builders.ListBuilder();
                    ((kotlin.reflect.jvm.internal.impl.resolve.jvm.SyntheticJavaPartsProvider) ((zp.a_2) context.b).x).generateNestedClass(ownerDescriptor.descriptor, name.name, collector, context.context);
                    List found = kotlin.collections.CollectionsKt.build(collector);
                    int count = found.size();
                    if (count != 0) {
                        if (count != 1) {
                            String message = ("Multiple classes with same name are generated: " + found).toString();
                            throw new IllegalStateException(message);
                        }
                        result = new np.f_2((kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor) kotlin.collections.CollectionsKt.single(found));
                    }
                } else {
                    tp.t_2 entry = (tp.t_2) ((Map) scope.t.invoke()).get(name);
                    if (entry != null) {
                        zp.a_2 components = (zp.a_2) context.b;
                        cr.o_2 storageManager = components.a;
                        o_2 valuesComputation = new o_2(scope, 2);
                        cr.l_2 lockBasedStorage = (cr.l_2) storageManager;
                        lockBasedStorage.getClass();
                        cr.i_2 enumMemberNames = new cr.i_2(lockBasedStorage, valuesComputation);
                        result = qp.s_2.w(components.a, scope.n, name, enumMemberNames,
                                kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotationsKt.resolveAnnotations(context.context, entry.field), components.j.c(entry));
                    }
                }
                return result;
            }
            case 2: {
                t_2 request = (t_2) input;
                b4.i_2 context = (b4.i_2) ctx;
                zp.a_2 components = (zp.a_2) context.b;
                yo.k.f(request, "request");
                x_2 packageScope = (x_2) payloadValue;
                b4.i_2 packageContext = packageScope.b_3;
                qp.d0_2 packageFragment = packageScope.o;
                mq.c_2 packageName = packageFragment.s;
                mq.f_2 simpleName = request.a;
                mq.b_2 classId = new mq.b_2(packageName, simpleName);
                tp.n_2 javaClass = request.b;
                af.g_2 kotlinClassResult;
                if (javaClass != null) {
                    ri.a_2 classFinder = components.c;
                    yo.k.f(((zp.a_2) packageContext.b).d.c().c, "<this>");
                    lq.f_2 metadataVersion = lq.f_2.g;
                    classFinder.getClass();
                    yo.k.f(metadataVersion, "jvmMetadataVersion");
                    String binaryName = javaClass.c().b();
                    Class cls = com.bumptech.glide.d_2.D((ClassLoader) classFinder.b, binaryName);
                    if (cls != null) {
                        sp.b_2 kotlinClass = sp.b_2.f(cls);
                        if (kotlinClass != null) {
                            kotlinClassResult = new af.g_2(kotlinClass, 21);
                        } else {
                            kotlinClassResult = null;
                        }
                    } else {
                        kotlinClassResult = null;
                    }
                } else {
                    ri.a_2 classFinder = components.c;
                    yo.k.f(((zp.a_2) packageContext.b).d.c().c, "<this>");
                    kotlinClassResult = classFinder.h(classId, lq.f_2.g);
                }
                sp.b_2 klassInfo;
                if (kotlinClassResult != null) {
                    klassInfo = (sp.b_2) kotlinClassResult.b;
                } else {
                    klassInfo = null;
                }
                mq.b_2 resolved;
                if (klassInfo != null) {
                    resolved = tp.c_2.a(klassInfo.a);
                } else {
                    resolved = null;
                }
                if (resolved == null || resolved.b.e().d() && !resolved.c) {
                    Object lookupResult;
                    if (klassInfo != null) {
                        if ((gq.a_2) klassInfo.b.d != gq.a_2.CLASS) {
                            lookupResult = w_2.A;
                        } else {
                            fq.e_2 deserializer = ((zp.a_2) packageContext.b).d;
                            deserializer.getClass();
                            kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData classData = deserializer.f(klassInfo);
                            np.f_2 found;
                            if (classData == null) {
                                found = null;
                            } else {
                                found = deserializer.c().t.a(tp.c_2.a(klassInfo.a), classData);
                            }
                            if (found != null) {
                                lookupResult = new u_2(found);
                            } else {
                                lookupResult = v_2.A;
                            }
                        }
                    } else {
                        lookupResult = v_2.A;
                    }
                    if (lookupResult instanceof u_2) {
                        result = ((u_2) lookupResult).A;
                    } else if (!(lookupResult instanceof w_2)) {
                        if (!(lookupResult instanceof v_2)) {
                            throw new androidx.fragment.app.h0_2(0);
                        }
                        if (javaClass == null) {
                            se.a_2 finder = components.b;
                            finder.getClass();
                            mq.c_2 pkg = classId.g();
                            yo.k.e(pkg, "getPackageFqName(...)");
                            String relativeName = StringsKt.replace(classId.h().b(), '.', '$', false);
                            String fullName = !pkg.d() ? pkg.b() + "." + relativeName : relativeName;
                            Class cls = com.bumptech.glide.d_2.D((ClassLoader) finder.a, fullName);
                            if (cls != null) {
                                javaClass = new tp.n_2(cls);
                            } else {
                                javaClass = null;
                            }
                        }
                        mq.c_2 fqName;
                        if (javaClass != null) {
                            fqName = javaClass.c();
                        } else {
                            fqName = null;
                        }
                        if (fqName != null && !fqName.d() && fqName.e().equals(packageFragment.s)) {
                            j_2 descriptor = new j_2(context, packageFragment, javaClass, null);
                            components.s.getClass();
                            result = descriptor;
                        }
                    }
                }
                return result;
            }
            case 3: {
                Name name = (Name) input;
                yo.k.f(name, "name");
                Object enumEntries = payloadValue;
                ProtoBuf.EnumEntry entry = (ProtoBuf.EnumEntry) ((Map) field(enumEntries, "enumEntryProtos")).get(name);
                if (entry != null) {
                    DeserializedClassDescriptor owner = (DeserializedClassDescriptor) ctx;
                    DeserializationContext ownerContext = owner.getC();
                    result = EnumEntrySyntheticClassDescriptor.create(ownerContext.getStorageManager(), owner, name, (NotNullLazyValue) field(enumEntries, "enumMemberNames"),
                            new DeserializedAnnotations(ownerContext.getStorageManager(), () -> kotlin.collections.CollectionsKt.toList(ownerContext.getComponents().getAnnotationAndConstantLoader().loadEnumEntryAnnotations(owner.getThisAsProtoContainer$deserialization(), entry))), SourceElement.NO_SOURCE);
                }
                return result;
            }
            case 4: {
                Throwable error = (Throwable) input;
                y.h_2 completer = (y.h_2) payloadValue;
                if (error != null) {
                    if (error instanceof CancellationException) {
                        completer.d = true;
                        y.j_2 future = completer.b;
                        if (future != null && future.b.cancel(true)) {
                            completer.a = null;
                            completer.b = null;
                            completer.c = null;
                        }
                    } else {
                        completer.d = true;
                        y.j_2 future = completer.b;
                        if (future != null && future.b.h(error)) {
                            completer.a = null;
                            completer.b = null;
                            completer.c = null;
                        }
                    }
                } else {
                    Object state = ((rr.y_2) ctx).B();
                    if (state instanceof Incomplete) {
                        throw new IllegalStateException("This job has not completed yet");
                    }
                    if (state instanceof rr.n_2) {
                        throw sneakyThrow(((rr.n_2) state).a);
                    }
                    Object value = rr.v_2.q(state);
                    completer.d = true;
                    y.j_2 future = completer.b;
                    if (future != null) {
                        y.i_2 delegate = future.b;
                        delegate.getClass();
                        Object stored = value == null ? y.g_2.z : value;
                        if (y.g_2.s.d(delegate, null, stored)) {
                            y.g_2.b(delegate);
                            completer.a = null;
                            completer.b = null;
                            completer.c = null;
                        }
                    }
                }
                return unit;
            }
            case 5: {
                kotlin.Unit ignored = (kotlin.Unit) input;
                ArrayList list = (ArrayList) payloadValue;
                try {
                    if (list.size() > 0) {
                        Object entry = list.get(list.size() > 1 ? 1 : 0);
                        yo.k.e(entry, "get(...)");
                        List urls = (List) dm.d_2.a((String) StringsKt.split((CharSequence) entry, new String[]{","}, false, 2)
                                .get(1));
                        VideoLinkHandler linkHandler = (VideoLinkHandler) ctx;
                        dm.g_2[] emptyArgs = new dm.g_2[0];
                        linkHandler.launchVideoPlayer((String) ((List) dm.d_2.b((List) urls, emptyArgs)).get(0), "", "instagram_video");
                    }
                } catch (Exception ignoredError) {
                    Toast.makeText(((VideoLinkHandler) ctx).context, "Something went wrong", 0).show();
                }
                return unit;
            }
            case 6: {
                kotlin.Unit ignored = (kotlin.Unit) input;
                Ref.ObjectRef urlRef = new Ref.ObjectRef(); // VideoLinkHandler hands the redirected link over in a Ref.ObjectRef
                urlRef.element = ((Ref.ObjectRef) payloadValue).element;
                VideoLinkHandler linkHandler = (VideoLinkHandler) ctx;
                Context context = linkHandler.context;
                try {
                    if (urlRef.element != null) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
                        WebView webView = new WebView(context);
                        LinearLayout layout = new LinearLayout(context);
                        View hiddenInput = new EditText(context);
                        hiddenInput.setVisibility(8);
                        layout.setOrientation(1);
                        layout.addView(webView, -1, -1);
                        layout.addView(hiddenInput, -1, -2);
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.setFocusableInTouchMode(true);
                        webView.requestFocus(130);
                        webView.getSettings().setUseWideViewPort(true);
                        webView.clearCache(true);
                        String url = (String) urlRef.element;
                        if (url != null) {
                            webView.loadUrl(url);
                        }
                        webView.setWebViewClient(new LoginWebViewClient(linkHandler, webView));
                        builder.setView(layout);
                        Ref.ObjectRef dialogRef = new Ref.ObjectRef();
                        linkHandler.scope.launchWhenStarted(new FetchCoroutine(dialogRef, builder, null, 0));
                        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) dialogRef.element;
                        webView.addJavascriptInterface(new HtmlBridge(linkHandler, dialog), "HtmlViewer");
                    } else {
                        String videoUrl = linkHandler.videoUrl;
                        if (videoUrl != null) {
                            linkHandler.launchVideoPlayer(videoUrl, "", "instagram_video");
                        } else {
                            Toast.makeText(context, "Something went wrong", 0).show();
                        }
                    }
                } catch (kotlin.UninitializedPropertyAccessException e) {
                    Toast.makeText(context, "Something went wrong", 0).show();
                } catch (Exception ex) {
                    Toast.makeText(context, "Something went wrong", 0).show();
                }
                return unit;
            }
            case 7: {
                Integer integer = (Integer) input;
                NewDashboardFragment dashboard = (NewDashboardFragment) payloadValue;
                if (integer != null) {
                    int intValue = integer;
                    if (intValue != 0) {
                        if (intValue != 1) {
                            if (intValue != 2) {
                                if (intValue != 3) {
                                    if (intValue == 4) {
                                        dashboard.handleFifthOption();
                                    }
                                } else {
                                    dashboard.handleFourthOption();
                                }
                            } else {
                                dashboard.handleThirdOption();
                            }
                        } else {
                            dashboard.handleSecondOption();
                        }
                    } else {
                        dashboard.handleFirstOption();
                    }
                    androidx.lifecycle.LiveData videos = ((videolist.VideoListViewModel) ctx).videos;
                    if (videos != null) {
                        ((androidx.lifecycle.MutableLiveData) videos).postValue(null);
                    }
                }
                return unit;
            }
            case 8: {
                int index = ((Number) input).intValue();
                TypeEnhancementInfo overrides = (TypeEnhancementInfo) payloadValue;
                JavaTypeQualifiers qualifiers;
                if (overrides != null) {
                    qualifiers = overrides.getMap().get(index);
                    if (qualifiers != null) {
                        return qualifiers;
                    }
                }
                JavaTypeQualifiers[] computed = (JavaTypeQualifiers[]) ctx;
                if (index >= 0 && index <= computed.length - 1) {
                    qualifiers = computed[index];
                } else {
                    qualifiers = JavaTypeQualifiers.Companion.getNONE();
                }
                return qualifiers;
            }
            case 9: {
                yo.k.f(input, "$this$extractNullability");
                eq.p_2 typeContext = (eq.p_2) payloadValue;
                b4.i_2 context = (b4.i_2) typeContext.d;
                kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker type = ((eq.a_2) ctx).a;
                kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor annotation = (kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor) input;
                if (annotation instanceof f_2) {
                    ((zp.a_2) context.b).t.getClass();
                    if (((f_2) annotation).g || (wp.a_2) typeContext.e == wp.a_2.TYPE_PARAMETER_BOUNDS) {
                        handled = true;
                        return handled;
                    }
                }
                if (type != null) {
                    kotlin.reflect.jvm.internal.impl.types.KotlinType kotlinType = (kotlin.reflect.jvm.internal.impl.types.KotlinType) type;
                    mq.f_2 name = kp.i_2.e;
                    kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor classifier = kotlinType.getConstructor().getDeclarationDescriptor();
                    if (classifier != null && kp.i_2.r(classifier) != null) {
                        ((zp.a_2) context.b).q.getClass();
                        Object targetArgument = wp.c_2.c(annotation, kp.n_2.t);
                        if (targetArgument != null) {
                            ArrayList targets = wp.c_2.a(targetArgument, false);
                            if (!targets.isEmpty()) {
                                Iterator iterator = targets.iterator();
                                do {
                                    if (!iterator.hasNext()) {
                                        return handled;
                                    }
                                } while (!yo.k.a((String) iterator.next(), "TYPE"));
                                ((zp.a_2) context.b).t.getClass();
                                handled = true;
                            }
                        }
                    }
                }
                return handled;
            }
            case 10:
                if ((Boolean) input) {
                    ((SpamReportFragment) payloadValue).dismiss();
                } else {
                    ViewFinder.showMessage((androidx.fragment.app.FragmentActivity) ctx, "Something went wrong", 0, SpamReportFragment.MESSAGE_CALLBACK, 12);
                }
                return unit;
            case 11: {
                Response response = (Response) input;
                InviteModuleActivity activity = (InviteModuleActivity) payloadValue;
                yo.k.f(response, "it");
                if (response.code() == 200) {
                    ShortenedUrlModel urlModel = (ShortenedUrlModel) response.body();
                    if (urlModel != null) {
                        result = urlModel.getShortUrl();
                    }
                    activity.shortUrl = (String) result;
                    activity.shareCampaign((CampaignModel) ctx, activity);
                } else {
                    ViewFinder.showMessage(activity, "Something went wrong", 24, UnitLambda.MESSAGE_CALLBACK, 8);
                }
                return unit;
            }
            case 12: {
                Throwable error = (Throwable) input;
                ((CancellationSignal) payloadValue).cancel();
                ((kotlinx.coroutines.Job) ctx).cancel(null);
                return unit;
            }
            case 13: {
                Response response = (Response) input;
                yo.k.f(response, "respose");
                Object body = response.body();
                LoginActivity activity = (LoginActivity) payloadValue;
                LoginActivity.showErrorState(activity);
                if (response.code() == 200) {
                    ResponseSendOTP otp = (ResponseSendOTP) body;
                    boolean okay = yo.k.a(otp != null ? otp.getRESULT() : null, "SUCCESS");
                    String str = "";
                    if (okay) {
                        String RESPONSE;
                        if (otp != null && (RESPONSE = otp.getRESPONSE()) != null) {
                            Toast.makeText(activity, StringsKt.replace(RESPONSE, "OTP", "Code", true), 1).show();
                        }
                        LoginViews views = activity.binding;
                        List list = StringsKt.split(String.valueOf(views != null ? ((EditText) views.edtCountryCode).getText() : null),
                                new String[]{"+"}, false, 0);
                        activity.countryDialCode = (String) (list.size() > 1 ? list.get(1) : list.get(0));
                        if (StringsKt.equals(activity.countryCode, "IN", true)) {
                            String dial = activity.countryDialCode;
                            LoginViews views2 = activity.binding;
                            str = dial + String.valueOf(views2 != null ? ((EditText) views2.edtMobile).getText() : null);
                        }
                        String email = (String) ctx;
                        String country = activity.countryCode.toUpperCase(Locale.ROOT);
                        yo.k.e(country, "toUpperCase(...)");
                        OtpBottomSheet sheet = new OtpBottomSheet();
                        Bundle bundle = new Bundle();
                        bundle.putString("ARG_MOBILE", str);
                        bundle.putString("ARG_EMAIL", email);
                        bundle.putString("ARG_COUNTRY", country);
                        bundle.putString("ARG_FROM_MODULE", "SIGNIN");
                        bundle.putString("ARG_FIRSTNAME", null);
                        bundle.putString("ARG_LASTNAME", null);
                        bundle.putString("ARG_GENDER", null);
                        sheet.setArguments(bundle);
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        yo.k.e(supportFragmentManager, "getSupportFragmentManager(...)");
                        if (!supportFragmentManager.isStateSaved()) {
                            sheet.show(activity.getSupportFragmentManager(), "otpBottomSheet");
                        }
                    }
                }
                return unit;
            }
            case 14: {
                Response response = (Response) input;
                OtpBottomSheet sheet = (OtpBottomSheet) payloadValue;
                yo.k.f(response, "respose");
                Object body = response.body();
                if (response.code() == 200) {
                    ResponseAddOTP otp = (ResponseAddOTP) body;
                    if (yo.k.a(otp != null ? otp.getRESULT() : null, "SUCCESS")) {
                        String mobile;
                        if (otp != null) {
                            mRESPONSE message = otp.getRESPONSE();
                            if (message != null) {
                                mobile = message.getMobile();
                            } else {
                                mobile = null;
                            }
                        } else {
                            mobile = null;
                        }
                        sheet.sendOtpRequest(mobile, (String) ctx);
                        return unit;
                    }
                }
                OtpBottomSheet.showContentHideProgress(sheet);
                return unit;
            }
            case 15: {
                Response response = (Response) input;
                yo.k.f(response, "it");
                Loggers loggers = (Loggers) payloadValue;
                List list = (List) ((androidx.fragment.app.r_2) ((PageLoader) ctx).responseMapper).invoke(response);
                loggers.onPageLoaded(20, list);
                return unit;
            }
            case 16: {
                View root = (View) input;
                ((Ref.ObjectRef) payloadValue).element = root != null ? (EditText) root.findViewById(R.id.etUrl) : null;
                if (root != null) {
                    result = (TextView) root.findViewById(R.id.tvInstructions);
                }
                if (result != null) {
                    ((TextView) result).setText(AppUtils.fromHtmlCompat(((ShortVideosHomeFragment) ctx)
                            .getString(R.string.facebook_instructions)));
                }
                return unit;
            }
            case 17:
                Throwable error = (Throwable) input;
                ((android.os.Handler) field(payloadValue, "handler")).removeCallbacks((Runnable) ctx);
                return unit;
            default:
                File file = (File) input;
                BackupManager manager = (BackupManager) payloadValue;
                manager.logDriveEvent(BackupAction.BACKUP, "SUCCESS");
                String description = "Backup File created in \nMy Drive -> SolsavelBackup -> ".concat(
                        (String) ctx);
                InfoDialogFragment dialog = new InfoDialogFragment();
                Bundle bundle = BundleFactory.createBundle(0, "ARG_RES_VIEW", "ARG_NEGATIVE", null);
                bundle.putString("ARG_POSITIVE", "Ok");
                bundle.putString("ARG_SKIP_NOW", null);
                bundle.putString("ARG_DESCRIPTION", description);
                bundle.putString("ARG_TITLE", "Backup Completed");
                bundle.putBoolean("ARG_SHOWCANCEL", true);
                dialog.setArguments(bundle);
                dialog.setOnPositive(new DismissAction(dialog, 11));
                androidx.lifecycle.LifecycleCoroutineScope scope = manager.getScope();
                if (scope != null) {
                    scope.launchWhenStarted(new androidx.lifecycle.u_2(dialog, manager, null, 17));
                }
                manager.setProgressVisible(false);
                return unit;
        }
    }

    public DispatchLambda(LazyJavaClassMemberScope scope, LazyJavaResolverContext context) {
        super(1);
        this.a = 1;
        this.b = scope;
        this.c = context;
    }

    // Reads a library object's private field (kinds whose library classes keep the value private).
    private static Object field(Object owner, String name) {
        try {
            for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
                for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                    if (f.getName().equals(name)) {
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

    // Calls a library object's private one-argument method by name.
    private static Object call(Object owner, String name, Object argument) {
        try {
            for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
                for (java.lang.reflect.Method m : c.getDeclaredMethods()) {
                    if (m.getName().equals(name) && m.getParameterCount() == 1) {
                        m.setAccessible(true);
                        return m.invoke(owner, argument);
                    }
                }
            }
            throw new NoSuchMethodException(name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
