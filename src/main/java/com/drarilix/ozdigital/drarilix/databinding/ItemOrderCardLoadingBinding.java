/*
 * Holds references to the placeholder views of the item_order_card_loading layout, whose root is a
 * ShimmerFrameLayout from the Facebook shimmer library. The inflate overloads build that layout
 * and pass its root to bind. bind looks up thirty-five children by ID in a fixed order, casts the
 * root to ShimmerFrameLayout partway through, and constructs the binding only when every lookup
 * succeeds. The first missing ID stops the lookups and becomes a NullPointerException that carries
 * its resource name. Apart from the scroll container and the shimmer root, every field is a plain
 * View, so callers get only the View API on them.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.drarilix.ozdigital.drarilix.R;

/**
 * Callers read the public fields directly; nothing here changes the views, it only collects them
 * once.
 */
public final class ItemOrderCardLoadingBinding implements ViewBinding {
  /**
   * This is the shimmer root passed to bind; orderCardShimmer holds this same object, so either
   * reference reaches the root.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Typed as plain View, so the layout may use any widget for these placeholders; bind only checks
   * that a view with the ID exists.
   */
  @NonNull
  public final View addressSubTitle;

  @NonNull
  public final View addressTitle;

  @NonNull
  public final View billBtn;

  @NonNull
  public final View billLeft1;

  @NonNull
  public final View billLeft2;

  @NonNull
  public final View billLeft3;

  @NonNull
  public final View billRight1;

  @NonNull
  public final View billRight2;

  @NonNull
  public final View billRight3;

  @NonNull
  public final View btnRepeat;

  @NonNull
  public final View dividerAddress;

  @NonNull
  public final View dividerProducts;

  @NonNull
  public final View dividerStatus;

  @NonNull
  public final View map;

  /**
   * Not looked up as a child: bind assigns the root itself, cast to ShimmerFrameLayout, so this
   * field and getRoot() are the same reference, and anything done through it acts on the whole
   * card.
   */
  @NonNull
  public final ShimmerFrameLayout orderCardShimmer;

  @NonNull
  public final View productFirstImage;

  @NonNull
  public final View productFirstPrice;

  @NonNull
  public final View productFirstSubTitle1;

  @NonNull
  public final View productFirstSubTitle2;

  @NonNull
  public final View productFirstSubTitle3;

  @NonNull
  public final View productFirstTitle;

  @NonNull
  public final View productSecondImage;

  @NonNull
  public final View productSecondPrice;

  @NonNull
  public final View productSecondSubTitle1;

  @NonNull
  public final View productSecondSubTitle2;

  @NonNull
  public final View productSecondSubTitle3;

  @NonNull
  public final View productSecondTitle;

  /**
   * One of only two fields with a concrete container type; the other is orderCardShimmer.
   */
  @NonNull
  public final NestedScrollView scrollLoadingOrderCard;

  @NonNull
  public final View statusBg;

  @NonNull
  public final View statusProgress;

  @NonNull
  public final View statusSubTitle;

  @NonNull
  public final View statusTitle;

  @NonNull
  public final View supportBtn1;

  @NonNull
  public final View supportBtn2;

  @NonNull
  public final View supportSubTitle;

