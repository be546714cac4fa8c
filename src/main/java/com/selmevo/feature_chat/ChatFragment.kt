/*
 * Shows a chat screen with a message list that pages older messages on scroll, a text input with
 * send and attach buttons, and an attach dialog for a gallery image, a camera photo or device
 * info. The fragment loads its Koin module and opens a chat session in onCreate, and undoes both
 * in onDestroy. Once the view exists, it collects view-model flows that drive the adapter items,
 * the loading, usual or empty layout, error toasts and a progress indicator. Attach actions first
 * check runtime permissions and request any that are missing through PermissionsProvider. Its
 * result flow then decides whether to open the picker or the camera, with isTakingPhoto recording
 * which action asked.
 */
package com.selmevo.feature_chat

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selmevo.core.extensions.addBottomInsetAsMargin
import com.selmevo.core.extensions.addStatusBarInsetToTopMargin
import com.selmevo.core.extensions.collectWhenViewCreated
import com.selmevo.core.extensions.hasCameraPermission
import com.selmevo.core.extensions.hasStoragePermission
import com.selmevo.core.extensions.launchWhenStarted
import com.selmevo.core.extensions.orientationMatchingSpacingDp
import com.selmevo.core.extensions.toast
import com.selmevo.core.permissions.PermissionsProvider
import com.selmevo.core.ui.DecorationOrientation
import com.selmevo.core.ui.recycler.StandardListAdapter
import com.selmevo.core_chat.models.ChatState
import com.selmevo.feature_chat.databinding.FragmentChatBinding
import com.selmevo.feature_chat.internal.ChatAdapterPresentation
import com.selmevo.feature_chat.internal.ChatViewModel
import com.selmevo.feature_chat.internal.adminFileMessage
import com.selmevo.feature_chat.internal.adminMessage
import com.selmevo.feature_chat.internal.di.chatModule
import com.selmevo.feature_chat.internal.serviceMessage
import com.selmevo.feature_chat.internal.userFileMessage
import com.selmevo.feature_chat.internal.userMessage
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

/**
 * MIME filter passed to GetContent so the picker offers images of any subtype.
 */
private const val IMAGE_TYPE = "image/*"

internal class ChatFragment : Fragment(R.layout.fragment_chat) {
    /**
     * Set just before an older page is requested and cleared by the callback given to
     * loadMoreMessages; the scroll listener reads it through isLoading().
     */
    private var isLoading = false
    internal val viewModel by viewModel<ChatViewModel>()
    private val binding by viewBinding(FragmentChatBinding::bind)
    private val permissionsProvider: PermissionsProvider by inject()
    /**
     * Lazy so that the viewModel is not touched before the fragment is attached. Only user
     * messages and files react to clicks, which go to the error-message handler.
     */
    private val chatMessageAdapter: StandardListAdapter<ChatAdapterPresentation> by lazy {
        StandardListAdapter(
            userMessage { baseInfo ->
                viewModel.onErrorMessageClick(baseInfo)
            },
            userFileMessage(null) { baseInfo ->
                viewModel.onErrorMessageClick(baseInfo)
            },
            adminMessage {},
            adminFileMessage(null) {},
            serviceMessage {}
        )
    }
    /**
     * Built in onCreateView, which runs before onViewCreated hands this same instance to both the
     * pagination listener and the recycler.
     */
    private lateinit var chatLayoutManager: LinearLayoutManager
    /**
     * Stays true until the message collector first scrolls to the newest message; the scroll
     * listener reads it through isInitialLaunch().
     */
    private var isInitialLaunch = true

    /**
     * Which picked action the pending permission request serves: "take photo" or "from gallery".
     */
    private var isTakingPhoto = false

