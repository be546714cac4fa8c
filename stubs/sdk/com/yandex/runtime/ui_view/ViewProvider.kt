// Stand-in of Yandex MapKit for this build (the SDK is not served here); it draws no map.
package com.yandex.runtime.ui_view

import android.view.View

/** The Android view a placemark is to be shown with. */
class ViewProvider(val view: View)
