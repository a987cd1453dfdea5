/*
 * Declares an empty public class with no fields or methods.
 */
package com.norvavio.excellentclass;

public class KsoNameSpace {}
