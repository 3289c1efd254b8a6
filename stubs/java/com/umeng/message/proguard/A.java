package com.umeng.message.proguard;

/**
 * Stand-in for the Umeng push SDK type that L hands out from f(): a message or its builder.
 * L calls no member on it.
 */
public interface A {
}
