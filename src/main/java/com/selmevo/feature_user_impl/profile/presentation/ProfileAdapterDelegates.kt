/*
 * Builds the RecyclerView adapter delegates for the profile screen, one factory per
 * ProfileItemPresentation subtype. Each factory inflates its view binding with one of the inflater
 * objects, and its `on` predicate picks it for a list position by an `is` check on the item. Its
 * `bind` block copies item data into the views and wires click listeners to callbacks the caller
 * passes in. Those callbacks are captured once when the delegate is built, while `item` and
 * `binding` follow whichever item is bound, so listeners are set again on every bind. The socials
 * delegate builds its device line from Build values and turns its version line into a colored
 * clickable span.
 */
package com.selmevo.feature_user_impl.profile.presentation

import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.selmevo.feature_main.models.ProfileItemPresentation
import com.selmevo.feature_user_impl.R
import com.selmevo.feature_user_impl.databinding.ItemProfileBinding
import com.selmevo.feature_user_impl.databinding.ItemProfilePolicyBinding
import com.selmevo.feature_user_impl.databinding.ItemProfileTitleBinding
import com.selmevo.feature_user_impl.databinding.LayoutProfileAuthorizedBinding
import com.selmevo.feature_user_impl.databinding.LayoutProfileButtonBinding
import com.selmevo.feature_user_impl.databinding.LayoutProfileLoadingBinding
import com.selmevo.feature_user_impl.databinding.LayoutProfileUnauthorizedBinding
import com.selmevo.feature_user_impl.databinding.LayoutSocialsBinding
import unnamed.applyColoredBackgroundSpan

/**
 * Delegate for the signed-in block. It shows the points line and routes four views to their
 * callbacks. Each layout here is inflated with attachToRoot false because RecyclerView attaches
 * item views itself.
 */
fun authGroup(
    onHistoryClicked: () -> Unit,
    onMyDataClick: () -> Unit,
    onPointsClicked: () -> Unit,
    onMyAddressesClicked: () -> Unit,
) =
    adapterDelegateViewBinding<ProfileItemPresentation.AuthGroup, ProfileItemPresentation, LayoutProfileAuthorizedBinding>(
        viewBinding = { layoutInflater, root ->
            LayoutProfileAuthorizedBinding.inflate(
                layoutInflater,
                root, false
            )
        },
        on = { item, _, _ ->
            item is ProfileItemPresentation.AuthGroup
        },
        layoutInflater = AuthGroupInflater,
        block = {
            bind {
                // Formats the points string resource with item.points as its argument, for example
                // 120.
                binding.points.text =
                    getString(R.string.points, item.points)
                // Passes the same number as text, item.points.toString(), along with the accent
                // and on-primary color resources.
                binding.points.applyColoredBackgroundSpan(
                    item.points.toString(),
                    R.color.colorAccent,
                    R.color.colorOnPrimary,
                )

                // Listeners are set again on each bind because row views are reused for whatever
                // item is bound. A history click runs its callback first, then rebuilds the points
                // text and span the same way as on bind.
                binding.history.setOnClickListener {
                    onHistoryClicked()
                    binding.points.text =
                        getString(R.string.points, item.points)
                    binding.points.applyColoredBackgroundSpan(
                        item.points.toString(),
                        R.color.colorAccent,
                        R.color.colorOnPrimary,
                    )
                }
                binding.address.setOnClickListener {
                    onMyAddressesClicked()

                }
                // The points line itself is clickable and leads to onPointsClicked, apart from the
                // history row.
                binding.points.setOnClickListener {
                    onPointsClicked()

                }
                binding.myData.setOnClickListener {
                    onMyDataClick()

                }
            }
        }
    )

/**
 * Delegate for the signed-out block. It binds no item data and only wires the FAQ, contact and
 * language views to their callbacks.
 */