  @NonNull
  public final View supportTitle;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private ItemOrderCardLoadingBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View addressSubTitle, @NonNull View addressTitle, @NonNull View billBtn,
      @NonNull View billLeft1, @NonNull View billLeft2, @NonNull View billLeft3,
      @NonNull View billRight1, @NonNull View billRight2, @NonNull View billRight3,
      @NonNull View btnRepeat, @NonNull View dividerAddress, @NonNull View dividerProducts,
      @NonNull View dividerStatus, @NonNull View map, @NonNull ShimmerFrameLayout orderCardShimmer,
      @NonNull View productFirstImage, @NonNull View productFirstPrice,
      @NonNull View productFirstSubTitle1, @NonNull View productFirstSubTitle2,
      @NonNull View productFirstSubTitle3, @NonNull View productFirstTitle,
      @NonNull View productSecondImage, @NonNull View productSecondPrice,
      @NonNull View productSecondSubTitle1, @NonNull View productSecondSubTitle2,
      @NonNull View productSecondSubTitle3, @NonNull View productSecondTitle,
      @NonNull NestedScrollView scrollLoadingOrderCard, @NonNull View statusBg,
      @NonNull View statusProgress, @NonNull View statusSubTitle, @NonNull View statusTitle,
      @NonNull View supportBtn1, @NonNull View supportBtn2, @NonNull View supportSubTitle,
      @NonNull View supportTitle) {
    this.rootView = rootView;
    this.addressSubTitle = addressSubTitle;
    this.addressTitle = addressTitle;
    this.billBtn = billBtn;
    this.billLeft1 = billLeft1;
    this.billLeft2 = billLeft2;
    this.billLeft3 = billLeft3;
    this.billRight1 = billRight1;
    this.billRight2 = billRight2;
    this.billRight3 = billRight3;
    this.btnRepeat = btnRepeat;
    this.dividerAddress = dividerAddress;
    this.dividerProducts = dividerProducts;
    this.dividerStatus = dividerStatus;
    this.map = map;
    this.orderCardShimmer = orderCardShimmer;
    this.productFirstImage = productFirstImage;
    this.productFirstPrice = productFirstPrice;
    this.productFirstSubTitle1 = productFirstSubTitle1;
    this.productFirstSubTitle2 = productFirstSubTitle2;
    this.productFirstSubTitle3 = productFirstSubTitle3;
    this.productFirstTitle = productFirstTitle;
    this.productSecondImage = productSecondImage;
    this.productSecondPrice = productSecondPrice;
    this.productSecondSubTitle1 = productSecondSubTitle1;
    this.productSecondSubTitle2 = productSecondSubTitle2;
    this.productSecondSubTitle3 = productSecondSubTitle3;
    this.productSecondTitle = productSecondTitle;
    this.scrollLoadingOrderCard = scrollLoadingOrderCard;
    this.statusBg = statusBg;
    this.statusProgress = statusProgress;
    this.statusSubTitle = statusSubTitle;
    this.statusTitle = statusTitle;
    this.supportBtn1 = supportBtn1;
    this.supportBtn2 = supportBtn2;
    this.supportSubTitle = supportSubTitle;
    this.supportTitle = supportTitle;
  }

  /**
   * Returns the shimmer root itself, the view to add to a parent; all other fields sit inside it
   * except orderCardShimmer, which is this same view.
   */
  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ItemOrderCardLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderCardLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the returned view is the layout root; the
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.item_order_card_loading, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderCardLoadingBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that when a break happens it names exactly the
    // view that was absent.
    int id;
    // Labeled block: a break from any of the thirty-five checks jumps past the return to the error
    // lines below. The checks run in this order, so with both map and statusBg missing, the
    // exception names map.
    missingId: {
      // findChildViewById searches the root's children and their subtrees but not the root itself,
      // which is why the shimmer root is cast below instead of looked up.
      id = R.id.addressSubTitle;
      View addressSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressSubTitle == null) {
        break missingId;
      }

      id = R.id.addressTitle;
      View addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.billBtn;
      View billBtn = ViewBindings.findChildViewById(rootView, id);
      if (billBtn == null) {
        break missingId;
      }

      id = R.id.billLeft1;
      View billLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (billLeft1 == null) {
        break missingId;
      }

      id = R.id.billLeft2;
      View billLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (billLeft2 == null) {
        break missingId;
      }

      id = R.id.billLeft3;
      View billLeft3 = ViewBindings.findChildViewById(rootView, id);
      if (billLeft3 == null) {
        break missingId;
      }

      id = R.id.billRight1;
      View billRight1 = ViewBindings.findChildViewById(rootView, id);
      if (billRight1 == null) {
        break missingId;
      }

      id = R.id.billRight2;
      View billRight2 = ViewBindings.findChildViewById(rootView, id);
      if (billRight2 == null) {
        break missingId;
      }

      id = R.id.billRight3;
      View billRight3 = ViewBindings.findChildViewById(rootView, id);
      if (billRight3 == null) {
        break missingId;
      }

      id = R.id.btnRepeat;
      View btnRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeat == null) {
        break missingId;
      }

      id = R.id.dividerAddress;
      View dividerAddress = ViewBindings.findChildViewById(rootView, id);
      if (dividerAddress == null) {
        break missingId;
      }

      id = R.id.dividerProducts;
      View dividerProducts = ViewBindings.findChildViewById(rootView, id);
      if (dividerProducts == null) {
        break missingId;
      }

      id = R.id.dividerStatus;
      View dividerStatus = ViewBindings.findChildViewById(rootView, id);
      if (dividerStatus == null) {
        break missingId;
      }

      id = R.id.map;
      View map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      // The cast sits after the first fourteen lookups, so if one of those children is missing,
      // that is reported first. Only once all fourteen are found does a root of another type fail
      // here with ClassCastException.
      ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) rootView;

      id = R.id.productFirstImage;
      View productFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (productFirstImage == null) {
        break missingId;
      }

      id = R.id.productFirstPrice;
      View productFirstPrice = ViewBindings.findChildViewById(rootView, id);
      if (productFirstPrice == null) {
        break missingId;
      }

      id = R.id.productFirstSubTitle1;
      View productFirstSubTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (productFirstSubTitle1 == null) {
        break missingId;
      }

      id = R.id.productFirstSubTitle2;
      View productFirstSubTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (productFirstSubTitle2 == null) {
        break missingId;
      }

      id = R.id.productFirstSubTitle3;
      View productFirstSubTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (productFirstSubTitle3 == null) {
        break missingId;
      }

      id = R.id.productFirstTitle;
      View productFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (productFirstTitle == null) {
        break missingId;
      }

      id = R.id.productSecondImage;
      View productSecondImage = ViewBindings.findChildViewById(rootView, id);
      if (productSecondImage == null) {
        break missingId;
      }

      id = R.id.productSecondPrice;
      View productSecondPrice = ViewBindings.findChildViewById(rootView, id);
      if (productSecondPrice == null) {
        break missingId;
      }

      id = R.id.productSecondSubTitle1;
      View productSecondSubTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (productSecondSubTitle1 == null) {
        break missingId;
      }

      id = R.id.productSecondSubTitle2;
      View productSecondSubTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (productSecondSubTitle2 == null) {
        break missingId;
      }

      id = R.id.productSecondSubTitle3;
      View productSecondSubTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (productSecondSubTitle3 == null) {
        break missingId;
      }

      id = R.id.productSecondTitle;
      View productSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (productSecondTitle == null) {
        break missingId;
      }

      // The found view is assigned to a NestedScrollView variable, so a view of another type
      // carrying this ID throws ClassCastException at this line.
      id = R.id.scrollLoadingOrderCard;
      NestedScrollView scrollLoadingOrderCard = ViewBindings.findChildViewById(rootView, id);
      if (scrollLoadingOrderCard == null) {
        break missingId;
      }

      id = R.id.statusBg;
      View statusBg = ViewBindings.findChildViewById(rootView, id);
      if (statusBg == null) {
        break missingId;
      }

      id = R.id.statusProgress;
      View statusProgress = ViewBindings.findChildViewById(rootView, id);
      if (statusProgress == null) {
        break missingId;
      }

      id = R.id.statusSubTitle;
      View statusSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusSubTitle == null) {
        break missingId;
      }

      id = R.id.statusTitle;
      View statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.supportBtn1;
      View supportBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (supportBtn1 == null) {
        break missingId;
      }

      id = R.id.supportBtn2;
      View supportBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (supportBtn2 == null) {
        break missingId;
      }

      id = R.id.supportSubTitle;
      View supportSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (supportSubTitle == null) {
        break missingId;
      }

      id = R.id.supportTitle;
      View supportTitle = ViewBindings.findChildViewById(rootView, id);
      if (supportTitle == null) {
        break missingId;
      }

      // Reached only when all thirty-five lookups found a view; shimmerFrameLayout and the cast
      // rootView are the same object, passed twice.
      return new ItemOrderCardLoadingBinding((ShimmerFrameLayout) rootView, addressSubTitle,
          addressTitle, billBtn, billLeft1, billLeft2, billLeft3, billRight1, billRight2, billRight3,
          btnRepeat, dividerAddress, dividerProducts, dividerStatus, map, shimmerFrameLayout,
          productFirstImage, productFirstPrice, productFirstSubTitle1, productFirstSubTitle2,
          productFirstSubTitle3, productFirstTitle, productSecondImage, productSecondPrice,
          productSecondSubTitle1, productSecondSubTitle2, productSecondSubTitle3, productSecondTitle,
          scrollLoadingOrderCard, statusBg, statusProgress, statusSubTitle, statusTitle, supportBtn1,
          supportBtn2, supportSubTitle, supportTitle);
    }
    // Converts the ID that failed into its full resource name so the message identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
