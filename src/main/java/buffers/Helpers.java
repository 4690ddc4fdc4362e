/*
 * Collects unrelated static helpers and single-method interface implementations in one class. The
 * static helpers build intersection types, unwrap inline-class values by reflection, and decide
 * whether a caller needs an inline wrapper. Others build star projections from type parameter
 * bounds, set card padding and elevation offsets, check arguments and parse a settings JSON
 * object. The inline-class helpers chain together: resolveExpandedType finds a receiver type,
 * getJavaClass maps it through toJavaClass, and getUnboxMethod fetches the method that
 * unboxInlineValue invokes. The instance methods each satisfy one implemented interface and share
 * no state, so any instance, including the shared static ones, behaves the same.
 */
package buffers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.h0_2;

import builtins.DefaultProvider;

import calls.BoundCaller;
import calls.Caller;
import calls.InlineWrapper;

import cardview.CardViewDelegate;
import cardview.RoundRectDrawable;
import cardview.RoundRectDrawableWithShadow;

import checks.ErrorTypeChecks;

import collections.CollectionSizesKt;
import collections.CollectionsKt;

import descriptors.Accessor;
import descriptors.ClassDescriptor;
import descriptors.ClassLike;
import descriptors.ClassifierDescriptor;
import descriptors.DeclarationDescriptor;
import descriptors.Descriptor;
import descriptors.FunctionDescriptor;
import descriptors.ReceiverParameter;
import descriptors.SourceDescriptor;
import descriptors.TypeParameterDescriptor;
import descriptors.ValueDescriptor;
import descriptors.ValueParameter;

import descriptorutils.DescriptorUtils;

import dex.DexInstaller;

import errors.ErrorKind;
import errors.ErrorTypes;

import exceptions.UnsupportedTypeException;

import inlineclasses.InlineUtils;

import installer.Installer;

import intersection.IntersectionTypes;

import intrinsics.Intrinsics;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import padding.Padding;

import playcore.PriceInfo;
import playcore.Provider;

import pooling.Pool;

import prioritizer.Prioritizer;

import reflection.ClassLookup;
import reflection.ReflectionError;

import runtime.Environment;

import settings.Handler;

import settingsdata.AppSettings;
import settingsdata.FeatureFlags;
import settingsdata.ReportSettings;
import settingsdata.SessionSettings;

import shape.CardContainer;
import shape.NoOpHandler;
import shape.TrackingHandler;

import sink.Sink;

import splitinstall.Installable;
import splitinstall.LoaderFactory;

import typeutils.Utils;

import types.FlexibleType;
import types.IntersectionFactory;
import types.KotlinType;
import types.SimpleType;
import types.TypeChecks;
import types.TypeConstructor;
import types.TypeSubstitution;
import types.TypeSubstitutor;
import types.UnwrappedType;
import types.Variance;

import v4.ApiHook;
import v4.CodecInfo;
import v4.Factory;
import v4.Hook;
import v4.Holder;
import v4.Interceptor;
import v4.Listener;
import v4.Patterns;
import v4.Probe;
import v4.Releasable;
import v4.ResourceLoader;
import v4.Result;
import v4.Selector;
import v4.Updater;
import v4.Verifier;
import v4.WeakCache;

import views.PropertyAnimator;
import views.ViewCompat;

