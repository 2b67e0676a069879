/*
 * The two account types a login can be tracked with.
 */
package com.taltatia.zenrorix.tracking;

public enum LoginAccountType {
    GOOGLE,
    FACEBOOK
}
