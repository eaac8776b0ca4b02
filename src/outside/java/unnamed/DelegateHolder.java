/*
 * Each instance wraps a single object in delegate, chosen by the constructor used, and every other
 * method casts delegate to the one type it needs, so a holder only works for the methods that
 * match what it was built with; any other call fails with a ClassCastException. The methods cover
 * fling decay physics, merging raw pointer samples with per-pointer history, writing a packed text
 * unit to a Parcel, a connection-planning retry loop, opening a database through an open helper,
 * binding query arguments, scheduling lazy-list prefetch, assembling an install configuration with
 * its plugins, and reporting profile-install results.
 */
package unnamed;

import android.graphics.Region;
import android.os.Build;
import android.os.Parcel;
import android.util.Log;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputMethodManager;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import ru.solrudev.ackpine.plugability.AckpineInstallPlugin;
import ru.solrudev.ackpine.plugability.AckpinePlugin;

public class DelegateHolder implements FloatDecaySpec, ValueMapper, ConnectionFinder, ProfileDiagnostics, ReadinessSource, DatabaseDriver, BindableQuery {
	/**
	 * Set once by a constructor and read by cast in each method; it can be null for unknown kinds,
	 * which only hideKeyboard and requestInitialFocus check for.
	 */
	public Object delegate;

