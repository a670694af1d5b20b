/*
 * Handles taps for several lists with one listener class: the action code given at construction
 * picks a branch, `target` is cast to the adapter, indicator or dialog that branch expects, and
 * `position` indexes that target's items. Codes 0 and 3 bounce the tapped view with a damped
 * interpolator and then hand off to a delayed animation listener. Code 1 confirms a song, code 2
 * places an asset image as a sticker in the editor screen, and code 4 moves a pager. Any other
 * code dismisses a dialog and reports the picked position. If the code and the target don't match,
 * the first cast throws a ClassCastException.
 */
package app.campaign.holder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.Stickers.StickerView;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.ImageLibrary;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.VideoLibrary;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import app.audio.MusicListDialog;
import app.util2.VideoCallHelper;
import app.callback.CallbackAdapter;
import app.callinfo.CallInfoUtils;
import app.dialer.DescriptorRendererVisitor;
import app.editor.events.EditorCallback;
import app.editor.events.DampedCosineInterpolator;
import app.editor.events.DelayedAnimationListener;
import app.editor.events.DelayedStartAnimationListener;
import icons.IconEventHandler;
import immersive.EnterImmersiveRunnable;
import androidx.core.content.ContextCompat;
import app.editor.actions.ActionRunnable;
import state.AppState;
import model.AudioItem;
import model.MediaItem;
import androidx.fragment.app.DialogFragment;
import picker.ListPickerListener;
import predraw.OneShotPreDrawListener;
import app.share.ShareUtils;
import sticker.DrawableSticker;
import sticker.Sticker;
import sticker.StickerEventDelegate;
import app.ui.MultiTypeRecyclerAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public final class ClickListener implements View.OnClickListener {

   /**
    * This is the object the branch works on, and its runtime type must match what the branch for
    * `action` casts it to.
    */
   public final Object target;
   public final int position;

   /**
    * Selects the branch: 0 to 4 each have their own branch, and every other value falls to the
    * default dialog branch.
    */
   public final int action;

   public ClickListener(Object target, int position, int action) {
      this.action = action;
      this.target = target;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {

      switch (this.action) {
         case 0: {

            // The adapter's source leads to the image library screen, which supplies the context
            // used to load the animation.
            DescriptorRendererVisitor visitor = (DescriptorRendererVisitor) ((MultiTypeRecyclerAdapter) this.target).source;
            MediaItem object = (MediaItem) ((ArrayList) ((MultiTypeRecyclerAdapter) this.target).items).get(this.position);
            Animation myAnim = AnimationUtils.loadAnimation((ImageLibrary) visitor.target, R.anim.bounce);
            DampedCosineInterpolator interpolator = new DampedCosineInterpolator(0.1, 10);
            myAnim.setInterpolator(interpolator);
            view.startAnimation(myAnim);
            // The animation only runs from the next draw, so a listener attached right after start
            // still gets its callbacks. It receives the visitor and the position rather than the
            // item.
            myAnim.setAnimationListener(new DelayedAnimationListener(visitor, this.position));
            return;
         }
         case 1: {

            MusicAdapter adapter = (MusicAdapter) this.target;
            // Stops any preview player and resets the selected row's play icon before the dialog
            // closes.
            adapter.release();
            CallbackAdapter listener = (CallbackAdapter) adapter.listener;
            AudioItem item = (AudioItem) adapter.items.get(this.position);
            MusicListDialog dialog = (MusicListDialog) listener.target;
            try {
               // The choice is written to the shared AppState fields before the callback fires, so
               // anything the callback reads from there already describes this song.
               AppState.type = 1;
               AppState.title = item.title;
               AppState.path = item.path;
               dialog.listener.onSongSelected("");
               dialog.dismiss();
            } catch (Exception unused2) {
               return;
            }
            return;
         }
         case 2: {

            MultiTypeRecyclerAdapter adapter = (MultiTypeRecyclerAdapter) this.target;
            Object edit = adapter.source;
            String filePath = ((String) ((ArrayList) adapter.items).get(this.position)).replace("file:///android_asset/", "");

            EditorScreen instance = (EditorScreen) edit;
            ArrayList list = instance.stickerViews;

            // The picker closes in every case, even when no sticker ends up being added.
            instance.stickerDialog.dismiss();
            // Replace mode swaps the current sticker for the new image. If there is no current
            // sticker, nothing is added.
            if (instance.replaceSticker) {
               Sticker currentSticker = instance.currentSticker;
               if (currentSticker != null) {
                  // The old sticker's transform is kept so the replacement can take the same
                  // position, scale and rotation.
                  Matrix savedMatrix = currentSticker.matrix;
                  instance.stickerView.remove(currentSticker);
                  Resources resources = instance.getResources();

                  BitmapFactory.Options options = new BitmapFactory.Options();
                  options.inJustDecodeBounds = true;
                  BitmapFactory.decodeFile(filePath, options);
                  options.inJustDecodeBounds = false;
                  options.inDither = false;
                  options.inPreferQualityOverSpeed = true;
                  Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
                  Drawable drawable = new BitmapDrawable(resources, bitmap);

                  Matrix matrix = new Matrix();
                  RectF bitmapRectF = new RectF();
                  Rect rect = new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

                  try (InputStream open = instance.getAssets().open(filePath)) {
                     StickerView stickerView = instance.stickerView;
                     Drawable createFromStream = Drawable.createFromStream(open, null);
                     stickerView.addSticker(new DrawableSticker((createFromStream)), 1);
                     // In this branch the view is recorded only when the asset opened and the
                     // sticker was added.
                     list.add(instance.stickerView);
                  } catch (IOException e) {
                     e.printStackTrace();
                  }
                  // Assumes the sticker just added became the current one; copying the saved
                  // matrix onto it puts it where the old sticker was.
                  if (instance.stickerView.getCurrentSticker() != null) {
                     instance.stickerView.getCurrentSticker().matrix.set(savedMatrix);
                  }
               }
            } else {
               // Each handle pairs a drawable with a number and its own handler. The list passed
               // to `setIcons` fixes the order of the handles.
               StickerEventDelegate bitmap2 = new StickerEventDelegate(ContextCompat.getDrawable(instance, R.drawable.sticker_ic_close_white_18dp), 0);
               bitmap2.listener = new OneShotPreDrawListener(13);
               StickerEventDelegate bitmap3 = new StickerEventDelegate(ContextCompat.getDrawable(instance, R.drawable.sticker_ic_scale_white_18dp), 3);
               bitmap3.listener = new EnterImmersiveRunnable(13);
               StickerEventDelegate bitmap4 = new StickerEventDelegate(ContextCompat.getDrawable(instance, R.drawable.ic_baseline_edit_24), 2);
               bitmap4.listener = new VideoCallHelper();
               StickerEventDelegate bitmap5 = new StickerEventDelegate(ContextCompat.getDrawable(instance, R.drawable.sticker_ic_flip_white_18dp), 1);
               bitmap5.listener = new IconEventHandler(13);

               instance.stickerView.setIcons(Arrays.asList(bitmap2, bitmap3, bitmap5, bitmap4));
               // A transparent background means only the stickers and handles draw; `showIcons`
               // turns the handles on.
               instance.stickerView.setBackgroundColor(0);
               instance.stickerView.invalidate();
               StickerView stickerView = instance.stickerView;
               stickerView.showIcons = true;
               stickerView.postInvalidate();
               // Here the view is recorded before the asset opens, so it is in the list even if
               // loading fails.
               list.add(instance.stickerView);

               try (InputStream open2 = instance.getAssets().open(filePath)) {
                  StickerView stickerView2 = instance.stickerView;
                  Drawable createFromStream2 = Drawable.createFromStream(open2, null);
                  stickerView2.addSticker(new DrawableSticker((createFromStream2)), 1);
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }
            // Set after either branch that finishes, so operations on the sticker view reach the
            // editor screen's callback.
            instance.stickerView.operationListener = new EditorCallback(instance);
            return;
         }
         case 3: {
            MultiTypeRecyclerAdapter adapter = (MultiTypeRecyclerAdapter) this.target;
            CallbackAdapter adapter1 = (CallbackAdapter) adapter.source;
            ActionRunnable item = (ActionRunnable) ((ArrayList) adapter.items).get(this.position);
            Animation myAnim2 = AnimationUtils.loadAnimation((VideoLibrary) adapter1.target, R.anim.bounce);
            // Same bounce as code 0, but with the interpolator's second argument at 15 instead of
            // 10. The listener receives the item itself, not the position.
            DampedCosineInterpolator interpolator2 = new DampedCosineInterpolator(0.1, 15);
            myAnim2.setInterpolator(interpolator2);
            view.startAnimation(myAnim2);
            myAnim2.setAnimationListener(new DelayedStartAnimationListener(adapter1, item));

            return;
         }
         case 4: {
            DotsIndicator dotsIndicator = (DotsIndicator) this.target;
            if (dotsIndicator.getDotsClickable()) {
               DotsIndicator.Pager pager = dotsIndicator.getPager();
               // A missing pager counts as zero pages, so the tap does nothing. With 3 pages,
               // positions 0 to 2 move the pager and position 3 is ignored.
               if (position < (pager != null ? pager.getCount() : 0)) {
                  DotsIndicator.Pager pager2 = dotsIndicator.getPager();
                  yo.k.c(pager2);
                  // The true argument asks for a smooth scroll to that page.
                  pager2.setCurrentItem(position, true);
               }
            }

            return;
         }
         default: {
            // The dialog is dismissed first. Then the nearest ListPickerListener ancestor found
            // from the dialog receives the position.
            DialogFragment dialog = (DialogFragment) this.target;
            dialog.dismiss();
            Object parentOfType = CallInfoUtils.findParentOfType(dialog, ListPickerListener.class);
            ShareUtils.requireNonNull(parentOfType);
            ((ListPickerListener) parentOfType).onItemPicked(this.position);
         }
      }
   }
}
