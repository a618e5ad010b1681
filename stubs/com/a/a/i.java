/*
 * Stand-in for the animation library's animator, with only the calls that MainActivity makes:
 * i.a(view, property, values).d().a(). It hands on to the framework's ObjectAnimator.
 */
package com.a.a;

import android.animation.ObjectAnimator;

public final class i {

	private final ObjectAnimator animator;

	private i(ObjectAnimator animator) {
		this.animator = animator;
	}

	/**
	 * An animator of the named float property of target over values.
	 */
	public static i a(Object target, String property, float[] values) {
		return new i(ObjectAnimator.ofFloat(target, property, values));
	}

	/**
	 * Returns the same animator, for the chain.
	 */
	public i d() {
		return this;
	}

	/**
	 * Starts the animation.
	 */
	public void a() {
		animator.start();
	}
}
