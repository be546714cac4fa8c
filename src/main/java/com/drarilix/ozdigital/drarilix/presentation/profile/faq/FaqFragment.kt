/*
 * Shows the FAQ screen as a vertical list whose rows come from the view model's questionsResult
 * stream and replace the adapter contents on each emission. The adapter and view pool are created
 * lazily on the fragment, so they outlive any single view and are reattached when the view is
 * rebuilt. Question taps, retry and toolbar back are all forwarded to the view model.
 */
package com.drarilix.ozdigital.drarilix.presentation.profile.faq

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selmevo.core.extensions.addBottomInsetAsMargin
import com.selmevo.core.extensions.addStatusBarInsetToTopMargin
import com.selmevo.core.extensions.collectWhenViewCreated
import com.selmevo.core.extensions.setupLinearVertical
import com.selmevo.core.extensions.verticalListDividers
import com.selmevo.core.ui.Direction
import com.selmevo.core.ui.recycler.StandardListAdapter
import com.selmevo.feature_user.model.faq.FaqAdapterPresentation
import com.selmevo.feature_user.viewmodels.FaqViewModel
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.FragmentFaqBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class FaqFragment : Fragment(R.layout.fragment_faq) {

    private val viewModel: FaqViewModel by viewModel()
    private val binding by viewBinding(FragmentFaqBinding::bind)

    /**
     * Fragment-scoped, so a recreated RecyclerView reuses the same pool object.
     */
    private val faqRecycledViewPool: RecyclerView.RecycledViewPool by lazy {
        RecyclerView.RecycledViewPool()
    }

    /**
     * Has delegates for question, loading, empty and error rows, so those states can arrive as
     * items of one list.
     */
    private val faqAdapter: StandardListAdapter<FaqAdapterPresentation> by lazy {
        StandardListAdapter(
            questionItem(viewModel::openQuestionDialog),
            loadingItem(),
            emptyItem(),
            errorNotLoadedItem(viewModel::refreshPage),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.toolbarFaq) {
            addStatusBarInsetToTopMargin()
            setNavigationOnClickListener { viewModel.handleBack() }
        }

        setupFaqRecycler()

        collectWhenViewCreated(viewModel.questionsResult) { faqAdapter.setItems(it) }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here to stop it keeping the old
        // RecyclerView reachable; this runs before super while the view still exists.
        binding.rvFaq.adapter = null
        super.onDestroyView()
    }

    private fun setupFaqRecycler() {
        with(binding.rvFaq) {
            setupLinearVertical(faqAdapter)
            setRecycledViewPool(faqRecycledViewPool)
            addBottomInsetAsMargin()
            verticalListDividers(
                heightDp = 1,
                colorRes = R.color.gray_dark_opacity_06,
                direction = Direction.BOTTOM,
                dividerMargin = 0,
                dividerOffset = 20,
            )
        }
    }
}
