/*
 * An immutable value compared and hashed by change type and both indices, so equal changes match
 * in equals-based collections and list comparisons.
 */
package com.taltatia.zenrorix.coupon.presenter;

/**
 * One adapter notification for animating the coupon list: the change type and the position(s) it
 * applies to. Only MOVE uses the second index.
 */
public class AnimationChange {

    private final ChangeType changeType;
    private final int changeIndex1;
    private final int changeIndex2;

    public AnimationChange(ChangeType changeType, int changeIndex) {
        // The unused second index is stored as -1, so two single-index changes with the same type
        // and position are equal.
        this(changeType, changeIndex, -1);
    }

    public AnimationChange(ChangeType changeType, int fromIndex, int toIndex) {
        this.changeType = changeType;
        this.changeIndex1 = fromIndex;
        this.changeIndex2 = toIndex;
    }

    public ChangeType getChangeType() {
        return changeType;
    }

    public int getChangeIndex1() {
        return changeIndex1;
    }

    public int getChangeIndex2() {
        return changeIndex2;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AnimationChange)) return false;
        AnimationChange that = (AnimationChange) o;
        return changeType == that.changeType && changeIndex1 == that.changeIndex1 && changeIndex2 == that.changeIndex2;
    }

    @Override
    public int hashCode() {
        // With h as the type's hash, REMOVE at 3 hashes to (h * 31 + 3) * 31 - 1. The enum hash
        // may differ between runs, so hashes must not be persisted.
        return (changeType.hashCode() * 31 + changeIndex1) * 31 + changeIndex2;
    }

    @Override
    public String toString() {
        // Prints for example REMOVE(3) or MOVE(2, 5); the -1 second index of non-MOVE changes is
        // left out.
        return changeType + "(" + changeIndex1 + (changeType == ChangeType.MOVE ? ", " + changeIndex2 : "") + ")";
    }
}
