/*
 * Bottom sheet that shows the images in the assets stickers folder as a three-column grid.
 * onAttach keeps the host context as the listener when it implements StickerSelectListener, and
 * the adapter gets that listener so picks reach the host. While the sheet is attached, the
 * activity window's dim is 0 and the blur-behind flag is set. onDetach sets the dim back to 1,
 * clears the flag and drops the listener.
 */
package app.ringtone.editor;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.solsavel.ringtone.R;
import app.editor.events.SpacingItemDecoration;
import app.ui.MultiTypeRecyclerAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class StickerSheetFragment extends BottomSheetDialogFragment {

    public RecyclerView stickerList;
    public StickerSelectListener listener;
    public static final int DEFAULT_STYLE = 0;
    public final int spanCount = 3;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof StickerSelectListener) {
            // If the context does not implement the interface, the listener stays null and the
            // adapter receives null.
            listener = (StickerSelectListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // DialogFragment creates its dialog before onCreateView, so getDialog is available here;
        // the title bar is removed.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.sticker_bottom_sheet_options, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivity().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is built, which is why it is called in onCreate.
        setStyle(0, R.style.MyBottomSheetDialogTheme);
        WindowManager.LayoutParams winParams = getActivity().getWindow().getAttributes();
        winParams.dimAmount = 0f;
        getActivity().getWindow().setAttributes(winParams);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        stickerList = (RecyclerView) view.findViewById(R.id.stickerList);
        ImageView imgDialog = (ImageView) view.findViewById(R.id.imgDialog);

        getActivity();
        stickerList.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        stickerList.addItemDecoration(new SpacingItemDecoration(getActivity(), R.dimen.item_dialog_offset));

        ArrayList<String> stickers = new ArrayList<>();

        try {
            String[] str = getActivity().getAssets().list("stickers");
            for (int i = 0; i < str.length; i++) {
                stickers.add("file:///android_asset/stickers/" + str[i]);
            }

            // The adapter's fields are filled directly with the activity, the listener and the URL
            // list.
            MultiTypeRecyclerAdapter adapter = new MultiTypeRecyclerAdapter(5);
            new ArrayList<>();
            adapter.extra = getActivity();
            adapter.source = listener;
            adapter.items = stickers;
            stickerList.setAdapter(adapter);
        } catch (Exception e) {
            // Any failure while listing assets or building the adapter is logged, and the grid is
            // left without an adapter.
            Log.e("VIDEO_TRIMMER ::", e.toString());
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes the window changes from onCreate: the dim goes back to 1 and the blur flag is
        // cleared.
        WindowManager.LayoutParams winParams = getActivity().getWindow().getAttributes();
        winParams.dimAmount = 1f;
        getActivity().getWindow().setAttributes(winParams);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        listener = null;
    }
}
