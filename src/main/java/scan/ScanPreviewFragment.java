package scan;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.aldevan.solsavel.ringtone.R;

import java.io.IOException;

/**
 * The last step of the document scan: the cropped page (argument "scannedResult", an image Uri)
 * with original, magic colour, grey, black-and-white and rotate filters; "Done" returns the page
 * to the scanning activity. ScanButtonListener runs the filters off the main thread.
 */
public class ScanPreviewFragment extends Fragment {
    public ImageView imageView;
    /** The page as cropped; rotation replaces it with the rotated page. */
    public Bitmap original;
    /** The page with the last filter applied, or null while none is. */
    public Bitmap transformed;
    /** The rotation of original in degrees: 0, 90, 180 or 270. */
    public float rotation;
    private ProgressDialog progressDialog;

    public static ScanPreviewFragment newInstance(Uri page) {
        ScanPreviewFragment fragment = new ScanPreviewFragment();
        Bundle args = new Bundle();
        args.putParcelable("scannedResult", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scan_preview, container, false);
        imageView = view.findViewById(R.id.scannedImage);
        Uri page = getArguments() != null ? (Uri) getArguments().getParcelable("scannedResult") : null;
        if (page != null) {
            try {
                original = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), page);
                imageView.setImageBitmap(original);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        view.findViewById(R.id.original).setOnClickListener(new ScanButtonListener(this, 0));
        view.findViewById(R.id.BWMode).setOnClickListener(new ScanButtonListener(this, 1));
        view.findViewById(R.id.grayMode).setOnClickListener(new ScanButtonListener(this, 2));
        view.findViewById(R.id.magicColor).setOnClickListener(new ScanButtonListener(this, 3));
        view.findViewById(R.id.rotate).setOnClickListener(new ScanButtonListener(this, 4));
        view.findViewById(R.id.doneButton).setOnClickListener(new ScanButtonListener(this, 5));
        return view;
    }

    /** Shows a progress dialog while a filter or the result is being made. */
    public void showProcessing() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(requireActivity());
            progressDialog.setMessage("Processing...");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void finishProcessing() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
