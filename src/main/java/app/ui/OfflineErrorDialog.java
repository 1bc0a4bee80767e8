/*
 * Shows an offline-error dialog whose button reads try again but only dismisses it, then runs a
 * caller-supplied callback on any dismissal. Factory.create builds the dialog and stores the
 * callback. onCreate applies the theme overlay, and onCreateView fills the shared error layout.
 * Any retry has to come from the dismiss callback, since onRetryClicked does nothing else.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Reusable fragment for offline errors.
 *
 */
public final class OfflineErrorDialog extends DialogFragment {
    public Map<Integer, View>viewCache = new LinkedHashMap();

    /**
     * Set only through setDismissCallback, and null means dismissal runs nothing. It is not
     * written to the Bundle, so a recreated instance starts with it null.
     */
    private Function0<Unit> dismissCallback;
    public static final Factory FACTORY = new Factory();

    public static final class Factory {
        private Factory() {
        }

        public final OfflineErrorDialog create(Function0<Unit> dismissCallback) {
            OfflineErrorDialog dialog = new OfflineErrorDialog();
            dialog.setDismissCallback(dismissCallback);
            return dialog;
        }
    }

    /**
     * Despite the try-again label, a tap only dismisses, and the callback then runs from
     * onDismiss.
     */
    private static final void onRetryClicked(OfflineErrorDialog dialog, View button) {
        dialog.dismiss();
    }

    public final void setDismissCallback(Function0<Unit> dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme overlay styles the dialog.
        setStyle(STYLE_NORMAL, android.R.style.ThemeOverlay_Material);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reads the field once, so the null check and the call use the same reference.
        Function0<Unit> callback = this.dismissCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment framework attaches the returned view
        // itself.
        View view = inflater.inflate( R.layout.fragment_error, container, false);
        ((ImageView) view.findViewById( R.id.data_error_imageView)).setImageResource( R.drawable.ic_connection_error);
        ((TextView) view.findViewById( R.id.data_error_title_text)).setText( R.string.connection_error_message);
        ((TextView) view.findViewById( R.id.data_error_text)).setText( R.string.user_offline_message);
        Button button = (Button) view.findViewById( R.id.try_again);
        // The icon and texts match ConnectionErrorDialog, and only this label differs.
        button.setText( R.string.try_again_message);
        button.setOnClickListener(it -> onRetryClicked(this, it));
        return view;
    }

    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }
}
