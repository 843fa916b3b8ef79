/*
 * Declares an empty class with no fields or methods.
 */
package com.solreno.dgks;

public class Encrypt {
}
