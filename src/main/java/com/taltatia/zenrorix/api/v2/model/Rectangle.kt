/*
 * Describes a box by its top-left and bottom-right corners, which default to (0,0) and (1,1), and
 * computes its width and height lazily on first access.
 */
package com.taltatia.zenrorix.api.v2.model

data class Rectangle(
    val topLeft: Position = Position(0f, 0f),
    val bottomRight: Position = Position(1f, 1f)
) {
    val width: Float
            by lazy {
                // With the default corners the width is 1. If the x values are swapped, the width
                // comes out negative.
                bottomRight.x - topLeft.x
            }

    val height: Float
            by lazy {
                bottomRight.y - topLeft.y
            }
}
