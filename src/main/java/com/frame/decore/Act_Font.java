/*
 * Lets the user type a caption, style it, and capture the styled caption as a bitmap. Text typed
 * into the edit field is copied into the autofit title view, and only the title view gets color,
 * font, alignment and shadow. One horizontal RecyclerView serves both the font and color buttons:
 * each puts in its own adapter and hides the edit field, and the text button brings the edit field
 * back. Alignment and shadow state are kept in the tags of their buttons, so onCreate must set
 * those tags before any click. The done button stores the rendered title in a static holder and
 * finishes with RESULT_DONE.
 */
package com.frame.decore;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import java.io.IOException;

import me.grantland.widget.AutofitTextView;

/**
 * The Class Act_Font.
 */
public class Act_Font extends Activity {
    /**
     * Same value as RESULT_OK. It is returned only after a non-empty caption has been captured.
     */
    public static final int RESULT_DONE = RESULT_OK;
    /**
     * The color adapter passes these hex strings straight to Color.parseColor, so each entry must
     * be in a form parseColor accepts. The first entry is the same string onCreate applies as the
     * default color.
     */
    public final String[] colorPalette = {
            "#ffffff", "#d4d4d4", "#828282", "#515A5A", "#444444", "#000000", "#873600", "#9C640C",
            "#9A7D0A", "#1D8348", "#0E6655", "#1A5276", "#2980B9", "#5B2C6F", "#F08080", "#7B241C",
            "#CB4335", "#e60012", "#499157", "#f44444", "#d38f23", "#0099cc", "#f9d1fa", "#c3e2cc", "#50e3c2",
            "#f24c4c", "#ffa0f5", "#3ebde0", "#f8d9f7", "#e3ac55", "#00cc9e", "#cc5200",
            "#8b00cc", "#cc008b", "#a3cc00"
    };
    /**
     * The color list.
     */
    public RecyclerView colorList;
    
    /**
     * The edit text.
     */
    public EditText editText;


    /**
     * The text.
     */
    public String text;

    /**
     * The shadow button.
     */
    public ImageView shadowButton;
    
    /**
     * The align button.
     */
    public ImageView alignButton;
    
    /**
     * The title view.
     */
    public AutofitTextView titleView;

    /**
     * The editor layout.
     */
    public RelativeLayout editorLayout;
    
    /**
     * The font files.
     */
    public String[] fontFiles;
    
    /**
     * Moves the title's gravity through center, left and right, then back to center, keeping the
     * current step in the button's Integer tag. Tag 1 (center icon) becomes LEFT with tag 2, tag 2
     * becomes RIGHT with tag 3, and tag 3 becomes CENTER with tag 1. A tag outside 1 to 3 changes
     * nothing. A null tag throws on equals, so onCreate sets tag 1 before any click.
     */
    public static void cycleAlignment(Act_Font font) {
        if (font.alignButton.getTag().equals(1)) {
            font.titleView.setGravity(Gravity.LEFT);
            font.alignButton.setImageResource(R.drawable.app_txt_left);
            font.alignButton.setTag(2);
        } else if (font.alignButton.getTag().equals(2)) {
            font.titleView.setGravity(Gravity.RIGHT);
            font.alignButton.setImageResource(R.drawable.app_txt_right);
            font.alignButton.setTag(3);
        } else if (font.alignButton.getTag().equals(3)) {
            font.titleView.setGravity(Gravity.CENTER);
            font.alignButton.setImageResource(R.drawable.app_txt_center);
            font.alignButton.setTag(1);
        }
    }

