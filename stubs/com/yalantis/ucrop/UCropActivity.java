// Stand-in for uCrop's crop screen (uCrop is not served): it shows the picture named by the
// "com.yalantis.ucrop.InputUri" extra in a GestureCropImageView (G), with the rotation (P) and
// scale (Q) labels, the crop view (F), the view that blocks touches while loading (R) and the
// loading flag (E). The menu's crop action copies the picture to the "com.yalantis.ucrop.OutputUri" extra
// (no crop is applied) and returns that uri, or the picture's own uri when none is given;
// k(error) returns an error result.
package com.yalantis.ucrop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.yalantis.ucrop.view.GestureCropImageView;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends AppCompatActivity {
    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    public static final int RESULT_ERROR = 96;
    private static final int MENU_CROP = 1;

    public boolean E = true;
    public View F;
    public GestureCropImageView G;
    public TextView P;
    public TextView Q;
    public View R;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout crop = new FrameLayout(this);
        G = new GestureCropImageView(this);
        crop.addView(G);
        R = new View(this);
        R.setClickable(true);
        crop.addView(R);
        F = crop;
        P = new TextView(this);
        Q = new TextView(this);
        root.addView(crop, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(P);
        root.addView(Q);
        setContentView(root);
        Uri input = getIntent().getParcelableExtra(EXTRA_INPUT_URI);
        if (input == null) {
            k(new NullPointerException("Both input and output Uri must be specified"));
            finish();
            return;
        }
        G.setImageURI(input);
        R.setClickable(false);
        E = false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_CROP, Menu.NONE, "Crop").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(MENU_CROP);
        if (item != null) item.setEnabled(!E);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_CROP) {
            Uri output = getIntent().getParcelableExtra(EXTRA_OUTPUT_URI);
            Uri input = getIntent().getParcelableExtra(EXTRA_INPUT_URI);
            if (output != null) {
                // The picture is written to the output uri as it is (no crop is applied).
                try (InputStream in = getContentResolver().openInputStream(input);
                     OutputStream out = getContentResolver().openOutputStream(output)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                } catch (Exception e) {
                    k(e);
                    finish();
                    return true;
                }
            }
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_OUTPUT_URI, output != null ? output : input));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void k(Throwable error) {
        setResult(RESULT_ERROR, new Intent().putExtra(EXTRA_ERROR, error));
    }
}