public final class Helpers implements Provider,
        PriceInfo,
        Sink,
        Interceptor,
        Handler,
        Prioritizer,
        ApiHook,
        Hook,
        Installable {
    /**
     * The static block creates four shared instances and the cache as soon as the class loads.
     * instance starts null and is filled lazily by Table's constructor, and cached starts null.
     */
    public static final Helpers placeholder;
    public static final WeakCache defaultCache;
    public static final Helpers fallbackInstance;
    public static final Helpers ignoredInstance;
    public static final Helpers emptyInstance;
    public static Helpers instance;
    public static Helpers cached = null;

    static {
        placeholder = new Helpers();
        defaultCache = new WeakCache();
        fallbackInstance = new Helpers();
        ignoredInstance = new Helpers();
        emptyInstance = new Helpers();
    }

    /**
     * An empty list throws, and a single element is returned unchanged. Otherwise each element is
     * narrowed to a SimpleType, with a flexible type contributing its delegate, while the loop
     * notes whether any element is an error type and whether any was flexible. For example, [A, B]
     * with both simple gives the intersection of A and B. [A, flexible F] gives a flexible result
     * whose first part intersects A with F's delegate and whose second part intersects the upper
     * bounds of A and F.
     */
    public static final UnwrappedType makeIntersectionType(ArrayList list) {
        int size = list.size();
        if (size == 0) {
            throw new IllegalStateException("Expected some types".toString());
        }
        if (size != 1) {
            ArrayList arrayList = new ArrayList<>(CollectionSizesKt.sizeOrDefault(list, 10));
            boolean hasError = false;
            boolean hasFlexible = false;
            for (UnwrappedType unwrappedType : (ArrayList<UnwrappedType>) list) {
                hasError = hasError || ErrorTypeChecks.isError(unwrappedType);
                SimpleType simpleType;
                if (unwrappedType instanceof SimpleType) {
                    simpleType = (SimpleType) unwrappedType;
                } else {
                    if (!(unwrappedType instanceof FlexibleType)) {
                        // Only SimpleType and FlexibleType are accepted; any other UnwrappedType
                        // subtype aborts the whole call.
                        throw new UnsupportedTypeException();
                    }
                    // This return leaves the loop early, so the error check below is skipped and
                    // later elements are never examined.
                    if (f0_2.d(unwrappedType)) {
                        return unwrappedType;
                    }
                    simpleType = ((FlexibleType) unwrappedType).delegate;
                    hasFlexible = true;
                }
                arrayList.add(simpleType);
            }
            // One error element anywhere makes the whole result an error type whose text is the
            // list's toString, even if the other elements are valid.
            if (hasError) {
                return ErrorTypes.createErrorType(ErrorKind.INTERSECTION_OF_ERROR_TYPES, list.toString());
            }
            // With no flexible inputs, the plain intersection of the simple types is enough.
            if (!hasFlexible) {
                return IntersectionTypes.INSTANCE.create(arrayList);
            }
            // Upper bounds are taken from the original list, not from the narrowed simple types,
            // so each flexible element contributes its upper bound here.
            ArrayList upperBounds = new ArrayList<>(CollectionSizesKt.sizeOrDefault(list, 10));
            for (UnwrappedType unwrappedType : (ArrayList<UnwrappedType>) list) {
                upperBounds.add(Utils.upperBound(unwrappedType));
            }
            IntersectionTypes intersectionTypes = IntersectionTypes.INSTANCE;
            return IntersectionFactory.create(intersectionTypes.create(arrayList), intersectionTypes.create(upperBounds));
        }
        return (UnwrappedType) CollectionsKt.single(list);
    }

    /**
     * Only 1 yields a TrackingHandler. Zero and every other value, negatives included, yield a new
     * NoOpHandler, so unknown types fall back to no tracking.
     */
    public static Factory newFactoryFor(int type) {
        if (type != 0) {
            if (type != 1) {
                return new NoOpHandler();
            }
            return new TrackingHandler();
        }
        return new NoOpHandler();
    }

    /**
     * Sums the elevation of every View ancestor, climbing until the first parent that is not a
     * View. The method does nothing when padding is missing or disabled. update runs only when the
     * sum differs from the stored offset; for example, parents with elevations 2 and 4 give 6, and
     * a second call with the same parents changes nothing.
     */
    public static void updateOffsetFromParents(View view, CardContainer cardContainer) {
        Padding padding = cardContainer.state.padding;
        if (padding != null && padding.enabled) {
            ViewParent parent = view.getParent();
            float offset = 0.0f;
            for (; parent instanceof View; parent = parent.getParent()) {
                View parentView = (View) parent;
                WeakHashMap<View, PropertyAnimator> animators = ViewCompat.animators;
                offset += ViewCompat.Impl.getElevation(parentView);
            }
            CardContainer.CardState cardState = cardContainer.state;
            if (cardState.offset != offset) {
                cardState.offset = offset;
                cardContainer.update();
            }
        }
    }

    @Override
    public void accept(Object object, Object error) {
        Throwable throwable = (Throwable) error;
        if (object == null) {
            Logger.logError(throwable);
        } else {
            Logger.logMessage(object.toString());
        }
    }

    @Override
    public Object apply(Object object) {
        return (byte[]) object;
    }

    /**
     * An accessor whose value is already an inline value is returned untouched. Otherwise the
     * receiver type is resolved and mapped to an inline class's Java class, and if both exist,
     * that class's unbox-impl is invoked on obj. A null type or class leaves obj as it is. Any
     * throwable, including checked reflection exceptions, is rethrown unchecked through
     * sneakyThrow.
     */
    public static final Object unboxInlineValue(Object obj, Descriptor descriptor) {
        try {
            if (descriptor instanceof Accessor && InlineUtils.isInlineValue((ValueDescriptor) descriptor)) {
                return obj;
            }
            KotlinType expandedType = resolveExpandedType(descriptor);
            if (expandedType != null) {
                Class ownerJavaClass = getJavaClass(expandedType);
                if (ownerJavaClass != null) {
                    obj = getUnboxMethod(ownerJavaClass, descriptor).invoke(obj);
                }
            }
            return obj;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The caller is wrapped in an InlineWrapper when any one of these holds, checked in order: the
     * function itself is inline, any value parameter has an inline type, the extension receiver
     * type is inline, or the resolved receiver type is inline. Otherwise the same caller is
     * returned.
     */
    public static final Caller wrapWithInlineCheck(Caller caller, FunctionDescriptor descriptor, boolean isDefault) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        boolean isInlineType = true;
        if (!InlineUtils.isInlineFunction(descriptor)) {
            List<ValueParameter> list = descriptor.getValueParameters();
            Intrinsics.checkNotNullExpressionValue(list, "descriptor.valueParameters");
            boolean hasInlineParameter = false;
            if (!list.isEmpty()) {
                for (ValueParameter parameter : list) {
                    KotlinType type = parameter.getType();
                    Intrinsics.checkNotNullExpressionValue(type, "it.type");
                    if (InlineUtils.isInlineType(type)) {
                        hasInlineParameter = true;
                        break;
                    }
                }
            }
            if (!hasInlineParameter) {
                KotlinType kotlinType = descriptor.getExtensionReceiverType();
                if (!(kotlinType != null && InlineUtils.isInlineType(kotlinType))) {
                    // A BoundCaller skips the receiver check, so a bound call on an inline-class
                    // member that has no inline parameters stays unwrapped.
                    if (!(caller instanceof BoundCaller)) {
                        KotlinType expandedType = resolveExpandedType(descriptor);
                        if (!(expandedType != null && InlineUtils.isInlineType(expandedType))) {
                            isInlineType = false;
                        }
                    } else {
                        isInlineType = false;
                    }
                }
            }
        }
        return isInlineType ? new InlineWrapper<>(caller, descriptor, isDefault) : caller;
    }

    /**
     * A dispatch receiver takes priority. With only an extension receiver, ClassLike descriptors
     * use that receiver's type, and others use the default type of their containing class, or null
     * outside a class. A descriptor with no receivers gives null.
     */
    public static final KotlinType resolveExpandedType(Descriptor descriptor) {
        ReceiverParameter dispatchReceiverParameter = descriptor.getDispatchReceiverParameter();
        ReceiverParameter extensionReceiverParameter = descriptor.getExtensionReceiverParameter();
        KotlinType kotlinType = null;
        if (dispatchReceiverParameter != null) {
            kotlinType = dispatchReceiverParameter.getType();
        } else if (extensionReceiverParameter != null) {
            if (descriptor instanceof ClassLike) {
                kotlinType = extensionReceiverParameter.getType();
            } else {
                DeclarationDescriptor containingDeclaration = descriptor.getContainingDeclaration();
                ClassDescriptor classDescriptor;
                if (containingDeclaration instanceof ClassDescriptor) {
                    classDescriptor = (ClassDescriptor) containingDeclaration;
                } else {
                    classDescriptor = null;
                }
                if (classDescriptor != null) {
                    kotlinType = classDescriptor.getDefaultType();
                }
            }
        }
        return kotlinType;
    }

    /**
     * getDeclaredMethod finds only a no-argument method declared directly on jClass, not an
     * inherited one. A missing method becomes a ReflectionError naming both the class and the
     * descriptor being called.
     */
    public static final Method getUnboxMethod(Class jClass, Descriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        try {
            Method unboxMethod = jClass.getDeclaredMethod("unbox-impl");
            Intrinsics.checkNotNullExpressionValue(unboxMethod, "{\n        getDeclaredMet\u2026LINE_CLASS_MEMBERS)\n    }");
            return unboxMethod;
        } catch (NoSuchMethodException noSuchMethodException) {
            throw new ReflectionError("No unbox method found in inline class: " + jClass + " (calling " + descriptor + ")");
        }
    }

    @Override
    public int priority(Object object) {
        CodecInfo codecInfo = (CodecInfo) object;
        Pattern pattern = Patterns.CODEC_PATTERN;
        if (codecInfo.name.startsWith("OMX.google")) {
            return 1;
        }
        return 0;
    }

    @Override
    public void recordFailure(Throwable thr, String str, float value) {
    }

    @Override
    public void recordError(String str, Throwable thr) {
    }

    @Override
    public int map(int i) {
        return i;
    }

    @Override
    public void release(Object object) {
        ((Releasable) object).release();
    }

    @Override
    public Object get() {
        return new Pool();
    }

    /**
     * This check and the three below throw only when the condition is false. The variants that
     * take a message expect it as the first argument.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgumentWithMessage(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkStateWithMessage(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public Helpers() {
    }

    /**
     * The int argument is ignored, so this builds the same object as the no-argument constructor.
     */
    public Helpers(int i) {
    }

    @Override
    public boolean install(ClassLoader classLoader, File file, File file2, boolean replace) {
        return Installer.install(classLoader, file, file2, replace, new Verifier(), "path", new Selector());
    }

    @Override
    public void installSecondary(ClassLoader classLoader, HashSet set) {
        DexInstaller.install(classLoader, set, new LoaderFactory());
    }

    /**
     * First copies the radius and the view's compat-padding and corner-overlap flags into the
     * background drawable, recomputing bounds and redrawing only if one of them changed. Then the
     * content padding is set to zero when compat padding is off. Otherwise it is computed from the
     * drawable's current radius and shadow size, which is why the drawable is updated first.
     */
    public void updateCardPadding(CardViewDelegate cardViewDelegate, float radius) {
        CardView.a delegate = (CardView.a) cardViewDelegate;
        RoundRectDrawable roundRectDrawable = (RoundRectDrawable) delegate.a;
        boolean useCompatPadding = delegate.this$0.getUseCompatPadding();
        boolean preventCornerOverlap = delegate.this$0.getPreventCornerOverlap();
        if (radius != roundRectDrawable.cornerRadius || roundRectDrawable.compatPadding != useCompatPadding || roundRectDrawable.preventCornerOverlap != preventCornerOverlap) {
            roundRectDrawable.cornerRadius = radius;
            roundRectDrawable.compatPadding = useCompatPadding;
            roundRectDrawable.preventCornerOverlap = preventCornerOverlap;
            roundRectDrawable.updateBounds(null);
            roundRectDrawable.invalidateSelf();
        }
        if (!delegate.this$0.getUseCompatPadding()) {
            delegate.a(0, 0, 0, 0);
        } else {
            Drawable background = delegate.a;
            float cornerRadius = ((RoundRectDrawable) background).cornerRadius;
            float shadowSize = ((RoundRectDrawable) background).shadowSize;
            float horizontalPadding;
            if (delegate.this$0.getPreventCornerOverlap()) {
                // With overlap prevention, horizontal padding adds (1 - cos 45 degrees) times
                // the radius to shadowSize. Without it, padding is the radius alone.
                horizontalPadding = (float) (shadowSize + (1.0 - Math.cos(Math.toRadians(45))) * cornerRadius);
            } else {
                int inset = RoundRectDrawableWithShadow.INSET;
                horizontalPadding = cornerRadius;
            }
            // Both paddings are rounded up to whole pixels. For example, shadow size 2 and radius
            // 8 with overlap prevention give 2 + 0.293 × 8 = 4.34, so the horizontal padding is 5;
            // without overlap prevention it is 8.
            int horizontal = (int) Math.ceil(horizontalPadding);
            // The same horizontal value goes to left and right, and the vertical value to top and
            // bottom.
            int vertical = (int) Math.ceil(RoundRectDrawableWithShadow.calculatePadding(cornerRadius, shadowSize, delegate.this$0.getPreventCornerOverlap()));
            delegate.a(horizontal, vertical, horizontal, vertical);
        }
    }

    /**
     * Only the first upper bound is substituted, using a substitution built from the given
     * constructor list, in out variance. When substitution yields null, the default type from
     * defaultProvider is returned instead.
     */
    public static final KotlinType buildUpperBounds(ArrayList list, List upperBounds, DefaultProvider defaultProvider) {
        KotlinType type = TypeSubstitutor.create(new TypeSubstitution(list)).substitute((KotlinType) CollectionsKt.first(upperBounds), Variance.OUT_VARIANCE);
        return type == null ? defaultProvider.defaultType() : type;
    }

    /**
     * Gathers the type constructors of every type parameter declared by the owner of this
     * parameter: a classifier's type-constructor parameters or a function's type parameters. These
     * go with this parameter's upper bounds to buildUpperBounds. An owner that is neither kind
     * throws IllegalArgumentException.
     */
    public static final KotlinType createStarProjection(TypeParameterDescriptor typeParameterDescriptor) {
        Intrinsics.checkNotNullParameter(typeParameterDescriptor, "<this>");
        DeclarationDescriptor descriptor = typeParameterDescriptor.getContainingDeclaration();
        Intrinsics.checkNotNullExpressionValue(descriptor, "this.containingDeclaration");
        KotlinType kotlinType;
        if (descriptor instanceof ClassifierDescriptor) {
            Iterable parameters = ((ClassifierDescriptor) descriptor).getTypeConstructor().getParameters();
            Intrinsics.checkNotNullExpressionValue(parameters, "descriptor.typeConstructor.parameters");
            ArrayList constructors = new ArrayList<>(CollectionSizesKt.sizeOrDefault(parameters, 10));
            for (TypeParameterDescriptor parameter : (Iterable<TypeParameterDescriptor>) parameters) {
                TypeConstructor typeConstructor = parameter.getTypeConstructor();
                Intrinsics.checkNotNullExpressionValue(typeConstructor, "it.typeConstructor");
                constructors.add(typeConstructor);
            }
            List<KotlinType> upperBounds = typeParameterDescriptor.getUpperBounds();
            Intrinsics.checkNotNullExpressionValue(upperBounds, "upperBounds");
            kotlinType = buildUpperBounds(constructors, upperBounds, DescriptorUtils.getDefaultProvider(typeParameterDescriptor));
        } else {
            if (!(descriptor instanceof FunctionDescriptor)) {
                throw new IllegalArgumentException("Unsupported descriptor type to build star projection type based on type parameters of it");
            }
            Iterable typeParameters = ((FunctionDescriptor) descriptor).getTypeParameters();
            Intrinsics.checkNotNullExpressionValue(typeParameters, "descriptor.typeParameters");
            ArrayList constructors = new ArrayList<>(CollectionSizesKt.sizeOrDefault(typeParameters, 10));
            for (TypeParameterDescriptor parameter : (Iterable<TypeParameterDescriptor>) typeParameters) {
                TypeConstructor typeConstructor = parameter.getTypeConstructor();
                Intrinsics.checkNotNullExpressionValue(typeConstructor, "it.typeConstructor");
                constructors.add(typeConstructor);
            }
            List<KotlinType> upperBounds = typeParameterDescriptor.getUpperBounds();
            Intrinsics.checkNotNullExpressionValue(upperBounds, "upperBounds");
            kotlinType = buildUpperBounds(constructors, upperBounds, DescriptorUtils.getDefaultProvider(typeParameterDescriptor));
        }
        return kotlinType;
    }

    /**
     * Yields a Java class only for inline-class types. When the type is special according to
     * TypeChecks, the class is kept only if its underlying type exists and is neither special nor
     * unknown. Otherwise the result is null.
     */
    public static final Class getJavaClass(KotlinType kotlinType) {
        Intrinsics.checkNotNullParameter(kotlinType, "<this>");
        Class javaClass = toJavaClass(kotlinType.getConstructor().getDeclarationDescriptor());
        if (javaClass == null) {
            return null;
        }
        if (!TypeChecks.isSpecialType(kotlinType)) {
            return javaClass;
        }
        SimpleType underlyingType = InlineUtils.getUnderlyingType(kotlinType);
        if (underlyingType == null) {
            return null;
        }
        if (!TypeChecks.isSpecialType(underlyingType) && !DefaultProvider.isUnknownType(underlyingType)) {
            return javaClass;
        }
        return null;
    }

    /**
     * A descriptor that is not an inline class gives null. An inline class with no Java class
     * found throws a ReflectionError whose message names the class and its classId.
     */
    public static final Class toJavaClass(DeclarationDescriptor declarationDescriptor) {
        Class javaClass;
        if (declarationDescriptor instanceof ClassDescriptor && InlineUtils.isInlineClass(declarationDescriptor)) {
            ClassDescriptor classDescriptor = (ClassDescriptor) declarationDescriptor;
            javaClass = ClassLookup.findJavaClass(classDescriptor);
            if (javaClass == null) {
                throw new ReflectionError(android.support.v4.media.a_2.b("Class object for the class ").append(classDescriptor.getName())
                        .append(" cannot be found (classId=").append(DescriptorUtils.classId((SourceDescriptor) declarationDescriptor)).append(')').toString());
            }
        } else {
            javaClass = null;
        }
        return javaClass;
    }

    /**
     * The Result and the Holder are shared by the Probe and the Updater built here. The loader is
     * created, stored in holder.loader and started while holder.lock is held, so code that
     * synchronizes on that lock sees holder.loader already set. The same Result is returned once
     * start returns.
     */
    public static final Result createTracker(Context context, Listener listener) {
        Holder holder = new Holder(context);
        Result result = new Result(holder);
        Probe probe = new Probe(holder, listener, result);
        Updater updater = new Updater(holder, result);
        synchronized (holder.lock) {
            (holder.loader = new ResourceLoader(context, Environment.instance.services.get(), probe, updater)).start();
            return result;
        }
    }

    @Override
    public AppSettings parseSettings(h0_2 settingsSource, JSONObject json) throws JSONException {
        json.optInt("settings_version", 0);
        int implCacheDuration = json.optInt("cache_duration", 3600);

        // getJSONObject and getString throw JSONException when the app object or any of its four
        // strings is absent. The parse therefore fails rather than falling back to defaults.
        JSONObject app = json.getJSONObject("app");
        app.getString("status");
        app.getString("url");
        app.getString("reports_url");
        app.getString("ndk_reports_url");
        app.optBoolean("update_required", false);
        ReportSettings reportSettings = new ReportSettings(0);

        // The session object is required; within it, max_custom_exception_events defaults to 8.
        int implMaxCustomExceptionEvents = json.getJSONObject("session").optInt("max_custom_exception_events", 8);
        SessionSettings sessionSettings = new SessionSettings(implMaxCustomExceptionEvents);

        JSONObject features = json.getJSONObject("features");
        // Report collection defaults to on and ANR collection to off when the keys are missing.
        boolean implCollectReports = features.optBoolean("collect_reports", true);
        boolean implCollectAnrs = features.optBoolean("collect_anrs", false);
        FeatureFlags featureFlags = new FeatureFlags(implCollectReports, implCollectAnrs);

        long implExpiresAtMillis;
        // An explicit expires_at wins over the computed expiry.
        if (json.has("expires_at")) {
            implExpiresAtMillis = json.optLong("expires_at");
        } else {
            // Dereferencing settingsSource throws NullPointerException when it is null, but only
            // on this path.
            settingsSource.getClass();
            // The duration is widened to long before multiplying, so large values cannot overflow
            // int. With the default 3600 seconds, expiry is now plus 3,600,000 ms.
            implExpiresAtMillis = System.currentTimeMillis() + ((long) implCacheDuration * 1000);
        }

        return new AppSettings(implExpiresAtMillis, reportSettings, sessionSettings, featureFlags);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked after erasure, so checked throwables pass through undeclared.
        // The RuntimeException return type lets callers write throw sneakyThrow(...) as a
        // statement.
        throw (T) thrown;
    }
}
