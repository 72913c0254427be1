/*
 * Base screen for the SDK's dialogs. onCreate inflates a shared frame with a title, a content
 * slot, and cancel and confirm buttons, then fills the slot from the subclass's createContentView.
 * Each screen starts its own HandlerThread. Work posted with sendEmptyBackgroundMessage runs in
 * handleBackgroundMessage off the main thread, and results come back through sendUiMessage to
 * handleUiMessage on the main looper. The helpers use views, handlers and the toast context that
 * onCreate sets up, so they work only after it has run.
 */
package com.zenlanor.sdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlanor.sdk.util.ResourceIds;
import com.zenlanor.sdk.util.ToastUtil;

/** 对话框界面的基类：标题、内容、取消和确认按钮，后台线程和主线程的消息 */
public abstract class AbsDialogActivity extends Activity {
    private TextView titleText;
    private TextView cancelButton;
    private TextView confirmButton;
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    /**
     * Bound to the main looper when the field is built, so handleUiMessage runs on the UI thread
     * whichever thread calls sendUiMessage.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handleUiMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context, not this activity, goes into ToastUtil's static field, which
        // outlives the screen.
        ToastUtil.init(getApplicationContext());

        // abs_dialog must contain all four ids; a missing one leaves its field null and the
        // matching setter below throws.
        setContentView(ResourceIds.layout.abs_dialog);
        titleText = findViewById(ResourceIds.id.dialog_title);
        cancelButton = findViewById(ResourceIds.id.dialog_cancel);
        confirmButton = findViewById(ResourceIds.id.dialog_confirm);
        ((ViewGroup) findViewById(ResourceIds.id.dialog_content)).addView(createContentView());

        // One thread per screen instance, named after the concrete subclass; its looper backs
        // backgroundHandler.
        backgroundThread = new HandlerThread(getClass().getSimpleName());
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                handleBackgroundMessage(msg);
            }
        };
    }

    @Override
    protected void onDestroy() {
        // quit ends the looper and drops messages still queued, so background work not yet started
        // never runs after the screen is destroyed.
        backgroundThread.quit();
        super.onDestroy();
    }

    /**
     * Called once from onCreate, after the frame is inflated; the returned view becomes the child
     * of dialog_content.
     */
    protected abstract View createContentView();

    /** 在后台线程运行 */
    public void handleBackgroundMessage(Message msg) {
    }

    /**
     * Receives each message passed to sendUiMessage, on the main thread; empty by default.
     */
    public void handleUiMessage(Message msg) {
    }

    /**
     * backgroundHandler exists only after onCreate, so calling this earlier throws.
     */
    protected void sendEmptyBackgroundMessage(int what) {
        backgroundHandler.sendEmptyMessage(what);
    }

    protected void sendUiMessage(Message msg) {
        uiHandler.sendMessage(msg);
    }

    /**
     * The id is resolved through this activity's resources before the text reaches ToastUtil.
     */
    protected void showToast(int resId) {
        ToastUtil.show(getString(resId));
    }

    protected void showToast(String text) {
        ToastUtil.show(text);
    }

    protected void setTitleText(String text) {
        titleText.setText(text);
    }

    /**
     * GONE also frees the button's space in the layout, unlike INVISIBLE.
     */
    protected void setCancelButtonVisible(boolean visible) {
        cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setCancelButtonText(String text) {
        cancelButton.setText(text);
    }

    protected void setCancelButtonClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    protected void setConfirmButtonText(String text) {
        confirmButton.setText(text);
    }

    protected void setConfirmButtonEnabled(boolean enabled) {
        confirmButton.setEnabled(enabled);
    }

    /** @param finishAfterClick true 点击后关闭界面 */
    protected void setConfirmButtonClickListener(final View.OnClickListener listener,
                                                 final boolean finishAfterClick) {
        // The wrapper runs the caller's listener first and only then calls finish, so the listener
        // still sees a live screen.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                if (finishAfterClick) {
                    finish();
                }
            }
        });
    }
}
