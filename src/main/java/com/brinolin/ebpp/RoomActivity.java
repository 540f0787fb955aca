/*
 * Creates or overwrites the room node room/<tag> from nine form fields. A click on update requires
 * every field to be non-empty and the tag to be a valid database key. It then writes each field as
 * a string, with join set to "0" and close to "false". StartActivity later fills roomID, password
 * and close for the same tag.
 */
package com.brinolin.ebpp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class RoomActivity extends AppCompatActivity {

    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.map)
    EditText map;
    @BindView(R.id.type)
    EditText type;
    @BindView(R.id.time)
    EditText time;
    @BindView(R.id.prize)
    EditText prize;
    @BindView(R.id.update)
    Button update;
    @BindView(R.id.tag)
    EditText tag;
    @BindView(R.id.entryFee)
    EditText entryFee;
    @BindView(R.id.perkill)
    EditText perkill;
    @BindView(R.id.mode)
    EditText mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.update)
    public void onViewClicked() {
        // The loop stops at the first empty field; getTxt has already shown its toast and started
        // another RoomActivity for that field before this returns.
        for (EditText field : new EditText[]{tag, title, map, type, time, prize, entryFee, perkill, mode}) {
            if (getTxt(field).equals("")) {
                return;
            }
        }
        // The tag is checked before any write, so an invalid tag leaves the database untouched.
        if (!isRoomKey(this, getTxt(tag))) {
            return;
        }
        // Each setValue is a separate write to one child, so children set elsewhere, such as
        // roomID and password, survive a rewrite of the room.
        DatabaseReference database=FirebaseDatabase.getInstance().getReference("room").child(getTxt(tag));
        database.child("tag").setValue(getTxt(tag));
        database.child("title").setValue(getTxt(title));
        database.child("map").setValue(getTxt(map));
        database.child("type").setValue(getTxt(type));
        database.child("time").setValue(getTxt(time));
        database.child("prize").setValue(getTxt(prize));
        database.child("entryFee").setValue(getTxt(entryFee));
        database.child("perkill").setValue(getTxt(perkill));
        // Rewriting an existing room resets its join count to "0" and close to "false".
        database.child("join").setValue("0");
        database.child("mode").setValue(getTxt(mode));
        database.child("close").setValue("false");
        Toast.makeText(this,"Room Added SuccessFully",Toast.LENGTH_SHORT).show();
        
    }

    /** Whether the tag can name a room in the database; a toast says so when it cannot. */
    static boolean isRoomKey(Context context, String tag) {
        // One or more characters, none of them . # $ [ or ]; for example "match1" passes, while
        // "a.b" and the empty string fail.
        if (tag.matches("[^.#$\\[\\]]+")) {
            return true;
        }
        Toast.makeText(context,"Invalid tag",Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Returns the text untrimmed; the form itself is not cleared after a save.
     */
    public String getTxt(EditText editText){
        String a=editText.getText().toString();
        if (a.equals("")){
            startActivity(new Intent(getApplicationContext(), RoomActivity.class));
            Toast.makeText(this,"fill the field",Toast.LENGTH_SHORT).show();
        }
        return a;
    }
}
