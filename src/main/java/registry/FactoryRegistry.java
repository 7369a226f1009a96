/*
 * Registry that maps string keys to instance factories and refuses to silently overwrite an
 * existing key unless replacement is requested.
 */
package registry;

import org.koin.core.module.ModuleKt;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.qualifier.Qualifier;

import java.util.HashMap;
import java.util.HashSet;

public final class FactoryRegistry {

    public final boolean debug;
    public HashSet<SingleInstanceFactory<?>> observers;
    public final HashMap<String, InstanceFactory<?>> factories;
    public final HashSet<Qualifier> modules;

    public FactoryRegistry() {
        // The no-argument form turns debug off.
        this(false);
    }

    public FactoryRegistry(boolean debug) {
        this.debug = debug;
        this.observers = new HashSet<>();
        this.factories = new HashMap<>();
        this.modules = new HashSet<>();
    }

    public final void register(String mapping, final InstanceFactory<?> factory, boolean replace) {
        Intrinsics.checkNotNullParameter(mapping, "mapping");
        Intrinsics.checkNotNullParameter(factory, "factory");
        // The factory is stored when replacement is allowed or when the key is new; a repeated put
        // with replace true overwrites the previous factory.
        if (replace || !factories.containsKey(mapping)) {
            factories.put(mapping, factory);
            return;
        }
        // When the key already exists and replace is false, the stored factory is kept and
        // overrideError receives the rejected factory and key; the method never returns normally
        // on this path.
        ModuleKt.overrideError(factory, mapping);
        throw null;
    }

}
