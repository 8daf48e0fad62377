/*
 * Serves as one of several unrelated callback and helper roles, chosen by the constructor and
 * recorded in mode, with target, extra and active reinterpreted for each role. In those roles it
 * attaches, restores and saves a saved-state registry for a lifecycle owner, where attach must
 * happen while the owner is INITIALIZED and restore before it reaches STARTED. It also picks an
 * object factory for a reflected type, widens a bounding box by a projected point, and queues and
 * drains task callbacks under a lock held on target. Finally, it handles payment and VPA
 * validation replies for the checkout screens and detaches a listener held in a ListenerHolder.
 */
package app.payment.location;

import action.EnumSetFactory;

import contact.task.PaymentCallback;

import app.checkout.UpiPaymentFragment;
import app.payment.dialog.LoadingDialog;
import app.payment.PaymentActivity;

import callback.ApiResponseCallback;
import kotlin.jvm.internal.Intrinsics;
import collections.IterableMap;
import collections.MapIterator;
import enums.EnumMapFactory;
import kotlin.NotImplementedError;
import failure.FailingFactory;
import format.StringConcat;
import handlers.IntTagHolder;
import holder.ListenerHolder;
import com.google.gson.Gson;
import listeners.ContextHolder;
import message.MessageFactory;
import multi.MultiFactory;
import observer.RegistryObserver;
import payment.util.Logger2;
import reflective.ReflectiveFactory;
import remote.ListenerKey;
import remote.RemoteCall;
import state.LifecycleStateObserver;
import state.StateOwner;
import state.StateRegistry;
import kotlin.text.StringsKt;
import switching.SwitchFactory;
import tasks.TaskCallback;
import tasks.TaskCompletionSource;
import tasks.TaskResult;
import com.google.gson.reflect.TypeToken;
import typeutil.ObjectFactory;
import typeutil.TypeUtils;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

import com.sabpaisa.gateway.android.sdk.models.CreditCardRequest;
import com.sabpaisa.gateway.android.sdk.models.EncryptModelResponse;
import com.sabpaisa.gateway.android.sdk.models.TransactionResponsesModel;
import com.sabpaisa.gateway.android.sdk.models.VpaValidationUPiIdResponseBody;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;

public final class CallbackDispatcher implements RemoteCall, ApiResponseCallback {
    /**
     * Fixed by the constructor: 0 listener holder, 1 saved-state owner, 2 payment result, 4
     * callback queue, 5 instance-creator map. onError and onResponse special-case only 2 and
     * toString only 5, so every other value takes the default branch.
     */
    public final int mode;
    /**
     * Primary object for the current role, cast where used: StateOwner, instance-creator Map, 4x4
     * matrix, ListenerHolder, lock Object, PaymentActivity or UpiPaymentFragment.
     */
    public Object target;
    /**
     * Role-specific flag: registry attached, last-resort allocator allowed, perspective divide
     * skipped, drain in progress, payment success, submit the card request, or the value accept
     * passes to removeListener.
     */
    public boolean active;
    /**
     * Secondary object for the role, for example the StateRegistry, filter list, bounds array,
     * callback queue, LocationClient, result PaymentActivity or CreditCardRequest.
     */
    public Object extra;

    /**
     * Mode 1: target is the lifecycle owner and extra a new enabled StateRegistry with an empty
     * provider map; attachSavedStateRegistry must follow while the owner is still INITIALIZED.
     */
    public CallbackDispatcher(StateOwner owner) {
        this.mode = 1;
        this.target = owner;
        StateRegistry instance = new StateRegistry();
        instance.providers = new IterableMap();
        instance.enabled = true;
        this.extra = instance;
    }

