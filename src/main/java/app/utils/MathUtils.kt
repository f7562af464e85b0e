/*
 * Small numeric helpers. floorMod takes its sign from y, e.g. floorMod(-1.0, 3.0) = -1 -
 * 3*floor(-1/3) = 2.
 */
package app.utils

import java.util.Random

import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.roundToInt

fun floorMod(x: Double, y: Double): Double = x - y * floor(x / y)

/**
 * Rounds ties upward: roundTo(1.25, 1) gives floor(12.5 + 0.5) / 10 = 1.3, and roundTo(-1.25, 1)
 * gives -1.2.
 */
fun roundTo(x: Double, decPlaces: Int): Double
{
    val pp = 10.0.pow(decPlaces)

    return floor(x * pp + 0.5) / pp
}

fun Double.Companion.random(): Double = Random().nextDouble()
