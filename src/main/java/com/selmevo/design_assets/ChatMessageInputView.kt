package com.selmevo.design_assets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.widget.doAfterTextChanged
import com.selmevo.design_assets.databinding.ViewChatMessageInputBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The chat's input row: a text field with attach and send buttons.
 */
class ChatMessageInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding =
        ViewChatMessageInputBinding.inflate(LayoutInflater.from(context), this, true)

    private val _inputFlow = MutableStateFlow("")

    /**
     * The field's current text, emitted on every change; clearInput brings it back to "".
     */
    val inputFlow: StateFlow<String> = _inputFlow

    init {
        binding.inputEdit.doAfterTextChanged { _inputFlow.value = it?.toString().orEmpty() }
    }

    fun setSendButtonListener(listener: () -> Unit) {
        binding.buttonSend.setOnClickListener { listener() }
    }

    fun setAttachButtonListener(listener: () -> Unit) {
        binding.buttonAttach.setOnClickListener { listener() }
    }

    fun clearInput() {
        binding.inputEdit.text = null
    }
}
