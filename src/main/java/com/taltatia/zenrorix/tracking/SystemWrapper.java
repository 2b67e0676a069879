/*
 * Supplies the current time in milliseconds through an injectable interface.
 */
package com.taltatia.zenrorix.tracking;

public interface SystemWrapper {

    long currentTimeMillis();
}
