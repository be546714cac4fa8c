/*
 * Hosts the order review layout as a plain fragment with no arguments or state, and exposes its
 * views through a binding created from its root view.
 */
package com.drarilix.ozdigital.drarilix.presentation.ordercard.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.FragmentOrderReviewBinding

class OrderReviewFragment : Fragment(R.layout.fragment_order_review) {
    private val binding by viewBinding(FragmentOrderReviewBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passes false for attachToRoot because the fragment manager attaches the returned view to
        // the container.
        return inflater.inflate(R.layout.fragment_order_review, container, false)
    }

    companion object { fun newInstance() = OrderReviewFragment() }
}
