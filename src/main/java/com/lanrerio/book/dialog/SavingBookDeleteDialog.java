/*
 * Shows a confirmation dialog that cannot be cancelled and is built from the delete-notice layout.
 * The cancel text only closes it. The confirm text calls the listener's analysis() and then closes
 * the dialog.
 */
package com.lanrerio.book.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanrerio.book.R;

public class SavingBookDeleteDialog extends Dialog {
    private Context mContext;
    private AnalysisUrlListener analysisUrlListener;

    public SavingBookDeleteDialog(Context mContext, AnalysisUrlListener analysisUrlListener) {
        super(mContext, R.style.dialog_clip);
        this.mContext = mContext;
        this.analysisUrlListener = analysisUrlListener;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete_notices, null);
        setContentView(view);
        // Back presses and taps outside the dialog do not close it, so the user has to tap one of
        // the two texts.
        setCancelable(false);

        TextView textClip = view.findViewById(R.id.dialog_clip_text);
        TextView textCancel = view.findViewById(R.id.dialog_clip_cancle);
        TextView textAnalysis = view.findViewById(R.id.dialog_clip_analysis);
        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        textAnalysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss(), so the dialog is still showing while the
                // listener works. With a null listener, this text behaves like a second cancel.
                if (analysisUrlListener != null)
                    analysisUrlListener.analysis();
                dismiss();
            }
        });
    }

    /**
     * The only callback, fired once per tap on the confirm text.
     */
    public interface AnalysisUrlListener {
        void analysis();
    }


}
