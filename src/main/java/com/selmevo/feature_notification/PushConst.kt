package com.selmevo.feature_notification

/**
 * Changing a key breaks matching against values stored under the old one.
 */
object PushConst {

    /**
     * Key of FireBase push notification tag.
     */
    const val FIREBASE_PUSH_TAG = "firebase_push_tag"
}
