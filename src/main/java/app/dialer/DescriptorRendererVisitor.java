/*
 * A single class adapts one stored object, target, to many unrelated callback and helper
 * interfaces, and most instance methods first cast target to the type they need. The largest group
 * renders Kotlin declaration descriptors as source-like text: each visit method casts its data
 * argument to a StringBuilder, drives a DescriptorPrinter held in target to append annotations,
 * modifiers, keywords, names, parameters and types in a fixed order, and returns Unit.INSTANCE.
 * The other methods bridge Retrofit callbacks to a coroutine Continuation, measure RecyclerView
 * children, forward toolbar and drawer events, and update video editor, trimmer and upload
 * screens. Which methods can be used depends on the constructor that set target; calling any other
 * method fails with a ClassCastException. Two static helpers reach library members hidden from
 * other packages by reflection, and both turn reflection failures into IllegalStateException.
 */
package app.dialer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkDatabase;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.utils.VideoTrimmerView;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen;
import com.aldevan.solsavel.workmanager.BlockListAPIWorker;

import com.google.api.client.googleapis.services.AbstractGoogleClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import accessibility.ViewCommand;

import actionbar.ActionBarWrapper;

import answer.sms.ActionClickListener;

import com.google.api.services.drive.Drive;
import api.ServiceRequest;

import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;
import barcode.BarcodeEncoder;

import binding.AudioItemBinding;

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;

import chain.NodeChain;

import collections.IntArrayUtils;

import common.ContextHolder;

import components.ComponentOwner;

import kotlin.coroutines.Continuation;

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyAccessorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertySetterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

import io.reactivex.disposables.Disposable;

import app.ringtone.editor.SpeedDialogFragment;

import app.helpers.FragmentHelper;

import app.incall.presenter.CallHandler;

import com.aldevan.solsavel.ringtone.binary.common.AppComponent;

import listeners.FilterSelectionListener;

import matrix.BarcodeMatrix;

import androidx.appcompat.view.menu.MenuBuilder;
import menu.PanelMenuCallback;
import descriptors.DeclarationVisitor;

import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.name.SpecialNames;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import network.CallFuture;
import retrofit2.HttpException;
import retrofit2.Call;

import io.reactivex.SingleObserver;

import playback.PlaybackListener;

import app.prefs.PreferenceStore;

import app.editor.events.Transition;
import app.editor.events.VideoRecordActivity;

import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import androidx.recyclerview.widget.RecyclerView.LayoutParams;
import recycler.ViewHolderAdapter;

import kotlin.reflect.jvm.internal.impl.renderer.PropertyAccessorRenderingPolicy;
import renderer.ArgumentFormatter;
import renderer.DescriptorPrinter;
import renderer.PrinterOptions;
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererModifier;
import renderer.TypeFormatter;

import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;

import kotlin.ResultKt;

import config.ConfigProvider;

import io.reactivex.CompletableObserver;

import app.holder2.DeferredAction;
import app.holder2.ValueHolder;

import app.widget.RangeSeekBarView;
import trim.TrimRangeListener;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import upload.TaskObserver;
import upload.UploadProgress;

import app.media.parse.TaggedDelegate;
import util.ChainNode;

import widget.ClickListener;

import writers.BarcodeWriter;

/**
 * One instance serves only the interfaces whose methods expect its kind of target, even though the
 * class declares all of them; a descriptor printer target, for example, supports the visit methods
 * but not the layout or playback callbacks.
 */
public final class DescriptorRendererVisitor implements ContextHolder, SingleObserver, FilterSelectionListener, ClickListener, Toolbar.OnMenuItemClickListener, ViewCommand, ViewHolderAdapter, CompletableObserver, TrimRangeListener, BarcodeWriter, PlaybackListener, DeclarationVisitor, Callback, CallAdapter, TaskObserver, PanelMenuCallback, Runnable {
    /**
     * This is the only state, set once by a constructor and never replaced; its runtime type
     * decides which methods can run without a ClassCastException.
     */
    public final Object target;

    // The kind selects which backing object is created.
    public DescriptorRendererVisitor(int kind) {
        // Only two kinds are special: 19 gives an empty HashSet and 26 an empty HashMap, while any
        // other value, such as 5, reaches the BarcodeEncoder branch that encode relies on.
        if (kind != 19) {
            if (kind != 26) {
                this.target = new BarcodeEncoder(0);
                return;
            } else {
                this.target = new HashMap();
                new HashMap();
                return;
            }
        }
        this.target = new HashSet();
    }

    /**
     * Keeps the WorkDatabase itself as the target.
     */
    public DescriptorRendererVisitor(WorkDatabase workDatabase) {
        this.target = workDatabase;
    }

    public DescriptorRendererVisitor(ConstraintLayout constraintLayout, View view) {
        // The view, not the layout, becomes the target.
        this.target = view;
    }

    /**
     * Accepts any object, so the caller must pass the type that the methods it will later call
     * cast target to.
     */
    public DescriptorRendererVisitor(Object target) {
        this.target = target;
    }

    public DescriptorRendererVisitor(EditText editText) {
        // The EditText is wrapped first, so target is the DeferredAction and not the EditText
        // itself.
        this.target = new DeferredAction(editText);
    }

