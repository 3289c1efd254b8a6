/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.zallalio.android.event;

public final class Defaults {
}
