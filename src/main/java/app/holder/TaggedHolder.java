/*
 * Gathers many small, unrelated helpers in one class: the kind field records which constructor
 * built the object, and the untyped slots first and second hold whatever that kind needs, which
 * every method casts back to the types it expects. A method called on an instance built for a
 * different kind will usually fail at those casts. Some slots carry state across calls: the
 * request map links logSentRequest to a later createRequestBundle, the holder-to-record map is
 * shared by the layout-info methods, and the Reed-Solomon generator list grows and is reused.
 * getInstance keeps one lazily created, process-wide logging instance.
 */
package app.holder;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.database.Cursor;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import kotlin.NoWhenBranchMatchedException;

import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;

import kotlin.reflect.jvm.internal.impl.types.ErasureTypeAttributes;

import base.EglCore;
import base.RequestBuilder;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import kotlin.collections.builders.SetBuilder;

import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;
import kotlin.reflect.jvm.internal.impl.storage.MemoizedFunctionToNotNull;

import androidx.core.content.res.ResourcesCompat.FontCallback;

import retrofit2.Converter;
import retrofit2.Callback;
import calls.HttpCall;
import io.reactivex.exceptions.Exceptions;

import kotlin.text.Charsets;

import com.google.android.exoplayer2.util.Assertions;

import app.chips.OnChipCheckedListener;
import com.google.android.material.chip.ChipGroup.OnCheckedChangeListener;

import collections.IntArrayUtils;
import kotlin.collections.CollectionsKt;

import com.facebook.appevents.InternalAppEventsLogger;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;


import kotlin.reflect.jvm.internal.impl.types.TypeParameterErasureOptions;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

import kotlin.LazyKt;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.EncodeStrategy;

import errorcorrection.GaloisField;
import errorcorrection.GenericGFPoly;

import kotlin.reflect.jvm.internal.impl.types.error.ErrorType;

import app.holder.TypefaceResult;

import formats.FormatBuilder;
import com.google.android.exoplayer2.Format;

import kotlin.jvm.functions.Function1;

import headers.HeaderBuilder;

import java.io.Reader;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.Response;

import app.dialer.ContactShortcutIcon;

import ids.TrackIdSource;

import kotlin.jvm.internal.Lambda;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.Strictness;

import keys.ClassTripleKey;

import media.HeaderList;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.TrackOutput;

import org.json.JSONObject;

import kotlin.Lazy;
import android.util.Pair;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import recycler.InfoRecord;
import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo;

import com.bumptech.glide.load.engine.Resource;

import videolist.TaskRunnable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

import shortcuts.ContactEntry;
import app.shortcuts.ShortcutBuilders;

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedFunctionEnhancementInfo;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeEnhancementInfo;

import status.Status;

import okio.BufferedSource;

import tasks.TaskTracker;

import transforms.DescriptorTransform;

import typeops.TypeConversions;

import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser;
import kotlin.reflect.jvm.internal.impl.types.FlexibleType;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutionKt;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;

import okhttp3.HttpUrl;

import app.share.ShareUtils;

import java.util.Objects;

// Shared holder whose two slots are interpreted according to kind.
public final class TaggedHolder implements OnChipCheckedListener, OnCompleteListener, Converter, DataSource.Factory, ResourceEncoder {

    /**
     * Lazily set by getInstance; it is never reset, so the first Context passed in decides what
     * that logger is bound to.
     */
    public static TaggedHolder instance;

    /**
     * Chooses how first and second are read. toString checks it only for kind 2; the other methods
     * rely on the caller having picked a matching instance.
     */
    public final int kind;

    public Object first;

    public Object second;

    /**
     * Synchronized so that two threads calling at once cannot each create an instance. Kind 0
     * takes the default branch of the Context constructor, which makes an app-events logger and a
     * request-id map.
     */
    public static synchronized TaggedHolder getInstance(Context context) {
        if (instance == null) {
            instance = new TaggedHolder(context, 0);
        }
        return instance;
    }

    /**
     * Treats the rows as the rows of first, then one header row, then the rows of second. With 3
     * rows in first and 2 in second, positions 0 to 2 map to rows of first, 3 is the header, and 4
     * and 5 map to rows 0 and 1 of second. The cursor is moved to the row and then returned, so
     * callers read it at once.
     */
    public Cursor getCursorForPosition(int position) {
        if (this.first != null) {
            int offset = position - ((Cursor)this.first).getCount();
            // A negative offset means the position lies inside first. Otherwise it is rebased so
            // that 0 now points just past first's rows.
            if (offset < 0) {
                ((Cursor)this.first).moveToPosition(position);
                return (Cursor)this.first;
            }
            position = offset;
        }
        if ((Cursor)this.second != null) {
            // After rebasing, position 0 is the header row, which no cursor backs, so the header
            // check is handed to checkState.
            ShareUtils.checkState(position != 0, "No valid cursor, position is nearby places header.");
            // Skips the header so the remaining index counts rows of second from zero.
            position--;
            if ((position - ((Cursor)this.second).getCount()) < 0) {
                ((Cursor)this.second).moveToPosition(position);
                return (Cursor)this.second;
            }
        }
        // Reached when both cursors are null, or when the position runs past the end of second.
        throw new IllegalStateException("No valid cursor.");
    }

    /**
     * Uses the same layout as getCursorForPosition but returns 1 for a row of first, 2 for the
     * header and 3 for a row of second. Keep the two methods in step whenever the layout changes.
     */
    public int getRowType(int position) {
        if (this.first != null) {
            position -= ((Cursor)this.first).getCount();
            if (position < 0) {
                return 1;
            }
        }
        if ((Cursor)this.second != null) {
            if (position == 0) {
                return 2;
            }
            position--;
            if ((position - ((Cursor)this.second).getCount()) < 0) {
                return 3;
            }
        }
        throw new IllegalStateException("No valid row type.");
    }

