/* Stand-in for the Google +1 button (the service is gone and not served): a plain button showing "+1" that keeps what initialize gives it. */
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class PlusOneButton extends Button {
    private String url;
    private int requestCode;

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("+1");
    }

    /**
     * Only stores its arguments here, so clicking the button does nothing with the URL or the
     * request code.
     */
    public void initialize(String url, int activityRequestCode) {
        this.url = url;
        this.requestCode = activityRequestCode;
    }
}
