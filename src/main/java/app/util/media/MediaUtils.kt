package app.util.media

import android.content.Context
import android.graphics.Point
import android.graphics.RectF
import android.os.Binder
import android.os.Build
import android.os.Process
import android.view.View
import androidx.core.app.AppOpsManagerCompat
import androidx.core.util.ObjectsCompat
import androidx.core.view.ViewCompat
import com.google.android.exoplayer2.util.Util
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import java.lang.reflect.Constructor
import java.security.Provider
import javax.crypto.KeyAgreement

// Shared static helpers plus small implementations of several callback interfaces.
open class MediaUtils() {

    companion object {
        /**
         * Checks if a permission is granted to this process, including its app op.
         *
         * @param context    The context accessing the permission.
         * @param permission The permission to be checked.
         * @return 0 when granted, -1 when denied, -2 when the app op is not allowed.
         */
        @JvmStatic
        fun checkPermissionGranted(context: Context, permission: String): Int {
            val pid = Process.myPid()
            val uid = Process.myUid()
            var packageName: String? = context.getPackageName()
            var result = -1
            // -1 from checkPermission means denied, and is returned as is; any other answer goes
            // on to the app op check.
            if (context.checkPermission(permission, pid, uid) != -1) {
                val sdkInt = Build.VERSION.SDK_INT
                var op: String? = null
                // Below API 23 no app op is looked up, so a granted permission alone yields 0.
                if (sdkInt >= 23) {
                    op = AppOpsManagerCompat.permissionToOp(permission)
                }
                // A null op means the permission has no app op, so the grant alone decides and the
                // result is 0.
                if (op != null) {
                    // With no package name, the first package for this uid is used; a uid with no
                    // packages counts as denied (-1).
                    if (packageName == null) {
                        val packagesForUid = context.getPackageManager().getPackagesForUid(uid)
                        if (packagesForUid == null || packagesForUid.size <= 0) {
                            return result
                        }
                        packageName = packagesForUid.get(0)
                    }
                    val myUid = Process.myUid()
                    val myPackageName = context.getPackageName()
                    var mode: Int
                    if (myUid == uid && ObjectsCompat.equals(myPackageName, packageName)) {
                        // From API 29 on, the op must be allowed both for the calling uid and for
                        // this uid; any nonzero mode gives -2.
                        if (sdkInt >= 29) {
                            val appOps = context.getSystemService(android.app.AppOpsManager::class.java)
                            mode = appOps.checkOpNoThrow(op, Binder.getCallingUid(), packageName!!)
                            if (mode == 0) {
                                mode = appOps.checkOpNoThrow(op, uid, context.opPackageName)
                            }
                        } else {
                            mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName!!)
                        }
                    } else {
                        mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName!!)
                    }
                    if (mode != 0) {
                        return -2
                    }
                }
                result = 0
            }
            return result
        }

        // Kind 1 gives a cut corner; kind 0 and any other kind give a rounded one.
        @JvmStatic
        fun createCornerTreatment(kind: Int): CornerTreatment {
            return if (kind != 0) {
                if (kind != 1) {
                    RoundedCornerTreatment()
                } else {
                    CutCornerTreatment()
                }
            } else {
                RoundedCornerTreatment()
            }
        }

        // Folds the high and low 32 bits of a long into an int hash.
        @JvmStatic
        fun hashLong(l: Long): Int {
            // Example: 0x0000000100000002 folds to 1 xor 2 = 3.
            return (l xor (l ushr 32)).toInt()
        }

        // Random value between min (inclusive) and max (exclusive).
        @JvmStatic
        fun randomInRange(min: Double, max: Double): Double {
            // Math.random() is in [0, 1), so min 2.0 and max 5.0 give a value in [2.0, 5.0).
            return Math.random() * (max - min) + min
        }

        // Grows or shrinks the rect around its center by the given factor.
        @JvmStatic
        fun scaleRect(rect: RectF, scale: Float) {
            val width = rect.width()
            val height = rect.height()
            // Each side moves by half the change, so the center stays put. Example: width 100 and
            // scale 1.2 give f = 10, so left moves -10 and right +10. A scale below 1 gives a
            // negative f and shrinks the rect.
            val f = ((width * scale) - width) / 2.0f
            val f2 = ((height * scale) - height) / 2.0f
            rect.left -= f
            rect.top -= f2
            rect.right += f
            rect.bottom += f2
        }

        /**
         * Updates the drawable's z value with the summed elevation of the view's ancestors,
         * when its elevation overlay is enabled.
         */
        @JvmStatic
        fun updateShadowOffset(view: View, drawable: MaterialShapeDrawable) {
            if (drawable.isElevationOverlayEnabled) {
                var parent = view.getParent()
                var f = 0.0f
                // The walk stops at the first parent that isn't a View, such as the window's root.
                while (parent is View) {
                    val viewParent = parent as View
                    f += ViewCompat.getElevation(viewParent)
                    parent = parent.getParent()
                }
                if (drawable.parentAbsoluteElevation != f) {
                    drawable.parentAbsoluteElevation = f
                }
            }
        }

        /**
         * Builds an AVC codec string ("avc1." followed by three hex bytes).
         *
         * @param profileIdc Profile.
         * @param profileIop Profile-compatibility flags.
         * @param levelIdc   Level.
         */
        @JvmStatic
        fun buildAvcCodecString(profileIdc: Int, profileIop: Int, levelIdc: Int): String {
            // Example: profile 100, flags 0 and level 40 give "avc1.640028". Values above 255
            // print more than two hex digits.
            return String.format("avc1.%02X%02X%02X", profileIdc, profileIop, levelIdc)
        }

        /**
         * Builds an HEVC codec string ("hvc1...").
         *
         * @param profileSpace 0-3, written as "", "A", "B", "C".
         * @param tierFlag     High tier ('H') when true, else main tier ('L').
         * @param profileIdc   Profile.
         * @param profileIop   Profile-compatibility flags.
         * @param constraint   Constraint bytes; trailing zeros are left out.
         * @param levelIdc     Level.
         */
        @JvmStatic
        fun buildHevcCodecString(
            profileSpace: Int,
            tierFlag: Boolean,
            profileIdc: Int,
            profileIop: Int,
            constraint: IntArray,
            levelIdc: Int
        ): String {
            val sb: StringBuilder
            // A profileSpace outside 0 to 3 throws ArrayIndexOutOfBoundsException.
            val str = profileSpaceNames[profileSpace]
            sb = StringBuilder(
                Util.formatInvariant(
                    "hvc1.%s%d.%X.%c%d",
                    str, profileIdc, profileIop, if (tierFlag) 'H' else 'L', levelIdc
                )
            )
            var i = constraint.size
            // Example: constraint [0xB0, 0, 0, 0, 0, 0] appends only ".B0", and an all-zero array
            // appends nothing.
            while (i > 0 && constraint.get(i - 1) == 0) {
                i--
            }
            for (c in 0..<i) {
                sb.append(String.format(".%02X", constraint.get(c)))
            }
            return sb.toString()
        }

        /**
         * Sets an elevation on the view's background drawable.
         *
         * @param view      The view to set the elevation to.
         * @param elevation The elevation to set.
         */
        @JvmStatic
        fun setElevationOnDrawable(view: View, elevation: Float) {
            val drawable = view.getBackground()
            if (drawable is MaterialShapeDrawable) {
                drawable.elevation = elevation
            }
        }

        /**
         * Updates the shadow on the view's background drawable.
         *
         * @param view The view of which the shadow is to be updated.
         */
        @JvmStatic
        fun updateShadowOnView(view: View) {
            val drawable = view.getBackground()
            if (drawable is MaterialShapeDrawable) {
                updateShadowOffset(view, drawable)
            }
        }

        /** Returns the contents of `coll` as an array.  */
        @JvmStatic
        fun toObjectArray(coll: Collection<*>): Array<Any?> {
            val size = coll.size
            // Size and iteration may disagree if the collection changes meanwhile, so the loop
            // below grows or trims to the real count.
            if (size == 0) {
                return EMPTY_OBJECTS
            }
            val iterator = coll.iterator()
            if (!iterator.hasNext()) {
                return EMPTY_OBJECTS
            }
            var array: Array<Any?> = arrayOfNulls(size)
            var i = 0
            while (true) {
                val i2 = i + 1
                array[i] = iterator.next()
                if (i2 >= array.size) {
                    // The array is full and more elements follow.  Grow it.
                    if (!iterator.hasNext()) {
                        return array
                    }
                    // Grow by approx. 50%.
                    val newSize = ((i2 * 3) + 1).ushr(1)
                    if (newSize <= i2) {
                        // Too big.
                        if (i2 >= Int.MAX_VALUE - 2) {
                            throw OutOfMemoryError()
                        }
                        array = array.copyOf(Int.MAX_VALUE - 2)
                    } else {
                        array = array.copyOf(newSize)
                    }
                } else if (!iterator.hasNext()) {
                    // Fewer elements than space in the array.  Shrink it.
                    return array.copyOf(i2)
                }
                i = i2
            }
        }

        /** Returns the contents of `coll` in `like`, or in a new array of its type if it is too small.  */
        @JvmStatic
        fun toTypedArray(coll: Collection<*>, like: Array<Any?>): Array<Any?> {
            val size = coll.size
            if (size == 0) {
                // An empty collection leaves `like` in place, with only slot 0 set to null.
                if (like.size > 0) like[0] = null
                return like
            }
            val iterator = (coll as Collection<Any?>).iterator()
            if (!iterator.hasNext()) {
                if (like.size > 0) like[0] = null
                return like
            }
            // `like` is filled in place when it is large enough. Otherwise a new array of the same
            // element type is made, so callers still get their own array type.
            var a = if (size <= like.size) {
                like
            } else {
                java.lang.reflect.Array.newInstance(
                    like.javaClass.componentType, size
                ) as Array<Any?>
            }
            var i = 0
            while (true) {
                val i2 = i + 1
                a[i] = iterator.next()
                if (i2 >= a.size) {
                    // The array is full and more elements follow.  Grow it.
                    if (!iterator.hasNext()) {
                        return a
                    }
                    // Grow by approx. 50%.
                    val newSize = ((i2 * 3) + 1).ushr(1)
                    if (newSize <= i2) {
                        // Too big.
                        if (i2 >= Int.MAX_VALUE - 2) {
                            throw OutOfMemoryError()
                        }
                        a = a.copyOf(Int.MAX_VALUE - 2)
                    } else {
                        a = a.copyOf(newSize)
                    }
                } else if (!iterator.hasNext()) {
                    // Fewer elements than space in the array.
                    if (a === like) {
                        // The slot after the last element is set to null, so callers can find the
                        // end within a larger array.
                        a[i2] = null // null-terminate
                        return like
                    }
                    val array = a.copyOf(i2)
                    return array
                }
                i = i2
            }
        }

        /**
         * Rotates a [Point] around a center.
         *
         * @param point      Point to rotate.
         * @param centerX    Center X value.
         * @param centerY    Center Y value.
         * @param angleToDeg Angle in degrees to rotate.
         */
        @JvmStatic
        fun rotatePoint(point: Point, centerX: Float, centerY: Float, angleToDeg: Float) {
            val sin: Float =
                Math.sin(Math.toRadians(angleToDeg.toDouble())).toFloat()
            val cos: Float =
                Math.cos(Math.toRadians(angleToDeg.toDouble())).toFloat()
            val x = point.x
            val y = point.y
            // With screen y pointing down, a positive angle turns the point clockwise. toInt()
            // truncates toward zero, so a float result such as 4.9999997 becomes 4, not 5.
            point.set(
                (centerX + cos * (x - centerX) - sin * (y - centerY)).toInt(),
                (sin * (x - centerX) + (cos * (y - centerY) + centerY)).toInt()
            )
        }

        /**
         * Moves a [RectF] so that its center is rotated around a pivot.
         *
         * @param rect       Rect to move.
         * @param centerX    Pivot X value.
         * @param centerY    Pivot Y value.
         * @param angleToDeg Angle in degrees to rotate.
         */
        @JvmStatic
        fun rotateRect(rect: RectF, centerX: Float, centerY: Float, angleToDeg: Float) {
            val centerX2 = rect.centerX()
            val centerY2 = rect.centerY()
            val sin: Float =
                Math.sin(Math.toRadians(angleToDeg.toDouble())).toFloat()
            val cos: Float =
                Math.cos(Math.toRadians(angleToDeg.toDouble())).toFloat()
            val newCenterX: Float =
                centerX + cos * (centerX2 - centerX) - sin * (centerY2 - centerY)
            val newCenterY: Float =
                sin * (centerX2 - centerX) + (cos * (centerY2 - centerY) + centerY)
            // Only the position changes; the rect keeps its size and stays axis-aligned.
            rect.offset(newCenterX - centerX2, newCenterY - centerY2)
        }

        @JvmField
        val DEFAULT_INSTANCE: MediaUtils = MediaUtils()
        @JvmField
        val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls(0)
        @JvmField
        val FALLBACK_INSTANCE: MediaUtils = MediaUtils()
        @JvmField
        val NAL_START_CODE = byteArrayOf(
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x01.toByte()
        )
        @JvmField
        val NULL_INSTANCE: MediaUtils = MediaUtils()
        @JvmField
        val SHARED_INSTANCE: MediaUtils = MediaUtils()
        // Indexed by the HEVC profileSpace value 0 to 3.
        @JvmField
        val profileSpaceNames = arrayOf("", "A", "B", "C")

    }

    // Returns a KeyAgreement for the algorithm, from the given provider when there is one.
    fun createKeyAgreement(algorithmMode: String?, provider: Provider?): KeyAgreement {
        // With a null provider, the first installed provider that supports the algorithm is used.
        if (provider == null) {
            return KeyAgreement.getInstance(algorithmMode)
        }
        return KeyAgreement.getInstance(algorithmMode, provider)
    }

    fun a() {
    }

    // Returns the FLAC extractor constructor when the FLAC library is available, else null.
    fun getFlacExtractorConstructor(): Constructor<*>? {
        // `true ==` counts a null or non-Boolean result as unavailable. A class that can't be
        // found makes Class.forName throw ClassNotFoundException to the caller.
        if (true == Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable")
                .invoke(null)
        ) {
            // asSubclass throws ClassCastException unless the class extends ux2, and the
            // constructor used takes one int.
            return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(com.google.android.exoplayer2.extractor.Extractor::class.java)
                .getConstructor(Integer.TYPE)
        }
        return null
    }
}
