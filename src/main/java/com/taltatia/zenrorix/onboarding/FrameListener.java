/*
 * Two callbacks: a frame number against a total, and a count with an X translation.
 */
package com.taltatia.zenrorix.onboarding;

public interface FrameListener {
    void onChangeFrame(int frameNumber, int totalFrameNumber);

    void onTransformerPosition(int removeFirstCount, float translationX);
}
