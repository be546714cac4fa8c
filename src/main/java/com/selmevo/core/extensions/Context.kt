package com.selmevo.core.extensions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

@ColorInt
fun Context.getColorCompat(@ColorRes res: Int): Int = ContextCompat.getColor(this, res)

private fun Context.isGranted(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun Context.hasCameraPermission(): Boolean = isGranted(Manifest.permission.CAMERA)

@JvmName("hasCameraPermissionIn")
fun hasCameraPermission(context: Context): Boolean = context.hasCameraPermission()

/**
 * Reading and writing both have to be granted, as the screens request them together.
 */
fun Context.hasStoragePermission(): Boolean =
    isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) && isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)

@JvmName("hasStoragePermissionIn")
fun hasStoragePermission(context: Context): Boolean = context.hasStoragePermission()

/**
 * Either the coarse or the fine location is enough.
 */
fun Context.hasLocatedPermission(): Boolean =
    isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) || isGranted(Manifest.permission.ACCESS_FINE_LOCATION)

/**
 * Before Android 13 notifications need no runtime permission.
 */
fun Context.hasNotificationsPermission(): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || isGranted(Manifest.permission.POST_NOTIFICATIONS)

/**
 * A short vibration marking the jump to the next section.
 */
fun Context.nextSectionVibration(durationMillis: Long) {
    val vibrator = ContextCompat.getSystemService(this, Vibrator::class.java) ?: return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(durationMillis, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION")
        vibrator.vibrate(durationMillis)
    }
}
