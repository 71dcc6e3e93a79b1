/*
 * Immutable holder for four values of independent types, with value equality: two Quads are equal
 * when each position matches under Objects.equals.
 */
package me.garsavio.G7Annotation.Adapter;

import java.util.Objects;

final class Quad<A, B, C, D> {

    public Quad(A a, B b, C c, D d) {
        first = a;
        second = b;
        third = c;
        fourth = d;
    }

    public final A first;
    public final B second;
    public final C third;
    public final D fourth;

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof Quad<?, ?, ?, ?>)) {
            return false;
        }
        @SuppressWarnings("rawtypes")
        Quad p = (Quad) other;
        // Null fields compare equal to null fields, consistent with hashCode.
        return Objects.equals(first, p.first) && Objects.equals(second, p.second) && Objects.equals(third, p.third)
                && Objects.equals(fourth, p.fourth);
    }

    @Override
    public final int hashCode() {
        // XOR ignores order, so Quad(x, y, z, w) and Quad(y, x, z, w) share a hash even though
        // they are unequal unless x equals y.
        return ((first == null) ? 0 : first.hashCode()) ^ ((second == null) ? 0 : second.hashCode())
                ^ ((third == null) ? 0 : third.hashCode())
                ^ ((fourth == null) ? 0 : fourth.hashCode());
    }
}