fun unAuthGroup(
    onFaqClicked: () -> Unit,
    onContactUsClick: () -> Unit,
    onLanguageClick: () -> Unit
) =
    adapterDelegateViewBinding<ProfileItemPresentation.UnAuthGroup, ProfileItemPresentation, LayoutProfileUnauthorizedBinding>(
        viewBinding = { layoutInflater, root ->
            LayoutProfileUnauthorizedBinding.inflate(
                layoutInflater,
                root, false
            )
        },
        on = { item, _, _ ->
            item is ProfileItemPresentation.UnAuthGroup
        },
        layoutInflater = UnAuthGroupInflater,
        block = {
            bind {
                binding.apply {
                    questions.setOnClickListener {
                        onFaqClicked()
                    }
                    contactUs.setOnClickListener {
                        onContactUsClick()
                    }
                    language.setOnClickListener {
                        onLanguageClick()
                    }
                }
            }
        }
    )

/**
 * Delegate for action rows. The icon, title and click target all depend on the item, and the
 * layout root serves as the text view with a fixed right arrow.
 */
fun profileItem(openAgreement: () -> Unit) =
    adapterDelegateViewBinding<ProfileItemPresentation.ProfileActionItem, ProfileItemPresentation, ItemProfileBinding>(
        viewBinding = { layoutInflater, root ->
            ItemProfileBinding.inflate(
                layoutInflater,
                root, false
            )
        },
        on = { item, _, _ ->
            item is ProfileItemPresentation.ProfileActionItem
        },
        layoutInflater = ProfileItemInflater
    ) {
        bind {
            binding.apply {
                // Sets the left drawable from actionsToIcons and the right drawable to the arrow;
                // 0 for top and bottom means no drawable. Each drawable uses its intrinsic size as
                // bounds.
                root.setCompoundDrawablesWithIntrinsicBounds(
                    actionsToIcons(item),
                    0,
                    R.drawable.ic_arrow_right,
                    0
                )
                // actionsToTitles returns a string resource id, which is resolved here.
                root.text = getString(actionsToTitles(item))
                root.setOnClickListener {
                    // Checks the item at click time. A subtype with no branch here gives a row
                    // that does nothing when clicked.
                    when (item) {
                        is ProfileItemPresentation.ProfileActionItem.Agreement -> {
                            openAgreement()
                        }
                    }
                }
            }
        }
    }

/**
 * Delegate for the policy row. No data is bound, and a click anywhere on the root opens the
 * policy.
 */
fun policyItem(openPolicy: () -> Unit) =
    adapterDelegateViewBinding<ProfileItemPresentation.Policy, ProfileItemPresentation, ItemProfilePolicyBinding>(
        viewBinding = { layoutInflater, root ->
            ItemProfilePolicyBinding.inflate(
                layoutInflater,
                root, false
            )
        },
        on = { item, _, _ ->
            item is ProfileItemPresentation.Policy
        },
        layoutInflater = PolicyItemInflater,
        block = {
            bind {
                binding.root.setOnClickListener {
                    openPolicy()
                }
            }
        }
    )

/**
 * Delegate for the footer. It shows the social icon with its click, a device line, and a clickable
 * version line.
 */
