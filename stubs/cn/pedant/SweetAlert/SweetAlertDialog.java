// Stand-in for cn.pedant.SweetAlert.SweetAlertDialog (a library no registry here serves): a plain
// working dialog with an optional image, a title, a content text and confirm/cancel buttons. A
// button with a listener calls it (the listener decides whether to close); a button without one
// closes the dialog.
package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SweetAlertDialog extends Dialog {
    public static final int WARNING_TYPE = 3;
    public static final int CUSTOM_IMAGE_TYPE = 4;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public final int alertType;
    public String titleText, contentText, confirmText = "OK", cancelText;
    public int customImageRes;
    public OnSweetClickListener confirmListener, cancelListener;
    protected ImageView imageView;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        this.alertType = alertType;
    }

    public SweetAlertDialog setTitleText(String text) { titleText = text; return this; }
    public SweetAlertDialog setContentText(String text) { contentText = text; return this; }
    public SweetAlertDialog setConfirmText(String text) { confirmText = text; return this; }
    public SweetAlertDialog setCancelText(String text) { cancelText = text; return this; }
    public SweetAlertDialog setCustomImage(int resId) { customImageRes = resId; return this; }
    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) { confirmListener = listener; return this; }
    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) { cancelListener = listener; return this; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setMaxHeight(pad * 12);
        root.addView(imageView);
        showImage(imageView);
        addText(root, titleText, 20);
        addText(root, contentText, 16);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(android.view.Gravity.CENTER);
        root.addView(buttons);
        if (cancelText != null || cancelListener != null) {
            addButton(buttons, cancelText == null ? "Cancel" : cancelText, cancelListener);
        }
        addButton(buttons, confirmText, confirmListener);
        setContentView(root);
    }

    /** Shows the custom image, if one was set. */
    protected void showImage(ImageView view) {
        // alertType is never read, so a WARNING_TYPE dialog shows no icon in this stub. The
        // library draws its warning graphic for that type. Only a custom image set through
        // setCustomImage appears here.
        if (customImageRes != 0) {
            view.setImageResource(customImageRes);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void addText(LinearLayout root, String text, int sizeSp) {
        if (text == null) return;
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setGravity(android.view.Gravity.CENTER);
        root.addView(view);
    }

    private void addButton(LinearLayout row, String text, OnSweetClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> {
            if (listener != null) listener.onClick(this);
            else dismiss();
        });
        row.addView(button);
    }
}
