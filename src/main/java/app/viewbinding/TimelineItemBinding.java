/*
 * View binding for the timeline video item layout: inflate builds the view tree without attaching
 * it and collects required child views into final fields. Each lookup is checked in turn, and the
 * first missing one aborts with an exception naming its resource ID.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.sheet.ViewFinder;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.LikeView;

public final class TimelineItemBinding {
  /**
   * Same FrameLayout as root; inflate passes the inflated root view for both.
   */
  public final FrameLayout rootView;

  public final CardView contraintsPoster;

  public final ImageView ivMediaCoverImage;

  public final LikeView likeView;

  public final FrameLayout root;

  public final TextView txtDefault;

  public final TextView txtTitle;

  public TimelineItemBinding(FrameLayout rootView, CardView contraintsPoster,
      ImageView ivMediaCoverImage, LikeView likeView, FrameLayout root, TextView txtDefault,
      TextView txtTitle) {
    this.rootView = rootView;
    this.contraintsPoster = contraintsPoster;
    this.ivMediaCoverImage = ivMediaCoverImage;
    this.likeView = likeView;
    this.root = root;
    this.txtDefault = txtDefault;
    this.txtTitle = txtTitle;
  }

  public static TimelineItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // With attachToRoot false the parent only supplies layout parameters, and the caller is left
    // to attach the returned view.
    View rootView = inflater.inflate(R.layout.fragment_time_line_video, parent, false);
    // Holds the ID currently being checked, so after a break the error can name the view that was
    // missing.
    int id;
    missingId: {
      // contraintsLike, and progressBar below, must exist in the layout but are not kept in any
      // field.
      id = R.id.contraintsLike;
      if ((ConstraintLayout) ViewFinder.find(rootView, id) == null) {
        break missingId;
      }

      id = R.id.contraintsPoster;
      CardView contraintsPoster = (CardView) ViewFinder.find(rootView, id);
      if (contraintsPoster == null) {
        break missingId;
      }

      id = R.id.ivMediaCoverImage;
      ImageView ivMediaCoverImage = (ImageView) ViewFinder.find(rootView, id);
      if (ivMediaCoverImage == null) {
        break missingId;
      }

      id = R.id.likeView;
      LikeView likeView = (LikeView) ViewFinder.find(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      // Assumes the layout's root element is a FrameLayout; any other root type makes this cast
      // throw ClassCastException.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.progressBar;
      if ((ProgressBar) ViewFinder.find(rootView, id) == null) {
        break missingId;
      }

      id = R.id.txtDefault;
      TextView txtDefault = (TextView) ViewFinder.find(rootView, id);
      if (txtDefault == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewFinder.find(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new TimelineItemBinding(root, contraintsPoster, ivMediaCoverImage, likeView, root,
          txtDefault, txtTitle);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
