/*
 * Models a text field that is loading, has failed, or holds a string.
 */
package com.selmevo.feature_delivery_map.model

sealed class LoadingTextState {
    object Error : LoadingTextState()
    object Loading : LoadingTextState()
    class Text(val text: String) : LoadingTextState()
}
