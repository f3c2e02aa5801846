package app.model

import android.os.Parcelable

/**
 * A navigation argument carried in a Bundle as a Parcelable.
 */
interface ParcelableArgument : Parcelable
