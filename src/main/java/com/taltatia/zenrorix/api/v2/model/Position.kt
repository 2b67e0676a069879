/*
 * A two-dimensional point given by float x and y coordinates.
 */
package com.taltatia.zenrorix.api.v2.model

data class Position(
    val x: Float,
    val y: Float
)