    // Picks a factory for the given type: enum collections, a no-args constructor, standard
    // collection and map implementations, then an Unsafe-based allocator if that is enabled.
    public ObjectFactory getObjectConstructor(TypeToken<?> typeToken) {
        Map instanceCreators = (Map) this.target;
        Type type = typeToken.getType();
        if (instanceCreators.get(type) != null) {
            throw new ClassCastException();
        }
        Class rawType = typeToken.getRawType();
        if (instanceCreators.get(rawType) != null) {
            throw new ClassCastException();
        }
        ObjectFactory factory = null;
        ObjectFactory enumFactory;
        // EnumSet is abstract and EnumMap has no no-args constructor, so both are built from the
        // full generic type, which carries the enum element or key type.
        if (EnumSet.class.isAssignableFrom(rawType)) {
            enumFactory = new EnumSetFactory(20, type);
        } else if (rawType == EnumMap.class) {
            enumFactory = new EnumMapFactory(type);
        } else {
            enumFactory = null;
        }
        if (enumFactory != null) {
            return enumFactory;
        }
        TypeUtils.validateFilters((List) this.extra);
        ObjectFactory noArgsFactory = null;
        // Abstract types are skipped; a null parameter array asks for the zero-argument
        // constructor, and its absence just falls through to the collection checks.
        if (!Modifier.isAbstract(rawType.getModifiers())) {
            Constructor declaredConstructor;
            try {
                declaredConstructor = rawType.getDeclaredConstructor((Class[]) null);
            } catch (NoSuchMethodException e) {
                declaredConstructor = null;
            }
            if (declaredConstructor != null) {
                String failure;
                try {
                    declaredConstructor.setAccessible(true);
                    failure = null;
                } catch (Exception e) {
                    // When setAccessible fails, the message names the constructor as
                    // Class#SimpleName(params), e.g. com.a.Foo#Foo(), and is kept in a
                    // FailingFactory rather than thrown from here.
                    StringBuilder signature = new StringBuilder(declaredConstructor.getDeclaringClass().getName());
                    signature.append('#');
                    signature.append(declaredConstructor.getDeclaringClass().getSimpleName());
                    signature.append('(');
                    Class[] parameterTypes = declaredConstructor.getParameterTypes();
                    for (int i = 0; i < parameterTypes.length; i++) {
                        if (i > 0) {
                            signature.append(", ");
                        }
                        signature.append(parameterTypes[i].getSimpleName());
                    }
                    failure = new StringBuilder("Failed making constructor '")
                            .append(signature.append(')').toString())
                            .append("' accessible; either change its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: ")
                            .append(e.getMessage()).toString();
                }
                if (failure != null) {
                    FailingFactory failingFactory = new FailingFactory();
                    failingFactory.message = failure;
                    noArgsFactory = failingFactory;
                } else {
                    noArgsFactory = new ReflectiveFactory(22, declaredConstructor);
                }
            }
        }
        if (noArgsFactory != null) {
            return noArgsFactory;
        }
        // Narrower interfaces are tested first because each is a subtype of a later one (every
        // SortedSet is a Set, every ConcurrentNavigableMap a ConcurrentMap), so reordering would
        // pick a more general implementation.
        if (Collection.class.isAssignableFrom(rawType)) {
            if (SortedSet.class.isAssignableFrom(rawType)) {
                factory = new MultiFactory(13);
            } else if (Set.class.isAssignableFrom(rawType)) {
                factory = new IntTagHolder(13);
            } else if (Queue.class.isAssignableFrom(rawType)) {
                factory = new SwitchFactory(13);
            } else {
                factory = new ContextHolder(14);
            }
        } else if (Map.class.isAssignableFrom(rawType)) {
            if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                factory = new PaymentCallback(14);
            } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                factory = new MultiFactory(14);
            } else if (SortedMap.class.isAssignableFrom(rawType)) {
                factory = new IntTagHolder(14);
            } else {
                // Plain maps choose by key type: Map<Integer, V> sets nonStringKeys and gets the
                // SwitchFactory; Map<String, V>, or a raw Map that is not a ParameterizedType,
                // gets the ContextHolder.
                boolean nonStringKeys = false;
                if (type instanceof ParameterizedType) {
                    Type keyType = TypeUtils.canonicalize(((ParameterizedType) type).getActualTypeArguments()[0]);
                    Class keyClass = TypeUtils.getRawType(keyType);
                    nonStringKeys = !String.class.isAssignableFrom(keyClass);
                }
                factory = nonStringKeys ? new SwitchFactory(14) : new ContextHolder(15);
            }
        }
        if (factory != null) {
            return factory;
        }
        // A non-null message from checkInstantiable means the type cannot be created, and the
        // message is carried by the returned factory.
        String message = TypeUtils.checkInstantiable(rawType);
        if (message != null) {
            return new MessageFactory(21, message);
        }
        ObjectFactory unsafeFactory;
        // Reached only when no earlier step produced a factory.
        if (this.active) {
            unsafeFactory = new com.google.android.gms.internal.measurement.ChatManagerWrapper(rawType);
        } else {
            String unsafeMessage = "Unable to create instance of " + rawType
                    + "; usage of JDK Unsafe is disabled. Registering an InstanceCreator or a TypeAdapter for this type, adding a no-args constructor, or enabling usage of JDK Unsafe may fix this problem.";
            unsafeFactory = new ReflectiveFactory(21, unsafeMessage);
        }
        return unsafeFactory;
    }

    // Projects (x, y) through the 4x4 matrix held in target and widens the bounds held in
    // extra as {minX, maxX, minY, maxY}; when active is set the perspective divide is skipped.
    public void expandBounds(double x, double y) {
        boolean affine = this.active;
        double[] matrix = (double[]) this.target;
        double scale = 1.0;
        if (!affine) {
            // The divisor is w = m[3]*x + m[7]*y + m[15] and both outputs are scaled by 1/w, so
            // with m[3] = m[7] = 0 and m[15] = 1, w is 1. The matrix is column-major, with
            // translation at 12 and 13; for the identity matrix and (2, 3) this gives px = 2, py =
            // 3.
            double wx = matrix[3] * x;
            scale = 1.0 / (matrix[7] * y + wx + matrix[15]);
        }
        double xx = matrix[0] * x;
        double px = (matrix[4] * y + xx + matrix[12]) * scale;
        double yx = matrix[1] * x;
        double py = (matrix[5] * y + yx + matrix[13]) * scale;
        double[] bounds = (double[]) this.extra;
        // Min and max are tested with else-if, so a coordinate that lowers the minimum is not
        // compared with the maximum; bounds must already hold a consistent range.
        if (px < bounds[0]) {
            bounds[0] = px;
        } else if (px > bounds[1]) {
            bounds[1] = px;
        }
        if (py < bounds[2]) {
            bounds[2] = py;
        } else if (py > bounds[3]) {
            bounds[3] = py;
        }
    }

    /**
     * Must run while the owner is INITIALIZED: it installs a LifecycleStateObserver for the owner
     * and a RegistryObserver for the registry, then sets registry.attached and active so
     * performRestore2 will not attach again.
     */
    public void attachSavedStateRegistry() {
        LifecycleOwner owner = (StateOwner) target;
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        lifecycle.addObserver(new LifecycleStateObserver(0, owner));
        StateRegistry registry = (StateRegistry) extra;
        if (registry.attached) {
            throw new IllegalStateException("SavedStateRegistry was already attached.");
        }
        lifecycle.addObserver(new RegistryObserver(2, registry));
        registry.attached = true;
        active = true;
    }

    /**
     * Attaches on first use if needed, then accepts exactly one restore while the owner is below
     * STARTED; a second restore, a later state or an unattached registry throws
     * IllegalStateException.
     */
    public void performRestore2(android.os.Bundle savedState) {
        if (!active) {
            attachSavedStateRegistry();
        }
        // Below STARTED means DESTROYED, INITIALIZED or CREATED in Lifecycle.State order.
        if (((StateOwner) target).getLifecycle().getCurrentState()
                .compareTo(Lifecycle.State.STARTED) < 0) {
            StateRegistry e = (StateRegistry) extra;
            if (!e.attached) {
                throw new IllegalStateException(
                        "You must call performAttach() before calling performRestore(Bundle).");
            }
            if (!e.restored) {
                // A null savedState still counts as restored and leaves restoredState null;
                // otherwise the nested bundle under the registry key is kept for saveState.
                e.restoredState = (savedState == null)
                        ? null
                        : savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
                e.restored = true;
                return;
            }
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        } else {
            StringBuilder sb = new StringBuilder("performRestore cannot be called when owner is ");
            sb.append(((StateOwner) target).getLifecycle().getCurrentState());
            throw new IllegalStateException(sb.toString());
        }
    }

    /**
     * Builds one bundle from the held restored state plus every provider's saveState output under
     * its key, and writes it to outBundle under the registry key only if non-empty; outBundle must
     * not be null.
     */
    public void saveState(android.os.Bundle outBundle) {
        Intrinsics.checkNotNullParameter(outBundle, "outBundle");
        android.os.Bundle bundle = new android.os.Bundle();
        Bundle bundle2 = (Bundle) ((StateRegistry) extra).restoredState;
        if (bundle2 != null) {
            // Copied first so that a provider registered under the same key replaces the restored
            // entry.
            bundle.putAll(bundle2);
        }
        IterableMap components = (IterableMap) ((StateRegistry) extra).providers;
        MapIterator iterator = new MapIterator(components);
        components.iterators.put(iterator, Boolean.FALSE);
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            bundle.putBundle((String) entry.getKey(), ((SavedStateRegistry.SavedStateProvider) entry.getValue()).saveState());
        }
        if (!bundle.isEmpty()) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle);
        }
    }
    /**
     * Mode 0: extra is the LocationClient, target the ListenerHolder, and active starts true;
     * accept passes that flag to removeListener.
     */
    public CallbackDispatcher(LocationClient client, ListenerHolder holder) {
        this.mode = 0;
        this.extra = client;
        this.active = true;
        this.target = holder;
    }

    /**
     * Mode 4: target is a fresh lock object for addCallback and drainCallbacks, and the queue in
     * extra starts null.
     */
    public CallbackDispatcher() {
        this.mode = 4;
        this.target = new Object();
    }

    /**
     * Mode 5: target holds the instance creators checked by getObjectConstructor, active allows
     * the last-resort allocator, and extra is the list given to validateFilters.
     */
    public CallbackDispatcher(Map map, boolean isJsonElement, List objectTypeAdapter) {
        this.mode = 5;
        this.target = map;
        this.active = isJsonElement;
        this.extra = objectTypeAdapter;
    }

    /**
     * Mode 2: target is the activity owning the status dialog and payment details, extra the one
     * that receives setResult and finish, and active decides whether NOT COMPLETED also closes it.
     */
    public CallbackDispatcher(PaymentActivity host, PaymentActivity activity, boolean isSuccess) {
        this.mode = 2;
        this.target = host;
        this.extra = activity;
        this.active = isSuccess;
    }

    public CallbackDispatcher(int mode, Object target, Object extra, boolean active) {
        this.mode = mode;
        this.active = active;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onError(String message, Throwable cause) {
        // Mode 2 has no error handling and throws NotImplementedError; other modes re-enable
        // proceed and, when active, still submit the stored card request.
        switch (this.mode) {
            case 2:
                throw new NotImplementedError();
            default:
                UpiPaymentFragment upiPaymentFragment = (UpiPaymentFragment) this.target;
                upiPaymentFragment.enableProceed();
                if (this.active) {
                    upiPaymentFragment.submitCard((CreditCardRequest) this.extra);
                    return;
                }
                return;
        }
    }

    @Override
    public void onResponse(Object result) {
        switch (this.mode) {
            case 2:
                EncryptModelResponse response = (EncryptModelResponse) result;
                Intrinsics.checkNotNullParameter(response, "response");
                String value = response.getValue();
                // A null value ends the call with no UI change, leaving the status dialog open.
                if (value != null) {
                    PaymentActivity paymentActivity = (PaymentActivity) this.target;
                    LoadingDialog dialog = paymentActivity.statusDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    paymentActivity.statusDialog = null;
                    StringBuilder sb = new StringBuilder("Before decrypted response >>>>>>>>>>>>>>>>>>>>>>>>\n");
                    sb.append(value);
                    Logger2.log(sb.toString(), true);
                    // Turns a key=value&key=value reply into a JSON object of strings, e.g.
                    // status=SUCCESS&amount=10 becomes {"status":"SUCCESS","amount":"10"}, which
                    // Gson then maps onto TransactionResponsesModel.
                    String json = StringConcat.concat("{\"", StringsKt.replace(StringsKt.replace(value, "=", "\":\"", false), "&", "\",\"", false), "\"}");
                    StringBuilder sb2 = new StringBuilder("decrypted response >>>>>>>>>>>>>>>>>>>>>>>>\n");
                    sb2.append(json);
                    Logger2.log(sb2.toString(), true);
                    TransactionResponsesModel transactionResponsesModel = new Gson().fromJson(json, TransactionResponsesModel.class);
                    Intent intent = new Intent();
                    intent.putExtra("TransactionResponsesModel", transactionResponsesModel);
                    String status = transactionResponsesModel.getStatus();
                    PaymentActivity resultActivity = (PaymentActivity) this.extra;
                    // SUCCESS and CHALLAN_GENERATED show the result screen, INITIATED returns
                    // result code 902 at once, NOT COMPLETED returns it only when active, and any
                    // other status, or none, goes to handlePaymentResult.
                    if (status != null) {
                        switch (status) {
                            case "CHALLAN_GENERATED":
                                paymentActivity.showResultScreen(resultActivity, 902, intent, transactionResponsesModel);
                                break;
                            case "INITIATED":
                                resultActivity.setResult(902, intent);
                                resultActivity.finish();
                                break;
                            case "NOT COMPLETED":
                                if (this.active) {
                                    resultActivity.setResult(902, intent);
                                    resultActivity.finish();
                                }
                                break;
                            case "SUCCESS":
                                paymentActivity.showResultScreen(resultActivity, 902, intent, transactionResponsesModel);
                                break;
                            default:
                                paymentActivity.handlePaymentResult(resultActivity, paymentActivity.paymentDetails, transactionResponsesModel);
                                break;
                        }
                    } else {
                        paymentActivity.handlePaymentResult(resultActivity, paymentActivity.paymentDetails, transactionResponsesModel);
                    }
                    StringBuilder sb3 = new StringBuilder("Information : ");
                    sb3.append(value);
                    Log.d("SABPAISA : (INFO) :", sb3.toString());
                    return;
                }
                return;
            default:
                // Default modes treat the reply as a VPA validation result.
                VpaValidationUPiIdResponseBody vpaValidationUPiIdResponseBody = (VpaValidationUPiIdResponseBody) result;
                Intrinsics.checkNotNullParameter(vpaValidationUPiIdResponseBody, "response");
                UpiPaymentFragment upiPaymentFragment = (UpiPaymentFragment) this.target;
                // With active set, the card request is submitted without looking at valid or
                // touching the views.
                if (this.active) {
                    upiPaymentFragment.submitCard((CreditCardRequest) this.extra);
                    return;
                }
                // Valid: show the label and icon and hide payerView. INVISIBLE keeps its
                // layout space.
                if (vpaValidationUPiIdResponseBody.getValid()) {
                    View view = upiPaymentFragment.amountLabel;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                    ImageView imageView = upiPaymentFragment.verifiedIcon;
                    if (imageView != null) {
                        imageView.setVisibility(View.VISIBLE);
                    }
                    View view2 = upiPaymentFragment.payerView;
                    if (view2 != null) {
                        view2.setVisibility(View.INVISIBLE);
                    }
                    upiPaymentFragment.enableProceed();
                    return;
                }
                View view3 = upiPaymentFragment.amountLabel;
                if (view3 != null) {
                    view3.setVisibility(View.INVISIBLE);
                }
                ImageView imageView2 = upiPaymentFragment.verifiedIcon;
                if (imageView2 != null) {
                    imageView2.setVisibility(View.INVISIBLE);
                }
                View view4 = upiPaymentFragment.payerView;
                if (view4 != null) {
                    view4.setVisibility(View.VISIBLE);
                }
                upiPaymentFragment.disableProceed();
                return;
        }
    }

    /**
     * Synchronized on this, the same monitor accept uses when it clears the holder.
     */
    public final synchronized ListenerHolder getHolder1() {
        return (ListenerHolder) this.target;
    }

    /**
     * Locks on target, so target must be the shared lock object set in mode 4; the queue is
     * created on the first add.
     */
    public final void addCallback(TaskCallback task) {
        synchronized (this.target) {
            if (((ArrayDeque) this.extra) == null) {
                this.extra = new ArrayDeque();
            }
            ((ArrayDeque) this.extra).add(task);
        }
    }

    /**
     * Runs every queued callback with result, one drain at a time: the first caller sets active
     * and loops, concurrent callers return at once, and callbacks added during a drain are picked
     * up by the running loop.
     */
    public final void drainCallbacks(TaskResult result) {
        synchronized (this.target) {
            if (((ArrayDeque) this.extra) == null || this.active) {
                return;
            }
            this.active = true;
        }
        while (true) {
            TaskCallback task;
            synchronized (this.target) {
                task = (TaskCallback) ((ArrayDeque) this.extra).poll();
                if (task == null) {
                    // active is cleared under the same lock as the empty poll, so a callback added
                    // afterwards stays queued for the next drainCallbacks call instead of slipping
                    // between the check and the reset.
                    this.active = false;
                    return;
                }
            }
            // callbacks run outside the lock
            task.onComplete(result);
        }
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 5:
                // Mode 5 prints the instance-creator map; other modes use Object's default.
                return ((Map) this.target).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public void accept(Object obj, Object obj2) {
        FirebaseOptionsBuilder firebaseOptionsBuilder = (FirebaseOptionsBuilder) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        ListenerKey key;
        boolean active;
        synchronized (this) {
            key = (ListenerKey) ((ListenerHolder) this.target).key;
            active = this.active;
            ListenerHolder holder = (ListenerHolder) this.target;
            holder.listener = null;
            holder.key = null;
        }
        // Without a key there is nothing to remove, and the task completes with FALSE.
        if (key == null) {
            taskCompletionSource.setResult(Boolean.FALSE);
        } else {
            IntTagHolder.INSTANCE.removeListener(firebaseOptionsBuilder, key, active, taskCompletionSource);
        }
    }
}
