/*
 * Backs two lists with one adapter class, and the constructor chooses which. With `viewType` 1 it
 * shows AudioItem rows with a MediaPlayer preview; with `viewType` 0 it shows Transition rows with
 * icons and a highlight. In music mode, each row's subtitle is wired to ClickListener action 1,
 * which releases playback and reports the song. The row and its icon go to PlayerClickListener
 * codes 0 and 1, along with the adapter, position and holder. `playingPosition` and
 * `selectedPosition` are only read at bind time, so after changing them call `refresh()` to redraw
 * the rows.
 */
package app.campaign.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aldevan.solsavel.ringtone.R;

import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;
import app.callback.CallbackAdapter;
import app.editor.events.Transition;
import app.holder.BundleFactory;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import model.AudioItem;
import player.CompletionListener;
import share.callback.ShareResultListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class MusicAdapter extends RecyclerView.Adapter {

   /**
    * 1 for the music list, 0 for the transition list. It is fixed by whichever constructor runs.
    */
   public final int viewType;
   public static final int VIEW_TYPE_DEFAULT = 0;
   /**
    * A CallbackAdapter in music mode, which is what ClickListener action 1 casts it to. In
    * transition mode it is a ShareResultListener.
    */
   public final Object listener;

   public final Context context;
   public final List items;

   // The MediaPlayer of the music list, or the selected name for the transition list
   public Object mediaPlayer;

   /**
    * In music mode, the row of the running player, or -1 when none. In transition mode, the
    * highlighted row, starting at 0.
    */
   public int playingPosition;
   /**
    * Row whose subtitle is shown in music mode, or -1 when none.
    */
   public int selectedPosition;

   /**
    * Cast to AudioItemViewHolder in release(), so only that holder type may be stored here.
    */
   public Object selectedHolder;

   /**
    * Music mode starts with nothing playing and nothing selected.
    */
   public MusicAdapter(FragmentActivity context, ArrayList items, CallbackAdapter listener) {
      this.viewType = 1;
      new ArrayList<>();
      this.selectedPosition = -1;
      this.context = context;
      this.items = items;
      this.playingPosition = -1;
      this.listener = listener;
   }

   /**
    * `MediaPlayer.create` returns null when the file can't be prepared, and then nothing plays.
    * The field is overwritten, so any existing player must be released before this call.
    */
   public static void playFile(MusicAdapter adapter, String location) {
      adapter.mediaPlayer = MediaPlayer.create(DialerApplication.instance, Uri.fromFile(new File(location)));
      if (adapter.mediaPlayer != null) {
         ((MediaPlayer) adapter.mediaPlayer).setOnCompletionListener(new CompletionListener(adapter, 1));
         ((MediaPlayer) adapter.mediaPlayer).start();
      }

   }

   /**
    * Resets the stored holder's icon even when nothing is playing. `playingPosition` returns to -1
    * only when a player existed.
    */
   public void release() {
      AudioItemViewHolder holder = (AudioItemViewHolder) selectedHolder;
      if (holder != null) {
         resetPlayIcon(holder);
      }
      if (mediaPlayer != null) {
         ((MediaPlayer) mediaPlayer).release();
         mediaPlayer = null;
         playingPosition = -1;
      }
   }

   /** Redraws every row, so the selection and play icons follow the last tap. */
   public void refresh() {
      notifyDataSetChanged();
   }

   /**
    * Shows the pause icon while the player runs and the play icon when it is paused. With no
    * player the icon is left unchanged. Each image also serves as its own error fallback.
    */
   public static void updatePlayIcon(MusicAdapter adapter, AudioItemViewHolder holder) {
      Context context = adapter.context;
      if (adapter.mediaPlayer != null) {
         if (((MediaPlayer) adapter.mediaPlayer).isPlaying()) {
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(R.drawable.ic_pause_new).centerCrop()).error(R.drawable.ic_pause_new)).into(holder.thumbnail);
         } else {
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(R.drawable.ic_play).centerCrop()).error(R.drawable.ic_play)).into(holder.thumbnail);
         }
      }
   }

   public void resetPlayIcon(AudioItemViewHolder holder) {
      ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(R.drawable.ic_play).centerCrop()).error(R.drawable.ic_play)).into(holder.thumbnail);
   }

   /**
    * In music mode each position is its own view type, so a holder is only ever reused for the
    * same row. `onCreateViewHolder` ignores the type it is given.
    */
   @Override
   public int getItemViewType(int position) {
      return viewType == 1 ? position : super.getItemViewType(position);
   }

   /**
    * Music mode uses the position as the item id.
    */
   @Override
   public long getItemId(int position) {
      return viewType == 1 ? position : super.getItemId(position);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

      if (this.viewType == 0) {
         return new VideoItemHolder(this, BundleFactory.inflate(parent, R.layout.list_item, parent, false));
      }
      // The view lookups are assigned to the holder here, not in its constructor.
      View view = BundleFactory.inflate(parent, R.layout.selectmusic_row, parent, false);
      AudioItemViewHolder holder = new AudioItemViewHolder(view);
      holder.subtitle = view.findViewById(R.id.txtuse);
      holder.container = view.findViewById(R.id.linearMain);
      holder.duration = view.findViewById(R.id.row_Duration);
      holder.title = view.findViewById(R.id.row_title);
      holder.thumbnail = view.findViewById(R.id.imgPlay);
      return holder;
   }

   @SuppressLint("SetTextI18n")
   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

      if (viewType == 0) {
         VideoItemHolder holder1 = (VideoItemHolder) holder;
         androidx.appcompat.app.AppCompatActivity mActivity = ((androidx.appcompat.app.AppCompatActivity) context);

         Transition photoModel = (Transition) items.get(position);

         final TextView textView = holder1.textView;
         ImageView imageView = holder1.imageView;
         textView.setText(((Transition) items.get(position)).name());
         // A positive `iconRes` loads the bundled drawable. Otherwise a ThumbnailLoadTask is
         // started for the image view.
         if (photoModel.iconRes > 0) {
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(mActivity)
                  .load(mActivity.getResources().getDrawable(photoModel.iconRes))
                  .error(R.drawable.home_logo))
                  .into(imageView);
         } else
            new ThumbnailLoadTask(this, imageView).execute(new Bitmap[]{null});

         // The highlighted row gets the gradient border and the primary text color.
         int border = position == playingPosition ? R.drawable.gradient_select : R.drawable.circular_trans_bordershape;
         View view = holder1.shapeLayout;
         view.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(mActivity.getResources(), border, null));
         if (position == playingPosition) {
            textView.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
         } else {
            // Other rows use the secondary color when a name was selected, and white when the name
            // is null or empty. For example, with `playingPosition` 2 and a name set, row 2 is
            // primary and the rest are secondary.
            String current = (String) mediaPlayer;
            if (current != null && !current.isEmpty()) {
               textView.setTextColor(ContextCompat.getColor(mActivity, R.color.new_secondary_text_color));
            } else {
               textView.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            }
         }

      } else {
         AudioItemViewHolder holder1 = (AudioItemViewHolder) holder;
         View view = holder1.subtitle;
         // Only the selected row shows its subtitle, and a tap on the subtitle runs ClickListener
         // action 1.
         view.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
         holder1.title.setText(((List<AudioItem>) items).get(position).title);
         // The duration is read as milliseconds and shown as mm:ss. For 125000, that is 2 minutes
         // and 125 minus 120 = 5 seconds, so 02:05.
         holder1.duration
               .setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(Long.valueOf(((List<AudioItem>) items).get(position).duration)), TimeUnit.MILLISECONDS.toSeconds(Long.valueOf(((List<AudioItem>) items).get(position).duration)) -
                     TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Long.valueOf(((List<AudioItem>) items).get(position).duration)))));
         // The listeners are rebuilt on each bind because they carry the bound position.
         view.setOnClickListener(new ClickListener(this, position, 1));
         holder1.container.setOnClickListener(new PlayerClickListener(this, position, holder1, 0));
         holder1.thumbnail.setOnClickListener(new PlayerClickListener(this, position, holder1, 1));
      }
   }

   @Override
   public final int getItemCount() {
      return viewType == 0 ? items.size() : items.size();
   }

   @Override
   public void onViewRecycled(RecyclerView.ViewHolder holder) {
      if (viewType == 1) {
         AudioItemViewHolder holder1 = (AudioItemViewHolder) holder;
         // A playing row that gets recycled is set back to the play icon.
         if (playingPosition == holder1.getAdapterPosition()) {
            resetPlayIcon(holder1);
         }
      }
   }

   /**
    * Transition mode highlights row 0 first. It keeps the selected name in the `mediaPlayer`
    * field, which bind reads back as a String.
    */
   public MusicAdapter(androidx.appcompat.app.AppCompatActivity context, List items, ShareResultListener listener, String selectedName) {
      this.viewType = 0;
      this.playingPosition = 0;
      this.selectedPosition = 0;
      this.context = context;
      this.items = items;
      this.listener = listener;
      this.mediaPlayer = selectedName;
   }
}
