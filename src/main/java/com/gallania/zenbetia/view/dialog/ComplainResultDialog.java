/*
 * Shows the status of a complaint about a game record: its id and time, plus either a pending hint
 * or the server's reply. setRecordInfo fills the pending state and stores the record.
 * setRecordAndResult fills the same id and time plus the result's back text, and stores only the
 * result. The handle button opens a HandleMethodDialog, and the close button dismisses. The text
 * views are also bound with click = true, but clicks on them match neither branch in onClick.
 */
package com.gallania.zenbetia.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseDialog;
import com.gallania.zenbetia.bean.ComplainResultInfo;
import com.gallania.zenbetia.bean.RecordInfo;

import lib.frame.module.ui.BindView;

public class ComplainResultDialog extends BaseDialog {
    @BindView(value = R.id.dlg_complained_id, click = true)
    private TextView idView;
    @BindView(value = R.id.dlg_complained_time, click = true)
    private TextView timeView;
    @BindView(value = R.id.dlg_complained_hint, click = true)
    private TextView hintView;
    @BindView(value = R.id.dlg_complained_close, click = true)
    private ImageView closeButton;
    @BindView(value = R.id.dlg_complained_handle, click = true)
    private TextView handleView;
    /**
     * Created lazily on the first handle tap and kept, so later taps show the same instance.
     */
    private HandleMethodDialog handleDialog;
    private RecordInfo complainRecord;
    private ComplainResultInfo resultInfo;


    public ComplainResultDialog(@NonNull Context context) {
        super(context);
    }

    public ComplainResultDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ComplainResultDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_complained;
    }

    public void setRecordInfo(RecordInfo recordInfo) {
        complainRecord = recordInfo;
        // Both setters write to bound views and dereference recordInfo, so they need a bound
        // layout and a non-null record; the numeric id is turned into a string before it is
        // formatted into complain_id.
        idView.setText(context.getString(R.string.complain_id, recordInfo.getId() + ""));
        timeView.setText(context.getString(R.string.complain_time, recordInfo.getTime()));
        hintView.setText(context.getString(R.string.complaining_hint));
    }

    public void setRecordAndResult(RecordInfo recordInfo, ComplainResultInfo complainResultInfo) {
        resultInfo = complainResultInfo;
        idView.setText(context.getString(R.string.complain_id, recordInfo.getId() + ""));
        timeView.setText(context.getString(R.string.complain_time, recordInfo.getTime()));
        // The hint here is the server's reply rather than the complaining_hint resource, and
        // complainRecord is left as it was.
        hintView.setText(complainResultInfo.getBack());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == closeButton) {
            dismiss();
        } else if (v == handleView) {
            if (handleDialog == null) {
                handleDialog = new HandleMethodDialog(context);
            }
            handleDialog.show();
        }
    }
}
