/*
 * Base screen for the capture flow. On creation it reads the selfie config, ID config, tag and
 * capture type from the launching Intent, and navigate writes the same four extras into the next
 * Intent, so each screen in the chain sees the same configuration. It also builds a toolbar whose
 * title is styled from JSON in the selfie config, turns the home arrow into a back press, offers
 * full-screen layout and a permission check, and tracks whether it has started another screen.
 */
package com.lanrenix.smileidui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.melvadex.libsmileid.utils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

abstract class BaseSIDActivity extends AppCompatActivity {

    protected static final int REQUEST_PERMISSIONS = 111;
    /**
     * Set to true by every navigate call, whether or not a result is awaited, and cleared in
     * onActivityResult.
     */
    protected boolean waitingForResult;
    protected String currentTag;
    protected CaptureType captureType;
    protected SIDSelfieCaptureConfig sidSelfieCaptureConfig;
    protected SIDIDCaptureConfig sididCaptureConfig;

    protected String[] PERMISSIONS = { Manifest.permission.CAMERA };

    public abstract View initView();

    public abstract void setResultOkay();

    public abstract void cancelledResult(int requestCode);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate, so the fields are filled before a subclass's onCreate
        // continues past its super call.
        getMainPayload();
    }

    /**
     * Any extra absent from the Intent leaves its field null; the keys match those written in
     * navigate.
     */
    public void getMainPayload() {
        sidSelfieCaptureConfig = getIntent().getParcelableExtra("com.lanrenix.smileidui.SELFIE_CONFIG");
        sididCaptureConfig = getIntent().getParcelableExtra("com.lanrenix.smileidui.ID_CONFIG");
        currentTag = getIntent().getStringExtra("com.lanrenix.smileidui.CURRENT_TAG");
        captureType = (CaptureType) getIntent().getSerializableExtra("com.lanrenix.smileidui.CAPTURE_TYPE");
    }

    public void navigate(Class<?> cls) {
        navigate(cls, false, -1);
    }

    /**
     * requestCode matters only when waitForCallback is true; the one-argument form passes false
     * and -1, so it starts without expecting a result.
     */
    public void navigate(Class<?> cls, boolean waitForCallback, int requestCode){
        navigate(cls, waitForCallback, requestCode, null);
    }

    public void navigate(Class<?> cls, boolean waitForCallback, int requestCode, Bundle params){
        waitingForResult = true;
        Intent intent = new Intent(this, cls);
        intent.putExtra("com.lanrenix.smileidui.CURRENT_TAG", currentTag);
        intent.putExtra("com.lanrenix.smileidui.SELFIE_CONFIG", sidSelfieCaptureConfig);
        intent.putExtra("com.lanrenix.smileidui.ID_CONFIG", sididCaptureConfig);
        intent.putExtra("com.lanrenix.smileidui.CAPTURE_TYPE", captureType);
        // Only String, Integer, Boolean, Parcelable and Serializable values are copied, and any
        // other type is dropped without notice. Parcelable is tested before Serializable, so an
        // object implementing both travels as a Parcelable. A key equal to one of the four above
        // overwrites it, since these extras are put afterwards.
        if (params != null){
            for (String key: params.keySet()){
                if (params.get(key) instanceof String) {
                    intent.putExtra(key, params.getString(key));

                } else if (params.get(key) instanceof Integer){
                    intent.putExtra(key, params.getInt(key));

                } else if (params.get(key) instanceof Boolean){
                    intent.putExtra(key, params.getBoolean(key));

                } else if (params.get(key) instanceof Parcelable){
                    intent.putExtra(key, (Parcelable) params.getParcelable(key));

                } else if (params.get(key) instanceof Serializable){
                    intent.putExtra(key, params.getSerializable(key));

                }
            }
        }
        if (waitForCallback) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }

    /**
     * Hides the status bar and lets content extend under the status and navigation bars;
     * LAYOUT_STABLE keeps the reported insets fixed as bars show and hide, so the layout does not
     * jump.
     */
    public void setFullScreen(){
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Needs a content view containing tlHeader and a non-null selfie config. Minimum height comes
     * from the theme's actionBarSize converted to pixels; if the theme lacks it, the height is
     * left alone. Each call adds a new black 18sp title TextView, restyled by setStyle only when
     * the title style is non-empty.
     */
    public Toolbar getToolBar(String title){
        Toolbar toolbar = findViewById(R.id.tlHeader);
        TypedValue typedValue = new TypedValue();
        String titleStyle = sidSelfieCaptureConfig.getTitleStyle();
        if(getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            toolbar.setMinimumHeight(
                    TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics())
            );
        }

        TextView toolbarTextView = new TextView(this);
        toolbarTextView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        toolbarTextView.setText(title);
        toolbarTextView.setTextColor(getResources().getColor(android.R.color.black));
        toolbarTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);

        if (titleStyle != null && !titleStyle.isEmpty()) {
            setStyle(toolbarTextView, titleStyle);
        }

        toolbar.addView(toolbarTextView);

        return toolbar;
    }

    /**
     * Applies text_size (dp converted to px), text_color, font_name and font_style in that order.
     * Any exception along the way silently ends the remaining steps, while settings already
     * applied stay in place.
     */
    public void setStyle(TextView textView, String styleJson) {
        try {
            JSONObject jsonObject = new JSONObject(styleJson);
            JsonUtils jsonUtils = new JsonUtils();
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.dpToPx(this, jsonUtils.getInt(jsonObject, "text_size")));

            // text color
            String[] parts = jsonUtils.getString(jsonObject,"text_color").split(",");
            // text_color holds up to three comma-separated hex colours for normal, pressed and
            // disabled. With "a,b" pressed becomes b, then parts[2] throws and disabled stays
            // equal to normal; with a single value all three are the same.
            int normalColor = com.melvadex.libsmileid.utils.Utils.getColorFromHexString(parts[0]);
            int pressedColor = normalColor;
            int disabledColor = normalColor;
            try {
                pressedColor = com.melvadex.libsmileid.utils.Utils.getColorFromHexString(parts[1]);
                disabledColor = com.melvadex.libsmileid.utils.Utils.getColorFromHexString(parts[2]);
            } catch (Exception ignored) {}
            int[] colors = {normalColor, pressedColor, disabledColor};
            // ColorStateList takes the first row that matches, so the rows mean enabled and not
            // pressed, pressed and enabled, and disabled, in the same order as colors.
            int[][] states = {new int[]{android.R.attr.state_enabled, -android.R.attr.state_pressed},
                    new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled},
                    new int[]{-android.R.attr.state_enabled}};
            ColorStateList colorStateList = new ColorStateList(states, colors);

            textView.setTextColor(colorStateList);

            // font name
            Typeface typeface = null;
            // A name with no font resource yields id 0 from getIdentifier; getFont then fails, the
            // error is swallowed and typeface stays null.
            if(jsonObject.has("font_name")){
                try {
                    int fontID = getResources().getIdentifier(
                            jsonUtils.getString(jsonObject, "font_name"),
                            "font",
                            getPackageName()
                    );
                    typeface = ResourcesCompat.getFont(this, fontID);
                    textView.setTypeface(typeface);
                } catch (Exception ignored) {}
            }
            // font style
            int typefaceStyle;
            switch (jsonUtils.getString(jsonObject, "font_style")){
                case "italic":
                    typefaceStyle = Typeface.ITALIC; break;
                case "bold":
                    typefaceStyle = Typeface.BOLD; break;
                case "bold_italic":
                    typefaceStyle = Typeface.BOLD_ITALIC; break;
                default:
                    typefaceStyle = Typeface.NORMAL;
            }
            // With no font loaded, typeface is null and setTypeface applies the style to the
            // default family; any font_style other than the three names gives NORMAL.
            textView.setTypeface(typeface, typefaceStyle);
        } catch (Exception ignored) {}

    }

    /**
     * Hiding the built-in title keeps it from showing beside the TextView added in getToolBar; the
     * up arrow enabled here is handled in onOptionsItemSelected.
     */
    public void setToolBar(Toolbar toolbar){
        setSupportActionBar(toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true below API 23, where permissions are granted at install, and also for null or
     * empty input; otherwise it returns false at the first permission not granted.
     */
    public boolean permissionGranted(String... perms) {
        // check all permission ONLY for API23 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && perms != null) {
            for (String permissionName : perms) {
                if (ContextCompat.checkSelfPermission(this, permissionName) != PackageManager.PERMISSION_GRANTED)
                    return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared after the superclass call, for any request code and result code.
        waitingForResult = false;
    }
}
