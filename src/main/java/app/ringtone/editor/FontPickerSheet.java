/*
 * Bottom sheet for picking a text font and colour from two horizontal lists. Fonts come from the
 * assets' fonts folder as "fonts/<name>" paths in reversed order, and colours come from the
 * list_colors integer array. Each list gets a StyleAdapter with the current styleListener, type 1
 * for fonts and 0 for colours. The two labels and the close and done buttons all use
 * TabClickListener, told apart by modes 0 to 3.
 */
package app.ringtone.editor;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign.holder.StyleAdapter;
import app.editor.events.StyleUpdater;
import app.holder2.DeferredAction;

import com.aldevan.solsavel.ringtone.R;

import java.util.ArrayList;
import java.util.Collections;

public class FontPickerSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public static final int DEFAULT_TAB = 0;

    public RecyclerView fontRecycler;
    public RecyclerView colorRecycler;
    public ArrayList<model.ColorItem> colorItems;
    public ArrayList<model.FontItem> fontItems;
    public DeferredAction presenter;
    /**
     * Both adapters receive the value this field holds when onViewCreated runs; setting it to null
     * in onDetach does not change the reference they already hold.
     */
    public StyleUpdater styleListener;
    public ImageView doneButton;
    public ImageView closeButton;
    public TextView fontColorLabel;
    public TextView fontStyleLabel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested before the layout is inflated; getDialog() is used
        // directly, so the sheet must be shown as a dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.text_sheet_dialog, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        styleListener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new list is made each time the view is created, so fonts are not duplicated when the
        // view is rebuilt.
        fontItems = new ArrayList<>();
        try {
            String[] fileList = getActivity().getAssets().list("fonts");
            for (String list : fileList) {
                String str = "fonts/" + list;
                model.FontItem fontModel = new model.FontItem();
                fontModel.name = str;
                fontItems.add(fontModel);
            }
            Collections.reverse(fontItems);

        } catch (Exception e) {
            // Any failure is only logged; fonts added before it stay in the list unreversed, and
            // the sheet still opens.
            Log.e("VIDEO_TRIMMER ::", e.toString());
        }

        //load colors
        int[] colors = getActivity().getResources().getIntArray(R.array.list_colors);
        // Colours are rebuilt into a fresh list as well, one ColorItem per array value, in array
        // order.
        colorItems = new ArrayList<>();

        //bind views
        doneButton = view.findViewById(R.id.img_done);
        closeButton = view.findViewById(R.id.img_close);
        fontRecycler = view.findViewById(R.id.font_list);
        colorRecycler = view.findViewById(R.id.font_color_list);
        fontStyleLabel = view.findViewById(R.id.txtFontstyle);
        fontColorLabel = view.findViewById(R.id.txtFontColor);

        //build the color items
        for (int i = 0; i < colors.length; i++) {
            model.ColorItem colorModel = new model.ColorItem();
            colorModel.color = colors[i];
            colorItems.add(colorModel);
        }

        //setFontAdapter
        if (fontItems.size() > 0) {
            // The font list is wired only when at least one font was found, while the colour list
            // below is always wired.
            fontRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            StyleAdapter fontAdapter = new StyleAdapter(getActivity(), fontItems, styleListener, 1);
            fontRecycler.setAdapter(fontAdapter);
        }

        colorRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        StyleAdapter colorAdapter = new StyleAdapter(getActivity(), colorItems, styleListener, 0);
        colorRecycler.setAdapter(colorAdapter);

        // Modes 0 and 1 go to the two tab labels, 2 to close and 3 to done.
        fontStyleLabel.setOnClickListener(new TabClickListener(this ,0));
        fontColorLabel.setOnClickListener(new TabClickListener(this, 1));
        closeButton.setOnClickListener(new TabClickListener(this, 2));
        doneButton.setOnClickListener(new TabClickListener(this, 3));
    }
}
