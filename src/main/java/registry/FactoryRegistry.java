package registry;

import a1.e_2;

import fa.q0_2;

import ij.c_2;
import ij.d_2;

import java.util.HashMap;
import java.util.HashSet;

public final class FactoryRegistry {

    public final boolean debug;
    public HashSet<d_2<?>> observers;
    public final HashMap<String, c_2<?>> factories;
    public final HashSet<mj.a_2> modules;

    public FactoryRegistry() {
        this(false);
    }

    public FactoryRegistry(boolean debug) {
        this.debug = debug;
        this.observers = new HashSet<>();
        this.factories = new HashMap<>();
        this.modules = new HashSet<>();
    }

    public final void register(String mapping, final c_2<?> factory, boolean replace) {
        q0_2.k(mapping, "mapping");
        q0_2.k(factory, "factory");
        // An existing mapping is overwritten only when replace is true. Otherwise nothing is
        // stored and the method ends by throwing.
        if (replace || !factories.containsKey(mapping)) {
            factories.put(mapping, factory);
            return;
        }
        e_2.f(factory, mapping);
        throw null;
    }

}
