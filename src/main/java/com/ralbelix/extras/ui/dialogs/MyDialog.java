package com.ralbelix.extras.ui.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.actionbarsherlock.app.SherlockDialogFragment;

@SuppressWarnings("unused")
public class MyDialog  extends SherlockDialogFragment implements DialogInterface.OnCancelListener {

    private DialogListener listener;
    protected DialogViewListener viewListener;
    private DialogInterface.OnCancelListener cancelListener;

    private int layoutId;
    private int positiveButtonId;
    private int negativeButtonId;
    public int dialogId;

    /**
     * Callers construct only through newInstance, so every instance has an arguments Bundle for
     * onCreate and setViewListener to read. The framework uses this constructor on restore and
     * supplies the saved arguments Bundle.
     */
    @SuppressWarnings("unused")
    public MyDialog() {
        setListener(null);
    }

    /**
     * Creates dialog instance
     * @param layoutId layout of dialog
     * @param positiveButtonId View id of OK button
     * @param negativeButtonId View id of cancel button
     * @param listener Dialog listener
     * @return Dialog Instance
     */
    public static MyDialog newInstance(int layoutId, int positiveButtonId, int negativeButtonId, DialogListener listener) {
        // Dialog id defaults to 0 when the caller does not need to tell dialogs apart.
        return newInstance(0, layoutId, positiveButtonId, negativeButtonId, listener);
    }

    /**
     * Creates dialog instance, which will be canceled by pressing outside of dialog bounds
     * @param layoutId Layout resource of dialog
     * @return Dialog Instance
     */
    public static MyDialog newInstance(int layoutId) {
        return newInstance(0, layoutId);
    }

    /**
     * Creates dialog instance
     * @param dialogId ID used to distinguish between dialogs
     * @param layoutId layout of dialog
     * @param positiveButtonId View id of OK button
     * @param negativeButtonId View id of cancel button
     * @param listener Dialog listener
     * @return Dialog Instance
     */
    public static MyDialog newInstance(int dialogId, int layoutId, int positiveButtonId, int negativeButtonId, DialogListener listener) {
        MyDialog dialog = new MyDialog();
        // State lives in the arguments Bundle so it survives recreation, which is why the listener
        // must be Serializable.
        dialog.setArguments(createArgs(dialogId, layoutId, positiveButtonId, negativeButtonId, listener));
        return dialog;
    }

    /**
     * Creates dialog instance, which will be canceled by pressing outside of dialog bounds
     * @param dialogId ID used to distinguish between dialogs
     * @param layoutId Layout resource of dialog
     * @return Dialog Instance
     */
    public static MyDialog newInstance(int dialogId, int layoutId) {
        MyDialog dialog = new MyDialog();
        // No button ids or listener are stored, so onCreate reads both ids as 0 and the listener
        // as null, and no click handlers get attached.
        dialog.setArguments(createArgs(dialogId, layoutId));
        return dialog;
    }

    private static Bundle createArgs(int dialogId, int layoutId) {
        Bundle args = new Bundle();
        args.putInt("layout", layoutId);
        args.putInt("id", dialogId);
        return  args;
    }

    private static Bundle createArgs(int dialogId, int layoutId, int positiveButtonId, int negativeButtonId, DialogListener listener) {
        Bundle args = new Bundle();
        args.putInt("positive", positiveButtonId);
        args.putInt("negative", negativeButtonId);
        args.putInt("layout", layoutId);
        args.putInt("id", dialogId);
        args.putSerializable("listener", listener);
        return  args;
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // dialog id
        dialogId            = args.getInt("id");
        // Layout resource here
        layoutId            = args.getInt("layout");
        // Positive button view id here
        positiveButtonId    = args.getInt("positive");
        // Negative button view id here
        negativeButtonId    = args.getInt("negative");
        //Message listener
        DialogListener msgListener = (DialogListener) args.getSerializable("listener");
        setListener(msgListener);
        // View listener
        DialogViewListener viewListener = (DialogViewListener) args.getSerializable("viewListener");
        this.viewListener = viewListener;
        // Set Dialog style
        int style = STYLE_NO_TITLE;
        setStyle(style, getTheme());
        // Retain on rotate
        setRetainInstance(true);
    }

    /**
     * Every instance is cancelable by touching outside, including ones built with button ids.
     */
    @Override public void onStart()
    {
        super.onStart();  // No really, you must call this.

        // Canceled on touch outside of the dialog
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Layout ID here no real tricks
        View v = inflater.inflate(layoutId, container, false );
        // Various kind of listeners here
        Button okButton     = (Button)v.findViewById(positiveButtonId);
        Button cancelButton = (Button)v.findViewById(negativeButtonId);
        // Click handlers are attached only when a listener exists; ids not found in the layout
        // give null buttons, which are skipped.
        if (okButton != null && getListener() != null)
            okButton.setOnClickListener(new PositiveClickListener(this, this, v));
        if (cancelButton != null && getListener() != null)
            cancelButton.setOnClickListener(new NegativeClickListener(this, this, v));
        // Runs after the button wiring, so the listener sees a fully set-up view.
        if (viewListener != null)
            viewListener.onViewCreated(v);
        return v;
    }

    /**
     * The listener is also written into the arguments Bundle so onCreate can restore it after
     * recreation; it must be Serializable.
     */
    public void setViewListener(DialogViewListener viewListener) {
        this.viewListener = viewListener;
        Bundle b = getArguments();
        b.putSerializable("viewListener", viewListener);
        setArguments(b);
    }

    public DialogListener getListener() {
        return listener;
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public void setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * The base handling runs first, then the optional extra listener is notified.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null)
            cancelListener.onCancel(dialog);
    }

}
