/*
 * Declares an empty final class with no fields or methods.
 */
package com.velberia.support.stat;

public final class R_2 {
}
