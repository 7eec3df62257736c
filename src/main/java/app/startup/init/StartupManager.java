/*
 * Creates app components at startup from manifest metadata, as one process-wide instance. discover
 * keeps each metadata key whose value equals the startup string resource and whose class
 * implements Initializer. It then initializes each class in turn. initialize creates the
 * dependencies before the component itself and caches each result in createdComponents, so a
 * component shared by several initializers is created once.
 */
package app.startup.init;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.fragment.app.v_2;

import prefs.BooleanPref;

import com.ixvelor.mahjong.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class StartupManager {

	/**
	 * Volatile so the double-checked locking in getInstance never hands out a half-built instance
	 * to another thread.
	 */
	public static volatile StartupManager instance;
	public static final Object LOCK = new Object();

	public final Context appContext;
	public final HashSet initializerClasses;
	public final HashMap createdComponents;

	public StartupManager(final Context context) {
		// Holds the application context, so the singleton does not keep an activity alive.
		appContext = context.getApplicationContext();
		initializerClasses = new HashSet();
		createdComponents = new HashMap();
	}

	public static StartupManager getInstance(final Context context) {
		if (instance == null) {
			synchronized (LOCK) {
				if (instance == null)
					instance = new StartupManager(context);
			}
		}

		return instance;
	}

	public void discover(final Bundle metadata) {
		final String discoveredMetadataValue = appContext.getString(R.string.androidx_startup);
		if (metadata != null) {
			try {
				final HashSet initialized = new HashSet();

				// meta-data entries whose value matches mark initializer classes
				final Iterator iterator = metadata.keySet().iterator();
				while (iterator.hasNext()) {
					final String isSystem = (String) iterator.next();
					// Each metadata key is a class name, and its value marks it as an initializer
					// entry. Keys with other values are skipped.
					if (discoveredMetadataValue.equals(metadata.getString(isSystem, null))) {
						final Class candidate = Class.forName(isSystem);
						// Classes that do not implement Initializer are ignored rather than
						// rejected.
						if (Initializer.class.isAssignableFrom(candidate))
							initializerClasses.add(candidate);
					}
				}

				final Iterator iter = initializerClasses.iterator();
				while(iter.hasNext()) {
					initialize((Class) iter.next(), initialized);
				}
			} catch (final ClassNotFoundException exception) {
				throw new v_2(exception);
			}
		}
	}

	/**
	 * caller holds the components still being built on the current dependency chain. For example,
	 * if A depends on B and B depends on A, then A and B are both in the set when A is asked for
	 * again. That throws the cycle exception, which reaches the caller wrapped by the catch around
	 * it.
	 */
	public Object initialize(final Class component, final HashSet caller) {
		try {
			if (BooleanPref.isEnabled())
				Trace.beginSection(component.getSimpleName());

			if (!caller.contains(component)) {
				Object result;
				if (!createdComponents.containsKey(component)) {
					caller.add(component);

					try {
						Initializer initializer_ = (Initializer) component.getDeclaredConstructor().newInstance();
						final List dependencies = initializer_.dependencies();
						if (!dependencies.isEmpty()) {
							final Iterator iterator = dependencies.iterator();
							while(iterator.hasNext()) {
								final Class dependency = (Class) iterator.next();
								if (!createdComponents.containsKey(dependency)) {
									initialize(dependency, caller);
								}
							}
						}

						result = initializer_.create(appContext);
						// Removed once it is built, so a later sibling that depends on it is not
						// reported as a cycle.
						caller.remove(component);
						createdComponents.put(component, result);
					} catch (final Throwable throwable) {
						throw new v_2(throwable);
					}

					return result;
				} else {
					result = createdComponents.get(component);
					return result;
				}
			} else {
				throw new IllegalStateException("Cannot initialize " + component.getName() + ". Cycle detected.");
			}
		} finally {
			Trace.endSection();
		}
	}

}
