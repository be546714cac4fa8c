/*
 * onViewCreated shows the idle state, wires the capture button, then asks CameraX for its process
 * provider. When the provider is ready on the main executor, the preview and capture use cases are
 * bound to the view lifecycle, and only then is imageCapture set, which is what lets takePhoto go
 * ahead. Each photo is written to a new timestamped cache file. Success hands the Uri to the
 * navigator; failure re-enables the button and shows a toast.
 */
package com.selmevo.feature_chat.camera

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selmevo.core.extensions.toast
import com.selmevo.core.logger.Logger
import com.selmevo.feature_chat.R
import com.selmevo.feature_chat.databinding.FragmentCameraBinding
import com.selmevo.feature_chat.internal.navigation.ChatNavigator
import java.io.File
import org.koin.android.ext.android.inject

/**
 * Shows the back camera's preview and takes one photo into the cache; its Uri goes back to the
 * chat through the navigator, which also closes this screen.
 */
internal class CameraFragment : Fragment(R.layout.fragment_camera) {

    private val binding by viewBinding(FragmentCameraBinding::bind)
    private val navigator: ChatNavigator by inject()
    private val logger: Logger by inject()
    /**
     * Null until binding succeeds. Any earlier tap, or a tap after a failed bind, does nothing.
     */
    private var imageCapture: ImageCapture? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the spinner and enables the button. A tap before the camera is bound still returns
        // early in takePhoto.
        setCapturing(false)
        binding.btnCapturePhoto.setOnClickListener { takePhoto() }
        startCamera()
    }

    private fun startCamera() {
        val providerFuture = try {
            ProcessCameraProvider.getInstance(requireContext())
        } catch (e: IllegalStateException) {
            // CameraX finds no camera implementation to start.
            showCameraError(e)
            return
        }
        providerFuture.addListener({
            // The view may be gone by the time the provider is ready.
            if (view == null) return@addListener
            try {
                val preview = Preview.Builder().build().also {
                    it.setSurfaceProvider(binding.viewFinder.surfaceProvider)
                }
                val capture = ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .build()
                providerFuture.get().apply {
                    // Clears earlier bindings, so a recreated view replaces them instead of adding
                    // to them.
                    unbindAll()
                    // Bound to viewLifecycleOwner, the camera stops with the view without an
                    // explicit unbind.
                    bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, capture)
                }
                imageCapture = capture
            } catch (e: Exception) {
                // No usable back camera: the capture button stays without effect.
                showCameraError(e)
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun takePhoto() {
        val capture = imageCapture ?: return
        setCapturing(true)
        // The millisecond timestamp gives each capture its own file name.
        val file = File(requireContext().cacheDir, "$PHOTO_PREFIX${System.currentTimeMillis()}.jpg")
        capture.takePicture(
            ImageCapture.OutputFileOptions.Builder(file).build(),
            ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    // savedUri can be null, so the file's own Uri is used instead. The spinner is
                    // not reset here.
                    navigator.sendPhotoUri(outputFileResults.savedUri ?: Uri.fromFile(file))
                }

                override fun onError(exception: ImageCaptureException) {
                    // This callback can arrive after the view is destroyed, when binding and the
                    // toast are no longer usable, so the error is only logged.
                    if (view == null) {
                        logger.logException(exception)
                        return
                    }
                    setCapturing(false)
                    showCameraError(exception)
                }
            }
        )
    }

    private fun showCameraError(e: Exception) {
        logger.logException(e)
        // Falls back to a string resource when the exception has no message.
        toast(e.localizedMessage ?: getString(R.string.camera_unavailable))
    }

    private fun setCapturing(isCapturing: Boolean) {
        binding.progressIndicator.isVisible = isCapturing
        binding.btnCapturePhoto.isEnabled = !isCapturing
    }

    companion object {
        private const val PHOTO_PREFIX = "camera_"

        fun newInstance() = CameraFragment()
    }
}
