package crop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldevan.solsavel.ringtone.R;
import com.scanlibrary.PolygonView;
import com.scanlibrary.Utils;

import java.io.IOException;
import java.util.Map;

import app.dispatch3.TaskRunner;
import app.task.DispatchingClickListener;
import rm.ScanCropFragment;
import scan.ScanPreviewFragment;

/**
 * The crop step of a document scan: the picked image (argument "selectedBitmap", a Uri) under the
 * four corner handles of cropView. app.dispatch3.TaskRunner (its default kind) loads and fits the
 * image once the frame is laid out; "Scan" (app.task.DispatchingClickListener kind 23) crops the
 * page to the corners in app.ui.BackgroundTask kind 9, which shows it in scan.ScanPreviewFragment.
 * The host is the scanning activity (com.scanlibrary.ScanActivity). rm.ScanCropFragment holds the views.
 */
public class CropFragment extends ScanCropFragment {
    public PolygonView cropView;

    public static CropFragment newInstance(Uri image) {
        CropFragment fragment = new CropFragment();
        Bundle args = new Bundle();
        args.putParcelable("selectedBitmap", image);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crop, container, false);
        a = view.findViewById(R.id.sourceImageView);
        b = view.findViewById(R.id.sourceFrame);
        c = view.findViewById(R.id.polygonView);
        cropView = c;
        view.findViewById(R.id.scanButton).setOnClickListener(new DispatchingClickListener(this, 23));
        // TaskRunner's kinds end at 28; any other kind loads the picked image.
        b.post(new TaskRunner(this, 29));
        return view;
    }

    /**
     * Cuts the page out of the picked image: the corners (in the shown image's coordinates, 0
     * top-left, 1 top-right, 2 bottom-left, 3 bottom-right) are scaled to the full image and the
     * quadrangle is drawn straight onto a rectangle as wide and high as its longer sides. Answers
     * the page kept as an image, or null when it can't be kept. Runs off the main thread.
     */
    public Uri cropPage(Map<Integer, PointF> points) {
        Bitmap shown = ((BitmapDrawable) a.getDrawable()).getBitmap();
        float xRatio = (float) z.getWidth() / shown.getWidth();
        float yRatio = (float) z.getHeight() / shown.getHeight();
        float[] src = new float[8];
        for (int i = 0; i < 4; i++) {
            PointF point = points.get(i);
            src[2 * i] = point.x * xRatio;
            src[2 * i + 1] = point.y * yRatio;
        }
        float width = Math.max(distance(src, 0, 1), distance(src, 2, 3));
        float height = Math.max(distance(src, 0, 2), distance(src, 1, 3));
        float[] dst = {0f, 0f, width, 0f, 0f, height, width, height};
        Matrix matrix = new Matrix();
        matrix.setPolyToPoly(src, 0, dst, 0, 4);
        Bitmap page = Bitmap.createBitmap(Math.max(1, Math.round(width)), Math.max(1, Math.round(height)), Bitmap.Config.ARGB_8888);
        new Canvas(page).drawBitmap(z, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        try {
            return Utils.getUri(getActivity(), page);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Shows the cropped page in the result step, in this fragment's place. */
    public void showPage(Uri page) {
        if (page == null || !isAdded()) {
            return;
        }
        getParentFragmentManager().beginTransaction()
                .replace(getId(), ScanPreviewFragment.newInstance(page))
                .addToBackStack(null)
                .commit();
    }

    private static float distance(float[] corners, int from, int to) {
        float dx = corners[2 * to] - corners[2 * from];
        float dy = corners[2 * to + 1] - corners[2 * from + 1];
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
