/*
 * Holder of three values whose fields cannot be reassigned. Equality compares each element with
 * Objects.equals, so null matches null.
 */
package me.garsavio.base.adapter;

import java.util.Objects;

final class Triple<A, B, C> {

	public final A first;
	public final B second;
	public final C third;

	public Triple(final A first, final B second, final C third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public final boolean equals(final Object object) {
		return !(object instanceof Triple<?, ?, ?>) ? false: Objects
				.equals(first, ((Triple<?, ?, ?>) object).first)
				&& Objects.equals(second, ((Triple<?, ?, ?>) object).second)
				&& Objects.equals(third, ((Triple<?, ?, ?>) object).third);
	}

	@Override
	public final int hashCode() {
		// XOR of the element hashes, with null counting as 0. Equal triples get equal hashes, but
		// swapped elements such as (a,b,c) and (b,a,c) collide.
		return (first == null ? 0 : first.hashCode())
				^ (second == null ? 0 : second.hashCode())
				^ (third == null ? 0 : third.hashCode());
	}
}
