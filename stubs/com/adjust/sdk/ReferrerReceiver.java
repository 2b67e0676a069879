/*
 * Stand-in for com.adjust.sdk.ReferrerReceiver of the Adjust SDK 3.x (3.x is not on Maven Central): the
 * served 4.x SDK does the same job under the name AdjustReferrerReceiver.
 */
package com.adjust.sdk;

public class ReferrerReceiver extends AdjustReferrerReceiver {
}
