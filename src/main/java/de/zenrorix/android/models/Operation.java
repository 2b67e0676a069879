/*
 * Names the two kinds of change, adding and deleting, as a two-value enum.
 */
package de.zenrorix.android.models;

public enum Operation {
	ADD, DELETE,
}
