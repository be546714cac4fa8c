/*
 * Collects a star rating, a text comment and attached images for one order, then sends them
 * through a view model shared with the host activity. The fragment pushes user input into that
 * view model (star clicks, picked images, the text on pause, the send tap) and renders what it
 * emits back: adapter items, errors, send-button state, the rating and the saved text. The order
 * guid comes from the arguments set by newInstance and is read once in onCreate. Images come from
 * a dialog opened by the comment field's end icon, which offers the gallery or the camera and
 * checks the matching permission first.
 */
package com.drarilix.ozdigital.drarilix.presentation.ordercard.feedback

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selmevo.core.extensions.collectWhenStarted
import com.selmevo.core.extensions.collectWhenViewCreated
import com.selmevo.core.extensions.firstAndLastSpacingDp
import com.selmevo.core.extensions.hasCameraPermission
import com.selmevo.core.extensions.hasStoragePermission
import com.selmevo.core.extensions.orientationMatchingSpacingDp
import com.selmevo.core.extensions.setupLinear
import com.selmevo.core.extensions.toast
import com.selmevo.core.extensions.updateVisibility
import com.selmevo.core.permissions.PermissionsProvider
import com.selmevo.core.ui.DecorationOrientation
import com.selmevo.core.ui.recycler.StandardListAdapter
import com.selmevo.feature_feedback.ErrorFeedbackException
import com.selmevo.feature_feedback.FeedbackViewModel
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.FragmentFeedbackBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.textFlow

class FeedbackFragment : Fragment(R.layout.fragment_feedback) {

    /**
     * Scoped to the activity, so rating, text and images live there and outlast this fragment's
     * view.
     */
    private val viewModel by activityViewModel<FeedbackViewModel>()
    private val binding by viewBinding(FragmentFeedbackBinding::bind)
    private val permissionsProvider by inject<PermissionsProvider>()
    private val recyclerPool by lazy { RecyclerView.RecycledViewPool() }

    /**
     * Stays null when the fragment is created without arguments, and then a send tap does nothing.
     */
    private var orderGuid: String? = null

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment reaches CREATED. A null uri means the user left the picker without
     * choosing, which only shows a toast. A chosen image also clears any shown error.
     */
    private val getImageCallback = registerForActivityResult(
        ActivityResultContracts.GetContent(),
    ) { uri ->
        if (uri != null) {
            viewModel.getImageFromGallery(uri)
            viewModel.clearErrorState()
            binding.errorTv.updateVisibility(false)
        } else {
            toast(getString(R.string.feedback_picture_not_selected))
        }
    }

