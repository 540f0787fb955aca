/*
 * Updates roomID, password and close under room/<tag>, with the tag field as the key. An invalid
 * tag is rejected through RoomActivity.isRoomKey before any write. The other three fields are not
 * checked, so an empty field is written as an empty string.
 */
package com.brinolin.ebpp;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class StartActivity extends AppCompatActivity {

    @BindView(R.id.tag)
    EditText tag;
    @BindView(R.id.roomID)
    EditText roomID;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.close)
    EditText close;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.update)
    public void onViewClicked() {
        // The tag is validated before any reference is built, so child never receives a forbidden
        // path character.
        if (!RoomActivity.isRoomKey(this, tag.getText().toString())) {
            return;
        }
        DatabaseReference database=FirebaseDatabase.getInstance().getReference("room").child(tag.getText().toString());
        database.child("roomID").setValue(roomID.getText().toString());
        database.child("password").setValue(password.getText().toString());
        // Written exactly as typed; ResultFragment lists the room only when this equals "true",
        // and "True" does not match.
        database.child("close").setValue(close.getText().toString());
        Toast.makeText(this,"success",Toast.LENGTH_SHORT).show();
    }
}