    /**
     * The application context must be an DialerApplication whose component is an
     * AudioItemBinding, or the casts throw.
     */
    public static DescriptorRendererVisitor fromContext(Context context) {
        // The component becomes the target, which is the shape getSettingsCache casts back to
        // AppComponent.
        AppComponent component = ((DialerApplication) (ComponentOwner) context.getApplicationContext()).component();
        return new DescriptorRendererVisitor(component);
    }

    @Override
    public boolean closeDrawer(View view) {
        // Returns false without touching the drawer when the view is not one of the layout's
        // drawers or is locked open (lock mode 2 is DrawerLayout's locked-open mode); otherwise it
        // closes that drawer with animation and reports true.
        DrawerLayout drawerLayout = (DrawerLayout) target;
        // isDrawerView is package-private in DrawerLayout, so it is called by reflection and its
        // boxed Boolean result is unboxed here; a reflection failure surfaces as
        // IllegalStateException.
        if (!(Boolean) privateCall(drawerLayout, DrawerLayout.class, "isDrawerView", new Class<?>[] {View.class}, view) || drawerLayout.getDrawerLockMode(view) == 2) {
            return false;
        }
        drawerLayout.closeDrawer(view, true);
        return true;
    }

    public void appendNode(ChainNode node) {
        // Links the node after the current tail and then moves the tail to it; the chain must
        // already have a non-null tail, and the node's own next link is left as it was.
        NodeChain chain = (NodeChain) target;
        chain.tail.next = node;
        node.previous = chain.tail;
        chain.tail = node;
    }

    public ServiceRequest buildRequest() throws java.io.IOException {
        // The request is built around this instance and then handed to the Drive client's
        // initializer, if one is set, so client-wide settings apply before the caller sees it; an
        // IOException from the initializer propagates.
        ServiceRequest request = new ServiceRequest(this);
        AbstractGoogleClient client = (Drive) target;
        if (client.getGoogleClientRequestInitializer() != null) {
            client.getGoogleClientRequestInitializer().initialize(request);
        }
        return request;
    }

