/*
 * Routes many unrelated operations through one class: each instance holds a kind byte and a target
 * object, and each instance method casts target to the type it works on, so calling a method on an
 * instance built with a different target fails with ClassCastException. provide, sendRequest and
 * hideKeyboard also branch on kind. Binder-backed instances exchange Parcels with a remote proxy
 * and pass RemoteException to CategoryLoader.reportFailure instead of throwing. Preference-backed
 * instances read card modes and JSON progress, a pool-backed instance hands out pooled objects,
 * and proto-backed instances write nested messages with a length prefix. Two static helpers create
 * a fixed SQLite schema and then check an existing database against it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.SparseIntArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

public class Dispatcher implements IndexedValueSink, ViewAction, CallbackSink, CallbackRegistrar, InstanceProvider, RequestSender {

    // Selects which behaviour the shared methods use for this instance.
    public final byte kind;
    /**
     * The object this instance acts on; its runtime type is set by whichever constructor ran, and
     * because the field is public and non-final nothing stops a later write from replacing it with
     * an object of another type.
     */
    public Object target;

    /**
     * Runs two synchronous binder calls in sequence: the first fetches a Context from the remote
     * side, and the second, made only if that worked, sends a ContextHolder for it back.
     */
    public Dispatcher(NativeCustomTemplateAdProxy nativeCustomTemplateAdProxy) {
        this.kind = 20;
        this.target = nativeCustomTemplateAdProxy;
        Context context = null;
        try {
            // Transaction code 9 returns a reply whose strong binder is wrapped and then unwrapped
            // into the Context; the reply parcel is recycled once the binder has been read.
            Parcel reply = nativeCustomTemplateAdProxy.transactForReply(nativeCustomTemplateAdProxy.obtainRequest(), 9);
            RemoteObjectWrapper wrapper = WrappedRemoteObject.fromBinder(reply.readStrongBinder());
            reply.recycle();
            context = (Context) WrappedRemoteObject.unwrap(wrapper);
        } catch (RemoteException | NullPointerException e) {
            // A RemoteException or a NullPointerException during the lookup is reported here and
            // leaves context null, which skips the second call below.
            CategoryLoader.reportFailure();
        }
        // Without a context there is nothing to hand back, so transaction 10 is sent only on this
        // path.
        if (context != null) {
            ContextHolder contextHolder = new ContextHolder(context);
            try {
                RemoteProxyBase proxy = (NativeCustomTemplateAdProxy) this.target;
                WrappedRemoteObject wrapped = new WrappedRemoteObject(contextHolder);
                Parcel data = proxy.obtainRequest();
                ParcelHelper.writeInterface(data, wrapped);
                // Transaction code 10 carries the wrapped holder as an interface; the int in the
                // reply is read and discarded before the parcel is recycled.
                Parcel reply = proxy.transactForReply(data, 10);
                reply.readInt();
                reply.recycle();
            } catch (RemoteException e) {
                CategoryLoader.reportFailure();
            }
        }
    }
    
    /**
     * Links both ways: this instance keeps the output as target and the output keeps this instance
     * as its writerAdapter, so writeMessageWithSchema and the schema it calls reach the same
     * stream.
     */
    public Dispatcher(LegacyProtoOutput output) {
        this.kind = 28;
        this.target = output;
        output.writerAdapter = this;
    }

    /**
     * Same two-way link as the legacy constructor, for the output that writeMessage uses.
     */
    public Dispatcher(ProtoOutput output) {
        this.kind = 29;
        this.target = output;
        output.writerAdapter = this;
    }

    /**
     * Stores only the proxy and the kind; owner is not kept.
     */
    public Dispatcher(BinderOwner owner, RemoteProxyBase proxy, byte b) {
        this.kind = b;
        this.target = proxy;
    }

    /**
     * Sets only the kind; target stays null and the flag is not stored.
     */
    public Dispatcher(byte b, boolean flag) {
        this.kind = b;
    }

    /**
     * Backs this instance with an empty SparseIntArray under kind 17.
     */
    public Dispatcher() {
        this.kind = 17;
        this.target = new SparseIntArray();
    }

    /**
     * Backs acquire with a new pool built from the quarantine flag and a DefaultObjectFactory.
     */
    public Dispatcher(boolean isQuarantined) {
        this.kind = 3;
        this.target = new ObjectPool(isQuarantined, new DefaultObjectFactory());
    }

    /**
     * Opens the preferences file named quiz in mode 0, private to the app; loadModes and
     * loadProgress read their keys from it.
     */
    public Dispatcher(BaseActivity baseActivity) {
        this.kind = 5;
        this.target = baseActivity.getSharedPreferences("quiz", 0);
    }

    /**
     * On API 30 and later the target is an InsetsKeyboardController for the view; earlier versions
     * get a nested Dispatcher of kind 7 whose target is the view itself.
     */
    public Dispatcher(View view) {
        this.kind = 8;
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsKeyboardController controller = new InsetsKeyboardController(view, (byte) 7);
            controller.view = view;
            this.target = controller;
        } else {
            this.target = new Dispatcher(view, (byte) 7);
        }
    }

    public Dispatcher(Object target, byte b) {
        this.kind = b;
        this.target = target;
    }

    /**
     * Moves a view that the behaviour allows to be dismissed one full width off its place and
     * makes it invisible, returning whether that happened; the view is left untouched when
     * dismissal is refused.
     */
    @Override
    public boolean swipeDismiss(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.target;
        boolean dismissible = swipeDismissBehavior.canSwipeDismissView(view);
        if (dismissible) {
            // Layout direction 1 is the right-to-left value, so the swipe side is read relative to
            // the text direction.
            boolean rtl = view.getLayoutDirection() == 1;
            int direction = swipeDismissBehavior.swipeDirection;
            int width = view.getWidth();
            // Direction 0 in right-to-left or direction 1 in left-to-right moves the view left,
            // every other case moves it right; for a 300-pixel view with direction 1 in
            // left-to-right the offset is -300.
            view.offsetLeftAndRight((direction == 0 && rtl) || (direction == 1 && !rtl) ? -width : width);
            view.setAlpha(0.0f);
        }
        return dismissible;
    }

    /**
     * Replaces whatever callback the AtomicReference held with this one as a single atomic write.
     */
    @Override
    public void setCallback(PendingResult pendingResult) {
        ((AtomicReference) this.target).set(pendingResult);
    }

    /**
     * Kind 22 binds the component source in target to the shared component; every other kind
     * treats target as another provider whose result must be an Application and wraps it in an
     * AppComponent.
     */
    @Override
    public Object provide() {
        switch (this.kind) {
            case 22:
                SharedComponent sharedComponent = SharedComponents.instance;
                // The shared component must be set before kind 22 can provide; it is checked here
                // rather than passed on as null.
                Checks.checkNotNull(sharedComponent);
                return new BoundComponent((ComponentSource) this.target, sharedComponent);
            default:
                return new AppComponent((Application) ((InstanceProvider) this.target).provide());
        }
    }

    /**
     * Adds the callback to the registry held in target; handling of repeated registration is left
     * to the registry.
     */
    @Override
    public void register(RegistrationCallback callback) {
        ((CallbackRegistry) this.target).add(callback);
    }

    /**
     * Turns the request into a parcelable, writes it into a fresh request parcel and sends it
     * through transactOneway on the proxy chosen by kind, reading no reply; a RemoteException is
     * reported and the method returns normally.
     */
    @Override
    public void sendRequest(RequestData requestData) {
        switch (this.kind) {

            case 23:
                try {
                    RemoteProxyBase proxy = (PrimaryRequestProxy) this.target;
                    RequestParcel requestParcel = requestData.toParcel();
                    Parcel data = proxy.obtainRequest();
                    ParcelHelper.writeParcelable(data, requestParcel);
                    // Kind 23 is the only branch that uses transaction code 3.
                    proxy.transactOneway(data, 3);
                } catch (RemoteException e) {
                    CategoryLoader.reportFailure();
                }
                return;
            case 24:
                try {
                    RemoteProxyBase proxy2 = (SecondaryRequestProxy) this.target;
                    RequestParcel requestParcel2 = requestData.toParcel();
                    Parcel data2 = proxy2.obtainRequest();
                    ParcelHelper.writeParcelable(data2, requestParcel2);
                    // Kinds 24 and 25 and the default branch all use transaction code 4 and differ
                    // only in the proxy type target is cast to.
                    proxy2.transactOneway(data2, 4);
                } catch (RemoteException e) {
                    CategoryLoader.reportFailure();
                }
                return;
            case 25:
                try {
                    RemoteProxyBase proxy3 = (TertiaryRequestProxy) this.target;
                    RequestParcel requestParcel3 = requestData.toParcel();
                    Parcel data3 = proxy3.obtainRequest();
                    ParcelHelper.writeParcelable(data3, requestParcel3);
                    proxy3.transactOneway(data3, 4);
                } catch (RemoteException e) {
                    CategoryLoader.reportFailure();
                }
                return;
            default:
                try {
                    RemoteProxyBase proxy4 = (DefaultRequestProxy) this.target;
                    RequestParcel requestParcel4 = requestData.toParcel();
                    Parcel data4 = proxy4.obtainRequest();
                    ParcelHelper.writeParcelable(data4, requestParcel4);
                    proxy4.transactOneway(data4, 4);
                } catch (RemoteException e) {
                    CategoryLoader.reportFailure();
                }
                return;
        }
    }


    /**
     * Reads the stored mode ids and maps each to the CardType with the same id.
     */
    public Set loadModes() {
        Set<String> stringSet = ((SharedPreferences) target).getStringSet("modes", null);
        // A missing key yields the default of SPEAK and LISTEN, while a stored but empty set
        // yields an empty result, not the default.
        if (stringSet == null) {
            return CategoryLoader.setOf(new CardType[]{CardType.SPEAK, CardType.LISTEN});
        } else {
            List<CardType> cardTypes = new ArrayList<CardType>();
            for (String modeId : stringSet) {
                CardType ct = null;
                // Linear search over all CardType values per stored id, stopping at the first
                // match.
                for (CardType candidate : CardType.values()) {
                    if (candidate.id.equals(modeId)) {
                        ct = candidate;
                        break;
                    }
                }
                // Ids that match no CardType are dropped silently, so a set holding one known and
                // one unknown id gives a single mode.
                if (ct != null) {
                    cardTypes.add(ct);
                }
            }
            // The result follows the iteration order of the stored set.
            return ListUtil.copyOf(cardTypes);
        }
    }

    /**
     * Forwards only the int as the receiver's result code; the object argument is ignored.
     */
    @Override
    public void accept(int i, Object obj) {
        ((ProfileInstallReceiver) target).setResultCode(i);
    }

    /**
     * Kind 8 forwards to the Dispatcher held in target; any other kind treats target as the View
     * whose window token is used to close the soft keyboard.
     */
    public void hideKeyboard() {
        if (this.kind == 8) {
            ((Dispatcher) target).hideKeyboard();
            return;
        }
        View view = (View)target;
        // A null view is skipped, so the call then does nothing.
        if (view != null) {
            Context context = view.getContext();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 requests the hide with no extra conditions.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Rebuilds the progress store from the JSON string under the progress key.
     */
    public ProgressStore loadProgress() {
        String json = ((SharedPreferences) target).getString("progress", null);
        if (json == null) {
            // A missing key and any parse failure both give the same fresh store built with 15 and
            // 0.
            return new ProgressStore(15, 0L);
        }

        try {
            JSONObject root = new JSONObject(json);
            // A missing newDay falls back to -1, which differs from the 0 used for an absent or
            // unreadable store.
            ProgressStore progress = new ProgressStore(13, root.optLong("newDay", -1L));
            // cards is required: getJSONObject throws when it is absent, which sends the whole
            // load to the fallback below.
            JSONObject cards = root.getJSONObject("cards");
            for (Iterator<String> it = cards.keys(); it.hasNext(); ) {
                String id = it.next();
                JSONArray values = cards.getJSONArray(id);
                // Each card id maps to an array read by position: index 0 selects a CardState by
                // ordinal, 1, 3, 5 and 6 are ints, 2 is a long, and 4 is stored in thousandths, so
                // 2500 becomes 2.5; a short array or an out-of-range ordinal throws and discards
                // the whole load.
                CardProgress card = new CardProgress(
                        CardState.values()[values.getInt(0)],
                        values.getInt(1),
                        values.getLong(2),
                        values.getInt(3),
                        ((double) (values.getInt(4))) / 1000,
                        values.getInt(5),
                        values.getInt(6)
                );
                progress.entries.put(id, card);
            }
            // newToday and seenToday are optional; a missing array is read as empty, so those id
            // lists stay empty.
            JSONArray newToday = root.optJSONArray("newToday");
            if (newToday == null) {
                newToday = new JSONArray();
            }
            for (int i = 0; i < newToday.length(); i++) {
                progress.newToday.add(newToday.getString(i));
            }
            JSONArray cardsSeen = root.optJSONArray("seenToday");
            if (cardsSeen == null) {
                cardsSeen = new JSONArray();
            }
            for (int i = 0; i < cardsSeen.length(); i++) {
                progress.seenToday.add(cardsSeen.getString(i));
            }
            return progress;
        } catch (Exception e) {
            return new ProgressStore(15, 0L);
        }
    }

    /**
     * Reuses the first available object from the pool's queue when there is one and otherwise asks
     * the factory to create one for this pool.
     */
    public PooledObject acquire() {
        ObjectPool pool = (ObjectPool) target;
        ObjectDeque queue = pool.available;
        // An empty queue gives null, and a null stored in the queue is treated the same way, so
        // both reach the factory.
        Object pooled = queue.isEmpty() ? null : queue.removeFirst();
        if (pooled == null) {
            pooled = pool.factory.create(pool);
        }
        // Counting happens only when usage tracking is on and the counter exists; it counts every
        // acquire, reused or newly created.
        if (pool.trackUsage) {
            AtomicLong atomicLong = pool.acquireCount;
            if (atomicLong != null) {
                atomicLong.incrementAndGet();
            }
        }
        return (PooledObject) pooled;
    }


    /**
     * Writes a nested message as field i with wire type 2, the length-delimited form: tag first,
     * then the size as a varint, then the body through the schema with this instance as the
     * writer.
     */
    public void writeMessage(int i, Object obj, ProtoSchema schema) {
        ProtoOutput output = (ProtoOutput) this.target;
        ProtoLiteBase message = (ProtoLiteBase) obj;
        output.writeTag(i, 2);
        // The length must come before the body and must equal the bytes the schema then writes; a
        // message of size 5 gets the varint 5 followed by exactly 5 bytes.
        output.writeVarint32(message.serializedSize(schema));
        // Passing this instance lets nested fields in the body come back through writeMessage to
        // the same output.
        schema.writeTo(message, this);
    }


    /**
     * Legacy counterpart of writeMessage, writing tag, varint length and body to the legacy
     * output, and it may throw LegacyProtoException.
     */
    public void writeMessageWithSchema(int i, Object obj, LegacyProtoSchema schema) throws LegacyProtoException {
        LegacyProtoOutput output = (LegacyProtoOutput) this.target;
        LegacyProtoMessage message = (LegacyProtoMessage) obj;
        output.writeTag(i, 2);
        output.writeVarint32(message.serializedSize(schema));
        schema.writeTo(message, this);
    }

    /**
     * Creates the seven tables, their indexes and the master table; every CREATE uses IF NOT
     * EXISTS, so running it on a database that already has them changes nothing there.
     */
    public static void createTables(final SqlDatabase database) {
        // Dependency is created before WorkSpec, which SQLite accepts because foreign key targets
        // are looked up when the key is enforced, not when the table is created.
        database.execute("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        database.execute("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
        database.execute("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
        // Only input_merger_class_name, required_network_type and content_uri_triggers may be
        // null; verifyTables expects the same pattern.
        database.execute("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
        database.execute("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
        database.execute("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
        // Each child table cascades both updates and deletes from WorkSpec ids, so deleting a spec
        // also removes its tags, names, dependencies, system ids and progress.
        database.execute("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        database.execute("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
        database.execute("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        database.execute("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        database.execute("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
        database.execute("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        database.execute("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
        database.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps the master table at one row with id 42, overwriting its hash on
        // every run.
        database.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
    }

    /**
     * Builds the expected description of each table, reads the live one from the database and
     * compares them table by table, returning a failure that carries both descriptions at the
     * first mismatch and success only after all seven match.
     */
    public static SchemaCheckResult verifyTables(final SqlDatabase database) {
        final HashMap<String, TableColumn> _columnsDependency = new HashMap<String, TableColumn>(2);
        // The third argument mirrors NOT NULL in createTables and the fourth the column's place in
        // the PRIMARY KEY, 1 and 2 for this composite key and 0 for columns outside it.
        _columnsDependency.put("work_spec_id", new TableColumn("work_spec_id", "TEXT", true, 1, null, 1));
        _columnsDependency.put("prerequisite_id", new TableColumn("prerequisite_id", "TEXT", true, 2, null, 1));
        final HashSet<TableForeignKey> _foreignKeysDependency = new HashSet<TableForeignKey>(2);
        _foreignKeysDependency.add(new TableForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("")));
        _foreignKeysDependency.add(new TableForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("")));
        final HashSet<TableIndex> _indicesDependency = new HashSet<TableIndex>(2);
        _indicesDependency.add(new TableIndex("index_Dependency_work_spec_id", false, Arrays.asList("work_spec_id")));
        _indicesDependency.add(new TableIndex("index_Dependency_prerequisite_id", false, Arrays.asList("prerequisite_id")));
        final TableSchema _infoDependency = new TableSchema("Dependency", _columnsDependency, _foreignKeysDependency, _indicesDependency);
        // The live description is read for each table before it is compared; tables after the
        // first mismatch are never read.
        final TableSchema _existingDependency = TableSchema.read(database, "Dependency");
        if (!_infoDependency.equals(_existingDependency)) {
            // The message starts with the table name and then lists the expected and the found
            // description, so both can be compared side by side.
            return new SchemaCheckResult(false, "Dependency(androidx.work.impl.model.Dependency).\n"
                    + " Expected:\n" + _infoDependency + "\n"
                    + " Found:\n" + _existingDependency);
        }
        final HashMap<String, TableColumn> _columnsWorkSpec = new HashMap<String, TableColumn>(25);
        _columnsWorkSpec.put("", new TableColumn("", "TEXT", true, 1, null, 1));
        _columnsWorkSpec.put("state", new TableColumn("state", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("worker_class_name", new TableColumn("worker_class_name", "TEXT", true, 0, null, 1));
        _columnsWorkSpec.put("input_merger_class_name", new TableColumn("input_merger_class_name", "TEXT", false, 0, null, 1));
        _columnsWorkSpec.put("input", new TableColumn("input", "BLOB", true, 0, null, 1));
        _columnsWorkSpec.put("output", new TableColumn("output", "BLOB", true, 0, null, 1));
        _columnsWorkSpec.put("initial_delay", new TableColumn("initial_delay", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("interval_duration", new TableColumn("interval_duration", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("flex_duration", new TableColumn("flex_duration", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("run_attempt_count", new TableColumn("run_attempt_count", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("backoff_policy", new TableColumn("backoff_policy", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("backoff_delay_duration", new TableColumn("backoff_delay_duration", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("period_start_time", new TableColumn("period_start_time", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("minimum_retention_duration", new TableColumn("minimum_retention_duration", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("schedule_requested_at", new TableColumn("schedule_requested_at", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("run_in_foreground", new TableColumn("run_in_foreground", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("out_of_quota_policy", new TableColumn("out_of_quota_policy", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("required_network_type", new TableColumn("required_network_type", "INTEGER", false, 0, null, 1));
        _columnsWorkSpec.put("requires_charging", new TableColumn("requires_charging", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("requires_device_idle", new TableColumn("requires_device_idle", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("requires_battery_not_low", new TableColumn("requires_battery_not_low", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("requires_storage_not_low", new TableColumn("requires_storage_not_low", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("trigger_content_update_delay", new TableColumn("trigger_content_update_delay", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("trigger_max_content_delay", new TableColumn("trigger_max_content_delay", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("content_uri_triggers", new TableColumn("content_uri_triggers", "BLOB", false, 0, null, 1));
        // WorkSpec is expected to have no foreign keys, matching its CREATE statement.
        final HashSet<TableForeignKey> _foreignKeysWorkSpec = new HashSet<TableForeignKey>(0);
        final HashSet<TableIndex> _indicesWorkSpec = new HashSet<TableIndex>(2);
        _indicesWorkSpec.add(new TableIndex("index_WorkSpec_schedule_requested_at", false, Arrays.asList("schedule_requested_at")));
        _indicesWorkSpec.add(new TableIndex("index_WorkSpec_period_start_time", false, Arrays.asList("period_start_time")));
        final TableSchema _infoWorkSpec = new TableSchema("WorkSpec", _columnsWorkSpec, _foreignKeysWorkSpec, _indicesWorkSpec);
        final TableSchema _existingWorkSpec = TableSchema.read(database, "WorkSpec");
        if (!_infoWorkSpec.equals(_existingWorkSpec)) {
            return new SchemaCheckResult(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n"
                    + " Expected:\n" + _infoWorkSpec + "\n"
                    + " Found:\n" + _existingWorkSpec);
        }
        final HashMap<String, TableColumn> _columnsWorkTag = new HashMap<String, TableColumn>(2);
        _columnsWorkTag.put("tag", new TableColumn("tag", "TEXT", true, 1, null, 1));
        _columnsWorkTag.put("work_spec_id", new TableColumn("work_spec_id", "TEXT", true, 2, null, 1));
        final HashSet<TableForeignKey> _foreignKeysWorkTag = new HashSet<TableForeignKey>(1);
        _foreignKeysWorkTag.add(new TableForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("")));
        final HashSet<TableIndex> _indicesWorkTag = new HashSet<TableIndex>(1);
        _indicesWorkTag.add(new TableIndex("index_WorkTag_work_spec_id", false, Arrays.asList("work_spec_id")));
        final TableSchema _infoWorkTag = new TableSchema("WorkTag", _columnsWorkTag, _foreignKeysWorkTag, _indicesWorkTag);
        final TableSchema _existingWorkTag = TableSchema.read(database, "WorkTag");
        if (!_infoWorkTag.equals(_existingWorkTag)) {
            return new SchemaCheckResult(false, "WorkTag(androidx.work.impl.model.WorkTag).\n"
                    + " Expected:\n" + _infoWorkTag + "\n"
                    + " Found:\n" + _existingWorkTag);
        }
        final HashMap<String, TableColumn> _columnsSystemIdInfo = new HashMap<String, TableColumn>(2);
        _columnsSystemIdInfo.put("work_spec_id", new TableColumn("work_spec_id", "TEXT", true, 1, null, 1));
        _columnsSystemIdInfo.put("system_id", new TableColumn("system_id", "INTEGER", true, 0, null, 1));
        final HashSet<TableForeignKey> _foreignKeysSystemIdInfo = new HashSet<TableForeignKey>(1);
        _foreignKeysSystemIdInfo.add(new TableForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("")));
        final HashSet<TableIndex> _indicesSystemIdInfo = new HashSet<TableIndex>(0);
        final TableSchema _infoSystemIdInfo = new TableSchema("SystemIdInfo", _columnsSystemIdInfo, _foreignKeysSystemIdInfo, _indicesSystemIdInfo);
        final TableSchema _existingSystemIdInfo = TableSchema.read(database, "SystemIdInfo");
        if (!_infoSystemIdInfo.equals(_existingSystemIdInfo)) {
            return new SchemaCheckResult(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n"
                    + " Expected:\n" + _infoSystemIdInfo + "\n"
                    + " Found:\n" + _existingSystemIdInfo);
        }
        final HashMap<String, TableColumn> _columnsWorkName = new HashMap<String, TableColumn>(2);
        _columnsWorkName.put("name", new TableColumn("name", "TEXT", true, 1, null, 1));
        _columnsWorkName.put("work_spec_id", new TableColumn("work_spec_id", "TEXT", true, 2, null, 1));
        final HashSet<TableForeignKey> _foreignKeysWorkName = new HashSet<TableForeignKey>(1);
        _foreignKeysWorkName.add(new TableForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("")));
        final HashSet<TableIndex> _indicesWorkName = new HashSet<TableIndex>(1);
        _indicesWorkName.add(new TableIndex("index_WorkName_work_spec_id", false, Arrays.asList("work_spec_id")));
        final TableSchema _infoWorkName = new TableSchema("WorkName", _columnsWorkName, _foreignKeysWorkName, _indicesWorkName);
        final TableSchema _existingWorkName = TableSchema.read(database, "WorkName");
        if (!_infoWorkName.equals(_existingWorkName)) {
            return new SchemaCheckResult(false, "WorkName(androidx.work.impl.model.WorkName).\n"
                    + " Expected:\n" + _infoWorkName + "\n"
                    + " Found:\n" + _existingWorkName);
        }
        final HashMap<String, TableColumn> _columnsWorkProgress = new HashMap<String, TableColumn>(2);
        _columnsWorkProgress.put("work_spec_id", new TableColumn("work_spec_id", "TEXT", true, 1, null, 1));
        _columnsWorkProgress.put("progress", new TableColumn("progress", "BLOB", true, 0, null, 1));
        final HashSet<TableForeignKey> _foreignKeysWorkProgress = new HashSet<TableForeignKey>(1);
        _foreignKeysWorkProgress.add(new TableForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("")));
        final HashSet<TableIndex> _indicesWorkProgress = new HashSet<TableIndex>(0);
        final TableSchema _infoWorkProgress = new TableSchema("WorkProgress", _columnsWorkProgress, _foreignKeysWorkProgress, _indicesWorkProgress);
        final TableSchema _existingWorkProgress = TableSchema.read(database, "WorkProgress");
        if (!_infoWorkProgress.equals(_existingWorkProgress)) {
            return new SchemaCheckResult(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n"
                    + " Expected:\n" + _infoWorkProgress + "\n"
                    + " Found:\n" + _existingWorkProgress);
        }
        final HashMap<String, TableColumn> _columnsPreference = new HashMap<String, TableColumn>(2);
        _columnsPreference.put("key", new TableColumn("key", "TEXT", true, 1, null, 1));
        _columnsPreference.put("long_value", new TableColumn("long_value", "INTEGER", false, 0, null, 1));
        final HashSet<TableForeignKey> _foreignKeysPreference = new HashSet<TableForeignKey>(0);
        final HashSet<TableIndex> _indicesPreference = new HashSet<TableIndex>(0);
        final TableSchema _infoPreference = new TableSchema("Preference", _columnsPreference, _foreignKeysPreference, _indicesPreference);
        final TableSchema _existingPreference = TableSchema.read(database, "Preference");
        if (!_infoPreference.equals(_existingPreference)) {
            return new SchemaCheckResult(false, "Preference(androidx.work.impl.model.Preference).\n"
                    + " Expected:\n" + _infoPreference + "\n"
                    + " Found:\n" + _existingPreference);
        }
        // Reached only when every table matched, so success carries no message.
        return new SchemaCheckResult(true, null);
    }
}
