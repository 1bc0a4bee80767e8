/*
 * Shows an error screen in one of two forms, chosen in onCreateView from showPortalMessage. One
 * form says a named feature is not supported in the app and must be used through the member portal
 * in a browser. The other is a generic data error with a try-again button. Factory.create stores
 * the retry callback, the flag and the feature name, and onCreateView only reads them, so they
 * must be set before the view is created. Both buttons invoke the same retry callback, and only
 * the icon, texts and button label differ.
 */
package app.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Reusable data error fragment.
 *
 */
public final class DataErrorFragment extends Fragment {
    public Map<Integer, View>viewCache = new LinkedHashMap();
    /**
     * A boxed Boolean that may be null. Null and false both select the generic data-error layout,
     * because onCreateView tests it with Boolean.TRUE.equals.
     */
    private Boolean showPortalMessage = Boolean.valueOf(false);
    /**
     * Defaults to empty. With an empty name the message begins " is not supported..." and the bold
     * span has length 0.
     */
    private String featureName = "";
    /**
     * May be null, and button taps then do nothing.
     */
    private Function0<Unit> retryCallback;
    public static final Factory FACTORY = new Factory();

    public static final class Factory {
        private Factory() {
        }

        public final DataErrorFragment create(Function0<Unit> retryCallback, String featureName, Boolean showPortalMessage) {
            DataErrorFragment fragment = new DataErrorFragment();
            fragment.setRetryCallback(retryCallback);
            fragment.setShowPortalMessage(showPortalMessage);
            fragment.setFeatureName(featureName);
            return fragment;
        }
    }

    /**
     * Same body as onTryAgainClicked: the portal button runs retryCallback too, so the caller
     * decides what going to the portal means.
     */
    private static final void onGoToPortalClicked(DataErrorFragment fragment, View button) {
        Function0<Unit> callback = fragment.retryCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    private static final void onTryAgainClicked(DataErrorFragment fragment, View button) {
        Function0<Unit> callback = fragment.retryCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    public final void setRetryCallback(Function0<Unit> retryCallback) {
        this.retryCallback = retryCallback;
    }

    public final void setShowPortalMessage(Boolean showPortalMessage) {
        this.showPortalMessage = showPortalMessage;
    }

    /**
     * Accepts null. The message then reads "null is not supported...", and onCreateView skips the
     * bold span because of its null check.
     */
    public final void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate( R.layout.fragment_error, container, false);
        // Boolean.TRUE.equals handles a null flag without unboxing it.
        if (Boolean.TRUE.equals(this.showPortalMessage)) {
            ((ImageView) view.findViewById( R.id.data_error_imageView)).setImageResource( R.drawable.ic_hands_money_icon);
            ((TextView) view.findViewById( R.id.data_error_title_text)).setText("");
            // The feature name leads the message, so a span from 0 to the name's length covers
            // exactly the name.
            String message = this.featureName + " is not supported in the mobile app. You can log into the member portal via a browser to access your account.";
            SpannableStringBuilder styledMessage = new SpannableStringBuilder(message);
            // Reads the field once into a local, so the null check and length() see the same
            // value.
            String featureName = this.featureName;
            // Bold the feature name at the start of the message.
            if (featureName != null) {
                // For featureName "Claims" the span covers characters 0 to 6.
                styledMessage.setSpan(new StyleSpan(Typeface.BOLD), 0, featureName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            ((TextView) view.findViewById( R.id.data_error_text)).setText(styledMessage);
            // Both branches reuse the same try_again button and change only its label and
            // listener.
            Button button = (Button) view.findViewById( R.id.try_again);
            button.setText( R.string.go_to_portal);
            button.setOnClickListener(it -> onGoToPortalClicked(this, it));
        } else {
            ((ImageView) view.findViewById( R.id.data_error_imageView)).setImageResource( R.drawable.ic_data_error);
            ((TextView) view.findViewById( R.id.data_error_title_text)).setText( R.string.data_error_title);
            ((TextView) view.findViewById( R.id.data_error_text)).setText( R.string.data_error_message);
            Button button = (Button) view.findViewById( R.id.try_again);
            button.setText( R.string.try_again_message);
            button.setOnClickListener(it -> onTryAgainClicked(this, it));
        }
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