    @Override
    public BarcodeMatrix encode(String contents, int format, EnumMap hints) {
        // Only format 15, the UPC-A case named in the error message, is accepted; the contents
        // gain a leading "0" and go to the BarcodeEncoder as format 8, so "12345678901" is encoded
        // as "012345678901".
        if (format == 15) {
            return ((BarcodeEncoder) target).encode("0" + contents, 8, hints);
        }
        throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(FragmentHelper.formatName(format)));
    }

    @Override
    public View getChildAt(int index) {
        // Delegates directly to the LayoutManager held in target.
        return ((LayoutManager) target).getChildAt(index);
    }

    @Override
    public int getChildCount() {
        return ((LayoutManager) target).getPaddingTop();
    }

    @Override
    public int getDecoratedBottom(View view) {
        // The bottom edge is pushed down by the item decoration and the bottom margin: a view with
        // bottom 300, an 8-pixel decoration and a 4-pixel margin yields 312. The view's layout
        // params must be RecyclerView.LayoutParams, or the cast throws.
        return view.getBottom() + ((LayoutManager) target).getBottomDecorationHeight(view) + ((ViewGroup.MarginLayoutParams) ((LayoutParams) view.getLayoutParams())).bottomMargin;
    }

    @Override
    public int getDecoratedTop(View view) {
        // The mirror of getDecoratedBottom, subtracting upward: top 100 with an 8-pixel decoration
        // and a 4-pixel margin yields 88.
        return view.getTop() - ((LayoutManager) target).getTopDecorationHeight(view) - ((ViewGroup.MarginLayoutParams) ((LayoutParams) view.getLayoutParams())).topMargin;
    }

    public ConfigProvider getSettingsCache() {
        // Needs an AppComponent target, as fromContext builds, and asks the provider again on
        // every call rather than keeping the result.
        return ((AppComponent) target).configProvider.get();
    }

    @Override
    public Type responseType() {
        // The target itself is the response type this adapter reports to Retrofit.
        return (Type) target;
    }

    @Override
    public Object adapt(Call call) {
        // The call is enqueued asynchronously and the future is returned at once, before any
        // response arrives; the TaggedDelegate created with tag 22 receives the outcome and
        // completes that future.
        CallFuture future = new CallFuture(call);
        call.enqueue(new TaggedDelegate(future, 22));
        return future;
    }

    @Override
    public int getRemainingSpace() {
        // Height minus bottom padding is the lowest y a child may reach: a 1000-pixel-high list
        // with 16 pixels of bottom padding gives 984.
        LayoutManager layoutManager = (LayoutManager) target;
        return layoutManager.getHeight() - layoutManager.getPaddingBottom();
    }

    @Override
    public void onComplete() {
        // The target's arg must be the AlertDialog and its own target the UploadProgress; the
        // dialog is dismissed before the upload's callback is notified, and run reuses this same
        // path.
        ActionClickListener listener = (ActionClickListener) target;
        ((AlertDialog) listener.arg).dismiss();
        ((UploadProgress) listener.target).callback.onComplete();
    }

    /**
     * This method serves both SingleObserver and CompletableObserver, so a failed fetch leaves the
     * flag that onSuccess writes untouched.
     */
    @Override
    public void onError(Throwable error) {
        // Errors are ignored here.
    }

    @Override
    public void onPlaybackReset() {
        // The overlay and the media player are static fields on EditorScreen, shared by every
        // screen instance; the overlay is shown on every reset, but the player is rewound to 0 and
        // paused only when one exists and is playing.
        EditorScreen editorScreen = (EditorScreen) target;
        EditorScreen.playOverlay.setVisibility(View.VISIBLE);
        if (EditorScreen.mediaPlayer != null && EditorScreen.mediaPlayer.isPlaying()) {
            EditorScreen.mediaPlayer.seekTo(0);
            EditorScreen.mediaPlayer.pause();
        }
        // The speed fragment may not have been created, so its play icon is reset only when it
        // exists.
        SpeedDialogFragment speedDialogFragment = editorScreen.speedFragment;
        if (speedDialogFragment != null) {
            speedDialogFragment.playPauseImg.setImageResource(R.drawable.ic_play_round);
        }
    }

    @Override
    public void onFilterSelected(Transition filterType) {
        VideoRecordActivity videoRecordActivity = (VideoRecordActivity) target;
        // The filter name is compared ignoring case, so any spelling of "Lut" shows the LUT panel;
        // INVISIBLE keeps the effect list's layout space, while the other branch uses GONE to drop
        // the panel from the layout entirely.
        if (filterType.name().equalsIgnoreCase("Lut")) {
            videoRecordActivity.filterPanel.setVisibility(View.VISIBLE);
            videoRecordActivity.effectList.setVisibility(View.INVISIBLE);
        } else {
            videoRecordActivity.filterPanel.setVisibility(View.GONE);
            videoRecordActivity.effectList.setVisibility(View.VISIBLE);
        }
        // Without a camera renderer the selection changes only the panels; pendingFilter is
        // neither converted nor stored.
        if (videoRecordActivity.cameraRenderer != null) {
            videoRecordActivity.getApplicationContext();
            videoRecordActivity.pendingFilter = Transition.toFilter(filterType);
            videoRecordActivity.cameraRenderer.applyFilter(videoRecordActivity.pendingFilter);
        }
    }

    @Override
    public void onMenuModeChanged(MenuBuilder menuBuilder) {
        // ActionMenuView keeps its menu builder callback private, so it is read by reflection and
        // target has to be an ActionMenuView; the event is forwarded only when
        // PanelMenuCallback.of yields a callback.
        PanelMenuCallback panelMenuCallback = PanelMenuCallback.of((MenuBuilder.Callback) privateField(target, ActionMenuView.class, "mMenuBuilderCallback"));
        if (panelMenuCallback != null) {
            panelMenuCallback.onMenuModeChanged(menuBuilder);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Feature id 0 is Window.FEATURE_OPTIONS_PANEL, so the click reaches the window callback
        // as an options menu selection, and its result is returned unchanged.
        return ((ActionBarWrapper) target).windowCallback.onMenuItemSelected(0, menuItem);
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        // The click is traced back through private fields: the ActionMenuView's click listener,
        // that listener's enclosing Toolbar through the synthetic this$0 field, and then that
        // toolbar's own listener. If the listener is not an inner class of Toolbar, this$0 is
        // missing and the lookup throws IllegalStateException.
        ActionMenuView actionMenuView = (ActionMenuView) target;
        ActionMenuView.OnMenuItemClickListener clickListener = (ActionMenuView.OnMenuItemClickListener) privateField(actionMenuView, ActionMenuView.class, "mOnMenuItemClickListener");
        if (clickListener != null) {
            Toolbar toolbar = (Toolbar) privateField(clickListener, clickListener.getClass(), "this$0");
            // Short-circuit order matters: the menu host is asked first, then the toolbar's
            // listener is read once for the null check and again for the call, and true is
            // returned only when one of them handles the item.
            if (menuHostItemSelected(toolbar, menuItem) || (privateField(toolbar, Toolbar.class, "mOnMenuItemClickListener") != null && ((Toolbar.OnMenuItemClickListener) privateField(toolbar, Toolbar.class, "mOnMenuItemClickListener")).onMenuItemClick(menuItem))) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public void onSubscribe(Disposable handle) {
    }

    @Override
    public void onSuccess(Object result) {
        // The emitted result is ignored; success alone marks the block list as fetched. apply
        // updates the in-memory preferences at once and writes them to disk asynchronously.
        PreferenceStore store = new PreferenceStore(((BlockListAPIWorker) target).appContext);
        SharedPreferences.Editor edit = store.preferences.edit();
        edit.putBoolean(store.blockListFetchedKey, true);
        edit.apply();
    }

    public void removeChildAt(int index) {
        // A child found at the index is reported as detached, through RecyclerView's private
        // dispatchChildDetached, and has its animation cleared before removal, so detach listeners
        // still see it attached; removeViewAt runs whether or not a child was found.
        RecyclerView recyclerView = (RecyclerView) target;
        View childAt = recyclerView.getChildAt(index);
        if (childAt != null) {
            privateCall(recyclerView, RecyclerView.class, "dispatchChildDetached", new Class<?>[] {View.class}, childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

    public void renderAccessor(PropertyAccessorDescriptor accessor, StringBuilder builder, String kind) {
        // The accessor policy picks the form: ordinal 0 writes the accessor's modifiers, then the
        // kind and " for ", then the whole property, as in "getter for " followed by the property;
        // ordinal 1 renders the accessor as an ordinary function; any other ordinal appends
        // nothing.
        DescriptorPrinter printer = (DescriptorPrinter) target;
        PrinterOptions options = printer.options;
        int ordinal = ((PropertyAccessorRenderingPolicy) options.accessorRenderingPolicy.getValue(PrinterOptions.PROPERTIES[32], options)).ordinal();
        if (ordinal == 0) {
            printer.appendMemberModifiers(accessor, builder);
            builder.append(kind + " for ");
            PropertyDescriptor property = accessor.getCorrespondingProperty();
            DescriptorPrinter.appendProperty(printer, property, builder);
        } else if (ordinal == 1) {
            renderFunction(accessor, builder);
        }
    }

    public void renderFunction(FunctionDescriptor function, StringBuilder builder) {
        DescriptorPrinter printer = (DescriptorPrinter) target;
        PrinterOptions options = printer.options;
        PrinterOptions modifierOptions = printer.options;
        // In start-from-name mode everything before the name is skipped, including annotations,
        // modifiers, "fun", type parameters and receiver, so the output begins at the function's
        // name.
        if (!printer.isStartFromName()) {
            // Start-from-declaration-keyword mode skips only the annotation and modifier block;
            // "fun", type parameters and receiver below are still written.
            if (!((Boolean) modifierOptions.startFromDeclarationKeyword.getValue(PrinterOptions.PROPERTIES[5], modifierOptions)).booleanValue()) {
                printer.appendAnnotations(builder, function, null);
                List contextReceivers = function.getContextReceiverParameters();
                printer.appendContextReceivers(contextReceivers, builder);
                DescriptorVisibility visibility = function.getVisibility();
                printer.appendVisibility(visibility, builder);
                // Order of the prefix is fixed: annotations, context receivers, visibility,
                // modality, member modifiers, override, then the individual flags, so moving a
                // call changes the rendered text.
                printer.appendCallableModality(builder, function);
                if (((Boolean) modifierOptions.renderFunctionModifiers.getValue(PrinterOptions.PROPERTIES[43], modifierOptions)).booleanValue()) {
                    printer.appendMemberModifiers(function, builder);
                }
                printer.appendOverride(builder, function);
                if (((Boolean) modifierOptions.renderFunctionModifiers.getValue(PrinterOptions.PROPERTIES[43], modifierOptions)).booleanValue()) {
                    // A modifier inherited from an overridden function is shown only when all modifiers are rendered.
                    boolean operator;
                    // operator is shown for an operator function that has no overridden
                    // descriptors, or none that is an operator, or whenever alwaysRenderModifiers
                    // is set. Example: an operator overriding an operator function, with
                    // alwaysRenderModifiers off, leaves operator false and prints nothing.
                    if (function.isOperator()) {
                        Collection overridden = function.getOverriddenDescriptors();
                        operator = true;
                        if (!overridden.isEmpty()) {
                            Iterator it = overridden.iterator();
                            while (it.hasNext()) {
                                if (((FunctionDescriptor) it.next()).isOperator()) {
                                    if (!((Boolean) modifierOptions.alwaysRenderModifiers.getValue(PrinterOptions.PROPERTIES[39], modifierOptions)).booleanValue()) {
                                        operator = false;
                                    }
                                    break;
                                }
                            }
                        }
                    } else {
                        operator = false;
                    }
                    // infix follows the same rule as operator, checked against the overridden
                    // functions' isInfix.
                    boolean infix = false;
                    if (function.isInfix()) {
                        Collection overridden = function.getOverriddenDescriptors();
                        infix = true;
                        if (!overridden.isEmpty()) {
                            Iterator it = overridden.iterator();
                            while (it.hasNext()) {
                                if (((FunctionDescriptor) it.next()).isInfix()) {
                                    if (!((Boolean) modifierOptions.alwaysRenderModifiers.getValue(PrinterOptions.PROPERTIES[39], modifierOptions)).booleanValue()) {
                                        infix = false;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    // Flags are appended in this fixed order, and appendModifier writes each one
                    // only when its flag is true.
                    printer.appendModifier(builder, "tailrec", function.isTailrec());
                    printer.appendModifier(builder, "suspend", function.isSuspend());
                    printer.appendModifier(builder, "inline", function.isInline());
                    printer.appendModifier(builder, "infix", infix);
                    printer.appendModifier(builder, "operator", operator);
                } else {
                    // With function modifiers switched off, suspend is the only flag still
                    // written.
                    printer.appendModifier(builder, "suspend", function.isSuspend());
                }
                printer.appendMemberKind(builder, function);
                // Verbose output adds marker comments for two hiding states that otherwise leave
                // no trace in the text.
                if (printer.isVerbose()) {
                    if (function.isHiddenToOvercomeSignatureClash()) {
                        builder.append("/*isHiddenToOvercomeSignatureClash*/ ");
                    }
                    if (function.isHiddenForResolutionEverywhereBesideSupercalls()) {
                        builder.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ");
                    }
                }
            }
            builder.append(printer.renderKeyword("fun"));
            builder.append(" ");
            List typeParameters = function.getTypeParameters();
            printer.appendTypeParameters(typeParameters, builder, true);
            printer.appendReceiver(builder, function);
        }
        // The name, value parameters and any receiver placed after the name are written in every
        // mode, including start-from-name.
        printer.appendName(function, builder, true);
        List valueParameters = function.getValueParameters();
        printer.appendValueParameters((Collection) valueParameters, function.hasSynthesizedParameterNames(), builder);
        printer.appendReceiverAfterName(builder, function);
        KotlinType returnType = function.getReturnType();
        // withoutReturnType drops the return type entirely. Otherwise, with renderUnitReturnType
        // off and a known type, a Unit return is omitted and other types get ": type"; with the
        // option on, or with no type, ": " is always written, and a missing type shows as
        // "[NULL]".
        if (!((Boolean) options.withoutReturnType.getValue(PrinterOptions.PROPERTIES[10], options)).booleanValue()) {
            if (!((Boolean) options.renderUnitReturnType.getValue(PrinterOptions.PROPERTIES[9], options)).booleanValue() && returnType != null) {
                Name builtInsName = StandardNames.BUILT_INS_PACKAGE_NAME;
                if (!KotlinBuiltIns.isUnit(returnType)) {
                    builder.append(": ");
                    builder.append(returnType == null ? "[NULL]" : printer.renderType(returnType));
                }
            } else {
                builder.append(": ");
                builder.append(returnType == null ? "[NULL]" : printer.renderType(returnType));
            }
        }
        // The where clause comes last and draws on the same type parameters that were listed
        // before the receiver.
        List typeParameters2 = function.getTypeParameters();
        printer.appendWhereClause(typeParameters2, builder);
    }

    @Override
    public void onResponse(Call call, Response response) {
        Continuation continuation = (Continuation) target;
        // Only a successful raw status resumes with the body, which a Kotlin success Result
        // carries as the plain value and which may be null; any other status resumes with a
        // failure wrapping an HttpException built from the response.
        if (response.raw().isSuccessful()) {
            continuation.resumeWith(response.body());
            return;
        }
        continuation.resumeWith(ResultKt.createFailure(new HttpException(response)));
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        ((Continuation) target).resumeWith(ResultKt.createFailure(throwable));
    }

    @Override
    public Object visitClassDescriptor(ClassDescriptor classDeclaration, Object data) {
        String str;
        StringBuilder builder = (StringBuilder) data;
        DescriptorPrinter printer = (DescriptorPrinter) target;
        PrinterOptions options = printer.options;
        // Enum entries skip visibility here and, further down, also skip type parameters, the
        // primary constructor, supertypes and the where clause.
        boolean enumEntry = classDeclaration.getKind() == ClassKind.ENUM_ENTRY;
        if (!printer.isStartFromName()) {
            printer.appendAnnotations(builder, classDeclaration, null);
            List contextReceivers = classDeclaration.getContextReceivers();
            printer.appendContextReceivers(contextReceivers, builder);
            if (!enumEntry) {
                DescriptorVisibility visibility = classDeclaration.getVisibility();
                printer.appendVisibility(visibility, builder);
            }
            // Modality is left out where it goes without saying: abstract interfaces and final
            // singletons. An abstract class passes through and is compared with its default
            // modality before being written.
            if ((classDeclaration.getKind() != ClassKind.INTERFACE || classDeclaration.getModality() != Modality.ABSTRACT) && (!classDeclaration.getKind().isSingleton() || classDeclaration.getModality() != Modality.FINAL)) {
                Modality modality = classDeclaration.getModality();
                printer.appendModality(modality, builder, DescriptorPrinter.defaultModalityOf(classDeclaration));
            }
            printer.appendMemberModifiers(classDeclaration, builder);
            // Each flag needs both a printer modifier set that includes it and a declaration that
            // has it, so disabling DATA hides "data" even on data classes.
            printer.appendModifier(builder, "inner", printer.getModifiers().contains(DescriptorRendererModifier.INNER) && classDeclaration.isInner());
            printer.appendModifier(builder, "data", printer.getModifiers().contains(DescriptorRendererModifier.DATA) && classDeclaration.isData());
            printer.appendModifier(builder, "inline", printer.getModifiers().contains(DescriptorRendererModifier.INLINE) && classDeclaration.isInline());
            printer.appendModifier(builder, "value", printer.getModifiers().contains(DescriptorRendererModifier.VALUE) && classDeclaration.isValue());
            printer.appendModifier(builder, "fun", printer.getModifiers().contains(DescriptorRendererModifier.FUN) && classDeclaration.isFun());
            // The keyword follows the ClassKind order 0 to 5; for example, ordinal 2 gives "enum
            // class". Type aliases and companions are checked first, and an unknown ordinal throws
            // NoWhenBranchMatchedException.
            if (classDeclaration instanceof TypeAliasDescriptor) {
                str = "typealias";
            } else if (classDeclaration.isCompanionObject()) {
                str = "companion object";
            } else {
                switch (classDeclaration.getKind().ordinal()) {
                    case 0:
                        str = "class";
                        break;
                    case 1:
                        str = "interface";
                        break;
                    case 2:
                        str = "enum class";
                        break;
                    case 3:
                        str = "enum entry";
                        break;
                    case 4:
                        str = "annotation class";
                        break;
                    case 5:
                        str = "object";
                        break;
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
            }
            builder.append(printer.renderKeyword(str));
        }
        // A companion in class Foo that keeps the default name renders non-verbosely as "companion
        // object of Foo"; its own name is appended only when verbose or when it differs from the
        // default. Start-from-name mode writes "companion object" here because the keyword step
        // above was skipped.
        if (DescriptorUtils.isCompanionObject(classDeclaration)) {
            if (((Boolean) options.renderCompanionObjectName.getValue(PrinterOptions.PROPERTIES[31], options)).booleanValue()) {
                if (printer.isStartFromName()) {
                    builder.append("companion object");
                }
                DescriptorPrinter.appendSpaceIfNeeded(builder);
                DeclarationDescriptor container = classDeclaration.getContainingDeclaration();
                if (container != null) {
                    builder.append("of ");
                    Name name = container.getName();
                    builder.append(printer.renderName(name, false));
                }
            }
            if (printer.isVerbose() || !Objects.equals(classDeclaration.getName(), SpecialNames.DEFAULT_NAME_FOR_COMPANION_OBJECT)) {
                if (!printer.isStartFromName()) {
                    DescriptorPrinter.appendSpaceIfNeeded(builder);
                }
                Name name2 = classDeclaration.getName();
                builder.append(printer.renderName(name2, true));
            }
        } else {
            if (!printer.isStartFromName()) {
                DescriptorPrinter.appendSpaceIfNeeded(builder);
            }
            printer.appendName(classDeclaration, builder, true);
        }
        if (!enumEntry) {
            List typeParameters = classDeclaration.getDeclaredTypeParameters();
            printer.appendTypeParameters(typeParameters, builder, false);
            printer.appendCapturedTypeParameters(classDeclaration, builder);
            // The primary constructor is printed after the type parameters, as a space,
            // annotations, visibility, "constructor" and parameters, and only for classes that are
            // not singletons and only when that option is set.
            if (!classDeclaration.getKind().isSingleton() && ((Boolean) options.renderPrimaryConstructor.getValue(PrinterOptions.PROPERTIES[7], options)).booleanValue()) {
                ClassConstructorDescriptor primaryConstructor = classDeclaration.getUnsubstitutedPrimaryConstructor();
                if (primaryConstructor != null) {
                    builder.append(" ");
                    printer.appendAnnotations(builder, primaryConstructor, null);
                    FunctionDescriptor constructorFunction = (FunctionDescriptor) primaryConstructor;
                    DescriptorVisibility visibility = constructorFunction.getVisibility();
                    printer.appendVisibility(visibility, builder);
                    builder.append(printer.renderKeyword("constructor"));
                    List valueParameters = constructorFunction.getValueParameters();
                    printer.appendValueParameters((Collection) valueParameters, primaryConstructor.hasSynthesizedParameterNames(), builder);
                }
            }
            // Supertypes are skipped for Nothing and when the only supertype is Any or Any?;
            // otherwise they follow ": " joined by ", ", as in ": Bar, Baz".
            if (!((Boolean) options.withoutSuperTypes.getValue(PrinterOptions.PROPERTIES[22], options)).booleanValue() && !KotlinBuiltIns.isNothing(classDeclaration.getDefaultType())) {
                Collection collection = classDeclaration.getTypeConstructor().getSupertypes();
                if (!collection.isEmpty() && (collection.size() != 1 || !KotlinBuiltIns.isAnyOrNullableAny((KotlinType) collection.iterator().next()))) {
                    DescriptorPrinter.appendSpaceIfNeeded(builder);
                    builder.append(": ");
                    IntArrayUtils.joinTo((Iterable) collection, builder, ", ", null, null, new TypeFormatter(printer, 1), 60);
                }
            }
            // Reuses the declared type parameters fetched above for the where clause.
            printer.appendWhereClause(typeParameters, builder);
        }
        // The text is carried by the builder, so the visit result is always Unit.
        return Unit.INSTANCE;
    }

    @Override
    public Object visitConstructorDescriptor(ClassConstructorDescriptor constructor, Object data) {
        boolean primary = constructor.isPrimary();
        StringBuilder builder = (StringBuilder) data;
        DescriptorPrinter printer = (DescriptorPrinter) target;
        printer.appendAnnotations(builder, constructor, null);
        PrinterOptions options = printer.options;
        boolean visibilityRendered;
        // Sealed classes' constructors hide their visibility unless
        // renderSealedConstructorVisibility is set; appendVisibility reports whether it actually
        // wrote anything.
        if (((Boolean) options.renderSealedConstructorVisibility.getValue(PrinterOptions.PROPERTIES[13], options)).booleanValue() || constructor.getConstructedClass().getModality() != Modality.SEALED) {
            DescriptorVisibility visibility = constructor.getVisibility();
            visibilityRendered = printer.appendVisibility(visibility, builder);
        } else {
            visibilityRendered = false;
        }
        printer.appendMemberKind(builder, constructor);
        // "constructor" is written when the option asks for it, for any secondary constructor, or
        // once a visibility was written; a primary constructor with no written visibility and the
        // option off gets no keyword.
        boolean renderKeyword = ((Boolean) options.renderConstructorKeyword.getValue(PrinterOptions.PROPERTIES[40], options)).booleanValue() || !primary || visibilityRendered;
        if (renderKeyword) {
            builder.append(printer.renderKeyword("constructor"));
        }
        ClassDescriptor owner = constructor.getConstructedClass();
        // The owner's name and type parameters are added when requested, with a separating space
        // only if the keyword came first.
        if (((Boolean) options.renderConstructorOwner.getValue(PrinterOptions.PROPERTIES[25], options)).booleanValue()) {
            if (renderKeyword) {
                builder.append(" ");
            }
            printer.appendName(owner, builder, true);
            printer.appendTypeParameters(constructor.getTypeParameters(), builder, false);
        }
        List valueParameters = constructor.getValueParameters();
        printer.appendValueParameters((Collection) valueParameters, constructor.hasSynthesizedParameterNames(), builder);
        // A secondary constructor gets " : this(...)" listing the primary constructor's parameters
        // that neither declare a default nor are varargs. With primary (a: Int, b: Int = 0, vararg
        // c: String), only a remains; if none remain, no delegation is written.
        if (((Boolean) options.renderConstructorDelegation.getValue(PrinterOptions.PROPERTIES[15], options)).booleanValue() && !primary) {
            ClassConstructorDescriptor primaryConstructor = owner.getUnsubstitutedPrimaryConstructor();
            if (primaryConstructor != null) {
                List primaryParameters = ((FunctionDescriptor) primaryConstructor).getValueParameters();
                ArrayList withoutDefaults = new ArrayList<>();
                Iterator it = primaryParameters.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    ValueParameterDescriptor parameter = (ValueParameterDescriptor) next;
                    if (!parameter.declaresDefaultValue() && parameter.getVarargElementType() == null) {
                        withoutDefaults.add(next);
                    }
                }
                if (!withoutDefaults.isEmpty()) {
                    builder.append(" : ");
                    builder.append(printer.renderKeyword("this"));
                    builder.append(IntArrayUtils.joinToString(withoutDefaults, ", ", "(", ")", ArgumentFormatter.DEFAULT, 24));
                }
            }
        }
        // The where clause appears only alongside the owner's type parameters, which are printed
        // only under the same option.
        if (((Boolean) options.renderConstructorOwner.getValue(PrinterOptions.PROPERTIES[25], options)).booleanValue()) {
            printer.appendWhereClause(constructor.getTypeParameters(), builder);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object visitFunctionDescriptor(FunctionDescriptor function, Object data) {
        StringBuilder builder = (StringBuilder) data;
        // Functions share renderFunction with the accessor policy's function form.
        renderFunction(function, builder);
        return Unit.INSTANCE;
    }

    @Override
    public Object visitPackageFragmentDescriptor(PackageFragmentDescriptor fragment, Object data) {
        StringBuilder builder = (StringBuilder) data;
        DescriptorPrinter printer = (DescriptorPrinter) target;
        // The header is labelled "package-fragment", and append returns the same builder, so the
        // container name lands right after " in ".
        printer.appendPackageHeader(fragment.getFqName(), "package-fragment", builder);
        if (printer.options.includeContainer()) {
            StringBuilder inBuilder = builder.append(" in ");
            printer.appendName(fragment.getContainingDeclaration(), inBuilder, false);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object visitPackageViewDescriptor(PackageViewDescriptor packageView, Object data) {
        StringBuilder builder = (StringBuilder) data;
        DescriptorPrinter printer = (DescriptorPrinter) target;
        // Package views name their module instead, after " in context of ".
        printer.appendPackageHeader(packageView.getFqName(), "package", builder);
        if (printer.options.includeContainer()) {
            StringBuilder contextBuilder = builder.append(" in context of ");
            printer.appendName(packageView.getModule(), contextBuilder, false);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object visitModuleDescriptor(Object data, ModuleDescriptor module) {
        StringBuilder builder = (StringBuilder) data;
        ((DescriptorPrinter) target).appendName(module, builder, true);
        return Unit.INSTANCE;
    }

    @Override
    public Object visitPropertyGetter(PropertyGetterDescriptor getter, Object data) {
        StringBuilder builder = (StringBuilder) data;
        // "getter" is the label renderAccessor prints under the accessor policy's first form.
        renderAccessor(getter, builder, "getter");
        return Unit.INSTANCE;
    }

    @Override
    public Object visitPropertySetter(PropertySetterDescriptor setter, Object data) {
        StringBuilder builder = (StringBuilder) data;
        // "setter" is passed for the same accessor form used by visitPropertyGetter.
        renderAccessor(setter, builder, "setter");
        return Unit.INSTANCE;
    }

    @Override
    public Object visitReceiverParameter(ReceiverParameterDescriptor receiver, Object data) {
        StringBuilder builder = (StringBuilder) data;
        ((DescriptorPrinter) target).appendReceiverParameter(receiver, builder, true);
        return Unit.INSTANCE;
    }

    @Override
    public Object visitTypeParameterDescriptor(TypeParameterDescriptor typeParameter, Object data) {
        StringBuilder builder = (StringBuilder) data;
        // Only the name is written, without bounds or variance, and this is the only visit method
        // that does not use the printer.
        builder.append(typeParameter.getName());
        return Unit.INSTANCE;
    }

    @Override
    public Object visitValueParameter(ValueParameterDescriptor parameter, Object data) {
        StringBuilder builder = (StringBuilder) data;
        ((DescriptorPrinter) target).appendValueParameter(parameter, true, builder, true);
        return Unit.INSTANCE;
    }

    public void updateTrimRange(int thumb, int side, long start, long end) {
        VideoTrimmerView videoTrimmerView = (VideoTrimmerView) target;
        // start and end are relative to startOffset and become absolute positions here: with
        // offset 2000, start 1500 and end 9800, the positions become 3500 and 11800. lastPosition
        // is reset to the new start.
        videoTrimmerView.startPosition = videoTrimmerView.startOffset + start;
        videoTrimmerView.lastPosition = videoTrimmerView.startPosition;
        videoTrimmerView.endPosition = videoTrimmerView.startOffset + end;
        videoTrimmerView.positionIcon.setVisibility(View.GONE);
        // Thumb 1 seeks to the start, thumb 2 seeks to the start when side is 1 and to the end
        // otherwise, and thumb 0 or any other value leaves playback where it is.
        if (thumb != 0) {
            if (thumb != 1) {
                if (thumb == 2) {
                    videoTrimmerView.seekTo((int) (side == 1 ? videoTrimmerView.startPosition : videoTrimmerView.endPosition));
                }
            } else {
                videoTrimmerView.seekTo((int) videoTrimmerView.startPosition);
            }
        }
        RangeSeekBarView rangeSeekBar = videoTrimmerView.eventListener;
        long startMs = videoTrimmerView.startPosition;
        long endMs = videoTrimmerView.endPosition;
        // Integer division truncates to whole seconds: 3500 and 11800 store 3 and 11.
        rangeSeekBar.startSeconds = startMs / 1000;
        rangeSeekBar.endSeconds = endMs / 1000;
    }

    @Override
    public Object visitTypeAliasDescriptor(TypeAliasDescriptor typeAlias, Object data) {
        StringBuilder builder = (StringBuilder) data;
        DescriptorPrinter printer = (DescriptorPrinter) target;
        printer.appendAnnotations(builder, typeAlias, null);
        DescriptorVisibility visibility = typeAlias.getVisibility();
        printer.appendVisibility(visibility, builder);
        printer.appendMemberModifiers(typeAlias, builder);
        builder.append(printer.renderKeyword("typealias"));
        builder.append(" ");
        printer.appendName(typeAlias, builder, true);
        printer.appendTypeParameters(typeAlias.getDeclaredTypeParameters(), builder, false);
        printer.appendCapturedTypeParameters(typeAlias, builder);
        // The alias must also be a TypeAliasDescriptor, or the cast throws.
        builder.append(" = ").append(printer.renderType(((TypeAliasDescriptor) typeAlias).getUnderlyingType()));
        return Unit.INSTANCE;
    }

    @Override
    public Object visitPropertyDescriptor(PropertyDescriptor property, Object data) {
        StringBuilder builder = (StringBuilder) data;
        // Properties are rendered entirely by the printer's static helper.
        DescriptorPrinter.appendProperty((DescriptorPrinter) target, property, builder);
        return Unit.INSTANCE;
    }

    @Override
    public Object provideValue() {
        // Reads the holder's value at the moment of each call rather than keeping a copy.
        return ((ValueHolder) target).value;
    }

    /**
     * An upload confirmed in its dialog (answer.sms.ActionClickListener runs this on the upload's
     * executor): when it has run, the dialog goes and the upload's observer hears of the end.
     */
    @Override
    public void run() {
        // Shares onComplete's steps, so target must have the same shape that onComplete expects.
        onComplete();
    }

    /**
     * The toolbar's menu host (MenuProvider items) sees a clicked item first. The Toolbar of the
     * appcompat version in use has no menu host, so nothing takes the item there.
     */
    private static boolean menuHostItemSelected(Toolbar toolbar, MenuItem menuItem) {
        // Returning false passes every item on to the toolbar's own listener in
        // onMenuItemSelected.
        return false;
    }

    /** A library field that its package keeps to itself, read by reflection. */
    private static Object privateField(Object owner, Class<?> type, String name) {
        try {
            // getDeclaredField finds only fields declared on that exact class, not inherited ones,
            // so type must be the declaring class.
            java.lang.reflect.Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            // Checked reflection failures, such as a missing field or a refused access, are
            // rethrown unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** A library method that its package keeps to itself, called by reflection. */
    private static Object privateCall(Object owner, Class<?> type, String name, Class<?>[] parameterTypes, Object... args) {
        try {
            // Parameter types must match the declared signature exactly, or lookup fails with
            // NoSuchMethodException.
            java.lang.reflect.Method method = type.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method.invoke(owner, args);
        } catch (ReflectiveOperationException e) {
            // An exception thrown by the called method itself arrives as
            // InvocationTargetException, which is also a ReflectiveOperationException, and so is
            // wrapped here as well.
            throw new IllegalStateException(e);
        }
    }
}
