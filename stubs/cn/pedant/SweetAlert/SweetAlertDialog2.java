// Stand-in for the SweetAlert dialog under the name SweetAlertDialog2 (a library no registry here
// serves); see SweetDialog.
package cn.pedant.SweetAlert;

import android.content.Context;

public class SweetAlertDialog2 extends SweetDialog<SweetAlertDialog2> {
    public interface OnSweetClickListener extends Click<SweetAlertDialog2> {
    }

    public SweetAlertDialog2(Context context, int alertType) {
        super(context, alertType);
    }
}
