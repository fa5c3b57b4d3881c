package app.types;

import gf.i_2;

import java.util.Collection;

import kh.y_2;

import mg.r_2;

import ue.o_2;

/**
 * Holds no state, so the shared INSTANCE can be used everywhere.
 */
public final class NoIntersectionTypes implements r_2 {
    public static final NoIntersectionTypes INSTANCE = new NoIntersectionTypes();

    @Override
    public void a(vf.e_2 descriptor) {
    }

    @Override
    public void b(vf.e_2 classDescriptor) {
        i_2.f(classDescriptor, "classDescriptor");
    }

    // Intersection types are never expected here, so any call is an error
    public y_2 throwIntersectionError(Collection collection) {
        i_2.f(collection, "types");
        // Always throws, so the declared y_2 result is never produced.
        throw new AssertionError(i_2.l("There should be no intersection type in existing descriptors, but found: ", o_2.a0(collection, null, null, null, null, 63)));
    }
}
