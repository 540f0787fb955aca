/*
 * Screen for entering a player's rank, kill count and amount in a room. Tapping update writes the
 * three values under room/<tag>/player/<phone> and adds the amount to user/<phone>/balance. The
 * name, phone and tag come from the launching Intent's extras, and Butter Knife fills the view
 * fields.
 */
package com.brinolin.ebpp;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinolin.maslog.MasLog;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class DefineActivity extends AppCompatActivity {

    @BindView(R.id.nameTxt)
    TextView name;
    @BindView(R.id.rank)
    EditText rank;
    @BindView(R.id.kill)
    EditText kill;
    @BindView(R.id.editText3)
    EditText amount;
    String nm;
    String phone;
    String tag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_define);

        // Must follow setContentView so the bound views exist; it fills the four view fields and
        // wires the update button.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        nm = intent.getStringExtra("name");
        phone = intent.getStringExtra("phone");
        // Concatenating with an empty string shows "null" instead of failing when the name extra
        // is absent.
        name.setText(""+nm);
        tag = intent.getStringExtra("tag");
        MasLog.auto("phone"+phone+tag);

    }



    @OnClick(R.id.update)
    public void onViewClicked() {
        MasLog.auto("onclick"+phone);

        try {

            // Rank, kill and amount are stored as the raw typed text, without parsing.
            FirebaseDatabase.getInstance().getReference("room").child(tag).child("player").child(phone).child("rank").setValue(rank.getText().toString());
            FirebaseDatabase.getInstance().getReference("room").child(tag).child("player").child(phone).child("kill").setValue(kill.getText().toString());
            FirebaseDatabase.getInstance().getReference("room").child(tag).child("player").child(phone).child("amount").setValue(amount.getText().toString());
            // The balance is read once, then it and the typed amount are parsed as ints and the
            // sum is written back as a number; a stored 50 plus an entered 20 gives 70.
            DatabaseReference balanceRef = FirebaseDatabase.getInstance().getReference("user").child(phone).child("balance");
            // Add the entered amount to the player's current balance
            balanceRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // A missing balance becomes the string "null", so parseInt throws; the catch
                    // logs it, shows no toast and leaves the balance unchanged.
                    String value = ""+dataSnapshot.getValue();
                    try{
                       int newBalance =  Integer.parseInt(value)+Integer.parseInt(amount.getText().toString());
                       balanceRef.setValue(newBalance);
                        Toast.makeText( getApplicationContext(),"updated",Toast.LENGTH_SHORT).show();
                    }catch (Exception e){
                        MasLog.auto(""+e);
                    }

                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });

        }catch (Exception e){
            // Only catches what is thrown while the writes and the read are being started;
            // failures in the later callback go to the inner catch.
            MasLog.auto(""+e);
            Toast.makeText(this,"error",Toast.LENGTH_SHORT).show();
        }

    }
}
