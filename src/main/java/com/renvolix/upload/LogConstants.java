/*
 * Declares an empty final class that holds no constants or members.
 */
package com.renvolix.upload;

public final class LogConstants {
}
