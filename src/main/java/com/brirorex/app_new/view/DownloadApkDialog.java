/*
 * While shown, the dialog is registered on the default EventBus. A DownloadEvent updates the
 * progress bar and the percent text; on failure it shows the failure text and lets the user
 * cancel. An Event with key "install" closes the dialog and opens the file it carries with the
 * package installer through a content URI. Registration lasts from onStart to onStop, so events
 * posted while the dialog is hidden are not received.
 */
package com.brirorex.app_new.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brirorex.app_new.AppConfig;
import com.brirorex.app_new.R;
import com.brirorex.app_new.bean.Event;
import com.brirorex.app_new.event.DownloadEvent;
import com.brirorex.app_new.service.DownloadFileService;
import com.brirorex.app_new.utils.EventBusUtils;
import com.brirorex.app_new.utils.MyYujiejieFileProvider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Shows DownloadFileService's progress, and hands the downloaded file to the installer.
 */
public class DownloadApkDialog extends Dialog {

    @BindView(R.id.download_progress_bar)
    ProgressBar mDownloadProgressBar;
    @BindView(R.id.download_progress_text)
    TextView mDownloadProgressText;

    public DownloadApkDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_download_apk);
        ButterKnife.bind(this);
        // Not cancelable until a failure is reported, so the user cannot close the dialog in the
        // middle of the download.
        setCancelable(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBusUtils.registerIfAbsent(this);
    }

    @Override
    protected void onStop() {
        EventBusUtils.unregisterIfPresent(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadEvent event) {
        if (event.getStatus() == DownloadFileService.STATUS_FAILED) {
            mDownloadProgressText.setText(R.string.download_failed);
            setCancelable(true);
            return;
        }
        mDownloadProgressBar.setProgress(event.getProgress());
        // The same number is printed with a percent sign, so a progress of 42 shows "42%".
        mDownloadProgressText.setText(event.getProgress() + "%");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        if ("install".equals(event.getkey())) {
            dismiss();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The event value must be a File. It is exposed under the app's fileprovider
            // authority, and the read-grant flag lets the installer open that URI. NEW_TASK is
            // added because the dialog's context need not be an activity.
            intent.setDataAndType(MyYujiejieFileProvider.getUriForFile(getContext(), AppConfig.APPLICATION_ID + ".fileprovider",
                    (File) event.getvalue()), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }
}