    /**
     * Lazy so the view model is first touched only when the recycler is set up. Delete actions go
     * straight to the view model, and a click opens the preview dialog.
     */
    private val imagesAdapter by lazy {
        StandardListAdapter(
            images(viewModel::deleteImage, this::onImageClick)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            orderGuid = bundle.getString(ORDER_GUID_KEY)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views and listeners are set up before the flows below are collected, so the first
        // emissions land on a configured recycler and rating bar.
        with(binding) {
            setupFeedbackLayout()
            setupImagesRecycler()
            setupRatingBarListeners()
            sendFeedback.setOnClickListener {
                val message = inputFeedback.text.toString()
                // The message is read at tap time; validation such as an empty comment comes back
                // through errorFlow.
                orderGuid?.let {
                    viewModel.sendFeedback(it, message)
                }
            }
        }

        collectWhenViewCreated(viewModel.feedbackAdapterFlow) {
            imagesAdapter.setItems(it)
        }
        collectWhenViewCreated(viewModel.errorFlow) {
            showErrorMessage(it)
        }
        collectWhenViewCreated(viewModel.buttonStateFlow) {
            binding.sendFeedback.updateState(it)
        }
        collectWhenViewCreated(viewModel.ratingFlow) {
            // The star colours and the title are drawn only here, from the view model's value, not
            // in the click listeners.
            setRating(it)
        }
        collectWhenViewCreated(viewModel.feedbackFlow) {
            // Restores the text saved by onPause when the view is rebuilt.
            binding.inputFeedback.setText(it)
        }
        // Typing in the comment hides the error label and resets the view model's error state.
        collectWhenStarted(binding.inputFeedback.textFlow()) {
            viewModel.clearErrorState()
            binding.errorTv.updateVisibility(false)
        }
    }

    /**
     * Moves the end icon to the top of the text field by changing its gravity. This reaches the
     * icon through the text_input_end_icon id and casts its layout params to
     * FrameLayout.LayoutParams, so the cast throws if the parent uses a different layout type.
     */
    private fun FragmentFeedbackBinding.setupFeedbackLayout() {
        (feedbackLayout
            .findViewById<View>(R.id.text_input_end_icon)
            .layoutParams as FrameLayout.LayoutParams)
            .gravity = Gravity.TOP

        feedbackLayout.setEndIconOnClickListener {
            openPickImageResourceDialog()
        }
    }

    /**
     * Saves the current text before the view may be destroyed, so feedbackFlow can restore it.
     */
    override fun onPause() {
        super.onPause()
        viewModel.updateFeedbackValue(binding.inputFeedback.text.toString())
    }

    /**
     * Colours the first rate star images green and the rest gray by counting a buffer down once
     * per image view. For example, with rate 3 and five views, the buffer runs 3, 2, 1 (green) and
     * then 0, -1 (gray). A rate of zero hides the feedback group, gives the send button its
     * zero-rating state and clears the title. A non-zero rate outside 1..5 leaves the title
     * unchanged.
     */
    private fun setRating(rate: Int) {
        with(binding) {
            ratingBar.root.children.filterIsInstance<AppCompatImageView>().toList().let {
                var buffer = rate
                it.forEach { imageView ->
                    if (buffer > 0) {
                        imageView.setBackgroundResource(R.drawable.ic_green_start)
                    } else {
                        imageView.setBackgroundResource(R.drawable.ic_gray_star)
                    }
                    buffer--
                }
            }
            feedbackGroup.updateVisibility(rate != 0)
            viewModel.setRatingButtonState(rate != 0)
            if (rate != 0) {
                when (rate) {
                    1 -> titleFeedback.setText(R.string.feedback_rating_1)
                    2 -> titleFeedback.setText(R.string.feedback_rating_2)
                    3 -> titleFeedback.setText(R.string.feedback_rating_3)
                    4 -> titleFeedback.setText(R.string.feedback_rating_4)
                    5 -> titleFeedback.setText(R.string.feedback_rating_5)
                }
            } else {
                titleFeedback.text = ""
            }
        }
    }

    /**
     * Each star animates itself and every star before it, then stores its number as the rating.
     * The colours change once ratingFlow emits that number back into setRating.
     */
    private fun setupRatingBarListeners() {
        with(binding.ratingBar) {
            star1.setOnClickListener {
                // The bound reference circleGroup::updateVisibility is passed on so the circles
                // can be hidden when their burst ends.
                circleGroup.let { visibility ->
                    animateStars(
                        starsViews = listOf(
                            star1 to circle1,
                        ),
                        circleVisible = visibility::updateVisibility
                    )

                }
                viewModel.clearErrorState()
                viewModel.updateRatingValue(1)
            }

            star2.setOnClickListener {
                circleGroup.let { visibility ->
                    animateStars(
                        starsViews = listOf(
                            star1 to circle1,
                            star2 to circle2,
                        ),
                        circleVisible = visibility::updateVisibility
                    )

                }
                viewModel.clearErrorState()
                viewModel.updateRatingValue(2)
            }

            star3.setOnClickListener {
                circleGroup.let { visibility ->
                    animateStars(
                        starsViews = listOf(
                            star1 to circle1,
                            star2 to circle2,
                            star3 to circle3,
                        ),
                        circleVisible = visibility::updateVisibility
                    )

                }
                viewModel.clearErrorState()
                viewModel.updateRatingValue(3)
            }

            star4.setOnClickListener {
                circleGroup.let { visibility ->
                    animateStars(
                        starsViews = listOf(
                            star1 to circle1,
                            star2 to circle2,
                            star3 to circle3,
                            star4 to circle4,
                        ),
                        circleVisible = visibility::updateVisibility
                    )
                }
                viewModel.clearErrorState()
                viewModel.updateRatingValue(4)
            }

            star5.setOnClickListener {
                circleGroup.let { visibility ->
                    animateStars(
                        starsViews = listOf(
                            star1 to circle1,
                            star2 to circle2,
                            star3 to circle3,
                            star4 to circle4,
                            star5 to circle5,
                        ),
                        circleVisible = visibility::updateVisibility
                    )
                }
                viewModel.clearErrorState()
                viewModel.updateRatingValue(5)
            }
        }
    }

    /**
     * The delayed transition on the rating bar root animates the circle group's visibility change.
     * Both sets start at once: the stars play for 500 ms, and the circles play for 250 ms and then
     * hide the group. Durations set on an AnimatorSet override those of its children.
     */
    private fun animateStars(
        starsViews: List<Pair<View, View>>,
        circleVisible: (visible: Boolean, animated: Boolean) -> Unit,
    ) {
        TransitionManager.beginDelayedTransition(binding.ratingBar.root)
        AnimatorSet().apply {
            // Animators added through repeated playTogether calls on one set all start together,
            // so every listed star moves at the same time.
            starsViews.forEach {
                animateStar(this, it)
            }
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()
        }.let { animatorSet ->
            animatorSet.start()
            AnimatorSet().apply {
                starsViews.forEach {
                    animateCircle(this, it)
                }
                duration = 250
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        circleVisible(false, true)
                    }
                })
            }.start()
        }
    }

    /**
     * The circle is shown first, then scaled from nothing to 1.8 times its size as a burst behind
     * the star.
     */
    private fun animateCircle(animatorSet: AnimatorSet, view: Pair<View, View>) {
        view.second.updateVisibility(true, true)
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(view.second, View.SCALE_X, 0f, 1.8f),
            ObjectAnimator.ofFloat(view.second, View.SCALE_Y, 0f, 1.8f),
        )
    }

    /**
     * The star grows from 0.8 to full size while turning 72 degrees anticlockwise.
     */
    private fun animateStar(animatorSet: AnimatorSet, view: Pair<View, View>) {
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(view.first, View.SCALE_X, 0.8f, 1f),
            ObjectAnimator.ofFloat(view.first, View.SCALE_Y, 0.8f, 1f),
            ObjectAnimator.ofFloat(view.first, "rotation", 0f, -72f)
        )
    }

    /**
     * A null item animator turns off the default change animations when the image list is
     * replaced. The list scrolls horizontally, with 16 dp at both ends and 4 dp between items.
     */
    private fun setupImagesRecycler() {
        with(binding.photoRecycler) {
            setRecycledViewPool(recyclerPool)
            itemAnimator = null
            setupLinear(
                adapter = imagesAdapter,
                orientation = RecyclerView.HORIZONTAL,
                reverse = false
            )
            firstAndLastSpacingDp(16, 16, DecorationOrientation.HORIZONTAL)
            orientationMatchingSpacingDp(4, DecorationOrientation.HORIZONTAL)
        }
    }

    private fun openPickImageResourceDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(R.string.dialog_title_send_image))
        builder.setItems(
            arrayOf<CharSequence>(
                getString(R.string.dialog_action_get_from_gallery),
                getString(R.string.dialog_action_take_photo)
            ),
            DialogInterface.OnClickListener { _, index ->
                if (index == 0) {
                    askForPermissionForImage()
                } else {
                    askForPermissionForCamera()
                }
            })
        builder.show()
    }

    private fun onImageClick(uri: Uri) {
        AlertDialog.Builder(requireContext(), R.style.TransparentDialog)
            .apply {
                // Inflated without a parent because the dialog supplies the container; the image
                // is loaded straight from the uri.
                val view = layoutInflater.inflate(R.layout.image_preview, null, false)
                setView(view)
                view.findViewById<ImageView>(R.id.imageView).setImageURI(uri)
            }
            .create()
            .show()
    }

    private fun askForPermissionForImage() {
        if (requireContext().hasStoragePermission()) {
            // The MIME filter limits the system picker to images; the result arrives in
            // getImageCallback.
            getImageCallback.launch("image/*")
        } else {
            requestStoragePermission()
        }
    }

    private fun askForPermissionForCamera() {
        if (requireContext().hasCameraPermission()) {
            // Taking the photo is left to the view model once the permission is held.
            viewModel.openCamera()
        } else {
            requestCameraPermission()
        }
    }

    /**
     * The request runs in a lifecycle coroutine. Nothing here acts on its outcome, so the picker
     * opens only when the user chooses the option again.
     */
    private fun requestStoragePermission() {
        lifecycleScope.launch {
            permissionsProvider.requestPermission(
                arrayOf(
                    WRITE_EXTERNAL_STORAGE,
                    READ_EXTERNAL_STORAGE,
                )
            )
        }
    }

    private fun requestCameraPermission() {
        lifecycleScope.launch {
            permissionsProvider.requestPermission(
                arrayOf(
                    CAMERA
                )
            )
        }
    }


    /**
     * The error label is shown only for EmptyComment and FileUnLoaded. Every other type hides it,
     * so an Initial value clears any visible error without changing its text.
     */
    private fun showErrorMessage(exception: ErrorFeedbackException) {
        binding.errorTv.updateVisibility(
            exception is ErrorFeedbackException.EmptyComment
                    || exception is ErrorFeedbackException.FileUnLoaded
        )
        when (exception) {
            is ErrorFeedbackException.EmptyComment -> {
                setErrorMessage(getString(R.string.feedback_error_empty))
            }
            is ErrorFeedbackException.FileUnLoaded -> {
                // Prefers the exception's own localized message and falls back to a fixed string
                // only when that message is null.
                toast(exception.localizedMessage
                    ?: getString(R.string.feedback_error_file_unattached))
                setErrorMessage(getString(R.string.feedback_error_send))
            }
            is ErrorFeedbackException.FileUnAttached -> {
                toast(exception.localizedMessage
                    ?: getString(R.string.feedback_error_file_unattached))
                setErrorMessage(getString(R.string.feedback_error_send))
            }
            is ErrorFeedbackException.Initial -> {

            }
            is ErrorFeedbackException.FileLimited -> {
                toast(getString(R.string.error_file_limited))
            }
            is ErrorFeedbackException.SendFile -> {
                toast(exception.localizedMessage ?: getString(R.string.feedback_error_send_file))
            }
        }
    }

    private fun setErrorMessage(message: String) {
        binding.errorTv.text = message
    }

    companion object {
        private const val ORDER_GUID_KEY = "ORDER_GUID_KEY"
        /**
         * Stores the guid under the key that onCreate reads back.
         */
        fun newInstance(guid: String) = FeedbackFragment().apply {
            arguments = bundleOf(ORDER_GUID_KEY to guid)
        }
    }
}
