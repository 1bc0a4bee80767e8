/*
 * Shows a connection-error dialog that has a single go-back button, and runs a caller-supplied
 * callback whenever the dialog is dismissed. Factory.create builds the dialog and stores the
 * callback through setDismissCallback. onCreate applies the theme overlay, and onCreateView fills
 * the shared error layout. The button only dismisses the dialog, so the callback runs through
 * onDismiss however the dialog is closed.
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
 * Reusable fragment for connection errors.
 *
 */
public final class ConnectionErrorDialog extends DialogFragment {
    public Map<Integer, View>viewCache = new LinkedHashMap();

    /**
     * Set only through setDismissCallback, and null means dismissal runs nothing. Nothing here
     * writes it to the Bundle, so an instance the fragment manager recreates from saved state
     * starts with it null.
     */
    private Function0<Unit> dismissCallback;
    public static final Factory FACTORY = new Factory();

    public static final class Factory {
        private Factory() {
        }

        public final ConnectionErrorDialog create(Function0<Unit> dismissCallback) {
            ConnectionErrorDialog dialog = new ConnectionErrorDialog();
            dialog.setDismissCallback(dismissCallback);
            return dialog;
        }
    }

    /**
     * Does nothing but dismiss, which routes control through onDismiss. A tap therefore reaches
     * the callback by the same path as any other dismissal.
     */
    private static final void onRetryClicked(ConnectionErrorDialog dialog, View button) {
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
        // Reads the field into a local once, so the null check and the call use the same
        // reference.
        Function0<Unit> callback = this.dismissCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment framework attaches the returned view
        // to the container itself.
        View view = inflater.inflate( R.layout.fragment_error, container, false);
        ((ImageView) view.findViewById( R.id.data_error_imageView)).setImageResource( R.drawable.ic_connection_error);
        ((TextView) view.findViewById( R.id.data_error_title_text)).setText( R.string.connection_error_message);
        ((TextView) view.findViewById( R.id.data_error_text)).setText( R.string.user_offline_message);
        // The shared layout's try_again button is relabelled go_back here.
        Button button = (Button) view.findViewById( R.id.try_again);
        button.setText( R.string.go_back);
        button.setOnClickListener(it -> onRetryClicked(this, it));
        return view;
    }

    /**
     * Empties viewCache, and is called from onDestroyView after super.onDestroyView.
     */
    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }
}
