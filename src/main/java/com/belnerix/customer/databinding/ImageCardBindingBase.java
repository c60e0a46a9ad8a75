package com.belnerix.customer.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Stores the close control, image layout and circular image view of an image card in final fields
 * set once from the constructor's arguments.
 */
public abstract class ImageCardBindingBase extends androidx.databinding.h {

  @NonNull
  public final RelativeLayout close;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final CircleImageView imageView;

  /**
   * ImageCardBinding passes bindings[3], [1] and [2] in this order.
   */
  public ImageCardBindingBase(View root, RelativeLayout close, RelativeLayout imageLayout,
      CircleImageView imageView) {
    super(root, 0, null);
    this.close = close;
    this.imageLayout = imageLayout;
    this.imageView = imageView;
  }
}