    /**
     * Switches the title's shadow on or off, keeping the state in the button's tag. Tag 0 means
     * off: it turns on a white shadow with radius 1.6, offset 4 px right and 4 px down. Tag 1
     * means on: it sets radius and offsets back to 0, which removes the shadow. onCreate sets tag
     * 0 to match its shadow-free start.
     */
    public static void toggleShadow(Act_Font font) {
        if (font.shadowButton.getTag().equals(0)) {
            font.shadowButton.setImageResource(R.drawable.app_txt_shadow2);
            font.shadowButton.setTag(1);
            font.titleView.setShadowLayer(1.6f, 4, 4, Color.WHITE);
        } else if (font.shadowButton.getTag().equals(1)) {
            font.shadowButton.setTag(0);
            font.shadowButton.setImageResource(R.drawable.app_txt_shadow1);
            font.titleView.setShadowLayer(0, 0, 0, Color.WHITE);
        }
    }

    /**
     * Applies text color and font to the title view.
     *
     * @param color hex color string, or empty to leave unchanged
     * @param font  asset path, or empty to leave unchanged
     */
    public final void applyStyle(String color, String font) {
        // An empty color keeps the current one, so a caller can change only the font. A null
        // argument throws because equals is called on it.
        if (!color.equals("")) {
            titleView.setTextColor(Color.parseColor(color));
        }
        // The font is a path inside the assets folder, in the same form as the paths the font
        // button builds. An empty font keeps the current typeface.
        if (!font.equals("")) {
            titleView.setTypeface(Typeface.createFromAsset(getAssets(), font));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_text);

        editorLayout = (RelativeLayout) findViewById(R.id.relEditorTextMain);
        colorList = (RecyclerView) findViewById(R.id.recycleViewColor);
        titleView = (AutofitTextView) findViewById(R.id.autoFitTextView);

        editText = (EditText) findViewById(R.id.editTextColor);
        ImageView editorText = (ImageView) findViewById(R.id.imgEditorText);
        // The text button leaves the font or color list and returns to typing.
        editorText.setOnClickListener(new EditorClickListener());

        // Set editText font
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font_face/garden_font0.ttf");
        // This font only affects the edit field. The title's font is set separately through
        // applyStyle.
        editText.setTypeface(typeface);

        // Every keystroke is copied into the title, so the title, not the edit field, is what gets
        // styled and captured.
        editText.addTextChangedListener(new EditorTextWatcher());
        // click on font button
        ((ImageView) findViewById(R.id.imgEditorTextFont))
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Shows the shared list in place of the edit field.
                        colorList.setVisibility(View.VISIBLE);
                        editText.setVisibility(View.GONE);


                        // hide the soft keyboard
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // getCurrentFocus can be null when no view has focus, so the keyboard is
                        // hidden only through a focused view's window token.
                        View focusedView = getCurrentFocus();
                        if (focusedView != null)
                            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);