    /**
     * Registered as a field initializer so the launcher exists before the fragment is created, as
     * the Activity Result API requires. GetContent yields a null uri when the user leaves the
     * picker without choosing, and nothing happens then; below Android N a picked image is also
     * ignored.
     */
    private val takePictureCallback: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        if (uri != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewModel.getImageFromGallery(uri)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the first access to viewModel on the next line, so chatModule is already
        // loaded when Koin resolves the view model.
        loadKoinModules(chatModule)
        viewModel.createSession()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        chatLayoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = RecyclerView.VERTICAL
            // Anchors a short list to the bottom of the screen, next to the input, as a chat
            // layout expects.
            stackFromEnd = true
            reverseLayout = false
        }
        // The superclass inflates R.layout.fragment_chat, the layout passed to the constructor.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.apply {
            setNavigationOnClickListener { viewModel.handleBack() }
            addStatusBarInsetToTopMargin()
        }
        binding.inputMessage.apply {
            setSendButtonListener { viewModel.sendMessage() }
            setAttachButtonListener { openPickImageResourceDialog() }
            // Each text the input emits goes to updateMessage; the send listener above passes no
            // text of its own.
            launchWhenStarted { inputFlow.collectLatest { viewModel.updateMessage(it) } }
            collectWhenViewCreated(viewModel.clearInputFlow) {
                clearInput()
            }
            // Permission results are collected once here for the whole view, not per request;
            // checkPermissionResult decides what each one triggers.
            collectWhenViewCreated(permissionsProvider.permissionResultFlow) {
                checkPermissionResult(it)
            }
            addBottomInsetAsMargin()
        }
        // The listener reads the fragment's isLoading and isInitialLaunch fields through these
        // overrides and calls loadMoreItems when it decides to page.
        val scrollListener = object : PaginationScrollListener(chatLayoutManager) {
            override fun loadMoreItems() {
                // Cleared only when loadMoreMessages calls back, so if that callback never runs,
                // the flag stays true.
                isLoading = true
                viewModel.loadMoreMessages { isLoading = false }
            }

            override fun isLoading(): Boolean {
                return isLoading
            }

            override fun isInitialLaunch(): Boolean {
                return isInitialLaunch
            }
        }
        binding.recyclerMessages.apply {
            layoutManager = chatLayoutManager
            adapter = chatMessageAdapter
            // Adds 4 dp spacing between items along the vertical axis.
            orientationMatchingSpacingDp(4, DecorationOrientation.VERTICAL)
            addOnScrollListener(scrollListener)
        }
        // Each emission replaces the adapter's whole list. When the list is not empty and the view
        // model asks for it, the recycler scrolls to the last index, so 20 messages scroll to
        // position 19, and isInitialLaunch is cleared for good.
        collectWhenViewCreated(viewModel.messageFlow) { messages ->
            chatMessageAdapter.items = messages
            viewModel.handleMessagesState(messages)
            if (messages.isNotEmpty() && viewModel.isNeedScrollToPosition) {
                binding.recyclerMessages.smoothScrollToPosition(messages.lastIndex)
                isInitialLaunch = false
            }
        }
        // The three ChatState cases each leave exactly one of the progress indicator, the list or
        // the empty layout visible.
        collectWhenViewCreated(viewModel.chatState) { state ->
            when (state) {
                ChatState.LOADING -> setLoadingState()
                ChatState.USUAL -> setUsualState()
                ChatState.EMPTY -> setEmptyState()
            }
        }
        // A null action is skipped; otherwise its localizedMessage is shown, with a fixed fallback
        // string when that is null.
        collectWhenViewCreated(viewModel.action) { action ->
            if (action != null) {
                toast(action.localizedMessage ?: "Ошибка")
            }
        }
        // Drives the same progressIndicator as the loading state, so either collector can show or
        // hide it.
        collectWhenViewCreated(viewModel.isFileSending) { isSending ->
            if (isSending) {
                binding.progressIndicator.visibility = View.VISIBLE
            } else {
                binding.progressIndicator.visibility = View.GONE
            }
        }
    }

    private fun setLoadingState() {
        binding.apply {
            progressIndicator.visibility = View.VISIBLE
            recyclerMessages.visibility = View.GONE
            layoutEmptyMessages.emptyMessagesRoot.visibility = View.GONE
        }
    }

    private fun setUsualState() {
        binding.apply {
            progressIndicator.visibility = View.GONE
            recyclerMessages.visibility = View.VISIBLE
            layoutEmptyMessages.emptyMessagesRoot.visibility = View.GONE
        }
    }

    private fun setEmptyState() {
        binding.apply {
            progressIndicator.visibility = View.GONE
            recyclerMessages.visibility = View.GONE
            layoutEmptyMessages.emptyMessagesRoot.visibility = View.VISIBLE
        }
    }

    /**
     * Closes the session opened in onCreate while chatModule is still loaded, and only then
     * unloads the module.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.destroySession()
        unloadKoinModules(chatModule)
    }

    /**
     * The indices handled in setItems follow the order of actions: 0 is gallery, 1 is photo, 2 is
     * device info. Reordering the array means updating the when as well.
     */
    private fun openPickImageResourceDialog() {
        val builder = AlertDialog.Builder(requireContext())
        val actions = arrayOf(
            getString(R.string.dialog_action_get_from_gallery),
            getString(R.string.dialog_action_take_photo),
            getString(R.string.dialog_action_share_device_info)
        )
        builder.apply {
            setTitle(getString(R.string.dialog_title_send_image))
            setTitleColor(this)
            setItems(actions) { _, which ->
                when (which) {
                    0 -> askForPermissionForImage()
                    1 -> askForPermissionForCamera()
                    2 -> viewModel.sendDeviceInfo()
                }
            }
        }
        builder.show()
    }

    private fun setTitleColor(builder: AlertDialog.Builder) {
        // Sets the dialog title again as colored text, because the title view does not exist
        // until the dialog is shown.
        val title = SpannableString(getString(R.string.dialog_title_send_image))
        // The span covers the whole title, from 0 to its length.
        title.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), android.R.color.black)),
            0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setTitle(title)
    }

    /**
     * isTakingPhoto is reset first so that a permission result arriving later opens the picker,
     * not the camera. If storage access is already granted, the picker opens at once, but only on
     * Android N and later, matching the launcher callback.
     */
    private fun askForPermissionForImage() {
        isTakingPhoto = false
        val isGranted = hasStoragePermission(requireContext())
        if (isGranted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                takePictureCallback.launch(IMAGE_TYPE)
            }
        } else {
            requestStoragePermission()
        }
    }

    /**
     * Requests only what is missing: with neither permission it asks for both sets; with storage
     * only it asks for the camera; with the camera only it asks for storage. The camera opens
     * directly only when both are already granted.
     */
    private fun askForPermissionForCamera() {
        isTakingPhoto = true
        val isCameraPermissionGranted = hasCameraPermission(requireContext())
        val isStoragePermissionGranted = hasStoragePermission(requireContext())
        if (!isCameraPermissionGranted && !isStoragePermissionGranted) {
            requestCameraAndStoragePermissions()
            return
        }
        if (!isCameraPermissionGranted && isStoragePermissionGranted) {
            requestCameraPermission()
            return
        }
        if (isCameraPermissionGranted && !isStoragePermissionGranted) {
            requestStoragePermission()
            return
        }
        openCamera()
    }

    /**
     * The view model handles the camera; no photo result comes back to this fragment through this
     * call.
     */
    private fun openCamera() {
        viewModel.openCamera()
    }

    private fun requestStoragePermission() {
        // The request runs in lifecycleScope and is cancelled with the fragment's lifecycle.
        // Nothing handles the outcome here; checkPermissionResult reacts through
        // permissionResultFlow.
        lifecycleScope.launch {
            permissionsProvider.requestPermission(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
        }
    }

    /**
     * Asks for storage and camera together, so both needs of the photo action go out in a single
     * call.
     */
    private fun requestCameraAndStoragePermissions() {
        lifecycleScope.launch {
            permissionsProvider.requestPermission(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
            )
        }
    }

    private fun requestCameraPermission() {
        lifecycleScope.launch {
            permissionsProvider.requestPermission(arrayOf(Manifest.permission.CAMERA))
        }
    }

    private fun checkPermissionResult(permissionMap: Map<String, Boolean>) {
        // Permissions absent from the map count as not granted. The result serves the action that
        // asked: the picker for "from gallery", the camera for "take photo" once it holds both.
        val isStorageGranted = permissionMap[Manifest.permission.READ_EXTERNAL_STORAGE] == true &&
            permissionMap[Manifest.permission.WRITE_EXTERNAL_STORAGE] == true
        // Example for gallery: a map with READ true but WRITE false opens nothing. Example for
        // photo: a camera-only request returns just CAMERA=true, so the storage check is false but
        // the camera entry passes; the live checks of both permissions then open the camera.
        if (!isTakingPhoto) {
            if (isStorageGranted) takePictureCallback.launch(IMAGE_TYPE)
        } else if (permissionMap[Manifest.permission.CAMERA] == true || isStorageGranted) {
            if (hasCameraPermission(requireContext()) && hasStoragePermission(requireContext())) openCamera()
        }
    }
}
