/*
 * The four change kinds; AnimationChange.toString prints these constant names as they stand.
 */
package com.taltatia.zenrorix.coupon.presenter;

/**
 * The kind of adapter notification an {@link AnimationChange} stands for.
 */
public enum ChangeType {
    CHANGE,
    REMOVE,
    MOVE,
    INSERT
}