                        // A new horizontal layout manager is set on every click, because the color
                        // button also sets its own on the same list.
                        colorList.setLayoutManager(new LinearLayoutManager(Act_Font.this, LinearLayoutManager.HORIZONTAL, false));
                        try {
                            fontFiles = getAssets().list("font_face");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // If the listing failed and no earlier click filled fontFiles, this is
                        // null and the list keeps whatever adapter it already had.
                        if (fontFiles != null) {
                            for (int i = 0; i < fontFiles.length; i++) {
                                // The listing returns bare file names, so each one gets the folder
                                // prefix. For example, garden_font0.ttf becomes
                                // font_face/garden_font0.ttf, the asset-path form that
                                // createFromAsset needs.
                                fontFiles[i] = "font_face/" + fontFiles[i];
                            }

                            FontAdapter fontAdapter = new FontAdapter(Act_Font.this, fontFiles);
                            colorList.setAdapter(fontAdapter);
                            // Selection handling is set after the adapter is attached, using a
                            // FontSelectListener built around this activity.
                            fontAdapter.listener = new FontSelectListener(Act_Font.this);
                        }
                    }
                });
        // click on color button
        ((ImageView) findViewById(R.id.imgEditorTextColor))
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        colorList.setVisibility(View.VISIBLE);
                        editText.setVisibility(View.GONE);
                        // hide the soft keyboard
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        View focusedView = getCurrentFocus();
                        if (focusedView != null)
                            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                        colorList.setLayoutManager(new LinearLayoutManager(Act_Font.this, LinearLayoutManager.HORIZONTAL, false));
                            // A new adapter over colorPalette is built on each click and replaces
                            // the font adapter in the same list.
                            ColorAdapter colorAdapter = new ColorAdapter(colorPalette);
                            colorList.setAdapter(colorAdapter);

                        colorAdapter.listener = new ColorAdapter.OnColorClickListener() {
                            @Override
                            public void onColorClick(String selectedColor, int position) {
                                    // Passing an empty font keeps the current typeface, so picking
                                    // a color changes only the color.
                                    applyStyle(selectedColor, "");
                            }
                        };

                    }
                });

        alignButton = (ImageView) findViewById(R.id.imgEditorTextAlighn);
        alignButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cycleAlignment(Act_Font.this);
            }
        });

        shadowButton = (ImageView) findViewById(R.id.imgEditorTextShadow);
        shadowButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        toggleShadow(Act_Font.this);

                    }
                }
        );

        alignButton = (ImageView) findViewById(R.id.imgEditorTextAlighn);
        alignButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cycleAlignment(Act_Font.this);
            }
        });

        shadowButton = (ImageView) findViewById(R.id.imgEditorTextShadow);
        shadowButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toggleShadow(Act_Font.this);

            }
        });
        // Sets the starting state: editor shown, list hidden, edit field focused, and both texts
        // empty.
        editorLayout.setVisibility(View.VISIBLE);
        colorList.setVisibility(View.GONE);
        editText.setVisibility(View.VISIBLE);
        editText.requestFocus();
        titleView.setText("");
        editText.setText("");
        // Tag 1 goes with the center icon, so the first align click switches to LEFT. Tag 0 goes
        // with the shadow-off icon and the cleared shadow layer set just below.
        alignButton.setTag(1);
        alignButton.setImageResource(R.drawable.app_txt_center);
        shadowButton.setTag(0);
        shadowButton.setImageResource(R.drawable.app_txt_shadow1);
        titleView.setShadowLayer(0, 0, 0, Color.WHITE);

        // Applies the default style: the palette's first color and the same font the edit field
        // uses.
        applyStyle("#ffffff", "font_face/garden_font0.ttf");

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks for the keyboard on the edit field, which was just given focus.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);


        // done button

        ((ImageView) findViewById(R.id.btn_dones123)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Reads the title, which copies the edit field. An empty caption shows a toast and
                // keeps the screen open.
                text = titleView.getText().toString();



                if (!text.equals("")) {

                    // The drawing cache is turned on only for the capture and turned off again
                    // once the bitmap has been made from it.
                    titleView.setDrawingCacheEnabled(true);
                    titleView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    // The image is kept in a static field so it can still be reached after this
                    // activity finishes.
                    bitmapholder.CachedBitmapHolder.image = Bitmap.createBitmap(titleView.getDrawingCache());
                    titleView.setDrawingCacheEnabled(false);
                    // RESULT_DONE tells the caller that the static image was set.
                    setResult(RESULT_DONE);
                    finish();



                } else {
                    Toast.makeText(Act_Font.this, "Please enter some text", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    

    /**
     * The Class EditorTextWatcher.
     */
    public final class EditorTextWatcher implements TextWatcher {

        /* (non-Javadoc)
         * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
         */
        public void afterTextChanged(Editable s) {
        }

        /* (non-Javadoc)
         * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
         */
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }


        /* (non-Javadoc)
         * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
         */
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Copies the whole current text, not just the changed range, so the title always
            // equals the edit field.
            titleView.setText(s.toString());
        }

    }

    /**
     * The Class EditorClickListener.
     */
    public final class EditorClickListener implements View.OnClickListener {

        /* (non-Javadoc)
         * @see android.view.View.OnClickListener#onClick(android.view.View)
         */
        public void onClick(View v) {
            // Undoes what the font and color buttons did: hides the shared list, shows the edit
            // field and asks for the keyboard again.
            colorList.setVisibility(View.GONE);
            editText.setVisibility(View.VISIBLE);
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }

    }


}
