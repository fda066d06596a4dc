// Stand-in for cn.pedant.SweetAlert.SweetAlertDialog (a library no registry here serves); see
// SweetDialog.
package cn.pedant.SweetAlert;

import android.content.Context;

public class SweetAlertDialog extends SweetDialog<SweetAlertDialog> {
    public static final int WARNING_TYPE = 3;
    public static final int CUSTOM_IMAGE_TYPE = 4;

    public interface OnSweetClickListener extends Click<SweetAlertDialog> {
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context, alertType);
    }
}