    /**
     * Always sets request_id when an id is given. It adds function_type only if logSentRequest
     * stored one for that id, and then removes the entry, so a second call for the same id gets no
     * function_type.
     */
    public Bundle createRequestBundle(String requestID) {
        Bundle bundle = new Bundle();
        if (requestID != null) {
            String functionType = (String)((ConcurrentHashMap)this.second).get(requestID);
            bundle.putString("request_id", requestID);
            if (functionType != null) {
                bundle.putString("function_type", functionType);
                ((ConcurrentHashMap)this.second).remove(requestID);
            }
        }

        return bundle;
    }

    /**
     * Erases only the first upper bound in the list, because this is an if and not a loop. A class
     * bound keeps each type argument only if the argument exists, its parameter has not been
     * visited and the projector's substitution maps its type; any other argument becomes a star
     * projection on that parameter. A bound that is a type parameter leads to the default type if
     * the parameter was already visited, or to a recursive call on its own bounds otherwise, which
     * stops endless recursion on cyclic bounds. Any other classifier adds nothing.
     */
    public SetBuilder resolveUpperBounds(TypeSubstitutor projector, List typeParameterUpperBounds, ErasureTypeAttributes keepTypeAliases) {
        SetBuilder upperBounds = new SetBuilder();
        Iterator iterator = typeParameterUpperBounds.iterator();
        // Only the first upper bound is erased.
        if (iterator.hasNext()) {
            // The unwrapped form is taken from the same bound so that the flexible and simple
            // branches below can rebuild it.
            KotlinType upperBoundType = (KotlinType) iterator.next();
            ClassifierDescriptor classifier = upperBoundType.getConstructor().getDeclarationDescriptor();
            if (classifier instanceof ClassDescriptor) {
                Set typeParameters = keepTypeAliases.getVisitedTypeParameters();
                UnwrappedType unwrapped = upperBoundType.unwrap();
                UnwrappedType erased;
                // A flexible type has separate lower and upper bounds; each is erased on its own
                // with the same argument rule and then recombined.
                if (unwrapped instanceof FlexibleType) {
                    FlexibleType range = (FlexibleType) unwrapped;
                    SimpleType lower = range.getLowerBound();
                    // A constructor with no parameters, or with no declaration, has no arguments
                    // to erase, so the bound is kept unchanged.
                    if (!lower.getConstructor().getParameters().isEmpty() && lower.getConstructor().getDeclarationDescriptor() != null) {
                        List parameters = lower.getConstructor().getParameters();
                        Iterable iterable = parameters;
                        ArrayList arguments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        for (TypeParameterDescriptor typeParameter : (Iterable<TypeParameterDescriptor>) iterable) {
                            List argumentTypes = upperBoundType.getArguments();
                            // Arguments are matched to parameters by the parameter's index;
                            // getOrNull gives null when the bound has fewer arguments than that
                            // index, which forces a star projection.
                            TypeProjection typeArgument = (TypeProjection) IntArrayUtils.getOrNull(typeParameter.getIndex(), argumentTypes);
                            int visited = typeParameters != null && typeParameters.contains(typeParameter) ? 1 : 0;
                            lowerArgument: {
                                if (typeArgument != null && visited == 0) {
                                    TypeSubstitution substitution = projector.getSubstitution();
                                    KotlinType argumentType = typeArgument.getType();
                                    if (substitution.get(argumentType) != null) {
                                        break lowerArgument;
                                    }
                                }
                                typeArgument = new StarProjectionImpl(typeParameter);
                            }
                            arguments.add(typeArgument);
                        }
                        lower = TypeSubstitutionKt.replace(lower, arguments, lower.getAttributes());
                    }
                    SimpleType upper = range.getUpperBound();
                    if (!upper.getConstructor().getParameters().isEmpty() && upper.getConstructor().getDeclarationDescriptor() != null) {
                        List parameters = upper.getConstructor().getParameters();
                        Iterable iterable = parameters;
                        ArrayList arguments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        for (TypeParameterDescriptor typeParameter : (Iterable<TypeParameterDescriptor>) iterable) {
                            List argumentTypes = upperBoundType.getArguments();
                            TypeProjection typeArgument = (TypeProjection) IntArrayUtils.getOrNull(typeParameter.getIndex(), argumentTypes);
                            int visited = typeParameters != null && typeParameters.contains(typeParameter) ? 1 : 0;
                            upperArgument: {
                                if (typeArgument != null && visited == 0) {
                                    TypeSubstitution substitution = projector.getSubstitution();
                                    KotlinType argumentType = typeArgument.getType();
                                    if (substitution.get(argumentType) != null) {
                                        break upperArgument;
                                    }
                                }
                                typeArgument = new StarProjectionImpl(typeParameter);
                            }
                            arguments.add(typeArgument);
                        }
                        upper = TypeSubstitutionKt.replace(upper, arguments, upper.getAttributes());
                    }
                    erased = KotlinTypeFactory.flexibleType(lower, upper);
                } else {
                    // Unwrapped types are either flexible or simple here; any other kind ends in
                    // NoWhenBranchMatchedException.
                    if (!(unwrapped instanceof SimpleType)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    SimpleType simple = (SimpleType) unwrapped;
                    if (!simple.getConstructor().getParameters().isEmpty() && simple.getConstructor().getDeclarationDescriptor() != null) {
                        List parameters = simple.getConstructor().getParameters();
                        Iterable iterable = parameters;
                        ArrayList arguments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        for (TypeParameterDescriptor typeParameter : (Iterable<TypeParameterDescriptor>) iterable) {
                            List argumentTypes = upperBoundType.getArguments();
                            TypeProjection typeArgument = (TypeProjection) IntArrayUtils.getOrNull(typeParameter.getIndex(), argumentTypes);
                            int visited = typeParameters != null && typeParameters.contains(typeParameter) ? 1 : 0;
                            simpleArgument: {
                                if (typeArgument != null && visited == 0) {
                                    TypeSubstitution substitution = projector.getSubstitution();
                                    KotlinType argumentType = typeArgument.getType();
                                    if (substitution.get(argumentType) != null) {
                                        break simpleArgument;
                                    }
                                }
                                typeArgument = new StarProjectionImpl(typeParameter);
                            }
                            arguments.add(typeArgument);
                        }
                        erased = TypeOps.replaceArguments(simple, arguments, null, 2);
                    } else {
                        erased = simple;
                    }
                }
                // The erased type takes over the enhancement of the original, and the projector
                // then substitutes it in an out position.
                upperBounds.add(projector.safeSubstitute(TypeOps.inheritEnhancement(erased, unwrapped), Variance.OUT_VARIANCE));
            } else if (classifier instanceof TypeParameterDescriptor) {
                Set typeParameters = keepTypeAliases.getVisitedTypeParameters();
                if (typeParameters != null && typeParameters.contains(classifier)) {
                    // The parameter is already on the visited path, so recursing again would not
                    // end; the attributes' default type, or the lazy error type, is used instead.
                    upperBounds.add(resolveDefaultType(keepTypeAliases));
                } else {
                    List bounds = ((TypeParameterDescriptor) classifier).getUpperBounds();
                    // Recursion passes the same attributes, so the visited set they carry is what
                    // ends the recursion.
                    upperBounds.addAll(resolveUpperBounds(projector, bounds, keepTypeAliases));
                }
            }
        }
        // Returns whatever the builder holds, which is empty when the list is empty or the first
        // bound's classifier is neither a class nor a type parameter.
        return ShareUtils.build(upperBounds);
    }

    @Override
    public final boolean encode(Object data, File file, Options options) {
        Resource resource = (Resource)data;
        return ((ResourceEncoder)this.second).encode(new BitmapResource(((BitmapDrawable)resource.get()).getBitmap(), (BitmapPool)this.first), file, options);
    }

    @Override
    public void onChipSelectionChanged(ChipGroup group, ArrayList checkedIdArrayList) {
        if (!((ChipGroup) this.second).isSingleSelection()) {
            return;
        }
        ((OnCheckedChangeListener) this.first).onCheckedChanged(group, ((ChipGroup) this.second).getCheckedChipId());
    }

    // Computes the Reed-Solomon check words for the data part of received and writes them into its tail.
    public void correctErrorsWithOurGF(int numECCodewords, int[] received) {
        // The field and the cached generator list come from the GaloisField constructor, which
        // seeds the list with the constant polynomial 1. Entry k is therefore the generator of
        // degree k.
        GaloisField field = (GaloisField) this.first;
        if (numECCodewords == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        // With 10 received words and 4 check words, words 0 to 5 are data and words 6 to 9 receive
        // the check words.
        int dataSize = received.length - numECCodewords;
        if (dataSize <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }
        ArrayList generators = (ArrayList) this.second;
        // The cache is extended only when the needed degree is missing. Generators are built once
        // and kept for later calls on this instance.
        if (numECCodewords >= generators.size()) {
            GenericGFPoly lastGenerator = (GenericGFPoly) generators.get(generators.size() - 1);
            // Each new generator is the previous one times (x + a^(degree - 1 + generatorBase)),
            // with coefficients stored highest degree first. Asking for 2 check words with only
            // [1] cached adds degree 1 and degree 2, so the list then holds indices 0 to 2.
            for (int degree = generators.size(); degree <= numECCodewords; degree++) {
                int[] factor = new int[2];
                factor[0] = 1;
                int expIndex = degree - 1 + field.generatorBase;
                factor[1] = field.expTable[expIndex];
                if (factor[0] == 0) {
                    int firstNonZero;
                    for (firstNonZero = 1; firstNonZero < 2 && factor[firstNonZero] == 0; firstNonZero++) {}
                    if (firstNonZero == 2) {
                        factor = new int[]{0};
                    } else {
                        int trimmedLength = 2 - firstNonZero;
                        int[] trimmed = new int[trimmedLength];
                        System.arraycopy(factor, firstNonZero, trimmed, 0, trimmedLength);
                        factor = trimmed;
                    }
                }
                GaloisField lastField = lastGenerator.field;
                if (!lastField.equals(field)) {
                    throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
                }
                int[] lastCoefficients = lastGenerator.coefficients;
                // A zero leading coefficient marks the zero polynomial, and any product with it is
                // zero.
                if (lastCoefficients[0] == 0 || factor[0] == 0) {
                    lastGenerator = lastField.zero;
                } else {
                    int length = lastCoefficients.length;
                    int factorLength = factor.length;
                    int[] product = new int[length + factorLength - 1];
                    for (int i = 0; i < length; i++) {
                        int coefficient = lastCoefficients[i];
                        for (int j = 0; j < factorLength; j++) {
                            // Multiplication is plain convolution of coefficients, with addition
                            // in the field done as XOR.
                            product[i + j] ^= lastField.multiply(coefficient, factor[j]);
                        }
                    }
                    lastGenerator = new GenericGFPoly(lastField, product);
                }
                generators.add(lastGenerator);
            }
        }
        GenericGFPoly generator = (GenericGFPoly) generators.get(numECCodewords);
        int[] info = new int[dataSize];
        System.arraycopy(received, 0, info, 0, dataSize);
        // The data part is copied out and its leading zero words are stripped, so the polynomial's
        // degree matches its highest nonzero coefficient. All zeros becomes the single coefficient
        // 0.
        if (dataSize == 0) {
            throw new IllegalArgumentException();
        }
        if (dataSize > 1 && info[0] == 0) {
            int firstNonZero;
            for (firstNonZero = 1; firstNonZero < dataSize && info[firstNonZero] == 0; firstNonZero++) {}
            if (firstNonZero == dataSize) {
                info = new int[]{0};
            } else {
                int trimmedLength = dataSize - firstNonZero;
                int[] trimmed = new int[trimmedLength];
                System.arraycopy(info, firstNonZero, trimmed, 0, trimmedLength);
                info = trimmed;
            }
        }
        if (numECCodewords < 0) {
            throw new IllegalArgumentException();
        }
        int infoLength = info.length;
        // Multiplies the data polynomial by x to the power numECCodewords: the data coefficients
        // go first, followed by numECCodewords zero slots that the remainder will fill.
        int[] shifted = new int[infoLength + numECCodewords];
        for (int i = 0; i < infoLength; i++) {
            shifted[i] = field.multiply(info[i], 1);
        }
        GenericGFPoly container = new GenericGFPoly(field, shifted);
        GaloisField generatorField = generator.field;
        int[] generatorCoefficients = generator.coefficients;
        boolean sameField = field.equals(generatorField);
        GenericGFPoly zero = field.zero;
        if (!sameField) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (generatorCoefficients[0] == 0) {
            throw new IllegalArgumentException("Divide by 0");
        }
        int generatorDegree = generator.getDegree();
        // Coefficients are stored highest degree first, so this index picks the generator's
        // leading coefficient.
        int denominatorLeadingTerm = generatorCoefficients[generatorCoefficients.length - 1 - generatorDegree];
        if (denominatorLeadingTerm == 0) {
            throw new ArithmeticException();
        }
        // The inverse is found through the log and exp tables: exp[size - 1 - log a] times a gives
        // exp[size - 1], which these tables treat as 1.
        int inverseDenominatorLeadingTerm = field.expTable[field.size - field.logTable[denominatorLeadingTerm] - 1];
        GenericGFPoly quotient = zero;
        // Polynomial long division. Each pass scales the generator by leading(container) over
        // leading(generator), shifts it by the degree difference and XORs it in, which cancels the
        // container's leading term. The loop stops when the container's degree drops below the
        // generator's or the container becomes zero.
        while (true) {
            int[] containerCoefficients = container.coefficients;
            if (container.getDegree() < generator.getDegree() || containerCoefficients[0] == 0) {
                break;
            }
            int degreeDifference = container.getDegree() - generator.getDegree();
            int containerDegree = container.getDegree();
            int scale = field.multiply(containerCoefficients[containerCoefficients.length - 1 - containerDegree], inverseDenominatorLeadingTerm);
            GaloisField termField = generator.field;
            if (degreeDifference < 0) {
                throw new IllegalArgumentException();
            }
            GenericGFPoly term;
            if (scale == 0) {
                term = termField.zero;
            } else {
                int termLength = generatorCoefficients.length;
                // The extra degreeDifference slots stay zero, which multiplies the scaled
                // generator by x to the degreeDifference.
                int[] termCoefficients = new int[termLength + degreeDifference];
                for (int i = 0; i < termLength; i++) {
                    termCoefficients[i] = termField.multiply(generatorCoefficients[i], scale);
                }
                term = new GenericGFPoly(termField, termCoefficients);
            }
            if (degreeDifference < 0) {
                throw new IllegalArgumentException();
            }
            GenericGFPoly iterationQuotient;
            if (scale == 0) {
                iterationQuotient = zero;
            } else {
                // An array of degreeDifference + 1 with scale at index 0 is the monomial scale
                // times x to the difference; it only adds up the quotient, which the result does
                // not use.
                degreeDifference++;
                int[] monomial = new int[degreeDifference];
                monomial[0] = scale;
                iterationQuotient = new GenericGFPoly(field, monomial);
            }
            quotient = quotient.addOrSubtract(iterationQuotient);
            container = container.addOrSubtract(term);
        }
        // Only the remainder is used; its coefficients are the check words.
        int[] remainder = (new GenericGFPoly[]{quotient, container})[1].coefficients;
        // A remainder shorter than numECCodewords had leading zero terms dropped. With 4 check
        // words and a 3-word remainder, one zero goes to received[dataSize], and the remainder
        // fills the next three slots.
        int padding = numECCodewords - remainder.length;
        for (int i = 0; i < padding; i++) {
            received[dataSize + i] = 0;
        }
        System.arraycopy(remainder, 0, received, dataSize + padding, remainder.length);
    }

    @Override
    public Object convert(Object value) throws IOException {
        ResponseBody body = (ResponseBody) value;
        Gson gson = (Gson) this.first;
        Reader reader = body.charStream();
        // Falls back to a reader built from the raw source, using the charset declared by the
        // content type, or UTF-8 when none is declared.
        if (reader == null) {
            BufferedSource source = body.source();
            MediaType contentType = body.contentType();
            Charset charset = Charsets.UTF_8;
            if (contentType != null) {
                Charset declared = contentType.charset(charset);
                if (declared != null) {
                    charset = declared;
                }
            }
            reader = new java.io.InputStreamReader(source.inputStream(), charset);

        }
        JsonReader jsonReader = gson.newJsonReader(reader);
        int strictness = jsonReader.getStrictness().ordinal() + 1;
        if (strictness == 0) {
            strictness = 2;
        }
        if (strictness == 0) {
            throw null;
        }
        jsonReader.setStrictness(Strictness.values()[strictness - 1]);
        Object result;
        try {
            result = ((TypeAdapter) this.second).read(jsonReader);
            // After the adapter returns, anything other than the end of the document is rejected,
            // so trailing content after one complete value counts as an error.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            body.close();
        }
        return result;
    }

    @Override
    public DataSource createDataSource() {
        return new DefaultDataSource((Context)this.first, ((DataSource.Factory)this.second).createDataSource());
    }

    /**
     * Uses the attributes' default type when it exists and can be converted to an unwrapped type.
     * Otherwise it returns the error type that the lazy in first creates on first use and then
     * reuses.
     */
    public UnwrappedType resolveDefaultType(ErasureTypeAttributes attr) {
        SimpleType defaultType = attr.getDefaultType();
        if (defaultType != null) {
            UnwrappedType converted = TypeConversions.toUnwrapped(defaultType);
            if (converted != null) {
                return converted;
            }
        }
        return (ErrorType) ((Lazy) this.first).getValue();
    }

    /**
     * The memoized function in second, from the kind 6 constructor, is keyed on the parameter and
     * the attributes together, so repeated calls with equal pairs reuse the earlier result.
     */
    public KotlinType resolveTypeParameter(TypeParameterDescriptor typeParameter, ErasureTypeAttributes typeAttr) {
        return (KotlinType)((MemoizedFunctionToNotNull)this.second).invoke(new kotlin.Pair(typeParameter, typeAttr));
    }

    @Override
    public void onComplete(Task task) {
        TaskTracker tracker = (TaskTracker) this.first;
        TaskCompletionSource source = (TaskCompletionSource) this.second;
        synchronized (tracker.lock) {
            tracker.pending.remove(source);
        }
    }

    /**
     * Makes the window surface from the EGL constructor current, using the core's context for both
     * drawing and reading.
     */
    public final void makeCurrent() {
        EglCore display =
                (EglCore) this.first;
        EGLSurface eglSurface =
                (EGLSurface) this.second;

        EGLDisplay eglDisplay =
                (EGLDisplay) display.eglDisplay;

        // A null surface means creation failed in the constructor. The pending EGL error is read
        // and logged only if it is a bad native window, and the method then returns without
        // binding anything.
        if (eglSurface == null || eglSurface == EGL14.EGL_NO_SURFACE) {
            int error = EGL14.eglGetError();
            if (error == EGL14.EGL_BAD_NATIVE_WINDOW) {
                Log.e(
                        "EglWrapper",
                        "makeCurrent:returned EGL_BAD_NATIVE_WINDOW.");
            }
            return;
        }

        if (!EGL14.eglMakeCurrent(
                eglDisplay,
                eglSurface,
                eglSurface,
                (EGLContext) display.eglContext)) {

            // A failed bind is only logged with its error code, so callers cannot tell that
            // rendering is not bound.
            Log.w(
                    "EglWrapper", "eglMakeCurrent:" + EGL14.eglGetError());
        }
    }

    /**
     * Kind 8 keeps a class name in first and a registry in second. The block fills a fresh
     * function spec; the signature is then built as the class name, a dot, the method name, the
     * parameter descriptors joined with no separator in parentheses, and the return type. The
     * signature maps to the return and parameter qualifiers in the registry's table, and a
     * repeated signature replaces the earlier entry.
     */
    public void addMethod(String name, Function1 block) {
        Map entries = TypeOps.signatures(this.second);
        Object spec = TypeOps.functionSpec(this.second, (String) this.first, name);
        // The block must run before parameters and return type are read, since it is what adds
        // them to the spec.
        block.invoke(spec);
        String className = (String) this.first;
        ArrayList parameters = TypeOps.parameters(spec);
        ArrayList parameterDescriptors = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parameters, 10));
        for (Pair pair : (ArrayList<Pair>) parameters) {
            parameterDescriptors.add((String) pair.first);
        }
        String returnType = (String) TypeOps.returnType(spec).first;
        // A return type longer than one character is wrapped as an object descriptor, so
        // "java/lang/String" becomes "Ljava/lang/String;" and a single-character primitive code
        // such as "V" stays as it is.
        String descriptor = new StringBuilder().append(name).append('(')
                .append(IntArrayUtils.joinToString(parameterDescriptors, "", null, null, DescriptorTransform.INSTANCE, 30))
                .append(')').append(returnType.length() > 1 ? "L" + returnType + ";" : returnType).toString();
        String signature = className + "." + descriptor;
        TypeEnhancementInfo returnQualifier = (TypeEnhancementInfo) TypeOps.returnType(spec).second;
        ArrayList parameterQualifiers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parameters, 10));
        for (Pair pair : (ArrayList<Pair>) parameters) {
            parameterQualifiers.add((TypeEnhancementInfo) pair.second);
        }
        entries.put(signature, new PredefinedFunctionEnhancementInfo(returnQualifier, parameterQualifiers, null));
    }

    // Flag 4 holds pre-layout info, flag 8 post-layout info; the record is recycled once neither is left.
    public ItemHolderInfo consumeInfo(ViewHolder holder, int flag) {
        SimpleArrayMap records = (SimpleArrayMap)this.first;
        // Returns null when the holder has no record or the asked flag is not set, and leaves the
        // record as it was.
        int index = records.indexOfKey(holder);
        if (index >= 0) {
            InfoRecord record = (InfoRecord)records.valueAt(index);
            if (record != null) {
                int flags = record.flags;
                if ((flags & flag) != 0) {
                    // Clears only the consumed flag, so the other kind of info stays available.
                    // With both set (12), consuming 4 leaves 8 and the record stays.
                    int remaining = record.flags = flags & ~flag;
                    ItemHolderInfo info;
                    if (flag == 4) {
                        info = record.preInfo;
                    } else {
                        if (flag != 8) {
                            throw new IllegalArgumentException("Must provide flag PRE or POST");
                        }
                        info = record.postInfo;
                    }

                    // 12 covers both the pre flag 4 and the post flag 8. Once neither is left, the
                    // record is removed from the map, wiped and returned to the pool, so it must
                    // not be used after this.
                    if ((remaining & 12) == 0) {
                        records.removeAt(index);
                        record.flags = 0;
                        record.preInfo = null;
                        record.postInfo = null;
                        InfoRecord.POOL.release(record);
                    }

                    return info;
                }
            }
        }

        return null;
    }

    /**
     * Reuses the holder's record if there is one, or takes a fresh one from the pool, then stores
     * the post-layout info and sets flag 8 that consumeInfo reads.
     */
    public void putPostInfo(ViewHolder holder, ItemHolderInfo info) {
        SimpleArrayMap records = (SimpleArrayMap)this.first;
        InfoRecord record = (InfoRecord)records.getOrDefault(holder, null);
        if (record == null) {
            record = InfoRecord.obtain();
            records.put(holder, record);
        }

        record.postInfo = info;
        record.flags |= 8;
    }

    /**
     * Sends a failure to the callback in first for the call in second. Fatal errors thrown by the
     * callback are rethrown by throwIfFatal; other errors are only printed, so they go no further.
     */
    public void info(Throwable e) {
        try {
            ((Callback) this.first).onFailure((HttpCall) this.second, e);
            return;
        } catch (Throwable failure) {
            Exceptions.throwIfFatal(failure);
            failure.printStackTrace();
            return;
        }
    }

    /**
     * Parses the raw response through the call. A parse failure goes to onFailure through info;
     * otherwise onResponse gets the result. An exception thrown by onResponse is printed and is
     * not passed on to onFailure, so the callback never gets both for one response.
     */
    public void execute(Response anRequest) {
        HttpCall call = (HttpCall) this.second;
        retrofit2.Response result;
        try {
            result = call.parseResponse(anRequest);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            info(e);
            return;
        }

        try {
            ((Callback) this.first).onResponse(call, result);
            return;
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            e.printStackTrace();
            return;
        }
    }

    public void removeEntry(ViewHolder holder) {
        LongSparseArray changedHolders = (LongSparseArray)this.second;
        // Searches from the end, comparing by identity, since the array is keyed by id and the
        // holder must be found by value. Only the last match is removed.
        int i = changedHolders.size() - 1;

        while(i >= 0 && holder != changedHolders.valueAt(i)) {
            --i;
        }

        if (i >= 0) {
            // The slot is marked DELETED instead of being removed (LongSparseArray.removeAt).
            changedHolders.removeAt(i);
        }

        // The holder's layout record is dropped as well, wiped and returned to the pool so it can
        // be reused.
        InfoRecord record = (InfoRecord)((SimpleArrayMap)this.first).remove(holder);
        if (record != null) {
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;
            InfoRecord.POOL.release(record);
        }

    }

    /**
     * Builds one shortcut for each contact entry, using the lookup key as the shortcut id and the
     * display name as both labels. The intent carries the contact's lookup URI as data and the
     * contact id as an extra. Rank is set only when it is not -1, so entries with -1 keep the
     * builder's default. The result has as many shortcuts as the map has values.
     */
    public ArrayList createShortcuts(ArrayMap contacts) {
        Context context = (Context)this.first;
        ArrayList shortcuts = new ArrayList<>(contacts.size());
        for (ContactEntry contact : (Collection<ContactEntry>) contacts.values()) {
            Intent intent = new Intent();
            intent.setClassName(context, "com.aldevan.solsavel.ringtone.shortcuts.CallContactActivity");
            long contactId = contact.id;
            long extraContactId = contact.id;
            String lookupKey = contact.lookupKey;
            Uri lookupUri = ContactsContract.Contacts.getLookupUri(contactId, lookupKey);
            String displayName = contact.displayName;
            intent.setData(lookupUri);
            intent.setAction("com.aldevan.solsavel.ringtone.shortcuts.CALL_CONTACT");
            intent.putExtra("contactId", extraContactId);
            ShortcutInfo.Builder builder = ShortcutBuilders.createBuilder(context, lookupKey).setIntent(intent)
                    .setShortLabel(displayName).setLongLabel(displayName)
                    .setIcon(((ContactShortcutIcon) this.second).createContactIcon(
                            ContactsContract.Contacts.getLookupUri(extraContactId, lookupKey), displayName, lookupKey));
            int rank = contact.rank;
            if (rank != -1) {
                ShortcutBuilders.setRank(builder, rank);
            }
            shortcuts.add(builder.build());
        }
        return shortcuts;
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        return EncodeStrategy.TRANSFORMED;
    }

    /**
     * Makes one track per format in first, each with track type 3, and stores it in the matching
     * slot of the array in second. Each format must have a CEA-608 or CEA-708 MIME type, or
     * checkArgument rejects it.
     */
    public void createCaptionTracks(ExtractorOutput extractorOutput, TrackIdSource idGenerator) {
        TrackOutput[] outputs = (TrackOutput[]) this.second;
        for (int i = 0; i < outputs.length; i++) {
            // A fresh id is generated for every track before it is requested, so no two caption
            // tracks share an id.
            idGenerator.generateNextId();
            idGenerator.checkGenerated();
            TrackOutput output = extractorOutput.track(idGenerator.trackId, 3);
            Format channelFormat = (Format) ((List) this.first).get(i);
            String mimeType = channelFormat.sampleMimeType;
            Assertions.checkArgument("application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType),
                    "Invalid closed caption MIME type provided: " + mimeType);
            String formatId = channelFormat.id;
            // A format with no id takes the generator's format id, which belongs to the id that
            // was just generated.
            if (formatId == null) {
                idGenerator.checkGenerated();
                formatId = (String) idGenerator.formatId;
            }
            // Only the id, MIME type, selection flags, language, accessibility channel and
            // initialization data are copied into the new format.
            FormatBuilder builder = new FormatBuilder();
            builder.id = formatId;
            builder.sampleMimeType = mimeType;
            builder.selectionFlags = channelFormat.selectionFlags;
            builder.language = channelFormat.language;
            builder.accessibilityChannel = channelFormat.accessibilityChannel;
            builder.initializationData = channelFormat.initializationData;
            output.format(builder.build());
            outputs[i] = output;
        }
    }

    public byte[] encodeEventMessage(EventMessage message) {
        // Kind 25 wraps the buffer in first with the data stream in second, so writes land in the
        // buffer. Resetting first makes each call return only this message's bytes.
        DataOutputStream output = (DataOutputStream) this.second;
        ByteArrayOutputStream buffer = (ByteArrayOutputStream) this.first;
        buffer.reset();
        try {
            // Layout: scheme id, a zero byte, the value (empty when null), a zero byte, the
            // duration and the id as 8-byte big-endian longs, then the raw message data.
            // writeBytes keeps only the low byte of each character.
            output.writeBytes(message.schemeIdUri);
            output.writeByte(0);
            String value = message.value;
            output.writeBytes(value == null ? "" : value);
            output.writeByte(0);
            output.writeLong(message.durationMs);
            output.writeLong(message.id);
            output.write(message.messageData);
            output.flush();
            return buffer.toByteArray();
        } catch (IOException e) {
            // The buffer is in memory, so an IOException is wrapped and rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    public void logPreparingRequest(JSONObject payload, String functionType, String requestId) {
        Bundle bundle = new Bundle();
        bundle.putString("request_id", requestId);
        bundle.putString("function_type", functionType);
        bundle.putString("payload", payload.toString());
        ((InternalAppEventsLogger) this.first).logEventImplicitly("cloud_games_preparing_request", bundle);
    }

    /**
     * Stores the request id with its function type so that createRequestBundle can add that type
     * to a later bundle and then drop the entry. A repeated id replaces the earlier type.
     */
    public void logSentRequest(JSONObject payload, String functionType, String requestId) {
        Bundle bundle = new Bundle();
        bundle.putString("request_id", requestId);
        bundle.putString("function_type", functionType);
        ((ConcurrentHashMap) this.second).put(requestId, functionType);
        bundle.putString("payload", payload.toString());
        ((InternalAppEventsLogger) this.first).logEventImplicitly("cloud_games_sent_request", bundle);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 2:
                // Only kind 2, built from a request builder, holds a URL in first; every other
                // kind uses the default object text.
                return "Request{url=" + (HttpUrl) this.first + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Status 0 means success and posts the typeface to the callback. Any other status is posted as
     * a failure carrying that status. Both go through the handler, so the callback runs on the
     * handler's thread.
     */
    public void dispatchTypefaceResult(TypefaceResult result) {
        Handler handler = (Handler) this.second;
        FontCallback callback = (FontCallback) this.first;
        int status = result.status;
        if (status == 0) {
            Typeface typeface = result.typeface;
            handler.post(new TaskRunnable(17, callback, typeface, false));
            return;
        }
        handler.post(new androidx.emoji2.text.j_2(callback, status, 5));
    }

    public void putClassList(Class dataClass, Class resourceClass, Class transcodeClass, List list) {
        // Locks on the map itself, so writers that lock the same map do not overlap. The key
        // combines the data, resource and transcode classes; an equal triple replaces the stored
        // list.
        synchronized ((androidx.collection.ArrayMap) this.second) {
            ((androidx.collection.ArrayMap) this.second).put(new ClassTripleKey(dataClass, resourceClass, transcodeClass), list);
        }
    }

    /**
     * Clears bit 1 on the holder's record and leaves the pre and post flags alone. A holder with
     * no record is ignored.
     */
    public void clearStateFlag(ViewHolder holder) {
        InfoRecord record = (InfoRecord) ((SimpleArrayMap) this.first).getOrDefault(holder, null);
        if (record == null) {
            return;
        }
        record.flags &= ~1;
    }

    /**
     * The parameter order is kind, second, first, the reverse of the constructor below, so a
     * caller that swaps them fills the slots the wrong way round.
     */
    public TaggedHolder(int kind, Object second, Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    public TaggedHolder(int kind, Object first, Object second, boolean unused) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Leaves both slots null.
     */
    public TaggedHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * The root group is not stored; only the two child groups go into the slots.
     */
    public TaggedHolder(ViewGroup root, ViewGroup first, ViewGroup second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 13 makes the holder-to-record map and the id-keyed holder array used by the layout-info
     * methods. Kind 25 makes the buffer and stream pair for encodeEventMessage. Every other kind
     * gets an atomic reference and the map that putClassList locks.
     */
    public TaggedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 13:
                first = new SimpleArrayMap();
                second = new LongSparseArray();
                return;
            case 25:
                {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream(512);
                    first = stream;
                    second = new DataOutputStream(stream);
                    return;
                }
            default:
                first = new AtomicReference<>();
                second = new androidx.collection.ArrayMap(0);
                return;
        }
    }

    /**
     * The options are not stored. The lazy error type and the memoized function both call back
     * into this instance, and the function's results are cached by the storage manager.
     */
    public TaggedHolder(TypeParameterErasureOptions options) {
        kind = 6;
        LockBasedStorageManager cacheManager = new LockBasedStorageManager("Type parameter upper bound erasure results");
        first = LazyKt.lazy(new androidx.lifecycle.DispatchFunction(this, 8));
        second = cacheManager.createMemoizedFunction(new androidx.fragment.app.r_2(this, 16));
    }

    /**
     * Records the thread that built the object alongside the value.
     */
    public TaggedHolder(Object value) {
        kind = 5;
        first = value;
        second = Thread.currentThread();
    }

    /**
     * Accepts only the four supported surface kinds, and throws for anything else. If
     * window-surface creation throws IllegalArgumentException, the error is logged and second
     * becomes null, which makeCurrent later treats as having no surface. The width and height
     * queries write into local arrays only.
     */
    public TaggedHolder(EglCore eglCore, Object surface) {
        kind = 3;
        this.second = EGL14.EGL_NO_SURFACE;
        if (!(surface instanceof SurfaceView) && !(surface instanceof Surface) && !(surface instanceof SurfaceHolder)
                && !(surface instanceof SurfaceTexture)) {
            throw new IllegalArgumentException("unsupported surface");
        }
        first = eglCore;
        int[] attributes = {12344};
        EGLSurface eglSurface;
        try {
            eglSurface = EGL14.eglCreateWindowSurface((EGLDisplay) eglCore.eglDisplay, (EGLConfig) eglCore.eglConfig, surface, attributes, 0);
        } catch (IllegalArgumentException e) {
            Log.e("EglWrapper", "eglCreateWindowSurface", e);
            eglSurface = null;
        }
        this.second = eglSurface;
        EglCore widthCore = (EglCore) first;
        int[] width = new int[1];
        EGL14.eglQuerySurface((EGLDisplay) widthCore.eglDisplay, eglSurface, 12375, width, 0);
        EglCore heightCore = (EglCore) first;
        EGLSurface currentSurface = (EGLSurface) this.second;
        int[] height = new int[1];
        EGL14.eglQuerySurface((EGLDisplay) heightCore.eglDisplay, currentSurface, 12374, height, 0);
    }

    /**
     * The map starts empty, next to the callback.
     */
    public TaggedHolder(Function1 callback) {
        kind = 11;
        first = (Lambda) callback;
        second = new ConcurrentHashMap<>();
    }

    /**
     * Keeps the builder's URL, which toString prints, and a header list made from its headers.
     */
    public TaggedHolder(RequestBuilder builder) {
        kind = 2;
        first = (HttpUrl) builder.url;
        HeaderBuilder headers = (HeaderBuilder) builder.headers;
        this.second = new HeaderList(headers);
    }

    /**
     * Kind 27 stores the application context instead of the given one, together with a default
     * HTTP data source factory for createDataSource. Any other kind, including the 0 used by
     * getInstance, makes the event logger and request map used by the logging methods.
     */
    public TaggedHolder(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 27:
                {
                    DefaultHttpDataSource.Factory settings = new DefaultHttpDataSource.Factory();
                    first = context.getApplicationContext();
                    second = settings;
                    return;
                }
            default:
                first = new InternalAppEventsLogger(context);
                second = new ConcurrentHashMap<>();
                return;
        }
    }

    /**
     * The generator list starts as the constant polynomial 1, so correctErrorsWithOurGF can always
     * extend it from the last entry.
     */
    public TaggedHolder(GaloisField field) {
        kind = 9;
        first = field;
        ArrayList generators = new ArrayList<>();
        second = generators;
        generators.add(new GenericGFPoly(field, new int[]{1}));
    }

    /**
     * The output array has one slot per format, which createCaptionTracks fills in order.
     */
    public TaggedHolder(List formats) {
        kind = 20;
        first = formats;
        second = new TrackOutput[formats.size()];
    }

    public TaggedHolder(Status status, Object value) {
        kind = 28;
        // Rejects a null status at construction so later readers can rely on first being set.
        Objects.requireNonNull(status, "status");
        first = status;
        this.second = value;
    }

    /**
     * The registry goes in second and the class name in first, which is the layout addMethod
     * expects.
     */
    public TaggedHolder(Object registry, String className) {
        kind = 8;
        this.second = registry;
        first = className;
    }

    /**
     * Unboxes color i and position i together. Positions needs at least as many entries as colors,
     * and a null entry fails when it is unboxed.
     */
    public TaggedHolder(ArrayList colors, ArrayList positions) {
        kind = 19;
        int size = colors.size();
        first = new int[size];
        second = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) first)[i] = (Integer) colors.get(i);
            ((float[]) second)[i] = (Float) positions.get(i);
        }
    }

    /**
     * Two colors placed at the start and the end, positions 0 and 1.
     */
    public TaggedHolder(int startColor, int endColor) {
        kind = 19;
        first = new int[]{startColor, endColor};
        second = new float[]{0.0F, 1.0F};
    }

    /**
     * Three colors placed at positions 0, 0.5 and 1, so the center color sits halfway.
     */
    public TaggedHolder(int startColor, int centerColor, int endColor) {
        kind = 19;
        first = new int[]{startColor, centerColor, endColor};
        second = new float[]{0.0F, 0.5F, 1.0F};
    }
}