	/**
	 * Builds the delegate picked by kind; any kind outside 7, 10, 13, 14, 18, 19 and 20 leaves
	 * delegate null.
	 */
	public DelegateHolder(int kind) {
		super();
		switch(kind) {
			case 7:
				ManagedValuesStore store = new ManagedValuesStore();
				this.delegate = store;
				// A store that is already disposed is kept as the delegate but is not reset or
				// marked as in composition.
				if(!store.disposed) {
					if(store.inComposition) {
						Diagnostics.reportError("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
					}

					store.reset();
					store.inComposition = true;
				}
				break;
			case 10:
				this.delegate = new HashMap();
				break;
			case 13:
				// On API 28 and later the pool comes from ApiPool, below that from LegacyPool,
				// both with the same argument.
				if(Build.VERSION.SDK_INT >= 28) {
					this.delegate = new ApiPool(0x12);
				} else {
					this.delegate = new LegacyPool(0x12);
				}

				return;
			case 14:
				this.delegate = new LongSparseMap(null);
				break;
			case 18:
				this.delegate = new LinkedHashSet();
				break;
			case 19:
				this.delegate = StateFactory.of(false);
				break;
			case 20:
				this.delegate = new Region();
				break;
			default:
				this.delegate = null;
		}

	}

	/**
	 * Sets up the fling physics used by getPosition, getPositionAt, getVelocityAt and
	 * toDurationNanos; the physical coefficient grows linearly with the density, so a density of
	 * 2.0 doubles it.
	 */
	public DelegateHolder(DensityProvider density) {
		super();
		float friction = FlingDefaults.friction;
		FlingPhysics physics = new FlingPhysics();
		physics.friction = friction;
		float scale = density.getDensity();
		float decelerationRate = DecelerationConstants.rate;
		physics.physicalCoefficient = scale * 386.0878F * 160.0F * 0.84F;
		this.delegate = physics;
	}

	/**
	 * Does nothing when the delegate view is null; otherwise hides the soft keyboard for that
	 * view's window.
	 */
	public void hideKeyboard() {
		InputMethodManager inputManager;
		View view = (View)this.delegate;
		if(view != null) {
			inputManager = (InputMethodManager)view.getContext().getSystemService("input_method");
			inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}

	}

	@Override
	public void logCompressed() {
		Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
	}

	/**
	 * Logs the profile installer's result by name and stores the code on the receiver held in
	 * delegate.
	 */
	@Override
	public void onResult(int code, Object payload) {
		String message;
		switch(code) {
			case 1:
				message = "RESULT_INSTALL_SUCCESS";
				break;
			case 2:
				message = "RESULT_ALREADY_INSTALLED";
				break;
			case 3:
				message = "RESULT_UNSUPPORTED_ART_VERSION";
				break;
			case 4:
				message = "RESULT_NOT_WRITABLE";
				break;
			case 5:
				message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
				break;
			case 6:
				message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
				break;
			case 7:
				message = "RESULT_IO_EXCEPTION";
				break;
			case 8:
				message = "RESULT_PARSE_EXCEPTION";
				break;
			case 10:
				message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
				break;
			case 11:
				message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
				break;
			default:
				// Codes without a name, such as 9, are logged with an empty message but are still
				// stored on the receiver.
				message = "";
		}

		// Only these three failure codes log as errors, and for them payload must be a Throwable
		// or the cast fails.
		if(code == 6 || code == 7 || code == 8) {
			Log.e("ProfileInstaller", message, ((Throwable)payload));
		} else {
			Log.d("ProfileInstaller", message);
		}

		((ProfileInstallReceiver)this.delegate).setResultCode(code);
	}

	/**
	 * Below API 27 the call is skipped and autofill is not told about the visibility change.
	 */
	public void notifyVisibility(View view, int virtualId, boolean isVisible) {
		if(Build.VERSION.SDK_INT >= 27) {
			((AutofillManager)this.delegate).notifyViewVisibilityChanged(view, virtualId, isVisible);
		}

	}

	/**
	 * The unchecked cast to T lets a checked Throwable leave a method that does not declare it, so
	 * nextChunk can rethrow anything it caught unchanged.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Picks a view to act on and posts work to it only while it has window focus; a null delegate
	 * does nothing.
	 */
	public void requestInitialFocus() {
		View target;
		View view = (View)this.delegate;
		if(view != null) {
			// A text editor or a view in edit mode takes focus itself; otherwise the view that
			// already has focus in the root is used.
			if(view.isInEditMode() || view.onCheckIsTextEditor()) {
				view.requestFocus();
				target = view;
			} else {
				target = view.getRootView().findFocus();
			}

			// Falls back to the root's content view when nothing in the hierarchy holds focus.
			if(target == null) {
				target = view.getRootView().findViewById(android.R.id.content);
			}

			if(target != null && target.hasWindowFocus()) {
				target.post(new IndexedRunnable(16, target));
			}
		}

	}

	/**
	 * Clears the saved and stopped flags only when the manager has a host, then checks the active
	 * entries.
	 */
	public void resetState(){
		ComponentManager manager = ((HostController)this.delegate).manager;
		if(manager.host != null) {
			manager.stateSaved = false;
			manager.stopped = false;
			// The getClass call throws a NullPointerException when there is no retained state.
			manager.retainedState.getClass();

			// Null entries are skipped; the first non-null entry reports a failure and ends the
			// method.
			for(Object entry : manager.store.activeEntries()) {
				if(entry == null) {
					continue;
				}
				Failures.unexpectedEntry();
				return;
			}
		}

	}

	@Override
	public Object lookup(Object value) {
		QueryKey key = (QueryKey)value;
		// A null result from the wrapped mapper becomes an empty Optional rather than null.
		return Optional.ofNullable(((ValueMapper)this.delegate).lookup(key));
	}

	/**
	 * Turns one raw event into per-pointer changes, pairing each sample with the state kept for
	 * its id from the previous event.
	 */
	public ResolvedPointerEvent mergeEntries(RawPointerEvent event, PositionMapper mapper){
		LongSparseMap previousStates = (LongSparseMap)this.delegate;
		List pointers = (List)event.pointers;
		LongSparseMap changes = new LongSparseMap(pointers.size());
		int count = pointers.size();

		for(int index = 0; index < count; ++index) {
			PointerSample sample = (PointerSample)pointers.get(index);
			long id = sample.id;
			PreviousPointerState previous = (PreviousPointerState)previousStates.get(id);
			long previousUptime;
			long previousPosition;
			boolean previousDown;
			// A pointer with no stored state is treated as new: its previous uptime and position
			// equal the current ones and it was not down before.
			if(previous == null) {
				previousUptime = sample.uptime;
				previousPosition = sample.position;
				previousDown = false;
			} else {
				previousUptime = previous.uptime;
				previousDown = previous.down;
				// Stored positions are in screen coordinates, so they are mapped to local ones
				// with the caller's mapper for this event.
				previousPosition = mapper.screenToLocal(previous.screenPosition);
			}

			long changeId = sample.id;
			changes.put(changeId, new PointerChange(changeId, sample.uptime, sample.position, sample.down, sample.pressure, previousUptime, previousPosition, previousDown, sample.type, sample.historical, sample.scrollDelta, sample.originalEventPosition));
			boolean down = sample.down;
			// Only pointers that are still down keep state; releasing one removes it, so the next
			// press of that id starts fresh. For example, id 3 down at uptime 100 then at 116
			// gives a previous uptime of 100 and previousDown true, and after its release the
			// entry is gone.
			if(down) {
				previousStates.put(id, new PreviousPointerState(sample.uptime, sample.screenPosition, down));
			} else {
				previousStates.remove(id);
			}
		}

		return new ResolvedPointerEvent(changes, event);
	}

	@Override
	public ConnectionPlanner getSource() {
		return (ConnectionPlanner)this.delegate;
	}

	public void writeByte2(byte value) {
		((Parcel)this.delegate).writeByte(value);
	}

	public void writeFloat2(float value){
		((Parcel)this.delegate).writeFloat(value);
	}

	/**
	 * Writes one type byte and then, unless the type is the unspecified one, the magnitude as a
	 * float; an unspecified value writes a single byte 0, and the type 0x200000000 writes byte 2
	 * followed by the float.
	 */
	public void writePackedValue(long packed){
		long type = PackedTextUnit.typeOf(packed);
		boolean unspecified = TextUnitKind.same(type, 0L);
		byte firstKind = 1;
		byte kindCode;
		// 0 for an unspecified or unknown unit type, 1 and 2 for the two known ones
		if(unspecified) {
			kindCode = 0;
		} else if(TextUnitKind.same(type, 0x100000000L)) {
			kindCode = firstKind;
		} else if(TextUnitKind.same(type, 0x200000000L)) {
			kindCode = 2;
		} else {
			kindCode = 0;
		}

		this.writeByte2((byte)kindCode);
		if(!TextUnitKind.same(PackedTextUnit.typeOf(packed), 0L)) {
			this.writeFloat2(PackedTextUnit.magnitude(packed));
		}

	}

	/**
	 * Repeats planning until a connection succeeds, the planner runs out of plans or the call is
	 * canceled.
	 */
	@Override
	public PooledConnection nextChunk() {
		try {
			IOException firstFailure = null;
			while(!((ConnectionPlanner)this.delegate).call.canceled) {
				try {
					ConnectionPlan plan = ((ConnectionPlanner)this.delegate).plan();
					// A plan that is not ready connects in steps; the TLS step runs only when the
					// TCP step neither failed nor handed back a follow-up plan.
					if(!plan.isReady()) {
						ConnectResult result = plan.connectTcp();
						if(result.nextPlan == null && result.throwable == null) {
							result = plan.connectTlsEtc();
						}

						ConnectionPlan nextPlan = result.nextPlan;
						Throwable failure = result.throwable;
						if(failure != null) {
							throw failure;
						}

						// A follow-up plan goes to the front of the deferred plans, so the next
						// planning round takes it before any other.
						if(nextPlan != null) {
							((ConnectionPlanner)this.delegate).deferredPlans.addFirst(nextPlan);
							continue;
						}
					}

					return plan.handleSuccess();
				} catch(IOException e) {
					// The first IOException is the one thrown in the end, with later ones attached
					// to it as suppressed.
					if(firstFailure == null) {
						firstFailure = e;
					} else {
						ThrowableUtils.addSuppressed(firstFailure, e);
					}

					// Failures are retried only while the planner reports another plan to try.
					if(!((ConnectionPlanner)this.delegate).hasNext(null)) {
						throw firstFailure;
					}
				}
			}

			// Reached only when the call was canceled inside the loop.
			Failures.ioException("Canceled");
		} catch(Throwable thrown) {
			// Anything caught, including a non-IOException failure thrown from a plan result,
			// leaves through rethrow$ unchanged.
			throw rethrow$(thrown);
		}

		return null;
	}

	/**
	 * Accepts only the database the helper is set up for and opens it writable; the getClass call
	 * rejects a null file name.
	 */
	@Override
	public DatabaseConnection find(String fileName) {
		fileName.getClass();
		OpenHelper helper = (OpenHelper)this.delegate;
		String databaseName = helper.getDatabaseName();
		// A helper with no database name is in-memory, so only the file name ":memory:" is
		// accepted.
		if(databaseName == null) {
			if(!fileName.equals(":memory:")) {
				Requirements.fail(TextJoin.concat("This driver is configured to open an in-memory database but a file-based named \'", fileName, "\' was requested."));
				return null;
			}
		} else if(!databaseName.equals(fileName)) {
			// compare only the last path segments
			int slash = StringSearch.lastIndexOf(databaseName, '/', 0, 6);
			int length = databaseName.length();
			String configuredFile = databaseName;
			if(slash != -1) {
				configuredFile = databaseName.substring(slash + 1, length);
			}

			slash = StringSearch.lastIndexOf(fileName, '/', 0, 6);
			length = fileName.length();
			String requestedFile = fileName;
			if(slash != -1) {
				requestedFile = fileName.substring(slash + 1, length);
			}

			// Only the last path segments must match, so a configured "/data/db/app.db" accepts a
			// request for "app.db", while "other.db" fails.
			if(!configuredFile.equals(requestedFile)) {
				Failures.illegalState("This driver is configured to open a database named \'", helper.getDatabaseName(), "\' but \'", fileName, "\' was requested.");
				return null;
			}
		}

		return new OpenHelperConnection(helper.writableDatabase());
	}

	/**
	 * Returns where the fling comes to rest: the total distance, exp(rate / (rate - 1) ×
	 * deceleration) × friction × coefficient, is added to start in the direction of velocity, so a
	 * negative velocity subtracts it.
	 */
	@Override
	public float getPosition(float start, float velocity) {
		FlingPhysics physics = (FlingPhysics)this.delegate;
		double deceleration = physics.splineDeceleration(velocity);
		double rate = DecelerationConstants.rate;
		double scale = physics.friction * physics.physicalCoefficient;
		float distance = (float)(Math.exp(rate / (rate - 1.0D) * deceleration) * scale);
		return Math.signum(velocity) * distance + start;
	}

	@Override
	public float getPositionAt(float start, float velocity, long playTimeNanos) {
		// Play time is cut to whole milliseconds to match the fling duration's unit; 250,000,000
		// ns with a 500 ms duration gives progress 0.5.
		long playTimeMillis = playTimeNanos / 1000000L;
		FlingResult fling = ((FlingPhysics)this.delegate).flingInfo(velocity);
		long duration = fling.duration;
		float progress;
		// A zero duration counts as finished, so the full distance is applied.
		if(duration > 0L) {
			progress = (float)playTimeMillis / (float)duration;
		} else {
			progress = 1.0F;
		}

		float distance = fling.distance;
		return Math.signum(fling.initialVelocity) * distance * SplineCurve.evaluate(progress).distanceCoefficient + start;
	}

	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	public float getVelocityAt(float velocity, long playTimeNanos) {
		long playTimeMillis = playTimeNanos / 1000000L;
		FlingResult fling = ((FlingPhysics)this.delegate).flingInfo(velocity);
		long duration = fling.duration;
		float progress;
		if(duration > 0L) {
			progress = (float)playTimeMillis / (float)duration;
		} else {
			progress = 1.0F;
		}

		float coefficient = SplineCurve.evaluate(progress).velocityCoefficient;
		// The spline's velocity coefficient scales distance per millisecond of duration, and the
		// factor 1000 turns that into units per second.
		return Math.signum(fling.initialVelocity) * coefficient * fling.distance / duration * 1000.0F;
	}

	@Override
	public float getStartVelocity() {
		return 0.0F;
	}

	/**
	 * The spline duration is computed in seconds, multiplied by 1000 and truncated to whole
	 * milliseconds before being converted to nanoseconds.
	 */
	@Override
	public long toDurationNanos(float velocity) {
		return (long)(Math.exp(((FlingPhysics)this.delegate).splineDeceleration(velocity) / (DecelerationConstants.rate - 1.0D)) * (double)1000L) * 1000000L;
	}

	/**
	 * Binds each argument slot by its stored type code: 1 long, 2 double, 3 string, 4 blob, 5
	 * null; any other code leaves the slot unbound.
	 */
	@Override
	public void writeTo(QueryProgram program) {
		RawQuery query = (RawQuery)this.delegate;
		// Binding indexes start at 1, so slot 0 of every binding array is never read.
		int index = 1;

		for(int count = query.bindingTypes.length; index < count; ++index) {
			switch(query.bindingTypes[index]) {
				case 1:
					program.bindLong(index, query.longBindings[index]);
					break;
				case 2:
					program.bindDouble(query.doubleBindings[index], index);
					break;
				case 3:
					// A null string or blob stored under its type code fails at the getClass call
					// before binding.
					String text = query.stringBindings[index];
					text.getClass();
					program.bindString(text, index);
					break;
				case 4:
					byte[] blob = query.blobBindings[index];
					blob.getClass();
					program.bindBlob(index, blob);
					break;
				case 5:
					program.bindNull(index);
			}
		}

	}

	@Override
	public String getName2() {
		return ((RawQuery)this.delegate).sql;
	}

	public DelegateHolder(OpenHelper helper) {
		super();
		// The getClass call rejects a null helper with a NullPointerException.
		helper.getClass();
		this.delegate = helper;
	}

	/**
	 * Queues a premeasure of the item at index using the current layout's child constraints and
	 * returns a handle, or a no-op handle when no provider is attached.
	 */
	public static PrefetchTicket schedulePrefetch(DelegateHolder holder, int index) {
		LazyScrollState state = (LazyScrollState)holder.delegate;
		// read the layout info without recording the read in the current snapshot
		StateSnapshot snapshot = SnapshotSupport.currentSnapshot();
		ObserverCallback observer = null;
		if(snapshot != null) {
			observer = snapshot.readObserver();
		}

		StateSnapshot previous = SnapshotSupport.enterNonObservable(snapshot);

		ListLayoutInfo layoutInfo;
		try {
			layoutInfo = (ListLayoutInfo)state.layoutInfoState.getValue();
		} finally {
			SnapshotSupport.restoreNonObservable(snapshot, previous, observer);
		}

		PrefetchState prefetchState = state.prefetchState;
		long constraints = layoutInfo.childConstraints;
		boolean highPriority = state.highPriorityPrefetch;
		ItemPremeasureCallback callback = new ItemPremeasureCallback(index, layoutInfo);
		HandleProvider provider = prefetchState.handleProvider;
		if(provider != null) {
			PrefetchMetrics metrics = prefetchState.metrics;
			PrefetchQueue scheduler = (PrefetchQueue)provider.scheduler;
			boolean viewScheduler = scheduler instanceof ViewPrefetchScheduler;
			PrefetchRequest request = new PrefetchRequest(provider, index, metrics, callback);
			request.constraints = new BoxedConstraints(constraints);
			// On a view-based scheduler the request is queued with priority 1 when high-priority
			// prefetch is set and 0 otherwise.
			if(viewScheduler) {
				if(highPriority) {
					ViewPrefetchScheduler urgentScheduler = (ViewPrefetchScheduler)scheduler;
					urgentScheduler.requests.add(new PrioritizedRequest(1, request));
					// The scheduler is posted to its view only when not already marked scheduled,
					// so requests queued meanwhile share one post.
					if(!urgentScheduler.scheduled) {
						urgentScheduler.scheduled = true;
						urgentScheduler.view.post(urgentScheduler);
					}
				} else {
					ViewPrefetchScheduler idleScheduler = (ViewPrefetchScheduler)scheduler;
					idleScheduler.requests.add(new PrioritizedRequest(0, request));
					if(!idleScheduler.scheduled) {
						idleScheduler.scheduled = true;
						idleScheduler.view.post(idleScheduler);
					}
				}
			} else {
				// Any other scheduler takes the request directly.
				scheduler.schedule(request);
			}

			Tracing.counter(index, "compose:lazy:schedule_prefetch:index");
			return request;
		}

		return NoOpPrefetchHandle.INSTANCE;
	}

	/**
	 * Copies the source builder into a fresh one, applies every registered plugin to it and builds
	 * the final configuration from the result.
	 */
	public InstallConfig buildConfig(){
		InstallConfigBuilder source = (InstallConfigBuilder)this.delegate;

		List apkItems = source.apks.items;
		ApkListBuilder apks = new ApkListBuilder(apkItems);
		InstallOptions options = source.options;
		InstallerKind installerType = options.installerType;
		boolean userActionRequired = options.userActionRequired;
		InstallModeSpec installMode = options.installMode;
		PreapprovalSpec preapproval = options.preapproval;
		// The options are rebuilt and the plugin map copied so that plugins applied below change
		// only the new builder, not the source's maps.
		InstallOptions optionsCopy = new InstallOptions(installerType, userActionRequired, installMode, preapproval);
		optionsCopy.plugins.putAll(options.plugins);
		InstallConfigBuilder builder = new InstallConfigBuilder(apks, optionsCopy);

		String name = source.name;
		// Each getClass call in this block fails with a NullPointerException when the source field
		// is null.
		name.getClass();
		builder.name = name;

		ConfirmationMode confirmation = source.confirmation;
		confirmation.getClass();
		builder.confirmation = confirmation;

		ru.solrudev.ackpine.session.parameters.a notification = source.notification;
		notification.getClass();
		builder.notification = notification;

		InstallConstraintsSpec constraints = source.constraints;
		constraints.getClass();
		builder.constraints = constraints;

		OwnershipSpec ownership = source.ownership;
		ownership.getClass();
		builder.ownership = ownership;

		LinkedHashSet appliedPlugins = new LinkedHashSet();

		// plugins may register further plugins, so apply until nothing new appears
		InstallOptions currentOptions;
		LinkedHashMap plugins;
		ArrayList pending;
		// Each pass collects the plugin classes not yet applied before applying any, so plugins
		// added during a pass are found by the next one; if plugin A registers B, the first pass
		// applies A, the second B, and the third finds nothing and stops.
		do {
			currentOptions = builder.options;
			InstallConfigBuilder.resolveInstallerType(builder, currentOptions);
			plugins = currentOptions.plugins;
			Iterable pluginClasses = (Iterable)MapUtils.toReadOnly(plugins).keySet();
			pending = new ArrayList();
			for(Object pluginClass : pluginClasses) {
				if(!appliedPlugins.contains((Class)pluginClass)) {
					pending.add(pluginClass);
				}
			}

			int size = pending.size();
			int position = 0;
			while(position < size) {
				Class pluginClass = (Class)pending.get(position);
				position++;
				((AckpineInstallPlugin)Plugins.instantiate(pluginClass)).apply(builder);
				// The installer type is resolved again after each plugin, since a plugin may
				// change the options it depends on.
				InstallConfigBuilder.resolveInstallerType(builder, currentOptions);
				appliedPlugins.add(pluginClass);
			}
		} while(!pending.isEmpty());

		ApkListBuilder finalApks = builder.apks;
		ApkList apkList = new ApkList(finalApks);
		InstallerKind resolvedType = InstallConfigBuilder.resolveInstallerType(builder, currentOptions);
		ConfirmationMode finalConfirmation = builder.confirmation;
		ru.solrudev.ackpine.session.parameters.a finalNotification = builder.notification;
		String finalName = builder.name;
		boolean finalUserActionRequired = currentOptions.userActionRequired;
		InstallConstraintsSpec finalConstraints = builder.constraints;
		InstallModeSpec finalInstallMode = currentOptions.installMode;
		PreapprovalSpec finalPreapproval = currentOptions.preapproval;
		OwnershipSpec finalOwnership = builder.ownership;
		Map pluginSnapshot = MapUtils.toReadOnly(plugins);
		LinkedHashMap filteredPlugins = new LinkedHashMap();
		for(Map.Entry entry : (Set<Map.Entry>)pluginSnapshot.entrySet()) {
			// Entries are compared by class name, and the AckpinePlugin entry itself is left out
			// of the finished configuration's plugin map.
			if(!((Class)entry.getKey()).getName().equals(AckpinePlugin.class.getName())) {
				filteredPlugins.put(entry.getKey(), entry.getValue());
			}
		}

		return new InstallConfig(apkList, resolvedType, finalConfirmation, finalNotification, finalName, finalUserActionRequired, finalConstraints, finalInstallMode, finalPreapproval, finalOwnership, new PluginMap(filteredPlugins));
	}

	public DelegateHolder(SideSheetBehavior behavior) {
		super();
		this.delegate = behavior;
		new IndexedRunnable(15, this);
	}

	/**
	 * Wraps any object as the delegate without checking it, for the methods that cast delegate to
	 * its type.
	 */
	public DelegateHolder(Object value) {
		super();
		this.delegate = value;
	}
}
