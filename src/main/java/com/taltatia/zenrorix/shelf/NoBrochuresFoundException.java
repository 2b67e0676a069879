/*
 * Unchecked exception type with no fields or constructors of its own.
 */
package com.taltatia.zenrorix.shelf;

public class NoBrochuresFoundException extends RuntimeException {
}
