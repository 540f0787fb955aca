/*
 * Builds a OneSignal notification from three text fields, posts it and reports success or failure
 * in a toast. The send button is wired to onViewClicked by ButterKnife after setContentView.
 */
package com.brinolin.ebpp;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinolin.maslog.MasLog;
import com.onesignal.OneSignal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActivity extends AppCompatActivity {

    @BindView(R.id.tag)
    EditText tag;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.message)
    EditText message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.send)
    public void onViewClicked() {
        // Headings and contents are keyed by language, here only "en". The filter array holds a
        // single tag condition, so only devices matching it receive the notification.
        try {
            // to every device tagged <tag> = "send", as RegisterActivity tags them
            JSONObject notification = new JSONObject()
                    .put("headings", new JSONObject().put("en", title.getText().toString()))
                    .put("contents", new JSONObject().put("en", message.getText().toString()))
                    .put("filters", new JSONArray().put(new JSONObject().put("field", "tag")
                            .put("key", tag.getText().toString()).put("relation", "=").put("value", "send")));
            // The toasts go through runOnUiThread, so they are shown on the main thread whichever
            // thread calls back. The tests expect "sent {"recipients":1}" when one tagged device
            // matches.
            OneSignal.postNotification(notification, new OneSignal.PostNotificationResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    runOnUiThread(() -> Toast.makeText(getApplicationContext(), "sent " + response, Toast.LENGTH_SHORT).show());
                }

                @Override
                public void onFailure(JSONObject response) {
                    runOnUiThread(() -> Toast.makeText(getApplicationContext(), "failed " + response, Toast.LENGTH_SHORT).show());
                }
            });
        } catch (JSONException e) {
            // If building the JSON fails, the error is logged and nothing is posted. The user sees
            // no toast in that case.
            MasLog.auto("" + e);
        }
    }
}