fun socials(
    onVKClicked: () -> Unit,
    onSelmeVoClicked: () -> Unit
) =
    adapterDelegateViewBinding<ProfileItemPresentation.Socials, ProfileItemPresentation, LayoutSocialsBinding>(
        viewBinding = { layoutInflater, root ->
            LayoutSocialsBinding.inflate(
                layoutInflater,
                root, false
            )
        },
        on = { item, _, _ -> item is ProfileItemPresentation.Socials },
        layoutInflater = SocialsInflater,
        block = {
            bind {
                // The icon drawable comes from the item, not from the layout.
                binding.vk.setImageDrawable(item.image)
                binding.vk.setOnClickListener {
                    onVKClicked()
                }
                // The device_footer arguments are passed in this order: app name, Build.MODEL,
                // Build.VERSION.RELEASE, then the SDK level as text, so 33 becomes "33".
                val release = Build.VERSION.RELEASE
                val sdkVersion = Build.VERSION.SDK_INT.toString()
                val deviceName = Build.MODEL
                val deviceText = getString(
                    R.string.device_footer,
                    item.appName,
                    deviceName,
                    release,
                    sdkVersion
                )
                // Wrapped as a SpannableString, but no span is set on it.
                val deviceSpannableString = SpannableString(deviceText)
                val versionText = getString(R.string.selmevo_footer)
                val version: Spannable = SpannableString(versionText)

                // Tapping the span calls onSelmeVoClicked.
                val clickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onSelmeVoClicked()
                    }
                }
                // versionText is the same resource string, so the match is at index 0 and the span
                // covers the whole footer. A 12-character text gives the range 0 to 12.
                val startIndexOfLink = version.indexOf(getString(R.string.selmevo_footer))
                val endIndexOfLink = startIndexOfLink +
                    getString(R.string.selmevo_footer).length
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
                version.setSpan(
                    clickableSpan,
                    startIndexOfLink,
                    endIndexOfLink,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Colors the same range with the accent color, resolved against the item view's
                // context.
                val color = ContextCompat.getColor(context, R.color.colorAccent)
                val accent = ForegroundColorSpan(color)
                version.setSpan(
                    accent,
                    startIndexOfLink,
                    endIndexOfLink,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Without LinkMovementMethod, taps never reach the ClickableSpan and
                // onSelmeVoClicked is not called.
                binding.version.movementMethod = LinkMovementMethod.getInstance()
                binding.version.text = version
                binding.device.text = deviceSpannableString
            }
        }
    )

/**
 * Delegate for the sign-in button. A click only calls authorization, and no item data is bound.
 */
fun authButton(
    authorization: () -> Unit
) =
    adapterDelegateViewBinding<ProfileItemPresentation.AuthButton, ProfileItemPresentation, LayoutProfileButtonBinding>(
        viewBinding = { layoutInflater, root ->
            LayoutProfileButtonBinding.inflate(
                layoutInflater,
                root, false
            )
        },
        on = { item, _, _ ->
            item is ProfileItemPresentation.AuthButton
        },
        layoutInflater = AuthButtonInflater,
        block = {
            bind {
                binding.button.setOnClickListener {
                    authorization()
                }
            }
        }
    )

/**
 * Maps an action item to its title resource. This when has no else branch, so a new
 * ProfileActionItem case needs a branch here or the code will not compile.
 */
@StringRes
private fun actionsToTitles(actionItem: ProfileItemPresentation.ProfileActionItem) =
    when (actionItem) {
        ProfileItemPresentation.ProfileActionItem.Agreement -> R.string.agreement
    }

/**
 * Icon counterpart of actionsToTitles, with the same exhaustive when.
 */
@DrawableRes
private fun actionsToIcons(actionItem: ProfileItemPresentation.ProfileActionItem) =
    when (actionItem) {
        ProfileItemPresentation.ProfileActionItem.Agreement -> R.drawable.ic_agreement
    }

/**
 * Delegate for the header. It copies title and phone from the item on every bind.
 */
fun title() =
    adapterDelegateViewBinding<ProfileItemPresentation.Title, ProfileItemPresentation, ItemProfileTitleBinding>(
        viewBinding = { layoutInflater, root ->
            ItemProfileTitleBinding.inflate(layoutInflater, root, false)
        },
        on = { item, _, _ ->
            item is ProfileItemPresentation.Title
        },
        layoutInflater = TitleInflater,
        block = {
            bind {
                binding.title.text = item.title
                binding.phone.text = item.phone
            }
        }
    )

/**
 * Delegate for the loading state. Its block is empty because the layout has nothing to bind or
 * click.
 */
fun profileLoading() =
    adapterDelegateViewBinding<ProfileItemPresentation.Loading, ProfileItemPresentation, LayoutProfileLoadingBinding>(
        viewBinding = { layoutInflater, root ->
            LayoutProfileLoadingBinding.inflate(
                layoutInflater,
                root, false
            )
        },
        on = { item, _, _ ->
            item is ProfileItemPresentation.Loading
        },
        layoutInflater = ProfileLoadingInflater,
        block = {
        }
    )
