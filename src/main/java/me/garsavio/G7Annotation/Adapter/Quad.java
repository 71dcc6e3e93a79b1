package me.garsavio.G7Annotation.Adapter;

/**
 * Immutable four-value tuple. The hash XORs the parts and treats null parts as 0.
 */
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
        // Any null field makes equals throw, although hashCode accepts nulls.
        return first.equals(p.first) && second.equals(p.second) && third.equals(p.third)
                && fourth.equals(p.fourth);
    }

    @Override
    public final int hashCode() {
        return ((first == null) ? 0 : first.hashCode()) ^ ((second == null) ? 0 : second.hashCode())
                ^ ((third == null) ? 0 : third.hashCode())
                ^ ((fourth == null) ? 0 : fourth.hashCode());
    }
}
