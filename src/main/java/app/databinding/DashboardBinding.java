/*
 * Abstract base for a dashboard layout that receives eighteen views and keeps eleven of them as
 * public final fields. Several are stored under names that differ from their parameter: backImage
 * becomes notificationBadge, detailsLayout becomes emptyView and actionLayout becomes topLayout.
 * The field count given to ViewDataBinding is whatever the subclass passes as _localFieldCount.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmevex.presentation.custom.RippleLayout;

import belvira.controls.RasterImageViewer;

public abstract class DashboardBinding extends ViewDataBinding {
  public final ImageView closeButton;

  public final RasterImageViewer previewImage;

  public final ImageView frontImage;

  public final ImageView notificationBadge;

  public final LinearLayout emptyView;

  public final RelativeLayout headerLayout;

  public final RelativeLayout footerLayout;

  public final RelativeLayout topLayout;

  public final RecyclerView resultList;

  public final TextView notificationCount;

  public final TextView subtitleText;

  public DashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout buttonView, RelativeLayout confirmationLayout, RippleLayout cancelLayout,
      ImageView addImage, ImageView closeButton, RasterImageViewer previewImage,
      ImageView frontImage, ImageView backImage, LinearLayout detailsLayout,
      LinearLayout linearLayout, RelativeLayout headerLayout, RelativeLayout previewLayout,
      RelativeLayout footerLayout, RelativeLayout actionLayout, RecyclerView resultList,
      TextView titleText, TextView subtitleText, View view) {
    // Only the component, root and field count go to ViewDataBinding; the views are reachable only
    // through the assignments below.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.previewImage = previewImage;
    this.frontImage = frontImage;
    this.notificationBadge = backImage;
    this.emptyView = detailsLayout;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.topLayout = actionLayout;
    this.resultList = resultList;
    // The date arrives as titleText and is kept as subtitleText; the notification count arrives as
    // subtitleText.
    this.subtitleText = titleText;
    this.notificationCount = subtitleText;
  }
}
